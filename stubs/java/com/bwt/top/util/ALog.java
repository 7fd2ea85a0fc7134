// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.util;

public class ALog {

    public static void openLog() {
    }
}
