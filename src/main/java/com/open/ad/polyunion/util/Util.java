package com.open.ad.polyunion.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;

import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.BytesCodec;
import com.open.ad.polyunion.HttpClientHolder;
import com.open.ad.polyunion.DelayedTask;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.DigestUtil;
import com.open.ad.polyunion.HttpClientHolder;
import com.open.ad.polyunion.PolyConfig;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.listener.DspInfoBack;
import com.open.ad.polyunion.view.AdRequestConfig;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Util {

	public static final int maxWifiResults = 5;

	public static String SDK_VERSION = "6.20.1";

    public static ConcurrentHashMap<String, Integer> slotCacheFlags = new ConcurrentHashMap<>();

    public static void copyToClipboard(Context paramContext, String paramString) {
		ClipboardManager localClipboardManager = (ClipboardManager) paramContext.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData localClipData = localClipboardManager.getPrimaryClip();
		if ((localClipData == null) || (localClipData.getItemCount() <= 0)) {
			ClipData organizationDes = ClipData.newPlainText("Label", paramString);
			if (Build.VERSION.SDK_INT >= 11)
				localClipboardManager.setPrimaryClip(organizationDes);
			else
				localClipboardManager.setText(paramString);
			return;
		}
		if (!TextUtils.equals(paramString, localClipData.getItemAt(0).getText())) {
			ClipData copyDes = ClipData.newPlainText("Label", paramString);
			if (Build.VERSION.SDK_INT >= 11)
				localClipboardManager.setPrimaryClip(copyDes);
			else
				localClipboardManager.setText(paramString);
		}
	}

	public static boolean checkStringAvailable(String paramString) {
		if (paramString == null)
			return false;
		return !"".equals(paramString.trim());
	}

	public static void circleSplashSkipBtn(Context paramContext, View skipContainer) {
		int i = UIUtils.dp2px(paramContext, 18.0F);
		GradientDrawable localGradientDrawable = new GradientDrawable();
		localGradientDrawable.setColor(Color.parseColor(""));
		localGradientDrawable.setCornerRadius(i);
		if (Build.VERSION.SDK_INT >= 16)
			skipContainer.setBackground(localGradientDrawable);
		else
			skipContainer.setBackgroundDrawable(localGradientDrawable);
	}

	public static void closeBokeh(Activity paramActivity) {
		WindowManager.LayoutParams attrs = paramActivity.getWindow().getAttributes();
		attrs.alpha = 1.0F;
		paramActivity.getWindow().setAttributes(attrs);
	}

	public static boolean comPareFilterWords(String... paramString) {
		if (paramString.length < 1) {
			return false;
		}
		if (isEmpty(paramString[(paramString.length - 1)])) {
			return false;
		}
		String[] filterWords = paramString[(paramString.length - 1)].split(",");
		try {
			for (int i = 0; i < paramString.length - 1; i++) {
				for (int j = 0; j < filterWords.length; j++) {
					if (isEmpty(paramString[i])) {
						break;
					}
					if (isEmpty(filterWords[j])) {
						continue;
					}
					if (paramString[i].contains(filterWords[j])) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	public static String generateRandomString(Context context) {
		int i = new Random().nextInt(30) + 30;
		java.util.Random localRandom = new java.util.Random();
		StringBuilder preHash = new StringBuilder();
		char str[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
				.toCharArray();
		for (int j = 0; j < i; j++) {
			int k = localRandom.nextInt(str.length);
			preHash.append(str[k]);
		}
		preHash.append(System.currentTimeMillis())
				.append(Util.getUid(context));
		return DigestUtil.digest(preHash.toString());
	}

    public static final AtomicInteger viewIdCounter = new AtomicInteger(1);
    public static int generateViewId() {
        while (true) {
            int i = viewIdCounter.get();
            // ids wrap back to 1 above 0x00FFFFFF
            int j = i + 1 > 16777215 ? 1 : i + 1;
            if (viewIdCounter.compareAndSet(i, j)) {
                return i;
            }
        }
    }

    public static int[] getHourAndMin(long paramLong) {
		String d = new SimpleDateFormat("yyyy-MM-dd---HH:mm:ss")
				.format(new Date(paramLong));

		int leftIndex = d.indexOf("-");
		int flagIndex = d.indexOf("---");
		int time = d.indexOf(":");
		int day = Integer.parseInt(d.substring(leftIndex + 4, flagIndex));
		int month = Integer.parseInt(d.substring(leftIndex + 1, leftIndex + 3));
		int hour = Integer.parseInt(d.substring(flagIndex + 3, flagIndex + 5));
		int minute = Integer.parseInt(d.substring(time + 1, time + 3));
		return new int[] { hour, minute };
	}


    public static boolean getIsCacheSlotIds(String id) {
        if (slotCacheFlags.get(id) == null || slotCacheFlags.get(id) != 0) {
            return true;
        } else
            return false;
    }

    public static int getNetworkType(Context context) {
        int i = 2;
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
            if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()) && (localNetworkInfo.isConnected())) {
                if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    i = 1;
                else {
                    if (localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                        TelephonyManager localTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                        switch (localTelephonyManager.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                i = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case 11:
                                i = 3;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                i = 4;
                                break;
                            case 13:
                                i = 5;
                        }
                    }
                }
            }
        } catch (Throwable localThrowable) {
        }
        return i;
    }

	public static Bitmap getOkhttpBitmap(String paramString, int byteSize) {
		Response localres = null;
		Bitmap bitmap = null;
		try {
			localres = HttpClientHolder.getDefaultClient().newCall(new Request.Builder().url(paramString).build()).execute();
			if (localres != null && localres.isSuccessful()) {
				InputStream localObject = localres.body().byteStream();
				bitmap = BitmapFactory.decodeStream(localObject);
				localres.close();
				return bitmap;
			}
		} catch (Throwable localThrowable) {
			Log.e(localThrowable);
		}
		if (localres != null)
			localres.close();

		return null;

	}

    public static int getPhoneRam(Context paramContext) {
		ActivityManager localActivityManager = (ActivityManager) paramContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
		localActivityManager.getMemoryInfo(localMemoryInfo);
		String str = Formatter.formatFileSize(paramContext.getApplicationContext(), localMemoryInfo.totalMem);
		Log.i(str);
		return (int) (localMemoryInfo.totalMem / 1024L / 1024L);
	}

	public static int getPhoneRom() {
		long blockSize, blockCount;
		StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
		if (Build.VERSION.SDK_INT < 18) {
			blockSize = localStatFs.getBlockSize();
			blockCount = localStatFs.getBlockCount();
		} else {
			blockSize = localStatFs.getBlockSizeLong();
			blockCount = localStatFs.getBlockCountLong();
		}
		return (int) (blockSize * blockCount / 1024L / 1024L / 1024L);
	}

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public static int getStatusBarHeight(Context paramContext) {
		int i = 40;
		try {
			Class localClass = Class.forName("com.android.internal.R$dimen");
			Object localObject = localClass.newInstance();
			Field localField = localClass.getField("status_bar_height");
			int j = Integer.parseInt(localField.get(localObject).toString());
			i = paramContext.getResources().getDimensionPixelSize(j);
		} catch (Exception localException) {
		}
		return i;
	}

	public static String getUA(Context paramContext) {
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("", 0);
		return localSharedPreferences.getString("User-Agent", "");
	}

	public static String getUid(Context context) {
		String str = PolyConfig.getUserId(context);
		if (TextUtils.isEmpty(str)) {
			System.currentTimeMillis();

			if (!TextUtils.isEmpty(DeviceInfo.getOaid()))
				str = DigestUtil.digest(DeviceInfo.getOaid() + DeviceInfo.getAndroidId(context)
                        + System.currentTimeMillis());
			else if (!TextUtils.isEmpty(DeviceInfo.getDeviceImei(context)))
				str = DeviceInfo.getDeviceImei(context);

			else if (!TextUtils.isEmpty(DeviceInfo.getAndroidId(context)))
				str = DeviceInfo.getAndroidId(context);
			else if (!TextUtils.isEmpty(DeviceInfo.getMacAddress(context)))
				str = DeviceInfo.getMacAddress(context);
			else {
				str = System.currentTimeMillis() + "";
			}
			PolyConfig.setUserId(context, str);
		}
		return DigestUtil.digest(str);
	}

	public static JSONArray getWIFI(Context context) {
		JSONArray arr = new JSONArray();
		try {
			if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled()) {
					List<ScanResult> results = wifi.getScanResults();

					// strongest signal first
					Collections.sort(results, new Comparator<ScanResult>() {
						@Override
						public int compare(ScanResult a, ScanResult b) {
							return b.level - a.level;
						}
					});
					for (int i = 0; (i < results.size()) && (i < maxWifiResults); i++) {
						ScanResult sr = results.get(i);
						String mac = sr.BSSID.toLowerCase();
						JSONObject obj = new JSONObject();
						obj.put("mac", mac);
						obj.put("rssi", Math.abs(sr.level));
						arr.put(obj);
					}
					return arr;
				}
			}
		} catch (Exception localException) {
			Log.e(localException);
		}
		return arr;
	}

	public static boolean hasPermission(Context context, String permission) {
		boolean flag = false;
		if (context == null) return false;
		int i = context.getApplicationContext().checkCallingOrSelfPermission(permission);
		if (i != PackageManager.PERMISSION_DENIED) {
			flag = true;
		}
		return flag;

	}

	public static void httpGetDspInfo(Context context, final String sourceName, final String appId, AdRequestConfig adRequestConfig,
                                      final String slotId, int type, final float price, final DspInfoBack dspInfoBack) {
		int randomDelayTime = 0;
		if (type == 2 || type == 4) {
			randomDelayTime = new Random().nextInt(100) + 1;
		} else {
			randomDelayTime = new Random().nextInt(100) + 100;
		}

		DelayedTask delayedTask = new DelayedTask(randomDelayTime) {
			@Override
			public void run() {
				if (context == null) {
					return;
				}
				httpGetDspInfo(context.getApplicationContext(), sourceName, appId, adRequestConfig, slotId, dspInfoBack, type, price);
			}
		};

		ThreadUtil.execute(delayedTask);
	}

	public static boolean isEmpty(String paramString) {
		return (paramString == null) || ("".equals(paramString)) || ("".equals(paramString.trim()));
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean flag = false;
		ConnectivityManager connectivitymanager;
		NetworkInfo networkinfo;
		try {
			connectivitymanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivitymanager != null) {
				networkinfo = connectivitymanager.getActiveNetworkInfo();
				if (networkinfo != null) {
					return networkinfo.isConnected();
				}
			}
		} catch (Exception e) {
			Log.e("The android.permission.ACCESS_NETWORK_STATE needed!");
		}

		return flag;
	}

	public static Bitmap makeRoundCorner(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float f = height / 2;
		// centered square region that gets rounded into a circle
		int left = 0;
		int top = 0;
		int right = width;
		int bottom = height;
		if (width > height) {
			left = (width - height) / 2;
			right = left + height;
			bottom = height;
		} else if (height > width) {
			top = (height - width) / 2;
			f = width / 2;
			right = width;
			bottom = top + width;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint localPaint = new Paint();
		Rect localRect = new Rect(left, top, right, bottom);
		RectF rect = new RectF(localRect);
		localPaint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		localPaint.setColor(-12434878);
		canvas.drawRoundRect(rect, f, f, localPaint);
		localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, localRect, localRect, localPaint);
		return result;
	}

	public static void okHttpGet(final String tag, final String url) {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				Response response = null;
				try {
					Request httpget = new Request.Builder()
							.url(url).build();
					response = HttpClientHolder.getClient().newCall(httpget)
							.execute();

					if (response != null && response.isSuccessful()) {
						Log.i("[" + tag + "] SUCCESS: "
								+ response.code() + " "
								+ response.body().string() + " "
								+ url);
						response.close();

					} else if (response != null) {
						String res = response.body() == null ? "none"
								: response.body().toString();
						Log.i("[" + tag + "] FAILED: "
								+ response.code() + " " + res
								+ " " + url);
						response.close();
					} else {
						Log.i("[" + tag + "] FAILED: " + url);
					}
				}catch (Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Log.e("okHttpGet:", "exception=========" + sw.toString());
				}finally {
					if (response != null ) {
						response.close();
					}
				}
			}
		});
	}

	public static void savePullConfigCount(Context paramContext, boolean paramBoolean) {
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(PolyConfig.CONFIG_FILE, Context.MODE_PRIVATE);
		int i = localSharedPreferences.getInt("polyconfigpullcount", 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		if (!paramBoolean)
			localEditor.putInt("polyconfigpullcount", i + 1);
		else
			localEditor.putInt("polyconfigpullcount", 0);
		localEditor.putLong("polyconfigpulltime", System.currentTimeMillis());
		localEditor.commit();
	}

	public static Bitmap scaleBitmap(Bitmap paramBitmap, int width, int height) {
		return ThumbnailUtils.extractThumbnail(paramBitmap, width, height);
	}

	public static void showBokeh(Activity paramActivity) {
		WindowManager.LayoutParams attrs = paramActivity.getWindow().getAttributes();
		attrs.alpha = 0.4F;
		paramActivity.getWindow().setAttributes(attrs);
	}

	public static void showWindow(WindowManager wm, final Context context, View paramView) {
		try {
			WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			localLayoutParams.format = PixelFormat.TRANSLUCENT;
			localLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
			int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
			localLayoutParams.width = widthPixels;
			localLayoutParams.height = heightPixels;
			paramView.setPadding(0, Util.getStatusBarHeight(context), 0, 0);
			wm.addView(paramView, localLayoutParams);
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, int paramInt) {
		int i = bitmap.getWidth();
		int j = bitmap.getHeight();
		Bitmap result = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint localPaint = new Paint();
		Rect localRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rect = new RectF(localRect);
		float f = paramInt;
		localPaint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		localPaint.setColor(-12434878);
		canvas.drawRoundRect(rect, f, f, localPaint);
		localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, localRect, localRect, localPaint);
		return result;
	}

	public boolean isSameDay(long nowTime , long preTime) {
		DateFormat sdf = new SimpleDateFormat("");
		String nowDate = sdf.format(new Date(nowTime));
		String preDate = sdf.format(new Date(preTime));
		return nowDate.equals(preDate);
	}


	public static void httpGetDspInfo(Context context, String appName, String appId,AdRequestConfig adRequestConfig,
                                       String slotId,DspInfoBack dspInfoBack, int type, float price){

		final String resultSrc = "" ;

        long start = SystemClock.elapsedRealtime();

		if (context == null || !isNetworkAvailable(context)) {
			dspInfoBack.onError("", "", -99, "0", SystemClock.elapsedRealtime() - start, type , 0, 0);
			return;
		}

		String searchId = "";
		String errCode = "";

		int fetchOuttime = 0;
		int parallelNum = 0;
		int settleRateCloud = 0;

        int groupId = 0;
        int groupType = 0;
        int adxAppend = 0;

        int adSlotType = 0;

        int adNum = 1;
        int isCache = 1;
        int shakeCount = 1;

		String jdaiLink = "";

		try {
			OkHttpClient okClient = HttpClientHolder.getDefaultClient();

			Log.i("get httpGetDspInfo resultData: "+QmSettings.getSignalUrl()
					+ "?appId="+appId
					+ "&slotId="+slotId
						+ "&searchId="+DigestUtil.digest(System.currentTimeMillis() + new Random().nextInt(10000) + "")
							+ "&type="+ type+
							"&price=" + (int) (100.0F * price));

			Response response =okClient.newCall(new Request.Builder().url(QmSettings.getSignalUrl()
					+ "?appId="+appId
					+ "&slotId="+slotId
					+ "&searchId="+DigestUtil.digest(System.currentTimeMillis() + new Random().nextInt(10000) + "")
					+ "&type="+ type+
					"&price=" + (int) (100.0F * price))
					.addHeader("Content-Type","Content-Type: text/plain")
					.addHeader("User-Agent", getUA(context))
					.build()).execute();

			if (response != null && response.isSuccessful()) {

				final String resultData = response.body().string() ;
				String result = new String(BytesCodec.decode(resultData.getBytes())) ;

				if(!checkStringAvailable(result)){
					dspInfoBack.onError("", "", -99, "0",
                            SystemClock.elapsedRealtime() - start, type, 0, 0);
					return ;
				}

				Log.i("get httpGetDspInfo resultData: "+result);

				JSONObject  json = new JSONObject(result);
				int code = json.getInt("code");
				if (code != 0) {
					dspInfoBack.onError( resultSrc + code + "]", "" ,
                            -99, code + "",
                            SystemClock.elapsedRealtime() - start, type, 0, 0);
					return;
				}
				JSONObject dataJson = json.optJSONObject("data");
				if (dataJson == null) {
					dspInfoBack.onError( "返回数据为空" , "" ,
                            -99, "0",
                            SystemClock.elapsedRealtime() - start, type, 0, 0);
					return;
				}
				searchId = json.optString("searchId", "");
				jdaiLink = json.optString("jdaiLink", "");
				String dataSlotId = dataJson.optString("slotId", "");
				dataJson.optString("appId", "");
				JSONArray biddingJarr =  dataJson.optJSONArray("bidding");
				JSONArray adsJarr = dataJson.optJSONArray("adSlot");
				JSONObject waterFlow = dataJson.optJSONObject("waterfallFlow");

				settleRateCloud = dataJson.optInt("settleRate", 100);
				if (settleRateCloud > 0) {
					PolyConfig.setSettleRate(context, settleRateCloud);
				}
				double biddingTimeout = 2;
				double reqTimeOut = 2;
				double bidRate = 2;
				int reservePrice = 0;
				int shakeWidth = 0 ;

				if (waterFlow != null) {
					biddingTimeout = waterFlow.optDouble("biddingTime");
					reqTimeOut = waterFlow.optDouble("totalTime");
					bidRate = waterFlow.optDouble("biddingTime");
					isCache = waterFlow.optInt("isCache", 1);
					adNum = waterFlow.optInt("adNum",1);
					parallelNum = waterFlow.optInt("parallelNum", 2);
					reservePrice = waterFlow.optInt("reservePrice", 0);
					adxAppend = waterFlow.optInt("adxAppend", 0);
					shakeWidth = waterFlow.optInt("shake", 0);
					shakeCount = waterFlow.optInt("shakeLevel", 1);
					fetchOuttime = (int) (reqTimeOut * 1000);
				} else {
					fetchOuttime = 10;
				}

				int appShowType = dataJson.optInt("", 0);

				errCode = dataJson.optString("dspErrCode");
				JSONObject slotConfObj = dataJson.optJSONObject("slotConfig");

				if (slotConfObj != null) {
					adSlotType = slotConfObj.optInt("adSlotType", 0);
					groupId = slotConfObj.optInt("groupId", 0);
					groupType = slotConfObj.optInt("groupType", 0);
				}

				slotCacheFlags.put(dataSlotId, isCache);


				if (biddingJarr == null) {
					biddingJarr = new JSONArray();
				}
				if (adsJarr == null) {
					adsJarr = new JSONArray();
				}
				if (biddingJarr.length() == 0 && adsJarr.length() == 0) {
					dspInfoBack.onError("无可用dsp广告位,errCode: " + errCode,
										searchId, -1,
                            errCode, SystemClock.elapsedRealtime() - start, type, groupId, groupType);
					return;
				}

				if (adsJarr.length() == 0 && (type ==2 || type==4)) {
					dspInfoBack.onError("无可用dsp广告位,errCode: " + errCode,
                            searchId,-1,
                            errCode, SystemClock.elapsedRealtime() - start, type, groupId, groupType);
					return;

				}

				if(!TextUtils.isEmpty(jdaiLink)){
					copyToClipboard(context , jdaiLink);
				}

				AdChannelConfig adChannelConf = new AdChannelConfig(adRequestConfig,
						appName, appId, dataSlotId, searchId,
						appShowType, biddingJarr, adsJarr, type,
						2, adNum,
						reservePrice, slotId, adSlotType, shakeWidth == 1, shakeCount);

				adChannelConf.setTotalTime(fetchOuttime);
				adChannelConf.setBiddingTime(biddingTimeout);
				adChannelConf.setBidWaitTime(bidRate);
				adChannelConf.setGroupId(groupId);
				adChannelConf.setGroupType(groupType);
				adChannelConf.setAdxAppend(adxAppend);
				adChannelConf.setParallelNum(2);
				adChannelConf.setVideoVoiceOn(adRequestConfig.isVideoVoiceOn());
				adChannelConf.setCoreType(dataJson.optInt("coreType", 0));
				adChannelConf.coreConfig = dataJson.optJSONObject("coreConfig");
				if(type == 2 || type ==4){
					adChannelConf.setBiddingOnly(true);
				}
				long costTime = SystemClock.elapsedRealtime() - start;

				dspInfoBack.onDspInfosBack(adChannelConf , costTime, errCode);

			} else {
				dspInfoBack.onError( (response == null ? "" : resultSrc + response.code() + "]"), "" ,
                        -99, "0",
                        SystemClock.elapsedRealtime() - start, type, 0, 0);
				return ;
			}
		} catch (Exception e) {
			Log.e(e);
			dspInfoBack.onError( "" , "" ,
					-99, "0",
                    SystemClock.elapsedRealtime() - start, type, 0, 0);
			return ;
		} catch (Throwable t){
			Log.e(t);
			String msg = t.getMessage();
			if (checkStringAvailable(msg)) {
				msg = msg.trim().replaceAll("", "_");
				if (msg.length() > 64) {
					msg = msg.substring(0, 64);
				}
			} else {
				msg = t.getClass().getSimpleName();
			}
			dspInfoBack.onError(resultSrc + msg + "]", "" ,
                    -99, "0",
                    SystemClock.elapsedRealtime() - start, type, 0, 0);
			return ;
		}

	}

	public static String generateRandomString(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
				.toCharArray();
		for (int i = 0; i < length; i++) {
			int index = random.nextInt(chars.length);
			sb.append(chars[index]);
		}
		return sb.toString();
	}

}
