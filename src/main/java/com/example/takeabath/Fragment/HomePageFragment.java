/*
 * Builds and drives the app's home screen inside a Fragment. The view is inflated first. Stored
 * user, city and first-run values are read, every widget is bound, and one index request is
 * posted. When that request answers with code 1, the parsed result is kept as element 0 of
 * GetCartItemPlistBeanList, and every adapter, router and click handler reads from it. So none of
 * them may run before that first successful response. Taps on the category strips and pull-up
 * load-more fetch paged items through GetIndexItem and add them to FL_xlist. The scan button asks
 * for camera and storage permission and starts a scanner. A scanned code is then checked with the
 * server and opens either a product or a write-off screen.
 */
package com.example.takeabath.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.takeabath.Activity.CarWashActivity;
import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Activity.DiscountTicketsActivity;
import com.example.takeabath.Activity.FoodColumnActivity;
import com.example.takeabath.Activity.GoodValueGoodsActivity;
import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.Activity.QualityLifeActivity;
import com.example.takeabath.Activity.SearchActivity;
import com.example.takeabath.Activity.SelectCityActivity;
import com.example.takeabath.Activity.StoreDetailsActivity;
import com.example.takeabath.Activity.WriteOffPageActivity;
import com.example.takeabath.Activity.ZSWebViewActivity;
import com.example.takeabath.Adapter.LauncherViewPagerSYAdapter;
import com.example.takeabath.Adapter.Page_TJ2_Adapter;
import com.example.takeabath.Adapter.Page_TJ_Adapter;
import com.example.takeabath.Bean.CheckQrcodeBean;
import com.example.takeabath.Bean.GetIndexInfoBean;
import com.example.takeabath.Bean.GetIndexItemBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.EWM.android.CaptureActivity;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MyScrollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.ScreenUtils;
import com.example.takeabath.tool.YuanJiaoImageView2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen owns all of its state as fields. The adapters are inner classes that read the outer
 * lists directly rather than holding copies, so replacing a field such as FL_xlist changes what
 * the next adapter built over it shows.
 */
public class HomePageFragment extends Fragment {

    /**
     * This is the Message.what value the auto-advance handler acts on. Any other what value
     * reaching mHandler is ignored.
     */
    private static final int SET_VIEWPAGER_ITEM = 0;
    private ViewPager mViewPager;
    private PageChangeListenerImpl mPageChangeListenerImpl;
    /**
     * Holds one indicator dot per banner image, filled by initDots. setdotImageViews indexes it by
     * page position, so its length must equal viewPagerItemSize.
     */
    private ImageView[] dotImageViews;
    /**
     * mHandler and mRunnable form the banner auto-advance loop. The runnable sends a
     * SET_VIEWPAGER_ITEM message and reposts itself every INTERVAL ms until onDestroyView clears
     * the handler.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private LinearLayout vp_layout;
    private LauncherViewPagerSYAdapter mViewPagerAdapter;
    private Context mContext;
    /**
     * Number of banner images, set by initData from the index response. It is the modulus that
     * maps a pager position to a dot index, and init builds the carousel only when it is above 0.
     */
    private int viewPagerItemSize = 0;
    /**
     * After a successful index response this holds exactly one bean, built at the callback's copy
     * loop. Every read in this class goes through get(0), so an empty list at that point throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<GetIndexInfoBean> GetCartItemPlistBeanList = new ArrayList<>();
    /**
     * Holds the parsed result of the latest getIndexItem page, one bean per response. It is
     * replaced on every call and is not accumulated; accumulation happens in FL_xlist.
     */
    private ArrayList<GetIndexItemBean> GetIndexItemBeanList = new ArrayList<>();
    private Page_TJ_Adapter adaptertuijian1;
    private GdrecviewView fl_tuijian_RecyclerView;

    private static final String TAG = "HomePageFragment";

    private ViewPager Viewpager_sy;
    private View view_haohuo;
    private RelativeLayout rl_haohuo;
    private ImageView iv_zw;
    private MyTextView city_sy;
    private LinearLayout main_page_ss;
    private LinearLayout LL_sy;
    private ImageView sm_iv;
    private List<ImageView> imageViews;
    private RecyclerView RecyclerView_jingxuan;
    private List<TextView> txtPoints;
    private List<ImageView> imgs = new ArrayList<>();
    private List<View> dots = new ArrayList<>();
    private Mr_Adapter mr_adapter;
    private Mr1_Adapter mr1_adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    private LinearLayoutManager layoutManager3;
    private LinearLayoutManager layoutManager4;
    private LinearLayoutManager layoutManager5;
    private RecyclerView page_RecyclerView;
    private RecyclerView mr_recyclerView;
    private RecyclerView page_fl_recvirepager;
    private ImageView iv_page;
    private MyTextView tv_yk;
    private View viewS;
    private SmartRefreshLayout page_RefreshLayout;
    private RecyclerView title_recview;
    private LinearLayout rl_hight;
    private MyTextView tv_jingxuan;
    private ImageView iv_zd;

    private MyScrollView page_ScrollView;
    private View view_slip_front;
    /**
     * Running sum of horizontal dx from the icon row's scroll listener, in pixels. It is never
     * reset, so it tracks the row's total offset from where the listener was attached.
     */
    private float endX = 0;

    /**
     * Heights of the four top sections, captured in initview. Their sum plus a fixed offset is the
     * scroll position where the compact category strip appears (offset 245) and where a strip tap
     * scrolls to (offset 260).
     */
    private int heightOne = 0;
    private int heightTwo = 0;
    private int heightThree = 0;
    private int heightFour = 0;
    /**
     * 1-based page number sent as "p" to getIndexItem. A category tap resets it to 1, and each
     * load-more adds 1 through sxRunnable before the request is made.
     */
    private int page = 1;
    /**
     * Category id sent as "type" to getIndexItem. It starts at 0 and is set from classlist when a
     * category cell is tapped, so a load-more before any tap requests category 0.
     */
    private int id = 0;
    private String userid;
    /**
     * city is the raw stored value, possibly empty. city1 is what gets sent to the server and
     * shown in the city label: either city itself or a fixed default string when city is empty.
     */
    private String city;
    private String city1;
    private LocationClient mLocationClient;
    private Fl_Adapter fl_adapter;
    private Fl_title_Adapter fl_title_adapter;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * First-run flag read from "syInfo". Only the value "0" lets initview show the advert dialog,
     * and initview then stores "1" so later launches skip it.
     */
    private String type_sy;
    private ArrayList<GetIndexInfoBean> outlinesGetIndex;
    /**
     * These lists wrap a raw response string as their only element. String.valueOf on the list
     * then yields the response inside square brackets, which Gson can parse as a one-element JSON
     * array.
     */
    private ArrayList details_list = new ArrayList();
    private ArrayList Item_list = new ArrayList();
    private page_Adapter adaptertuijian;
    private Page_TJ2_Adapter adaptertuijian2;
    private ArrayList<GetIndexItemBean> outlinesGetIndexItem = new ArrayList<>();
    /**
     * Accumulated grid items for the current category, and the list Page_TJ2_Adapter is built
     * over. Replacing it with a new ArrayList detaches any existing adapter, which is why
     * GetIndexItem rebuilds the adapter on early pages.
     */
    private ArrayList<GetIndexItemBean.DataBean> FL_xlist = new ArrayList<>();
    private ArrayList<CheckQrcodeBean> CheckQrcodeBeanList = new ArrayList<>();
    private RelativeLayout rl_midet;
    private ImageView iv_midet1;
    private ImageView iv_midet2;
    /**
     * Receives fixes from the LocationClient configured in startLocate.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Auto-advance period for the banner, in milliseconds: one page every 3 seconds.
     */
    private final int INTERVAL = 3000;

    /**
     * Reassigned on each load-more and each compact-strip tap. It only schedules one-off runnables
     * and is not cleared in onDestroyView.
     */
    private Handler handler;
    // Scrolls the page so the category strip sits at the top
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The target is 15 above the 245 threshold used in onScroll, so after this jump the
            // compact strip is shown. Example: heights 300, 200, 150 and 100 give a target of
            // 1010, while the strip appears past 995.
            page_ScrollView.scrollTo(0, heightOne + heightTwo + heightThree + heightFour+260);
        }
    };


    /**
     * The order matters. The preferences must be read before setView, which shows city1, and
     * before GetIndexInfo, which sends it. setView must bind avi, loading_rl and the other views
     * before the request is posted, because its callbacks touch them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        viewS = inflater.inflate(R.layout.activity_home_page_fragment, container, false);

        ButterKnife.inject(this, viewS);
        // A missing "userid" gives an empty string, and that value is later sent as uid by
        // Writeoff.
        SharedPreferences sharedPreferences = viewS.getContext().getSharedPreferences("logInfo", Context.MODE_PRIVATE);

        userid = sharedPreferences.getString("userid", "");

        SharedPreferences sharedPreferences1 = viewS.getContext().getSharedPreferences("dwcity", Context.MODE_PRIVATE);

        city = sharedPreferences1.getString("city", "");

        // When "type_sy" has never been written, it reads as an empty string, which is not "0", so
        // the advert dialog is not shown on that launch.
        SharedPreferences sharedPreferences3 = viewS.getContext().getSharedPreferences("syInfo", Context.MODE_PRIVATE);
        type_sy = sharedPreferences3.getString("type_sy", "");


        // A stored empty city falls back to a fixed default, so city1 is never empty for the index
        // request or the label.
        if (city.equals("")) {
            city1 = "\u6c88\u9633";
        } else {
            city1 = city;
        }
        setView();
        GetIndexInfo();

        return viewS;
    }

    /**
     * Configures the location client for battery-saving mode, bd09ll coordinates, address,
     * description and POI data, with GPS allowed and notify on. Fixes are then delivered to
     * myListener. start() must come after setLocOption so the options apply.
     */
    private void startLocate() {

        mLocationClient = new LocationClient(viewS.getContext());

        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);

        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Writes each fix's latitude, longitude and city as strings into "disc_address". The label is
     * then refreshed from the city field read at creation, not from the fix, so the located city
     * only reaches preferences.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // getActivity() needs the fragment to be attached when the fix arrives.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("disc_address", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("Latitude", String.valueOf(bdLocation.getLatitude()));
            edit.putString("Longitude", String.valueOf(bdLocation.getLongitude()));
            edit.putString("city", String.valueOf(bdLocation.getCity()));
            // commit() writes synchronously and returns only after the values are stored.
            edit.commit();

            if (city.equals("")) {
                city1 = "\u6c88\u9633";
            } else {
                city1 = city;
            }
            city_sy.setText(city1);

        }
    }


    /**
     * Loads the whole home page with one POST of city1, the per-install id as "code", and type
     * "1". On success the response is parsed into GetCartItemPlistBeanList and handed to initview.
     */
    private void GetIndexInfo() {

        // Installation.id creates the id file on first use and caches the value in memory, so
        // later calls skip file access.
        String id = Installation.id(viewS.getContext());


        OkHttpUtils.post().url(ServerApi.getIndexInfo)
                .addParams("city", city1)
                .addParams("code", id)
                .addParams("type", "1")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is not sent again; the loading overlay is taken down.
                avi.hide();
                loading_rl.setVisibility(View.GONE);
            }

            // Runs when the request succeeds at the transport level. The JSON and server code are
            // checked here, and a JSONException drops the response without hiding the loading
            // overlay.
            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only checks that a "data" key exists. A missing key throws JSONException,
                    // and the response is then dropped.
                    jsonObject.getString("data");

                    // Example: a response such as {"code":1,...} becomes the list ["{...}"], and
                    // String.valueOf gives [{"code":1,...}]. Gson then yields one
                    // GetIndexInfoBean.
                    details_list = new ArrayList();
                    details_list.add(response);

                    GetCartItemPlistBeanList = new ArrayList<>();
                    Gson gson = new Gson();

                    outlinesGetIndex = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetIndexInfoBean>>() {
                    }.getType());

                    // Copies each parsed bean through the constructor into a fresh list. With the
                    // one-element wrapping, the loop runs once.
                    for (int i = 0; i < outlinesGetIndex.size(); i++) {
                        GetIndexInfoBean getIndexInfoBean = outlinesGetIndex.get(i);
                        GetCartItemPlistBeanList.add(new GetIndexInfoBean(getIndexInfoBean.getCode(),
                                getIndexInfoBean.getData(),
                                getIndexInfoBean.getMsg()));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // A code of 1 is the only case that builds the page. Any other code leaves the
                // loading overlay showing, because on a response avi.hide() is called only inside
                // initview().
                if (GetCartItemPlistBeanList.get(0).getCode() == 1) {

                    // Marks only the first category as selected. This is the flag both category
                    // adapters use to highlight a cell. classlist must have at least one entry, or
                    // get(0) on the next line throws.
                    for (int i = 0; i <GetCartItemPlistBeanList.get(0).getData().getClasslist().size() ; i++) {
                        GetCartItemPlistBeanList.get(0).getData().getClasslist().get(i).setFloa(false);
                    }

                    GetCartItemPlistBeanList.get(0).getData().getClasslist().get(0).setFloa(true);
                    // initview runs before the compact strip adapter is attached. Both strip
                    // adapters read the same classlist flags, so a selection in either one shows
                    // in both after notifyDataSetChanged.
                    initview();

                    // The compact strip is horizontal and hidden by initview until the page
                    // scrolls past the section heights.
                    layoutManager5 = new LinearLayoutManager(viewS.getContext());
                    layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                    title_recview.setLayoutManager(layoutManager5);
                    fl_title_adapter = new Fl_title_Adapter();
                    title_recview.setAdapter(fl_title_adapter);

                }
            }

            // Fills every section from element 0: the advert dialog, the middle images, the
            // banner, icon row, new-item strips, category strip and first item grid. It also
            // attaches scroll and load-more listeners and finally hides the loading overlay.
            private void initview() {

                // The advert dialog is shown only when the stored flag is "0", adverimg is present
                // and its image source is non-empty. Writing "1" right after showing it keeps it
                // from appearing on later launches.
                if (type_sy.equals("0")) {
                    if (GetCartItemPlistBeanList.get(0).getData().getAdverimg() != null) {
                        if (!GetCartItemPlistBeanList.get(0).getData().getAdverimg().getImgsrc().equals("")) {
                            qxBoxqueren_2();

                            SharedPreferences sharedPreferences = viewS.getContext().getSharedPreferences("syInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("type_sy", "1");
                            edit.commit();
                        }
                    }
                }

                // midtype 0 hides the pair of middle images. Any other value shows both and loads
                // zuo's and you's images, so both must be present in the response.
                if (GetCartItemPlistBeanList.get(0).getData().getMidtype() == 0) {
                    rl_midet.setVisibility(View.GONE);
                } else {
                    rl_midet.setVisibility(View.VISIBLE);
                    Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getImgsrc()))
                            .fit()
                            .into(iv_midet1);
                    Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getImgsrc()))
                            .fit()
                            .into(iv_midet2);
                }

                // Routes by the item's type: 0 product, 1 store, 2 product list, 4 web page, and
                // 5–9 fixed screens. Type 3 and values outside 0–9 do nothing.
                iv_midet2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id passed on is appurl.get(type), so the list is indexed by the type
                        // value itself. For example, type 2 reads appurl.get(2) as classid. appurl
                        // therefore needs at least type+1 entries.
                        if (GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 0) {
                            Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType())));
                            startActivity(intent);
                        } else if (GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 1) {
                            Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 2){
                            Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("title","");
                            intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 3){
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 4){
                            Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType())));
                            intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getToptitle()));
                            startActivityForResult(intent, 100);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 5){
                            Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 6){
                            Intent intent = new Intent(viewS.getContext(), FoodColumnActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 7){
                            Intent intent = new Intent(viewS.getContext(), QualityLifeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 8){
                            Intent intent = new Intent(viewS.getContext(), CarWashActivity.class);
                            intent.putExtra("classid","8");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getYou().getType() == 9){
                            Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }
                    }
                });

                // Same routing as the you image, with type, appurl and toptitle read from zuo
                // instead.
                iv_midet1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 0) {
                            Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType())));
                            startActivity(intent);
                        } else if (GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 1) {
                            Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 2){
                            Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("title","");
                            intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 3){
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 4){
                            Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType())));
                            intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getToptitle()));
                            startActivityForResult(intent, 100);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 5){
                            Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 6){
                            Intent intent = new Intent(viewS.getContext(), FoodColumnActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 7){
                            Intent intent = new Intent(viewS.getContext(), QualityLifeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 8){
                            Intent intent = new Intent(viewS.getContext(), CarWashActivity.class);
                            intent.putExtra("classid","8");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getMidimg().getZuo().getType() == 9){
                            Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }
                    }
                });


                // The compact category strip starts hidden, and the scroll listener below toggles
                // it.
                title_recview.setVisibility(View.GONE);
                RelativeLayout one = (RelativeLayout) viewS.findViewById(R.id.one);
                LinearLayout two = (LinearLayout) viewS.findViewById(R.id.two);
                LinearLayout tree = (LinearLayout) viewS.findViewById(R.id.tree);
                LinearLayout four = (LinearLayout) viewS.findViewById(R.id.four);

                // heightOne comes from the declared layout height, the others from the last
                // measure pass. getMeasuredHeight returns 0 for a view not yet measured, and a
                // declared MATCH_PARENT or WRAP_CONTENT height is a negative constant.
                heightOne = one.getLayoutParams().height;
                heightTwo = two.getMeasuredHeight();
                heightThree = tree.getMeasuredHeight();
                heightFour = four.getMeasuredHeight();

                // The link text opens the discount screen, the same target as type 5 in the
                // routers.
                tv_yk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }
                });

                // Runs on every vertical scroll of the outer page. It switches the compact strip
                // and the header height, and shows a back-to-top button once scrolled.
                page_ScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {


                    @Override
                    public void onScroll(int scrollY) {
                        // Converts dp to px and back again. Example: density 3 and scrollY 1000
                        // give 3000 px, then 1000, so scrollY1 stays at scrollY up to rounding.
                        int scroll = dip2px(getActivity(), scrollY);
                        int scrollY1 = px2dp(getActivity(), scroll);
                        // Past the summed section heights plus 245, the compact strip appears and
                        // rl_hight grows to 240 px. Otherwise the strip is hidden and rl_hight is
                        // set to 140 px.
                        if (scrollY1 > heightOne + heightTwo + heightThree + heightFour + 245) {
                            title_recview.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams layoutParams = rl_hight.getLayoutParams();
                            layoutParams.height = 240;
                            rl_hight.setLayoutParams(layoutParams);

                        } else {
                            title_recview.setVisibility(View.GONE);

                            ViewGroup.LayoutParams layoutParams = rl_hight.getLayoutParams();
                            layoutParams.height = 140;
                            rl_hight.setLayoutParams(layoutParams);
                        }

                        // The back-to-top button appears once past 30. Its listener is attached
                        // again on each scroll event while past that point, and each time it
                        // replaces the previous one.
                        if (scrollY1 > 30) {
                            iv_zd.setVisibility(View.VISIBLE);
                            iv_zd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    page_ScrollView.scrollTo(0, 0);
                                }
                            });
                        } else {
                            iv_zd.setVisibility(View.GONE);
                        }



                    }
                });


                // Same routing scheme as the middle images, using showimg's type, appurl and
                // toptitle.
                iv_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 0) {
                            Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType())));
                            startActivity(intent);
                        } else if (GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 1) {
                            Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 2){
                            Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("title","");
                            intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType())));
                            startActivityForResult(intent, 6);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 3){
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 4){
                            Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType())));
                            intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getToptitle()));
                            startActivityForResult(intent, 100);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 5){
                            Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 6){
                            Intent intent = new Intent(viewS.getContext(), FoodColumnActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 7){
                            Intent intent = new Intent(viewS.getContext(), QualityLifeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 8){
                            Intent intent = new Intent(viewS.getContext(), CarWashActivity.class);
                            intent.putExtra("classid","8");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }else if(GetCartItemPlistBeanList.get(0).getData().getShowimg().getType() == 9){
                            Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }
                    }
                });

                // An empty showimg image source hides the banner image. Otherwise Picasso loads
                // it, scaled to fit.
                if (GetCartItemPlistBeanList.get(0).getData().getShowimg().getImgsrc().equals("")) {
                    iv_page.setVisibility(View.GONE);
                } else {
                    iv_page.setVisibility(View.VISIBLE);
                    Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getShowimg().getImgsrc()))
                            .fit()
                            .into(iv_page);
                }


                // Pull-down refresh is off, so only pull-up load-more is active on this layout.
                page_RefreshLayout.setEnableRefresh(false);
                page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {

                        // type11 is set to 1 on each load-more.
                        type11 = 1;
                        // The footer is closed after 200 ms. The next page is then fetched by
                        // sxRunnable after the same 200 ms, which increments page before calling
                        // GetIndexItem.
                        page_RefreshLayout.finishLoadMore(200 );
                        handler = new Handler();
                        handler.postDelayed(new sxRunnable(), 200);

                    }
                });
                // An empty imglist shows a fixed placeholder image and hides both the pager and
                // its dots. Otherwise init builds the carousel.
                if (GetCartItemPlistBeanList.get(0).getData().getImglist().size() == 0) {
                    iv_zw.setImageResource(R.drawable.index_3);
                    iv_zw.setVisibility(View.VISIBLE);
                    vp_layout.setVisibility(View.GONE);
                    Viewpager_sy.setVisibility(View.GONE);
                } else {
                    init();
                    iv_zw.setVisibility(View.GONE);
                    vp_layout.setVisibility(View.VISIBLE);
                    Viewpager_sy.setVisibility(View.VISIBLE);
                }


                // The icon row gets an adapter only when iconlist has entries. The scroll
                // indicator listener below is attached either way.
                if(GetCartItemPlistBeanList.get(0).getData().getIconlist().size() == 0){

                }else {
                    layoutManager = new LinearLayoutManager(viewS.getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    page_RecyclerView.setLayoutManager(layoutManager);
                    adaptertuijian = new page_Adapter();
                    page_RecyclerView.setAdapter(adaptertuijian);
                }


                // Moves the thin indicator view along its track in proportion to how far the icon
                // row has been scrolled horizontally.
                page_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Example: range 2000, density 3 and screen width 1080 give max = 2000 +
                        // 30 + 5 − 1080 = 955. With endX at 477.5, scale is 0.5.
                        float max = recyclerView.computeHorizontalScrollRange() + getScreenDensity(viewS.getContext()) * 10 + 5 - ScreenUtils.getScreenWidth(viewS.getContext());
                        endX += dx;
                        float scale = endX / max;
                        // The track length is the parent width minus the indicator width, plus 3.
                        // With a 200 px parent and a 60 px indicator that is 143, so scale 0.5
                        // moves the indicator 71.5 px.
                        int width = ((ViewGroup) view_slip_front.getParent()).getWidth() - view_slip_front.getWidth() + 3;
                        view_slip_front.setTranslationX(scale * width);

                    }
                });

                // The first new-item strip is always set up, even when newitemlist is empty. The
                // second strip below is shown only when newitemlist1 has entries.
                layoutManager2 = new LinearLayoutManager(viewS.getContext());
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                mr_recyclerView.setLayoutManager(layoutManager2);
                mr_adapter = new Mr_Adapter();
                mr_recyclerView.setAdapter(mr_adapter);

                // An empty newitemlist1 hides that strip's divider, header and list. Its "more"
                // link then gets no listener.
                if (GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().size() == 0) {
                    view_haohuo.setVisibility(View.GONE);
                    rl_haohuo.setVisibility(View.GONE);
                    RecyclerView_jingxuan.setVisibility(View.GONE);

                } else {
                    view_haohuo.setVisibility(View.VISIBLE);

                    rl_haohuo.setVisibility(View.VISIBLE);
                    RecyclerView_jingxuan.setVisibility(View.VISIBLE);
                    layoutManager4 = new LinearLayoutManager(viewS.getContext());
                    layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                    RecyclerView_jingxuan.setLayoutManager(layoutManager4);
                    mr1_adapter = new Mr1_Adapter();
                    RecyclerView_jingxuan.setAdapter(mr1_adapter);

                    tv_jingxuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 2);
                        }
                    });
                }

                // The full-width category strip under the sections. Each cell is a fifth of the
                // parent width, so five categories fit across.
                layoutManager3 = new LinearLayoutManager(viewS.getContext());
                layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                page_fl_recvirepager.setLayoutManager(layoutManager3);
                fl_adapter = new Fl_Adapter();
                page_fl_recvirepager.setAdapter(fl_adapter);

                // A two-column grid whose own vertical scrolling is disabled, so the outer
                // MyScrollView does all the vertical scrolling and the grid lays out every row.
                GridLayoutManager layoutManager1 = new GridLayoutManager(viewS.getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                fl_tuijian_RecyclerView.setLayoutManager(layoutManager1);
                // The first grid shows the index response's itemlist directly. Category taps and
                // load-more later replace this adapter with Page_TJ2_Adapter over FL_xlist.
                adaptertuijian1 = new Page_TJ_Adapter(GetCartItemPlistBeanList.get(0).getData().getItemlist(), viewS.getContext());
                fl_tuijian_RecyclerView.setAdapter(adaptertuijian1);
                // This first page also starts FL_xlist, so a load-more before any category is
                // tapped adds page 2 after it.
                FL_xlist = new ArrayList<>();
                for (GetIndexInfoBean.DataBean.ItemlistBean item : GetCartItemPlistBeanList.get(0).getData().getItemlist()) {
                    FL_xlist.add(new GetIndexItemBean.DataBean(item.getId(), item.getOutprice(), item.getPrice(), item.getSalecount(), item.getShopid(), item.getShowimg(), item.getTitle()));
                }


                avi.hide();
                loading_rl.setVisibility(View.GONE);

                // The scan button first shows an explanation dialog. Permission is requested only
                // after the positive button is pressed.
                sm_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title, message and button labels are fixed strings. The negative button
                        // only dismisses the dialog.
                        new AlertDialog.Builder(viewS.getContext())
                                .setTitle("\u6743\u9650\u8bf4\u660e")
                                .setMessage("\u4f7f\u7528\u626b\u4e00\u626b\u529f\u80fd\u5c06\u4f7f\u7528\u60a8\u7684\u6444\u50cf\u5934\u6743\u9650\u7528\u4e8e\u626b\u7801\u4ee5\u53ca\u5b58\u50a8\u6743\u9650\u8bbf\u95ee\u60a8\u7684\u76f8\u518c\uff0c"+
                                         "\u8bf7\u6388\u4e88\u6743\u9650\u4ee5\u4fdd\u8bc1\u529f\u80fd\u6b63\u5e38\u4f7f\u7528")
                                .setNegativeButton("\u53d6\u6d88",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The camera and storage permissions are requested;
                                // onRequestPermissionsResult launches the scanner once both are
                                // granted.
                                requestPermission(CAMERA_REQ_CODE,1);
                                dialog.dismiss();
                            }
                        })
                                .create()
                                .show();


                    }
                });
            }
        });

    }

    /**
     * Camera comes first and storage second. onRequestPermissionsResult relies on that order when
     * it reads grantResults[0] and [1]. The type argument is not read here.
     */
    private void requestPermission(int requestCode, int type) {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        requestPermissions(permissions, requestCode);
    }

    /**
     * initData must run first, because the dots, pager and timer all read viewPagerItemSize.
     * Nothing is built when it is 0.
     */
    private void init() {
        initData();
        if (viewPagerItemSize > 0) {
            initDots();
            initViewPager();
            setAutoChangeViewPager();
        }
    }

    private ImageView iv_tc;
    private ImageView qrDialog_CameraButton;
    /**
     * Shows the advert in a dialog. The close image dismisses it, and tapping the advert routes by
     * type and then dismisses.
     */
    private void qxBoxqueren_2() {
        final Dialog dialog = new Dialog(viewS.getContext(), R.style.common_dialog_style5);
        View v = View.inflate(viewS.getContext(), R.layout.item_dialog_gz, null);
        dialog.setContentView(v);

        // The dialog views are stored in fields, so each call overwrites the previous dialog's
        // references.
        qrDialog_CameraButton = (ImageView) v.findViewById(R.id.qrDialog_CameraButton);
        iv_tc = (ImageView) v.findViewById(R.id.iv_tc);

        Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getImgsrc()))
                .fit()
                .into(iv_tc);

        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only types 0, 1, 2 and 4 open a screen here, with the id taken from
                // appurl.get(type) as in the other routers. Any other type just closes the dialog.
                if (GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType() == 0) {
                    Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType())));
                    startActivity(intent);
                } else if (GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType() == 1) {
                    Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                    intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType())));
                    startActivityForResult(intent, 6);
                }else if(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType() == 2){
                    Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                    intent.putExtra("title","");
                    intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType())));
                    startActivityForResult(intent, 6);
                }else if(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType() == 3){
                }else if(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType() == 4){
                    Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getType())));
                    intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getAdverimg().getToptitle()));
                    startActivityForResult(intent, 100);
                }



                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Caches the view's context for initDots and records the banner count from imglist.
     */
    private void initData() {

        mContext = viewS.getContext();
        viewPagerItemSize = GetCartItemPlistBeanList.get(0).getData().getImglist().size();
    }

    /**
     * Fills the pager with imglist, selects item 0 and highlights the matching dot. It then
     * attaches a touch listener that turns short taps into banner routing.
     */
    private void initViewPager() {
        mViewPagerAdapter = new LauncherViewPagerSYAdapter(viewS.getContext());
        mViewPagerAdapter.setAdapterData(GetCartItemPlistBeanList.get(0).getData().getImglist());
        Viewpager_sy.setAdapter(mViewPagerAdapter);
        // Subtracting the remainder gives a multiple of viewPagerItemSize, so the modulus on the
        // next use is always 0. Example: with 4 images, 1073741823 becomes 1073741820, and
        // 1073741820 % 4 = 0 selects the first dot.
        int currentItem = Integer.MAX_VALUE / 2;
        currentItem = currentItem - currentItem % viewPagerItemSize;
        Viewpager_sy.setCurrentItem(0);
        setdotImageViews(currentItem % viewPagerItemSize);

        // Records where and when each touch starts, so the up event can tell a tap from a swipe.
        Viewpager_sy.setOnTouchListener(new View.OnTouchListener() {
            int downX;
            long  downTime;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views, such as the outer scroll view, from taking over the gesture
                // while the banner is touched.
                Viewpager_sy.requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("TAG", "==========\u7528\u6237\u6ed1\u52a8item");
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();

                        break;
                    case MotionEvent.ACTION_UP:
                        int currentItem = Viewpager_sy.getCurrentItem();
                        // A tap means lifting within 500 ms after moving less than 30 px
                        // horizontally. Example: down at x=100 and up at x=110 after 200 ms counts
                        // as a tap, while a 40 px move does not.
                        if(System.currentTimeMillis() - downTime < 500 && Math.abs(downX - event.getX()) < 30){
                            Log.e("TAG", "==============item="+currentItem);



                            // The pager's current index is used directly as an index into imglist,
                            // and the routing then follows the usual type scheme.
                            if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 0){
                                Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                                intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType())));
                                startActivity(intent);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 1){
                                Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                                intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType())));
                                startActivityForResult(intent, 6);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 2){
                                Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                                intent.putExtra("title","");
                                intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType())));
                                startActivityForResult(intent, 6);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 3){
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 4){
                                Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType())));
                                intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getToptitle()));
                                startActivityForResult(intent, 100);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 5){
                                Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 6){
                                Intent intent = new Intent(viewS.getContext(), FoodColumnActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 7){
                                Intent intent = new Intent(viewS.getContext(), QualityLifeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 8){
                                Intent intent = new Intent(viewS.getContext(), CarWashActivity.class);
                                // The banner's car-wash route passes a single space as classid,
                                // unlike the middle images, which pass "8".
                                intent.putExtra("classid"," ");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }else if(GetCartItemPlistBeanList.get(0).getData().getImglist().get(currentItem).getType() == 9){
                                Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 2);
                            }

                        }

                        break;
                }
                // Returning false leaves the event to the ViewPager, so swipes still page normally
                // after a tap is handled.
                return false;
            }
        });
    }

    /**
     * Adds one dot per banner image to vp_layout, each wrapped in its own LinearLayout. The first
     * dot starts focused to match item 0.
     */
    private void initDots() {
        LinearLayout linearLayout;
        dotImageViews = new ImageView[viewPagerItemSize];
        for (int i = 0; i < dotImageViews.length; i++) {
            linearLayout = new LinearLayout(mContext);
            ImageView imageView = new ImageView(mContext);
            // These 20×20 params are replaced a few lines later by the LinearLayout params, so the
            // dot ends up 50×15 px.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 15);
            layoutParams.setMargins(10, 7, 7, 7);
            imageView.setLayoutParams(layoutParams);
            dotImageViews[i] = imageView;
            linearLayout.addView(imageView);

            // Dots are appended without clearing vp_layout, so each call adds a full set after any
            // existing dots.
            vp_layout.addView(linearLayout);
        }
    }

    /**
     * Starts the banner's automatic paging. The page-change listener keeps the dots in step, and
     * the handler does the page moves.
     */
    private void setAutoChangeViewPager() {
        mPageChangeListenerImpl = new PageChangeListenerImpl();
        Viewpager_sy.setOnPageChangeListener(mPageChangeListenerImpl);
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both the pager and its adapter must exist before advancing. Messages with other
                // what values fall through.
                if (msg.what == SET_VIEWPAGER_ITEM) {
                    if (Viewpager_sy != null && mViewPagerAdapter != null) {
                        int currentPage = Viewpager_sy.getCurrentItem();
                        int adapterSize = mViewPagerAdapter.getCount();
                        // Advances by one page with animation, and jumps back to 0 without
                        // animation from the last page. Example: with 4 pages, 2 goes to 3, and 3
                        // goes to 0.
                        if (currentPage + 1 < adapterSize) {
                            Viewpager_sy.setCurrentItem(currentPage + 1, true);
                        } else {
                            Viewpager_sy.setCurrentItem(0, false);
                        }
                    }
                }
            }
        };

        // Each run sends one advance message and reschedules itself INTERVAL ms later. Removing
        // its own callback first keeps a single pending copy of the loop.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = SET_VIEWPAGER_ITEM;
                mHandler.sendMessage(msg);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(this, INTERVAL);
            }
        };
        mHandler.postDelayed(mRunnable, INTERVAL);
    }

    /**
     * Clears every pending advance message and runnable, so the timer does not keep paging views
     * that belong to a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only page selection matters. The scroll callbacks are left empty.
     */
    private class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the selected position into the dot range with the image count. Example: with 4
            // images, position 6 highlights dot 2.
            setdotImageViews(position % viewPagerItemSize);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Marks the dot at position as focused and every other dot as normal. position must be below
     * dotImageViews.length.
     */
    private void setdotImageViews(int position) {
        for (int i = 0; i < dotImageViews.length; i++) {
            dotImageViews[position].setBackgroundResource(R.drawable.dot_focus);
            if (position != i) {
                dotImageViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }

    }


    /**
     * Opens the in-app CaptureActivity. Its result returns to onActivityResult under
     * REQUEST_CODE_SCAN, with the decoded text in the DECODED_CONTENT_KEY extra.
     */
    private void goScan() {
        Intent intent = new Intent(viewS.getContext(), CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    /**
     * Handles the answer to requestPermission. Nothing happens unless both requested permissions
     * are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Requires at least two results, with both the camera (index 0) and storage (index 1)
        // entries granted. If either is denied, no scanner starts and no message is shown.
        if (permissions != null && grantResults != null && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case CAMERA_REQ_CODE:
                    // Starts ScanUtil's scanner through the hosting Activity with
                    // REQUEST_CODE_SCAN_ONE. The onActivityResult below acts only on
                    // REQUEST_CODE_SCAN.
                    ScanUtil.startScan((Activity) viewS.getContext(), REQUEST_CODE_SCAN_ONE, null);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shared by the QR check and Writeoff callbacks. Each response overwrites both before they are
     * read.
     */
    private String msg;
    private String code;
    /**
     * Acts only on a successful CaptureActivity result with data. The decoded text is sent to
     * checkQrcode, and the answer decides between opening a product and starting a write-off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK){
            if (null != data) {


                String codedContent = data.getStringExtra(DECODED_CONTENT_KEY);

                Bitmap codedBitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);


                OkHttpUtils.post().url(ServerApi.checkQrcode)
                        .addParams("qrcode" , codedContent)
                        .build().execute(new StringCallback() {
                    // A failed QR check request gives the user no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // code and msg are fields shared with Writeoff. If parsing throws,
                            // the response is dropped.
                            code = jsonObject.getString("code");
                            msg = jsonObject.getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Code "1" parses the full bean the same way as the index response. Any
                        // other code shows the server's msg as a toast.
                        if(code.equals("1")){
                            ArrayList details_list = new ArrayList();
                            details_list.add(response);
                            Gson gson = new Gson();
                            CheckQrcodeBeanList = new ArrayList<>();

                            // The same one-element list wrapping as the index response turns the
                            // body into a JSON array, so outlines holds one CheckQrcodeBean.
                            ArrayList outlines = gson.fromJson(String.valueOf(details_list) , new TypeToken<ArrayList<CheckQrcodeBean>>(){}.getType());

                            for (int i = 0; i <outlines.size(); i++) {
                                CheckQrcodeBean CreatePayOrder= (CheckQrcodeBean) outlines.get(i);
                                CheckQrcodeBeanList.add(new CheckQrcodeBean(CreatePayOrder.getCode(),CreatePayOrder.getData(),CreatePayOrder.getMsg()));

                            }


                            // Type 1 is a product code, and its str value is passed as Shop_id.
                            // Every other type sends the same scanned text on to Writeoff.
                            if(CheckQrcodeBeanList.get(0).getData().getType() == 1){

                                Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("Shop_id", String.valueOf(CheckQrcodeBeanList.get(0).getData().getStr()));
                                startActivityForResult(intent, 6);
                            }else{
                                Writeoff(codedContent);
                            }
                        }else{
                            Toast.makeText(viewS.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Posts the stored user id and the scanned code to confirmTicketInfo. Code "1" opens the
     * write-off page with that code; any other code shows msg. A request failure shows nothing.
     */
    private void Writeoff(String s) {
        OkHttpUtils.post().url(ServerApi.confirmTicketInfo)
                .addParams("uid" , userid)
                .addParams("qrcode" , s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                if(code.equals("1")){
                    Intent intent = new Intent(viewS.getContext(), WriteOffPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("qrcode", s);
                    startActivityForResult(intent, 100);

                }else{
                    Toast.makeText(viewS.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Loads the next page of the currently selected category. page is incremented before the
     * request, so the first load-more after the index fetches page 2.
     */
    private class sxRunnable implements Runnable {

        @Override
        public void run() {
            page++;
            GetIndexItem(id);

        }
    }

    /**
     * Fetches one page of items for the category id passed as type, using the current page, and
     * merges them into the grid.
     */
    private void GetIndexItem(int type) {

        // Refreshes both category strips first, so a changed selection is redrawn without waiting
        // for the network.
        fl_adapter.notifyDataSetChanged();
        fl_title_adapter.notifyDataSetChanged();
        // city1 keeps the items in step with the city used for the index. type carries the
        // category id, and p carries the page number.
        OkHttpUtils.post().url(ServerApi.getIndexItem)
                .addParams("city", city1)
                .addParams("type", String.valueOf(type))
                .addParams("p", String.valueOf(page))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    jsonObject.getString("data");

                    // Parses with the same one-element list wrapping as the index response, so
                    // GetIndexItemBeanList holds one bean for this page.
                    GetIndexItemBeanList = new ArrayList<>();
                    Item_list = new ArrayList();
                    Item_list.add(response);
                    Gson gson = new Gson();
                    GetIndexItemBeanList = gson.fromJson(String.valueOf(Item_list), new TypeToken<ArrayList<GetIndexItemBean>>() {
                    }.getType());

                    for (int i = 0; i < outlinesGetIndexItem.size(); i++) {
                        GetIndexItemBean getIndexInfoBean = outlinesGetIndexItem.get(i);
                        GetIndexItemBeanList.add(new GetIndexItemBean(getIndexInfoBean.getCode(), getIndexInfoBean.getData(), getIndexInfoBean.getMsg()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Built on every response but attached only on early pages. Vertical scrolling is
                // disabled so the outer page scrolls instead.
                RecyclerView.LayoutManager linearLayoutManager = new GridLayoutManager(viewS.getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Code 2 on page 1 hides the grid, for example when a newly tapped category
                // returns no items. Every other case shows the grid and appends this page.
                if (GetIndexItemBeanList.get(0).getCode() == 2 && page == 1) {
                    fl_tuijian_RecyclerView.setVisibility(View.GONE);
                } else {
                    fl_tuijian_RecyclerView.setVisibility(View.VISIBLE);
                    // Appends this page's items to FL_xlist. The list is reset only when a
                    // category is tapped or the index's first page arrives, so pages accumulate.
                    for (int i = 0; i < GetIndexItemBeanList.size(); i++) {

                        for (int j = 0; j < GetIndexItemBeanList.get(i).getData().size(); j++) {
                            FL_xlist.add(new GetIndexItemBean.DataBean(GetIndexItemBeanList.get(i).getData().get(j).getId(), GetIndexItemBeanList.get(i).getData().get(j).getOutprice(), GetIndexItemBeanList.get(i).getData().get(j).getPrice(), GetIndexItemBeanList.get(i).getData().get(j).getSalecount(), GetIndexItemBeanList.get(i).getData().get(j).getShopid(), GetIndexItemBeanList.get(i).getData().get(j).getShowimg(), GetIndexItemBeanList.get(i).getData().get(j).getTitle()));
                        }
                    }
                    // Keeps the grid from taking focus in touch mode.
                    fl_tuijian_RecyclerView.setFocusableInTouchMode(false);

                    // Pages 1 and 2 build a fresh adapter over the current FL_xlist, which a tap
                    // may have replaced. Later pages only notify. Example: tap gives page 1 and a
                    // new adapter, load-more gives page 2 and another new adapter, and the next
                    // load-more gives page 3 with notifyDataSetChanged.
                    if (page<=2) {

                        ((LinearLayoutManager) linearLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                        fl_tuijian_RecyclerView.setLayoutManager(linearLayoutManager);
                        adaptertuijian2 = new Page_TJ2_Adapter(FL_xlist, viewS.getContext());
                        fl_tuijian_RecyclerView.setAdapter(adaptertuijian2);


                    } else if(page>2){

                        // Relies on adaptertuijian2 having been built on page 1 or 2 over the same
                        // FL_xlist that has just been appended to.
                        adaptertuijian2.notifyDataSetChanged();

                    }

                    // A page of exactly 8 items keeps load-more on. Any other count turns it off.
                    // Example: a page with 5 items ends paging for this category until a tap
                    // resets it.
                    if (GetIndexItemBeanList.get(0).getData().size() == 8) {
                        page_RefreshLayout.setEnableLoadMore(true);
                    } else {
                        page_RefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * Binds every view the callbacks use, shows the loading overlay, and wires the search box and
     * the city selector. It must run before GetIndexInfo posts its request.
     */
    private void setView() {

        loading_rl = (RelativeLayout) viewS.findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) viewS.findViewById(R.id.avi);
        // The overlay stays up until initview finishes or the index request fails. A response with
        // another code leaves it showing.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);


        Viewpager_sy = (ViewPager) viewS.findViewById(R.id.Viewpager_sy1);
        view_haohuo = viewS.findViewById(R.id.view_haohuo);
        rl_haohuo = (RelativeLayout) viewS.findViewById(R.id.rl_haohuo);
        tv_jingxuan = (MyTextView) viewS.findViewById(R.id.tv_jingxuan);
        RecyclerView_jingxuan = (RecyclerView) viewS.findViewById(R.id.RecyclerView_jingxuan);
        iv_zd = (ImageView) viewS.findViewById(R.id.iv_zd);
        rl_hight = viewS.findViewById(R.id.rl_hight);
        iv_zw = (ImageView) viewS.findViewById(R.id.iv_zw);
        tv_yk = (MyTextView) viewS.findViewById(R.id.tv_yk);
        vp_layout = viewS.findViewById(R.id.vp_layout);
        page_RecyclerView = (RecyclerView) viewS.findViewById(R.id.page_RecyclerView);
        view_slip_front = viewS.findViewById(R.id.view_slip_front);
        iv_page = (ImageView) viewS.findViewById(R.id.iv_page);
        mr_recyclerView = (RecyclerView) viewS.findViewById(R.id.mr_recyclerView);
        page_fl_recvirepager = (RecyclerView) viewS.findViewById(R.id.page_fl_recvirepager);
        fl_tuijian_RecyclerView = (GdrecviewView) viewS.findViewById(R.id.fl_tuijian_RecyclerView);
        page_RefreshLayout = viewS.findViewById(R.id.page_RefreshLayout);
        page_ScrollView = (MyScrollView) viewS.findViewById(R.id.page_ScrollView);
        title_recview = (RecyclerView) viewS.findViewById(R.id.title_recview);
        LL_sy = viewS.findViewById(R.id.LL_sy);
        city_sy = (MyTextView) viewS.findViewById(R.id.city_sy);
        main_page_ss = viewS.findViewById(R.id.main_page_ss);
        sm_iv = (ImageView) viewS.findViewById(R.id.sm_iv);
        rl_midet = (RelativeLayout) viewS.findViewById(R.id.rl_midet);
        iv_midet1 = (ImageView) viewS.findViewById(R.id.iv_midet1);
        iv_midet2 = (ImageView) viewS.findViewById(R.id.iv_midet2);





        // Opens search with type "0" and request code 2.
        main_page_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type","0");
                startActivityForResult(intent, 2);
            }
        });

        // Opens city selection and then finishes the hosting activity, so this screen is closed
        // while a city is being picked.
        LL_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(v.getContext(), SelectCityActivity.class);
                startActivityForResult(intent,2);
                getActivity().finish();
            }
        });

        // Shows city1, which is the stored city or the fixed default.
        city_sy.setText(city1);

    }


    /**
     * Display density from the context's resources, for example 3.0 on a 480 dpi screen. The
     * indicator math uses it to turn 10 dp into pixels.
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. Example: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px with the same rounding. Example: 28 px at density 2.75 gives 10.18 +
     * 0.5, truncated to 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Full-size category cells from classlist, showing title and subtitle. The isFloa flag chooses
     * the selected colours and underline, and a tap loads that category's items.
     */
    private class Fl_Adapter extends RecyclerView.Adapter<Fl_Adapter.ViewHolder> {
        private OnRecyclerViewItemClickListener mListener;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cell width is fixed to a fifth of the RecyclerView's width at creation. Example:
            // a 1080 px list gives 216 px cells.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_fl, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            int width = parent.getWidth() / 5;
            viewHolder.itemView.getLayoutParams().width = parent.getWidth() / 5;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.fl_title.setText(GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).getTitle());
            holder.fl_ftitle.setText(GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).getFtitle());


            // Selected cells use red text with the underline view shown. Unselected cells use
            // black and grey text with the underline hidden.
            if (GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).isFloa()) {
                holder.fl_title.setTextColor(Color.parseColor("#CF392B"));
                holder.fl_ftitle.setTextColor(Color.parseColor("#DE7C7B"));
                holder.fl_view.setVisibility(View.VISIBLE);
            } else {
                holder.fl_title.setTextColor(Color.parseColor("#000000"));
                holder.fl_ftitle.setTextColor(Color.parseColor("#A2A2A2"));
                holder.fl_view.setVisibility(View.GONE);
            }

            // Hides the divider after the last category, so the strip ends without a trailing
            // line.
            if (position == GetCartItemPlistBeanList.get(0).getData().getClasslist().size() - 1) {
                holder.fl_view_hui.setVisibility(View.GONE);
            }

            // Makes the tapped category the only selected one, then starts a fresh first page for
            // it.
            holder.fl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < GetCartItemPlistBeanList.get(0).getData().getClasslist().size(); i++) {
                        GetCartItemPlistBeanList.get(0).getData().getClasslist().get(i).setFloa(false);
                    }
                    GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).setFloa(true);
                    // The id stored here is reused by every later load-more until another category
                    // is tapped.
                    id = GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).getId();
                    GetIndexItemBeanList = new ArrayList<>();
                    // Fresh lists and page 1 mean the grid shows only this category's items. The
                    // old adapter keeps the old list until GetIndexItem builds a new one on page
                    // 1.
                    FL_xlist = new ArrayList<>();
                    page = 1;
                    GetIndexItem(id);


                }
            });

        }


        /**
         * Both category adapters size themselves from the same classlist, so they always show the
         * same number of cells.
         */
        @Override
        public int getItemCount() {
            return GetCartItemPlistBeanList.get(0).getData().getClasslist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final MyTextView fl_title;
            private final MyTextView fl_ftitle;
            private final View fl_view;
            private final View fl_view_hui;
            private final LinearLayout fl_ll;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                fl_title = itemView.findViewById(R.id.fl_title);
                fl_ftitle = itemView.findViewById(R.id.fl_ftitle);
                fl_view = itemView.findViewById(R.id.fl_view);
                fl_view_hui = itemView.findViewById(R.id.fl_view_hui);
                fl_ll = itemView.findViewById(R.id.fl_ll);


            }
        }

    }

    /**
     * Compact category strip shown while the page is scrolled down. It reads and writes the same
     * isFloa flags as Fl_Adapter. A tap also scrolls the page so the strip's section is at the
     * top.
     */
    private class Fl_title_Adapter extends RecyclerView.Adapter<Fl_title_Adapter.ViewHolder> {
        private OnRecyclerViewItemClickListener mListener;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_title, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            int width = parent.getWidth() / 5;
            viewHolder.itemView.getLayoutParams().width = parent.getWidth() / 5;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull Fl_title_Adapter.ViewHolder holder, int position) {

            // Shows only the title here. The subtitle appears only in the full-size cells.
            holder.fl_title_bt.setText(GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).getTitle());


            if (GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).isFloa()) {
                holder.fl_title_bt.setTextColor(Color.parseColor("#CF392B"));
                holder.fl_title_view.setVisibility(View.VISIBLE);
            } else {
                holder.fl_title_bt.setTextColor(Color.parseColor("#000000"));
                holder.fl_title_view.setVisibility(View.GONE);
            }

            if (position == GetCartItemPlistBeanList.get(0).getData().getClasslist().size() - 1) {
                holder.fl_title_hui.setVisibility(View.GONE);
            }
            // Same selection and reload steps as Fl_Adapter's cells, plus a scroll of the page to
            // the category section.
            holder.fl_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < GetCartItemPlistBeanList.get(0).getData().getClasslist().size(); i++) {
                        GetCartItemPlistBeanList.get(0).getData().getClasslist().get(i).setFloa(false);
                    }
                    GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).setFloa(true);
                    id = GetCartItemPlistBeanList.get(0).getData().getClasslist().get(position).getId();
                    GetIndexItemBeanList = new ArrayList<>();
                    FL_xlist = new ArrayList<>();
                    // A delay of 0 runs the scroll after the current click handling returns, which
                    // is before the new items arrive.
                    handler = new Handler();
                    handler.postDelayed(runnable, 0);
                    page = 1;
                    GetIndexItem(id);


                }
            });

        }

        @Override
        public int getItemCount() {
            return GetCartItemPlistBeanList.get(0).getData().getClasslist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final MyTextView fl_title_bt;
            private final View fl_title_view;
            private final View fl_title_hui;
            private final LinearLayout fl_ll;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                fl_title_bt = itemView.findViewById(R.id.fl_title_bt);

                fl_title_view = itemView.findViewById(R.id.fl_title_view);
                fl_title_hui = itemView.findViewById(R.id.fl_title_hui);
                fl_ll = itemView.findViewById(R.id.fl_ll);


            }
        }

    }


    /**
     * Callback shape for item clicks. Both category adapters declare a field of this type.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Icon shortcuts from iconlist, each a fifth of the row's width. A tap follows the same type
     * routing as the banner.
     */
    private class page_Adapter extends RecyclerView.Adapter<page_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_page, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            int width = parent.getWidth() / 5;
            viewHolder.itemView.getLayoutParams().width = parent.getWidth() / 5;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Title and icon come from the same iconlist entry the click routing reads.
            holder.tv_page.setText(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getTitle());


            Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getIconsrc()))
                    .fit()
                    .into(holder.iv_page);

            holder.page_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id passed on is appurl.get(type), as in the other routers. Type 3 and
                    // values outside 0–9 do nothing.
                    if (GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 0) {
                        Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("Shop_id",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType())));
                        startActivity(intent);
                    } else if (GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 1) {
                        Intent intent = new Intent(viewS.getContext(), StoreDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dianpu",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType())));
                        startActivityForResult(intent, 6);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 2){
                        Intent intent = new Intent(viewS.getContext(), ProductListActiviyt.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("title","");
                        intent.putExtra("classid",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType())));
                        startActivityForResult(intent, 6);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 3){
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 4){
                        Intent intent = new Intent(viewS.getContext(), ZSWebViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("url",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getAppurl().get(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType())));
                        intent.putExtra("title",String.valueOf(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getToptitle()));
                        startActivityForResult(intent, 100);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 5){
                        Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 5){
                        Intent intent = new Intent(viewS.getContext(), DiscountTicketsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 6){
                        Intent intent = new Intent(viewS.getContext(), FoodColumnActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 7){
                        Intent intent = new Intent(viewS.getContext(), QualityLifeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 8){
                        Intent intent = new Intent(viewS.getContext(), CarWashActivity.class);
                        // The icon row's car-wash route passes a single space as classid, like the
                        // banner does.
                        intent.putExtra("classid"," ");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }else if(GetCartItemPlistBeanList.get(0).getData().getIconlist().get(position).getType() == 9){
                        Intent intent = new Intent(viewS.getContext(), GoodValueGoodsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 2);
                    }
                }
            });

        }

        /**
         * Reads iconlist each time. The adapter is attached only when that list is non-empty.
         */
        @Override
        public int getItemCount() {
            return GetCartItemPlistBeanList.get(0).getData().getIconlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iv_page;
            private final MyTextView tv_page;
            private final LinearLayout page_item;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_page = itemView.findViewById(R.id.iv_page);
                tv_page = itemView.findViewById(R.id.tv_page);
                page_item = itemView.findViewById(R.id.page_item);

            }
        }
    }

    /**
     * First horizontal product strip from newitemlist. Cells show an image, title, current price
     * and an optional struck-through old price. A tap opens product details by id.
     */
    private class Mr_Adapter extends RecyclerView.Adapter<Mr_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_rv_mr, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Sizes cells to the parent width divided by 3.9, so about four cells show with the
            // last partly visible. Example: 1080 px gives 276 px.
            int width = (int) (parent.getWidth() / 3.9);
            viewHolder.itemView.getLayoutParams().width = (int) (parent.getWidth() / 3.9);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.mr_tv_title.setText(GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getTitle());
            // Prices get a fixed currency prefix and are shown as given in the response.
            holder.mr_tv_jiage.setText("\u00a5" + GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getPrice());
            // A non-empty outprice is shown with strike-through. An empty one hides that view
            // entirely.
            if(!GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getOutprice().equals("")){
                holder.mr_tv_old_jiage.setText("\u00a5" + GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getOutprice());
                holder.mr_tv_old_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.mr_tv_old_jiage.setVisibility(View.GONE);
            }


            Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getShowimg()))
                    .fit()
                    .into(holder.iv_mr);

            holder.sx_item_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the activity through the view's context rather than the fragment,
                    // with the item id as Shop_id.
                    Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Shop_id", String.valueOf(GetCartItemPlistBeanList.get(0).getData().getNewitemlist().get(position).getId()));
                    viewS.getContext().startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return GetCartItemPlistBeanList.get(0).getData().getNewitemlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final YuanJiaoImageView2 iv_mr;
            private final MyTextView mr_tv_title;
            private final MyTextView mr_tv_jiage;
            private final MyTextView mr_tv_old_jiage;
            private final LinearLayout sx_item_page;


            public ViewHolder(@NonNull View itemView) {

                super(itemView);

                iv_mr = itemView.findViewById(R.id.iv_mr);
                mr_tv_title = itemView.findViewById(R.id.mr_tv_title);
                mr_tv_jiage = itemView.findViewById(R.id.mr_tv_jiage);
                mr_tv_old_jiage = itemView.findViewById(R.id.mr_tv_old_jiage);
                sx_item_page = itemView.findViewById(R.id.sx_item_page);
            }
        }
    }

    /**
     * Second product strip, from newitemlist1. It uses the same cell layout, sizing and click
     * behaviour as Mr_Adapter.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_rv_mr, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            int width = (int) (parent.getWidth() / 3.9);
            viewHolder.itemView.getLayoutParams().width = (int) (parent.getWidth() / 3.9);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.mr_tv_title.setText(GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getTitle());
            holder.mr_tv_jiage.setText("\u00a5" + GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getPrice());
            // Same old-price rule as Mr_Adapter, with the branches in the opposite order: empty
            // hides, non-empty strikes through.
            if(GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getOutprice().equals("")){
                holder.mr_tv_old_jiage.setVisibility(View.GONE);
            }else {
                holder.mr_tv_old_jiage.setText("\u00a5" + GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getOutprice());
                holder.mr_tv_old_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            Picasso.with(viewS.getContext()).load(String.valueOf(GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getShowimg()))
                    .fit()
                    .into(holder.iv_mr);

            holder.sx_item_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(viewS.getContext(), CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Shop_id", String.valueOf(GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().get(position).getId()));
                    viewS.getContext().startActivity(intent);

                }
            });
        }

        /**
         * Attached only when newitemlist1 has entries, since initview hides this strip otherwise.
         */
        @Override
        public int getItemCount() {
            return GetCartItemPlistBeanList.get(0).getData().getNewitemlist1().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final YuanJiaoImageView2 iv_mr;
            private final MyTextView mr_tv_title;
            private final MyTextView mr_tv_jiage;
            private final MyTextView mr_tv_old_jiage;
            private final LinearLayout sx_item_page;


            public ViewHolder(@NonNull View itemView) {

                super(itemView);

                iv_mr = itemView.findViewById(R.id.iv_mr);
                mr_tv_title = itemView.findViewById(R.id.mr_tv_title);
                mr_tv_jiage = itemView.findViewById(R.id.mr_tv_jiage);
                mr_tv_old_jiage = itemView.findViewById(R.id.mr_tv_old_jiage);
                sx_item_page = itemView.findViewById(R.id.sx_item_page);
            }
        }
    }


    /**
     * Request code shared by goScan and onActivityResult for the in-app capture screen.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra keys under which CaptureActivity returns the decoded text and the decoded image.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";


    /**
     * Request code for the camera and storage permission request. onRequestPermissionsResult
     * starts the scanner only for this code.
     */
    public static final int CAMERA_REQ_CODE = 111;
    public static final int DECODE = 1;
    /**
     * Request code passed to ScanUtil.startScan.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    // Random identifier created once per install and kept in the app's files directory
    public static class Installation {
        private static String sID = null;
        private static final String INSTALLATION = "INSTALLATION";

        /**
         * Synchronized, so concurrent first calls create and read the file only once. After the
         * first success, sID is returned from memory without touching the file.
         */
        public synchronized static String id(Context context) {
            if (sID == null) {
                // The file sits in the app's private files directory, so it stays the same for the
                // whole install.
                File installation = new File(context.getFilesDir(), INSTALLATION);
                try {
                    if (!installation.exists())
                        writeInstallationFile(installation);
                    sID = readInstallationFile(installation);
                } catch (Exception e) {
                    // Any I/O failure while creating or reading the file becomes an unchecked
                    // RuntimeException thrown to the caller, here GetIndexInfo.
                    throw new RuntimeException(e);
                }
                return sID;
            }
            return sID;
        }

        /**
         * Reads the whole file into a byte array sized to its length and decodes it with the
         * platform default charset.
         */
        private static String readInstallationFile(File installation) throws IOException {
            RandomAccessFile f = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();
            return new String(bytes);
        }

        /**
         * Writes a random UUID string, 36 characters with hyphens. Only the first call on a fresh
         * install reaches this.
         */
        private static void writeInstallationFile(File installation) throws IOException {
            FileOutputStream out = new FileOutputStream(installation);
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
        }
    }

    /**
     * type11 is set to 1 by the load-more listener.
     */
    private int type = 0;
    private int type11 = 0;


}
