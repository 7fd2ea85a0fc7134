/*
 * Adds no field or method: the constructor hands code, data and msg to GetHistoryListBean in the
 * same order, so every getter, setter and the DataBean type come from there.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetHistoryListBean;

import java.util.List;

/**
 * getHistoryList, read by NewBrowsingHistoryActivity: the same JSON as Bean.GetHistoryListBean,
 * whose fields and nested DataBean this name carries.
 */
public class GetNewHistoryListBean extends GetHistoryListBean {

    public GetNewHistoryListBean(int code, List<DataBean> data, String msg) {
        super(code, data, msg);
    }
}
