/*
 * Robolectric creates MyApplication from the manifest before the test runs, so the test only reads
 * what onCreate left behind: the static instance, the shared OkHttp client's timeouts, a typeface,
 * working SPUtils storage and MVPConfig's drawables.
 */
package com.example.takeabath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;


import com.example.takeabath.tool.MVPConfig;
import com.example.takeabath.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

/** The application as the manifest declares it: what MyApplication.onCreate sets up. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpClientFontPrefsAndBars() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstace());

        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Both timeouts are 10 seconds, in milliseconds.
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());

        assertNotNull(app.getTypeface());

        // A write then read proves SPUtils is usable right after start; a key never written
        // returns the default given.
        SPUtils.put("LoginSmsType", 2);
        assertEquals(2, (int) SPUtils.get("LoginSmsType", 0));
        assertEquals("", SPUtils.get("USER_INFO", ""));

        assertEquals(R.color.white, MVPConfig.statusDrawable);
        assertEquals(R.drawable.back, MVPConfig.backDrawable);
    }
}
