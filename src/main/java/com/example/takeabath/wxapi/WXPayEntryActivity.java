/*
 * Each launch hands the intent to the SDK, which calls back onResp, and then the activity
 * finishes. A cancel shows a toast and opens nothing. Success and every other error both open a
 * result page, chosen by the stored payment type.
 */
package com.example.takeabath.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.NewActivity.NewPaymentFailedActivity;
import com.example.takeabath.ZzkActivity.NewRechargeSuccessfulActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's callback screen: WeChat opens it with the outcome of a PayReq. What was paid is
 * read from the prefs "zftype" that the paying screen wrote before it sent the request: type "3"
 * is a coin recharge (BathCoinActivity, with "payprice"), which opens the recharge result page as
 * BathCoinActivity's Alipay path does; type "1" is an order (OrderPaymentActivity), which opens
 * the paid or the failed page. A cancelled payment only says so. The screen shows nothing and
 * closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other kinds of response reaching this screen, such as share or login results, are
        // ignored.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any error other than a cancel counts as unpaid.
        boolean paid = baseResp.errCode == BaseResp.ErrCode.ERR_OK;
        SharedPreferences zftype = getSharedPreferences("zftype", MODE_PRIVATE);
        Intent intent;
        // A missing type reads as empty, so a result with no stored type goes the order way. The
        // type is not cleared here, so it stays for a later payment unless it is rewritten.
        if (zftype.getString("type", "").equals("3")) {
            intent = new Intent(this, NewRechargeSuccessfulActivity.class);
            // The recharge page gets the outcome as text, "1" for paid and "0" for not, with the
            // amount as stored or empty.
            intent.putExtra("paytype", paid ? "1" : "0");
            intent.putExtra("payprice", zftype.getString("payprice", ""));
        } else {
            intent = new Intent(this, paid ? NewPaySuccessActivity.class : NewPaymentFailedActivity.class);
        }
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the result page and
        // drops the screens above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The success toast is shown after startActivity, using this finishing activity as its
        // context.
        if (paid) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        }
    }
}
