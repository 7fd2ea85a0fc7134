/*
 * Shows a paged, vertically scrolling list of coupon products for the category id passed in the
 * "cid" extra. onCreate binds the views with the loader showing, then requests page 1. Each
 * successful response is parsed and its products are appended to NewGetCouponItemZIBeanList, which
 * the adapter reads. The first success attaches the adapter, and later ones notify only the
 * inserted range. Load-more raises the page and requests again, and tapping a row opens one of two
 * detail screens chosen by the product's wltype.
 */
package com.example.takeabath.ZzkActivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.NewGetCouponItemBean;
import com.example.takeabath.ZzkBean.NewGetCouponItemZIBean;
import com.example.takeabath.tool.CustomRoundAngleImageView;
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

//9小金刚的商品页
public class NewProductsCouponsActivity extends AppCompatActivity {

    private RelativeLayout rl_back;
    private SmartRefreshLayout page_RefreshLayout;
    /**
     * One-based page number sent as "p". It is raised before each load-more request and lowered
     * again if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private RecyclerView recycle_products_coupons;
    /**
     * Category id sent to the server with every page request.
     */
    private String cid;
    private Prpducts_Adapter products_adapter;

    /**
     * Holds the parsed response wrappers. It is replaced by an empty list before each load-more,
     * so index 0 is always the page just fetched.
     */
    private ArrayList<NewGetCouponItemBean> NewGetCouponItemBeanList = new ArrayList<>();
    /**
     * Flat list of every product received so far, across all pages. The adapter binds rows from it
     * by position.
     */
    private ArrayList<NewGetCouponItemZIBean> NewGetCouponItemZIBeanList = new ArrayList<>();
    /**
     * Not sent to the server. It is forwarded as the "cid" extra when a row opens the store
     * ticketing screen.
     */
    private String youhuiid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_products_coupons);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置状态为，灰色背景、黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        youhuiid = intent.getStringExtra("youhuiid");

        setView();
        // setView must run first, because the callbacks use the refresh layout, the loader and the
        // list view that it looks up.
        GetCouponItemList();
    }

    //获取9个优惠券分类下的02 优惠券商品列表
    private void GetCouponItemList() {
        OkHttpUtils.post().url(ServerApi.getCouponItemList).addParams("cid",cid).addParams("p",String.valueOf(page)).build().execute(new StringCallback() {
            // These are per-request fields: each call builds a new callback, so a value never
            // carries over from an earlier response.
            private String code;
            private String msg;

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the load-more animation even when the request fails. Example: if page 3
                // fails, page drops back to 2, and the next load-more asks for 3 again.
                page_RefreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                avi.hide();
                loading_rl.setVisibility(View.GONE);
            }


            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jso = new JSONObject(response);
                    code = jso.getString("code");
                    // If "msg" is missing, msg stays null and the error toast shows the text
                    // "null".
                    msg = jso.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                page_RefreshLayout.finishLoadMore();
                // code stays null if the body is not JSON or has no "code" key, and such a body
                // takes the last branch. A failed request goes to onError, which hides the spinner.
                if ("1".equals(code)) {
                    //Gson第二步，把获取到的response字符串 转换成集合
                    ArrayList<String> temp = new ArrayList<String>();
                    // The raw response object is wrapped in a one-element list. String.valueOf
                    // turns it into "[<response>]", a JSON array that Gson can parse into a list.
                    temp.add(response);

                    //Gson第三步，解析
                    Gson gs = new Gson();
                    ArrayList<NewGetCouponItemBean> NewGetCouponItemBean = gs.fromJson(String.valueOf(temp), new TypeToken<ArrayList<com.example.takeabath.ZzkBean.NewGetCouponItemBean>>() {
                    }.getType());

                    for (int i = 0; i < NewGetCouponItemBean.size(); i++) {
                        NewGetCouponItemBean abean = NewGetCouponItemBean.get(i);
                        // Each wrapper is copied with its code, msg and data into the activity's
                        // list.
                        NewProductsCouponsActivity.this.NewGetCouponItemBeanList.add(new NewGetCouponItemBean(abean.getCode(), abean.getMsg(), abean.getData()));
                    }

                    // The row count before appending is the start of the range to notify. Example:
                    // with 10 rows shown and 10 new products, rows 10 to 19 are reported inserted.
                    int start = NewGetCouponItemZIBeanList.size();
                    // Each item of the current page's data is flattened into a row bean. An empty
                    // data list adds nothing, and the notify then reports a zero-length range.
                    for (int i = 0; i < NewGetCouponItemBeanList.get(0).getData().size(); i++) {
                        NewProductsCouponsActivity.this.NewGetCouponItemZIBeanList.add(new NewGetCouponItemZIBean(NewGetCouponItemBeanList.get(0).getData().get(i).getBid(), NewGetCouponItemBeanList.get(0).getData().get(i).getPid(), NewGetCouponItemBeanList.get(0).getData().get(i).getTitle(),
                                NewGetCouponItemBeanList.get(0).getData().get(i).getPtitle(), NewGetCouponItemBeanList.get(0).getData().get(i).getShopname(), NewGetCouponItemBeanList.get(0).getData().get(i).getPrice(),
                                NewGetCouponItemBeanList.get(0).getData().get(i).getOutprice(), NewGetCouponItemBeanList.get(0).getData().get(i).getShowimg(),
                                NewGetCouponItemBeanList.get(0).getData().get(i).getWltype()));
                    }

                    // The layout manager and adapter are set on the first successful page. Later
                    // pages notify only the new rows.
                    if (products_adapter == null) {
                        LinearLayoutManager ll = new LinearLayoutManager(NewProductsCouponsActivity.this);
                        ll.setOrientation(LinearLayoutManager.VERTICAL);
                        recycle_products_coupons.setLayoutManager(ll);
                        products_adapter = new Prpducts_Adapter();
                        recycle_products_coupons.setAdapter(products_adapter);
                    } else {
                        products_adapter.notifyItemRangeInserted(start, NewGetCouponItemZIBeanList.size() - start);
                    }

                    // Load-more and back-button listeners are installed only by the "1" and "3"
                    // branches. Each call replaces the listeners set before.
                    initView();
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                } else if ("3".equals(code)) {
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                    // This code adds no rows but still hides the loader and installs the
                    // listeners.
                    initView();
                } else {
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                    Toast.makeText(NewProductsCouponsActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        // Pull-to-refresh is turned off, so the list only grows through load-more.
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // A fresh wrapper list lets get(0) in onResponse read the new page instead of the
                // first one.
                NewGetCouponItemBeanList = new ArrayList<>();
                //有数据重载页数据
                GetCouponItemList();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setView() {
        rl_back = findViewById(R.id.rl_back);
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        recycle_products_coupons = findViewById(R.id.recycle_products_coupons);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The loader shows until the first response comes back. Every response code hides it, and
        // so does onError.
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
    }


    /**
     * Binds product rows from NewGetCouponItemZIBeanList. Its item count follows that list, so it
     * shows every product appended across pages.
     */
    private class Prpducts_Adapter extends RecyclerView.Adapter<Prpducts_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_products_coupons, parent, false);
            ViewHolder cvh = new ViewHolder(view);
            return cvh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // String.valueOf shows the text "null" for a missing shop name, title or price instead
            // of throwing.
            holder.tv_new_products_shopname.setText(String.valueOf(NewGetCouponItemZIBeanList.get(position).getShopname()));
            holder.tv_new_products_title.setText(String.valueOf(NewGetCouponItemZIBeanList.get(position).getTitle()));
            holder.tv_new_products_price.setText(String.valueOf(NewGetCouponItemZIBeanList.get(position).getPrice()));
            // The original price gets a yuan sign and is struck through, while the current price
            // is shown as a bare number.
            holder.tv_new_products_outprice.setText("¥" + NewGetCouponItemZIBeanList.get(position).getOutprice());
            holder.tv_new_products_outprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A wltype of 0 opens the store ticketing screen with the bid and youhuiid.
                    // Any other value opens the commodity details screen with the bid only.
                    if (NewGetCouponItemZIBeanList.get(position).getWltype()==0){
                        Intent intent = new Intent(NewProductsCouponsActivity.this,StoreTicketingDetailsActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target
                        // screen already in the task and clears the screens above it, instead of
                        // stacking a copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(NewGetCouponItemZIBeanList.get(position).getBid()));
                        intent.putExtra("cid", String.valueOf(youhuiid));
                        // Started for a result with request code 100. The commodity branch does
                        // not wait for a result.
                        startActivityForResult(intent, 100);
                    }else {
                        Intent intent = new Intent(NewProductsCouponsActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(NewGetCouponItemZIBeanList.get(position).getBid()));
                        startActivity(intent);
                    }
                }
            });

            // fit() scales the image to the view's measured size, so Picasso waits for layout
            // before loading.
            Picasso.with(NewProductsCouponsActivity.this)
                    .load(NewGetCouponItemZIBeanList.get(position).getShowimg())
                    .fit()
                    .into(holder.iv_new_products_picture);
        }

        @Override
        public int getItemCount() {
            return NewGetCouponItemZIBeanList.size();
        }

        /**
         * Looks up the row's views once, when the holder is created, so each bind reuses them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_new_products_picture;
            private final LinearLayout ll_bg;
            private final TextView tv_new_products_title;
            private final TextView tv_new_products_shopname;
            private final TextView tv_new_products_price;
            private final TextView tv_new_products_outprice;

            public ViewHolder(View ItemView) {
                super(ItemView);
                iv_new_products_picture = (CustomRoundAngleImageView) ItemView.findViewById(R.id.iv_new_products_picture);
                ll_bg = (LinearLayout) ItemView.findViewById(R.id.ll_bg);
                tv_new_products_title = (TextView) ItemView.findViewById(R.id.tv_new_products_title);
                tv_new_products_shopname = (TextView) ItemView.findViewById(R.id.tv_new_products_shopname);
                tv_new_products_price = (TextView) ItemView.findViewById(R.id.tv_new_products_price);
                tv_new_products_outprice = (TextView) ItemView.findViewById(R.id.tv_new_products_outprice);

            }
        }
    }
}
