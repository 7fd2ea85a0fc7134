/*
 * Shows a paged list of the logged-in user's cashback records, fetched from the server by a POST
 * that sends the user id, a period type, a page number and a search title. onCreate reads the user
 * id from the "logInfo" preferences and binds the views. onStart and each of the three period tabs
 * reset the page to 1, replace the shared record list and request again, while load-more raises
 * the page and appends. The response handler adds parsed records to GetMarketLogBeanList and
 * writes the last-week and last-month totals into the tab labels. It then shows either the
 * empty-state layout or the list, whose CashAdapter reads that same list field on every call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetMarketLogBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashbackDetailsActivity extends AppCompatActivity {

    private RelativeLayout Cash_fanhui;//返回
    private ImageView Cash_ss;//搜索

    private SmartRefreshLayout Cash_RefreshLayout;//刷新
    private ListView Cash_listview;//列表
    private CashAdapter Cash_adapter;
    private LinearLayout Cash_null;//无数据样式

    private RelativeLayout rl_Cash_qb,rl_Cash_sz,rl_Cash_sy;//全部 上周 上月
    private MyTextView tv_Cash_qb,tv_Cash_sz,tv_Cash_sy;//全部 上周 上月
    private View View_Cash_qb,View_Cash_sz,View_Cash_sy;

    private String userid;
    /**
     * Sent as the "type" request parameter; only the three tab listeners change it, and it
     * survives onStart, so a reload keeps the chosen tab.
     */
    private int type = 0;//0全部 1上周 2上月
    /**
     * Page 1 makes the response handler build and attach a new adapter; higher pages only notify
     * the existing one.
     */
    private int page = 1;
    /**
     * Written by the request callback and read by CashAdapter. Resets assign a new list instead of
     * clearing this one, and the adapter picks up the replacement because it reads the field on
     * each call.
     */
    private ArrayList<GetMarketLogBean> GetMarketLogBeanList = new ArrayList<>();//数据
    /**
     * Taken from the "title" intent extra in onStart and turned into an empty string when the
     * extra is absent.
     */
    private String title;//搜索
    /**
     * Filled from each parsed response and shown inside the last-week and last-month tab labels.
     */
    private String weekmoney,monthmoney;//返现
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏，禁止横屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只有在Android 6.0及以上版本才执行此代码
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色文字图标
        }
        ActivityCollector.addActivity(this);//加入Activity栈
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", 0);
        userid = sharedPreferences.getString("userid", "");//用户名id

        // setView must run first, because initView attaches listeners to the views that setView
        // looks up.
        setView();
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the first show and on every return to this screen, so the list is always
        // reloaded from page 1 with the current type and the intent's title.
        title = getIntent().getStringExtra("title");
        if (title == null){
            title = "";
        }
        page = 1;
        // The adapter is notified after the swap so the old rows disappear while the new request
        // is in flight.
        GetMarketLogBeanList = new ArrayList<>();
        if (Cash_adapter != null){
            Cash_adapter.notifyDataSetChanged();
        }
        GetMarketLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);//移除Activity栈
    }
    //请求数据
    private void GetMarketLog() {
        // The response is read as data.weekmoney, data.monthmoney and the data.list array. Rows
        // from each page are appended, so page 2 rows follow page 1 rows.
        OkHttpUtils.post()
                .url(ServerApi.getMarketLog)
                .addParams("uid",userid)
                .addParams("type",String.valueOf(type))
                .addParams("p",String.valueOf(page))
                .addParams("title",title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                //提取二层data
                                JSONObject data = jsonObject.getJSONObject("data");
                                weekmoney = data.optString("weekmoney");//上周返现
                                monthmoney = data.optString("monthmoney");//上月返现
                                JSONArray listJsonArray = data.getJSONArray("list");
                                Gson gson = new Gson();
                                // Gson turns the list array into beans, and each bean is copied
                                // through the seven-argument constructor into the shared list.
                                ArrayList<GetMarketLogBean> list = gson.fromJson(String.valueOf(listJsonArray), new TypeToken<ArrayList<GetMarketLogBean>>() {}.getType());
                                for (int i = 0; i < list.size(); i++) {
                                    GetMarketLogBean getMarketLogBean = list.get(i);
                                    GetMarketLogBeanList.add(new GetMarketLogBean(
                                                    getMarketLogBean.getId(),
                                                    getMarketLogBean.getPrice(),
                                                    getMarketLogBean.getPricetitle(),
                                                    getMarketLogBean.getRetime(),
                                                    getMarketLogBean.getShowimg(),
                                                    getMarketLogBean.getStockcode(),
                                                    getMarketLogBean.getTitle()
                                            )
                                    );
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        // These run even after a JSONException, in which case they show whatever
                        // totals the last successful parse stored.
                        tv_Cash_sz.setText("上周("+weekmoney+")");
                        tv_Cash_sy.setText("上月("+monthmoney+")");
                        //如果没有数据
                        if (GetMarketLogBeanList.size() == 0){
                            Cash_null.setVisibility(View.VISIBLE);
                            Cash_RefreshLayout.setVisibility(View.GONE);
                        }else {
                            Cash_RefreshLayout.setVisibility(View.VISIBLE);
                            Cash_null.setVisibility(View.GONE);
                            // On page 1 a new adapter is attached, which also replaces one left
                            // over from an earlier tab or visit. Later pages just notify, because
                            // the adapter already reads the grown list.
                            if (page == 1){
                                //新实例
                                Cash_adapter = new CashAdapter();
                                Cash_listview.setAdapter(Cash_adapter);
                            }else {
                                //刷新
                                Cash_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * The row count is the current size of GetMarketLogBeanList. Rows are looked up by position
     * straight from that list.
     */
    private class CashAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return GetMarketLogBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * This one holder field is reassigned on every getView call: either a new holder for a
         * newly inflated row, or the holder stored in a recycled row's tag.
         */
        CashAdapter.ViewHolder viewHolder;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are inflated only when ListView offers no recycled view. The holder is kept in
            // the view's tag so recycled rows skip the findViewById lookups.
            if (view == null) {
                view = LayoutInflater.from(CashbackDetailsActivity.this).inflate(R.layout.item_sx_listview, null);
                viewHolder = new CashAdapter.ViewHolder();
                viewHolder.iv_fx_zi = view.findViewById(R.id.iv_fx_zi);//股票信息
                viewHolder.tv_fx_bianhao = view.findViewById(R.id.tv_fx_bianhao);//编号
                viewHolder.tv_fx_title = view.findViewById(R.id.tv_fx_title);//股票简称
                viewHolder.tv_fx_ftitle = view.findViewById(R.id.tv_fx_ftitle);//换算涨幅
                viewHolder.tv_fx_price = view.findViewById(R.id.tv_fx_price);//发现所得筹码
                viewHolder.tv_fx_time = view.findViewById(R.id.tv_fx_time);//时间
                view.setTag(viewHolder);
            } else {
                viewHolder = (CashAdapter.ViewHolder) view.getTag();
            }
            viewHolder.tv_fx_bianhao.setText(String.valueOf(GetMarketLogBeanList.get(i).getStockcode()));//编号
            viewHolder.tv_fx_title.setText(String.valueOf(GetMarketLogBeanList.get(i).getTitle()));//股票简称
            viewHolder.tv_fx_ftitle.setText(String.valueOf(GetMarketLogBeanList.get(i).getPricetitle()));//换算涨幅
            viewHolder.tv_fx_time.setText(String.valueOf(GetMarketLogBeanList.get(i).getRetime()));//时间
            // The price gets a leading plus sign, so a price of 12 shows as "+12".
            viewHolder.tv_fx_price.setText("+"+GetMarketLogBeanList.get(i).getPrice());//发现所得筹码

            // fit() makes Picasso resize the image from getShowimg to the measured size of the
            // target view.
            Picasso.with(CashbackDetailsActivity.this).load(String.valueOf(GetMarketLogBeanList.get(i).getShowimg())).fit().into(viewHolder.iv_fx_zi);
            return view;
        }

        private class ViewHolder {
            public YuanJiaoImageView5 iv_fx_zi;//股票信息
            public MyTextView tv_fx_bianhao;//编号
            public MyTextView tv_fx_ftitle;//换算涨幅
            public MyTextView tv_fx_title;//股票简称
            public MyTextView tv_fx_price;//发现所得筹码
            public MyTextView tv_fx_time;//时间
        }
    }
    private void initView() {
        //返回
        Cash_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        Cash_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashbackDetailsActivity.this, TicketSearchActivty.class);
                // 关闭与目标Activity类名相匹配的Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type","3");
                intent.putExtra("name","明细搜索");
                startActivityForResult(intent,6);
                finish();
            }
        });
        //刷新
        Cash_RefreshLayout.setEnableRefresh(false);
        Cash_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The loading indicator is stopped after 200 ms whether or not the request has
                // returned. The next page is then requested with the same type and title.
                Cash_RefreshLayout.finishLoadMore(200);//200毫秒后结束加载
                page = page+1;
                GetMarketLog();
            }
        });
        //按钮
        rl_Cash_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab follows the same steps: set the type, reset the page and list, request,
                // then highlight its own label and show only its own underline view.
                type = 0;
                page = 1;
                GetMarketLogBeanList = new ArrayList<>();
                if (Cash_adapter != null){
                    Cash_adapter.notifyDataSetChanged();
                }
                GetMarketLog();
                tv_Cash_qb.setTextColor(Color.parseColor("#F53A38"));
                tv_Cash_sz.setTextColor(Color.parseColor("#000000"));
                tv_Cash_sy.setTextColor(Color.parseColor("#000000"));
                View_Cash_qb.setVisibility(View.VISIBLE);
                View_Cash_sz.setVisibility(View.GONE);
                View_Cash_sy.setVisibility(View.GONE);
            }
        });
        rl_Cash_sz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                GetMarketLogBeanList = new ArrayList<>();
                if (Cash_adapter != null){
                    Cash_adapter.notifyDataSetChanged();
                }
                GetMarketLog();
                tv_Cash_qb.setTextColor(Color.parseColor("#000000"));
                tv_Cash_sz.setTextColor(Color.parseColor("#F53A38"));
                tv_Cash_sy.setTextColor(Color.parseColor("#000000"));
                View_Cash_qb.setVisibility(View.GONE);
                View_Cash_sz.setVisibility(View.VISIBLE);
                View_Cash_sy.setVisibility(View.GONE);
            }
        });
        rl_Cash_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                page = 1;
                GetMarketLogBeanList = new ArrayList<>();
                if (Cash_adapter != null){
                    Cash_adapter.notifyDataSetChanged();
                }
                GetMarketLog();
                tv_Cash_qb.setTextColor(Color.parseColor("#000000"));
                tv_Cash_sz.setTextColor(Color.parseColor("#000000"));
                tv_Cash_sy.setTextColor(Color.parseColor("#F53A38"));
                View_Cash_qb.setVisibility(View.GONE);
                View_Cash_sz.setVisibility(View.GONE);
                View_Cash_sy.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setView() {
        Cash_fanhui = findViewById(R.id.Cash_fanhui);
        Cash_ss = findViewById(R.id.Cash_ss);

        rl_Cash_qb = findViewById(R.id.rl_Cash_qb);
        rl_Cash_sz = findViewById(R.id.rl_Cash_sz);
        rl_Cash_sy = findViewById(R.id.rl_Cash_sy);

        tv_Cash_qb = findViewById(R.id.tv_Cash_qb);
        tv_Cash_sz = findViewById(R.id.tv_Cash_sz);
        tv_Cash_sy = findViewById(R.id.tv_Cash_sy);

        View_Cash_qb = findViewById(R.id.View_Cash_qb);
        View_Cash_sz = findViewById(R.id.View_Cash_sz);
        View_Cash_sy = findViewById(R.id.View_Cash_sy);

        Cash_RefreshLayout = findViewById(R.id.Cash_RefreshLayout);
        Cash_listview = findViewById(R.id.Cash_listview);

        Cash_null = findViewById(R.id.Cash_null);

        // The starting highlight matches the default type 0, the "all" tab.
        tv_Cash_qb.setTextColor(Color.parseColor("#F53A38"));
        tv_Cash_sz.setTextColor(Color.parseColor("#000000"));
        tv_Cash_sy.setTextColor(Color.parseColor("#000000"));
        View_Cash_qb.setVisibility(View.VISIBLE);
        View_Cash_sz.setVisibility(View.GONE);
        View_Cash_sy.setVisibility(View.GONE);

    }
}
