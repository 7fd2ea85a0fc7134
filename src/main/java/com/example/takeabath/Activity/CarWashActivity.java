/*
 * Lists shops for service type "5", filtered by three dropdowns: category, distance and sort
 * order. onCreate reads the stored location and search keyword from SharedPreferences, binds the
 * views and wires the listeners, then getSelectList fetches the filter options. A successful
 * options response selects the first entry of each list, copies its type into classid, jltype and
 * pxtype, and calls getShopList. getShopList posts the current page and filters, appends the
 * parsed shops to getCarShopListBeanList and rebuilds the shop adapter. Choosing a filter, pulling
 * to refresh or coming back with a search keyword resets page to 1 and starts a fresh list.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.getSelectListBean;
import com.example.takeabath.Bean.getShopList2Bean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView2;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车
 */
public class CarWashActivity extends AppCompatActivity {

    /**
     * Open flags for the three dropdowns, each 0 (closed) or 1 (open). A tab click toggles only
     * its own flag. Choosing an option in that list clears it, and a masking tap clears all three.
     */
    private int type_fenlie,type_jvli,type_paixv;//选择类型
    private MyTextView xc_tv_fenlie,xc_tv_fujin,xc_tv_paixv;//分别 附近 智能
    private ImageView iv_back,xc_iv_fujin,xc_iv_paixv,xc_iv_fenlie;
    /**
     * Read from the "disc_address" preferences with "" as the default, and sent unchanged as the
     * lat, lng and city parameters of every shop request.
     */
    private String Latitude,Longitude,city;
    /**
     * Shops gathered across pages. It is replaced by a new list whenever page goes back to 1.
     * Mr4_Adapter reads this field on every call, so after the swap the next bind shows the new
     * list.
     */
    private ArrayList<getShopList2Bean> getCarShopListBeanList =  new ArrayList<getShopList2Bean>();
    /**
     * Filled from one parsed response, so only index 0 is ever read. Every filter adapter assumes
     * it is non-empty; the tabs and the masking click do nothing until it is filled.
     */
    private ArrayList<getSelectListBean> getSelectListBeanList =  new ArrayList<getSelectListBean>();
    /**
     * classid is the category value sent to getShopList and stays "" until getSelectList or
     * Mr1_Adapter sets it. classidfn is the intent extra "classid", which is sent only to
     * getSelectList.
     */
    private String classid = "",classidfn;
    /**
     * One-based page number. Refresh and filter choices reset it to 1, load more raises it before
     * the request, and a failed request lowers it again when it is above 1.
     */
    private int page = 1;
    /**
     * Distance and sort values sent to getShopList; both are "" until the options response
     * arrives.
     */
    private String jltype = "",pxtype ="";
    /**
     * rv_folder is the single dropdown list shared by all three tabs. Whichever show method ran
     * last decides which options it displays.
     */
    private RecyclerView xc_RecyclerView,rv_folder;
    private SmartRefreshLayout xc_smart_ly;
    /**
     * The dropdown adapters are created anew each time a tab is tapped; the shop adapter is
     * created anew after each shop response.
     */
    private Mr1_Adapter mr_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    private Mr4_Adapter mr_adapter4;
    /**
     * Hint view, made visible only when the shop request answers with code "3".
     */
    private RelativeLayout rl_tishi1;
    /**
     * avi and loading_rl together form the loading overlay and are always shown and hidden as a
     * pair.
     */
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    /**
     * Overlay shown while a dropdown is open; tapping it closes the dropdown.
     */
    private View masking;
    /**
     * Search keyword sent as the title parameter; it is "" when none is stored.
     */
    private String title = "";
    private TextView et_ss;
    private RelativeLayout rl_xc_sousuo,rl_xc_fenlie,rl_xc_fujin,rl_xc_zhineng;
    /**
     * Cached first child of the android.R.id.content frame, found on the first setFitSystemWindow
     * call.
     */
    private View contentViewGroup;//透明状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash);
        classidfn = getIntent().getStringExtra("classid");
        // Both window calls come after setContentView because setFitSystemWindow looks up the
        // first child of the content frame, which exists only once the layout is set.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        SharedPreferences dddd = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = dddd.getString("Latitude", "");
        Longitude = dddd.getString("Longitude", "");
        city = dddd.getString("city", "");
        SharedPreferences sousuo = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        title = sousuo.getString("title", "");
        // getString already falls back to "" when the key is absent, so title ends up "" in either
        // branch.
        if (title == null || title.equals("")){
            title = "";
        }
        // The order matters: setView binds the views, initview then attaches listeners to them,
        // and getSelectList goes last because its callback writes to the tab text views and starts
        // the shop request.
        setView();
        initview();
        getSelectList();
    }
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sousuo = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        title = sousuo.getString("title", "");
        if (title == null || title.equals("")){
            title = "";
        }else {
            page = 1;
            // A new list is used rather than clearing the old one, so the next response starts
            // from an empty list.
            getCarShopListBeanList = new ArrayList<getShopList2Bean>();
            getShopList();
            // The search box shows the keyword that was just applied.
            et_ss.setText(title);
        }
    }

    private void setView() {
        rl_xc_sousuo = (RelativeLayout) findViewById(R.id.rl_xc_sousuo);
        rl_xc_fenlie = (RelativeLayout) findViewById(R.id.rl_xc_fenlie);
        xc_tv_fenlie =  (MyTextView) findViewById(R.id.rl_xc_tv_fenlie);
        xc_iv_fenlie = (ImageView) findViewById(R.id.rl_xc_iv_fenlie);
        rl_xc_fujin = (RelativeLayout) findViewById(R.id.rl_xc_fujin);
        xc_tv_fujin = (MyTextView)findViewById(R.id.rl_xc_tv_fujin);
        xc_iv_fujin = (ImageView)findViewById(R.id.rl_xc_iv_fujin);
        rl_xc_zhineng = (RelativeLayout) findViewById(R.id.rl_xc_zhineng);
        xc_tv_paixv =  (MyTextView)findViewById(R.id.rl_xc_tv_paixv);
        xc_iv_paixv = (ImageView)findViewById(R.id.rl_xc_iv_paixv);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        et_ss = (TextView)findViewById(R.id.et_ss);
        xc_smart_ly = findViewById(R.id.xc_smart_ly);
        xc_RecyclerView = findViewById(R.id.xc_RecyclerView);
        rl_tishi1 = findViewById(R.id.rl_tishi1);
        loading_rl = findViewById(R.id.loading_rl);
        masking = findViewById(R.id.masking);
        rv_folder = (RecyclerView)findViewById(R.id.rv_folder);
        avi = (AVLoadingIndicatorView)findViewById(R.id.avi);
        // The loading overlay is visible from the start and is hidden by a shop list response or
        // a failed request.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        // With a space of 30, each shop row gets 30 px on its left, right and bottom, and only the
        // first row also gets 30 px on top. The gap between rows is therefore 30 px, not 60.
        xc_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));
    }

    private void initview() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_xc_fenlie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectListBeanList.isEmpty()) return;
                // The category adapter is installed before the toggle, so rv_folder switches to
                // the category options whether this tap opens or closes the panel.
                showRiskAreaPopupWindow();
                // When the flag is 0, the tap opens the panel: the arrow shows xiala1_bai, the
                // masking and the list appear, and the flag becomes 1. When the flag is 1, the tap
                // closes the panel and resets the flag to 0. Both branches set all three labels to
                // white.
                if (type_fenlie == 0){
                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie = 1;
                }else if (type_fenlie == 1){
                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                }
                // Only the other two tabs' arrow icons are reset; their flags are left as they
                // are. For example, after opening category and then tapping distance, type_fenlie
                // is still 1, so the next category tap takes the closing branch.
                xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
            }
        });
        rl_xc_fujin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                if (getSelectListBeanList.isEmpty()) return;
                // Installs the distance options into the shared rv_folder before toggling
                // type_jvli in the same way as the category tab.
                showListPopupWindowf2();
                if (type_jvli == 0){
                    xc_iv_fujin.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_jvli = 1;
                }else if (type_jvli == 1){
                    xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli = 0;
                }
                xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
            }
        });
        rl_xc_zhineng.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                if (getSelectListBeanList.isEmpty()) return;
                // Installs the sort options into the shared rv_folder before toggling type_paixv.
                showListPopupWindowf3();
                if (type_paixv == 0){
                    xc_iv_paixv.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv = 1;
                }else if (type_paixv == 1){
                    xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                }
                xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
            }
        });
        masking.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                // Closes whatever panel is open, clears all three open flags, and relabels each
                // tab from the option whose flay is true. Each list has exactly one flagged entry
                // once the options have loaded, so each loop sets its label once. A list with no
                // flagged entry would keep its current label.
                if (getSelectListBeanList.isEmpty()) return;
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                type_fenlie = 0;
                type_jvli = 0;
                type_paixv = 0;
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getClasslist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getClasslist().get(i).getFlay()){
                        xc_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(i).getName()));
                    }
                }
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getJulilist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getJulilist().get(i).getFlay()){
                        xc_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(i).getName()));
                    }
                }
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getPaixulist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getPaixulist().get(i).getFlay()){
                        xc_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                    }
                }
            }
        });
        rl_xc_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with type "1" and request code 2. When this screen
                // returns, onStart re-reads the stored keyword and reloads the shops if the
                // keyword is non-empty.
                Intent intent = new Intent(CarWashActivity.this, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type","1");
                startActivityForResult(intent, 2);
            }
        });
        //店铺列表刷新，加载更多
        xc_smart_ly.setRefreshHeader(new MaterialHeader(CarWashActivity.this));
        xc_smart_ly.setEnableLoadMore(true);
        xc_smart_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is told to close after 3000 ms whatever the request outcome; page and
                // list are reset before the request so the reply forms page 1 of a new list.
                refreshlayout.finishRefresh(3000);
                page = 1;
                getCarShopListBeanList = new ArrayList<getShopList2Bean>();
                getShopList();
            }
        });
        xc_smart_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes after 200 ms. page is raised before getShopList so the request
                // asks for the next page, and onError lowers it again if that request fails.
                xc_smart_ly.finishLoadMore(200);
                page++;
                getShopList();
            }
        });
    }


    //获取下一级数据
    private void getSelectList() {
        // Posts type "5" and the incoming classidfn to fetch the three option lists. A response
        // with code "1" sets the defaults and loads the shops; any other outcome hides the loading
        // overlay.
        OkHttpUtils
                .post()
                .url(ServerApi.getSelectList)
                .addParams("type","5")
                .addParams("classid",classidfn)
                .build()
                .execute(new StringCallback() {
                    private String codeSelect;
                    private String msgSelect;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // If the body is not JSON with these keys, codeSelect stays null, the
                        // check below fails and the else branch shows a toast with msgSelect.
                        try {
                            codeSelect = new JSONObject(response).getString("code");
                            msgSelect = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(codeSelect)){
                            // Wrapping the raw body in a one-element list makes String.valueOf
                            // produce "[" + body + "]". For example, {"code":"1",...} becomes
                            // [{"code":"1",...}], which Gson parses into a list of one
                            // getSelectListBean.
                            ArrayList<String>mlist= new ArrayList<String>();
                            mlist.add(response);
                            ArrayList<getSelectListBean> getSelectListBeans = new Gson().fromJson(String.valueOf(mlist), new TypeToken<ArrayList<getSelectListBean>>() {
                            }.getType());
                            // The entries are appended, so getSelectListBeanList is not emptied
                            // first; every reader uses index 0.
                            for(int i=0;i<getSelectListBeans.size();i++){
                                getSelectListBean ggglq = getSelectListBeans.get(i);
                                getSelectListBeanList.add(new getSelectListBean(ggglq.getCode(),ggglq.getData(),ggglq.getMsg()));
                            }
                            // Marks the first option of each list as selected, which requires
                            // classlist, julilist and paixulist to be non-empty. These flags are
                            // what the dropdown colouring and the masking relabel read.
                            getSelectListBeanList.get(0).getData().getClasslist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getJulilist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getPaixulist().get(0).setFlay(true);
                            xc_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getName()));
                            // The first option's type in each list becomes the starting filter
                            // value, turned into a String for the request parameters.
                            classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getType());
                            jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getType());
                            pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getType());
                            xc_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getName()));
                            xc_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getName()));
                            // The first shop request is sent only here, after the three filter
                            // values have their defaults.
                            getShopList();
                        }else{
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            Toast.makeText(CarWashActivity.this,msgSelect,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //获取店铺列表
    private void getShopList() {
        // Sends the current page, the stored location, the three filter values and the keyword.
        // Each response adds to getCarShopListBeanList according to its code.
        OkHttpUtils
                .post()
                .url(ServerApi.getShopList)
                .addParams("p", String.valueOf(page))
                .addParams("type","5")
                .addParams("lat",Latitude)
                .addParams("lng",Longitude)
                .addParams("city",city)
                .addParams("classid",classid)
                .addParams("jltype",jltype)
                .addParams("pxtype",pxtype)
                .addParams("title",title)
                .build()
                .execute(new StringCallback() {
                    private String codeShop;
                    private String msgShop;
                    private String dataShop;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Hides the loading overlay and rolls page back when it is above 1. For
                        // example, if page 3 fails, page becomes 2 and the next load more asks for
                        // 3 again. A failed page 1 stays at 1.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        if (page > 1) page--;
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // A body that cannot be parsed sets codeShop to null, so it falls through
                        // to the final else branch.
                        try {
                            codeShop = new JSONObject(response).getString("code");
                            msgShop = new JSONObject(response).getString("msg");
                            dataShop = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            codeShop = null;
                        }
                        // Code "1" re-enables refresh and load more, which a previous "3" or
                        // unknown code had switched off, and hides the hint.
                        if ("1".equals(codeShop)){
                            xc_smart_ly.setEnableRefresh(true);
                            xc_smart_ly.setEnableLoadMore(true);
                            rl_tishi1.setVisibility(View.GONE);
                            ArrayList<String> mlist = new ArrayList<String>();
                            mlist.add(dataShop);
                            // The data field must hold a JSON array of shops. Each shop is copied
                            // field by field into a new getShopList2Bean and appended after the
                            // earlier pages.
                            ArrayList<getShopList2Bean> getShopListBeans = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());
                            for(int i=0;i<getShopListBeans.size();i++){
                                getShopList2Bean ggglq = getShopListBeans.get(i);
                                getCarShopListBeanList.add(new getShopList2Bean(ggglq.getAddress(),ggglq.getAllcount(),ggglq.getItemlist(),ggglq.getJuli(),ggglq.getLabel(),ggglq.getLat(),ggglq.getLng(),ggglq.getLogo(),ggglq.getSalecount(),ggglq.getScore(),ggglq.getShopid(),ggglq.getShopname()));
                            }
                            // The manager reports that it cannot scroll vertically, so the shop
                            // list does not scroll by itself.
                            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CarWashActivity.this){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            // A new manager and adapter after every page make the list rebind from
                            // the first row, showing all pages gathered so far.
                            xc_RecyclerView.setLayoutManager(linearLayoutManager1);
                            //创建适配器
                            mr_adapter4 = new Mr4_Adapter();
                            //设置适配器
                            xc_RecyclerView.setAdapter(mr_adapter4);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if ("3".equals(codeShop)){
                            xc_smart_ly.setEnableRefresh(false);
                            xc_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.VISIBLE);
                            ArrayList<String> mlist = new ArrayList<String>();
                            mlist.add(dataShop);
                            ArrayList<getShopList2Bean> getShopListBeans = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());
                            for(int i=0;i<getShopListBeans.size();i++){
                                getShopList2Bean ggglq = getShopListBeans.get(i);
                                getCarShopListBeanList.add(new getShopList2Bean(ggglq.getAddress(),ggglq.getAllcount(),ggglq.getItemlist(),ggglq.getJuli(),ggglq.getLabel(),ggglq.getLat(),ggglq.getLng(),ggglq.getLogo(),ggglq.getSalecount(),ggglq.getScore(),ggglq.getShopid(),ggglq.getShopname()));
                            }
                            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CarWashActivity.this){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            xc_RecyclerView.setLayoutManager(linearLayoutManager1);
                            //创建适配器
                            mr_adapter4 = new Mr4_Adapter();
                            //设置适配器
                            xc_RecyclerView.setAdapter(mr_adapter4);
                        }else{
                            // Any other code, including a parse failure, hides the overlay and the
                            // hint and disables both gestures. The current adapter and list are
                            // left unchanged.
                            xc_smart_ly.setEnableRefresh(false);
                            xc_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.GONE);
                        }
                    }
                });
    }
    private void showListPopupWindowf3() {
        // The dropdown manager explicitly allows vertical scrolling, unlike the shop list's
        // manager, so long option lists can be scrolled.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Points the shared dropdown at the sort options (paixulist).
        rv_folder.setLayoutManager(linearLayoutManager1);
        //创建适配器
        mr3_adapter = new Mr3_Adapter();
        //设置适配器
        rv_folder.setAdapter(mr3_adapter);

    }
    private void showListPopupWindowf2() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Points the shared dropdown at the distance options (julilist).
        rv_folder.setLayoutManager(linearLayoutManager1);
        //创建适配器
        mr2_adapter = new Mr2_Adapter();
        //设置适配器
        rv_folder.setAdapter(mr2_adapter);

    }
    private void showRiskAreaPopupWindow() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Points the shared dropdown at the category options (classlist).
        rv_folder.setLayoutManager(linearLayoutManager1);
        //创建适配器
        mr_adapter = new Mr1_Adapter();
        //设置适配器
        rv_folder.setAdapter(mr_adapter);
    }

    //条目间隔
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


    //一级分类
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        /**
         * Rows come straight from classlist of the first options response, each drawn with
         * item_xiala_lanmu.
         */
        @NonNull
        @Override
        public Mr1_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(Mr1_Adapter.ViewHolder holder, int position) {
            // The selected option is drawn in #45DCC1 and the others in #212121. Both branches are
            // needed because a recycled row may still carry the other colour.
            if (getSelectListBeanList.get(0).getData().getClasslist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName()));
            // A tap first sends a fresh page-1 request with the new classid, then closes the panel
            // and moves the selection flag. The request is asynchronous, so the label and flags
            // are updated before its response arrives.
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<getShopList2Bean>();
                    getShopList();

                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                    // Clearing every flag before setting the chosen one keeps exactly one category
                    // flagged, which the masking relabel and the colouring depend on.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getClasslist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getClasslist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getClasslist().get(position).setFlay(true);
                    xc_tv_fenlie.setText(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the category options, so it depends on getSelectListBeanList holding at least
            // one entry.
            return getSelectListBeanList.get(0).getData().getClasslist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }
    //附近适配器
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {
        @NonNull
        @Override
        public Mr2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(Mr2_Adapter.ViewHolder holder, int position) {
            // Same colouring rule as the category list, applied to julilist.
            if (getSelectListBeanList.get(0).getData().getJulilist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {
                    // A tap sets jltype from the chosen option, reloads page 1 into a new list,
                    // closes the panel and moves the distance selection flag.
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<getShopList2Bean>();
                    getShopList();

                    xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli = 0;
                    // Keeps exactly one distance option flagged.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getJulilist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getJulilist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getJulilist().get(position).setFlay(true);
                    xc_tv_fujin.setText(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return getSelectListBeanList.get(0).getData().getJulilist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }
    //智能适配器
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {
        @NonNull
        @Override
        public Mr3_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(Mr3_Adapter.ViewHolder holder, int position) {
            // Same colouring rule, applied to paixulist.
            if (getSelectListBeanList.get(0).getData().getPaixulist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {
                    // A tap sets pxtype from the chosen option, reloads page 1 into a new list,
                    // closes the panel and moves the sort selection flag.
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<getShopList2Bean>();
                    getShopList();

                    xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                    // Keeps exactly one sort option flagged.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getPaixulist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getPaixulist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getPaixulist().get(position).setFlay(true);
                    xc_tv_paixv.setText(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return getSelectListBeanList.get(0).getData().getPaixulist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = itemView.findViewById(R.id.tv_xiala);
                ll_xunze = itemView.findViewById(R.id.ll_xunze);
            }
        }
    }
    //店铺适配器
    private class Mr4_Adapter extends RecyclerView.Adapter<Mr4_Adapter.ViewHolder> {
        @NonNull
        @Override
        public Mr4_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xc_recvel, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(Mr4_Adapter.ViewHolder holder, int position) {
            // Tapping a shop opens StoreDetailsActivity with the shop id as a String under
            // "dianpu", using request code 6.
            holder.ll_menpiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CarWashActivity.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu",String.valueOf(getCarShopListBeanList.get(position).getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
            //店铺图片
            Picasso.with(CarWashActivity.this).load(String.valueOf(getCarShopListBeanList.get(position).getItemlist().get(0).getShowimg())).fit().into(holder.iv_yuanjiao);
            holder.tv_xc_title.getPaint().setFakeBoldText(true);
            holder.tv_xc_title.setText(String.valueOf(getCarShopListBeanList.get(position).getShopname()));
            holder.tv_xc_jvli.setText(String.valueOf(getCarShopListBeanList.get(position).getJuli()));
            // The image, item title, price and sales count all come from the first entry of the
            // shop's itemlist, so each shop must have at least one item.
            holder.tv_xc_titlezi.setText(String.valueOf(getCarShopListBeanList.get(position).getItemlist().get(0).getTitle()));
            holder.tv_xc_price.setText("¥ "+getCarShopListBeanList.get(position).getItemlist().get(0).getPrice());
            holder.tv_xc_xiaoliang.setText("总销量"+ getCarShopListBeanList.get(position).getItemlist().get(0).getSalecount());
            holder.tv_xc_shangpin.setText(String.valueOf(getCarShopListBeanList.get(position).getAddress()));
            // The score is joined with "分" before conversion. For example, a score of 4.5 gives
            // "4.5分".
            holder.tv_xc_score.setText(String.valueOf(getCarShopListBeanList.get(position).getScore()+"分"));
            // The star image is picked by an exact match on the half steps from 0.0 to 5.0, with
            // 1.0 and 1.5 sharing start_1. A score such as 4.3 matches no branch and keeps
            // whatever background the recycled row already had.
            if (getCarShopListBeanList.get(position).getScore() == 0.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_0);
            }else if (getCarShopListBeanList.get(position).getScore() == 0.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_00);
            }else if (getCarShopListBeanList.get(position).getScore() == 1.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_1);
            }else if (getCarShopListBeanList.get(position).getScore() == 1.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_1);
            }else if (getCarShopListBeanList.get(position).getScore() == 2.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_2);
            }else if (getCarShopListBeanList.get(position).getScore() == 2.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_22);
            }else if (getCarShopListBeanList.get(position).getScore() == 3.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_3);
            }else if (getCarShopListBeanList.get(position).getScore() == 3.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_33);
            }else if (getCarShopListBeanList.get(position).getScore() == 4.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_4);
            }else if (getCarShopListBeanList.get(position).getScore() == 4.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_44);
            }else if (getCarShopListBeanList.get(position).getScore() == 5.0){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_5);
            }
        }


        @Override
        public int getItemCount() {
            // Counts the shops gathered so far across all loaded pages.
            return getCarShopListBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView2 iv_yuanjiao;
            private final MyTextView tv_xc_score;
            private final MyTextView tv_xc_title;
            private final MyTextView tv_xc_jvli;
            private final MyTextView tv_xc_titlezi;
            private final MyTextView tv_xc_price;
            private final MyTextView tv_xc_xiaoliang;
            private final MyTextView tv_xc_shangpin;
            private final ImageView iv_xc_xing;
            private final LinearLayout ll_menpiao;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The rounded logo view is found under the id iv_xc_logo.
                iv_yuanjiao = itemView.findViewById(R.id.iv_xc_logo);
                tv_xc_title = itemView.findViewById(R.id.tv_xc_title);
                tv_xc_score = itemView.findViewById(R.id.tv_xc_score);
                tv_xc_jvli = itemView.findViewById(R.id.tv_xc_jvli);
                tv_xc_titlezi = itemView.findViewById(R.id.tv_xc_titlezi);
                tv_xc_price = itemView.findViewById(R.id.tv_xc_price);
                tv_xc_xiaoliang = itemView.findViewById(R.id.tv_xc_xiaoliang);
                tv_xc_shangpin = itemView.findViewById(R.id.tv_xc_shangpin);
                iv_xc_xing = itemView.findViewById(R.id.iv_xc_xing);
                ll_menpiao = itemView.findViewById(R.id.ll_menpiao);
            }
        }
    }







    //*******************************************************透明状态栏的方法*******************************************************//

    //设置状态栏全透明
    private void setStatusBarFullTransparent() {
        // On API 21 and above, the content is laid out behind the status bar (LAYOUT_STABLE with
        // LAYOUT_FULLSCREEN) and the bar is painted transparent. On 19 and 20 only the
        // translucent-status flag is set. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //使根视图不占用空间
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Looked up once and cached. It needs setContentView to have run, or getChildAt(0) returns
        // null. Passing false lets the layout extend under the status bar.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    @Override
    protected void onDestroy() {
        // Clears the stored keyword so this screen starts without it next time. commit writes
        // synchronously before onDestroy returns.
        super.onDestroy();
        SharedPreferences preferencess = getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editorss = preferencess.edit();
        editorss.putString("title","");
        editorss.commit();
    }
}
