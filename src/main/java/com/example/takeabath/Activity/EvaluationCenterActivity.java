/*
 * Shows the signed-in user's orders for review in two tabs, pending and already reviewed, as a
 * paged list. The user id comes from the "logInfo" preferences, and `GetCommentList` posts the tab
 * type, user id and page number to `ServerApi.getCommentList`. Each response is parsed with
 * org.json and Gson and appended to `GetCommentListBeanList`. `Center_Adapter` draws one row per
 * order from that field and nests a `Center_Adapter_zi` listing the order's items. Switching tabs,
 * loading more and returning to the screen all reset or advance the shared `page`, `type` and list
 * state before a new request.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetCommentListBean;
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
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationCenterActivity extends AppCompatActivity {

    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    private LinearLayout ll_null;

    private RelativeLayout center_fanhui;
    private MyTextView tv_dpj,tv_ypj;
    private View View_dpj,View_ypj;

    private ListView center_listview;
    private Center_Adapter center_adapter;
    private RelativeLayout rl_dpj,rl_ypj;
    private ArrayList details_list1 = new ArrayList();

    private Center_Adapter_zi center_adapter_zi;

    /**
     * Holds only the page most recently decoded by Gson; its entries are copied into
     * `GetCommentListBeanList`, which keeps the rows.
     */
    private ArrayList<GetCommentListBean> outlineslike;
    /**
     * Rows gathered across all loaded pages of the current tab. The adapter reads this field on
     * every call, so assigning a new list empties what it shows at once.
     */
    private ArrayList<GetCommentListBean> GetCommentListBeanList = new ArrayList<GetCommentListBean>();
    private SmartRefreshLayout center_RefreshLayout;
    private String userid;
    private int type = 0;//0代表未评价1代表已评价
    /**
     * Page number sent as "p", starting at 1. It is reset to 1 by `onStart` and by each tab click,
     * and raised by one on each load-more.
     */
    private int page = 1;
    private String datas;
    private String code;
    /**
     * The "dpjcount" string from the latest response, shown in the pending tab's label.
     */
    private String size;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_center);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
        //加入Activity方便管理，一键销毁
        ActivityCollector.addActivity(this);
        //获取SharedPreferences对象
        SharedPreferences sharedata = this.getSharedPreferences("logInfo", 0);
        // With no stored id this is the empty string, and that is what gets sent as "uid".
        userid = sharedata.getString("userid", "");
        // Views must be looked up here, because `onStart` runs right after `onCreate` and uses
        // them in `GetCommentList` and `initView`.
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁时从管理器中移除
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting over at page 1 with an empty list reloads fresh data each time the screen
        // becomes visible again, such as after returning from a review screen. The selected tab in
        // `type` is kept.
        page = 1;
        GetCommentListBeanList = new ArrayList<GetCommentListBean>();
        if (center_adapter != null) center_adapter.notifyDataSetChanged();
        GetCommentList();
        // Runs on every `onStart`; each setter replaces the listener set the previous time rather
        // than adding another.
        initView();
    }

    private void initView() {
        center_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Pull-down refresh is turned off, so new data comes only from load-more at the bottom,
        // the tab clicks and `onStart`.
        center_RefreshLayout.setEnableRefresh(false);
        center_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation after 200 ms whatever the request does. `page` is
                // raised before the call, so the request asks for the next page.
                center_RefreshLayout.finishLoadMore(200);
                page++;
                GetCommentList();
            }
        });
        rl_dpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the pending tab: back to page 1 with an empty list, underline and
                // red text moved to this tab, then the first page is requested.
                page = 1;
                type = 0;
                GetCommentListBeanList = new ArrayList<GetCommentListBean>();
                if (center_adapter != null) center_adapter.notifyDataSetChanged();
                View_ypj.setVisibility(View.GONE);
                View_dpj.setVisibility(View.VISIBLE);
                tv_dpj.setTextColor(Color.parseColor("#FF1212"));
                tv_ypj.setTextColor(Color.parseColor("#262626"));
                GetCommentList();
            }
        });
        rl_ypj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the pending tab, but with type 1 so the server returns reviewed
                // orders.
                page = 1;
                type = 1;
                GetCommentListBeanList = new ArrayList<GetCommentListBean>();
                if (center_adapter != null) center_adapter.notifyDataSetChanged();
                View_ypj.setVisibility(View.VISIBLE);
                View_dpj.setVisibility(View.GONE);
                tv_dpj.setTextColor(Color.parseColor("#262626"));
                tv_ypj.setTextColor(Color.parseColor("#FF1212"));
                GetCommentList();
            }
        });
    }

    /**
     * Reads `type`, `userid` and `page` at call time, so callers must set them first. The callback
     * runs after the request finishes, which is why the loading overlay is hidden in both callback
     * paths.
     */
    private void GetCommentList() {
        OkHttpUtils.post()
                .url(ServerApi.getCommentList)
                .addParams("type",String.valueOf(type))
                .addParams("uid",userid)
                .addParams("p",String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the loader is hidden and a toast shown; the list and
                        // adapter keep whatever they had.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(EvaluationCenterActivity.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            //转换为JSONObject对象
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "data" object or "list" array throws JSONException, which
                            // is caught. Nothing is appended, and the code still goes on to the
                            // empty-list check below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            size = data.optString("dpjcount");
                            JSONArray outlines_jsonArray = data.getJSONArray("list");
                            //创建一个gson对象
                            Gson gson = new Gson();
                            //第一个参数为json字符串，第二个参数为你的类型（一般为new TypeToken<ArrayList<javabean对象>>(){}.getType()
                            outlineslike = gson.fromJson(String.valueOf(outlines_jsonArray), new TypeToken<ArrayList<GetCommentListBean>>() {
                            }.getType());
                            for (int i = 0; i < outlineslike.size(); i++) {
                                GetCommentListBean getCommentListBean = outlineslike.get(i);
                                // Each decoded bean is rebuilt from its five fields: order id,
                                // shop id, shop name, type and item list.
                                GetCommentListBeanList.add(new GetCommentListBean(getCommentListBean.getOid(), getCommentListBean.getShopid(),
                                        getCommentListBean.getShopname(), getCommentListBean.getType(), getCommentListBean.getItemlist()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The check is on the accumulated list, not on this page. An empty page 3
                        // therefore leaves the earlier rows showing, while an empty first page
                        // shows the `ll_null` placeholder instead of the list.
                        if (GetCommentListBeanList.size() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            center_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                            center_RefreshLayout.setVisibility(View.VISIBLE);

                            // The count label is updated only when there are rows to show.
                            tv_dpj.setText("待评价（" + size + "）");
                            // Page 1 gets a fresh adapter bound to the list; later pages just
                            // notify it. Example: page 1 brings 10 rows, giving a new adapter with
                            // 10; load-more brings 5, giving 15 rows and a notify.
                            if (page == 1) {
                                center_adapter = new Center_Adapter();
                                center_listview.setAdapter(center_adapter);
                            } else {
                                center_adapter.notifyDataSetChanged();
                            }
                        }
                        // Done on success and on parse failure alike, so the overlay shown in
                        // `setView` goes away after the first reply.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The loading overlay is visible from creation until the first request answers.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        center_listview = (ListView) findViewById(R.id.center_listview);
        ll_null = (LinearLayout) findViewById(R.id.ll_null);

        center_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.center_RefreshLayout);

        rl_dpj = (RelativeLayout) findViewById(R.id.rl_dpj);
        rl_ypj = (RelativeLayout) findViewById(R.id.rl_ypj);
        tv_dpj = (MyTextView) findViewById(R.id.tv_dpj);
        View_dpj = (View) findViewById(R.id.View_dpj);
        tv_ypj = (MyTextView) findViewById(R.id.tv_ypj);
        View_ypj = (View) findViewById(R.id.View_ypj);

        center_fanhui = (RelativeLayout) findViewById(R.id.center_fanhui);

        View_ypj.setVisibility(View.GONE);
        View_dpj.setVisibility(View.VISIBLE);
        tv_dpj.setTextColor(Color.parseColor("#FF1212"));
        // Initial state matches the pending tab (`type` 0); the other tab starts in a lighter grey
        // than the one used after tab clicks.
        tv_ypj.setTextColor(Color.parseColor("#8C8C8C"));
    }

    /**
     * One row per order. Buttons and the nested item list are rebound on every `getView`, so
     * recycled rows always act on their current position.
     */
    private class Center_Adapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return GetCommentListBeanList.size();
        }


        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the bean; callers get rows from
            // `GetCommentListBeanList` directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A view holder stored as the row's tag avoids repeated `findViewById` calls when the
            // ListView hands back a recycled row.
            if (rowView == null) {
                rowView = LayoutInflater.from(EvaluationCenterActivity.this).inflate(R.layout.item_center_listview, null);
                viewHolder = new ViewHolder(rowView, position);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }

            viewHolder.center_tv_title.setText(GetCommentListBeanList.get(position).getShopname());
            // The row's own type decides the button: 0 shows the review button, any other value
            // shows the button that opens the existing reviews.
            if (GetCommentListBeanList.get(position).getType()==0){
                viewHolder.bt_pj.setVisibility(View.VISIBLE);
                viewHolder.bt_ypj.setVisibility(View.GONE);
            }else {
                viewHolder.bt_pj.setVisibility(View.GONE);
                viewHolder.bt_ypj.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on each bind and capture the final `position`, so a
            // recycled row never opens an earlier order.
            viewHolder.bt_ypj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EvaluationCenterActivity.this, UserEvaluationListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetCommentListBeanList.get(position).getOid()));
                    // Opens the reviews for this order, passing the order id as a string under
                    // "oid". On return, `onStart` reloads page 1.
                    startActivityForResult(intent, 40);
                }
            });
            viewHolder.center_tv_order_zi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping an item starts a review only while the pending tab is selected. This
                    // checks the screen's `type`, not the row's.
                    if (type==0) {
                        Intent intent = new Intent(EvaluationCenterActivity.this, CommodityReviewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("oid", String.valueOf(GetCommentListBeanList.get(position).getOid()));
                        startActivityForResult(intent, 40);
                    }
                }
            });
            viewHolder.bt_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EvaluationCenterActivity.this, CommodityReviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("oid", String.valueOf(GetCommentListBeanList.get(position).getOid()));
                    startActivityForResult(intent, 40);
                }
            });

            viewHolder.center_tv_title.setText(GetCommentListBeanList.get(position).getShopname());
            // Each bind makes a new child adapter over this order's item list and sets it on the
            // nested list, which replaces the items from any earlier use of the row.
            center_adapter_zi = new Center_Adapter_zi(GetCommentListBeanList.get(position).getItemlist());
            viewHolder.center_tv_order_zi.setAdapter(center_adapter_zi);
            return rowView;
        }


        class ViewHolder {
            public MyTextView center_tv_title;
            public NoScrollListView center_tv_order_zi;
            public Button bt_pj, bt_ypj;
            public RelativeLayout rl_listview;

            public ViewHolder(View view, int position) {
                center_tv_title = (MyTextView) view.findViewById(R.id.center_tv_title);
                center_tv_order_zi = (NoScrollListView) view.findViewById(R.id.center_tv_order_zi);
                rl_listview = (RelativeLayout) view.findViewById(R.id.rl_listview);
                bt_pj = (Button) view.findViewById(R.id.bt_pj);
                bt_ypj = (Button) view.findViewById(R.id.bt_ypj);
            }
        }
    }

    /**
     * Lists the items of one order inside a row; the count comes from the item list given to the
     * constructor.
     */
    private class Center_Adapter_zi extends BaseAdapter {
        ViewHolder viewHolder;
        private List<GetCommentListBean.ItemlistBean> itemlistBeans;

        public Center_Adapter_zi(List<GetCommentListBean.ItemlistBean> itemlistBeans) {
                this.itemlistBeans=itemlistBeans;
        }

        @Override
        public int getCount() {
            return itemlistBeans.size();
        }


        @Override
        public Object getItem(int i) {
            // Returns null and 0 below; item data is read by index from `itemlistBeans` in
            // `getView`.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            // The same view-holder pattern as the outer adapter, with the holder filled field by
            // field.
            if (rowView == null) {
                rowView = LayoutInflater.from(EvaluationCenterActivity.this).inflate(R.layout.item_center_zi, null);
                viewHolder = new ViewHolder();
                viewHolder.center_tx_zi = (ImageView) rowView.findViewById(R.id.center_tx_zi);
                viewHolder.center_title_zi = (MyTextView) rowView.findViewById(R.id.center_title_zi);
                viewHolder.center_ftitle_zi = (MyTextView) rowView.findViewById(R.id.center_ftitle_zi);
                viewHolder.center_price_zi = (MyTextView) rowView.findViewById(R.id.center_price_zi);
                viewHolder.center_size_zi = (MyTextView) rowView.findViewById(R.id.center_size_zi);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }
            // The grey quantity colour is set again on every bind.
            viewHolder.center_size_zi.setTextColor(Color.parseColor("#b2b2b2"));
            // `String.valueOf` turns a null title into the text "null" rather than throwing.
            viewHolder.center_title_zi.setText(String.valueOf(itemlistBeans.get(position).getTitle()));
            viewHolder.center_ftitle_zi.setText(String.valueOf(itemlistBeans.get(position).getPricetitle()));
            // Price and quantity are drawn as labelled text; for example, price 25 and num 2
            // become "¥ 25" and "x2".
            viewHolder.center_price_zi.setText("¥ " + itemlistBeans.get(position).getPrice());
            viewHolder.center_size_zi.setText("x" + itemlistBeans.get(position).getNum());
            // Picasso loads the image URL and scales it with `fit()` to the ImageView's measured
            // size.
            Picasso.with(EvaluationCenterActivity.this)
                    .load(String.valueOf(itemlistBeans.get(position).getShowimg()))
                    .fit()
                    .into(viewHolder.center_tx_zi);
            return rowView;
        }

        private class ViewHolder {


            public ImageView center_tx_zi;
            public MyTextView center_title_zi, center_ftitle_zi, center_price_zi, center_size_zi;

        }
    }
}
