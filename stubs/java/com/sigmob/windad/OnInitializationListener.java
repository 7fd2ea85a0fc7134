// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad;

public interface OnInitializationListener {
    void onInitializationSuccess();

    void onInitializationFail(String error);
}
