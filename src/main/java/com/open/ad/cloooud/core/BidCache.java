/*
 * Turns one bid into a JSON click record and keeps it in memory for getExtra. flushCache writes
 * the record's text to the SDK's shared preferences under PREFS_KEY. fillExtra has to succeed
 * first: before that, getExtra returns null and flushCache does nothing.
 */
package com.open.ad.cloooud.core;

import android.content.Context;

import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the click data ("extra") of the last Cloooud bid it was filled with, in the shape that
 * AdUtil2.handleActionUrlWithTracking reads: {"url": landing page, "extra": {"act", "appDownLoadUrl", "pkg",
 * "title", "adid", "ad_source", "trackingObjs", "dpSuccess"}}. trackingObjs lists every tracking
 * event of the bid as {"tracking_event", "tracking_url"}; dpSuccess holds the URLs of event
 * 103002 (deep link opened).
 */
public class BidCache {
    /**
     * Preference key for the record. Each flush overwrites the previous value, so only the last
     * flushed record is kept.
     */
    public static final String PREFS_KEY = "c_last_shown_extra";

    /**
     * Replaced as a whole by each fillExtra that succeeds. A fillExtra that throws leaves the
     * previous record in place.
     */
    private JSONObject extra;

    public void fillExtra(YunMobi.BidResponseBid bid) {
        try {
            JSONArray trackingObjs = new JSONArray();
            JSONArray deeplinkSuccess = new JSONArray();
            for (YunMobi.BidResponseBidTrackings tracking : bid.getTrackingsList()) {
                // Every event, 103002 included, keeps its full URL list in trackingObjs. Event
                // 103002 is also flattened into dpSuccess, so two 103002 entries with two URLs
                // each put four strings there.
                JSONArray urls = new JSONArray(tracking.getUrlsList());
                trackingObjs.put(new JSONObject().put("tracking_event", tracking.getEvent()).put("tracking_url", urls));
                // Compared once per tracking entry, so 103002 entries at any position contribute
                // in response order.
                if (tracking.getEvent() == 103002) {
                    for (String url : tracking.getUrlsList()) {
                        deeplinkSuccess.put(url);
                    }
                }
            }
            // The app object's downUrl wins. The bid-level appDownLoadUrl is used only when
            // downUrl is empty, which is also what a missing app object reads as.
            String downloadUrl = bid.getApp().getDownUrl();
            if (downloadUrl.isEmpty()) {
                downloadUrl = bid.getAppDownLoadUrl();
            }
            JSONObject inner = new JSONObject()
                    .put("act", bid.getActionValue())
                    .put("appDownLoadUrl", downloadUrl)
                    .put("pkg", bid.getApp().getBundle())
                    .put("title", bid.getTitle())
                    .put("adid", bid.getId())
                    .put("ad_source", 0)
                    .put("trackingObjs", trackingObjs)
                    .put("dpSuccess", deeplinkSuccess);
            // Assigned last, so an exception in any earlier step is logged and the field keeps its
            // old value.
            extra = new JSONObject().put("url", bid.getLanding()).put("extra", inner);
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /** The click data of the last bid, or null before fillExtra. */
    public JSONObject getExtra() {
        return extra;
    }

    /** Writes the click data of the ad just shown to the SDK's preferences. */
    public void flushCache(Context context) {
        // A null context or a missing record ends the call silently, and nothing is written.
        if (extra == null || context == null) {
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this call does not block on I/O.
        context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(PREFS_KEY, extra.toString()).apply();
    }
}
