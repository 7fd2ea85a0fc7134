/*
 * Loads the user's recharge packages from the server, shows three of them with the account
 * details, and charges the chosen package through the Alipay or WeChat Pay SDK. onCreate reads the
 * user id, registers the WeChat API and binds the views. It then calls GetRechargeInfo, whose
 * success callback runs initview to fill the screen and wire the click listeners. The package and
 * channel listeners write the shared fields czid, payprice and type. The pay button calls
 * MakeOrderlist, which reads those fields and, by type, passes the returned order to alipay() or
 * wxPay1(). The Alipay result comes back from a worker thread through mHandler under the
 * SDK_PAY_FLAG tag.
 */
package com.example.takeabath.NewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Bean.AliMakeOrderBean;
import com.example.takeabath.Bean.GetRechargeInfoBean;
import com.example.takeabath.Bean.WxmakeorderBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewRechargeSuccessfulActivity;
import com.example.takeabath.ZzkActivity.NewUsageRecordActivity;
import com.example.takeabath.tool.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BathCoinActivity extends AppCompatActivity {


    /**
     * Bound in setView. The 50/100/200 suffixes name the three package slots, which initview fills
     * from list indices 0, 1 and 2, not from those amounts.
     */
    private ImageView iv_back;
    private TextView tv_usernum50, tv_usernum100, tv_usernum200;
    private TextView tv_usernum_youhui50, tv_usernum_youhui100, tv_usernum_youhui200;
    private TextView tv_user_gold, tv_heji, tv_user_nickname, tv_user_phone;
    private Button bt_youhui50, bt_youhui100, bt_youhui200;
    private LinearLayout ll_youhui_50, ll_youhui_100, ll_youhui_200;
    private RelativeLayout rl_wx, rl_zfb;
    private ImageView iv_wx, iv_zfb;
    private Button tv_user_jilu, bt_zhifu;
    private TextView tv_shuoming;
    /**
     * Holds the parsed recharge-info response. It is replaced on each successful response and
     * always ends up with one element, and initview reads only element 0.
     */
    private ArrayList<GetRechargeInfoBean> GetRechargeInfoBeanList = new ArrayList<GetRechargeInfoBean>();
    private ImageView iv_my_touxiang;
    /**
     * Payment channel sent as "type": 1 is Alipay and 2 is WeChat. It starts at 2, so an order
     * placed before any channel row is tapped takes the WeChat branch.
     */
    private int type = 2;
    /**
     * Id of the selected package, sent as "id" when ordering. initview sets it to the first
     * package, and each package click then overwrites it.
     */
    private int czid;
    /**
     * Price string of the selected package. It is shown in tv_heji and passed on to the result
     * screen and to the "zftype" preferences.
     */
    private String payprice;
    /**
     * Public static reference, set in onCreate to the most recently created instance.
     */
    public static Activity mActivity;
    /**
     * Read from the "logInfo" preferences with an empty default, so requests still go out with an
     * empty uid if none was saved.
     */
    private String userid;

    /**
     * Untyped holder for the single order response string. String.valueOf on it yields JSON array
     * text for Gson.
     */
    ArrayList Aliorderr = new ArrayList();
    private ArrayList<AliMakeOrderBean> AliorderrList = new ArrayList<AliMakeOrderBean>();

    /**
     * Message.what tag that marks Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Same single-string wrapper as Aliorderr, used for the WeChat order response.
     */
    ArrayList wxorderr = new ArrayList();
    private ArrayList<WxmakeorderBean> wxList = new ArrayList<WxmakeorderBean>();
    /**
     * Created and registered in onCreate; wxPay1 sends its payment request through it.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bath_coin);
        mActivity = BathCoinActivity.this;
        SharedPreferences logInfo = this.getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = logInfo.getString("userid", "");

        //微信支付
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到支付
        msgApi.registerApp("YOUR_WX_APP_ID");
        //修改status_bar下字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23, so older devices keep the default
            // status bar text colour.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The views must be bound before GetRechargeInfo's callback runs initview, which writes to
        // all of them.
        setView();
        GetRechargeInfo();

    }

    /**
     * Only looks the views up. Text and listeners are attached later in initview, after the data
     * arrives, so taps before that do nothing.
     */
    private void setView() {
        iv_my_touxiang = (ImageView) findViewById(R.id.iv_my_touxiang);
        tv_user_nickname = (TextView) findViewById(R.id.tv_user_nickname);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_user_jilu = (Button) findViewById(R.id.tv_user_jilu);
        tv_user_gold = (TextView) findViewById(R.id.tv_user_gold);
        tv_heji = (TextView) findViewById(R.id.tv_heji);
        ll_youhui_50 = (LinearLayout) findViewById(R.id.ll_youhui_50);
        tv_usernum50 = (TextView) findViewById(R.id.tv_usernum50);
        bt_youhui50 = (Button) findViewById(R.id.bt_youhui50);
        bt_youhui100 = (Button) findViewById(R.id.bt_youhui100);
        bt_youhui200 = (Button) findViewById(R.id.bt_youhui200);
        tv_usernum_youhui50 = (TextView) findViewById(R.id.tv_usernum_youhui50);

        ll_youhui_100 = (LinearLayout) findViewById(R.id.ll_youhui_100);
        tv_usernum100 = (TextView) findViewById(R.id.tv_usernum100);
        tv_usernum_youhui100 = (TextView) findViewById(R.id.tv_usernum_youhui100);

        ll_youhui_200 = (LinearLayout) findViewById(R.id.ll_youhui_200);
        tv_usernum200 = (TextView) findViewById(R.id.tv_usernum200);
        tv_usernum_youhui200 = (TextView) findViewById(R.id.tv_usernum_youhui200);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        rl_zfb = (RelativeLayout) findViewById(R.id.rl_zfb);
        iv_zfb = (ImageView) findViewById(R.id.iv_zfb);

        bt_zhifu = (Button) findViewById(R.id.bt_zhifu);

    }

    /**
     * Posts the user id to the recharge-info endpoint. Network errors are dropped without any
     * message, and the screen stays unfilled.
     */
    private void GetRechargeInfo() {
        // okhttp请求
        OkHttpUtils.post().url(ServerApi.getRechargeInfo).addParams("uid", userid)
                .build().execute(new StringCallback() {
            private String codes;
            private String message;

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // If "code" or "msg" is missing, getString throws, and the method returns
                    // silently before the code comparison. The code is compared as the string "1".
                    codes = new JSONObject(response).getString("code"); // 拿到code是0还是1 再分别处理
                    message = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // 如果code是1就是请求成功
                if (codes.equals("1")) {
                    // Wrapping the raw response in a list makes String.valueOf produce "[" +
                    // response + "]". For example, {"code":1,...} becomes [{"code":1,...}], which
                    // Gson parses as a one-element array.
                    ArrayList List = new ArrayList();
                    List.add(response);
                    // 实例化Gson
                    Gson gson = new Gson();
                    // A fresh list is created so a repeated success replaces the old data instead
                    // of appending to it.
                    GetRechargeInfoBeanList = new ArrayList<GetRechargeInfoBean>();
                    // 这个new TypeToken需要注意解析的数据不能是list才行
                    ArrayList<GetRechargeInfoBean> Lists = gson.fromJson(String.valueOf(List), new TypeToken<ArrayList<GetRechargeInfoBean>>() {
                    }.getType());
                    // 遍历解析到的数据
                    for (int i = 0; i < Lists.size(); i++) {
                        // Lists.get(i) 就是解析到的一个model数据
                        // 我这里重新实例化了一个list 作为了解析到的数据的一个缓存
                        GetRechargeInfoBean Listss = Lists.get(i);
                        // Copies each parsed bean through the constructor. With the single wrapped
                        // response, the list ends with exactly one entry.
                        GetRechargeInfoBeanList.add(new GetRechargeInfoBean(Listss.getCode(), Listss.getMsg(), Listss.getData()));
                    }
                    // Runs only on code "1". Listeners and package values therefore exist only
                    // after a successful load.
                    initview();

                } else {
                    // 这里是请求失败的提示 这个处理可以根据服务器那边定义的code还有实际需求进行修改
                    // 这里我是弹出一个message有toast弹窗
                    // message这个东西是服务器那边定义的code为0时给的message
                    // 可以自己自己定义 message填写的内容会在这里弹出
                    Toast.makeText(BathCoinActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }


        });

    }


    /**
     * Posts uid, channel type and package id to the order endpoint. Network errors are dropped
     * with no message.
     */
    private void MakeOrderlist() {
        // okhttp请求
        OkHttpUtils.post().url(ServerApi.goldMakeOrder).addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("id", String.valueOf(czid))
                .addParams("uid", userid)
                .build().execute(new StringCallback() {
            private String code;
            private String msg;

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    code = new JSONObject(response).getString("code"); // 拿到code是0还是1 再分别处理
                    msg = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // type为1是支付宝，2是微信；code是1就是请求成功
                if (type == 1) {
                    if (code.equals("1")) {
                        // Cleared first so the wrapper holds only this response and the array text
                        // has exactly one element.
                        Aliorderr.clear();
                        Aliorderr.add(response);
                        // 实例化Gson
                        Gson gson = new Gson();
                        AliorderrList = new ArrayList<AliMakeOrderBean>();
                        // 这个new TypeToken需要注意解析的数据不能是list才行
                        ArrayList<AliMakeOrderBean> Lists = gson.fromJson(String.valueOf(Aliorderr), new TypeToken<ArrayList<AliMakeOrderBean>>() {
                        }.getType());
                        // 遍历解析到的数据
                        for (int i = 0; i < Lists.size(); i++) {
                            // Lists.get(i) 就是解析到的一个model数据
                            // 我这里重新实例化了一个list 作为了解析到的数据的一个缓存
                            AliMakeOrderBean Listss = Lists.get(i);
                            AliorderrList.add(new AliMakeOrderBean(Listss.getData(), Listss.getCode(), Listss.getMsg()));
                        }
                        //根据请求封装成orderInfo
                        if (AliorderrList.get(0).getCode() == 0) {
                            Toast.makeText(BathCoinActivity.this, String.valueOf(AliorderrList.get(0).getMsg()), Toast.LENGTH_SHORT).show();
                        } else {
                            // String.valueOf turns a null orderstr into the text "null" rather
                            // than throwing.
                            alipay(String.valueOf(AliorderrList.get(0).getData().getOrderstr()));
                        }


                    } else {
                        // 这里是请求失败的提示 这个处理可以根据服务器那边定义的code还有实际需求进行修改
                        // 这里我是弹出一个message有toast弹窗
                        // message这个东西是服务器那边定义的code为0时给的message
                        // 可以自己自己定义 message填写的内容会在这里弹出
                        Toast.makeText(BathCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } else if (type == 2) {
                    if (code.equals("1")) {
                        // Cleared so only the latest WeChat order response is parsed.
                        wxorderr.clear();
                        wxorderr.add(response);
                        // 实例化Gson
                        Gson gson = new Gson();
                        wxList = new ArrayList<WxmakeorderBean>();
                        // 这个new TypeToken需要注意解析的数据不能是list才行
                        ArrayList<WxmakeorderBean> Lists = gson.fromJson(String.valueOf(wxorderr), new TypeToken<ArrayList<WxmakeorderBean>>() {
                        }.getType());
                        // 遍历解析到的数据
                        for (int i = 0; i < Lists.size(); i++) {
                            // Lists.get(i) 就是解析到的一个model数据
                            // 我这里重新实例化了一个list 作为了解析到的数据的一个缓存
                            WxmakeorderBean Listss = Lists.get(i);
                            wxList.add(new WxmakeorderBean(Listss.getData(), Listss.getCode(), Listss.getMsg()));
                        }
                        // A nonzero parsed code starts payment only if the WeChat package is
                        // installed. A parsed code of 0 shows nothing in this branch.
                        if (wxList.get(0).getCode() != 0) {
                            if (isWeixinAvilible(BathCoinActivity.this)) {
                                wxPay1();
                            } else {
                                Toast.makeText(BathCoinActivity.this, "请安装最新版本微信", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } else {
                        // 这里是请求失败的提示 这个处理可以根据服务器那边定义的code还有实际需求进行修改
                        // 这里我是弹出一个message有toast弹窗
                        // message这个东西是服务器那边定义的code为0时给的message
                        // 可以自己自己定义 message填写的内容会在这里弹出
                        Toast.makeText(BathCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }


            }


        });

    }

    /**
     * Runs once per successful info load. It needs data.list to have at least three entries,
     * because indices 0 to 2 are read below and a shorter list throws inside the callback.
     */
    private void initview() {


        // Highlights the first package to match the defaults for payprice and czid set just below.
        ll_youhui_200.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
        ll_youhui_50.setBackgroundResource(R.mipmap.recharge_xuanzhong);
        ll_youhui_100.setBackgroundResource(R.mipmap.recharge_weixuanzhong);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ordering uses whatever czid and type hold at the moment of the tap.
        bt_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeOrderlist();
            }
        });

        // Defaults the selection to the first package, so paying without tapping a package orders
        // entry 0.
        payprice = GetRechargeInfoBeanList.get(0).getData().getList().get(0).getPrice();
        czid = GetRechargeInfoBeanList.get(0).getData().getList().get(0).getId();
        tv_heji.setText("¥" + payprice);


        // The channel rows only set type and swap the red/grey indicator images; no request is
        // sent until the pay button is tapped.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                iv_wx.setBackgroundResource(R.mipmap.pay_bt_xuanze_red);
                iv_zfb.setBackgroundResource(R.mipmap.pay_bt_xuanze_hui);
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                iv_zfb.setBackgroundResource(R.mipmap.pay_bt_xuanze_red);
                iv_wx.setBackgroundResource(R.mipmap.pay_bt_xuanze_hui);

            }
        });


        // SINGLE_TOP plus CLEAR_TOP reuses an existing record screen in the task instead of
        // stacking a new one.
        tv_user_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BathCoinActivity.this, NewUsageRecordActivity.class);
                //这个是定制Activity跳转不重新创建实例
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
//防止实例化多个Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Each package click highlights its own slot, greys the other two, and copies that entry's
        // price and id into the shared fields.
        ll_youhui_50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_youhui_50.setBackgroundResource(R.mipmap.recharge_xuanzhong);
                ll_youhui_100.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                ll_youhui_200.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                payprice = GetRechargeInfoBeanList.get(0).getData().getList().get(0).getPrice();
                tv_heji.setText("¥" + payprice);
                czid = GetRechargeInfoBeanList.get(0).getData().getList().get(0).getId();

            }
        });
        // Slot 100 maps to list index 1.
        ll_youhui_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_youhui_50.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                ll_youhui_100.setBackgroundResource(R.mipmap.recharge_xuanzhong);
                ll_youhui_200.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                payprice = GetRechargeInfoBeanList.get(0).getData().getList().get(1).getPrice();
                tv_heji.setText("¥" + payprice);
                czid = GetRechargeInfoBeanList.get(0).getData().getList().get(1).getId();

            }
        });
        // Slot 200 maps to list index 2.
        ll_youhui_200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_youhui_50.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                ll_youhui_100.setBackgroundResource(R.mipmap.recharge_weixuanzhong);
                ll_youhui_200.setBackgroundResource(R.mipmap.recharge_xuanzhong);
                payprice = GetRechargeInfoBeanList.get(0).getData().getList().get(2).getPrice();
                tv_heji.setText("¥" + payprice);
                czid = GetRechargeInfoBeanList.get(0).getData().getList().get(2).getId();

            }
        });


        // String.valueOf shows a null nickname or content as the text "null".
        tv_user_nickname.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getNickname()));
        tv_shuoming.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getContent()));
        tv_usernum50.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(0).getGold()));
        tv_usernum_youhui50.setText("¥" + GetRechargeInfoBeanList.get(0).getData().getList().get(0).getPrice());
        tv_usernum100.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(1).getGold()));
        tv_usernum_youhui100.setText("¥" + GetRechargeInfoBeanList.get(0).getData().getList().get(1).getPrice());
        tv_usernum200.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(2).getGold()));
        tv_usernum_youhui200.setText("¥" + GetRechargeInfoBeanList.get(0).getData().getList().get(2).getPrice());
        tv_user_gold.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getGold()));
        // The phone number is shown inside parentheses, for example "(123)".
        tv_user_phone.setText("(" + GetRechargeInfoBeanList.get(0).getData().getPhone() + ")");


        // An empty subhead hides the badge button, and any other text is shown on it. The subhead
        // must be non-null, since equals is called on it.
        if (GetRechargeInfoBeanList.get(0).getData().getList().get(0).getSubhead().equals("")) {
            bt_youhui50.setVisibility(View.GONE);

        } else {
            bt_youhui50.setVisibility(View.VISIBLE);
            bt_youhui50.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(0).getSubhead()));


        }

        if (GetRechargeInfoBeanList.get(0).getData().getList().get(1).getSubhead().equals("")) {
            bt_youhui100.setVisibility(View.GONE);

        } else {
            bt_youhui100.setVisibility(View.VISIBLE);
            bt_youhui100.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(1).getSubhead()));


        }

        if (GetRechargeInfoBeanList.get(0).getData().getList().get(2).getSubhead().equals("")) {
            bt_youhui200.setVisibility(View.GONE);

        } else {
            bt_youhui200.setVisibility(View.VISIBLE);
            bt_youhui200.setText(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getList().get(2).getSubhead()));


        }


        // The response can arrive after the user has left. Glide.with on a destroyed activity
        // throws, so the avatar load is skipped then.
        if (!isDestroy(BathCoinActivity.this)) {

            // Loads the avatar URL and crops it to a circle.
            Glide.with(BathCoinActivity.this)
                    .load(String.valueOf(GetRechargeInfoBeanList.get(0).getData().getHeadimg()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_my_touxiang);
        }

    }


    /**
     * Returns true for null, finishing, or, from API 17 where isDestroyed exists, destroyed
     * activities. On older devices only the finishing state is checked.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否有安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package looking for the WeChat package name. It returns false if
        // the list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called only after a successful WeChat order response, so wxList holds the order's signing
     * fields.
     */
    private void wxPay1() {


        // Stores type "3" and the price under "zftype". commit writes synchronously, so both
        // values are saved before the request leaves.
        SharedPreferences.Editor editor = getSharedPreferences("zftype", Context.MODE_PRIVATE).edit();
        editor.putString("type", "3");
        editor.putString("payprice", payprice);
        editor.commit();

        PayReq request = new PayReq();
        // Every field comes from the first parsed order. String.valueOf turns a missing value into
        // the text "null".
        request.appId = String.valueOf(wxList.get(0).getData().getAppid());
        request.partnerId = String.valueOf(wxList.get(0).getData().getPartnerid());
        request.prepayId = String.valueOf(wxList.get(0).getData().getPrepayid());
        // A fixed package value that the WeChat Pay SDK uses for app payment requests.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = String.valueOf(wxList.get(0).getData().getNoncestr());
        request.timeStamp = String.valueOf(wxList.get(0).getData().getTimestamp());
        request.sign = String.valueOf(wxList.get(0).getData().getSign());
        // Hands the request to the WeChat app. No result comes back to this activity.
        msgApi.sendReq(request);

    }


    /**
     * Created during construction on the main thread without a Looper argument, so it binds to the
     * main looper. Pay results posted from the worker thread can then update the UI here.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            // Only the Alipay result tag is handled; any other message is ignored.
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by payV2.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // On success it opens the result screen with paytype "1", closes this activity and
                // shows a success toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent intent = new Intent(BathCoinActivity.this, NewRechargeSuccessfulActivity.class);
                    intent.putExtra("paytype", "1");
                    intent.putExtra("payprice", payprice);
                    //这个是定制Activity跳转不重新创建实例
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
//防止实例化多个Activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 40 is passed, but finish() runs right after, so this activity
                    // does not stay to receive a result.
                    startActivityForResult(intent, 40);
                    finish();


                    Toast.makeText(BathCoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();// resultStatus值为9000则代表支付成功

                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                    if (TextUtils.equals(resultStatus, "8000")) {

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Status "6001" shows a cancel toast and leaves the screen as it is.
                        Toast.makeText(BathCoinActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status opens the result screen with paytype "0". This activity
                        // is not finished, so the user can return and retry.
                        Intent intent = new Intent(BathCoinActivity.this, NewRechargeSuccessfulActivity.class);
                        intent.putExtra("paytype", "0");
                        intent.putExtra("payprice", payprice);
                        //这个是定制Activity跳转不重新创建实例
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
//防止实例化多个Activity
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 40);
                        // 其他值就可以判断为支付失败
                    }
                }

            }
        }
    };

    /**
     * Runs the blocking Alipay call off the main thread and posts its result to mHandler.
     */
    public void alipay(String orderInfo) {
        final String orderInfo1 = orderInfo; // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BathCoinActivity.this);
                // payV2 blocks until the Alipay flow ends; true asks the SDK to show its loading
                // indicator.
                Map<String, String> result = alipay.payV2(orderInfo1, true);

                // Tagged with SDK_PAY_FLAG so handleMessage recognises it; the result map travels
                // in obj.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread is started on each call, so repeated pay taps start separate payment flows.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
