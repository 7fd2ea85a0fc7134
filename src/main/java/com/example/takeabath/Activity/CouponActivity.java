/*
 * Shows the signed-in user's coupons under three tabs, selected by type 0, 1 or 2, and loads them
 * page by page from ServerApi.getCouponList. onCreate binds the views and listeners with type 0
 * and page 1, and the first request is sent from onStart, which runs after it. Each request posts
 * uid, type and p, and a reply with code "1" appends its rows to GetCouponListBeanList. Page 1
 * installs a new Coupon_Adapter, and later pages only notify it. The adapter reads that list field
 * and the current type each time it draws or handles a click, so a tab switch resets page,
 * replaces the list and fetches again.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetCouponListBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewEvaluationDetails;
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

//现金券
public class CouponActivity extends AppCompatActivity {

    /**
     * Holds the list and supports load-more only, since pull-to-refresh is switched off in
     * initView; it is hidden and Coupon_ll is shown whenever there are no rows or the reply is not
     * a success.
     */
    private SmartRefreshLayout Coupon_RefreshLayout;
    private RelativeLayout Coupon_fanhui;
    private ListView Coupon_listview;
    /**
     * Read once in onCreate from the "logInfo" preferences and sent as the uid parameter of every
     * list request.
     */
    private String userid;
    /**
     * One-based page number sent as "p"; set back to 1 by onStart and by each tab click, and
     * raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Raw "data", "code" and "msg" strings from the latest reply; code is set back to null before
     * each parse so a failed parse is never read as success.
     */
    private String data;
    private String code;
    private String msg;
    private Coupon_Adapter coupon_adapter;
    /**
     * The one list the adapter reads through getCount and getView; callers replace it with a new
     * instance instead of clearing it, which works because the adapter reads this field on every
     * call.
     */
    private ArrayList<GetCouponListBean> GetCouponListBeanList = new ArrayList<>();
    /**
     * Opens RedeemCouponsActivity; it is wired up in setView.
     */
    private Button yh_dh;
    /**
     * Sent as the "type" request parameter, and also read by the adapter to choose each row's look
     * and whether its button navigates.
     */
    private int type = 0;//0未使用 1已使用 2已过期
    /**
     * Tab containers, tab labels and the indicator views under them; View_dpj is the indicator of
     * the type 0 tab.
     */
    private RelativeLayout rl_wsy, rl_ysy, rl_ygq;
    private MyTextView tv_wsy, tv_ysy, tv_ygq;
    private View View_dpj, View_ysy, View_ygq;
    private LinearLayout Coupon_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }//判断手机版本号，版本号不低于6.0就可以使用浅色状态栏的功能了
        // Registered here and removed in onDestroy, so ActivityCollector holds this screen only
        // while it exists.
        ActivityCollector.addActivity(this);
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // setView must run first, because initView attaches listeners to fields that only setView
        // assigns.
        setView();
        initView();
    }

    //取消加入集合
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart starts a fresh list, so coming back from another screen reloads from the
        // first page of the current type rather than appending to rows already shown.
        page = 1;
        GetCouponListBeanList = new ArrayList<>();
        if (coupon_adapter != null) coupon_adapter.notifyDataSetChanged();
        GetCouponList();
    }

    /**
     * Posts uid, type and page and merges the reply into the shared list; it reads these fields
     * when it is called, so callers set page and type and replace the list before calling it.
     */
    private void GetCouponList() {
        OkHttpUtils.post().url(ServerApi.getCouponList)
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("p", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                code = null;
                try {
                    // Each field is read from its own parse of the same response; if "data" is
                    // absent, the later fields are not read and code stays null.
                    data = new JSONObject(response).getString("data");
                    code = new JSONObject(response).getString("code");
                    msg = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a code of "1" counts as success; any other value, including the null left
                // by a failed parse, shows the empty layout.
                if ("1".equals(code)) {
                    Gson gson = new Gson();
                    // The "data" string is parsed as a JSON array of GetCouponListBean through a
                    // Gson TypeToken for the generic list type.
                    ArrayList<GetCouponListBean> GetCouponListBeanList2 = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetCouponListBean>>() {
                    }.getType());
                    // Passes each parsed row's thirteen getter values to the GetCouponListBean
                    // constructor and appends the new object to the shared list, after any rows
                    // already loaded.
                    for (int i = 0; i < GetCouponListBeanList2.size(); i++) {
                        GetCouponListBean getCouponListBean2 = GetCouponListBeanList2.get(i);
                        GetCouponListBean getCouponListBean1 = new GetCouponListBean(getCouponListBean2.getBid(), getCouponListBean2.getCid(), getCouponListBean2.getColortype(), getCouponListBean2.getId(), getCouponListBean2.getJumptype(), getCouponListBean2.getLtitle(), getCouponListBean2.getPrice(), getCouponListBean2.getShopid(), getCouponListBean2.getTitle(), getCouponListBean2.getUsetime(), getCouponListBean2.getUsetype(), getCouponListBean2.getWltype(), getCouponListBean2.getName());
                        GetCouponListBeanList.add(getCouponListBean1);
                    }
                    // The size checked is the whole accumulated list, not this page: if page 1
                    // gave 10 rows and page 2 gives 0, the size is still 10, so the else branch
                    // keeps the list visible.
                    if (GetCouponListBeanList.size() == 0) {
                        Coupon_RefreshLayout.setVisibility(View.GONE);
                        Coupon_ll.setVisibility(View.VISIBLE);
                    } else {
                        // Page 1 gets a fresh adapter set on the ListView, while later pages only
                        // notify the existing one so the rows already shown stay in place.
                        if (page == 1) {
                            coupon_adapter = new Coupon_Adapter();
                            Coupon_listview.setAdapter(coupon_adapter);
                        } else {
                            coupon_adapter.notifyDataSetChanged();
                        }
                        Coupon_RefreshLayout.setVisibility(View.VISIBLE);
                        Coupon_ll.setVisibility(View.GONE);

                    }
                } else {
                    Coupon_RefreshLayout.setVisibility(View.GONE);
                    Coupon_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void initView() {
        Coupon_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the load-more gesture is enabled on this layout.
        Coupon_RefreshLayout.setEnableRefresh(false);
        //上拉加载
        Coupon_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the loading footer after 200 ms whatever the request does; the rows
                // arrive later through the callback.
                Coupon_RefreshLayout.finishLoadMore(200);
                // For example, with page 2 already loaded, this sends p=3 and its rows are
                // appended after the earlier pages.
                page += 1;
                GetCouponList();
            }
        });

        // Tab for type 0: resets paging, moves the indicator and highlight to this tab, empties
        // the shown list and fetches page 1.
        rl_wsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 0;
                View_dpj.setVisibility(View.VISIBLE);
                View_ysy.setVisibility(View.GONE);
                View_ygq.setVisibility(View.GONE);
                // The selected tab label is drawn in red and the other two in near-black; the
                // other two handlers swap the same colours.
                tv_wsy.setTextColor(Color.parseColor("#ED290F"));
                tv_ysy.setTextColor(Color.parseColor("#151515"));
                tv_ygq.setTextColor(Color.parseColor("#151515"));
                GetCouponListBeanList = new ArrayList<>();
                if (coupon_adapter != null) coupon_adapter.notifyDataSetChanged();
                GetCouponList();
            }
        });
        // Tab for type 1, set up like the type 0 tab but with its own indicator and label.
        rl_ysy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 1;
                View_ysy.setVisibility(View.VISIBLE);
                View_dpj.setVisibility(View.GONE);
                View_ygq.setVisibility(View.GONE);
                tv_ysy.setTextColor(Color.parseColor("#ED290F"));
                tv_wsy.setTextColor(Color.parseColor("#151515"));
                tv_ygq.setTextColor(Color.parseColor("#151515"));
                GetCouponListBeanList = new ArrayList<>();
                if (coupon_adapter != null) coupon_adapter.notifyDataSetChanged();
                GetCouponList();
            }
        });
        // Tab for type 2, set up like the others.
        rl_ygq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 2;
                View_ysy.setVisibility(View.GONE);
                View_ygq.setVisibility(View.VISIBLE);
                View_dpj.setVisibility(View.GONE);
                tv_ygq.setTextColor(Color.parseColor("#ED290F"));
                tv_wsy.setTextColor(Color.parseColor("#151515"));
                tv_ysy.setTextColor(Color.parseColor("#151515"));
                GetCouponListBeanList = new ArrayList<>();
                if (coupon_adapter != null) coupon_adapter.notifyDataSetChanged();
                GetCouponList();
            }
        });
    }

    /**
     * Finds every view, wires the redeem button and puts the tabs in the type 0 state, the same
     * state the rl_wsy handler sets, without fetching; the first fetch comes from onStart.
     */
    private void setView() {
        rl_wsy = findViewById(R.id.rl_wsy);
        rl_ysy = findViewById(R.id.rl_ysy);
        rl_ygq = findViewById(R.id.rl_ygq);
        tv_wsy = findViewById(R.id.tv_wsy);
        tv_ysy = findViewById(R.id.tv_ysy);
        tv_ygq = findViewById(R.id.tv_ygq);
        View_dpj = findViewById(R.id.View_dpj);
        View_ysy = findViewById(R.id.View_ysy);
        View_ygq = findViewById(R.id.View_ygq);
        Coupon_ll = findViewById(R.id.Coupon_ll);
        Coupon_RefreshLayout = findViewById(R.id.Coupon_RefreshLayout);
        Coupon_listview = findViewById(R.id.Coupon_listview);
        Coupon_fanhui = findViewById(R.id.Coupon_fanhui);
        yh_dh = findViewById(R.id.yh_dh);
        //跳转到优惠码兑换页面
        yh_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, RedeemCouponsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Started with request code 100; when this screen is shown again, onStart reloads
                // the current tab from page 1.
                startActivityForResult(intent, 100);
            }
        });
        // Same starting values and tab look as a click on the type 0 tab.
        page = 1;
        type = 0;
        View_dpj.setVisibility(View.VISIBLE);
        View_ysy.setVisibility(View.GONE);
        View_ygq.setVisibility(View.GONE);
        tv_wsy.setTextColor(Color.parseColor("#ED290F"));
        tv_ysy.setTextColor(Color.parseColor("#151515"));
        tv_ygq.setTextColor(Color.parseColor("#151515"));
    }

    /**
     * Row adapter over the outer GetCouponListBeanList; it also reads the outer type field when
     * drawing and on button clicks.
     */
    private class Coupon_Adapter extends BaseAdapter {
        /**
         * A single holder field shared by all rows and reassigned on every getView call; listeners
         * do not read it, they read the list through position.
         */
        private ViewHolder viewHolder;

        public Coupon_Adapter() {
        }

        @Override
        public int getCount() {
            // Follows whichever list instance the field holds, so a notify right after the list is
            // replaced draws zero rows.
            return GetCouponListBeanList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and caches the child views only for a new row view; a recycled view brings
            // back its holder through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(CouponActivity.this).inflate(R.layout.item_coupon_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.coupon_price = convertView.findViewById(R.id.coupon_price);//价格
                viewHolder.tv_color = convertView.findViewById(R.id.tv_color);//颜色
                viewHolder.coupon_num = convertView.findViewById(R.id.coupon_num);//消费金额
                viewHolder.coupon_name = convertView.findViewById(R.id.coupon_name);//现金名称
                viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
                viewHolder.ll_yy = convertView.findViewById(R.id.ll_yy);
                viewHolder.coupon_time = convertView.findViewById(R.id.coupon_time);//时间
                viewHolder.tv_no_yy = convertView.findViewById(R.id.tv_no_yy);
                viewHolder.coupon_bt_lj = convertView.findViewById(R.id.coupon_bt_lj);//立即使用
                viewHolder.bt_shopname = convertView.findViewById(R.id.bt_shopname);//店铺名称
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text fields are set on every bind, so a recycled row always shows the current
            // coupon's price, title, name, use time and Ltitle.
            viewHolder.coupon_price.setText(String.valueOf(GetCouponListBeanList.get(position).getPrice()));//现金券价格
            viewHolder.bt_shopname.setText(String.valueOf(GetCouponListBeanList.get(position).getTitle()));
            viewHolder.coupon_name.setText(String.valueOf(GetCouponListBeanList.get(position).getName()));
            viewHolder.coupon_time.setText(String.valueOf(GetCouponListBeanList.get(position).getUsetime()));
            viewHolder.coupon_num.setText(String.valueOf(GetCouponListBeanList.get(position).getLtitle()));
            // Row look depends on the current tab type and on the coupon's colortype; a colortype
            // of 0 always hides the shop-name view.
            if (type == 0) {
                if (GetCouponListBeanList.get(position).getColortype() == 0) {
                    viewHolder.ll_yy.setVisibility(View.VISIBLE);
                    viewHolder.tv_no_yy.setVisibility(View.GONE);
                    viewHolder.bt_shopname.setVisibility(View.GONE);
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_bg_sy);
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_wumenkan);
                } else {
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_bg_sy);
                    viewHolder.bt_shopname.setVisibility(View.VISIBLE);
                    viewHolder.ll_yy.setVisibility(View.VISIBLE);
                    viewHolder.tv_no_yy.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                // In the type 1 tab the ll_yy group is hidden and tv_no_yy gets a fixed label,
                // with a button background chosen by colortype.
                if (GetCouponListBeanList.get(position).getColortype() == 0) {
                    viewHolder.bt_shopname.setVisibility(View.GONE);
                    viewHolder.bt_shopname.setBackgroundResource(R.mipmap.yhq_gq_shop);
                    viewHolder.ll_yy.setVisibility(View.GONE);
                    viewHolder.tv_no_yy.setText("已用");
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_yy_wumenkan);
                } else {
                    viewHolder.bt_shopname.setVisibility(View.VISIBLE);
                    viewHolder.bt_shopname.setBackgroundResource(R.mipmap.yhq_gq_shop);
                    viewHolder.ll_yy.setVisibility(View.GONE);
                    viewHolder.tv_no_yy.setText("已用");
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.bg_yy);
                }
            } else {
                // In the type 2 tab both colortype branches use the same button background and
                // differ only in whether the shop name is shown.
                if (GetCouponListBeanList.get(position).getColortype() == 0) {
                    viewHolder.bt_shopname.setVisibility(View.GONE);
                    viewHolder.bt_shopname.setBackgroundResource(R.mipmap.yhq_gq_shop);
                    viewHolder.ll_yy.setVisibility(View.GONE);
                    viewHolder.tv_no_yy.setText("失效");
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_gq_sx);
                } else {
                    viewHolder.bt_shopname.setVisibility(View.VISIBLE);
                    viewHolder.bt_shopname.setBackgroundResource(R.mipmap.yhq_gq_shop);
                    viewHolder.ll_yy.setVisibility(View.GONE);
                    viewHolder.tv_no_yy.setText("失效");
                    viewHolder.coupon_bt_lj.setBackgroundResource(R.mipmap.yhq_gq_sx);
                }
            }

            // A new listener is set on every bind so a recycled row uses its current position, not
            // the one it was first built for.
            viewHolder.coupon_bt_lj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows in the type 0 tab navigate; in the other tabs the click does
                    // nothing. A jumptype of 1 opens a product page chosen by wltype, passing the
                    // coupon's bid.
                    if (type == 0 && GetCouponListBeanList.get(position).getJumptype() == 1) {//商品
                        // A wltype of 1 opens NewCommodityDetailsActivity; any other wltype opens
                        // StoreTicketingDetailsActivity with the same "bid" extra.
                        if (GetCouponListBeanList.get(position).getWltype() == 1) {
                            Intent intent = new Intent(CouponActivity.this, NewCommodityDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("bid", String.valueOf(GetCouponListBeanList.get(position).getBid()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CouponActivity.this, StoreTicketingDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("bid", String.valueOf(GetCouponListBeanList.get(position).getBid()));
                            startActivity(intent);
                        }
                    } else if (type == 0 && GetCouponListBeanList.get(position).getJumptype() == 0) {
                        Intent intent = new Intent(CouponActivity.this, NewEvaluationDetails.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("Cid", "");
                        startActivity(intent);
                    } else if (type == 0 && GetCouponListBeanList.get(position).getJumptype() == 2) {//店铺
                        Intent intent = new Intent(CouponActivity.this, StoreDetailsNewActivity.class);
                        intent.putExtra("dianpu", String.valueOf(GetCouponListBeanList.get(position).getShopid()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 6);
                    }
                }
            });
            return convertView;
        }

        /**
         * Child views of one row, cached in the row's tag so findViewById runs only when a row
         * view is first inflated.
         */
        private class ViewHolder {
            //价格
            public MyTextView coupon_price;
            //颜色
            public MyTextView tv_color;
            //消费金额
            public MyTextView coupon_num;
            //现金名称
            public MyTextView coupon_name;
            public LinearLayout ll_yy;
            //时间
            public MyTextView coupon_time;
            public LinearLayout ll_item;
            //失效或者已使用显示
            public TextView tv_no_yy;
            //立即使用
            public RelativeLayout coupon_bt_lj;
            //店铺名称
            public TextView bt_shopname;
        }
    }

}
