/*
 * Shows the logged-in user's refund and after-sale records as a paged list. onCreate reads the
 * user id from the "logInfo" preferences and binds views in setView, which also shows the loading
 * overlay. It then sends the first page request and wires the back button and load-more in
 * initView. Each list response appends rows to GetRefundListBeanList, the one list shared by the
 * adapter, the row click handlers and the delete call; page 1 creates and attaches the adapter,
 * and later pages only notify it. Rows open a goods or ticket detail page or a refund detail page,
 * or delete a finished refund record on the server.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetRefundListBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundAfterSaleActivity extends AppCompatActivity {
    //退款/售后返回
   private RelativeLayout Refund_fanhui;
    //退款/ListView
    private ListView Refund_listview;
    //退款/请求参数
    private String data, data1,code,msg;
    //退款/请求参数
    private String userid;
    //退款/存储数据
    private ArrayList<GetRefundListBean> GetRefundListBeanList = new ArrayList<>();
    //退款/页数
    private int page = 1;
    //适配器
    private Refund_Adapter Refund_adapter;
    //加载动画
    private RelativeLayout loading_rl;
    /**
     * avi animates inside loading_rl; both are shown together in setView and hidden together when
     * a list request settles, so later pages load without the overlay.
     */
    private AVLoadingIndicatorView avi;
    //刷新加载
    private SmartRefreshLayout page_RefreshLayout;
    //空布局
    private LinearLayout ll_null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_after_sale);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView(); //状态栏字体黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The user id comes from the "logInfo" preferences and defaults to an empty string when
        // absent; that value is still sent as the "uid" parameter.
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        // setView has to run before GetRefundList because the request callbacks use avi,
        // loading_rl, ll_null, page_RefreshLayout and the list view; the listeners set in initView
        // do not depend on the response.
        setView();
        GetRefundList();
        initView();
    }
    //刷新加载方法
    private void initView() {
        Refund_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh is turned off, so the list only grows through load-more and nothing
        // clears GetRefundListBeanList; rows from earlier pages stay in place.
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore(200) closes the footer animation after a 200 ms delay without
                // waiting for the request, so the footer closes even when the page fails.
                page_RefreshLayout.finishLoadMore(200);
                // page is raised before the request so "p" carries the next page number; if that
                // request fails, onError rolls it back (for example 3 back to 2), so the next
                // load-more asks for the same page again.
                page++;
                GetRefundList();
            }
        });
    }

    //请求数据
    private void GetRefundList() {

        // Posts uid and page number p to the refund list endpoint; the body is read as a JSON
        // object whose "data" field holds an array of refund rows.
        OkHttpUtils
                .post()
                .url(ServerApi.getRefundList)
                .addParams("uid", userid)
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only pages past 1 are rolled back, so page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        // On failure only the overlay is hidden; ll_null and the list keep
                        // whatever visibility they already had.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            // getString returns the "data" value as JSON text, which is handed to
                            // Gson below; a body without a "data" key throws JSONException, and
                            // nothing is added before the visibility check.
                            data = new JSONObject(response).getString("data");


                            final Gson gson = new Gson();


                            // A JSON null "data" field makes Gson return null here, and the loop
                            // below then adds no rows.
                            ArrayList<GetRefundListBean> getRefundListBeans = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetRefundListBean>>() {
                            }.getType());

                            // Each parsed row is copied field by field into a new bean and
                            // appended, so rows from every loaded page build up in the list the
                            // adapter reads.
                            for (int i = 0; getRefundListBeans != null && i < getRefundListBeans.size(); i++) {
                                GetRefundListBean getRefundListBean = getRefundListBeans.get(i);
                                GetRefundListBeanList.add(new GetRefundListBean(getRefundListBean.getOid(), getRefundListBean.getBid(), getRefundListBean.getPid(),
                                        getRefundListBean.getShopname(), getRefundListBean.getTitle(), getRefundListBean.getPricetitle(), getRefundListBean.getType(),
                                        getRefundListBean.getPrice(), getRefundListBean.getRfprice(), getRefundListBean.getShowimg(),getRefundListBean.getWltype(),getRefundListBean.getNum(),
                                        getRefundListBean.getGold()));

                            }


                        } catch (JSONException e) {
                            // Malformed JSON is only logged; control still falls through to the
                            // empty-or-not check below.
                            e.printStackTrace();
                        }


                        // The check is on the whole accumulated list, not this page: if page 1
                        // returned rows and page 2 returns none, the list stays visible and
                        // ll_null stays hidden.
                        if (GetRefundListBeanList.size() == 0) {

                            ll_null.setVisibility(View.VISIBLE);
                            page_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            page_RefreshLayout.setVisibility(View.VISIBLE);

                            // Page 1 creates and attaches a new adapter; later pages reuse it and
                            // notify it, since the adapter reads the shared list directly.
                            if (page == 1) {
                                Refund_adapter = new Refund_Adapter();
                                Refund_listview.setAdapter(Refund_adapter);

                            } else {
                                Refund_adapter.notifyDataSetChanged();
                            }

                        }
                        // The overlay is hidden here and also in onError.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }


                });

    }

    /**
     * Binds the views and shows the loading overlay before any request, so the first page loads
     * behind it.
     */
    private void setView() {
        loading_rl       = (RelativeLayout)  findViewById(R.id.loading_rl);
        avi              = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        page_RefreshLayout= (SmartRefreshLayout) findViewById(R.id.page_RefreshLayout);
        Refund_listview = (ListView) findViewById(R.id.Refund_listview);
        Refund_fanhui = (RelativeLayout) findViewById(R.id.Refund_fanhui);
        ll_null = (LinearLayout) findViewById(R.id.ll_null);
    }

    //适配器方法
    private class Refund_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows GetRefundListBeanList directly, so appends and removals show
            // once notifyDataSetChanged is called.
            return GetRefundListBeanList.size();

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        //退款/适配器
        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;

            // With no convertView, the row layout is inflated and its child views are looked up
            // once and stored as the tag; recycled rows only read the tag back.
            if (convertView == null) {
                view = LayoutInflater.from(RefundAfterSaleActivity.this).inflate(R.layout.refund_item_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.refund_tx_zi             = (CustomRoundAngleImageView) view.findViewById(R.id.refund_tx_zi);
                viewHolder.refund_tv_title          = (MyTextView) view.findViewById(R.id.refund_tv_title);
                viewHolder.refund_type              = (MyTextView) view.findViewById(R.id.refund_type);
                viewHolder.refund_title_zi          = (MyTextView) view.findViewById(R.id.refund_title_zi);
                viewHolder.refund_ftitle_zi         = (MyTextView) view.findViewById(R.id.refund_ftitle_zi);
                viewHolder.refund_price             = (MyTextView) view.findViewById(R.id.refund_price);
                viewHolder.refund_bt_xq             = (Button) view.findViewById(R.id.refund_bt_xq);
                viewHolder.tk_ll_success            = (LinearLayout) view.findViewById(R.id.tk_ll_success);
                viewHolder.tv_tk_price              = (MyTextView) view.findViewById(R.id.tv_tk_price);
                viewHolder.ll_xq                    = (LinearLayout) view.findViewById(R.id.ll_xq);
                viewHolder.bt_shanchu               = (Button) view.findViewById(R.id.bt_shanchu);
                viewHolder.tv_tk_succ               = (TextView) view.findViewById(R.id.tv_tk_succ);
                viewHolder.refund_shuliang               = (TextView) view.findViewById(R.id.refund_shuliang);

                view.setTag(viewHolder);

            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();

            }
            //设置粗体
            viewHolder.refund_tv_title.getPaint().setFakeBoldText(true);
            viewHolder.tv_tk_succ.getPaint().setFakeBoldText(true);

            //退款/跳转商品详情
            viewHolder.ll_xq.setOnClickListener(new View.OnClickListener() {
                // The listeners are set again on every bind and capture this call's position, so a
                // recycled row acts on the record it currently shows.
                @Override
                public void onClick(View v) {

                    //点击商品跳转 按商品类型跳转到不同的详情页
                    if (GetRefundListBeanList.get(position).getWltype().equals("1")) {
                        // Reached when wltype equals "1"; every other value opens
                        // StoreTicketingDetailsActivity instead, and both screens receive only the
                        // bid as a string.
                        Intent ntit = new Intent(RefundAfterSaleActivity.this, NewCommodityDetailsActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in
                        // the task and clears the activities above it, instead of stacking another
                        // copy.
                        ntit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ntit.putExtra("bid", String.valueOf(GetRefundListBeanList.get(position).getBid()));
                        startActivity(ntit);

                    } else {

                        Intent ntit = new Intent(RefundAfterSaleActivity.this, StoreTicketingDetailsActivity.class);
                        ntit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ntit.putExtra("bid", String.valueOf(GetRefundListBeanList.get(position).getBid()));
                        startActivity(ntit);

                    }

                }
            });


            //退款/请求退款详情
            viewHolder.refund_bt_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ntit = new Intent(RefundAfterSaleActivity.this, RefundDetailsActivity.class);
                    ntit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The refund detail screen reads oid, bid and pid back as string extras and
                    // uses them to build its own request.
                    ntit.putExtra("oid", String.valueOf(GetRefundListBeanList.get(position).getOid()));
                    ntit.putExtra("bid", String.valueOf(GetRefundListBeanList.get(position).getBid()));
                    ntit.putExtra("pid", String.valueOf(GetRefundListBeanList.get(position).getPid()));
                    startActivityForResult(ntit,100);
                }
            });

            //删除已完成的退款记录
            viewHolder.bt_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server to delete this record by uid plus the row's oid, bid and
                    // pid; the local list changes only when the response reports code "1".
                    OkHttpUtils
                            .post()
                            .url(ServerApi.delRefundLog)
                            .addParams("uid", userid)
                            .addParams("oid", String.valueOf(GetRefundListBeanList.get(position).getOid()))
                            .addParams("bid", String.valueOf(GetRefundListBeanList.get(position).getBid()))
                            .addParams("pid", String.valueOf(GetRefundListBeanList.get(position).getPid()))
                            .build()
                            .execute(new StringCallback() {
                                // A failed delete request shows no toast and leaves the row in
                                // place.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {


                                    try {
                                        // code and msg are activity fields, so each delete
                                        // response overwrites the last one; if parsing throws,
                                        // they keep their earlier values.
                                        code = new JSONObject(response).getString("code");
                                        msg = new JSONObject(response).getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Calling equals on the "1" literal keeps a null code from
                                    // throwing.
                                    if ("1".equals(code)){
                                        // Removes the entry at the position captured when the row
                                        // was bound, then notifies the adapter so getCount and the
                                        // visible rows shrink.
                                        GetRefundListBeanList.remove(position);
                                        Refund_adapter.notifyDataSetChanged();
                                    }
                                    // The server's msg is shown whether or not the delete
                                    // succeeded.
                                    Toast.makeText(RefundAfterSaleActivity.this, msg, Toast.LENGTH_SHORT).show();

                                }

                            });

                }
            });



            //退款/设置内容
            viewHolder.refund_tv_title.setText(String.valueOf(GetRefundListBeanList.get(position).getShopname()));
            viewHolder.refund_title_zi.setText(String.valueOf(GetRefundListBeanList.get(position).getTitle()));
            viewHolder.refund_ftitle_zi.setText(String.valueOf(GetRefundListBeanList.get(position).getPricetitle()));
            // The price is appended to the currency sign, for example price 12.5 gives "¥12.5".
            viewHolder.refund_price.setText("¥" + GetRefundListBeanList.get(position).getPrice());

            // An empty gold value shows only "¥" plus rfprice; otherwise the coin amount follows
            // in brackets, for example rfprice 20 and gold 5 give "¥20（洗澡币5）".
            if(GetRefundListBeanList.get(position).getGold().equals("")){
                //用户余额钱
                viewHolder.tv_tk_price.setText("¥" + GetRefundListBeanList.get(position).getRfprice());
            }else {
                //退款/退款金额 附带洗澡币信息
                viewHolder.tv_tk_price.setText("¥" + GetRefundListBeanList.get(position).getRfprice() + "（洗澡币"+ GetRefundListBeanList.get(position).getGold()+"）");
            }
            // The quantity is prefixed with "x", for example num 2 gives "x2".
            viewHolder.refund_shuliang.setText("x"+GetRefundListBeanList.get(position).getNum());
            // type 0 shows the in-progress label and hides the delete button and the
            // refunded-amount block; any other type is shown as refunded with both visible. Each
            // branch sets both visibilities because rows are recycled and may still hold the other
            // state.
            if (GetRefundListBeanList.get(position).getType() == 0) {
                viewHolder.refund_type.setText("退款中");
                viewHolder.refund_type.setTextColor(Color.parseColor("#F4680A"));

                viewHolder.bt_shanchu.setVisibility(View.GONE);
                viewHolder.tk_ll_success.setVisibility(View.GONE);

            } else {
                viewHolder.refund_type.setText("已退款");
                viewHolder.refund_type.setTextColor(Color.parseColor("#42B028"));


                viewHolder.bt_shanchu.setVisibility(View.VISIBLE);
                viewHolder.tk_ll_success.setVisibility(View.VISIBLE);

            }
            // fit() makes Picasso scale the image to the measured size of the rounded image view.
            Picasso.with(RefundAfterSaleActivity.this).load(String.valueOf(GetRefundListBeanList.get(position).getShowimg())).fit().into(viewHolder.refund_tx_zi);


            return view;
        }

        /**
         * Caches the child views found at inflation, so rebinding a recycled row skips
         * findViewById.
         */
        private class ViewHolder {
            public CustomRoundAngleImageView refund_tx_zi;
            public MyTextView refund_tv_title,refund_type,refund_title_zi,refund_ftitle_zi,tv_tk_price,refund_price;
            public TextView refund_shuliang,tv_tk_succ;
            public Button refund_bt_xq,bt_shanchu;
            public LinearLayout ll_xq,tk_ll_success;
        }
    }
}
