/*
 * Shows the payment screen for an order whose price, item JSON and ids arrive in the launching
 * Intent, lets the user pick one payment channel, and places the order on the server through that
 * channel. onCreate reads preferences and extras, setView binds the views behind a loading
 * overlay, and getPaytext fetches server texts before initView wires every click handler and hides
 * the overlay. The int field type holds the chosen channel, and each handler reads it.
 * MakeOrderlist sends type 1 and 8 through Alipay authorization, launches a WeChat mini program
 * for 2 and 9, and sends the rest to initPay; type 4 goes through a six-digit password dialog to
 * MakeOrderlistgold. Success paths open NewPaySuccessActivity and finish this screen, plus a
 * confirmation screen held in a static mActivity field.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBConstants;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.example.takeabath.Bean.AliMakeOrderBean;
import com.example.takeabath.Bean.WxmakeorderBean;
import com.example.takeabath.Bean.YsfBean;
import com.example.takeabath.Bean.getPaytextBean;
import com.example.takeabath.NewActivity.ConfirmOrderTicketingActivity;
import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.NewActivity.NewPaymentFailedActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivationCodeBox1;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.LogManager;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.PayResult;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CMBEventHandler so that cmbApi.handleIntent can hand bank-app results to onResp;
 * cmbApi is created in onCreate, before the first handleIntent call.
 */
public class OrderPaymentActivity extends AppCompatActivity implements CMBEventHandler {
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Message.what tag that the alipay worker thread posts and mHandler matches; messages with any
     * other what are ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Gson's parse of the pay-text reply, rebuilt on each response; getPaytextBeanList is copied
     * from it and initView reads entry 0.
     */
    private ArrayList<getPaytextBean> outlineslike;
    /**
     * Holds only the raw reply string, so that String.valueOf can turn it into a one-element JSON
     * array for Gson.
     */
    ArrayList details_list = new ArrayList<String>();
    private ArrayList<getPaytextBean> getPaytextBeanList = new ArrayList<getPaytextBean>();
    private MyTextView tv_zs_zf;
    private MyTextView tv_xzb_zf;
    private String pricejson;
    private String price;
    private String usergold;
    private String userpwd;
    private String adrid;
    private String oid;
    private String car;
    private String userid;
    /**
     * Selected channel code, sent as the "type" parameter. onCreate starts it at 9 when xzbtype is
     * "1" and at 2 otherwise, and the tile handlers overwrite it. Types 9, 8 and 12 stand in for
     * 2, 1 and 11 when xzbtype is "1".
     */
    private int type = 2;

    // 支付方式 2-微信 1-支付宝 12-银联认证 11-银联无证 3-招行 4-心章币

    private RelativeLayout rl_wx;
    private RelativeLayout rl_zfb;
    private RelativeLayout rl_ysf;
    private RelativeLayout rl_zs;
    private RelativeLayout rl_xzb;
    private ImageView iv_wx;
    private ImageView iv_zfb;
    private ImageView iv_ysf;
    private ImageView iv_zs;
    private ImageView iv_xzb;
    private Button bt_zf;
    private IWXAPI msgApi;
    private StringBuffer sb;
    private String pft;
    private RelativeLayout zf_fanhui;
    private String cmbpay;

    private TextView tv_yve;
    private ActivationCodeBox1 zhifu_activationCode;
    private String mima;
    private String xzbtype;
    private MyTextView tv_price;
    private String datazs;
    /**
     * CMBJumpAppUrl, method, requestData and CMBH5Url1 are filled by the type 3 branch of initPay
     * and read later by checkCMBApp and getCMBRequestByInput.
     */
    private String CMBJumpAppUrl;
    private String method;
    private String requestData;
    private String requestData2;
    private String CMBH5Url;
    private String CMBH5Url1;
    ArrayList Aliorderr = new ArrayList<String>();
    private PayReq req;
    private ArrayList<AliMakeOrderBean> AliorderrList = new ArrayList<AliMakeOrderBean>();
    private Dialog dialog1;
    /**
     * App id given to CMBApiFactory in onCreate.
     */
    private static final String APPID = "YOUR_CMB_APP_ID";//此处请替换成对应的appid
    /**
     * Copied into CMBRequest.isShowNavigationBar by getCMBRequestByInput.
     */
    private boolean mShowTitleBar = true;

    ArrayList wxorderr = new ArrayList<String>();
    private ArrayList<WxmakeorderBean> wxList = new ArrayList<WxmakeorderBean>();
    CMBApi cmbApi = null;
    /**
     * code and msg come from initPay replies, code1 and msg1 from the gold order reply. Each parse
     * first resets its code to null, so a reply that fails to parse cannot reuse the previous
     * reply's code.
     */
    private String code;
    private String msg;
    private String code1;
    private String msg1;
    /**
     * Read from the "xiantype" preferences. Only "0" selects the shower confirmation screen on
     * success; an empty or other value selects ticketing.
     */
    private String xiadantype;//0-淋浴1-售票
    /**
     * Points to the most recently created instance; set in onCreate.
     */
    public static Activity mActivity;

    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read before any payment can start, because every success path branches on xiadantype.
        SharedPreferences sharedPreferences5 = getSharedPreferences("xiantype", Context.MODE_PRIVATE);
        xiadantype = sharedPreferences5.getString("type", "");
        //将状态栏文字及图标设置为深色
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registration paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        mActivity = OrderPaymentActivity.this;
        sb = new StringBuffer();
        req = new PayReq();
        SharedPreferences sharedPreferences = this.getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        pricejson = intent.getStringExtra("pricejson");
        usergold = intent.getStringExtra("usergold");
        userpwd = intent.getStringExtra("userpwd");//0-还未设置支付密码
        cmbpay = intent.getStringExtra("cmbpay");
        xzbtype = intent.getStringExtra("xzbtype");
        oid = intent.getStringExtra("oid");
        car = intent.getStringExtra("car");
        // Unlike the getStringExtra values, which are null when absent, pft falls back to an empty
        // string.
        pft = intent.getExtras().getString("pft", "");

        // xzbtype must be present, since equals is called on it. The default channel chosen here
        // matches the WeChat tile that setView paints as selected.
        if (xzbtype.equals("1")) {
            type = 9;
        } else {
            type = 2;
        }
        SharedPreferences sharedPreferences2 = getSharedPreferences("logaddress", Context.MODE_PRIVATE);
        adrid = sharedPreferences2.getString("id", "");
        // Created before handleIntent, which is run on the launching intent so a bank callback
        // carried by it reaches onResp.
        cmbApi = CMBApiFactory.createCMBAPI(this, APPID);
        cmbApi.handleIntent(getIntent(), this);
        // Clears the shared log so that checkCMBApp's install-check line starts a fresh log for
        // this screen.
        LogManager.getInstance().clear();
        // setView must run first, because getPaytext's callbacks call initView, which uses the
        // bound views.
        setView();
        getPaytext();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    //获取提示文字
    private void getPaytext() {
        // Posts with no parameters. Both outcomes end in initView, so the screen becomes usable
        // even when the request fails.
        OkHttpUtils.post().url(ServerApi.getPayTxt)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(OrderPaymentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        initView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Each response replaces both lists instead of appending to them.
                        details_list = new ArrayList<String>();
                        details_list.add(response);
                        getPaytextBeanList = new ArrayList<getPaytextBean>();
                        Gson gson = new Gson();

                        // Wrapping makes a single object parse as a list: a reply of
                        // {"code":1,"data":{...},"msg":"ok"} becomes
                        // [{"code":1,"data":{...},"msg":"ok"}], a list of one bean.
                        outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<getPaytextBean>>() {
                        }.getType());

                        // Copies each parsed entry into a new bean with the same code, data and
                        // msg; a single-object reply gives exactly one entry.
                        for (int i = 0; i < outlineslike.size(); i++) {
                            getPaytextBean getPaytextBean = outlineslike.get(i);
                            getPaytextBeanList.add(new getPaytextBean(getPaytextBean.getCode(), getPaytextBean.getData(),
                                    getPaytextBean.getMsg()));
                        }
                        initView();
                    }
                });
    }

    /**
     * This is only called after the pay-text request answers, so none of these click handlers
     * exist until then; if that request fails, the pay texts stay empty.
     */
    private void initView() {

        // Type 4 needs a password first, so it opens a dialog; every other type goes straight to
        // MakeOrderlist.
        bt_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 4) {//4-心章币
                    // Each tap builds a new dialog. The field keeps only the latest one, which the
                    // gold success path dismisses.
                    dialog1 = new Dialog(OrderPaymentActivity.this, R.style.common_dialog_style);
                    View inflate = View.inflate(OrderPaymentActivity.this, R.layout.dialog_xzb, null);
                    dialog1.setContentView(inflate);
                    tv_yve = inflate.findViewById(R.id.tv_yve);
                    zhifu_activationCode = inflate.findViewById(R.id.zhifu_activationCode);
                    tv_yve.setText("当前可用余额：" + usergold + "元");
                    // The listener runs on each completed entry, and only a six-digit entry places
                    // an order, so every full re-entry sends a new request.
                    zhifu_activationCode.setInputCompleteListener(new ActivationCodeBox1.InputCompleteListener() {
                        @Override
                        public void inputComplete(String inputContent) {
                            //inputContent - 输入的数字内容
                            if (inputContent.length() == 6) {
                                mima = inputContent;
                                MakeOrderlistgold(mima);
                            }
                        }
                    });
                    dialog1.show();
                    // Called after show so that the keyboard attaches to a visible dialog.
                    zhifu_activationCode.showKeyboard(dialog1);
                } else {
                    MakeOrderlist();
                }
            }
        });

        zf_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The price extra is shown as it arrived, with no formatting.
        bt_zf.setText("支付 ¥ " + price);
        tv_price.setText(price);
        // This assumes non-null data in a parsed entry; a malformed reply throws here and leaves
        // the loading overlay showing. After a failed request the list is empty and the texts
        // stay blank.
        if (!getPaytextBeanList.isEmpty()) {
            tv_zs_zf.setText(getPaytextBeanList.get(0).getData().getCmbtxt() + "");
            tv_xzb_zf.setText(getPaytextBeanList.get(0).getData().getGoldtxt() + "");
        }
        // Each tile handler paints its own icon red and the other four grey, then sets type. For
        // WeChat that is 9 when xzbtype is "1" and 2 otherwise.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (xzbtype.equals("1")) {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    type = 9;
                } else {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    type = 2;
                }
            }

        });
        // Alipay tile: type 8 when xzbtype is "1", otherwise 1; both values later take the
        // openAuthScheme route.
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xzbtype.equals("1")) {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    type = 8;
                } else {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    type = 1;
                }
            }
        });
        // UnionPay tile: type 12 when xzbtype is "1", otherwise 11; initPay handles both the same
        // way.
        rl_ysf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xzbtype.equals("1")) {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    type = 12;
                } else {
                    iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                    iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_red);
                    type = 11;
                }
            }
        });
        // The bank tile always sets 3, whatever xzbtype holds.
        rl_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_red);
                iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                type = 3;
            }

        });
        // The coin tile always sets 4, which makes bt_zf open the password dialog; setView hides
        // this tile when userpwd is "0".
        rl_xzb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_red);
                iv_ysf.setImageResource(R.mipmap.pay_bt_xuanze_hui);
                type = 4;
            }
        });

        // Runs last, so the overlay stays up until the handlers are attached.
        avi.hide();
        loading_rl.setVisibility(View.GONE);
    }

    private void MakeOrderlistgold(String mima) {
        // Sends the same order fields as initPay, but with the password as pwd and no auth_code;
        // type is 4, because only the type 4 dialog calls this.
        OkHttpUtils.post().url(ServerApi.MakeOrder)// 网络请求	心章币下单
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("buystr", pricejson)
                .addParams("adrid", adrid)
                .addParams("oid", oid)
                .addParams("pwd", mima)
                .addParams("car", car)
                .addParams("pft", pft)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // If the reply is not JSON, code1 stays null and an error message is shown.
                code1 = null;
                try {
                    code1 = new JSONObject(response).getString("code");
                    msg1 = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code1 == null) {
                    Toast.makeText(OrderPaymentActivity.this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "1" means the order is paid; on any other code the server's msg1 is shown and
                // the dialog stays open for another attempt.
                if (code1.equals("1")) {
                    // Request code 40, the same one used by the Alipay result handler.
                    startActivityForResult(new Intent(OrderPaymentActivity.this, NewPaySuccessActivity.class), 40);
                    finish();
                    // This finishes the shower confirmation screen if one was opened, unlike
                    // the other success paths, which pick the screen by xiadantype.
                    if (ConfirmTheOrderActivity.mActivity != null) {
                        ConfirmTheOrderActivity.mActivity.finish();
                    }
                    Toast.makeText(OrderPaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    dialog1.dismiss();
                } else {
                    Toast.makeText(OrderPaymentActivity.this, msg1, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void openAuthScheme() {
        // Authorization URL passed to the SDK under the "url" key of the map.
        String urlStr = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        Map<String,String> map = new HashMap<>();
        map.put("url",urlStr);
        // Held weakly so the callback can check that the activity is still reachable before it
        // places an order.
        final WeakReference<Context> ctxRef = new WeakReference<Context>(this);
        OpenAuthTask openAuthTask = new OpenAuthTask(OrderPaymentActivity.this);
        openAuthTask.execute("__alipaysdk__", OpenAuthTask.BizType.AccountAuth, map,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int resultCode, String resultStr, Bundle bundle) {
                        // 这里处理授权回调，取出auth_code后下单
                        if(ctxRef.get() != null && bundle != null){
                            // Only the auth_code entry is used; without one (no bundle when
                            // Alipay is not installed), no order is placed.
                            for(String key : bundle.keySet()){
                                if(key.equals("auth_code")){
                                    Object code = bundle.get(key);
                                    // The auth code is cast to String and becomes initPay's
                                    // auth_code parameter, so the Alipay order is placed from
                                    // inside this callback.
                                    initPay((String) code);

                                }
                            }
                        }
                    }
                }, true);
    }

    /**
     * Json转实体类方法，解析失败返回null
     * @param data 待转换的Json数据
     * @param type 实体类类型
     */
    public static <T> T jsonTobean(String data,Class<T> type){
        T t=null;
        try {
            Gson gson=new Gson();
            // Any exception, such as malformed JSON, is caught, so callers must handle a null
            // result; Gson also returns null when data is null.
            t=gson.fromJson(data,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    //聚合
    private void initPay(String authcode) {
        // Shared order request for Alipay (types 1 and 8, with the auth code), UnionPay (11 and
        // 12) and the bank (3); callers other than the Alipay callback pass an empty auth code.
        // Each branch reads the reply's data field in its own way.
        OkHttpUtils.post().url(ServerApi.MakeOrderFuiou)
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("buystr", pricejson)
                .addParams("adrid", adrid)
                .addParams("oid", oid)
                .addParams("pft", pft)
                .addParams("car", car)
                .addParams("auth_code", authcode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String respon, int id) {
                // data stays null if parsing fails; a refused order (code not "1") shows msg.
                String data = null;
                code = null;
                try {
                    code = new JSONObject(respon).getString("code");
                    msg = new JSONObject(respon).getString("msg");
                    // getString returns the text of a nested object, which the branches parse
                    // again. If data is missing, code is already set and data stays null.
                    data = new JSONObject(respon).getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code == null) {
                    Toast.makeText(OrderPaymentActivity.this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // data must describe the UnionPay order: it is mapped field by field into the
                // SDK's parameter model, and the callback only shows and logs the SDK result.
                if (type == 11 || type == 12)//11-银联无证 12-银联认证
                {
                    if (!code.equals("1")) {
                        Toast.makeText(OrderPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    YsfBean ysfBean = jsonTobean(data, YsfBean.class);
                    FUPayParamModel fUPayParamModel = new FUPayParamModel();
                    fUPayParamModel.mchntCd = ysfBean.getMchnt_cd();
                    fUPayParamModel.orderDate = ysfBean.getOrderDate();
                    fUPayParamModel.orderAmt = ysfBean.getOrderAmt();
                    fUPayParamModel.orderId = ysfBean.getOrderId();
                    fUPayParamModel.backNotifyUrl = ysfBean.getBackNotifyUrl();
                    fUPayParamModel.goodsName = ysfBean.getGoodsName();
                    fUPayParamModel.goodsDetail = ysfBean.getGoodsDetail();
                    fUPayParamModel.orderTmStart = ysfBean.getOrderTmStart();
                    fUPayParamModel.orderTmEnd = ysfBean.getOrderTmEnd();
                    fUPayParamModel.order_token = ysfBean.getOrder_token();
                    fUPayParamModel.appScheme = "fuioupay://YOUR_MCHNT_CD/01";
                    FUPaySDK.setPayEnvType(EnvType.DEV);
                    FUPayCallBack fuPayCallBack = new FUPayCallBack() {

                        @Override
                        public void payResultCallBack(boolean isSuc, String msg, String code) {
                            final String result = "isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg;
                            Toast.makeText(OrderPaymentActivity.this, result + "", Toast.LENGTH_LONG).show();
                            Log.v("@@@", result);
                        }
                    };
                    // Lets the SDK show its own result screen before the callback runs.
                    FUPaySDK.setShowFUResultView(true);
                    FUPaySDK.startPayType(OrderPaymentActivity.this, FUPayType.UNPAY, fUPayParamModel, fuPayCallBack);
                } else if (type == 1 || type == 8) {
                    if (code.equals("1")) {
                        try {
                            Uri uri = Uri.parse(data);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(OrderPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 3) {//招商
                    if (code.equals("1")) {
                        // All fields are cleared first, so a partial parse cannot mix with an
                        // earlier order's values. checkCMBApp still runs after a failed parse; on
                        // the app route a null CMBJumpAppUrl then stops at jumpToCMBApp's empty
                        // check.
                        datazs = null;
                        CMBJumpAppUrl = null;
                        requestData = null;
                        CMBH5Url1 = null;
                        method = null;
                        requestData2 = null;
                        try {
                            datazs = new JSONObject(respon).getString("data");
                            requestData = new JSONObject(datazs).getString("requestData");
                            requestData2 = new JSONObject(requestData).getString("reqData");
                            CMBJumpAppUrl = new JSONObject(datazs).getString("CMBJumpAppUrl");
                            CMBH5Url1 = new JSONObject(datazs).getString("CMBH5Url");
                            method = new JSONObject(datazs).getString("method");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        checkCMBApp();
                    } else {
                        Toast.makeText(OrderPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void MakeOrderlist() {

        // Alipay types need an auth code first, so ordering continues in openAuthScheme's
        // callback.
        if (type == 1 || type ==8) {
            openAuthScheme();
        } else if (type == 2 || type == 9) {
            if (isWeixinAvilible(this)) {
                // Order fields are joined into the mini program path as they stand: with userid 7
                // and type 2 it starts pages/index/index?uid=7&type=2&buystr=, followed by the
                // price JSON.
                pay("pages/index/index?uid=" + userid + "&type=" + type + "&buystr=" + pricejson + "&adrid=" + adrid + "&oid=" + oid + "&car=" + car +  "&pft=" +pft);
            } else {
                Toast.makeText(OrderPaymentActivity.this, "请安装最新版本微信", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Reached for types 3, 11 and 12; type 4 never gets here, because bt_zf handles it
            // first.
            initPay("");
        }

    }

    private void setView() {
        // The loading overlay is shown here and hidden only in initView, after the pay-text
        // request answers.
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        zf_fanhui = findViewById(R.id.zf_fanhui);
        rl_wx = findViewById(R.id.rl_wx);
        rl_zfb = findViewById(R.id.rl_zfb);
        rl_ysf = findViewById(R.id.rl_ysf);
        rl_zs = findViewById(R.id.rl_zs);
        rl_xzb = findViewById(R.id.rl_xzb);
        iv_wx = findViewById(R.id.iv_wx);
        iv_zfb = findViewById(R.id.iv_zfb);
        iv_ysf = findViewById(R.id.iv_ysf);
        iv_zs = findViewById(R.id.iv_zs);
        iv_xzb = findViewById(R.id.iv_xzb);
        tv_zs_zf = findViewById(R.id.tv_zs_zf);
        tv_xzb_zf = findViewById(R.id.tv_xzb_zf);
        tv_price = findViewById(R.id.tv_price);
        bt_zf = findViewById(R.id.bt_zf);

        // userpwd must be present. A value of "0" hides the coin tile, so type 4 cannot be chosen.
        if (userpwd.equals("0")) {
            rl_xzb.setVisibility(View.GONE);
        }

        // Initial highlight matches the default type set in onCreate; iv_ysf keeps whatever image
        // the layout gives it.
        iv_wx.setImageResource(R.mipmap.pay_bt_xuanze_red);
        iv_zfb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
        iv_zs.setImageResource(R.mipmap.pay_bt_xuanze_hui);
        iv_xzb.setImageResource(R.mipmap.pay_bt_xuanze_hui);
    }

    // 检查招行App是否安装，已安装则调起App，否则打开H5页面
    private void checkCMBApp() {
        // If the bank app is installed, it is launched through the SDK. Otherwise
        // PbWebviewActivity gets the H5 URL, the method and the "jsonRequestData="-prefixed data,
        // and request code 1 brings its result to onActivityResult and on to handleIntent.
        StringBuffer sb = new StringBuffer();
        boolean ret = cmbApi.isCMBAppInstalled();// 检查招行App是否已安装
        if (ret) {
            jumpToCMBApp();
        } else {
            Intent intent = new Intent(this, PbWebviewActivity.class);
            intent.putExtra("url", CMBH5Url1);
            intent.putExtra("method", method);
            intent.putExtra("requestData", "jsonRequestData=" + requestData);
            startActivityForResult(intent, 1);
        }

        sb.append("isCMBAppInstalled:");
        sb.append(ret ? "招行App已经安装" : "还没有安装招行App");
        sb.append("\n");
        // Added at the front of the shared log that onCreate cleared.
        LogManager.getInstance().addFirst(sb.toString());
    }

    // 调起招行App,注意，此调用的前提为isCMBAppInstalled()返回true，表示招行App已经安装
    private void jumpToCMBApp() {
        // TextUtils.isEmpty below is also true for null, so a bank reply without a jump URL ends
        // in the toast.
        CMBRequest request = getCMBRequestByInput();

        if (TextUtils.isEmpty(request.CMBJumpAppUrl)) {
            Toast.makeText(OrderPaymentActivity.this, "调用失败,cmbJumpUrl不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The H5 URL is cleared so that this request targets only the installed app.
        request.CMBH5Url = "";
        try {
            cmbApi.sendReq(request);
        } catch (IllegalArgumentException e) {
            Toast.makeText(OrderPaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and handleIntent routes a return
        // from the bank app to onResp.
        setIntent(intent);
        cmbApi.handleIntent(intent, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result of the web fallback, or of any other started screen, to the SDK, which
        // reports through onResp.
        cmbApi.handleIntent(data, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

//权限代码
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResp(CMBResponse cmbResponse) {
        // 注意，支付处理结果以cmbResponse.respCode为准
        if (cmbResponse.respCode == 0) {
            // respCode 0 is the only success; any other code shows the cancel toast.
            Log.d(CMBConstants.TAG, "MainActivity-onResp responseMSG:" + cmbResponse.respMsg + "responseCODE= " + cmbResponse.respCode);
            // Request code 100. This screen finishes right after, then closes the confirmation
            // screen named by xiadantype.
            startActivityForResult(new Intent(OrderPaymentActivity.this, NewPaySuccessActivity.class), 100);
            finish();
                // xiadantype "0" means the order came from the shower confirmation screen and
                // anything else from ticketing; the matching static mActivity is finished if it is
                // still set.
                if (xiadantype.equals("0")) {
                    if (ConfirmTheOrderActivity.mActivity != null) {
                        ConfirmTheOrderActivity.mActivity.finish();
                    }
                } else {
                    if (ConfirmOrderTicketingActivity.mActivity != null) {
                        ConfirmOrderTicketingActivity.mActivity.finish();
                    }
                }
            Toast.makeText(OrderPaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the result map that payV2 returned on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(OrderPaymentActivity.this, NewPaySuccessActivity.class);
                        // Success mirrors onResp: open the success screen, finish this one, then
                        // finish the confirmation screen chosen by xiadantype.
                        startActivityForResult(intent, 40);
                        finish();
                        if (xiadantype.equals("0")) {
                            if (ConfirmTheOrderActivity.mActivity != null) {
                                ConfirmTheOrderActivity.mActivity.finish();
                            }
                        } else {
                            if (ConfirmOrderTicketingActivity.mActivity != null) {
                                ConfirmOrderTicketingActivity.mActivity.finish();
                            }
                        }
                        Toast.makeText(OrderPaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果还在等待确认，此处不做处理
                        if (TextUtils.equals(resultStatus, "8000")) {
                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(OrderPaymentActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                            } else {
                                // 其他值判断为支付失败
                                Intent intent = new Intent(OrderPaymentActivity.this, NewPaymentFailedActivity.class);
                                // Every status other than 9000, 8000 and 6001 opens the failure
                                // screen and closes this one.
                                startActivityForResult(intent, 40);
                                finish();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 支付宝支付，在子线程中调起，结果通过mHandler回传
    public void alipay(final String orderInfo) {
        // payV2 blocks until the payment UI returns, so it runs on a new thread and its result map
        // goes back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(OrderPaymentActivity.this).payV2(orderInfo, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        new Thread(payRunnable).start();
    }

    public static boolean isWeixinAvilible(Context context) {
        // Scans the installed packages for WeChat's package name and returns true on the first
        // match; a null list counts as not installed.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    ///微信
    private void wxPay1() {

        // Records "1" under "type" in the zftype preferences, then copies the first wxList entry
        // into a native pay request sent through msgApi, which pay creates.
        SharedPreferences sharedPreferences = getSharedPreferences("zftype", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("type", "1");
        editor.commit();

        PayReq request = new PayReq();
        request.appId = String.valueOf(wxList.get(0).getData().getAppid());
        request.partnerId = String.valueOf(wxList.get(0).getData().getPartnerid());
        request.prepayId = String.valueOf(wxList.get(0).getData().getPrepayid());
        request.packageValue = "Sign=WXPay";
        request.nonceStr = String.valueOf(wxList.get(0).getData().getNoncestr());
        request.timeStamp = String.valueOf(wxList.get(0).getData().getTimestamp());
        request.sign = String.valueOf(wxList.get(0).getData().getSign());
        msgApi.sendReq(request);
    }

        ///微信跳转小程序
    public void pay(String path) {
        // Records the same zftype marker as wxPay1, then launches the mini program with the given
        // path.
        Log.v("@@@@@@",path);
        SharedPreferences sharedPreferences = getSharedPreferences("zftype", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("type", "1");
        editor.commit();
        String appid = "YOUR_WX_APP_ID";
        // A new WeChat API object is made on each call and kept in msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";
        req.path = path;
        // Release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req);
    }

    private CMBRequest getCMBRequestByInput() {
        CMBRequest request = new CMBRequest();
        // The same "jsonRequestData=" prefix is used for the web fallback in checkCMBApp, so both
        // routes send the same payload.
        request.requestData = "jsonRequestData=" + requestData;
        request.CMBJumpAppUrl = CMBJumpAppUrl;
        request.method = method;
        request.isShowNavigationBar = mShowTitleBar; //界面是否显示标题栏
        return request;
    }
}
