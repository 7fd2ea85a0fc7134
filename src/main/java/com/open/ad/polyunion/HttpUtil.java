/*
 * Turns ad objects from several ad SDKs into flat JSONObject records with shared keys (title,
 * desc, ecpm, action, media_type, media_style, img, img_list and app_* fields), and posts JSON
 * strings over one shared OkHttpClient. adToJson picks a converter from the channel's platform and
 * then from the ad's runtime type. Each converter starts from a new empty object, fills what the
 * ad exposes and catches its own errors, so callers get a non-null object that may be only partly
 * filled. postJson builds a request with fixed headers and enqueues it on the client that
 * getHttpClient builds on first use. loadAppInfo caches the host app's version and package in
 * static fields.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the class holds only process-wide state: the shared client and the
 * cached app info fields.
 */
public class HttpUtil {
    /**
     * The first null check skips the lock once the client exists. The second check, made inside
     * the lock, stops two threads that both saw null from each building a client. Every postJson
     * call comes through here, so all posts share one connection pool, one set of timeouts and the
     * same interceptors.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (HttpClientHolder.class) {
                if (httpClient == null) {
                    // Timeouts come from the millisecond constants at the bottom: connect 3000,
                    // write 3000, read 2000. retryOnConnectionFailure(false) stops OkHttp from
                    // retrying a failed connection, so the failure goes straight to onFailure.
                    // Application interceptors run in the order they are added, so
                    // LoggingInterceptor sees the request before ReportEncryptInterceptor and sees
                    // the response after it.
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(UPLOAD_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .writeTimeout(UPLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                            .readTimeout(UPLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(false)
                            .addInterceptor(new LoggingInterceptor())
                            .addInterceptor(new ReportEncryptInterceptor())
                            .build();
                }
            }
        }
        return httpClient;
    }

    /**
     * A null ad gives an empty object. If a getter or put throws, the fill stops early and the
     * keys already written stay in the result. A getter that returns null leaves its key out,
     * because Android's put with a null value removes that mapping.
     */
    public static JSONObject unifiedAdToJson(NativeUnifiedADData ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("title", ad.getTitle());
                ext.put("desc", ad.getDesc());
                ext.put("ecpm", ad.getECPM());
                ext.put("ecpm_level", ad.getECPMLevel());
                // App ads get action 3 and the app_* fields; all other ads get action 2 and no app
                // fields.
                if (ad.isAppAd()) {
                    ext.put("action", 3);
                    ext.put("app_status", unifiedAppStatus(ad));
                    ext.put("app_progress", ad.getProgress());
                    // Joining the count with "" stores app_count as a string, not a number, so
                    // readers must parse it.
                    ext.put("app_count", "" + ad.getDownloadCount());
                    ext.put("app_score", (double) ad.getAppScore());
                    ext.put("app_pkg", AdInfoHelper.extractPkgName(ad.getApkInfoUrl()));
                    // The price is written only when it is finite, because JSONObject.put throws
                    // JSONException for a NaN or infinite double. The catch would swallow that and
                    // drop every key after it, including the media fields.
                    if (!Double.isNaN(ad.getAppPrice()) && !Double.isInfinite(ad.getAppPrice())) {
                        ext.put("app_price", ad.getAppPrice());
                    }
                } else {
                    ext.put("action", 2);
                }
                // Pattern 1 gives media_type 1 with style 1, pattern 4 gives style 2, pattern 3
                // gives style 3 plus img_list, and pattern 2 gives media_type 2 with a duration
                // and no images. Any other pattern gives media_type -1 and no style. For example,
                // a pattern 3 ad with three image URLs yields media_type 1, media_style 3 and an
                // img_list of three elements.
                switch (ad.getAdPatternType()) {
                    case 1:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        ext.put("icon", ad.getIconUrl());
                        ext.put("img", ad.getImgUrl());
                        break;
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        ext.put("icon", ad.getIconUrl());
                        ext.put("img", ad.getImgUrl());
                        JSONArray array = new JSONArray();
                        List<String> list = ad.getImgList();
                        if (list != null && !list.isEmpty()) {
                            for (String img : list) {
                                array.put(img);
                            }
                            // img_list is written only for a non-empty list, so a null or empty
                            // list leaves the key out instead of writing an empty array.
                            ext.put("img_list", array);
                        }
                        break;
                    case 2:
                        ext.put("media_type", 2);
                        ext.put("duration", ad.getVideoDuration());
                        break;
                    case 4:
                        ext.put("media_type", 1);
                        ext.put("media_style", 2);
                        ext.put("icon", ad.getIconUrl());
                        ext.put("img", ad.getImgUrl());
                        break;
                    default:
                        ext.put("media_type", -1);
                        break;

                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * The post is asynchronous: the method returns right after enqueueing, and the result reaches
     * listener on an OkHttp worker thread. The tag is used only in log lines. If building or
     * enqueueing the request throws, for example because url is not a valid HTTP URL, the outer
     * catch logs it and listener is never called.
     */
    public static void postJson(final Context ctx, final String tag, String url, String json, final Callback listener) {
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // Only the version name, pair.first, is sent, as the app-version header; the Integer
            // half of the pair is not used.
            Pair<String, Integer> pair = DeviceInfo.getAppVersionPair(ctx);
            Request request = new Request.Builder()
                    .url(url).addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", Util.getUA(ctx))
                    .addHeader("os", "1")
                    .addHeader("sdk-version", SdkInfo.SDK_VERSION)
                    .addHeader("app-version", pair.first)
                    .post(requestBody)
                    .build();
            // The wrapper calls listener first, then logs, then cleans up, so the caller sees each
            // result before the call is cancelled or the response is closed.
            getHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onFailure(call, e);
                    }
                    Log.i("<" + tag + "> FAILED: " + tag);
                    // The stack trace is written into a string so that the whole trace goes out
                    // through Log.i as one message.
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));
                    Log.i(errors.toString());
                    if (call != null) {
                        call.cancel();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The listener runs before response.close() below, so it must read the body
                    // inside its own onResponse. Reading the body after that method returns fails,
                    // because the body has been closed by then.
                    if (listener != null) {
                        listener.onResponse(call, response);
                    }
                    // isSuccessful counts only 2xx codes as success. Any other code is just
                    // logged, and the listener has already received the response either way.
                    if (response != null && response.isSuccessful()) {
                        Log.i("<" + tag + "> SUCCESS: " + response.code() + "Response: " + tag);
                    } else {
                        Log.i("<" + tag + "> FAILED: " + response.code() + " Response: " + tag);
                    }
                    if (response != null) {
                        // Closing here releases the response body and its connection back to the
                        // shared client once the listener has returned.
                        response.close();
                    }
                }
            });
        } catch (Throwable ex) {
            // The catch takes Throwable rather than Exception, so errors raised while building the
            // request are logged and do not escape to the caller.
            Log.i("<" + tag + "> FAILED: " + tag);
            StringWriter errors = new StringWriter();
            ex.printStackTrace(new PrintWriter(errors));
            Log.i(errors.toString());
        }
    }

    /**
     * Posts with an empty tag, so its log lines show "<>" as the label.
     */
    public static void postJson(Context ctx, String url, String json, Callback listener) {
        postJson(ctx, "", url, json, listener);
    }

    /**
     * The values come from the view's bound AdData. A view with no bound data gives an empty
     * object, even though the view itself is non-null. No image URLs are recorded; only text,
     * ecpm, package, action and the media fields taken from the pattern.
     */
    public static JSONObject expressViewToJson(NativeExpressADView adView) {
        JSONObject ext = new JSONObject();
        if (adView == null) {
            return ext;
        }
        try {
            AdData adData = adView.getBoundData();
            if (adData != null) {
                ext.put("title", adData.getTitle());
                ext.put("desc", adData.getDesc());
                ext.put("ecpm", adData.getECPM());
                ext.put("ecpm_level", adData.getECPMLevel());
                // app_pkg is written for every ad that has bound data, whatever the apk info URL
                // holds. The action then depends on that URL: 3 when it is non-empty, 2 otherwise,
                // with TextUtils.isEmpty counting both null and "" as empty.
                ext.put("app_pkg", AdInfoHelper.extractPkgName(adView.getApkInfoUrl()));
                if (!TextUtils.isEmpty(adView.getApkInfoUrl())) {
                    ext.put("action", 3);
                } else {
                    ext.put("action", 2);
                }
                // Uses the same pattern table as unifiedAdToJson: 1 gives style 1, 4 gives style
                // 2, 3 gives style 3, 2 gives media_type 2 with a duration, and anything else
                // gives media_type -1.
                switch (adData.getAdPatternType()) {
                    case 1:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        break;
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        break;
                    case 2:
                        ext.put("media_type", 2);
                        ext.put("duration", adData.getVideoDuration());
                        break;
                    case 4:
                        ext.put("media_type", 1);
                        ext.put("media_style", 2);
                        break;
                    default:
                        ext.put("media_type", -1);
                        break;
                }
            }
        } catch (Exception e) {
            // The failure is printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * Both source and app_name are read from getBrandName. Download ads, as judged by
     * AdInfoHelper.isAppDownloadAd, get action 3 plus icon, package, version, size and a status
     * from baiduAppStatus. All other ads get action 2, and so no icon.
     */
    public static JSONObject baiduResponseToJson(NativeResponse ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("title", ad.getTitle());
                ext.put("desc", ad.getDesc());
                ext.put("ecpm_level", ad.getECPMLevel());
                ext.put("logo", ad.getAdLogoUrl());
                ext.put("source", ad.getBrandName());
                // This img_list is written for every material type, so a VIDEO ad can also carry
                // one. The NORMAL branch below writes the key again.
                List<String> list = ad.getMultiPicUrls();
                if (list != null && !list.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (String image : list) {
                        array.put(image);
                    }
                    ext.put("img_list", array);
                }
                if (AdInfoHelper.isAppDownloadAd(ad)) {
                    ext.put("action", 3);
                    ext.put("icon", ad.getIconUrl());
                    ext.put("app_name", ad.getBrandName());
                    ext.put("app_pkg", ad.getAppPackage());
                    ext.put("app_ver", ad.getAppVersion());
                    ext.put("app_size", ad.getAppSize());
                    ext.put("app_status", baiduAppStatus(ad));
                } else {
                    ext.put("action", 2);
                }
                // getMaterialType is switched on as an enum, so a null value throws
                // NullPointerException. The catch swallows it, and the object keeps the fields
                // written so far. VIDEO gives media_type 2 with video URL and duration, NORMAL
                // gives 1 with images, and any other constant gives -1.
                switch (ad.getMaterialType()) {
                    case VIDEO:
                        ext.put("media_type", 2);
                        ext.put("video_url", ad.getVideoUrl());
                        ext.put("duration", ad.getDuration());
                        break;
                    case NORMAL:
                        ext.put("media_type", 1);
                        String img = ad.getImageUrl();
                        // img is written only when Util.checkStringAvailable accepts the URL.
                        if (Util.checkStringAvailable(img)) {
                            ext.put("img", img);
                        }
                        // Reads the picture list again and overwrites the img_list key written
                        // above.
                        List<String> imgList = ad.getMultiPicUrls();
                        if (imgList != null && !imgList.isEmpty()) {
                            JSONArray array = new JSONArray();
                            for (String image : imgList) {
                                array.put(image);
                            }
                            ext.put("img_list", array);
                        }
                        break;
                    default:
                        ext.put("media_type", -1);
                        break;
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * Fills only action and the media fields, with no text or image URLs. Interaction types 2, 3,
     * 4 and 5 map to actions 1, 2, 3 and 4; any other type leaves action out.
     */
    public static JSONObject toutiaoExpressToJson(TTNativeExpressAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                switch (ad.getInteractionType()) {
                    case 2:
                        ext.put("action", 1);
                        break;
                    case 3:
                        ext.put("action", 2);
                        break;
                    case 4:
                        ext.put("action", 3);
                        break;
                    case 5:
                        ext.put("action", 4);
                        break;

                }
                // image modes 5 and 15 are video
                switch (ad.getImageMode()) {
                    // Modes 3 and 16 give media_type 1 with style 1, mode 2 gives style 2 and mode
                    // 4 gives style 3. The video modes give media_type 2 with no style. Any other
                    // mode gives media_type -1 with an explicit media_style 0; for example, mode 7
                    // ends as -1 and 0.
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        break;
                    case 2:
                        ext.put("media_type", 1);
                        ext.put("media_style", 2);
                        break;
                    case 5:
                        ext.put("media_type", 2);
                        break;
                    case 16:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        break;
                    case 15:
                        ext.put("media_type", 2);
                        break;
                    case 4:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        break;
                    default:
                        ext.put("media_type", -1);
                        ext.put("media_style", 0);
                        break;
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * adToJson also passes TTFeedAd objects here, so a TTFeedAd must be a TTNativeAd for that call
     * to compile. Title, description, source and icon are written first, so they survive an
     * exception in the later switches.
     */
    public static JSONObject toutiaoNativeToJson(TTNativeAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("title", ad.getTitle());
                ext.put("desc", ad.getDescription());
                ext.put("source", ad.getSource());
                TTImage icon = ad.getIcon();
                if (icon != null) {
                    ext.put("icon", icon.getImageUrl());
                }
                // The mapping is the same as in toutiaoExpressToJson: types 2 to 5 give actions 1
                // to 4, and any other type writes no action. Only type 4 adds the app size, score
                // and package.
                switch (ad.getInteractionType()) {
                    case 2:
                        ext.put("action", 1);
                        break;
                    case 3:
                        ext.put("action", 2);
                        break;
                    case 4:
                        ext.put("action", 3);
                        // The casts store app_size as a long and app_score as a double in the
                        // JSON.
                        ext.put("app_size", (long) ad.getAppSize());
                        ext.put("app_score", (double) ad.getAppScore());
                        ext.put("app_pkg", AdInfoHelper.getAdPackageName(ad));
                        break;
                    case 5:
                        ext.put("action", 4);
                        break;
                }
                // image modes 5 and 15 are video
                switch (ad.getImageMode()) {
                    // This mode table matches toutiaoExpressToJson, so both converters give the
                    // same media_type and media_style for a given image mode.
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        break;
                    case 2:
                        ext.put("media_type", 1);
                        ext.put("media_style", 2);
                        break;
                    case 5:
                        ext.put("media_type", 2);
                        break;
                    case 16:
                        ext.put("media_type", 1);
                        ext.put("media_style", 1);
                        break;
                    case 15:
                        ext.put("media_type", 2);
                        break;
                    case 4:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        break;
                    default:
                        ext.put("media_type", -1);
                        ext.put("media_style", 0);
                        break;
                }
                // Null entries are skipped, so a list that holds only nulls still writes img_list
                // as an empty array. A null or empty list writes nothing.
                List<TTImage> list = ad.getImageList();
                if (list != null && !list.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (TTImage image : list) {
                        if (image != null) {
                            array.put(image.getImageUrl());
                        }
                    }
                    ext.put("img_list", array);
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * Writes ecpm, an action and the media fields. Interaction type 1 gives action 3 and any other
     * type gives action 2. Material type 1 gives media_type 2, type 2 gives 1, and type 3 gives 1
     * with style 3. Any other material type leaves media_type out altogether instead of writing
     * -1.
     */
    public static JSONObject ksFeedToJson(KsFeedAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("ecpm", ad.getECPM());
                if (ad.getInteractionType() == 1) {
                    ext.put("action", 3);
                } else {
                    ext.put("action", 2);
                }
                switch (ad.getMaterialType()) {
                    case 1:
                        ext.put("media_type", 2);
                        break;
                    case 2:
                        ext.put("media_type", 1);
                        break;
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        break;
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * Writes ecpm and ad_enable, and action as in ksFeedToJson. media_type is first set from
     * isVideo, then overwritten by the material type switch when that type is 1, 2 or 3. For
     * example, a non-video ad with material type 1 ends with media_type 2; the isVideo value stays
     * only for other material types.
     */
    public static JSONObject ksSplashToJson(KsSplashScreenAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("ecpm", ad.getECPM());
                ext.put("ad_enable", ad.isAdEnable());
                if (ad.isVideo()) {
                    ext.put("media_type", 2);
                } else {
                    ext.put("media_type", 1);
                }
                if (ad.getInteractionType() == 1) {
                    ext.put("action", 3);
                } else {
                    ext.put("action", 2);
                }
                switch (ad.getMaterialType()) {
                    case 1:
                        ext.put("media_type", 2);
                        break;
                    case 2:
                        ext.put("media_type", 1);
                        break;
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        break;
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }


    /**
     * title is read from getActionDescription and desc from getAdDescription. Interaction type 1
     * marks an app ad, which gets action 3 and the app icon, name, download count text, score and
     * package; all other types get action 2.
     */
    public static JSONObject ksNativeToJson(KsNativeAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("desc", ad.getAdDescription());
                ext.put("title", ad.getActionDescription());
                ext.put("ecpm", ad.getECPM());
                ext.put("source", ad.getAdSource());
                if (ad.getInteractionType() == 1) {
                    ext.put("action", 3);
                    ext.put("icon", ad.getAppIconUrl());
                    ext.put("app_name", ad.getAppName());
                    ext.put("app_count", ad.getAppDownloadCountDes());
                    ext.put("app_score", ad.getAppScore());
                    ext.put("app_pkg", ad.getAppPackageName());
                } else {
                    ext.put("action", 2);
                }
                // Material type 1 writes the video URL and duration. Type 2 writes only the first
                // image, as img, so a type 2 ad with three images reports just the first URL. Type
                // 3 writes every image into img_list with style 3. Other material types write no
                // media fields.
                switch (ad.getMaterialType()) {
                    case 1:
                        ext.put("media_type", 2);
                        ext.put("video_url", ad.getVideoUrl());
                        ext.put("duration", ad.getVideoDuration());
                        break;
                    case 2:
                        ext.put("media_type", 1);
                        List<KsImage> list = ad.getImageList();
                        if (list != null && !list.isEmpty()) {
                            ext.put("img", list.get(0).getImageUrl());
                        }
                        break;
                    case 3:
                        ext.put("media_type", 1);
                        ext.put("media_style", 3);
                        List<KsImage> imgList = ad.getImageList();
                        if (imgList != null && !imgList.isEmpty()) {
                            JSONArray array = new JSONArray();
                            for (KsImage image : imgList) {
                                array.put(image.getImageUrl());
                            }
                            ext.put("img_list", array);
                        }
                        break;
                }
            } catch (Exception ignored) {

            }
        }
        return ext;
    }

    /**
     * Fields are copied as they are, with no remapping: media_type is whatever getNative_type
     * returns. img_list receives the getImgUrls value directly, without being built into a
     * JSONArray here.
     */
    public static JSONObject cloudVideoResponseToJson(CNativeVideoResponse ad) {
        JSONObject json = new JSONObject();
        if (ad != null) {
            try {
                json.put("title", ad.getTitle());
                json.put("desc", ad.getDesc());
                json.put("img", ad.getImg_url());
                json.put("img_list", ad.getImgUrls());
                json.put("logo", ad.getLogo_url());
                json.put("media_type", ad.getNative_type());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Reads only the ECPM level. Catching Throwable means that any failure in the getter still
     * yields the empty object.
     */
    public static JSONObject splashToJson(SplashAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("ecpm_level", ad.getECPMLevel());
            } catch (Throwable e) {
            }
        }
        return ext;
    }

    /**
     * Does the same single-field conversion as splashToJson, for an ExpressInterstitialAd.
     */
    public static JSONObject interstitialToJson(ExpressInterstitialAd ad) {
        JSONObject ext = new JSONObject();
        if (ad != null) {
            try {
                ext.put("ecpm_level", ad.getECPMLevel());
            } catch (Throwable e) {
            }
        }
        return ext;
    }

    /**
     * The platform chooses a family of converters, and the ad's runtime type picks one within it.
     * A null ad, channel or platform returns a new empty object. So does a platform with no case,
     * an ad type not listed under its platform, or an exception from a converter. SplashAd,
     * ExpressInterstitialAd and KsSplashScreenAd have their own converters above, which this
     * method does not call.
     */
    public static JSONObject adToJson(AdChannelConfig.AdChannel adChannel, Object ad) {
        if (ad == null || adChannel == null || adChannel.getPlatform() == null) {
            return new JSONObject();
        }
        try {
            switch (adChannel.getPlatform()) {
                case TOUTIAO:
                    // TTFeedAd is tested before TTNativeExpressAd. A feed ad goes to
                    // toutiaoNativeToJson, whose TTNativeAd parameter it fits.
                    if (ad instanceof TTFeedAd) {
                        return toutiaoNativeToJson((TTFeedAd) ad);
                    } else if (ad instanceof TTNativeExpressAd) {
                        return toutiaoExpressToJson((TTNativeExpressAd) ad);
                    }
                    break;
                case KUAISHOU:
                    if (ad instanceof KsFeedAd) {
                        return ksFeedToJson((KsFeedAd) ad);
                    } else if (ad instanceof KsNativeAd) {
                        return ksNativeToJson((KsNativeAd) ad);
                    }
                    break;
                case BAIDU:
                    if (ad instanceof NativeResponse) {
                        return baiduResponseToJson((NativeResponse) ad);
                    }
                    break;
                case GDT:
                    if (ad instanceof NativeExpressADView) {
                        return expressViewToJson((NativeExpressADView) ad);
                    } else if (ad instanceof NativeUnifiedADData) {
                        return unifiedAdToJson((NativeUnifiedADData) ad);
                    }
                    break;
                case CLOOOUD:
                    if (ad instanceof CNativeVideoResponse) {
                        return cloudVideoResponseToJson((CNativeVideoResponse) ad);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the platform matched but the ad's type did not, or after a caught
        // exception.
        return new JSONObject();
    }


    /**
     * Caches the host app's version code, version name and package name from its PackageInfo. The
     * guard queries again while versionName or packageName is null, so an app whose manifest sets
     * no version name is looked up on every call. Any failure, including a null context, is
     * swallowed before the fields are assigned, so they keep their earlier values.
     */
    public static void loadAppInfo(Context context) {
        if (versionName == null || packageName == null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                versionCode = info.versionCode;
                versionName = info.versionName;
                packageName = info.packageName;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A null ad reports QmSettings.retryCount as its status.
     */
    public static int unifiedAppStatus(NativeUnifiedADData data) {
        if (data != null) {
            // The ad's own status is returned unchanged, whereas baiduAppStatus maps raw codes to
            // flag constants.
            return data.getAppStatus();
        }
        return QmSettings.retryCount;
    }

    // maps the Baidu download status to the app status reported in the json
    public static int baiduAppStatus(NativeResponse ad) {
        if (ad != null) {
            // For example, statuses 0 and 100 both give FLAG_BIT_4 and 103 gives FLAG_BIT_1, while
            // -1 and 105 fall through to the final branch.
            int status = ad.getDownloadStatus();
            // Baidu statuses 0 to 100 all map to one value, and 101 to 104 each map to their own
            // flag. Every other status, and a null ad, gives QmSettings.retryCount.
            if (status >= 0 && status <= 100) {
                return AdConstants.FLAG_BIT_4;
            } else if (status == 101) {
                return AdConstants.FLAG_BIT_8;
            } else if (status == 102) {
                return AdConstants.FLAG_BIT_32;
            } else if (status == 103) {
                return AdConstants.FLAG_BIT_1;
            } else if (status == 104) {
                return AdConstants.FLAG_BIT_16;
            } else {
                return QmSettings.retryCount;
            }
        } else {
            return QmSettings.retryCount;
        }
    }

    /**
     * These millisecond timeouts are read only when getHttpClient builds the shared client, so
     * changing them does not affect a client that already exists.
     */
    private static final long UPLOAD_CONNECT_TIMEOUT = 3000;
    private static final long UPLOAD_READ_TIMEOUT = 2000;
    private static final long UPLOAD_WRITE_TIMEOUT = 3000;
    /**
     * Filled by loadAppInfo. Until a lookup succeeds, versionCode stays 0 and the two strings stay
     * null.
     */
    public static int versionCode;
    public static String versionName;
    public static String packageName;

    /**
     * The shared client that getHttpClient creates on first use. It is public and not final, so
     * assigning it replaces the client for every later post, and a non-null value set in advance
     * stops getHttpClient from building its own.
     */
    public static OkHttpClient httpClient;
}
