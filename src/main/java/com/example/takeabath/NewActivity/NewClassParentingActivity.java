/*
 * Shows a paged list of shops filtered by category, distance and sort order, with a category icon
 * grid, an optional banner and a share button. GetTathShopList posts the current filters and page
 * to ServerApi.getTathShopList; each reply is parsed into GetTathShopListBeanList, whose element 0
 * feeds the dropdowns, header labels and icons, and its shops are appended to
 * GetTathShopListZiBeanList for the list rows. Header tabs, repeated in the sticky bar
 * ll_fl_table, toggle one shared dropdown rv_folder over the masking view. Choosing a dropdown
 * entry or an icon resets page to 1, empties both lists and requests again, while load-more raises
 * page and keeps the rows.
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields shared by the request callback, the click listeners and the inner
 * adapters. The adapters read the two list fields directly at bind time, so assigning a new list
 * to a field changes what the next bind or item count sees.
 */
public class NewClassParentingActivity extends AppCompatActivity {

    private SmartRefreshLayout page_RefreshLayout;
    private RecyclerView page_RecyclerView;
    /**
     * Holds parsed replies. It is empty before each request (from construction, load-more or a
     * filter change) and each successful reply of code 1, 2 or 3 adds one element, so element 0 is
     * the reply that every dropdown, icon grid, banner and share action reads.
     */
    private ArrayList<GetTathShopListBean> GetTathShopListBeanList = new ArrayList<>();
    /**
     * Flattened shop rows shown by MrpageList_Adapter. Filter and icon changes give it a new empty
     * list, but load-more does not, so rows from successive pages pile up, for example 10 rows
     * after page 1 and 20 after page 2.
     */
    private ArrayList<GetTathShopListZiBean> GetTathShopListZiBeanList = new ArrayList<>();
    /**
     * Category filter sent as "classid". It starts from the launching intent and is overwritten by
     * a category dropdown choice or an icon tap.
     */
    private String Type="";
    /**
     * Latitude, Longitude and city are reread from the "disc_address" preferences at the start of
     * every request, so these fields always hold the values used by the latest request.
     */
    private String Latitude;
    private String Longitude;
    private String city;
    /**
     * 1-based page number sent as "p". Load-more increments it, and every filter or icon change
     * sets it back to 1.
     */
    private int page =1;
    private View contentViewGroup;
    /**
     * Filled by networkTask on a background thread and passed to the share call. It stays null
     * until that download finishes, or for good if the share icon string is empty.
     */
    private Bitmap shareBitmap;
    private ImageView iv_share;
    private RecyclerView class_liebiao_RecyclerView;
    /**
     * Distance filter sent as "jltype", taken from the chosen julilist entry's type. It is empty
     * until a choice is made and is cleared again by an icon tap.
     */
    private String jltype="";
    /**
     * Sort filter sent as "pxtype", taken from the chosen paixulist entry's type. It is empty
     * until a choice is made and is cleared again by an icon tap.
     */
    private String pxtype="";
    private LinearLayout ll_fl_table;
    /**
     * Outer scroll view. Its scroll position decides whether the sticky tab bar ll_fl_table is
     * shown.
     */
    private MyNestedScrollView page_ScrollView;
    /**
     * Dim layer shown with the dropdown. Tapping it closes the dropdown and resets all three tab
     * states.
     */
    private View masking;
    /**
     * The single dropdown list shared by the category, distance and sort tabs. Each tab tap gives
     * it a fresh layout manager and adapter before it is toggled.
     */
    private RecyclerView rv_folder;
    /**
     * Open state of the category tab: 0 means closed and 1 means open. type_jvli and type_paixv do
     * the same for the distance and sort tabs. Replies with code 1, 2 or 3 and the masking tap set
     * all three back to 0.
     */
    private int type_fenlie =0;
    private Mr1_Adapter mr1_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    private Mrpage_Adapter mr_adapter;
    private LinearLayoutManager layoutManager2;
    private LinearLayout rl_fl;
    private int type_paixv =0;
    private int type_jvli =0;
    private RelativeLayout rl_fenlei1;
    private RelativeLayout rl_fenlei2;
    private RelativeLayout rl_fenlei3;
    private View view_zhezhao;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    private RelativeLayout rl_table_fl;
    private RelativeLayout rl_table_fj;
    private RelativeLayout rl_table_px;
    private TextView tv_table_fl;
    private TextView tv_table_fj;
    private TextView tv_table_px;
    private TextView tv_xia_fl;
    private TextView tv_xia_fj;
    private TextView tv_xia_px;
    private ImageView iv_table_fl;
    private ImageView iv_table_fj;
    private ImageView iv_table_px;
    private ImageView iv_xia_fl;
    private ImageView iv_xia_fj;
    private ImageView iv_xia_paixv;
    private RelativeLayout rl_code3;
    private ImageView iv_back;
    private MrpageList_Adapter mrliebiao_adapter;
    private ImageView iv_class;
    private LinearLayout fenlei_ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_parenting);
        ActivityCollector.addActivity(this);
        // A missing "classid" extra becomes "", so the request still sends the key, with an empty
        // value.
        Type = getIntent().getStringExtra("classid");
        if (Type==null){
            Type="";
        }
        // Views and listeners are set up before the first request, because the response callback
        // uses the refresh layout, loading overlay and header views found here.
        setView();
        // These reads only prime the fields; GetTathShopList reads the same keys again before
        // posting.
        SharedPreferences sharedPreferences = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = sharedPreferences.getString("Latitude", "");
        Longitude = sharedPreferences.getString("Longitude", "");
        city = sharedPreferences.getString("city", "");
        //状态栏透明和间距处理
        setStatusBarFullTransparent();
        // With false, the root content view does not pad itself for the status bar, so the layout
        // draws under the transparent bar set just above.
        setFitSystemWindow(false);
        // First request: page is 1, Type comes from the intent, and jltype and pxtype are empty.
        // The loading overlay was already made visible in setView.
        GetTathShopList();
    }

    /**
     * Posts the current filters, fills the two lists from the reply and rebuilds the list, icon
     * grid and banner. Callers reset page and the lists as needed before calling, and the callback
     * depends on GetTathShopListBeanList being empty at that point so that the new reply becomes
     * element 0.
     */
    private void GetTathShopList() {
        // Rereading on every call means a location or city stored while this screen is open is
        // used by the next page or filter request.
        SharedPreferences sharedPreferences = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = sharedPreferences.getString("Latitude", "");
        Longitude = sharedPreferences.getString("Longitude", "");
        city = sharedPreferences.getString("city", "");
        // Parameters sent: city, page "p", an empty "title", classid from Type, jltype, pxtype,
        // lng, lat and a fixed "type" of "2". Empty filter strings are still sent as keys.
        OkHttpUtils.post()
                .url(ServerApi.getTathShopList)
                .addParams("city",  city )
                .addParams("p",  String.valueOf(page) )
                .addParams("title", "")
                .addParams("classid",   Type )
                .addParams("jltype", jltype )
                .addParams("pxtype",  pxtype )
                .addParams("lng", Longitude)
                .addParams("lat",  Latitude )
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    // Per-request holders for the reply's "code" and "msg". A new callback object
                    // is created for each request, so concurrent requests do not share them.
                    private String message;
                    private String codes;
                    // Network failures end the load-more footer and hide the loading overlay.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Neither list is touched here. After a load-more, page stays incremented,
                        // so the next load-more asks for the page after the one that failed.
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Both keys are read as strings. A body without "code" or "msg", or
                            // one that is not JSON, throws JSONException and takes the catch path,
                            // which ends loading without changing any list.
                            codes = new JSONObject(response).getString("code");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page_RefreshLayout.finishLoadMore();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            return;
                        }
                        // The load-more footer is finished for every code, including codes that
                        // are not 0 to 3, which fall through all branches below and leave the
                        // loading overlay as it was.
                        page_RefreshLayout.finishLoadMore();
                        // A body that is not JSON with a "code" field returns early above, so
                        // codes is set here.
                        if (codes.equals("0")) {
                            // Code "0" only hides rl_code3, shows msg in a toast and ends loading.
                            // Neither list is filled, so after a filter change both lists stay
                            // empty.
                            rl_code3.setVisibility(View.GONE);
                            Toast.makeText(NewClassParentingActivity.this, message, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else if (codes.equals("1")) {
                            // Resetting the three tab states keeps them in step with the closed
                            // dropdown after a reload, so the next tap on any tab opens it.
                            type_fenlie=0;
                            type_jvli=0;
                            type_paixv =0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);
                            // Gson is given a JSON array of one element: the list's toString wraps
                            // the body in brackets, so {"code":"1",...} becomes [{"code":"1",...}]
                            // and arrayList1 holds a single bean.
                            ArrayList arrayList_1 = new ArrayList<>();
                            arrayList_1.add(response);
                            Gson gson1 = new Gson();
                            ArrayList<GetTathShopListBean> arrayList1 = gson1.fromJson(String.valueOf(arrayList_1), new TypeToken<ArrayList<GetTathShopListBean>>() {  }.getType());
                            // Copies each parsed bean into the field list. With the list emptied
                            // before the request, the new reply becomes element 0.
                            for (int i = 0; i < arrayList1.size(); i++) {
                                GetTathShopListBean listDTO = arrayList1.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(listDTO.getCode(),listDTO.getMsg(),listDTO.getData()));
                            }
                            // Each shop in data.list is copied into a new row object and appended.
                            // Since load-more keeps the row list, page 2 adds its shops after
                            // those of page 1.
                            for (int i1 = 0; i1 < GetTathShopListBeanList.get(0).getData().getList().size(); i1++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getItemlist()
                                ));

                            }
                            // A one-column grid that never scrolls vertically by itself, so the
                            // rows move with the surrounding page.
                            GridLayoutManager groupLayoutManager_page = new GridLayoutManager(NewClassParentingActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            groupLayoutManager_page.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(groupLayoutManager_page);
                            // A new adapter is created on every reply and binds every accumulated
                            // row, not just the rows of the latest page.
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                            // Both branches set the same text, so only checktype decides: both
                            // category labels show the name of the last classlist entry with
                            // checktype 1. For example, checktypes 0, 1, 0 pick the second name.
                            // With no entry checked, the labels keep their previous text.
                            for (int i = 0; i<GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++){
                                if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype()==1 &&GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType()!=0){
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype()==1 &&GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType()==0){
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }
                            }
                            // The same last-checked rule sets both distance labels from julilist.
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype()==1&&GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType()!=0){
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype()==1&&GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType()==0){
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }
                            }
                            // The same last-checked rule sets both sort labels from paixulist.
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype()==1&& GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType()!=0){
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype()==1&& GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType()==0){
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }
                            }
                            // Code "1" keeps load-more on. Pull-to-refresh stays off, as set in
                            // setView.
                            page_RefreshLayout.setEnableLoadMore(true);
                            page_RefreshLayout.setEnableRefresh(false);
                            // intView reads element 0, so it must run after the parsed bean has
                            // been added above.
                            intView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codes.equals("2")) {
                            type_fenlie=0;
                            type_jvli=0;
                            type_paixv =0;
                            class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                            rl_code3.setVisibility(View.GONE);
                            ArrayList arrayList_1 = new ArrayList<>();
                            arrayList_1.add(response);
                            Gson gson1 = new Gson();
                            ArrayList<GetTathShopListBean> arrayList1 = gson1.fromJson(String.valueOf(arrayList_1), new TypeToken<ArrayList<GetTathShopListBean>>() {  }.getType());
                            for (int i = 0; i < arrayList1.size(); i++) {
                                GetTathShopListBean listDTO = arrayList1.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(listDTO.getCode(),listDTO.getMsg(),listDTO.getData()));
                            }
                            for (int i1 = 0; i1 < GetTathShopListBeanList.get(0).getData().getList().size(); i1++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getItemlist()
                                ));

                            }
                            GridLayoutManager groupLayoutManager_page = new GridLayoutManager(NewClassParentingActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            groupLayoutManager_page.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(groupLayoutManager_page);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                            // Code "2" hides the loading overlay, as codes "1" and "3" do.
                            intView();
                            page_RefreshLayout.setEnableLoadMore(true);
                            page_RefreshLayout.setEnableRefresh(false);
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if (codes.equals("3")) {
                            rl_code3.setVisibility(View.VISIBLE);

                            type_fenlie=0;
                            type_jvli=0;
                            type_paixv =0;

                            ArrayList arrayList_1 = new ArrayList<>();
                            arrayList_1.add(response);
                            Gson gson1 = new Gson();
                            ArrayList<GetTathShopListBean> arrayList1 = gson1.fromJson(String.valueOf(arrayList_1), new TypeToken<ArrayList<GetTathShopListBean>>() {  }.getType());
                            for (int i = 0; i < arrayList1.size(); i++) {
                                GetTathShopListBean listDTO = arrayList1.get(i);
                                GetTathShopListBeanList.add(new GetTathShopListBean(listDTO.getCode(),listDTO.getMsg(),listDTO.getData()));
                            }
                            for (int i1 = 0; i1 < GetTathShopListBeanList.get(0).getData().getList().size(); i1++) {
                                GetTathShopListZiBeanList.add(new GetTathShopListZiBean(
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopid(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLogo(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllshopname(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getScore(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getSalecount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getJuli(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLng(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLat(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getShopwl(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getAllcount(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getPrice(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getLabel(),
                                        GetTathShopListBeanList.get(0).getData().getList().get(i1).getItemlist()
                                ));

                            }
                            GridLayoutManager groupLayoutManager_page = new GridLayoutManager(NewClassParentingActivity.this, 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            groupLayoutManager_page.setOrientation(GridLayoutManager.VERTICAL);
                            class_liebiao_RecyclerView.setLayoutManager(groupLayoutManager_page);
                            mrliebiao_adapter = new MrpageList_Adapter();
                            class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                            for (int i = 0; i<GetTathShopListBeanList.get(0).getData().getClasslist().size(); i++){
                                if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype()==1 &&GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType()!=0){
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getChecktype()==1 &&GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getType()==0){
                                    tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                    tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(i).getName()));
                                }
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getJulilist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype()==1&&GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType()!=0){
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getChecktype()==1&&GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getType()==0){
                                    tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                    tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(i).getName()));
                                }
                            }
                            for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); i++) {
                                if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype()==1&& GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType()!=0){
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getChecktype()==1&& GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getType()==0){
                                    tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                    tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(i).getName()));
                                }
                            }

                            // After this branch, dragging up no longer triggers onLoadMore, so
                            // page stops advancing.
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
     * Binds every view, shows the loading overlay and registers all tab, dropdown, scroll, share,
     * search and paging listeners. It must run before the first request, because the request
     * callback uses the views found here.
     */
    private void setView() {
        page_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.page_RefreshLayout);
        iv_class = (ImageView) findViewById(R.id.iv_class);
        page_RecyclerView = (RecyclerView) findViewById(R.id.page_RecyclerView);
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

        rl_fenlei2 = (RelativeLayout) findViewById(R.id.rl_fenlei2);
        rl_fenlei3 = (RelativeLayout) findViewById(R.id.rl_fenlei3);

        view_zhezhao = (View) findViewById(R.id.view_zhezhao);


        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);

        // The loading overlay is shown before the first request and hidden when the request ends.
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
        iv_table_fl = (ImageView) findViewById(R.id.iv_table_fl);
        iv_table_fj = (ImageView) findViewById(R.id.iv_table_fj);
        iv_table_px = (ImageView) findViewById(R.id.iv_table_px);

        iv_xia_fl = (ImageView) findViewById(R.id.iv_xia_fl);
        iv_xia_fj = (ImageView) findViewById(R.id.iv_xia_fj);
        iv_xia_paixv = (ImageView) findViewById(R.id.iv_xia_paixv);

        rl_code3 = (RelativeLayout) findViewById(R.id.rl_code3);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // All three tab arrows start with the new_fl_xia image, which the tab listeners use for
        // the closed state; new_fl_shang marks the open tab.
        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
        fenlei_ss = (LinearLayout) findViewById(R.id.fenlei_ss);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        // The share action uses the share block of the latest reply plus shareBitmap.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads share data from the first response, so a tap before any successful
                // response does nothing.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                // shareBitmap is still null if networkTask has not finished downloading or the
                // share icon string was empty.
                WxShare.ImageObject(NewClassParentingActivity.this,
                        GetTathShopListBeanList.get(0).getData().getShare().getUrl(),
                GetTathShopListBeanList.get(0).getData().getShare().getTitle(),
                GetTathShopListBeanList.get(0).getData().getShare().getDetail(),
                GetTathShopListBeanList.get(0).getData().getShare().getIcon(),shareBitmap);
            }
        });
        // Opens the search screen with a fixed "type" of "2" and the current category as "class".
        // CLEAR_TOP with SINGLE_TOP reuses an existing search instance on the task stack instead
        // of stacking a second one.
        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_code = new Intent(NewClassParentingActivity.this,NewSerachAactivity.class);
                intent_code.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_code.putExtra("type","2");
                intent_code.putExtra("class",Type);
                startActivityForResult(intent_code,2);
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //排序
        rl_table_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort tab in the sticky bar. With fewer than five rows, the sticky bar is hidden
                // and page_RefreshLayout is scrolled back to 0. Otherwise the refresh layout's
                // height is pinned to its current pixel height through its layout params.
                if (GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0,0);
                }else{
                    ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                    params_px.height=page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(params_px);
                }
                // The dropdown adapter is replaced before the toggle below, so rv_folder holds the
                // sort entries whether this tap opens or closes it.
                showRiskAreaPopupWindow3();
                // Each tab flips only its own flag. Example: tapping category (type_fenlie 0→1,
                // open) and then sort (type_paixv 0→1) leaves the dropdown open with sort entries.
                // Tapping category again then sets type_fenlie 1→0 and closes it.
                if (type_paixv==0){
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_shang);
                    tv_table_px.setTextColor(Color.parseColor("#ED290F"));
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_paixv=1;
                }else{
                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv=0;
                }
                // Only the other tabs' arrows are reset here; their text colours and open flags
                // stay as they were.
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        //距离
        rl_table_fj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance tab in the sticky bar. From API 23, the location permission is checked
                // before the dropdown can open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(NewClassParentingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Without coarse location permission, the location client is started with
                        // a listener that ignores its result, and the dropdown is not opened on
                        // this tap.
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                        locationHelper.setListener(new LocationHelper.LocationListener() {
                            @Override
                            public void result(BDLocation bdLocation) {
                            }
                        });
                        locationHelper.startClient(NewClassParentingActivity.this);
                    }else {
                        // With permission, the client is started the same way. Its result is not
                        // used here either; requests take coordinates from the "disc_address"
                        // preferences.
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                        locationHelper.setListener(new LocationHelper.LocationListener() {
                            @Override
                            public void result(BDLocation bdLocation) {
                            }
                        });
                        locationHelper.startClient(NewClassParentingActivity.this);

                        // Same row-count rule as the sort tab: fewer than five rows hides the
                        // sticky bar and scrolls back to 0; otherwise the refresh layout height is
                        // pinned.
                        if (GetTathShopListZiBeanList.size()<5){
                            ll_fl_table.setVisibility(View.GONE);
                            page_RefreshLayout.scrollTo(0,0);
                        }else{
                            ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                            params_px.height=page_RefreshLayout.getHeight();
                            page_RefreshLayout.setLayoutParams(params_px);
                        }
                        // The distance entries are loaded into rv_folder before the open or close
                        // toggle.
                        showRiskAreaPopupWindow2();
                        if (type_jvli==0){
                            tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                            masking.setVisibility(View.VISIBLE);
                            rv_folder.setVisibility(View.VISIBLE);
                            type_jvli=1;
                        }else{
                            tv_table_fj.setTextColor(Color.parseColor("#151515"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                            masking.setVisibility(View.GONE);
                            rv_folder.setVisibility(View.GONE);
                            type_jvli =0;
                        }
                        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    }
                } else {
                    // Below API 23 no runtime check is made: the location client is started and
                    // the distance dropdown toggles straight away.
                    LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                    locationHelper.setListener(new LocationHelper.LocationListener() {
                        @Override
                        public void result(BDLocation bdLocation) {
                        }
                    });
                    locationHelper.startClient(NewClassParentingActivity.this);
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0,0);
                    }else{
                        ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                        params_px.height=page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(params_px);
                    }
                    showRiskAreaPopupWindow2();
                    if (type_jvli==0){
                        tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                        masking.setVisibility(View.VISIBLE);
                        rv_folder.setVisibility(View.VISIBLE);
                        type_jvli=1;
                    }else{
                        tv_table_fj.setTextColor(Color.parseColor("#151515"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                        masking.setVisibility(View.GONE);
                        rv_folder.setVisibility(View.GONE);
                        type_jvli =0;
                    }
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                }
            }
        });

        //分类
        rl_table_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category tab in the sticky bar. It uses the same row-count rule and open/close
                // toggle as the sort tab, but fills rv_folder with classlist entries.
                if (GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0,0);
                }else{
                    ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                    params_px.height=page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(params_px);
                }
                showRiskAreaPopupWindow1();
                if (type_fenlie==0){
                    tv_table_fl.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_shang);
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie=1;
                }else{
                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie=0;
                }
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        rl_fenlei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category tab in the page header. It shows the sticky bar and scrolls so the
                // header sits 20 px short of rl_fl's measured height; for example, rl_fl at 600 px
                // scrolls to 580. With fewer than five rows the refresh layout itself is scrolled,
                // otherwise page_ScrollView is.
                if (GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int height_rl_fl=rl_fl.getMeasuredHeight();
                    page_RefreshLayout.scrollTo(0,height_rl_fl-20);
                }else{
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int height_rl_fl=rl_fl.getMeasuredHeight();
                    page_ScrollView.scrollTo(0, height_rl_fl-20);
                }
                showRiskAreaPopupWindow1();
                if (type_fenlie==0){
                    tv_table_fl.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_shang);
                    masking.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.VISIBLE);
                    type_fenlie=1;
                }else{
                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_fenlie=0;
                }
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });
        rl_fenlei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance tab in the page header. It applies the same permission rule as the
                // sticky distance tab, with the header scroll used by the category header tab.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(NewClassParentingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                        locationHelper.setListener(new LocationHelper.LocationListener() {
                            @Override
                            public void result(BDLocation bdLocation) {
                            }
                        });
                        locationHelper.startClient(NewClassParentingActivity.this);
                    }else {
                        LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                        locationHelper.setListener(new LocationHelper.LocationListener() {
                            @Override
                            public void result(BDLocation bdLocation) {
                            }
                        });
                        locationHelper.startClient(NewClassParentingActivity.this);

                        // The scroll target is rl_fl's measured height minus 20 px, on the refresh
                        // layout for fewer than five rows and on page_ScrollView otherwise.
                        if (GetTathShopListZiBeanList.size()<5){
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int height_rl_fl=rl_fl.getMeasuredHeight();
                            page_RefreshLayout.scrollTo(0,height_rl_fl-20);
                        }else{
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int height_rl_fl=rl_fl.getMeasuredHeight();
                            page_ScrollView.scrollTo(0, height_rl_fl-20);
                        }
                        showRiskAreaPopupWindow2();
                        if (type_jvli==0){
                            tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                            masking.setVisibility(View.VISIBLE);
                            rv_folder.setVisibility(View.VISIBLE);
                            type_jvli=1;
                        }else{
                            tv_table_fj.setTextColor(Color.parseColor("#151515"));
                            iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                            masking.setVisibility(View.GONE);
                            rv_folder.setVisibility(View.GONE);
                            type_jvli =0;
                        }
                        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    }
                } else {
                    // Below API 23 the client starts and the dropdown opens without any permission
                    // check.
                    LocationHelper locationHelper = LocationHelper.getInstance(NewClassParentingActivity.this);
                    locationHelper.setListener(new LocationHelper.LocationListener() {
                        @Override
                        public void result(BDLocation bdLocation) {
                        }
                    });
                    locationHelper.startClient(NewClassParentingActivity.this);
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int height_rl_fl=rl_fl.getMeasuredHeight();
                        page_RefreshLayout.scrollTo(0,height_rl_fl-20);
                    }else{
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int height_rl_fl=rl_fl.getMeasuredHeight();
                        page_ScrollView.scrollTo(0, height_rl_fl-20);
                    }
                    showRiskAreaPopupWindow2();
                    if (type_jvli==0){
                        tv_table_fj.setTextColor(Color.parseColor("#ED290F"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_shang);
                        masking.setVisibility(View.VISIBLE);
                        rv_folder.setVisibility(View.VISIBLE);
                        type_jvli=1;
                    }else{
                        tv_table_fj.setTextColor(Color.parseColor("#151515"));
                        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                        masking.setVisibility(View.GONE);
                        rv_folder.setVisibility(View.GONE);
                        type_jvli =0;
                    }
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                }

            }
        });

        rl_fenlei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort tab in the page header: the same scroll as the other header tabs, then the
                // sort toggle on type_paixv.
                if (GetTathShopListZiBeanList.size()<5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int height_rl_fl = rl_fl.getMeasuredHeight();
                    page_RefreshLayout.scrollTo(0,height_rl_fl-20);
                }else{
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int height_rl_fl=rl_fl.getMeasuredHeight();
                    page_ScrollView.scrollTo(0, height_rl_fl-20);
                }
                showRiskAreaPopupWindow3();
                if (type_paixv==0){
                    tv_table_px.setTextColor(Color.parseColor("#ED290F"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_shang);
                    rv_folder.setVisibility(View.VISIBLE);
                    masking.setVisibility(View.VISIBLE);
                    type_paixv =1;
                }else{
                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    type_paixv=0;
                }
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
            }
        });

        masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the dim layer undoes the tab scroll in the same way as a sticky
                // tab tap: fewer than five rows hides the sticky bar and scrolls to 0, otherwise
                // the refresh layout height is pinned.
                if (GetTathShopListZiBeanList.size()<5){
                    ll_fl_table.setVisibility(View.GONE);
                    page_RefreshLayout.scrollTo(0,0);
                }else{
                    ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                    params_px.height=page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(params_px);
                }
                iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);

                tv_table_fl.setTextColor(Color.parseColor("#151515"));
                tv_table_fj.setTextColor(Color.parseColor("#151515"));
                tv_table_px.setTextColor(Color.parseColor("#151515"));
                masking.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                // Unlike a tab tap, this resets all three flags, arrows and text colours together,
                // so the next tap on any tab opens the dropdown.
                type_fenlie=0;
                type_jvli=0;
                type_paixv=0;

            }
        });
        page_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compared in dp, the sticky bar shows once scrollY exceeds rl_fl's height minus
                // 10 dp. At density 3.0 with rl_fl at 600 px, the threshold is 190 dp: scrollY 571
                // gives 190 and stays hidden, while 572 gives 191 and shows it.
                int height_rl_fl=rl_fl.getMeasuredHeight();
                if (px2dp(NewClassParentingActivity.this,scrollY)>px2dp(NewClassParentingActivity.this,height_rl_fl)-10){
                    ll_fl_table.setVisibility(View.VISIBLE);
                }else{
                    ll_fl_table.setVisibility(View.GONE);
                }
            }
        });

        // A 30 px gap around the shop rows; see SpaceItemDecoration.
        class_liebiao_RecyclerView.addItemDecoration(new SpaceItemDecoration(30));
        page_RefreshLayout.setRefreshHeader(new MaterialHeader(this));
        page_RefreshLayout.setEnableLoadMore(true);
        page_RefreshLayout.setEnableRefresh(false);
        // Refresh is disabled just above. If it is triggered anyway, the header simply closes
        // after 3000 ms without reloading.
        page_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_RefreshLayout.finishRefresh(3000);
            }
        });

        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the parsed-reply list is emptied, so the next page's reply becomes element
                // 0 while the existing shop rows stay and the new ones are appended after them.
                page++;
                GetTathShopListBeanList = new ArrayList<>();
                GetTathShopList();
            }
        });
    }

    /**
     * Adds mSpace pixels to the left, right and bottom of every item and to the top of the first
     * one only. With 30, three rows get 30 px above the first, 30 px between each pair and 30 px
     * below the last.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            // Top space only for adapter position 0, so gaps between rows are not doubled.
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int space){
            this.mSpace = space;
        }
    }

    /**
     * Rebuilds the icon grid and banner from element 0 of GetTathShopListBeanList and starts the
     * share-icon download, so it must run only after a reply has been added to that list.
     */
    private void intView() {
        // A new thread is started on every successful reply; each run overwrites shareBitmap when
        // it finishes.
        new Thread(networkTask).start();
        // Icons are laid out five per row and the grid does not scroll vertically by itself; for
        // example, 12 icons take three rows (5, 5, 2).
        GridLayoutManager gridLayou = new GridLayoutManager(NewClassParentingActivity.this,5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        page_RecyclerView.setLayoutManager(gridLayou);
        mr_adapter = new Mrpage_Adapter();
        page_RecyclerView.setAdapter(mr_adapter);
        // The banner is shown only when webimgtype is 1; any other value hides it.
        if (GetTathShopListBeanList.get(0).getData().getWebimgtype()==1){
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(NewClassParentingActivity.this).load(String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getImgsrc())).fit().into(iv_class);
        }else{
            iv_class.setVisibility(View.GONE);
        }
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                // Passes the webimg type and the appurl entry looked up with that same type to
                // ActivityIntent.Intent1, plus an empty third argument.
                ActivityIntent.Intent1(NewClassParentingActivity.this,String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getType()),String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getAppurl().get(GetTathShopListBeanList.get(0).getData().getWebimg().getType())),"");
            }
        });
    }

    /**
     * Runs on the thread started in intView, so WxShare.getBitmap does not block the UI thread. It
     * reads element 0 of the list field at the time it runs.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // An empty icon string skips the download and leaves shareBitmap as it was.
            if (!GetTathShopListBeanList.get(0).getData().getShare().getIcon().equals("")){
                shareBitmap = WxShare.getBitmap(String.valueOf(GetTathShopListBeanList.get(0).getData().getShare().getIcon()));

            }
        }
    };



    /**
     * From API 21 the layout extends under a fully transparent status bar whose background the
     * window draws; on API 19 and 20 the translucent-status flag is used instead. Older versions
     * are left unchanged.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }
    }

    /**
     * Applies the flag to the first child of the window's content frame. The child is looked up
     * once and cached in contentViewGroup, so setContentView must have run before the first call.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Refills the shared dropdown with sort entries. A new adapter is built on every tab tap, so
     * it reflects element 0 of the latest reply.
     */
    private void showRiskAreaPopupWindow3() {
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
     * Lists paixulist entries from the latest reply. Tapping one sets pxtype and reloads from page
     * 1.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The entry the server marks with checktype 1 is drawn in #ED290F; all others in
            // #212121.
            if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getChecktype()==1){
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new choice restarts from page 1, keeping the category and distance
                    // filters.
                    page =1;
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0,0);
                    }else{
                        ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                        params_px.height=page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(params_px);
                    }

                    tv_table_px.setTextColor(Color.parseColor("#151515"));
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                    }
                    // The type is read before the list is replaced below; reading it afterwards
                    // would index an empty list.
                    pxtype = String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getType());
                    GetTathShopListBeanList = new ArrayList<GetTathShopListBean>();
                    GetTathShopListZiBeanList = new ArrayList<GetTathShopListZiBean>();
                    // The loading overlay is shown again; the request callback hides it on error,
                    // on unparseable bodies and on codes 0 to 3.
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
                    // Only type_fenlie is reset here; all three flags are reset again when a reply
                    // of code 1, 2 or 3 arrives.
                    type_fenlie=0;
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while a reload is in flight and the list is empty, so a rebind then does
            // not index element 0.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getPaixulist().size();
        }
    }

    /**
     * Refills the shared dropdown with distance entries from the latest reply.
     */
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
     * Lists julilist entries. Tapping one sets jltype and reloads from page 1, keeping the
     * category and sort filters.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getChecktype()==1){
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page =1;
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0,0);
                    }else{
                        ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                        params_px.height=page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(params_px);
                    }
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                    }
                    tv_table_fj.setTextColor(Color.parseColor("#151515"));
                    // Read before the list is replaced, for the same reason as pxtype in the sort
                    // dropdown.
                    jltype = String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getType());
                    GetTathShopListBeanList = new ArrayList<GetTathShopListBean>();
                    GetTathShopListZiBeanList = new ArrayList<GetTathShopListZiBean>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie=0;

                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the list is empty during a reload.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getJulilist().size();
        }
    }

    /**
     * Refills the shared dropdown with category entries from the latest reply.
     */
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
     * Lists classlist entries. Tapping one replaces Type and reloads from page 1; jltype and
     * pxtype stay as chosen.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getChecktype()==1){
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));
            }else{
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));
            }
            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page =1;
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0,0);
                    }else{
                        ViewGroup.LayoutParams params_px = page_RefreshLayout.getLayoutParams();
                        params_px.height=page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(params_px);
                    }

                    tv_table_fl.setTextColor(Color.parseColor("#151515"));
                    // Type is taken before the list is emptied a few steps below, since afterwards
                    // element 0 no longer exists.
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getType());
                    if (GetTathShopListZiBeanList.size()<5){
                        ll_fl_table.setVisibility(View.GONE);
                    }
                    GetTathShopListBeanList = new ArrayList<GetTathShopListBean>();
                    GetTathShopListZiBeanList = new ArrayList<GetTathShopListZiBean>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
                    type_fenlie=0;
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;
            private final LinearLayout ll_xunze;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the list is empty during a reload.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getClasslist().size();
        }
    }





    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     */
    public static int dip2px(Context context, float dpVal) {
        // Converts dp to pixels, rounding by adding 0.5 before the int cast truncates. At density
        // 2.75, 16 dp gives 44.0 + 0.5, which becomes 44, and 15 dp gives 41.25 + 0.5, which
        // becomes 41.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 像素转换dp
     * @param context
     * @param pxVal
     * @return
     */
    public static int px2dp(Context context, float pxVal) {
        // Converts pixels to dp, rounding the same way: at density 2.0, 100 px gives 50.5 → 50 and
        // 101 px gives 51.0 → 51. The cast truncates toward zero, so at density 2.0 a negative
        // input of -3 px gives -1.5 + 0.5 → -1.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }





    /**
     * Binds the iconlist of the latest reply into the five-column grid. Each icon acts as a
     * category shortcut.
     */
    private class Mrpage_Adapter extends RecyclerView.Adapter<Mrpage_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_soring, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
           // Loads the icon image by URL, fitted to the view's size.
           Picasso.with(NewClassParentingActivity.this).load(String.valueOf(GetTathShopListBeanList.get(0).getData().getIconlist().get(position).getImgpath())).fit().into(holder.iv_page);

            holder.page_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike a category dropdown choice, an icon tap clears the distance and sort
                    // filters as well as setting the category and page.
                    jltype = "";
                    pxtype = "";
                    page =1;
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getIconlist().get(position).getType());
                    GetTathShopListBeanList = new ArrayList<GetTathShopListBean>();
                    GetTathShopListZiBeanList = new ArrayList<GetTathShopListZiBean>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                }
            });
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout page_item;
            private final CustomRoundAngleImageView iv_page;

            public ViewHolder(View itemView) {
                super(itemView);
                page_item = (LinearLayout) itemView.findViewById(R.id.page_item);
                iv_page = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_page);
            }
        }

        @Override
        public int getItemCount() {
            // Guarded because a rebind can happen after a tap has emptied the list and before the
            // reply arrives.
            if (GetTathShopListBeanList.isEmpty()) {
                return 0;
            }
            return GetTathShopListBeanList.get(0).getData().getIconlist().size();
        }
    }

    /**
     * Binds one card per accumulated shop row, each with a horizontal label list and a vertical
     * list of that shop's items. The nested adapters receive the row position and read the same
     * row list.
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {
        private SyLinearLayoutManager layoutManager_lable;
        private lable_Adapter lable_adapter;
        private SyLinearLayoutManager layoutManager_lable2;
        private shop_Adapter shop_adapter;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manicure, parent, false);
            return new MrpageList_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // With no labels the label strip is hidden. Otherwise a new horizontal manager and
            // label adapter are built on every bind, so a recycled card never keeps the previous
            // shop's labels.
            if (GetTathShopListZiBeanList.get(position).getLabel().size()==0){
                holder.RecyclerView_lable_new.setVisibility(View.GONE);
            }else{
                holder.RecyclerView_lable_new.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewClassParentingActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
                lable_adapter = new lable_Adapter(position);
                holder.RecyclerView_lable_new.setAdapter(lable_adapter);
            }

            // The score string is matched exactly in half-star steps and mapped to new_start_N,
            // where N is the score × 2; for example, "3.5" gives new_start_7. Any other string,
            // such as "3.7" or "4", leaves the background unchanged, so a recycled card keeps the
            // previous row's stars.
            if (GetTathShopListZiBeanList.get(position).getScore().equals("0.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_0);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("0.5")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_1);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("1.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_2);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("1.5")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_3);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("2.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_4);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("2.5")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_5);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("3.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_6);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("3.5")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_7);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("4.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_8);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("4.5")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_9);
            }else if(GetTathShopListZiBeanList.get(position).getScore().equals("5.0")){
                holder.iv_xing_score.setBackgroundResource(R.drawable.new_start_10);
            }

            // A fresh vertical item list is attached on every bind, indexed by this row's
            // position.
            layoutManager_lable2 = new SyLinearLayoutManager(NewClassParentingActivity.this);
            layoutManager_lable2.setOrientation(LinearLayoutManager.VERTICAL);
            holder.RecyclerView_shop_new.setLayoutManager(layoutManager_lable2);
            shop_adapter = new shop_Adapter(position);
            holder.RecyclerView_shop_new.setAdapter(shop_adapter);
            holder.tuijian_title.setText(String.valueOf(GetTathShopListZiBeanList.get(position).getAllshopname()));
            holder.tuijian_score.setText(""+GetTathShopListZiBeanList.get(position).getScore());
            // The sales count is shown after a fixed "总销量" prefix; the price is wrapped as "¥" +
            // price + "元起".
            holder.tuijian_num.setText("总销量"+GetTathShopListZiBeanList.get(position).getSalecount());
            holder.tuijian_jvli.setText(""+GetTathShopListZiBeanList.get(position).getJuli());
            holder.tuijian_price.setText("¥"+GetTathShopListZiBeanList.get(position).getPrice()+"元起");
            Picasso.with(NewClassParentingActivity.this).load(String.valueOf(GetTathShopListZiBeanList.get(position).getLogo())).fit().into(holder.iv_shop);
            holder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop detail screen with the shop id as the "dianpu" extra, using
                    // request code 6.
                    Intent intent_lijidhanyong = new Intent(NewClassParentingActivity.this, StoreDetailsNewActivity.class);
                    intent_lijidhanyong.putExtra("dianpu", String.valueOf(GetTathShopListZiBeanList.get(position).getShopid()));
                    startActivityForResult(intent_lijidhanyong, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_shop;
            private final TextView tuijian_title;
            private final ImageView iv_xing_score;
            private final TextView tuijian_jvli;
            private final TextView tuijian_score;
            private final TextView tuijian_price;
            private final TextView tuijian_num;
            private final RecyclerView RecyclerView_lable_new;
            private final RecyclerView RecyclerView_shop_new;
            private final LinearLayout ll_shop_item;
            public ViewHolder(View itemView) {
                super(itemView);
                iv_shop = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_shop);
                tuijian_title = (TextView) itemView.findViewById(R.id.tuijian_title);
                iv_xing_score = (ImageView) itemView.findViewById(R.id.iv_xing_score);
                tuijian_jvli = (TextView) itemView.findViewById(R.id.tuijian_jvli);
                tuijian_score = (TextView) itemView.findViewById(R.id.tuijian_score);
                tuijian_price = (TextView) itemView.findViewById(R.id.tuijian_price);
                tuijian_num = (TextView) itemView.findViewById(R.id.tuijian_num);
                RecyclerView_lable_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_lable_new);
                RecyclerView_shop_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_shop_new);
                ll_shop_item = (LinearLayout) itemView.findViewById(R.id.ll_shop_item);
            }
        }
    }


    /**
     * Shows the labels of the shop row at pos, as plain strings in a horizontal strip.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder>{
        private int pos;
        public lable_Adapter(int pos) {
            this.pos = pos;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_lable, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bt_lable.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getLabel().get(position)));
            // The first label gets a gradient background with white text; every later label uses
            // shape_lable2 with #ED290F text.
            if (position==0){
                holder.bt_lable.setBackgroundResource(R.drawable.shape_jianbian_lable);
                holder.bt_lable.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                holder.bt_lable.setBackgroundResource(R.drawable.shape_lable2);
                holder.bt_lable.setTextColor(Color.parseColor("#ED290F"));
            }
        }
        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView bt_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_lable = (TextView) itemView.findViewById(R.id.bt_lable);
            }
        }

        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.get(pos).getLabel().size();
        }
    }




    /**
     * Shows the item list of the shop row at pos, one entry per item, each with a coloured tag.
     */
    private class shop_Adapter extends RecyclerView.Adapter<shop_Adapter.ViewHolder>{
        private int pos;
        public shop_Adapter(int pos) {
            this.pos = pos;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_shop, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_title.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getAlltitle()));
            holder.tv_color.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWord()));
            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour other views that use shape_hope_hui_bg.
            GradientDrawable drawable1 = (GradientDrawable) ContextCompat.getDrawable(NewClassParentingActivity.this, R.drawable.shape_hope_hui_bg).mutate();
            // Color.parseColor throws IllegalArgumentException when wordcolor is not a colour
            // string such as #RRGGBB or #AARRGGBB.
            drawable1.setColor(Color.parseColor(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWordcolor()));
            holder.rl_bg.setBackground(drawable1);

            // The divider is hidden under the last item only; for three items, positions 0 and 1
            // show it and position 2 does not.
            if (position==GetTathShopListZiBeanList.get(pos).getItemlist().size()-1){
                holder.shop_view.setVisibility(View.GONE);
            }else{
                holder.shop_view.setVisibility(View.VISIBLE);
            }
            holder.ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_color;
            private final TextView tv_title;
            private final RelativeLayout rl_bg;
            private final LinearLayout ll_shop;
            private final View shop_view;
            public ViewHolder(View itemView) {
                super(itemView);
                tv_color = (TextView) itemView.findViewById(R.id.tv_color);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
                ll_shop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
                shop_view = (View) itemView.findViewById(R.id.shop_view);

            }
        }

        @Override
        public int getItemCount() {
            return GetTathShopListZiBeanList.get(pos).getItemlist().size();
        }
    }


}
