/*
 * Shows the signed-in user's orders filtered by a status tab, loaded page by page from the server,
 * with an empty state that shows a grid of recommended items instead. The user id comes from the
 * "logInfo" preferences and the starting tab from the intent's "type1" extra. onCreate binds
 * views, fetches user info and installs listeners, and onStart binds views again and reloads page
 * 1 through GetOrderList. Each page's orders are appended to getOrderListBeanList, which
 * MrpageList_Adapter renders row by row, nesting an Adapter_Zi list of each order's items. Tab
 * clicks and the receipt, cancel and delete dialogs reload from page 1 by swapping in a fresh
 * list, and row buttons open payment, detail, logistics, review and repurchase screens with the
 * order's id or buy string.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.takeabath.Bean.DelOrderBean;
import com.example.takeabath.Bean.GetOrderListBean;
import com.example.takeabath.Bean.GetUserInfoBean;
import com.example.takeabath.Bean.LikelistBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MVPConfig;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

//我的订单
public class MyOrderActivity extends AppCompatActivity {
    /**
     * Spinner that pairs with the loading_rl overlay. setView shows both, and both callbacks of
     * GetOrderList hide them again, so a reload that gets no response leaves the overlay up.
     */
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private GdrecviewView tuijian_RecyclerView;
    /**
     * Each of these lists holds at most one raw response string, and is replaced on every response
     * that fills it. Gson then parses the list's toString form, which wraps the response in square
     * brackets.
     */
    private ArrayList<String> details_list = new ArrayList<String>();
    private ArrayList<String> details_list1 = new ArrayList<String>();
    private ArrayList<String> details_list2 = new ArrayList<String>();
    private ArrayList<String> details_list3 = new ArrayList<String>();
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity mActivity;
    private SmartRefreshLayout order_RefreshLayout;
    /**
     * Code and message from the last receipt or cancel response. The toast shows msgdel, so a
     * response without a "msg" key shows whatever message was stored before.
     */
    private String codedel;
    private String msgdel;
    /**
     * Orders parsed from the "data" array of the latest list response. They are copied into
     * getOrderListBeanList and are not read again after that.
     */
    private ArrayList<GetOrderListBean> outlines;
    private ArrayList<LikelistBean> outlineslike;
    /**
     * Orders accumulated across loaded pages. Both adapters and every click handler read this
     * field at bind or click time. Every reload assigns a new list here instead of calling
     * clear(), because GetOrderList compares list identity to drop responses that belong to an
     * earlier load.
     */
    private ArrayList<GetOrderListBean> getOrderListBeanList = new ArrayList<GetOrderListBean>();
    /**
     * Filled by GetUserInfo, one entry appended per response. Only index 0 is read, for the gold
     * and pwd values passed to the detail and payment screens, so any tap that needs them has to
     * come after the first response.
     */
    private ArrayList<GetUserInfoBean> getUserInfoBeanList = new ArrayList<GetUserInfoBean>();
    private ArrayList<GetOrderListBean.ItemlistBean> itemlistBeanList = new ArrayList<GetOrderListBean.ItemlistBean>();
    /**
     * One-based page number, sent as "p". Load-more increments it, and every reload path sets it
     * back to 1 before requesting.
     */
    private int page = 1;
    private String userid;
    /**
     * Status filter sent as "type" in list requests. It starts from the intent extra and is
     * overwritten by the tab handlers. The int field type carries the same value for the delete
     * request, so tapping rl_dsh sets type to 5 and type1 to "5".
     */
    private String type1;
    private int type = 0;
    private RelativeLayout mo_fanhui;
    private RecyclerView my_order_listview;
    private MyOrder_Adapter myorderadapter;
    private TextView qrDialog_CameraButton;
    private TextView qrDialog_GalleryButton;
    private NestedScrollView order_null;
    private Adapter_Zi adapter_zi;
    private View view_dfk, view_dsh, view_qb, view_yqx, view_ywc;
    private MyTextView tv_sh, tv_wc, tv_qx, tv_qb, tv_fukuan;
    /**
     * Search text sent as "title" with every list request. onStart sets it from the intent and
     * uses an empty string when the extra is absent.
     */
    private String title;
    private RelativeLayout rl_qb, rl_dfk, rl_dsh, rl_ywc, rl_yqx;
    private Handler handler;
    private TextView mDialog_CameraButton;
    private TextView mDialog_GalleryButton;
    private TextView qxDialog_CameraButton;
    private TextView qxDialog_GalleryButton;
    private ImageView iv_order_ss;
    /**
     * Holds a single parsed response after GetLikeItem succeeds. New_My_Adapter and tjAdapter read
     * only index 0's data list.
     */
    private ArrayList<LikelistBean> getLikeItemBeanList = new ArrayList<LikelistBean>();
    private MrpageList_Adapter mrliebiao_adapter;
    private RecyclerView RecyclerView_my_tj;
    private ArrayList<DelOrderBean> getDelOrderBeanList = new ArrayList<DelOrderBean>();
    private ArrayList<DelOrderBean> outDelOrderBean;
    /**
     * Response code of the most recently parsed list response. It is shared with the delete
     * callback, and it keeps its old value when parsing a new response throws before reaching it.
     */
    private String code;
    /**
     * Launching intent kept so that onStart can read the "title" extra again each time the screen
     * starts.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置强制为竖屏
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT>22) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏的字体颜色为深色
        }else {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so on API 22 and lower a shared
            // MVPConfig value is set instead of the flag.
            MVPConfig.statusDrawable = Color.parseColor("#33ffffff");
        }
        mActivity = this;
        ActivityCollector.addActivity(this);
        // The user id falls back to an empty string when nothing is stored, and that value is
        // still sent as "uid" in every request.
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        intent = getIntent();
        // This must be non-null: setView calls type1.equals right away, so an intent without a
        // "type1" extra throws there.
        type1 = intent.getStringExtra("type1");//订单类型
        // Order matters: setView looks up the views that initView attaches listeners to. Calling
        // initView first would hit null views.
        setView();
        // This request is asynchronous, and the order list loads in onStart without waiting for
        // it. Taps that need user info can therefore come before it has arrived.
        GetUserInfo();
        initView();
    }

    /**
     * Removes this instance from ActivityCollector, matching the addActivity call in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(MyOrderActivity.this);
    }


    /**
     * 用户信息
     */
    private void GetUserInfo() {
        // Posts the user id and keeps the response as a one-element bean list. Wrapping the raw
        // string in an ArrayList and calling String.valueOf gives "[" + response + "]", so Gson
        // can parse a single JSON object as an array. For example, {"code":1,...} becomes
        // [{"code":1,...}], which yields one GetUserInfoBean.
        OkHttpUtils.post()
                .url(ServerApi.getUserInfo)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ArrayList<String> getUserInfoBeans = new ArrayList<>();
                        getUserInfoBeans.add(response);
                        Gson gs = new Gson();
                        ArrayList<GetUserInfoBean> outuserInfoBeans = gs.fromJson(String.valueOf(getUserInfoBeans), new TypeToken<ArrayList<GetUserInfoBean>>() {
                        }.getType());
                        for (int i = 0; i < outuserInfoBeans.size(); i++) {
                            GetUserInfoBean bean = outuserInfoBeans.get(i);
                            // Each parsed bean is copied field by field into a new bean and
                            // appended. A second call therefore adds a second entry instead of
                            // replacing the first.
                            getUserInfoBeanList.add(new GetUserInfoBean(bean.getCode(), bean.getMsg(), bean.getData()));
                        }
                    }

                });
    }

    //获取订单列表
    private void GetOrderList() {
        // Captures the list instance that is current when the request goes out. The callback uses
        // it to tell whether another reload has replaced the list in the meantime.
        final ArrayList<GetOrderListBean> requestList = getOrderListBeanList;
        // Sends user id, status filter, page and search title. The response's "data" array is
        // appended to the current list.
        OkHttpUtils.post()
                .url(ServerApi.getOrderList)
                .addParams("uid", userid)
                .addParams("type", type1)
                .addParams("p", String.valueOf(page))
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Drops responses that belong to an earlier load. For example, if the user
                        // taps rl_dfk while a "0" request is in flight, the tab assigns a new
                        // list. When the "0" response arrives, requestList no longer matches the
                        // field, so it returns without appending rows or touching any view.
                        if (requestList != getOrderListBeanList) {
                            return;
                        }
                        String data = "";
                        try {
                            // The response is parsed twice, once for "data" and once for "code".
                            // If "data" is missing, the exception skips the code assignment, so
                            // the check below compares the previous response's code.
                            data = new JSONObject(response).getString("data");
                            code = new JSONObject(response).getString("code");
                            Gson gs = new Gson();

                            details_list = new ArrayList<String>();
                            details_list.add(response);
                            // The data string is parsed straight as a JSON array of orders, so
                            // each page adds its orders after those already loaded. For example,
                            // page 2's rows follow page 1's rows.
                            outlines = gs.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetOrderListBean>>() {
                            }.getType());
                            for (int i = 0; i < outlines.size(); i++) {
                                GetOrderListBean bean = outlines.get(i);
                                // Copies every field into a fresh bean so that the list holds its
                                // own instances, not the ones from this parse.
                                getOrderListBeanList.add(new GetOrderListBean(bean.getAllnum(), bean.getAllprice(), bean.getBuystr(), bean.getId(), bean.getItemlist(), bean.getOnum(), bean.getCmbpay(),bean.getShopname(), bean.getType(), bean.getTypename()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Rows are shown only when the server code is "1". Any other code leaves
                        // the list and empty views as they were, except for the empty check below.
                        if ("1".equals(code)) {
                            order_RefreshLayout.setVisibility(View.VISIBLE);
                            order_null.setVisibility(View.GONE);
                            if (page == 1) {
                                // Load-more is turned off while the accumulated list holds fewer
                                // than 8 orders. For example, a first page of 5 disables it and a
                                // first page of 10 enables it.
                                if (getOrderListBeanList.size() < 8) {
                                    order_RefreshLayout.setEnableLoadMore(false);
                                } else {
                                    order_RefreshLayout.setEnableLoadMore(true);
                                }
                                // Moves the empty-state scroll view to a vertical offset of 10
                                // pixels whenever the first page loads successfully.
                                order_null.scrollTo(0, 10);

                                // A single-column grid whose own vertical scrolling is turned off,
                                // so vertical drags go to the enclosing views and the list lays
                                // out every row.
                                GridLayoutManager layoutManage = new GridLayoutManager(MyOrderActivity.this, 1) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;

                                    }
                                };
                                //纵向
                                layoutManage.setOrientation(OrientationHelper.VERTICAL);
                                my_order_listview.setLayoutManager(layoutManage);
                                // A new adapter is made for every page-1 load and replaces the
                                // previous one. Later pages reuse it through notifyDataSetChanged.
                                mrliebiao_adapter = new MrpageList_Adapter();
                                my_order_listview.setAdapter(mrliebiao_adapter);

                            } else {
                                // On later pages the count is the running total, not the size of
                                // this page. After 10 rows from page 1, an empty page 2 still
                                // leaves 10 rows, so load-more stays enabled.
                                if (getOrderListBeanList.size() < 8) {
                                    order_RefreshLayout.setEnableLoadMore(false);
                                } else {
                                    order_RefreshLayout.setEnableLoadMore(true);
                                }
                                // Relies on mrliebiao_adapter having been created by an earlier
                                // page-1 response in this same load sequence.
                                mrliebiao_adapter.notifyDataSetChanged();

                            }


                        }
                        // Runs whatever the response code was. When nothing has loaded,
                        // recommendations are fetched and the empty view takes the list's place.
                        if (getOrderListBeanList.isEmpty()) {
                            GetLikeItem();
                            order_null.setVisibility(View.VISIBLE);
                            order_RefreshLayout.setVisibility(View.GONE);
                        }
                        // The loading overlay is hidden on every response, whatever its code,
                        // and in onError.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    private void GetLikeItem() {
        // Asks for recommended items with an empty "bid" and shows them in a two-column grid
        // inside the empty state.
        OkHttpUtils.post()
                .url(ServerApi.getLikeItem)
                .addParams("bid", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The value is discarded. The call only confirms that the response has
                            // a "data" key: without one it throws and the handler returns before
                            // the RecyclerView is touched.
                            new JSONObject(response).getString("data");
                            details_list1 = new ArrayList<String>();
                            details_list1.add(response);
                            // Replaced before parsing so that entries from an earlier response
                            // never stay in the list.
                            getLikeItemBeanList = new ArrayList<LikelistBean>();
                            Gson gs = new Gson();
                            // Same bracket wrapping as in GetUserInfo: the single response object
                            // is parsed as a one-element array of LikelistBean.
                            ArrayList<LikelistBean> outLikeItemBeans = gs.fromJson(String.valueOf(details_list1), new TypeToken<ArrayList<LikelistBean>>() {
                            }.getType());
                            for (int i = 0; i < outLikeItemBeans.size(); i++) {
                                LikelistBean data1 = outLikeItemBeans.get(i);
                                int code = data1.getCode();
                                List<LikelistBean.DataBean> data2 = data1.getData();
                                String msg = data1.getMsg();
                                getLikeItemBeanList.add(new LikelistBean(code, data2, msg));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Two staggered columns with their own vertical scrolling turned off, so
                        // the grid scrolls with its container.
                        RecyclerView_my_tj.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // A new adapter is set on every parsed response. Its item count reads
                        // index 0, so the list must hold the parsed response by then.
                        adaptermy = new New_My_Adapter(MyOrderActivity.this);
                        RecyclerView_my_tj.setAdapter(adaptermy);
                    }
                });
    }

    /**
     * Most recent recommendation adapter. It is replaced each time GetLikeItem parses a response.
     */
    private New_My_Adapter adaptermy;

    private void initView() {
        //上拉加载更多
        order_RefreshLayout.setEnableRefresh(false);
        order_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more indicator after a 200 ms delay, whatever happens to the
                // request started below.
                order_RefreshLayout.finishLoadMore(200);
                page++;//把下一页数据加载到原有的集合中
                GetOrderList();//获取网络数据
            }
        });
        //全部
        rl_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab follows the same sequence: swap in a new list so in-flight responses
                // are dropped, set the int and String filters to the same value, go back to page
                // 1, reload, then restyle. This tab uses the value 0.
                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                type = 0;
                type1 = String.valueOf(0);
                page = 1;
                GetOrderList();
                // The chosen tab's text gets #ED290F and the other four get #151515, and only the
                // chosen tab's underline view is visible. setView applies the same styling for the
                // starting tab.
                tv_qb.setTextColor(Color.parseColor("#ED290F"));
                tv_fukuan.setTextColor(Color.parseColor("#151515"));
                tv_sh.setTextColor(Color.parseColor("#151515"));
                tv_wc.setTextColor(Color.parseColor("#151515"));
                tv_qx.setTextColor(Color.parseColor("#151515"));
                view_qb.setVisibility(View.VISIBLE);
                view_dfk.setVisibility(View.GONE);
                view_dsh.setVisibility(View.GONE);
                view_ywc.setVisibility(View.GONE);
                view_yqx.setVisibility(View.GONE);
            }
        });
        //待付款
        rl_dfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset and reload as rl_qb, using filter value 1.
                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                type = 1;
                type1 = String.valueOf(1);
                page = 1;
                GetOrderList();
                tv_qb.setTextColor(Color.parseColor("#151515"));
                tv_fukuan.setTextColor(Color.parseColor("#ED290F"));
                tv_sh.setTextColor(Color.parseColor("#151515"));
                tv_wc.setTextColor(Color.parseColor("#151515"));
                tv_qx.setTextColor(Color.parseColor("#151515"));
                view_qb.setVisibility(View.GONE);
                view_dfk.setVisibility(View.VISIBLE);
                view_dsh.setVisibility(View.GONE);
                view_ywc.setVisibility(View.GONE);
                view_yqx.setVisibility(View.GONE);
            }
        });
        //待收获
        rl_dsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset and reload as rl_qb, using filter value 5.
                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                type = 5;
                type1 = String.valueOf(5);
                page = 1;
                GetOrderList();
                tv_qb.setTextColor(Color.parseColor("#151515"));
                tv_fukuan.setTextColor(Color.parseColor("#151515"));
                tv_sh.setTextColor(Color.parseColor("#ED290F"));
                tv_wc.setTextColor(Color.parseColor("#151515"));
                tv_qx.setTextColor(Color.parseColor("#151515"));
                view_qb.setVisibility(View.GONE);
                view_dfk.setVisibility(View.GONE);
                view_dsh.setVisibility(View.VISIBLE);
                view_ywc.setVisibility(View.GONE);
                view_yqx.setVisibility(View.GONE);
            }
        });
        //已完成
        rl_ywc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset and reload as rl_qb, using filter value 2.
                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                type = 2;
                type1 = String.valueOf(2);
                page = 1;
                GetOrderList();
                tv_qb.setTextColor(Color.parseColor("#151515"));
                tv_fukuan.setTextColor(Color.parseColor("#151515"));
                tv_sh.setTextColor(Color.parseColor("#151515"));
                tv_wc.setTextColor(Color.parseColor("#ED290F"));
                tv_qx.setTextColor(Color.parseColor("#151515"));
                view_qb.setVisibility(View.GONE);
                view_dfk.setVisibility(View.GONE);
                view_dsh.setVisibility(View.GONE);
                view_ywc.setVisibility(View.VISIBLE);
                view_yqx.setVisibility(View.GONE);
            }
        });
        //已取消
        rl_yqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset and reload as rl_qb, using filter value 3.
                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                type = 3;
                type1 = String.valueOf(3);
                page = 1;
                GetOrderList();
                tv_qb.setTextColor(Color.parseColor("#151515"));
                tv_fukuan.setTextColor(Color.parseColor("#151515"));
                tv_sh.setTextColor(Color.parseColor("#151515"));
                tv_wc.setTextColor(Color.parseColor("#151515"));
                tv_qx.setTextColor(Color.parseColor("#ED290F"));
                view_qb.setVisibility(View.GONE);
                view_dfk.setVisibility(View.GONE);
                view_dsh.setVisibility(View.GONE);
                view_ywc.setVisibility(View.GONE);
                view_yqx.setVisibility(View.VISIBLE);
            }
        });
        //返回
        mo_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        iv_order_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with "type" "5", the current filter in "type1" and a
                // header name. This activity then finishes, so the search screen takes its place
                // instead of returning to it.
                Intent intent = new Intent(MyOrderActivity.this, TicketSearchActivty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "5");
                intent.putExtra("type1", type1);
                intent.putExtra("name", "订单搜索");
                startActivityForResult(intent, 6);
                finish();
            }
        });
    }

    private void setView() {
        // Also called from onStart, so every start looks up all views again and restores the tab
        // styling from type1.
        avi = findViewById(R.id.avi);
        loading_rl = findViewById(R.id.loading_rl);
        // The loading overlay is shown on every setView call, including the repeat from onStart.
        // It is hidden again when the list response or a failed request arrives.
        avi.setVisibility(View.VISIBLE);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        mo_fanhui = findViewById(R.id.mo_fanhui);
        tuijian_RecyclerView = findViewById(R.id.tuijian_RecyclerView);
        iv_order_ss = findViewById(R.id.iv_order_ss);
        rl_qb = findViewById(R.id.rl_qb);
        RecyclerView_my_tj = findViewById(R.id.RecyclerView_my_tj);
        rl_dfk = findViewById(R.id.rl_dfk);
        rl_dsh = findViewById(R.id.rl_dsh);
        rl_ywc = findViewById(R.id.rl_ywc);
        rl_yqx = findViewById(R.id.rl_yqx);
        view_qb = findViewById(R.id.view_qb);
        view_dfk = findViewById(R.id.view_dfk);
        view_dsh = findViewById(R.id.view_dsh);
        view_ywc = findViewById(R.id.view_ywc);
        view_yqx = findViewById(R.id.view_yqx);
        tv_qb = findViewById(R.id.tv_qb);
        tv_fukuan = findViewById(R.id.tv_fukuan);
        my_order_listview = findViewById(R.id.my_order_listview);
        tv_sh = findViewById(R.id.tv_sh);
        tv_wc = findViewById(R.id.tv_wc);
        tv_qx = findViewById(R.id.tv_qx);
        order_null = findViewById(R.id.order_null);
        order_RefreshLayout = findViewById(R.id.order_RefreshLayout);
        // The starting tab is chosen from the intent's filter value. Values other than "0", "1",
        // "2", "5" and "3" leave tab styling as the layout defines it and keep type at its current
        // value.
        if (type1.equals("0")) {//全部
            type = 0;
            page = 1;
            tv_qb.setTextColor(Color.parseColor("#ED290F"));
            tv_fukuan.setTextColor(Color.parseColor("#151515"));
            tv_sh.setTextColor(Color.parseColor("#151515"));
            tv_wc.setTextColor(Color.parseColor("#151515"));
            tv_qx.setTextColor(Color.parseColor("#151515"));
            view_qb.setVisibility(View.VISIBLE);
            view_dfk.setVisibility(View.GONE);
            view_dsh.setVisibility(View.GONE);
            view_ywc.setVisibility(View.GONE);
            view_yqx.setVisibility(View.GONE);
        } else if (type1.equals("1")) {//待付款
            type = 1;
            page = 1;
            tv_qb.setTextColor(Color.parseColor("#151515"));
            tv_fukuan.setTextColor(Color.parseColor("#ED290F"));
            tv_sh.setTextColor(Color.parseColor("#151515"));
            tv_wc.setTextColor(Color.parseColor("#151515"));
            tv_qx.setTextColor(Color.parseColor("#151515"));
            view_qb.setVisibility(View.GONE);
            view_dfk.setVisibility(View.VISIBLE);
            view_dsh.setVisibility(View.GONE);
            view_ywc.setVisibility(View.GONE);
            view_yqx.setVisibility(View.GONE);
        } else if (type1.equals("2")) {//已完成
            type = 2;
            page = 1;
            tv_qb.setTextColor(Color.parseColor("#151515"));
            tv_fukuan.setTextColor(Color.parseColor("#151515"));
            tv_sh.setTextColor(Color.parseColor("#151515"));
            tv_wc.setTextColor(Color.parseColor("#ED290F"));
            tv_qx.setTextColor(Color.parseColor("#151515"));
            view_qb.setVisibility(View.GONE);
            view_dfk.setVisibility(View.GONE);
            view_dsh.setVisibility(View.GONE);
            view_ywc.setVisibility(View.VISIBLE);
            view_yqx.setVisibility(View.GONE);
        } else if (type1.equals("5")) {//待收获
            type = 5;
            page = 1;
            tv_qb.setTextColor(Color.parseColor("#151515"));
            tv_fukuan.setTextColor(Color.parseColor("#151515"));
            tv_sh.setTextColor(Color.parseColor("#ED290F"));
            tv_wc.setTextColor(Color.parseColor("#151515"));
            tv_qx.setTextColor(Color.parseColor("#151515"));
            view_qb.setVisibility(View.GONE);
            view_dfk.setVisibility(View.GONE);
            view_dsh.setVisibility(View.VISIBLE);
            view_ywc.setVisibility(View.GONE);
            view_yqx.setVisibility(View.GONE);
        } else if (type1.equals("3")) {//已取消
            type = 3;
            page = 1;
            tv_qb.setTextColor(Color.parseColor("#151515"));
            tv_fukuan.setTextColor(Color.parseColor("#151515"));
            tv_sh.setTextColor(Color.parseColor("#151515"));
            tv_wc.setTextColor(Color.parseColor("#151515"));
            tv_qx.setTextColor(Color.parseColor("#ED290F"));
            view_qb.setVisibility(View.GONE);
            view_dfk.setVisibility(View.GONE);
            view_dsh.setVisibility(View.GONE);
            view_ywc.setVisibility(View.GONE);
            view_yqx.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start. A missing extra becomes an empty string, so "title" is always
        // sent as a string.
        title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }
        // Rebinds views and shows the loading overlay before the reload below.
        setView();
        page = 1;
        // Runs on the first start and on every return from another screen, for example after
        // payment or a detail screen. Each start shows page 1 again and drops responses from
        // earlier requests.
        getOrderListBeanList = new ArrayList<GetOrderListBean>();
        GetOrderList();
    }


    /**
     * BaseAdapter version of the order row built on the item_order_my layout. Its row count and
     * data come from the shared getOrderListBeanList field. Each bind shows the panel for the
     * order's type, fills the header texts and nests an Adapter_Zi for the items.
     */
    private class MyOrder_Adapter extends BaseAdapter {
        /**
         * Holder of the row bound most recently. It is reassigned on every getView call, so it is
         * only valid within that call.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() { //决定要创建多少个控件
            return getOrderListBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself instead of an order. Click handlers look up orders by
            // position in getOrderListBeanList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when the ListView has none to reuse. A reused row gets its
            // holder back from the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyOrderActivity.this).inflate(
                        R.layout.item_order_my, null);
                viewHolder = new ViewHolder(convertView, position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The order type chooses which rl_typeN action panel shows. Types 0 and 2 to 9 each
            // show their own panel, and type 1 hides all of them. Types 8 and 9 color the status
            // text #8C8C8C, and every other type uses #F53A38. A type outside 0 to 9 leaves the
            // panel visibility from the row's previous use.
            if (getOrderListBeanList.get(position).getType() == 0) {
                viewHolder.rl_type0.setVisibility(View.VISIBLE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 1) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 2) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.VISIBLE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 3) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.VISIBLE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 4) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.VISIBLE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 5) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.VISIBLE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 6) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.VISIBLE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 7) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.VISIBLE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 8) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.VISIBLE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#8C8C8C"));
            } else if (getOrderListBeanList.get(position).getType() == 9) {
                viewHolder.rl_type0.setVisibility(View.GONE);
                viewHolder.rl_type2.setVisibility(View.GONE);
                viewHolder.rl_type3.setVisibility(View.GONE);
                viewHolder.rl_type4.setVisibility(View.GONE);
                viewHolder.rl_type5.setVisibility(View.GONE);
                viewHolder.rl_type6.setVisibility(View.GONE);
                viewHolder.rl_type7.setVisibility(View.GONE);
                viewHolder.rl_type8.setVisibility(View.GONE);
                viewHolder.rl_type9.setVisibility(View.VISIBLE);
                viewHolder.tv_TYPE.setTextColor(Color.parseColor("#8C8C8C"));
            }
            viewHolder.tv_title.setText(getOrderListBeanList.get(position).getShopname());
            viewHolder.tv_TYPE.setText(getOrderListBeanList.get(position).getTypename());
            // For example, allnum 3 and allprice 59.9 give "共3件商品" and "¥ 59.9".
            viewHolder.tv_size.setText("共" + getOrderListBeanList.get(position).getAllnum() + "件商品");
            viewHolder.tv_heji.setText("¥ " + getOrderListBeanList.get(position).getAllprice());
            // Each bind creates a new item adapter for this order's item list. The adapter_zi
            // field always refers to the last one created.
            adapter_zi = new Adapter_Zi(getOrderListBeanList.get(position).getItemlist());
            viewHolder.lv_order_zi.setAdapter(adapter_zi);
            // Tapping any item line opens the order detail screen with the order id and the user's
            // gold and pwd. It reads getUserInfoBeanList index 0, so GetUserInfo must have
            // responded first.
            viewHolder.lv_order_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(MyOrderActivity.this, UserOrderDetails.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //确认收货
            viewHolder.bt_queren3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qxBoxqueren_2(position);
                }
            });
            //单个删除订单
            viewHolder.bt_shanchu8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //取消订单
            viewHolder.bt_qvxiao0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qxBoxdel_2(position);
                }
            });
            //查看物流
            viewHolder.bt_chakan7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));

                    startActivityForResult(intent, 40);
                }
            });
            //查看物流
            viewHolder.bt_chakan3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));

                    startActivityForResult(intent, 40);
                }
            });
            //查看物流
            viewHolder.bt_chakan6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));

                    startActivityForResult(intent, 40);
                }
            });
            // The whole rl_type6 panel opens the review screen, not only a button inside it.
            viewHolder.rl_type6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //商品评价
            viewHolder.bt_pingjia4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //商品评价
            viewHolder.bt_pingjia6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //再次购买
            viewHolder.bt_zaici9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");

                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            viewHolder.bt_zaici3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");

                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            viewHolder.bt_zaici8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");

                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            viewHolder.bt_zaici2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");

                    startActivityForResult(intent, 2);
                }
            });

            //去支付
            viewHolder.bt_qzf0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, OrderPaymentActivity.class);
                    intent.putExtra("price", String.valueOf(getOrderListBeanList.get(position).getAllprice()));
                    intent.putExtra("cmbpay", String.valueOf(getOrderListBeanList.get(position).getCmbpay()));
                    intent.putExtra("car", "");//购物车id
                    intent.putExtra("xzbtype", "0");
                    intent.putExtra("adrid", "");//地址id
                    intent.putExtra("pricejson", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //订单详情
            viewHolder.my_od_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, UserOrderDetails.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //票务详情
            viewHolder.bt_pw4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, TicketDetailsActivity.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("bid", "");
                    startActivityForResult(intent, 2);
                }
            });
            //票务详情
            viewHolder.bt_pw5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, TicketDetailsActivity.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("bid", "");
                    startActivityForResult(intent, 2);
                }
            });
            return convertView;
        }

        /**
         * Looks up every view of a row once, when it is inflated, so that later getView calls for
         * a reused row skip findViewById.
         */
        class ViewHolder {
            public MyTextView tv_title, tv_youhui, tv_size, tv_heji, tv_youhui_price, tv_TYPE;
            public MyTextView tv_time, tv_jifen;
            public Button bt_shanchu4, bt_qvxiao0, bt_zaici2, bt_pingjia4, bt_pingjia6, bt_qzf0, bt_zaici8, bt_zaici3, bt_zaici9, bt_shanchu9, bt_shanchu6, bt_shanchu7, bt_shanchu5, bt_queren3, bt_queren2, bt_shanchu8, bt_chakan3, bt_chakan7, bt_pw4, bt_pw5, bt_chakan6;
            public RelativeLayout rl_type0, rl_type2, rl_type4, rl_type3, rl_type5, rl_type6, rl_type7, rl_type8, rl_type9;
            public NoScrollListView lv_order_zi;
            public LinearLayout my_od_ll;

            public ViewHolder(View view, int po) {
                this.tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                this.tv_TYPE = (MyTextView) view.findViewById(R.id.tv_TYPE);
                this.tv_size = (MyTextView) view.findViewById(R.id.tv_size);
                this.lv_order_zi = (NoScrollListView) view.findViewById(R.id.lv_order_zi);
                this.tv_heji = (MyTextView) view.findViewById(R.id.tv_heji);
                this.rl_type0 = (RelativeLayout) view.findViewById(R.id.rl_type0);
                this.rl_type2 = (RelativeLayout) view.findViewById(R.id.rl_type2);
                this.rl_type3 = (RelativeLayout) view.findViewById(R.id.rl_type3);
                this.rl_type4 = (RelativeLayout) view.findViewById(R.id.rl_type4);
                this.rl_type5 = (RelativeLayout) view.findViewById(R.id.rl_type5);
                this.rl_type6 = (RelativeLayout) view.findViewById(R.id.rl_type6);
                this.rl_type7 = (RelativeLayout) view.findViewById(R.id.rl_type7);
                this.rl_type8 = (RelativeLayout) view.findViewById(R.id.rl_type8);
                this.rl_type9 = (RelativeLayout) view.findViewById(R.id.rl_type9);
                this.bt_shanchu8 = (Button) view.findViewById(R.id.bt_shanchu8);
                this.bt_queren3 = (Button) view.findViewById(R.id.bt_queren3);
                this.bt_shanchu4 = (Button) view.findViewById(R.id.bt_shanchu4);
                this.bt_shanchu5 = (Button) view.findViewById(R.id.bt_shanchu5);
                this.bt_shanchu7 = (Button) view.findViewById(R.id.bt_shanchu7);
                this.bt_shanchu6 = (Button) view.findViewById(R.id.bt_shanchu6);
                this.bt_shanchu9 = (Button) view.findViewById(R.id.bt_shanchu9);
                this.bt_qvxiao0 = (Button) view.findViewById(R.id.bt_qvxiao0);
                this.bt_pingjia4 = (Button) view.findViewById(R.id.bt_pingjia4);
                this.bt_pingjia6 = (Button) view.findViewById(R.id.bt_pingjia6);
                this.bt_chakan6 = (Button) view.findViewById(R.id.bt_chakan6);
                this.bt_zaici2 = (Button) view.findViewById(R.id.bt_zaici2);
                this.bt_zaici9 = (Button) view.findViewById(R.id.bt_zaici9);
                this.bt_qzf0 = (Button) view.findViewById(R.id.bt_qzf0);
                this.my_od_ll = (LinearLayout) view.findViewById(R.id.my_od_ll);
                this.bt_chakan3 = (Button) view.findViewById(R.id.bt_chakan3);
                this.bt_chakan7 = (Button) view.findViewById(R.id.bt_chakan7);
                this.bt_zaici3 = (Button) view.findViewById(R.id.bt_zaici3);
                this.bt_pw4 = (Button) view.findViewById(R.id.bt_pw4);
                this.bt_pw5 = (Button) view.findViewById(R.id.bt_pw5);
                this.bt_zaici8 = (Button) view.findViewById(R.id.bt_zaici8);

            }
        }
    }

    /**
     * 子项
     */
    private class Adapter_Zi extends BaseAdapter {
        /**
         * The order's own item list, held by reference, so changes to that order's list show up on
         * the next redraw.
         */
        private List<GetOrderListBean.ItemlistBean> itemlistBeans;
        ViewHolder viewHolder;


        public Adapter_Zi(List<GetOrderListBean.ItemlistBean> itemlistBeans) {
            this.itemlistBeans = itemlistBeans;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the tagged holder when the ListView hands back a recycled row, and builds one
            // only for new inflations.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyOrderActivity.this).inflate(
                        R.layout.item_zi_order, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_tx_zi = convertView.findViewById(R.id.iv_tx_zi);
                viewHolder.tv_title_zi = (MyTextView) convertView.findViewById(R.id.tv_title_zi);
                viewHolder.tv_ftitle_zi = (MyTextView) convertView.findViewById(R.id.tv_ftitle_zi);
                viewHolder.tv_price_zi = (MyTextView) convertView.findViewById(R.id.tv_price_zi);
                viewHolder.tv_size_zi = (MyTextView) convertView.findViewById(R.id.tv_size_zi);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // String.valueOf turns whatever the getters return into text. Prefixing the price with
            // "" makes sure the text overload of setText is chosen.
            viewHolder.tv_title_zi.setText(String.valueOf(itemlistBeans.get(position).getTitle()));
            viewHolder.tv_ftitle_zi.setText(String.valueOf(itemlistBeans.get(position).getPricetitle()));
            viewHolder.tv_price_zi.setText("" + itemlistBeans.get(position).getPrice());
            // Quantity is shown with an "x" prefix, so num 3 shows as "x3".
            viewHolder.tv_size_zi.setText("x" + itemlistBeans.get(position).getNum());
            // fit() resizes the image to the view's measured size, so loading waits until the view
            // has been laid out.
            Picasso.with(MyOrderActivity.this).load(String.valueOf(itemlistBeans.get(position).getShowimg())).fit().into(viewHolder.iv_tx_zi);
            return convertView;
        }

        @Override
        public int getCount() {
            return itemlistBeans.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns placeholder values. The parent's item-click handler works from the order's
            // own position, not from these.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private class ViewHolder {
            public MyTextView tv_title_zi, tv_ftitle_zi, tv_price_zi, tv_size_zi;
            public CustomRoundAngleImageView iv_tx_zi;

        }
    }


    /**
     * 确认收货
     */
    private void qxBoxqueren_2(int position) {
        // Builds a fresh confirmation dialog on each call. The two button fields are reassigned
        // every time, so they always refer to the newest dialog.
        Dialog mCameraDialog = new Dialog(this, R.style.common_dialog_style);
        View root = View.inflate(this, R.layout.dialog_queren, null);
        mCameraDialog.setContentView(root);
        qrDialog_CameraButton = root.findViewById(R.id.qrcancel);
        qrDialog_GalleryButton = root.findViewById(R.id.qr_confirm);
        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        qrDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming posts the user id and the id of the order at this position, reading
                // the list at the moment of confirmation.
                OkHttpUtils.post()
                        .url(ServerApi.setOrderReceipt)
                        .addParams("uid", userid)
                        .addParams("oid", String.valueOf(getOrderListBeanList.get(position).getId()))
                        .build()
                        .execute(new StringCallback() {
                            // Failures are silent: no toast and no reload.
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Any parsed or unparsed response reloads from page 1 with a fresh
                                // list, then shows the server message.
                                page = 1;
                                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                                GetOrderList();
                                Toast.makeText(MyOrderActivity.this, msgdel, Toast.LENGTH_SHORT).show();
                            }
                        });
                // Closes the dialog as soon as the request is sent, without waiting for the reply.
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.show();
    }

    /**
     * 取消订单
     */
    private void qxBoxdel_2(int position) {
        // Same dialog flow as the receipt confirmation, but it posts to cancelOrder and uses the
        // qx button fields.
        Dialog mCameraDialog = new Dialog(this, R.style.common_dialog_style);
        View root = View.inflate(this, R.layout.dialog_qvxiao, null);
        mCameraDialog.setContentView(root);
        qxDialog_CameraButton = root.findViewById(R.id.qxcancel);
        qxDialog_GalleryButton = root.findViewById(R.id.qx_confirm);
        qxDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        qxDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user id and the id of the order at this position. The server's reply
                // drives the reload and toast below.
                OkHttpUtils.post()
                        .url(ServerApi.cancelOrder)
                        .addParams("uid", userid)
                        .addParams("oid", String.valueOf(getOrderListBeanList.get(position).getId()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reloads from page 1 in a fresh list so the cancelled order's new
                                // state shows, then shows msgdel.
                                page = 1;
                                getOrderListBeanList = new ArrayList<GetOrderListBean>();
                                GetOrderList();
                                Toast.makeText(MyOrderActivity.this, msgdel, Toast.LENGTH_SHORT).show();
                            }
                        });
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.show();
    }


    /**
     * 删除单个订单
     */
    private void dialogueBoxdel_2(int position) {
        // Delete confirmation dialog. Besides the order id, the request also sends the current int
        // filter and page.
        Dialog mCameraDialog1 = new Dialog(this, R.style.common_dialog_style);
        View root = View.inflate(this, R.layout.dialog_del, null);
        mCameraDialog1.setContentView(root);
        mDialog_CameraButton = root.findViewById(R.id.delcancel);
        mDialog_GalleryButton = root.findViewById(R.id.del_confirm);
        mDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog1.dismiss();
            }
        });
        mDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils.post()
                        .url(ServerApi.delOrder)
                        .addParams("uid", userid)
                        .addParams("oid", String.valueOf(getOrderListBeanList.get(position).getId()))
                        .addParams("type", String.valueOf(type))
                        .addParams("p", String.valueOf(page))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (type == 4) {
                                    if (code.equals("1")) {
                                        try {
                                            JSONObject data = new JSONObject(response).getJSONObject("data");
                                            JSONArray empty = data.getJSONArray("empty");
                                            if (empty.equals("0")) {
                                                Toast.makeText(MyOrderActivity.this, getDelOrderBeanList.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                details_list2 = new ArrayList<String>();
                                                details_list2.add(response);
                                                getDelOrderBeanList = new ArrayList<DelOrderBean>();
                                                Gson gs = new Gson();
                                                outDelOrderBean = gs.fromJson(String.valueOf(details_list2), new TypeToken<ArrayList<DelOrderBean>>() {
                                                }.getType());
                                                for (int i = 0; i < outDelOrderBean.size(); i++) {
                                                    DelOrderBean bean = outDelOrderBean.get(i);
                                                    getDelOrderBeanList.add(new DelOrderBean(bean.getCode(), bean.getData(), bean.getMsg()));
                                                }
                                                getOrderListBeanList.remove(position);
                                                // 用删除接口返回的订单补到列表末尾
                                                if (getDelOrderBeanList.get(0).getData().getEmpty() != 0) {
                                                    itemlistBeanList = new ArrayList<GetOrderListBean.ItemlistBean>();
                                                    itemlistBeanList.add(new GetOrderListBean.ItemlistBean(getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getBid(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getNum(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getPid(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getPrice(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getPricetitle(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getShowimg(), getDelOrderBeanList.get(0).getData().getData().getItemlist().get(0).getTitle()
                                                    ));
                                                    getOrderListBeanList.add(new GetOrderListBean(getDelOrderBeanList.get(0).getData().getData().getAllnum(), getDelOrderBeanList.get(0).getData().getData().getAllprice(), getDelOrderBeanList.get(0).getData().getData().getBuystr(), getDelOrderBeanList.get(0).getData().getData().getId(), itemlistBeanList, getDelOrderBeanList.get(0).getData().getData().getOnum(), getDelOrderBeanList.get(0).getData().getData().getCmbpay(), getDelOrderBeanList.get(0).getData().getData().getShopname(), getDelOrderBeanList.get(0).getData().getData().getType(), getDelOrderBeanList.get(0).getData().getData().getTypename()));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(MyOrderActivity.this, getDelOrderBeanList.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Reloads from page 1 with a fresh list, so the deleted order
                                    // disappears once the new page arrives.
                                    page = 1;
                                    getOrderListBeanList = new ArrayList<GetOrderListBean>();
                                    GetOrderList();
                                }
                                // The row adapter exists only after a successful page-1 load,
                                // hence the null check before notifying.
                                if (mrliebiao_adapter != null) {
                                    mrliebiao_adapter.notifyDataSetChanged();
                                }
                            }
                        });
                mCameraDialog1.dismiss();
            }
        });
        mCameraDialog1.show();
    }

    /**
     * 订单列表
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {

        @Override
        public MrpageList_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent and attachToRoot false, so the row gets layout params from
            // the RecyclerView without being added twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_my, parent, false);


            return new MrpageList_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MrpageList_Adapter.ViewHolder holder, final int position) {
            // Same panel choice as MyOrder_Adapter: one panel per type from 0 and 2 to 9, none for
            // type 1, and #8C8C8C status text only for types 8 and 9. Every branch sets all nine
            // panels, because a recycled holder keeps the visibility from its previous order.
            if (getOrderListBeanList.get(position).getType() == 0) {
                holder.rl_type0.setVisibility(View.VISIBLE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 1) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));

            } else if (getOrderListBeanList.get(position).getType() == 2) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.VISIBLE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 3) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.VISIBLE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 4) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.VISIBLE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));

            } else if (getOrderListBeanList.get(position).getType() == 5) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.VISIBLE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 6) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.VISIBLE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 7) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.VISIBLE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#F53A38"));
            } else if (getOrderListBeanList.get(position).getType() == 8) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.VISIBLE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#8C8C8C"));

            } else if (getOrderListBeanList.get(position).getType() == 9) {
                holder.rl_type0.setVisibility(View.GONE);
                holder.rl_type2.setVisibility(View.GONE);
                holder.rl_type3.setVisibility(View.GONE);
                holder.rl_type4.setVisibility(View.GONE);
                holder.rl_type5.setVisibility(View.GONE);
                holder.rl_type6.setVisibility(View.GONE);
                holder.rl_type7.setVisibility(View.GONE);
                holder.rl_type8.setVisibility(View.GONE);
                holder.rl_type9.setVisibility(View.VISIBLE);
                holder.tv_TYPE.setTextColor(Color.parseColor("#8C8C8C"));
            }
            holder.tv_title.setText(getOrderListBeanList.get(position).getShopname());
            holder.tv_TYPE.setText(getOrderListBeanList.get(position).getTypename());
            holder.tv_size.setText("共" + getOrderListBeanList.get(position).getAllnum() + "件商品");
            holder.tv_heji.setText("¥ " + getOrderListBeanList.get(position).getAllprice());
            // The nested items list gets a new adapter on every bind. The adapter_zi field ends up
            // referring to the row bound last.
            adapter_zi = new Adapter_Zi(getOrderListBeanList.get(position).getItemlist());
            holder.lv_order_zi.setAdapter(adapter_zi);
            holder.lv_order_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // When user info has not arrived, the tap only starts another GetUserInfo and
                    // does nothing else. The user must tap again once it has arrived, which keeps
                    // the get(0) below from failing.
                    if (getUserInfoBeanList.isEmpty()) {
                        GetUserInfo();
                        return;
                    }
                    Intent intent = new Intent(MyOrderActivity.this, UserOrderDetails.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //单个删除订单
            holder.bt_shanchu4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            holder.bt_shanchu9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            holder.bt_shanchu6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            holder.bt_shanchu7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //单个删除订单
            holder.bt_shanchu5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //确认收货
            holder.bt_queren3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qxBoxqueren_2(position);
                }
            });
            //单个删除订单
            holder.bt_shanchu8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogueBoxdel_2(position);
                }
            });
            //取消订单
            holder.bt_qvxiao0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qxBoxdel_2(position);
                }
            });
            //查看物流
            holder.bt_chakan7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //查看物流
            holder.bt_chakan3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //查看物流
            holder.bt_chakan6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsInformationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));

                    startActivityForResult(intent, 40);
                }
            });
            // Tapping anywhere on the type 6 panel opens the review screen for this order.
            holder.rl_type6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //商品评价
            holder.bt_pingjia4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //商品评价
            holder.bt_pingjia6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    startActivityForResult(intent, 40);
                }
            });
            //再次购买
            holder.bt_zaici9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            holder.bt_zaici3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            holder.bt_zaici8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 2);
                }
            });
            //再次购买
            holder.bt_zaici2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(MyOrderActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("buystr", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 2);
                }
            });

            //去支付
            holder.bt_qzf0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the item-line click: with no user info yet, it fetches it and
                    // returns instead of opening payment without gold and pwd.
                    if (getUserInfoBeanList.isEmpty()) {
                        GetUserInfo();
                        return;
                    }
                    // The payment screen gets the same extras as in MyOrder_Adapter: price,
                    // cmbpay, empty car and address ids, the buy string as "pricejson", and the
                    // order id with user gold and pwd.
                    Intent intent = new Intent(MyOrderActivity.this, OrderPaymentActivity.class);
                    intent.putExtra("price", String.valueOf(getOrderListBeanList.get(position).getAllprice()));
                    intent.putExtra("cmbpay", String.valueOf(getOrderListBeanList.get(position).getCmbpay()));
                    intent.putExtra("xzbtype", "0");
                    intent.putExtra("car", "");//购物车id
                    intent.putExtra("adrid", "");//地址id
                    intent.putExtra("pricejson", String.valueOf(getOrderListBeanList.get(position).getBuystr()));
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //订单详情
            holder.my_od_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row-body click, guarded the same way before it opens the order detail
                    // screen.
                    if (getUserInfoBeanList.isEmpty()) {
                        GetUserInfo();
                        return;
                    }
                    Intent intent = new Intent(MyOrderActivity.this, UserOrderDetails.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("usergold", String.valueOf(getUserInfoBeanList.get(0).getData().getGold()));
                    intent.putExtra("userpwd", String.valueOf(getUserInfoBeanList.get(0).getData().getPwd()));
                    startActivityForResult(intent, 2);
                }
            });
            //票务详情
            holder.bt_pw4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, TicketDetailsActivity.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("bid", "");
                    startActivityForResult(intent, 2);
                }
            });
            //票务详情
            holder.bt_pw5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderActivity.this, TicketDetailsActivity.class);
                    intent.putExtra("oid", String.valueOf(getOrderListBeanList.get(position).getId()));
                    intent.putExtra("bid", "");
                    startActivityForResult(intent, 2);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared field directly, so a reload that swaps in an empty list shows no
            // rows at the next layout pass.
            return getOrderListBeanList.size();
        }

        /**
         * Holds every view the bind step touches, found once when the row is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final Button bt_shanchu4, bt_qvxiao0, bt_zaici2, bt_pingjia4, bt_pingjia6, bt_qzf0, bt_zaici8, bt_zaici3, bt_zaici9, bt_shanchu9, bt_shanchu6, bt_shanchu7, bt_shanchu5, bt_queren3, bt_shanchu8, bt_chakan3, bt_chakan7, bt_pw4, bt_pw5, bt_chakan6;
            private final MyTextView tv_title;
            private final MyTextView tv_TYPE;
            private final MyTextView tv_size;
            private final NoScrollListView lv_order_zi;
            private final MyTextView tv_heji;
            private final RelativeLayout rl_type0;
            private final RelativeLayout rl_type2;
            private final RelativeLayout rl_type3;
            private final RelativeLayout rl_type4;
            private final RelativeLayout rl_type5;
            private final RelativeLayout rl_type6;
            private final RelativeLayout rl_type7;
            private final RelativeLayout rl_type8;
            private final RelativeLayout rl_type9;
            private final LinearLayout my_od_ll;

            public ViewHolder(View view) {
                super(view);
                tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                tv_TYPE = (MyTextView) view.findViewById(R.id.tv_TYPE);
                tv_size = (MyTextView) view.findViewById(R.id.tv_size);
                lv_order_zi = (NoScrollListView) view.findViewById(R.id.lv_order_zi);
                tv_heji = (MyTextView) view.findViewById(R.id.tv_heji);
                rl_type0 = (RelativeLayout) view.findViewById(R.id.rl_type0);
                rl_type2 = (RelativeLayout) view.findViewById(R.id.rl_type2);
                rl_type3 = (RelativeLayout) view.findViewById(R.id.rl_type3);
                rl_type4 = (RelativeLayout) view.findViewById(R.id.rl_type4);
                rl_type5 = (RelativeLayout) view.findViewById(R.id.rl_type5);
                rl_type6 = (RelativeLayout) view.findViewById(R.id.rl_type6);
                rl_type7 = (RelativeLayout) view.findViewById(R.id.rl_type7);
                rl_type8 = (RelativeLayout) view.findViewById(R.id.rl_type8);
                rl_type9 = (RelativeLayout) view.findViewById(R.id.rl_type9);
                bt_shanchu8 = (Button) view.findViewById(R.id.bt_shanchu8);
                bt_queren3 = (Button) view.findViewById(R.id.bt_queren3);
                bt_shanchu4 = (Button) view.findViewById(R.id.bt_shanchu4);
                bt_shanchu5 = (Button) view.findViewById(R.id.bt_shanchu5);
                bt_shanchu7 = (Button) view.findViewById(R.id.bt_shanchu7);
                bt_shanchu6 = (Button) view.findViewById(R.id.bt_shanchu6);
                bt_shanchu9 = (Button) view.findViewById(R.id.bt_shanchu9);
                bt_qvxiao0 = (Button) view.findViewById(R.id.bt_qvxiao0);
                bt_pingjia4 = (Button) view.findViewById(R.id.bt_pingjia4);
                bt_pingjia6 = (Button) view.findViewById(R.id.bt_pingjia6);
                bt_chakan6 = (Button) view.findViewById(R.id.bt_chakan6);
                bt_zaici2 = (Button) view.findViewById(R.id.bt_zaici2);
                bt_zaici9 = (Button) view.findViewById(R.id.bt_zaici9);
                bt_qzf0 = (Button) view.findViewById(R.id.bt_qzf0);
                my_od_ll = (LinearLayout) view.findViewById(R.id.my_od_ll);
                bt_chakan3 = (Button) view.findViewById(R.id.bt_chakan3);
                bt_chakan7 = (Button) view.findViewById(R.id.bt_chakan7);
                bt_zaici3 = (Button) view.findViewById(R.id.bt_zaici3);
                bt_pw4 = (Button) view.findViewById(R.id.bt_pw4);
                bt_pw5 = (Button) view.findViewById(R.id.bt_pw5);
                bt_zaici8 = (Button) view.findViewById(R.id.bt_zaici8);


            }
        }
    }

    /**
     * Recommendation grid adapter. Every item comes from getLikeItemBeanList index 0's data list,
     * so it must only be attached after GetLikeItem has stored a parsed response.
     */
    private class New_My_Adapter extends RecyclerView.Adapter<New_My_Adapter.ViewHolder> {
        /**
         * Context used to build and start the detail intents from item clicks.
         */
        private final Context context1;
        /**
         * Reassigned on every bind that has labels, so they always point to the row bound last.
         */
        private tjAdapter tjadapter;
        private SyLinearLayoutManager layoutManager_lable;
        private RecyclerView.LayoutParams para;

        public New_My_Adapter(Context context) {
            this.context1 = context;
        }

        @Override
        public New_My_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tuijian, parent, false);

            return new New_My_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final New_My_Adapter.ViewHolder holder, final int position) {
            // Items without labels hide the label strip. Items with labels get a horizontal list
            // whose tjAdapter reads the labels of this same position.
            if (getLikeItemBeanList.get(0).getData().get(position).getLabel().size() == 0) {
                holder.my_rl_tj.setVisibility(View.GONE);
            } else {
                holder.my_rl_tj.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(MyOrderActivity.this);
                layoutManager_lable.setOrientation(OrientationHelper.HORIZONTAL);
                holder.my_rl_tj.setLayoutManager(layoutManager_lable);
                tjadapter = new tjAdapter(position);
                holder.my_rl_tj.setAdapter(tjadapter);
            }
            holder.item_my_title.setText(getLikeItemBeanList.get(0).getData().get(position).getTitle());
            // The score is shown with the suffix "分", so a score of 4.8 shows as "4.8分".
            holder.tv_my_score.setText(getLikeItemBeanList.get(0).getData().get(position).getScore() + "分");
            holder.tv_juli.setText(getLikeItemBeanList.get(0).getData().get(position).getJuli());
            holder.item_my_price.setText("" + getLikeItemBeanList.get(0).getData().get(position).getPrice());

            WindowManager wm = MyOrderActivity.this.getWindowManager();
            // Screen width in pixels, used to size the image.
            int width = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams para = holder.item_my_tupian.getLayoutParams();
            // The image height is half of the screen width minus 65 pixels. For example, a width
            // of 1080 gives (1080 - 65) / 2 = 507.
            para.height = (width - 65) / 2;
            holder.item_my_tupian.setLayoutParams(para);

            Picasso.with(MyOrderActivity.this).load(String.valueOf(getLikeItemBeanList.get(0).getData().get(position).getShowimg())).fit().into(holder.item_my_tupian);
            holder.ll_my_tuijian_xiangqing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // jumptype 0 opens the store page using the item's shopid as "dianpu". Any
                    // other value opens the product page using its bid. Neither screen is started
                    // for a result.
                    if (getLikeItemBeanList.get(0).getData().get(position).getJumptype() == 0) {
                        Intent intent = new Intent(New_My_Adapter.this.context1, StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dianpu", String.valueOf(getLikeItemBeanList.get(0).getData().get(position).getShopid()));
                        context1.startActivity(intent);
                    } else {
                        Intent intent = new Intent(New_My_Adapter.this.context1, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(getLikeItemBeanList.get(0).getData().get(position).getBid()));
                        context1.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the first entry's data list. It throws if this is called before
            // GetLikeItem has filled the list.
            return getLikeItemBeanList.get(0).getData().size();
        }

        /**
         * Holds the views one recommendation card binds, including the nested label list.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView item_my_tupian;
            private final MyTextView item_my_title;
            private final MyTextView item_my_price;
            private final RecyclerView my_rl_tj;
            private final MyTextView tv_my_score, tv_juli;
            private final LinearLayout ll_my_tuijian_xiangqing;

            public ViewHolder(View view) {
                super(view);
                item_my_tupian = (CustomRoundAngleImageView) view.findViewById(R.id.item_my_tupian);
                item_my_title = (MyTextView) view.findViewById(R.id.item_my_title);
                tv_my_score = (MyTextView) view.findViewById(R.id.tv_my_score);
                tv_juli = (MyTextView) view.findViewById(R.id.tv_juli);
                item_my_price = (MyTextView) view.findViewById(R.id.item_my_price);
                my_rl_tj = view.findViewById(R.id.my_rl_tj);
                ll_my_tuijian_xiangqing = view.findViewById(R.id.ll_my_tuijian_xiangqing);


            }
        }
    }

    private class tjAdapter extends RecyclerView.Adapter<tjAdapter.ViewHolder> {
        /**
         * Index of the recommended item whose labels this adapter lists. It is fixed when the
         * adapter is built.
         */
        private int pos;
        public tjAdapter(int pos) {
            this.pos=pos;
        }
        @Override
        public tjAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_lable, parent, false);
            return new tjAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final tjAdapter.ViewHolder holder, final int position0) {
            // Shows label position0 of item pos. String.valueOf turns any label value into text.
            holder.tv_my_lable.setText(String.valueOf(getLikeItemBeanList.get(0).getData().get(pos).getLabel().get(position0)));
        }


        @Override
        public int getItemCount() {
            // The number of labels of item pos. New_My_Adapter attaches this adapter only when
            // that number is above zero.
            return getLikeItemBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Single text view showing one label.
             */
            private final TextView tv_my_lable;

            public ViewHolder(View view) {
                super(view);
                tv_my_lable = (TextView) view.findViewById(R.id.tv_my_lable);
            }
        }
    }
}
