/*
 * Shows a user's consumption records as a paged list, with registration time and total spend in a
 * header. onCreate builds the views and then fetches page 1. Pull-to-refresh resets the shared
 * page counter to 1, and load-more increments it; both then call the same fetch method. That
 * method posts the page and the user id saved under "userid" in the "logInfo" preferences. Its
 * callback reads the page counter to decide whether to replace the list, append to it, or mark
 * that no more pages exist. Tapping a row opens the detail screen for that row's order number.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Adapter.ConsumeListAdapter;
import com.example.takeabath.Bean.MyConsumeListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MVPConfig;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyConsumeActivity extends AppCompatActivity {

    private RelativeLayout loginFanhui;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AppCompatTextView timeView;
    private AppCompatTextView totalView;

    private ConsumeListAdapter adapter;

    /**
     * One-based page number sent as "p". It is shared by refresh, load-more and the response
     * callback, which reads it after the request returns.
     */
    private int page = 1;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyConsumeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_consume_activity);
        // From API 23 the status bar gets dark icons through the decor view's system UI flags, and
        // setting the flag this way replaces any other flags set there. On older versions, a
        // translucent white colour is stored in MVPConfig.statusDrawable instead.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            View decor = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);
        } else {
            MVPConfig.statusDrawable = Color.parseColor("#33ffffff");
        }

        // initView must run before initData, because the fetch callback uses refreshLayout, the
        // adapter and both header text views.
        initView();
        initData();
    }

    private void initView() {
        loginFanhui = findViewById(R.id.login_fanhui);
        timeView = findViewById(R.id.tv_consume_time);
        totalView = findViewById(R.id.tv_consume_total);

        refreshLayout = findViewById(R.id.srl_consume);
        recyclerView = findViewById(R.id.rv_consume);

        adapter = new ConsumeListAdapter(this);
        // The item is looked up by the clicked position when the tap happens, so it matches the
        // row currently shown.
        adapter.setOnItemClickListener((view, itemView, position) -> {
            ConsumeDetailActivity.actionStart(this, adapter.getItem(position).getOrderno());
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                page++;
                getConsumeData();
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                page = 1;
                getConsumeData();
            }
        });

        loginFanhui.setOnClickListener(v -> finish());
    }

    private void initData() {
        getConsumeData();
    }

    private void getConsumeData() {
        SharedPreferences preferences = getSharedPreferences("logInfo", MODE_PRIVATE);

        // If no id was saved, the default is an empty string, and the request is still sent with
        // an empty uid.
        String userid = preferences.getString("userid", "");
        OkHttpUtils
                .post()
                .url(ServerApi.getMyConsume)
                .addParams("p", String.valueOf(page))//当前页码
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    // A new callback object is created for each request, so these fields start as
                    // null every time.
                    private String codes;
                    private String data;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback doesn't know whether a refresh or a load-more started the
                        // request, so both spinners are finished.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The fields are read one after another. If "code" is missing, getString
                        // throws before data is assigned, so data stays null and the check below
                        // takes the no-data branch.
                        try {
                            //返回状态
                            codes = new JSONObject(response).getString("code");
                            data = new JSONObject(response).getString("data");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only a non-empty "data" that is not the literal "[]" is parsed.
                        // Otherwise any running refresh or load-more spinner is finished without
                        // changing the list.
                        if (!TextUtils.isEmpty(data) && !data.equals("[]")) {
                            // Here data holds a JSON object carrying time, total and list.
                            MyConsumeListBean.DataBean myConsumeListBean = new Gson().fromJson(data, MyConsumeListBean.DataBean.class);

                            timeView.setText("注册时间：" + myConsumeListBean.getTime());
                            totalView.setText("总消费：" + myConsumeListBean.getTotal() + "元");
                            // On page 1, an empty list clears the adapter. Otherwise
                            // resetNoMoreData re-enables load-more after an earlier end-of-data
                            // mark, and the items are replaced.
                            if (page == 1) {
                                if (myConsumeListBean.getList().isEmpty()) {
                                    adapter.clearData();
                                } else {
                                    refreshLayout.resetNoMoreData();
                                    adapter.setData(myConsumeListBean.getList());
                                }
                                refreshLayout.finishRefresh();
                            } else {
                                // On later pages an empty list marks the end. For example, if page
                                // 3 returns an empty list, setNoMoreData(true) stops further
                                // load-more and page stays at 3 until a refresh.
                                refreshLayout.finishLoadMore();
                                if (myConsumeListBean.getList().isEmpty()) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    adapter.addData(myConsumeListBean.getList());
                                }
                            }

                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

}
