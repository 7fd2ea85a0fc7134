// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core;

public interface TanxInitListener {
    void succ();

    void error(int code, String msg);
}
