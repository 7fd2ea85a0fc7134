/*
 * Shows a paged list of product reviews fetched from the server for the bid and sid passed in the
 * launching intent. onCreate reads those extras and the stored user id, binds views through
 * setView, then calls GetGoodsEvaluate for page 1. Each successful response is flattened into
 * GetNewGoodsEvaluateZIBeanList, the one backing list that the outer GsAdapter reads by position.
 * The adapter, the load-more listener and the back button are set up only after the first
 * successful page, and each load-more raises page and appends the next rows. Every review row
 * holds a nested three-column TP_Adapter grid that reads its row's image list by index, and
 * tapping a row or an image opens NewEvaluationDetails.
 */
package com.example.takeabath.ZzkActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Bean.GetNewGoodsEvaluateZIBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewGoodsEvaluateBean;
import com.example.takeabath.tool.ActivityCollector;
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

public class NewGoodsEvaluateActivity extends AppCompatActivity {
    /**
     * Sent as the sid request parameter; onCreate turns a missing extra into "", so it is never
     * null when a request is built.
     */
    private String sid;
    /**
     * Sent as the bid request parameter, with the same null-to-"" rule as sid.
     */
    private String bid;
    /**
     * One-based page number sent as "p". Load-more raises it by one, and a failed request above
     * page 1 lowers it back.
     */
    private int page = 1;
    /**
     * Read from the logInfo preferences, "" when absent. It is sent as uid and handed to the
     * details screen from image taps.
     */
    private String userid;

    private ImageView iv_goods_fanhui;

    private RecyclerView rl_goods_recycler;
    private GsAdapter gsadapter;

    private SmartRefreshLayout srl_goods;
    /**
     * Holds only the beans parsed from the latest response. Load-more swaps in an empty list
     * before each request, so element 0 is always the page just received.
     */
    private ArrayList<GetNewGoodsEvaluateBean> GetNewGoodsEvaluateBeanList = new ArrayList<>();
    /**
     * Accumulates the review rows of every loaded page. Both adapters index into it, and rows are
     * only ever appended, never removed or reordered.
     */
    private ArrayList<GetNewGoodsEvaluateZIBean> GetNewGoodsEvaluateZIBeanList = new ArrayList<>();

    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;

    private View contentViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_evaluate);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActivityCollector.addActivity(this);
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        Intent intent = getIntent();
        bid = intent.getStringExtra("bid");
        sid = intent.getStringExtra("sid");
        // addParams needs a string value, so a missing extra becomes an empty parameter instead of
        // null.
        if (bid == null) {
            bid = "";
        }
        if (sid == null) {
            sid = "";
        }
        // setView must run before the request, because both callbacks use srl_goods, avi and
        // loading_rl.
        setView();
        GetGoodsEvaluate();

    }

    //请求当前页的商品评价，并根据返回的 code 处理结果
    private void GetGoodsEvaluate() {
        OkHttpUtils
                .post()
                .url(ServerApi.getItemComment)
                .addParams("p", String.valueOf(page))
                .addParams("bid", bid)
                .addParams("sid", sid)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {

                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load-more footer is finished on both error and success, otherwise it
                        // would stay in its loading state.
                        srl_goods.finishLoadMore();
                        // Rolls the page back so the next load-more asks for the same page again.
                        // For example, if page 3 fails, page becomes 2 and the next pull raises it
                        // to 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        Toast.makeText(NewGoodsEvaluateActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Each request builds a fresh callback, so code and msg start null. If
                        // parsing fails, code stays null and the else branch runs.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        srl_goods.finishLoadMore();
                        if ("1".equals(code)) {
                            // String.valueOf on a one-element list gives "[" + response + "]", a
                            // JSON array holding the single response object, so Gson can read it
                            // as a list of one bean.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetNewGoodsEvaluateBean> results = gson.fromJson(String.valueOf(list), new TypeToken<ArrayList<GetNewGoodsEvaluateBean>>() {
                            }.getType());
                            for (int i = 0; i < results.size(); i++) {
                                GetNewGoodsEvaluateBean getNewGoodsEvaluateBean = results.get(i);
                                GetNewGoodsEvaluateBeanList.add(new GetNewGoodsEvaluateBean(
                                        getNewGoodsEvaluateBean.getCode(),
                                        getNewGoodsEvaluateBean.getMsg(),
                                        getNewGoodsEvaluateBean.getData()));
                            }
                            // Size before this page is appended. It marks where the new rows
                            // begin, for the insert notification below.
                            int start = GetNewGoodsEvaluateZIBeanList.size();
                            // Reads element 0 of the bean list, which holds this response's data
                            // only because load-more reset the list before the request.
                            for (int i = 0; i < GetNewGoodsEvaluateBeanList.get(0).getData().size(); i++) {
                                GetNewGoodsEvaluateZIBeanList.add(new GetNewGoodsEvaluateZIBean(
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getImglist(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getContent(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getImgtype(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getGrade(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getDzcount(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getDztype(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getHeadimg(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getId(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getLlcount(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getNickname(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getPricetitle(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getTime(),
                                        GetNewGoodsEvaluateBeanList.get(0).getData().get(i).getShow()
                                ));
                            }
                            // The layout manager and adapter are installed on the first successful
                            // page, together with the load-more listener through initView. Later
                            // pages only notify the adapter of the appended rows.
                            if (gsadapter == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(NewGoodsEvaluateActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rl_goods_recycler.setLayoutManager(layoutManager);
                                gsadapter = new GsAdapter(NewGoodsEvaluateActivity.this);
                                rl_goods_recycler.setAdapter(gsadapter);
                                initView();
                            } else {
                                // The previous last row hid its divider Viewpj because it was
                                // last. Rebinding it makes the divider show now that rows follow
                                // it.
                                if (start > 0) {
                                    gsadapter.notifyItemChanged(start - 1);
                                }
                                // Example: 10 rows already shown and a page of 10 arrives, so
                                // start is 10. Row 9 is rebound and 10 rows are inserted at
                                // positions 10 to 19.
                                gsadapter.notifyItemRangeInserted(start, GetNewGoodsEvaluateZIBeanList.size() - start);
                            }
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(NewGoodsEvaluateActivity.this, msg, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initView() {

        // Pull-to-refresh is off, so the list only grows through load-more and is never reloaded
        // from page 1.
        srl_goods.setEnableRefresh(false);
        //触发加载更多事件
        srl_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                page = page + 1;
                // Clearing the bean list is what lets GetGoodsEvaluate read the new page at index
                // 0 instead of the first page again.
                GetNewGoodsEvaluateBeanList = new ArrayList<>();
                GetGoodsEvaluate();
            }
        });

        // Because initView is called only from the first successful response, the back button does
        // nothing until a page has loaded.
        iv_goods_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Looks up the views the request callbacks need and shows the loading overlay, which stays
     * until a response or error hides it.
     */
    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        iv_goods_fanhui = findViewById(R.id.iv_goods_fanhui);
        rl_goods_recycler = findViewById(R.id.rl_goods_recycler);
        srl_goods = findViewById(R.id.srl_goods);
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
    }

    //外层的 RecycleViewAdater

    private class GsAdapter extends RecyclerView.Adapter<GsAdapter.ViewHolder> {
        /**
         * Used as the context for the details intent started from a row tap.
         */
        private final NewGoodsEvaluateActivity con;
        /**
         * Replaced on every bind that has images, so it always points at the grid adapter of the
         * most recently bound row.
         */
        private TP_Adapter tp_adapter;

        public GsAdapter(NewGoodsEvaluateActivity con) {

            this.con = con;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = null;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_pj, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
            // The title block is hidden only when the content is exactly "".
            if (GetNewGoodsEvaluateZIBeanList.get(i).getContent().equals("")) {
                holder.rl_goods_title.setVisibility(View.GONE);
            } else {
                holder.rl_goods_title.setVisibility(View.VISIBLE);
            }

            if (!(TextUtils.isEmpty(GetNewGoodsEvaluateZIBeanList.get(i).getShow()))) {
                holder.tv_comment_type.setVisibility(View.VISIBLE);
                holder.tv_comment_type.setText(GetNewGoodsEvaluateZIBeanList.get(i).getShow());
            } else {
                // INVISIBLE, unlike GONE, keeps the label's space, so rows with and without a
                // label keep the same layout.
                holder.tv_comment_type.setVisibility(View.INVISIBLE);
            }
            // A row with no images hides its grid entirely and gets no adapter.
            if (GetNewGoodsEvaluateZIBeanList.get(i).getImglist().size() == 0) {
                holder.item_rl_goods_iamge.setVisibility(View.GONE);
            } else {
                holder.item_rl_goods_iamge.setVisibility(View.VISIBLE);
                WindowManager wmManager = getWindowManager();
                int sWidth = wmManager.getDefaultDisplay().getWidth();
                int sHeight = wmManager.getDefaultDisplay().getHeight();
                Log.d("1545415", String.valueOf(sHeight));
                /**
                 * 动态设置照片的高度
                 */
                ViewGroup.LayoutParams pa = holder.item_rl_goods_iamge.getLayoutParams();
                // The grid height is derived from the screen height. For example, a 1920 px tall
                // screen gives (1920 - 100) / 6 = 303 px.
                pa.height = (sHeight - 100) / 6;
                holder.item_rl_goods_iamge.setLayoutParams(pa);
//                3列  不让滑动
                GridLayoutManager gridlayoutManager = new GridLayoutManager(NewGoodsEvaluateActivity.this,3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.item_rl_goods_iamge.setLayoutManager(gridlayoutManager);
                // A new grid adapter is made on each bind, since a recycled holder may have shown
                // another row's images.
                tp_adapter = new TP_Adapter(i);
                holder.item_rl_goods_iamge.setAdapter(tp_adapter);
            }
            // Grade 0 to 5 picks the drawable new_start_(grade × 2), e.g. grade 3 gives
            // new_start_6. Any other value sets no background, so a recycled holder keeps the one
            // from its earlier row.
            if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 0) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_0);
            } else if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 1) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_2);

            } else if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 2) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_4);

            } else if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 3) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_6);

            } else if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 4) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_8);
            } else if (GetNewGoodsEvaluateZIBeanList.get(i).getGrade() == 5) {
                holder.item_iv_goods_xing.setBackgroundResource(R.drawable.new_start_10);
            }
            holder.item_tv_goods_title.setText(GetNewGoodsEvaluateZIBeanList.get(i).getNickname());
            holder.item_tv_goods_date.setText(GetNewGoodsEvaluateZIBeanList.get(i).getTime());
            holder.item_tv_goods_pinglun.setText(GetNewGoodsEvaluateZIBeanList.get(i).getContent());

            // Glide is called only while the activity is neither finishing nor destroyed, since a
            // response can arrive after the screen is closed.
            if (!isDestroy(NewGoodsEvaluateActivity.this)) {
                Glide.with(NewGoodsEvaluateActivity.this)
                        .load(String.valueOf(GetNewGoodsEvaluateZIBeanList.get(i).getHeadimg()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.item_iv_goods_usertx);
            }
            // The last row hides its divider. When a later page arrives, the notifyItemChanged
            // call in GetGoodsEvaluate rebinds that row so the divider reappears.
            if (i == GetNewGoodsEvaluateZIBeanList.size() - 1) {
                holder.Viewpj.setVisibility(View.GONE);
            } else {
                holder.Viewpj.setVisibility(View.VISIBLE);
            }
            // The listener captures the bind position i. Rows are only appended at the end, so
            // that index keeps pointing at the same review.
            holder.ll_goods_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(con, NewEvaluationDetails.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing NewEvaluationDetails in the task
                    // is brought forward with the new intent, and the activities above it are
                    // closed, instead of a second copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Cid", String.valueOf(GetNewGoodsEvaluateZIBeanList.get(i).getId()));
                    startActivity(intent);

                }
            });
        }


        @Override
        public int getItemCount() {
            return GetNewGoodsEvaluateZIBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView item_iv_goods_usertx, item_iv_goods_xing;
            private final View Viewpj;
            private final TextView item_tv_goods_title, item_tv_goods_date, item_tv_goods_pinglun,
                    tv_comment_type;
            private final RecyclerView item_rl_goods_iamge;
            private final LinearLayout ll_goods_pj;
            private final RelativeLayout rl_goods_title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                item_iv_goods_usertx = itemView.findViewById(R.id.item_iv_goods_usertx);//头像
                Viewpj = itemView.findViewById(R.id.Viewpj);//横线
                item_tv_goods_title = itemView.findViewById(R.id.item_tv_goods_title); // 用户名称
                item_iv_goods_xing = itemView.findViewById(R.id.item_iv_goods_xing);
                item_tv_goods_date = itemView.findViewById(R.id.item_tv_goods_date);
                item_tv_goods_pinglun = itemView.findViewById(R.id.item_tv_goods_pinglun);
                item_rl_goods_iamge = itemView.findViewById(R.id.item_rl_goods_iamge);
                ll_goods_pj = itemView.findViewById(R.id.ll_goods_pj);

                rl_goods_title = itemView.findViewById(R.id.rl_goods_title);
                tv_comment_type = itemView.findViewById(R.id.tv_comment_type);

            }
        }
    }

    // 内部的item之间的RecycelViewAdater
    private class TP_Adapter extends RecyclerView.Adapter<TP_Adapter.ViewHolder> {

        /**
         * Index of the outer review row whose image list this grid shows.
         */
        private int pos;

        public TP_Adapter(int i) {
            this.pos = i;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = null;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_image, viewGroup, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
            WindowManager wmManager = getWindowManager();
            int sWidth = wmManager.getDefaultDisplay().getWidth();
            int sHeight = wmManager.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams pa = holder.item_goods_tupiana.getLayoutParams();
            /**
             *  动态设置了图片的高度
             */
            pa.height = ((sWidth - 96) / 3);

            holder.item_goods_tupiana.setLayoutParams(pa);
            // fit() makes Picasso wait for the view's measured size and scale the image to it,
            // which relies on the height set just above.
            Picasso.with(NewGoodsEvaluateActivity.this).load(String.valueOf(GetNewGoodsEvaluateZIBeanList.get(pos).getImglist().get(i))).fit().into(holder.item_goods_tupiana);

            holder.item_goods_tupiana.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewGoodsEvaluateActivity.this, NewEvaluationDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Cid", String.valueOf(GetNewGoodsEvaluateZIBeanList.get(pos
                    ).getId()));
                    // An image tap also passes userid, which a row tap does not.
                    intent.putExtra("userid",userid);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // One grid cell per image URL of the outer row at pos.
            return GetNewGoodsEvaluateZIBeanList.get(pos).getImglist().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView item_goods_tupiana;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                item_goods_tupiana = itemView.findViewById(R.id.item_goods_tupiana);
            }
        }
    }

    /**
     * True when there is no activity, when it is finishing, or, from API 17 where isDestroyed
     * exists, when it is already destroyed.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds to the nearest
     * dp. For example, at density 3.0, 302 px gives 100.67 + 0.5, which becomes 101.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
