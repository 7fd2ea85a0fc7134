/*
 * Shows a paged product list for the title and class id passed in the launching Intent. Rows come
 * from a POST to ServerApi.getItemList, which sends the stored city, a sort type and a page
 * number. onCreate binds views in setView, wires the tabs, layout toggle, clear button and
 * load-more in initView, then makes the first GetItemList call. Every tab, toggle or clear resets
 * page to 1 and swaps in a new GetItemListDataBeanList before fetching, and callbacks for a
 * swapped-out list are dropped. Each accepted response appends rows to the current list and
 * rebuilds the adapter, in two columns or one depending on zhanshi.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetItemListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView3;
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

//.........商品列表详情页...........
public class ProductListActiviyt extends AppCompatActivity {

    private RelativeLayout rl_sp_fanhui;      //返回键
    private ImageView iv_close,iv_type,iv_jaige;
    private MyTextView tv_zonghe,tv_xiaoliang,tv_jiage,et_ss1,tv_xinpin;
    private SmartRefreshLayout ss_tv_smart;
    private RecyclerView ss_tv_RV;
    private RelativeLayout rl_tishi1;
    /**
     * city is read from preferences and title and classid from the Intent, all once in onCreate;
     * only title changes later, emptied by the iv_close handler, and all three go into every
     * request.
     */
    private String city,title,classid;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    /**
     * type is the sort code sent as "type": 0 from tv_zonghe, 1 from tv_xiaoliang, 2 or 3 from
     * tv_jiage and 4 from tv_xinpin. page is the 1-based value sent as "p"; sxRunnable raises it,
     * onError lowers it, and every tab resets it to 1.
     */
    private int type=0,page=1;
    /**
     * jiag decides which price code the next tv_jiage tap sends. zhanshi false means a two-column
     * grid with Page_ss_Adapter, and true means a single column with Page_ss_heng_Adapter.
     */
    private boolean jiag=false,zhanshi=false;
    private Page_ss_heng_Adapter adapter_heng;
    private Page_ss_Adapter adaptertuijian1;
    /**
     * A new Handler is assigned on each load-more; it only posts sxRunnable on the main thread.
     */
    private Handler handler;

    /**
     * Replaced on every accepted response; only element 0 is read, because the parse step yields a
     * one-element list.
     */
    private ArrayList<GetItemListBean> GetItemListBeanList = new ArrayList<>();
    /**
     * Rows gathered across pages for the current query, and the list both adapters render.
     * Handlers replace it with a new list rather than clearing it, because GetItemList uses the
     * change of reference to spot stale callbacks.
     */
    private ArrayList<GetItemListBean.DataBean> GetItemListDataBeanList = new ArrayList<>();   //商品列表数据
    /**
     * Rebuilt only when a response carries non-empty elsedata, and then copied into
     * GetItemListDataBeanList.
     */
    private ArrayList<GetItemListBean.ElsedataBean>GetItemListDataBeanList1=new ArrayList<>();  //商品搜索列表数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_activiyt);
        // Fixed to portrait, so the layout is never rebuilt on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置白底黑字状态栏需要额外设置的代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered here and removed in onDestroy; keep the two calls paired so ActivityCollector
        // holds no finished activity.
        ActivityCollector.addActivity(this);
        // Without a stored "city" key the empty string is sent as the city parameter.
        SharedPreferences preferences = getSharedPreferences("dwcity", MODE_PRIVATE);
        city = preferences.getString("city", "");   //获取城市定位

        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        classid=intent.getStringExtra("classid");
        // Order matters: setView looks up the views that initView attaches listeners to, and
        // GetItemList needs avi, loading_rl and the RecyclerView to be bound.
        setView();
        initView();
        GetItemList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

     //.........商品列表+商品搜索列表数据.........
    private void GetItemList() {
        // Captures the list this request belongs to. Handlers replace the field before starting a
        // new query, so a callback whose captured list no longer matches the field belongs to an
        // older query.
        final ArrayList<GetItemListBean.DataBean> requestList = GetItemListDataBeanList;
        OkHttpUtils
                .post()
                .url(ServerApi.getItemList)
                .addParams("city",city)
                .addParams("type",String.valueOf(type))
                .addParams("p",String.valueOf(page))
                .addParams("title",title)
                .addParams("classid",classid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failed request belongs to a replaced list, so page and the overlay
                        // are left to the newer request.
                        if (requestList != GetItemListDataBeanList) {
                            return;
                        }
                        // Undoes the increment from sxRunnable so the same page is asked for on
                        // the next load-more. Example: page 3 fails, page goes back to 2, and the
                        // next load-more asks for 3 again. A failed first page stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response belongs to a replaced list; appending it would mix rows
                        // from two queries, so it is dropped.
                        if (requestList != GetItemListDataBeanList) {
                            return;
                        }
                        // ArrayList.toString wraps the body in brackets, so {"code":...} becomes
                        // [{"code":...}] and Gson can parse it as a one-element array of
                        // GetItemListBean.
                        List<String> list = new ArrayList<>();
                        list.add(response);
                        Gson gson = new Gson();
                        GetItemListBeanList = new ArrayList<>();
                        ArrayList<GetItemListBean> GetItemList = gson.fromJson(String.valueOf(list), new TypeToken<ArrayList<GetItemListBean>>() {}.getType());
                        // Copies each parsed bean through the four-argument constructor; with the
                        // bracket wrapping this loop runs once.
                        for (int i = 0; i < GetItemList.size(); i++) {
                            GetItemListBean getItemListBean = GetItemList.get(i);
                            GetItemListBeanList.add(new GetItemListBean(getItemListBean.getCode(),getItemListBean.getMsg(),getItemListBean.getData(),getItemListBean.getElsedata()));
                        }
                        // The branch depends on elsedata alone: when it is empty the normal data
                        // rows are used, otherwise only the elsedata rows are used and data is not
                        // read.
                        if (GetItemListBeanList.get(0).getElsedata().size()==0) {
                            ss_tv_smart.setEnableLoadMore(true);//无推荐数据时允许加载更多
                            rl_tishi1.setVisibility(View.GONE);
                            // Appends rather than replaces, so page 2 extends the page 1 rows
                            // already in the list; a tab switch starts over only because the
                            // handler swapped in an empty list first.
                            for (int i = 0; i < GetItemListBeanList.get(0).getData().size(); i++) {
                                GetItemListDataBeanList.add(new GetItemListBean.DataBean(
                                        GetItemListBeanList.get(0).getData().get(i).getHavemj(),
                                        GetItemListBeanList.get(0).getData().get(i).getId(),
                                        GetItemListBeanList.get(0).getData().get(i).getMjtitle(),
                                        GetItemListBeanList.get(0).getData().get(i).getOutprice(),
                                        GetItemListBeanList.get(0).getData().get(i).getPrice(),
                                        GetItemListBeanList.get(0).getData().get(i).getSalecount(),
                                        GetItemListBeanList.get(0).getData().get(i).getShopid(),
                                        GetItemListBeanList.get(0).getData().get(i).getShopname(),
                                        GetItemListBeanList.get(0).getData().get(i).getShowimg(),
                                        GetItemListBeanList.get(0).getData().get(i).getTitle(),
                                        GetItemListBeanList.get(0).getData().get(i).getWltype()));
                            }
                        }else {
                            // Both load-more and the rl_tishi1 hint track this branch, so the hint
                            // is hidden again once a later response has empty elsedata.
                            ss_tv_smart.setEnableLoadMore(false);//有推荐数据时不能加载更多
                            rl_tishi1.setVisibility(View.VISIBLE);
                            ss_tv_smart.setVisibility(View.VISIBLE);
                            // A new list per response, so elsedata rows from an earlier response
                            // are not carried over.
                            GetItemListDataBeanList1 = new ArrayList<>();
                            for (int i = 0; i < GetItemListBeanList.get(0).getElsedata().size(); i++) {
                                GetItemListDataBeanList1.add(new GetItemListBean.ElsedataBean(
                                        GetItemListBeanList.get(0).getElsedata().get(i).getHavemj(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getId(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getMjtitle(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getOutprice(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getPrice(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getSalecount(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getShopid(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getShopname(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getShowimg(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getTitle(),
                                        GetItemListBeanList.get(0).getElsedata().get(i).getWltype()));
                            }
                             // Converts each ElsedataBean into a DataBean with the same eleven
                             // fields, so the two adapters, which only take DataBean lists, can
                             // show these rows too.
                             for (int i=0;i<GetItemListDataBeanList1.size();i++){
                                 GetItemListDataBeanList.add(new GetItemListBean.DataBean(
                                         GetItemListDataBeanList1.get(i).getHavemj(),
                                         GetItemListDataBeanList1.get(i).getId(),
                                         GetItemListDataBeanList1.get(i).getMjtitle(),
                                         GetItemListDataBeanList1.get(i).getOutprice(),
                                         GetItemListDataBeanList1.get(i).getPrice(),
                                         GetItemListDataBeanList1.get(i).getSalecount(),
                                         GetItemListDataBeanList1.get(i).getShopid(),
                                         GetItemListDataBeanList1.get(i).getShopname(),
                                         GetItemListDataBeanList1.get(i).getShowimg(),
                                         GetItemListDataBeanList1.get(i).getTitle(),
                                         GetItemListDataBeanList1.get(i).getWltype()));
                             }
                        }


                            // Returning false from canScrollVertically stops the RecyclerView from
                            // scrolling vertically by itself.
                            GridLayoutManager layoutManager = new GridLayoutManager(ProductListActiviyt.this, 2){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }};
                            // The one-column manager is built next to the two-column one on every
                            // response, even though only one of them gets attached.
                            GridLayoutManager layoutManager_single=new GridLayoutManager(ProductListActiviyt.this,1){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }};
                            // zhanshi is read here, when the response arrives; the iv_type handler
                            // flips it after calling GetItemList, so this sees the new value.
                            if (!zhanshi){
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                ss_tv_RV.setLayoutManager(layoutManager);
                                // A new adapter over the same accumulated list is attached on
                                // every accepted response, including load-more pages.
                                adaptertuijian1 = new Page_ss_Adapter(GetItemListDataBeanList);
                                ss_tv_RV.setAdapter(adaptertuijian1);
                            }else {
                                layoutManager_single.setOrientation(RecyclerView.VERTICAL);
                                ss_tv_RV.setLayoutManager(layoutManager_single);
                                adapter_heng = new Page_ss_heng_Adapter(GetItemListDataBeanList);
                                ss_tv_RV.setAdapter(adapter_heng);
                            }
                        // The loading overlay is hidden here on success and also in onError.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Wires the layout toggle, load-more and the four sort tabs. Each handler follows one pattern:
     * set type and page, replace GetItemListDataBeanList, then fetch.
     */
    private void initView() {
         //.........控制商品列表的显示样式..........
        iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Both branches fetch page 1 of the current type again, clearing earlier pages,
                 // and differ only in the new zhanshi value and the icon.
                 if (!zhanshi){
                     page=1;
                     GetItemListDataBeanList = new ArrayList<>();
                     GetItemList();
                     zhanshi=true;
                     iv_type.setImageResource(R.drawable.goods_defind);
                 }else {
                     page=1;
                     GetItemListDataBeanList = new ArrayList<>();
                     GetItemList();
                     zhanshi=false;
                     iv_type.setImageResource(R.drawable.goods_style);
                 }
            }
        });

        // 上拉加载更多
        ss_tv_smart.setEnableRefresh(false);
        ss_tv_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the footer animation after 200 ms. The next page is fetched separately by
                // sxRunnable after the same 200 ms delay.
                ss_tv_smart.finishLoadMore(200);
                handler= new Handler();
                handler.postDelayed(new sxRunnable(), 200);
            }
        });
         //.........商品列表（综合、销量、价格、新品）切换搜索.........
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab turns #DE443B and the other three turn #828282; each tab
                // handler repeats this pattern.
                tv_zonghe.setTextColor(Color.parseColor("#DE443B"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                // Returning to tv_zonghe also restores the neutral goods_price icon on the price
                // tab.
                type=0;
                page=1;
                iv_jaige.setImageResource(R.drawable.goods_price);
                GetItemListDataBeanList = new ArrayList<>();
                GetItemList();
            }
        });
        tv_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#DE443B"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                type=1;
                page=1;
                iv_jaige.setImageResource(R.drawable.goods_price);
                GetItemListDataBeanList = new ArrayList<>();
                GetItemList();
            }
        });
        tv_jiage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                // Successive taps alternate: the first sends type 2 with price_up, the second type
                // 3 with price_down, the third type 2 again. Other tabs do not reset jiag, so
                // after leaving and returning the order continues from the last tap.
                if (!jiag) {
                    jiag=true;
                    type=2;
                    page=1;
                    iv_jaige.setImageResource(R.drawable.price_up);
                    GetItemListDataBeanList = new ArrayList<>();
                    GetItemList();
                } else if (jiag) {
                    jiag=false;
                    type=3;     //相反的意思
                    page=1;
                    iv_jaige.setImageResource(R.drawable.price_down);
                    GetItemListDataBeanList = new ArrayList<>();
                    GetItemList();
                }
            }
        });
        tv_xinpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#DE443B"));
                // page is reset after the list is replaced here, but both happen before
                // GetItemList reads them, so the order does not matter.
                type=4;
                iv_jaige.setImageResource(R.drawable.goods_price);
                GetItemListDataBeanList = new ArrayList<>();
                page=1;
                GetItemList();
            }
        });
    }

    /**
     * Looks up views and shows the loading overlay at once; GetItemList callbacks hide it after
     * the first request.
     */
    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        tv_zonghe = (MyTextView) findViewById(R.id.tv_zonghe);
        rl_tishi1 = (RelativeLayout) findViewById(R.id.rl_tishi1);
        tv_zonghe.setTextColor(Color.parseColor("#DE443B"));
        tv_xiaoliang = (MyTextView) findViewById(R.id.tv_xiaoliang);
        tv_jiage = (MyTextView) findViewById(R.id.tv_jiage);
        tv_xinpin = (MyTextView) findViewById(R.id.tv_xinpin);
        ss_tv_smart = (SmartRefreshLayout) findViewById(R.id.ss_tv_smart);
        ss_tv_RV = (RecyclerView) findViewById(R.id.ss_tv_RV);
        et_ss1 = (MyTextView) findViewById(R.id.et_ss1);
        // Shows the query title from the Intent; iv_close empties it.
        et_ss1.setText(title);
        rl_sp_fanhui = (RelativeLayout) findViewById(R.id.rl_sp_fanhui);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        // Visible from the start and hidden once the title is cleared; nothing in this class shows
        // it again.
        iv_close.setVisibility(View.VISIBLE);
        iv_jaige = (ImageView) findViewById(R.id.iv_jaige);
        //..........返回............
        rl_sp_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //........一键清除所有.........
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the title changes every later request, tabs and load-more included,
                // while type and zhanshi stay as they were.
                et_ss1.setText("");
                page=1;
                title="";
                iv_close.setVisibility(View.GONE);
                GetItemListDataBeanList = new ArrayList<>();
                GetItemList();
            }
        });
    }

    //....上拉加载下一页..........
    private class sxRunnable implements Runnable{
        /**
         * Page is incremented before the request, so the first load-more asks for page 2; onError
         * steps page back so a failed page is requested again on the next load-more.
         */
        @Override
        public void run() {
            page++;
            GetItemList();
        }
    }

    //.........商品列表（横样式）.........
    private class Page_ss_heng_Adapter extends RecyclerView.Adapter<Page_ss_heng_Adapter.ViewHolder> {
        /**
         * Keeps the list reference passed in rather than a copy, so getItemCount follows the list
         * the adapter was built on.
         */
        private ArrayList<GetItemListBean.DataBean> data;

        public Page_ss_heng_Adapter(ArrayList<GetItemListBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public Page_ss_heng_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_heng, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Page_ss_heng_Adapter.ViewHolder holder, final int position) {
            // The price is shown as a plain number, while outprice gets a "¥" prefix and, on the
            // next line, a strike-through.
            holder.ss_recler_title.setText(data.get(position).getTitle());
            holder.ss_recler_sprice.setText(""+data.get(position).getPrice());
            holder.ss_recler_old_rackrate.setText("¥"+data.get(position).getOutprice());
            //设置字体中间划横线
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Renders the sale count followed by "人付款", for example 35 becomes "35人付款".
            holder.ss_tv_fukuan.setText(data.get(position).getSalecount()+"人付款");
            holder.ss_tv_jiudian.setText(data.get(position).getShopname());
            //设置是否满减活动
            if (data.get(position).getHavemj()==0) {
                holder.tv_manjian.setVisibility(View.GONE);
            }else {
                holder.tv_manjian.setVisibility(View.VISIBLE);
            }
            holder.tv_manjian.setText(data.get(position).getMjtitle());
            // String.valueOf turns a null showimg into the text "null" instead of null. fit()
            // sizes the image to the ImageView bounds.
            Picasso.with(ProductListActiviyt.this)
                    .load(String.valueOf(data.get(position).getShowimg()))
                    .fit()
                    .into(holder.ss_recler_logo);

//设置商品列表（单一横样式的点击事件）
            holder.rv_heng_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product id goes as a String under the "Shop_id" extra. Both taps use
                    // request code 6, and CLEAR_TOP with SINGLE_TOP reuses an instance already in
                    // the task.
                    Intent intent=new Intent(ProductListActiviyt.this,CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Shop_id",String.valueOf(data.get(position).getId()));
                    startActivityForResult(intent,6);
                }
            });
//设置商品列表（横样式的店铺点击事件）
            holder.rl_md.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store tap sends shopid, not the product id, as a String under "dianpu".
                    Intent intent = new Intent(ProductListActiviyt.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu",String.valueOf(data.get(position).getShopid()));
                    startActivityForResult(intent,6);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the size of the list this adapter was built with.
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {   //ViewHolder => ListView适配器ViewHoder+findViewById的合体
            private final YuanJiaoImageView3 ss_recler_logo;  //专用圆角值
            private final MyTextView ss_recler_title,ss_recler_sprice,ss_recler_old_rackrate,
                    ss_tv_fukuan,ss_tv_jiudian,tv_manjian;
            private final LinearLayout rv_heng_ll;
            private final RelativeLayout rl_md;


            /**
             * Looks up each child view once per inflated row so that binding does not search the
             * view tree again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ss_recler_logo = (YuanJiaoImageView3) itemView.findViewById(R.id.ss_recler_logo);
                ss_recler_title = (MyTextView) itemView.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = itemView.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = itemView.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = itemView.findViewById(R.id.ss_tv_fukuan);
                ss_tv_jiudian = itemView.findViewById(R.id.ss_tv_jiudian);
                tv_manjian = itemView.findViewById(R.id.tv_manjian);
                rv_heng_ll = itemView.findViewById(R.id.rv_heng_ll);
                rl_md = itemView.findViewById(R.id.rl_md);
            }
        }
    }

    //.........商品列表（竖样式）.........
    private class Page_ss_Adapter extends RecyclerView.Adapter<Page_ss_Adapter.ViewHolder> {
        /**
         * Binds the same fields as Page_ss_heng_Adapter but inflates item_product_rv for the
         * two-column grid, and uses ll_item and rl_md_shu as its tap targets.
         */
        private ArrayList<GetItemListBean.DataBean> data;

        public Page_ss_Adapter(ArrayList<GetItemListBean.DataBean> data) {
            this.data = data;
        }
        @Override
        public Page_ss_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_rv, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final Page_ss_Adapter.ViewHolder holder, final int position) {

            holder.ss_recler_title.setText(data.get(position).getTitle());
            // The same rule as the single-column adapter: the price is plain and outprice is
            // prefixed with "¥" and struck through.
            holder.ss_recler_sprice.setText(""+data.get(position).getPrice());
            holder.ss_recler_old_rackrate.setText("¥"+data.get(position).getOutprice());
            //设置字体中间划横线
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.ss_tv_fukuan.setText(data.get(position).getSalecount()+"人付款");
            holder.ss_tv_jiudian.setText(data.get(position).getShopname());
            //设置是否满减活动
            if (data.get(position).getHavemj()==0) {
                holder.tv_manjian.setVisibility(View.GONE);
            }else {
                holder.tv_manjian.setVisibility(View.VISIBLE);
            }
            holder.tv_manjian.setText(data.get(position).getMjtitle());
            // Loads the image into a plain ImageView, unlike the single-column row.
            Picasso.with(ProductListActiviyt.this)
                    .load(String.valueOf(data.get(position).getShowimg()))
                    .fit()
                    .into(holder.ss_recler_logo);

            //设置商品列表（竖）的点击事件
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the details screen with the product id under "Shop_id" and request
                    // code 6, as in the single-column adapter.
                    Intent intent=new Intent(ProductListActiviyt.this,CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Shop_id",String.valueOf(data.get(position).getId()));
                    startActivityForResult(intent,6);
                }
            });
            //设置竖列表（竖样式）的店铺点击事件
            holder.rl_md_shu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store screen with shopid under "dianpu", as the single-column
                    // rl_md tap does.
                    Intent intent = new Intent(ProductListActiviyt.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu",String.valueOf(data.get(position).getShopid()));
                    startActivityForResult(intent,6);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the size of the list this adapter was built with.
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {   //ViewHolder => ListView适配器ViewHoder+findViewById的合体
            private final ImageView ss_recler_logo;
            private final MyTextView ss_recler_title,ss_recler_sprice,ss_recler_old_rackrate,
                    ss_tv_fukuan,ss_tv_jiudian,tv_manjian;
            private final LinearLayout ll_item;
            private final RelativeLayout rl_md_shu;

            /**
             * Child views are looked up once per inflated row; ss_recler_logo is taken as a plain
             * ImageView here.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ss_recler_logo =  itemView.findViewById(R.id.ss_recler_logo);
                ss_recler_title = (MyTextView) itemView.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = itemView.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = itemView.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = itemView.findViewById(R.id.ss_tv_fukuan);
                ss_tv_jiudian = itemView.findViewById(R.id.ss_tv_jiudian);
                tv_manjian = itemView.findViewById(R.id.tv_manjian);
                ll_item = itemView.findViewById(R.id.ll_item);
                rl_md_shu = itemView.findViewById(R.id.rl_md_shu);
            }
        }
    }
}
