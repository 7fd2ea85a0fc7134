/*
 * Shows a two-column grid of recommended goods, fetched page by page from
 * ServerApi.getObjectItemList and filtered by a category tab row loaded from
 * ServerApi.getObjectClass and by a search title kept in the "disc_sousuo" preferences. onCreate
 * binds the views and starts both requests, and the category response builds the horizontal tab
 * row. A tab tap, a pull-to-refresh or a new stored title resets page to 1 and swaps in a fresh
 * item list before refetching, while load-more raises page and appends to the same list. Each item
 * request remembers which list was current when it was sent and drops its response if that list
 * has since been replaced. onDestroy blanks the stored title.
 */
package com.example.takeabath.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.takeabath.Bean.getObjectClassBean;
import com.example.takeabath.Bean.getObjectItemListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*好货推荐*/
public class GoodValueGoodsActivity extends AppCompatActivity {

    private RecyclerView new_every_RecyclerView;
    private Fl1_Adapter fl_adapter;
    /**
     * Holds the bean parsed from the category response. Fl1_Adapter reads everything through
     * element 0 and its data list, whose flay flags mark the selected tab.
     */
    private ArrayList<getObjectClassBean> getSelectListBeanList = new ArrayList<>();
    private String Latitude;
    private String Longitude;
    /**
     * Category filter sent as classid. It is empty until a tab is tapped, then holds the tapped
     * entry's type as a string.
     */
    private String classid = "";
    private RecyclerView xc_RecyclerView;
    /**
     * 1-based page number sent as p. It is reset to 1 whenever the item list is replaced, raised
     * by load-more, and stepped back when a request for a page above 1 fails.
     */
    private int page = 1;
    private Page_TJ1_Adapter adaptertuijian1;
    private ImageView iv_back;
    private SmartRefreshLayout xc_smart_ly;
    private String jltype = "";
    private String pxtype = "";
    private RelativeLayout rl_tishi1;
    private RelativeLayout rl_xc_sousuo;
    /**
     * Search term sent as title. It is read from the "disc_sousuo" preferences in onCreate and
     * onStart and is pinned to "" there so it is never null.
     */
    private String title = "";
    private TextView et_ss;
    private int type_fenlie;
    private int type_paixv;
    private int type_jvli;
    private RecyclerView rv_folder;



    /**
     * First child of the window's content frame, looked up once by setFitSystemWindow and cached
     * here.
     */
    private View contentViewGroup;
    private View masking;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    /**
     * Items accumulated across pages. Assigning a new list both clears the grid's data and marks
     * any request still in flight as stale, because getShopList compares its captured list with
     * this field by identity.
     */
    private ArrayList<getObjectItemListBean> getCarShopListBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_value_goods);
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // Coordinates come from the "disc_address" preferences and default to empty strings when
        // the keys are absent.
        SharedPreferences sp2 = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = sp2.getString("Latitude","");
        Longitude = sp2.getString("Longitude","");
        SharedPreferences sp = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        title = sp.getString("title","");
        // getString returns the default "" for a missing key, but a stored null would still come
        // back as null, so this check pins title to "" in both cases.
        if(title == null || title.equals("")){
            title = "";
        }
        // setView must run first: initView and both requests use the views it looks up, and it
        // raises the loading overlay.
        setView();
        initView();
        // The item request and the category request are independent and may complete in either
        // order.
        getShopList();
        getSelectList();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate. With a stored title, the first launch therefore
        // sends two item requests, and the first one is discarded because its list is replaced
        // below.
        SharedPreferences sp = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        title = sp.getString("title","");
        // An empty title leaves the current grid, list and page untouched.
        if(title == null || title.equals("")){
            title = "";
        }else{
            page = 1;
            // A fresh list restarts paging from page 1 and invalidates any earlier request, so
            // only this search's results reach the grid.
            getCarShopListBeanList = new ArrayList<>();
            getShopList();
            et_ss.setText(title);
        }
    }

    private void initView() {
        xc_smart_ly.setRefreshHeader(new MaterialHeader(this));//设置Header为Material风格
        xc_smart_ly.setEnableLoadMore(true);
        xc_smart_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(3000) only schedules the header to close after 3000 ms. It does
                // not wait for the new data to arrive.
                refreshlayout.finishRefresh(3000);
                page = 1;
                getCarShopListBeanList = new ArrayList<>();
                getShopList();

            }
        });
        xc_smart_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes after 200 ms whatever the outcome. If the request fails,
                // onError steps page back, so the next pull asks for the same page again: page 3
                // fails, page becomes 2, and the next load-more requests 3.
                xc_smart_ly.finishLoadMore(200);
                page = page + 1;
                getShopList();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_xc_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodValueGoodsActivity.this, SearchActivity.class);
                // Search opens with type "1" and request code 2. This screen reads the new search
                // term in onStart from the "disc_sousuo" preferences.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type" ,"1");
                startActivityForResult(intent,2);
            }
        });
    }

    private void setView() {
        xc_smart_ly = (SmartRefreshLayout) findViewById(R.id.xc_smart_ly);
        rl_tishi1 = (RelativeLayout) findViewById(R.id.rl_tishi1);
        rl_xc_sousuo = (RelativeLayout) findViewById(R.id.rl_xc_sousuo);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        et_ss = (TextView) findViewById(R.id.et_ss);
        new_every_RecyclerView = (RecyclerView) findViewById(R.id.new_every_RecyclerView);
        xc_RecyclerView = (RecyclerView) findViewById(R.id.xc_RecyclerView);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The loading overlay stays up until the first item-list response or failure hides it.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
    }

    private void getSelectList() {
        // Fetches the category tabs once per activity. A network error is ignored, leaving the tab
        // row without an adapter.
        OkHttpUtils.post()
                .url(ServerApi.getObjectClass)
                .build()
                .execute(new StringCallback() {
                    private String codeSelect;
                    private String msgSelect;
                    private LinearLayoutManager layoutManager3;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Each field is parsed from its own JSONObject. A body without code or
                            // msg stops here, and no tab row is built.
                            codeSelect = new JSONObject(response).getString("code");
                            msgSelect = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (codeSelect.equals("1")) {
                            // The raw response is wrapped in a one-element list and turned back
                            // into text. ArrayList.toString yields "[" + response + "]", so Gson
                            // reads a JSON array holding the whole response and returns a list
                            // with one getObjectClassBean.
                            ArrayList<String> listSelect = new ArrayList<>();
                            listSelect.add(response);
                            Gson gsonSelect = new Gson();
                            ArrayList<getObjectClassBean> sl = gsonSelect.fromJson(String.valueOf(listSelect), new TypeToken<ArrayList<getObjectClassBean>>() {
                            }.getType());
                            for (int i = 0; i < sl.size(); i++) {
                                getObjectClassBean bean = sl.get(i);
                                // Beans are copied through the three-argument constructor and
                                // appended. Because this request runs once, the list ends up with
                                // the single element that Fl1_Adapter reads as index 0.
                                getSelectListBeanList.add(new getObjectClassBean(
                                        bean.getCode(), bean.getData(), bean.getMsg()));

                            }
                            // Marks the first category as selected so it renders highlighted
                            // before any tap. The item request that is already out still uses an
                            // empty classid.
                            getSelectListBeanList.get(0).getData().get(0).setFlay(true);
                            // A horizontal linear layout lines the category tabs up in one
                            // scrolling row.
                            layoutManager3 = new LinearLayoutManager(GoodValueGoodsActivity.this);
                            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                            new_every_RecyclerView.setLayoutManager(layoutManager3);
                            fl_adapter= new Fl1_Adapter();
                            new_every_RecyclerView.setAdapter(fl_adapter);
                        } else {
                            Toast.makeText(GoodValueGoodsActivity.this, msgSelect, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Requests one page of items for the current page, classid and title, and appends the result
     * to getCarShopListBeanList.
     */
    private void getShopList() {
        // Captured by identity. If a refresh, a tab tap or a new search assigns a new list before
        // this request returns, both callbacks see a mismatch and drop the result, so an older
        // page is never appended to a newer list.
        final ArrayList<getObjectItemListBean> requestList = getCarShopListBeanList;

        OkHttpUtils.post()
                .url(ServerApi.getObjectItemList)
                .addParams("p", String.valueOf(page))
                .addParams("classid", classid)
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    private String codeShop;
                    private String msgShop;
                    private String dataShop;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (requestList != getCarShopListBeanList) {
                            return;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        // Only load-more raises page, so a failed page above 1 is stepped back,
                        // while page 1 stays as it is.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A parse failure is only logged. If code itself cannot be read,
                            // codeShop stays null, which matches neither "1" nor "3" and falls to
                            // the last branch.
                            codeShop = new JSONObject(response).getString("code");
                            msgShop = new JSONObject(response).getString("msg");
                            dataShop = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (requestList != getCarShopListBeanList) {
                            return;
                        }
                        // Code 1 means items came back. Refresh and load-more are switched back on
                        // here because the other branches switch them off.
                        if ("1".equals(codeShop)) {
                            rl_tishi1.setVisibility(View.GONE);
                            xc_smart_ly.setEnableRefresh(true);
                            xc_smart_ly.setEnableLoadMore(true);
                            ArrayList<String> listShop = new ArrayList<>();
                            listShop.add(dataShop);
                            Gson gsonShop = new Gson();
                            // data is handed to Gson as a JSON array of items. Each element is
                            // copied through the fifteen-argument constructor and appended, so
                            // page 2's items land after page 1's.
                            ArrayList<getObjectItemListBean> sl = gsonShop.fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getObjectItemListBean>>() {
                            }.getType());

                            for (int i = 0; i < sl.size(); i++) {
                                getObjectItemListBean bean = sl.get(i);
                                getCarShopListBeanList.add(new getObjectItemListBean(
                                        bean.getDaynew(),bean.getHavemj(),bean.getId()
                                        ,bean.getIsover(),bean.getLabel(),bean.getMjtitle()
                                ,bean.getOutprice(),bean.getPid(),bean.getPrice()
                                ,bean.getSalecount(),bean.getShopid(),bean.getShopname()
                                ,bean.getShowimg(),bean.getTitle(),bean.getWltype()));
                                }
                            // A new two-column staggered layout manager is installed on every
                            // successful page. It reports that it cannot scroll vertically, so the
                            // grid itself never consumes vertical drags.
                            xc_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // A new adapter over the whole accumulated list is set each time, so
                            // every row is rebound, not only the new ones.
                            adaptertuijian1 = new Page_TJ1_Adapter(getCarShopListBeanList, GoodValueGoodsActivity.this);
                            xc_RecyclerView.setAdapter(adaptertuijian1);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if("3".equals(codeShop)){
                            xc_smart_ly.setEnableRefresh(false);
                            xc_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.VISIBLE);
                            ArrayList<String> listShop = new ArrayList<>();
                            listShop.add(dataShop);
                            Gson gsonShop = new Gson();
                            ArrayList<getObjectItemListBean> sl = gsonShop.fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getObjectItemListBean>>() {
                            }.getType());

                            for (int i = 0; i < sl.size(); i++) {
                                getObjectItemListBean bean = sl.get(i);
                                getCarShopListBeanList.add(new getObjectItemListBean(
                                        bean.getDaynew(),bean.getHavemj(),bean.getId()
                                        ,bean.getIsover(),bean.getLabel(),bean.getMjtitle()
                                        ,bean.getOutprice(),bean.getPid(),bean.getPrice()
                                        ,bean.getSalecount(),bean.getShopid(),bean.getShopname()
                                        ,bean.getShowimg(),bean.getTitle(),bean.getWltype()));
                            }
                            adaptertuijian1 = new Page_TJ1_Adapter(getCarShopListBeanList, GoodValueGoodsActivity.this);
                            xc_RecyclerView.setAdapter(adaptertuijian1);
                        } else {
                            // Any other code, or a body that is not JSON, hides both the loader
                            // and the hint and disables paging gestures. The grid keeps whatever it
                            // already showed.
                            xc_smart_ly.setEnableRefresh(false);
                            xc_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Adds mSpace to the left, right and bottom of every item, and to the top only for adapter
     * position 0. Each item supplies the gap below itself, so gaps between stacked items are not
     * doubled.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
    /**
     * Renders the category tabs from element 0 of getSelectListBeanList. Its data list is both the
     * source of the tab names and the holder of the selection state.
     */
    private class Fl1_Adapter extends RecyclerView.Adapter<Fl1_Adapter.ViewHolder> {
        @Override
        public Fl1_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_goods, parent, false);
            Fl1_Adapter.ViewHolder holder = new Fl1_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder( ViewHolder holder, int position) {
            holder.fl_title.setText(getSelectListBeanList.get(0).getData().get(position).getName());
            // The selected tab gets text size 17 with the indicator view shown, and the others get
            // 14 with it hidden. Both branches set both properties, so recycled holders never keep
            // stale styling.
            if (getSelectListBeanList.get(0).getData().get(position).isFlay()) {
                holder.fl_title.setTextSize(17);
                holder.fl_view.setVisibility(View.VISIBLE);
            } else {
                holder.fl_title.setTextSize(14);
                holder.fl_view.setVisibility(View.GONE);
            }
            holder.fl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps exactly one tab
                    // selected. notifyDataSetChanged then restyles all the tabs.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().size(); i++) {
                        getSelectListBeanList.get(0).getData().get(i).setFlay(false);

                    }
                    getSelectListBeanList.get(0).getData().get(position).setFlay(true);
                    fl_adapter.notifyDataSetChanged();
                    // The tab's type becomes the classid filter. The item list restarts at page 1
                    // with a fresh list, so requests still in flight for the previous tab are
                    // discarded.
                    classid = String.valueOf(getSelectListBeanList.get(0).getData().get(position).getType());
                    page = 1;
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This count is only asked for once setAdapter has run, which happens after
            // getSelectListBeanList is filled.
            return getSelectListBeanList.get(0).getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final MyTextView fl_title;
            private final View fl_view;
            private final RelativeLayout fl_ll;

            public ViewHolder( View itemView) {
                super(itemView);
                fl_title = itemView.findViewById(R.id.fl_title);
                fl_view = itemView.findViewById(R.id.fl_view);
                fl_ll = itemView.findViewById(R.id.fl_ll);
            }
        }
    }
    /**
     * Must run after setContentView, since it takes the inflated layout's root as the first child
     * of android.R.id.content. Passing false lets that root draw under the transparent status bar.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }
    /**
     * On API 21 and above, the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * is added so that setStatusBarColor takes effect, with the layout extended under the bar and
     * a light status bar requested. API 19 and 20 fall back to a translucent status bar, and older
     * releases are left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Binds the goods cells over the list it receives by reference. The activity passes
     * getCarShopListBeanList itself.
     */
    private class Page_TJ1_Adapter extends RecyclerView.Adapter<Page_TJ1_Adapter.ViewHolder> {
        List<getObjectItemListBean> list;
        Context context;
        public Page_TJ1_Adapter(List<getObjectItemListBean> list, GoodValueGoodsActivity goodValueGoodsActivity) {
            this.list = list;
            this.context = goodValueGoodsActivity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_haohuo, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // Forces each cell's height to WRAP_CONTENT after inflation, so the staggered grid
            // sizes every cell by its content and the two columns can take uneven heights.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return holder;
        }

        @Override
        public void onBindViewHolder( ViewHolder holder, final int position) {
            // When daynew is zero, the tv_yishou badge is hidden and the title is shown as is. For
            // any other value, the badge is shown and the title is indented by three full-width
            // spaces.
            if(list.get(position).getDaynew() == 0){
                holder.like_recler_title.setText(list.get(position).getTitle());
                holder.tv_yishou.setVisibility(View.GONE);
            }else{
                holder.like_recler_title.setText("　　　"+list.get(position).getTitle());
                holder.tv_yishou.setVisibility(View.VISIBLE);
            }
            // Zero labels hide the whole label row. One or two labels fill tv_lab1 and tv_lab2 in
            // order, with each value passed through String.valueOf.
            if(list.get(position).getLabel().size() == 0){
                holder.ll_lab_haohuo.setVisibility(View.GONE);
            }else if(list.get(position).getLabel().size() == 1){
                holder.tv_lab1.setText(String.valueOf(list.get(position).getLabel().get(0)));
                holder.tv_lab1.setVisibility(View.VISIBLE);
                holder.tv_lab2.setVisibility(View.GONE);
            }else if(list.get(position).getLabel().size() == 2){
                holder.tv_lab1.setText(String.valueOf(list.get(position).getLabel().get(0)));
                holder.tv_lab2.setText(String.valueOf(list.get(position).getLabel().get(1)));
                holder.tv_lab1.setVisibility(View.VISIBLE);
                holder.tv_lab2.setVisibility(View.VISIBLE);
            }
            // Fake bold on the paint thickens the price without a bold typeface. For example,
            // price 29.9 shows as ¥29.9, and salecount 12 shows as "12人已购买".
            holder.like_recler_sprice.getPaint().setFakeBoldText(true);
            holder.like_recler_sprice.setText("¥"+list.get(position).getPrice());
            holder.like_recler_old_rackrate.setText(list.get(position).getSalecount()+"人已购买");
            // Picasso's fit() defers the load until the image view has been measured, then resizes
            // the image to the view's bounds.
            Picasso.with(context).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);
            holder.sy_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GoodValueGoodsActivity.this, CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Opens the detail screen and passes the item's id as the string extra
                    // Shop_id.
                    intent.putExtra("Shop_id",String.valueOf(list.get(position).getId()));
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView like_recler_logo;
            private final MyTextView like_recler_sprice;
            private final MyTextView like_recler_old_rackrate;
            private final MyTextView like_recler_title;
            private final MyTextView tv_yishou;
            private final LinearLayout ll_lab_haohuo;
            private final MyTextView tv_lab1;
            private final MyTextView tv_lab2;
            private final LinearLayout sy_sp;

            public ViewHolder(View itemView) {
                super(itemView);
                like_recler_logo = (YuanJiaoImageView) itemView.findViewById(R.id.like_recler_logo);
                like_recler_sprice = (MyTextView) itemView.findViewById(R.id.like_recler_sprice);
                like_recler_old_rackrate = (MyTextView) itemView.findViewById(R.id.like_recler_old_rackrate);
                like_recler_title = (MyTextView) itemView.findViewById(R.id.like_recler_title);
                tv_yishou = (MyTextView) itemView.findViewById(R.id.tv_yishou);
                ll_lab_haohuo = (LinearLayout) itemView.findViewById(R.id.ll_lab_haohuo);
                tv_lab1 = (MyTextView) itemView.findViewById(R.id.tv_lab1);
                tv_lab2 = (MyTextView) itemView.findViewById(R.id.tv_lab2);
                sy_sp = (LinearLayout) itemView.findViewById(R.id.sy_sp);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commit writes the empty title synchronously. The next time this screen is created,
        // onCreate and onStart read "" and send an empty title.
        SharedPreferences sp = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = sp.edit();
        editors.putString("title","");
        editors.commit();
    }


}
