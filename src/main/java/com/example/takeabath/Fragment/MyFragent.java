/*
 * Builds the personal-center screen. onCreateView inflates the layout, shows a loading overlay and
 * requests recommended goods, while every onStart rereads the stored user id and phone from the
 * logInfo preferences and posts the id to fetch the user's data. Each user-data reply is parsed
 * into GetUserDataBeanList, and its first entry drives initView, which fills the counters, name,
 * avatar and shop entry and points each menu row at a login screen, a phone-binding screen or the
 * real page, depending on which stored values are empty. Only the first reply after the first
 * onStart builds the banner carousel: one dot per image, a tap handler that opens a page by banner
 * type, and a Handler loop that advances the pager every three seconds until onDestroyView clears
 * it. The recommendations reply fills a two-column grid when its code is 1.
 */
package com.example.takeabath.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Activity.BrowsingRecordsActivity;
import com.example.takeabath.Activity.CarWashActivity;
import com.example.takeabath.Activity.ChangeTheMobilePhone;
import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Activity.ContactCustomerService;
import com.example.takeabath.Activity.CouponActivity;
import com.example.takeabath.Activity.DiscountTicketsActivity;
import com.example.takeabath.Activity.EvaluationCenterActivity;
import com.example.takeabath.Activity.FoodColumnActivity;
import com.example.takeabath.Activity.GoodValueGoodsActivity;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MyOrderActivity;
import com.example.takeabath.ZzkActivity.NewMyIntegral;
import com.example.takeabath.Activity.MyStoreActivity;
import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.Activity.QualityLifeActivity;
import com.example.takeabath.Activity.ReceivingAddressActivity;
import com.example.takeabath.Activity.RefundAfterSaleActivity;
import com.example.takeabath.Activity.StoreDetailsActivity;
import com.example.takeabath.Activity.SystemSettingsActivity;
import com.example.takeabath.Activity.TicketingListActivity;
import com.example.takeabath.Activity.ZSWebViewActivity;
import com.example.takeabath.Adapter.LauncherViewPagerMyAdapter;
import com.example.takeabath.Adapter.My_Adapter;
import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.Bean.GetUserDataBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//我的Fragent 类
public class MyFragent extends Fragment{


    /**
     * Root view inflated in onCreateView. Every findViewById, every context lookup and every
     * Intent in this fragment goes through it, so none of the methods below may run before
     * onCreateView has assigned it.
     */
    private View view_my;
    /**
     * Menu rows whose click targets initView reassigns on every user-data reply, choosing the
     * login screen, the phone-binding screen or the real page from the stored user id and phone.
     */
    private LinearLayout ll_pj,ll_kf,ll_xinren,ll_dfk,ll_fh,ll_dsh,ll_ywc;

    /**
     * More menu rows that initView rewires in the same three-way manner; shezhi opens system
     * settings as soon as a user id is stored, even when no phone is stored.
     */
    private LinearLayout shezhi,ll_address,ll_tuikuan,ll_phone,ll_mypiaowu;
    /**
     * Name and counter labels, filled from the first user-data entry at the end of initView.
     */
    private MyTextView tv_my_name,my_gwc_size,my_zj_size,my_yhq_size,my_jifen_size;
    /**
     * Tappable counter blocks and the shop entry rl_md. initView shows rl_md only when the user's
     * shoptype is 1 and hides it otherwise.
     */
    private RelativeLayout my_gwc_rl,my_zj_rl,my_yhq_rl,my_jf_rl,rl_md;
    /**
     * Banner pager. initViewPager gives it its adapter and touch handler, and the Handler built in
     * setAutoChangeViewPager advances it.
     */
    private ViewPager Viewpager_sy;
    /**
     * Container that initDots fills with one wrapped dot per banner image.
     */
    private LinearLayout vp_layout;
    /**
     * Grid for recommended goods. GetLikeItem gives it a layout manager and adapter only when the
     * recommendations reply has code 1.
     */
    private GdrecviewView my_RecyclerView;
    private MyTextView tv_dingdan,tv_fuwu,tv_tj;
    /**
     * Login button shown in place of the name label while no user id is stored. Its listener
     * always opens the login screen.
     */
    private Button BT_my_name;

    private My_Adapter adaptermy;
    /**
     * Parsed user-data reply. Each reply replaces the list, and the code reads it only at index 0,
     * so it must hold an entry before initView, init, initData, initViewPager or the ll_kf
     * listener run.
     */
    private ArrayList<GetUserDataBean>GetUserDataBeanList=new ArrayList<>();
    /**
     * Parsed recommendations reply, read only at index 0 after parsing has passed the data check.
     */
    private ArrayList<GetLikeItemBean>GetLikeItemBeanList=new ArrayList<>();
    /**
     * Read from the logInfo preferences in each onStart. An empty string is the default for a
     * missing key, and initView treats an empty userid as logged out and an empty phone as not
     * bound.
     */
    private String userid,phone;
    /**
     * Holder for the raw recommendations body that GetLikeItem reuses. GetUserData declares a
     * local list with the same name, so its reply never touches this field.
     */
    private ArrayList details_list = new ArrayList();
    /**
     * Gson result for the recommendations reply before its entries are copied into
     * GetLikeItemBeanList.
     */
    private ArrayList<GetLikeItemBean> outlineslike;
    /**
     * Row that opens the order list with type1 "0" once both user id and phone are present, and
     * otherwise opens the login or phone-binding screen.
     */
    private  RelativeLayout my_order_rl;
    /**
     * Avatar view. initView loads the user's head image into it through Glide with a circle crop.
     */
    private ImageView iv_my_touxiang;

    /**
     * Spinner inside the loading overlay. setView shows it, and it is hidden by initView or by a
     * failed user-data request.
     */
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;

    /**
     * Builds the views and shows the loading overlay before starting the recommendations request,
     * so its callback finds my_RecyclerView already looked up. User data is requested from onStart
     * instead, which the fragment lifecycle calls after the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         * 初始化
         */
        view_my = inflater.inflate(R.layout.activity_my_fragent, container, false);
        // ButterKnife.inject is run on the inflated view, but every view field used here is still
        // assigned by findViewById in setView.
        ButterKnife.inject(this, view_my);
        // setView must run before any request, because both network callbacks and the carousel
        // code use the views it looks up.
        setView();
        /**
         * 猜你喜欢
         */
        GetLikeItem();



        return view_my;
    }
    /**
     * Counts onStart calls on this fragment instance and is never reset. GetUserData builds the
     * carousel only when the count is 1. For example, the first start makes it 1 and the banner is
     * built, while a later start makes it 2 and the banner is left as it is.
     */
    private int size = 0;
    @Override
    public void onStart() {
        super.onStart();
        // The count is raised before the request is sent, so the reply compares against the value
        // for this start.
        size++;
        /**
         * 获取用户信息
         */
        SharedPreferences user = view_my.getContext().getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = user.getString("userid", "");
        phone = user.getString("phone", "");
        GetUserData();
    }

    /**
     * 获取 个人中心所有数据
     */
    private void GetUserData() {
        // Posts the stored uid, which is sent as an empty string when logged out. The reply is
        // parsed into GetUserDataBeanList and then applied by initView. On the first start it may
        // also be handed to init to build the banner.
        OkHttpUtils
                .post()
                .url(ServerApi.getUserData)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still clears the loading overlay so the screen is
                        // usable. initView is not run, so counters and listeners keep whatever an
                        // earlier reply set, or none.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // String.valueOf on a one-element list gives "[" + response + "]", which
                        // turns the single JSON object into a one-element JSON array that Gson can
                        // read as a list. For example, a body {...} becomes [{...}] and yields one
                        // GetUserDataBean.
                        ArrayList <String>details_list=new ArrayList<>();
                        details_list.add(response);
                        Gson gson =new Gson();
                        // A fresh list on each reply keeps earlier replies from piling up, so
                        // index 0 is always the current reply.
                        GetUserDataBeanList =new ArrayList<>();
                        ArrayList<GetUserDataBean>zklist=gson.fromJson(String.valueOf(details_list),new TypeToken<ArrayList<GetUserDataBean>>(){}.getType());

                        // Copies each parsed bean through the constructor that takes code, msg,
                        // data and elsedata. With the wrapping above there is one entry.
                        for (int i =0;i<zklist.size();i++){
                            GetUserDataBean zkitem11 =zklist.get(i);
                            GetUserDataBeanList.add(new GetUserDataBean(
                                    zkitem11.getCode(),
                                    zkitem11.getMsg(),
                                    zkitem11.getData(),
                                    zkitem11.getElsedata()
                            ));
                        }

                           // initView runs on every reply, so counters, visibility and listeners
                           // always reflect the latest data and login state.
                           initView();
                        // The carousel is built only for the first start and only when imglist is
                        // non-null. An empty imglist passes this check, and the viewPagerItemSize
                        // test in init then stops it.
                        if (size == 1) {
                            if (GetUserDataBeanList.get(0).getData().getImglist() != null) {
                                init();
                            }
                        }

                    }
                });
    }

    /**
     * 猜您喜欢
     */
    private void GetLikeItem() {
        // Posts an empty bid. A network failure is only printed, which leaves the grid without an
        // adapter and does not touch the loading overlay, since only the user-data path hides it.
        OkHttpUtils
                .post()
                .url(ServerApi.getLikeItem)
                .addParams("bid", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A body that is not a JSON object also throws JSONException here and
                            // ends in the catch below, leaving the grid empty.
                            JSONObject object = new JSONObject(response);
                            // 没有 data 字段时抛出 JSONException
                            object.getString("data");
                            // Wraps the raw body into a one-element JSON array as GetUserData
                            // does, so a body {...} is parsed by Gson as the list [{...}].
                            details_list =new ArrayList<>();
                            details_list.add(response);
                            GetLikeItemBeanList =new ArrayList<>();
                            Gson gson =new Gson();
                            outlineslike =gson.fromJson(String.valueOf(details_list),new TypeToken<ArrayList<GetLikeItemBean>>(){}.getType());

                            // Copies each parsed entry into a new GetLikeItemBean from its code,
                            // data and msg.
                            for (int i =0;i<outlineslike.size();i++){
                                GetLikeItemBean item11=outlineslike.get(i);
                                GetLikeItemBeanList.add(new GetLikeItemBean(
                                        item11.getCode(),
                                        item11.getData(),
                                        item11.getMsg()
                                ));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returning here skips the code check below, so
                            // GetLikeItemBeanList.get(0) is read only after parsing got past the
                            // data check.
                            return;
                        }
                        // Only code 1 fills the grid. Any other code leaves my_RecyclerView
                        // without a layout manager or adapter.
                        if (GetLikeItemBeanList.get(0).getCode()==1){
                            //商品列表从左到右排列
                            GridLayoutManager layoutManager = new GridLayoutManager(view_my.getContext(), 2){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager.setOrientation(GridLayoutManager. VERTICAL);
                            my_RecyclerView.setLayoutManager(layoutManager);
                            // The adapter receives the data list from the first parsed entry and
                            // the view's context.
                            adaptermy = new My_Adapter(GetLikeItemBeanList.get(0).getData(),view_my.getContext());
                            my_RecyclerView.setAdapter(adaptermy);
                        }

                    }
                });

    }


    //------------自定义ViewPager
    private static final int SET_VIEWPAGER_ITEM = 0;
    /**
     * Context captured in initData, which the dots and the pager adapter use.
     */
    private Context mContext;
    /**
     * Banner image list read only by TimerRunnable as the modulus for its page-to-dot mapping, so
     * it must be non-empty there.
     */
    private List<ImageView> imageViews;
    /**
     * Number of banner images, set by initData. When it is zero, init skips carousel setup, and
     * every modulo by it below relies on it being positive.
     */
    private int viewPagerItemSize = 0;
    /**
     * One dot per banner image, at the same index as the image's position in imglist.
     */
    private ImageView[] dotImageViews;
    /**
     * Text dots used only by changePoints, which does nothing while this list is null.
     */
    private List<TextView> txtPoints;
    /**
     * Banner adapter. The tap handler reads its items through getsteee(), and the auto-advance
     * Handler reads its getCount.
     */
    private LauncherViewPagerMyAdapter mViewPagerAdapter;
    /**
     * Handler that drives auto-advance. onDestroyView clears everything queued on it.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Handler that TimerRunnable reposts itself on. While it is null, TimerRunnable runs once and
     * does not repeat.
     */
    private Handler handler;
    /**
     * Listener installed by setAutoChangeViewPager, which keeps the dots in step with the selected
     * page.
     */
    private PageChangeListenerImpl mPageChangeListenerImpl;

    /**
     * The order matters. initData sets viewPagerItemSize, which the rest need. initDots must fill
     * dotImageViews before initViewPager highlights one. setAutoChangeViewPager runs last, so its
     * page listener replaces the logging one from initViewPager.
     */
    private void init() {
        initData();
        if (viewPagerItemSize > 0) {
            initDots();
            initViewPager();
            setAutoChangeViewPager();
        }
    }

    /**
     * mContext and the image count both come from here, and the count is later used as the modulus
     * for every page-to-dot mapping.
     */
    private void initData() {
        mContext =view_my.getContext();
        viewPagerItemSize = GetUserDataBeanList.get(0).getData().getImglist().size();
    }

    private void initViewPager() {


        // The adapter receives the imglist from the first user-data entry, the same list that
        // sized the dots.
        mViewPagerAdapter = new LauncherViewPagerMyAdapter(mContext);
        mViewPagerAdapter.setAdapterData(GetUserDataBeanList.get(0).getData().getImglist());
        Viewpager_sy.setAdapter(mViewPagerAdapter);
        // This is the largest multiple of viewPagerItemSize not above Integer.MAX_VALUE / 2, which
        // is 1073741823. With 4 images it is 1073741820, and with 3 it is 1073741823 itself. As a
        // multiple, targetItem % viewPagerItemSize is always 0, so the first dot starts focused.
        // The value is used only for this dot index.
        int targetItem = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % viewPagerItemSize;
        setdotImageViews(targetItem%viewPagerItemSize);

        // setOnPageChangeListener keeps a single listener, so this logging listener is replaced
        // when setAutoChangeViewPager installs PageChangeListenerImpl right after init calls this
        // method.
        Viewpager_sy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.d("Lgq","ssssssslllllll==" +i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        /**
         * 拦截触摸事件，短按轮播图时按类型跳转
         */
        Viewpager_sy.setOnTouchListener(new View.OnTouchListener() {

            // These live in the listener object, so the position and time recorded at ACTION_DOWN
            // are still there when the matching ACTION_UP arrives.
            int item;
            int startx;
            long startTimes = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Asks the pager's parents not to intercept this gesture, so they do not take a
                // horizontal drag away from the pager.
                Viewpager_sy.requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("TAG", "==========用户滑动item");
                        // The down position and time serve as the reference for deciding at
                        // ACTION_UP whether the gesture was a tap.
                        startx = (int) event.getX();
                        startTimes = System.currentTimeMillis();

                        break;

                    case MotionEvent.ACTION_UP:

                        //执行跳转页面
                        item = Viewpager_sy.getCurrentItem() % viewPagerItemSize;
                        // Milliseconds between the down and this up.
                        long endtime =System.currentTimeMillis()-startTimes;

                        // A tap is an up that comes within 500 ms of the down and has moved less
                        // than 30 px horizontally. For example, a 200 ms touch that drifted 12 px
                        // opens the banner's target, while a 40 px drag is treated only as a
                        // swipe.
                        if (endtime< 500 && Math.abs(startx-event.getX())<30  ){
                            Log.e("TAG", "==============item=" + item);

                            // Stores the tapped banner's index, reduced modulo the image count, in
                            // item11 for the branches below.
                            item11=item;
                            // Each branch picks a destination from the banner's type. Types 0, 1,
                            // 2 and 4 pass appurl.get(type), the appurl entry whose index equals
                            // the type; a type 2 banner, for example, reads appurl.get(2) as its
                            // class id. Type 3 and any value outside 0 to 9 open nothing.
                            if (mViewPagerAdapter.getsteee().get(item11).getType()==0){
                                //--------前往详情页面
                                Intent intent = new Intent(view_my.getContext(), CommodityDetailsActivity.class);
                                intent.putExtra("Shop_id", String.valueOf(mViewPagerAdapter.getsteee().get(item11).getAppurl().get(mViewPagerAdapter.getsteee().get(item11).getType())));
                                startActivity(intent);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==1){
                                //------------------前往店铺详情
                                Intent intent = new Intent(view_my.getContext(), StoreDetailsActivity.class);
                                intent.putExtra("dianpu", String.valueOf(mViewPagerAdapter.getsteee().get(item11).getAppurl().get(mViewPagerAdapter.getsteee().get(item11).getType())));
                                // Store details and the product list use request code 6, the web
                                // view uses 100, and the remaining banner pages use 2.
                                startActivityForResult(intent, 6);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==2){
                                //-------前往普通分类
                                Intent intent = new Intent(view_my.getContext(), ProductListActiviyt.class);
                                // The product list gets an empty title and the class id from
                                // appurl.
                                intent.putExtra("title", "");
                                intent.putExtra("classid",  String.valueOf(mViewPagerAdapter.getsteee().get(item11).getAppurl().get(mViewPagerAdapter.getsteee().get(item11).getType())));
                                startActivityForResult(intent, 6);

                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==3){
                                // 类型 3 不跳转
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==4){
                                Intent intent = new Intent(view_my.getContext(), ZSWebViewActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing web view at the top
                                // of the task instead of stacking a new one. The other banner
                                // pages below use the same pair.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url", String.valueOf(mViewPagerAdapter.getsteee().get(item11).getAppurl().get(mViewPagerAdapter.getsteee().get(item11).getType())));
                                // The page title comes from the banner's toptitle, and the url
                                // comes from appurl at the type's index.
                                intent.putExtra("title", String.valueOf(mViewPagerAdapter.getsteee().get(item11).getToptitle()));
                                startActivityForResult(intent, 100);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==5){

                                //----------跳转到优惠券页面
                                Intent intent = new Intent(view_my.getContext(), DiscountTicketsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==6){
                                //------跳转到 美食专栏页面
                                Intent intent = new Intent(view_my.getContext(), FoodColumnActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==7){
                                // 品质专列
                                Intent intent = new Intent(view_my.getContext(), QualityLifeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==8){
                                // 洗车

                                Intent intent = new Intent(view_my.getContext(), CarWashActivity.class);
                                // Car wash receives a classid of a single space rather than a
                                // value from the banner.
                                intent.putExtra("classid", " ");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);

                            }else if (mViewPagerAdapter.getsteee().get(item11).getType()==9){

                               // 高性价比
                                Intent intent = new Intent(view_my.getContext(), GoodValueGoodsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }


                        }
                        break;

                }

                // Returning false leaves the event unconsumed, so the pager still receives it and
                // swiping keeps working alongside the tap check.
                return false;
            }

        });
    }

    /**
     * Index of the most recently tapped banner, set by the touch handler before it reads the
     * adapter's items.
     */
    private int item11=0;
    /**
     * 初始化轮播默认小圆点
     */
    private void initDots() {

        // Creates exactly viewPagerItemSize dots, so initData must have run first.
        dotImageViews = new ImageView[viewPagerItemSize];
        for (int i = 0; i < dotImageViews.length; i++) {
            // Each dot sits in its own LinearLayout added to vp_layout. vp_layout is not cleared
            // here, and the size == 1 check in GetUserData limits this method to one call per
            // fragment instance.
            LinearLayout dotLinearLayout = new LinearLayout(mContext);
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
            imageView.setLayoutParams(params);
            // Only the first dot starts focused, which matches the index 0 that initViewPager
            // passes to setdotImageViews.
            if (i == 0)
                imageView.setBackgroundResource(R.drawable.dot_focus);
            else
                imageView.setBackgroundResource(R.drawable.dot_normal);

            // These LinearLayout params replace the 20 by 20 ones set above, so each dot ends up
            // 50 by 15 pixels with a 10 px left margin and 7 px on the other sides.
            LinearLayout.LayoutParams paramet = new LinearLayout.LayoutParams(50, 15); //设置点点点view的宽高
            paramet.setMargins(10, 7, 7, 7);
            imageView.setLayoutParams(paramet);
            dotImageViews[i] = imageView;

            dotLinearLayout.addView(imageView);
            vp_layout.addView(dotLinearLayout);
        }

    }

    /**
     * 设置轮播
     **/

    private final int INTERVAL = 3 * 1000;
    private void setAutoChangeViewPager() {
        // Installing this listener replaces the logging one from initViewPager, and from then on
        // each selected page updates the dots.
        mPageChangeListenerImpl = new PageChangeListenerImpl();
        Viewpager_sy.setOnPageChangeListener(mPageChangeListenerImpl);
        //handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Page changes happen only for SET_VIEWPAGER_ITEM messages and only while both the
                // pager and its adapter exist.
                if (msg.what == SET_VIEWPAGER_ITEM) {
                    if (Viewpager_sy != null && mViewPagerAdapter != null) {
                        // Advances one page with animation until the adapter's last position, then
                        // jumps back to 0 without animation. With a count of 3, the pages go 0, 1,
                        // 2 and then back to 0.
                        int currentItem = Viewpager_sy.getCurrentItem();
                        int marginItem = mViewPagerAdapter.getCount();
                        if (currentItem + 1 < marginItem) {
                            Viewpager_sy.setCurrentItem(currentItem + 1, true);
                        } else {
                            Viewpager_sy.setCurrentItem(0, false);
                        }
                    }
                }
            }
        };
        //根据设定的时间间隔，循环播放viewpager子项
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run queues one advance message and reschedules itself. removeCallbacks
                // drops any other pending copy first, so only one loop stays active.
                Message msg = mHandler.obtainMessage();
                msg.what = SET_VIEWPAGER_ITEM;
                mHandler.sendMessage(msg);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(this, INTERVAL);
            }
        };
        // The first advance happens INTERVAL milliseconds after setup, and each run then schedules
        // the next.
        mHandler.postDelayed(mRunnable, INTERVAL);
    }

    /**
     * removeCallbacksAndMessages(null) drops both the pending runnable and any queued
     * SET_VIEWPAGER_ITEM message. This stops the loop before the pager view it touches is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Maps each selected position to a dot with a modulo by the image count. For example, position
     * 7 with 3 images highlights dot 1.
     */
    private class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int currentItem) {
            setdotImageViews(currentItem%viewPagerItemSize);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * 设置小点点被选中状态（焦点）
     **/
    private void setdotImageViews(int n) {
        // n must lie between 0 and dotImageViews.length - 1. Dot n is set to focused on every pass
        // and each other dot to normal, so after the loop exactly dot n is focused, and an empty
        // array leaves everything unchanged.
        for (int i = 0; i < dotImageViews.length; i++) {
            dotImageViews[n].setBackgroundResource(R.drawable.dot_focus);
            if (n != i) {
                dotImageViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    /**
     * 自动轮播启动Runnable
     */
    private class TimerRunnable implements Runnable {

        /**
         * Moves the pager one page forward and highlights the text dot (item + 1) %
         * imageViews.size(). For example, from page 4 with 3 images it highlights dot 2. It then
         * reposts itself every 3000 ms while handler is non-null.
         */
        @Override
        public void run() {
            int item = Viewpager_sy.getCurrentItem();
            Viewpager_sy.setCurrentItem(item + 1);
            int posi = (item + 1) % imageViews.size();
            changePoints(posi);
            if (handler != null)
                handler.postDelayed(this, 3000);
        }
    }

    /**
     * Focuses the text dot at position and resets all the others. A position outside the list
     * leaves every dot normal, and a null list does nothing.
     */
    public void changePoints(int position) {
        if (txtPoints != null) {
            for (int i = 0; i < txtPoints.size(); i++) {
                if (position == i) {
                    txtPoints.get(i).setBackgroundResource(R.drawable.dot_focus);
                } else {
                    txtPoints.get(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView(){

            // Needs GetUserDataBeanList to hold an entry. The shop entry is shown only for
            // shoptype 1. All listeners below are reassigned on each reply, so the latest login
            // state always decides where a row leads.
            if (GetUserDataBeanList.get(0).getData().getShoptype()==1){
                rl_md.setVisibility(View.VISIBLE);
            }else {
                rl_md.setVisibility(View.GONE);
            }

        // With no stored user id, every menu row and the shop entry open the login screen with
        // pd_log "2" under request code 2.
        if (userid.equals("")){
            ll_xinren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Each logged-out row sends the same extra and request code, so the login
                    // screen cannot tell which row opened it.
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_dfk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_kf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_fh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_dsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_ywc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });

            my_gwc_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });

            rl_md.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent, 2);
                }
            });
            my_jf_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            my_yhq_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            my_zj_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            shezhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            my_order_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });

            ll_mypiaowu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            ll_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
        }else {
            // A user id with no stored phone sends most rows to the phone-binding screen with
            // pd_log "2". Settings is the one row that still opens its real page.
            if (phone.equals("")){

                ll_xinren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_dfk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_kf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_fh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_dsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_ywc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });

                my_gwc_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });

                rl_md.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    }
                });

                my_jf_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                my_yhq_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                my_zj_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                // Settings opens directly even without a bound phone, unlike the other rows in
                // this branch.
                shezhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), SystemSettingsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);
                    }
                });
                ll_tuikuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                my_order_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_mypiaowu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
                ll_pj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });


            }else {
                // With both values stored, this row has an empty listener, so tapping it does
                // nothing.
                ll_xinren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ll_kf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ContactCustomerService.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Customer service receives the user's nickname and head image from the
                        // first user-data entry, each converted with String.valueOf.
                        intent.putExtra("name", String.valueOf(GetUserDataBeanList.get(0).getData().getNickname()));//用户昵称
                        intent.putExtra("showimg", String.valueOf(GetUserDataBeanList.get(0).getData().getHeadimg()));//用户头像
                        startActivityForResult(intent,100);
                    }
                });
                ll_dfk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), MyOrderActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The order rows open the same order screen and differ only in type1: "1"
                        // here, "5" for ll_fh, "2" for ll_dsh, "3" for ll_ywc and "0" for the full
                        // list.
                        intent.putExtra("type1", "1");
                        startActivityForResult(intent,100);
                    }
                });
                ll_fh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), MyOrderActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type1", "5");
                        startActivityForResult(intent,100);
                    }
                });
                ll_dsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent(view_my.getContext(), MyOrderActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type1", "2");
                        startActivityForResult(intent,100);
                    }
                });
                ll_ywc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), MyOrderActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type1", "3");
                        startActivityForResult(intent,100);
                    }
                });

                my_gwc_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts MainActivity with yema1 "3" and then finishes the hosting
                        // activity, so this screen does not stay behind it.
                        Intent intent=new Intent(view_my.getContext(), MainActivity.class);
                        intent.putExtra("yema1", "3");
                        startActivityForResult(intent,100);

                        getActivity().finish();
                    }
                });
                rl_md.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shop entry opens the user's store page only in this fully logged-in
                        // branch, and initView shows the entry only for shoptype 1.
                        Intent intent=new Intent(view_my.getContext(), MyStoreActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);
                    }
                });
                my_jf_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent(view_my.getContext(), NewMyIntegral.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);

                    }
                });
                my_yhq_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent(view_my.getContext(), CouponActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);
                    }
                });
                my_zj_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), BrowsingRecordsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);


                    }
                });
                shezhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), SystemSettingsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);
                    }
                });
                ll_tuikuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), RefundAfterSaleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);

                    }
                });
                ll_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), ReceivingAddressActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The address screen is opened with type "1".
                        intent.putExtra("type", "1");
                        startActivityForResult(intent,100);
                    }
                });
                ll_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a phone already bound, this row opens the phone-binding screen
                        // without the pd_log extra used in the other branches.
                        Intent intent=new Intent(view_my.getContext(), ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,100);
                    }
                });
                my_order_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), MyOrderActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type1", "0");
                        startActivityForResult(intent,100);
                    }
                });

                ll_mypiaowu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), TicketingListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Ticketing and evaluation use request code 2, while the other logged-in
                        // pages use 100.
                        startActivityForResult(intent,2);
                    }
                });
                ll_pj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(view_my.getContext(), EvaluationCenterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent,2);
                    }
                });
            }
        }
        // This listener does not depend on login state. Its effect is seen only while the button
        // is visible, which is when no user id is stored.
        BT_my_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(view_my.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pd_log","2");
                startActivityForResult(intent,2);
            }
        });

        // Exactly one of the login button and the name label is visible, chosen by whether a user
        // id is stored.
        if (userid.equals("")){
            BT_my_name.setVisibility(View.VISIBLE);
            tv_my_name.setVisibility(View.GONE);
        }else  {
            BT_my_name.setVisibility(View.GONE);
            tv_my_name.setVisibility(View.VISIBLE);
        }

        // Each value is converted with String.valueOf, so a null object value would appear as the
        // text null.
        tv_my_name.setText(String.valueOf(GetUserDataBeanList.get(0).getData().getNickname()));
        my_gwc_size.setText(String.valueOf(GetUserDataBeanList.get(0).getData().getCar()));
        my_zj_size.setText(String.valueOf(GetUserDataBeanList.get(0).getData().getHistory()));
        my_yhq_size.setText(String.valueOf(GetUserDataBeanList.get(0).getData().getCoupon()));
        my_jifen_size.setText(String.valueOf(GetUserDataBeanList.get(0).getData().getIntegral()));
        // The image is loaded only while the hosting activity is alive, because Glide refuses to
        // start a load for a destroyed activity. The cast requires the view's context to be an
        // Activity.
        if (!isDestroy((Activity) view_my.getContext())) {
            Glide.with(view_my.getContext()).load(String.valueOf(GetUserDataBeanList.get(0).getData().getHeadimg())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_my_touxiang);
        }

        // The loading overlay shown in setView goes away here, after the first user-data reply
        // has been applied, or when that request fails.
        avi.hide();
        loading_rl.setVisibility(View.GONE);
    }

    private void setView() {

        // Looks up the overlay views first so they can be shown before any request is sent.
        loading_rl =  view_my.findViewById(R.id.loading_rl);
        avi =  view_my.findViewById(R.id.avi);
        // The loading overlay is shown before any request, and initView or a failed user-data
        // request hides it.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        // All view lookups happen here, once per inflated view, and every later method reads these
        // fields without checking for null.
        iv_my_touxiang= view_my.findViewById(R.id.iv_my_touxiang);
        ll_pj = view_my.findViewById(R.id.ll_pj);
        ll_kf = view_my.findViewById(R.id.ll_kf);
        ll_xinren = view_my.findViewById(R.id.ll_xinren);
        ll_dfk = view_my.findViewById(R.id.ll_dfk);
        ll_fh = view_my.findViewById(R.id.ll_fh);
        ll_dsh = view_my.findViewById(R.id.ll_dsh);
        ll_ywc = view_my.findViewById(R.id.ll_ywc);
        ll_address= view_my.findViewById(R.id.ll_address);
        ll_tuikuan= view_my.findViewById(R.id.ll_tuikuan);
        shezhi= view_my.findViewById(R.id.shezhi);
        ll_phone= view_my.findViewById(R.id.ll_phone);
        //我的票务
        ll_mypiaowu= view_my.findViewById(R.id.ll_mypiaowu);
        tv_my_name = view_my.findViewById(R.id.tv_my_name);
        my_gwc_rl= view_my.findViewById(R.id.my_gwc_rl);
        my_zj_rl= view_my.findViewById(R.id.my_zj_rl);
        my_yhq_rl= view_my.findViewById(R.id.my_yhq_rl);
        my_jf_rl= view_my.findViewById(R.id.my_jf_rl);
        my_gwc_size = view_my.findViewById(R.id.my_gwc_size);
        my_zj_size= view_my.findViewById(R.id.my_zj_size);
        my_yhq_size= view_my.findViewById(R.id.my_yhq_size);
        my_jifen_size= view_my.findViewById(R.id.my_jifen_size);

        Viewpager_sy =  view_my.findViewById(R.id.Viewpager_sy);
        vp_layout = view_my.findViewById(R.id.vp_layout);

        my_RecyclerView =  view_my.findViewById(R.id.my_RecyclerView);

        tv_dingdan = view_my.findViewById(R.id.tv_dingdan);
        tv_fuwu =  view_my.findViewById(R.id.tv_fuwu);
        BT_my_name = view_my.findViewById(R.id.BT_my_name);
        my_order_rl = view_my.findViewById(R.id.my_order_rl);
        rl_md = view_my.findViewById(R.id.rl_md);



        tv_tj = view_my.findViewById(R.id.tv_tj);
        // Fake bold draws the text bold through the Paint without needing a bold typeface. It is
        // applied to the section titles and the user name.
        tv_tj.getPaint().setFakeBoldText(true);
        tv_dingdan.getPaint().setFakeBoldText(true);
        tv_fuwu.getPaint().setFakeBoldText(true);
        tv_my_name.getPaint().setFakeBoldText(true);

    }
    /**
     * Returns true for a null activity, one that is finishing, or one already destroyed. The
     * destroyed check runs only on API 17 and above, where isDestroyed exists.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity== null ||mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


}
