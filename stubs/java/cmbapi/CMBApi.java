// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves. Payment is a
// service that is not rebuilt: the bank's app counts as not installed, so callers take their H5
// route. handleIntent reports a result that an Intent carries as the int extra "respCode" and the
// String extra "respMsg" (e.g. from the app's H5 page); an Intent without "respCode", or null,
// is ignored.
//
// For tests: CMBApi.setNextResult(respCode, respMsg) makes the bank app count as installed for
// the next payment, and sendReq then answers with that result (to the handler last given to
// handleIntent, on the main thread); it is used once.
package cmbapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class CMBApi {
    private static CMBResponse nextResult;
    private CMBEventHandler handler;

    CMBApi() {
    }

    public static synchronized void setNextResult(int respCode, String respMsg) {
        nextResult = new CMBResponse(respCode, respMsg);
    }

    public boolean isCMBAppInstalled() {
        synchronized (CMBApi.class) {
            return nextResult != null;
        }
    }

    public void sendReq(CMBRequest request) {
        final CMBResponse result;
        synchronized (CMBApi.class) {
            result = nextResult != null ? nextResult : new CMBResponse(-1, "支付取消");
            nextResult = null;
        }
        final CMBEventHandler target = handler;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onResp(result);
            }
        });
    }

    public void handleIntent(Intent intent, CMBEventHandler eventHandler) {
        handler = eventHandler;
        if (intent == null || !intent.hasExtra("respCode")) {
            return;
        }
        eventHandler.onResp(new CMBResponse(intent.getIntExtra("respCode", -1),
                intent.getStringExtra("respMsg")));
    }
}
