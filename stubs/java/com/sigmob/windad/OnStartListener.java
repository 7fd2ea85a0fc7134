// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad;

public interface OnStartListener {
    void onStartSuccess();

    void onStartFail(String error);
}
