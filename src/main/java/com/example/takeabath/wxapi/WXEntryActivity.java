/*
 * Each launch, whether through onCreate or through onNewIntent when the activity already exists,
 * hands the intent to the SDK, which calls onReq or onResp on this object. The activity then
 * finishes. Other responses, such as share results, reach onResp and are dropped.
 */
package com.example.takeabath.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen: WeChat opens it with the answer to a request of this app. An
 * authorised login (SendAuth) leaves its code in the prefs "logcode"/"code", which LoginActivity
 * reads when it comes back to the front and sends to wxLogin. The screen shows nothing and closes
 * at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false skips the SDK's signature check here, unlike WxShare, which passes true.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
        // Finishes right after handling, since the screen has no layout, and returns the user to
        // the screen that started the WeChat call.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent for any later reader.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a granted login carries a code; a refused or cancelled one leaves the prefs alone.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SharedPreferences.Editor edit = getSharedPreferences("logcode", MODE_PRIVATE).edit();
            edit.putString("code", ((SendAuth.Resp) baseResp).code);
            // commit writes synchronously, so the code is stored before this screen finishes and
            // LoginActivity resumes.
            edit.commit();
        }
    }
}
