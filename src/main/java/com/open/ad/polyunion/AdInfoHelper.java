/*
 * Helpers for third-party ad SDK objects: a completeness check, duplicate filters and a download
 * confirmation dialog. Each dedupe method walks the SDK's list once and, for every ad, scans the
 * ads already kept, so cost grows with the square of the list size. The first ad with a given key
 * wins; later matches are dropped, and most filters report each drop to AdEventTracker for the
 * channel. Keys come from package names, read by extractPkgName or getAdPackageName, and most
 * filters fall back to a title or description. showDownloadDialog stands apart and relays the
 * dialog's taps to a DownLoadDialogCallback.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.R;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.NativeAdsResponse;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.download.DownLoadDialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static and the class keeps no state.
 */
public class AdInfoHelper {


    /**
     * 百度信息完整度
     */
    public static boolean isAppDownloadAd(final NativeResponse response) {
        // True only when all four fields (app version, publisher, privacy link and permission
        // link) are non-empty; if any one is missing the result is false.
        if (!TextUtils.isEmpty(response.getAppVersion())
                && !TextUtils.isEmpty(response.getPublisher())
                && !TextUtils.isEmpty(response.getAppPrivacyLink())
                && !TextUtils.isEmpty(response.getAppPermissionLink())) {
            return true;
        }
        return false;
    }


    /**
     * 过滤广点通相同广告
     */
    public static ArrayList<NativeExpressADView> dedupeExpressViews(List<NativeExpressADView> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Keeps the first ad for each package name read from the apk info URL, and always keeps
        // ads whose URL yields no package name. Example: packages a, b, a, empty give a, b, empty.
        ArrayList<NativeExpressADView> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            // Set when the inner scan finds a match and cleared after each ad, so one duplicate
            // does not cause the next ad to be dropped.
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    final String packageName = extractPkgName(adList.get(i).getApkInfoUrl());
                    if (!Util.isEmpty(packageName)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            final String packageName1 = extractPkgName(adRow.get(j).getApkInfoUrl());
                            // A duplicate is reported through reportSourceSuccess for the channel
                            // and is not added.
                            if (packageName.equals(packageName1)) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(adList.get(i));
                    }
                }
            } catch (Exception e) {
                // An exception stops the loop, but the ads kept so far are still returned. A null
                // or empty input gives an empty list.
                e.printStackTrace();
            }
        }
        return adRow;
    }

    /**
     * 过滤广点通相同广告
     */
    public static ArrayList<NativeUnifiedADData> dedupeUnifiedAds(List<NativeUnifiedADData> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Uses the package name when the URL has one and otherwise the title, with a null title
        // read as empty. An ad with neither is kept untouched.
        ArrayList<NativeUnifiedADData> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    final String packageName = extractPkgName(adList.get(i).getApkInfoUrl());
                    String title;
                    if (adList.get(i).getTitle() == null) {
                        title = "";
                    } else {
                        title = adList.get(i).getTitle();
                    }
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            final String packageName1 = extractPkgName(adRow.get(j).getApkInfoUrl());
                            String title2;
                            if (adRow.get(j).getTitle() == null) {
                                title2 = "";
                            } else {
                                title2 = adRow.get(j).getTitle();
                            }
                            // With a package name, only an equal package counts as a match.
                            // Without one, an equal title counts even if the kept ad has a
                            // package. Example: kept ad has pkg x and title T; a new ad with no
                            // pkg and title T is dropped, while one with pkg y and title T is
                            // kept.
                            if ((!Util.isEmpty(packageName) && packageName.equals(packageName1)) || (Util.isEmpty(packageName) && title.equals(title2))) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(adList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }

    /**
     * 过滤快手相同广告
     */
    public static ArrayList<KsNativeAd> dedupeKsAds(List<KsNativeAd> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Same package-or-fallback rule as dedupeUnifiedAds, using the app package name and the ad
        // description as keys, each read as empty when null.
        ArrayList<KsNativeAd> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    String packageName;
                    if (adList.get(i).getAppPackageName() == null) {
                        packageName = "";
                    } else {
                        packageName = adList.get(i).getAppPackageName();
                    }
                    String title;
                    if (adList.get(i).getAdDescription() == null) {
                        title = "";
                    } else {
                        title = adList.get(i).getAdDescription();
                    }
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            String packageName1;
                            if (adRow.get(j).getAppPackageName() == null) {
                                packageName1 = "";
                            } else {
                                packageName1 = adRow.get(j).getAppPackageName();
                            }
                            String title2;
                            if (adRow.get(j).getAdDescription() == null) {
                                title2 = "";
                            } else {
                                title2 = adRow.get(j).getAdDescription();
                            }
                            if ((!Util.isEmpty(packageName) && packageName.equals(packageName1)) || (Util.isEmpty(packageName) && title.equals(title2))) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);
                                exit = true;
                                break;
                            }
                        }
                    }
                    // This add sits outside the key check. An ad with neither key reaches it with
                    // exit still false, so it is kept, as in the other filters.
                    if (!exit) {
                        adRow.add(adList.get(i));
                    }
                    exit = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }

    /**
     * 过滤头条相同广告
     */
    public static ArrayList<TTNativeExpressAd> dedupeTtExpressAds(List<TTNativeExpressAd> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Matches on package only. The name comes from the SDK extra info via getAdPackageName,
        // and ads without one are kept.
        ArrayList<TTNativeExpressAd> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    String packageName = getAdPackageName(adList.get(i));
                    if (!Util.isEmpty(packageName)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            String packageName1 = getAdPackageName(adRow.get(j));
                            if (packageName.equals(packageName1)) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);

                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(adList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }

    /**
     * 过滤头条相同信息流广告(标题或者包名相同的去掉)
     */
    public static ArrayList<TTFeedAd> dedupeTtFeedAds(List<TTFeedAd> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Package first, then title, as in dedupeUnifiedAds; the package name is read from the SDK
        // extra info map.
        ArrayList<TTFeedAd> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    final String packageName = getAdPackageName(adList.get(i));
                    String title;
                    if (adList.get(i).getTitle() == null) {
                        title = "";
                    } else {
                        title = adList.get(i).getTitle();
                    }

                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            final String packageName1 = getAdPackageName(adRow.get(j));
                            String title2;
                            if (adRow.get(j).getTitle() == null) {
                                title2 = "";
                            } else {
                                title2 = adRow.get(j).getTitle();
                            }
                            if ((!Util.isEmpty(packageName) && packageName.equals(packageName1)) || (Util.isEmpty(packageName) && title.equals(title2))) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(adList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }


    /**
     * 过滤百度相同广告
     */
    public static ArrayList<NativeResponse> dedupeBaiduAds(List<NativeResponse> adList, AdChannelConfig.AdChannel channel, Context context) {
        // Same rule using the app package and title, each read as empty when null.
        ArrayList<NativeResponse> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    String packageName;
                    if (adList.get(i).getAppPackage() == null) {
                        packageName = "";
                    } else {
                        packageName = adList.get(i).getAppPackage();
                    }
                    String title;
                    if (adList.get(i).getTitle() == null) {
                        title = "";
                    } else {
                        title = adList.get(i).getTitle();
                    }
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            String packageName1;
                            if (adRow.get(j).getAppPackage() == null) {
                                packageName1 = "";
                            } else {
                                packageName1 = adRow.get(j).getAppPackage();
                            }
                            String title2;
                            if (adRow.get(j).getTitle() == null) {
                                title2 = "";
                            } else {
                                title2 = adRow.get(j).getTitle();
                            }
                            if ((!Util.isEmpty(packageName) && packageName.equals(packageName1)) || (Util.isEmpty(packageName) && title.equals(title2))) {
                                // 添加广告过滤的逻辑
                                AdEventTracker.getInstance().reportSourceSuccess(channel);
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(adList.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }

    /**
     * 获取广点通广告的包包名
     */
    public static String extractPkgName(String apkUrl) {
        // Reads the pkgName parameter by hand. It splits on '&', takes the first piece that
        // contains pkgName and has an '=', and returns the text between the first and second '='.
        // Example: a=1&pkgName=com.x&b=2 gives com.x, and pkgName=a=b gives a. A null or empty
        // URL, no match, or any exception gives an empty string.
        if (Util.isEmpty(apkUrl)) {
            return "";
        }
        try {
            final String[] splits = apkUrl.split("&");
            for (final String str : splits) {
                // The test is contains rather than a prefix match, so a piece such as xpkgNameY=v
                // also matches and yields v.
                if (!Util.isEmpty(str) && str.contains("pkgName")) {
                    final String[] arr = str.split("=");
                    // A matching piece with no '=' is skipped and the search goes on to the next
                    // piece.
                    if (arr.length > 1) {
                        return arr[1];
                    }
                }
            }
        } catch (final Exception e) {
            return "";
        }
        return "";
    }

    /**
     * 获取头条的包名
     */
    public static String getAdPackageName(TTNativeExpressAd ttNativeAd) {
        // The extra info map is cast to HashMap. A null map, a map of another type or any other
        // exception gives an empty string, and so does a missing ad_package_name key.
        try {
            HashMap<String, Object> extraInfo = (HashMap) ttNativeAd.getMediaExtraInfo();
            Object packageName = extraInfo.get("ad_package_name");
            if (packageName != null) {
                return packageName.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取头条的包名
     */
    public static String getAdPackageName(TTNativeAd ttNativeAd) {
        // Same lookup as the overload above, for TTNativeAd.
        try {
            HashMap<String, Object> extraInfo = (HashMap) ttNativeAd.getMediaExtraInfo();
            Object packageName = extraInfo.get("ad_package_name");
            if (packageName != null) {
                return packageName.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 过滤相同的广告(ALL模式)
     */
    public static List<NativeAdsResponse> removeDuplicates(List<NativeAdsResponse> adList) {
        // Dedupes a list of NativeAdsResponse items with the package-then-title rule. Unlike the
        // SDK filters, it logs each drop instead of reporting to AdEventTracker.
        List<NativeAdsResponse> adRow = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            boolean exit = false;
            try {
                for (int i = 0; i < adList.size(); i++) {
                    NativeAdsResponse response = adList.get(i);
                    final String packageName = response.getPackageName();
                    final String title = response.getTitle();
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        for (int j = 0; j < adRow.size(); j++) {
                            final String packageName1 = adRow.get(j).getPackageName();
                            final String title2 = adRow.get(j).getTitle();
                            // Example: entries (pkg p, T1), (pkg p, T2) and (no pkg, T1) keep only
                            // the first; the second matches on package and the third on title.
                            if ((!Util.isEmpty(packageName) && packageName.equals(packageName1)) || (Util.isEmpty(packageName) && title.equals(title2))) {
                                // 添加广告过滤的逻辑
                                Log.i("ALL AD AD_FILTER: PACKAGE:" + packageName + " TITLE:" + title);
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("title", title);
                                    object.put("app_pkg", packageName);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            adRow.add(adList.get(i));
                        }
                        exit = false;
                    } else {
                        // 如果没有包名字段，则直接返回需要返回的广告
                        adRow.add(response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adRow;
    }


    /**
     * Shows the download confirmation sheet only when the info is non-null and the context is an
     * Activity that is not destroyed. Otherwise it returns without calling the callback.
     */
    public static void showDownloadDialog(Context context, DownloadDialogInfo downloadDialogInfo, final DownLoadDialogCallback dialogCallback) {
        if (downloadDialogInfo == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }

        final Dialog dialog = new Dialog(context);
        // The layout is inflated with the application context, while the Dialog itself is built on
        // the Activity context.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.c_ifly_download_bottom_sheet, null);
        ImageView icon = view.findViewById(R.id.icon);
        TextView name = view.findViewById(R.id.tv_name);
        TextView desc1 = view.findViewById(R.id.tv_desc1);
        TextView desc2 = view.findViewById(R.id.tv_desc2);
        Button button = view.findViewById(R.id.btn_complete);

        name.setText(downloadDialogInfo.getAppName());
        desc1.setText("版本号：" + downloadDialogInfo.getAppVer());
        desc2.setText("开发者：" + downloadDialogInfo.getDeveloperName());

        Glide.with(context).load(downloadDialogInfo.getIconUrl()).into(icon);

        // dialog.dismiss() also fires the dismiss listener set below, so this button makes
        // onDismiss reach the callback twice.
        view.findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) dialogCallback.onDismiss();
                dialog.dismiss();
            }
        });

        // Confirm calls onConfirmDownload, and the dismiss that follows also triggers onDismiss
        // through the listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) dialogCallback.onConfirmDownload();
                dialog.dismiss();
            }
        });

        // The three detail links pass 0 for function, 1 for permissions and 2 for privacy, and
        // leave the dialog open.
        view.findViewById(R.id.tv_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) dialogCallback.onOpenDetail(0);
            }
        });
        view.findViewById(R.id.tv_permissions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) dialogCallback.onOpenDetail(1);
            }
        });
        view.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) dialogCallback.onOpenDetail(2);
            }
        });

        // Runs on every dismissal, including back press or an outside tap, so the callback also
        // learns of closes that skip the buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogCallback != null) dialogCallback.onDismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }
}
