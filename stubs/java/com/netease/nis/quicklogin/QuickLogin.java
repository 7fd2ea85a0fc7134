// Stand-in for the NetEase quick-login SDK (com.netease.nis.quicklogin), which no registry serves.
// Carrier one-tap sign-in is a service that is not rebuilt: fetching the number and the one-tap
// sign-in both answer with an error, on the main thread.
//
// For tests: QuickLogin.setNextMobileNumber(ydToken, mobileNumber) makes the next
// prefetchMobileNumber succeed, and QuickLogin.setNextToken(ydToken, accessCode) the next onePass;
// each is used once.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private static final int ERROR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "quick login not available";
    private static String[] nextMobileNumber;
    private static String[] nextToken;

    public static synchronized void setNextMobileNumber(String ydToken, String mobileNumber) {
        nextMobileNumber = new String[]{ydToken, mobileNumber};
    }

    public static synchronized void setNextToken(String ydToken, String accessCode) {
        nextToken = new String[]{ydToken, accessCode};
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    /**
     * businessId is ignored here, though the real SDK is set up with it.
     */
    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        final String[] result;
        synchronized (QuickLogin.class) {
            result = nextMobileNumber;
            nextMobileNumber = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onGetMobileNumberSuccess(result[0], result[1]);
                } else {
                    listener.onGetMobileNumberError("", NOT_AVAILABLE);
                }
            }
        });
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(final QuickLoginTokenListener listener) {
        final String[] result;
        synchronized (QuickLogin.class) {
            result = nextToken;
            nextToken = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onGetTokenSuccess(result[0], result[1]);
                } else {
                    listener.onGetTokenError("", ERROR_NOT_AVAILABLE, NOT_AVAILABLE);
                }
            }
        });
    }

    /** Closes the one-tap sign-in page; the stand-in never opens one. */
    public void quitActivity() {
    }
}
