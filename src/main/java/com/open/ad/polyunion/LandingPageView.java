/*
 * Builds a full-screen landing page for an ad URL, stacking a 50dp title bar with a close button,
 * a 2dp progress strip and an AdWebView. The constructor routes the URL. Mailto, geo, tel and sms
 * links go straight to an outside activity. Other non-http(s) links are tried as intent URIs: when
 * one resolves, the page launches it, fires the displayed tracking URLs and finishes the activity;
 * otherwise the fallback URL, if any, replaces it and the web view loads the result.
 * handleBackPress walks web history unless setFirstPage has marked the first page.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.open.ad.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandingPageView extends LinearLayout implements AdWebView.NavigationListener, View.OnClickListener {
	public Activity activity;
	public AdWebView webView;
	/**
	 * This is null when trackingObj has no "trackingObjs" array; doDeeplinkMonitor treats null
	 * like an empty array.
	 */
	public JSONArray trackingObjs;
	public RelativeLayout container;
	public ImageView closeButton;
	/**
	 * It starts true, so handleBackPress passes back presses to the host until setFirstPage clears
	 * the flag.
	 */
	public boolean firstPage = true;

	public LandingPageView(Activity context, Handler landingPageHandler, String url, String fallbackUrl, JSONObject trackingObj){
		super(context);
		this.activity = context;
		trackingObjs = (trackingObj!=null)?trackingObj.optJSONArray("trackingObjs"):new JSONArray();
		this.setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		container = new RelativeLayout(activity);
		// View.generateViewId exists only from API 17; older devices take an id from AdUtil2
		// instead.
		if (Build.VERSION.SDK_INT < 17) {
			container.setId(AdUtil2.generateViewId());
		}else {
			container.setId(View.generateViewId());
		}
		// Sizes are in dp, converted to pixels with the display density; at density 2.0 the bar is
		// 100 px high.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * DeviceInfo.getDefaultDisplayMetrics(activity).density));
		addView(container, linearLayoutParams);

		closeButton = new ImageView(activity);
		closeButton.setBackgroundResource(R.drawable.c_union_ic_lp_title_close);
		closeButton.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (25 * DeviceInfo.getDefaultDisplayMetrics(activity).density), (int) (25 * DeviceInfo.getDefaultDisplayMetrics(activity).density));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.leftMargin = (int) (15 * DeviceInfo.getDefaultDisplayMetrics(activity).density);
		container.addView(closeButton, layoutParams);

		final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		ColorDrawable progressColor = new ColorDrawable(0xffe0e0e0);
		ColorDrawable secondaryProgressColor = new ColorDrawable(Color.CYAN);
		GradientDrawable progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xfffed101, 0xfffe7901 });
		// The layers from bottom to top are a light grey track, a cyan secondary layer and a
		// gradient between the two given colours.
		LayerDrawable progressLayerDrawable = new LayerDrawable(new Drawable[] { progressColor, new ScaleDrawable(secondaryProgressColor, Gravity.LEFT, (float)1.0, (float)1.0), new ScaleDrawable(progressDrawable, Gravity.LEFT | Gravity.FILL_VERTICAL, (float)1.0, (float)1.0) });
		progressBar.setProgressDrawable(progressLayerDrawable);
		int progressHeight = (int) (2 * DeviceInfo.getDefaultDisplayMetrics(activity).density);
		addView(progressBar, new LayoutParams(LayoutParams.FILL_PARENT, progressHeight));

		LinearLayout.LayoutParams webViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		webView = new AdWebView(context, landingPageHandler);
		webView.setRefrash(this);
		boolean needJump = url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("sms:");
		// These schemes open in an outside app, and no web view is added, so the page keeps only
		// its title bar and progress strip.
		if(needJump){
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			boolean deepLinkOpen = false;
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				if (Build.VERSION.SDK_INT >= 4) {
					try{
						// With URI_INTENT_SCHEME, parseUri accepts intent: URIs as well as plain
						// scheme URIs; a malformed URI throws, the exception is logged, and
						// deepLinkOpen stays false.
						Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						PackageManager pm = activity.getPackageManager();
						ResolveInfo info = pm.resolveActivity(parsedIntent, 0);
						if (info != null) {
							Toast.makeText(activity, "正在跳转至" + info.loadLabel(pm).toString(), Toast.LENGTH_LONG).show();
							// The component and selector taken from the URI are cleared, so the
							// launch is resolved by action, data and categories rather than by an
							// explicit target written into the link.
							parsedIntent.setComponent(null);
							if (Build.VERSION.SDK_INT >= 15) {
								parsedIntent.setSelector(null);
							}
							getContext().startActivity(parsedIntent);
							doDeeplinkMonitor(true);
							if(!activity.isFinishing()){
								activity.finish();
							}
							deepLinkOpen = true;
						}
					}catch(Exception e){
						Logger.logErrorThrowable(e);
					}
				}
				if(!deepLinkOpen){
					if(AdUtil2.isNotBlank(fallbackUrl)){
						url = fallbackUrl;
					}
					doDeeplinkMonitor(false);
				}
			}
			if(!deepLinkOpen){
				webView.loadUrl(url);
				webView.getSettings().setSavePassword(false);
				addView(webView, webViewParam);
				webView.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						progressBar.setProgress(newProgress);
						// The strip disappears once a page reports 100 percent and shows again
						// while any later load reports less.
						if (newProgress >= 100) {
							progressBar.setVisibility(View.GONE);
						} else {
							progressBar.setVisibility(View.VISIBLE);
						}
					}
				});
				requestFocus();
			}
		}
	}

	/**
	 * Sends the tracking URLs of the first entry whose tracking_event equals 103002 when displayed
	 * is true, or 103001 otherwise. Each URL is decoded if it is encoded and then fetched with an
	 * HTTP GET, and no matching entry means nothing is sent.
	 */
	public final void doDeeplinkMonitor(boolean displayed){
		if(trackingObjs==null|| trackingObjs.length()==0){
			return;
		}else{
			Logger.logInfo("doDeeplinkMonitor: "+displayed);
		}
		JSONArray tracking = null;
		try{
			Integer eventType = 103001;
			if(displayed){
				eventType = 103002;
			}
			for(int i=0;i<trackingObjs.length();i++){
				JSONObject obj = trackingObjs.getJSONObject(i);
				if(obj.optInt("tracking_event")==eventType){
					tracking = obj.optJSONArray("tracking_url");
					break;
				}
			}
			if(tracking==null) tracking = new JSONArray();
			for(int i=0;i<tracking.length();i++){
				String monitor = AdUtil2.decodeUrlIfEncoded(tracking.optString(i));
				AdUtil2.httpGet(activity, monitor, true);
			}
		}catch(Exception e){
			Logger.logErrorThrowable(e);
		}
	}

	public final void removeFromParent(){
		try{
			// Without a parent, the cast or the removeView call throws, and the exception is only
			// logged.
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);
		}catch(Exception e){
			Logger.logErrorThrowable(e);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==closeButton){
			try {
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void setBackButtonEnable(boolean setEnable) {
		Logger.logDebug("is back enable = " + setEnable);
	}

	@Override
	public void setFirstPage(boolean inF){
		this.firstPage = inF;
	}

	@Override
	public void setForwardButtonEnable(boolean setEnable) {
		Logger.logDebug("is forward enable = " + setEnable);
	}

	public boolean handleBackPress() {
		// Returns true when the press was used to go back in web history; false leaves the back
		// press to the caller.
		if(webView.canGoBack() && !firstPage){
			webView.goBack();
			return true;
		}else{
			return false;
		}
	}
}
