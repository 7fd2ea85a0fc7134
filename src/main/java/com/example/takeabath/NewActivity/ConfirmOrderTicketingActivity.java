/*
 * Runs in three steps that share the fields data, youkeList and buystr. getBuyItemOne fills data
 * and the views; onActivityResult rebuilds youkeList from the stored visitor list; the submit
 * button checks the visitor count, builds buystr and calls CheckPayOrder. The loading overlay is
 * shown before each request and hidden in both callbacks of that request. Registration with
 * ActivityCollector and the static mActivity let other screens reach this one. The order of steps
 * matters: submit does nothing until data is loaded, and buystr reflects the visitors chosen at
 * the moment of submit.
 */
package com.example.takeabath.NewActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Activity.OrderPaymentActivity;
import com.example.takeabath.Bean.GetBuyItemOneBean;
import com.example.takeabath.Bean.YoukeInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单 for a ticket (StoreTicketingDetailsActivity's buy button: extras pid, num, type "0" =
 * buy now, cid = coupon). Loads the order with getBuyItemOne, picks the visitors through
 * SelectYouKeActivity when the ticket needs them, checks the balance with checkPayOrder and goes
 * on to OrderPaymentActivity (or NewPaySuccessActivity when the balance already paid it).
 * OrderPaymentActivity finishes this screen through mActivity after a payment; prefs xiantype/type
 * "1" tells it the order is a ticket one.
 */
public class ConfirmOrderTicketingActivity extends AppCompatActivity {
    /**
     * Overwritten by every onCreate, so with two instances open it refers to the later one.
     */
    public static Activity mActivity;
    /**
     * Request code of the visitor picker; onActivityResult acts only on this code together with
     * result 99.
     */
    private static final int SELECT_YOUKE = 3;

    private RelativeLayout rl_fanhui, rl_youke;
    private TextView tv_shopname, tv_title, tv_pricetitle, tv_price, tv_num, tv_coupon, tv_youke, tv_order_price;
    private CustomRoundAngleImageView iv_ticket;
    private Button bt_tj;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;

    /**
     * Taken from prefs and extras as strings and sent to the server unchanged. A missing extra is
     * null, and a missing userid is an empty string.
     */
    private String userid, pid, num, type, cid;
    /**
     * Null until getBuyItemOne succeeds; the submit handler returns early while it is null.
     */
    private GetBuyItemOneBean.DataBean data;
    /**
     * The visitors of this order, rebuilt from scratch on each picker result.
     */
    private List<YoukeInfoBean> youkeList = new ArrayList<>();
    /**
     * Built once per submit and sent both to checkPayOrder and, as pricejson, to
     * OrderPaymentActivity, so both see the same order.
     */
    private String buystr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_ticketing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        mActivity = ConfirmOrderTicketingActivity.this;
        SharedPreferences preferences = getSharedPreferences("logInfo", Activity.MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        num = intent.getStringExtra("num");
        type = intent.getStringExtra("type");
        cid = intent.getStringExtra("cid");
        setView();
        getBuyItemOne();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void setView() {
        rl_fanhui = findViewById(R.id.rl_fanhui);
        tv_shopname = findViewById(R.id.tv_shopname);
        iv_ticket = findViewById(R.id.iv_ticket);
        tv_title = findViewById(R.id.tv_title);
        tv_pricetitle = findViewById(R.id.tv_pricetitle);
        tv_price = findViewById(R.id.tv_price);
        tv_num = findViewById(R.id.tv_num);
        tv_coupon = findViewById(R.id.tv_coupon);
        rl_youke = findViewById(R.id.rl_youke);
        tv_youke = findViewById(R.id.tv_youke);
        tv_order_price = findViewById(R.id.tv_order_price);
        bt_tj = findViewById(R.id.bt_tj);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The overlay is up before the first request, and getBuyItemOne's callbacks hide it on
        // success and on error.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        rl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_youke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uuinfo "1": one visitor; "2": exactly num visitors.
                Intent intent = new Intent(ConfirmOrderTicketingActivity.this, SelectYouKeActivity.class);
                // Passes uuinfo and the server's count rather than the num extra, so the picker
                // works with the quantity the server confirmed.
                intent.putExtra("uuinfo", data.getUuinfo());
                intent.putExtra("num", String.valueOf(data.getNum()));
                startActivityForResult(intent, SELECT_YOUKE);
            }
        });
        bt_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                // The required visitor count: uuinfo "1" needs one, "2" needs data.getNum(), and
                // anything else needs none. For example, with uuinfo "2" and num 3, exactly 3
                // visitors must be chosen; 2 or 4 shows the toast.
                int need = data.getUuinfo().equals("1") ? 1 : data.getUuinfo().equals("2") ? data.getNum() : 0;
                if (youkeList.size() != need) {
                    Toast.makeText(ConfirmOrderTicketingActivity.this, "请选择游客", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes synchronously, so the flag is stored before the payment screen can
                // read it.
                SharedPreferences.Editor editor = getSharedPreferences("xiantype", Activity.MODE_PRIVATE).edit();
                editor.putString("type", "1");
                editor.commit();
                // Fixed at submit time. Visitors picked again afterwards are sent only with the
                // next submit.
                buystr = getBuystr();
                avi.show();
                loading_rl.setVisibility(View.VISIBLE);
                CheckPayOrder();
            }
        });
    }

    private void getBuyItemOne() {
        OkHttpUtils.post()
                .url(ServerApi.getBuyItemOne)
                .addParams("uid", userid)
                .addParams("pid", pid)
                .addParams("num", num)
                .addParams("cid", cid)
                .build().execute(new StringCallback() {
            private String code, msg;

            @Override
            public void onError(Call call, Exception e, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                Toast.makeText(ConfirmOrderTicketingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Parsed separately; if reading code throws, msg is never reached and stays
                    // null.
                    code = new JSONObject(response).getString("code");
                    msg = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(response);
                    // Wraps the reply in brackets as a one-element list so Gson can read it with a
                    // list type; the only element is the whole reply.
                    ArrayList<GetBuyItemOneBean> beans = new Gson().fromJson(String.valueOf(list), new TypeToken<ArrayList<GetBuyItemOneBean>>() {
                    }.getType());
                    data = beans.get(0).getData();
                    tv_shopname.setText(data.getShopname());
                    tv_title.setText(data.getTitle());
                    tv_pricetitle.setText(data.getPricetitle());
                    tv_price.setText("¥" + data.getPrice());
                    tv_num.setText("x" + data.getNum());
                    // Without a coupon title the fallback text shows; otherwise title and amount
                    // are joined, so title X with price 5 gives "X -¥5".
                    tv_coupon.setText(TextUtils.isEmpty(data.getCoupontitle()) ? "暂无可用优惠券" : data.getCoupontitle() + " -¥" + data.getCouponprice());
                    // The total comes from the server as given, not from price times count. This
                    // same text is later passed as price to the payment screen.
                    tv_order_price.setText(data.getAllprice());
                    Picasso.with(ConfirmOrderTicketingActivity.this).load(String.valueOf(data.getShowimg())).fit().into(iv_ticket);
                    // uuinfo "0" hides the visitor row, which matches a required count of 0 in the
                    // submit check.
                    rl_youke.setVisibility(data.getUuinfo().equals("0") ? View.GONE : View.VISIBLE);
                } else {
                    Toast.makeText(ConfirmOrderTicketingActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * SelectYouKeActivity answers 99 after saving the list with its check flags to "USER_INFO";
     * the checked entries are this order's visitors.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as backing out of the picker, keeps the current selection.
        if (requestCode == SELECT_YOUKE && resultCode == 99) {
            // Starts over, so a visitor unchecked in the picker is dropped here too.
            youkeList = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            if (!TextUtils.isEmpty((String) SPUtils.get("USER_INFO", ""))) {
                List<YoukeInfoBean> all = new Gson().fromJson((String) SPUtils.get("USER_INFO", ""), new TypeToken<List<YoukeInfoBean>>() {
                }.getType());
                for (YoukeInfoBean youkeInfoBean : all) {
                    if (youkeInfoBean.isCheck()) {
                        youkeList.add(youkeInfoBean);
                        // Names are joined with 、 between them: A and B become "A、B".
                        names.append(names.length() == 0 ? "" : "、").append(youkeInfoBean.getName());
                    }
                }
            }
            tv_youke.setText(names.length() == 0 ? "请选择游客" : names.toString());
        }
    }

    /**
     * The order in the shape ConfirmTheOrderActivity sends, one shop:
     * [{"cid":"3","int":0,"day":"","txt":"","itemlist":[{"pid":"7","num":"2"}],"youke":[{"name":"…","num":"…"}]}].
     */
    private String getBuystr() {
        JSONArray array = new JSONArray();
        try {
            // The single purchased item, with pid and num exactly as received in the extras.
            JSONObject item = new JSONObject();
            item.put("pid", pid);
            item.put("num", num);
            // One object per chosen visitor; the array stays empty when uuinfo needs none.
            JSONArray youke = new JSONArray();
            for (YoukeInfoBean youkeInfoBean : youkeList) {
                JSONObject one = new JSONObject();
                one.put("name", youkeInfoBean.getName());
                one.put("num", youkeInfoBean.getNum());
                youke.put(one);
            }
            JSONObject order = new JSONObject();
            order.put("cid", cid);
            // Constant values, because this screen has no input for them.
            order.put("int", 0);
            order.put("day", "");
            order.put("txt", "");
            order.put("itemlist", new JSONArray().put(item));
            order.put("youke", youke);
            // The array always holds exactly one order object.
            array.put(order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * As in ConfirmTheOrderActivity: data.state "0" pay without the balance, "1" already paid by
     * the balance, "2" pay the rest with the balance.
     */
    private void CheckPayOrder() {
        // The saved address id from logaddress is sent with this order too; it is empty when none
        // is stored.
        SharedPreferences shareGetAdress = getSharedPreferences("logaddress", Activity.MODE_PRIVATE);
        final String adrid = shareGetAdress.getString("id", "");
        // type is fixed at "4" on this screen, while the intent's type extra goes as car.
        OkHttpUtils.post()
                .url(ServerApi.checkPayOrder)
                .addParams("type", "4")
                .addParams("uid", userid)
                .addParams("buystr", buystr)
                .addParams("car", type)
                .addParams("adrid", adrid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                // Both default to empty, so a parse failure reaches the toast branch instead of
                // calling equals on null.
                String state = "";
                String msg = "";
                try {
                    JSONObject json = new JSONObject(response);
                    msg = json.getString("msg");
                    state = json.getJSONObject("data").getString("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (state.equals("1")) {
                    // finish() follows right away, so no result for request 100 is ever handled
                    // here.
                    Intent intent = new Intent(ConfirmOrderTicketingActivity.this, NewPaySuccessActivity.class);
                    startActivityForResult(intent, 100);
                    finish();
                } else if (state.equals("0") || state.equals("2")) {
                    Intent intent = new Intent(ConfirmOrderTicketingActivity.this, OrderPaymentActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an OrderPaymentActivity already in the task
                    // and removes the screens above it, instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("price", tv_order_price.getText().toString());
                    intent.putExtra("pricejson", buystr);
                    // cmbpay, usergold and userpwd come from the getBuyItemOne reply, which the
                    // submit check ensures is loaded.
                    intent.putExtra("cmbpay", String.valueOf(data.getCmbpay()));
                    // oid is sent empty from this screen; buystr describes the order instead.
                    intent.putExtra("oid", "");
                    // State "2" sends xzbtype "1" and state "0" sends "0".
                    intent.putExtra("xzbtype", state.equals("2") ? "1" : "0");
                    intent.putExtra("car", type);
                    intent.putExtra("adrid", adrid);
                    intent.putExtra("usergold", String.valueOf(data.getUsergold()));
                    intent.putExtra("userpwd", String.valueOf(data.getUserpwd()));
                    // Request code 2 is not handled in onActivityResult, so whatever the payment
                    // screen returns is ignored here.
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(ConfirmOrderTicketingActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
