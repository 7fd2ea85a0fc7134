/*
 * Shows the user's orders in two tabs, one for orders awaiting a review and one for reviewed
 * orders, as a paged list fetched from the server. onCreate reads the stored user id, binds the
 * views with setView and sends the first request. GetgetCommentList posts type, page and uid, and
 * on success appends that page's orders to GetEvaluationCenterZIBeanList, which both adapters read
 * directly at bind time. initView runs after each successful response: it sets the count label and
 * replaces the tab listeners from setView with ones that reset paging and refetch. Pj_Adapter
 * draws one row per order, and each row nests a Pjxinxi_Adapter that lists the items of that
 * order.
 */
package com.example.takeabath.ZzkActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetEvaluationCenterBean;
import com.example.takeabath.ZzkBean.GetEvaluationCenterZIBean;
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

//评价中心
public class NewEvaluationCenter extends AppCompatActivity {

    private RelativeLayout iv_new_evaluation_fanhui, loading_rl, rl_newevaluation_dpj, rl_newevaluation_ypj;
    private TextView tv_newevaluation_dpj, tv_newevaluation_ypj;
    private View v_newevaluation_dpj, v_newevaluation_ypj;
    private RecyclerView recycle_pjzx;
    private AVLoadingIndicatorView avi;
    private String userid;
    /**
     * Holds the parsed top-level responses. It starts empty and is replaced with an empty list
     * before each load-more or tab-switch request, so index 0 is the response to the latest
     * successful request, which the row loop and initView read.
     */
    private ArrayList<GetEvaluationCenterBean> GetEvaluationCenterBeanList = new ArrayList<>();
    /**
     * Holds the orders of every page loaded so far in the current tab. Only a tab switch replaces
     * it, so load-more appends to it, and both adapters index into it by row position.
     */
    private ArrayList<GetEvaluationCenterZIBean> GetEvaluationCenterZIBeanList = new ArrayList<>();
    private SmartRefreshLayout page_RefreshLayout;
    /**
     * type is the tab sent to the server, 0 for awaiting review and 1 for reviewed; page is the
     * 1-based page number sent as "p".
     */
    private int type = 0, page = 1;
    /**
     * Created afresh on each successful page-1 response; responses for later pages only notify it.
     */
    private Pj_Adapter pj_adapter;
    /**
     * Shown in place of the refresh layout whenever no orders are loaded.
     */
    private LinearLayout ll_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_evaluation_center);
        //设置状态栏图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag needs API 23 (M); on older devices the icons keep their
            // default colour.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Falls back to an empty string when no id is stored, and that value is sent unchanged as
        // uid.
        userid = sharedPreferences.getString("userid", "");
        //控件绑定
        setView();
        GetgetCommentList();
    }

    /**
     * Fetches one page of the current tab; all list and view updates happen later in the callback,
     * on the main thread.
     */
    private void GetgetCommentList() {
        OkHttpUtils.post()
                .url(ServerApi.getCommentList)
                .addParams("type", String.valueOf(type))//0=待评价,1=已评价
                .addParams("p", String.valueOf(page))//页码
                .addParams("uid", userid)//用户ID
                .build()
                .execute(new StringCallback() {
                    // Kept on the callback object, so each request has its own pair, and both stay
                    // null if parsing fails.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load-more spinner is stopped on failure too. Rolling page back lets
                        // the next load-more retry the same page; for example, if page 3 fails,
                        // page drops to 2 and the next swipe asks for 3 again. Page 1 is never
                        // lowered.
                        page_RefreshLayout.finishLoadMore();
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(NewEvaluationCenter.this, e.toString(), Toast.LENGTH_SHORT).show();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body is parsed once per key; if "code" is missing, the exception
                            // also skips the msg line.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        page_RefreshLayout.finishLoadMore();
                        // code stays null when the body is not JSON or lacks "code", and such a
                        // response is handled as a failure.
                        if ("1".equals(code)) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            // String.valueOf of a one-element list gives "[" + response + "]", a
                            // JSON array holding one object. For a body {"code":"1",...} Gson
                            // receives [{"code":"1",...}] and returns a list with exactly one
                            // bean.
                            arrayList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetEvaluationCenterBean> par = gson.fromJson(String.valueOf(arrayList), new TypeToken<ArrayList<GetEvaluationCenterBean>>() {
                            }.getType());
                            // par has one entry, and the field was empty before this request, so
                            // after this loop index 0 is this response.
                            for (int i = 0; i < par.size(); i++) {
                                GetEvaluationCenterBean data = par.get(i);
                                GetEvaluationCenterBeanList.add(new GetEvaluationCenterBean(
                                        data.getCode(), data.getMsg(), data.getData()
                                ));
                            }
                            // Appends this page's orders to the accumulated list. With 10 orders
                            // loaded and 5 more arriving, the list grows to 15, and the existing
                            // adapter shows all 15 after it is notified.
                            for (int i = 0; i < GetEvaluationCenterBeanList.get(0).getData().getList().size(); i++) {
                                GetEvaluationCenterZIBeanList.add(new GetEvaluationCenterZIBean(
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getOid(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getShopid(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getItemlist(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getShopname(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getShopwl(),
                                        GetEvaluationCenterBeanList.get(0).getData().getList().get(i).getType()
                                ));
                            }

                            // Emptiness is judged on the whole accumulated list, so an empty later
                            // page leaves the earlier rows on screen.
                            if (GetEvaluationCenterZIBeanList.size() == 0) {
                                ll_null.setVisibility(View.VISIBLE);
                                page_RefreshLayout.setVisibility(View.GONE);
                            } else {
                                ll_null.setVisibility(View.GONE);
                                page_RefreshLayout.setVisibility(View.VISIBLE);
                                // For page 1 a new layout manager and adapter are attached,
                                // replacing any adapter from the other tab; later pages only
                                // notify the current adapter.
                                if (page == 1) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewEvaluationCenter.this);
                                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                    recycle_pjzx.setLayoutManager(linearLayoutManager);
                                    pj_adapter = new Pj_Adapter();
                                    recycle_pjzx.setAdapter(pj_adapter);
                                } else {
                                    pj_adapter.notifyDataSetChanged();
                                }
                            }
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            // Runs after every successful response, so it registers the listeners
                            // again and updates the count label from this response.
                            initView();
                        } else {
                            // The server returned a code other than "1", or the body could not be
                            // parsed. The loaded list is left as it is, only visibility is
                            // recomputed, and msg is not shown.
                            if (GetEvaluationCenterZIBeanList.size() == 0) {
                                ll_null.setVisibility(View.VISIBLE);
                                page_RefreshLayout.setVisibility(View.GONE);
                            } else {
                                ll_null.setVisibility(View.GONE);
                                page_RefreshLayout.setVisibility(View.VISIBLE);
                            }
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sets up paging, the count label and the final tab and back listeners. It depends on
     * GetEvaluationCenterBeanList holding the latest response at index 0.
     */
    private void initView() {
        //设置加载更多监听
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request and lowered again only by onError, so an empty
                // page still counts as used; the next load-more asks for the page after it.
                page++;
                // Emptied so that the callback's index 0 refers to the response for the new page.
                GetEvaluationCenterBeanList = new ArrayList<>();
                GetgetCommentList();
            }
        });
        // The awaiting-review count comes from the latest response, so it is refreshed by every
        // successful page in either tab.
        tv_newevaluation_dpj.setText("待评价(" + GetEvaluationCenterBeanList.get(0).getData().getDpjcount() + ")");
        //待评价
        rl_newevaluation_dpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_newevaluation_dpj.setVisibility(View.VISIBLE);
                v_newevaluation_ypj.setVisibility(View.GONE);
                tv_newevaluation_dpj.setTextColor(Color.parseColor("#F4160A"));
                tv_newevaluation_ypj.setTextColor(Color.parseColor("#151515"));
                page = 1;
                type = 0;
                // Both lists are replaced rather than cleared. The adapters read the fields at
                // bind time, so they see the new lists, and the page-1 response then builds the
                // list from nothing.
                GetEvaluationCenterBeanList = new ArrayList<>();
                GetEvaluationCenterZIBeanList = new ArrayList<>();
                // The loading overlay is shown here and hidden on a response or on an error.
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetgetCommentList();
            }
        });
        //已评价
        rl_newevaluation_ypj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_newevaluation_dpj.setVisibility(View.GONE);
                v_newevaluation_ypj.setVisibility(View.VISIBLE);
                tv_newevaluation_dpj.setTextColor(Color.parseColor("#151515"));
                tv_newevaluation_ypj.setTextColor(Color.parseColor("#F4160A"));
                page = 1;
                type = 1;
                GetEvaluationCenterBeanList = new ArrayList<>();
                GetEvaluationCenterZIBeanList = new ArrayList<>();
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetgetCommentList();
            }
        });

        //返回
        iv_new_evaluation_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the views and installs tab listeners that only restyle the tabs. initView later
     * replaces them, so until the first successful response a tap on a tab changes only the
     * highlight.
     */
    private void setView() {
        //点击待评价
        rl_newevaluation_dpj = findViewById(R.id.rl_newevaluation_dpj);
        //文字待评价
        tv_newevaluation_dpj = findViewById(R.id.tv_newevaluation_dpj);
        //view待评价
        v_newevaluation_dpj = findViewById(R.id.v_newevaluation_dpj);
        //点击已评价
        rl_newevaluation_ypj = findViewById(R.id.rl_newevaluation_ypj);
        //文字已评价
        tv_newevaluation_ypj = findViewById(R.id.tv_newevaluation_ypj);
        //view已评价
        v_newevaluation_ypj = findViewById(R.id.v_newevaluation_ypj);
        //空的
        ll_null = findViewById(R.id.ll_null);
        //上下刷新
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        //加载中
        loading_rl = findViewById(R.id.loading_rl);
        //加载中
        avi = findViewById(R.id.avi);
        //待评价和已评价
        recycle_pjzx = findViewById(R.id.recycle_pjzx);
        //返回
        iv_new_evaluation_fanhui = findViewById(R.id.iv_new_evaluation_fanhui);

        //待评价
        rl_newevaluation_dpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the awaiting tab as selected: its underline is shown and its text turns
                // red, while the other tab goes dark.
                v_newevaluation_dpj.setVisibility(View.VISIBLE);
                v_newevaluation_ypj.setVisibility(View.GONE);
                tv_newevaluation_dpj.setTextColor(Color.parseColor("#F4160A"));
                tv_newevaluation_ypj.setTextColor(Color.parseColor("#151515"));

            }
        });
        //已评价
        rl_newevaluation_ypj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the awaiting-tab styling, applied to the reviewed tab.
                v_newevaluation_dpj.setVisibility(View.GONE);
                v_newevaluation_ypj.setVisibility(View.VISIBLE);
                tv_newevaluation_dpj.setTextColor(Color.parseColor("#151515"));
                tv_newevaluation_ypj.setTextColor(Color.parseColor("#F4160A"));
            }
        });
    }

    /**
     * Builds one row per order in GetEvaluationCenterZIBeanList, with the shop header, review
     * buttons and a nested list of the order's items.
     */
    private class Pj_Adapter extends RecyclerView.Adapter<Pj_Adapter.ViewHolder> {
        /**
         * Holds the adapter of the row bound most recently; each row's own nested adapter is set
         * on its inner RecyclerView.
         */
        private Pjxinxi_Adapter pjxinxi_adapter;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newevaluation_pj, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        //评价商品项信息
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position1) {
            // The row position is captured for the click listeners. A notify triggers a rebind,
            // and the rebind captures the position again.
            final int pos = position1;
            // Each bind gives the row's inner list a new vertical manager and a Pjxinxi_Adapter
            // fixed to this order's index.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewEvaluationCenter.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.recycle_pjxinxi.setLayoutManager(linearLayoutManager);
            pjxinxi_adapter = new Pjxinxi_Adapter(pos);
            holder.recycle_pjxinxi.setAdapter(pjxinxi_adapter);

            // Tapping the row opens the review form for the order only in the awaiting tab (type
            // 0); in the reviewed tab the tap does nothing.
            holder.ll_newevalution_dpj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //type=0待评价  type=1已评价
                    if (type != 1) {
                        Intent intent = new Intent(NewEvaluationCenter.this, NewProductReviews.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a review screen already in the task and
                        // clears the activities above it, instead of stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("oid", String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getOid()));
                        startActivityForResult(intent, 40);
                    }
                }
            });

            // type decides which button group shows: the review button for 0 and the reviewed
            // marker for 1.
            if (type == 0) {//待评价
                holder.rl_pj_anniu.setVisibility(View.VISIBLE);
                holder.rl_ypj_anniu.setVisibility(View.GONE);
            } else if (type == 1) {//已评价
                holder.rl_pj_anniu.setVisibility(View.GONE);
                holder.rl_ypj_anniu.setVisibility(View.VISIBLE);
            }
            // The review button starts the same review form for the order, under request code 40.
            holder.rl_pj_anniuda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //type=0待评价  type=1已评价
                    if (type != 1) {
                        Intent intent = new Intent(NewEvaluationCenter.this, NewProductReviews.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("oid", String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getOid()));
                        startActivityForResult(intent, 40);
                    }
                }
            });

            // A shopwl value of 0 shows the shop header; any other value hides it. The shop name
            // is set in both cases.
            if (GetEvaluationCenterZIBeanList.get(pos).getShopwl() == 0) {
                holder.item_rl_pj_dianpu.setVisibility(View.VISIBLE);
            } else {
                holder.item_rl_pj_dianpu.setVisibility(View.GONE);

            }
            holder.item_tv_pj_dianpu.setText(GetEvaluationCenterZIBeanList.get(pos).getShopname());

        }

        @Override
        public int getItemCount() {
            // The row count follows the accumulated order list, so it grows as pages load.
            return GetEvaluationCenterZIBeanList.size();
        }

        /**
         * Looks up the row's views once when the row is inflated, so each bind can reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout item_rl_pj_dianpu, rl_pj_anniu, rl_ypj_anniu, rl_pj_anniuda;
            private final TextView item_tv_pj_dianpu;
            //待评价和已评价
            private final LinearLayout ll_newevalution_dpj, ll_newevalution_daipingjia;
            //商品项信息
            private final RecyclerView recycle_pjxinxi;

            public ViewHolder(View itemView) {
                super(itemView);
                item_rl_pj_dianpu = itemView.findViewById(R.id.item_rl_pj_dianpu);
                item_tv_pj_dianpu = itemView.findViewById(R.id.item_tv_pj_dianpu);
                rl_pj_anniu = itemView.findViewById(R.id.rl_pj_anniu);
                rl_ypj_anniu = itemView.findViewById(R.id.rl_ypj_anniu);
                recycle_pjxinxi = itemView.findViewById(R.id.recycle_pjxinxi);
                ll_newevalution_dpj = itemView.findViewById(R.id.ll_newevalution_dpj);
                ll_newevalution_daipingjia = itemView.findViewById(R.id.ll_newevalution_daipingjia);
                rl_pj_anniuda = itemView.findViewById(R.id.rl_pj_anniuda);
            }
        }
    }

    //评价商品项信息适配器
    private class Pjxinxi_Adapter extends RecyclerView.Adapter<Pjxinxi_Adapter.ViewHolder> {
        /**
         * Index of the order in GetEvaluationCenterZIBeanList; every item row reads that order's
         * getItemlist().
         */
        private final int pos;

        public Pjxinxi_Adapter(int position) {
            this.pos = position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newevaluation_pjxx, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each item row shows the title, spec text, quantity and price of one item of the
            // order.
            holder.item_tv_pj_title.setText(String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getTitle()));
            holder.item_tv_pj_guige.setText(String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getAllpricetitle()));
            // The quantity is prefixed with ×, so a num of 2 shows as "×2".
            holder.item_tv_pj_num.setText("×" + GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getNum());
            holder.item_tv_pj_price.setText(String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getPrice()));
            // Picasso loads the showimg URL, and fit() waits for the view's size so the image is
            // scaled to it.
            Picasso.with(NewEvaluationCenter.this).load(String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getShowimg())).fit().into(holder.item_iv_pj_showing);

            holder.ll_cenbter_ord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the reviewed tab, tapping an item opens that item's review details
                    // (request code 100), passing the item's comment id under the "oid" key. In
                    // the awaiting tab it opens the review form for the whole order (request code
                    // 40), the same action as tapping the row.
                    if (type == 1) {
                        //跳到用户评价详情
                        Intent intent = new Intent(NewEvaluationCenter.this, NewUserEvaluationDetails.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("oid", String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getItemlist().get(position).getCommentid()));
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(NewEvaluationCenter.this, NewProductReviews.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("oid", String.valueOf(GetEvaluationCenterZIBeanList.get(pos).getOid()));
                        startActivityForResult(intent, 40);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The number of item rows is the size of this order's item list.
            return GetEvaluationCenterZIBeanList.get(pos).getItemlist().size();
        }

        /**
         * Looks up the item row's image, texts and tappable container once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView item_iv_pj_showing;
            private final TextView item_tv_pj_title, item_tv_pj_guige, item_tv_pj_num, item_tv_pj_price;
            private final LinearLayout ll_cenbter_ord;

            public ViewHolder(View itemView) {
                super(itemView);
                item_iv_pj_showing = itemView.findViewById(R.id.item_iv_pj_showing);
                item_tv_pj_title = itemView.findViewById(R.id.item_tv_pj_title);
                item_tv_pj_guige = itemView.findViewById(R.id.item_tv_pj_guige);
                item_tv_pj_num = itemView.findViewById(R.id.item_tv_pj_num);
                ll_cenbter_ord = itemView.findViewById(R.id.ll_cenbter_ord);
                item_tv_pj_price = itemView.findViewById(R.id.item_tv_pj_price);
            }

        }
    }

}
