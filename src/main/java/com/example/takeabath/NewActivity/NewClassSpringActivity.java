/*
 * Shows a shop listing for one category: it posts the category, page number, distance and sort
 * filters and the stored location to the shop-list endpoint, then parses the reply with Gson into
 * one response bean plus a flat list of shop entries. Element 0 of the response list drives the
 * icon grid, banner, share data and the three filter drop-downs, while the shop entries, which
 * grow across load-more pages, feed the card list and its nested label and item lists. Each filter
 * tab exists twice, in the scrolling header and in a sticky bar; clicking either one opens
 * rv_folder under a mask, and choosing an option resets the page to 1, empties both lists and
 * requests again. setView must run before the first request, because every response path touches
 * the views it binds.
 */
package com.example.takeabath.NewActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewClassSpringActivity extends AppCompatActivity {

    /**
     * Wraps the page content and supplies the load-more footer that drives paging; pull-to-refresh
     * stays disabled. With fewer than five shops, the tab handlers also offset this layout
     * directly with scrollTo.
     */
    private SmartRefreshLayout page_RefreshLayout;
    private ImageView iv_class;
    private MrpageList_Adapter mrliebiao_adapter;
    private RecyclerView page_RecyclerView;
    private Mrpage_Adapter mr_adapter;
    private String Latitude;
    private String Longitude;
    private String city;
    private LinearLayoutManager layoutManager2;
    /**
     * Open flags for the three drop-down panels: 0 means closed and 1 means open. Each tab click
     * flips its own flag. The mask click resets all three, and so does every response with code
     * "1", "2" or "3".
     */
    private int type_fenlie;
    private int type_jvli;
    private int type_paixv;
    /**
     * Emptied before each load-more and before each option or icon pick, and each response with
     * code "1", "2" or "3" appends one parsed bean, so element 0 is the latest such response.
     * Every get(0) reader throws while the list is empty, so the item counts, share click and
     * banner click check isEmpty first.
     */
    private ArrayList<GetTathShopListBean> GetTathShopListBeanList = new ArrayList<>();
    /**
     * Every response with code "1", "2" or "3" appends all of its shops here. Load-more keeps this
     * list, so pages pile up, while a filter or icon pick replaces it with an empty list so the
     * results start over.
     */
    private ArrayList<GetTathShopListZiBean> GetTathShopListZiBeanList = new ArrayList<>();
    private RecyclerView class_liebiao_RecyclerView;
    private LinearLayout rl_fl;
    private RelativeLayout rl_fenlei1;
    private MyNestedScrollView page_ScrollView;
    private ImageView iv_table_fl;
    private ImageView iv_table_fj;
    private ImageView iv_table_px;
    private LinearLayout ll_fl_table;
    private View masking;
    private RecyclerView rv_folder;
    private RelativeLayout rl_table_fl;
    private RelativeLayout rl_table_fj;
    private RelativeLayout rl_table_px;
    private TextView tv_table_fl;
    private TextView tv_table_fj;
    private TextView tv_table_px;
    private TextView tv_xia_fl;
    private TextView tv_xia_fj;
    private TextView tv_xia_px;
    private ImageView iv_xia_fl;
    private ImageView iv_xia_fj;
    private ImageView iv_xia_paixv;
    /**
     * Category id sent as classid. It comes from the intent, and a category option or an icon
     * click replaces it.
     */
    private String Type = "";
    private RelativeLayout rl_fenlei2;
    private RelativeLayout rl_fenlei3;
    private View view_zhezhao;
    private Mr1_Adapter mr1_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * One-based page number, sent as "p". Load-more raises it by one, and any filter option or
     * icon pick sets it back to 1.
     */
    private int page = 1;//页码
    /**
     * Distance filter value sent as jltype; it stays "" until a distance option is picked, then
     * holds that option's type as text. An icon click clears it again, and the sort filter just
     * below works the same way.
     */
    private String jltype = "";
    private String pxtype = "";
    /**
     * Made visible only by a response with code "3"; every other successful code hides it.
     */
    private RelativeLayout rl_code3;
    private ImageView iv_back;
    private LinearLayout fenlei_ss;
    private ImageView iv_share;
    /**
     * Share thumbnail written by networkTask on a worker thread and read by the share click. It is
     * null until the first download finishes.
     */
    private Bitmap bm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_spring);
        ActivityCollector.addActivity(this);
        // When the caller passes no "classid" extra, getStringExtra returns null and the category
        // falls back to "3".
        Type = getIntent().getStringExtra("classid");//分类id
        if (Type == null) {
            Type = "3";
        }
        // Must come before the first request, because the response callbacks write to views bound
        // here. It also puts the loading overlay on screen, and every response path takes it down
        // again.
        setView();//控件
        // Missing keys read as "". GetTathShopList reads the same three keys again before each
        // request, so a location stored later still reaches the next request.
        SharedPreferences alang = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = alang.getString("Latitude", "");
        Longitude = alang.getString("Longitude", "");
        city = alang.getString("city", "");

        // Together these let the layout draw under a transparent status bar.
        // setFitSystemWindow(false) stops the root view from adding status-bar padding that would
        // push the header down.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // First request: page 1, the starting category, and empty distance and sort filters.
        GetTathShopList();//加载数据
    }

    /**
     * Posts the current filter state and then branches on the reply's "code". Codes "1", "2" and
     * "3" parse the reply into both lists, rebuild the card list, and call intView so the header
     * follows the new element 0. Callers that want fresh results (load-more, option picks, icon
     * picks) must empty GetTathShopListBeanList first, or element 0 would stay the older response.
     */
    private void GetTathShopList() {
        SharedPreferences alang = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = alang.getString("Latitude", "");
        Longitude = alang.getString("Longitude", "");
        city = alang.getString("city", "");
        // The location is sent exactly as stored, with no check that it is there. "title" is
        // always "" and "type" is always "1", and the page goes out as text, so page 3 is sent as
        // "3".
        OkHttpUtils.post()
                .url(ServerApi.getTathShopList)
                .addParams("city", city)
                .addParams("p", String.valueOf(page))//页码
                .addParams("title", "")
                .addParams("classid", Type)//分类id
                .addParams("jltype", jltype)//距离（筛选
                .addParams("pxtype", pxtype)//排序（筛选
                .addParams("lng", Longitude)//经度
                .addParams("lat", Latitude)//纬度
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    // Hold the parsed "code" and "msg" of one reply so they can be used after the
                    // try block; a new callback object is made for each request.
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the footer and overlay are stopped and nothing else
                        // changes. If the caller had already emptied the bean list, it stays
                        // empty, so the drop-downs count zero options and the share button does
                        // nothing until a later request succeeds.
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // getString throws JSONException when "code" or "msg" is missing, and
                            // it also accepts a numeric code, so 1 and "1" both compare equal to
                            // "1" below.
                            JSONObject object = new JSONObject(response);
                            codes = object.getString("code");
                            message = object.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page_RefreshLayout.finishLoadMore();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            return;
                        }
                        // Stopped before branching, so the load-more footer also ends for a code
                        // that matches none of the four branches. In that case the loading overlay
                        // stays on screen.
                        page_RefreshLayout.finishLoadMore();
                        // Code "0" only shows the server message as a toast and takes the overlay
                        // down. Neither list nor any adapter is touched.
                        if (codes.equals("0")) {
                            rl_code3.setVisibility(View.GONE);
                            Toast.makeText(NewClassSpringActivity.this, message, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else if (codes.equals("1")) {
                            // The open flags go back to 0, so the next tab click after a reload
                            // opens its panel instead of closing it.
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);
                            ArrayList<String> jsonList = new ArrayList<>();
                            // Gson is handed a one-element JSON array: ArrayList.toString puts the
                            // single element in brackets, so a reply {"code":"1",...} becomes
                            // [{"code":"1",...}] and parses into a list holding exactly one bean.
                            jsonList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetTathShopListBean> getTathShopListBean = gson.fromJson(String.valueOf(jsonList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                            }.getType());
                            // Each parsed bean is copied into the field list through the
                            // three-argument constructor. Because callers empty that list before
                            // requesting, the bean added here is element 0.
                            for (int i = 0; i < getTathShopListBean.size(); i++) {
                                GetTathShopListBean tathShopListBean = getTathShopListBean.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(tathShopListBean.getCode(), tathShopListBean.getMsg(), tathShopListBean.getData()));
                            }

                            // Appends every shop of element 0, field by field, to the accumulated
                            // shop list. For example, 10 shops on page 1 and 10 on page 2 leave 20
                            // entries after the second load-more.
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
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

                            // A fresh one-column grid with vertical scrolling turned off, so the
                            // outer scroll view does the scrolling and this list lays out all its
                            // rows. A new adapter is set on every response, so all accumulated
                            // shops are bound again from position 0.
                            GridLayoutManager layoutManager2 = new GridLayoutManager(NewClassSpringActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager2);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

                            //筛选
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++) {
                                // Both branches set the same text, so any category option with
                                // checktype 1 labels both the header tab and the sticky tab,
                                // whatever its type is. If several are checked the last one in
                                // list order wins, and if none is checked the labels keep their
                                // earlier text.
                                if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() != 0) {
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() == 0) {
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }
                            }
                            // The distance and sort options label their tab pairs with the same
                            // checktype rule as the category loop above.
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() != 0) {
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() == 0) {
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() != 0) {
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() == 0) {
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }
                            }
                            // Code "1" keeps paging open by re-enabling load-more, which earlier
                            // codes "2" or "3" may have switched off.
                            page_RefreshLayout.setEnableLoadMore(true);
                            page_RefreshLayout.setEnableRefresh(false);
                            // Called only after element 0 and the shop list are filled, because
                            // intView reads element 0 at once and starts networkTask, which reads
                            // it again on its own thread.
                            intView();//其他控件
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        } else if (codes.equals("2")) {
                            // Code "2" parses and rebuilds the card list just like code "1", but
                            // it leaves the tab labels as they were and switches off load-more.
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);
                            ArrayList<String> jsonList = new ArrayList<>();
                            jsonList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetTathShopListBean> getTathShopListBean = gson.fromJson(String.valueOf(jsonList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                            }.getType());
                            for (int i = 0; i < getTathShopListBean.size(); i++) {
                                GetTathShopListBean tathShopListBean = getTathShopListBean.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(tathShopListBean.getCode(), tathShopListBean.getMsg(), tathShopListBean.getData()));
                            }

                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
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

                            GridLayoutManager layoutManager2 = new GridLayoutManager(NewClassSpringActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager2);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

                            intView();//其他控件
                            // With load-more off, only an option pick or icon click can request
                            // again, and load-more comes back only when a later reply has code
                            // "1".
                            page_RefreshLayout.setEnableLoadMore(false);
                            page_RefreshLayout.setEnableRefresh(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        } else if (codes.equals("3")) {
                            // Code "3" shows rl_code3, parses, relabels the tabs and switches off
                            // load-more, but it does not set the card list visible, unlike codes
                            // "1" and "2".
                            rl_code3.setVisibility(View.VISIBLE);
                            type_fenlie = 0;
                            type_jvli = 0;
                            type_paixv = 0;
                            ArrayList<String> jsonList = new ArrayList<>();
                            jsonList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetTathShopListBean> getTathShopListBean = gson.fromJson(String.valueOf(jsonList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                            }.getType());
                            for (int i = 0; i < getTathShopListBean.size(); i++) {
                                GetTathShopListBean tathShopListBean = getTathShopListBean.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(tathShopListBean.getCode(), tathShopListBean.getMsg(), tathShopListBean.getData()));
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(),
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

                            GridLayoutManager layoutManager2 = new GridLayoutManager(NewClassSpringActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(layoutManager2);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);

                            //筛选
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() != 0) {
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType() == 0) {
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() != 0) {
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType() == 0) {
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() != 0) {
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                } else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType() == 0) {
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }
                            }
                            page_RefreshLayout.setEnableLoadMore(false);
                            page_RefreshLayout.setEnableRefresh(false);
                            intView();//其他控件
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Binds every view the class uses, shows the loading overlay, and installs the click handlers
     * for share, search, back, the six filter tabs and the mask, plus the scroll listener and the
     * load-more listener that drives paging.
     */
    private void setView() {
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        iv_class = findViewById(R.id.iv_class);
        page_RecyclerView = findViewById(R.id.page_RecyclerView);
        rl_fl = (LinearLayout) findViewById(R.id.rl_fl);
        rl_fenlei1 = (RelativeLayout) findViewById(R.id.rl_fenlei1);
        class_liebiao_RecyclerView = (RecyclerView) findViewById(R.id.class_liebiao_RecyclerView);
        page_ScrollView = (MyNestedScrollView) findViewById(R.id.page_ScrollView);
        ll_fl_table = (LinearLayout) findViewById(R.id.ll_fl_table);
        masking = (View) findViewById(R.id.masking);
        rv_folder = (RecyclerView) findViewById(R.id.rv_folder);
        rl_table_fl = (RelativeLayout) findViewById(R.id.rl_table_fl);
        rl_table_fj = (RelativeLayout) findViewById(R.id.rl_table_fj);
        rl_table_px = (RelativeLayout) findViewById(R.id.rl_table_px);
        tv_table_fl = (TextView) findViewById(R.id.tv_table_fl);
        tv_table_fj = (TextView) findViewById(R.id.tv_table_fj);
        tv_table_px = (TextView) findViewById(R.id.tv_table_px);
        tv_xia_fl = (TextView) findViewById(R.id.tv_xia_fl);
        tv_xia_fj = (TextView) findViewById(R.id.tv_xia_fj);
        tv_xia_px = (TextView) findViewById(R.id.tv_xia_px);
        rl_fenlei2 = findViewById(R.id.rl_fenlei2);
        rl_fenlei3 = findViewById(R.id.rl_fenlei3);
        view_zhezhao = findViewById(R.id.view_zhezhao);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The overlay stays up until a response path hides it, so it covers the screen while the
        // first request is running.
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
        // new_fl_xia marks a closed tab and new_fl_shang an open one, so every arrow starts as
        // closed.
        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
        fenlei_ss = findViewById(R.id.fenlei_ss);
        iv_share = findViewById(R.id.iv_share);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty before the first reply and again while any later request is
                // running, so the click is ignored then. Otherwise it passes element 0's share
                // url, title, detail and icon, together with bm as it is at that moment, to
                // WxShare.ImageObject.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                WxShare.ImageObject(NewClassSpringActivity.this, GetTathShopListBeanList.get(0).getData().getShare().getUrl(), GetTathShopListBeanList.get(0).getData().getShare().getTitle(), GetTathShopListBeanList.get(0).getData().getShare().getDetail(), GetTathShopListBeanList.get(0).getData().getShare().getIcon(), bm);
            }
        });
        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP and SINGLE_TOP, a search screen already in the task is brought
                // forward and any activities above it are cleared, instead of a new one being
                // stacked. The current category goes along as "class", and the screen is started
                // with request code 2.
                Intent intent = new Intent(NewClassSpringActivity.this, NewSerachAactivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2"); //类型
                intent.putExtra("class", Type); //分类id
                startActivityForResult(intent, 2);//搜索结果
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sticky sort tab. With fewer than five shops it hides the sticky bar and moves the
        // refresh layout back to offset 0, undoing the scrollTo done by the header tabs. With five
        // or more it fixes the refresh layout's height at its current pixel height. The panel then
        // opens or closes.
        rl_table_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部
                if(GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.GONE);//弹框
                    page_RefreshLayout.scrollTo(0,0);//上
                }else{
                    //动态
                    ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                    lp.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(lp);//重设Layout
                }
                // rv_folder gets a new sort adapter on every click, whether the panel is opening
                // or closing, so the tab clicked last decides which options the shared drop-down
                // shows.
                showRiskAreaPopupWindow3();
                // Opening colors the tab text #ED290F, flips the arrow to new_fl_shang and shows
                // both the mask and the list. Closing sets the text back to #151515, restores the
                // arrow and hides both.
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
        rl_table_fj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, coarse location is checked at run time. Without it, the location
                // client is only started and the distance panel stays shut, so opening it takes a
                // second click once the permission is granted. Below API 23 the permission is
                // granted at install, so that branch always opens the panel.
                if (Build.VERSION.SDK_INT >= 23) {
                    //先判断有没有权限
                    if ((ContextCompat.checkSelfPermission(NewClassSpringActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
                        // TODO request permission
                        LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                        helper.setListener((location) -> {

                        });
                        helper.startClient(NewClassSpringActivity.this);
                    } else {
                        LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                        helper.setListener((location) -> {
                        });
                        helper.startClient(NewClassSpringActivity.this);
                        if(GetTathShopListZiBeanList.size()<5){
                            ll_fl_table.setVisibility(View.GONE);//弹框
                            page_RefreshLayout.scrollTo(0,0);//上
                        }else{
                            //动态
                            ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                            lp.height = page_RefreshLayout.getHeight();
                            page_RefreshLayout.setLayoutParams(lp);//重设Layout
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
                    // Below API 23 the same steps run as in the granted branch: the location
                    // client starts, and then the panel opens or closes.
                    LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                    helper.setListener((location) -> {
                    });
                    helper.startClient(NewClassSpringActivity.this);

                    //底部
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                        page_RefreshLayout.scrollTo(0,0);//上
                    }else{
                        //动态
                        ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                        lp.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(lp);//重设Layout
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

        // Sticky category tab. It follows the same steps as the sticky sort tab, but loads the
        // category options and flips type_fenlie.
        rl_table_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部
                if(GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.GONE);//弹框
                    page_RefreshLayout.scrollTo(0,0);//上
                }else{
                    //动态
                    ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                    lp.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(lp);//重设Layout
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

        // Header category tab. It shows the sticky bar and scrolls until that bar covers the
        // header's place, then toggles the category panel. With fewer than five shops the refresh
        // layout itself is offset; otherwise the nested scroll view is scrolled.
        rl_fenlei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部
                if(GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.VISIBLE);//弹框
                    // The offset is the header block's height minus 10 px: 600 px gives 590. On
                    // the scroll view that lands past the listener's threshold at density 3,
                    // because 590 px becomes 197 dp, which is more than 200 − 5 = 195 dp, so the
                    // sticky bar stays visible.
                    int scrollY = rl_fl.getMeasuredHeight()-10;
                    page_RefreshLayout.scrollTo(0, scrollY);
                }else{
                    ll_fl_table.setVisibility(View.VISIBLE);//弹框
                    int scrollY = rl_fl.getMeasuredHeight()-10;
                    page_ScrollView.scrollTo(0, scrollY);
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

        // Header distance tab. It uses the same permission gate as the sticky distance tab, but on
        // the open path it scrolls the header away like the header category tab does.
        rl_fenlei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    //先判断有没有权限
                    if ((ContextCompat.checkSelfPermission(NewClassSpringActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
                        // TODO request permission
                        LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                        helper.setListener((location) -> {

                        });
                        helper.startClient(NewClassSpringActivity.this);
                    } else {
                        LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                        helper.setListener((location) -> {
                        });
                        helper.startClient(NewClassSpringActivity.this);
                        //底部
                        if(GetTathShopListZiBeanList.size()<5){
                            ll_fl_table.setVisibility(View.VISIBLE);//弹框
                            int scrollY = rl_fl.getMeasuredHeight()-10;
                            page_RefreshLayout.scrollTo(0, scrollY);
                        }else{
                            ll_fl_table.setVisibility(View.VISIBLE);//弹框
                            int scrollY = rl_fl.getMeasuredHeight()-10;
                            page_ScrollView.scrollTo(0, scrollY);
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
                    LocationHelper helper = LocationHelper.getInstance(NewClassSpringActivity.this);
                    helper.setListener((location) -> {
                    });
                    helper.startClient(NewClassSpringActivity.this);

                    //底部
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.VISIBLE);//弹框
                        int scrollY = rl_fl.getMeasuredHeight()-10;
                        page_RefreshLayout.scrollTo(0, scrollY);
                    }else{
                        ll_fl_table.setVisibility(View.VISIBLE);//弹框
                        int scrollY = rl_fl.getMeasuredHeight()-10;
                        page_ScrollView.scrollTo(0, scrollY);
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
        // Header sort tab. It scrolls the same way as the header category tab and then flips
        // type_paixv.
        rl_fenlei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部
                if(GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.VISIBLE);//弹框
                    int scrollY = rl_fl.getMeasuredHeight()-10;
                    page_RefreshLayout.scrollTo(0, scrollY);
                }else{
                    ll_fl_table.setVisibility(View.VISIBLE);//弹框
                    int scrollY = rl_fl.getMeasuredHeight()-10;
                    page_ScrollView.scrollTo(0, scrollY);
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

        // Tapping the mask closes whichever panel is open: it undoes the scroll offset or fixes
        // the layout height, puts all three tabs back to the closed look and clears all three open
        // flags.
        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //底部
                if(GetTathShopListZiBeanList.size()<5){

                    ll_fl_table.setVisibility(View.GONE);//弹框
                    page_RefreshLayout.scrollTo(0,0);//上
                }else{
                    //动态
                    ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                    lp.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(lp);//重设Layout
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

        // The sticky tab bar is shown once the page has scrolled past the header block, measured
        // from rl_fl's height.
        page_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = rl_fl.getMeasuredHeight();

                // Both values are converted to dp with rounding before comparing. At density 3, a
                // 600 px header is 200 dp, so the bar appears once scrollY reaches 588 px (196 dp)
                // and hides again at 585 px (195 dp).
                if (px2dp(NewClassSpringActivity.this, scrollY) > px2dp(NewClassSpringActivity.this, height) - 5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                } else {
                    ll_fl_table.setVisibility(View.GONE);

                }

            }
        });

        // 30 px of spacing on the left, right and bottom of every card, plus 30 px above the first
        // card only.
        class_liebiao_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));
        page_RefreshLayout.setRefreshHeader(new MaterialHeader(this));

        page_RefreshLayout.setEnableLoadMore(true);
        page_RefreshLayout.setEnableRefresh(false);

        page_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh is disabled above; if it is ever triggered, this only closes the
                // header after 3000 ms without loading anything.
                page_RefreshLayout.finishRefresh(3000);
            }
        });
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The bean list is replaced before the request, but the shop list is kept, so the
                // next page's shops are added after the ones already shown. While the request
                // runs, the drop-downs count no options and the share button does nothing.
                page += 1;
                GetTathShopListBeanList = new ArrayList<>();
                GetTathShopList();
            }
        });

    }

    /**
     * Rebuilds everything driven by element 0 other than the shop cards: it starts the share-icon
     * download, sets up the three-column icon grid and shows or hides the banner. It is called
     * once for each successful parse.
     */
    private void intView() {
        // Each call starts a new worker thread. That thread reads element 0 when it runs, not when
        // it is started.
        new Thread(networkTask).start();
        // Three columns with vertical scrolling off, so a full icon list lays out inside the outer
        // scroll view; for example, 7 icons take three rows.
        GridLayoutManager layoutManager2 = new GridLayoutManager(NewClassSpringActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        page_RecyclerView.setLayoutManager(layoutManager2);
        mr_adapter = new Mrpage_Adapter();
        page_RecyclerView.setAdapter(mr_adapter);

        // The banner is shown and loaded only when webimgtype is 1; any other value hides it.
        if (GetTathShopListBeanList.get(0).getData().getWebimgtype() == 1) {
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getImgsrc()))
                    .fit()//这里的fit()方法必须要加,否则无法将图片铺满ImageView
                    .into(iv_class);
        } else {
            iv_class.setVisibility(View.GONE);

        }
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked because a banner click can arrive while a new request has emptied the
                // list.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                // The banner's type is passed as text, and the same type value is also the key
                // given to getAppurl().get(...) to pick the target that is passed on.
                ActivityIntent.Intent1(NewClassSpringActivity.this, String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getType()), String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getAppurl().get(GetTathShopListBeanList.get(0).getData().getWebimg().getType())), "");
            }
        });
    }

    /**
     * On API 21 and up the content is laid out beneath the status bar, and setStatusBarColor is
     * allowed to take effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added. On API 19
     * and 20 the older translucent-status flag is used instead, and below 19 nothing changes.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Cached root of the layout set in onCreate, so later calls skip the lookup.
     */
    private View contentViewGroup;

    /**
     * The first call reads the first child of android.R.id.content, which is the inflated activity
     * layout, so it has to run after setContentView. Passing false lets that root draw under the
     * transparent status bar.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    //排序
    private void showRiskAreaPopupWindow3() {
        // Unlike the non-scrolling grids, the drop-down list scrolls by itself, so a long option
        // list stays reachable inside its panel.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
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
     * Sort options, taken from element 0's paixulist; picking one reloads page 1 with that sort.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xiala_lanmu, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // The option the server marks with checktype 1 gets the highlight color #ED290F and
            // the others get #212121, so the panel shows the selection from the last reply rather
            // than a local click state.
            if(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype()==1){
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            viewHolder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
            viewHolder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking an option starts over from page 1. The order matters: the option's
                    // type is read while element 0 still exists, then both lists are emptied so
                    // the reply replaces the results instead of adding to them, and only then does
                    // the request go out and the panel close.
                    page = 1;
                    //底部
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                        page_RefreshLayout.scrollTo(0,0);//上
                    }else{
                        //动态
                        ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                        lp.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(lp);//重设Layout
                    }
                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                    }
                    // Must stay before the list reset on the next line. Once that list is empty,
                    // get(0) would throw IndexOutOfBoundsException.
                    pxtype = String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType());
                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie = 0;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads element 0 when a page is loaded, and shows no options while none is.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getPaixulist().size();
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

    //距离
    private void showRiskAreaPopupWindow2() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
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
     * Distance options, taken from element 0's julilist; picking one reloads page 1 with that
     * distance filter.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xiala_lanmu, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // The option with checktype 1 is highlighted, and the others use the plain color.
            if(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype()==1){
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            viewHolder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));

            viewHolder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    //底部
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                        page_RefreshLayout.scrollTo(0,0);//上
                    }else{
                        //动态
                        ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                        lp.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(lp);//重设Layout
                    }
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                    }
                    tv_table_fj.setTextColor(Color.parseColor("#151515"));
                    // Read before the bean list is emptied just below, for the same reason as in
                    // the sort adapter.
                    jltype = String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType());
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
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getJulilist().size();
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

    //分类
    private void showRiskAreaPopupWindow1() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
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
     * Category options, taken from element 0's classlist; picking one changes the category sent as
     * classid.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xiala_lanmu, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype()==1){
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                viewHolder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            viewHolder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
            viewHolder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    //底部
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
                        page_RefreshLayout.scrollTo(0,0);//上
                    }else{
                        //动态
                        ViewGroup.LayoutParams lp = page_RefreshLayout.getLayoutParams();
                        lp.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(lp);//重设Layout
                    }
                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    // The chosen option's type becomes the new category before the lists are
                    // emptied at the lines below. For example, an option with type 12 makes the
                    // next request send classid "12".
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType());
                    if(GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);//弹框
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
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getClasslist().size();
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

    /**
     * Icon grid, taken from element 0's iconlist; each icon switches the category.
     */
    private class Mrpage_Adapter extends RecyclerView.Adapter<Mrpage_Adapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_soring, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

            // fit() scales each icon to the size of its image view, so the images are loaded only
            // after layout has measured them.
            Picasso.with(NewClassSpringActivity.this)
                    .load(String.valueOf(GetTathShopListBeanList.get(0).getData().getIconlist().get(i).getImgpath()))
                    .fit()//这里的fit()方法必须要加,否则无法将图片铺满ImageView
                    .into(viewHolder.iv_page);

            viewHolder.page_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An icon click clears the distance and sort filters and goes back to page 1,
                    // so the new category starts unfiltered. The open panel and the tab labels are
                    // left alone; the reply relabels the tabs.
                    jltype = "";
                    pxtype = "";
                    page = 1;
                    // Read before the bean list is replaced, since get(0) needs the current
                    // element.
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getIconlist().get(i).getType());//分类id
                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                }
            });

        }

        @Override
        public int getItemCount() {
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getIconlist().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout page_item;
            private final CustomRoundAngleImageView iv_page;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                page_item = itemView.findViewById(R.id.page_item);
                iv_page = itemView.findViewById(R.id.iv_page);
            }
        }
    }

    /**
     * Shop cards, taken from the accumulated shop list. Each card builds its own nested label list
     * and item list for its position.
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {

        /**
         * Each field holds only the most recently built nested adapter or layout manager, because
         * every bind overwrites it. Each nested RecyclerView keeps its own references, so nothing
         * else reads these fields.
         */
        private shop_Adapter shop_adapter;
        private SyLinearLayoutManager layoutManager_lable;
        private SyLinearLayoutManager layoutManager_lable2;
        private lable_Adapter lable_adapter;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_list, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

            //标签
            if (GetTathShopListZiBeanList.get(i).getLabel().size() == 0) {
                viewHolder.RecyclerView_lable_new.setVisibility(View.GONE);
            } else {
                viewHolder.RecyclerView_lable_new.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewClassSpringActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
                lable_adapter = new lable_Adapter(i);
                viewHolder.RecyclerView_lable_new.setAdapter(lable_adapter);
            }

            // Matched as exact strings: "0.0" selects new_start_0, and each step of 0.5 moves one
            // image further, up to "5.0" and new_start_10, so "3.5" selects new_start_7. Any other
            // text, such as "3" or "3.7", sets no image, and a recycled view keeps the stars from
            // its last card.
            if (GetTathShopListZiBeanList.get(i).getScore().equals("0.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_0);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("0.5")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_1);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("1.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_2);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("1.5")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_3);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("2.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_4);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("2.5")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_5);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("3.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_6);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("3.5")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_7);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("4.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_8);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("4.5")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_9);
            } else if (GetTathShopListZiBeanList.get(i).getScore().equals("5.0")) {
                viewHolder.iv_xing_score.setBackgroundResource(R.drawable.new_start_10);
            }

            //商品列表
            layoutManager_lable2 = new SyLinearLayoutManager(NewClassSpringActivity.this);
            layoutManager_lable2.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.RecyclerView_shop_new.setLayoutManager(layoutManager_lable2);

            shop_adapter = new shop_Adapter(i);
            viewHolder.RecyclerView_shop_new.setAdapter(shop_adapter);


            viewHolder.tuijian_title.setText(String.valueOf(GetTathShopListZiBeanList.get(i).getAllshopname()));
            viewHolder.tuijian_score.setText(String.valueOf(GetTathShopListZiBeanList.get(i).getScore()));
            // Numbers are joined into fixed text, so a sales count of 120 shows as "总销量120" and a
            // price of 39 shows as "¥39元起".
            viewHolder.tuijian_num.setText("总销量" + GetTathShopListZiBeanList.get(i).getSalecount());
            viewHolder.tuijian_jvli.setText("" + GetTathShopListZiBeanList.get(i).getJuli());
            viewHolder.tuijian_price.setText("¥" + GetTathShopListZiBeanList.get(i).getPrice() + "元起");
            Picasso.with(NewClassSpringActivity.this)
                    .load(String.valueOf(GetTathShopListZiBeanList.get(i).getLogo()))
                    .fit()//这里的fit()方法必须要加,否则无法将图片铺满ImageView
                    .into(viewHolder.iv_shop);

            // Opens the shop details screen with the shop id as the "dianpu" extra and request
            // code 6. i is the position captured at bind time.
            viewHolder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(NewClassSpringActivity.this, StoreDetailsNewActivity.class);
                    intent1.putExtra("dianpu", String.valueOf(GetTathShopListZiBeanList.get(i).getShopid()));
                    startActivityForResult(intent1,6);
                }
            });
        }


        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView RecyclerView_shop_new;
            private final RecyclerView RecyclerView_lable_new;
            private final CustomRoundAngleImageView iv_shop;
            private final TextView tuijian_title;
            private final ImageView iv_xing_score;
            private final TextView tuijian_jvli;
            private final TextView tuijian_score;
            private final TextView tuijian_price;
            private final TextView tuijian_num;
            private final LinearLayout ll_shop_item;

            public ViewHolder(@NonNull View itemView) {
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
     * Labels of one shop. pos is fixed when the adapter is built, but the shop list field is read
     * again on each bind, so after the list is reset it reads whatever list is current then.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        private int pos;

        public lable_Adapter(int pos) {
            super();
            this.pos = pos;
        }

        @Override
        public lable_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_lable, viewGroup, false);
            return new lable_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(lable_Adapter.ViewHolder viewHolder, final int i) {
            // Each label is turned into text as it stands and placed on its own view.
            viewHolder.bt_lable.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getLabel().get(i)));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView bt_lable;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                bt_lable = itemView.findViewById(R.id.bt_lable);
            }
        }

        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.get(pos).getLabel().size();
        }
    }

    /**
     * Item rows of one shop, with pos fixed at construction in the same way as in the label
     * adapter.
     */
    private class shop_Adapter extends RecyclerView.Adapter<shop_Adapter.ViewHolder> {

        private int pos;

        public shop_Adapter(int pos) {
            super();
            this.pos = pos;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_shop, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // Each row shows the item's full title and its word badge.
            viewHolder.tv_title.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(i).getAlltitle()));
            viewHolder.tv_color.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(i).getWord()));

            // mutate() gives this row its own copy of the drawable's state, so setting the color
            // here does not recolor other views that load the same shape resource. The cast relies
            // on the resource being a shape, which inflates as a GradientDrawable.
            Drawable background = ContextCompat.getDrawable(NewClassSpringActivity.this, R.drawable.shape_hope_hui_bg).mutate();
            GradientDrawable myGrad = (GradientDrawable) background;
            // The badge color comes from the server as text; an unparsable value makes
            // Color.parseColor throw IllegalArgumentException.
            myGrad.setColor(Color.parseColor(GetTathShopListZiBeanList.get(pos).getItemlist().get(i).getWordcolor()));

            viewHolder.rl_bg.setBackground(myGrad); // 设置背景
            // The divider is hidden only on the last row: with 3 items, rows 0 and 1 show it and
            // row 2 does not.
            if (i == GetTathShopListZiBeanList.get(pos).getItemlist().size() - 1) {
                viewHolder.shop_view.setVisibility(View.GONE);
            } else {
                viewHolder.shop_view.setVisibility(View.VISIBLE);
            }
            viewHolder.ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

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

            public ViewHolder(@NonNull View itemView) {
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
     * Runs on the worker thread started by intView, so the blocking image download stays off the
     * main thread. It reads element 0 when it runs and stores the result in bm, which the share
     * click reads later.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            if (!GetTathShopListBeanList.get(0).getData().getShare().getIcon().equals("")) {
                // Skipped when the share icon is an empty string, in which case bm keeps its
                // earlier value.
                bm = WxShare.getBitmap(String.valueOf(GetTathShopListBeanList.get(0).getData().getShare().getIcon()));
            }
        }
    };

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        /**
         * The space is in pixels, because item offsets are pixels. With 30, the first card gets 30
         * px above it and every card gets 30 px below, so two neighbouring cards end up 30 px
         * apart.
         */
        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Add top margin only for the first item to avoid double space between items
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = mSpace;
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context paramContext, float paramFloat) {
        return (int) (0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }

    /**
     * The reverse conversion with the same rounding: 590 px at density 3 gives 196.67 + 0.5, which
     * truncates to 197 dp.
     */
    public static int px2dp(Context paramContext, float paramFloat) {
        return (int) (0.5F + paramFloat / paramContext.getResources().getDisplayMetrics().density);
    }
}
