/*
 * Shows a paged list of shops requested with type 4, narrowed by three server-supplied option
 * lists and an optional search title. onCreate reads the saved coordinates, city and title from
 * SharedPreferences, binds the views, wires the listeners and calls getSelectList. That response
 * makes the first entry of classlist, julilist and paixulist the starting filters and then calls
 * getShopList. Each of the three header buttons loads its own adapter into the one shared
 * rv_folder panel, shown over the masking view, and picking an option resets paging, empties
 * getCarShopListBeanList and requests page 1 again. Pull-to-refresh restarts at page 1 and
 * load-more appends the next page; each code 1 or 3 response rebuilds Mr4_Adapter over the
 * accumulated list.
 */
package com.example.takeabath.Activity;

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
 * The request state lives in the fields page, classid, jltype, pxtype, title and the location
 * strings. getShopList reads them when it builds its request, so every change must be made before
 * that call and not in a callback afterwards.
 */
public class QualityLifeActivity extends AppCompatActivity {


    private RelativeLayout rl_qua_sousuo;
    private TextView et_ss;
    private RelativeLayout rl_qua_fenlie;
    private MyTextView rl_qua_tv_fenlie;
    private ImageView rl_qua_iv_fenlie;
    private RelativeLayout rl_qua_fujin;
    private MyTextView rl_qua_tv_fujin;
    private ImageView rl_qua_iv_fujin;
    private RelativeLayout rl_qua_zhineng;
    private MyTextView rl_qua_tv_paixv;
    private ImageView rl_qua_iv_paixv;
    private SmartRefreshLayout qua_smart_ly;
    private RecyclerView qua_RecyclerView;
    private ImageView iv_back;
    private RecyclerView rv_folder;
    private View masking;
    private RelativeLayout rl_tishi1;
    /**
     * Read once in onCreate from the disc_address preferences and sent unchanged with every shop
     * request. A missing key gives an empty string, which is sent as it is.
     */
    private String city;
    private String Latitude;
    private String Longitude;
    /**
     * Filter values sent by getShopList. They start empty, so a request made before getSelectList
     * succeeds, as from its onError, sends empty strings. After a successful getSelectList they
     * hold the type of the flagged entry of classlist, julilist and paixulist.
     */
    private String classid="";
    /**
     * The 1-based page number, sent as p. Refresh, an option pick and a non-empty title in onStart
     * set it back to 1. Load-more adds one, and a failed request takes that one back without going
     * below 1.
     */
    private int page = 1;
    private String jltype="";
    private String pxtype="";
    /**
     * Search text sent with every shop request. onCreate and onStart turn a null into an empty
     * string, so addParams always gets a string.
     */
    private String title="";
    /**
     * Each adapter is replaced by a fresh instance whenever its panel opens or a shop response
     * arrives. The adapters keep no rows of their own; they read the two lists below on every
     * bind.
     */
    private  Mr1_Adapter mr_adapter;
    private Mr2_Adapter mr2_adapter;
    private  Mr3_Adapter mr3_adapter;
    private Mr4_Adapter mr_adapter4;
    /**
     * The first child of the content frame. setFitSystemWindow looks it up once and caches it
     * here.
     */
    private View contentViewGroup;
    /**
     * Shops shown by Mr4_Adapter. Pages are appended to it. Callers that restart at page 1 replace
     * it with a new list before they call getShopList, so the next response starts from empty.
     */
    private ArrayList<getShopList2Bean> getCarShopListBeanList = new ArrayList<>();
    /**
     * Holds the getSelectList response as one wrapped bean, and only index 0 is read. The three
     * option adapters report zero rows while this list is empty.
     */
    private ArrayList<getSelectListBean> getSelectListBeanList = new ArrayList<>();
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * Open state of each header: 1 after a tap opened the panel with that header's list, 0 after
     * the panel closed. A header checks only its own flag. A masking tap clears all three, and an
     * option pick clears only the flag of its own list.
     */
    private int type_fenlie;
    private int type_jvli;
    private int type_paixv;
    /**
     * Becomes true when getSelectList's callback runs, whether the request failed or not, and it
     * stays true. onStart reads it to decide whether it may request the list itself.
     */
    private boolean selectAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_life);
        SharedPreferences disc_address = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = disc_address.getString("Latitude", "");
        Longitude = disc_address.getString("Longitude", "");
        city = disc_address.getString("city", "");
        // setFitSystemWindow looks up the content view's first child, so it must run after
        // setContentView. Passing false stops that view from padding itself for the status bar, so
        // the layout can draw under the transparent bar set just before.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        SharedPreferences disc_sousuo = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        title = disc_sousuo.getString("title", "");

        // getString returns null only when null was stored; in either case title ends as a string.
        if (title == null || title.equals("")) {
            title = "";
        }

        // setView must run first. initview attaches listeners to the views it finds, and
        // getSelectList's callback writes to the header labels and shows the list.
        setView();
        initview();
        getSelectList();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, not only after onCreate. So
        // returning from SearchActivity or StoreDetailsActivity while a title is still saved
        // requests page 1 again.
        SharedPreferences disc_sousuo = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        // On a first launch with a saved title, getSelectList may not have answered yet. Its
        // response then requests the list with this title.
        title = disc_sousuo.getString("title", "");

        // An empty title leaves the current list and page alone. A non-empty one restarts the list
        // with page 1 and a new empty list, and copies the text into et_ss.
        if (title == null || title.equals("")) {
            title = "";
        } else {
            page=1;
            getCarShopListBeanList = new ArrayList<>();
            if (selectAnswered) {
                getShopList();
            }
            et_ss.setText(title);
        }


    }


    private void setView() {

        rl_qua_sousuo = (RelativeLayout) findViewById(R.id.rl_qua_sousuo);
        et_ss = (TextView) findViewById(R.id.et_ss);
        rl_qua_fenlie = (RelativeLayout) findViewById(R.id.rl_qua_fenlie);
        rl_qua_tv_fenlie = (MyTextView) findViewById(R.id.rl_qua_tv_fenlie);
        rl_qua_iv_fenlie = (ImageView) findViewById(R.id.rl_qua_iv_fenlie);
        rl_qua_fujin = (RelativeLayout) findViewById(R.id.rl_qua_fujin);
        rl_qua_tv_fujin = (MyTextView) findViewById(R.id.rl_qua_tv_fujin);
        rl_qua_iv_fujin = (ImageView) findViewById(R.id.rl_qua_iv_fujin);
        rl_qua_zhineng = (RelativeLayout) findViewById(R.id.rl_qua_zhineng);
        rl_qua_tv_paixv = (MyTextView) findViewById(R.id.rl_qua_tv_paixv);
        rl_qua_iv_paixv = (ImageView) findViewById(R.id.rl_qua_iv_paixv);
        qua_smart_ly = (SmartRefreshLayout) findViewById(R.id.qua_smart_ly);
        qua_RecyclerView = (RecyclerView) findViewById(R.id.qua_RecyclerView);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_folder = (RecyclerView) findViewById(R.id.rv_folder);
        masking = (View) findViewById(R.id.masking);
        rl_tishi1 = (RelativeLayout) findViewById(R.id.rl_tishi1);
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The loading overlay is shown before any request is made. Only getShopList's callbacks
        // hide it.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        // The decoration is added once here. getShopList later swaps the layout manager and
        // adapter but keeps the decoration, so every shop row keeps its 30 px spacing.
        qua_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));
    }

    private void initview() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three header buttons share one pattern: fill rv_folder with their adapter, then
        // toggle their own flag. Opening colors this label #F3150A and the others #212121, and
        // shows masking and rv_folder. Closing sets all labels to #212121 and hides both. The
        // other two arrows are reset either way.
        rl_qua_fenlie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is swapped in before the flag is checked, so even a closing tap
                // reloads rv_folder just before hiding it.
                showRiskAreaPopupWindow();
                // Flags are per header, so opening another header does not clear this one.
                // Example: tap here (type_fenlie becomes 1), then tap rl_qua_fujin (type_jvli
                // becomes 1). A third tap here sees type_fenlie at 1 and hides the panel.
                if (type_fenlie==0){
                    rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala_tubiao);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#F3150A"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie=1;
                }else {
                    rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie=0;
                }
                rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala2);
            }
        });
        // The same toggle for julilist, driven by type_jvli and loading Mr2_Adapter.
        rl_qua_fujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindowf2();
                if (type_jvli==0){
                    rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala_tubiao);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#F3150A"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_jvli=1;
                }else {
                    rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli=0;
                }
                rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala2);
            }
        });

        // The same toggle for paixulist, driven by type_paixv and loading Mr3_Adapter.
        rl_qua_zhineng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindowf3();
                if (type_paixv==0){
                    rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala_tubiao);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#F3150A"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv=1;
                }else {
                    rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv=0;
                }
                rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala2);
            }
        });

        // Tapping the dim layer closes the panel, clears all three flags and restores every arrow
        // and label color, then rewrites the labels from the flagged entries.
        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                rl_qua_tv_fenlie.setTextColor(Color.parseColor("#212121"));
                rl_qua_tv_fujin.setTextColor(Color.parseColor("#212121"));
                rl_qua_tv_paixv.setTextColor(Color.parseColor("#212121"));
                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                type_fenlie=0;
                type_jvli=0;
                type_paixv=0;
                // Until getSelectList has filled the list there is no entry to read, so the labels
                // keep their current text.
                if (getSelectListBeanList.isEmpty()) {
                    return;
                }
                // Each label is rewritten from the entry whose flag is set. getSelectList flags
                // the first entry, and an option pick clears all flags and sets one, so each loop
                // finds exactly one name.
                for (int a=0; a<getSelectListBeanList.get(0).getData().getClasslist().size(); a++){
                    if (getSelectListBeanList.get(0).getData().getClasslist().get(a).getFlay()){
                        rl_qua_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(a).getName()));
                    }
                }

                for (int b=0; b<getSelectListBeanList.get(0).getData().getJulilist().size(); b++){
                    if (getSelectListBeanList.get(0).getData().getJulilist().get(b).getFlay()){
                        rl_qua_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(b).getName()));
                    }
                }

                for (int c=0; c<getSelectListBeanList.get(0).getData().getPaixulist().size(); c++){
                    if (getSelectListBeanList.get(0).getData().getPaixulist().get(c).getFlay()){
                        rl_qua_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(c).getName()));
                    }
                }
            }
        });
        rl_qua_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity with type 1 and request code 2. When the user comes back,
                // onStart rereads title from the disc_sousuo preferences.
                Intent intent = new Intent(QualityLifeActivity.this, SearchActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, a SearchActivity already in the task has the
                // activities above it cleared and gets the intent itself, instead of a second copy
                // being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 2);
            }
        });

//         上拉刷新的功能
        qua_smart_ly.setRefreshHeader(new MaterialHeader(this));
        // Load-more is switched on here. Each shop response switches both gestures again: code 1
        // enables them, and any other code disables them.
        qua_smart_ly.setEnableLoadMore(true);
        qua_smart_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(3000) ends the pull animation after a fixed 3000 ms, whether or
                // not the request has returned.
                refreshlayout.finishRefresh(3000);
                // Refresh restarts paging with page 1 and a new empty list, so the response
                // replaces the rows instead of adding to them.
                page = 1;
                getCarShopListBeanList = new ArrayList<>();
                getShopList();
            }
        });
        qua_smart_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer stops after 200 ms, again independent of the network. page is raised
                // before the call because getShopList reads it when building the request. For
                // example, page 2 sends p=3, and the new rows are appended to the current list.
                qua_smart_ly.finishLoadMore(200);
                page = page + 1;
                getShopList();
            }
        });

    }



    private void getSelectList() {
        // Fetches the option lists with type 4. Each callback sets selectAnswered and then
        // requests shops, except a response whose code is not 1, which only shows its msg in a
        // toast.
        OkHttpUtils.post()
                .url(ServerApi.getSelectList)
                .addParams("type", "4")
                .build()
                .execute(new StringCallback() {
                    // Kept in the callback. If the body lacks these keys, the JSONException is
                    // printed and codeSelect stays null, so the code check below takes the toast
                    // branch.
                    private String codeSelect;
                    private String msgSelect;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The filters are still empty strings here, so this first shop request
                        // goes out without them.
                        selectAnswered = true;
                        getShopList();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        selectAnswered = true;
                        try {
                            codeSelect = new JSONObject(response).getString("code");
                            msgSelect = new JSONObject(response).getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(codeSelect)) {
                            ArrayList<String> jsonDataList = new ArrayList<>();
                            jsonDataList.add(response);
                            // ArrayList.toString puts brackets around its one element, so the
                            // response object becomes a one-element JSON array. For example,
                            // {"code":"1",...} becomes [{"code":"1",...}], and Gson returns a list
                            // holding one bean.
                            ArrayList<getSelectListBean> getSelectListBeans = new Gson().fromJson(String.valueOf(jsonDataList), new TypeToken<ArrayList<getSelectListBean>>() {
                            }.getType());
                            // Beans are appended, not replaced. getSelectList runs only from
                            // onCreate, so index 0 is this response.
                            for (int a = 0; a < getSelectListBeans.size(); a++) {
                                getSelectListBean selectListBean = getSelectListBeans.get(a);
                                getSelectListBeanList.add(new getSelectListBean(selectListBean.getCode(), selectListBean.getData(), selectListBean.getMsg()));
                            }
                            // The first entry of each list becomes the default choice: it is
                            // flagged for highlighting, its type is copied into classid, jltype
                            // and pxtype, and its name goes on the header label. All three lists
                            // must hold at least one entry for these get(0) calls.
                            getSelectListBeanList.get(0).getData().getClasslist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getJulilist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getPaixulist().get(0).setFlay(true);
                            classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getType());
                            jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getType());
                            pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getType());
                            rl_qua_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getName()));
                            rl_qua_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getName()));
                            rl_qua_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getName()));

                            // getShopList is called only after the defaults are set, so the first
                            // request carries them.
                            getShopList();
                        } else {
                            Toast.makeText(QualityLifeActivity.this, msgSelect, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }




    private void getShopList() {
        // Each call reads the current page, location, filters and title right away. Rows from a
        // code 1 or 3 response are appended to getCarShopListBeanList, and callers that want a
        // fresh list replace it before calling.
        OkHttpUtils.post()
                .url(ServerApi.getShopList)
                .addParams("p", String.valueOf(page))
                .addParams("type", "4")
                .addParams("lat", Latitude)
                .addParams("lng", Longitude)
                .addParams("city", city)
                .addParams("classid", classid)
                .addParams("jltype", jltype)
                .addParams("pxtype", pxtype)
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    private String codeShop;
                    private String msgShop;
                    private String dataShop;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Takes back the load-more increment so the next attempt asks for the same
                        // page; at page 1 nothing changes. For example, a failed load of page 3
                        // leaves page at 2.
                        if (page > 1) {
                            page = page - 1;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(QualityLifeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // code, msg and data come from three separate parses of the body. data
                            // is kept as the JSON text of that field so Gson can parse it below.
                            codeShop = new JSONObject(response).getString("code");
                            msgShop = new JSONObject(response).getString("msg");
                            dataShop = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Code 1 means rows to show: both gestures are enabled and rl_tishi1 is
                        // hidden. Code 3 disables both gestures and shows rl_tishi1 but still
                        // appends any rows it carries. Any other code disables the gestures and
                        // leaves the list and adapter as they were.
                        if ("1".equals(codeShop)) {
                            qua_smart_ly.setEnableRefresh(true);
                            qua_smart_ly.setEnableLoadMore(true);
                            rl_tishi1.setVisibility(View.GONE);
                            ArrayList<String> jsonDataList = new ArrayList<>();
                            jsonDataList.add(dataShop);
                            // dataShop is parsed as a JSON array of shops, giving one bean per
                            // element.
                            ArrayList<getShopList2Bean> getOrderListBeans = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());
                            // Each bean is copied field by field into a new getShopList2Bean and
                            // appended, so rows from earlier pages stay in front.
                            for (int a = 0; a < getOrderListBeans.size(); a++) {
                                getShopList2Bean getOrderListBean = getOrderListBeans.get(a);
                                getCarShopListBeanList.add(new getShopList2Bean(getOrderListBean.getAddress(),
                                        getOrderListBean.getAllcount(),
                                        getOrderListBean.getItemlist(),
                                        getOrderListBean.getJuli(),
                                        getOrderListBean.getLabel(),
                                        getOrderListBean.getLat(),
                                        getOrderListBean.getLng(),
                                        getOrderListBean.getLogo(),
                                        getOrderListBean.getSalecount(),
                                        getOrderListBean.getScore(),
                                        getOrderListBean.getShopid(),
                                        getOrderListBean.getShopname()));

                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QualityLifeActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    // 返回false：RecyclerView不能被垂直滑动,返回true：RecyclerView能被垂直滑动
                                    // 禁止滑动
                                    return false;
                                }
                            };
                            // A new layout manager and adapter are attached on every response, so
                            // the RecyclerView redraws from the whole accumulated list rather than
                            // being told which rows were inserted.
                            qua_RecyclerView.setLayoutManager(linearLayoutManager);
                            mr_adapter4 = new Mr4_Adapter();
                            qua_RecyclerView.setAdapter(mr_adapter4);
                            // The overlay is hidden only after the adapter is attached.
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if ("3".equals(codeShop)){
                            // With both gestures off after code 3, the list changes only through
                            // an option pick or a non-empty title in onStart, each of which
                            // requests page 1 again.
                            qua_smart_ly.setEnableRefresh(false);
                            qua_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.VISIBLE);
                            ArrayList<String> jsonDataList = new ArrayList<>();
                            jsonDataList.add(dataShop);
                            ArrayList<getShopList2Bean> getOrderListBeans = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());
                            for (int a = 0; a < getOrderListBeans.size(); a++) {
                                getShopList2Bean getOrderListBean = getOrderListBeans.get(a);
                                getCarShopListBeanList.add(new getShopList2Bean(getOrderListBean.getAddress(),
                                        getOrderListBean.getAllcount(),
                                        getOrderListBean.getItemlist(),
                                        getOrderListBean.getJuli(),
                                        getOrderListBean.getLabel(),
                                        getOrderListBean.getLat(),
                                        getOrderListBean.getLng(),
                                        getOrderListBean.getLogo(),
                                        getOrderListBean.getSalecount(),
                                        getOrderListBean.getScore(),
                                        getOrderListBean.getShopid(),
                                        getOrderListBean.getShopname()));

                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QualityLifeActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    // 返回false：RecyclerView不能被垂直滑动,返回true：RecyclerView能被垂直滑动
                                    // 禁止滑动
                                    return false;
                                }
                            };
                            qua_RecyclerView.setLayoutManager(linearLayoutManager);
                            mr_adapter4 = new Mr4_Adapter();
                            qua_RecyclerView.setAdapter(mr_adapter4);

                        }else {
                            // Other codes keep whatever adapter is attached and hide both the
                            // overlay and rl_tishi1.
                            qua_smart_ly.setEnableRefresh(false);
                            qua_smart_ly.setEnableLoadMore(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void showListPopupWindowf3() {
        //直接在弹出层展示
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(QualityLifeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                // 返回false：RecyclerView不能被垂直滑动,返回true：RecyclerView能被垂直滑动
                return true;
            }
        };
        // Installs a fresh Mr3_Adapter in the shared rv_folder, replacing whichever list was
        // there. Showing or hiding the panel is left to the caller.
        rv_folder.setLayoutManager(linearLayoutManager1);
        mr3_adapter = new Mr3_Adapter();
        rv_folder.setAdapter(mr3_adapter);

    }

    private void showListPopupWindowf2() {
        //直接在弹出层展示
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(QualityLifeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                // 返回false：RecyclerView不能被垂直滑动,返回true：RecyclerView能被垂直滑动
                return true;
            }
        };
        // Installs a fresh Mr2_Adapter in rv_folder, replacing whatever list it held. The caller
        // handles visibility.
        rv_folder.setLayoutManager(linearLayoutManager1);
        mr2_adapter = new Mr2_Adapter();
        rv_folder.setAdapter(mr2_adapter);

    }

    /**
     * Rows come from julilist of the first select bean and are read on every bind, so a flag
     * change shows the next time the panel is filled.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The flagged entry is drawn in #45DCC1 and the rest in #212121.
            if (getSelectListBeanList.get(0).getData().getJulilist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName()));
            // A pick restarts the list with this entry's type as jltype: page 1, loading overlay
            // shown, a new empty list, and the request sent. The steps after getShopList run at
            // once, before the response arrives. They close the panel, set every label to #000000
            // and move the flag to this entry.
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();
                    rl_qua_iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#000000"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli=0;
                    // Clears every flag and then sets this one, keeping exactly one flagged entry.
                    // The masking click relies on that to restore the label.
                    for (int a =0; a<getSelectListBeanList.get(0).getData().getJulilist().size(); a++){
                        getSelectListBeanList.get(0).getData().getJulilist().get(a).setFlay(false);
                    }

                    getSelectListBeanList.get(0).getData().getJulilist().get(position).setFlay(true);
                    rl_qua_tv_fujin.setText(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until getSelectList has filled the list, so onBindViewHolder never indexes
            // an empty list.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getJulilist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;


            public ViewHolder(View view) {
                super(view);
                tv_xiala = (TextView) view.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) view.findViewById(R.id.ll_xunze);


            }
        }
    }


    /**
     * Works like Mr2_Adapter over classlist; a pick sets classid and resets type_fenlie.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (getSelectListBeanList.get(0).getData().getClasslist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    // String.valueOf turns the entry's type into the text sent as classid.
                    classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();
                    rl_qua_iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#000000"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie=0;
                    // As in Mr2_Adapter, only the picked entry stays flagged, so the highlight and
                    // the masking restore both follow this choice.
                    for (int a =0; a<getSelectListBeanList.get(0).getData().getClasslist().size(); a++){
                        getSelectListBeanList.get(0).getData().getClasslist().get(a).setFlay(false);
                    }

                    getSelectListBeanList.get(0).getData().getClasslist().get(position).setFlay(true);
                    rl_qua_tv_fenlie.setText(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows while getSelectList has not filled the list.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getClasslist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View view) {
                super(view);
                tv_xiala = (TextView) view.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) view.findViewById(R.id.ll_xunze);
            }
        }
    }

    /**
     * Works like Mr2_Adapter over paixulist; a pick sets pxtype and resets type_paixv.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (getSelectListBeanList.get(0).getData().getPaixulist().get(position).getFlay()){
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            }else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();
                    rl_qua_iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                    rl_qua_tv_fenlie.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_fujin.setTextColor(Color.parseColor("#000000"));
                    rl_qua_tv_paixv.setTextColor(Color.parseColor("#000000"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv=0;
                    // Leaves exactly one paixulist entry flagged: the one just picked.
                    for (int a =0; a<getSelectListBeanList.get(0).getData().getPaixulist().size(); a++){
                        getSelectListBeanList.get(0).getData().getPaixulist().get(a).setFlay(false);
                    }

                    getSelectListBeanList.get(0).getData().getPaixulist().get(position).setFlay(true);
                    rl_qua_tv_paixv.setText(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows while getSelectList has not filled the list.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getPaixulist().size()  ;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;


            public ViewHolder(View view) {
                super(view);
                tv_xiala = (TextView) view.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) view.findViewById(R.id.ll_xunze);


            }
        }
    }

    private void showRiskAreaPopupWindow(){
        //直接在弹出层展示
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(QualityLifeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                // 返回false：RecyclerView不能被垂直滑动,返回true：RecyclerView能被垂直滑动
                return true;
            }
        };
        // Installs a fresh Mr1_Adapter in rv_folder, replacing whatever list it held. The caller
        // handles visibility.
        rv_folder.setLayoutManager(linearLayoutManager1);
        mr_adapter = new Mr1_Adapter();
        rv_folder.setAdapter(mr_adapter);

    }


    private void setStatusBarFullTransparent() {
        // From API 21 the status bar is made fully transparent. The translucent flag is cleared,
        // the layout extends under the bar, the window draws the bar background and the bar color
        // is set to 0, which is fully transparent. On API 19 and 20 only the translucent flag is
        // available, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The content root is looked up only on the first call and cached for later ones. It needs
        // setContentView to have run, or the content frame has no child to return.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved title so a later launch of this screen starts with an empty title.
        // commit writes synchronously before returning.
        SharedPreferences disc_sousuo = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        SharedPreferences.Editor editor = disc_sousuo.edit();
        editor.putString("title", "");
        editor.commit();
    }

    private class Mr4_Adapter extends RecyclerView.Adapter<Mr4_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qua_recviel, parent, false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Opens the shop's details with its shopid as the dianpu extra and request code 6.
            // position is captured when the row is bound.
            holder.ll_menpiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QualityLifeActivity.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu", String.valueOf(getCarShopListBeanList.get(position).getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
            // fit() makes Picasso wait until the image view is measured and then resize the logo
            // to its bounds.
            Picasso.with(QualityLifeActivity.this).load(String.valueOf(getCarShopListBeanList.get(position).getLogo())).fit().into(holder.iv_qua_logo);
            holder.tv_qua_title.getPaint().setFakeBoldText(true);
            holder.tv_qua_title.setText(String.valueOf(getCarShopListBeanList.get(position).getShopname()));
            holder.tv_qua_jvli.setText(String.valueOf(getCarShopListBeanList.get(position).getJuli()));
            // The offer line shows the number of itemlist entries followed by the suffix; for
            // example, 3 entries show 3 and then the suffix.
            holder.tv_qua_youhui.setText(getCarShopListBeanList.get(position).getItemlist().size() +"个优惠项目");
            // Sales text is the prefix followed by salecount as it arrives.
            holder.tv_qua_xiaoliang.setText("总销量"+ getCarShopListBeanList.get(position).getSalecount());
            // A shop with exactly one offer shows one row, and a shop with none shows no rows. Any
            // other count shows two rows, which reads index 1 and so needs at least two offers.
            if (getCarShopListBeanList.get(position).getItemlist().size()==1){
                holder.ll_item1.setVisibility(View.VISIBLE);
                holder.ll_item2.setVisibility(View.GONE);
                holder.tv_item1_price.setText("¥ " + getCarShopListBeanList.get(position).getItemlist().get(0).getPrice());
                holder.tv_item1_title.setText("" + getCarShopListBeanList.get(position).getItemlist().get(0).getTitle());
            }else if (getCarShopListBeanList.get(position).getItemlist().isEmpty()){
                holder.ll_item1.setVisibility(View.GONE);
                holder.ll_item2.setVisibility(View.GONE);
            }else {
                holder.ll_item1.setVisibility(View.VISIBLE);
                holder.ll_item2.setVisibility(View.VISIBLE);
                holder.tv_item1_price.setText("¥ " + getCarShopListBeanList.get(position).getItemlist().get(0).getPrice());
                holder.tv_item1_title.setText("" + getCarShopListBeanList.get(position).getItemlist().get(0).getTitle());
                holder.tv_item2_price.setText("¥ " + getCarShopListBeanList.get(position).getItemlist().get(1).getPrice());
                holder.tv_item2_title.setText("" + getCarShopListBeanList.get(position).getItemlist().get(1).getTitle());
            }

            // The star image is chosen by exact comparison on half steps from 0.0 to 5.0; 1.0 and
            // 1.5 both map to start_1. Any other value sets no image here.
            if (getCarShopListBeanList.get(position).getScore() == 0.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_0);
            } else if (getCarShopListBeanList.get(position).getScore() == 0.5) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_00);
            } else if (getCarShopListBeanList.get(position).getScore() == 1.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_1);
            } else if (getCarShopListBeanList.get(position).getScore() == 1.5) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_1);
            } else if (getCarShopListBeanList.get(position).getScore() == 2.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_2);
            } else if (getCarShopListBeanList.get(position).getScore() == 2.5) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_22);
            } else if (getCarShopListBeanList.get(position).getScore() == 3.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_3);
            } else if (getCarShopListBeanList.get(position).getScore() == 3.5) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_33);
            } else if (getCarShopListBeanList.get(position).getScore() == 4.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_4);
            } else if (getCarShopListBeanList.get(position).getScore() == 4.5) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_44);
            } else if (getCarShopListBeanList.get(position).getScore() == 5.0) {
                holder.iv_qua_xing.setBackgroundResource(R.drawable.start_5);
            }

        }

        @Override
        public int getItemCount() {
            // One row per shop in the accumulated list, so the count grows with every appended
            // page.
            return getCarShopListBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            private final YuanJiaoImageView2 iv_qua_logo;
            private final MyTextView tv_qua_title;
            private final MyTextView tv_qua_jvli;
            private final MyTextView tv_qua_youhui;
            private final MyTextView tv_qua_xiaoliang;
            private final ImageView iv_qua_xing;
            private final LinearLayout ll_item1;
            private final LinearLayout ll_item2;
            private final LinearLayout ll_menpiao;
            private final MyTextView tv_item1_price;
            private final MyTextView tv_item2_price;
            private final MyTextView tv_item1_title;
            private final MyTextView tv_item2_title;


            public ViewHolder(View view) {
                super(view);
                iv_qua_logo = (YuanJiaoImageView2) view.findViewById(R.id.iv_qua_logo);
                tv_qua_title = (MyTextView) view.findViewById(R.id.tv_qua_title);
                tv_qua_jvli = (MyTextView) view.findViewById(R.id.tv_qua_jvli);
                tv_qua_youhui = (MyTextView) view.findViewById(R.id.tv_qua_youhui);
                tv_qua_xiaoliang = (MyTextView) view.findViewById(R.id.tv_qua_xiaoliang);
                iv_qua_xing = (ImageView) view.findViewById(R.id.iv_qua_xing);
                ll_item1 = (LinearLayout) view.findViewById(R.id.ll_item1);
                ll_item2 = (LinearLayout) view.findViewById(R.id.ll_item2);
                ll_menpiao = (LinearLayout) view.findViewById(R.id.ll_menpiao);


                tv_item1_price = (MyTextView) view.findViewById(R.id.tv_item1_price);
                tv_item2_price = (MyTextView) view.findViewById(R.id.tv_item2_price);
                tv_item1_title = (MyTextView) view.findViewById(R.id.tv_item1_title);
                tv_item2_title = (MyTextView) view.findViewById(R.id.tv_item2_title);

            }
        }
    }

    /**
     * Adds mSpace pixels left, right and below every item, and above only the first, so the gap
     * between rows is one mSpace, not two. With 30, row 0 gets top 30 and bottom 30, and row 1
     * gets top 0 and bottom 30, leaving 30 between them.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base call sets every side of outRect to 0 first, so top stays 0 for every row
            // except the first.
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            // 设置顶部 间隔
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;


            }
        }
    }
}
