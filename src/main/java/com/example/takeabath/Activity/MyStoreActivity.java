/*
 * Loads the merchant's shop record for the logged-in user, shows its name, logo and withdrawable
 * balance, and sends the merchant to one of six screens on tap. onCreate reads the user id from
 * the "logInfo" preferences, then binds the views before wiring the taps. onStart asks the server
 * again each time the screen comes to the front. The parsed reply is kept in info, which the
 * withdrawal entry reads, so that entry does nothing until a successful reply has arrived. Every
 * entry goes through open(), which reuses a screen instance already in the task instead of
 * stacking a new one.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.GetShopuserInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 商家后台: the merchant's shop with its withdrawable balance (getShopuserInfo), and the entries to
 * the merchant screens: products, orders, write-offs, cashback, withdrawal and its record.
 */
public class MyStoreActivity extends AppCompatActivity {

    private RelativeLayout store_fanhui;
    private ImageView iv_store_logo;
    private MyTextView tv_store_name;
    private MyTextView tv_store_money;
    /**
     * Entry rows, one per merchant screen; each gets its tap handler in initView.
     */
    private RelativeLayout rl_store_sp, rl_store_dd, rl_store_hx, rl_store_fx, rl_store_tx, rl_store_txmx;
    /**
     * Logged-in user id, sent as uid. It is the empty string when the preferences hold none, and
     * the request still goes out with that empty uid.
     */
    private String userid;
    /**
     * Set from the last reply; null until the first one arrives.
     */
    private GetShopuserInfoBean.DataBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // setView must run before initView. initView attaches listeners to the fields that setView
        // fills, so swapping the two calls would throw a NullPointerException on the first
        // listener.
        setView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Reloaded on every return, so the balance and the pending state follow a withdrawal made in
     * ApplicationForCashWithdrawalActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GetShopuserInfo();
    }

    private void GetShopuserInfo() {
        OkHttpUtils.post()
                .url(ServerApi.getShopuserInfo)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    // On a network failure nothing changes: the views keep their last values and
                    // info keeps its previous value, which is null if no reply has arrived yet.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that arrives after the screen has closed is not shown.
                        if (isDestroyed()) {
                            return;
                        }
                        GetShopuserInfoBean bean = new Gson().fromJson(response, GetShopuserInfoBean.class);
                        // Success means code 1 with a data object. Any other reply, including code
                        // 1 with no data, leaves info and the views as they were and toasts the
                        // server's msg.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            info = bean.getData();
                            tv_store_name.setText(info.getShopname());
                            // The balance is appended as received, so a money of 12.5 reads
                            // 可提现金额：¥12.5, with no padding to two decimals.
                            tv_store_money.setText("可提现金额：¥" + info.getMoney());
                            // Glide is bound to this activity, so the image load follows the
                            // screen's lifecycle and is dropped once the screen is destroyed.
                            Glide.with(MyStoreActivity.this).load(info.getLogo()).into(iv_store_logo);
                        } else {
                            Toast.makeText(MyStoreActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {
        store_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //我的商品
        rl_store_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MyStoreActivity.this, MyProductsActivity.class));
            }
        });
        //订单管理
        rl_store_dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MyStoreActivity.this, MyMerchantOrderActivity.class));
            }
        });
        //核销明细
        rl_store_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MyStoreActivity.this, WriteOffDetailsActivity.class));
            }
        });
        //返现明细
        rl_store_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MyStoreActivity.this, CashbackDetailsActivity.class));
            }
        });
        //申请提现: needs the balance and the pending flag of the reply.
        rl_store_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful reply there is no balance to pass, so the tap does
                // nothing.
                if (info == null) {
                    return;
                }
                Intent intent = new Intent(MyStoreActivity.this, ApplicationForCashWithdrawalActivity.class);
                // Both values come from the latest reply, which onStart refreshes each time this
                // screen returns to the front.
                intent.putExtra("money", info.getMoney());
                intent.putExtra("Apply", info.getApply());
                open(intent);
            }
        });
        //提现明细
        rl_store_txmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MyStoreActivity.this, DetailsOfWithdrawalActivity.class));
            }
        });
    }

    private void open(Intent intent) {
        // With CLEAR_TOP plus SINGLE_TOP, if the target screen is already in the task, the screens
        // above it are closed and that instance receives the new intent instead of a second copy
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every entry uses request code 100, so a returned result does not tell which screen sent
        // it.
        startActivityForResult(intent, 100);
    }

    private void setView() {
        // Each cast must match the view type declared in activity_my_store; a mismatch fails with
        // a ClassCastException when the screen opens.
        store_fanhui = (RelativeLayout) findViewById(R.id.store_fanhui);
        iv_store_logo = (ImageView) findViewById(R.id.iv_store_logo);
        tv_store_name = (MyTextView) findViewById(R.id.tv_store_name);
        tv_store_money = (MyTextView) findViewById(R.id.tv_store_money);
        rl_store_sp = (RelativeLayout) findViewById(R.id.rl_store_sp);
        rl_store_dd = (RelativeLayout) findViewById(R.id.rl_store_dd);
        rl_store_hx = (RelativeLayout) findViewById(R.id.rl_store_hx);
        rl_store_fx = (RelativeLayout) findViewById(R.id.rl_store_fx);
        rl_store_tx = (RelativeLayout) findViewById(R.id.rl_store_tx);
        rl_store_txmx = (RelativeLayout) findViewById(R.id.rl_store_txmx);
    }
}
