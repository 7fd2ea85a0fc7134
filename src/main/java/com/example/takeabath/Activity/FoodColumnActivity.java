/*
 * Shows a paged, filterable list of shops loaded from the server, with three filter tabs above it
 * and a search bar. At startup it reads the stored location and search keyword. getSelectList then
 * fetches the filter options, marks the first entry of each option list as selected and starts the
 * first getShopList request. Each filter tab swaps its own adapter into the single dropdown list
 * rv_folder, shown above the masking layer. Picking an entry resets page to 1, replaces the shop
 * list and fetches again. Pull-to-refresh reloads from page 1, and load-more appends the next
 * page. onDestroy clears the stored keyword.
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
import android.widget.Button;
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
import com.google.gson.JsonParseException;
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
 * All state lives in fields shared by the lifecycle methods, the click listeners, the two network
 * callbacks and the four inner adapters. Those adapters read the fields at bind time, so replacing
 * a list field is enough for the next adapter to pick it up.
 */
public class FoodColumnActivity extends AppCompatActivity {
    /**
     * rl_xc_sousuo opens the search screen, and the next three groups are the filter tabs: a
     * container, a label whose text shows the selected option, and an arrow icon that swaps
     * between xiala1_bai and xiala2_bai as its dropdown opens and closes.
     */
    private RelativeLayout rl_xc_sousuo;
    private RelativeLayout rl_xc_fenlie;
    private MyTextView xc_tv_fenlie;
    private ImageView xc_iv_fenlie;
    private RelativeLayout rl_xc_fujin;
    private MyTextView xc_tv_fujin;
    private ImageView xc_iv_fujin;
    private RelativeLayout rl_xc_zhineng;
    private MyTextView xc_tv_paixv;
    private ImageView xc_iv_paixv;

    /**
     * The three tabs share one dropdown, rv_folder, and one dimming view, masking, behind it.
     * Opening any tab makes both visible. Tapping masking or picking an entry hides both.
     */
    private View masking;
    private RecyclerView rv_folder;
    private ImageView iv_back;
    private TextView et_ss;

    /**
     * rl_tishi1 is shown only on the code "3" shop response and hidden on the others. loading_rl
     * and avi together form the loading overlay.
     */
    private RelativeLayout rl_tishi1;//初始化没数据的时候显示
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;

    private SmartRefreshLayout xc_smart_ly;
    private RecyclerView xc_RecyclerView;

    /**
     * These are per-tab open flags: 0 means closed and 1 means open. A tab's own click toggles
     * only its own flag. All three return to 0 only when masking is tapped, and each goes back to
     * 0 when an entry is picked from its own dropdown.
     */
    private int type_fenlie;
    private int type_jvli;
    private int type_paixv;

    /**
     * This list collects shop rows across pages. Every reset (refresh, filter pick, keyword from
     * onStart) assigns a new empty list instead of clearing the old one. Mr4_Adapter reads this
     * field on each bind, so it always sees the current list.
     */
    private ArrayList<getShopList2Bean> getCarShopListBeanList = new ArrayList<>();
    /**
     * Only index 0 is ever read. It holds the three option lists, and in each list the flay flag
     * marks the selected entry. The list is empty until getSelectList succeeds, and the dropdown
     * adapters report zero items while it is empty.
     */
    private ArrayList<getSelectListBean> getSelectListBeanList = new ArrayList<>();

    /**
     * Location values come from the "disc_address" preferences. They default to "" when absent and
     * are sent to getShopList unchanged.
     */
    private String Latitude;
    private String Longitude;
    private String city;
    /**
     * title is the keyword sent as "title" with every shop request. It is re-read from
     * "disc_sousuo" in onCreate and onStart.
     */
    private String title = "";
    /**
     * classid, jltype and pxtype stay "" until getSelectList succeeds and copies the type of each
     * list's first entry. A shop request sent before that carries the empty strings.
     */
    private String classid = "";
    /**
     * The page number starts at 1. Refresh, filter picks and a non-empty keyword in onStart set it
     * back to 1, and load-more increments it before requesting.
     */
    private int page = 1;
    private String jltype = "";
    private String pxtype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_column);

        // Both window calls must come after setContentView, because setFitSystemWindow looks up
        // the first child of the content view that setContentView created.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs=getSharedPreferences("disc_address", 0);
        Latitude = prefs.getString("Latitude","");
        Longitude = prefs.getString("Longitude", "");
        city = prefs.getString("city", "");

        // The keyword is read here as well as in onStart. Only onStart acts on a non-empty value,
        // by reloading the list and showing the keyword.
        SharedPreferences prefs_find=getSharedPreferences("disc_sousuo", 0);
        title = prefs_find.getString("title","");
        // This turns a null result into "", so later equals calls and the request parameter never
        // see null.
        if (title==null || title.equals("")){
            title = "";
        }

        // setView must run before initview, because initview attaches listeners to the views that
        // setView looks up. Both must finish before any network callback touches those views.
        setView();

        initview();

        // On success this chains into the first getShopList call, with the default filter types
        // filled in.
        getSelectList();//请求筛选列表
    }

    @Override
    protected void onStart() {
        // onStart runs right after onCreate and again whenever the screen returns to the
        // foreground, for example when coming back from SearchActivity. A stored non-empty keyword
        // then restarts the list from page 1 and shows the keyword in the search bar.
        super.onStart();

        SharedPreferences prefs_find=getSharedPreferences("disc_sousuo", 0);
        title = prefs_find.getString("title","");
        if (title==null || title.equals("")){
            title = "";
        }else {
            page = 1;
            // Assigning a new list, rather than keeping rows from the previous keyword, means the
            // next response fills an empty list.
            getCarShopListBeanList = new ArrayList<>();
            getShopList();
            et_ss.setText(title);
        }
    }

    private void setView() {
        // The casts match the view types declared in activity_food_column. A mismatch would throw
        // ClassCastException here at startup.
        rl_xc_sousuo = (RelativeLayout) findViewById(R.id.rl_xc_sousuo);
        rl_xc_fenlie = (RelativeLayout) findViewById(R.id.rl_xc_fenlie);
        xc_tv_fenlie = (MyTextView) findViewById(R.id.rl_xc_tv_fenlie);
        xc_iv_fenlie = (ImageView) findViewById(R.id.rl_xc_iv_fenlie);
        rl_xc_fujin = (RelativeLayout) findViewById(R.id.rl_xc_fujin);
        xc_tv_fujin = (MyTextView) findViewById(R.id.rl_xc_tv_fujin);
        xc_iv_fujin = (ImageView) findViewById(R.id.rl_xc_iv_fujin);
        rl_xc_zhineng = (RelativeLayout) findViewById(R.id.rl_xc_zhineng);
        xc_tv_paixv = (MyTextView) findViewById(R.id.rl_xc_tv_paixv);
        xc_iv_paixv = (ImageView) findViewById(R.id.rl_xc_iv_paixv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_ss = (TextView) findViewById(R.id.et_ss);
        xc_smart_ly = (SmartRefreshLayout) findViewById(R.id.xc_smart_ly);
        xc_RecyclerView = (RecyclerView) findViewById(R.id.xc_RecyclerView);
        rl_tishi1 = (RelativeLayout) findViewById(R.id.rl_tishi1);
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        masking = (View) findViewById(R.id.masking);
        rv_folder = (RecyclerView) findViewById(R.id.rv_folder);

        // The loading overlay stays visible until the first shop response or a failed request
        // hides it.
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        // Adds 30 px around each shop card. See SpaceItemDecoration for how the first item's top
        // edge is handled.
        xc_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));
    }

    private void initview() {
        // Closes the screen. onDestroy then clears the stored keyword.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A first click opens this tab's dropdown (flag 0 to 1), and a second click closes it (1
        // to 0). The label colors are set to the same white in both branches, so only the arrow
        // icon and the visibility of the dropdown and mask change.
        rl_xc_fenlie.setOnClickListener(new View.OnClickListener() {//分类
            @Override
            public void onClick(View v) {
                // The Mr1_Adapter is rebuilt on every click, even a closing one. The dropdown
                // therefore always reflects the current flay flags.
                showRiskAreaPopupWindow();
                if (type_fenlie==0){
                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie = 1;
                }else {
                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                }
                // The other two tabs' arrows are forced to the closed icon, because they share the
                // same rv_folder and cannot show as open at the same time.
                xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);

            }
        });

        // This tab works like the category tab but toggles type_jvli and fills rv_folder from the
        // julilist options through Mr2_Adapter.
        rl_xc_fujin.setOnClickListener(new View.OnClickListener() {//附近
            @Override
            public void onClick(View v) {
                showListPopupWindowf2();
                if (type_jvli==0){
                    xc_iv_fujin.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_jvli = 1;
                }else {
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

        // This tab works like the category tab but toggles type_paixv and fills rv_folder from the
        // paixulist options through Mr3_Adapter.
        rl_xc_zhineng.setOnClickListener(new View.OnClickListener() {//智能
            @Override
            public void onClick(View v) {
                showListPopupWindowf3();
                if (type_paixv==0){
                    xc_iv_paixv.setBackgroundResource(R.mipmap.xiala1_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv = 1;
                }else {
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

        // Tapping the dimmed area closes whichever dropdown is open and resets all three open
        // flags. The next tab click therefore always opens.
        masking.setOnClickListener(new View.OnClickListener() {//遮罩层
            @Override
            public void onClick(View v) {
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                type_fenlie = 0;
                type_jvli = 0;
                type_paixv = 0;
                // Before getSelectList has succeeded, there are no options to restore the labels
                // from, so the handler stops after closing.
                if (getSelectListBeanList.isEmpty()) {
                    return;
                }

                //设置筛选栏的文本默认值
                for (int i=0;i<getSelectListBeanList.get(0).getData().getClasslist().size();i++){
                    // Tab labels are restored from whichever entry is flagged as selected, so they
                    // match the active filter. Before getSelectList succeeded they are left as
                    // they are.
                    if (getSelectListBeanList.get(0).getData().getClasslist().get(i).getFlay()){
                        xc_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(i).getName()));
                    }
                }
                // For each tab, the label ends up showing the last entry whose flay is true. The
                // handlers set exactly one such entry per list.
                for (int i=0;i<getSelectListBeanList.get(0).getData().getJulilist().size();i++){
                    if (getSelectListBeanList.get(0).getData().getJulilist().get(i).getFlay()){
                        xc_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(i).getName()));
                    }
                }
                for (int i=0;i<getSelectListBeanList.get(0).getData().getPaixulist().size();i++){
                    if (getSelectListBeanList.get(0).getData().getPaixulist().get(i).getFlay()){
                        xc_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                    }
                }
            }
        });

        rl_xc_sousuo.setOnClickListener(new View.OnClickListener() {//搜索栏
            @Override
            public void onClick(View v) {
                // The search screen is launched with extra type "1" and request code 2. When it
                // closes, this activity's onStart reads any new keyword from "disc_sousuo".
                Intent intent = new Intent(FoodColumnActivity.this, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type","1");
                startActivityForResult(intent, 2);
            }
        });

        // Pull-to-refresh uses a MaterialHeader. Load-more is enabled here but can be switched off
        // by a non-"1" shop response.
        xc_smart_ly.setRefreshHeader(new MaterialHeader(FoodColumnActivity.this));
        xc_smart_ly.setEnableLoadMore(true);//更多
        xc_smart_ly.setOnRefreshListener(new OnRefreshListener() {//刷新 主要是用于下拉更新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a fixed 3000 ms delay, whatever happens to the
                // request.
                refreshlayout.finishRefresh(3000);
                page = 1;//页数
                // Resetting page and the list before the request means the response replaces the
                // content instead of appending to it.
                getCarShopListBeanList = new ArrayList<>();
                getShopList();//二层页面（商铺列表）
            }
        });
        xc_smart_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override//加载更多
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer is closed after 200 ms, before the next page has arrived.
                xc_smart_ly.finishLoadMore(200);
                // Increment first, so the request asks for the next page. For example, after pages
                // 1 and 2 the list holds both, and this call requests page 3 and appends it.
                page++;
                getShopList();//二层页面（商铺列表）
            }
        });
    }


    //获取筛选列表
    private void getSelectList() {
        // Posts type "2" to the filter-list endpoint. The callback stores the parsed filter data
        // and then triggers the first shop request. It is only called once, from onCreate.
        OkHttpUtils.post()
                .url(ServerApi.getSelectList)
                .addParams("type","2")
                .build()
                .execute(new StringCallback() {
                    // These hold the parsed "code" and "msg" for this response. If parsing fails
                    // they stay null, so the code check below falls through to the toast branch.
                    private String codeSelect;
                    private String msgSelect;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request hides the loading overlay, which setView left visible,
                        // and shows the exception message. No shop request follows.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(FoodColumnActivity.this,String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // If the response is not JSON, codeSelect stays null and is handled
                            // below as a failure.
                            codeSelect = new JSONObject(response).getString("code");
                            msgSelect = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Comparing "1".equals(codeSelect) is null-safe, so a missing code goes to
                        // the else branch without throwing.
                        if ("1".equals(codeSelect)){
                            ArrayList<String> list_Select = new ArrayList<>();
                            list_Select.add(response);
                            // Gson is asked for a list type, but the response is a single object.
                            // Adding it to a list and taking String.valueOf wraps it in brackets.
                            // For example, {"code":"1",...} becomes [{"code":"1",...}], which
                            // parses as a one-element list.
                            ArrayList<getSelectListBean> getSelectListBean1 = new Gson().fromJson(String.valueOf(list_Select), new TypeToken<ArrayList<getSelectListBean>>() {}.getType());
                            for (int i=0;i<getSelectListBean1.size();i++){
                                getSelectListBean getSelectListBean2 = getSelectListBean1.get(i);
                                // Each parsed bean is copied into the field list. With the
                                // single-element wrapping above, index 0 ends up holding this
                                // response.
                                getSelectListBeanList.add(new getSelectListBean(
                                        getSelectListBean2.getCode(),
                                        getSelectListBean2.getData(),
                                        getSelectListBean2.getMsg()
                                ));
                            }
                            //设置筛选栏的默认值
                            getSelectListBeanList.get(0).getData().getClasslist().get(0).setFlay(true);
                            // Together with the line above, this marks entry 0 of every option
                            // list as selected. This assumes each of classlist, julilist and
                            // paixulist has at least one entry, because get(0) throws on an empty
                            // list.
                            getSelectListBeanList.get(0).getData().getJulilist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getPaixulist().get(0).setFlay(true);
                            //设置请求网络列表筛选参数的默认值
                            classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getType());
                            // These default request filters come from the same index-0 entries
                            // that were just flagged. The tab labels below match them.
                            jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getType());
                            pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getType());

                            //设置筛选栏的文本默认值
                            xc_tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getName()));
                            xc_tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getName()));
                            xc_tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getName()));

                            // This is the first shop request after startup. It runs only on a code
                            // "1" filter response.
                            getShopList();//二层页面（商铺列表）
                        }else {
                            // Any code other than "1" shows the server message and makes no shop
                            // request. msgSelect may be null if parsing failed.
                            Toast.makeText(FoodColumnActivity.this,msgSelect,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //=================================二层页面（商铺列表）=======================================
    private void getShopList() {
        // Posts the current page, location, the three filter types and the keyword. Depending on
        // the response code, the callback appends the parsed shops to getCarShopListBeanList, then
        // rebuilds the list adapter and toggles refresh, load-more and the hint view.
        OkHttpUtils.post()
                .url(ServerApi.getShopList)
                .addParams("p",String.valueOf(page))
                .addParams("type","2")
                .addParams("lat",Latitude)//纬度
                .addParams("lng",Longitude)//经度
                .addParams("city",city)//城市名称
                .addParams("classid",classid)//默认全部  筛选栏的分类
                .addParams("jltype",jltype)//默认全部  筛选栏的附近
                .addParams("pxtype",pxtype)//默认全部  筛选栏的排序
                .addParams("title",title)//搜索的关键字
                .build()
                .execute(new StringCallback() {
                    // These fields are per request, because each call creates a new callback, so
                    // overlapping requests do not share parse results.
                    private String codeShop;
                    private String msgShop;
                    private String dataShop;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(FoodColumnActivity.this,String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response text is parsed three times, once per field. A missing
                            // "data" throws JSONException and leaves dataShop null, while the code
                            // and msg already read are kept.
                            codeShop = new JSONObject(response).getString("code");
                            msgShop = new JSONObject(response).getString("msg");
                            dataShop = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (codeShop.equals("1")) {
                            // A code "1" response re-enables refresh and load-more, which an
                            // earlier code "3" or other response may have switched off, and hides
                            // the hint view.
                            xc_smart_ly.setEnableRefresh(true);//刷新
                            xc_smart_ly.setEnableLoadMore(true);//更多
                            rl_tishi1.setVisibility(View.GONE);
                            ArrayList<String> listShop = new ArrayList<>();
                            listShop.add(dataShop);
                            // The "data" string is expected to be a JSON array of shop objects and
                            // is parsed directly into a list, with no wrapping.
                            ArrayList<getShopList2Bean> getShopList2Bean = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());
                            // Rows are appended, not replaced. Whether this reads as a new page or
                            // a fresh list depends on whether the caller reset
                            // getCarShopListBeanList first.
                            for (int i=0;i<getShopList2Bean.size();i++){
                                getShopList2Bean getCarShopListBean2 = getShopList2Bean.get(i);
                                getCarShopListBeanList.add(new getShopList2Bean(
                                        getCarShopListBean2.getAddress(),
                                        getCarShopListBean2.getAllcount(),
                                        getCarShopListBean2.getItemlist(),
                                        getCarShopListBean2.getJuli(),
                                        getCarShopListBean2.getLabel(),
                                        getCarShopListBean2.getLat(),
                                        getCarShopListBean2.getLng(),
                                        getCarShopListBean2.getLogo(),
                                        getCarShopListBean2.getSalecount(),
                                        getCarShopListBean2.getScore(),
                                        getCarShopListBean2.getShopid(),
                                        getCarShopListBean2.getShopname()
                                ));
                            }

                            // The shop RecyclerView's own vertical scrolling is disabled.
                            LinearLayoutManager mkLayoutManager2 = new LinearLayoutManager(FoodColumnActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            xc_RecyclerView.setLayoutManager(mkLayoutManager2);
                            // Every response installs a new adapter over the whole accumulated
                            // list, rather than notifying the old one.
                            mr_adapter4 = new Mr4_Adapter();
                            xc_RecyclerView.setAdapter(mr_adapter4);

                            // The loading overlay is hidden only after the adapter is in place.
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codeShop.equals("3")){
                            xc_smart_ly.setEnableRefresh(false);//刷新
                            xc_smart_ly.setEnableLoadMore(false);//更多
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.VISIBLE);
                            ArrayList<String> listShop = new ArrayList<>();
                            listShop.add(dataShop);
                            ArrayList<getShopList2Bean> getShopList2Bean = null;
                            // Unlike the code "1" branch, parsing here is guarded. Data that is
                            // not a shop array leaves the list unchanged and only prints the
                            // error.
                            try {
                                getShopList2Bean = new Gson().fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                                }.getType());
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            // The null check inside the loop condition skips appending when
                            // parsing failed, or when Gson returned null for the input.
                            for (int i=0;getShopList2Bean != null && i<getShopList2Bean.size();i++){
                                getShopList2Bean getCarShopListBean2 = getShopList2Bean.get(i);
                                getCarShopListBeanList.add(new getShopList2Bean(
                                        getCarShopListBean2.getAddress(),
                                        getCarShopListBean2.getAllcount(),
                                        getCarShopListBean2.getItemlist(),
                                        getCarShopListBean2.getJuli(),
                                        getCarShopListBean2.getLabel(),
                                        getCarShopListBean2.getLat(),
                                        getCarShopListBean2.getLng(),
                                        getCarShopListBean2.getLogo(),
                                        getCarShopListBean2.getSalecount(),
                                        getCarShopListBean2.getScore(),
                                        getCarShopListBean2.getShopid(),
                                        getCarShopListBean2.getShopname()
                                ));
                            }

                            LinearLayoutManager mkLayoutManager2 = new LinearLayoutManager(FoodColumnActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            xc_RecyclerView.setLayoutManager(mkLayoutManager2);
                            mr_adapter4 = new Mr4_Adapter();
                            xc_RecyclerView.setAdapter(mr_adapter4);
                        }else {
                            // Any other code switches off refresh and load-more and hides both the
                            // overlay and the hint. The adapter is left as it was, so earlier rows
                            // stay visible.
                            xc_smart_ly.setEnableRefresh(false);//刷新
                            xc_smart_ly.setEnableLoadMore(false);//更多
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //筛选参数
    private void showListPopupWindowf3() {
        // This installs Mr3_Adapter (sort options) into the shared dropdown with a layout manager
        // that allows vertical scrolling, so long option lists can scroll.
        LinearLayoutManager mkLayoutManager2 = new LinearLayoutManager(FoodColumnActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(mkLayoutManager2);
        mr3_adapter = new Mr3_Adapter();
        rv_folder.setAdapter(mr3_adapter);

    }

    /**
     * This installs Mr2_Adapter (julilist options) into the shared dropdown. It is called from the
     * second tab's click handler.
     */
    private void showListPopupWindowf2() {
        LinearLayoutManager mkLayoutManager2 = new LinearLayoutManager(FoodColumnActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(mkLayoutManager2);
        mr2_adapter = new Mr2_Adapter();
        rv_folder.setAdapter(mr2_adapter);
    }

    //筛选参数
    private void showRiskAreaPopupWindow() {
        // This installs Mr1_Adapter (classlist options) into the shared dropdown. It is called
        // from the category tab's click handler.
        LinearLayoutManager mkLayoutManager2 = new LinearLayoutManager(FoodColumnActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(mkLayoutManager2);
        mr_adapter = new Mr1_Adapter();
        rv_folder.setAdapter(mr_adapter);
    }

    /**
     * Mr1_Adapter lists the classlist options. Binding colors the entry whose flay is set. Tapping
     * an entry applies its type as classid, reloads the shops from page 1, closes the dropdown and
     * moves the selection flag to that entry.
     */
    private Mr1_Adapter mr_adapter;
    //筛选参数
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The selected entry gets the highlight color, and every other entry gets the normal
            // text color. Because recycled rows are always recolored, stale highlights never
            // remain.
            if (getSelectListBeanList.get(0).getData().getClasslist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The page is reset and the overlay shown before the request, so the user sees
                    // loading until the first page of the new filter arrives.
                    page = 1;//页数
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getType());
                    // A new list is assigned before getShopList, so the response fills an empty
                    // list instead of appending to results from the old filter.
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();

                    xc_iv_fenlie.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                    // All flags are cleared, then only the tapped entry is set. This keeps exactly
                    // one selected entry, which the masking handler relies on to restore the
                    // label.
                    for (int i=0;i<getSelectListBeanList.get(0).getData().getClasslist().size();i++){
                        getSelectListBeanList.get(0).getData().getClasslist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getClasslist().get(position).setFlay(true);
                    xc_tv_fenlie.setText(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items while filters are unloaded, so onBindViewHolder never indexes
            // into the empty list.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getClasslist().size();
        }

        /**
         * Each row binds the option name into tv_xiala, and ll_xunze receives the selection click.
         */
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
     * Mr2_Adapter is the julilist counterpart of Mr1_Adapter. A tap sets jltype from the entry's
     * type, reloads from page 1, closes the dropdown, resets type_jvli and moves the flay flag.
     */
    private Mr2_Adapter mr2_adapter;
    //筛选参数
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getSelectListBeanList.get(0).getData().getJulilist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    page = 1;//页数
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();

                    xc_iv_fujin.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli = 0;
                    for (int i=0;i<getSelectListBeanList.get(0).getData().getJulilist().size();i++){
                        getSelectListBeanList.get(0).getData().getJulilist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getJulilist().get(position).setFlay(true);
                    xc_tv_fujin.setText(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // This guard also applies to the julilist dropdown, keeping it empty until
            // getSelectList succeeds.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getJulilist().size();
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
     * Mr3_Adapter is the paixulist counterpart of Mr1_Adapter. A tap sets pxtype, reloads from
     * page 1, closes the dropdown, resets type_paixv and moves the flay flag.
     */
    private Mr3_Adapter mr3_adapter;
    //筛选参数
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getSelectListBeanList.get(0).getData().getPaixulist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#45DCC1"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    page = 1;//页数
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    getCarShopListBeanList = new ArrayList<>();
                    getShopList();

                    xc_iv_paixv.setBackgroundResource(R.mipmap.xiala2_bai);
                    xc_tv_fenlie.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_fujin.setTextColor(Color.parseColor("#ffffff"));
                    xc_tv_paixv.setTextColor(Color.parseColor("#ffffff"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                    for (int i=0;i<getSelectListBeanList.get(0).getData().getPaixulist().size();i++){
                        getSelectListBeanList.get(0).getData().getPaixulist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getPaixulist().get(position).setFlay(true);
                    xc_tv_paixv.setText(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // This guard also applies to the paixulist dropdown, keeping it empty until
            // getSelectList succeeds.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getPaixulist().size();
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
     * Adds an equal margin, mSpace pixels, around the shop cards without doubling the gap between
     * neighbours.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every item gets left, right and bottom space. The gap between two cards is therefore
            // the upper card's bottom space alone. With 30 px that gap is 30 px, not 60.
            outRect.left = mSpace;

            outRect.right = mSpace;

            outRect.bottom = mSpace;

            // Only the item at adapter position 0 gets top space, so the list's first edge matches
            // the others. Other items keep a top offset of 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }

        }

        /**
         * The space is in pixels and set once. The activity passes 30.
         */
        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }

    /**
     * Mr4_Adapter shows one card per shop in getCarShopListBeanList. Each card shows the first
     * entry of the shop's itemlist, its name, distance, score with a star image and up to two
     * labels. Tapping a card opens the store details.
     */
    private Mr4_Adapter mr_adapter4;
    private class Mr4_Adapter extends RecyclerView.Adapter<Mr4_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_recv, parent, false);
            return new Mr4_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Opens StoreDetailsActivity with the shop id as text under "dianpu" and request code
            // 6. position is captured at bind time.
            holder.ll_menpiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FoodColumnActivity.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu", String.valueOf(getCarShopListBeanList.get(position).getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
            // Picasso loads the showimg of the shop's first item, scaled to fit the rounded image
            // view. This requires itemlist to be non-empty, because get(0) throws otherwise.
            Picasso.with(FoodColumnActivity.this)
                    .load(String.valueOf(getCarShopListBeanList.get(position).getItemlist().get(0).getShowimg()))
                    .fit()
                    .into(holder.iv_yuanjiao);
            //设置字体为粗体的代码
            holder.tv_xc_title.getPaint().setFakeBoldText(true);
            holder.tv_xc_title.setText(String.valueOf(getCarShopListBeanList.get(position).getShopname()));
            holder.tv_xc_jvli.setText(String.valueOf(getCarShopListBeanList.get(position).getJuli()));
            holder.tv_xc_titlezi.setText(String.valueOf(getCarShopListBeanList.get(position).getItemlist().get(0).getTitle()));
            // Price and sales count come from the first item in itemlist, not from the shop. For
            // example, price 25 shows as "¥ 25".
            holder.tv_xc_price.setText("¥ " + getCarShopListBeanList.get(position).getItemlist().get(0).getPrice());
            holder.tv_xc_xiaoliang.setText("总销量" + getCarShopListBeanList.get(position).getItemlist().get(0).getSalecount());
            // The score is shown with "分" appended. For example, 4.5 shows as "4.5分".
            holder.tv_xc_score.setText(String.valueOf(getCarShopListBeanList.get(position).getScore()+"分"));
            // The score is matched exactly against 0, 0.5, 1 and so on up to 5, and picks a star
            // drawable for each. A score of 1.5 uses the same start_1 image as 1. Any other value
            // sets no image, so a recycled row keeps the image from its previous binding.
            if (getCarShopListBeanList.get(position).getScore() == 0) {
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_0);
            }else if (getCarShopListBeanList.get(position).getScore() == 0.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_00);
            }else if (getCarShopListBeanList.get(position).getScore() == 1){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_1);
            }else if (getCarShopListBeanList.get(position).getScore() == 1.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_1);
            }else if (getCarShopListBeanList.get(position).getScore() == 2){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_2);
            }else if (getCarShopListBeanList.get(position).getScore() == 2.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_22);
            }else if (getCarShopListBeanList.get(position).getScore() == 3){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_3);
            }else if (getCarShopListBeanList.get(position).getScore() == 3.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_33);
            }else if (getCarShopListBeanList.get(position).getScore() == 4){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_4);
            }else if (getCarShopListBeanList.get(position).getScore() == 4.5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_44);
            }else if (getCarShopListBeanList.get(position).getScore() == 5){
                holder.iv_xc_xing.setBackgroundResource(R.drawable.start_5);
            }

            // Exactly one or two labels show that many buttons. Zero labels, or three or more,
            // hide the whole label row. For example, labels ["a","b","c"] give size 3, and the row
            // is hidden.
            if (getCarShopListBeanList.get(position).getLabel().size()==1){
                holder.bt_title1.setText(String.valueOf(getCarShopListBeanList.get(position).getLabel().get(0)));
                holder.ll_lab.setVisibility(View.VISIBLE);
                holder.bt_title1.setVisibility(View.VISIBLE);
                holder.bt_title2.setVisibility(View.GONE);
            }else if (getCarShopListBeanList.get(position).getLabel().size()==2){
                holder.bt_title1.setText(String.valueOf(getCarShopListBeanList.get(position).getLabel().get(0)));
                holder.bt_title2.setText(String.valueOf(getCarShopListBeanList.get(position).getLabel().get(1)));
                holder.ll_lab.setVisibility(View.VISIBLE);
                holder.bt_title1.setVisibility(View.VISIBLE);
                holder.bt_title2.setVisibility(View.VISIBLE);
            }else {
                holder.ll_lab.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // This counts all rows appended so far, across every page loaded since the last reset.
            return getCarShopListBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView2 iv_yuanjiao;
            private final MyTextView tv_xc_title;
            private final MyTextView tv_xc_score;
            private final MyTextView tv_xc_jvli;
            private final MyTextView tv_xc_titlezi;
            private final MyTextView tv_xc_price;
            private final MyTextView tv_xc_xiaoliang;
            private final ImageView iv_xc_xing;
            private final LinearLayout ll_menpiao;
            private final LinearLayout ll_lab;
            private final Button bt_title1;
            private final Button bt_title2;
            public ViewHolder(View itemView) {
                super(itemView);
                iv_yuanjiao = itemView.findViewById(R.id.iv_xc_logo);
                tv_xc_title = itemView.findViewById(R.id.tv_xc_title);
                tv_xc_score = itemView.findViewById(R.id.tv_xc_score);
                tv_xc_jvli = itemView.findViewById(R.id.tv_xc_jvli);
                tv_xc_titlezi = itemView.findViewById(R.id.tv_xc_titlezi);
                tv_xc_price = itemView.findViewById(R.id.tv_xc_price);
                tv_xc_xiaoliang = itemView.findViewById(R.id.tv_xc_xiaoliang);
                iv_xc_xing = itemView.findViewById(R.id.iv_xc_xing);
                ll_menpiao = itemView.findViewById(R.id.ll_menpiao);
                ll_lab = itemView.findViewById(R.id.ll_lab);
                bt_title1 = itemView.findViewById(R.id.bt_title1);
                bt_title2 = itemView.findViewById(R.id.bt_title2);
            }
        }
    }














    //=========================================沉浸式状态栏和虚拟导航栏的设置=======================================

    /**
     * 沉浸式状态栏
     * 设置根布局参数
     */
    private View contentViewGroup;
    /**
     * Caches the first child of android.R.id.content, the root of the layout set by
     * setContentView, and sets whether it is padded for the system bars. Passing false, as
     * onCreate does, lets the layout extend under the transparent status bar.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // 获取Activity中设置的根view

        if (contentViewGroup == null) {
            // The lookup happens only once. Later calls reuse the cached view.
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }

        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * 沉浸式状态栏与虚拟导航栏
     */
    private void setStatusBarFullTransparent() {
        // On API 21 and above the status bar is made fully transparent, and the layout is extended
        // beneath it. SYSTEM_UI_FLAG_LAYOUT_STABLE keeps the insets steady when bars show or hide.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The translucent flag must be cleared first, because with it set the window draws its
            // own scrim and setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//布局延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(option);

            // setStatusBarColor only applies when the window draws the system bar backgrounds, so
            // this flag must be set before the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置系统状态栏为透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4版本之上，需要设置一个透明的状态栏_全透明=============
            // On API 19 and 20 setStatusBarColor does not exist, so only the translucent status
            // flag is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Clearing the stored keyword when this screen is destroyed means a later launch starts
     * without a keyword, unless one is stored again before onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        SharedPreferences prefs = getSharedPreferences("disc_sousuo", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("title", "");//第一个参数是key，第二个参数是value
        // commit writes synchronously and returns whether it succeeded. The result is ignored
        // here.
        editor.commit();//确定提交
    }
}
