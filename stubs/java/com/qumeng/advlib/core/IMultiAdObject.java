// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {

    interface ADStateListener {
        void onAdEvent(int eventType, Bundle bundle);
    }

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    int getECPM();

    String getTitle();

    String getDesc();

    String getAppName();

    List<String> getImageUrls();

    int getInteractionType();

    int getMaterialType();

    View getVideoView(Context context);

    void setADStateListener(ADStateListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void winNotice(int price);

    void destroy();
}
