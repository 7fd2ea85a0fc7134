/*
 * Lists the merchant's products page by page. onStart reads the "title" filter from the launching
 * Intent, resets to page 1 with a fresh list and requests getShopItemList1. Each load-more raises
 * Page and requests again, and every reply appends its items to productList. ProductsAdapter reads
 * productList directly, so page 1 attaches a new adapter and later pages only notify it. The
 * search bar opens the search screen and closes this one, so a new filter arrives only through a
 * new launching Intent.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.GetShopItemListHXBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商品: the merchant's items (the back office's getShopItemList), page by page, filtered by the
 * extra "title" that the search screen (TicketSearchActivty, type "1") sends back.
 */
public class MyProductsActivity extends AppCompatActivity {
    private RelativeLayout products_fanhui;
    private LinearLayout products_page_ss, products_null;
    private SmartRefreshLayout products_RefreshLayout;
    private ListView products_listview;
    private ProductsAdapter products_adapter;
    private MyTextView tv_products_ss;
    /**
     * title is the filter sent to the server, where an empty string means no filter.
     */
    private String userid, title = "";
    /**
     * Page is the 1-based page number, sent as "p".
     */
    private int Page = 1;
    /**
     * Grows with each reply and is replaced, not cleared, in onStart.
     */
    private ArrayList<GetShopItemListHXBean> productList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered for the screen's whole life and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        SharedPreferences sp = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // setView must run first, because initView and the later onStart use the views it finds.
        setView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void initView() {
        products_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search screen reopens this one with the typed title, so this one closes.
        products_page_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProductsActivity.this, TicketSearchActivty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "1");
                intent.putExtra("name", "商品搜索");
                startActivityForResult(intent, 6);
                finish();
            }
        });
        // Pull-to-refresh is off. Only load-more at the bottom is active, and page 1 is reloaded
        // in onStart instead.
        products_RefreshLayout.setEnableRefresh(false);
        products_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the loading footer after 200 ms, whether or not the next page has
                // arrived.
                products_RefreshLayout.finishLoadMore(200);
                // Page rises before the request, so after page 1 the next scroll asks for p=2. A
                // failed or empty page still counts, so the scroll after it asks for p=3.
                Page++;
                GetShopItemList();
            }
        });
    }

    /**
     * Reloads page 1 whenever the screen comes to the front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, not only on creation. Because getIntent() does not change,
        // returning from another screen repeats the same filter.
        title = getIntent().getStringExtra("title");
        // A missing and an empty extra both mean no filter: an empty title is sent and the bar
        // shows its placeholder.
        if (title == null || title.equals("")) {
            title = "";
            tv_products_ss.setText("商品名称");
        } else {
            tv_products_ss.setText(title);
        }
        Page = 1;
        // Replaced rather than cleared. The adapter reads this field, so the notify below shows an
        // empty list until page 1 arrives.
        productList = new ArrayList<>();
        if (products_adapter != null) {
            products_adapter.notifyDataSetChanged();
        }
        GetShopItemList();
    }

    private void GetShopItemList() {
        OkHttpUtils.post()
                .url(ServerApi.getShopItemList1)
                .addParams("uid", userid)
                .addParams("p", String.valueOf(Page))
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // getString throws when "data" is missing, so the catch skips the
                            // append while the empty-state check below still runs.
                            String data = new JSONObject(response).getString("data");
                            // "data" is a JSON array of items; a reply without it adds nothing.
                            ArrayList<GetShopItemListHXBean> items = new Gson().fromJson(data, new TypeToken<ArrayList<GetShopItemListHXBean>>() {}.getType());
                            // Appends, so rows from earlier pages stay, in the order the replies
                            // arrive.
                            productList.addAll(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Judged on the whole list, so an empty later page keeps the rows already
                        // shown, and only an empty first result shows the empty view.
                        if (productList.size() == 0) {
                            products_null.setVisibility(View.VISIBLE);
                            products_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            products_RefreshLayout.setVisibility(View.VISIBLE);
                            products_null.setVisibility(View.GONE);
                            if (Page == 1) {
                                // Page 1 gets a fresh adapter over the list just filled, while
                                // later pages reuse it and only notify.
                                products_adapter = new ProductsAdapter();
                                products_listview.setAdapter(products_adapter);
                            } else {
                                products_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void setView() {
        products_fanhui = (RelativeLayout) findViewById(R.id.products_fanhui);
        products_page_ss = (LinearLayout) findViewById(R.id.products_page_ss);
        products_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.products_RefreshLayout);
        products_listview = (ListView) findViewById(R.id.products_listview);
        products_null = (LinearLayout) findViewById(R.id.products_null);
        tv_products_ss = (MyTextView) findViewById(R.id.tv_products_ss);
    }

    /**
     * One row per item: picture, title, publication time and its specs with their prices.
     */
    private class ProductsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row is inflated once and its views are found once and
            // stored in the tag, and a reused row takes them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyProductsActivity.this).inflate(R.layout.item_my_products, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.iv_products_tx = (ImageView) convertView.findViewById(R.id.iv_products_tx);
                viewHolder.tv_products_title = (MyTextView) convertView.findViewById(R.id.tv_products_title);
                viewHolder.tv_products_time = (MyTextView) convertView.findViewById(R.id.tv_products_time);
                viewHolder.tv_products_price = (MyTextView) convertView.findViewById(R.id.tv_products_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GetShopItemListHXBean item = productList.get(position);
            // Concatenating with an empty string turns a null title into the text null.
            viewHolder.tv_products_title.setText(item.getTitle() + "");
            viewHolder.tv_products_time.setText("发布时间:" + item.getFabutime());
            // Each spec on its own line, e.g. "单人票 ¥39.00".
            StringBuilder prices = new StringBuilder();
            if (item.getPricelist() != null) {
                for (GetShopItemListHXBean.PricelistBean price : item.getPricelist()) {
                    // A newline goes before every spec but the first. Two specs give two lines,
                    // and no specs give an empty text.
                    if (prices.length() > 0) {
                        prices.append("\n");
                    }
                    prices.append(price.getPricetitle()).append(" ¥").append(price.getPrice());
                }
            }
            viewHolder.tv_products_price.setText(prices.toString());
            // Glide loads the picture off the main thread and replaces any load still pending for
            // this recycled ImageView.
            Glide.with(MyProductsActivity.this).load(item.getShowimg()).into(viewHolder.iv_products_tx);
            return convertView;
        }

        private class ViewHolder {
            public ImageView iv_products_tx;//主图
            public MyTextView tv_products_title;//标题
            public MyTextView tv_products_time;//发布时间
            public MyTextView tv_products_price;//规格和价格
        }
    }
}
