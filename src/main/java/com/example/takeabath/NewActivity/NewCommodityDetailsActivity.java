/*
 * Shows one product's detail page. The product id from the intent, the stored user id and the
 * saved location are posted to a detail endpoint and a coupon endpoint, and initView builds the
 * page once the detail reply is parsed. Element 0 of GetBargainInfoComBeanList holds that reply,
 * and the click handlers, adapters and scroll listener set up afterwards all read it, so none of
 * them may run before getBargainInfo succeeds. Coupons live in GetCouponInfoBeanList, which a
 * successful claim refreshes. A bottom dialog picks spec and quantity, then adds to cart or opens
 * checkout, and a background thread loads the share thumbnail.
 */
package com.example.takeabath.NewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Activity.ChangeTheMobilePhone;
import com.example.takeabath.Activity.ConfirmTheOrderActivity;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Adapter.MyDetilAdapter;
import com.example.takeabath.Adapter.ShopBean;
import com.example.takeabath.Adapter.xq_new_Tick_Adapter;
import com.example.takeabath.Bean.GetCouponInfoBean;
import com.example.takeabath.Bean.MyData;
import com.example.takeabath.Bean.getBargainInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewEvaluationDetails;
import com.example.takeabath.ZzkActivity.NewGoodsEvaluateActivity;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.IdeaRecviewView;
import com.example.takeabath.tool.ListViewForScrollView;
import com.example.takeabath.tool.MyNestedScrollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.example.takeabath.tool.WxShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCommodityDetailsActivity extends AppCompatActivity {


    /**
     * Read from the logInfo preferences in onCreate and sent as uid with each request; an empty
     * string means no stored login. The spec dialog's confirm button reloads it from the
     * preferences before use.
     */
    private String userid;
    private String phone;
    /**
     * Location saved under disc_address; posted as lat and lng to the detail endpoint only, and an
     * empty string when nothing was saved.
     */
    private String Latitude;
    private String Longitude;
    /**
     * Share thumbnail written by networkTask on its own thread and read on the UI thread by the
     * share click; volatile makes the write visible across threads. It stays null until the load
     * finishes, and is never set when shareimg is empty.
     */
    private volatile Bitmap bm;
    /**
     * Product id from the intent's bid extra, posted to both the detail and the coupon endpoint.
     */
    private String bid;

    private TextView tv_title, tv_desc, tv_ftitle, tv_shopname,
            tv_pingjia_num, tv_old_price, tv_tab_sp, tv_tab_pj, tv_tab_xq, tv_tab_tj;
    /**
     * WeChat API handle created and registered in onCreate; only the share click sends requests
     * through it.
     */
    private IWXAPI msgApi;

    private MyTextView tv_leixing_ts, tv_title1;

    private ImageView if_close_sm, iv_close, iv_fenxiang, iv_back;
    private Button dialog_gm_bt, bt_close2;
    private RecyclerView youhui_recyclerView;

    private TextView commentAllBtn;

    private RelativeLayout loading_rl;
    private RecyclerView rv_lable, RecyclerView_Evaluate, rv_new_searchdetails_sp;

    private LinearLayout ll_pingjia, ll_xiangqing, ll_shangpin, ll_tuijian, ll_tab_pj, ll_tab_tj, ll_tab_sp
            , ll_tab_xq, ll_tab_fl, ll_gwc, ll_wd;

    private RelativeLayout rl_ftitle, rl_qbpl;
    /**
     * Measured pixel heights of the comment section and the detail section, recomputed on each tab
     * click and scroll event and set to 0 when that section has no data.
     */
    private int flhight1, flhight3;

    private MyNestedScrollView page_socller;

    /**
     * Set to 1 by GetCouponStcok before a claim request; the next coupon reply then notifies
     * youhui_adapter and resets this to 0. At 0 a coupon reply only updates the button, so it does
     * not touch youhui_adapter before a coupon dialog has created it.
     */
    private int typecheck = 0;


    private View contentViewGroup, view_tab_sp, view_tab_pj, view_tab_xq, view_tab_tj;

    private Button bt_geshu, bt_join_gwc, bt_lijigm, bt_lingquan;


    /**
     * Replaced with a fresh Handler each time the carousel's last item becomes the first visible
     * one; it posts mdRunnable.
     */
    private Handler handler;

    private lable_Adapter lable_adapter;
    private Com_Tj_Adapter Com_Tj_adapter;
    private Evaluate_Adapter evaluate_adapter;
    /**
     * Assigned each time the coupon dialog is built; getCouponInfo notifies it after a claim.
     */
    private Youhui_Adapter youhui_adapter;
    private CustomRoundAngleImageView iv_leixing;

    private TextView tv_price, tv_jifen, tv_maoney2;

    private LinearLayoutManager layoutManager;

    private SyLinearLayoutManager layoutManager_lable;

    private AVLoadingIndicatorView avi;

    private IdeaRecviewView iv_lunbo;
    /**
     * Carousel mode passed to MyDetilAdapter: "1" when the product has no video, "0" when it has
     * one; mdRunnable reuses it.
     */
    private String TYPE;

    private TextView tv_jiage1, tv_jiage2;

    /**
     * Carousel adapter, created in initView and created again each time mdRunnable runs.
     */
    private MyDetilAdapter adapter1;

    private TextView tv_solocound;

    /**
     * Holds the parsed detail reply; getBargainInfo appends to it and nothing clears it, so with
     * the single request made in onCreate index 0 is that reply.
     */
    private ArrayList<getBargainInfoBean> GetBargainInfoComBeanList = new ArrayList<>();

    /**
     * Holds the parsed coupon reply at index 0; each successful coupon reply replaces the whole
     * list, which is what Youhui_Adapter reads on its next bind.
     */
    private ArrayList<GetCouponInfoBean> GetCouponInfoBeanList = new ArrayList<>();

    /**
     * Carousel items: an optional video entry first, then one entry per lunbo image; rebuilt in
     * initView.
     */
    private List<MyData> list = new ArrayList<>();


    private int pastVisiblesItems;

    /**
     * Unit price string and id of the spec chosen in the dialog, defaulting to the first spec.
     * jiage is parsed with Float.parseFloat to compute totals; jiageid becomes pid for the cart
     * and the first half of buystr for an order.
     */
    private String jiage, jiageid;


    private TagFlowLayout lx_FlowLayout;
    private TagAdapter<ShopBean> mAdapter;
    /**
     * Specs shown as tags in the dialog, rebuilt from pricelist every time the dialog opens; tag
     * positions index this list.
     */
    private ArrayList<ShopBean> Glist = new ArrayList<>();
    /**
     * 0 when the dialog was opened by the add-to-cart button, 1 when opened by the buy-now button;
     * the dialog's confirm button branches on it.
     */
    private int gm_type;

    private ImageView bt_qiangou;

    //规格弹框
    private MyTextView dialog_gm_jia, dialog_gm_jian;
    private Button dialog_gm_size;
    /**
     * Chosen quantity: set to minlimit when the dialog opens and when a spec tag is tapped, then
     * moved by addnum with the plus and minus controls.
     */
    private int size = 1;
    /**
     * Coupon dialog, kept as a field so its two close buttons can dismiss it; the spec dialog uses
     * a local variable of the same name instead.
     */
    private ButtomDialogView1 dialogView1;

    private ListViewForScrollView xq_listview_content;

    private xq_new_Tick_Adapter xq_adapter_sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_commodity_details);

        // Registers this instance with ActivityCollector, whose finishAll is called by the two
        // bottom-bar links before they reopen MainActivity.
        ActivityCollector.addActivity(this);

        // The WeChat handle is created and registered here, ahead of any sendReq made by the share
        // click.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        msgApi.registerApp("YOUR_WX_APP_ID");

        // Empty strings are the defaults, so a missing login or location reaches the requests as
        // empty parameters rather than null.
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        phone = pref.getString("phone", "");

        SharedPreferences disc_address = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = disc_address.getString("Latitude", "");
        Longitude = disc_address.getString("Longitude", "");

        Intent intent = getIntent();
        bid = intent.getStringExtra("bid");

        // Status bar setup runs after setContentView because setFitSystemWindow looks up the first
        // child of the content view, which exists only once the layout is set.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

        // setView must come before both requests: their callbacks touch avi, loading_rl and
        // bt_lingquan, which are looked up there.
        setView();

        //获取此商品的所有details
        getBargainInfo();

        //获取此商品的所有优惠卷
        getCouponInfo();


    }

    /**
     * Looks up the page's views into fields and shows the loading overlay, which stays up until
     * the detail reply or error hides it. No data or listeners are attached here; initView does
     * that after the detail reply arrives.
     */
    private void setView() {

        //全商品



        tv_price = (TextView) findViewById(R.id.tv_price);

        bt_lijigm = (Button) findViewById(R.id.bt_lijigm);

        tv_maoney2 = (TextView) findViewById(R.id.tv_maoney2);

        ll_gwc = (LinearLayout) findViewById(R.id.ll_gwc);

        ll_wd = (LinearLayout) findViewById(R.id.ll_wd);

        bt_join_gwc = (Button) findViewById(R.id.bt_join_gwc);



        iv_fenxiang = (ImageView) findViewById(R.id.iv_fenxiang);


        rl_qbpl = (RelativeLayout) findViewById(R.id.rl_qbpl);

        commentAllBtn = findViewById(R.id.tv_quanbu);

        bt_lingquan = (Button) findViewById(R.id.bt_lingquan);



        //全数据

        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);

        avi = findViewById(R.id.avi);

        // The indicator and the overlay are both made visible here; each of the three paths of the
        // detail callback hides both.
        avi.show();

        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);



        tv_old_price = (TextView) findViewById(R.id.tv_old_price);


        tv_solocound = (TextView) findViewById(R.id.tv_solocound);

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_desc = (TextView) findViewById(R.id.tv_desc);

        tv_ftitle = (TextView) findViewById(R.id.tv_ftitle);

        rl_ftitle = (RelativeLayout) findViewById(R.id.rl_ftitle);

        bt_geshu = (Button) findViewById(R.id.bt_geshu);

        rv_lable = (RecyclerView) findViewById(R.id.rv_lable);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        page_socller = (MyNestedScrollView) findViewById(R.id.page_socller);

        tv_jifen = (TextView) findViewById(R.id.tv_jifen);


        iv_lunbo = (IdeaRecviewView) findViewById(R.id.iv_lunbo);

        ll_shangpin = (LinearLayout) findViewById(R.id.ll_shangpin);

        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);

        ll_xiangqing = (LinearLayout) findViewById(R.id.ll_xiangqing);

        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);

        ll_tab_sp = (LinearLayout) findViewById(R.id.ll_tab_sp);
        ll_tab_pj = (LinearLayout) findViewById(R.id.ll_tab_pj);
        ll_tab_xq = (LinearLayout) findViewById(R.id.ll_tab_xq);
        ll_tab_tj = (LinearLayout) findViewById(R.id.ll_tab_tj);

        tv_tab_sp = (TextView) findViewById(R.id.tv_tab_sp);
        tv_tab_pj = (TextView) findViewById(R.id.tv_tab_pj);
        tv_tab_xq = (TextView) findViewById(R.id.tv_tab_xq);
        tv_tab_tj = (TextView) findViewById(R.id.tv_tab_tj);

        view_tab_sp = (View) findViewById(R.id.view_tab_sp);
        view_tab_pj = (View) findViewById(R.id.view_tab_pj);
        view_tab_xq = (View) findViewById(R.id.view_tab_xq);
        view_tab_tj = (View) findViewById(R.id.view_tab_tj);

        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        ll_tab_fl = findViewById(R.id.ll_tab_fl);

        tv_pingjia_num = (TextView) findViewById(R.id.tv_pingjia_num);

        xq_listview_content = (ListViewForScrollView) findViewById(R.id.xq_listview_content);
        RecyclerView_Evaluate = (RecyclerView) findViewById(R.id.RecyclerView_Evaluate);
        rv_new_searchdetails_sp = (RecyclerView) findViewById(R.id.rv_new_searchdetails_sp);
    }


    /**
     * Posts bid and uid to the coupon endpoint and, on code "1", stores the reply and shows the
     * coupon button only when data has entries. GetCouponStcok calls it again after a successful
     * claim, where typecheck makes it refresh the open dialog's list. A network error does
     * nothing, leaving the button as it was.
     */
    private void getCouponInfo() {
        OkHttpUtils
                .post()
                .url(ServerApi.getCouponInfo)
                .addParams("bid", bid)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {

                    // Fields of the callback, so codes stays null when the reply is not valid
                    // JSON; the check below then falls to the else branch and hides the button.
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id){}

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The reply is parsed once per key; a missing "code" or "msg" key
                            // throws JSONException, which is printed and leaves that field null.
                            codes = new JSONObject(response).getString("code");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(codes)) {

                            // Wraps the raw reply in a one-element list so String.valueOf renders
                            // it as a JSON array: a reply {"code":"1",...} becomes
                            // [{"code":"1",...}], which Gson reads as a list holding one bean for
                            // the whole reply.
                            List<String> stringList = new ArrayList<>();
                            stringList.add(response);
                            Gson gson = new Gson();
                            // A new list is assigned before filling, so it holds only this reply
                            // and index 0 is this reply.
                            GetCouponInfoBeanList = new ArrayList<>();
                            ArrayList<GetCouponInfoBean> GetCouponInfoBeans = gson.fromJson(String.valueOf(stringList),
                                    new TypeToken<ArrayList<GetCouponInfoBean>>() {
                                    }.getType());

                            for (int i = 0; i < GetCouponInfoBeans.size(); i++) {
                                GetCouponInfoBean GetCouponInfoBean = GetCouponInfoBeans.get(i);
                                // Copies each parsed bean through the constructor with its code,
                                // msg and data.
                                GetCouponInfoBeanList.add(new GetCouponInfoBean(GetCouponInfoBean.getCode(), GetCouponInfoBean.getMsg(), GetCouponInfoBean.getData()));
                            }

                            // Only true after a claim, when the dialog and with it youhui_adapter
                            // have been built; the adapter rereads GetCouponInfoBeanList on
                            // notify, so the replaced list is shown.
                            if (typecheck == 1) {

                                youhui_adapter.notifyDataSetChanged();
                                typecheck = 0;
                            }

                            // Index 0 exists here because the list was just filled from a
                            // successful reply; an empty data list means the product has no
                            // coupons and the button is hidden.
                            if (GetCouponInfoBeanList.get(0).getData().size() == 0) {
                                //没有优惠卷
                                bt_lingquan.setVisibility(View.GONE);

                            } else {
                                //有优惠卷
                                bt_lingquan.setVisibility(View.VISIBLE);

                                // The listener is set again on each refresh; each tap builds a new
                                // coupon dialog through showShareTableSM.
                                bt_lingquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showShareTableSM();

                                    }
                                });

                            }



                        } else {
                            bt_lingquan.setVisibility(View.GONE);
                        }


                    }
                });
    }


    /**
     * Posts bid, location, uid and obj "1" to the detail endpoint; on code "1" it appends the
     * parsed reply, calls initView and hides the loading overlay. On a network error or any other
     * code it shows a toast and hides the overlay without calling initView, so the page keeps its
     * unfilled layout and none of initView's listeners exist.
     */
    private void getBargainInfo() {
        OkHttpUtils
                .post()
                .url(ServerApi.getBargainInfo)
                .addParams("bid", bid)
                .addParams("lng", Longitude)
                .addParams("lat", Latitude)
                .addParams("uid", userid)
                .addParams("obj", "1")
                .build()
                .execute(new StringCallback() {

                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() may be null; String.valueOf then yields the text "null"
                        // instead of failing.
                        Toast.makeText(NewCommodityDetailsActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            codes = new JSONObject(response).getString("code");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(codes)) {

                            // Same one-element-list wrapping as in getCouponInfo, giving a single
                            // bean that holds the whole reply.
                            List<String> stringList = new ArrayList<>();
                            stringList.add(response);
                            Gson gson = new Gson();
                            ArrayList<getBargainInfoBean> getBargainInfoBeans = gson.fromJson(String.valueOf(stringList),
                                    new TypeToken<ArrayList<getBargainInfoBean>>() {
                                    }.getType());

                            for (int i = 0; i < getBargainInfoBeans.size(); i++) {
                                getBargainInfoBean getBargainInfoBean = getBargainInfoBeans.get(i);
                                GetBargainInfoComBeanList.add(new getBargainInfoBean(getBargainInfoBean.getCode(), getBargainInfoBean.getMsg(), getBargainInfoBean.getData()));
                            }


                            // initView runs only after the list is filled, since it and everything
                            // it installs read element 0.
                            initView();

                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        } else {
                            // message is null when the reply had no msg key or was not JSON, and
                            // the toast then reads "null".
                            Toast.makeText(NewCommodityDetailsActivity.this, String.valueOf(message), Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }


                    }
                });
    }


    /**
     * Builds and shows a fresh bottom dialog listing the coupons each time the coupon button is
     * tapped. It reassigns youhui_adapter and dialogView1, so the notify in getCouponInfo and the
     * close buttons act on the most recently opened dialog.
     */
    private void showShareTableSM() {
        View inflate1 = LayoutInflater.from(NewCommodityDetailsActivity.this).inflate(R.layout.item_detil_explain, null);
        dialogView1 = new ButtomDialogView1(NewCommodityDetailsActivity.this, inflate1, false, true);
        dialogView1.show1();


        youhui_recyclerView = (RecyclerView) inflate1.findViewById(R.id.youhui_recyclerView);
        iv_close = (ImageView) inflate1.findViewById(R.id.iv_close);
        bt_close2 = (Button) inflate1.findViewById(R.id.bt_close2);



        bt_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });


        // 30 pixels of spacing around each coupon card; SpaceItemDecoration adds the top gap only
        // for the first card.
        youhui_recyclerView.addItemDecoration(new SpaceItemDecoration(30));

        // One column with vertical scrolling switched off, so the coupon list does not scroll on
        // its own inside the dialog.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NewCommodityDetailsActivity.this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        youhui_recyclerView.setLayoutManager(gridLayoutManager);

        youhui_adapter = new Youhui_Adapter();

        youhui_recyclerView.setAdapter(youhui_adapter);


    }

    /**
     * Adds a fixed pixel margin around each item: left, right and bottom for every item, top only
     * for adapter position 0, so adjacent items are separated by one margin rather than two. With
     * a space of 30, item 0 gets 30 above and 30 below, item 1 gets 0 above and 30 below, leaving
     * 30 pixels between them.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView
                parent, RecyclerView.State state) {
            // The default implementation sets outRect to zero, so top stays 0 for every item
            // except the first.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }


    /**
     * Fills the page from element 0 of the detail reply and installs the click, scroll and
     * carousel listeners. Called once from the detail callback; it calls size() and equals
     * directly on the reply's lists and strings, so the reply must carry them.
     */
    private void initView() {
        //全商品评论
        rl_qbpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list using the id from the reply rather than the intent's
                // bid; CLEAR_TOP with SINGLE_TOP reuses an instance of that activity already in
                // the task instead of stacking another.
                Intent intent = new Intent(NewCommodityDetailsActivity.this, NewGoodsEvaluateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("bid", String.valueOf(GetBargainInfoComBeanList.get(0).getData().getId()));
                startActivity(intent);

            }
        });

        // Both bottom-bar links call ActivityCollector.finishAll, reopen MainActivity with a yema1
        // extra ("4" here, "3" for the other link) and then finish this activity.
        ll_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.finishAll();
                Intent intent = new Intent(NewCommodityDetailsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("yema1", "4");
                startActivityForResult(intent, 100);
                finish();
            }
        });
        ll_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.finishAll();
                Intent intent = new Intent(NewCommodityDetailsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("yema1", "3");
                startActivityForResult(intent, 100);
                finish();
            }
        });

        // When isover is 1 both purchase buttons get the sold-out background and no click listener
        // is set on them here.
        if (GetBargainInfoComBeanList.get(0).getData().getIsover() == 1) {
            //售罄
            bt_join_gwc.setBackgroundResource(R.drawable.shape_gm_bg);
            bt_lijigm.setBackgroundResource(R.drawable.shape_gm_bg);
        } else {
            //没售罄
            bt_join_gwc.setBackgroundResource(R.drawable.shape_join_gwc);
            bt_lijigm.setBackgroundResource(R.mipmap.comm_lab_gmbg);
            // Each button records gm_type before opening the spec dialog, which decides whether
            // confirming adds to cart or goes to checkout.
            bt_join_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gm_type = 0;
                    showShareTableLX();
                }
            });
            bt_lijigm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gm_type = 1;
                    showShareTableLX();
                }
            });

        }


        // An empty subtitle hides its row; equals is called on the value, so the reply must carry
        // the field.
        if (GetBargainInfoComBeanList.get(0).getData().getFtitle().equals("")) {
            //隐藏
            rl_ftitle.setVisibility(View.GONE);

        } else {
            //显示
            rl_ftitle.setVisibility(View.VISIBLE);
        }

        // With no content entries the detail section is hidden, and the scroll listener below
        // treats its height as 0.
        if (GetBargainInfoComBeanList.get(0).getData().getContent().size() == 0) {
            ll_xiangqing.setVisibility(View.GONE);
        } else {
            ll_xiangqing.setVisibility(View.VISIBLE);
        }
        // Starts the thumbnail load on a plain thread; networkTask reads the detail list, which is
        // already filled at this point, and stores the result in bm.
        new Thread(networkTask).start();

        // The share icon is shown only when the reply has a share path.
        if (GetBargainInfoComBeanList.get(0).getData().getShareurl().equals("")) {
            iv_fenxiang.setVisibility(View.GONE);
        } else {
            iv_fenxiang.setVisibility(View.VISIBLE);
        }
        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wxPath = String.valueOf(GetBargainInfoComBeanList.get(0).getData().getShareurl());

                Bitmap bitmap = bm;
                // bm is filled by networkTask on a background thread, so the thumbnail holds
                // whatever that thread has loaded by the time of the click, if anything.
                byte[] bmp = bitmap != null ? bitmap2Bytes(bitmap, 30) : null;

                // The thumbnail bytes come from bitmap2Bytes with a 30-byte limit, or are null
                // when no bitmap has loaded yet. The share path from the reply becomes the
                // mini-program page path and the shop name the title; the message is sent to a
                // chat session.
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgramObj.path = wxPath;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = String.valueOf(GetBargainInfoComBeanList.get(0).getData().getShopname());                     // 小程序消息title
                msg.description = "this is miniProgram's description";               // 小程序消息desc
                msg.thumbData = bmp;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                req.message = msg;
                msgApi.sendReq(req);
            }

        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tv_shopname.setText("商品详情");

        //用户评价 tv_pingjia_num

        tv_pingjia_num.setText("用户评价（" + GetBargainInfoComBeanList.get(0).getData().getCommentcount() + "）");


        //价格
        String zengsong_price = String.valueOf(GetBargainInfoComBeanList.get(0).getData().getPrice());
        // Splits the price on the decimal point so the integer part and the fraction go to
        // separate views: a value rendered as "12.5" shows "12" and ".5", and one with no point,
        // such as "12", gets ".00". The fraction is shown as given, not padded to two digits.
        String[] str_2 = zengsong_price.split("\\.");
        tv_price.setText("" + str_2[0]);
        if (str_2.length == 1) {
            tv_maoney2.setText(".00");

        } else {
            tv_maoney2.setText("." + str_2[1]);
        }
        tv_old_price.setText("¥ " + GetBargainInfoComBeanList.get(0).getData().getOutprice());
        //删除线
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //已售数量
        tv_solocound.setText("已售" + GetBargainInfoComBeanList.get(0).getData().getSalecount());
        //积分赠送
        tv_jifen.setText("" + GetBargainInfoComBeanList.get(0).getData().getAppintegral());

        //标题
        tv_title.setText("" + GetBargainInfoComBeanList.get(0).getData().getTitle());

        //描述
        tv_desc.setText("" + GetBargainInfoComBeanList.get(0).getData().getDescribe());

        //副标题
        tv_ftitle.setText("" + GetBargainInfoComBeanList.get(0).getData().getFtitle());


        //分栏问题
        ll_tab_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to a third of the product section's measured height, less 20 pixels,
                // using integer division: a height of 1500 gives 1500 / 3 = 500 and a target of
                // 480.
                int sphight = ll_shangpin.getMeasuredHeight();
                page_socller.scrollTo(0, (sphight / 3 * 1) - 20);
            }
        });
        ll_tab_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only scrolls when comments exist; the target is the end of the product section
                // less 90 pixels, where the comment section begins.
                if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().size() != 0) {
                    int sphight1 = ll_shangpin.getMeasuredHeight();
                    page_socller.scrollTo(0, (sphight1) - 90);
                }
            }
        });
        ll_tab_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only scrolls when comments exist; the target is the end of the product and
                // comment sections less 60 pixels, and flhight1 is refreshed with the comment
                // height.
                int sphight2 = ll_shangpin.getMeasuredHeight();

                if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().size() != 0) {
                    flhight1 = ll_pingjia.getMeasuredHeight();
                    page_socller.scrollTo(0, (sphight2 + flhight1) - 60);
                }
            }
        });
        ll_tab_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When both comments and content are empty the target is the product section's end
                // less 50 pixels; otherwise the measured comment and detail heights are added and
                // 10 pixels taken off. Example: heights 1500, 800 and 1200 give 3490.
                int sphight3 = ll_shangpin.getMeasuredHeight();
                if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().size() == 0 && GetBargainInfoComBeanList.get(0).getData().getContent().size() == 0) {
                    flhight1 = 0;
                    flhight3 = 0;
                    page_socller.scrollTo(0, (sphight3 + flhight1 + flhight3) - 50);
                } else {
                    flhight3 = ll_xiangqing.getMeasuredHeight();
                    flhight1 = ll_pingjia.getMeasuredHeight();
                    page_socller.scrollTo(0, (sphight3 + flhight1 + flhight3) - 10);
                }
            }
        });

        // Highlights the tab for the section under the current scroll position and hides the tab
        // bar near the top. scrollY and the section ends are converted to dp, and each end is
        // pulled up by a fixed dp amount. Example at density 3 with a 1500-pixel product section
        // and scrollY 600: dp2 = 500 - 35 = 465, the hide threshold is 465 / 3 = 155, dp1 = 200,
        // so the product tab is highlighted.
        page_socller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Values for one event: dp1 is the scroll position, dp2 to dp4 the ends of the
            // product, comment and detail sections.
            private int dp1;
            private int dp2;
            private int dp3;
            private int dp4;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int sphight3 = ll_shangpin.getMeasuredHeight();
                // An empty comment list counts as zero height, so the comment range shrinks to the
                // gap between the offsets: 10 dp when details exist (-35 against -25), and nothing
                // when they do not (-35 against -35).
                if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().size() == 0) {
                    flhight1 = 0;
                } else {
                    flhight1 = ll_pingjia.getMeasuredHeight();
                }

                if (GetBargainInfoComBeanList.get(0).getData().getContent().size() == 0) {
                    flhight3 = 0;
                    dp1 = px2dp(NewCommodityDetailsActivity.this, scrollY);
                    dp2 = (px2dp(NewCommodityDetailsActivity.this, (sphight3))) - 35;
                    dp3 = (px2dp(NewCommodityDetailsActivity.this, (sphight3 + flhight1))) - 35;
                    dp4 = (px2dp(NewCommodityDetailsActivity.this, (sphight3 + flhight1 + flhight3))) - 25;
                } else {
                    flhight3 = ll_xiangqing.getMeasuredHeight();
                    dp1 = px2dp(NewCommodityDetailsActivity.this, scrollY);
                    dp2 = (px2dp(NewCommodityDetailsActivity.this, (sphight3))) - 35;
                    dp3 = (px2dp(NewCommodityDetailsActivity.this, (sphight3 + flhight1))) - 25;
                    dp4 = (px2dp(NewCommodityDetailsActivity.this, (sphight3 + flhight1 + flhight3))) - 5;
                }

                // Comparisons are strict, so a dp1 exactly equal to a threshold or section end
                // matches no branch and the tab bar keeps its previous look. Below a third of dp2
                // the bar is hidden.
                if (dp1 < dp2 / 3 * 1) {
                    ll_tab_fl.setVisibility(View.GONE);
                } else if (dp1 > dp2 / 3 * 1 && dp1 < dp2) {
                    //商品
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    // The active tab gets text size 15 and the highlight colour, the others 14 and
                    // the plain colour, and only the active tab's indicator view is visible; the
                    // three branches below do the same for the other tabs.
                    tv_tab_sp.setTextSize(15);
                    tv_tab_sp.setTextColor(Color.parseColor("#ED290F"));
                    tv_tab_pj.setTextSize(14);
                    tv_tab_pj.setTextColor(Color.parseColor("#151515"));
                    tv_tab_xq.setTextSize(14);
                    tv_tab_xq.setTextColor(Color.parseColor("#151515"));
                    tv_tab_tj.setTextSize(14);
                    tv_tab_tj.setTextColor(Color.parseColor("#151515"));
                    view_tab_sp.setVisibility(View.VISIBLE);
                    view_tab_pj.setVisibility(View.GONE);
                    view_tab_xq.setVisibility(View.GONE);
                    view_tab_tj.setVisibility(View.GONE);

                } else if (dp1 > dp2 && dp1 < dp3) {
                    //评价
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    tv_tab_sp.setTextSize(14);
                    tv_tab_sp.setTextColor(Color.parseColor("#151515"));
                    tv_tab_pj.setTextSize(15);
                    tv_tab_pj.setTextColor(Color.parseColor("#ED290F"));
                    tv_tab_xq.setTextSize(14);
                    tv_tab_xq.setTextColor(Color.parseColor("#151515"));
                    tv_tab_tj.setTextSize(14);
                    tv_tab_tj.setTextColor(Color.parseColor("#151515"));
                    view_tab_sp.setVisibility(View.GONE);
                    view_tab_pj.setVisibility(View.VISIBLE);
                    view_tab_xq.setVisibility(View.GONE);
                    view_tab_tj.setVisibility(View.GONE);
                } else if (dp1 > dp3 && dp1 < dp4) {
                    //详情
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    tv_tab_sp.setTextSize(14);
                    tv_tab_sp.setTextColor(Color.parseColor("#151515"));
                    tv_tab_pj.setTextSize(14);
                    tv_tab_pj.setTextColor(Color.parseColor("#151515"));
                    tv_tab_xq.setTextSize(15);
                    tv_tab_xq.setTextColor(Color.parseColor("#ED290F"));
                    tv_tab_tj.setTextSize(14);
                    tv_tab_tj.setTextColor(Color.parseColor("#151515"));
                    view_tab_sp.setVisibility(View.GONE);
                    view_tab_pj.setVisibility(View.GONE);
                    view_tab_xq.setVisibility(View.VISIBLE);
                    view_tab_tj.setVisibility(View.GONE);
                } else if (dp1 > dp4) {
                    //推荐
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    tv_tab_sp.setTextSize(14);
                    tv_tab_sp.setTextColor(Color.parseColor("#151515"));
                    tv_tab_pj.setTextSize(14);
                    tv_tab_pj.setTextColor(Color.parseColor("#151515"));
                    tv_tab_xq.setTextSize(14);
                    tv_tab_xq.setTextColor(Color.parseColor("#151515"));
                    tv_tab_tj.setTextSize(15);
                    tv_tab_tj.setTextColor(Color.parseColor("#ED290F"));
                    view_tab_sp.setVisibility(View.GONE);
                    view_tab_pj.setVisibility(View.GONE);
                    view_tab_xq.setVisibility(View.GONE);
                    view_tab_tj.setVisibility(View.VISIBLE);
                }
            }
        });


        //评价
        if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().size() == 0) {
            ll_pingjia.setVisibility(View.GONE);
        } else {
            ll_pingjia.setVisibility(View.VISIBLE);
            // One column with vertical scrolling off, so the comment list does not scroll within
            // the page's scroll view; Evaluate_Adapter reads commentlist directly.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(NewCommodityDetailsActivity.this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            RecyclerView_Evaluate.setLayoutManager(gridLayoutManager);
            evaluate_adapter = new Evaluate_Adapter();
            RecyclerView_Evaluate.setAdapter(evaluate_adapter);

        }

        // 商品
        xq_adapter_sp = new xq_new_Tick_Adapter(GetBargainInfoComBeanList.get(0).getData(), NewCommodityDetailsActivity.this);
        // The detail list receives the whole data object and is shown in a ListViewForScrollView
        // inside the page scroll view.
        xq_listview_content.setAdapter(xq_adapter_sp);

        // With a video URL the first entry holds the video URL, its cover image and the "视频"
        // label; each lunbo image then follows with an empty cover and the "图片" label. Example: a
        // video and three images give four entries, so the counter reads x/4.
        list = new ArrayList<>();
        if (GetBargainInfoComBeanList.get(0).getData().getVideourl().equals("")) {
            for (int i = 0; i < GetBargainInfoComBeanList.get(0).getData().getLunbo().size(); i++) {
                list.add(new MyData(GetBargainInfoComBeanList.get(0).getData().getLunbo().get(i), "", "图片"));
            }
        } else {

            list.add(new MyData(GetBargainInfoComBeanList.get(0).getData().getVideourl(),
                    GetBargainInfoComBeanList.get(0).getData().getVideoimg(), "视频"));


            for (int i = 0; i < GetBargainInfoComBeanList.get(0).getData().getLunbo().size(); i++) {
                list.add(new MyData(GetBargainInfoComBeanList.get(0).getData().getLunbo().get(i), "", "图片"));
            }
        }

        // Both branches set up a horizontal pager that snaps one item per page. TYPE is "1" for
        // images only and "0" when a video leads, and only the image-only branch calls start here;
        // mdRunnable calls it later in either case.
        if (GetBargainInfoComBeanList.get(0).getData().getVideourl().equals("")) {

            layoutManager = new LinearLayoutManager(NewCommodityDetailsActivity.this);

            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);

            iv_lunbo.setLayoutManager(layoutManager);

            PagerSnapHelper snapHelper = new PagerSnapHelper();

            // The fling listener is cleared first because attaching a PagerSnapHelper throws
            // IllegalStateException when the RecyclerView already has one.
            iv_lunbo.setOnFlingListener(null);

            snapHelper.attachToRecyclerView(iv_lunbo);

            TYPE = String.valueOf(1);

            adapter1 = new MyDetilAdapter(list, TYPE, NewCommodityDetailsActivity.this);

            iv_lunbo.setAdapter(adapter1);

            iv_lunbo.start();

        } else {
            layoutManager = new LinearLayoutManager(NewCommodityDetailsActivity.this);

            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);

            iv_lunbo.setLayoutManager(layoutManager);

            PagerSnapHelper snapHelper = new PagerSnapHelper();

            iv_lunbo.setOnFlingListener(null);

            snapHelper.attachToRecyclerView(iv_lunbo);

            TYPE = String.valueOf(0);

            adapter1 = new MyDetilAdapter(list, TYPE, NewCommodityDetailsActivity.this);

            iv_lunbo.setAdapter(adapter1);


        }

        // Recreates the carousel adapter with the same list and TYPE and calls start; the scroll
        // listener posts it 2 seconds after the last item becomes the first visible one.
        class mdRunnable implements Runnable {
            @Override
            public void run() {

                adapter1 = new MyDetilAdapter(list, TYPE, NewCommodityDetailsActivity.this);
                iv_lunbo.setAdapter(adapter1);
                iv_lunbo.start();

            }
        }

        iv_lunbo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {


                // The counter shows the first visible position plus one over the item count: first
                // visible 2 of 4 items reads "3/4". Both branches set the same text.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (GetBargainInfoComBeanList.get(0).getData().getVideourl().equals("")) {
                    bt_geshu.setText(String.valueOf(pastVisiblesItems + 1) + "/" + totalItemCount);
                } else {

                    int aid = GetBargainInfoComBeanList.get(0).getData().getLunbo().size() + 1;

                    bt_geshu.setText(String.valueOf(pastVisiblesItems + 1) + "/" + totalItemCount);

                }
                // Each scroll callback while the last item is first visible creates a Handler and
                // posts another mdRunnable 2000 ms later.
                if (pastVisiblesItems + 1 == totalItemCount) {
                    handler = new Handler();
                    handler.postDelayed(new mdRunnable(), 2000);

                }


            }
        });
        iv_lunbo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Position 0 holds the video when there is one; the player's resume is called when
                // a child attaches while the first item is first visible, and its pause on any
                // detach.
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

        // Product labels scroll horizontally in one row; lable_Adapter reads labellist.
        layoutManager_lable = new SyLinearLayoutManager(NewCommodityDetailsActivity.this);

        layoutManager_lable.setOrientation(OrientationHelper.HORIZONTAL);

        rv_lable.setLayoutManager(layoutManager_lable);

        lable_adapter = new lable_Adapter();

        rv_lable.setAdapter(lable_adapter);


        // Two-column grid of recommended products with its own vertical scrolling off, so it does
        // not scroll separately from the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NewCommodityDetailsActivity.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        rv_new_searchdetails_sp.setLayoutManager(gridLayoutManager);

        Com_Tj_adapter = new Com_Tj_Adapter();

        rv_new_searchdetails_sp.setAdapter(Com_Tj_adapter);


    }


    /**
     * Builds and shows the spec and quantity dialog. Glist is rebuilt from pricelist, and the
     * shown price, jiage, jiageid, quantity and tag selection start from the first spec and
     * minlimit; Glist.get(0) is read, so pricelist needs at least one entry. Plus, minus and tag
     * taps update size, jiage and the shown price, and confirm checks out or adds to cart
     * according to gm_type.
     */
    private void showShareTableLX() {
        Glist = new ArrayList<>();
        for (int j = 0; j < GetBargainInfoComBeanList.get(0).getData().getPricelist().size(); j++) {
            Glist.add(new ShopBean(GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getTitle(),
                    GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getId(),
                    GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getOutprice(),
                    GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getPrice(),
                    GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getAppintegral(),
                    GetBargainInfoComBeanList.get(0).getData().getPricelist().get(j).getIntegral()));
        }


        View inflate1 = LayoutInflater.from(NewCommodityDetailsActivity.this).inflate(R.layout.ltem_leiixng, null);
        // A final local that shadows the field, so this dialog's close and confirm handlers
        // dismiss the spec dialog and never the coupon dialog.
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(NewCommodityDetailsActivity.this, inflate1, false, true);
        dialogView1.show1();


        LayoutInflater mInflater = LayoutInflater.from(this);
        lx_FlowLayout = (TagFlowLayout) inflate1.findViewById(R.id.lx_FlowLayout);
        iv_leixing = (CustomRoundAngleImageView) inflate1.findViewById(R.id.iv_leixing);
        tv_title1 = (MyTextView) inflate1.findViewById(R.id.tv_title);
        tv_jiage1 = (TextView) inflate1.findViewById(R.id.tv_jiage);
        if_close_sm = (ImageView) inflate1.findViewById(R.id.if_close_sm);
        dialog_gm_jia = (MyTextView) inflate1.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt = (Button) inflate1.findViewById(R.id.dialog_gm_bt);

        dialog_gm_jian = (MyTextView) inflate1.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size = (Button) inflate1.findViewById(R.id.dialog_gm_size);

        tv_leixing_ts = (MyTextView) inflate1.findViewById(R.id.tv_leixing_ts);

        tv_jiage2 = (TextView) inflate1.findViewById(R.id.tv_jiage2);


        tv_title1.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTitle()));

        // The dialog opens on the first spec's unit price, split into integer and fraction the
        // same way as the page price.
        String zengsong_price = String.valueOf(Glist.get(0).getPrice());
        String[] str_2 = zengsong_price.split("\\.");

        tv_jiage1.setText("" + str_2[0]);
        if (str_2.length == 1) {
            tv_jiage2.setText(".00");
        } else {
            tv_jiage2.setText("." + str_2[1]);
        }

        // With a single spec the tag row and its hint are hidden, leaving that spec as the choice.
        if (GetBargainInfoComBeanList.get(0).getData().getPricelist().size() == 1) {
            lx_FlowLayout.setVisibility(View.GONE);
            tv_leixing_ts.setVisibility(View.GONE);
        } else {
            lx_FlowLayout.setVisibility(View.VISIBLE);
            tv_leixing_ts.setVisibility(View.VISIBLE);
        }

        // Defaults used by the plus, minus and confirm handlers until a tag is tapped.
        jiage = Glist.get(0).getPrice();
        jiageid = String.valueOf(Glist.get(0).getId());

        // The dialog's picture is the video cover image from the reply, loaded by Picasso and
        // scaled to fit.
        Picasso.with(this).load(GetBargainInfoComBeanList.get(0).getData().getVideoimg()).fit().into(iv_leixing);

        lx_FlowLayout.getSelectedList();

        // Quantity starts at minlimit, matching the button text; the minus handler treats this
        // value as the floor.
        int minlimit = GetBargainInfoComBeanList.get(0).getData().getMinlimit();
        size = minlimit;

        dialog_gm_size.setText(String.valueOf(minlimit));
        dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored login again at confirm time, so a login completed after the
                // page opened is picked up. An empty userid opens LoginActivity and an empty phone
                // opens ChangeTheMobilePhone, both with pd_log "2" and request code 2, and the
                // dialog stays open in those cases.
                SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
                userid = pref.getString("userid", "");
                phone = pref.getString("phone", "");
                if (!userid.equals("") && userid != null) {
                    if (!phone.equals("") && phone != null) {
                        //已登录
                        if (gm_type == 1) {
                            dialogView1.dismiss();

                            Intent intent = new Intent(NewCommodityDetailsActivity.this, ConfirmTheOrderActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // buystr joins spec id and quantity with a colon: spec 57 with
                            // quantity 3 sends "57:3".
                            intent.putExtra("buystr", jiageid + ":" + size);
                            intent.putExtra("type", "0");
                            startActivityForResult(intent, 2);

                        } else {
                            // On the cart path the dialog closes before the request; the reply's
                            // msg is toasted whatever the code, and a network error shows nothing.
                            dialogView1.dismiss();
                            //加入购物车
                            OkHttpUtils
                                    .post()
                                    .url(ServerApi.addInCar)
                                    .addParams("uid", userid)
                                    .addParams("pid", jiageid)
                                    .addParams("num", String.valueOf(size))
                                    .build()
                                    .execute(new StringCallback() {
                                        private String code_gwc;
                                        private String msg_gwc;

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                code_gwc = new JSONObject(response).getString("code");
                                                msg_gwc = new JSONObject(response).getString("msg");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            Toast.makeText(NewCommodityDetailsActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        }


                    } else {


                        Intent intent = new Intent(NewCommodityDetailsActivity.this, ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);

                    }
                } else {


                    Intent intent = new Intent(NewCommodityDetailsActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent, 2);

                }
            }
        });

        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });

        dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At maxlimit the plus control is greyed and size stays; otherwise size grows by
                // addnum and the minus control gets its normal colour back.
                if (size >= GetBargainInfoComBeanList.get(0).getData().getMaxlimit()) {
                    dialog_gm_jia.setTextColor(Color.parseColor("#EEEEEE"));
                } else {
                    size += GetBargainInfoComBeanList.get(0).getData().getAddnum();
                    dialog_gm_jian.setTextColor(Color.parseColor("#151515"));
                }
                dialog_gm_size.setText(String.valueOf(size));

                // Total is unit price times quantity, rounded to three decimals, formatted with
                // two and split for display. Example: "9.9" times 3 is about 29.699999 as a float,
                // rounds to 29.7 and formats as "29.70", shown as "29" and ".70".
                Float price = Float.parseFloat(jiage);
                int sums = size;

                float round = (float) (Math.round((price * sums) * 1000)) / 1000;
                DecimalFormat df = new DecimalFormat("#.00");
                String pricess = String.valueOf(df.format(round));
                String[] str_2 = pricess.split("\\.");

                tv_jiage1.setText("" + str_2[0]);
                if (str_2.length == 1) {
                    tv_jiage2.setText(".00");
                } else {
                    tv_jiage2.setText("." + str_2[1]);
                }

            }
        });
        dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any minus tap restores the plus control's colour. At minlimit the quantity and
                // price stay; otherwise size drops by addnum, the total is recomputed as in the
                // plus handler, and the minus control greys out once minlimit is reached.
                dialog_gm_jia.setTextColor(Color.parseColor("#000000"));
                int minlimit = GetBargainInfoComBeanList.get(0).getData().getMinlimit();

                if (size == minlimit) {
                    dialog_gm_size.setText(String.valueOf(size));
                } else {
                    size -= GetBargainInfoComBeanList.get(0).getData().getAddnum();
                    dialog_gm_size.setText(String.valueOf(size));

                    Float price = Float.parseFloat(jiage);
                    int sums = size;

                    float round = (float) (Math.round(price * sums * 1000)) / 1000;
                    DecimalFormat df = new DecimalFormat("#.00");
                    String pricess = String.valueOf(df.format(round));
                    String[] str_2 = pricess.split("\\.");

                    tv_jiage1.setText("" + str_2[0]);
                    if (str_2.length == 1) {
                        tv_jiage2.setText(".00");
                    } else {
                        tv_jiage2.setText("." + str_2[1]);
                    }

                    if (size == GetBargainInfoComBeanList.get(0).getData().getMinlimit()) {
                        dialog_gm_jian.setTextColor(Color.parseColor("#EEEEEE"));

                    } else {
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                    }
                }


            }
        });

        lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stores the tapped spec's price and id for later totals and for the order or cart
                // request.
                jiage = Glist.get(position).getPrice();
                jiageid = String.valueOf(Glist.get(position).getId());
                // Choosing a spec resets the quantity to the minimum and shows the unit price of
                // that spec, not a total.
                size = GetBargainInfoComBeanList.get(0).getData().getMinlimit();
                dialog_gm_size.setText(String.valueOf(size));
                dialog_gm_jian.setTextColor(Color.parseColor("#EEEEEE"));

                String zengsong_price = String.valueOf(Glist.get(position).getPrice());
                String[] str_2 = zengsong_price.split("\\.");

                tv_jiage1.setText("" + str_2[0]);
                if (str_2.length == 1) {
                    tv_jiage2.setText(".00");
                } else {
                    tv_jiage2.setText("." + str_2[1]);
                }
                // Returning true reports the tap as handled to TagFlowLayout.
                return true;
            }
        });
        lx_FlowLayout.setAdapter(mAdapter = new TagAdapter<ShopBean>(Glist) {
            @Override
            public View getView(FlowLayout parent, int position, ShopBean s) {

                // Each spec tag is inflated from R.layout.tv against the flow layout without
                // attaching, and shows the spec title.
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv,
                        lx_FlowLayout, false);
                tv.setText(String.valueOf(s.getTitle()));

                return tv;
            }
        });

        // Preselects the first tag so the highlighted tag matches the default jiage and jiageid.
        mAdapter.setSelectedList(0);
    }


    /**
     * Encodes bm, trying to get at or under i bytes. It first encodes as PNG, where the quality
     * value is ignored, then while the result is larger than i it re-encodes as JPEG at quality
     * 100, 90 and so on down to 20, stopping after 20. The last encoding is returned even if still
     * larger than i; with the 30-byte limit used for sharing that is the quality-20 JPEG unless an
     * earlier one fits.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int i) {

        int j = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, j, baos);
        while (baos.toByteArray().length > i) {
            if (j != 10) {
                baos.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, j, baos);
                j -= 10;
            } else {
                break;
            }
        }
        return baos.toByteArray();
    }


    /**
     * Run on a plain Thread started from initView; reads element 0 of the detail list and, when
     * shareimg is set, stores the bitmap returned by WxShare.getBitmap in the volatile bm for the
     * share click.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            if (!GetBargainInfoComBeanList.get(0).getData().getShareimg().equals("")) {
                bm = WxShare.getBitmap(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getShareimg()));
            }

        }
    };

    /**
     * Makes the status bar transparent with the layout drawn beneath it: from API 21 it clears the
     * translucent flag, requests a fullscreen layout with the light status bar flag, lets the
     * window draw the bar background and sets it transparent; on API 19 and 20 it uses the
     * translucent status flag instead.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Applies fitsSystemWindows to the root of the layout set by setContentView, cached in
     * contentViewGroup on first use; false lets content extend under the transparent status bar.
     * setContentView must have run, or getChildAt(0) finds no child.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Shows each labellist entry as a text item; count and contents come straight from element 0
     * of the detail reply.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {

        @NonNull
        @Override
        public lable_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_labl, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull lable_Adapter.ViewHolder holder, int position) {
            holder.bt_lable.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getLabellist().get(position)));
        }

        @Override
        public int getItemCount() {
            return GetBargainInfoComBeanList.get(0).getData().getLabellist().size();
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
     * Binds the recommended products in tjlist as cards with image, title, prices, an optional
     * cart icon and a label row. A tap on a card opens another instance of this activity for that
     * product's bid.
     */
    private class Com_Tj_Adapter extends RecyclerView.Adapter<Com_Tj_Adapter.ViewHolder> {

        /**
         * Overwritten on each bind, so they refer to whichever card was bound last.
         */
        private lable2_Adapter lable2_adapter;
        private SyLinearLayoutManager layoutManager_lable2;
        private LinearLayoutManager layoutManager6;
        private rec_image_Adapter rec_image_adapter;

        @NonNull
        @Override
        public Com_Tj_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_tuijian, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Com_Tj_Adapter.ViewHolder holder, int position) {

            //图片布局
            WindowManager wm = NewCommodityDetailsActivity.this.getWindowManager();
            // Image height is half the screen width less 60 pixels: (1080 - 60) / 2 = 510 on a
            // 1080-pixel-wide screen.
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams linearParams = holder.iv_logo.getLayoutParams();
            linearParams.height = (width - 60) / 2;
            holder.iv_logo.setLayoutParams(linearParams);


            holder.tv_tuijian_title.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getTitle()));
            holder.tv_tuijian_price.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getPrice()));
            holder.tv_tuijian_oldprice.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getOutprice()));
            //删除线
            holder.tv_tuijian_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            Picasso.with(NewCommodityDetailsActivity.this).load(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getShowimg())).fit().into(holder.iv_logo);

            holder.ll_shiwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(NewCommodityDetailsActivity.this, NewCommodityDetailsActivity.class);
                    intent.putExtra("bid", String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getBid()));
                    startActivityForResult(intent, 2);

                }
            });


            // Only items with wltype 1 get the cart icon, which adds one unit of the item's pid.
            // It checks the userid and phone fields as last loaded, in onCreate or by the dialog's
            // confirm, without reading the preferences again.
            if (GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getWltype() == 1) {
                holder.iv_gwc.setVisibility(View.VISIBLE);

                holder.iv_gwc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!userid.equals("") && userid != null) {
                            if (!phone.equals("") && phone != null) {
                                //已登录

                                //加入购物车
                                OkHttpUtils
                                        .post()
                                        .url(ServerApi.addInCar)
                                        .addParams("uid", userid)
                                        .addParams("pid", String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getPid()))
                                        .addParams("num", "1")
                                        .build()
                                        .execute(new StringCallback() {
                                            private String code_gwc;
                                            private String msg_gwc;

                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    code_gwc = new JSONObject(response).getString("code");
                                                    msg_gwc = new JSONObject(response).getString("msg");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                Toast.makeText(NewCommodityDetailsActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                            } else {

                                Intent intent = new Intent(NewCommodityDetailsActivity.this, ChangeTheMobilePhone.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("pd_log", "2");
                                startActivityForResult(intent, 2);

                            }
                        } else {
                            Intent intent = new Intent(NewCommodityDetailsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("pd_log", "2");
                            startActivityForResult(intent, 2);
                        }
                    }

                });
            } else {
                holder.iv_gwc.setVisibility(View.GONE);
            }


            // The label row is set up only when the item has labels; lable2_Adapter gets the item
            // position so it reads that item's labels.
            if (GetBargainInfoComBeanList.get(0).getData().getTjlist().get(position).getLabel().size() != 0) {
                layoutManager_lable2 = new SyLinearLayoutManager(NewCommodityDetailsActivity.this);

                layoutManager_lable2.setOrientation(OrientationHelper.HORIZONTAL);

                holder.tv_tuijian_lable.setLayoutManager(layoutManager_lable2);

                lable2_adapter = new lable2_Adapter(position);

                holder.tv_tuijian_lable.setAdapter(lable2_adapter);
            }

        }

        @Override
        public int getItemCount() {
            return GetBargainInfoComBeanList.get(0).getData().getTjlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_logo;
            private final TextView tv_tuijian_title;
            private final RecyclerView tv_tuijian_lable;
            private final TextView tv_tuijian_price;
            private final TextView tv_tuijian_oldprice;
            private final LinearLayout ll_shiwu;
            private final ImageView iv_gwc;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_logo = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_logo);
                tv_tuijian_title = (TextView) itemView.findViewById(R.id.tv_tuijian_title);
                tv_tuijian_lable = (RecyclerView) itemView.findViewById(R.id.tv_tuijian_lable);
                tv_tuijian_price = (TextView) itemView.findViewById(R.id.tv_tuijian_price);
                tv_tuijian_oldprice = (TextView) itemView.findViewById(R.id.tv_tuijian_oldprice);
                ll_shiwu = (LinearLayout) itemView.findViewById(R.id.ll_shiwu);
                iv_gwc = (ImageView) itemView.findViewById(R.id.iv_gwc);
            }
        }
    }

    /**
     * Binds commentlist entries: name, time, text, round avatar, a star image chosen from the
     * score and an optional image row. Tapping an entry opens NewEvaluationDetails with the
     * comment id as Cid.
     */
    private class Evaluate_Adapter extends RecyclerView.Adapter<Evaluate_Adapter.ViewHolder> {

        private LinearLayoutManager layoutManager6;
        private rec_image_Adapter rec_image_adapter;

        @NonNull
        @Override
        public Evaluate_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_tick, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Evaluate_Adapter.ViewHolder holder, int position) {


            holder.tv_name.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getNickname()));
            holder.tv_time1.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getFtime()));
            holder.tv_title1.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getContent()));


            // Glide.with throws for a destroyed activity, so the avatar load is skipped once the
            // activity is finishing or destroyed.
            if (!isDestroy(NewCommodityDetailsActivity.this)) {
                Glide.with(NewCommodityDetailsActivity.this).load(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getHeadimg())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.tv_iamge);

            }

            holder.ll_evalal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewCommodityDetailsActivity.this, NewEvaluationDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Cid", String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getId()));
                    startActivity(intent);
                }
            });
            // The score string is matched exactly against "0", "0.5", "1.0" up to "5.0", choosing
            // one of eleven star images; any other text, such as "4", leaves the background as it
            // was.
            if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_0);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("0.5")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_1);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("1.0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_2);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("1.5")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_3);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("2.0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_4);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("2.5")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_5);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("3.0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_6);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("3.5")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_7);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("4.0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_8);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("4.5")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_9);
            } else if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("5.0")) {
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_10);
            }


            if (GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(position).getImglist().size() == 0) {
                holder.rec_image.setVisibility(View.GONE);
            } else {

                //图片布局
                WindowManager wm = NewCommodityDetailsActivity.this.getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                ViewGroup.LayoutParams linearParams = holder.rec_image.getLayoutParams();
                // Row height is a third of the screen width less 56 pixels: (1080 - 56) / 3 = 341;
                // rec_image_Adapter gives each image the same height.
                linearParams.height = (width - 56) / 3;
                holder.rec_image.setLayoutParams(linearParams);

                holder.rec_image.setVisibility(View.VISIBLE);
                layoutManager6 = new LinearLayoutManager(NewCommodityDetailsActivity.this);

                layoutManager6.setOrientation(OrientationHelper.HORIZONTAL);

                holder.rec_image.setLayoutManager(layoutManager6);
                // rec_image_Adapter gets the comment's position and reads that comment's imglist.
                rec_image_adapter = new rec_image_Adapter(position);

                holder.rec_image.setAdapter(rec_image_adapter);
            }


        }

        @Override
        public int getItemCount() {
            return GetBargainInfoComBeanList.get(0).getData().getCommentlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView tv_iamge;
            private final ImageView tv_score1;
            private final TextView tv_name;
            private final TextView tv_time1;
            private final TextView tv_title1;
            private final RecyclerView rec_image;
            private final LinearLayout ll_evalal;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_iamge = (ImageView) itemView.findViewById(R.id.tv_iamge);
                tv_score1 = (ImageView) itemView.findViewById(R.id.tv_score);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time1 = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title1 = (TextView) itemView.findViewById(R.id.tv_title);
                rec_image = (RecyclerView) itemView.findViewById(R.id.rec_image);
                ll_evalal = (LinearLayout) itemView.findViewById(R.id.ll_evalal);
            }
        }
    }

    /**
     * Shows the labels of the recommended item at pos, one text item per label.
     */
    private class lable2_Adapter extends RecyclerView.Adapter<lable2_Adapter.ViewHolder> {

        private int pos;

        public lable2_Adapter(int position) {
            this.pos = position;
        }

        @NonNull
        @Override
        public lable2_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian_lable, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull lable2_Adapter.ViewHolder holder, int position) {
            holder.bt_lable.setText(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getTjlist().get(pos).getLabel().get(position)));

        }

        @Override
        public int getItemCount() {
            return GetBargainInfoComBeanList.get(0).getData().getTjlist().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView bt_lable;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                bt_lable = (TextView) itemView.findViewById(R.id.bt_lable);
            }
        }
    }

    //评论图片
    private class rec_image_Adapter extends RecyclerView.Adapter<rec_image_Adapter.ViewHolder> {
        /**
         * Shows the images of the comment at pos, each a third of the parent's width and as high
         * as the comment's image row.
         */
        private int pos;

        public rec_image_Adapter(int pos) {
            this.pos = pos;

        }

        @NonNull
        @Override
        public rec_image_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pj_image_tick, parent, false);
            ViewHolder holder = new ViewHolder(view);

            final int viewWidth = parent.getWidth();
            final int viewHeight = parent.getWidth();
            // Width is taken from the parent's width at the moment the holder is created.
            holder.itemView.getLayoutParams().width = viewWidth / 3;

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull rec_image_Adapter.ViewHolder holder, int position) {
            // Empty image URLs are skipped, so nothing is loaded into that holder.
            if (!GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position).equals("")) {
                //图片布局
                WindowManager wm = NewCommodityDetailsActivity.this.getWindowManager();

                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                ViewGroup.LayoutParams linearParams = holder.iv_yuanjiao.getLayoutParams();
                linearParams.height = (width - 56) / 3;
                holder.iv_yuanjiao.setLayoutParams(linearParams);

                Log.d("sdns", String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position)));

                Picasso.with(NewCommodityDetailsActivity.this).load(String.valueOf(GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position))).fit().into(holder.iv_yuanjiao);
            }

        }

        @Override
        public int getItemCount() {
            return GetBargainInfoComBeanList.get(0).getData().getCommentlist().get(pos).getImglist().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_yuanjiao;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_yuanjiao = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_yuanjiao);
            }
        }
    }

    /**
     * True for a null, finishing or destroyed activity; isDestroyed exists only from API 17, so on
     * older versions only null and finishing are checked.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;

        } else {
            return false;
        }

    }

    /**
     * Lists the coupons in element 0 of GetCouponInfoBeanList with price, title and end date;
     * canuse 1 shows the iv_yiling mark. Tapping the claim text calls GetCouponStcok with that
     * coupon's id.
     */
    private class Youhui_Adapter extends RecyclerView.Adapter<Youhui_Adapter.ViewHolder> {

        @NonNull
        @Override
        public Youhui_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NewCommodityDetailsActivity.Youhui_Adapter.ViewHolder holder, int position) {

            holder.tv_price_youhui.setText(String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getPrice()));
            holder.tv_shuoming.setText(String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getTitle()));
            holder.tv_time.setText("有效期至" + String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getEndtime()));

            if (GetCouponInfoBeanList.get(0).getData().get(position).getCanuse() == 1) {
                holder.iv_yiling.setVisibility(View.VISIBLE);
            } else {
                holder.iv_yiling.setVisibility(View.GONE);
            }

            holder.tv_lingqv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cid = String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getId());
                    //领取优惠卷
                    GetCouponStcok(cid);

                }
            });


        }

        @Override
        public int getItemCount() {
            return GetCouponInfoBeanList.get(0).getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_price_youhui, tv_shuoming, tv_time, tv_lingqv;
            private final ImageView iv_yiling;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_price_youhui = (TextView) itemView.findViewById(R.id.tv_price_youhui);
                tv_shuoming = (TextView) itemView.findViewById(R.id.tv_shuoming);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_lingqv = (TextView) itemView.findViewById(R.id.tv_lingqv);
                iv_yiling = (ImageView) itemView.findViewById(R.id.iv_yiling);

            }
        }
    }


    //领取优惠卷
    private void GetCouponStcok(String cid) {
        // Set before the request so the coupon refresh triggered by success also notifies the
        // dialog's adapter. Only code "1" triggers that refresh; the msg is toasted on every
        // reply, and a network error does nothing and leaves typecheck at 1.
        typecheck = 1;
        OkHttpUtils
                .post()
                .url(ServerApi.getCouponStcok)
                .addParams("uid", userid)
                .addParams("cid", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String codeID = null;
                        String msg = null;
                        try {
                            codeID = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if ("1".equals(codeID)) {
                            getCouponInfo();
                        }
                        Toast.makeText(NewCommodityDetailsActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();

                    }
                });


    }


    /**
     * Divides by display density and adds 0.5 before truncating, rounding non-negative values to
     * the nearest dp: 1000 px at density 2.75 is 363.6, plus 0.5 is 364.1, giving 364.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


}
