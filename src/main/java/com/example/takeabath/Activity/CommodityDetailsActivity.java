/*
 * Shows one product's detail page: the product id from the launching intent is posted to the
 * item-info endpoint, and the reply is parsed with Gson into GetItemInfoBeanList, whose first
 * element nearly every later step reads. A successful load starts the recommended-items request
 * and then initView, which fills the page, builds the media carousel, links the tab header to the
 * scroll position and hides the loading overlay shown by setView. Bottom dialogs show coupons,
 * time and points notes, instructions, price options with a quantity picker, and a share sheet.
 * Buying, cart, sharing and coupon claiming first require a non-empty userid and phone from the
 * logInfo preferences.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.takeabath.Adapter.APAdapter;
import com.example.takeabath.Adapter.MyAdapter;
import com.example.takeabath.Adapter.ShopBean;
import com.example.takeabath.Adapter.TJ_Adapter;
import com.example.takeabath.Adapter.sp_xq_Adapter;
import com.example.takeabath.Adapter.xq_Adapter;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.Bean.MyData;
import com.example.takeabath.Bean.MyYouhuiData;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.IdeaRecviewView;
import com.example.takeabath.tool.IdeaScrollView;
import com.example.takeabath.tool.IdeaViewPager;
import com.example.takeabath.tool.ImaginaryLine;
import com.example.takeabath.tool.ListViewForScrollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.RoundImageView;
import com.example.takeabath.tool.StatusBarUtil;
import com.example.takeabath.tool.SwipeListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailsActivity extends AppCompatActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate; nothing in this
     * class sets it back to null.
     */
    public static Activity mActivity;
    private RelativeLayout fl_title;
    private View layer;
    private Mr1_Adapter mr_adapter;
    /**
     * Holds one raw response string at a time. String.valueOf on it yields "[" + response + "]", a
     * JSON array with that one object, which Gson can then read as an ArrayList of beans.
     */
    ArrayList details_list = new ArrayList();
    /**
     * "1" makes both the back arrow and the Back key finish every tracked activity and open
     * MainActivity with yema1 "0". Any other value, including the "0" used when the extra is
     * missing, just finishes this screen.
     */
    private String typejg;
    /**
     * 轮播图
     */
    private IdeaRecviewView iv_lunbo; //轮播图控件
    private IdeaViewPager viewPager; //viewPager控件
    private ImageView iv_fanhui11,iv_zd;
    private ImageView iv_fanhui,fanhui_iv,icon;
    private ImageView iv_dianpu;
    /**
     * Product id from the "Shop_id" extra; sent as bid in the item-info request and passed as the
     * "id" extra to the evaluation screen.
     */
    private String id;
    /**
     * After a successful load this holds exactly one bean, because the reply is parsed from a
     * one-element wrapped array. Handlers read index 0 and are registered only in initView, so
     * they run only once that bean exists.
     */
    private ArrayList<GetItemInfoBean> GetItemInfoBeanList = new ArrayList<GetItemInfoBean>(); //内部数据类商品详细
    private ArrayList<ShopBean> Glist = new ArrayList<ShopBean>(); //内部数据类商品详细
    /**
     * Filled the same way as GetItemInfoBeanList, one bean per reply; its first element's data
     * feeds the two-column recommendation grid.
     */
    private ArrayList<GetLikeItemBean> GetLikeItemBeanList = new ArrayList<GetLikeItemBean>();

    private ArrayList<GetItemInfoBean> outlines;
    private ArrayList<GetLikeItemBean> outlineslike;
    private Button bt_geshu, bt_quanbu, bt_jindian;
    private Button bt_goumai,bt_goumai2,dialog_gm_bt,dialog_gm_size,bt_gwc,bt_qb;
    private MyTextView tv_jiage, tv_old_jiage, tv_title, tv_ftitle, tv_describe, tv_fukuan, tv_youhui, tv_jifen, tv_type, tv_time,tv_pingjia_num,tv_jilv;
    private MyTextView tv_dp_name,text,tv_qvxiao;
    private RelativeLayout rl_youhui,rl_jifen,rl_shijian,rl_shuoming,rl_leixing,rl_pw,rl_sw,rl_qbpj,bibu;
    private ImageView iv_fenxiang,iv_xing;
    private IWXAPI msgApi;
    private RoundImageView iv_leixing;
    private ImageView if_close_sm;
    private MyTextView dialog_gm_jia,dialog_gm_jian;
    private MyTextView tv_title1,tv_jiage1,tv_sm_jiage,tv_sm_title,tv_fuwu,tv_yvyue,tv_shiyong,tv_tuikuan,tv_qita,tv_shijian,tv_rudian;
    private LinearLayout ll_fuwu,ll_yvyue,ll_shiyong,ll_tuikuan,ll_qita,ll_shijian,ll_rudian;
    private LinearLayout ll_sy,ll_gwc,ll_wd,LL_weixin;
    private RadioGroup radioGroup;
    private LinearLayout header;
    private IdeaScrollView ideaScrollView;
    /**
     * Scroll fraction (0 to 1) at which the tab text colours were last repainted.
     * setRadioButtonTextColor compares new fractions against it, and the tab change listener
     * reuses it.
     */
    private float currentPercentage = 0;
    private View view1,view2,view3,view4,View_pl;
    private int pastVisiblesItems;
    private LinearLayoutManager layoutManager,layoutManager2;
    JZVideoPlayerStandard jz;

    private TagFlowLayout lx_FlowLayout;
    private RecyclerView tuijian_RecyclerView,gv_details,dp_RecyclerView;
    /**
     * Written by networkTask on a background thread and read on the UI thread when a share is
     * sent; volatile makes the finished bitmap visible to the UI thread.
     */
    private volatile Bitmap bm;

    private TJ_Adapter adaptertuijian;
    TagAdapter mAdapter;
    private APAdapter adapterAP;
    private com.example.takeabath.Adapter.xq_Adapter xq_adapter_sp;
    private MyGridAdapter adapter;
    private sp_xq_Adapter adapter_sp_xq;
    private MyAdapter adapter1;
    private SwipeListView listview_pl;
    private ListView listview_youhui;
    private ListViewForScrollView xq_listview_content;
    private ListViewAdapter ListviewAdapter;
    private ImageView bt_close_jf;
    private MyTextView tv_jifen1,tv_jf_time;
    private ImageView iv_manjian;

    /**
     * Carousel entries: the video entry first when the product has a video, then one entry per
     * carousel image. Rebuilt by initView and reused by onPause.
     */
    private List<MyData> list = new ArrayList<>();
    /**
     * One row per coupon, each tagged "已领取" (claimed) or "未领取" (unclaimed), built in the same
     * order as the product's coupon list. The coupon dialog's adapter shows and edits these rows.
     */
    private List<MyYouhuiData> mylist = new ArrayList<>();

    private String phone,code,userid,msg;
    private String code1,msg1;
    private String code_gwc,msg_gwc;
    /**
     * jiage is the selected option's unit price as text; the quantity buttons parse it with
     * Float.parseFloat. jiageid is that option's id, sent as pid when adding to the cart and as
     * the first part of buystr when buying.
     */
    private String jiage,jiageid,ymtype;
    private int lx = 0;
    /**
     * Quantity in the purchase dialog. The dialog resets it to minlimit when it opens and whenever
     * a different price option is chosen, so the starting value of 1 is replaced before anything
     * uses it.
     */
    private int size=1;
    /**
     * Decides what the purchase dialog's confirm button does: 1 opens the order confirmation
     * screen, 0 adds the selection to the cart. Each button that opens the dialog sets it first.
     */
    private int gm_type;


    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;


    /**
     * setView must run before GetItemInfo, because both callbacks of that request hide avi and
     * loading_rl, which setView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Registers this app with the WeChat SDK so that msgApi.sendReq in the share sheet can
        // hand messages to WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        //设置竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;
        ActivityCollector.addActivity(this);

        // Missing values default to "", which the action handlers treat as not logged in or no
        // phone bound.
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        phone = pref.getString("phone", "");

        Intent intent = getIntent();
        id = intent.getStringExtra("Shop_id");//得到商品详情ID
        typejg = intent.getStringExtra("typejg");
        ymtype = intent.getStringExtra("ymtype");


        // The rest of the class calls typejg.equals directly, so a missing extra is replaced with
        // "0".
        if (typejg==null){
            typejg="0";
        }

        setView();

        StatusBarUtil.setStatusBarTranslucent(this, true);
        GetItemInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Login state is reread on every start, so returning from login or phone binding picks up
        // the new values; the share button reads them when tapped.
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        phone = pref.getString("phone", "");
    }

    /**
     * On Lollipop and later it clears the translucent flag, lets the window draw the status bar
     * background, makes it transparent and lays content out beneath it. On KitKat it can only set
     * the translucent status flag. Older versions are left unchanged.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //将状态栏设置为透明
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Sets a private field of the internal DecorView class through reflection on API 24 and later.
     * Any exception, for example when the field does not exist on a device, is swallowed, and the
     * status bar keeps its colour.
     */
    public void statusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
            }
        } catch (Exception e) {
        }
    }

    //优惠
    private void showShareTableYh() {
        // Coupon dialog. A new ListViewAdapter is stored in ListviewAdapter each time this opens,
        // so a claim tap refreshes the adapter of the dialog opened last.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_listview_youhui, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, false);
        dialogView1.show1();
        listview_youhui = view.findViewById(R.id.listview_youhui);
        iv_manjian = view.findViewById(R.id.iv_manjian);

        iv_manjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });
        // The adapter keeps the list it is given, so marking a coupon claimed in the dialog also
        // changes mylist, and later openings show it as claimed.
        ListviewAdapter = new ListViewAdapter(mylist);
        listview_youhui.setAdapter(ListviewAdapter);
    }



    /**
     * Loads the recommendation grid. It reads the product id from GetItemInfoBeanList, so it must
     * only run after a successful item-info parse, which is where GetItemInfo calls it. On a
     * network error nothing happens and the grid stays empty.
     */
    private void GetLikeItem() {
        OkHttpUtils.post().url(ServerApi.getLikeItem)
                .addParams("bid", String.valueOf(GetItemInfoBeanList.get(0).getData().getId()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {

                try {
                    code = new JSONObject(s).getString("code");
                    msg = new JSONObject(s).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // getString returns a numeric code as text, so code 1 in the JSON compares equal
                // to "1". Any other code shows the server message and closes the whole detail
                // screen, not just the grid.
                if (code.equals("1")){
                    details_list = new ArrayList();
                    details_list.add(s);
                    GetLikeItemBeanList = new ArrayList<GetLikeItemBean>();
                    Gson gson = new Gson();
                    // With s = {"code":1,...}, String.valueOf gives [{"code":1,...}], which parses
                    // as a one-element ArrayList of GetLikeItemBean.
                    outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetLikeItemBean>>() {
                    }.getType());

                    for (int i1 = 0; i1 < outlineslike.size(); i1++) {
                        GetLikeItemBean getLikeItemBean = outlineslike.get(i1);
                        GetLikeItemBeanList.add(new GetLikeItemBean(getLikeItemBean.getCode(), getLikeItemBean.getData(), getLikeItemBean.getMsg()));}

                    // Second check on the code parsed into the bean; the grid is built only when
                    // it equals 1.
                    if(GetLikeItemBeanList.get(0).getCode()==1){
                        //初始化适配器
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(CommodityDetailsActivity.this,2){
                            @Override
                            public boolean canScrollVertically() {
                                //禁止滚动
                                return false;
                            }
                        };
                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        tuijian_RecyclerView.setLayoutManager(gridLayoutManager); //设置布局样式
                        adaptertuijian = new TJ_Adapter(GetLikeItemBeanList.get(0).getData(), CommodityDetailsActivity.this);
                        tuijian_RecyclerView.setAdapter(adaptertuijian);
                    }
                }else{
                    // Both the Toast and finish() run on the activity that owns this callback,
                    // even though the failing call was only for recommendations.
                    Toast.makeText(CommodityDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

    /**
     * Looks up the views that the load callbacks and initView need, and shows the loading overlay.
     * The overlay stays up until initView ends or GetItemInfo fails.
     */
    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        tv_jiage = findViewById(R.id.tv_jiage);
        iv_zd = findViewById(R.id.iv_zd);
        ll_sy = findViewById(R.id.ll_sy);
        ll_gwc = findViewById(R.id.ll_gwc);
        ll_wd = findViewById(R.id.ll_wd);
        bt_jindian = findViewById(R.id.bt_jindian);//进店
        bt_quanbu = findViewById(R.id.bt_quanbu);//全部商品
        tv_old_jiage = findViewById(R.id.tv_old_jiage);//原价
        tv_title = findViewById(R.id.tv_title);//标题
        tv_ftitle = findViewById(R.id.tv_ftitle);//副标题
        tv_describe = findViewById(R.id.tv_describe);//描述
        tv_fukuan = findViewById(R.id.tv_fukuan);//付款数
        tv_youhui = findViewById(R.id.tv_youhui);//优惠
        tv_jifen = findViewById(R.id.tv_jifen);//积分
        tv_type = findViewById(R.id.tv_type);//类型
        tv_time = findViewById(R.id.tv_time);//使用时间
        tv_pingjia_num = findViewById(R.id.tv_pingjia_num);//评价数
        tv_jilv = findViewById(R.id.tv_jilv);//好评率

        rl_youhui = findViewById(R.id.rl_youhui);
        rl_jifen = findViewById(R.id.rl_jifen);
        rl_shijian = findViewById(R.id.rl_shijian);
        rl_shuoming = findViewById(R.id.rl_shuoming);
        rl_leixing = findViewById(R.id.rl_leixing);
        iv_fenxiang=findViewById(R.id.iv_fenxiang);
        rl_sw=findViewById(R.id.rl_sw);
        rl_pw=findViewById(R.id.rl_pw);
        bibu=findViewById(R.id.bibu);
        rl_qbpj=findViewById(R.id.rl_qbpj);
        bt_gwc=findViewById(R.id.bt_gwc);
        bt_goumai=findViewById(R.id.bt_goumai);
        bt_goumai2=findViewById(R.id.bt_goumai2);
        tv_dp_name=findViewById(R.id.tv_dp_name);
        iv_dianpu=findViewById(R.id.iv_dianpu);
        iv_xing=findViewById(R.id.iv_xing);

        dp_RecyclerView=findViewById(R.id.dp_RecyclerView);
        tuijian_RecyclerView=findViewById(R.id.tuijian_RecyclerView);


        iv_fanhui11=findViewById(R.id.iv_fanhui11);
        bt_qb=findViewById(R.id.bt_qb);
        // Background of the round back button, cast to GradientDrawable; the scroll colour
        // listener sets its alpha to 255 at the top of the page and to 0 once the page has
        // scrolled.
        myShape = (GradientDrawable) findViewById(R.id.iv_fanhui11).getBackground();
        bt_geshu = findViewById(R.id.bt_geshu);
        gv_details=findViewById(R.id.gv_details);
        listview_pl=findViewById(R.id.listview_pl);
        View_pl=findViewById(R.id.View_pl);

        xq_listview_content=findViewById(R.id.xq_listview_content);
        iv_lunbo=findViewById(R.id.iv_lunbo);

    }

    /**
     * Posts the product id and user id. Its success path is the only caller of GetLikeItem and
     * initView, so every later screen element depends on this request finishing.
     */
    private void GetItemInfo() {
        OkHttpUtils.post().url(ServerApi.getItemInfo)
                .addParams("bid", id)
                .addParams("uid", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request is not sent again; the loading overlay is taken down.
                avi.hide();
                loading_rl.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // code and msg are fields shared with GetLikeItem's callback; both requests
                    // write them, and each callback reads them straight after writing.
                    code = new JSONObject(s).getString("code");
                    msg = new JSONObject(s).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                    return;
                }
                // "0" shows the server message and closes the screen. For any code other than "0"
                // or "1", nothing is done and the loading overlay stays visible.
                if (code.equals("0")){
                    Toast.makeText(CommodityDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code.equals("1")) {
                    // Same wrapping as in GetLikeItem: the response string becomes the only
                    // element, so Gson receives a one-object array.
                    details_list = new ArrayList();
                    details_list.add(s);
                    GetItemInfoBeanList = new ArrayList<GetItemInfoBean>();
                    Gson gson = new Gson();
                    outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetItemInfoBean>>() {
                    }.getType());

                    for (int i1 = 0; i1 < outlines.size(); i1++) {
                        GetItemInfoBean outline = outlines.get(i1);
                        GetItemInfoBeanList.add(new GetItemInfoBean(outline.getCode(), outline.getData(), outline.getMsg()));}

                    mylist = new ArrayList<MyYouhuiData>();

                    // GetLikeItem is started before initView, but its reply can only arrive after
                    // this callback returns. initView therefore fills the page and hides the
                    // overlay before the grid is filled.
                    if (GetItemInfoBeanList.get(0).getCode()==1){
                        GetLikeItem();
                        initView();
                        // canuse 1 marks a coupon as claimed, any other value as unclaimed. For
                        // coupons with canuse [1, 0] the rows are ["已领取", "未领取"], so the first
                        // shows the claimed label and the second the claim button. The loop runs
                        // after initView, but mylist is only read when the coupon dialog opens.
                        for (int i2=0;i2<GetItemInfoBeanList.get(0).getData().getCoupon().size();i2++){
                            if (GetItemInfoBeanList.get(0).getData().getCoupon().get(i2).getCanuse()==1){
                                mylist.add(new MyYouhuiData(GetItemInfoBeanList.get(0).getData().getCoupon().get(i2), "已领取"));
                            }else{
                                mylist.add(new MyYouhuiData(GetItemInfoBeanList.get(0).getData().getCoupon().get(i2), "未领取"));
                            }
                        }

                    }
                }



            }
        });

    }

    //时间说明
    private void showShareTableSJ() {
        // Time-note dialog; shares its layout with the points-note dialog and differs only in the
        // heading and the text taken from detailtxt.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_jifen, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, false);
        dialogView1.show1();
        tv_jifen1 = view.findViewById(R.id.tv_jifen1);
        tv_jf_time = view.findViewById(R.id.tv_jf_time);
        bt_close_jf = view.findViewById(R.id.bt_close_jf);

        bt_close_jf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });
        tv_jf_time.setText("时间说明");
        tv_jifen1.setText(GetItemInfoBeanList.get(0).getData().getDetailtxt().getTimedetail());
    }

    /**
     * 积分说明
     */
    private void showShareTableJF() {
        // Points-note dialog, filled from detailtxt's intdetail. It reuses the tv_jifen1,
        // tv_jf_time and bt_close_jf fields, which then point into the newest dialog.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_jifen, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();
        tv_jifen1 = view.findViewById(R.id.tv_jifen1);
        tv_jf_time = view.findViewById(R.id.tv_jf_time);
        bt_close_jf = view.findViewById(R.id.bt_close_jf);

        bt_close_jf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });

        tv_jf_time.setText("积分说明");
        tv_jifen1.setText(GetItemInfoBeanList.get(0).getData().getDetailtxt().getIntdetail());
    }

    /**
     * Runs once per successful load. It binds click handlers, fills the page from the first bean,
     * builds the store grid, label strip, carousel and comment list, then sets up the tab header
     * and hides the overlay. Every read of getPricelist().get(0) needs at least one price option,
     * or it throws.
     */
    private void initView() {
        // Opens the store page for this product's shop id with request code 6; bt_jindian below
        // does the same.
        ll_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommodityDetailsActivity.this, StoreDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("dianpu", String.valueOf(GetItemInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent, 6);
            }
        });

        // Finishes every tracked activity, this one included, then opens MainActivity with yema1
        // "3"; ll_wd below passes "4" the same way.
        ll_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.finishAll();
                Intent intent = new Intent(CommodityDetailsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("yema1", "3");
                startActivityForResult(intent, 100);
                finish();
            }
        });
        ll_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.finishAll();
                Intent intent = new Intent(CommodityDetailsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("yema1", "4");
                startActivityForResult(intent, 100);
                finish();
            }
        });

        bt_jindian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommodityDetailsActivity.this, StoreDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("dianpu", String.valueOf(GetItemInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent, 6);
            }
        });
        // Opens the full evaluation list with the product id, weight type and the quantity limits
        // (step, maximum, minimum) that the purchase flow uses; bt_qb sends the same extras.
        rl_qbpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommodityDetailsActivity.this, CommodityEvaluationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("bid", String.valueOf(GetItemInfoBeanList.get(0).getData().getId()));
                intent.putExtra("Wltype", String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()));
                intent.putExtra("addnum", String.valueOf(GetItemInfoBeanList.get(0).getData().getAddnum()));//每次增加的数量
                intent.putExtra("maxlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMaxlimit()));//最大购买量
                intent.putExtra("minlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMinlimit()));//最小购买量
                intent.putExtra("id", id);
                startActivityForResult(intent, 100);
            }
        });
        // An empty listener still makes the view clickable, so taps on it are consumed and do not
        // reach views behind it.
        bibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The first price option supplies the type, price, struck-through old price and points
        // text shown on the page.
        tv_type.setText(GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getTitle());
        // wltype 1 shows rl_sw and hides rl_pw; every other value does the reverse.
        if (GetItemInfoBeanList.get(0).getData().getWltype() == 1) {
            rl_sw.setVisibility(View.VISIBLE);
            rl_pw.setVisibility(View.GONE);
        } else{
            rl_sw.setVisibility(View.GONE);
            rl_pw.setVisibility(View.VISIBLE);
        }

        tv_jiage.setText(GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getPrice());
        tv_old_jiage.setText("¥"+GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getOutprice());
        // setFlags replaces the paint's whole flag set with strike-through, so the old price is
        // drawn crossed out.
        tv_old_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_title.setText(GetItemInfoBeanList.get(0).getData().getTitle());
        tv_ftitle.setText(GetItemInfoBeanList.get(0).getData().getFtitle());
        tv_describe.setText(GetItemInfoBeanList.get(0).getData().getDescribe());
        tv_fukuan.setText(GetItemInfoBeanList.get(0).getData().getSalecount()+"人付款");
        // With no coupons the coupon row is hidden, so it cannot open an empty dialog. Otherwise
        // it shows the first coupon's title.
        if(GetItemInfoBeanList.get(0).getData().getCoupon().size()==0){ rl_youhui.setVisibility(View.GONE); }else {
            rl_youhui.setVisibility(View.VISIBLE);
            tv_youhui.setText(GetItemInfoBeanList.get(0).getData().getCoupon().get(0).getTitle());
        }

        tv_time.setText(GetItemInfoBeanList.get(0).getData().getUsetime());

        tv_jifen.setText("使用或确认收货后赠送"+GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getAppintegral()+"积分");
        tv_pingjia_num.setText("商品评价 " + GetItemInfoBeanList.get(0).getData().getComcount());
        tv_jilv.setText("好评率" + GetItemInfoBeanList.get(0).getData().getCompercent());
        tv_dp_name.setText(""+GetItemInfoBeanList.get(0).getData().getShopname());
        //详情
        xq_adapter_sp = new xq_Adapter(GetItemInfoBeanList.get(0).getData(), this);
        xq_listview_content.setAdapter(xq_adapter_sp);

        //分享
        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes: no userid opens LoginActivity, a userid without a phone opens
                // phone binding, both present opens the share sheet. Both redirects pass pd_log
                // "2" with request code 2, and onStart rereads the preferences after the user
                // returns.
                if (!userid.equals("") && userid != null) {
                    if (!phone.equals("") && phone != null) {
                        showShareTableFX();
                    } else {
                        Intent intent = new Intent(CommodityDetailsActivity.this, ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Intent intent = new Intent(CommodityDetailsActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent, 2);
                }
            }
        });

        // gm_type 0 makes the dialog's confirm button add to the cart instead of buying.
        bt_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gm_type = 0;
                showShareTableLX();
            }
        });

        // isover 0 gives the second buy button the active background and a handler. Any other
        // value gives it the grey background and attaches no handler here, so taps on it do
        // nothing.
        if (GetItemInfoBeanList.get(0).getData().getIsover()==0){
            bt_goumai2.setBackgroundResource(R.drawable.shape_gwc);
            bt_goumai2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gm_type = 1;
                    showShareTableLX();
                }
            });
        }else{
            bt_goumai2.setBackgroundResource(R.drawable.shape_wd_hui);
        }
        // The main buy button and the type row both open the purchase dialog in buy mode, whatever
        // isover is.
        bt_goumai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gm_type = 1;
                showShareTableLX();
            }
        });
        rl_leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gm_type = 1;
                showShareTableLX();
            }
        });
        rl_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareTableYh();
            }
        });
        bt_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CommodityDetailsActivity.this,AllProductsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("oid",String.valueOf(GetItemInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent, 100);
            }
        });
        iv_fanhui11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same branching as the Back key in onKeyDown.
                if (typejg.equals("1")){
                    ActivityCollector.finishAll();
                    Intent intent = new Intent(CommodityDetailsActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("yema1", "0");
                    startActivityForResult(intent, 100);
                    finish();
                }else {
                    finish();}
            }
        });
        rl_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showShareTableSM();
            }
        });
        rl_shijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareTableSJ();
            }
        });
        rl_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareTableJF();
            }
        });
        // The shop image is scaled to fit iv_dianpu.
        Picasso.with(getApplicationContext()).load(String.valueOf(GetItemInfoBeanList.get(0).getData().getShopimg())).fit().into(iv_dianpu);

        // Only exact scores 0, 0.5, ..., 5 are matched; these halves are exact in floating point,
        // so equality works for them. 1.5 shows the same image as 1. Any other score, such as 3.7,
        // leaves iv_xing as set in the layout.
        if(GetItemInfoBeanList.get(0).getData().getShopscore()==0){
            iv_xing.setImageResource(R.drawable.start_0);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==0.5){
            iv_xing.setImageResource(R.drawable.start_00);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==1){
            iv_xing.setImageResource(R.drawable.start_1);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==1.5){
            iv_xing.setImageResource(R.drawable.start_1);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==2){
            iv_xing.setImageResource(R.drawable.start_2);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==2.5){
            iv_xing.setImageResource(R.drawable.start_22);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==3){
            iv_xing.setImageResource(R.drawable.start_3);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==3.5){
            iv_xing.setImageResource(R.drawable.start_33);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==4){
            iv_xing.setImageResource(R.drawable.start_4);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==4.5){
            iv_xing.setImageResource(R.drawable.start_44);
        }else if(GetItemInfoBeanList.get(0).getData().getShopscore() ==5){
            iv_xing.setImageResource(R.drawable.start_5);
        }
        // Horizontal label strip; its count and texts come straight from the first bean's
        // labellist.
        mr_adapter = new Mr1_Adapter();
        // Three-column grid for the shop's other items, with its own vertical scrolling turned
        // off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };

        //店铺
        if (GetItemInfoBeanList.get(0).getData().getShopitem().size()==0){
            // With no shop items the grid is hidden and gets no layout manager or adapter.
            dp_RecyclerView.setVisibility(View.GONE);
        }else {
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dp_RecyclerView.setLayoutManager(gridLayoutManager); //设置布局样式
            adapterAP = new APAdapter(GetItemInfoBeanList.get(0).getData().getShopitem(), this);
            dp_RecyclerView.setAdapter(adapterAP);
        }
        //标签横向滚动
        layoutManager2=new LinearLayoutManager(this);
        // Same label strip for the horizontal list as set up by mr_adapter above.
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        gv_details.setLayoutManager(layoutManager2); //设置布局样式

        gv_details.setAdapter(mr_adapter);

        // With no video the carousel holds only images tagged "图片" (picture). With a video, a "视频"
        // (video) entry holding the video URL and cover image comes first, so 3 images give 4
        // entries with the video at position 0.
        list = new ArrayList<MyData>();
        if (GetItemInfoBeanList.get(0).getData().getVideourl().equals("")) {
            for (int i = 0; i < GetItemInfoBeanList.get(0).getData().getLunbo().size(); i++) {
                list.add(new MyData(GetItemInfoBeanList.get(0).getData().getLunbo().get(i), "", "图片"));
            }
        } else {
            list.add(new MyData(GetItemInfoBeanList.get(0).getData().getVideourl(), GetItemInfoBeanList.get(0).getData().getVideoimg(), "视频"));
            for (int i = 0; i < GetItemInfoBeanList.get(0).getData().getLunbo().size(); i++) {
                list.add(new MyData(GetItemInfoBeanList.get(0).getData().getLunbo().get(i), "", "图片"));
            }
        }

        // The two branches differ only in the isVideo text handed to MyAdapter ("1" when there is
        // no video, "0" otherwise) and in start() being called only when there is no video.
        if (GetItemInfoBeanList.get(0).getData().getVideourl().equals("")) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager); //设置布局样式

            PagerSnapHelper linearSnapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
            // fling listener, so any existing one is cleared first.
            iv_lunbo.setOnFlingListener(null);//一定要设置为null
            linearSnapHelper.attachToRecyclerView(iv_lunbo);

            String isVideo=String.valueOf(1);
            adapter1 = new MyAdapter(list,isVideo,this );
            iv_lunbo.setAdapter(adapter1);
            iv_lunbo.start();

        } else{
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager); //设置布局样式

            PagerSnapHelper linearSnapHelper = new PagerSnapHelper();
            iv_lunbo.setOnFlingListener(null);//一定要设置为null
            linearSnapHelper.attachToRecyclerView(iv_lunbo);

            String isVideo=String.valueOf(0);
            adapter1 = new MyAdapter(list,isVideo,this);
            iv_lunbo.setAdapter(adapter1);

        }

        /**
         * 轮播布局滚动事件
         */
        iv_lunbo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The counter shows first visible position + 1 over the total entry count, video
                // included. With 4 entries and position 2 first visible it reads "3/4"; both
                // branches set the same text.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (GetItemInfoBeanList.get(0).getData().getVideourl().equals("")) {
                    String bt_geshu1=String.valueOf(pastVisiblesItems+1);
                    bt_geshu.setText(bt_geshu1+"/"+ totalItemCount);
                }else{
                    String bt_geshu1=String.valueOf(pastVisiblesItems+1);
                    String bt_geshu2=String.valueOf(GetItemInfoBeanList.get(0).getData().getLunbo().size()+1);
                    bt_geshu.setText(bt_geshu1+"/"+ totalItemCount);
                }
            }
        });
        //停止滑动播放
        iv_lunbo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // Playback resumes when a child is attached while position 0, the video slot when
            // there is a video, is the first visible item, and pauses whenever any child is
            // detached.
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    JZVideoPlayerStandard.goOnPlayOnResume();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Log.d("TAG", "onChildViewDetachedFromWindow: ");
                JZVideoPlayerStandard.goOnPlayOnPause();
            }
        });

        // With no comments the "all" button, the comment header, the list and its divider are
        // hidden; otherwise all four are shown and the button opens the evaluation list.
        if (GetItemInfoBeanList.get(0).getData().getComlist().size()==0){
            bt_qb.setVisibility(View.GONE);
            rl_qbpj.setVisibility(View.GONE);
            listview_pl.setVisibility(View.GONE);
            View_pl.setVisibility(View.GONE);
        }else {
            bt_qb.setVisibility(View.VISIBLE);
            rl_qbpj.setVisibility(View.VISIBLE);
            listview_pl.setVisibility(View.VISIBLE);
            View_pl.setVisibility(View.VISIBLE);

            bt_qb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommodityDetailsActivity.this, CommodityEvaluationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("bid", String.valueOf(GetItemInfoBeanList.get(0).getData().getId()));
                    intent.putExtra("Wltype", String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()));
                    intent.putExtra("addnum", String.valueOf(GetItemInfoBeanList.get(0).getData().getAddnum()));//每次增加的数量
                    intent.putExtra("maxlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMaxlimit()));//最大购买量
                    intent.putExtra("minlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMinlimit()));//最小购买量
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 100);
                }
            });

        }
        // The comment adapter is set even when the list is hidden, so the list always has an
        // adapter.
        adapter_sp_xq = new sp_xq_Adapter(GetItemInfoBeanList.get(0).getData().getComlist(), this);
        listview_pl.setAdapter(adapter_sp_xq);

        listview_pl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CommodityDetailsActivity.this, EvaluationDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // oid is the tapped comment's id; the uid extra is filled from the product id, not
                // from the logged-in user.
                intent.putExtra("oid", String.valueOf(GetItemInfoBeanList.get(0).getData().getComlist().get(i).getId()));
                intent.putExtra("addnum", String.valueOf(GetItemInfoBeanList.get(0).getData().getAddnum()));//每次增加的数量
                intent.putExtra("maxlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMaxlimit()));//最大购买量
                intent.putExtra("minlimit", String.valueOf(GetItemInfoBeanList.get(0).getData().getMinlimit()));//最小购买量
                intent.putExtra("uid", String.valueOf(GetItemInfoBeanList.get(0).getData().getId()));
                startActivityForResult(intent, 100);
            }
        });

        // The tab header, title bar and overlay layer are looked up here rather than in setView,
        // since they are only used once the page content is known.
        header = (LinearLayout) findViewById(R.id.header);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        fl_title = (RelativeLayout) findViewById(R.id.fl_title);
        ideaScrollView = (IdeaScrollView) findViewById(R.id.ideaScrollView);
        layer = findViewById(R.id.layer);
        Rect outRect1 = new Rect();
        // The top of the window's visible frame is the space the status bar takes; it is
        // subtracted from the header height handed to the scroll view with the carousel.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        //顶部轮播
        ideaScrollView.setViewPager(iv_lunbo, getMeasureHeight(header) - outRect1.top);
        // At the top of the page the tabs and title bar are fully transparent and the round
        // back-button background is fully opaque; the scroll colour listener changes these as the
        // page moves.
        radioGroup.setAlpha(0);
        fl_title.setAlpha(0);
        myShape.setAlpha(255);


        // The first tab is checked before radioGroupListener is attached at the end of initView,
        // so this initial check does not scroll the page.
        radioGroup.check(radioGroup.getChildAt(0).getId());

        LinearLayout oneLayout = (LinearLayout) findViewById(R.id.one);
        LinearLayout twoLayout = (LinearLayout) findViewById(R.id.two);
        LinearLayout fourLayout = (LinearLayout) findViewById(R.id.four);
        LinearLayout threeLayout = (LinearLayout) findViewById(R.id.three);

        //各区块对应的滚动距离
        ArrayList<Integer> distances = new ArrayList<>();
        // measure(0, 0) is the same as an UNSPECIFIED spec of size 0 in both directions, so these
        // heights match what getMeasureHeight gives for the other sections.
        threeLayout.measure(0, 0);
        xq_listview_content.measure(0, 0);
        int three_height = threeLayout.getMeasuredHeight();
        int Listview_content_height = xq_listview_content.getMeasuredHeight();

        // Scroll offsets for the four tabs: top, then sections one, two and four, each minus the
        // header height. With one=900, two=400, three=300, the detail list at 1200 and the header
        // at 150, the list is [0, 750, 1150, 2650].
        distances.add(0);
        distances.add(getMeasureHeight(oneLayout) - getMeasureHeight(header));
        distances.add(getMeasureHeight(oneLayout) + getMeasureHeight(twoLayout) - getMeasureHeight(header));
        distances.add(getMeasureHeight(oneLayout) + getMeasureHeight(twoLayout) + three_height + Listview_content_height - getMeasureHeight(header));

        ideaScrollView.setArrayDistance(distances);
        ideaScrollView.setOnScrollListener(new IdeaScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // Converting dp to px and back gives about y again, so the scroll-to-top button
                // appears once y passes 30. At density 3, y=31 gives 93 px and then 31, so it
                // shows.
                int y1 = dip2px(CommodityDetailsActivity.this, y);
                if (px2dp(CommodityDetailsActivity.this, y1) > 30) {
                    iv_zd.setVisibility(View.VISIBLE);
                    // A new click listener is attached on every scroll event above the threshold;
                    // each one scrolls the page back to 0, 0.
                    iv_zd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ideaScrollView.scrollTo(0, 0);
                        }
                    });
                } else {
                    iv_zd.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 监听scrollview 的滑动变化
         */
        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // The round back-button background is shown only at exactly 0, so it disappears as
                // soon as the page moves.
                if (percentage == 0) {
                    myShape.setAlpha(255);
                } else {
                    myShape.setAlpha(0);
                }

                // Fractions above 0.9 count as 1. At 0.5, getAlphaColor gives white with alpha
                // 127, used as the background of the tabs, title bar and header.
                int color = getAlphaColor(percentage > 0.9f ? 1f : percentage);
                int color1 = getAlphaColor1(percentage > 0.9f ? 1f : percentage);

                radioGroup.setBackgroundDrawable(new ColorDrawable(color));
                fl_title.setBackgroundDrawable(new ColorDrawable(color));
                radioGroup.setAlpha((percentage > 0.9f ? 1f : percentage) * 255);
                fl_title.setAlpha((percentage > 0.9f ? 1f : percentage) * 255);
                header.setBackgroundDrawable(new ColorDrawable(color));
                setRadioButtonTextColor(percentage);
            }

            @Override
            public void onChangedFirstColor(float percentage) {

            }

            @Override
            public void onChangedSecondColor(float percentage) {

            }
        });

        ideaScrollView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int index) {
                // isNeedScrollTo is false while the scroll view moves the tab selection, so
                // radioGroupListener does not call setPosition and send the page back to the start
                // of that section.
                isNeedScrollTo = false;
                radioGroup.check(radioGroup.getChildAt(index).getId());
                isNeedScrollTo = true;
            }
        });
        // Attached only after the initial check and the scroll listeners, so from here on a tab
        // tap scrolls to its section.
        radioGroup.setOnCheckedChangeListener(radioGroupListener);

        // Reached only when everything above completed, so the overlay goes away only once the
        // page is filled.
        avi.hide();
        loading_rl.setVisibility(View.GONE);

    }

    /**
     *
     * 物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen before the event is passed on; other keys go on as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (typejg.equals("1")){
            ActivityCollector.finishAll();
            Intent intent = new Intent(CommodityDetailsActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("yema1", "0");
            startActivityForResult(intent, 100);
            finish();
        }

        else{
            finish();
        }
        // Runs after finish() has been requested, so the default Back handling sees an activity
        // that is already finishing.
        return super.onKeyDown(keyCode, event);
    }

    //按全部子项高度设置ListView高度
    public void getListViewSelfHeight(ListView listView) {
        // Without an adapter the height is left as it is.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int count = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a divider between each pair of rows: 3 rows of 100 px with a 2 px divider give 300
        // + 2 × 2 = 304. With an empty adapter the result is minus one divider height.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 设置rb渐隐渐现
     *
     * @param percentage （目前滑动百分比 0~1）
     */
    public void setRadioButtonTextColor(float percentage) {
        //需求变色时才设置，否则不设置
        if (Math.abs(percentage - currentPercentage) >= 0.1f) {
            // Repaints only when the fraction has moved at least 0.1 since the last repaint: after
            // 0.30, a call with 0.35 is skipped and one with 0.42 repaints and becomes the new
            // reference.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = ((RadioButton) radioGroup.getChildAt(i));
                rb.setTextColor(rb.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage));
            }
            currentPercentage = percentage;
        }
    }

    /**
     * 当radiogroup选中监听 还原默认颜色 并设置目前选中颜色
     */
    private boolean isNeedScrollTo = true;

    /**
     * Repaints every tab with the last applied fraction, red for the checked tab and black for the
     * rest. If the change came from a user tap, it scrolls the page to that tab's section.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = ((RadioButton) radioGroup.getChildAt(i));
                rb.setTextColor(rb.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage));
                // When the scroll view itself changes the tab, isNeedScrollTo is false and no
                // scrolling is requested.
                if (rb.isChecked() && isNeedScrollTo) {
                    ideaScrollView.setPosition(i);
                }
            }
        }
    };

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the view's height with no
     * width or height limit from its parent.
     */
    public int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private GradientDrawable myShape;

    /**
     * These colour helpers scale 0–1 to an alpha of 0–255 by truncation: 0.5 gives 127, 1 gives
     * 255. They differ only in the fixed RGB values.
     */
    public int getAlphaColor(float percentage) {
        return Color.argb((int) (percentage * 255), 255, 255, 255);
    }

    public int getAlphaColor1(float percentage) {
        return Color.argb((int) (percentage * 255), 0, 0, 0);
    }

    public int getLayerAlphaColor(float percentage) {
        return Color.argb((int) (percentage * 255), 9, 193, 244);
    }

    /**
     * Red at the given alpha, used for the checked tab's text.
     */
    public int getRadioCheckedAlphaColor(float percentage) {
        return Color.argb((int) (percentage * 255), 255, 0, 0);
    }

    public int getRadioAlphaColor(float percentage) {
        return Color.argb((int) (percentage * 255), 0, 0, 0);
    }

    /**
     * Binding a new adapter rebuilds the carousel's item views. isVideo "0" is passed whichever
     * branch initView took, and start() is not called again here.
     */
    @Override
    protected void onPause() {
        super.onPause();

        String isVideo=String.valueOf(0);
        adapter1 = new MyAdapter(list,isVideo,this);
        iv_lunbo.setAdapter(adapter1);
    }

    /**
     * Asks the server to claim coupon i of llist for the current user and shows the server's
     * message in a Toast. The callback's own int i parameter hides the method's i, but
     * llist.get(i) was already read while the request was built.
     */
    private void GetCouponStcok(List<MyYouhuiData> llist, int i) {
        OkHttpUtils.post().url(ServerApi.getCouponStcok)
                .addParams("uid", userid)
                .addParams("cid", String.valueOf(llist.get(i).getCoupon().getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        String couponMsg;
                        try {
                            // The code is read but not used; a reply that is not valid JSON leaves
                            // the message null.
                            new JSONObject(s).getString("code");
                            couponMsg = new JSONObject(s).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            couponMsg = null;
                        }

                        Toast.makeText(CommodityDetailsActivity.this, couponMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * RecyclerView adapter for the horizontal label strip. It holds no list of its own and reads
     * the first bean's labellist on every count and bind.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<CommodityDetailsActivity.Mr1_Adapter.ViewHolder> {

        @Override
        public Mr1_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //将自定义的布局文件转化为View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_details, parent, false);
            //将view传入到内部类的ViewHolder中
            return new Mr1_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Mr1_Adapter.ViewHolder holder, int position) {
            // position ranges over labellist's indexes, since getItemCount returns its size.
            holder.item_bt.setText(GetItemInfoBeanList.get(0).getData().getLabellist().get(position));

        }

        @Override
        public int getItemCount() {
            return GetItemInfoBeanList.get(0).getData().getLabellist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private MyTextView item_bt;

            public ViewHolder(View itemView) {
                super(itemView);
                item_bt = (MyTextView) itemView.findViewById(R.id.item_bt);
            }
        }
    }

    //内部类 加载标签数据
    protected class MyGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GetItemInfoBeanList.get(0).getData().getLabellist().size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Ignores the recycled view and inflates a new row on every call; getItem returns null
            // and getItemId returns 0 for every position.
            View view1 = View.inflate(CommodityDetailsActivity.this, R.layout.grid_item_details, null);
            Button item_bt = (Button) view1.findViewById(R.id.item_bt);
            item_bt.setText(GetItemInfoBeanList.get(0).getData().getLabellist().get(i));

            return view1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Share sheet. Each opening starts a new thread that downloads the cover bitmap into bm; a
     * WeChat tap reads bm as it is at that moment.
     */
    private void showShareTableFX() {

        final View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_fenxing, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();

        tv_qvxiao =  view.findViewById(R.id.tv_qvxiao);
        LL_weixin =  view.findViewById(R.id.LL_weixin);

        // bm is assigned only when this background thread finishes. A share tap reads whatever bm
        // holds at that moment; while it is null the message goes without a cover.
        Thread thread = new Thread(networkTask);
        thread.start();

        tv_qvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });

        LL_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bm is copied to a local once, so the null check and the compression use the same
                // bitmap even if the thread assigns bm in between.
                Bitmap shareBm = bm;
                byte[] thumb = shareBm == null ? null : bitmap2Bytes(shareBm,30); // 缩略图

                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = "www.baidu.com";//这里设置分享的url
                // A web-page message carrying the fixed title and description, with the thumbnail
                // bytes, or null when no cover has been loaded yet.
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = "网页分享测试 ";
                msg.description = "网页分享测试网页分享测试网页分享测试";
                msg.thumbData = thumb;

                // The request sets no scene, so the SDK's default scene is used.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                msgApi.sendReq(req);
            }
        });

    }
    /**
     * Starts with a PNG at quality 100, then while the bytes exceed num tries JPEG at qualities
     * 100, 90, ... down to 20. After the quality-20 attempt i becomes 10 and the loop stops, so
     * the result can still be larger than num.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int num) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int i = 100;
        while (true) {
            // Loop exit: the current encoding fits within num, or every quality down to 20 has
            // been tried.
            if (baos.toByteArray().length <= num || i == 10) {
                break;
            }
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i -= 10;
        }
        return baos.toByteArray();
    }
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // The base address comes from the takeabath.images system property, falling back to
            // the literal default when the property is unset.
            bm = getBitmap(System.getProperty("takeabath.images", "http://images.example") + "/Interfaces/images/local/1.png");
        }
    };
    private static final int maxLoadTimes = 3;
    private int serversLoadTimes = 0;
    /**
     * OkHttp client with 20-second connect and read timeouts.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Downloads and decodes an image synchronously, so it must run off the main thread, as
     * networkTask does. Any exception, including a non-HTTP URL failing the HttpURLConnection
     * cast, is printed and null is returned.
     */
    public Bitmap getBitmap(String paths) {
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL url = new URL(paths);
            URLConnection conn = url.openConnection();
            // Reading the content length on an HttpURLConnection opens the connection, so
            // connect() afterwards has no further effect. The length is used as the buffer size;
            // getContentLength returns -1 when the server sends no length header, and then the
            // default size is used.
            int contentLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            is = conn.getInputStream();
            bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image, and that null is
            // returned unchanged.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //立即选购，以及购物车跳转的弹出框
    private void showShareTableLX() {
        // Purchase dialog. Glist is rebuilt from the price options on every opening, so the tag at
        // position p always matches price option p. The dialog starts on option 0 with quantity
        // minlimit.
        Glist=new ArrayList<ShopBean>();
        for (int i =0;i<GetItemInfoBeanList.get(0).getData().getPricelist().size();i++){
            Glist.add(new ShopBean(GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getTitle(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getId(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getOutprice(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getPrice(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getAppintegral(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getIntegral()));
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.ltem_leiixng, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();

        final LayoutInflater mInflater= LayoutInflater.from(this);
        lx_FlowLayout =    view.findViewById(R.id.lx_FlowLayout);

        iv_leixing =view.findViewById(R.id.iv_leixing);
        tv_title1 = view.findViewById(R.id.tv_title);
        tv_jiage1 = view.findViewById(R.id.tv_jiage);
        if_close_sm =  view.findViewById(R.id.if_close_sm);
        dialog_gm_jia =  view.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt =  view.findViewById(R.id.dialog_gm_bt);
        dialog_gm_jian =  view.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size =  view.findViewById(R.id.dialog_gm_size);

        tv_title1.setText(GetItemInfoBeanList.get(0).getData().getTitle()+"");
        tv_jiage1.setText(Glist.get(0).getPrice()+"");
        // The unit price and option id start from the first option, matching the tag preselected
        // at the end of this method.
        jiage=Glist.get(0).getPrice();
        jiageid=String.valueOf(Glist.get(0).getId());
        Picasso.with(CommodityDetailsActivity.this).load(GetItemInfoBeanList.get(0).getData().getBargainimg()).fit().into(iv_leixing);
        lx_FlowLayout.getSelectedList();
            // Opening the dialog always resets the quantity to minlimit, whatever was chosen last
            // time.
            size=GetItemInfoBeanList.get(0).getData().getMinlimit();
            dialog_gm_size.setText(String.valueOf(size));
            dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same login and phone checks as the share button, with the same redirects and
                    // request code 2.
                    if (!userid.equals("") && userid != null) {
                        if (!phone.equals("") && phone != null) {
                            if (gm_type==1) {
                                dialogView1.dismiss();
                                Intent intent = new Intent(CommodityDetailsActivity.this, ConfirmTheOrderActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // buystr is "optionId:quantity"; option 57 with quantity 2 gives
                                // "57:2".
                                intent.putExtra("buystr", jiageid + ":" + size);
                                intent.putExtra("type", "0");
                                startActivityForResult(intent, 2);

                            }else{
                                // The dialog closes before the cart request is sent; the result is
                                // shown only as a Toast with the server message.
                                dialogView1.dismiss();
                                //加入购物车
                                OkHttpUtils.post().url(ServerApi.addInCar)
                                        .addParams("uid", userid)
                                        .addParams("pid", jiageid)
                                        .addParams("num", String.valueOf(size))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int i) {
                                            }

                                            @Override
                                            public void onResponse(String s,int i) {
                                                try {
                                                    code_gwc = new JSONObject(s).getString("code");
                                                    msg_gwc = new JSONObject(s).getString("msg");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // If the reply cannot be parsed, msg_gwc keeps its
                                                // value from an earlier reply, or null if there was
                                                // none.
                                                Toast.makeText(CommodityDetailsActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                                            }

                                        });
                            }
                        } else {
                            Intent intent = new Intent(CommodityDetailsActivity.this, ChangeTheMobilePhone.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("pd_log", "2");
                            startActivityForResult(intent, 2);
                        }
                    } else {
                        Intent intent = new Intent(CommodityDetailsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    }
                }
            });

            if_close_sm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView1.dismiss();
                }
            });
            dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding stops once size has reached maxlimit. The check happens before
                    // adding, so a step of addnum from below the limit is always taken.
                    if (size>=GetItemInfoBeanList.get(0).getData().getMaxlimit()){
                        Toast.makeText(CommodityDetailsActivity.this, "不能在增加了", Toast.LENGTH_SHORT).show();
                        dialog_gm_jia.setTextColor(Color.parseColor("#F1F1F1"));
                    }else{
                        size=size+GetItemInfoBeanList.get(0).getData().getAddnum();
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                    }
                    dialog_gm_size.setText(String.valueOf(size));
                    // Total = quantity × unit price, rounded to three decimals: size 3 with jiage
                    // "19.9" gives 59.7.
                    float k1 = (float) size;
                    float k2 = Float.parseFloat(jiage);
                    float k3 =Math.round(k1 * k2 * 1000) / 1000f;
                    tv_jiage1.setText(String.valueOf(k3));
                }
            });
            dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_gm_jia.setTextColor(Color.parseColor("#000000"));
                    // Removing stops only when size equals minlimit exactly; in that case the
                    // total price text is left as it is.
                    if (size==GetItemInfoBeanList.get(0).getData().getMinlimit()){
                        Toast.makeText(CommodityDetailsActivity.this, "不能在减少啦", Toast.LENGTH_SHORT).show();
                        dialog_gm_size.setText(String.valueOf(size));
                    }else {
                        // Subtracts one step and repaints the minus button grey once the minimum
                        // is reached: with minlimit 1 and addnum 1, size 3 goes to 2 and then to
                        // 1, where it turns grey.
                        size=size-GetItemInfoBeanList.get(0).getData().getAddnum();
                        dialog_gm_size.setText(String.valueOf(size));
                        float k1 = (float) size;
                        float k2 = Float.parseFloat(jiage);
                        float k3 =Math.round(k1 * k2 * 1000) / 1000f;
                        tv_jiage1.setText(String.valueOf(k3));
                        if (size==GetItemInfoBeanList.get(0).getData().getMinlimit()){
                            dialog_gm_jian.setTextColor(Color.parseColor("#F1F1F1"));
                        }else{
                            dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                        }
        }
                }
            });

            lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Choosing another option changes the unit price and id used by the confirm button
                // and the quantity buttons.
                jiage=Glist.get(position).getPrice();
                jiageid=String.valueOf(Glist.get(position).getId());
                // Choosing another price option resets the quantity to minlimit and shows the unit
                // price as the total.
                size=GetItemInfoBeanList.get(0).getData().getMinlimit();
                dialog_gm_size.setText(String.valueOf(size));
                tv_jiage1.setText(Glist.get(position).getPrice()+"");
                return true;
            }
        });

        // Each tag shows an option's title. After the adapter is set, the first tag is
        // preselected, matching the price and id chosen when the dialog opened.
        lx_FlowLayout.setAdapter(mAdapter = new TagAdapter<ShopBean>(Glist)
        {

            @Override
            public View getView(FlowLayout parent, int position, ShopBean o)
            {
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv,lx_FlowLayout, false);
                tv.setText(String.valueOf(o.getTitle()));
                return tv;
            }

        });
        // 选中第一个
        mAdapter.setSelectedList(0);
    }

    /**
     * 说明 弹出框.
     */
    private void showShareTableSM() {
        // Instructions dialog. It shows the first option's price and the item-detail texts, and
        // hides any row whose text is empty.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_shuoming, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();
        tv_sm_jiage = view.findViewById(R.id.tv_sm_jiage);//价格
        tv_sm_title = view.findViewById(R.id.tv_sm_title);//标题
        tv_fuwu = view.findViewById(R.id.tv_fuwu);//包含服务
        ll_fuwu=view.findViewById(R.id.ll_fuwu);
        ll_yvyue=view.findViewById(R.id.ll_yvyue);
        ll_shiyong=view.findViewById(R.id.ll_shiyong);
        ll_tuikuan=view.findViewById(R.id.ll_tuikuan);
        ll_qita=view.findViewById(R.id.ll_qita);
        ll_shijian=view.findViewById(R.id.ll_shijian);
        ll_rudian=view.findViewById(R.id.ll_rudian);
        tv_yvyue = view.findViewById(R.id.tv_yvyue);//预约说明
        tv_shiyong = view.findViewById(R.id.tv_shiyong);//使用说明
        tv_tuikuan = view.findViewById(R.id.tv_tuikuan);//退款说明
        tv_qita = view.findViewById(R.id.tv_qita);//其他说明
        tv_shijian = view.findViewById(R.id.tv_shijian);//失效说明
        tv_rudian = view.findViewById(R.id.tv_rudian);//入店说明

        if_close_sm = view.findViewById(R.id.if_close_sm);

        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });

        // Price comes from the first price option, like the main page.
        tv_sm_jiage.setText("¥ " + GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getPrice());
        tv_sm_title.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getDetail_title());
        tv_fuwu.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getInclude());
        tv_yvyue.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getReserve());
        tv_shiyong.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getUsetxt());
        tv_tuikuan.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getRefund());
        tv_qita.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getRemarks());
        tv_shijian.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getDisable());
        tv_rudian.setText(GetItemInfoBeanList.get(0).getData().getItemdetail().getEnsure());
        // These checks run after every text is set, so a hidden row still holds its empty text.
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getEnsure().equals("")){ll_rudian.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getDisable().equals("")){ll_shijian.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getPrice().equals("")){tv_sm_jiage.setVisibility(View.GONE);}

        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getDetail_title().equals("")){tv_sm_title.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getInclude().equals("")){ll_fuwu.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getReserve().equals("")){ll_yvyue.setVisibility(View.GONE);}

        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getUsetxt().equals("")){ll_shiyong.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getRefund().equals("")){ll_tuikuan.setVisibility(View.GONE);}
        if (GetItemInfoBeanList.get(0).getData().getItemdetail().getRemarks().equals("")){ll_qita.setVisibility(View.GONE);}

    }




    /**
     * px = dip × density + 0.5, truncated: 10 dip at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


    /**
     * dp = px ÷ density + 0.5, truncated: 93 px at density 3 gives 31 + 0.5, so 31.
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    //自定义适配器
    private class ListViewAdapter extends BaseAdapter {
        /**
         * Keeps the list it is given rather than a copy, so marking a row claimed also changes
         * mylist.
         */
        private List<MyYouhuiData> llist;

        public ListViewAdapter(List<MyYouhuiData> listmy) {
            this.llist = listmy;
        }


        @Override
        public int getCount() {
            return llist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses the holder stored in the row's tag when the ListView passes back a recycled
            // view.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(CommodityDetailsActivity.this, R.layout.item_youhui, null);
                viewHolder.tv_youhui_title = convertView.findViewById(R.id.tv_youhui_title);//标题
                viewHolder.view_youhui = convertView.findViewById(R.id.view_youhui);//虚线
                viewHolder.rl_bg = convertView.findViewById(R.id.rl_bg);
                viewHolder.tv_youhui_huodong = convertView.findViewById(R.id.tv_youhui_huodong);
                viewHolder.tv_youhui_time = convertView.findViewById(R.id.tv_youhui_time);
                viewHolder.bt_lingqv = convertView.findViewById(R.id.bt_lingqv);
                viewHolder.tv_ylq = convertView.findViewById(R.id.tv_ylq);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A new listener is attached on every bind, so it always captures the row's current
            // position.
            viewHolder.bt_lingqv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!userid.equals("") && userid != null) {
                        if (!phone.equals("") && phone != null) {
                            GetCouponStcok(llist, position);
                            // The row is marked claimed straight after the request is sent,
                            // without waiting for the reply. The coupon at the same index in the
                            // product's list matches this row because mylist was built in that
                            // order.
                            MyYouhuiData myYouhuiData = new MyYouhuiData();
                            myYouhuiData.setCoupon(GetItemInfoBeanList.get(0).getData().getCoupon().get(position));
                            myYouhuiData.setType("已领取");
                            llist.set(position, myYouhuiData);
                            ListviewAdapter.notifyDataSetChanged();
                        } else {
                            Intent intent = new Intent(CommodityDetailsActivity.this, ChangeTheMobilePhone.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("pd_log", "2");
                            startActivityForResult(intent, 2);
                        }
                    } else {
                        Intent intent = new Intent(CommodityDetailsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    }
                }
            });
            // Each row shows the coupon's value, title and validity period.
            viewHolder.tv_youhui_title.setText("¥ " + llist.get(position).getCoupon().getPrice() + " 优惠券");
            viewHolder.tv_youhui_huodong.setText(llist.get(position).getCoupon().getTitle()+"");
            viewHolder.tv_youhui_time.setText("使用期限 " + llist.get(position).getCoupon().getUsetime()+"");

            // "未领取" (unclaimed) rows show the claim button, the dashed-line colour and the coupon
            // background. Every other row hides the button and shows the claimed label.
            if (llist.get(position).getType().equals("未领取")) {
                viewHolder.tv_ylq.setVisibility(View.GONE);
                viewHolder.bt_lingqv.setVisibility(View.VISIBLE);
                viewHolder.view_youhui.setLineColor(Color.parseColor("#DA663A"));//虚线的颜色
                viewHolder.rl_bg.setBackgroundResource(R.drawable.shape_bg);
            } else {
                viewHolder.bt_lingqv.setVisibility(View.GONE);
                viewHolder.tv_ylq.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            public MyTextView tv_youhui_title, tv_youhui_huodong, tv_youhui_time, tv_ylq;
            public ImaginaryLine view_youhui;
            public RelativeLayout rl_bg;
            public Button bt_lingqv;
        }
    }
}
