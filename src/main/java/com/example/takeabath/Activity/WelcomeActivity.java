/*
 * Splash screen that waits a few seconds, then opens MainActivity and finishes itself. The wait is
 * 3 seconds when the "weltype" preferences hold a non-empty weltype_sy, and 5 seconds otherwise.
 * onRequestPermissionsResult writes "0" there, so once a permission result has been handled, later
 * launches take the shorter wait. The same handler starts location through LocationHelper when a
 * permission is granted. The activity also holds a WeChat registration routine and a Baidu
 * LocationClient setup whose listener stores latitude, longitude and city in the "disc_address"
 * preferences.
 */
package com.example.takeabath.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.takeabath.R;
import com.example.takeabath.tool.LocationHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {

    //微信appid
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private ImageView welcomeImg;
    private IWXAPI api;
    private RelativeLayout rl_iamge;
    /**
     * Read once in onCreate; any non-empty value selects the shorter delay.
     */
    private String weltype_sy;

    //定位
    private LocationClient mLocationClient;
    /**
     * Receives location fixes from the LocationClient that startLocate creates.
     */
    public BDLocationListener myListener = new MyLocationListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        SharedPreferences weltype = getSharedPreferences("weltype",MODE_PRIVATE);
        weltype_sy = weltype.getString("weltype_sy","");

        welcomeImg=(ImageView)findViewById(R.id.welcomeImg);
        rl_iamge=(RelativeLayout)findViewById(R.id.rl_iamge);

        // A stored value (this file only ever writes "0") takes the 3-second path; an absent one
        // takes the 5-second path.
        if (weltype_sy!=null&&!weltype_sy.equals(""))
        {
            final Intent it = new Intent(WelcomeActivity.this, MainActivity.class); //你要转向的Activity
            Timer timer = new Timer();
            // The TimerTask runs on the Timer's background thread; it starts MainActivity and then
            // finishes this screen, so Back does not return here.
            TimerTask task = new TimerTask(){
                public void run() {
                    startActivity(it); //执行
                    finish();
                }
            };
            timer.schedule(task, 3000); //3秒后
        }else {
            final Intent it = new Intent(WelcomeActivity.this, MainActivity.class); //你要转向的Activity
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    startActivity(it); //执行
                    finish();
                }
            };
            timer.schedule(task, 5000); //5秒后
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and each permission in the result is checked on its own.
        switch (requestCode) {
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // On a grant, the shared LocationHelper is given an empty listener and
                        // then started.
                        LocationHelper locationHelper = LocationHelper.getInstance(WelcomeActivity.this);
                        //获取到定位信息
                        locationHelper.setListener(location -> {
                        });
                        //启动定位
                        locationHelper.startClient(WelcomeActivity.this);

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏

                        // commit writes synchronously. Both branches store the same two flags, so
                        // whether the permission was granted does not change the next launch's
                        // delay.
                        SharedPreferences syInfo = getSharedPreferences("syInfo",MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferencesEditor = syInfo.edit();
                        sharedPreferencesEditor.putString("type_sy","0");
                        sharedPreferencesEditor.commit();

                        SharedPreferences weltype = getSharedPreferences("weltype",MODE_PRIVATE);
                        SharedPreferences.Editor weltypeEditor = weltype.edit();
                        weltypeEditor.putString("weltype_sy","0");
                        weltypeEditor.commit();

                    } else {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏

                        SharedPreferences syInfo = getSharedPreferences("syInfo",MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferencesEditor = syInfo.edit();
                        sharedPreferencesEditor.putString("type_sy","0");
                        sharedPreferencesEditor.commit();

                        SharedPreferences weltype = getSharedPreferences("weltype",MODE_PRIVATE);
                        SharedPreferences.Editor weltypeEditor = weltype.edit();
                        weltypeEditor.putString("weltype_sy","0");
                        weltypeEditor.commit();
                    }

                }
                break;
        }
    }


    /** 注册，将APP_ID注册到微信 */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);

        //动态监听微信启动广播，重新注册到微信
        registerReceiver(new BroadcastReceiver() {

            // Registers APP_ID again whenever WeChat sends the refresh broadcast named in the
            // filter below.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // IMMERSIVE_STICKY needs API 19; the full-screen flags are applied again each time the
        // window regains focus.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            //全屏沉浸模式，隐藏状态栏和导航栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }



    /**
     * Creates a new LocationClient on each call and registers myListener. It starts in
     * battery-saving mode, asking for gcj02 coordinates with address, location description and POI
     * list.
     */
    private void startLocate() {

        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式：低功耗
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//需要定位结果地址
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    //定位接口
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // String.valueOf turns a null city into the text "null", and coordinates are stored as
            // decimal strings; for example, 39.9 becomes "39.9". commit writes them synchronously.
            SharedPreferences preferences_ad = getSharedPreferences("disc_address",MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = preferences_ad.edit();
            sharedPreferencesEditor.putString("Latitude",String.valueOf(bdLocation.getLatitude()));
            sharedPreferencesEditor.putString("Longitude",String.valueOf(bdLocation.getLongitude()));
            sharedPreferencesEditor.putString("city",String.valueOf(bdLocation.getCity()));
            sharedPreferencesEditor.commit();
        }
    }


}
