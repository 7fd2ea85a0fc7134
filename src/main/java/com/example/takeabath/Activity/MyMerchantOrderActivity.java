/*
 * Shows a merchant's shop orders in four status tabs, loading them page by page from the server
 * and rendering each order with its goods in a nested list. onStart and each tab tap set the
 * shared type and page fields and replace the shared order list before calling GetShopOrderList,
 * while each load-more gesture only raises page. That method posts the user id, type, page and
 * title, appends parsed orders to the list, and then either shows the empty view or binds
 * Merch_Adapter, which reads the list field live. Row buttons open detail, logistics and delivery
 * screens, and returning from them runs onStart again, reloading page one of the current tab.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetShopOrderListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMerchantOrderActivity extends AppCompatActivity {

    private RelativeLayout merch_fanhui;
    private ImageView merch_ss;
    private RelativeLayout rl_merch_qb, rl_merch_dfh, rl_merch_yfh, rl_merch_ywc;
    private MyTextView tv_merch_qb, tv_merch_dfh, tv_merch_yfh, tv_merch_ywc;
    private View View_merch_qb, View_merch_dfh, View_merch_yfh, View_merch_ywc;
    private SmartRefreshLayout merch_RefreshLayout;
    private ListView merch_listview;
    private LinearLayout merch_null;
    private Merch_Adapter merchadapter;
    /**
     * userid is read from preferences in onCreate, data and code hold the raw data string and
     * status of the last parsed response, and title is the search filter read from the launching
     * intent in onStart.
     */
    private String userid, data, code, title;
    /**
     * Status tab index sent as the type parameter: 0 for the first tab and 1 to 3 for the others,
     * matching the four tab click handlers.
     */
    private int type = 0;
    /**
     * One-based page number sent as p. It goes back to 1 whenever the list is replaced and rises
     * by one on each load-more.
     */
    private int page = 1;
    /**
     * Holds the nested adapter made for the most recently bound order row; every bind replaces it.
     */
    private Adapter_Zi adapter_zi;
    /**
     * Accumulates orders across pages for the current tab and title. On a reset it is swapped for
     * a new instance rather than cleared, and the stale-response check in GetShopOrderList relies
     * on that identity.
     */
    private ArrayList<GetShopOrderListBean> GetShopOrderListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant_order);
        //修改系统状态栏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // Dark status-bar icons are requested only on API 23 and up, where the light-status-bar
        // flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        //添加Activity
        ActivityCollector.addActivity(this);

        // The user id falls back to an empty string when no login info is stored, and is sent
        // unchanged as uid.
        SharedPreferences preferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        // setView must run first, because initView attaches listeners to the views that setView
        // looks up and would hit null fields otherwise.
        setView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call made in onCreate.
        ActivityCollector.removeActivity(MyMerchantOrderActivity.this);
    }

    /**
     * Posts one page request for the current type, page and title. These fields are read when the
     * request is built, so callers set them before calling. Parsed orders are appended to the list
     * captured at call time and never replace it.
     */
    private void GetShopOrderList() {
        // A tab change or a return to the screen swaps in a new list; an answer for the old one
        // is dropped.
        final ArrayList<GetShopOrderListBean> requestedList = GetShopOrderListBeanList;
        OkHttpUtils.post()
                .url(ServerApi.getShopOrderList)
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("p", String.valueOf(page))
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {

                    // A network failure leaves the visibility of both views unchanged; the
                    // adapter is told of a list emptied for the failed request.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // merchadapter stays null until a page-1 response brings at least one
                        // order, so this check avoids calling through null.
                        if (merchadapter != null) {
                            merchadapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: a page-1 request for tab 0 is in flight when tab 1 is tapped.
                        // The tap installs a new list, so this check sees a different instance and
                        // returns without touching any view.
                        if (requestedList != GetShopOrderListBeanList) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // data is read before code, so a body missing either key throws here.
                            // The JSONException is caught below, and the visibility check still
                            // runs on the list as it stands.
                            data = object.getString("data");
                            code = object.getString("code");
                            // Only status "1" adds orders. Any other code leaves the list
                            // unchanged, which on a fresh list leads to the empty view.
                            if (code.equals("1")) {
                                ArrayList<GetShopOrderListBean> GetShopOrderListBeanList0 = new Gson().fromJson(String.valueOf(data), new TypeToken<ArrayList<GetShopOrderListBean>>() {
                                }.getType());
                                // Each parsed order is rebuilt through the nine-argument
                                // constructor, so only those nine fields reach the list.
                                for (int i = 0; i < GetShopOrderListBeanList0.size(); i++) {
                                    GetShopOrderListBean obj0 = GetShopOrderListBeanList0.get(i);
                                    GetShopOrderListBean Bean = new GetShopOrderListBean(obj0.getAllnum(), obj0.getAllprice(), obj0.getId(), obj0.getItemlist(), obj0.getOnum(), obj0.getWltype(), obj0.getExpcode(), obj0.getExpname(), obj0.getExpno());

                                    GetShopOrderListBeanList.add(Bean);

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The test looks at the whole accumulated list, so a later page with no
                        // orders keeps the rows already shown visible.
                        if (GetShopOrderListBeanList.size() == 0) {
                            merch_RefreshLayout.setVisibility(View.GONE);
                            merch_null.setVisibility(View.VISIBLE);
                        } else {
                            merch_RefreshLayout.setVisibility(View.VISIBLE);
                            merch_null.setVisibility(View.GONE);
                            // Page 1 means the list was just replaced, so a new adapter is
                            // attached. Later pages only notify the existing adapter, which reads
                            // the grown list on its next pass.
                            if (page == 1) {
                                merchadapter = new Merch_Adapter();
                                merch_listview.setAdapter(merchadapter);
                            } else {
                                merchadapter.notifyDataSetChanged();
                            }
                        }

                    }
                });


    }

    /**
     * Runs on first show and again on each return from another screen. The current tab is reloaded
     * from page 1 so changes made on those screens appear.
     */
    @Override
    protected void onStart() {
        super.onStart();
        title = getIntent().getStringExtra("title");
        // A launch without a title extra searches with an empty title, so the request never
        // carries a null title.
        if (title == null) {
            title = "";
        }
        page = 1;
        // Installing a new list makes any response still in flight for the old one stale.
        GetShopOrderListBeanList = new ArrayList<>();
        GetShopOrderList();
    }

    private void initView() {
        // Pull-to-refresh is disabled; the only gesture is load-more at the bottom.
        merch_RefreshLayout.setEnableRefresh(false);
        merch_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The loading indicator is closed after 200 ms without waiting for the request,
                // then the next page is fetched for the same tab. Example: after two load-mores
                // from a fresh start, page is 3.
                merch_RefreshLayout.finishLoadMore(200);
                page++;
                GetShopOrderList();
            }
        });

        merch_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tab handler sets type, resets page and list, and fetches, then highlights its own
        // label and underline and hides the other three. The four handlers differ only in the
        // index and in which pair is highlighted.
        rl_merch_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 0;
                page = 1;
                GetShopOrderListBeanList = new ArrayList<>();
                GetShopOrderList();
                tv_merch_qb.setTextColor(Color.parseColor("#F53A38"));
                tv_merch_dfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_yfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_ywc.setTextColor(Color.parseColor("#000000"));
                View_merch_qb.setVisibility(View.VISIBLE);
                View_merch_dfh.setVisibility(View.GONE);
                View_merch_yfh.setVisibility(View.GONE);
                View_merch_ywc.setVisibility(View.GONE);
            }
        });
        rl_merch_dfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                page = 1;
                GetShopOrderListBeanList = new ArrayList<>();
                GetShopOrderList();
                tv_merch_qb.setTextColor(Color.parseColor("#000000"));
                tv_merch_dfh.setTextColor(Color.parseColor("#F53A38"));
                tv_merch_yfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_ywc.setTextColor(Color.parseColor("#000000"));
                View_merch_qb.setVisibility(View.GONE);
                View_merch_dfh.setVisibility(View.VISIBLE);
                View_merch_yfh.setVisibility(View.GONE);
                View_merch_ywc.setVisibility(View.GONE);
            }
        });
        rl_merch_yfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                page = 1;
                GetShopOrderListBeanList = new ArrayList<>();
                GetShopOrderList();
                tv_merch_qb.setTextColor(Color.parseColor("#000000"));
                tv_merch_dfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_yfh.setTextColor(Color.parseColor("#F53A38"));
                tv_merch_ywc.setTextColor(Color.parseColor("#000000"));
                View_merch_qb.setVisibility(View.GONE);
                View_merch_dfh.setVisibility(View.GONE);
                View_merch_yfh.setVisibility(View.VISIBLE);
                View_merch_ywc.setVisibility(View.GONE);
            }
        });
        rl_merch_ywc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                page = 1;
                GetShopOrderListBeanList = new ArrayList<>();
                GetShopOrderList();
                tv_merch_qb.setTextColor(Color.parseColor("#000000"));
                tv_merch_dfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_yfh.setTextColor(Color.parseColor("#000000"));
                tv_merch_ywc.setTextColor(Color.parseColor("#F53A38"));
                View_merch_qb.setVisibility(View.GONE);
                View_merch_dfh.setVisibility(View.GONE);
                View_merch_yfh.setVisibility(View.GONE);
                View_merch_ywc.setVisibility(View.VISIBLE);
            }
        });
        merch_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order search screen in type "2" mode and finishes this screen, so the
                // search screen takes its place rather than sitting above it.
                Intent intent = new Intent(MyMerchantOrderActivity.this, TicketSearchActivty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2");
                intent.putExtra("name", "订单搜索");
                startActivityForResult(intent, 6);
                finish();
            }
        });

    }

    /**
     * Looks up every view and applies the starting tab look, with the first tab highlighted to
     * match type's default of 0.
     */
    private void setView() {
        merch_fanhui = (RelativeLayout) findViewById(R.id.merch_fanhui);
        merch_ss = (ImageView) findViewById(R.id.merch_ss);
        rl_merch_qb = (RelativeLayout) findViewById(R.id.rl_merch_qb);
        rl_merch_dfh = (RelativeLayout) findViewById(R.id.rl_merch_dfh);
        rl_merch_yfh = (RelativeLayout) findViewById(R.id.rl_merch_yfh);
        rl_merch_ywc = (RelativeLayout) findViewById(R.id.rl_merch_ywc);
        tv_merch_qb = (MyTextView) findViewById(R.id.tv_merch_qb);
        tv_merch_dfh = (MyTextView) findViewById(R.id.tv_merch_dfh);
        tv_merch_yfh = (MyTextView) findViewById(R.id.tv_merch_yfh);
        tv_merch_ywc = (MyTextView) findViewById(R.id.tv_merch_ywc);
        View_merch_qb = (View) findViewById(R.id.View_merch_qb);
        View_merch_dfh = (View) findViewById(R.id.View_merch_dfh);
        View_merch_yfh = (View) findViewById(R.id.View_merch_yfh);
        View_merch_ywc = (View) findViewById(R.id.View_merch_ywc);
        merch_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.merch_RefreshLayout);
        merch_listview = (ListView) findViewById(R.id.merch_listview);
        merch_null = (LinearLayout) findViewById(R.id.merch_null);
        tv_merch_qb.setTextColor(Color.parseColor("#F53A38"));
        tv_merch_dfh.setTextColor(Color.parseColor("#000000"));
        tv_merch_yfh.setTextColor(Color.parseColor("#000000"));
        tv_merch_ywc.setTextColor(Color.parseColor("#000000"));
        View_merch_qb.setVisibility(View.VISIBLE);
        View_merch_dfh.setVisibility(View.GONE);
        View_merch_yfh.setVisibility(View.GONE);
        View_merch_ywc.setVisibility(View.GONE);

    }

    /**
     * Binds one order per row directly from the list field. getCount reads that field's current
     * size, so swapping the list changes what the next layout pass shows.
     */
    private class Merch_Adapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return GetShopOrderListBeanList.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position; rows are bound by
         * position from the list field instead.
         */
        @Override
        public Object getItem(int i) {

            return null;
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A row is inflated only when no recycled view is offered. Its holder is kept in the
            // view tag so reused rows skip the lookups.
            if (view == null) {
                view = LayoutInflater.from(MyMerchantOrderActivity.this).inflate(R.layout.item_sj_order, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                viewHolder.tv_TYPE = (MyTextView) view.findViewById(R.id.tv_TYPE);
                viewHolder.tv_size = (MyTextView) view.findViewById(R.id.tv_size);
                viewHolder.lv_order_zi = (NoScrollListView) view.findViewById(R.id.lv_order_zi);
                viewHolder.tv_heji = (MyTextView) view.findViewById(R.id.tv_heji);
                viewHolder.rl_type1 = (RelativeLayout) view.findViewById(R.id.rl_type1);
                viewHolder.rl_type2 = (RelativeLayout) view.findViewById(R.id.rl_type2);
                viewHolder.ll_order_mm = (LinearLayout) view.findViewById(R.id.ll_order_mm);
                viewHolder.bt_fahuo1 = (Button) view.findViewById(R.id.bt_fahuo1);
                viewHolder.bt_xiugai2 = (Button) view.findViewById(R.id.bt_xiugai2);
                viewHolder.bt_chakan2 = (Button) view.findViewById(R.id.bt_chakan2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_title.setText(GetShopOrderListBeanList.get(position).getOnum());
            // wltype picks the status label and which action row shows. 0 reads completed and
            // hides both rows, 1 reads awaiting shipment and shows rl_type1, 2 reads shipped and
            // shows rl_type2, and any other value reads completed and shows rl_type2. Both rows
            // are set in every branch because a recycled row keeps the previous order's
            // visibility.
            if (GetShopOrderListBeanList.get(position).getWltype() == 0) {
                viewHolder.tv_TYPE.setText("已完成");
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#FB3619"));
                viewHolder.rl_type1.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);

            } else if (GetShopOrderListBeanList.get(position).getWltype() == 1) {
                viewHolder.tv_TYPE.setText("待发货");
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#57BFC1"));
                viewHolder.rl_type1.setVisibility(View.VISIBLE);
                viewHolder.rl_type2.setVisibility(View.GONE);

            } else if (GetShopOrderListBeanList.get(position).getWltype() == 2) {
                viewHolder.tv_TYPE.setText("已发货");
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#FB3619"));
                viewHolder.rl_type1.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tv_TYPE.setText("已完成");
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#FB3619"));
                viewHolder.rl_type1.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.VISIBLE);

            }
            // Listeners are set again on every bind so they capture this row's position. They look
            // the order up in the list field at click time.
            viewHolder.ll_order_mm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyMerchantOrderActivity.this, OrderDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetShopOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 100);
                }
            });
            // Opens logistics details for this order, passing its id as a string together with
            // type "1".
            viewHolder.bt_chakan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyMerchantOrderActivity.this, LogisticsInformationActivity.class);
                    intent.putExtra("oid", String.valueOf(GetShopOrderListBeanList.get(position).getId()));
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 40);
                }
            });

            // Shows the order's total item count inside a count phrase, and the total price after
            // a yuan sign.
            viewHolder.tv_size.setText("共" + GetShopOrderListBeanList.get(position).getAllnum() + "件商品");
            viewHolder.tv_heji.setText("¥" + GetShopOrderListBeanList.get(position).getAllprice());

            // A fresh nested adapter is made on every bind to show this order's goods.
            adapter_zi = new Adapter_Zi(GetShopOrderListBeanList.get(position).getItemlist());
            viewHolder.lv_order_zi.setAdapter(adapter_zi);
            // Both delivery buttons open DeliverGoodsActivity with the order id and its express
            // code, name and number. They differ only in the type extra: "1" here and "2" for
            // bt_fahuo1.
            viewHolder.bt_xiugai2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyMerchantOrderActivity.this, DeliverGoodsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetShopOrderListBeanList.get(position).getId()));
                    intent.putExtra("type", "1");
                    intent.putExtra("expcode", String.valueOf(GetShopOrderListBeanList.get(position).getExpcode()));
                    intent.putExtra("expname", String.valueOf(GetShopOrderListBeanList.get(position).getExpname()));
                    intent.putExtra("expno", String.valueOf(GetShopOrderListBeanList.get(position).getExpno()));
                    startActivityForResult(intent, 100);
                }
            });
            viewHolder.bt_fahuo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(MyMerchantOrderActivity.this, DeliverGoodsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetShopOrderListBeanList.get(position).getId()));
                    intent.putExtra("type", "2");
                    intent.putExtra("expcode", String.valueOf(GetShopOrderListBeanList.get(position).getExpcode()));
                    intent.putExtra("expname", String.valueOf(GetShopOrderListBeanList.get(position).getExpname()));
                    intent.putExtra("expno", String.valueOf(GetShopOrderListBeanList.get(position).getExpno()));
                    startActivityForResult(intent, 100);

                }
            });

            // Tapping any goods line opens the details of the outer row's order, because the id
            // comes from position, whichever goods line was tapped.
            viewHolder.lv_order_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(MyMerchantOrderActivity.this, OrderDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetShopOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 100);
                }
            });

            return view;
        }

        /**
         * Holds one order row's views and lives in that row's tag.
         */
        private class ViewHolder {
            public MyTextView tv_title, tv_TYPE, tv_size, tv_heji;
            public NoScrollListView lv_order_zi;
            public Button bt_chakan2, bt_xiugai2, bt_fahuo1;
            public LinearLayout ll_order_mm;
            public RelativeLayout rl_type1, rl_type2;
        }

    }

    /**
     * Lists the goods of one order, keeping the list handed to the constructor and reading it
     * directly.
     */
    private class Adapter_Zi extends BaseAdapter {
        List<GetShopOrderListBean.ItemlistBean> list;
        ViewHolder viewHolder;

        public Adapter_Zi(List<GetShopOrderListBean.ItemlistBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The item list passed to the constructor must be non-null, because its size is read
            // here.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Same recycling as the order rows: inflate only when no view is offered, then reuse
            // the holder stored in the tag.
            if (view == null) {
                view = LayoutInflater.from(MyMerchantOrderActivity.this).inflate(R.layout.item_zi_order, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_tx_zi = (ImageView) view.findViewById(R.id.iv_tx_zi);
                viewHolder.tv_title_zi = (MyTextView) view.findViewById(R.id.tv_title_zi);
                viewHolder.tv_ftitle_zi = (MyTextView) view.findViewById(R.id.tv_ftitle_zi);
                viewHolder.tv_price_zi = (MyTextView) view.findViewById(R.id.tv_price_zi);
                viewHolder.tv_size_zi = (MyTextView) view.findViewById(R.id.tv_size_zi);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_title_zi.setText(String.valueOf(list.get(i).getTitle()));
            viewHolder.tv_ftitle_zi.setText(String.valueOf(list.get(i).getPricetitle()));
            // Price and quantity are shown after a yuan sign and an x respectively.
            viewHolder.tv_price_zi.setText("¥ " + list.get(i).getPrice());
            viewHolder.tv_size_zi.setText("x" + list.get(i).getNum());
            // fit() waits until the image view is measured and then scales the image to its
            // bounds. The URL is the item's showimg value converted to a string.
            Picasso.with(MyMerchantOrderActivity.this).load(String.valueOf(list.get(i).getShowimg())).fit().into(viewHolder.iv_tx_zi);
            return view;
        }

        /**
         * Holds one goods row's views and lives in that row's tag.
         */
        private class ViewHolder {
            public ImageView iv_tx_zi;
            public MyTextView tv_title_zi, tv_ftitle_zi, tv_price_zi, tv_size_zi;
        }

    }


}
