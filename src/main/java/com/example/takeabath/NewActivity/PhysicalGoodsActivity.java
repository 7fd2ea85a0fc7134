/*
 * Shows a paged, sortable catalogue of physical goods fetched by POST, with an optional banner
 * image, a horizontal hot-picks row and a two-column product grid. onCreate binds the views, shows
 * the loading overlay and requests page 1. The request callback replaces GetObjectListBeanList
 * with the single parsed response, appends that page's products to GetObjectListZiBeanList, and
 * calls intiView to rebuild the adapters and listeners. Load-more raises page and appends more
 * rows. Each sort tap first resets page, pxtype and the product list, then requests again. The
 * hot-picks adapters read element 0 of the bean list, the grid adapters read the accumulated
 * product list, and a background Runnable loads the share icon into bm for the share button.
 */
package com.example.takeabath.NewActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.example.takeabath.Bean.GetObjectListBean;
import com.example.takeabath.Bean.GetObjectListZiBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.example.takeabath.action.ClickAction;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ActivityIntent;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyNestedScrollView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.example.takeabath.tool.WxShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view clicks registered in initView arrive in onClick below. Network responses drive every
 * adapter, so the lists only fill after GetObjectList's callback has run at least once.
 */
public class PhysicalGoodsActivity extends AppCompatActivity implements ClickAction {
    private RecyclerView class_heng_RecyclerView, class_liebiao_RecyclerView, rv_folder;
    private RelativeLayout rl_hot_tuijian, loading_rl;
    private LinearLayoutManager layoutManager;
    private New_My_Adapter adaptermy;
    private Mr_Adapter mr_adapter;
    /**
     * page is the 1-based page sent as "p". It starts at 1, grows by one per load-more, and goes
     * back to 1 on any sort tap. pxtype is the sort code sent with every request.
     */
    private int page = 1, pxtype = 0;
    private ImageView iv_class, iv_share;
    /**
     * Empty until the first successful response. From then on it holds exactly the beans parsed
     * from the latest response, and all code reads only element 0.
     */
    private ArrayList<GetObjectListBean> GetObjectListBeanList = new ArrayList<>();
    /**
     * Grows across load-more pages and is replaced with an empty list on each sort tap. Grid row
     * positions index into it directly.
     */
    private ArrayList<GetObjectListZiBean> GetObjectListZiBeanList = new ArrayList<>();
    private SmartRefreshLayout page_RefreshLayout;
    private ClassicsFooter foot;
    private View contentViewGroup;
    private MyNestedScrollView page_ScrollView;
    private LinearLayout rl_fl, ll_fl_table, fenlei_ss, ll_mc;
    private TextView tv_xia_zonghe, tv_xia_xiaoliang, tv_xia_jiage, tv_xia_xinpin, tv_table_zonghe, tv_table_xiaoliang, tv_table_jjiage, tv_table_xinpin;
    private RelativeLayout table_rl, rl_fenlei1, rl_fenlei2, rl_fenlei3, rl_fenlei4, rl_table_zonghe, rl_table_xiaoliang, rl_table_jiage, rl_table_xinpin;
    private ImageView iv_back;
    private ImageView iv_table_shang, iv_table_xia, iv_topprice_shang, iv_topprice_xia;
    private View masking;
    /**
     * Price sort direction toggle. 0 means the next price tap sends pxtype 2; 1 means it sends
     * pxtype 3. Other sort taps leave it unchanged.
     */
    private int pricety = 0;
    private AVLoadingIndicatorView avi;
    /**
     * Share thumbnail written by networkTask on its own thread and read by the share click. Null
     * until a fetch with a non-empty icon finishes.
     */
    private Bitmap bm;

    /**
     * Started on a new thread by intiView after every successful response, so the icon download
     * stays off the main thread.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // This reads GetObjectListBeanList concurrently with the main thread. The main thread
            // replaces that field with a filled list when a response arrives, so this may read
            // a newer page.
            if (!GetObjectListBeanList.get(0).getData().getShare().getIcon().equals("")) {
                // The result replaces bm even if a later response has already started another
                // fetch. Whichever thread finishes last wins.
                bm = WxShare.getBitmap(String.valueOf(GetObjectListBeanList.get(0).getData().getShare().getIcon()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run right after setContentView, because setView and every later step use
        // the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_goods);
        initView();
        ActivityCollector.addActivity(this);
        ButterKnife.inject(this);
        // setView styles the sort bar, attaches load-more and shows the overlay; it relies on the
        // views bound by initView.
        setView();
        // The transparent status bar and setFitSystemWindow(false) together let the content draw
        // under the status bar.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // The first request goes out after the listeners are attached. The loading overlay shown
        // in setView stays until the response arrives. onError hides it and shows a short
        // message.
        GetObjectList();
    }

    /**
     * The initial styling matches the "general" sort (pxtype 0): the general labels are red, the
     * others dark, and both price arrows are the dark versions.
     */
    private void setView() {
        tv_xia_zonghe.setTextColor(Color.parseColor("#ED290F"));
        tv_table_zonghe.setTextColor(Color.parseColor("#ED290F"));
        tv_xia_xiaoliang.setTextColor(Color.parseColor("#151515"));
        tv_table_xiaoliang.setTextColor(Color.parseColor("#151515"));
        tv_xia_jiage.setTextColor(Color.parseColor("#151515"));
        tv_table_jjiage.setTextColor(Color.parseColor("#151515"));
        tv_xia_xinpin.setTextColor(Color.parseColor("#151515"));
        tv_table_xinpin.setTextColor(Color.parseColor("#151515"));
        iv_table_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
        iv_topprice_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
        iv_table_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
        iv_topprice_xia.setBackgroundResource(R.mipmap.phy_hei_xia);

        // Only load-more is enabled; pull-to-refresh is off, so new data comes only from load-more
        // or a sort tap.
        page_RefreshLayout.setEnableLoadMore(true);
        page_RefreshLayout.setEnableRefresh(false);
        //加载更多事件
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                // The footer animation ends after 200 ms whether or not the request succeeds; the
                // overlay does not cover load-more.
                page_RefreshLayout.finishLoadMore(200);
                // GetObjectListZiBeanList keeps earlier pages so new rows append below them. The
                // bean list is replaced when this page's response arrives.
                GetObjectList();
            }
        });
        // The overlay stays visible until GetObjectList's onResponse or onError hides it.
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current page and pxtype. For example, page 3 with pxtype 2 posts p=3 and pxtype=2.
     * Every exit path of the callback hides the loading overlay.
     */
    private void GetObjectList() {
        OkHttpUtils
                .post()
                .url(ServerApi.getObjectList)
                .addParams("p", String.valueOf(page))
                .addParams("pxtype", String.valueOf(pxtype))
                .build()
                .execute(new StringCallback() {
                    // Each call builds a new callback instance, so codes and message never carry
                    // over from an earlier request.
                    private String codes, message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(PhysicalGoodsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the body isn't a JSON object with "code" and "msg", the exception is
                        // printed, codes stays null, and the else branch below runs.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            message = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the string "1" counts as success; any other code shows the server's
                        // msg as a toast.
                        if ("1".equals(codes)) {
                            ArrayList<String> gsonList = new ArrayList<>();
                            gsonList.add(response);
                            Gson gson = new Gson();
                            // gsonList.toString() wraps the single response as "[" + response +
                            // "]", a JSON array with one element, so Gson returns a list holding
                            // exactly one bean.
                            ArrayList<GetObjectListBean> destinylist_bear = gson.fromJson(String.valueOf(gsonList), new TypeToken<ArrayList<GetObjectListBean>>() {
                            }.getType());
                            ArrayList<GetObjectListBean> beans = new ArrayList<>();
                            for (int i = 0; i < destinylist_bear.size(); i++) {
                                GetObjectListBean getObjectListBean = destinylist_bear.get(i);
                                // Copies each parsed bean through the three-argument constructor,
                                // keeping code, msg and data.
                                beans.add(new GetObjectListBean(getObjectListBean.getCode(), getObjectListBean.getMsg(), getObjectListBean.getData()));
                            }
                            GetObjectListBeanList = beans;
                            // Only element 0 is read. The bean list is replaced just above, so
                            // element 0 is always the current page's response. The product list
                            // itself is appended to, so pages build up.
                            for (int i = 0; i < GetObjectListBeanList.get(0).getData().getList().size(); i++) {
                                // Each product row is rebuilt field by field as a
                                // GetObjectListZiBean and appended after the rows of earlier
                                // pages.
                                GetObjectListZiBeanList.add(new GetObjectListZiBean(GetObjectListBeanList.get(0).getData().getList().get(i).getBid(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getPid(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getShopid(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getTitle(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getAlltitle(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getFtitle(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getLabel(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getPrice(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getOutprice(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getShowimg(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getWltype(),
                                        GetObjectListBeanList.get(0).getData().getList().get(i).getJumptype()));
                            }
                            // Rebuilds the adapters so the grid shows every accumulated row, not
                            // only the new page.
                            intiView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else {
                            // Shown for a non-"1" code or an unparsable body. The existing lists
                            // and adapters are left as they were.
                            Toast.makeText(PhysicalGoodsActivity.this, message, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Runs after every successful response. It re-creates the hot-picks and grid adapters and
     * re-attaches the banner and scroll listeners, so it must only run once GetObjectListBeanList
     * holds a response.
     */
    private void intiView() {
        new Thread(networkTask).start();

        // A webimgtype of 1 shows the banner image from webimg's imgsrc; any other value hides the
        // banner.
        if (GetObjectListBeanList.get(0).getData().getWebimgtype() == 1) {
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(PhysicalGoodsActivity.this).load(String.valueOf(GetObjectListBeanList.get(0).getData().getWebimg().getImgsrc())).fit().into(iv_class);
        } else {
            iv_class.setVisibility(View.GONE);
        }
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads element 0 at click time, so the latest response is used. It passes
                // webimg's type as a string and the appurl entry selected by that same type.
                ActivityIntent.Intent1(PhysicalGoodsActivity.this, String.valueOf(GetObjectListBeanList.get(0).getData().getWebimg().getType()), String.valueOf(GetObjectListBeanList.get(0).getData().getWebimg().getAppurl().get(GetObjectListBeanList.get(0).getData().getWebimg().getType())), "");
            }
        });
        //热推商品
        if (GetObjectListBeanList.get(0).getData().getTjlist().size() == 0) {
            rl_hot_tuijian.setVisibility(View.GONE);
            class_heng_RecyclerView.setVisibility(View.GONE);
        } else {
            rl_hot_tuijian.setVisibility(View.VISIBLE);
            class_heng_RecyclerView.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            class_heng_RecyclerView.setLayoutManager(layoutManager);
            mr_adapter = new Mr_Adapter();
            class_heng_RecyclerView.setAdapter(mr_adapter);
        }

        //分类列表
        class_liebiao_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // The grid scrolls only as part of page_ScrollView; load-more and the sticky bar both
            // depend on that outer scroll.
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        });
        // A new adapter on each response shows the whole current GetObjectListZiBeanList,
        // including rows appended from earlier pages.
        adaptermy = new New_My_Adapter();
        class_liebiao_RecyclerView.setAdapter(adaptermy);

        //吸顶
        page_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Shows the duplicate sort bar ll_fl_table once the page has scrolled past rl_fl,
            // giving a bar that sticks to the top.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Read on every scroll event so the threshold follows rl_fl if its height changes.
                int me_height = rl_fl.getMeasuredHeight();
                // Both sides are compared in dp with an 11 dp margin. For example, at density 2.0
                // with rl_fl 400 px tall, the threshold is 200 + 11 = 211 dp, so the bar appears
                // once scrollY exceeds about 422 px.
                if (px2dp(PhysicalGoodsActivity.this, scrollY) > px2dp(PhysicalGoodsActivity.this, me_height) + 11) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                } else {
                    ll_fl_table.setVisibility(View.GONE);
                }
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // The bottom-bar and sticky-bar versions of each sort share one case, so both bars always
        // show the same highlight.
        switch (v.getId()) {
            case R.id.fenlei_ss://搜索
                // Opens search with extras type "2" and class "0", using request code 2.
                Intent intent1 = new Intent(this, NewSerachAactivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//不开启新的activity(如果没有就新建一个）
                intent1.putExtra("type", "2");
                intent1.putExtra("class", "0");
                startActivityForResult(intent1, 2);
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_share://分享
                // bm is whatever networkTask last produced. If the share is tapped before the
                // fetch completes, or the icon is "", bm is null or left over from an earlier
                // response. Before the first successful response the list is empty and the tap
                // does nothing.
                if (!GetObjectListBeanList.isEmpty())
                    WxShare.ImageObject(this, GetObjectListBeanList.get(0).getData().getShare().getUrl(), GetObjectListBeanList.get(0).getData().getShare().getTitle(), GetObjectListBeanList.get(0).getData().getShare().getDetail(), GetObjectListBeanList.get(0).getData().getShare().getIcon(), bm);
                break;
            // The general sort turns both price arrows dark.
            case R.id.rl_fenlei1://综合
            case R.id.rl_table_zonghe:
                tv_xia_zonghe.setTextColor(Color.parseColor("#ED290F"));
                tv_table_zonghe.setTextColor(Color.parseColor("#ED290F"));
                tv_xia_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_table_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_xia_jiage.setTextColor(Color.parseColor("#151515"));
                tv_table_jjiage.setTextColor(Color.parseColor("#151515"));
                tv_xia_xinpin.setTextColor(Color.parseColor("#151515"));
                tv_table_xinpin.setTextColor(Color.parseColor("#151515"));
                iv_table_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_topprice_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_table_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                iv_topprice_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                // Resetting page, pxtype and the product list together keeps load-more paging
                // within the chosen sort. pxtype values used here: 0 general, 1 sales, 2 and 3
                // price, 4 new.
                page = 1;
                pxtype = 0;
                GetObjectListZiBeanList = new ArrayList<>();
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetObjectList();
                break;
            // The sales sort (pxtype 1) resets the same state as the general sort; only the
            // highlighted label and pxtype differ.
            case R.id.rl_fenlei2://销量
            case R.id.rl_table_xiaoliang:
                tv_xia_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_table_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_xia_xiaoliang.setTextColor(Color.parseColor("#ED290F"));
                tv_table_xiaoliang.setTextColor(Color.parseColor("#ED290F"));
                tv_xia_jiage.setTextColor(Color.parseColor("#151515"));
                tv_table_jjiage.setTextColor(Color.parseColor("#151515"));
                tv_xia_xinpin.setTextColor(Color.parseColor("#151515"));
                tv_table_xinpin.setTextColor(Color.parseColor("#151515"));
                iv_table_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_topprice_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_table_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                iv_topprice_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                page = 1;
                pxtype = 1;
                GetObjectListZiBeanList = new ArrayList<>();
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetObjectList();
                break;
            // Price sort alternates direction on each tap. The first tap sends pxtype 2 with the
            // up arrow red, the next sends pxtype 3 with the down arrow red, and so on.
            case R.id.rl_fenlei3://价格
            case R.id.rl_table_jiage:
                tv_xia_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_table_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_xia_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_table_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_xia_jiage.setTextColor(Color.parseColor("#ED290F"));
                tv_table_jjiage.setTextColor(Color.parseColor("#ED290F"));
                tv_xia_xinpin.setTextColor(Color.parseColor("#151515"));
                tv_table_xinpin.setTextColor(Color.parseColor("#151515"));
                // pricety is flipped here, so the next price tap picks the other direction. Taps
                // on other sorts in between don't reset it.
                if (pricety == 0) {
                    iv_table_shang.setBackgroundResource(R.mipmap.phy_red_shang);
                    iv_topprice_shang.setBackgroundResource(R.mipmap.phy_red_shang);
                    iv_table_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                    iv_topprice_xia.setBackgroundResource(R.mipmap.phy_hei_xia);

                    pxtype = 2;
                    pricety = 1;
                } else {
                    iv_table_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                    iv_topprice_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                    iv_table_xia.setBackgroundResource(R.mipmap.phy_red_xia);
                    iv_topprice_xia.setBackgroundResource(R.mipmap.phy_red_xia);
                    pxtype = 3;
                    pricety = 0;
                }
                // The product list is replaced before the request, so results from the new sort
                // start from page 1 instead of appending to the old order. The bean list keeps
                // the previous response until the new one arrives.
                page = 1;
                GetObjectListZiBeanList = new ArrayList<>();
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetObjectList();
                break;
            // The new-arrivals sort sends pxtype 4 and clears both price arrows. pricety keeps its
            // value, so the next price tap continues the alternation.
            case R.id.rl_fenlei4://新品
            case R.id.rl_table_xinpin:
                tv_xia_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_table_zonghe.setTextColor(Color.parseColor("#151515"));
                tv_xia_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_table_xiaoliang.setTextColor(Color.parseColor("#151515"));
                tv_xia_jiage.setTextColor(Color.parseColor("#151515"));
                tv_table_jjiage.setTextColor(Color.parseColor("#151515"));
                tv_xia_xinpin.setTextColor(Color.parseColor("#ED290F"));
                tv_table_xinpin.setTextColor(Color.parseColor("#ED290F"));
                iv_table_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_topprice_shang.setBackgroundResource(R.mipmap.phy_hei_shang);
                iv_table_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                iv_topprice_xia.setBackgroundResource(R.mipmap.phy_hei_xia);
                page = 1;
                pxtype = 4;
                GetObjectListZiBeanList = new ArrayList<>();
                avi.show();
                avi.setVisibility(View.VISIBLE);
                loading_rl.setVisibility(View.VISIBLE);
                GetObjectList();
                break;
        }
    }

    //热推商品
    private class Mr_Adapter extends RecyclerView.Adapter<Mr_Adapter.ViewHolder> {
        /**
         * These two fields are overwritten on each bind; every bound row gets its own new label
         * manager and adapter.
         */
        private lable_Adapter lable_adapter;
        private SyLinearLayoutManager layoutManager_lable;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without attaching; RecyclerView adds the view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_shop_new, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            int width = viewGroup.getMeasuredWidth();  //viewGroup实际宽度值
            int height = viewGroup.getWidth();
            // Each hot-pick cell is one third of the list's measured width, so three fit across,
            // also when the list makes its cells before its first layout.
            viewHolder.itemView.getLayoutParams().width = width / 3; //每项宽度为viewGroup宽度的三分之一
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder horizontalHolder, final int position) {

            // The image height is one third of the screen width less 40 px. For example, a 1080 px
            // wide screen gives (1080 - 40) / 3 = 346 px.
            WindowManager wm1 = PhysicalGoodsActivity.this.getWindowManager();
            int width1 = wm1.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams lp = horizontalHolder.iv_logo.getLayoutParams();
            lp.height = (width1 - 40) / 3;

            horizontalHolder.iv_logo.setLayoutParams(lp);
            // Every field comes from tjlist in element 0 of the bean list, at the adapter
            // position.
            horizontalHolder.tv_num_title.setText(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getTitle());
            horizontalHolder.tv_num_bay.setText(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getSalecount() + "人购买");
            horizontalHolder.tv_num_price.setText(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getPrice() + "");//售格
            horizontalHolder.tv_num_oldprice.setText(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getOutprice());//原价
            // setFlags replaces the paint's flags with just the strike-through flag, marking the
            // original price.
            horizontalHolder.tv_num_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

            //商品图片
            Picasso.with(PhysicalGoodsActivity.this).load(String.valueOf(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getShowimg())).fit().into(horizontalHolder.iv_logo);


            //商品标签
            if (GetObjectListBeanList.get(0).getData().getTjlist().get(position).getLabel().size() == 0) {
                // A pick with no labels hides its nested label row.
                horizontalHolder.class_liebiao_RecyclerView.setVisibility(View.GONE);
            } else {
                horizontalHolder.class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                // A fresh horizontal manager is needed for each bind, because a layout manager can
                // belong to only one RecyclerView.
                layoutManager_lable = new SyLinearLayoutManager(PhysicalGoodsActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                horizontalHolder.class_liebiao_RecyclerView.setLayoutManager(layoutManager_lable);
                // The label adapter is given the pick's position so it can reach that pick's label
                // list.
                lable_adapter = new lable_Adapter(position);
                horizontalHolder.class_liebiao_RecyclerView.setAdapter(lable_adapter);
            }

            //商品详情
            horizontalHolder.ll_tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A jumptype of 0 opens the store page with the shop id as "dianpu". Any other
                    // value opens the product detail page with bid. The position is the one
                    // captured at bind time.
                    if (GetObjectListBeanList.get(0).getData().getTjlist().get(position).getJumptype() == 0) {
                        Intent intent = new Intent(PhysicalGoodsActivity.this, StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//不开启新的activity(如果没有就新建一个）
                        intent.putExtra("dianpu", String.valueOf(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getShopid()));//传递数据
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PhysicalGoodsActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//不开启新的activity(如果没有就新建一个）
                        intent.putExtra("bid", String.valueOf(GetObjectListBeanList.get(0).getData().getTjlist().get(position).getBid()));//传递数据
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // This reads element 0 live. The list is only swapped for a filled one when a
            // response arrives.
            return GetObjectListBeanList.get(0).getData().getTjlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_logo;
            private final RecyclerView class_liebiao_RecyclerView;
            private final TextView tv_num_bay, tv_num_title, tv_num_price, tv_num_oldprice;
            private final LinearLayout ll_tuijian;

            public ViewHolder(View view) {
                super(view);
                iv_logo = (CustomRoundAngleImageView) view.findViewById(R.id.iv_logo);
                tv_num_bay = (TextView) view.findViewById(R.id.tv_num_bay);
                ll_tuijian = (LinearLayout) view.findViewById(R.id.ll_tuijian);
                tv_num_title = (TextView) view.findViewById(R.id.tv_num_title);
                tv_num_price = (TextView) view.findViewById(R.id.tv_num_price);
                tv_num_oldprice = (TextView) view.findViewById(R.id.tv_num_oldprice);
                class_liebiao_RecyclerView = (RecyclerView) view.findViewById(R.id.class_liebiao_RecyclerView);
            }
        }
    }

    //热推商品标签
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        /**
         * Index of the hot pick in tjlist whose labels this adapter shows, fixed when the adapter
         * is made.
         */
        private int pos;

        public lable_Adapter(int position) {
            this.pos = position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tuijia_lable, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder horizontalHolder, final int position) {
            // Each label is shown through String.valueOf, so a non-string label still renders as
            // text.
            horizontalHolder.bt_lable.setText(String.valueOf(GetObjectListBeanList.get(0).getData().getTjlist().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // Reads element 0 live, so a later response changes what this adapter counts until the
            // parent row is re-bound.
            return GetObjectListBeanList.get(0).getData().getTjlist().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView bt_lable;


            public ViewHolder(View view) {
                super(view);
                bt_lable = (TextView) view.findViewById(R.id.bt_lable);
            }
        }
    }

    //商品列表
    private class New_My_Adapter extends RecyclerView.Adapter<New_My_Adapter.ViewHolder> {
        /**
         * Like Mr_Adapter, these two fields are replaced on every bind, giving each grid cell its
         * own label manager and adapter.
         */
        private lable1_Adapter lable_adapter;
        private SyLinearLayoutManager layoutManager_lable1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hop_all, parent, false);

            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The image height is half the screen width less 40 px. For example, a 1080 px wide
            // screen gives (1080 - 40) / 2 = 520 px, about square in a two-column grid.
            WindowManager wm = PhysicalGoodsActivity.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int heght = wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams lp = holder.iv_logo.getLayoutParams();
            lp.height = (width - 40) / 2;
            holder.iv_logo.setLayoutParams(lp);
            // Rows are read by adapter position from the accumulated list, so position 0 is always
            // the first row of page 1 of the current sort.
            holder.tv_num_title.setText(GetObjectListZiBeanList.get(position).getTitle());
            holder.tv_num_ftitle.setText(GetObjectListZiBeanList.get(position).getFtitle());
            holder.tv_num_bay.setText(GetObjectListZiBeanList.get(position).getSalecount() + "人购买");
            holder.tv_num_price.setText(GetObjectListZiBeanList.get(position).getPrice() + "");//售格
            holder.tv_num_oldprice.setText(GetObjectListZiBeanList.get(position).getOutprice());//原价
            holder.tv_num_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

            //商品图片
            Picasso.with(PhysicalGoodsActivity.this).load(String.valueOf(GetObjectListZiBeanList.get(position).getShowimg())).fit().into(holder.iv_logo);
            //商品标签
            if (GetObjectListZiBeanList.get(position).getLabel().size() == 0) {
                // A product with no labels hides its nested label row.
                holder.class_liebiao_RecyclerView.setVisibility(View.GONE);
            } else {
                holder.class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                layoutManager_lable1 = new SyLinearLayoutManager(PhysicalGoodsActivity.this);
                layoutManager_lable1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.class_liebiao_RecyclerView.setLayoutManager(layoutManager_lable1);
                // The label adapter is given the row's position in GetObjectListZiBeanList.
                lable_adapter = new lable1_Adapter(position);
                holder.class_liebiao_RecyclerView.setAdapter(lable_adapter);
            }
            //商品详情
            holder.ll_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the hot picks: jumptype 0 opens the store with shopid, any
                    // other value opens the product detail with bid.
                    if (GetObjectListZiBeanList.get(position).getJumptype() == 0) {
                        Intent intent = new Intent(PhysicalGoodsActivity.this, StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//不开启新的activity(如果没有就新建一个）
                        intent.putExtra("dianpu", String.valueOf(GetObjectListZiBeanList.get(position).getShopid()));//传递数据
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PhysicalGoodsActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//不开启新的activity(如果没有就新建一个）
                        intent.putExtra("bid", String.valueOf(GetObjectListZiBeanList.get(position).getBid()));//传递数据
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero before the first response or right after a sort tap, since the list starts
            // empty and a sort tap replaces it with an empty one.
            return GetObjectListZiBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_logo;
            private final RecyclerView class_liebiao_RecyclerView;
            private final TextView tv_num_title, tv_num_ftitle, tv_num_bay, tv_num_price, tv_num_oldprice;
            private final LinearLayout ll_sp;


            public ViewHolder(View view) {
                super(view);
                iv_logo = (CustomRoundAngleImageView) view.findViewById(R.id.iv_logo);
                tv_num_bay = (TextView) view.findViewById(R.id.tv_num_bay);
                tv_num_title = (TextView) view.findViewById(R.id.tv_num_title);
                tv_num_ftitle = (TextView) view.findViewById(R.id.tv_num_ftitle);
                tv_num_price = (TextView) view.findViewById(R.id.tv_num_price);
                ll_sp = (LinearLayout) view.findViewById(R.id.ll_sp);
                tv_num_oldprice = (TextView) view.findViewById(R.id.tv_num_oldprice);
                class_liebiao_RecyclerView = (RecyclerView) view.findViewById(R.id.class_liebiao_RecyclerView);
            }
        }
    }

    //商品列表标签
    private class lable1_Adapter extends RecyclerView.Adapter<lable1_Adapter.ViewHolder> {
        /**
         * Index into GetObjectListZiBeanList of the product whose labels this adapter shows.
         */
        private int pos;

        public lable1_Adapter(int position) {
            this.pos = position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tuijian_shop, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder horizontalHolder, final int position) {
            // If a sort tap replaces the product list before this row is re-bound, pos indexes the
            // new list.
            horizontalHolder.bt_lable.setText(String.valueOf(GetObjectListZiBeanList.get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // Counts the labels of the product at pos in the current list.
            return GetObjectListZiBeanList.get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView bt_lable;


            public ViewHolder(View view) {
                super(view);
                bt_lable = (TextView) view.findViewById(R.id.bt_lable);
            }
        }
    }

    //状态栏全透明
    private void setStatusBarFullTransparent() {
        // On API 21 and up, the layout extends under the status bar and the bar itself is painted
        // transparent.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            // On API 19 and 20 only the translucent status flag is available, so the bar is tinted
            // rather than fully clear.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置内容视图是否适应系统窗口
     *
     * @param fit
     */
    protected void setFitSystemWindow(boolean fit) {
        // Caches the first child of the content frame, which is the root inflated by
        // setContentView, so later calls reuse it.
        if (this.contentViewGroup == null) {
            this.contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fit);
    }

    /**
     * Binds every view field used elsewhere and registers clicks. It has to run before setView,
     * before any click, and before any response is handled.
     */
    private void initView() {
        page_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.page_RefreshLayout);
        page_ScrollView = (MyNestedScrollView) findViewById(R.id.page_ScrollView);
        rl_fl = (LinearLayout) findViewById(R.id.rl_fl);
        iv_class = (ImageView) findViewById(R.id.iv_class);
        rl_hot_tuijian = (RelativeLayout) findViewById(R.id.rl_hot_tuijian);
        class_heng_RecyclerView = (RecyclerView) findViewById(R.id.class_heng_RecyclerView);//热门商品
        rl_fenlei1 = (RelativeLayout) findViewById(R.id.rl_fenlei1);
        tv_xia_zonghe = (TextView) findViewById(R.id.tv_xia_zonghe);
        rl_fenlei2 = (RelativeLayout) findViewById(R.id.rl_fenlei2);
        tv_xia_xiaoliang = (TextView) findViewById(R.id.tv_xia_xiaoliang);
        rl_fenlei3 = (RelativeLayout) findViewById(R.id.rl_fenlei3);
        tv_xia_jiage = (TextView) findViewById(R.id.tv_xia_jiage);
        iv_topprice_shang = (ImageView) findViewById(R.id.iv_topprice_shang);
        iv_topprice_xia = (ImageView) findViewById(R.id.iv_topprice_xia);
        rl_fenlei4 = (RelativeLayout) findViewById(R.id.rl_fenlei4);
        tv_xia_xinpin = (TextView) findViewById(R.id.tv_xia_xinpin);
        class_liebiao_RecyclerView = (RecyclerView) findViewById(R.id.class_liebiao_RecyclerView);//商品列表
        foot = (ClassicsFooter) findViewById(R.id.foot);
        table_rl = (RelativeLayout) findViewById(R.id.table_rl);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        fenlei_ss = (LinearLayout) findViewById(R.id.fenlei_ss);
        ll_fl_table = (LinearLayout) findViewById(R.id.ll_fl_table);
        rl_table_zonghe = (RelativeLayout) findViewById(R.id.rl_table_zonghe);
        tv_table_zonghe = (TextView) findViewById(R.id.tv_table_zonghe);
        rl_table_xiaoliang = (RelativeLayout) findViewById(R.id.rl_table_xiaoliang);
        tv_table_xiaoliang = (TextView) findViewById(R.id.tv_table_xiaoliang);
        rl_table_jiage = (RelativeLayout) findViewById(R.id.rl_table_jiage);
        tv_table_jjiage = (TextView) findViewById(R.id.tv_table_jjiage);
        iv_table_shang = (ImageView) findViewById(R.id.iv_table_shang);
        iv_table_xia = (ImageView) findViewById(R.id.iv_table_xia);
        rl_table_xinpin = (RelativeLayout) findViewById(R.id.rl_table_xinpin);
        tv_table_xinpin = (TextView) findViewById(R.id.tv_table_xinpin);//新品
        masking = (View) findViewById(R.id.masking);//遮罩
        rv_folder = (RecyclerView) findViewById(R.id.rv_folder);
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        ll_mc = (LinearLayout) findViewById(R.id.ll_mc);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // Registers the eleven ids through ClickAction's setOnClickListener; onClick has a case
        // for each of them.
        setOnClickListener(R.id.rl_fenlei1, R.id.rl_fenlei2, R.id.rl_fenlei3, R.id.rl_fenlei4, R.id.iv_back, R.id.rl_table_zonghe, R.id.rl_table_xiaoliang, R.id.rl_table_jiage, R.id.rl_table_xinpin, R.id.iv_share, R.id.fenlei_ss);
    }

    /**
     * Converts pixels to dp, rounding to nearest. For example, density 3.0 and 100 px give 100 / 3
     * + 0.5 = 33.83, which truncates to 33.
     */
    public static int px2dp(Context context, float pxValue) {
        final float densityScale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / densityScale + 0.5f);
    }
}
