/*
 * Runs one banner request in the background and lets native ad code lay the result over its
 * container. The constructor schedules load on CAdView.MTHREADPOOL, load fills the bid, click data
 * and bitmap, and bindView and handleClick act only once hasImage sees both bid and bitmap.
 * Impression and click reports read tracking events 10 and 11 from the bid, as the CAdView splash
 * does. Nothing is retried; a failed request or image leaves the banner unavailable.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.open.ad.R;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.QmSettings;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Cloooud banner that a native request adds when the config asks for it (core type 1): it
 * loads one banner bid for the slot in coreConfig ("slotId") at construction; once its image is
 * loaded it can be shown at the bottom of a native ad's container (bindView), where its
 * impression is reported once, and its click (handleClick) reports the click URLs and runs the
 * bid's action.
 */
public class BannerAd {
    public final Context context;
    public final String slotId;
    public final int widthDp;
    public final int heightDp;
    public final BidCache clickInfoHolder = new BidCache();
    /**
     * Written on the pool thread and read on the main thread, hence volatile; bitmap is written
     * last.
     */
    public volatile YunMobi.BidResponseBid bid;
    public volatile String bidId;
    public volatile Bitmap bitmap;
    public ImageView bannerView;
    /**
     * Main-thread state: the banner view is built once, and this flag limits the impression report
     * to the first bind.
     */
    public boolean impressionReported;
    public long responseTime;
    /**
     * Times in milliseconds; a click reports showTime minus responseTime, using the latest bind.
     */
    public long showTime;

    public BannerAd(Context context, JSONObject coreConfig, int widthDp, int heightDp) {
        // The application context is kept for requests and reports; a click's action uses the
        // banner view's own context when there is one.
        this.context = context.getApplicationContext();
        // A null config gives an empty slot, and a blank slot skips the request, so hasImage stays
        // false.
        this.slotId = coreConfig == null ? "" : coreConfig.optString("slotId");
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        if (!AdUtil2.isNotBlank(slotId)) {
            return;
        }
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        try {
            YunMobi.BidResponse response = AdUtil2.requestBid(context, QmSettings.getAdUrl(), slotId, CAdType.Banner.getValue(),
                    AdUtil2.dpToPx(context, widthDp), AdUtil2.dpToPx(context, heightDp));
            // No fill leaves every field null.
            if (response == null || response.getSeatBid().getBidList().isEmpty()) {
                return;
            }
            YunMobi.BidResponseBid first = response.getSeatBid().getBidList().get(0);
            // Same image choice as the splash: the video cover first, then the first image, else
            // nothing.
            String imageUrl = !first.getVideo().getCoverUrl().isEmpty() ? first.getVideo().getCoverUrl()
                    : first.getImagesCount() > 0 ? first.getImages(0).getUrl() : "";
            Bitmap image = AdUtil2.isNotBlank(imageUrl) ? AdUtil2.loadBitmap(imageUrl) : null;
            // Click data and the bid are stored even when the image failed, but without a bitmap
            // the banner is never shown or clickable.
            clickInfoHolder.fillExtra(first);
            bidId = response.getBidId();
            bid = first;
            responseTime = System.currentTimeMillis();
            // Assigned last, so a thread that sees the bitmap through hasImage also sees the bid,
            // the bid id and the response time written before it.
            bitmap = image;
        } catch (Exception e) {
            // Errors are only logged; the banner stays unavailable.
            Logger.logErrorThrowable(e);
        }
    }

    public boolean hasImage() {
        return bitmap != null && bid != null;
    }

    /** Shows the banner along the bottom of container, over whatever the container holds. */
    public void bindView(ViewGroup container) {
        if (!hasImage() || container == null) {
            return;
        }
        // The view is created on the first bind and reused by later ones.
        if (bannerView == null) {
            bannerView = new ImageView(container.getContext());
            bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
            bannerView.setImageBitmap(bitmap);
            bannerView.setBackgroundResource(R.drawable.c_union_banner_back);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
        }
        // A view can have only one parent, so it is detached from an earlier container before it
        // is added to this one.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // A positive height in dp is converted to pixels; 0 or less lets the image wrap its
        // content.
        int height = heightDp > 0 ? AdUtil2.dpToPx(context, heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // In a FrameLayout the banner is pinned to the bottom over the other children; other
        // layouts place it full width by their own rules.
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = android.view.Gravity.BOTTOM;
            container.addView(bannerView, params);
        } else {
            container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        showTime = System.currentTimeMillis();
        if (!impressionReported) {
            impressionReported = true;
            AdUtil2.reportTrackingUrls(context, trackingUrls(10), bid.getId(), bidId, bannerView.getWidth(), bannerView.getHeight());
        }
    }

    /** The banner's click: its click URLs are reported and its action (landing page or download) runs. */
    public void handleClick() {
        if (!hasImage()) {
            return;
        }
        // Without a bound view, the click reports a 0 by 0 size.
        int width = bannerView != null ? bannerView.getWidth() : 0;
        int height = bannerView != null ? bannerView.getHeight() : 0;
        // No touch data is kept for banners, so the positions and the press duration are 0.
        AdActionParams params = new AdActionParams(bidId, 0, 0, 0, 0, width, height, 0L, showTime - responseTime);
        AdUtil2.reportTrackingUrlsWithAction(context, trackingUrls(11), bidId, params);
        JSONObject extra = clickInfoHolder.getExtra();
        if (extra != null) {
            // The view's context, so the landing page can start from the host activity.
            AdUtil2.handleActionUrlWithTracking(bannerView != null ? bannerView.getContext() : context, extra, slotId, params);
        }
    }

    /**
     * Collects the URLs of all tracking entries of one event; an event with none gives an empty
     * list.
     */
    private List<String> trackingUrls(int event) {
        List<String> urls = new ArrayList<>();
        for (YunMobi.BidResponseBidTrackings tracking : bid.getTrackingsList()) {
            if (tracking.getEvent() == event) {
                urls.addAll(tracking.getUrlsList());
            }
        }
        return urls;
    }
}
