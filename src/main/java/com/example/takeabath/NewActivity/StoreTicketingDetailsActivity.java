/*
 * Shows the detail page for one bookable item. onCreate reads the saved user and coordinates from
 * SharedPreferences and the item id from the Intent, binds the views, then sends two POST
 * requests. The item response fills GetBargainInfoBeanList; every later binding, click handler and
 * inner adapter reads its element 0, and initView runs only after that response succeeds. The
 * coupon response fills GetCouponInfoBeanList, which drives the coupon button and its bottom
 * sheet; claiming a coupon fetches that list again. A purchase sheet picks a price option and
 * quantity before handing off to the order screen, and the page's scroll position drives a sticky
 * tab strip.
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
import android.net.Uri;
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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Activity.ChangeTheMobilePhone;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.NavigationActivity;
import com.example.takeabath.Adapter.MyAdapter;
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

/**
 * Keeps all of its state in instance fields shared by the network callbacks, click listeners and
 * inner adapters. The inner adapters read the activity's lists directly at bind time instead of
 * holding copies, so replacing a list and notifying its adapter is enough to show new data.
 */
public class StoreTicketingDetailsActivity extends AppCompatActivity {

    private LinearLayout ll_fi_list;
    private LinearLayout ll_sysh;
    private LinearLayout ll_dh;
    private LinearLayout ll_gmxz;
    private LinearLayout ll_tcxq;
    private LinearLayout ll_shop_qita;
    private LinearLayout ll_phone;
    private ImageView iv_back;
    private TextView tv_shnaghu;
    private TextView tv_shopname;
    private TextView tv_shijian;
    private TextView tv_title;
    private TextView tv_ftitle;
    private TextView tv_countsize;
    private TextView tv_jifen;
    private TextView tv_jifensm;
    private TextView tv_price_title;
    private TextView tv_time_start;
    private TextView tv_time_end;
    private TextView tv_xiangqing;
    private TextView tv_gm_shiyong;
    private TextView tv_gm_qita;
    private TextView tv_address;
    private TextView tv_jvli;
    private TextView tv_price;
    private TextView tv_old_price;
    private TextView tv_pingjia_num;
    private ImageView bt_qiangou;
    private Button bt_geshu;
    private Button bt_lingquan;
    private RecyclerView youhui_recyclerView;
    private RecyclerView RecyclerView_Evaluate;
    private RecyclerView RecyclerView_jingxuan;
    private RecyclerView fj_shop_RecyclerView;
    private RelativeLayout rl_qbpl;
    private IdeaRecviewView iv_lunbo;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager6;
    private MyAdapter adapter1;
    private ListViewForScrollView xq_listview_content;
    private xq_new_Tick_Adapter xq_adapter_sp;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private Handler handler;
    private TagFlowLayout lx_FlowLayout;
    /**
     * Price options for the purchase sheet. It is rebuilt from pricelist each time the sheet
     * opens, so a tag position indexes Glist and pricelist alike.
     */
    private ArrayList<ShopBean> Glist = new ArrayList<>();
    TagAdapter mAdapter;
    private int lx=0;
    /**
     * Purchase quantity shown in the option sheet. It is reset to the item's minlimit whenever the
     * sheet opens or an option is tapped, and the steppers change it by addnum.
     */
    private int size=1;
    private int gm_type;
    private ImageView iv_zhankai;
    private ImageView iv_close;
    private Button bt_close2;
    private LinearLayout ll_fl_top;
    private MyNestedScrollView page_socller;
    private LinearLayout rl_fl;
    private LinearLayout ll_top_tcxq;
    private LinearLayout ll_top_gmxz;
    private LinearLayout ll_pingjia_top;
    private LinearLayout ll_ll_tab_pingjia;
    private LinearLayout ll_tab_fl;
    private LinearLayout ll_tab_gmxz;
    private LinearLayout ll_tab_tcxq;
    private TextView tv_tcxq_top;
    private TextView tv_gmxz_top;
    private TextView tv_yhpj_top;
    private View view_tcxq_top;
    private View view_gmxz_top;
    private View view_yhpj_top;

    /**
     * Cached first child of the window's content frame, filled lazily by setFitSystemWindow.
     */
    private View contentViewGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_ticketing_details);
        // Paired with ActivityCollector.removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        // The WeChat API handle is created and registered up front, because the share click wired
        // in initView sends through msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Values that were never saved come back as the empty-string defaults, so userid, phone,
        // Latitude and Longitude hold strings when they are sent as request params.
        SharedPreferences sharedPreferences = this.getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        phone = sharedPreferences.getString("phone", "");
        SharedPreferences sharedPreferences1 = this.getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = sharedPreferences1.getString("Latitude", "");
        Longitude = sharedPreferences1.getString("Longitude", "");
        Intent intent = getIntent();
        bid = intent.getStringExtra("bid");
        cid =intent.getStringExtra("cid");
        // A null or empty cid becomes "", so the purchase Intent built later carries a string cid
        // extra.
        if (cid==null||cid.equals("")){
            cid="";
        }
        // The window flags are set before setView. setFitSystemWindow needs setContentView to have
        // run already, because it reads the first child of android.R.id.content.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // setView has to come before both requests. Their callbacks use avi, loading_rl,
        // bt_lingquan and other views, and setView also shows the loading overlay that the item
        // callback hides.
        setView();
        getBargainInfo();
        getCouponInfo();
    }
    /**
     * Fetches the coupons for this item and user. On code "1" it replaces GetCouponInfoBeanList,
     * refreshes an open coupon list when typecheck shows that a claim just happened, and shows
     * bt_lingquan only if the coupon array is non-empty. Any other code hides the button. Network
     * errors are ignored, so the button keeps its layout visibility.
     */
    private void getCouponInfo() {
        OkHttpUtils
                .post()
                .url(ServerApi.getCouponInfo)
                .addParams("bid", bid)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the body is not JSON, code stays null and the "1".equals test below
                        // takes the failure branch.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {
                            // Wrapping the body in a one-element list and calling String.valueOf
                            // on it yields "[" + body + "]". Gson then parses a JSON array holding
                            // a single GetCouponInfoBean, so element 0 is the whole response.
                            List<String> datalist = new ArrayList<>();
                            datalist.add(response);
                            Gson gson = new Gson();
                            // The list is replaced, not appended to. Youhui_Adapter reads this
                            // field at bind time, so the notifyDataSetChanged below shows the new
                            // coupons.
                            GetCouponInfoBeanList =new ArrayList<>();
                            ArrayList<GetCouponInfoBean> rsList = gson.fromJson(String.valueOf(datalist), new TypeToken<ArrayList<GetCouponInfoBean>>() {}.getType());
                            for (int i = 0; i < rsList.size(); i++) {
                                GetCouponInfoBean GetCouponInfoBean = rsList.get(i);
                                GetCouponInfoBeanList.add(new GetCouponInfoBean(GetCouponInfoBean.getCode(),GetCouponInfoBean.getMsg(), GetCouponInfoBean.getData()));
                            }
                            // typecheck is 1 only after GetCouponStcok, which can only be reached
                            // from a row of the open coupon sheet, so youhui_adapter has been set
                            // by then. Resetting the flag stops later loads from notifying.
                            if (typecheck==1){
                                youhui_adapter.notifyDataSetChanged();
                                typecheck=0;
                            }
                            if (GetCouponInfoBeanList.get(0).getData().size()==0){
                                bt_lingquan.setVisibility(View.GONE);
                            }else {
                                bt_lingquan.setVisibility(View.VISIBLE);
                                // The listener is set again on every successful load. Each click
                                // inflates a new coupon sheet.
                                bt_lingquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showShareTableSM();
                                    }
                                });
                            }
                        }else {

                            bt_lingquan.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * Loads the item using the user's saved coordinates. On code "1" it appends the parsed bean
     * and binds the page through initView, then hides the loading overlay. On any other code it
     * toasts the server msg; on a network failure it toasts the exception message. Both failure
     * paths hide the overlay and leave the page unbound.
     */
    private void getBargainInfo() {
        OkHttpUtils
                .post()
                .url(ServerApi.getBargainInfo)
                .addParams("bid", bid)
                .addParams("lng", Longitude)
                .addParams("lat", Latitude)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the toast.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(StoreTicketingDetailsActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("getBargainInfo", "" + response);
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {
                            List<String> datalist = new ArrayList<>();
                            datalist.add(response);
                            Gson gson = new Gson();
                            // As in getCouponInfo, the body wrapped as "[" + body + "]" parses
                            // into a one-element list of getBargainInfoBean.
                            ArrayList<getBargainInfoBean> rsList = gson.fromJson(String.valueOf(datalist), new TypeToken<ArrayList<getBargainInfoBean>>() {}.getType());
                            for (int i = 0; i < rsList.size(); i++) {
                                getBargainInfoBean getBargainInfoBean = rsList.get(i);
                                // Appends rather than replaces. Every reader in this class uses
                                // index 0, so only the first load per activity instance is ever
                                // shown; onCreate is the only caller.
                                GetBargainInfoBeanList.add(new getBargainInfoBean(getBargainInfoBean.getCode(),  getBargainInfoBean.getMsg(),getBargainInfoBean.getData()));
                            }
                            // initView reads GetBargainInfoBeanList.get(0) throughout, so it can
                            // only run after the add above, and the overlay is hidden only after
                            // the page is filled.
                            initView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        }else {
                            // On a server-side failure, msg is null if parsing failed;
                            // String.valueOf then shows "null".
                            Toast.makeText(StoreTicketingDetailsActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Share thumbnail written by networkTask on a background thread. It stays null until that
     * thread finishes, or for good when shareimg is empty; the share click then sends no
     * thumbnail.
     */
    private Bitmap bm;
    /**
     * Binds the loaded item. It wires the click handlers that depend on item data, fills the
     * texts, builds the media carousel and the comment, nearby-shop and shop-item lists, and hides
     * sections whose lists are empty. It is called once, from the item callback on the main
     * thread.
     */
    private void initView() {
        // Replaces the empty placeholder listener set in setView, and opens the shop page with
        // this item's shopid under request code 6.
        ll_sysh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreTicketingDetailsActivity.this, StoreDetailsNewActivity.class);
                intent.putExtra("dianpu", String.valueOf(GetBargainInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent,6);
            }
        });
        rl_qbpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreTicketingDetailsActivity.this, NewGoodsEvaluateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bid", String.valueOf(GetBargainInfoBeanList.get(0).getData().getId()));
                startActivity(intent);
            }
        });


        // An isover value of 0 shows the active buy image, and a tap opens the option sheet. Any
        // other value shows the grey image and attaches no click handler.
        if (GetBargainInfoBeanList.get(0).getData().getIsover()==0){
            bt_qiangou.setBackgroundResource(R.mipmap.detali_gm_red);
            bt_qiangou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareTableLX();
                }
            });
        }else {
            bt_qiangou.setBackgroundResource(R.mipmap.detali_gm_hui);
        }

        // Starts the thumbnail download off the main thread. The share button below can be used
        // before it ends.
        new Thread(networkTask).start();
        if (GetBargainInfoBeanList.get(0).getData().getShareurl().equals("")){
            iv_fenxiang.setVisibility(View.GONE);
        }else {
            iv_fenxiang.setVisibility(View.VISIBLE);
        }

        ll_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreTicketingDetailsActivity.this, NavigationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("lat", String.valueOf(GetBargainInfoBeanList.get(0).getData().getLat()));
                intent.putExtra("lnt", String.valueOf(GetBargainInfoBeanList.get(0).getData().getLng()));
                intent.putExtra("shopname", String.valueOf(GetBargainInfoBeanList.get(0).getData().getShopname()));
                intent.putExtra("address", String.valueOf(GetBargainInfoBeanList.get(0).getData().getAddress()));
                startActivityForResult(intent,68);
            }
        });
        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a WeChat mini program share for a chat session. The item's shareurl
                // becomes the mini program path and the shop name becomes the title. The thumbnail
                // is bm shrunk by bitmap2Bytes toward 30 bytes, or none when bm has not loaded
                // yet.
                String miniapp = String.valueOf(GetBargainInfoBeanList.get(0).getData().getShareurl());
                Bitmap shareBm = bm;
                byte[] bitmap = shareBm == null ? null : bitmap2Bytes(shareBm, 30);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgramObj.path = miniapp;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = String.valueOf(GetBargainInfoBeanList.get(0).getData().getShopname());
                msg.description = "this is miniProgram's description";
                msg.thumbData = bitmap;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                msgApi.sendReq(req);
            }
        });
        ll_top_tcxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls so ll_tcxq starts near the top. The target is rl_fl's measured height in
                // pixels minus 80 px, e.g. rl_fl at 1200 px scrolls to 1120.
                int rlfl = rl_fl.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl-80);
            }
        });
        ll_tab_tcxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rlfl = rl_fl.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl-80);

            }
        });
        // Targets the start of ll_gmxz: rl_fl plus ll_tcxq heights minus 50 px, e.g. 1200 + 900 -
        // 50 = 2050.
        ll_top_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rlfl = rl_fl.getMeasuredHeight();
                int fltcxq = ll_tcxq.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl+fltcxq-50);
            }
        });
        ll_tab_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rlfl = rl_fl.getMeasuredHeight();
                int fltcxq = ll_tcxq.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl+fltcxq-50);
            }
        });
        // Targets the comment block: the heights of rl_fl, ll_tcxq, ll_gmxz and ll_sysh plus 10
        // px. Heights are read at click time, so they reflect the current layout. ll_pingjia_top
        // below uses the same offset.
        ll_ll_tab_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rlfl = rl_fl.getMeasuredHeight();
                int fltcxq = ll_tcxq.getMeasuredHeight();
                int fl_gmxz= ll_gmxz.getMeasuredHeight();
                int fl_sysh = ll_sysh.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl+fltcxq+fl_gmxz+fl_sysh+10);
            }
        });
        ll_pingjia_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rlfl = rl_fl.getMeasuredHeight();
                int fltcxq = ll_tcxq.getMeasuredHeight();
                int fl_gmxz= ll_gmxz.getMeasuredHeight();
                int fl_sysh = ll_sysh.getMeasuredHeight();
                page_socller.scrollTo(0,rlfl+fltcxq+fl_gmxz+fl_sysh+10);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty phone string shows a toast instead of opening the dialer.
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GetBargainInfoBeanList.get(0).getData().getPhone().equals("")){
                    Toast.makeText(StoreTicketingDetailsActivity.this, "该商户未公开联系方式！", Toast.LENGTH_SHORT).show();
                }else {
                    callPhone(String.valueOf(GetBargainInfoBeanList.get(0).getData().getPhone()));
                }
            }
        });


        // The texts come straight from the item data. Numbers are joined to an empty string or a
        // prefix to become text.
        tv_shopname.setText("门票详情");
        tv_shnaghu.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getAllshopname()));
        tv_title.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getTitle()));
        // Each optional text hides its view when the server sends an empty string, instead of
        // showing a blank line. The same rule holds for include, usetxt and remarks below.
        if (GetBargainInfoBeanList.get(0).getData().getDescribe().equals("")){
            tv_price_title.setVisibility(View.GONE);
        }else {
            tv_price_title.setVisibility(View.VISIBLE);
            tv_price_title.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getDescribe()));
        }

        tv_ftitle.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getShowstr()));
        tv_countsize.setText("已售"+GetBargainInfoBeanList.get(0).getData().getSalecount());
        tv_jifen.setText(""+GetBargainInfoBeanList.get(0).getData().getAppintegral());
        tv_time_start.setText(""+GetBargainInfoBeanList.get(0).getData().getStarttime());
        tv_time_end.setText(""+GetBargainInfoBeanList.get(0).getData().getEndtime());
        if (GetBargainInfoBeanList.get(0).getData().getItemdetail().getInclude().equals("")){
            tv_xiangqing.setVisibility(View.GONE);
        }else {
            tv_xiangqing.setVisibility(View.VISIBLE);
            tv_xiangqing.setText(""+GetBargainInfoBeanList.get(0).getData().getItemdetail().getInclude());
        }
        if (GetBargainInfoBeanList.get(0).getData().getItemdetail().getUsetxt().equals("")){
            tv_gm_shiyong.setVisibility(View.GONE);
        }else {
            tv_gm_shiyong.setVisibility(View.VISIBLE);
            tv_gm_shiyong.setText(""+GetBargainInfoBeanList.get(0).getData().getItemdetail().getUsetxt());
        }
        if (GetBargainInfoBeanList.get(0).getData().getItemdetail().getRemarks().equals("")){
            tv_gm_qita.setVisibility(View.GONE);
        }else {
            tv_gm_qita.setVisibility(View.VISIBLE);
            tv_gm_qita.setText(""+GetBargainInfoBeanList.get(0).getData().getItemdetail().getRemarks());
        }
        tv_address.setText(""+GetBargainInfoBeanList.get(0).getData().getAddress());
        tv_jvli.setText("距离你"+GetBargainInfoBeanList.get(0).getData().getJuli());
        tv_price.setText(""+GetBargainInfoBeanList.get(0).getData().getPrice());
        // Joins the cut amount and the discount into one line, e.g. cut 20 and discount 8.5 give
        // "省￥20 | 8.5折".
        tv_old_price.setText("省￥"+GetBargainInfoBeanList.get(0).getData().getCut()+" | "+GetBargainInfoBeanList.get(0).getData().getDiscount()+"折");
        tv_pingjia_num.setText("用户评价（"+GetBargainInfoBeanList.get(0).getData().getCommentcount()+"）");

        // Rebuilds the carousel data. With a videourl, the video comes first with videoimg as its
        // cover, followed by every lunbo image; e.g. one video and three images give four entries
        // and a "1/4" counter. Without one, only the images are added.
        list = new ArrayList<>();
        if (GetBargainInfoBeanList.get(0).getData().getVideourl().equals("")){
            for (int i = 0; i < GetBargainInfoBeanList.get(0).getData().getLunbo().size(); i++) {

                list.add(new MyData(GetBargainInfoBeanList.get(0).getData().getLunbo().get(i), "", "图片"));

            }

        }else {

            list.add(new MyData(GetBargainInfoBeanList.get(0).getData().getVideourl(), GetBargainInfoBeanList.get(0).getData().getVideoimg(), "视频"));
            for (int i = 0; i < GetBargainInfoBeanList.get(0).getData().getLunbo().size(); i++) {

                list.add(new MyData(GetBargainInfoBeanList.get(0).getData().getLunbo().get(i), "", "图片"));

            }
        }

        // Both branches set a horizontal layout with one-page snapping. setOnFlingListener(null)
        // clears any earlier fling listener, because PagerSnapHelper.attachToRecyclerView throws
        // if one is already set. Image-only pages use TYPE "1" and start auto play with
        // iv_lunbo.start(). Pages led by a video use TYPE "0" and are not started.
        if (GetBargainInfoBeanList.get(0).getData().getVideourl().equals("")){
            layoutManager = new LinearLayoutManager(this);
            //设置横向显示
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            iv_lunbo.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(iv_lunbo);
            TYPE = String.valueOf(1);
            // 创建适配器
            adapter1 = new MyAdapter(list,TYPE,this);
            iv_lunbo.setAdapter(adapter1);
            iv_lunbo.start();
        }else {
            layoutManager = new LinearLayoutManager(this);
            //设置横向显示
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            iv_lunbo.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(iv_lunbo);
            TYPE = String.valueOf(0);
            // 创建适配器
            adapter1 = new MyAdapter(list,TYPE,this);
            iv_lunbo.setAdapter(adapter1);
        }


        iv_lunbo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps bt_geshu showing the 1-based first visible position over the total. When
                // the last entry becomes the first visible one, a new Handler posts mdRunnable
                // after 2000 ms to rebuild and restart the carousel. Each scroll callback in that
                // state posts again.
                layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();


                if (GetBargainInfoBeanList.get(0).getData().getVideourl().equals("")){
                    bt_geshu.setText((pastVisiblesItems+1)+"/"+totalItemCount);
                }else {
                    bt_geshu.setText((pastVisiblesItems+1)+"/"+totalItemCount);
                }



                if (pastVisiblesItems + 1 == totalItemCount) {
                    handler = new Handler();
                    handler.postDelayed(new mdRunnable(), 2000);
                }
            }
        });


        iv_lunbo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A child attaching while position 0 is first visible resumes the shared video
                // player, and any detach pauses it. Swiping away from the leading video therefore
                // pauses it.
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                if (itemPosition == 0) {
                    JZVideoPlayerStandard.goOnPlayOnResume();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Log.d("TAG", "onChildViewDetachedFromWindow: ");
                JZVideoPlayerStandard.goOnPlayOnPause();

            }
        });
        // An empty comment list hides the comment block and both tab entries that scroll to it.
        // Otherwise comments go into a single-column grid that does not scroll itself, leaving
        // vertical scrolling to page_socller.
        if (GetBargainInfoBeanList.get(0).getData().getCommentlist().size()==0){
            ll_pingjia.setVisibility(View.GONE);
            ll_ll_tab_pingjia.setVisibility(View.GONE);
            ll_pingjia_top.setVisibility(View.GONE);
        }else {
            ll_pingjia.setVisibility(View.VISIBLE);
            ll_ll_tab_pingjia.setVisibility(View.VISIBLE);
            ll_pingjia_top.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            RecyclerView_Evaluate.setLayoutManager(gridLayoutManager);
            //创建适配器
            evaluate_adapter = new Evaluate_Adapter();
            RecyclerView_Evaluate.setAdapter(evaluate_adapter);
        }
        // Nearby shops follow the same pattern: hidden when the list is empty, otherwise shown in
        // a non-scrolling single-column list.
        if (GetBargainInfoBeanList.get(0).getData().getNearlist().size()==0){
            ll_fi_list.setVisibility(View.GONE);
        }else {
            ll_fi_list.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            fj_shop_RecyclerView.setLayoutManager(gridLayoutManager);
            //创建适配器
            fj_Shop_adapter = new fj_Shop_Adapter();
            fj_shop_RecyclerView.setAdapter(fj_Shop_adapter);

        }

        // Shop items scroll horizontally in their own list. Mr1_Adapter sizes each card from the
        // parent width.
        if (GetBargainInfoBeanList.get(0).getData().getShopitem().size()==0){
            ll_shop_qita.setVisibility(View.GONE);
        }else {
            ll_shop_qita.setVisibility(View.VISIBLE);
            layoutManager6 = new LinearLayoutManager(this);
            //设置横向显示
            layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView_jingxuan.setLayoutManager(layoutManager6);
            //创建适配器
            mr1_adapter = new Mr1_Adapter();
            RecyclerView_jingxuan.setAdapter(mr1_adapter);
        }



        // xq_new_Tick_Adapter gets the whole data object of element 0 instead of a single list.
        xq_adapter_sp = new xq_new_Tick_Adapter(GetBargainInfoBeanList.get(0).getData(), this);
        xq_listview_content.setAdapter(xq_adapter_sp);

    }
    /**
     * Downloads the shareimg URL through WxShare.getBitmap and stores the result in bm. It runs on
     * the thread started in initView and skips the download when shareimg is empty.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            if (!GetBargainInfoBeanList.get(0).getData().getShareimg().equals("")){
                bm = WxShare.getBitmap(String.valueOf(GetBargainInfoBeanList.get(0).getData().getShareimg()));
            }
        }
    };
    /**
     * Posted two seconds after the carousel reaches its last entry. It installs a new MyAdapter
     * over the same list and TYPE, then calls start() again.
     */
    private class mdRunnable implements Runnable {
        @Override
        public void run() {
            adapter1 = new MyAdapter(list, TYPE, StoreTicketingDetailsActivity.this);
            iv_lunbo.setAdapter(adapter1);
            iv_lunbo.start();
        }
    }
    private LinearLayout ll_pingjia;
    private Mr1_Adapter mr1_adapter;
    private Evaluate_Adapter evaluate_adapter;
    private fj_Shop_Adapter fj_Shop_adapter;
    /**
     * Carousel entries built by initView. mdRunnable and onPause reuse them when they rebuild the
     * adapter.
     */
    private List<MyData> list = new ArrayList<>();
    private LinearLayout ll_table_fl;
    private MyTextView tv_title1;
    private TextView tv_jiage1;
    private TextView tv_jiage2;
    private CustomRoundAngleImageView iv_leixing;
    private ImageView if_close_sm;
    private MyTextView tv_leixing_ts;
    private Button dialog_gm_bt;
    private MyTextView dialog_gm_jian;
    private MyTextView dialog_gm_jia;
    private Button dialog_gm_size;
    private IWXAPI msgApi;
    /**
     * Encodes bm once as PNG at full quality. While the bytes exceed THUMB_SIZE, it re-encodes as
     * JPEG at quality 100, 90 and so on down to 20, at most nine passes, because options reaches
     * 10 after the quality-20 pass and ends the loop. It returns the last output, which is the
     * first one that fits or the quality-20 JPEG.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int THUMB_SIZE) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > THUMB_SIZE && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }
    private String phone;
    private String userid;
    /**
     * Carousel mode string passed to MyAdapter: "1" for image-only pages and "0" when a video
     * leads; onPause always uses "0".
     */
    private String TYPE;
    private int pastVisiblesItems;
    private String bid;
    private String cid;
    /**
     * Parsed item response. Only element 0 is read, and every adapter and handler that uses it
     * assumes the load has succeeded.
     */
    private ArrayList<getBargainInfoBean> GetBargainInfoBeanList = new ArrayList<>();
    /**
     * Replaced on each successful coupon load. Element 0 carries the coupon array that bt_lingquan
     * and Youhui_Adapter use.
     */
    private ArrayList<GetCouponInfoBean> GetCouponInfoBeanList = new ArrayList<>();
    private String Latitude;
    private String Longitude;
    /**
     * Shared by the coupon sheet and the points sheet. The option sheet uses its own local final
     * instance instead.
     */
    private ButtomDialogView1 dialogView1;
    /**
     * Swaps in a MyAdapter built with TYPE "0" over the current list whenever the page leaves the
     * foreground, so the carousel is rebuilt in the mode used for video pages.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String TYPE_ONPAUSE = String.valueOf(0);
        adapter1 = new MyAdapter(list, TYPE_ONPAUSE, this);
        iv_lunbo.setAdapter(adapter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Looks up every view in activity_store_ticketing_details, shows the loading overlay, and
     * wires the handlers that don't need item data. It must run after setContentView and before
     * either request.
     */
    private void setView() {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_ll_tab_pingjia = (LinearLayout)findViewById(R.id.ll_ll_tab_pingjia);
        bt_qiangou = (ImageView)findViewById(R.id.bt_qiangou);
        tv_shnaghu = (TextView)findViewById(R.id.tv_shnaghu);
        page_socller = (MyNestedScrollView)findViewById(R.id.page_socller);
        tv_shopname = (TextView)findViewById(R.id.tv_shopname);
        loading_rl= (RelativeLayout)findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
        ll_fi_list= (LinearLayout)findViewById(R.id.ll_fi_list);
        rl_qbpl= (RelativeLayout)findViewById(R.id.rl_qbpl);
        ll_dh= (LinearLayout)findViewById(R.id.ll_dh);
        ll_tab_tcxq = (LinearLayout)findViewById(R.id.ll_tab_tcxq);
        ll_tab_gmxz = (LinearLayout)findViewById(R.id.ll_tab_gmxz);
        iv_fenxiang = (ImageView) findViewById(R.id.iv_fenxiang);
        iv_lunbo = (IdeaRecviewView)findViewById(R.id.iv_lunbo);
        ll_shop_qita = (LinearLayout)findViewById(R.id.ll_shop_qita);
        bt_geshu= (Button)findViewById(R.id.bt_geshu);
        xq_listview_content = (ListViewForScrollView) findViewById(R.id.xq_listview_content);
        tv_title= (TextView)findViewById(R.id.tv_title);
        ll_table_fl= (LinearLayout)findViewById(R.id.ll_table_fl);
        tv_ftitle= (TextView)findViewById(R.id.tv_ftitle);
        tv_countsize= (TextView)findViewById(R.id.tv_countsize);
        tv_jifen= (TextView)findViewById(R.id.tv_jifen);
        tv_price_title= (TextView)findViewById(R.id.tv_price_title);
        ll_pingjia_top = (LinearLayout) findViewById(R.id.ll_pingjia_top);
        tv_time_start= (TextView)findViewById(R.id.tv_time_start);
        tv_time_end= (TextView)findViewById(R.id.tv_time_end);
        iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
        tv_xiangqing= (TextView)findViewById(R.id.tv_xiangqing);
        tv_gm_shiyong= (TextView)findViewById(R.id.tv_gm_shiyong);
        ll_pingjia= (LinearLayout)findViewById(R.id.ll_pingjia);
        tv_price= (TextView)findViewById(R.id.tv_price);
        tv_old_price= (TextView)findViewById(R.id.tv_old_price);
        tv_gm_qita= (TextView)findViewById(R.id.tv_gm_qita);
        tv_address= (TextView)findViewById(R.id.tv_address);
        tv_jvli = (TextView)findViewById(R.id.tv_jvli);
        ll_phone= (LinearLayout)findViewById(R.id.ll_phone);
        bt_lingquan= (Button)findViewById(R.id.bt_lingquan);
        ll_fl_top= (LinearLayout)findViewById(R.id.ll_fl_top);
        rl_fl= (LinearLayout)findViewById(R.id.rl_fl);
        ll_tab_fl= (LinearLayout)findViewById(R.id.ll_tab_fl);


        ll_top_tcxq= (LinearLayout)findViewById(R.id.ll_top_tcxq);
        ll_top_gmxz= (LinearLayout)findViewById(R.id.ll_top_gmxz);
        tv_pingjia_num= (TextView)findViewById(R.id.tv_pingjia_num);
        RecyclerView_Evaluate = (RecyclerView)findViewById(R.id.RecyclerView_Evaluate);
        RecyclerView_jingxuan = (RecyclerView)findViewById(R.id.RecyclerView_jingxuan);
        fj_shop_RecyclerView = (RecyclerView)findViewById(R.id.fj_shop_RecyclerView);
        ll_gmxz= (LinearLayout)findViewById(R.id.ll_gmxz);
        ll_tcxq= (LinearLayout)findViewById(R.id.ll_tcxq);
        ll_sysh= (LinearLayout)findViewById(R.id.ll_sysh);
        tv_tcxq_top= (TextView)findViewById(R.id.tv_tcxq_top);
        tv_gmxz_top= (TextView)findViewById(R.id.tv_gmxz_top);
        tv_yhpj_top= (TextView)findViewById(R.id.tv_yhpj_top);
        view_tcxq_top= (View)findViewById(R.id.view_tcxq_top);
        view_gmxz_top= (View)findViewById(R.id.view_gmxz_top);
        view_yhpj_top= (View)findViewById(R.id.view_yhpj_top);


        // Placeholder listener until initView replaces it, so taps before the item loads do
        // nothing.
        ll_sysh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        page_socller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On every scroll, recomputes section boundaries from the measured heights,
                // converts them to dp with px2dp and subtracts small margins. It then picks which
                // label in ll_tab_fl to highlight: #151515 for the active label and #5C5C5C for
                // the others, with only the matching underline view shown.
                int rlfl = rl_fl.getMeasuredHeight();
                int fltcxq = ll_tcxq.getMeasuredHeight();
                int fl_gmxz= ll_gmxz.getMeasuredHeight();
                int fl_sysh = ll_sysh.getMeasuredHeight();
                int ll_evalute = ll_pingjia.getMeasuredHeight();




              // Example at density 2 with rl_fl at 1000 px and ll_tcxq at 600 px: hei = 500 - 40 =
              // 460 and hei2 = 800 - 20 = 780. A scrollY of 1000 px is 500 dp, which falls inside
              // (460, 780), so the first tab is active. The bounds are strict, so a scroll landing
              // exactly on a boundary changes nothing.
              int scroll = px2dp(StoreTicketingDetailsActivity.this,scrollY);
                //小于第一个高度则隐藏顶部标签栏

                int hei = px2dp(StoreTicketingDetailsActivity.this,rlfl)-40;
                int hei2 = px2dp(StoreTicketingDetailsActivity.this,rlfl+fltcxq)-20;
                int hei3 = px2dp(StoreTicketingDetailsActivity.this,rlfl+fltcxq+fl_gmxz)-10;
                int hei4 = px2dp(StoreTicketingDetailsActivity.this,rlfl+fltcxq+fl_gmxz+fl_sysh);
                int hei5 = px2dp(StoreTicketingDetailsActivity.this,rlfl+fltcxq+fl_gmxz+fl_sysh+ll_evalute)+10;

                if(scroll > hei && scroll <hei2) {
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    view_tcxq_top.setVisibility(View.VISIBLE);
                    view_gmxz_top.setVisibility(View.GONE);
                    view_yhpj_top.setVisibility(View.GONE);
                    tv_tcxq_top.setTextColor( Color.parseColor("#151515"));
                    tv_gmxz_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_yhpj_top.setTextColor( Color.parseColor("#5C5C5C"));
                } else if (scroll > hei2 && scroll <hei3){
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    view_tcxq_top.setVisibility(View.GONE);
                    view_gmxz_top.setVisibility(View.VISIBLE);
                    view_yhpj_top.setVisibility(View.GONE);
                    tv_tcxq_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_gmxz_top.setTextColor( Color.parseColor("#151515"));
                    tv_yhpj_top.setTextColor( Color.parseColor("#5C5C5C"));
                } else if (scroll > hei3 && scroll <hei4){
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    view_tcxq_top.setVisibility(View.GONE);
                    view_gmxz_top.setVisibility(View.GONE);
                    view_yhpj_top.setVisibility(View.GONE);
                    tv_tcxq_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_gmxz_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_yhpj_top.setTextColor( Color.parseColor("#5C5C5C"));
                } else if (scroll > hei4 && scroll <hei5){
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    if (GetBargainInfoBeanList.get(0).getData().getCommentlist().size()==0){
                        view_tcxq_top.setVisibility(View.GONE);
                        view_gmxz_top.setVisibility(View.GONE);
                        view_yhpj_top.setVisibility(View.GONE);
                        tv_tcxq_top.setTextColor( Color.parseColor("#5C5C5C"));
                        tv_gmxz_top.setTextColor( Color.parseColor("#5C5C5C"));
                        tv_yhpj_top.setTextColor( Color.parseColor("#5C5C5C"));
                    }else {
                        view_tcxq_top.setVisibility(View.GONE);
                        view_gmxz_top.setVisibility(View.GONE);
                        view_yhpj_top.setVisibility(View.VISIBLE);
                        tv_tcxq_top.setTextColor( Color.parseColor("#5C5C5C"));
                        tv_gmxz_top.setTextColor( Color.parseColor("#5C5C5C"));
                        tv_yhpj_top.setTextColor( Color.parseColor("#151515"));
                    }

                } else if (scroll >hei5){
                    ll_tab_fl.setVisibility(View.VISIBLE);
                    view_tcxq_top.setVisibility(View.GONE);
                    view_gmxz_top.setVisibility(View.GONE);
                    view_yhpj_top.setVisibility(View.GONE);
                    tv_tcxq_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_gmxz_top.setTextColor( Color.parseColor("#5C5C5C"));
                    tv_yhpj_top.setTextColor( Color.parseColor("#5C5C5C"));
                }else if(scroll < hei) {
                    ll_tab_fl.setVisibility(View.GONE);
                }




            }
        });

        // Opens the sheet built by showShareTableSMXQ, which reads the loaded item's detailtxt.
        iv_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareTableSMXQ();
            }
        });

    }
    /**
     * Returns true for a null, finishing or, on API 17 and up, destroyed activity.
     * Evaluate_Adapter checks it before Glide.with, which rejects destroyed activities.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity== null||mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) { return true; } else {return false; }
    }

    private ImageView iv_fenxiang;
    /**
     * Divides by the display density and rounds half up through the +0.5 before the int cast, e.g.
     * 1000 px at density 3 gives (int)(333.33 + 0.5) = 333 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    private Youhui_Adapter youhui_adapter;
    /**
     * Opens a bottom sheet listing the coupons in GetCouponInfoBeanList; both close controls
     * dismiss it. The new adapter is stored in youhui_adapter so a later coupon refresh can notify
     * it. Each call inflates a fresh list, so its single 30 px SpaceItemDecoration does not stack
     * across openings.
     */
    private void showShareTableSM() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_detil_explain, null);
        dialogView1 = new ButtomDialogView1(this, inflate, false, true);
        dialogView1.show1();
        youhui_recyclerView = (RecyclerView)inflate.findViewById(R.id.youhui_recyclerView);
        iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        bt_close2 = (Button)inflate.findViewById(R.id.bt_close2);
        bt_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });
        youhui_recyclerView.addItemDecoration(new StoreTicketingDetailsActivity.SpaceItemDecoration(30));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        youhui_recyclerView.setLayoutManager(gridLayoutManager);
        //创建适配器
        youhui_adapter = new StoreTicketingDetailsActivity.Youhui_Adapter();
        youhui_recyclerView.setAdapter(youhui_adapter);
    }

    /**
     * Opens a bottom sheet from item_jf_sm and fills both its tv_jifen and tv_shijian views with
     * the intdetail text from detailtxt. Only iv_close dismisses it.
     */
    private void showShareTableSMXQ() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.item_jf_sm, null);
        dialogView1 = new ButtomDialogView1(this, inflate, false, true);
        dialogView1.show1();
        tv_jifensm = (TextView)inflate.findViewById(R.id.tv_jifen);
        iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        tv_shijian = (TextView)inflate.findViewById(R.id.tv_shijian);

        tv_jifensm.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getDetailtxt().getIntdetail()));
        tv_shijian.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getDetailtxt().getIntdetail()));


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });

    }
    /**
     * One row per coupon in element 0's data. Rows are read from GetCouponInfoBeanList at bind
     * time, so a replaced list shows after notifyDataSetChanged.
     */
    private class Youhui_Adapter extends RecyclerView.Adapter<Youhui_Adapter.ViewHolder> {

        // 初始化组件
        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_price_youhui;
            private final TextView tv_shuoming;
            private final TextView tv_time;
            private final TextView tv_lingqv;
            private final ImageView iv_yiling;

            public ViewHolder(View view) {
                super(view);
                tv_price_youhui = (TextView) view.findViewById(R.id.tv_price_youhui);
                tv_shuoming = (TextView) view.findViewById(R.id.tv_shuoming);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_lingqv = (TextView) view.findViewById(R.id.tv_lingqv);
                iv_yiling = (ImageView) view.findViewById(R.id.iv_yiling);

            }

        }



        @Override
        public Youhui_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan, parent ,false);
            return new Youhui_Adapter.ViewHolder(view);
        }



        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.tv_price_youhui.setText(String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getPrice()));
            holder.tv_shuoming.setText(String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getTitle()));
            holder.tv_time.setText("有效期至"+GetCouponInfoBeanList.get(0).getData().get(position).getEndtime());

            // A canuse value of 1 shows iv_yiling. Both branches set visibility, so recycled rows
            // don't keep a previous row's state.
            if (GetCouponInfoBeanList.get(0).getData().get(position).getCanuse()==1){
                holder.iv_yiling.setVisibility(View.VISIBLE);
            }else {
                holder.iv_yiling.setVisibility(View.GONE);
            }
            // Tapping tv_lingqv claims that row's coupon by id through GetCouponStcok. The
            // position is captured when the row is bound.
            holder.tv_lingqv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = String.valueOf(GetCouponInfoBeanList.get(0).getData().get(position).getId());
                    GetCouponStcok(id);
                }
            });


        }




        @Override
        public int getItemCount() {
            return GetCouponInfoBeanList.get(0).getData().size();
        }
    }

    /**
     * Sets typecheck before sending, so the follow-up getCouponInfo knows to refresh the open
     * list. On code "1" it reloads the coupons. The server msg is toasted on both success and
     * failure, while a network error shows nothing and leaves typecheck at 1 until the next
     * successful coupon load.
     */
    private void GetCouponStcok(String id) {
        typecheck=1;
        OkHttpUtils
                .post()
                .url(ServerApi.getCouponStcok)
                .addParams("uid", userid)
                .addParams("cid",id)
                .build()
                .execute(new StringCallback() {
                    private String code;
                    private String msg;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {
                            getCouponInfo();
                        }
                        // Runs for every parsed response, so the user sees the server's message
                        // whether or not the claim went through.
                        Toast.makeText(StoreTicketingDetailsActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Opens the purchase sheet. It copies pricelist into Glist, preselects option 0, shows its
     * price and the minimum quantity, and wires the quantity steppers, option tags and buy button.
     * The dialog is a local final so the buy button can dismiss this particular sheet.
     */
    private void showShareTableLX() {


        Glist = new ArrayList<>();
        // Each ShopBean keeps the title, id, outprice, price, appintegral and integral of the
        // matching pricelist entry, so tag position i refers to pricelist entry i.
        for (int i = 0; i < GetBargainInfoBeanList.get(0).getData().getPricelist().size(); i++) {
            Glist.add(new ShopBean(GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getTitle(),GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getId()
                    ,GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getOutprice()
                    ,GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getPrice()
                    ,GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getAppintegral()
                    ,GetBargainInfoBeanList.get(0).getData().getPricelist().get(i).getIntegral()));

        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.ltem_leiixng, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, inflate, false, true);
        dialogView1.show1();



        LayoutInflater mInflater = LayoutInflater.from(this);
        lx_FlowLayout = (TagFlowLayout)inflate.findViewById(R.id.lx_FlowLayout);
        iv_leixing = (CustomRoundAngleImageView)inflate.findViewById(R.id.iv_leixing);
        tv_title1 = (MyTextView)inflate.findViewById(R.id.tv_title);
        tv_jiage1 = (TextView)inflate.findViewById(R.id.tv_jiage);
        if_close_sm = (ImageView) inflate.findViewById(R.id.if_close_sm);
        dialog_gm_jia = (MyTextView)inflate.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt = (Button) inflate.findViewById(R.id.dialog_gm_bt);
        dialog_gm_jian = (MyTextView) inflate.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size = (Button) inflate.findViewById(R.id.dialog_gm_size);
        tv_leixing_ts = (MyTextView) inflate.findViewById(R.id.tv_leixing_ts);
        tv_jiage2 = (TextView) inflate.findViewById(R.id.tv_jiage2);


        tv_title1.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getTitle()));

        // Splits the price string at the decimal point into the two price views: "99" gives "99"
        // and ".00", and "12.5" gives "12" and ".5".
        String stringa2 = String.valueOf(Glist.get(0).getPrice());
        String[] split2 = stringa2.split("\\.");
        tv_jiage1.setText(""+split2[0]);
        if (split2.length==1){
            tv_jiage2.setText(".00");
        }else {
            tv_jiage2.setText("."+split2[1]);
        }




        // A single option needs no choice, so the tag row and its hint are hidden.
        if (GetBargainInfoBeanList.get(0).getData().getPricelist().size()==1){
            lx_FlowLayout.setVisibility(View.GONE);
            tv_leixing_ts.setVisibility(View.GONE);
        }else {
            lx_FlowLayout.setVisibility(View.VISIBLE);
            tv_leixing_ts.setVisibility(View.VISIBLE);
        }


        // jiage and jiageid start as option 0 and change only on tag taps. The buy button and both
        // steppers read them.
        jiage = Glist.get(0).getPrice();
        jiageid = String.valueOf(Glist.get(0).getId());

        // The sheet's picture is the item's videoimg, fitted into iv_leixing by Picasso.
        Picasso.with(this).load(GetBargainInfoBeanList.get(0).getData().getVideoimg())
                .fit()
                .into(iv_leixing);



        lx_FlowLayout.getSelectedList();



        // The quantity starts at minlimit each time the sheet opens, discarding any earlier count.
        size = GetBargainInfoBeanList.get(0).getData().getMinlimit();
        dialog_gm_size.setText(String.valueOf(size));



        dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {


                // Login state is read again at tap time, so a sign-in finished after onCreate
                // counts. With no userid the user goes to LoginActivity, and with no phone to
                // ChangeTheMobilePhone; both pass pd_log "2". Otherwise the sheet closes and the
                // order screen gets pid, num, type "0" and cid. All three use request code 2.
                SharedPreferences sharedPreferences = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
                userid =  sharedPreferences.getString("userid","");
                phone =  sharedPreferences.getString("phone","");
                if (userid.equals("")||userid==null){
                    Intent intent = new Intent(StoreTicketingDetailsActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent,2);
                }else {
                    if (phone.equals("")||phone==null){
                        Intent intent = new Intent(StoreTicketingDetailsActivity.this, ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent,2);
                    }else {
                        dialogView1.dismiss();
                        Intent intent = new Intent(StoreTicketingDetailsActivity.this, ConfirmOrderTicketingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("pid", String.valueOf(jiageid));
                        intent.putExtra("num", String.valueOf(size));
                        intent.putExtra("type", "0");
                        intent.putExtra("cid",cid);
                        startActivityForResult(intent,2);

                    }
                }




            }

        });
        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialogView1.dismiss();
            }
        });

        dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // At or above maxlimit, a tap only greys the plus label; otherwise size grows by
                // addnum. E.g. with minlimit 1, addnum 2 and maxlimit 5, taps give 1, 3, 5, then
                // it stays at 5.
                if (size>=GetBargainInfoBeanList.get(0).getData().getMaxlimit()){
                    dialog_gm_jia.setTextColor(Color.parseColor("#EEEEEE"));
                }else {
                    size=size+GetBargainInfoBeanList.get(0).getData().getAddnum();
                    dialog_gm_jian.setTextColor(Color.parseColor("#151515"));

                }

                dialog_gm_size.setText(String.valueOf(size));

                // The total is unit price times size, rounded to three decimals and formatted with
                // "#.00", then split at the point. Price "12.5" with size 3 gives 37.5, shown as
                // "37" and ".50".
                float price = Float.parseFloat(jiage);
                float mutl = price*size;
                float totalmoney= mutl;
                float resultPrice = Math.round(totalmoney*1000)/1000.0F;

                DecimalFormat decimalFormat=new DecimalFormat("#.00");
                String stringa2 = String.valueOf(decimalFormat.format(resultPrice));
                String[] split2 = stringa2.split("\\.");
                tv_jiage1.setText(""+split2[0]);
                if (split2.length==1){
                    tv_jiage2.setText(".00");
                }else {
                    tv_jiage2.setText("."+split2[1]);
                }

            }
        });
        dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Any minus tap restores the plus label's colour. At minlimit the count is only
                // redisplayed. Otherwise size drops by addnum and the total is recomputed as in
                // the plus handler. The minus label greys once minlimit is reached, e.g. 5, 3, 1
                // with addnum 2 and minlimit 1.
                dialog_gm_jia.setTextColor(Color.parseColor("#000000"));
                if (size==GetBargainInfoBeanList.get(0).getData().getMinlimit()){
                    dialog_gm_size.setText(String.valueOf(size));
                }else {
                    size=size-GetBargainInfoBeanList.get(0).getData().getAddnum();
                    dialog_gm_size.setText(String.valueOf(size));


                    float price = Float.parseFloat(jiage);
                    float mutl = price*size;
                    float totalmoney= mutl;
                    float resultPrice = Math.round(totalmoney*1000)/1000.0F;
                    DecimalFormat decimalFormat=new DecimalFormat("#.00");
                    String stringa2 = String.valueOf(decimalFormat.format(resultPrice));
                    String[] split2 = stringa2.split("\\.");
                    tv_jiage1.setText(""+split2[0]);
                    if (split2.length==1){
                        tv_jiage2.setText(".00");
                    }else {
                        tv_jiage2.setText("."+split2[1]);
                    }

                    if (size==GetBargainInfoBeanList.get(0).getData().getMinlimit()){
                        dialog_gm_jian.setTextColor(Color.parseColor("#EEEEEE"));
                    }else {
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                    }
                }

            }
        });


        // Tag positions match Glist, so position selects the option's price and id.
        lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {


                jiage = Glist.get(position).getPrice();
                jiageid = String.valueOf(Glist.get(position).getId());
                // Choosing another option resets the quantity to the minimum and shows that
                // option's unit price rather than a total.
                size=GetBargainInfoBeanList.get(0).getData().getMinlimit();
                dialog_gm_size.setText(String.valueOf(size));
                dialog_gm_jian.setTextColor(Color.parseColor("#EEEEEE"));

                // Unlike the steppers, this shows the option's raw unit price string split at the
                // point, e.g. "30" gives "30" and ".00".
                String stringa2 = String.valueOf(Glist.get(position).getPrice());
                String[] split2 = stringa2.split("\\.");
                tv_jiage1.setText(""+split2[0]);
                if (split2.length==1){
                    tv_jiage2.setText(".00");
                }else {
                    tv_jiage2.setText("."+split2[1]);
                }

                return true;
            }
        });


        // Each tag is an inflated R.layout.tv showing the option title. Calling setSelectedList(0)
        // after setAdapter marks the first option, which matches the jiage and jiageid set above.
        mAdapter = new TagAdapter<ShopBean>(Glist)
        {
            @Override
            public View getView(FlowLayout parent, int position, ShopBean s)
            {
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv,
                        lx_FlowLayout, false);
                tv.setText(String.valueOf(s.getTitle()));
                return tv;
            }

        };
        lx_FlowLayout.setAdapter(mAdapter);
        //设置默认选中套餐
        mAdapter.setSelectedList(0);
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
     * user still places the call.
     */
    public void callPhone(String number) {//拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * On API 21 and up it clears translucent status, lets content draw under the status bar, asks
     * for dark status icons and makes the bar transparent. On API 19 and 20 it only sets the
     * translucent flag. Older levels are left unchanged.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置为沉浸式状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏的颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Caches the root child of android.R.id.content on first use. Passing false lets the layout
     * extend under the transparent status bar. setContentView must have run first, or
     * getChildAt(0) finds no child.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }
    /**
     * Set to 1 by GetCouponStcok and back to 0 by getCouponInfo after it notifies the coupon list.
     */
    private int typecheck=0;
    /**
     * Selected option's unit price as a string, parsed with Float.parseFloat in both steppers.
     */
    private String jiage;
    private String jiageid;
    /**
     * Horizontal cards for the item's shopitem list. Tapping one opens another instance of this
     * activity with that item's id as bid and no cid.
     */
    private class Mr1_Adapter extends RecyclerView.Adapter<StoreTicketingDetailsActivity.Mr1_Adapter.ViewHolder> {
        // 初始化组件
        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_mr;
            private final MyTextView mr_tv_title;
            private final MyTextView mr_tv_jiage;
            private final RelativeLayout sx_item_page;
            private final MyTextView mr_tv_old_jiage;

            public ViewHolder(View view) {
                super(view);
                iv_mr = (CustomRoundAngleImageView) view.findViewById(R.id.iv_mr);
                mr_tv_title = (MyTextView) view.findViewById(R.id.mr_tv_title);
                mr_tv_jiage = (MyTextView) view.findViewById(R.id.mr_tv_jiage);
                mr_tv_old_jiage = (MyTextView) view.findViewById(R.id.mr_tv_old_jiage);
                sx_item_page = (RelativeLayout) view.findViewById(R.id.sx_item_page);




            }
        }

        @Override
        public StoreTicketingDetailsActivity.Mr1_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_qita, parent ,false);
            StoreTicketingDetailsActivity.Mr1_Adapter.ViewHolder nsv = new StoreTicketingDetailsActivity.Mr1_Adapter.ViewHolder(view);

            // Card width is parent width / 2.5, e.g. 1080 px gives 432 px, so two and a half cards
            // fit across.
            int width = parent.getWidth();// 宽
            int height= parent.getWidth();
            nsv.itemView.getLayoutParams().width = (int) (width/2.5);
            return nsv;
        }



        @Override
        public void onBindViewHolder(@NonNull StoreTicketingDetailsActivity.Mr1_Adapter.ViewHolder holder, final int position) {

            holder.mr_tv_title.setText(GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getTitle());
            holder.mr_tv_jiage.setText("¥"+GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getPrice());

            // An empty outprice hides the old price; otherwise it is shown struck through.
            if (GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getOutprice().equals("")){
                holder.mr_tv_old_jiage.setVisibility(View.GONE);
            }else {
                holder.mr_tv_old_jiage.setText("¥"+GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getOutprice());
                holder.mr_tv_old_jiage.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
            }

            Picasso.with(StoreTicketingDetailsActivity.this).load(String.valueOf(GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getShowimg()))
                    .fit()
                    .into(holder.iv_mr);


            holder.sx_item_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new instance of this same screen, which loads its own item in its
                    // own onCreate.
                    Intent intent = new Intent(StoreTicketingDetailsActivity.this, StoreTicketingDetailsActivity.class);
                    intent.putExtra("bid", String.valueOf(GetBargainInfoBeanList.get(0).getData().getShopitem().get(position).getId()));
                    startActivity(intent);


                }
            });





        }






        @Override
        public int getItemCount() {
            return GetBargainInfoBeanList.get(0).getData().getShopitem().size();
        }
    }
    /**
     * Rows for the shops in nearlist, each with a nested horizontal label list. Tapping the image
     * area opens that shop's page with request code 6.
     */
    private class fj_Shop_Adapter extends RecyclerView.Adapter<StoreTicketingDetailsActivity.fj_Shop_Adapter.ViewHolder> {
        // 初始化组件
        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_image;
            private final TextView tv_title1;
            private final TextView tv_ftitle;
            private final RecyclerView lable_RecyclerView;
            private final TextView tv_price1;
            private final TextView tv_old_price;
            private final TextView tv_jvli;
            private final View view_fj;
            private final LinearLayout ll_iamge;

            public ViewHolder(View view) {
                super(view);
                iv_image = (CustomRoundAngleImageView) view.findViewById(R.id.iv_image);
                tv_title1 = (TextView) view.findViewById(R.id.tv_title);
                tv_ftitle = (TextView) view.findViewById(R.id.tv_ftitle);
                lable_RecyclerView = (RecyclerView)view. findViewById(R.id.lable_RecyclerView);
                tv_price1 = (TextView) view.findViewById(R.id.tv_price);
                tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
                tv_jvli = (TextView) view.findViewById(R.id.tv_jvli);
                view_fj = (View)view. findViewById(R.id.view_fj);
                ll_iamge = (LinearLayout) view.findViewById(R.id.ll_iamge);


            }
        }



        @Override
        public StoreTicketingDetailsActivity.fj_Shop_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fj_shop, parent ,false);
            return new StoreTicketingDetailsActivity.fj_Shop_Adapter.ViewHolder(view);
        }



        @Override
        public void onBindViewHolder(@NonNull StoreTicketingDetailsActivity.fj_Shop_Adapter.ViewHolder holder, final int position) {
            holder.tv_title1.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getAllshopname()));
            holder.tv_ftitle.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getAlltitle()));
            holder.tv_price1.setText("¥"+GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getPrice());
            holder.tv_old_price.setText("¥"+GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getOutprice());
            // Old prices here are always shown struck through, with no check for an empty
            // outprice.
            holder.tv_old_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
            holder.tv_jvli.setText("距离"+GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getJuli());
            Picasso.with(StoreTicketingDetailsActivity.this).load(String.valueOf(GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getLogo()))
                    .fit()
                    .into(holder.iv_image);

            if (GetBargainInfoBeanList.get(0).getData().getNearlist().size()==0){
                holder.lable_RecyclerView.setVisibility(View.GONE);
            }else {
                holder.lable_RecyclerView.setVisibility(View.VISIBLE);
                // Each bind builds a new layout manager and a label adapter tied to this row's
                // position. The shared fields keep only the last ones built.
                layoutManager_lable1 = new SyLinearLayoutManager(StoreTicketingDetailsActivity.this);
                //设置横向显示
                layoutManager_lable1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.lable_RecyclerView.setLayoutManager(layoutManager_lable1);
                //创建适配器
                lable1_adapter = new lable_Adapterfj(position);
                holder.lable_RecyclerView.setAdapter(lable1_adapter);

            }

            // The divider view_fj is hidden on the last row only.
            if (position==GetBargainInfoBeanList.get(0).getData().getNearlist().size()-1){
                holder.view_fj.setVisibility(View.GONE);
            }else {
                holder.view_fj.setVisibility(View.VISIBLE);
            }




            holder.ll_iamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StoreTicketingDetailsActivity.this, StoreDetailsNewActivity.class);
                    intent.putExtra("dianpu", String.valueOf(GetBargainInfoBeanList.get(0).getData().getNearlist().get(position).getShopid()));
                    startActivityForResult(intent,6);
                }
            });



        }



        @Override
        public int getItemCount() {
            return GetBargainInfoBeanList.get(0).getData().getNearlist().size();
        }
        private SyLinearLayoutManager layoutManager_lable1;
        private lable_Adapterfj lable1_adapter;
        /**
         * Lists the label strings of the nearlist entry at pos, which is fixed when the adapter is
         * constructed.
         */
        private class lable_Adapterfj extends RecyclerView.Adapter<lable_Adapterfj.ViewHolder> {
            // 初始化组件
            class ViewHolder extends RecyclerView.ViewHolder {
                private final TextView bt_lable;

                public ViewHolder(View view) {
                    super(view);
                    bt_lable = (TextView) view.findViewById(R.id.bt_lable);


                }
            }
            int pos=0;

            public lable_Adapterfj(int position) {
                this.pos=position;
            }

            @Override
            public lable_Adapterfj.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fl_lable, parent ,false);
                return new lable_Adapterfj.ViewHolder(view);
            }



            @Override
            public void onBindViewHolder(@NonNull lable_Adapterfj.ViewHolder holder, final int position) {
                holder.bt_lable.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getNearlist().get(pos).getLabel().get(position)));

            }




            @Override
            public int getItemCount() {
                return GetBargainInfoBeanList.get(0).getData().getNearlist().get(pos).getLabel().size();
            }
        }


    }
    /**
     * Binds each commentlist entry: name, time, text, a circular avatar, a star image chosen from
     * the score string, and a horizontal photo strip. Tapping a row opens the comment detail with
     * its id as Cid.
     */
    private class Evaluate_Adapter extends RecyclerView.Adapter<Evaluate_Adapter.ViewHolder> {


        // 初始化组件
        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView tv_iamge;
            private final ImageView tv_score1;
            private final TextView tv_name;
            private final TextView tv_time1;
            private final TextView tv_title1;
            private final RecyclerView rec_image;
            private final LinearLayout ll_evalal;

            public ViewHolder(View view) {
                super(view);
                tv_iamge = (ImageView) view.findViewById(R.id.tv_iamge);
                tv_score1 = (ImageView) view.findViewById(R.id.tv_score);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_time1 = (TextView) view.findViewById(R.id.tv_time);
                tv_title1 = (TextView) view.findViewById(R.id.tv_title);
                rec_image= (RecyclerView) view.findViewById(R.id.rec_image);
                ll_evalal= (LinearLayout) view.findViewById(R.id.ll_evalal);

            }
        }

        @Override
        public Evaluate_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_tick, parent ,false);
            return new Evaluate_Adapter.ViewHolder(view);
        }



        @Override
        public void onBindViewHolder(@NonNull final Evaluate_Adapter.ViewHolder holder, final int position) {

            holder.tv_name.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getNickname()));
            holder.tv_time1.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getFtime()));
            holder.tv_title1.setText(String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getContent()));


            // Glide gets the activity only while it is still alive, so an avatar bound during
            // teardown is skipped.
            if (!isDestroy(StoreTicketingDetailsActivity.this)) {
                Glide.with(StoreTicketingDetailsActivity.this).
                        load(String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getHeadimg())).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.tv_iamge);
            }

            holder.ll_evalal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StoreTicketingDetailsActivity.this, NewEvaluationDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Cid",  String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getId()));
                    startActivity(intent);
                }
            });


            // Scores match only as exact strings from "0.0" to "5.0" in half steps, each mapped to
            // the next new_start drawable, e.g. "3.5" to new_start_7. Any other string sets
            // nothing, so a recycled row keeps its previous stars.
            if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("0.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_0);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("0.5")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_1);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("1.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_2);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("1.5")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_3);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("2.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_4);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("2.5")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_5);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("3.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_6);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("3.5")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_7);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("4.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_8);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("4.5")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_9);
            }else  if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getScore().equals("5.0")){
                holder.tv_score1.setBackgroundResource(R.drawable.new_start_10);
            }


            // Comments without photos hide the strip. Otherwise the strip height becomes (screen
            // width - 56) / 3 px, e.g. 1080 px gives 341, and a new adapter for this comment's
            // images is attached.
            if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(position).getImglist().size()==0){
                holder.rec_image.setVisibility(View.GONE);

            }else {
                WindowManager wm = StoreTicketingDetailsActivity.this.getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                ViewGroup.LayoutParams video_linear_params = holder.rec_image.getLayoutParams();
                video_linear_params.height = (width - 56) / 3;
                holder.rec_image.setLayoutParams(video_linear_params);

                holder.rec_image.setVisibility(View.VISIBLE);
                layoutManager6 = new LinearLayoutManager(StoreTicketingDetailsActivity.this);
                //设置横向显示
                layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rec_image.setLayoutManager(layoutManager6);
                //创建适配器
                rec_image_adapter = new rec_image_Adapter(position);
                holder.rec_image.setAdapter(rec_image_adapter);

            }




        }


        @Override
        public int getItemCount() {
            return GetBargainInfoBeanList.get(0).getData().getCommentlist().size();
        }
        private LinearLayoutManager layoutManager6;
        private rec_image_Adapter rec_image_adapter;
        /**
         * Shows the images of the comment at pos. Each cell takes a third of the parent width, and
         * its image gets the same height as the strip.
         */
        private class rec_image_Adapter extends RecyclerView.Adapter<rec_image_Adapter.ViewHolder> {
            // 初始化组件
            class ViewHolder extends RecyclerView.ViewHolder {
                private final CustomRoundAngleImageView iv_yuanjiao;

                public ViewHolder(View view) {
                    super(view);
                    iv_yuanjiao = (CustomRoundAngleImageView) view.findViewById(R.id.iv_yuanjiao);


                }
            }
            private int pos;

            public rec_image_Adapter(int position) {
                this.pos=position;
            }

            @Override
            public rec_image_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pj_image_tick, parent ,false);
                rec_image_Adapter.ViewHolder nsv = new rec_image_Adapter.ViewHolder(view);

                int width = parent.getWidth();// 宽
                int height= parent.getWidth();
                // For a 1080 px wide strip, each cell is 360 px wide.
                nsv.itemView.getLayoutParams().width = width/3;
                return nsv;
            }



            @Override
            public void onBindViewHolder(@NonNull final rec_image_Adapter.ViewHolder holder, final int position) {

                // An empty URL is skipped, leaving that cell unsized and without an image.
                if (GetBargainInfoBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position).equals("")){

                }else {

                    WindowManager wm = StoreTicketingDetailsActivity.this.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    ViewGroup.LayoutParams video_linear_params = holder.iv_yuanjiao.getLayoutParams();
                    video_linear_params.height = (width - 56) / 3;
                    holder.iv_yuanjiao.setLayoutParams(video_linear_params);

                    Log.d("sdns",String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position)));
                    Picasso.with(StoreTicketingDetailsActivity.this).load(String.valueOf(GetBargainInfoBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(position)))
                            .fit()
                            .into(holder.iv_yuanjiao);
                }

            }




            @Override
            public int getItemCount() {
                return GetBargainInfoBeanList.get(0).getData().getCommentlist().get(pos).getImglist().size();
            }
        }

    }
    /**
     * Adds mSpace pixels left, right and below every item, and above only the first. With 30,
     * items sit 30 px apart and 30 px below the top edge.
     */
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
            //设置头部的间隔

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
