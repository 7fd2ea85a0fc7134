/*
 * Sets up process-wide state once per process. attachBaseContext installs MultiDex before anything
 * else runs. onCreate then initializes SPUtils, installs one shared OkHttp client with 10-second
 * connect and read timeouts, and stores the application as a static instance. It also loads a font
 * from assets and sets MVPConfig toolbar, status bar and back-button styling. Other code reaches
 * the instance and font through getInstace and getTypeface.
 */
package com.example.takeabath;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.example.takeabath.tool.MVPConfig;
import com.example.takeabath.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication instance;
    private Typeface typeface;
    public static String registrationID;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext rather than onCreate so that secondary dex files are loaded
        // before any class inside them is needed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils is initialized before anything else in onCreate, so code that runs later in
        // startup can already use it.
        SPUtils.init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // HTTP traffic carries login data, so it is only logged in debug builds
        if (BuildConfig.DEBUG) {
            builder.addInterceptor(new LoggerInterceptor("HttpLog", true));
        }
        OkHttpClient client = builder
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // Every OkHttpUtils request made after this point goes through this client and its
        // timeouts.
        OkHttpUtils.initClient(client);
        instance = (MyApplication) getApplicationContext();
        // createFromAsset throws if fonts/xiz.ttf is missing, which fails startup.
        typeface = Typeface.createFromAsset(instance.getAssets(),"fonts/xiz.ttf");
        MVPConfig.setToolbarDrawable(R.color.white);
        MVPConfig.setStatusbarDrawable(R.color.white);
        MVPConfig.setBackDrawable(R.drawable.back);
        MVPConfig.setIsStatusBarLight(true);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstace(){
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }


}
