/*
 * Shows the user's withdrawal records as a paged list filtered by three tabs, with last week's and
 * last month's totals in the tab labels. GetCashLog posts the user id, the tab's type (0, 1 or 2)
 * and the page number, appends the returned records to GetCashLogBeanList, then refreshes
 * listeners, labels and the list. The adapter reads that field directly, so replacing it on a tab
 * switch also changes what the list shows. Loading more increments page, and switching tabs resets
 * page to 1 and starts a new list.
 */
package com.example.takeabath.Activity;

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

import com.example.takeabath.Bean.GetCashLogBean;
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

public class DetailsOfWithdrawalActivity extends AppCompatActivity {

    /**
     * Tabs in the order all, last week, last month; each has a row, a label and an underline view,
     * and the selected tab gets a red label and a visible underline.
     */
    private RelativeLayout rl_tx_qb,rl_tx_sz,rl_tx_sy;
    private MyTextView tv_tx_qb,tv_tx_sz,tv_tx_sy;
    private View view_tx_qb,view_tx_sz,view_tx_sy;
    private SmartRefreshLayout with_RefreshLayout;
    private ListView with_listview;
    private With_Adapter with_adapter;
    private RelativeLayout with_fanhui;
    /**
     * weekmoney and monthmoney are the totals from the latest parsed response, written into the
     * last-week and last-month tab labels.
     */
    private String userid, weekmoney, monthmoney;
    /**
     * Shown in place of the refresh layout when the current list is empty.
     */
    private LinearLayout gwc_null;
    /**
     * Filter sent as type: 0 for the all tab, 1 and 2 for the other two.
     */
    private int type = 0;
    /**
     * Page number sent as p, starting at 1; a page 1 response installs a fresh adapter, later
     * pages only notify it.
     */
    private int page = 1;

    /**
     * Rows for the current tab; it is replaced with a new list on every tab switch, which
     * GetCashLog uses to tell stale responses apart.
     */
    private ArrayList<GetCashLogBean> GetCashLogBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_of_withdrawal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        //把activity加入栈管理
        ActivityCollector.addActivity(DetailsOfWithdrawalActivity.this);
        SharedPreferences sp = getSharedPreferences("logInfo",MODE_PRIVATE);
        userid = sp.getString("userid","");

        setView();
        // initView runs only after the request completes, so the tabs, back button and load-more
        // have no listeners until the first request finishes.
        GetCashLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //把activity移出栈管理
        ActivityCollector.removeActivity(DetailsOfWithdrawalActivity.this);
    }

    /**
     * Fetches one page and appends it to GetCashLogBeanList. A failed request attaches the
     * listeners and shows a short message, and a parse error skips only the append; the UI refresh
     * still runs.
     */
    private void GetCashLog() {
        // Captures the list in use when the request starts; a tab switch before the response
        // replaces the field, so the check in onResponse drops results meant for the old tab.
        final ArrayList<GetCashLogBean> target = GetCashLogBeanList;
        // On a fresh first page the adapter already sees the replaced, empty list, so the old rows
        // disappear before the new ones arrive.
        if (page == 1 && with_adapter != null) with_adapter.notifyDataSetChanged();
        OkHttpUtils.post()
                .url(ServerApi.getCashLog)
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        initView();
                        Toast.makeText(DetailsOfWithdrawalActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        // Example: page 2 of the all tab is loading when the user taps last week;
                        // the field now holds a new list, so target differs and this response is
                        // discarded.
                        if (target != GetCashLogBeanList) return;
                        try {
                            JSONObject jsonObject1 = new JSONObject(json);
                            JSONObject jsonObject = jsonObject1.getJSONObject("data");
                            weekmoney = jsonObject.optString("weekmoney");
                            monthmoney = jsonObject.optString("monthmoney");

                            // Gson parses the list array into beans, and each is copied keeping
                            // only its time, id and price.
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            Gson gson = new Gson();
                            ArrayList<GetCashLogBean> list = gson.fromJson(String.valueOf(jsonArray), new TypeToken<ArrayList<GetCashLogBean>>() {}.getType());
                            for(int i = 0; i<list.size(); i++ ){
                                GetCashLogBean g = list.get(i);
                                GetCashLogBeanList.add(new GetCashLogBean(g.getCashtime(), g.getId(), g.getPrice()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on each response so the tab labels pick up the new totals; it also
                        // reattaches the same listeners.
                        initView();
                        // A tab with no rows shows the empty view; a later page that adds nothing
                        // leaves the existing rows as they are.
                        if(GetCashLogBeanList.size() == 0){
                            gwc_null.setVisibility(View.VISIBLE);
                            with_RefreshLayout.setVisibility(View.GONE);
                        }else{
                            gwc_null.setVisibility(View.GONE);
                            with_RefreshLayout.setVisibility(View.VISIBLE);
                            if (page ==1){
                                // Page 1 installs a new adapter, while later pages only notify the
                                // existing one of the appended rows.
                                with_adapter = new With_Adapter();
                                with_listview.setAdapter(with_adapter);
                            }else{
                                with_adapter.notifyDataSetChanged();
                            }
                        }
                    }
        });
    }

    /**
     * Attaches the back, load-more and tab listeners and writes the current totals into the tab
     * labels.
     */
    private void initView() {
        with_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh is off; only load-more at the bottom triggers further requests.
        with_RefreshLayout.setEnableRefresh(false);
        with_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Ends the loading animation after 200 ms without waiting for the request, then
                // asks for the next page of the same tab.
                with_RefreshLayout.finishLoadMore(200);
                page++;
                GetCashLog();

            }
        });

        tv_tx_sz.setText("上周("+weekmoney+")");
        tv_tx_sy.setText("上月("+monthmoney+")");
        rl_tx_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab resets to page 1 with a new empty list before fetching, so rows from
                // different tabs never mix.
                type = 0;
                page = 1;
                GetCashLogBeanList = new ArrayList<>();
                GetCashLog();
                tv_tx_qb.setTextColor(Color.parseColor("#F53A38"));
                tv_tx_sz.setTextColor(Color.parseColor("#000000"));
                tv_tx_sy.setTextColor(Color.parseColor("#000000"));
                view_tx_qb.setVisibility(View.VISIBLE);
                view_tx_sz.setVisibility(View.GONE);
                view_tx_sy.setVisibility(View.GONE);
            }
        });
        rl_tx_sz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                GetCashLogBeanList = new ArrayList<>();
                GetCashLog();
                tv_tx_qb.setTextColor(Color.parseColor("#000000"));
                tv_tx_sz.setTextColor(Color.parseColor("#F53A38"));
                tv_tx_sy.setTextColor(Color.parseColor("#000000"));
                view_tx_qb.setVisibility(View.GONE);
                view_tx_sz.setVisibility(View.VISIBLE);
                view_tx_sy.setVisibility(View.GONE);
            }
        });
        rl_tx_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                page = 1;
                GetCashLogBeanList = new ArrayList<>();
                GetCashLog();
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
     * Binds each row by position straight from the current GetCashLogBeanList, so a replaced field
     * is picked up at the next redraw.
     */
    private class With_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GetCashLogBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reassigned on every getView call before use, so it only holds the holder of the row
         * being bound.
         */
        ViewHolder viewHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag instead of searching for the text
            // views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(DetailsOfWithdrawalActivity.this).inflate(R.layout.item_with_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_lv_time = (MyTextView) convertView.findViewById(R.id.tv_lv_time);
                viewHolder.tv_lv_price = (MyTextView) convertView.findViewById(R.id.tv_lv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_lv_time.setText(String.valueOf(GetCashLogBeanList.get(position).getCashtime()));
            viewHolder.tv_lv_price.setText(String.valueOf(GetCashLogBeanList.get(position).getPrice()));

            return convertView;
        }

        private class ViewHolder {
            public MyTextView tv_lv_time, tv_lv_price;
        }
    }

    /**
     * Finds all the views and starts with the all tab highlighted, matching the initial type 0.
     */
    private void setView() {
        rl_tx_qb = (RelativeLayout) findViewById(R.id.rl_tx_qb);
        rl_tx_sz = (RelativeLayout) findViewById(R.id.rl_tx_sz);
        rl_tx_sy = (RelativeLayout) findViewById(R.id.rl_tx_sy);
        tv_tx_qb = (MyTextView) findViewById(R.id.tv_tx_qb);
        tv_tx_sz = (MyTextView) findViewById(R.id.tv_tx_sz);
        tv_tx_sy = (MyTextView) findViewById(R.id.tv_tx_sy);
        view_tx_qb = (View) findViewById(R.id.view_tx_qb);
        view_tx_sz = (View) findViewById(R.id.view_tx_sz);
        view_tx_sy = (View) findViewById(R.id.view_tx_sy);
        with_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.with_RefreshLayout);
        with_listview = (ListView) findViewById(R.id.with_listview);
        with_fanhui = (RelativeLayout) findViewById(R.id.with_fanhui);
        gwc_null = (LinearLayout)findViewById(R.id.gwc_null);

        tv_tx_qb.setTextColor(Color.parseColor("#F53A38"));
        tv_tx_sz.setTextColor(Color.parseColor("#000000"));
        tv_tx_sy.setTextColor(Color.parseColor("#000000"));
        view_tx_qb.setVisibility(View.VISIBLE);
        view_tx_sz.setVisibility(View.GONE);
        view_tx_sy.setVisibility(View.GONE);
    }
}
