// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;

/** Loads the material of one self-render ad for the slot at once. */
public class JADNative {
    private final JADSlot slot;
    private final List<JADMaterialData> dataList = new ArrayList<>();

    public JADNative(JADSlot slot) {
        this.slot = slot;
    }

    public void loadAd(final JADNativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // There is always exactly one material and never onLoadFailure, unlike the real SDK,
            // which can fail to fill the slot.
            dataList.clear();
            dataList.add(new JADMaterialData(slot.getSlotID()));
            listener.onLoadSuccess();
        });
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public JADExtra getJADExtra() {
        return new JADExtra();
    }

    /** Registering the views counts as showing the ad. */
    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> permissionViews, final JADNativeInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onExposure());
    }
}
