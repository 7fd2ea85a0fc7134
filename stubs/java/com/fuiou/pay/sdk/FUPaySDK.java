// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves. Payment is a service
// that is not rebuilt: startPayType answers "not paid" (isSuc false, code CANCEL_CODE) on the main
// thread.
//
// For tests: FUPaySDK.setNextResult(isSuc, msg, code) makes the next startPayType answer with
// those values instead; it is used once.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {
    public static final String CANCEL_CODE = "-1";
    private static Object[] nextResult;

    public static synchronized void setNextResult(boolean isSuc, String msg, String code) {
        nextResult = new Object[]{isSuc, msg, code};
    }

    /** No payment leaves the device, so the environment changes nothing. */
    public static void setPayEnvType(EnvType type) {
    }

    /** The stand-in shows no result page of its own. */
    public static void setShowFUResultView(boolean show) {
    }

    /**
     * activity, payType and model are never read here, so no payment page opens and every order
     * gets the same answer.
     */
    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model,
                                    final FUPayCallBack callBack) {
        final Object[] result;
        synchronized (FUPaySDK.class) {
            result = nextResult != null ? nextResult : new Object[]{false, "支付取消", CANCEL_CODE};
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.payResultCallBack((Boolean) result[0], (String) result[1], (String) result[2]);
            }
        });
    }
}
