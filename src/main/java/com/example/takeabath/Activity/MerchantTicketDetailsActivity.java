/*
 * Shows a merchant's paged list of coupon records, fetched from one server endpoint and filtered
 * by an all, last-week or last-month tab. onCreate reads the user id from preferences and the pid,
 * type, suid and bid extras, binds the views, then requests page 1. Each reply appends to a shared
 * list that the inner adapter reads directly. Every reply, success or failure, runs initView,
 * which attaches the back, load-more and tab listeners and writes the week and month counts into
 * the tab labels. Switching tabs resets the page to 1 and swaps in a fresh list, and each callback
 * compares its captured list with the field to drop replies meant for an older tab.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetConfirmListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家版票券明细
 */
public class MerchantTicketDetailsActivity extends AppCompatActivity {
    private RelativeLayout rl_tx_qb, rl_tx_sz, rl_tx_sy, write_fanhui;      // 0=全部; 1=上周; 2=上月 标题栏
    private MyTextView tv_tx_qb, tv_tx_sz, tv_tx_sy;                        // 0=全部; 1=上周; 2=上月 标题栏
    private View view_tx_qb, view_tx_sz, view_tx_sy;                        // 0=全部; 1=上周; 2=上月 背景
    private SmartRefreshLayout with_RefreshLayout;                          // 刷新
    private ListView with_listview;                                         // ListView
    private With_Adapter with_adapter;                                      // Adapter
    private LinearLayout gwc_null;
    /**
     * type1 picks the request form and the row layout: "0" sends pid as bid, any other value sends
     * bid and suid, and "1" shows the separate code field. weekmoney and monthmoney hold the
     * latest reply's weekcount and monthcount strings for the tab labels.
     */
    private String type1, userid, suid, bid, pid,weekmoney,monthmoney;
    /**
     * type is the selected tab (0 all, 1 last week, 2 last month), sent as the "type" parameter.
     * page is the 1-based page sent as "p"; load-more raises it and a tab click resets it to 1.
     */
    private int type = 0, page = 1;
    /**
     * Backing list for the adapter, which reads this field on every call. A tab click assigns a
     * new list instead of clearing this one, and that change of identity is what marks older
     * in-flight replies as stale.
     */
    private ArrayList<GetConfirmListBean> GetConfirmListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_ticket_details);
        // Locks the screen to portrait; on API 23 and later the light status bar flag turns the
        // status bar icons dark for a light background.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registers with ActivityCollector here and unregisters in onDestroy, so the two calls
        // must stay paired.
        ActivityCollector.addActivity(this);
        SharedPreferences sharedPreferences1 = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sharedPreferences1.getString("userid", "");
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        // type1 must be set before GetConfirmList runs, because it chooses which request branch is
        // sent.
        type1 = intent.getStringExtra("type");      // 1=跳转的票券明细;其他是跳转的核销记录
        suid = intent.getStringExtra("suid");
        bid = intent.getStringExtra("bid");
        // setView must run first, since the request callbacks and initView use the views it looks
        // up.
        setView();
        GetConfirmList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 定义控件
     */
    private void setView() {
        rl_tx_qb = findViewById(R.id.rl_tx_qb);
        rl_tx_sz = findViewById(R.id.rl_tx_sz);
        rl_tx_sy = findViewById(R.id.rl_tx_sy);
        tv_tx_qb = findViewById(R.id.tv_tx_qb);
        tv_tx_sz = findViewById(R.id.tv_tx_sz);
        tv_tx_sy = findViewById(R.id.tv_tx_sy);
        view_tx_qb = findViewById(R.id.view_tx_qb);
        view_tx_sz = findViewById(R.id.view_tx_sz);
        view_tx_sy = findViewById(R.id.view_tx_sy);
        with_RefreshLayout = findViewById(R.id.with_RefreshLayout);
        with_listview = findViewById(R.id.with_listview);
        write_fanhui = findViewById(R.id.write_fanhui);
        gwc_null = findViewById(R.id.gwc_null);
        // The starting state highlights the all tab, which matches type = 0, the filter of the
        // first request.
        tv_tx_qb.setTextColor(Color.parseColor("#F53A38"));
        tv_tx_sz.setTextColor(Color.parseColor("#000000"));
        tv_tx_sy.setTextColor(Color.parseColor("#000000"));
        view_tx_qb.setVisibility(View.VISIBLE);
        view_tx_sz.setVisibility(View.GONE);
        view_tx_sy.setVisibility(View.GONE);
    }

    /**
     * 获取消费券明细列表
     */
    private void GetConfirmList() {
        // Captures the list this request appends into. If a tab click replaces the field before
        // the reply arrives, the callbacks see a different list and return without touching the
        // screen.
        final ArrayList<GetConfirmListBean> requestList = GetConfirmListBeanList;
        // On a tab switch the field already holds an empty list, so notifying the existing adapter
        // clears the old rows at once instead of waiting for the reply. On the very first load
        // there is no adapter yet.
        if (page == 1 && with_adapter != null) with_adapter.notifyDataSetChanged();
        // "0" sends showtype 0 with pid as bid; any other value takes the else branch with
        // showtype 1, bid and suid.
        if (type1.equals("0")) {
            OkHttpUtils.post()
                    .url(ServerApi.getConfirmList)
                    .addParams("uid", userid)
                    .addParams("showtype", "0")
                    .addParams("type", String.valueOf(type))
                    .addParams("p", String.valueOf(page))
                    .addParams("bid", pid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (requestList != GetConfirmListBeanList) {
                                return;
                            }
                            // Undoes the increment made by load-more so the next attempt asks for
                            // the same page again. For example, a failed page 3 sets page back to
                            // 2, and the next load-more requests 3 again. Page 1 is never lowered.
                            if (page > 1) {
                                page = page - 1;
                            }
                            // Runs even on failure, so the listeners are still attached when the
                            // first request fails.
                            initView();
                            // The empty view replaces the list only when nothing has loaded; after
                            // a failed later page the rows already loaded stay visible.
                            if (GetConfirmListBeanList.size() == 0) {
                                gwc_null.setVisibility(View.VISIBLE);
                                with_RefreshLayout.setVisibility(View.GONE);
                            }
                            Toast.makeText(MerchantTicketDetailsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Same staleness check as in onError: a reply for a list that has
                            // since been replaced is ignored.
                            if (requestList != GetConfirmListBeanList) {
                                return;
                            }
                            String listString = "";
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // optString yields an empty string for a missing key, while
                                // getJSONObject and getJSONArray throw JSONException, which is
                                // caught below and leaves the list unchanged.
                                weekmoney = dataObject.optString("weekcount");
                                monthmoney = dataObject.optString("monthcount");
                                JSONArray listArray = dataObject.getJSONArray("list");
                                listString = String.valueOf(listArray);
                                // Gson parses the list array into beans. Each is rebuilt from only
                                // id, name, tcode and utime and appended, so earlier pages are
                                // kept.
                                ArrayList<GetConfirmListBean> List = new Gson().fromJson(listString, new TypeToken<ArrayList<GetConfirmListBean>>() {
                                }.getType());
                                for (int i = 0; i < List.size(); i++) {
                                    GetConfirmListBean GetConfirmListBean = List.get(i);
                                    GetConfirmListBeanList.add(new GetConfirmListBean(GetConfirmListBean.getId(), GetConfirmListBean.getName(), GetConfirmListBean.getTcode(), GetConfirmListBean.getUtime()));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged; execution continues to
                                // initView and shows the list as it stands.
                                e.printStackTrace();
                            }
                            initView();
                            if (GetConfirmListBeanList.size() == 0) {
                                gwc_null.setVisibility(View.VISIBLE);
                                with_RefreshLayout.setVisibility(View.GONE);
                            } else {
                                gwc_null.setVisibility(View.GONE);
                                with_RefreshLayout.setVisibility(View.VISIBLE);
                                // Page 1 gets a new adapter bound to the list view; later pages
                                // only notify the existing adapter that rows were appended.
                                if (page == 1) {
                                    with_adapter = new With_Adapter();
                                    with_listview.setAdapter(with_adapter);
                                } else {
                                    with_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        } else {
            // Same request and handling as the branch above, differing only in showtype 1, bid
            // taken from the bid extra, and the added suid parameter.
            OkHttpUtils.post()
                    .url(ServerApi.getConfirmList)
                    .addParams("uid", userid)
                    .addParams("showtype", "1")
                    .addParams("type", String.valueOf(type))
                    .addParams("p", String.valueOf(page))
                    .addParams("bid", bid)
                    .addParams("suid", suid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (requestList != GetConfirmListBeanList) {
                                return;
                            }
                            // Same page rollback as in the first branch, so a retry of load-more
                            // refetches the failed page.
                            if (page > 1) {
                                page = page - 1;
                            }
                            initView();
                            if (GetConfirmListBeanList.size() == 0) {
                                gwc_null.setVisibility(View.VISIBLE);
                                with_RefreshLayout.setVisibility(View.GONE);
                            }
                            Toast.makeText(MerchantTicketDetailsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (requestList != GetConfirmListBeanList) {
                                return;
                            }
                            String listString = "";
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                weekmoney = dataObject.optString("weekcount");
                                monthmoney = dataObject.optString("monthcount");
                                JSONArray listArray = dataObject.getJSONArray("list");
                                listString = String.valueOf(listArray);
                                ArrayList<GetConfirmListBean> List = new Gson().fromJson(listString, new TypeToken<ArrayList<GetConfirmListBean>>() {
                                }.getType());
                                for (int i = 0; i < List.size(); i++) {
                                    GetConfirmListBean GetConfirmListBean = List.get(i);
                                    GetConfirmListBeanList.add(new GetConfirmListBean(GetConfirmListBean.getId(), GetConfirmListBean.getName(), GetConfirmListBean.getTcode(), GetConfirmListBean.getUtime()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            initView();
                            if (GetConfirmListBeanList.size() == 0) {
                                gwc_null.setVisibility(View.VISIBLE);
                                with_RefreshLayout.setVisibility(View.GONE);
                            } else {
                                gwc_null.setVisibility(View.GONE);
                                with_RefreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    with_adapter = new With_Adapter();
                                    with_listview.setAdapter(with_adapter);
                                } else {
                                    with_adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
        }
    }

    /**
     * 点击操作区
     */
    private void initView() {
        // initView runs after every reply, so these listeners are registered again each time,
        // replacing the previous ones. None exist until the first reply arrives.
        write_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh is disabled; the layout is used only to load further pages at the
        // bottom.
        with_RefreshLayout.setEnableRefresh(false);
        with_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator after a 200 ms delay without waiting for the
                // request; the reply itself appends rows and notifies the adapter.
                with_RefreshLayout.finishLoadMore(200);
                // Advances the page before the request; onError rolls it back if the request
                // fails.
                page = page + 1;
                GetConfirmList();
            }
        });
        // The labels show the counts from the latest reply; for example, a weekcount of "5" gives
        // 上周(5).
        tv_tx_sz.setText("上周("+weekmoney+")" );
        tv_tx_sy.setText("上月("+monthmoney+")" );
        /**
         * 0=全部;
         */
        rl_tx_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets type, page and the list before calling GetConfirmList, so the request
                // carries the new filter and page 1 and older replies are dropped. The highlight
                // below is updated while the request is in flight.
                type = 0;
                page = 1;
                GetConfirmListBeanList = new ArrayList<>();
                GetConfirmList();       // 获取消费券明细列表
                tv_tx_qb.setTextColor(Color.parseColor("#F53A38"));
                tv_tx_sz.setTextColor(Color.parseColor("#000000"));
                tv_tx_sy.setTextColor(Color.parseColor("#000000"));
                view_tx_qb.setVisibility(View.VISIBLE);
                view_tx_sz.setVisibility(View.GONE);
                view_tx_sy.setVisibility(View.GONE);
            }
        });
        /**
         * 1=上周;
         */
        rl_tx_sz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the all tab, with type 1 sent to the server.
                type = 1;
                page = 1;
                GetConfirmListBeanList = new ArrayList<>();
                GetConfirmList();       // 获取消费券明细列表
                tv_tx_qb.setTextColor(Color.parseColor("#000000"));
                tv_tx_sz.setTextColor(Color.parseColor("#F53A38"));
                tv_tx_sy.setTextColor(Color.parseColor("#000000"));
                view_tx_qb.setVisibility(View.GONE);
                view_tx_sz.setVisibility(View.VISIBLE);
                view_tx_sy.setVisibility(View.GONE);
            }
        });
        /**
         * 2=上月;
         */
        rl_tx_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the all tab, with type 2 sent to the server.
                type = 2;
                page = 1;
                GetConfirmListBeanList = new ArrayList<>();
                GetConfirmList();       // 获取消费券明细列表
                tv_tx_qb.setTextColor(Color.parseColor("#000000"));
                tv_tx_sz.setTextColor(Color.parseColor("#000000"));
                tv_tx_sy.setTextColor(Color.parseColor("#F53A38"));
                view_tx_qb.setVisibility(View.GONE);
                view_tx_sz.setVisibility(View.GONE);
                view_tx_sy.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 列表加载
     */
    private class With_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts the current field, so a replaced list is picked up on the next notify without
            // rebinding the adapter.
            return GetConfirmListBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row inflates item_hx_mx and stores its four text views in the tag; a recycled
            // row reads them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MerchantTicketDetailsActivity.this).inflate(R.layout.item_hx_mx, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_hx_type = (MyTextView) convertView.findViewById(R.id.tv_hx_type);     //                 产品信息
                viewHolder.tv_hx_bh = (MyTextView) convertView.findViewById(R.id.tv_hx_bh);         //              消费券编号
                viewHolder.tv_hx_time = (MyTextView) convertView.findViewById(R.id.tv_hx_time);     //           核销时间
                viewHolder.tv_hx_my_bh = (MyTextView) convertView.findViewById(R.id.tv_hx_my_bh);   //      消费券编号（票券明细）
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // With type1 "1", only the code in tv_hx_my_bh is shown and the name and code fields
            // are hidden. Other values show name and code and hide tv_hx_my_bh. type1 is fixed for
            // the activity, so recycled rows keep the same visibility.
            if (type1.equals("1")) {    // 票券明细
                viewHolder.tv_hx_my_bh.setText(String.valueOf(GetConfirmListBeanList.get(position).getTcode()));
                viewHolder.tv_hx_type.setVisibility(View.GONE);
                viewHolder.tv_hx_bh.setVisibility(View.GONE);
            } else {
                viewHolder.tv_hx_type.setVisibility(View.VISIBLE);
                viewHolder.tv_hx_bh.setVisibility(View.VISIBLE);
                viewHolder.tv_hx_my_bh.setVisibility(View.GONE);
            }
            // 定义控件的值
            viewHolder.tv_hx_type.setText(String.valueOf(GetConfirmListBeanList.get(position).getName()));
            // Name and code are filled even when hidden in the "1" mode; the time field is shown
            // in both modes.
            viewHolder.tv_hx_bh.setText(String.valueOf(GetConfirmListBeanList.get(position).getTcode()));
            viewHolder.tv_hx_time.setText(String.valueOf(GetConfirmListBeanList.get(position).getUtime()));
            return convertView;
        }

        /**
         * Holds a row's text views so getView avoids calling findViewById again on recycled rows.
         */
        private class ViewHolder {
            public MyTextView tv_hx_type;       /* 产品信息 */
            public MyTextView tv_hx_bh;         /* 消费券编号 */
            public MyTextView tv_hx_time;       /* 核销时间 */
            public MyTextView tv_hx_my_bh;      /* 消费券编号（票券明细） */
        }
    }
}
