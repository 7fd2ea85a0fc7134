package com.open.ad.cloooud.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.ad.R;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.Logger;

import org.json.JSONObject;

/**
 * Asks before an app download ad is acted on: the app's icon, name, version and developer, links
 * to its privacy policy and permissions (opened in CWebViewActivity), and the buttons "取消" and
 * "立即下载"; the latter runs the ad's click action (AdUtil2.handleActionUrlWithTracking), which starts the
 * download.
 */
public class CDownloadConfirmDialog extends Dialog {
    private String appName = "";
    private String appVersion = "";
    private String developer = "";
    private String privacyUrl = "";
    private String iconUrl = "";
    private String permissionsUrl = "";
    private JSONObject clickInfo;
    private AdActionParams clickParams;

    public CDownloadConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CDownloadConfirmDialog setAppInfo(String appName, String appVersion, String developer,
                                             String privacyUrl, String iconUrl, String permissionsUrl) {
        this.appName = nonNull(appName);
        this.appVersion = nonNull(appVersion);
        this.developer = nonNull(developer);
        this.privacyUrl = nonNull(privacyUrl);
        this.iconUrl = nonNull(iconUrl);
        this.permissionsUrl = nonNull(permissionsUrl);
        return this;
    }

    /** The click JSON of the ad and the click's touch data, used when the download is confirmed. */
    public CDownloadConfirmDialog setClickInfo(JSONObject clickInfo, AdActionParams clickParams) {
        this.clickInfo = clickInfo;
        this.clickParams = clickParams;
        return this;
    }

    @Override
    public void show() {
        setContentView(buildContent());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private View buildContent() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        int iconSize = (int) (48 * density);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(icon);
        }
        header.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding / 2, 0, padding / 2, 0);
        texts.addView(text(context, appName, 16, Color.BLACK));
        texts.addView(text(context, "版本：" + appVersion, 12, Color.GRAY));
        texts.addView(text(context, developer, 12, Color.GRAY));
        header.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.c_union_icon_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int closeSize = (int) (24 * density);
        header.addView(close, new LinearLayout.LayoutParams(closeSize, closeSize));
        root.addView(header);

        LinearLayout links = new LinearLayout(context);
        links.setOrientation(LinearLayout.HORIZONTAL);
        links.setPadding(0, padding / 2, 0, padding / 2);
        links.addView(link(context, "隐私政策", privacyUrl));
        links.addView(link(context, "权限详情", permissionsUrl));
        root.addView(links);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = button(context, "立即下载", Color.parseColor("#1E88E5"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickInfo == null) {
                    Logger.logError("download confirmed without click info");
                    return;
                }
                String slotId = clickParams != null ? clickParams.trackId : "";
                AdUtil2.handleActionUrlWithTracking(getContext(), clickInfo, slotId, clickParams);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }

    private static TextView text(Context context, String value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine();
        return view;
    }

    private static TextView button(Context context, String label, int color) {
        TextView view = text(context, label, 15, color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private TextView link(final Context context, String label, final String url) {
        TextView view = text(context, label, 12, Color.parseColor("#1E88E5"));
        view.setPadding(0, 0, (int) (16 * context.getResources().getDisplayMetrics().density), 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(context, CWebViewActivity.class);
                intent.putExtra(CWebViewActivity.WEB_URL_KEY, url);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
