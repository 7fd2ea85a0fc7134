/*
 * Shows one consumption order. actionStart puts the order number into the Intent, and onCreate
 * reads it back. initView then binds the views, attaches the adapter and writes the number header.
 * Finally getConsumeDetail posts the stored user id and that number. The reply's "data" object
 * fills the time and amount texts, and its "bargain" array is parsed with Gson into the adapter's
 * list. Each opening of the screen makes exactly one request.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Adapter.ConsumeDetailAdapter;
import com.example.takeabath.Bean.MyConsumeDetailBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MVPConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One consumption record of MyConsumeActivity: the order's number, time and amount, and the items
 * it bought (getMyConsumeDetail, "data" with the item list "bargain").
 */
public class ConsumeDetailActivity extends AppCompatActivity {

    private static final String EXTRA_ORDERNO = "orderno";

    private RelativeLayout loginFanhui;
    private AppCompatTextView ordernoView;
    private AppCompatTextView timeView;
    private AppCompatTextView priceView;
    private RecyclerView recyclerView;

    private ConsumeDetailAdapter adapter;

    private String orderno;

    /**
     * The only place that sets the extra, so starting the screen any other way leaves orderno
     * null.
     */
    public static void actionStart(Context context, String orderno) {
        Intent intent = new Intent(context, ConsumeDetailActivity.class);
        intent.putExtra(EXTRA_ORDERNO, orderno);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consume_detail_activity);
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Below API 23 there is no light status bar flag, so the static
            // MVPConfig.statusDrawable is set instead, a value every reader of that field sees.
            MVPConfig.statusDrawable = Color.parseColor("#33ffffff");
        }
        // Read before initView, which writes it into the header.
        orderno = getIntent().getStringExtra(EXTRA_ORDERNO);

        initView();
        // Runs after initView so the callback finds the views and the adapter already set.
        getConsumeDetail();
    }

    private void initView() {
        loginFanhui = findViewById(R.id.login_fanhui);
        ordernoView = findViewById(R.id.tv_consume_orderno);
        timeView = findViewById(R.id.tv_consume_detail_time);
        priceView = findViewById(R.id.tv_consume_detail_price);
        recyclerView = findViewById(R.id.rv_consume_detail);

        adapter = new ConsumeDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        ordernoView.setText("订单号：" + orderno);
        loginFanhui.setOnClickListener(v -> finish());
    }

    private void getConsumeDetail() {
        SharedPreferences preferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Without a login the empty default is sent as the uid.
        String userid = preferences.getString("userid", "");
        OkHttpUtils
                .post()
                .url(ServerApi.getMyConsumeDetail)
                .addParams("uid", userid)
                .addParams("orderno", orderno)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, and the time, amount and list keep whatever
                    // the layout shows.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // getJSONObject throws when "data" is missing or not an object, which
                            // jumps to the catch before any view changes.
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            timeView.setText("消费时间：" + data.optString("time"));
                            // optString gives an empty string for a missing key, so the amount
                            // reads 消费金额：元 instead of failing.
                            priceView.setText("消费金额：" + data.optString("price") + "元");
                            // getJSONArray throws when "bargain" is missing, after the time and
                            // amount are already shown. The array is turned back into text so Gson
                            // can map each entry to a BargainDTO.
                            ArrayList<MyConsumeDetailBean.DataBean.BargainDTO> items = new Gson().fromJson(
                                    data.getJSONArray("bargain").toString(),
                                    new TypeToken<ArrayList<MyConsumeDetailBean.DataBean.BargainDTO>>() {}.getType());
                            adapter.setData(items);
                        } catch (JSONException e) {
                            // A reply without an object "data" or a "bargain" list shows nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
