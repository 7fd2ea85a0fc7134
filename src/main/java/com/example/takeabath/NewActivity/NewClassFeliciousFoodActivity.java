/*
 * Fetches pages of shops from ServerApi.getTathShopList, using the city and coordinates stored in
 * preferences, and renders them as cards; each card holds nested lists of labels and items.
 * GetTathShopList posts the current page, classid, jltype and pxtype. Its callback parses the
 * reply into GetTathShopListBeanList, which holds only the latest reply, and appends that reply's
 * shops to GetTathShopListZiBeanList, which every card adapter reads by position. Three tabs in
 * the page body (rl_fenlei1..3) and a sticky copy (rl_table_fl, rl_table_fj, rl_table_px inside
 * ll_fl_table) open one shared dropdown, rv_folder. Its adapter is rebuilt from classlist,
 * julilist or paixulist of the latest reply. Picking a dropdown row stores the chosen type, resets
 * paging and both lists, and requests again; pulling up to load more increments page and keeps the
 * shops already loaded.
 */
package com.example.takeabath.NewActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.example.takeabath.Bean.GetTathShopListBean;
import com.example.takeabath.Bean.GetTathShopListZiBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ActivityIntent;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.LocationHelper;
import com.example.takeabath.tool.MyNestedScrollView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.example.takeabath.tool.WxShare;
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

/**
 * onCreate binds views and sends the first request. Every later request comes from load-more or a
 * dropdown choice. Each parsed reply with code 1, 2 or 3 replaces the card adapter and runs
 * intView again. The dropdown and card rows read element 0 of GetTathShopListBeanList when bound,
 * so they expect a reply to have been parsed first.
 */
public class NewClassFeliciousFoodActivity extends AppCompatActivity {

    private RecyclerView page_RecyclerView, class_liebiao_RecyclerView, rv_folder;
    private Mr1_Adapter mr1_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    private LinearLayout rl_fl, fenlei_ss;
    private RelativeLayout rl_fenlei1, rl_fenlei2, rl_fenlei3;
    /**
     * Open flags for the three dropdowns: 0 means closed and 1 means open. A tab click flips its
     * own flag. A mask click, and each parsed reply with code 1, 2 or 3, reset all three to 0, so
     * the next tab click always opens.
     */
    private int type_fenlie,type_jvli,type_paixv;
    private RelativeLayout rl_table_fl, rl_table_fj, rl_table_px;
    private TextView tv_table_fl, tv_table_fj, tv_table_px,tv_xia_fl, tv_xia_fj,tv_xia_px;
    private ImageView iv_table_fl, iv_table_fj, iv_table_px,iv_xia_fl, iv_xia_fj,iv_xia_paixv;
    private LinearLayoutManager layoutManager2;
    private View view_zhezhao,masking,contentViewGroup;
    private LinearLayout ll_fl_table;
    private ImageView iv_back,iv_class,iv_share;
    private RelativeLayout rl_code3;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private MyNestedScrollView page_ScrollView;
    private SmartRefreshLayout page_RefreshLayout;
    /**
     * Holds only the latest parsed reply. Load-more and dropdown picks replace it with a fresh
     * empty list before requesting, so once parsing has run, index 0 is the bean of that reply and
     * no earlier page.
     */
    private ArrayList<GetTathShopListBean> GetTathShopListBeanList = new ArrayList<>();
    /**
     * Shops accumulated across pages. It is emptied only when a dropdown row is picked, so with
     * load-more page 2's shops land after page 1's. Its size also drives the "fewer than 5" layout
     * branches in every tab, mask and dropdown click handler.
     */
    private ArrayList<GetTathShopListZiBean> GetTathShopListZiBeanList = new ArrayList<>();
    /**
     * Sent as the classid parameter. It starts from the "classid" intent extra and is replaced by
     * the type of the chosen classlist row.
     */
    private String Type= "";
    /**
     * One-based page number sent as "p". Load-more increments it, and any dropdown pick resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Sent as jltype. It stays empty until a julilist row is picked, then holds that row's type as
     * a string.
     */
    private String jltype = "";
    /**
     * Sent as pxtype. It stays empty until a paixulist row is picked, then holds that row's type
     * as a string.
     */
    private String pxtype = "";
    /**
     * Read from the "disc_address" preferences as strings (empty when never stored) and posted as
     * lat and lng.
     */
    private String Latitude,Longitude;
    private String city;
    /**
     * Share thumbnail written by networkTask on a background thread and read by the share click.
     * It stays null until a non-empty icon has been fetched, and it keeps an earlier bitmap when a
     * later reply has an empty icon.
     */
    private Bitmap bm;

    /**
     * Views are bound before the first request because the callback writes to them. The loading
     * overlay shown in setView stays up until the callback hides it.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_felicious_food);
        ActivityCollector.addActivity(this);

        // A missing extra becomes an empty string, so the request is never given null for classid.
        Type = getIntent().getStringExtra("classid");
        if (Type==null){
            Type = "";
        }
        setView();

        // These same reads are repeated inside GetTathShopList before each request, so the values
        // set here only last until the first call.
        SharedPreferences sf = getSharedPreferences("disc_address", 0);
        Latitude = sf.getString("Latitude", "");
        Longitude = sf.getString("Longitude", "");
        city = sf.getString("city", "");

        // Lets content draw under a transparent status bar, then turns off fitsSystemWindows on
        // the root child so the layout does not add status-bar padding back on top.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

        // First request, with page 1 and empty jltype and pxtype.
        GetTathShopList();
    }

    /**
     * intView starts this on a new Thread after each parsed reply. It reads the share icon of the
     * latest reply and, when that string is not empty, stores the bitmap from WxShare.getBitmap in
     * bm for the share button.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作

            if (!GetTathShopListBeanList.get(0).getData().getShare().getIcon().equals("")){
                // This is the only place bm is assigned, so an empty icon leaves the previous
                // bitmap, or null, in place.
                bm = WxShare.getBitmap(String.valueOf(GetTathShopListBeanList.get(0).getData().getShare().getIcon()));//获取图片
            }

        }
    };

    /**
     * Sends one page request with the current page, filters and stored location, and handles the
     * reply asynchronously. Callers decide beforehand whether to keep or replace the two lists,
     * and that choice determines whether the reply extends or replaces the shops shown.
     */
    private void GetTathShopList() {

        // Re-read on every call, so a city or coordinates stored after onCreate reach the next
        // request.
        SharedPreferences sf = getSharedPreferences("disc_address", 0);
        Latitude = sf.getString("Latitude", "");
        Longitude = sf.getString("Longitude", "");
        city = sf.getString("city", "");

        // Two parameters are fixed: title is always empty and type is always "4". The rest come
        // from fields that the click handlers change before calling.
        OkHttpUtils
                .post()
                .url(ServerApi.getTathShopList)
                .addParams("city", city)
                .addParams("p", String.valueOf(page))
                .addParams("title", "")
                .addParams("classid", Type)
                .addParams("jltype", jltype)
                .addParams("pxtype", pxtype)
                .addParams("lng",Longitude)
                .addParams("lat",Latitude)
                .addParams("type","4")
                .build()
                .execute(new StringCallback() {
                    // A failed request only stops the load-more footer and hides the loading
                    // overlay. page is not stepped back, so a later load-more asks for the page
                    // after the failed one.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    // These hold the values from the last parsed reply. If the JSON has no "code"
                    // or "msg", the reply only ends the loading.
                    private String codes,message;

                    // Dispatches on the reply's code string. "0" shows msg as a toast. "1", "2"
                    // and "3" each parse the reply and rebuild the card list, differing in whether
                    // more pages may load, whether the tab labels are refreshed and whether
                    // rl_code3 is shown. For any other code, no branch runs after the footer is
                    // stopped.
                    @Override
                    public void onResponse(String response, int id) {

                        // The reply is parsed into two separate JSONObjects. getString throws
                        // JSONException when either key is missing, which leads to the catch block
                        // below.
                        try {
                            codes = new JSONObject(response).getString("code");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            // Same cleanup as onError, then a return, so no branch runs for a
                            // reply that lacks a code or msg.
                            e.printStackTrace();
                            page_RefreshLayout.finishLoadMore();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            return;
                        }

                        // Runs before the code check, so the load-more footer stops whichever
                        // branch follows.
                        page_RefreshLayout.finishLoadMore();

                        // Code "0" touches neither the lists nor the adapter, so the cards already
                        // shown stay in place.
                        if (codes.equals("0")) {
                            rl_code3.setVisibility(View.GONE);

                            Toast.makeText(NewClassFeliciousFoodActivity.this, message, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codes.equals("1")){
                            // Only the three open flags are reset here; the mask and dropdown
                            // views keep their visibility.
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);

                                // Gson is asked for a list, so the single reply string is wrapped
                                // first. ArrayList.toString of a one-element list ["{...}"] gives
                                // "[{...}]", a JSON array of one object, which parses to a
                                // one-element list whose bean is then copied into
                                // GetTathShopListBeanList.
                                List myTestBean = new ArrayList();
                                myTestBean.add(response);
                                ArrayList<GetTathShopListBean> getTathShopListBean = new Gson().fromJson(String.valueOf(myTestBean), new TypeToken<ArrayList<GetTathShopListBean>>() {
                                }.getType());
                                for (int i = 0; i < getTathShopListBean.size(); i++) {
                                    GetTathShopListBean getTathShopListBean1 = getTathShopListBean.get(i);
                                    GetTathShopListBeanList.add(new GetTathShopListBean(getTathShopListBean1.getCode(), getTathShopListBean1.getMsg(), getTathShopListBean1.getData()));
                                }


                            // Copies each shop of this reply, field by field, onto the end of
                            // GetTathShopListZiBeanList. On load-more the earlier pages stay ahead
                            // of them: with 10 shops already held and 10 new ones, the new rows
                            // take positions 10 to 19.
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist()

                                ));
                            }

                            // A single column whose vertical scrolling is switched off, so the
                            // list itself never scrolls and page_ScrollView moves it instead.
                            GridLayoutManager layoutManager = new GridLayoutManager(NewClassFeliciousFoodActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                            // A new adapter for each reply binds every row again from
                            // GetTathShopListZiBeanList, including rows from earlier pages.
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);


                                // Both branches set the same text. The net effect is that the name
                                // of the last classlist entry with checktype 1 labels both the
                                // body tab and its sticky copy. With no such entry, the labels
                                // keep their previous text.
                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() != 0) {
                                        tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                        tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));

                                    }else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() == 0) {
                                        tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                        tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    }
                                }

                                // Same rule for julilist, applied to tv_table_fj and tv_xia_fj.
                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() != 0) {
                                        tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                        tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    }else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() == 0) {
                                        tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                        tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    }
                                }
                                // Same rule for paixulist, applied to tv_table_px and tv_xia_px.
                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() != 0) {
                                        tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                        tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));

                                    }else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() ==0) {
                                        tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                        tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));

                                    }
                                }
                            // Code "1" is the only branch that allows more pages. Pull-to-refresh
                            // stays off in every branch.
                            page_RefreshLayout.setEnableLoadMore(true);
                            page_RefreshLayout.setEnableRefresh(false);

                            // Runs after the reply is stored, because intView reads element 0 for
                            // the share task and the header image.
                            intView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codes.equals("2")){
                            // Code "2" parses and shows the shops just as "1" does, but leaves the
                            // tab labels unchanged and disables load-more.
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);

                                List myTestBean = new ArrayList();
                                myTestBean.add(response);
                                ArrayList<GetTathShopListBean> getTathShopListBean = new Gson().fromJson(String.valueOf(myTestBean), new TypeToken<ArrayList<GetTathShopListBean>>() {
                                }.getType());
                                for (int i = 0; i < getTathShopListBean.size(); i++) {
                                    GetTathShopListBean getTathShopListBean1 = getTathShopListBean.get(i);
                                    GetTathShopListBeanList.add(new GetTathShopListBean(getTathShopListBean1.getCode(), getTathShopListBean1.getMsg(), getTathShopListBean1.getData()));
                                }


                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist()

                                ));
                            }

                            GridLayoutManager layoutManager = new GridLayoutManager(NewClassFeliciousFoodActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

                            intView();
                            page_RefreshLayout.setEnableLoadMore(false);
                            page_RefreshLayout.setEnableRefresh(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codes.equals("3")){
                            // Code "3" shows rl_code3 and, unlike "1" and "2", does not change
                            // class_liebiao_RecyclerView's visibility.
                            rl_code3.setVisibility(View.VISIBLE);
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                                List myTestBean = new ArrayList();
                                myTestBean.add(response);
                                ArrayList<GetTathShopListBean> getTathShopListBean = new Gson().fromJson(String.valueOf(myTestBean), new TypeToken<ArrayList<GetTathShopListBean>>() {
                                }.getType());
                                for (int i = 0; i < getTathShopListBean.size(); i++) {
                                    GetTathShopListBean getTathShopListBean1 = getTathShopListBean.get(i);
                                    GetTathShopListBeanList.add(new GetTathShopListBean(getTathShopListBean1.getCode(), getTathShopListBean1.getMsg(), getTathShopListBean1.getData()));
                                }

                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist()

                                ));
                            }

                            GridLayoutManager layoutManager = new GridLayoutManager(NewClassFeliciousFoodActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() != 0) {
                                        tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                        tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));

                                    }else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() == 0) {
                                        tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                        tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    }
                                }

                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() != 0) {
                                        tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                        tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    }else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() == 0) {
                                        tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                        tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    }
                                }
                                for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                    if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() != 0) {
                                        tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                        tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));

                                    }else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() ==0) {
                                        tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                        tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));

                                    }
                                }
                            // As with "2", no further pages can be requested after a code "3"
                            // reply until a dropdown pick sends a new request.
                            page_RefreshLayout.setEnableLoadMore(false);
                            page_RefreshLayout.setEnableRefresh(false);

                            intView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Called after each parsed reply. It starts networkTask on a new thread for the share bitmap,
     * then shows iv_class with the webimg image when webimgtype is 1 and hides it otherwise. The
     * click listener is attached again each time and reads element 0 only when clicked, so it
     * always follows the latest reply.
     */
    private void intView() {

        /**
         * 分享
         */
            new Thread(networkTask).start();


        // Any webimgtype other than 1, including 0, hides the image.
        if (GetTathShopListBeanList.get(0).getData().getWebimgtype() == 1){
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(this).
                    load(String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getImgsrc())).
                    fit().into(iv_class);
        }else {
            iv_class.setVisibility(View.GONE);
        }
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers taps made after a dropdown pick or load-more has replaced the list and
                // before the next reply has refilled it.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                // The webimg type is passed as a string and also used to look up the matching
                // entry of appurl, so the target chosen depends on that type value.
                ActivityIntent.Intent1(NewClassFeliciousFoodActivity.this, String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getType()), String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getAppurl().get(GetTathShopListBeanList.get(0).getData().getWebimg().getType())),"");
            }
        });
    }

    /**
     * Binds every view and installs all click, scroll, refresh and load-more listeners. It runs
     * once from onCreate before any data exists, so each handler reads the list fields at click
     * time rather than holding on to them.
     */
    private void setView() {
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        iv_class = findViewById(R.id.iv_class);
        page_RecyclerView = findViewById(R.id.page_RecyclerView);
        rl_fl = findViewById(R.id.rl_fl);
        rl_fenlei1 = findViewById(R.id.rl_fenlei1);
        class_liebiao_RecyclerView = findViewById(R.id.class_liebiao_RecyclerView);
        page_ScrollView = findViewById(R.id.page_ScrollView);
        ll_fl_table = findViewById(R.id.ll_fl_table);
        masking = findViewById(R.id.masking);
        rv_folder = findViewById(R.id.rv_folder);
        rl_table_fl = findViewById(R.id.rl_table_fl);
        rl_table_fj = findViewById(R.id.rl_table_fj);
        rl_table_px = findViewById(R.id.rl_table_px);
        tv_table_fl = findViewById(R.id.tv_table_fl);
        tv_table_fj = findViewById(R.id.tv_table_fj);
        tv_table_px = findViewById(R.id.tv_table_px);
        tv_xia_fl = findViewById(R.id.tv_xia_fl);
        tv_xia_fj = findViewById(R.id.tv_xia_fj);
        tv_xia_px = findViewById(R.id.tv_xia_px);
        rl_fenlei2 = findViewById(R.id.rl_fenlei2);
        rl_fenlei3 = findViewById(R.id.rl_fenlei3);
        view_zhezhao= findViewById(R.id.view_zhezhao);
        loading_rl = findViewById(R.id.loading_rl);
        // The overlay is shown here and hidden by the request callback on error, on a parse
        // failure or on a handled code.
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
        iv_table_fl = findViewById(R.id.iv_table_fl);
        iv_table_fj = findViewById(R.id.iv_table_fj);
        iv_table_px = findViewById(R.id.iv_table_px);
        iv_xia_fl = findViewById(R.id.iv_xia_fl);
        iv_xia_fj = findViewById(R.id.iv_xia_fj);
        iv_xia_paixv = findViewById(R.id.iv_xia_paixv);
        rl_code3 = findViewById(R.id.rl_code3);
        iv_back = findViewById(R.id.iv_back);
        // All three sticky-tab arrows start in the closed state.
        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);//设置中间的筛选
        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);

        fenlei_ss = findViewById(R.id.fenlei_ss);
        iv_share = findViewById(R.id.iv_share);
        // Shares the latest reply's url, title, detail and icon together with bm. If networkTask
        // has not stored a bitmap yet, the last argument is null.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored before the first reply, and while a new request is pending
                // after the list has been replaced.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                WxShare.ImageObject(NewClassFeliciousFoodActivity.this,GetTathShopListBeanList.get(0).getData().getShare().getUrl(),
                        GetTathShopListBeanList.get(0).getData().getShare().getTitle(),
                        GetTathShopListBeanList.get(0).getData().getShare().getDetail(),
                        GetTathShopListBeanList.get(0).getData().getShare().getIcon(),bm);
            }
        });
        // Opens NewSerachAactivity with type "2" and the current classid value, started for a
        // result with request code 2. CLEAR_TOP together with SINGLE_TOP reuses an existing
        // instance on the back stack instead of stacking another.
        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewClassFeliciousFoodActivity.this, NewSerachAactivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2");
                intent.putExtra("class", Type);
                startActivityForResult(intent,2);

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sticky tab for the paixulist dropdown. It adjusts the layout, loads paixulist rows into
        // rv_folder, then toggles the open state.
        rl_table_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                // With fewer than 5 shops, the sticky copy ll_fl_table is hidden and the refresh
                // layout is scrolled back to 0. With 5 or more, the refresh layout's current pixel
                // height is written into its layout params: a layout measuring 1600 px gets height
                // 1600 instead of its XML size, and keeps that size from then on.
                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                    layoutParams.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(layoutParams);
                }

                // The dropdown adapter is swapped before the toggle, so even a closing click
                // rebinds rv_folder with paixulist rows.
                showRiskAreaPopupWindow3();
                // Opening highlights this tab's text and arrow and shows the mask and dropdown; a
                // second click closes them. The other tabs' arrows are reset below, but their text
                // colour and open flags are left as they were.
                if (type_paixv == 0) {
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_shang);
                    tv_table_px.setTextColor(Color.parseColor("#ED290F"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv = 1;
                } else {
                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                }
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        // Sticky tab for the julilist dropdown, gated on the coarse-location permission from API
        // 23 up.
        rl_table_fj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                if (Build.VERSION.SDK_INT >= 23) {
                    //判断有没有定位权限
                    int i = ContextCompat.checkSelfPermission(NewClassFeliciousFoodActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    // Without coarse-location permission, the click only starts the location
                    // client. The dropdown stays closed and no flag changes.
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                        // The listener ignores the result. This screen takes coordinates only from
                        // preferences when it builds a request.
                        locationHelper.setListener(new LocationHelper.ResultListener() {
                            @Override
                            public void onResult(BDLocation bdLocationsss) {

                            }
                        });

                        locationHelper.startClient(NewClassFeliciousFoodActivity.this);

                    }else{

                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                        locationHelper.setListener(new LocationHelper.ResultListener() {
                            @Override
                            public void onResult(BDLocation bdLocationsss) {

                            }
                        });
                        // 初始化LocationHelper, 传入上下文context
                        locationHelper.startClient(NewClassFeliciousFoodActivity.this);


                        // Same layout rule as the other tabs: with fewer than 5 shops, hide the
                        // sticky copy and scroll to 0; otherwise fix the refresh layout's height
                        // at its current size.
                        if (GetTathShopListZiBeanList.size() < 5) {
                            ll_fl_table.setVisibility(View.GONE);
                            page_RefreshLayout.scrollTo(0, 0);
                        } else {
                            ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                            layoutParams.height = page_RefreshLayout.getHeight();
                            page_RefreshLayout.setLayoutParams(layoutParams);
                        }

                        showRiskAreaPopupWindow2();
                        if (type_jvli == 0) {
                            tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                            masking.setVisibility(View.VISIBLE);
                            rv_folder.setVisibility(View.VISIBLE);
                            type_jvli = 1;
                        } else {
                            tv_table_fj.setTextColor(Color.parseColor("#151515"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                            masking.setVisibility(View.GONE);
                            rv_folder.setVisibility(View.GONE);
                            type_jvli = 0;
                        }
                        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);

                    }
                } else {
                    // Below API 23 no runtime permission check is made, so the location client
                    // starts and the dropdown opens directly.
                    LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                    locationHelper.setListener(new LocationHelper.ResultListener() {
                        @Override
                        public void onResult(BDLocation bdLocationsss) {

                        }
                    });
                    // 初始化LocationHelper, 传入上下文context
                    locationHelper.startClient(NewClassFeliciousFoodActivity.this);


                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0, 0);
                    } else {
                        ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                        layoutParams.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(layoutParams);
                    }

                    showRiskAreaPopupWindow2();
                    if (type_jvli == 0) {
                        tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                        masking.setVisibility(View.VISIBLE);
                        rv_folder.setVisibility(View.VISIBLE);
                        type_jvli = 1;
                    } else {
                        tv_table_fj.setTextColor(Color.parseColor("#151515"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                        masking.setVisibility(View.GONE);
                        rv_folder.setVisibility(View.GONE);
                        type_jvli = 0;
                    }
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                }
            }
        });
        // Sticky tab for the classlist dropdown. It follows the same sequence as the other two
        // tabs, using classlist rows.
        rl_table_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                    layoutParams.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(layoutParams);
                }

                showRiskAreaPopupWindow1();
                if (type_fenlie == 0) {
                    tv_table_fl.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_shang);

                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie = 1;
                } else {
                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                }
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        // Body tab for classlist. It first shows ll_fl_table and scrolls the page just past rl_fl,
        // then opens the same dropdown as rl_table_fl.
        rl_fenlei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                // trueTop is rl_fl's measured height minus 20 px, so 480 becomes 460. With fewer
                // than 5 shops the refresh layout is scrolled to that offset; otherwise
                // page_ScrollView is.
                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int top = rl_fl.getMeasuredHeight();
                    int trueTop = top - 20;
                    page_RefreshLayout.scrollTo(0, trueTop);
                } else {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int top = rl_fl.getMeasuredHeight();
                    int trueTop = top - 20;
                    page_ScrollView.scrollTo(0, trueTop);
                }


                showRiskAreaPopupWindow1();
                if (type_fenlie == 0) {
                    tv_table_fl.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_shang);

                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie = 1;
                } else {
                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                }
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        // Body tab for julilist, with the same permission gate as rl_table_fj and the same scroll
        // step as rl_fenlei1.
        rl_fenlei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                if (Build.VERSION.SDK_INT >= 23) {
                    //判断有没有定位权限
                    int i = ContextCompat.checkSelfPermission(NewClassFeliciousFoodActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                        locationHelper.setListener(new LocationHelper.ResultListener() {
                            @Override
                            public void onResult(BDLocation bdLocationsss) {

                            }
                        });

                        locationHelper.startClient(NewClassFeliciousFoodActivity.this);

                    }else{

                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                        locationHelper.setListener(new LocationHelper.ResultListener() {
                            @Override
                            public void onResult(BDLocation bdLocationsss) {

                            }
                        });
                        // 初始化LocationHelper, 传入上下文context
                        locationHelper.startClient(NewClassFeliciousFoodActivity.this);

                        // Reached only with permission granted (or below API 23), so without
                        // permission the page is not scrolled either.
                        if (GetTathShopListZiBeanList.size() < 5) {
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int top = rl_fl.getMeasuredHeight();
                            int trueTop = top - 20;
                            page_RefreshLayout.scrollTo(0, trueTop);
                        } else {
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int top = rl_fl.getMeasuredHeight();
                            int trueTop = top - 20;
                            page_ScrollView.scrollTo(0, trueTop);
                        }

                        showRiskAreaPopupWindow2();
                        if (type_jvli == 0) {
                            tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);

                            masking.setVisibility(View.VISIBLE);
                            rv_folder.setVisibility(View.VISIBLE);
                            type_jvli = 1;
                        } else {
                            tv_table_fj.setTextColor(Color.parseColor("#151515"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);

                            masking.setVisibility(View.GONE);
                            rv_folder.setVisibility(View.GONE);
                            type_jvli = 0;
                        }
                        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);

                    }
                } else {
                    LocationHelper locationHelper = LocationHelper.getInstance(NewClassFeliciousFoodActivity.this);
                    locationHelper.setListener(new LocationHelper.ResultListener() {
                        @Override
                        public void onResult(BDLocation bdLocationsss) {

                        }
                    });
                    // 初始化LocationHelper, 传入上下文context
                    locationHelper.startClient(NewClassFeliciousFoodActivity.this);

                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int top = rl_fl.getMeasuredHeight();
                        int trueTop = top - 20;
                        page_RefreshLayout.scrollTo(0, trueTop);
                    } else {
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int top = rl_fl.getMeasuredHeight();
                        int trueTop = top - 20;
                        page_ScrollView.scrollTo(0, trueTop);
                    }

                    showRiskAreaPopupWindow2();
                    if (type_jvli == 0) {
                        tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);

                        masking.setVisibility(View.VISIBLE);
                        rv_folder.setVisibility(View.VISIBLE);
                        type_jvli = 1;
                    } else {
                        tv_table_fj.setTextColor(Color.parseColor("#151515"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);

                        masking.setVisibility(View.GONE);
                        rv_folder.setVisibility(View.GONE);
                        type_jvli = 0;
                    }
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                }
            }
        });
        // Body tab for paixulist. It scrolls like rl_fenlei1 and has no permission check.
        rl_fenlei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int top = rl_fl.getMeasuredHeight();
                    int trueTop = top - 20;
                    page_RefreshLayout.scrollTo(0, trueTop);
                } else {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int top = rl_fl.getMeasuredHeight();
                    int trueTop = top - 20;
                    page_ScrollView.scrollTo(0, trueTop);
                }

                showRiskAreaPopupWindow3();
                if (type_paixv == 0) {
                    tv_table_px.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_shang);

                    rv_folder.setVisibility(View.VISIBLE);
                    masking.setVisibility(View.VISIBLE);
                    type_paixv = 1;
                } else {
                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                }
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        // Tapping the mask closes whichever dropdown is open. All arrows and tab texts return to
        // the closed look, and all three flags reset.
        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                // Uses the same under-5 layout rule as the tabs, so closing a dropdown by mask tap
                // and opening one leave the layout in matching states.
                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                    layoutParams.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(layoutParams);
                }


                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                tv_table_fl.setTextColor(Color.parseColor("#151515"));
                tv_table_fj.setTextColor(Color.parseColor("#151515"));
                tv_table_px.setTextColor(Color.parseColor("#151515"));

                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);

                type_fenlie = 0;
                type_jvli = 0;
                type_paixv = 0;
            }
        });
        // Shows the sticky tab copy once the scroll passes rl_fl, comparing both values in dp
        // after rounding. With density 3 and rl_fl 600 px tall, top2 is 200. A scrollY of 570 px
        // gives 190, which is not above 190, so the copy stays hidden; 573 px gives 191 and shows
        // it.
        page_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int top = rl_fl.getMeasuredHeight();

                int top1 = px2dp(NewClassFeliciousFoodActivity.this, scrollY);
                int top2 = px2dp(NewClassFeliciousFoodActivity.this, top);
                if (top1 > top2 - 10) {

                    ll_fl_table.setVisibility(View.VISIBLE);

                } else {
                    ll_fl_table.setVisibility(View.GONE);

                }

            }
        });
        // Cards get 30 px of spacing on the left, right and bottom, and the first card gets it on
        // top as well.
        class_liebiao_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));

        // The header is set although refresh is disabled just below and again by every reply
        // branch.
        page_RefreshLayout.setRefreshHeader(new MaterialHeader(this));//设置头部为MaterialHeader

        page_RefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        page_RefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        page_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only closes the header after 3000 ms; no request is sent.
                page_RefreshLayout.finishRefresh(3000);
            }
        });

        // Load-more listener; the reply's code decides whether it stays enabled afterwards.
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page. The reply list is replaced so that index 0 will be the new page's
                // bean, while the shop list is kept so the new shops are appended after the old
                // ones.
                page++;
                GetTathShopListBeanList = new ArrayList<>();
                GetTathShopList();
            }


        });
    }

    /**
     * Replaced by each parsed reply with code 1, 2 or 3.
     */
    private MrpageList_Adapter mrliebiao_adapter;

    /**
     * From API 21, the window draws the bar background itself in a transparent colour, and the
     * layout flags let content extend beneath the bar. On API 19 and 20, the translucent-status
     * flag gives a similar effect. Older versions are left unchanged.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0

            Window window = getWindow();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The translucent flag has to be cleared, because setStatusBarColor only takes effect
            // when that flag is off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            //After LOLLIPOP not translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //Then call setStatusBarColor.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置根布局参数
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {//适应系统的Window
        // The first child of android.R.id.content is looked up once and cached in
        // contentViewGroup. setContentView must have run first, otherwise getChildAt(0) returns
        // null.
        if (contentViewGroup == null) {
            ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
            contentViewGroup = contentLayout.getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);

    }



    /**
     * Card adapter over GetTathShopListZiBeanList. Each card binds two nested lists, labels
     * horizontally and items vertically, each through a new adapter that holds the card's
     * position.
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {
        /**
         * These fields keep only the adapter and layout manager of the card bound most recently;
         * each row's RecyclerView keeps its own references.
         */
        private lable_Adapter lable_adapter;
        private shop_Adapter shop_adapter;
        private SyLinearLayoutManager layoutManager_lable;
        private SyLinearLayoutManager layoutManager_lable2;



        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manicure, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A card with no labels hides its label row. Otherwise a new horizontal manager and a
            // new lable_Adapter are set on every bind.
            if (GetTathShopListZiBeanList.get(position).getLabel().size()==0){
                holder.RecyclerView_lable_new.setVisibility(View.GONE);
            }else {
                holder.RecyclerView_lable_new.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewClassFeliciousFoodActivity.this);
                layoutManager_lable.setOrientation(RecyclerView.HORIZONTAL);
                holder.RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
                lable_adapter = new lable_Adapter(position);
                holder.RecyclerView_lable_new.setAdapter(lable_adapter);
            }

            // Scores map to eleven drawables by exact text. "0.0" gives new_start_0 and each 0.5
            // step adds one, up to "5.0", which gives new_start_10. Any other text, such as "4" or
            // "3.7", matches no branch and leaves whatever background the recycled holder already
            // had.
            if (GetTathShopListZiBeanList.get(position).getScore().equals("0.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_0);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("0.5")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_1);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("1.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_2);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("1.5")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_3);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("2.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_4);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("2.5")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_5);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("3.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_6);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("3.5")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_7);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("4.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_8);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("4.5")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_9);
            } else if (GetTathShopListZiBeanList.get(position).getScore().equals("5.0")) {
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_10);
            }

            // The item list gets a new vertical SyLinearLayoutManager and a new shop_Adapter on
            // every bind.
            layoutManager_lable2 = new SyLinearLayoutManager(NewClassFeliciousFoodActivity.this);
            layoutManager_lable2.setOrientation(RecyclerView.VERTICAL);
            holder.RecyclerView_shop_new.setLayoutManager(layoutManager_lable2);
            shop_adapter = new shop_Adapter(position);
            holder.RecyclerView_shop_new.setAdapter(shop_adapter);

            // The title uses allshopname rather than shopname.
            holder.tuijian_title.setText(String.valueOf(GetTathShopListZiBeanList.get(position).getAllshopname()));
            holder.tuijian_score.setText(GetTathShopListZiBeanList.get(position).getScore() + "");
            holder.tuijian_num.setText("总销量" + GetTathShopListZiBeanList.get(position).getSalecount());
            holder.tuijian_jvli.setText(GetTathShopListZiBeanList.get(position).getJuli()+"");
            // The price is wrapped in fixed text, so a price of 39 shows as ¥39元起.
            holder.tuijian_price.setText("¥" + GetTathShopListZiBeanList.get(position).getPrice() + "元起");
            // fit() resizes the logo to iv_shop's measured bounds, so it waits until the view has
            // been laid out.
            Picasso.with(NewClassFeliciousFoodActivity.this)
                    .load(String.valueOf(GetTathShopListZiBeanList.get(position).getLogo()))
                    .fit()
                    .into(holder.iv_shop);
            // The click uses the position captured at bind time. It opens StoreDetailsNewActivity
            // with the shopid as the "dianpu" extra, using request code 6.
            holder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(NewClassFeliciousFoodActivity.this, StoreDetailsNewActivity.class);
                    intent.putExtra("dianpu", String.valueOf(GetTathShopListZiBeanList.get(position).getShopid()));
                    startActivityForResult(intent, 6);

                }
            });

        }

        /**
         * One row for every accumulated shop, across all pages loaded so far.
         */
        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.size();
        }

        /**
         * Caches each card's view lookups so a bind does not search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_shop;
            private final TextView tuijian_title;
            private final ImageView iv_xing_score;
            private final TextView tuijian_jvli;
            private final TextView tuijian_score;
            private final TextView tuijian_price;
            private final TextView tuijian_num;
            private final RecyclerView RecyclerView_shop_new;
            private final RecyclerView RecyclerView_lable_new;
            private final LinearLayout ll_shop_item;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_shop = itemView.findViewById(R.id.iv_shop);
                tuijian_title = itemView.findViewById(R.id.tuijian_title);
                iv_xing_score = itemView.findViewById(R.id.iv_xing_score);
                tuijian_jvli = itemView.findViewById(R.id.tuijian_jvli);
                tuijian_score = itemView.findViewById(R.id.tuijian_score);
                tuijian_price = itemView.findViewById(R.id.tuijian_price);
                tuijian_num = itemView.findViewById(R.id.tuijian_num);
                RecyclerView_lable_new = itemView.findViewById(R.id.RecyclerView_lable_new);
                RecyclerView_shop_new = itemView.findViewById(R.id.RecyclerView_shop_new);
                ll_shop_item = itemView.findViewById(R.id.ll_shop_item);
            }
        }


    }

    /**
     * Item list of one card. pos is the card's index in GetTathShopListZiBeanList, fixed when the
     * adapter is built, and each row position indexes that card's itemlist.
     */
    private class shop_Adapter extends RecyclerView.Adapter<shop_Adapter.ViewHolder> {
        private int pos;

        public shop_Adapter(int pos) {
            this.pos = pos;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_shop, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        /**
         * Sets the title and word text, tints a private copy of the background shape with
         * wordcolor, and hides the divider on the last item.
         */
        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_title.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getAlltitle()));
            holder.tv_color.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWord()));
            // mutate() gives this drawable its own state, so tinting one row does not recolour
            // every other user of shape_hope_hui_bg. The cast requires that resource to be a shape
            // drawable.
            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(NewClassFeliciousFoodActivity.this, R.drawable.shape_hope_hui_bg).mutate();
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // an empty wordcolor.
            myGrad.setColor(Color.parseColor(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWordcolor()));
            holder.rl_bg.setBackground(myGrad);

            // With 3 items, positions 0 and 1 show shop_view and position 2 hides it.
            if (position == GetTathShopListZiBeanList.get(pos).getItemlist().size()-1){
                holder.shop_view.setVisibility(View.GONE);
            }else {
                holder.shop_view.setVisibility(View.VISIBLE);
            }
            holder.ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        /**
         * Sized from the card's itemlist, looked up through the shop list field at the time it is
         * called.
         */
        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.get(pos).getItemlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_color;
            private final TextView tv_title;
            private final RelativeLayout rl_bg;
            private final LinearLayout ll_shop;
            private final View shop_view;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_color = itemView.findViewById(R.id.tv_color);
                tv_title = itemView.findViewById(R.id.tv_title);
                rl_bg = itemView.findViewById(R.id.rl_bg);
                ll_shop = itemView.findViewById(R.id.ll_shop);
                shop_view = itemView.findViewById(R.id.shop_view);
            }
        }
    }

    /**
     * Label chips of one card; pos is fixed when the adapter is built and indexes
     * GetTathShopListZiBeanList.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        private int pos;

        public lable_Adapter(int pos) {
            this.pos = pos;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_lable, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bt_lable.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getLabel().get(position)));
            // The first chip uses shape_jianbian_lable with white text; every later chip uses
            // shape_lable2 with "#ED290F" text.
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
            return GetTathShopListZiBeanList.get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView bt_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_lable = itemView.findViewById(R.id.bt_lable);
            }
        }
    }

    /**
     * Adds mSpace pixels to the left, right and bottom of every item. The space is fixed in the
     * constructor and does not change.
     */
    @SuppressLint("Override")
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }


    /**
     * Gives rv_folder a new vertically scrollable manager and a Mr3_Adapter, replacing whichever
     * dropdown list it held before.
     */
    private void showRiskAreaPopupWindow3() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(NewClassFeliciousFoodActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr3_adapter = new Mr3_Adapter();
        rv_folder.setAdapter(mr3_adapter);
    }
    /**
     * Same as showRiskAreaPopupWindow3, but with Mr2_Adapter over julilist.
     */
    private void showRiskAreaPopupWindow2() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(NewClassFeliciousFoodActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr2_adapter = new Mr2_Adapter();
        rv_folder.setAdapter(mr2_adapter);
    }

    /**
     * Same as showRiskAreaPopupWindow3, but with Mr1_Adapter over classlist.
     */
    private void showRiskAreaPopupWindow1() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(NewClassFeliciousFoodActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr1_adapter = new Mr1_Adapter();
        rv_folder.setAdapter(mr1_adapter);
    }

    /**
     * Dropdown rows for paixulist of the latest reply. Rows with checktype 1 are highlighted, and
     * tapping a row stores its type as pxtype and requests page 1 afresh.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {
        @Override
        public Mr3_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            Mr3_Adapter.ViewHolder holder = new Mr3_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Mr3_Adapter.ViewHolder holder, int position) {
            // Reads element 0 directly, so it relies on getItemCount having returned a non-zero
            // count from the same list.
            if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getName()));

            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {

                    // Paging restarts because the request now carries a different pxtype.
                    page = 1;
                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0, 0);
                    } else {
                        ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                        layoutParams.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(layoutParams);
                    }

                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                    }

                    // pxtype is read before the lists are replaced below; once they are replaced,
                    // element 0 no longer exists.
                    pxtype = String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    // Both lists are emptied, so the reply's shops start at position 0 instead of
                    // being appended.
                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();

                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);

                    // The loading overlay is shown first; the callback hides it.
                    GetTathShopList();

                    // The dropdown closes straight after the request is sent, without waiting for
                    // the reply.
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie = 0;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The dropdown sizes itself from the newest page's list, and shows no options while
            // none is loaded.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getPaixulist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }

    /**
     * Dropdown rows for julilist. It behaves like Mr3_Adapter but stores the picked type as
     * jltype.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {
        @Override
        public Mr2_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            Mr2_Adapter.ViewHolder holder = new Mr2_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Mr2_Adapter.ViewHolder holder, int position) {
            if (GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getName()));

            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {

                    page = 1;
                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0, 0);
                    } else {


                        ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                        layoutParams.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(layoutParams);
                    }

                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                    }

                    tv_table_fj.setTextColor(Color.parseColor("#151515"));
                    // Read before the lists are replaced on the next line, for the same reason as
                    // in Mr3_Adapter.
                    jltype = String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getType());
                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();

                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);

                    GetTathShopList();

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie = 0;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same empty-list rule as Mr3_Adapter, applied to julilist.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getJulilist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }

    /**
     * Dropdown rows for classlist. It behaves like Mr3_Adapter but stores the picked type in Type,
     * which is sent as classid.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getName()));

            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    page = 1;

                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0, 0);
                    } else {
                        ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                        layoutParams.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(layoutParams);
                    }

                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    // Read before the lists are replaced further down, while element 0 still holds
                    // the reply.
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getType());

                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                    }

                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();

                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);

                    GetTathShopList();

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie = 0;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same empty-list rule as Mr3_Adapter, applied to classlist.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getClasslist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }

    /**
     * Converts dp to px, rounded to the nearest whole pixel: 16 dp at density 2.75 is 44.0, plus
     * 0.5 gives 44.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Converts px to dp, rounded to the nearest whole dp: 100 px at density 3 is 33.33, plus 0.5
     * truncates to 33. The scroll listener applies it to both scrollY and rl_fl's height.
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
