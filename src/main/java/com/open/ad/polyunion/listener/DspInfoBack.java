/*
 * The success path carries the channel config and the elapsed time; the error path adds the search
 * id and the slot's group id and type.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.AdChannelConfig;

/**
 * 信号接口（Util.httpGetDspInfo）的结果：广告位的渠道配置，或失败原因
 */
public interface DspInfoBack {
    void onDspInfosBack(AdChannelConfig config, long costTime, String errCode);

    void onError(String message, String searchId, int code, String errCode, long costTime, int type,
                 int groupId, int groupType);
}
