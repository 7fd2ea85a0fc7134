/*
 * Lists the shops of one city page by page and opens a shop when its row is tapped. onCreate
 * gathers every request input once: the stored city with its default, the saved latitude and
 * longitude, and the name and category filters. setView, initView and GetShopList then run in that
 * order. Each load more raises page and calls GetShopList again, and every reply appends to
 * shopList. The same reply also decides whether the empty view or the list is shown.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.getShopList2Bean;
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
 * 商家列表: the shops of the chosen city (getIndexShopList), nearest first, page by page. The extra
 * "title" filters by name and "classid" by category. The search screen (TicketSearchActivty, type
 * "6") is given the category as "type1" and hands it back under that name with the typed title.
 */
public class StoreListActivity extends AppCompatActivity {

    private RelativeLayout shop_fanhui;
    private LinearLayout shop_page_ss, shop_null;
    private MyTextView tv_shop_ss;
    private SmartRefreshLayout shop_RefreshLayout;
    private RecyclerView shop_RecyclerView;
    private Shop_Adapter shop_adapter;
    private String city, Latitude, Longitude, title, classid;
    /**
     * A 1-based page number, sent as "p". Only load more raises it and nothing lowers it, so the
     * list only grows while this screen lives.
     */
    private int page = 1;
    /**
     * Every row loaded so far, in arrival order. The adapter reads it directly.
     */
    private ArrayList<getShopList2Bean> shopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        // An empty stored city falls back to the same default as the home page.
        city = getSharedPreferences("dwcity", MODE_PRIVATE).getString("city", "");
        if (city.equals("")) {
            city = "\u6c88\u9633";
        }
        SharedPreferences address = getSharedPreferences("disc_address", MODE_PRIVATE);
        // These are empty strings when no location was saved, and they are sent as they are.
        Latitude = address.getString("Latitude", "");
        Longitude = address.getString("Longitude", "");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        classid = intent.getStringExtra("classid");
        // The category may come as "classid" or, from the search screen, as "type1"; "classid"
        // wins when both are set. For example, a search reply with type1 "3" and title "x" gives
        // classid "3" and title "x".
        if (classid == null) {
            classid = intent.getStringExtra("type1");
        }
        // Null extras become empty strings, so the request params and the equals check in initView
        // never see null.
        if (title == null) {
            title = "";
        }
        if (classid == null) {
            classid = "";
        }
        setView();
        initView();
        GetShopList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void setView() {
        shop_fanhui = (RelativeLayout) findViewById(R.id.shop_fanhui);
        shop_page_ss = (LinearLayout) findViewById(R.id.shop_page_ss);
        shop_null = (LinearLayout) findViewById(R.id.shop_null);
        tv_shop_ss = (MyTextView) findViewById(R.id.tv_shop_ss);
        shop_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.shop_RefreshLayout);
        shop_RecyclerView = (RecyclerView) findViewById(R.id.shop_RecyclerView);
    }

    private void initView() {
        // An empty title shows the search hint; otherwise the words from the search are shown.
        tv_shop_ss.setText(title.equals("") ? "搜索商家" : title);
        shop_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shop_adapter = new Shop_Adapter();
        shop_RecyclerView.setAdapter(shop_adapter);

        shop_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search screen reopens this one with the typed title, so this one closes.
        shop_page_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreListActivity.this, TicketSearchActivty.class);
                // If the search screen is already in the task, these flags bring that instance
                // forward and close what is above it, rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "6");
                // The current category goes out as "type1", so the category filter carries over to
                // the next list.
                intent.putExtra("type1", classid);
                intent.putExtra("name", "商家搜索");
                startActivityForResult(intent, 6);
                finish();
            }
        });
        // Only load more is offered. Pull to refresh is off, so the first page loads once, from
        // onCreate.
        shop_RefreshLayout.setEnableRefresh(false);
        shop_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after 200 ms whatever the reply. page is raised before the
                // call, so the first pull asks for p=2, the next for p=3, and so on.
                shop_RefreshLayout.finishLoadMore(200);
                page++;
                GetShopList();
            }
        });
    }

    //获取商家列表
    private void GetShopList() {
        // Every filter is sent on every page, empty ones as empty strings, so the server gets the
        // same query each time with only p changing.
        OkHttpUtils.post()
                .url(ServerApi.getIndexShopList)
                .addParams("p", String.valueOf(page))
                .addParams("city", city)
                .addParams("lat", Latitude)
                .addParams("lng", Longitude)
                .addParams("classid", classid)
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            String code = new JSONObject(response).getString("code");
                            // Code "1" carries a page of shops in "data"; anything else means no
                            // (more) shops.
                            if (code.equals("1")) {
                                String data = new JSONObject(response).getString("data");
                                ArrayList<getShopList2Bean> shops = new Gson().fromJson(data, new TypeToken<ArrayList<getShopList2Bean>>() {}.getType());
                                // Rows are appended, not swapped, so page 2 lands under page 1,
                                // and notifyDataSetChanged redraws the whole list.
                                shopList.addAll(shops);
                                shop_adapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                shop_RefreshLayout.setNoMoreData(true);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks "code" or "data", adds
                            // nothing, and the visibility check below still runs.
                            e.printStackTrace();
                        }
                        // This runs for every reply. With no rows at all, the empty layout
                        // replaces the refresh layout; otherwise the list is shown.
                        if (shopList.size() == 0) {
                            shop_null.setVisibility(View.VISIBLE);
                            shop_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            shop_null.setVisibility(View.GONE);
                            shop_RefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private class Shop_Adapter extends RecyclerView.Adapter<Shop_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            final getShopList2Bean shop = shopList.get(position);
            // String.valueOf turns the bean's values into text for the row, and the score gets 分
            // appended.
            holder.tv_shop_name.setText(String.valueOf(shop.getShopname()));
            holder.tv_shop_address.setText(String.valueOf(shop.getAddress()));
            holder.tv_shop_juli.setText(String.valueOf(shop.getJuli()));
            holder.tv_shop_score.setText(shop.getScore() + "分");
            // Glide loads the logo by its address into the row's ImageView, tied to this
            // activity's lifecycle.
            Glide.with(StoreListActivity.this).load(shop.getLogo()).into(holder.iv_shop_logo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop, its id passed as "dianpu".
                    Intent intent = new Intent(StoreListActivity.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The shop id goes out as text. Request code 6 is the same one the search
                    // screen is started with.
                    intent.putExtra("dianpu", String.valueOf(shop.getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopList.size();
        }

        /**
         * Looks up the five row views once per holder, so binding only sets their contents.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_shop_logo;
            private final MyTextView tv_shop_name;
            private final MyTextView tv_shop_address;
            private final MyTextView tv_shop_juli;
            private final MyTextView tv_shop_score;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_shop_logo = itemView.findViewById(R.id.iv_shop_logo);
                tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
                tv_shop_address = itemView.findViewById(R.id.tv_shop_address);
                tv_shop_juli = itemView.findViewById(R.id.tv_shop_juli);
                tv_shop_score = itemView.findViewById(R.id.tv_shop_score);
            }
        }
    }
}
