// Stand-in for the GDT (Tencent YLH) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

/** A rendered ad: a frame holding the ad's title. */
public class NativeExpressADView extends FrameLayout {
    private final NativeUnifiedADData data;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.data = new NativeUnifiedADData(posId);
        this.listener = listener;
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        addView(title);
    }

    public AdData getBoundData() {
        return data;
    }

    public int getECPM() {
        return data.getECPM();
    }

    public String getApkInfoUrl() {
        return data.getApkInfoUrl();
    }

    public void setBidECPM(int ecpm) {
    }

    /**
     * Win and loss notices go nowhere here; the real SDK reports them to the ad server.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /** Rendering succeeds at once and the ad counts as exposed. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
    }
}
