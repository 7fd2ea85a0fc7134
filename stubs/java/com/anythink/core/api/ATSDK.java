// Stand-in for the TopOn/AnyThink (Taku) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * Empty here, unlike TopOn, which initialises its SDK with these ids.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }
}
