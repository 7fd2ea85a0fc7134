// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import android.app.Activity;

public class NativePrepareInfo {

    public void setActivity(Activity activity) {
    }
}
