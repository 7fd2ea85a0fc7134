// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves.
// The callback of a request whose answer is read as text; both methods run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * No onBefore, onAfter or inProgress hooks, unlike the library's Callback.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
