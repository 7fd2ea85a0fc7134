/*
 * Shows a city-specific shopping page with a banner carousel, a row of promo images, two picture
 * links, a horizontal category strip and a two-column product grid that loads more pages. onCreate
 * reads the stored city and binds the views, then posts the city to the home-info endpoint. The
 * parsed response goes into GetNewItemInfoBeanList, and initView builds every adapter from its
 * first element. Tapping a category sets id, resets page to 1 and calls setEvery, whose items are
 * appended to FL_xlist; load-more raises page and calls setEvery again. A Handler advances the
 * banner every three seconds, and onDestroy clears it.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.viewpager.widget.ViewPager;

import com.example.takeabath.Adapter.LauncherViewPagerAdapter;
import com.example.takeabath.Adapter.Page_TJ4_Adapter;
import com.example.takeabath.Bean.GetNewItemInfoBean;
import com.example.takeabath.Bean.getNewItemListInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MyScrollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEveryDay extends AppCompatActivity {
    /**
     * Holds the parsed home-info responses. Each call to GetNewItemInfo appends to it, and every
     * reader in this class uses only element 0, so nothing here works before the first response
     * arrives.
     */
    private ArrayList<GetNewItemInfoBean> GetNewItemInfoBeanList=new ArrayList<GetNewItemInfoBean>();
    private View contentViewGroup;
    private Context mContext;
    private ImageView every_wz,every_wq,every_xp,every_xk,every_sp;
    private  LauncherViewPagerAdapter mViewPagerAdapter;
    private RecyclerView new_every_RecyclerView,mr_recyclerView,title_recview;
    /**
     * city is the raw stored value; city1 is the value actually sent to the server, with a fixed
     * default city when nothing is stored.
     */
    private String city,city1;
    private Handler mHandler;
    private ViewPager Viewpager_every;
    private GdrecviewView every_sp_RecyclerView;
    /**
     * The message code the banner Handler acts on; a message with any other what value is ignored.
     */
    private static final int SET_VIEWPAGER_ITEM = 0;
    // 定义ImageView数组，用来存放指示图标
    private ImageView[] dotImageViews;
    /**
     * Number of banner images. It stays 0 until initData runs, and the modulo in the touch and
     * page listeners needs it to be above 0.
     */
    private int viewPagerItemSize = 0;
    //页面切换监听
    private PageChangeListenerImpl mPageChangeListenerImpl;
    // 定义ViewPaper的数据表
    private List<ImageView> imageViews;
    // 定义TextView数据表
    private List<TextView> txtPoints;
    /**
     * Separate from mHandler: it is recreated on each load-more and each pinned-tab tap, only to
     * post one delayed runnable, and onDestroy does not clear it.
     */
    private Handler handler;

    private final int INTERVAL = 3000;
    // 自动轮播任务
    private Runnable mRunnable;
    private LinearLayout every_layout;
    /**
     * Reused as a one-element wrapper around each raw category response so Gson can parse it as a
     * JSON array.
     */
    private ArrayList Item_list=new ArrayList();
    /**
     * Category id sent as classid by setEvery. An int field starts at 0, so load-more before any
     * tab tap sends classid "0".
     */
    private int id;
    private RelativeLayout every_fanhui;
    //图片推荐
    private  Page_TJ1_Adapter adaptertuijian1;
    private ArrayList<getNewItemListInfoBean> getNewItemListInfoBeanList=new ArrayList<>();
    private ArrayList<getNewItemListInfoBean> outlinesGetIndexItem=new ArrayList<>();
    /**
     * Backing list of the product grid once a category page is loaded. It starts with the
     * home-info items, and later pages are appended to it; a tab tap replaces it with a new empty
     * list.
     */
    private ArrayList<getNewItemListInfoBean.DataBean> FL_xlist=new ArrayList<>();
    private  Page_TJ4_Adapter adaptertuijian2;
    private SmartRefreshLayout page_RefreshLayout;
    /**
     * Page number of the category list. It starts at 1, a tab tap resets it to 1, load-more raises
     * it, and a failed request lowers it again.
     */
    private int page=1;
    private ImageView every_sh;
    private MyScrollView every_scrollview;
    private Fl1_Adapter fl_adapter;
    private Fl_title1_Adapter fl_title_adapter;
    private LinearLayoutManager layoutManager2;
    private LinearLayoutManager layoutManager3;
    private LinearLayoutManager layoutManager5;
    private Mr1_Adapter mr_adapter;
    /**
     * The order matters: setContentView must come before setFitSystemWindow, which reads the first
     * child of the content frame. setView must bind every view before GetNewItemInfo, whose
     * callback uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_every_day);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置StatusBar的透明度
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        //读取城市
        SharedPreferences preferences= getSharedPreferences("dwcity", MODE_PRIVATE);
        city=preferences.getString("city","");
        // An empty stored city, including the "" default when the key is missing, falls back to
        // the fixed city name, so the request always carries a non-empty city.
        if(city.equals("")){
            city1="沈阳";
        }else{
            city1=city;
        }

        // Registers the activity with the shared collector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        setView();
        GetNewItemInfo();
    }

    /**
     * 首页数据
     */
    private void GetNewItemInfo() {
        // Posts only the city; there is no page parameter. Nothing in this class acts when the
        // request fails, so the page stays unbuilt in that case.
        OkHttpUtils
                .post()
                .url( ServerApi.getNewItemInfo)
                .addParams("city",city1)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                    }
                    @Override
                    public void onResponse(String response, int id)
                    {
                        // The raw body is wrapped in a list because String.valueOf on a
                        // one-element ArrayList gives "[" + body + "]". A body {"code":1,...} thus
                        // becomes the JSON array [{"code":1,...}], which Gson reads as a list of
                        // one bean.
                        ArrayList outlines = new ArrayList();
                        outlines.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetNewItemInfoBean> outlinesGetIndexItem = gson.fromJson(String.valueOf(outlines), new TypeToken<ArrayList<GetNewItemInfoBean>>(){}.getType());
                        for (int a=0;a<outlinesGetIndexItem.size();a++){
                            GetNewItemInfoBean getIndexItemBean1=outlinesGetIndexItem.get(a);
                            // Copies each parsed bean through its constructor into the field list.
                            // With one wrapped body, exactly one bean is added per call.
                            GetNewItemInfoBeanList.add(new GetNewItemInfoBean(getIndexItemBean1.getCode(),getIndexItemBean1.getData(),getIndexItemBean1.getMsg()));
                        }
                      // initView runs inside the response callback because every adapter it
                      // creates reads GetNewItemInfoBeanList.get(0).
                      initView();

                    }

                });
    }

    /**
     * Wires all views to the data of the first home-info bean. It needs data, classlist, itemlist,
     * midlist and showimg to be present in that bean, and ends by starting the banner through
     * init.
     */
    private void initView() {
        layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mr_recyclerView.setLayoutManager(layoutManager2);
        mr_adapter = new Mr1_Adapter();
        mr_recyclerView.setAdapter(mr_adapter);
        layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_recview.setLayoutManager(layoutManager5);
        fl_title_adapter = new Fl_title1_Adapter();
        title_recview.setAdapter(fl_title_adapter);
        // Only pulling up to load more is enabled; pull-to-refresh is switched off.
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the load-more footer after 200 ms and posts sxRunnable with the same
                // delay. That runnable raises page and fetches the next page of the current
                // category.
                page_RefreshLayout.finishLoadMore(200);
                handler=new Handler();
                handler.postDelayed(new sxRunnable(), 200);
            }
        });
        // Vertical scrolling is turned off so the grid lays out all of its rows and the outer
        // scroll view does the scrolling. The same is done for the grid that setEvery builds.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认为垂直
        every_sp_RecyclerView.setLayoutManager(layoutManager);
        // Before any category is fetched, the grid shows the home-info item list through
        // Page_TJ1_Adapter. setEvery later swaps in Page_TJ4_Adapter over FL_xlist.
        adaptertuijian1 = new Page_TJ1_Adapter(GetNewItemInfoBeanList.get(0).getData().getItemlist(),NewEveryDay.this);
        every_sp_RecyclerView.setAdapter(adaptertuijian1);
        // These first-page items start the list that load-more appends its pages to.
        for (GetNewItemInfoBean.DataBean.ItemlistBean item : GetNewItemInfoBeanList.get(0).getData().getItemlist()) {
            FL_xlist.add(new getNewItemListInfoBean.DataBean(item.getId(), item.getOutprice(), item.getPrice(), item.getSalecount(), 0, item.getShowimg(), item.getTitle()));
        }
        every_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Marks the first category as selected so both category strips draw its indicator on first
        // bind; the click handlers keep this to one selected entry.
        GetNewItemInfoBeanList.get(0).getData().getClasslist().get(0).setFolat(true);
        layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation( LinearLayoutManager.HORIZONTAL);//默认为垂直
        new_every_RecyclerView.setLayoutManager(layoutManager3);
        fl_adapter = new Fl1_Adapter();
        new_every_RecyclerView.setAdapter(fl_adapter);
        // The left and right picture links load showimg's limg and rimg. The + "" turns a null URL
        // into the string "null" rather than passing null to Picasso.
        Picasso.with(this).load(GetNewItemInfoBeanList.get(0).getData().getShowimg().getLimg()+"").fit().into(every_sp);
        every_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(NewEveryDay.this,"敬请期待",Toast.LENGTH_SHORT).show();
            }
        });
        every_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store list with empty title and classid extras. Request code 6 is the
                // same one the banner and promo links use for store and list screens.
                Intent intent = new Intent(NewEveryDay.this, StoreListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("title", "");
                intent.putExtra("classid", "");

                startActivityForResult(intent, 6);
            }
        });
        Picasso.with(this).load(GetNewItemInfoBeanList.get(0).getData().getShowimg().getRimg()+"").fit().into(every_sh);
        every_scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int top = scrollY;
                // Converts scrollY to px as if it were dp, then back to dp, so di lands at or near
                // scrollY. At density 3 and scrollY 10, dip2px gives (int)30.5 = 30 and px2dp
                // gives (int)10.5 = 10, which shows the pinned strip.
                int dpscrollY=dip2px( NewEveryDay.this,top);
                int di=px2dp(NewEveryDay.this,dpscrollY);
                // The two strips swap by scroll position: from 10 upward the pinned title_recview
                // shows and the inline strip is removed from layout, and below 10 the reverse.
                if (di>=10){
                    title_recview.setVisibility(View.VISIBLE);
                    new_every_RecyclerView.setVisibility(View.GONE);
                }else if(di<10){
                    title_recview.setVisibility(View.GONE);
                    new_every_RecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        init();
    }
    //根据dp转px
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel for positive values. At density 2.75, 8 dp gives (int)22.5 = 22 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    //根据px转dp
    public static int px2dp(Context context, float pxValue) {
        // The inverse of dip2px, rounded the same way. At density 2.75, 22 px gives (int)8.5 = 8
        // dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Looks up every view that initView and the adapters use. It must run before any data
     * callback, since those dereference these fields without null checks.
     */
    private void setView() {
        every_fanhui=findViewById(R.id.every_fanhui);
        new_every_RecyclerView=findViewById(R.id.new_every_RecyclerView);
        every_sp=findViewById(R.id.every_sp);
        every_sh=findViewById(R.id.every_sh);
        Viewpager_every=findViewById(R.id.Viewpager_every);
        every_layout=findViewById(R.id.every_layout);
        every_sp_RecyclerView=findViewById(R.id.every_sp_RecyclerView);
        page_RefreshLayout=findViewById(R.id.page_RefreshLayout);
        title_recview=findViewById(R.id.title_recview);
        every_scrollview=findViewById(R.id.every_scrollview);
        mr_recyclerView=findViewById(R.id.mr_recyclerView);

    }
    /**
     * Scrolls both category strips so the tapped item ends centered in the visible width. The
     * child is found through new_every_RecyclerView and layoutManager3, even when the tap came
     * from the pinned strip.
     */
    private void scrollToMiddleW(View view, int position) {
        int itemWidth = view.getWidth();//图片宽度
        Rect recyclerviewRect = new Rect();
        new_every_RecyclerView.getGlobalVisibleRect(recyclerviewRect);//获取RecyclerView矩形
        int recyclerviewRectW = recyclerviewRect.right - recyclerviewRect.left;
        int rviewFirstPositon = layoutManager3.findFirstVisibleItemPosition();
        int child_index = position - rviewFirstPositon;
        View child = new_every_RecyclerView.getChildAt(child_index);
        int left = child.getLeft();//子布局view的左边距
        // With a visible width of 1080 px, an item width of 200 px and a child left of 700 px, the
        // centered left edge is (1080 - 200) / 2 = 440. The strips then move by 700 - 440 = 260
        // px.
        int half_of_item_width_if_center = (recyclerviewRectW - itemWidth) / 2;
        int position_x_after_move = left - half_of_item_width_if_center;
        // Both strips scroll by the same amount so the pinned copy and the inline strip stay in
        // the same horizontal position.
        title_recview.smoothScrollBy(position_x_after_move,0);
        new_every_RecyclerView.smoothScrollBy(position_x_after_move,0);
    }
    /**
     * 分类商品数据
     */
    private void setEvery() {
        // Fetches one page of the category in id for city1 and page. The results are appended to
        // FL_xlist, and the grid's adapter is rebuilt or refreshed depending on page.
        OkHttpUtils
                .post()
                .url( ServerApi.getNewItemListInfo)
                .addParams("city",city1)
                .addParams("p",String.valueOf(page))
                .addParams("classid",String.valueOf(id))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Undoes the increment from sxRunnable so the next load-more asks for the
                        // same page again. If page 3 fails, it goes back to 2, and the next pull
                        // requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try {
                            // Reading "data" throws JSONException when the key is absent. In that
                            // case the catch skips the parse and the rest of the response
                            // handling.
                            JSONObject jsonObject=new JSONObject(response);
                            jsonObject.getString("data");
                            Item_list=new ArrayList();
                            Item_list.add(response);
                            Gson gson=new Gson();
                            // Uses the same one-element wrapping as GetNewItemInfo and replaces
                            // getNewItemListInfoBeanList with the single parsed bean.
                            getNewItemListInfoBeanList=gson.fromJson(String.valueOf(Item_list), new TypeToken<ArrayList<getNewItemListInfoBean>>(){}.getType());
                            for (int a=0;a<outlinesGetIndexItem.size();a++){
                                getNewItemListInfoBean getNewItemListInfoBean=outlinesGetIndexItem.get(a);
                                getNewItemListInfoBeanList.add(new getNewItemListInfoBean(getNewItemListInfoBean.getCode(),getNewItemListInfoBean.getData(),getNewItemListInfoBean.getMsg()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        GridLayoutManager layoutManager = new GridLayoutManager(NewEveryDay.this,2) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        // A response whose first bean has code 2 leaves FL_xlist and the grid
                        // untouched. Any other code appends every data row of every parsed bean.
                        if (getNewItemListInfoBeanList.get(0).getCode()!=2){
                            for (int a=0;a<getNewItemListInfoBeanList.size();a++){
                                for (int b=0;b<getNewItemListInfoBeanList.get(a).getData().size();b++){
                                    FL_xlist.add(new getNewItemListInfoBean.DataBean(getNewItemListInfoBeanList.get(a).getData().get(b).getId(),getNewItemListInfoBeanList.get(a).getData().get(b).getOutprice(),getNewItemListInfoBeanList.get(a).getData().get(b).getPrice(),getNewItemListInfoBeanList.get(a).getData().get(b).getSalecount(),getNewItemListInfoBeanList.get(a).getData().get(b).getShopid(),getNewItemListInfoBeanList.get(a).getData().get(b).getShowimg(),getNewItemListInfoBeanList.get(a).getData().get(b).getTitle()));
                                }
                            }
                            every_sp_RecyclerView.setFocusableInTouchMode(false);
                            // Pages 1 and 2 install a new Page_TJ4_Adapter over the current
                            // FL_xlist. This is needed after a tab tap, because the tap replaces
                            // FL_xlist with a new list object the old adapter does not hold. Page
                            // 3 and later only notify the existing adapter, which needs
                            // adaptertuijian2 to have been created by an earlier page.
                            if (page<=2){
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认为垂直
                                every_sp_RecyclerView.setLayoutManager(layoutManager);
                                adaptertuijian2 = new Page_TJ4_Adapter(FL_xlist,NewEveryDay.this);
                                every_sp_RecyclerView.setAdapter(adaptertuijian2);
                            }else if (page>2){
                                adaptertuijian2.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void init() {
        // The banner is built only when imglist is non-null and has at least one entry. Otherwise
        // there are no dots, no pager adapter and no auto-rotation, and mHandler stays null.
        List<GetNewItemInfoBean.DataBean.ImglistBean> imglist=GetNewItemInfoBeanList.get(0).getData().getImglist();
        if(imglist!=null){
            initData();
            if(viewPagerItemSize > 0){
                // 初始化指示点、ViewPager并开启轮播
                initDots();
                initViewPager();
                setAutoChangeViewPager();
            }
        }
    }

    private void initData() {
        // 初始化上下文
        mContext = this;
        // Stores the image count that initDots, the pager math and the dot listener use. It must
        // be set before any of them runs.
        viewPagerItemSize = GetNewItemInfoBeanList.get(0).getData().getImglist().size();
    }

    private void initViewPager(){
        // 初始化Adapter
        mViewPagerAdapter = new LauncherViewPagerAdapter(mContext);
        // 设置数据
        mViewPagerAdapter.setAdapterData(GetNewItemInfoBeanList.get(0).getData().getImglist());
        // 设置适配器
        Viewpager_every.setAdapter(mViewPagerAdapter);
        // 设置中间位置的position
        int mViewPagerMidPos = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2 % viewPagerItemSize);

        // mViewPagerMidPos is a multiple of viewPagerItemSize, so mViewPagerMidPos %
        // viewPagerItemSize is always 0. The dot selected below therefore matches item 0 set here.
        // With 3 images, 1073741823 - 0 gives 1073741823, and 1073741823 % 3 = 0.
        Viewpager_every.setCurrentItem(0);
        // 设置圆点
        setdotImageViews(mViewPagerMidPos % viewPagerItemSize);

        Viewpager_every.setOnTouchListener(new View.OnTouchListener() {

            private int downX;
            private long downTime;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the parent scroll view from taking over horizontal swipes on the banner.
                // Returning false below still lets the ViewPager handle the swipe itself.
                Viewpager_every.requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {

                    // 按下
                    case MotionEvent.ACTION_DOWN:
                        Log.e("TAG", "==========用户滑动item");
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    // 抬起
                    // 同时满足以下两个条件视为用户点击：A：按下离开小于500ms B：滑动距离小于30px
                    case MotionEvent.ACTION_UP:
                        // The current item modulo the image count gives the index into imglist for
                        // the image shown.
                        int item=Viewpager_every.getCurrentItem()%viewPagerItemSize;
                        // A tap needs both conditions: a press shorter than 500 ms and horizontal
                        // movement under 30 px. A 40 px drag or a long press is treated as a swipe
                        // and opens nothing.
                        if (System.currentTimeMillis() -downTime < 500 && Math.abs(downX - event.getX()) < 30) {
                            Log.e("TAG", "==============item="+item);
                            // The image's type picks the destination. 0 opens product details, 1 a
                            // store, 2 a product list and 4 a web page; 3 and any other value do
                            // nothing.
                            if (GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType()==0){
                                Intent intent =new Intent(NewEveryDay.this,CommodityDetailsActivity.class);
                                // The appurl list is indexed by the type value itself. A type 0
                                // image reads getAppurl().get(0), and a type 4 image reads get(4),
                                // so its appurl needs at least type + 1 entries.
                                intent.putExtra("Shop_id",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType())));
                                startActivity(intent);
                            }else if (GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType()==1){
                                Intent intent = new Intent(NewEveryDay.this, StoreDetailsActivity.class);
                                intent.putExtra("dianpu",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType())));
                                startActivityForResult(intent,6);
                            }else if (GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType()==2){
                                Intent intent = new Intent(NewEveryDay.this, ProductListActiviyt.class);
                                intent.putExtra("title", "");
                                intent.putExtra("classid",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType())));
                                startActivityForResult(intent, 6);
                            }else if (GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType()==3){

                            }else if (GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType()==4){
                                Intent intent = new Intent(NewEveryDay.this, ZSWebViewActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url", String.valueOf(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getType())));
                                intent.putExtra("title", String.valueOf(GetNewItemInfoBeanList.get(0).getData().getImglist().get(item).getToptitle()));
                                startActivityForResult(intent, 100);
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still pages on
                // swipes after this listener has looked at it.
                return false;
            }
        });
    }

    private void initDots() {
        // 创建ImageView队列
        dotImageViews = new ImageView[viewPagerItemSize];

        // 遍历ImageView队列，动态添加ImageView
        for (int i = 0; i < dotImageViews.length; i++) {
            // Each dot is wrapped in its own LinearLayout and appended to every_layout, one per
            // banner image. The dot at index 0 starts focused, matching item 0 of the pager.
            LinearLayout linearLayout = new LinearLayout(mContext);
            ImageView imageView = new ImageView(mContext);
            // 设置宽高
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            if(i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_focus);
            }else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            // 设置圆点尺寸与边距
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(50, 15);
            lp.setMargins(10, 7, 7, 7);
            // These 50 x 15 px params with margins replace the 20 x 20 params set above, so the
            // dot is drawn at 50 x 15.
            imageView.setLayoutParams(lp);
            // 保存圆点控件到数组
            dotImageViews[i] = imageView;
            linearLayout.addView(imageView);
            every_layout.addView(linearLayout);
        }
    }

    /**
     *  开启轮播
     */
    private void setAutoChangeViewPager(){
        // The page listener keeps the dots in step with both swipes and automatic changes. It must
        // be registered before the first timed change three seconds later.
        mPageChangeListenerImpl = new PageChangeListenerImpl();
        // 使用ViewPager设置页面切换监听
        Viewpager_every.setOnPageChangeListener(mPageChangeListenerImpl);
        // 设置handler消息处理
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 切换广告栏条目
                if (msg.what == SET_VIEWPAGER_ITEM) {
                    // The null checks matter because onDestroy sets Viewpager_every to null. A
                    // message already being handled then does nothing.
                    if (Viewpager_every!= null && mViewPagerAdapter != null) {
                        int nextItem = Viewpager_every.getCurrentItem() + 1;
                        int vpaSize = mViewPagerAdapter.getCount();
                        // Moves one page forward with animation while a next page exists. On the
                        // last page it jumps back to 0 without animation; with 4 images, item 3
                        // goes to 0.
                        if (nextItem < vpaSize)
                            Viewpager_every.setCurrentItem(nextItem, true);
                        else {
                            Viewpager_every.setCurrentItem(0, false);
                        }
                    }
                }
            }
        };

        // 设置定时轮播
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = SET_VIEWPAGER_ITEM;
                mHandler.sendMessage(message);
                // 移除尚未执行的轮播任务，避免重复排队
                mHandler.removeCallbacks(mRunnable);
                // Reposts itself every 3000 ms, so rotation continues until onDestroy removes the
                // callbacks.
                mHandler.postDelayed(this, 3000);
            }
        };
        // The first change happens three seconds after the banner is built; each run of mRunnable
        // then schedules the next.
        mHandler.postDelayed(mRunnable, 3000);
    }

    /**
     * Sets the dot at pos to the focus drawable and every other dot to the normal one. pos must
     * lie in 0..length - 1.
     */
    private void setdotImageViews(int pos) {
        for (int i = 0; i < dotImageViews.length; i++) {
            // 获取焦点，更改背景
            dotImageViews[pos].setBackgroundResource(R.drawable.dot_focus);
            if(pos != i){
                // 未获取焦点，更改背景
                dotImageViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    /**
     * 页面切换事件.选中页面改变dot 。
     */
    private class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        /**
         * Reduces the page position modulo the image count before highlighting, so the dot index
         * stays within the array.
         */
        @Override
        public void onPageSelected(int position) {
            //设置dot状态
            setdotImageViews(position % viewPagerItemSize);
        }
    }
    // 加载下一页
    private class sxRunnable implements Runnable{
        @Override
        public void run() {
            // Raises page before the request, so setEvery sends the next page number; a failed
            // request lowers it again.
            page++;
            setEvery();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Removing every callback and message stops mRunnable and any queued SET_VIEWPAGER_ITEM,
        // so nothing touches the banner after destruction. mHandler is null when no banner was
        // built.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(Viewpager_every != null){
            // Setting the field to null makes any handleMessage call that still runs take the null
            // branch and skip setCurrentItem.
            Viewpager_every.removeAllViews();
            Viewpager_every = null;
        }
    }

    /**
     * 全透明状态栏
     */
    private void setStatusBarFullTransparent() {
        // On API 21 and above the layout extends under a fully transparent status bar. On 19 and
        // 20 only the translucent-status flag is set, and on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 设置内容根布局是否适配系统窗口
     * 注意：需要在 setContentView 之后调用
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The first child of android.R.id.content is looked up once and cached. Passing false lets
        // the content draw under the transparent status bar.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    /**
     * Grid adapter for the home-info item list shown before any category page loads. It is static,
     * so it starts activities through the context passed in rather than through the outer
     * activity.
     */
    private static class Page_TJ1_Adapter extends RecyclerView.Adapter<Page_TJ1_Adapter.ViewHolder> {
        List<GetNewItemInfoBean.DataBean.ItemlistBean> list;
        Context context;
        public Page_TJ1_Adapter(List<GetNewItemInfoBean.DataBean.ItemlistBean> arrlist, NewEveryDay context) {
            list=arrlist;
            this.context=context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recview_like, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder( ViewHolder holder, int position) {
            holder.like_recler_title.setText(list.get(position).getTitle());
            holder.like__recler_sprice.setText("¥"+list.get(position).getPrice());
            holder.like_recler_old_rackrate.setText("¥"+list.get(position).getOutprice());
            holder.tv_yishou.setText("已售"+list.get(position).getSalecount());
            // Draws the original price struck through. setFlags replaces the paint's flag set, and
            // because holders are recycled it is set again on every bind.
            holder.like_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Picasso.with(context).load(list.get(position).getShowimg()+"").fit().into(holder.like_recler_logo);
            // position is captured when the row is bound, so a click opens the product that was
            // bound to the row.
            holder.sy_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(context,CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id",String.valueOf(list.get(position).getId()));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        static class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView like_recler_logo;
            private final LinearLayout sy_sp;
            private final MyTextView like_recler_title;
            private final MyTextView like__recler_sprice;
            private final MyTextView like_recler_old_rackrate;
            private final MyTextView tv_yishou;

            public ViewHolder(View view) {
                super(view);
                like_recler_logo= view.findViewById(R.id.like_recler_logo);
                like_recler_title= view.findViewById(R.id.like_recler_title);
                tv_yishou= view.findViewById(R.id.tv_yishou);
                like__recler_sprice= view.findViewById(R.id.like_recler_sprice);
                like_recler_old_rackrate= view.findViewById(R.id.like_recler_old_rackrate);
                sy_sp=view.findViewById(R.id.sy_sp);
            }
        }
    }

    /**
     * Inline category strip over classlist of the first home-info bean. The selected entry shows
     * fl_view, and a tap reloads the grid for that category.
     */
    private class Fl1_Adapter extends RecyclerView.Adapter<Fl1_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder( final ViewHolder holder, int position) {
            holder.fl_title.setText(GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).getName());
            // Visibility is set in both branches so a recycled holder never keeps the indicator
            // from an earlier position.
            if (GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).isFolat()){
                holder.fl_view.setVisibility(View.VISIBLE);
            }else {
                holder.fl_view.setVisibility(View.GONE);
            }
            holder.fl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Centers the tapped tab before the selection changes, then clears every flag
                    // so exactly one category stays selected.
                    scrollToMiddleW(v,position);
                    for (int i=0;i<GetNewItemInfoBeanList.get(0).getData().getClasslist().size();i++){
                        GetNewItemInfoBeanList.get(0).getData().getClasslist().get(i).setFolat(false);
                    }
                    // Replaces the grid's backing list with a new empty one. Because page is set
                    // to 1 below, setEvery's page-1 branch builds a new adapter over this list.
                    FL_xlist=new ArrayList<>();
                    getNewItemListInfoBeanList=new ArrayList<>();
                    GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).setFolat(true);
                    fl_title_adapter.notifyDataSetChanged();
                    fl_adapter.notifyDataSetChanged();
                    id=GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).getId();
                    page=1;
                    // The grid keeps showing the previous items until this request answers with a
                    // code other than 2.
                    setEvery();
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetNewItemInfoBeanList.get(0).getData().getClasslist().size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            private final MyTextView fl_title;
            private final View fl_view;
            private final RelativeLayout fl_ll;

            public ViewHolder(View view) {
                super(view);
                fl_title = view.findViewById(R.id.fl_title);
                fl_view = view.findViewById(R.id.fl_view);
                fl_ll = view.findViewById(R.id.fl_ll);

            }
        }
    }
    // 滚动回顶部
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Scrolls the outer scroll view back to the top. The scroll listener then sees a
            // position under 10 and swaps back to the inline strip.
            every_scrollview.scrollTo(0, 0);
        }
    };
    /**
     * Pinned copy of the category strip, shown once the page has scrolled 10 or more. It reads the
     * same classlist flags as Fl1_Adapter, so both strips show the same selection.
     */
    private class Fl_title1_Adapter extends RecyclerView.Adapter<Fl_title1_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fl_bai, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder( final ViewHolder holder, final int position) {
            holder.fl_title_bt.setText(GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).getName());
            // Both branches set black text; only the indicator under the title changes with the
            // selection.
            if (GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).isFolat()){
                holder.fl_title_bt.setTextColor(Color.parseColor("#000000"));
                holder.fl_title_view.setVisibility(View.VISIBLE);
            }
            if (!GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).isFolat()){
                holder.fl_title_bt.setTextColor(Color.parseColor("#000000"));
                holder.fl_title_view.setVisibility(View.GONE);
            }
            holder.fl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Does the same reset as the inline strip's click. It also scrolls the inline
                    // strip to the tapped position and, through runnable, scrolls the page back to
                    // the top.
                    scrollToMiddleW(view,position);
                    for (int i=0;i<GetNewItemInfoBeanList.get(0).getData().getClasslist().size();i++){
                        GetNewItemInfoBeanList.get(0).getData().getClasslist().get(i).setFolat(false);
                    }
                    getNewItemListInfoBeanList=new ArrayList<>();
                    GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).setFolat(true);
                    id=GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).getId();
                    new_every_RecyclerView.smoothScrollToPosition(position);
                    fl_adapter.notifyDataSetChanged();
                    fl_title_adapter.notifyDataSetChanged();
                    FL_xlist=new ArrayList<>();
                    id=GetNewItemInfoBeanList.get(0).getData().getClasslist().get(position).getId();
                    page=1;
                    setEvery();
                    handler = new Handler();
                    // Posting with 0 delay runs the scroll-to-top after the current click handling
                    // returns, once the adapters have been notified.
                    handler.postDelayed(runnable, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetNewItemInfoBeanList.get(0).getData().getClasslist().size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            private final MyTextView fl_title_bt;
            private final View fl_title_view;
            private final RelativeLayout fl_ll;
            public ViewHolder(View view) {
                super(view);
                fl_title_bt = view.findViewById(R.id.fl_title_bt);
                fl_title_view = view.findViewById(R.id.fl_title_view);
                fl_ll = view.findViewById(R.id.fl_ll);
            }
        }
    }
    /**
     * Adapter for the horizontal promo image row, built from midlist of the first home-info bean.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_img, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // parent.getMeasuredWidth() is the width of the RecyclerView, also before its first
            // layout, so each item takes a quarter of it. For example, 1080 px gives 270 px per
            // image.
            int Screen_width = parent.getMeasuredWidth();
            parent.getWidth();
            // Each item is set to a quarter of the measured width of the parent RecyclerView, so
            // four promo images fill the row. With a 1080 px parent, each image is 270 px wide.
            viewHolder.itemView.getLayoutParams().width = (Screen_width)/4;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder( final ViewHolder holder, int position) {
            // The + "" turns a null src into the string "null" before it reaches Picasso.
            Picasso.with(NewEveryDay.this).load(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getSrc()+"").fit().into(holder.iv_mr);
            holder.iv_mr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0, 1 and 2 go to product details, a store or a product list, in the
                    // same way as the banner. Any other type does nothing. The appurl list is
                    // indexed by the type value.
                    if (GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType()==0){
                        Intent intent =new Intent(NewEveryDay.this,CommodityDetailsActivity.class);
                        intent.putExtra("Shop_id",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType())));
                        startActivity(intent);
                    }else if (GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType()==1){
                        Intent intent = new Intent(NewEveryDay.this, StoreDetailsActivity.class);
                        intent.putExtra("dianpu",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType())));
                        startActivityForResult(intent,6);
                    }else if (GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType()==2){
                        Intent intent = new Intent(NewEveryDay.this, ProductListActiviyt.class);
                        intent.putExtra("title", "");
                        intent.putExtra("classid",String.valueOf(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getAppurl().get(GetNewItemInfoBeanList.get(0).getData().getMidlist().get(position).getType())));
                        startActivityForResult(intent, 6);
                        }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count follows midlist of the first home-info bean.
            return GetNewItemInfoBeanList.get(0).getData().getMidlist().size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView5 iv_mr;

            public ViewHolder(View view) {
                super(view);
                iv_mr = view.findViewById(R.id.iv_mr);
            }
        }
    }
}
