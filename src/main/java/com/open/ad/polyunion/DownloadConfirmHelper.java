/*
 * Exposes one shared listener with no state of its own, so every loader can attach the same
 * instance. Each download request from the SDK opens a new dialog tied to that request's callback,
 * and the user's answer goes back through that callback alone.
 */
package com.open.ad.polyunion;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * The GDT download-confirm listener the loaders attach when the request config asks for a
 * confirm dialog: it shows DownloadConfirmDialog with the app info behind the GDT info URL and
 * passes the user's answer back to the SDK.
 */
public class DownloadConfirmHelper {

    public static final DownloadConfirmListener CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scene, String infoUrl, DownloadConfirmCallBack callBack) {
            // No dialog on a missing or finishing activity: it would have no window to attach to.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The scene value is not used; every scene gets the same dialog.
            new DownloadConfirmDialog(activity, infoUrl, callBack).show();
        }
    };
}
