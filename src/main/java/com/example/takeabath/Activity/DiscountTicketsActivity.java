/*
 * Shows a paged list of discounted shops, filtered by three server-supplied option lists:
 * category, distance and sort order. At creation it reads saved coordinates and a search title
 * from SharedPreferences, fetches the option lists and flags the first entry of each. It then
 * requests shops with those filters, the coordinates and the title. The three header tabs share
 * one drop-down RecyclerView (rv_folder) and one mask; each tap installs that tab's adapter and
 * flips only that tab's open flag. Choosing an option, pulling to refresh or returning with a new
 * title resets page to 1 and starts a new result list, while load-more increments page and
 * appends. The accumulated rows live in getShopList2BeanList, which Mr4_Adapter reads directly,
 * and the option lists live in getSelectListBeanList, which the three drop-down adapters read and
 * flag.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.getSelectListBean;
import com.example.takeabath.Bean.getShopList2Bean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.Solve7PopupWindow;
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
 * All network callbacks, adapters and click handlers below read and write the activity's fields
 * directly, so the filter strings, page and both lists act as shared state between them.
 */
public class DiscountTicketsActivity extends AppCompatActivity {

    /**
     * Wraps the shop list to provide pull-to-refresh and load-more; getShopList enables or
     * disables both according to the response code.
     */
    private SmartRefreshLayout disc_smart_ly;
    private RecyclerView disc_RecyclerView;
    /**
     * Single drop-down list reused by all three tabs; whichever adapter was installed last decides
     * which options it shows.
     */
    private RecyclerView rv_folder;
    private RelativeLayout rl_fenlie, rl_fujin, rl_zhineng;
    /**
     * Overlay shown together with the drop-down; it is hidden whenever the drop-down closes.
     */
    private View masking;
    private ImageView iv_back, iv_fenlie, iv_fujin, iv_paixv;
    private LinearLayout ll_fenlie;
    private Solve7PopupWindow mPopWindow;
    private TextView tv_fenlie, tv_fujin, tv_paixv;
    private Mr1_Adapter mr_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    private Mr4_Adapter mr_adapter4;
    /**
     * Rows shown by Mr4_Adapter. It is replaced by a new empty list whenever page resets to 1, and
     * it grows by one page per successful load-more response.
     */
    private ArrayList<getShopList2Bean> getShopList2BeanList = new ArrayList<>();
    /**
     * Parsed option response; only index 0 is ever read. It stays empty until getSelectList
     * succeeds, and every adapter and the mask handler check for that before indexing.
     */
    private ArrayList<getSelectListBean> getSelectListBeanList = new ArrayList<>();

    /**
     * Read once in onCreate from the "disc_address" preferences, defaulting to an empty string
     * when absent; Latitude and Longitude are sent as "lat" and "lng".
     */
    private String Latitude, Longitude, city;
    /**
     * Open flags for the three tabs, 0 closed and 1 open. Each tab click flips only its own flag,
     * while the mask resets all three and an option tap resets its own tab's flag.
     */
    private int type_fenlie = 0, type_jvli = 0, type_paixv = 0;
    /**
     * classid, jltype and pxtype are the filter values sent with every shop request. They start
     * empty, take the first option's type after getSelectList, and then take the type of each
     * option tapped.
     */
    private String classid = "", jltype = "", pxtype = "", search = "";
    /**
     * One-based page number sent as "p"; reset to 1 before any new query and incremented by
     * load-more.
     */
    private int page = 1;

    private RelativeLayout rl_tishi1, rl_sousuo;
    private ListPopupWindow listPopupWindowf1, listPopupWindowf2, listPopupWindowf3;
    /**
     * Bound to R.id.et_ss; it only displays the active search title set in onStart.
     */
    private TextView et_disc;
    /**
     * Search keyword from the "disc_sousuo" preferences, sent as "title" on every shop request.
     */
    private String title;

    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setView looks up views by id.
        setContentView(R.layout.activity_discount_tickets);

        // Coordinates and city are read only here, so later changes to these preferences take
        // effect only when the activity is created again.
        SharedPreferences getResource3 = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = getResource3.getString("Latitude", "");
        Longitude = getResource3.getString("Longitude", "");
        city = getResource3.getString("city", "");

        // Reading the title here lets the first shop request, sent after getSelectList answers,
        // already carry any saved keyword.
        SharedPreferences getResource4 = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        title = getResource4.getString("title", "");
        if (title == null || title.equals("")) {
            title = "";
        }

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag, which draws dark status icons, exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // setView must run first because initview and the network callbacks use the view fields.
        // getSelectList then issues the first getShopList once the filters are known.
        setView();
        initview();
        getSelectList();

    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground, including right after onCreate and when coming
        // back from the search screen.
        super.onStart();

        // Re-reads the title so a keyword saved while this screen was hidden takes effect. An
        // empty title leaves the current list and page untouched.
        SharedPreferences getResource4 = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        title = getResource4.getString("title", "");
        if (title == null || title.equals("")) {
            title = "";
        } else {
            // A new keyword starts a fresh query: page 1 and a new empty list that the next
            // response fills. On the very first start with a saved title, this request goes out
            // while classid, jltype and pxtype are still empty strings, because getSelectList's
            // answer arrives later on the main thread.
            page = 1;
            getShopList2BeanList = new ArrayList<>();
            getShopList();
            // Shows the active keyword in the search bar.
            et_disc.setText(title);
        }
    }

    private void initview() {

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //分类
        rl_fenlie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showRiskAreaPopupWindow();

                // A closed tab opens: its arrow and label are highlighted, and the mask and
                // drop-down are shown. An open tab closes and all labels return to the default
                // color.
                if (type_fenlie == 0) {
                    iv_fenlie.setBackgroundResource(R.mipmap.xiala_tubiao);
                    tv_fenlie.setTextColor(Color.parseColor("#F3150A"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie = 1;
                } else {
                    iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;
                }
                // The other two arrows are reset on both branches, so only this tab's arrow can
                // show the open state.
                iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                iv_paixv.setBackgroundResource(R.mipmap.xiala2);

            }
        });

        //附近
        rl_fujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopupWindowf2();

                if (type_jvli == 0) {
                    iv_fujin.setBackgroundResource(R.mipmap.xiala_tubiao);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#F3150A"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_jvli = 1;
                } else {
                    iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli = 0;
                }
                iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                iv_paixv.setBackgroundResource(R.mipmap.xiala2);

            }
        });

        //智能
        rl_zhineng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopupWindowf3();

                if (type_paixv == 0) {
                    iv_paixv.setBackgroundResource(R.mipmap.xiala_tubiao);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#F3150A"));

                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv = 1;
                } else {
                    iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;
                }
                iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                iv_fujin.setBackgroundResource(R.mipmap.xiala2);

            }
        });

        // Tapping the mask closes whichever drop-down is open and resets all three toggles. Once
        // the select lists are loaded, it restores each header label from the flagged entry.
        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                tv_fenlie.setTextColor(Color.parseColor("#212121"));
                tv_fujin.setTextColor(Color.parseColor("#212121"));
                tv_paixv.setTextColor(Color.parseColor("#212121"));

                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                type_fenlie = 0;
                type_jvli = 0;
                type_paixv = 0;
                // Before the option lists load there is nothing to restore, and indexing get(0) on
                // the empty list would throw.
                if (getSelectListBeanList.isEmpty()) {
                    return;
                }

                // Option taps clear every flag in a list and then set one, so each loop finds the
                // single selected entry. If several entries were flagged, the last one would win.
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getClasslist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getClasslist().get(i).getFlay()) {
                        tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(i).getName()));
                    }
                }
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getJulilist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getJulilist().get(i).getFlay()) {
                        tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(i).getName()));
                    }
                }
                for (int i = 0; i < getSelectListBeanList.get(0).getData().getPaixulist().size(); i++) {
                    if (getSelectListBeanList.get(0).getData().getPaixulist().get(i).getFlay()) {
                        tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                    }
                }
            }
        });

        //搜索
        rl_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiscountTicketsActivity.this, SearchActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing search activity in the task instead
                // of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 2);
            }
        });


        //刷新加载
        MaterialHeader header = new MaterialHeader(this);
        // Uses the Material-style spinner as the pull-down header.
        disc_smart_ly.setRefreshHeader(header);

        disc_smart_ly.setEnableLoadMore(true);
        disc_smart_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed after a fixed 3000 ms delay, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(3000);

                // Refresh restarts from page 1 with a new list, so the response replaces the rows
                // instead of appending to them.
                page = 1;
                getShopList2BeanList = new ArrayList<>();
                getShopList();


            }
        });

        disc_smart_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed after 200 ms, independent of the request.
                disc_smart_ly.finishLoadMore(200);

                // The next page is requested with the current filters, and getShopList appends the
                // results to the existing list.
                page++;
                getShopList();
            }
        });

    }

    /**
     * Installs a fresh layout manager and a new Mr3_Adapter on the shared drop-down, so the sort
     * options are rebound from their current flags. Visibility is left to the caller.
     */
    private void showListPopupWindowf3() {

        // Vertical scrolling stays on so a long option list can scroll inside the drop-down.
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
     * Same as showListPopupWindowf3, but installs Mr2_Adapter so the drop-down lists distance
     * options.
     */
    private void showListPopupWindowf2() {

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
     * Posts type "1" to the select-list endpoint. On code "1" it parses the three option lists,
     * selects the first entry of each, writes those types into the filter fields and labels, and
     * only then requests shops. Any other code shows the server message and sends no shop request.
     */
    private void getSelectList() {

        OkHttpUtils
                .post()
                .url(ServerApi.getSelectList)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {

                    // Held on the callback so the values parsed inside the try block are visible
                    // to the code check after it.
                    String codeSelect;
                    String msgSelect;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request removes the loading overlay and shows the exception
                        // message.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(DiscountTicketsActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Each getString parses the whole response text again.
                            codeSelect = new JSONObject(response).getString("code");
                            msgSelect = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (codeSelect.equals("1")) {

                            // ArrayList.toString wraps the single element in brackets, so a
                            // response {"code":"1",...} becomes the JSON array [{"code":"1",...}].
                            // Gson then parses it as a one-element bean list.
                            ArrayList<String> arrayList6121 = new ArrayList<>();
                            arrayList6121.add(response);

                            Gson gson = new Gson();
                            ArrayList<getSelectListBean> deviceList6121 = gson.fromJson(String.valueOf(arrayList6121), new TypeToken<ArrayList<getSelectListBean>>() {
                            }.getType());
                            for (int i = 0; i < deviceList6121.size(); i++) {
                                getSelectListBean deviceinfoBean6121 = deviceList6121.get(i);
                                // Copies each parsed bean into a new bean built from its code,
                                // data and msg. This method runs once from onCreate, so index 0 is
                                // always this response.
                                getSelectListBeanList.add(new getSelectListBean(deviceinfoBean6121.getCode(), deviceinfoBean6121.getData(), deviceinfoBean6121.getMsg()));
                            }

                            // Flags index 0 of each list as selected, so the drop-downs highlight
                            // it and the mask handler restores its name. Each list must hold at
                            // least one entry.
                            getSelectListBeanList.get(0).getData().getClasslist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getJulilist().get(0).setFlay(true);
                            getSelectListBeanList.get(0).getData().getPaixulist().get(0).setFlay(true);
                            // The selected option's type, converted to a string, becomes the
                            // filter value sent to the shop endpoint.
                            classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getType());
                            jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getType());
                            pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getType());

                            tv_fenlie.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(0).getName()));
                            tv_fujin.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(0).getName()));
                            tv_paixv.setText(String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(0).getName()));

                            // The first shop request is issued only here, after the filters exist.
                            getShopList();

                        } else {
                            Toast.makeText(DiscountTicketsActivity.this, msgSelect, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Installs a fresh layout manager and a new Mr1_Adapter on the shared drop-down, so the
     * category options are rebound from their current flags.
     */
    private void showRiskAreaPopupWindow() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);

        mr_adapter = new Mr1_Adapter();
        rv_folder.setAdapter(mr_adapter);


    }

    /**
     * Posts the page, a fixed type "1", the coordinates, the three filter values and the title.
     * Code "1" appends rows and shows them, code "3" appends rows and shows the hint panel with
     * paging disabled, and any other code only hides the overlays and disables paging.
     */
    private void getShopList() {
        OkHttpUtils
                .post()
                .url(ServerApi.getShopList)
                .addParams("p", String.valueOf(page))
                .addParams("type", "1")
                .addParams("lat", Latitude)
                .addParams("lng", Longitude)
                .addParams("classid", classid)
                .addParams("jltype", jltype)
                .addParams("pxtype", pxtype)
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {

                    String codeShop;
                    String msgShop;
                    // The "data" field is kept as raw JSON text so Gson can parse it as a shop
                    // array.
                    String dataShop;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the overlay is removed and the exception message shown. The
                        // list and page are left as they were.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(DiscountTicketsActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            codeShop = new JSONObject(response).getString("code");
                            msgShop = new JSONObject(response).getString("msg");
                            // getString on an array value returns that array's JSON text.
                            dataShop = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (codeShop.equals("1")) {
                            // Re-enables refresh and load-more, which an earlier code "3" or
                            // unknown code may have switched off.
                            disc_smart_ly.setEnableRefresh(true);
                            disc_smart_ly.setEnableLoadMore(true);

                            // A successful page hides the hint panel that code "3" shows.
                            rl_tishi1.setVisibility(View.GONE);
                            ArrayList<String> arrayList6122 = new ArrayList<>();
                            arrayList6122.add(dataShop);

                            Gson gson = new Gson();
                            // dataShop holds a JSON array of shop objects, so it is parsed
                            // straight into a bean list.
                            ArrayList<getShopList2Bean> deviceList6122 = gson.fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());

                            // Appends copies of each shop to the shared list. After a reset the
                            // list was just replaced, so it holds only this page; on load-more the
                            // page is added after the earlier ones.
                            for (int i = 0; i < deviceList6122.size(); i++) {
                                getShopList2Bean deviceinfoBean6122 = deviceList6122.get(i);
                                getShopList2BeanList.add(new getShopList2Bean(deviceinfoBean6122.getAddress(), deviceinfoBean6122.getAllcount(), deviceinfoBean6122.getItemlist(), deviceinfoBean6122.getJuli(), deviceinfoBean6122.getLabel(), deviceinfoBean6122.getLat(), deviceinfoBean6122.getLng(), deviceinfoBean6122.getLogo(), deviceinfoBean6122.getSalecount(), deviceinfoBean6122.getScore(), deviceinfoBean6122.getShopid(), deviceinfoBean6122.getShopname()));
                            }

                            // A new layout manager and adapter are installed on every response, so
                            // the view rebinds the whole accumulated list. The RecyclerView itself
                            // does not scroll vertically.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(DiscountTicketsActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            disc_RecyclerView.setLayoutManager(layoutManager);
                            mr_adapter4 = new Mr4_Adapter();
                            disc_RecyclerView.setAdapter(mr_adapter4);

                            // Hides the overlay shown in setView or by an option tap.
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else if (codeShop.equals("3")) {
                            // Code "3" turns off both gestures, shows the hint panel, and still
                            // appends and displays any shops included in the data.
                            disc_smart_ly.setEnableRefresh(false);
                            disc_smart_ly.setEnableLoadMore(false);

                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.VISIBLE);

                            ArrayList<String> arrayList6122 = new ArrayList<>();
                            arrayList6122.add(dataShop);

                            Gson gson = new Gson();
                            ArrayList<getShopList2Bean> deviceList6122 = gson.fromJson(String.valueOf(dataShop), new TypeToken<ArrayList<getShopList2Bean>>() {
                            }.getType());

                            for (int i = 0; i < deviceList6122.size(); i++) {
                                getShopList2Bean deviceinfoBean6122 = deviceList6122.get(i);
                                getShopList2BeanList.add(new getShopList2Bean(deviceinfoBean6122.getAddress(), deviceinfoBean6122.getAllcount(), deviceinfoBean6122.getItemlist(), deviceinfoBean6122.getJuli(), deviceinfoBean6122.getLabel(), deviceinfoBean6122.getLat(), deviceinfoBean6122.getLng(), deviceinfoBean6122.getLogo(), deviceinfoBean6122.getSalecount(), deviceinfoBean6122.getScore(), deviceinfoBean6122.getShopid(), deviceinfoBean6122.getShopname()));
                            }

                            LinearLayoutManager layoutManager = new LinearLayoutManager(DiscountTicketsActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            disc_RecyclerView.setLayoutManager(layoutManager);
                            mr_adapter4 = new Mr4_Adapter();
                            disc_RecyclerView.setAdapter(mr_adapter4);
                        } else {
                            // Any other code disables paging and hides both the overlay and the
                            // hint; the current list and adapter are not touched.
                            disc_smart_ly.setEnableRefresh(false);
                            disc_smart_ly.setEnableLoadMore(false);

                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            rl_tishi1.setVisibility(View.GONE);
                        }

                    }
                });

    }

    /**
     * Looks up every view field by id and adds the list spacing. It must run before any handler or
     * callback uses these fields.
     */
    private void setView() {

        disc_smart_ly = findViewById(R.id.disc_smart_ly);
        disc_RecyclerView = findViewById(R.id.disc_RecyclerView);
        rv_folder = findViewById(R.id.rv_folder);
        rl_fenlie = findViewById(R.id.rl_fenlie);
        rl_fujin = findViewById(R.id.rl_fujin);
        rl_zhineng = findViewById(R.id.rl_zhineng);
        masking = findViewById(R.id.masking);
        iv_back = findViewById(R.id.iv_back);
        iv_fenlie = findViewById(R.id.iv_fenlie);
        iv_fujin = findViewById(R.id.iv_fujin);
        iv_paixv = findViewById(R.id.iv_paixv);
        ll_fenlie = findViewById(R.id.ll_fenlie);
        tv_fenlie = findViewById(R.id.tv_fenlie);
        tv_fujin = findViewById(R.id.tv_fujin);
        tv_paixv = findViewById(R.id.tv_paixv);
        rl_tishi1 = findViewById(R.id.rl_tishi1);
        rl_sousuo = findViewById(R.id.rl_sousuo);
        et_disc = findViewById(R.id.et_ss);

        // Adds 30 px of spacing around each shop row. It is added once here, since every
        // addItemDecoration call would stack another offset.
        SpaceItemDecoration decoration1 = new SpaceItemDecoration(30);
        disc_RecyclerView.addItemDecoration(decoration1);

        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The loading overlay is visible from creation. It is hidden when a getShopList request
        // answers or fails, or when getSelectList fails.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

    }

    /**
     * Drop-down list for the category tab. It reads the classlist of the first loaded select-list
     * entry, and shows no rows until getSelectList has filled getSelectListBeanList.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {

        /**
         * All three drop-down adapters inflate the same row layout.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(inflate);
        }

        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        @Override
        public void onBindViewHolder(@NonNull Mr1_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // The selected option is drawn in the highlight red and every other option in the
            // default dark color.
            if (getSelectListBeanList.get(0).getData().getClasslist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#F3150A"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }

            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName()));

            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a category restarts from page 1 with the tapped option's type as
                    // classid, shows the loading overlay, and requests a new list into a fresh
                    // container.
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    classid = String.valueOf(getSelectListBeanList.get(0).getData().getClasslist().get(position).getType());
                    getShopList2BeanList = new ArrayList<>();
                    getShopList();

                    // Closes the drop-down and resets only the category flag; the other tabs'
                    // flags are left as they were.
                    iv_fenlie.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie = 0;

                    // Clears every flag and then sets the tapped one, so exactly one category
                    // stays selected. No notify call is made, because the next opening installs a
                    // new adapter that reads the updated flags.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getClasslist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getClasslist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getClasslist().get(position).setFlay(true);
                    tv_fenlie.setText(getSelectListBeanList.get(0).getData().getClasslist().get(position).getName());

                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero rows until getSelectList has filled the option list, which keeps
            // onBindViewHolder from indexing an empty list.
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getClasslist().size();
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
     * Drop-down for the distance tab. It works like Mr1_Adapter but reads julilist, writes jltype
     * and resets type_jvli.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Mr2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr2_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            if (getSelectListBeanList.get(0).getData().getJulilist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#F3150A"));
            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName()));

            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    // The tapped distance option's type becomes jltype before the new request is
                    // sent.
                    jltype = String.valueOf(getSelectListBeanList.get(0).getData().getJulilist().get(position).getType());
                    getShopList2BeanList = new ArrayList<>();
                    getShopList();

                    iv_fujin.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));

                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_jvli = 0;

                    // Clears every distance flag and then sets the tapped one, so the header label
                    // and the next drop-down show one selection.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getJulilist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getJulilist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getJulilist().get(position).setFlay(true);
                    tv_fujin.setText(getSelectListBeanList.get(0).getData().getJulilist().get(position).getName());


                }
            });

        }

        @Override
        public int getItemCount() {
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getJulilist().size();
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
     * Drop-down for the sort tab. It works like Mr1_Adapter but reads paixulist, writes pxtype and
     * resets type_paixv.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Mr3_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr3_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            if (getSelectListBeanList.get(0).getData().getPaixulist().get(position).getFlay()) {
                holder.tv_xiala.setTextColor(Color.parseColor("#F3150A"));
            } else {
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
                    // The tapped sort option's type becomes pxtype before the new request is sent.
                    pxtype = String.valueOf(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    getShopList2BeanList = new ArrayList<>();
                    getShopList();

                    iv_paixv.setBackgroundResource(R.mipmap.xiala2);
                    tv_fenlie.setTextColor(Color.parseColor("#212121"));
                    tv_fujin.setTextColor(Color.parseColor("#212121"));
                    tv_paixv.setTextColor(Color.parseColor("#212121"));
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv = 0;

                    // Clears every sort flag and then sets the tapped one, so exactly one sort
                    // option stays highlighted.
                    for (int i = 0; i < getSelectListBeanList.get(0).getData().getPaixulist().size(); i++) {
                        getSelectListBeanList.get(0).getData().getPaixulist().get(i).setFlay(false);
                    }
                    getSelectListBeanList.get(0).getData().getPaixulist().get(position).setFlay(true);
                    tv_paixv.setText(getSelectListBeanList.get(0).getData().getPaixulist().get(position).getName());

                }
            });

        }

        @Override
        public int getItemCount() {
            return getSelectListBeanList.isEmpty() ? 0 : getSelectListBeanList.get(0).getData().getPaixulist().size();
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
     * Binds each shop in getShopList2BeanList to a row. Because it reads the field on every bind,
     * a list replaced by a new query shows as soon as rows are rebound.
     */
    private class Mr4_Adapter extends RecyclerView.Adapter<Mr4_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from item_discount.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr4_Adapter.ViewHolder holder, int position) {

            // The shop id is read at this bind, so a later query that replaces the list does not
            // change the shop this row opens.
            final String dianpu = String.valueOf(getShopList2BeanList.get(position).getShopid());
            // Tapping the row opens the store details screen with request code 6, reusing an
            // existing instance through CLEAR_TOP and SINGLE_TOP.
            holder.ll_menpiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DiscountTicketsActivity.this, StoreDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The shop id is passed as a string under "dianpu".
                    intent.putExtra("dianpu", dianpu);
                    startActivityForResult(intent, 6);
                }
            });

            // Maps scores in steps of 0.5 from 0 to 5 to star images by exact comparison; for
            // example, a score of 3.5 selects start_33. A score outside these values sets no
            // image, so the holder keeps whatever it showed before.
            if (getShopList2BeanList.get(position).getScore() == 0) {
                holder.iv_xing.setImageResource(R.drawable.start_0);
            } else if (getShopList2BeanList.get(position).getScore() == 0.5) {
                holder.iv_xing.setImageResource(R.drawable.start_00);
            } else if (getShopList2BeanList.get(position).getScore() == 1) {
                holder.iv_xing.setImageResource(R.drawable.start_1);
            } else if (getShopList2BeanList.get(position).getScore() == 1.5) {
                holder.iv_xing.setImageResource(R.drawable.start_1);
            } else if (getShopList2BeanList.get(position).getScore() == 2) {
                holder.iv_xing.setImageResource(R.drawable.start_2);
            } else if (getShopList2BeanList.get(position).getScore() == 2.5) {
                holder.iv_xing.setImageResource(R.drawable.start_22);
            } else if (getShopList2BeanList.get(position).getScore() == 3) {
                holder.iv_xing.setImageResource(R.drawable.start_3);
            } else if (getShopList2BeanList.get(position).getScore() == 3.5) {
                holder.iv_xing.setImageResource(R.drawable.start_33);
            } else if (getShopList2BeanList.get(position).getScore() == 4) {
                holder.iv_xing.setImageResource(R.drawable.start_4);
            } else if (getShopList2BeanList.get(position).getScore() == 4.5) {
                holder.iv_xing.setImageResource(R.drawable.start_44);
            } else if (getShopList2BeanList.get(position).getScore() == 5) {
                holder.iv_xing.setImageResource(R.drawable.start_5);
            }

            // Loads the logo URL into the rounded image view; fit() scales the image to the view's
            // measured size.
            Picasso.with(DiscountTicketsActivity.this).load(String.valueOf(getShopList2BeanList.get(position).getLogo())).fit().into(holder.iv_yuanjiao);

            // Draws the shop name in fake bold through the text paint.
            holder.tv_title.getPaint().setFakeBoldText(true);
            holder.tv_title.setText(String.valueOf(getShopList2BeanList.get(position).getShopname()));
            holder.tv_jvli.setText(String.valueOf(getShopList2BeanList.get(position).getJuli()));
            // The total sales count is appended to a fixed text label.
            holder.tv_xiaoliang.setText(String.valueOf("总销量" + getShopList2BeanList.get(position).getSalecount()));
            // The total offer count comes first, followed by a fixed text suffix.
            holder.tv_youhui.setText(String.valueOf(getShopList2BeanList.get(position).getAllcount() + "个优惠项目"));

            // One label shows only the first button, no labels hide both, and two or more show the
            // first two. Any labels after the second are not displayed.
            if (getShopList2BeanList.get(position).getLabel().size() == 1) {
                holder.bt_title1.setVisibility(View.VISIBLE);
                holder.bt_title2.setVisibility(View.GONE);
                holder.bt_title1.setText(String.valueOf(getShopList2BeanList.get(position).getLabel().get(0)));
            } else if (getShopList2BeanList.get(position).getLabel().size() == 0) {
                holder.bt_title1.setVisibility(View.GONE);
                holder.bt_title2.setVisibility(View.GONE);
            } else {
                holder.bt_title1.setVisibility(View.VISIBLE);
                holder.bt_title2.setVisibility(View.VISIBLE);

                holder.bt_title1.setText(String.valueOf(getShopList2BeanList.get(position).getLabel().get(0)));
                holder.bt_title2.setText(String.valueOf(getShopList2BeanList.get(position).getLabel().get(1)));
            }

            // Up to two offers are previewed: none hides both rows, one shows the first row, and
            // two or more show the first two with price and title.
            if (getShopList2BeanList.get(position).getItemlist().size() == 0) {
                holder.ll_item1.setVisibility(View.GONE);
                holder.ll_item2.setVisibility(View.GONE);
            } else if (getShopList2BeanList.get(position).getItemlist().size() == 1){
                holder.ll_item1.setVisibility(View.VISIBLE);
                holder.ll_item2.setVisibility(View.GONE);

                holder.tv_item1_price.setText(String.valueOf("¥" + getShopList2BeanList.get(position).getItemlist().get(0).getPrice()));
                holder.tv_item1_title.setText(String.valueOf(getShopList2BeanList.get(position).getItemlist().get(0).getTitle()));
            } else {
                holder.ll_item1.setVisibility(View.VISIBLE);
                holder.ll_item2.setVisibility(View.VISIBLE);

                holder.tv_item1_price.setText(String.valueOf("¥" + getShopList2BeanList.get(position).getItemlist().get(0).getPrice()));
                holder.tv_item1_title.setText(String.valueOf(getShopList2BeanList.get(position).getItemlist().get(0).getTitle()));

                holder.tv_item2_price.setText(String.valueOf("¥" + getShopList2BeanList.get(position).getItemlist().get(1).getPrice()));
                holder.tv_item2_title.setText(String.valueOf(getShopList2BeanList.get(position).getItemlist().get(1).getTitle()));
            }

            // The link counts the offers not in the item list; for example, allcount 5 with 2
            // items gives 3, so the link is shown. With allcount 2 and 2 items it gives 0, and the
            // link is hidden.
            int otherCount = getShopList2BeanList.get(position).getAllcount() - getShopList2BeanList.get(position).getItemlist().size();
            if (otherCount > 0) {
                holder.tv_qita.setVisibility(View.VISIBLE);
                holder.tv_qita.setText("查看其它" + otherCount + "个优惠项目");
            } else {
                holder.tv_qita.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list, so it covers every page loaded since the last
            // reset.
            return getShopList2BeanList.size();
        }

        /**
         * Caches each row's child views once per holder so binding does not search the tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView2 iv_yuanjiao;
            private final MyTextView tv_title;
            private final Button bt_title1;
            private final Button bt_title2;
            private final MyTextView tv_jvli;
            private final MyTextView tv_youhui;
            private final MyTextView tv_xiaoliang;
            private final LinearLayout ll_item1;
            private final LinearLayout ll_item2;
            private final MyTextView tv_item1_price;
            private final MyTextView tv_item2_price;
            private final MyTextView tv_item1_title;
            private final MyTextView tv_item2_title;
            private final LinearLayout ll_menpiao;
            private final MyTextView tv_qita;
            private final ImageView iv_xing;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_yuanjiao = itemView.findViewById(R.id.iv_yuanjiao);
                tv_title = itemView.findViewById(R.id.tv_title);
                bt_title1 = itemView.findViewById(R.id.bt_title1);
                bt_title2 = itemView.findViewById(R.id.bt_title2);
                tv_jvli = itemView.findViewById(R.id.tv_jvli);
                tv_youhui = itemView.findViewById(R.id.tv_youhui);
                tv_xiaoliang = itemView.findViewById(R.id.tv_xiaoliang);
                ll_item1 = itemView.findViewById(R.id.ll_item1);
                ll_item2 = itemView.findViewById(R.id.ll_item2);
                tv_item1_price = itemView.findViewById(R.id.tv_item1_price);
                tv_item2_price = itemView.findViewById(R.id.tv_item2_price);
                tv_item1_title = itemView.findViewById(R.id.tv_item1_title);
                tv_item2_title = itemView.findViewById(R.id.tv_item2_title);
                ll_menpiao = itemView.findViewById(R.id.ll_menpiao);
                tv_qita = itemView.findViewById(R.id.tv_qita);
                iv_xing = itemView.findViewById(R.id.iv_xing);
            }
        }
    }

    /**
     * Gives every item the same left, right and bottom spacing, and adds top spacing only to the
     * first item. With mSpace 30, the first row gets 30 above and below, and each later row gets
     * only 30 below, so the gap between rows stays 30 rather than 60.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base implementation zeroes outRect, so the top offset stays 0 for every item
            // except the first.
            super.getItemOffsets(outRect, view, parent, state);

            //设置左右边距
            outRect.left = mSpace;
            outRect.right = mSpace;
            //设置底边间距
            outRect.bottom = mSpace;
            //第一项额外设置顶部间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

        /**
         * The spacing is stored in pixels and applied unchanged to each side.
         */
        public SpaceItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the saved keyword when this screen is destroyed, so the next launch starts with
        // an empty title. commit writes synchronously before the method returns.
        SharedPreferences sharedPreferences = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", "");
        editor.commit();

    }
}
