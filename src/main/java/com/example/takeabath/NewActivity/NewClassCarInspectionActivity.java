/*
 * Shows a paged list of shops for one category. The list comes from a POST to
 * ServerApi.getTathShopList and has three filter tabs (category, distance, sort), a banner, a
 * search entry and a share button. onCreate wires every view in setView, then GetTathShopList
 * sends the location saved in the disc_address preferences together with the fields Type, page,
 * jltype and pxtype. A reply with code 1, 2 or 3 is parsed by Gson into index 0 of
 * GetTathShopListBeanList, and its shop rows are appended to GetTathShopListZiBeanList; the
 * adapters and click handlers read both lists. Picking a dropdown option stores its type, sets
 * page to 1, empties both lists and requests again, while load-more adds one to page and appends
 * the next rows. The tab handlers share rv_folder, masking and the type_ flags, which record which
 * dropdown is open.
 */
package com.example.takeabath.NewActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.core.content.PermissionChecker;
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
 * The reply callback, the click handlers and the inner adapters all read and write these fields.
 * networkTask is the one piece started on a Thread of its own, from intView.
 */
public class NewClassCarInspectionActivity extends AppCompatActivity {
    private ImageView iv_class;
    private ImageView iv_back;
    private MrpageList_Adapter mrliebiao_adapter;
    private RecyclerView class_liebiao_RecyclerView;

    /**
     * Share thumbnail downloaded by networkTask and passed to WxShare.ImageObject when iv_share is
     * clicked. It stays null until a download finishes. A reply whose share icon is empty leaves
     * whatever bitmap an earlier reply produced.
     */
    private Bitmap bm;
    private AVLoadingIndicatorView avi;
    @SuppressLint("NewApi")
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            if(!GetTathShopListBeanList.get(0).getData().getShare().getIcon().equals("")){
                bm = WxShare.getBitmap(String.valueOf(GetTathShopListBeanList.get(0).getData().getShare().getIcon()));
            }
        }
    };
    /**
     * Loading overlay that holds avi. It is made visible in setView and before each filter
     * request. The error path, a reply without a readable code and replies with codes 0 to 3 hide
     * it again.
     */
    private RelativeLayout loading_rl;
    /**
     * Outer scroll view. Its scroll listener shows ll_fl_table once the page has scrolled past
     * rl_fl, and the rl_fenlei tabs scroll it directly when the list holds five or more rows.
     */
    private MyNestedScrollView page_ScrollView;
    private RecyclerView page_RecyclerView;
    /**
     * Only load-more is used: refresh is switched off and its listener is empty. Load-more stays
     * on after a code 1 reply and is turned off after codes 2 and 3, which is how the server ends
     * paging.
     */
    private SmartRefreshLayout page_RefreshLayout;
    /**
     * rl_code3 is visible only after a code 3 reply. rl_fenlei1, rl_fenlei2 and rl_fenlei3 are the
     * category, distance and sort tabs whose clicks also reveal ll_fl_table and scroll the page.
     */
    private RelativeLayout rl_code3,rl_fenlei1, rl_fenlei2, rl_fenlei3;
    /**
     * ll_fl_table is the tab bar that the scroll listener and the rl_fenlei tabs show; fenlei_ss
     * opens the search screen.
     */
    private LinearLayout ll_fl_table, fenlei_ss;

    /**
     * Shown behind an open dropdown. A click on it closes the dropdown and resets the arrow, text
     * color and open flag of all three tabs.
     */
    private View masking;
    /**
     * Single dropdown list shared by the three tabs. Each tab click gives it a new layout manager
     * and a new Mr1, Mr2 or Mr3 adapter, so it lists the options of whichever tab was clicked
     * last.
     */
    private RecyclerView rv_folder;

    /**
     * Arrows of the tabs: new_fl_shang marks an open tab and new_fl_xia a closed one. Opening or
     * closing one tab always turns the other two arrows down.
     */
    private ImageView iv_table_fl, iv_table_fj, iv_table_px;
    private RelativeLayout rl_table_fl, rl_table_fj, rl_table_px;

    /**
     * Tab labels. An open tab uses the text color #ED290F and a closed one #151515. After codes 1
     * and 3 their text is the name of the option the server marked with checktype 1.
     */
    private TextView tv_table_fl, tv_table_fj, tv_table_px;
    /**
     * These receive the same checked option names as the matching tv_table labels, in the same
     * loops.
     */
    private TextView tv_xia_fl, tv_xia_fj, tv_xia_px;
    private ImageView iv_xia_fl, iv_xia_fj, iv_xia_paixv;

    /**
     * Its measured height sets both the offset the rl_fenlei tabs scroll to and the scroll
     * threshold at which ll_fl_table appears.
     */
    private LinearLayout rl_fl;
    /**
     * Open flags of the category, distance and sort dropdowns, each 0 or 1, flipped by a click on
     * the matching tab. A click on masking and every reply with code 1, 2 or 3 set all three back
     * to 0.
     */
    private int type_fenlie;//0代表分类没选中切没有打开- 1代表分类选中并打开
    private int type_jvli;//0代表分类没选中切没有打开- 1代表分类选中并打开
    private int type_paixv;//0代表分类没选中切没有打开- 1代表分类选中并打开

    private ImageView iv_share;
    /**
     * Index 0 always holds the most recent response with data. Filter picks assign a new empty
     * list before requesting again, and a response with data replaces the list.
     */
    private ArrayList<GetTathShopListBean> GetTathShopListBeanList = new ArrayList<>();
    /**
     * Shop rows shown by MrpageList_Adapter. Replies append to it, so with load-more it holds page
     * 1, then pages 1 and 2, and so on. A filter pick replaces it with a new empty list. Several
     * click handlers switch their scroll handling on whether it holds fewer than five rows.
     */
    private ArrayList<GetTathShopListZiBean> GetTathShopListZiBeanList = new ArrayList<>();

    /**
     * Recreated each time the matching tab opens; the one made last is the adapter of rv_folder.
     */
    private Mr1_Adapter mr1_adapter;
    private Mr2_Adapter mr2_adapter;
    private Mr3_Adapter mr3_adapter;
    /**
     * Sent as classid. It starts from the classid intent extra, or empty without one. A category
     * option replaces it with that option's type as text, and it is also passed to the search
     * screen as class.
     */
    private String Type="";
    /**
     * Sent as p. Load-more adds one and each filter option sets it back to 1; no reply changes it.
     */
    private int page = 1; //页码
    /**
     * Set from the chosen distance option's type as text. It stays empty until one is picked, and
     * after that it goes out with every request, later pages included.
     */
    private String jltype = "";//距离
    /**
     * Set from the chosen sort option's type and kept for every later request in the same way as
     * jltype.
     */
    private String pxtype = "";//排序
    /**
     * Latitude, Longitude and city are read again from the disc_address preferences at the start
     * of each request, each defaulting to an empty string, and sent as lat, lng and city.
     */
    private String Latitude;
    private String Longitude;
    private String city;
    /**
     * First child of the content frame, looked up once by setFitSystemWindow and reused after
     * that.
     */
    private View contentViewGroup;
    private View view_zhezhao;
    private LinearLayoutManager layoutManager2;



    /**
     * setContentView must come first because setView and setFitSystemWindow look up views from
     * that layout. setView must run before GetTathShopList because the reply callback uses the
     * views it finds and the listeners it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_car_inspection);
        ActivityCollector.addActivity(this);
        // A missing extra gives null, which is turned into an empty string before it can be sent
        // as classid.
        Type = getIntent().getStringExtra("classid");
        if (Type == null) {
            Type = "";
        }
        setView();
        // Makes the status bar transparent; the next call stops the root view from padding itself
        // below it, so content draws beneath the bar.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        GetTathShopList();
    }

    /**
     * Sends one page request built from the current filter fields and handles the reply. Callers
     * change page, Type, jltype or pxtype first, and for a new filter they also empty both lists
     * first. The reply then refills GetTathShopListBeanList and appends to
     * GetTathShopListZiBeanList. The load-more footer is stopped on every outcome; the overlay is
     * hidden on errors and for codes 0 to 3.
     */
    private void GetTathShopList() {
        // Read on every call rather than once, so any value stored there after this screen opened
        // is used by the next page or filter request.
        SharedPreferences disc_address = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = disc_address.getString("Latitude", "");
        Longitude = disc_address.getString("Longitude", "");
        city = disc_address.getString("city", "");
        // The form fields: type is fixed at 6 and title is always empty. The rest come from the
        // fields above, so a load-more request repeats the current filters with the next page
        // number.
        OkHttpUtils
                .post()
                .url(ServerApi.getTathShopList)
                .addParams("city", city)//定位城市名称
                .addParams("p", String.valueOf(page))//页码
                .addParams("title", "")//条件标题
                .addParams("classid", Type)//分类id
                .addParams("jltype", jltype)//距离筛选,没选就为空
                .addParams("pxtype", pxtype)//排序
                .addParams("lng", Longitude)//定位经度
                .addParams("lat", Latitude)//定位纬度
                .addParams("type", "6")//固定参数
                .build()
                .execute(new StringCallback() {

                    // A new StringCallback is built for each request, so these start as null for
                    // every reply. codes stays null until this reply's code has been read.
                    private String codes ;
                    private String message ;


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page_RefreshLayout.finishLoadMore();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(NewClassCarInspectionActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onResponse(String response, int id) {
                        // Each field is read from its own parse. A body that is not JSON, or has
                        // no code, leaves codes null. A body with a code but no msg sets codes and
                        // leaves message null, because the exception skips the second line.
                        try {
                            codes = new JSONObject(response).getString("code");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stopped before the branches so the footer stops whichever code arrives,
                        // including one that matches no branch.
                        page_RefreshLayout.finishLoadMore();
                        if (codes == null) {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            return;
                        }
                       // codes is set here, as a response without a readable "code" field
                       // returns above. "0" only shows msg. "1"
                       // fills the list and keeps paging on. "2" fills the list with paging off.
                       // "3" does the same as "2" and also shows rl_code3.
                       if (codes.equals("0")) {
                            // Code 0 keeps both lists and the shown rows as they are; it hides
                            // rl_code3 and only reports msg.
                            rl_code3.setVisibility(View.GONE);
                            Toast.makeText(NewClassCarInspectionActivity.this, message, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        } else if (codes.equals("1")) {
                           // Code 1 marks all three dropdowns closed, shows the shop list and
                           // hides the code 3 notice.
                           type_fenlie =0 ;
                           type_jvli = 0 ;
                           type_paixv = 0 ;

                           class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                           rl_code3.setVisibility(View.GONE);
                           // The previous bean is dropped here. With load-more, this is how index
                           // 0 comes to hold the newest page while the rows of earlier pages stay
                           // in GetTathShopListZiBeanList.
                           GetTathShopListBeanList = new ArrayList<>();
                           // Wrapping the body in a list and taking String.valueOf turns it into a
                           // JSON array with one element. A body {"code":"1",...} becomes
                           // [{"code":"1",...}], which Gson reads as an ArrayList holding a single
                           // GetTathShopListBean. That bean is then copied into the field list
                           // through its constructor.
                           ArrayList<String> mstringList = new ArrayList<>();
                           mstringList.add(response);
                           Gson gson = new Gson();
                           ArrayList<GetTathShopListBean> GetTathShopListBeanlist = gson.fromJson(String.valueOf(mstringList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                           }.getType());
                           for (int i = 0; i < GetTathShopListBeanlist.size(); i++) {
                               GetTathShopListBean mGetTathShopListBean = GetTathShopListBeanlist.get(i);
                               // Beans are appended to the field list, which is emptied above.
                               // Every later read uses index 0.
                               GetTathShopListBeanList.add(new GetTathShopListBean(mGetTathShopListBean.getCode(), mGetTathShopListBean.getMsg(), mGetTathShopListBean.getData()));
                           }
                           // This page's rows are appended without clearing
                           // GetTathShopListZiBeanList. After page 1 with 10 rows and page 2 with
                           // 10 rows it holds 20, in page order. Each row is rebuilt field by
                           // field from the parsed list item.
                           for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                               GetTathShopListZiBean getTathShopListZiBean = new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(), GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(), GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(), GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(), GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist());
                               GetTathShopListZiBeanList.add(getTathShopListZiBean);
                           }

                           // One column with vertical scrolling turned off, so this RecyclerView
                           // does not scroll on its own and leaves moving through the rows to the
                           // views around it.
                           GridLayoutManager layoutManager = new GridLayoutManager(NewClassCarInspectionActivity.this, 1) {
                               @Override
                               public boolean canScrollVertically() {
                                   //不能滚动
                                   return false;
                               }
                           };
                           layoutManager.setOrientation(RecyclerView.VERTICAL);
                           class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                           // A new adapter on every reply binds all accumulated rows again from
                           // the first, instead of notifying only the rows just appended.
                           mrliebiao_adapter = new MrpageList_Adapter();
                           class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                           // Both branches set the same text, so only checktype matters. Each
                           // option with checktype 1 writes its name to tv_table_fl and tv_xia_fl.
                           // With several checked, the last one in the list wins; with none
                           // checked, the labels keep their earlier text.
                           for (int j = 0; j < GetTathShopListBeanList.get(0).getData().getClasslist().size(); j++) {
                               if (GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getType() != 0) {
                                   tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));
                                   tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getType() == 0) {
                                   tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));
                                   tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));

                               }
                           }
                           // Same rule for the distance labels, taken from julilist.
                           for (int k = 0; k < GetTathShopListBeanList.get(0).getData().getJulilist().size(); k++) {
                               if (GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getType() != 0) {
                                   tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));
                                   tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getType() == 0) {
                                   tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));
                                   tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));

                               }
                           }
                           // Same rule for the sort labels, taken from paixulist.
                           for (int l = 0; l < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); l++) {
                               if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getType() != 0) {
                                   tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));
                                   tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getType() == 0) {
                                   tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));
                                   tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));

                               }
                           }
                           // Code 1 leaves load-more on, so the next swipe up asks for page plus
                           // one with the same filters.
                           page_RefreshLayout.setEnableLoadMore(true); //显示加载，不显示刷新
                           page_RefreshLayout.setEnableRefresh(false);
                           // Called only after index 0 is filled, since intView and the share
                           // thread it starts both read it.
                           intView();
                           avi.hide();
                           loading_rl.setVisibility(View.GONE);



                        } else if (codes.equals("2")) {

                           // Code 2 resets the flags and fills the list as code 1 does, but ends
                           // with load-more off.
                           type_fenlie =0 ;
                           type_jvli = 0 ;
                           type_paixv = 0 ;
                           class_liebiao_RecyclerView.setVisibility(View.VISIBLE);
                           rl_code3.setVisibility(View.GONE);
                           GetTathShopListBeanList = new ArrayList<>();
                           // Same one-element array parse as in code 1.
                           ArrayList<String> mstringList = new ArrayList<>();
                           mstringList.add(response);
                           Gson gson = new Gson();
                           ArrayList<GetTathShopListBean> GetTathShopListBeanlist = gson.fromJson(String.valueOf(mstringList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                           }.getType());
                           for (int i = 0; i < GetTathShopListBeanlist.size(); i++) {
                               GetTathShopListBean mGetTathShopListBean = GetTathShopListBeanlist.get(i);
                               GetTathShopListBeanList.add(new GetTathShopListBean(mGetTathShopListBean.getCode(), mGetTathShopListBean.getMsg(), mGetTathShopListBean.getData()));
                           }
                           // Rows are appended to the existing ones, as in code 1.
                           for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                               GetTathShopListZiBean getTathShopListZiBean = new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(), GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(), GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(), GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(), GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist());
                               GetTathShopListZiBeanList.add(getTathShopListZiBean);
                           }

                           GridLayoutManager layoutManager = new GridLayoutManager(NewClassCarInspectionActivity.this, 1) {
                               @Override
                               public boolean canScrollVertically() {
                                   //不能滚动
                                   return false;
                               }
                           };
                           layoutManager.setOrientation(RecyclerView.VERTICAL);
                           class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                           mrliebiao_adapter = new MrpageList_Adapter();
                           class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                           // In this branch the tab texts are left as they were.
                           intView();
                           avi.hide();
                           loading_rl.setVisibility(View.GONE);
                           // With load-more off, no further page can be requested until a later
                           // code 1 reply turns it back on.
                           page_RefreshLayout.setEnableLoadMore(false); //不显示加载，不显示刷新
                           page_RefreshLayout.setEnableRefresh(false);

                        } else if (codes.equals("3")) {
                           // Code 3 shows the rl_code3 notice, then fills the list and the tab
                           // labels as code 1 does, but with load-more off. It leaves the
                           // visibility of class_liebiao_RecyclerView as it was.
                           rl_code3.setVisibility(View.VISIBLE);
                           type_fenlie =0 ;
                           type_jvli = 0 ;
                           type_paixv = 0 ;
                           GetTathShopListBeanList = new ArrayList<>();
                           ArrayList<String> mstringList = new ArrayList<>();
                           mstringList.add(response);
                           Gson gson = new Gson();
                           ArrayList<GetTathShopListBean> GetTathShopListBeanlist = gson.fromJson(String.valueOf(mstringList), new TypeToken<ArrayList<GetTathShopListBean>>() {
                           }.getType());
                           for (int i = 0; i < GetTathShopListBeanlist.size(); i++) {
                               GetTathShopListBean mGetTathShopListBean = GetTathShopListBeanlist.get(i);
                               GetTathShopListBeanList.add(new GetTathShopListBean(mGetTathShopListBean.getCode(), mGetTathShopListBean.getMsg(), mGetTathShopListBean.getData()));
                           }
                           for (int i = 0; i < GetTathShopListBeanList.get(0).getData().getList().size(); i++) {
                               GetTathShopListZiBean getTathShopListZiBean = new GetTathShopListZiBean(GetTathShopListBeanList.get(0).getData().getList().get(i).getShopid(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLogo(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getShopname(), GetTathShopListBeanList.get(0).getData().getList().get(i).getAllshopname(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getScore(), GetTathShopListBeanList.get(0).getData().getList().get(i).getSalecount(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getJuli(), GetTathShopListBeanList.get(0).getData().getList().get(i).getLng(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLat(), GetTathShopListBeanList.get(0).getData().getList().get(i).getShopwl(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getAllcount(), GetTathShopListBeanList.get(0).getData().getList().get(i).getPrice(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getLabel(),
                                       GetTathShopListBeanList.get(0).getData().getList().get(i).getItemlist());
                               GetTathShopListZiBeanList.add(getTathShopListZiBean);
                           }

                           GridLayoutManager layoutManager = new GridLayoutManager(NewClassCarInspectionActivity.this, 1) {
                               @Override
                               public boolean canScrollVertically() {
                                   //不能滚动
                                   return false;
                               }
                           };
                           layoutManager.setOrientation(RecyclerView.VERTICAL);
                           class_liebiao_RecyclerView.setLayoutManager(layoutManager);
                           mrliebiao_adapter = new MrpageList_Adapter();
                           class_liebiao_RecyclerView.setAdapter(mrliebiao_adapter);
                           for (int j = 0; j < GetTathShopListBeanList.get(0).getData().getClasslist().size(); j++) {
                               if (GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getType() != 0) {
                                   tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));
                                   tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getType() == 0) {
                                   tv_table_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));
                                   tv_xia_fl.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(j).getName()));

                               }
                           }
                           for (int k = 0; k < GetTathShopListBeanList.get(0).getData().getJulilist().size(); k++) {
                               if (GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getType() != 0) {
                                   tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));
                                   tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getType() == 0) {
                                   tv_table_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));
                                   tv_xia_fj.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(k).getName()));

                               }
                           }
                           for (int l = 0; l < GetTathShopListBeanList.get(0).getData().getPaixulist().size(); l++) {
                               if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getType() != 0) {
                                   tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));
                                   tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));

                               } else if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getChecktype() == 1 && GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getType() == 0) {
                                   tv_table_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));
                                   tv_xia_px.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(l).getName()));

                               }
                           }
                           page_RefreshLayout.setEnableLoadMore(false); //不显示加载，不显示刷新
                           page_RefreshLayout.setEnableRefresh(false);
                           intView();
                           avi.hide();
                           loading_rl.setVisibility(View.GONE);
                        }

                    }

                });


    }

    /**
     * 控件初始化
     */
    private void intView() {
        //分享线程
        new Thread(networkTask).start();
        // intView refreshes what depends on the newest reply. The share thread started just above
        // fetches bm. The banner appears only when webimgtype is 1, loaded by Picasso and scaled
        // to fit iv_class; any other value hides it.
        if (GetTathShopListBeanList.get(0).getData().getWebimgtype() == 1) {
            iv_class.setVisibility(View.VISIBLE);
            Picasso.with(this).load(String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getImgsrc())).fit().into(iv_class);
        } else {
            iv_class.setVisibility(View.GONE);
        }
        // The listener is set again on each reply. It looks up getAppurl() with the webimg type
        // value and passes that type and the result to ActivityIntent.Intent1.
        iv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a filter pick the list stays empty until the next reply, so a click in
                // that gap does nothing.
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                ActivityIntent.Intent1(NewClassCarInspectionActivity.this, String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().getType()), String.valueOf(GetTathShopListBeanList.get(0).getData().getWebimg().
                        getAppurl().get(GetTathShopListBeanList.get(0).getData().getWebimg().getType())), "");
            }
        });
    }

    /**
     * Looks up the views and installs every listener. It reads no reply data itself; only the
     * handlers it installs do, when they fire. The loading overlay is switched on here so the
     * first request starts under it.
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
        iv_share = findViewById(R.id.iv_share);

        loading_rl = findViewById(R.id.loading_rl);
        fenlei_ss = findViewById(R.id.fenlei_ss);


        view_zhezhao = findViewById(R.id.view_zhezhao);


        // The share click reads the share data of the latest response, together with whatever
        // bm holds at that moment, and does nothing while there is none.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetTathShopListBeanList.isEmpty()) {
                    return;
                }
                WxShare.ImageObject(NewClassCarInspectionActivity.this, GetTathShopListBeanList.get(0).getData().getShare().getUrl(), GetTathShopListBeanList.get(0).getData().getShare().getTitle(), GetTathShopListBeanList.get(0).getData().getShare().getDetail(),
                        GetTathShopListBeanList.get(0).getData().getShare().getIcon(), bm);
            }
        });
        // Opens the search screen with type 2 and the current category. CLEAR_TOP with SINGLE_TOP
        // makes Android reuse an instance already on the back stack instead of stacking another.
        // The result is requested with code 2.
        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewClassCarInspectionActivity.this, NewSerachAactivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2");
                intent.putExtra("class", Type);
                startActivityForResult(intent, 2);
            }
        });
        avi = (AVLoadingIndicatorView)findViewById(R.id.avi);
        // The loading overlay stays visible until a response or a failed request hides it.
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
        //筛选项箭头默认朝下
        iv_table_px.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);
        iv_table_fl.setBackgroundResource(R.mipmap.new_fl_xia);
        // Back simply finishes this screen; nothing is returned to the caller.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sort tab of ll_fl_table. With fewer than five rows it scrolls page_RefreshLayout's own
        // content back to the top. With five or more, it fixes page_RefreshLayout's height at its
        // current pixel height by writing that into its layout params, replacing whatever height
        // rule the layout gave it.
        rl_table_px.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (GetTathShopListZiBeanList.size() < 5) {
                    page_RefreshLayout.scrollTo(0, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                    layoutParams.height = page_RefreshLayout.getHeight();
                    page_RefreshLayout.setLayoutParams(layoutParams);
                }

                // The sort adapter is installed before the toggle, so rv_folder holds the sort
                // options whether this click opens or closes it. Only type_paixv flips; the other
                // two flags keep their values, although their arrows are turned down.
                showRiskAreaPopupWindow3();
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
        // Distance tab of ll_fl_table. Every click starts the location client with a listener that
        // ignores the fix. On Android 6.0 and later without coarse location permission, that is
        // all the click does: the dropdown stays as it was and type_jvli is unchanged. With the
        // permission, or below 6.0, the click continues like the sort tab.
        rl_table_fj.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(NewClassCarInspectionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PermissionChecker.PERMISSION_GRANTED) {

                        LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                        mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                            @Override
                            public void onLocationSuccess(BDLocation location) {

                            }
                        });
                        mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                    } else {
                        LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                        mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                            @Override
                            public void onLocationSuccess(BDLocation location) {

                            }
                        });
                        mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                        // Permission is granted here: the same height or scroll handling as the
                        // sort tab follows, then the distance options go into rv_folder before the
                        // toggle.
                        if (GetTathShopListZiBeanList.size() < 5) {
                            page_RefreshLayout.scrollTo(0, 0);
                        } else {
                            ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                            layoutParams.height = page_RefreshLayout.getHeight();
                            page_RefreshLayout.setLayoutParams(layoutParams);
                        }
                        showRiskAreaPopupWindow2();
                        // type_jvli decides between opening and closing. Either way the category
                        // and sort arrows are turned down, while their flags are left alone.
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
                    // Below API 23 there is no runtime permission check, so the location client
                    // starts and the dropdown opens or closes directly.
                    LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                    mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                        @Override
                        public void onLocationSuccess(BDLocation location) {

                        }
                    });
                    mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                    if (GetTathShopListZiBeanList.size() < 5) {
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
        // Category tab of ll_fl_table. It follows the same steps as the sort tab, using the
        // classlist options and type_fenlie.
        rl_table_fl.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (GetTathShopListZiBeanList.size() < 5) {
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
        // Category tab of rl_fl. It first shows ll_fl_table and scrolls to 20 px short of rl_fl's
        // measured height; with rl_fl measured at 600 px the scroll goes to 580. Fewer than five
        // rows scroll page_RefreshLayout itself, five or more scroll page_ScrollView. It then
        // opens or closes the category dropdown like rl_table_fl.
        rl_fenlei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int measuredHeight = rl_fl.getMeasuredHeight();
                    page_RefreshLayout.scrollTo(0, measuredHeight - 20);
                } else {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int measuredHeight = rl_fl.getMeasuredHeight();
                    page_ScrollView.scrollTo(0, measuredHeight - 20);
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


        // Distance tab of rl_fl, with the same permission gate as rl_table_fj. Without the
        // permission on API 23 and later, only the location client starts: nothing scrolls and no
        // dropdown opens.
        rl_fenlei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(NewClassCarInspectionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PermissionChecker.PERMISSION_GRANTED) {

                        LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                        mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                            @Override
                            public void onLocationSuccess(BDLocation location) {

                            }
                        });
                        mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                    } else {
                        LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                        mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                            @Override
                            public void onLocationSuccess(BDLocation location) {

                            }
                        });
                        mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                        // With the permission, the same reveal and scroll as rl_fenlei1 runs
                        // before the distance dropdown toggles.
                        if (GetTathShopListZiBeanList.size() < 5) {
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int measuredHeight = rl_fl.getMeasuredHeight();
                            page_RefreshLayout.scrollTo(0, measuredHeight - 20);
                        } else {
                            ll_fl_table.setVisibility(View.VISIBLE);
                            int measuredHeight = rl_fl.getMeasuredHeight();
                            page_ScrollView.scrollTo(0, measuredHeight - 20);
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
                    LocationHelper mLocationHelper = LocationHelper.getInstance(NewClassCarInspectionActivity.this);
                    mLocationHelper.setListener(new LocationHelper.onLocationResultListener() {
                        @Override
                        public void onLocationSuccess(BDLocation location) {

                        }
                    });
                    mLocationHelper.startClient(NewClassCarInspectionActivity.this);
                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int measuredHeight = rl_fl.getMeasuredHeight();
                        page_RefreshLayout.scrollTo(0, measuredHeight - 20);
                    } else {
                        ll_fl_table.setVisibility(View.VISIBLE);
                        int measuredHeight = rl_fl.getMeasuredHeight();
                        page_ScrollView.scrollTo(0, measuredHeight - 20);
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
        // Sort tab of rl_fl. It reveals and scrolls as rl_fenlei1 does, then toggles the sort
        // dropdown. Here rv_folder is made visible before masking, the reverse of the other tabs,
        // and both end up visible together.
        rl_fenlei3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                if (GetTathShopListZiBeanList.size() < 5) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int measuredHeight = rl_fl.getMeasuredHeight();
                    page_RefreshLayout.scrollTo(0, measuredHeight - 20);
                } else {
                    ll_fl_table.setVisibility(View.VISIBLE);
                    int measuredHeight = rl_fl.getMeasuredHeight();
                    page_ScrollView.scrollTo(0, measuredHeight - 20);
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
        // Closes whichever dropdown is open. With fewer than five rows it also hides ll_fl_table
        // and scrolls page_RefreshLayout back to the top. With more, it only fixes the layout
        // height as the tabs do and leaves ll_fl_table to the scroll listener.
        masking.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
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
        page_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // ll_fl_table shows once scrollY passes rl_fl's height less 10 dp, with both
                // compared in rounded dp. At density 3 with rl_fl at 600 px (200 dp) the limit is
                // 190. scrollY 571 px rounds to 190 and keeps the bar hidden; 572 px rounds to 191
                // and shows it. The 580 px offset used by the rl_fenlei tabs lands past this
                // limit.
                int measuredHeight = rl_fl.getMeasuredHeight();

                if (px2dp(NewClassCarInspectionActivity.this, scrollY) > (px2dp(NewClassCarInspectionActivity.this, measuredHeight) - 10)) {
                    ll_fl_table.setVisibility(View.VISIBLE);
                } else {
                    ll_fl_table.setVisibility(View.GONE);
                }
            }
        });

        // Adds 30 px around each shop row; see SpaceItemDecoration for how the first row differs.
        class_liebiao_RecyclerView.addItemDecoration(new NewClassCarInspectionActivity.SpaceItemDecoration(30));

        // Refresh is off and its listener is empty, so only load-more is live. Each reply with
        // code 1, 2 or 3 sets these two switches again.
        page_RefreshLayout.setEnableLoadMore(true); //显示加载，不显示刷新
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number grows. The bean list is kept until a response with data
                // replaces it. The shop rows are kept, so the new page is appended to them.
                page = page + 1;
                GetTathShopList();
            }
        });
    }


    /**
     * On Lollipop and later it drops the translucent flag and asks for a layout under the status
     * bar with stable insets. It then enables drawing of system bar backgrounds, which
     * setStatusBarColor requires, and sets the bar color to transparent. On KitKat only the
     * translucent flag is available, so that is set; older versions keep the default bar.
     */
    private void setStatusBarFullTransparent() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            //取消设置透明状态栏

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色为透明

            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    /**
     * Caches the first child of the content frame, the root of the layout set in onCreate, so it
     * must be called after setContentView. onCreate passes false, so that root adds no padding for
     * the status bar that is now drawn over it.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Builds a fresh vertical LinearLayoutManager and Mr3_Adapter for rv_folder on each call. The
     * adapter reads paixulist from the current reply when it binds, not when it is built.
     */
    private void showRiskAreaPopupWindow3() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //布尔值返回是否可以垂直滚动
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr3_adapter = new Mr3_Adapter();
        rv_folder.setAdapter(mr3_adapter);
    }

    /**
     * Same as the sort version, but with Mr2_Adapter and the distance options in julilist.
     */
    private void showRiskAreaPopupWindow2() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //布尔值返回是否可以垂直滚动
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr2_adapter = new Mr2_Adapter();
        rv_folder.setAdapter(mr2_adapter);
    }

    /**
     * Lists the distance options of the current reply. Each bind reads index 0 of
     * GetTathShopListBeanList, so rows may only bind while that list has an entry; getItemCount
     * returns 0 when it is empty.
     */
    private class Mr2_Adapter extends RecyclerView.Adapter<Mr2_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Mr2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All three option adapters inflate the same item_xiala_lanmu row and find tv_xiala
            // and ll_xunze in it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new Mr2_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr2_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The option the server marks with checktype 1 is drawn in #ED290F, every other one in
            // #212121.
            if (GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));

            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));

            }

            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Choosing an option sends page back to 1. The height check still sees the old
                    // rows, because the row list is only replaced a few steps later.
                    page = 1;
                    if (GetTathShopListZiBeanList.size() < 5) {
                        ll_fl_table.setVisibility(View.GONE);
                        page_RefreshLayout.scrollTo(0, 0);
                    } else {
                        ViewGroup.LayoutParams layoutParams = page_RefreshLayout.getLayoutParams();
                        layoutParams.height = page_RefreshLayout.getHeight();
                        page_RefreshLayout.setLayoutParams(layoutParams);
                    }
                    // Only the label color is reset here; a new label text arrives with the next
                    // code 1 or code 3 reply, from its checked option.
                    tv_table_fj.setTextColor(Color.parseColor("#151515"));


                    // The option's type is read before the list is replaced on the next line;
                    // after that, get(0) would have nothing to read. Both lists are then emptied
                    // so the reply builds the rows from scratch, and the overlay covers the screen
                    // until the reply arrives.
                    jltype = String.valueOf(GetTathShopListBeanList.get(0).getData().getJulilist().get(position).getType());
                    GetTathShopListBeanList = new ArrayList<>();
                    GetTathShopListZiBeanList = new ArrayList<>();
                    avi.show();
                    avi.setVisibility(View.VISIBLE);
                    loading_rl.setVisibility(View.VISIBLE);
                    GetTathShopList();
                    // The dropdown is hidden right after the request is sent, without waiting for
                    // the reply.
                    masking.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);

                    iv_table_fj.setBackgroundResource(R.mipmap.new_fl_xia);


                    type_fenlie = 0;


                }
            });
        }


        @Override
        public int getItemCount() {
            // This reads the latest response in GetTathShopListBeanList, and shows no options
            // while there is none. It is read whenever the view lays out.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getJulilist().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;

            private final LinearLayout ll_xunze;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);

            }

        }
    }

    /**
     * Lists the sort options of the current reply, with the same coloring and click steps as
     * Mr2_Adapter, and stores the choice in pxtype.
     */
    private class Mr3_Adapter extends RecyclerView.Adapter<Mr3_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Mr3_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new Mr3_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr3_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));

            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));

            }

            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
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

                    // Read before the list is replaced, for the same reason as in the distance
                    // adapter.
                    pxtype = String.valueOf(GetTathShopListBeanList.get(0).getData().getPaixulist().get(position).getType());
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
            // Shows no options while the list is empty, between a filter pick and its reply.
            return GetTathShopListBeanList.isEmpty() ? 0 : GetTathShopListBeanList.get(0).getData().getPaixulist().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_xiala;

            private final LinearLayout ll_xunze;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);

            }

        }
    }

    /**
     * Same as the other two builders, but with Mr1_Adapter and the category options in classlist.
     */
    private void showRiskAreaPopupWindow1() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //布尔值返回是否可以垂直滚动
                return true;
            }
        };
        rv_folder.setLayoutManager(layoutManager);
        mr1_adapter = new Mr1_Adapter();
        rv_folder.setAdapter(mr1_adapter);
    }

    /**
     * Category options from classlist. A click stores the option's type in Type, so later requests
     * send it as classid and the search screen receives it as class.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Mr1_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiala_lanmu, parent, false);
            return new Mr1_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr1_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getChecktype() == 1) {
                holder.tv_xiala.setTextColor(Color.parseColor("#ED290F"));

            } else {
                holder.tv_xiala.setTextColor(Color.parseColor("#212121"));

            }

            holder.tv_xiala.setText(String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getName()));
            holder.ll_xunze.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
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

                    // Read before the list is replaced. From here on every request, later pages
                    // included, carries the new category.
                    Type = String.valueOf(GetTathShopListBeanList.get(0).getData().getClasslist().get(position).getType());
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
                tv_xiala = (TextView) itemView.findViewById(R.id.tv_xiala);
                ll_xunze = (LinearLayout) itemView.findViewById(R.id.ll_xunze);

            }

        }
    }

    /**
     * One card per entry of GetTathShopListZiBeanList, each holding a horizontal label list and a
     * vertical item list built afresh on every bind. The layout managers and child adapters are
     * kept in fields, but each bind overwrites them, so only the latest ones stay there.
     */
    private class MrpageList_Adapter extends RecyclerView.Adapter<MrpageList_Adapter.ViewHolder> {
        private SyLinearLayoutManager layoutManager_lable;
        private lable_Adapter lable_adapter;
        private SyLinearLayoutManager layoutManager_lable2;
        private shop_Adapter shop_adapter;

        @NonNull
        @Override
        public MrpageList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_manicure for each card; the inner lists get their managers in
            // onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manicure, parent, false);
            return new MrpageList_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MrpageList_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // A card without labels hides its label list; manager and adapter are only set when
            // there is at least one label.
            if (GetTathShopListZiBeanList.get(position).getLabel().size() == 0) {
                holder.RecyclerView_lable_new.setVisibility(View.GONE);
            } else {
                holder.RecyclerView_lable_new.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewClassCarInspectionActivity.this);
                layoutManager_lable.setOrientation(RecyclerView.HORIZONTAL);
                holder.RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
                lable_adapter = new lable_Adapter(position);
                holder.RecyclerView_lable_new.setAdapter(lable_adapter);
            }
            holder.RecyclerView_lable_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.RecyclerView_shop_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The score text picks one of eleven star images in half-point steps, and the image
            // number is the score times two. So 3.5 gives new_start_7 and 5.0 gives new_start_10.
            // Only these exact texts match; text such as 4 or 3.7 sets no image here.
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
            // Each bind gives the card's item list a new vertical manager and a shop_Adapter fixed
            // to this position.
            layoutManager_lable2 = new SyLinearLayoutManager(NewClassCarInspectionActivity.this);
            layoutManager_lable2.setOrientation(RecyclerView.VERTICAL);
            holder.RecyclerView_shop_new.setLayoutManager(layoutManager_lable2);
            shop_adapter = new shop_Adapter(position);
            holder.RecyclerView_shop_new.setAdapter(shop_adapter);

            // Name, score and distance are shown as given. The sales count gets a text prefix, and
            // the price a currency sign before it and a suffix after.
            holder.tuijian_title.setText(String.valueOf(GetTathShopListZiBeanList.get(position).getAllshopname()));
            holder.tuijian_score.setText(GetTathShopListZiBeanList.get(position).getScore() + "");

            holder.tuijian_num.setText("总销量" + GetTathShopListZiBeanList.get(position).getSalecount());
            holder.tuijian_jvli.setText(GetTathShopListZiBeanList.get(position).getJuli() + "");
            holder.tuijian_price.setText("¥" + GetTathShopListZiBeanList.get(position).getPrice() + "元起");
            // Picasso loads the logo URL and scales it to fit iv_shop.
            Picasso.with(NewClassCarInspectionActivity.this).load(String.valueOf(GetTathShopListZiBeanList.get(position).getLogo())).fit().into(holder.iv_shop);

            // Opens the store page with the shop id as the dianpu extra, requesting a result with
            // code 6.
            holder.ll_shop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewClassCarInspectionActivity.this, StoreDetailsNewActivity.class);
                    intent.putExtra("dianpu", String.valueOf(GetTathShopListZiBeanList.get(position).getShopid()));
                    startActivityForResult(intent, 6);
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
            private final TextView tuijian_score;
            private final TextView tuijian_num;
            private final TextView tuijian_jvli;
            private final TextView tuijian_price;
            private final RecyclerView RecyclerView_lable_new;
            private final LinearLayout ll_shop_item;

            private final RecyclerView RecyclerView_shop_new;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_shop = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_shop);
                tuijian_title = (TextView) itemView.findViewById(R.id.tuijian_title);
                iv_xing_score = (ImageView) itemView.findViewById(R.id.iv_xing_score);
                tuijian_score = (TextView) itemView.findViewById(R.id.tuijian_score);
                tuijian_num = (TextView) itemView.findViewById(R.id.tuijian_num);
                tuijian_jvli = (TextView) itemView.findViewById(R.id.tuijian_jvli);
                tuijian_price = (TextView) itemView.findViewById(R.id.tuijian_price);
                RecyclerView_lable_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_lable_new);
                RecyclerView_shop_new = (RecyclerView) itemView.findViewById(R.id.RecyclerView_shop_new);
                ll_shop_item = (LinearLayout) itemView.findViewById(R.id.ll_shop_item);
            }

        }

    }

    /**
     * Shows the labels of the card given by pos. The first label gets the gradient background with
     * white text; each later one gets the second shape with #ED290F text.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        private int pos;


        public lable_Adapter(int i) {
            // pos is the card's index in GetTathShopListZiBeanList, fixed when the card binds.
            this.pos = i;
        }

        @NonNull
        @Override
        public lable_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_lable, parent, false);
            return new lable_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull lable_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // String.valueOf turns a null label into the text null instead of passing null to
            // setText.
            holder.bt_lable.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getLabel().get(position)));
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

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                bt_lable = (TextView) itemView.findViewById(R.id.bt_lable);
            }

        }
    }

    /**
     * Shows the item list of the card given by pos. Each item has its title, its word on a rounded
     * background filled with the item's own wordcolor, and a divider below it unless it is the
     * last item.
     */
    private class shop_Adapter extends RecyclerView.Adapter<shop_Adapter.ViewHolder> {
        private int pos;


        public shop_Adapter(int i) {
            // pos is the card's index in GetTathShopListZiBeanList, fixed when the card binds.
            this.pos = i;
        }

        @NonNull
        @Override
        public shop_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_shop, parent, false);
            return new shop_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull shop_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.tv_title.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getAlltitle()));
            holder.tv_color.setText(String.valueOf(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWord()));

            // mutate gives this drawable its own state, so setting the fill color does not change
            // other views that use shape_hope_hui_bg. The cast needs the resource to be a shape
            // drawable. Color.parseColor throws IllegalArgumentException on wordcolor text that is
            // not a color.
            Drawable dr1 = ContextCompat.getDrawable(NewClassCarInspectionActivity.this, R.drawable.shape_hope_hui_bg).mutate();
            GradientDrawable mGrad = (GradientDrawable) dr1;
            //填充颜色
            mGrad.setColor(Color.parseColor(GetTathShopListZiBeanList.get(pos).getItemlist().get(position).getWordcolor()));
            holder.rl_bg.setBackground(mGrad);
            // With 3 items, positions 0 and 1 show the divider, and position 2, equal to size
            // minus 1, hides it.
            if (position == (GetTathShopListZiBeanList.get(pos).getItemlist().size() - 1)) {
                holder.shop_view.setVisibility(View.GONE);
            } else {
                holder.shop_view.setVisibility(View.VISIBLE);
            }
            holder.ll_shop.setOnClickListener(new View.OnClickListener() {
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
                tv_color = (TextView) itemView.findViewById(R.id.tv_color);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);

                ll_shop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
                shop_view = (View) itemView.findViewById(R.id.shop_view);
            }

        }
    }

    /**
     * Gives each item mSpace pixels on the left, right and bottom, and the first item on top as
     * well, so gaps between items are one mSpace wide rather than two. With the 30 set in setView,
     * item 0 gets 30 above and below and item 1 only 30 below, leaving 30 between them.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets are in pixels. The top offset only goes to the item at adapter position 0;
            // every other item gets its top spacing from the bottom offset of the item above.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            //第一项添加顶部间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }
    }

    /**
     * 根据手机分辨率从dp的单位转成为px
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, plus 0.5 is
        // 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Divides by the density and rounds the same way. 600 px at density 3 gives 200.5,
        // truncated to 200; 571 px gives 190.83, truncated to 190, which is the value the scroll
        // listener compares.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((pxValue / scale) + 0.5f);
    }
}
