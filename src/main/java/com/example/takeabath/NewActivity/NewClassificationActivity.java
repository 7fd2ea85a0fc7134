/*
 * Lists the shops of one category for one scene, fetching pages from getTathShopList and appending
 * them to shopList, which the shop card adapter reads directly. onCreate reads classid, builds the
 * views in setView and sends the first request. Each response stores its data, switches load more
 * on or off and, through intView, sets the banner and the three tab captions. The filter tabs
 * share showFolder, which builds a dropdown from the latest data; picking an option rewrites
 * classid, jltype or pxtype and restarts at page 1. Type, page, jltype and pxtype are the request
 * state that every call reads, and subclasses only change getSceneType.
 */
package com.example.takeabath.NewActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetTathShopListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ActivityIntent;
import com.example.takeabath.tool.CustomRoundAngleImageView;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类店铺列表 (ActivityIntent type "10", extra classid): the shops of a category from
 * getTathShopList, with the class / distance / sort filters, the banner and load more. The scene
 * siblings (NewClassSpring "1", NewClassParenting "2", NewClassFeliciousFood "4",
 * NewClassCarInspection "6") send their own fixed "type"; ActivityIntent's codes 11..17 are those
 * scenes plus 10, so code 10 is scene "0". NewClassLeisureTimeActivity and NewClassManicureActivity
 * are this screen for scenes "3" and "7".
 */
public class NewClassificationActivity extends AppCompatActivity {
    /** Score "0.0".."5.0" in half steps, and the star image of each. */
    private static final List<String> SCORES = Arrays.asList("0.0", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0");
    /**
     * Runs parallel to SCORES: the score at index i of SCORES shows STARS[i], so both lists must
     * keep their 11 entries in the same order.
     */
    private static final int[] STARS = {R.drawable.new_start_0, R.drawable.new_start_1, R.drawable.new_start_2,
            R.drawable.new_start_3, R.drawable.new_start_4, R.drawable.new_start_5, R.drawable.new_start_6,
            R.drawable.new_start_7, R.drawable.new_start_8, R.drawable.new_start_9, R.drawable.new_start_10};

    private ImageView iv_back, iv_class;
    private LinearLayout fenlei_ss;
    private RelativeLayout rl_table_fl, rl_table_fj, rl_table_px;
    private TextView tv_table_fl, tv_table_fj, tv_table_px;
    private ImageView iv_table_fl, iv_table_fj, iv_table_px;
    private View masking;
    private RecyclerView rv_folder;
    private SmartRefreshLayout page_RefreshLayout;
    private RecyclerView class_liebiao_RecyclerView;
    private RelativeLayout rl_code3;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;

    /**
     * The latest parsed response. It stays null until the first response with code 1, 2 or 3
     * arrives, and showFolder refuses to open while it is null.
     */
    private GetTathShopListBean.DataBean data;
    /**
     * Every page received so far. onResponse appends to it and only a filter pick clears it;
     * MrpageList_Adapter reads this list directly, so it must be followed by notifyDataSetChanged.
     */
    private ArrayList<GetTathShopListBean.DataBean.ListBean> shopList = new ArrayList<>();
    private MrpageList_Adapter mrliebiao_adapter;
    /** 0 none open, 1 class, 2 distance, 3 sort: the dropdown now shown. */
    private int openTab = 0;

    /**
     * Starts as the classid extra and is replaced when an option in the class tab is picked. The
     * search screen also receives this value.
     */
    private String Type = "";//分类id
    /**
     * Raised before each load more, reset to 1 on a filter pick, and stepped back when a request
     * fails.
     */
    private int page = 1;//页码
    /**
     * Both stay empty until an option in their tab is picked, and the empty string is sent as it
     * is.
     */
    private String jltype = "";//距离
    private String pxtype = "";//排序

    /** The "type" sent to getTathShopList: the scene this screen lists. */
    protected String getSceneType() {
        return "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_classification);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered here and removed in onDestroy, so the two calls must stay paired.
        ActivityCollector.addActivity(this);
        Type = getIntent().getStringExtra("classid");
        // A missing extra becomes "" so the request always has a string for classid.
        if (Type == null) {
            Type = "";
        }
        // setView must run before the first request, because the request callbacks use
        // page_RefreshLayout, avi, loading_rl and the adapter that setView creates.
        setView();
        GetTathShopList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void GetTathShopList() {
        // City and coordinates come from the "disc_address" preferences, and each is "" if it was
        // never stored.
        SharedPreferences disc_address = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        // The request is asynchronous and reads page, Type, jltype and pxtype at call time, so
        // every caller sets those fields first.
        OkHttpUtils.post()
                .url(ServerApi.getTathShopList)
                .addParams("city", disc_address.getString("city", ""))
                .addParams("p", String.valueOf(page))
                .addParams("title", "")
                .addParams("classid", Type)
                .addParams("jltype", jltype)
                .addParams("pxtype", pxtype)
                .addParams("lng", disc_address.getString("Longitude", ""))
                .addParams("lat", disc_address.getString("Latitude", ""))
                .addParams("type", getSceneType())
                .build()
                .execute(new StringCallback() {
                    // Each request gets a new callback, so these start as null. They stay null if
                    // the body is not JSON with code and msg; then no code matches and the else
                    // branch runs.
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stepping page back makes the next load more ask for the same page again.
                        // For example, if page 3 fails, page becomes 2 and the next onLoadMore
                        // sends 3. A failed first page stays at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // The spinner and the overlay are hidden on both error and success, so
                        // neither outcome leaves the screen blocked.
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            codes = object.getString("code");
                            message = object.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        // "0" shows msg; "1" a page with more to come; "2" the last page; "3" the
                        // last page plus the rl_code3 notice.
                        if ("1".equals(codes) || "2".equals(codes) || "3".equals(codes)) {
                            ArrayList<String> jsonList = new ArrayList<>();
                            jsonList.add(response);
                            // The body is wrapped in a one-element list. Its String.valueOf is "["
                            // + body + "]", a JSON array that Gson parses as a list of beans, so
                            // element 0 is the response itself.
                            ArrayList<GetTathShopListBean> beans = new Gson().fromJson(String.valueOf(jsonList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                            }.getType());
                            data = beans.get(0).getData();
                            // Appended, not replaced, so pages accumulate; two pages of 10 shops
                            // give 20 cards.
                            shopList.addAll(data.getList());
                            mrliebiao_adapter.notifyDataSetChanged();
                            rl_code3.setVisibility("3".equals(codes) ? View.VISIBLE : View.GONE);
                            // Load more stays on only while the server answers "1". A "2" or "3"
                            // switches it off, so the last page is never followed by another
                            // request.
                            page_RefreshLayout.setEnableLoadMore("1".equals(codes));
                            intView();
                        } else {
                            Toast.makeText(NewClassificationActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Banner and the names of the selected filters (checktype 1) from the latest response.
     */
    private void intView() {
        // The banner is shown only when webimgtype is 1; any other value hides it.
        if (data.getWebimgtype() == 1) {
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(this).load(String.valueOf(data.getWebimg().getImgsrc())).fit().into(iv_class);
        } else {
            iv_class.setVisibility(View.GONE);
        }
        // If several options carry checktype 1, the last one's name wins. If none does, the
        // caption keeps its previous text.
        for (GetTathShopListBean.DataBean.ClasslistBean c : data.getClasslist()) {
            if (c.getChecktype() == 1) {
                tv_table_fl.setText(String.valueOf(c.getName()));
            }
        }
        for (GetTathShopListBean.DataBean.JulilistBean j : data.getJulilist()) {
            if (j.getChecktype() == 1) {
                tv_table_fj.setText(String.valueOf(j.getName()));
            }
        }
        for (GetTathShopListBean.DataBean.PaixulistBean p : data.getPaixulist()) {
            if (p.getChecktype() == 1) {
                tv_table_px.setText(String.valueOf(p.getName()));
            }
        }
    }

    private void setView() {
        iv_back = findViewById(R.id.iv_back);
        iv_class = findViewById(R.id.iv_class);
        fenlei_ss = findViewById(R.id.fenlei_ss);
        rl_table_fl = findViewById(R.id.rl_table_fl);
        rl_table_fj = findViewById(R.id.rl_table_fj);
        rl_table_px = findViewById(R.id.rl_table_px);
        tv_table_fl = findViewById(R.id.tv_table_fl);
        tv_table_fj = findViewById(R.id.tv_table_fj);
        tv_table_px = findViewById(R.id.tv_table_px);
        iv_table_fl = findViewById(R.id.iv_table_fl);
        iv_table_fj = findViewById(R.id.iv_table_fj);
        iv_table_px = findViewById(R.id.iv_table_px);
        masking = findViewById(R.id.masking);
        rv_folder = findViewById(R.id.rv_folder);
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        class_liebiao_RecyclerView = findViewById(R.id.class_liebiao_RecyclerView);
        rl_code3 = findViewById(R.id.rl_code3);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The spinner and overlay cover the first request and are hidden by its callback.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        // All three arrows start pointing down, which matches openTab 0.
        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewClassificationActivity.this, NewSerachAactivity.class);
                // With these flags, an existing search screen in the back stack is brought forward
                // with everything above it cleared, instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2");
                intent.putExtra("class", Type);
                startActivityForResult(intent, 2);
            }
        });
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the siblings: the webimg type picks the target and its appurl entry.
                int type = data.getWebimg().getType();
                // data is read when the banner is tapped, so the target follows the latest
                // response.
                ActivityIntent.Intent1(NewClassificationActivity.this, String.valueOf(type), String.valueOf(data.getWebimg().getAppurl().get(type)), "");
            }
        });
        rl_table_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same tab closes the dropdown, because showFolder compares
                // the tab with openTab.
                showFolder(1);
            }
        });
        rl_table_fj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolder(2);
            }
        });
        rl_table_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolder(3);
            }
        });
        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask is visible only while a dropdown is open, so a tap outside the dropdown
                // closes it.
                showFolder(0);
            }
        });

        rv_folder.setLayoutManager(new LinearLayoutManager(this));
        class_liebiao_RecyclerView.setLayoutManager(new SyLinearLayoutManager(this));
        mrliebiao_adapter = new MrpageList_Adapter();
        class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

        // Pull to refresh is never used. Load more stays off until a response returns code "1".
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setEnableLoadMore(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the call because GetTathShopList reads the field; onError
                // lowers it again if the request fails.
                page = page + 1;
                GetTathShopList();
            }
        });
    }

    /**
     * Opens the dropdown of tab 1 (class), 2 (distance) or 3 (sort); the open tab again, or 0,
     * closes it. The open tab is red with the arrow up.
     */
    private void showFolder(int tab) {
        // The same tab closes its dropdown and another tab switches to it. For example, with
        // openTab 2, a tap on distance gives tab 0 and closes it, while a tap on class gives tab
        // 1. Before any data has arrived, every tap closes.
        if (data == null || tab == openTab) {
            tab = 0;
        }
        openTab = tab;
        // The open tab is red and the others dark, so the tab colours always match openTab.
        tv_table_fl.setTextColor(Color.parseColor(tab == 1 ? "#ED290F" : "#151515"));
        tv_table_fj.setTextColor(Color.parseColor(tab == 2 ? "#ED290F" : "#151515"));
        tv_table_px.setTextColor(Color.parseColor(tab == 3 ? "#ED290F" : "#151515"));
        iv_table_fl.setBackgroundResource(tab == 1 ? R.mipmap.new_fl_shang : R.mipmap.new_fl_xia);
        iv_table_fj.setBackgroundResource(tab == 2 ? R.mipmap.new_fl_shang : R.mipmap.new_fl_xia);
        iv_table_px.setBackgroundResource(tab == 3 ? R.mipmap.new_fl_shang : R.mipmap.new_fl_xia);
        // Closing hides both the mask and the list and builds no adapter.
        if (tab == 0) {
            masking.setVisibility(View.GONE);
            rv_folder.setVisibility(View.GONE);
            return;
        }
        // Three parallel lists let one adapter serve all three tabs; index i of each list
        // describes the same option.
        List<String> names = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        List<Integer> checks = new ArrayList<>();
        if (tab == 1) {
            for (GetTathShopListBean.DataBean.ClasslistBean c : data.getClasslist()) {
                names.add(c.getName());
                types.add(c.getType());
                checks.add(c.getChecktype());
            }
        } else if (tab == 2) {
            for (GetTathShopListBean.DataBean.JulilistBean j : data.getJulilist()) {
                names.add(j.getName());
                types.add(j.getType());
                checks.add(j.getChecktype());
            }
        } else {
            for (GetTathShopListBean.DataBean.PaixulistBean p : data.getPaixulist()) {
                names.add(p.getName());
                types.add(p.getType());
                checks.add(p.getChecktype());
            }
        }
        // A new adapter is built on every opening, so the highlighted option follows the checktype
        // of the latest response.
        rv_folder.setAdapter(new Folder_Adapter(tab, names, types, checks));
        masking.setVisibility(View.VISIBLE);
        rv_folder.setVisibility(View.VISIBLE);
    }

    /**
     * One dropdown's options; a pick becomes classid / jltype / pxtype and reloads from page 1.
     */
    private class Folder_Adapter extends RecyclerView.Adapter<Folder_Adapter.ViewHolder> {
        /**
         * Fixed when the dropdown opens; it decides which request field a pick writes.
         */
        private final int tab;
        private final List<String> names;
        private final List<Integer> types;
        private final List<Integer> checks;

        Folder_Adapter(int tab, List<String> names, List<Integer> types, List<Integer> checks) {
            this.tab = tab;
            this.names = names;
            this.types = types;
            this.checks = checks;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final int pos = position;
            // Options with checktype 1 are red, the currently applied filter as the server reports
            // it.
            holder.tv_xiala.setTextColor(Color.parseColor(checks.get(pos) == 1 ? "#ED290F" : "#212121"));
            holder.tv_xiala.setText(String.valueOf(names.get(pos)));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option's type becomes the new parameter value, so type 5 is sent as "5".
                    String picked = String.valueOf(types.get(pos));
                    if (tab == 1) {
                        Type = picked;
                    } else if (tab == 2) {
                        jltype = picked;
                    } else {
                        pxtype = picked;
                    }
                    // The dropdown closes first, then page, the list and the loader are reset
                    // before the request, because GetTathShopList reads page and onResponse
                    // appends to shopList.
                    showFolder(0);
                    page = 1;
                    shopList.clear();
                    mrliebiao_adapter.notifyDataSetChanged();
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);
            }
        }
    }

    /**
     * Shop cards; a tap opens StoreDetailsNewActivity (dianpu).
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manicure, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GetTathShopListBean.DataBean.ListBean shop = shopList.get(position);
            // A shop with no labels hides the label row instead of showing an empty strip.
            if (shop.getLabel().size() == 0) {
                holder.RecyclerView_lable_new.setVisibility(View.GONE);
            } else {
                holder.RecyclerView_lable_new.setVisibility(View.VISIBLE);
                // Holders are reused for other shops, so each bind sets a new layout manager and
                // adapter for that shop's own labels and items.
                SyLinearLayoutManager layoutManager_lable = new SyLinearLayoutManager(NewClassificationActivity.this);
                layoutManager_lable.setOrientation(RecyclerView.HORIZONTAL);
                holder.RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
                holder.RecyclerView_lable_new.setAdapter(new lable_Adapter(shop.getLabel()));
            }
            holder.RecyclerView_shop_new.setLayoutManager(new SyLinearLayoutManager(NewClassificationActivity.this));
            holder.RecyclerView_shop_new.setAdapter(new shop_Adapter(shop.getItemlist()));

            // The star image is found by the exact text of the score: "3.5" is index 7 and shows
            // STARS[7]. A score that is not in SCORES, such as "4.2", leaves the image unchanged.
            int star = SCORES.indexOf(shop.getScore());
            if (star >= 0) {
                holder.iv_xing_score.setBackgroundResource(STARS[star]);
            }
            holder.tuijian_title.setText(String.valueOf(shop.getAllshopname()));
            holder.tuijian_score.setText(shop.getScore() + "");
            holder.tuijian_num.setText("总销量" + shop.getSalecount());
            holder.tuijian_jvli.setText(shop.getJuli() + "");
            holder.tuijian_price.setText("¥" + shop.getPrice() + "元起");
            Picasso.with(NewClassificationActivity.this).load(String.valueOf(shop.getLogo())).fit().into(holder.iv_shop);
            holder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewClassificationActivity.this, StoreDetailsNewActivity.class);
                    // The shop's shopid is passed as the "dianpu" extra, with request code 6.
                    intent.putExtra("dianpu", String.valueOf(shop.getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_shop;
            private final TextView tuijian_title;
            private final ImageView iv_xing_score;
            private final TextView tuijian_score;
            private final TextView tuijian_num;
            private final TextView tuijian_jvli;
            private final TextView tuijian_price;
            private final RecyclerView RecyclerView_lable_new;
            private final RecyclerView RecyclerView_shop_new;
            private final LinearLayout ll_shop_item;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_shop = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_shop);
                tuijian_title = (TextView) itemView.findViewById(R.id.tuijian_title);
                iv_xing_score = (ImageView) itemView.findViewById(R.id.iv_xing_score);
                tuijian_score = (TextView) itemView.findViewById(R.id.tuijian_score);
                tuijian_num = (TextView) itemView.findViewById(R.id.tuijian_num);
                tuijian_jvli = (TextView) itemView.findViewById(R.id.tuijian_jvli);
                tuijian_price = (TextView) itemView.findViewById(R.id.tuijian_price);
                RecyclerView_lable_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_lable_new);
                RecyclerView_shop_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_shop_new);
                ll_shop_item = (LinearLayout) itemView.findViewById(R.id.ll_shop_item);
            }
        }
    }

    /**
     * A shop's labels: the first filled, the rest outlined red.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        private final List<String> labels;

        lable_Adapter(List<String> labels) {
            this.labels = labels;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_lable, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bt_lable.setText(String.valueOf(labels.get(position)));
            // Only position 0 gets the filled gradient with white text.
            if (position == 0) {
                holder.bt_lable.setBackgroundResource(R.drawable.shape_jianbian_lable);
                holder.bt_lable.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.bt_lable.setBackgroundResource(R.drawable.shape_lable2);
                holder.bt_lable.setTextColor(Color.parseColor("#ED290F"));
            }
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView bt_lable;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                bt_lable = (TextView) itemView.findViewById(R.id.bt_lable);
            }
        }
    }

    /**
     * A shop's item rows, each with its tag word on the server's colour.
     */
    private class shop_Adapter extends RecyclerView.Adapter<shop_Adapter.ViewHolder> {
        private final List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> items;

        shop_Adapter(List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_shop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GetTathShopListBean.DataBean.ListBean.ItemlistBean item = items.get(position);
            holder.tv_title.setText(String.valueOf(item.getAlltitle()));
            holder.tv_color.setText(String.valueOf(item.getWord()));
            // mutate: each row gets its own copy of the shape, not the shared one.
            Drawable dr1 = ContextCompat.getDrawable(NewClassificationActivity.this, R.drawable.shape_hope_hui_bg).mutate();
            GradientDrawable mGrad = (GradientDrawable) dr1;
            // wordcolor must be a colour string that Color.parseColor accepts, such as "#FF6600";
            // parseColor throws IllegalArgumentException on anything else.
            mGrad.setColor(Color.parseColor(item.getWordcolor()));
            holder.rl_bg.setBackground(mGrad);
            // The divider is hidden under the last row only; with 3 items, position 2 has none.
            holder.shop_view.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_color;
            private final TextView tv_title;
            private final RelativeLayout rl_bg;
            private final View shop_view;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_color = (TextView) itemView.findViewById(R.id.tv_color);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
                shop_view = itemView.findViewById(R.id.shop_view);
            }
        }
    }
}
