// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.bbtsdk.manager;

import android.content.Context;

public class BbtConfig {
    private static final BbtConfig INSTANCE = new BbtConfig();

    public static BbtConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, String appKey) {
    }
}
