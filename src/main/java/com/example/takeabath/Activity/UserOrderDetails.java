/*
 * Shows one order's details on a portrait screen and offers the actions that suit its type and
 * state: pay, cancel, confirm receipt, refund an item, buy again, review, view tickets or
 * logistics, and copy the order number. Every onStart sends two independent POSTs, one for user
 * info and one for order details. The order response rebuilds GetOrderDetailBeanList and runs
 * initView, which sets panel visibility, fills text, attaches list adapters and wires the click
 * handlers. A Handler loop counts down the payment deadline once a second, and the dialogs post
 * cancel, receipt or refund requests and then refresh or close the page.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetOrderDetailBean;
import com.example.takeabath.Bean.GetUserInfoBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewRefundSuccessfulActivity;
import com.example.takeabath.ZzkBean.GetSetRefundBean;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose screen is built again from the latest order-detail response each time that
 * response arrives, so every view and listener below reflects the most recent fetch.
 */
public class UserOrderDetails extends AppCompatActivity {

    /**
     * Order id taken from the launching intent; it is sent with the detail request and with the
     * refund request, while the other actions send the id inside the fetched order data.
     */
    private String oid;
    private RelativeLayout or_details_fanhui;
    private MyTextView or_details_name,or_details_name2,or_details_phone,or_details_phone2,or_details_address,or_details_address2,or_details_wu_time,
            or_details_wu_type,or_details_dingdan,or_details_xd_time,or_details_zftype,or_details_zf_time,or_details_zprice;
    private Button bt_shanchu4,or_details_ck;
    private NoScrollListView or_details_zi;
    private NoScrollListView or_details_zi2;
    private NoScrollListView or_details_zi3;
    private LinearLayout ll_qx,ll_fukuan;
    private LinearLayout ll_diz,ll_diz2,ll_fh,ll_shop2,ll_shop1,ll_shop3;
    private RelativeLayout ll_type;
    private MyTextView tv_time_down,tv_dfk_price,tv_type_dfh,or_details_fz,tv_type_sp;
    private RelativeLayout rl_type_xq0,rl_type_xq2,rl_type_xq3,rl_type_xq4,rl_type_xq5,rl_type_xq6,rl_type_xq7,rl_type_xq8,rl_type_xq9;
    private Button or_details_bt_qvxiao0,or_details_qzf,or_details_qzf_bt0,or_bt_zaici2,or_bt_chakan3,or_bt_queren3,or_bt_zaici3,
            or_bt_chakanpw4,or_bt_pingjia4, or_bt_chakanpw5,or_bt_chakan6,or_bt_pingjia6,or_bt_chakan7,or_bt_zaici8,or_bt_zaici9;
    /**
     * userid comes from the "logInfo" preferences, with "" when missing; userpwd and usergold come
     * from intent extras, but the payment buttons send the gold and pwd values from the fetched
     * user info instead.
     */
    private String userid,userpwd,usergold;
    /**
     * Swapped for a new list on every detail response, so one successful parse always leaves
     * exactly one bean, and all code here reads it through get(0).
     */
    private ArrayList<GetOrderDetailBean> GetOrderDetailBeanList = new ArrayList<>();
    /**
     * Holds the adapter most recently built in initView; each build makes a new instance, and that
     * instance reads the current list field, so it always shows the latest data.
     */
    private Or_Details_Adapter details_adapter;
    private RelativeLayout rl_ord_bg;

    /**
     * Static reference set to the current instance in onCreate.
     */
    public static Activity mActivity;
    /**
     * Cached first child of the content frame, looked up once by setFitSystemWindow.
     */
    private View contentViewGroup;
    /**
     * Code and message of the last cancel or confirm-receipt response; both dialogs write these
     * same fields.
     */
    private String codedel,msgdel;
    private TextView qxDialog_CameraButton,qxDialog_GalleryButton;
    private ArrayList<String> phonefanhui;
    private TextView mDialog_CameraButton,mDialog_GalleryButton;
    private TextView qrDialog_CameraButton,qrDialog_GalleryButton;
    private TextView qrDialog_CameraButtontk,qrDialog_GalleryButtontk;
    /**
     * Code and message of the last refund response; a blank code makes dialog_tk return early
     * instead of reading these.
     */
    private String code,msg;
    /**
     * Code and message of the last add-to-cart response, used only to show a toast.
     */
    private String code_gwc,msg_gwc;


    /**
     * Each message updates the countdown text and then posts the next message one second later
     * while time is left, so one message starts a chain that ends on its own at zero or below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //每秒检测一次,更新ui
            setTime();
            // setTime has already taken 1000 ms off, so a value of exactly 1000 ms stops the chain
            // after this tick.
            if (countdownMillis > 0) {
                handler.sendMessageDelayed(handler.obtainMessage(),  1000);
            }
        }
    };
    /**
     * Milliseconds left to pay, loaded from the order's countdown when state is 0 and lowered by
     * 1000 on each tick.
     */
    private long countdownMillis=0;

    /**
     * Cleared and refilled in place, so this stays the same list object; it is empty until the
     * first user-info response, and the payment buttons check for that.
     */
    private  ArrayList<GetUserInfoBean> GetUserInfoBeanList = new  ArrayList<GetUserInfoBean>();
    /**
     * Replaced on each successful refund response; only element 0 is read.
     */
    private  ArrayList<GetSetRefundBean> GetSetRefundBeanList = new  ArrayList<GetSetRefundBean>();


    /**
     * Order matters here: setContentView has to come before setFitSystemWindow, which reads the
     * first child of the content view, and before setView, which looks up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //固定竖屏
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // Registers the page with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        SharedPreferences preferences = getSharedPreferences("logInfo",
                MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        mActivity = this;
        Intent intent = getIntent();
        // Order id used by GetOrderDetail and dialog_tk.
        oid = intent.getStringExtra("oid");
        usergold = intent.getStringExtra("usergold");
        userpwd = intent.getStringExtra("userpwd");
        // Only finds the views; the data and listeners come later from initView, after the detail
        // response.
        setView();//查找控件
    }

    /**
     * Removing all pending messages ends the countdown chain, so no tick runs after the page is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ActivityCollector.removeActivity(this);  //从集合中移除此页面
    }

    /**
     * Refetching in onStart refreshes the page whenever it comes back to the front, for example
     * after payment, review or logistics screens close.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Both requests go out at once and may finish in either order; initView does not wait for
        // user info, which is why the payment buttons check it separately.
        GetUserInfo();
        GetOrderDetail();
    }

    /**
     * Posts uid and oid, turns the reply into a one-element bean list and then calls initView; a
     * failed request does nothing, so the page keeps its last content.
     */
    private void GetOrderDetail() {

        OkHttpUtils
                .post()
                .url(ServerApi.getOrderDetail)
                .addParams("uid",userid)
                .addParams("oid",oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw JSON object is wrapped in a list so Gson can read it as an
                        // array: String.valueOf on a one-item ArrayList gives "[" + response +
                        // "]", for example [{"code":1,...}], which parses to one bean.
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetOrderDetailBean> GetOrderDetailBeans = gson.fromJson(String.valueOf(strings),new TypeToken<ArrayList<GetOrderDetailBean>>(){}.getType());
                        // A fresh list, not clear(), so the old contents are dropped and the copy
                        // below holds only this reply.
                        GetOrderDetailBeanList =  new  ArrayList<GetOrderDetailBean>();
                        for (int i = 0;i<GetOrderDetailBeans.size();i++){
                            GetOrderDetailBean GetOrderDetailBeanok = GetOrderDetailBeans.get(i);
                            // Copies code, data and msg into a new bean through the constructor,
                            // keeping the same data object.
                            GetOrderDetailBeanList.add(new GetOrderDetailBean(GetOrderDetailBeanok.getCode(),GetOrderDetailBeanok.getData(),GetOrderDetailBeanok.getMsg()));
                        }
                        // Rebuilds the screen on every successful reply, so any refresh updates
                        // visibility, text and listeners together.
                        initView();
                    }
                });

    }
    /**
     * Posts uid and refills GetUserInfoBeanList in place with the reply, using the same bracket
     * wrapping as GetOrderDetail; nothing on screen changes, the data is only kept for the payment
     * intents.
     */
    private void GetUserInfo() {

        OkHttpUtils
                .post()
                .url(ServerApi.getUserInfo)
                .addParams("uid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetUserInfoBean> GetUserInfoBeans = gson.fromJson(String.valueOf(strings),new TypeToken<ArrayList<GetUserInfoBean>>(){}.getType());
                        // Clearing first keeps a single entry even after many refreshes, so get(0)
                        // is always the latest user info.
                        GetUserInfoBeanList.clear();
                        for (int i = 0;i<GetUserInfoBeans.size();i++){
                            GetUserInfoBean GetUserInfoBeanok = GetUserInfoBeans.get(i);
                            GetUserInfoBeanList.add(new GetUserInfoBean(GetUserInfoBeanok.getCode(),GetUserInfoBeanok.getMsg(),GetUserInfoBeanok.getData()));
                        }
                    }
                });

    }

    /**
     * Turns the single order bean into screen state. The visibility blocks run in a fixed order
     * and later blocks override earlier ones for some fields, so moving or merging blocks changes
     * the result; listeners are set again on each call, and each setOnClickListener replaces the
     * old one.
     */
    private void initView() {

        // Shows only the action bar for the order type: type 0 shows rl_type_xq0, types 2 to 9
        // show the bar with the same number, type 1 hides them all (there is no rl_type_xq1), and
        // any other value leaves the bars as they were.
        if (GetOrderDetailBeanList.get(0).getData().getType()==0) {
            rl_type_xq0.setVisibility(View.VISIBLE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==1) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==2) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.VISIBLE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==3) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.VISIBLE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==4) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.VISIBLE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==5) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.VISIBLE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==6) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.VISIBLE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==7) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.VISIBLE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==8) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.VISIBLE);
            rl_type_xq9.setVisibility(View.GONE);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==9) {
            rl_type_xq0.setVisibility(View.GONE);
            rl_type_xq2.setVisibility(View.GONE);
            rl_type_xq3.setVisibility(View.GONE);
            rl_type_xq4.setVisibility(View.GONE);
            rl_type_xq5.setVisibility(View.GONE);
            rl_type_xq6.setVisibility(View.GONE);
            rl_type_xq7.setVisibility(View.GONE);
            rl_type_xq8.setVisibility(View.GONE);
            rl_type_xq9.setVisibility(View.VISIBLE);
        }


        //点击返回
        or_details_fanhui.setOnClickListener(new View.OnClickListener() {
            // The back control only closes this page.
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //数据设置
        or_details_name.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getUname()));
        // The recipient name, phone and address go into two copies each, because ll_diz and
        // ll_diz2 each hold a set and the logistics-type block below decides which copy is shown.
        or_details_name2.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getUname()));
        or_details_phone.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getUphone()));
        or_details_phone2.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getUphone()));
        or_details_address.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getAddress()));
        or_details_address2.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getAddress()));
        or_details_wu_time.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getTime()));
        or_details_wu_type.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getWldetail().getDetail()));
        or_details_dingdan.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getOnum()));
        or_details_xd_time.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getTime()));
        or_details_zftype.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getPaytype()));
        or_details_zf_time.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getPaytime()));
        tv_type_sp.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getTypename()));
        // The amount paid is prefixed with the yuan sign and not formatted, so it appears just as
        // the server sent it.
        or_details_zprice.setText("¥"+GetOrderDetailBeanList.get(0).getData().getPaymoney());

        // First pass on the status header: type 1 hides it, types 2 and 3 show the shipping text,
        // and every other type shows the type name, moves items into ll_shop2 and binds a new
        // adapter to or_details_zi2.
        if (GetOrderDetailBeanList.get(0).getData().getType()==1){
            ll_type.setVisibility(View.GONE);
            tv_type_dfh.setVisibility(View.GONE);
            tv_type_sp.setVisibility(View.GONE);
        }else{
            if (GetOrderDetailBeanList.get(0).getData().getType()==2||GetOrderDetailBeanList.get(0).getData().getType()==3){
                ll_type.setVisibility(View.VISIBLE);
                tv_type_dfh.setVisibility(View.VISIBLE);
                tv_type_sp.setVisibility(View.GONE);
            }else{
                // For type 0 this branch is taken too, but the goods-order block just below
                // overrides its shop-panel choice.
                ll_type.setVisibility(View.VISIBLE);
                tv_type_dfh.setVisibility(View.GONE);
                tv_type_sp.setVisibility(View.VISIBLE);
                tv_type_sp.setText(GetOrderDetailBeanList.get(0).getData().getTypename());
                ll_shop1.setVisibility(View.GONE);
                ll_fh.setVisibility(View.GONE);
                ll_shop2.setVisibility(View.VISIBLE);
                details_adapter = new Or_Details_Adapter();
                or_details_zi2.setAdapter(details_adapter);
            }
        }

        //商品订单
        if (GetOrderDetailBeanList.get(0).getData().getType()==0&&GetOrderDetailBeanList.get(0).getData().getWltype()==1){
            ll_shop2.setVisibility(View.GONE);
            ll_shop1.setVisibility(View.VISIBLE);
            ll_shop3.setVisibility(View.GONE);
            details_adapter = new Or_Details_Adapter();
            or_details_zi.setAdapter(details_adapter);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==0&&GetOrderDetailBeanList.get(0).getData().getWltype()==0){
            ll_shop2.setVisibility(View.GONE);
            ll_shop1.setVisibility(View.GONE);
            ll_shop3.setVisibility(View.VISIBLE);
            details_adapter = new Or_Details_Adapter();
            or_details_zi3.setAdapter(details_adapter);
        }else if (GetOrderDetailBeanList.get(0).getData().getType()==2||GetOrderDetailBeanList.get(0).getData().getType()==3){
            // Types 2 and 3 always end with the items in ll_shop2, whatever wltype is.
            ll_shop2.setVisibility(View.VISIBLE);
            ll_shop3.setVisibility(View.GONE);
            ll_shop1.setVisibility(View.GONE);
            details_adapter = new Or_Details_Adapter();
            or_details_zi2.setAdapter(details_adapter);
        }
        GetOrderDetailBeanList.get(0).getData().getComment();

        // State 0 shows the payment bar with the price and starts the countdown; it also hides
        // ll_type, overriding the choice made above. State 1 shows ll_qx with the header, state 3
        // shows only the header, and other states keep the earlier visibility.
        if (GetOrderDetailBeanList.get(0).getData().getState()==0){
            //待付款
            tv_dfk_price.setText("¥"+GetOrderDetailBeanList.get(0).getData().getPrice());
            ll_fukuan.setVisibility(View.VISIBLE);
            ll_qx.setVisibility(View.GONE);
            ll_type.setVisibility(View.GONE);
            // The server countdown is taken as milliseconds; for example 3,723,000 gives a first
            // tick of 3,722,000, shown as 1时2分2秒.
            countdownMillis = GetOrderDetailBeanList.get(0).getData().getCountdown();
            // 开启计时,先清除已在运行的计时
            handler.removeCallbacksAndMessages(null);
            // The earlier chain was cleared just above, so a repeated refresh runs a single
            // one-second loop rather than stacking loops.
            handler.sendMessage(handler.obtainMessage());
        }else if (GetOrderDetailBeanList.get(0).getData().getState()==1){
            //已取消
            ll_fukuan.setVisibility(View.GONE);
            ll_qx.setVisibility(View.VISIBLE);
            ll_type.setVisibility(View.VISIBLE);
        }else if (GetOrderDetailBeanList.get(0).getData().getState()==3){
            ll_fukuan.setVisibility(View.GONE);
            ll_qx.setVisibility(View.GONE);
            ll_type.setVisibility(View.VISIBLE);
        }
        // Type 1 never shows the payment bar, even in state 0, though the countdown set above
        // still runs.
        if (GetOrderDetailBeanList.get(0).getData().getType()==1) {
                ll_fukuan.setVisibility(View.GONE);
        }
        // Address and logistics rows by delivery kind: wltype 0 hides both address blocks, wltype
        // 1 shows ll_diz for types 2 and 3 and ll_diz2 for types 0 and 1; in both kinds the
        // logistics row ll_fh shows only for types 2 and 3 and hides for type 0.
        if (GetOrderDetailBeanList.get(0).getData().getWltype()==0){
            ll_diz.setVisibility(View.GONE);
            ll_diz2.setVisibility(View.GONE);
            if (GetOrderDetailBeanList.get(0).getData().getType()==0){
                ll_fh.setVisibility(View.GONE);
            }else if (GetOrderDetailBeanList.get(0).getData().getType()==2||GetOrderDetailBeanList.get(0).getData().getType()==3){
                ll_fh.setVisibility(View.VISIBLE);
            }
        }else if (GetOrderDetailBeanList.get(0).getData().getWltype()==1){
            if (GetOrderDetailBeanList.get(0).getData().getType()==2||GetOrderDetailBeanList.get(0).getData().getType()==3){
                ll_diz.setVisibility(View.VISIBLE);
                ll_diz2.setVisibility(View.GONE);
            }else if (GetOrderDetailBeanList.get(0).getData().getType()==0||GetOrderDetailBeanList.get(0).getData().getType()==1){
                ll_diz.setVisibility(View.GONE);
                ll_diz2.setVisibility(View.VISIBLE);
            }
            if (GetOrderDetailBeanList.get(0).getData().getType()==0){
                ll_fh.setVisibility(View.GONE);
            }else if (GetOrderDetailBeanList.get(0).getData().getType()==2||GetOrderDetailBeanList.get(0).getData().getType()==3){
                ll_fh.setVisibility(View.VISIBLE);
            }
        }
        // Types 2 and 3 get their own header background and a text meaning waiting for the seller
        // to ship (type 2) or goods awaiting receipt (type 3); every other type gets the plain
        // background and no status text.
        if (GetOrderDetailBeanList.get(0).getData().getType()==2){
            tv_type_dfh.setVisibility(View.VISIBLE);
           rl_ord_bg.setBackgroundResource(R.mipmap.order_dfh_bg);
            tv_type_dfh.setText("等待卖家发货");
        }else if(GetOrderDetailBeanList.get(0).getData().getType()==3){
            tv_type_dfh.setVisibility(View.VISIBLE);
            rl_ord_bg.setBackgroundResource(R.mipmap.ord_dsh_bg);
            tv_type_dfh.setText("商品待收货");
        }else{
            tv_type_dfh.setVisibility(View.GONE);
            rl_ord_bg.setBackgroundResource(R.mipmap.ord_deat_bg);
        }
        //点击事件
        ll_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //查看物流信息
                    Intent intent1 = new Intent(UserOrderDetails.this,LogisticsInformationActivity.class);
                    // The logistics screen receives the server order id from the fetched data, not
                    // the oid extra from the intent.
                    intent1.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                    startActivityForResult(intent1, 40);
            }
        });

        // Pay button on the type 0 bar. If user info has not arrived yet it only asks for it again
        // and returns, so the user has to tap again after it loads.
        or_details_qzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetUserInfoBeanList.isEmpty()) {
                    GetUserInfo();
                    return;
                }
                //去支付
                Intent intent = new Intent(UserOrderDetails.this,OrderPaymentActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing payment screen in this task
                // and drops the screens above it, instead of opening a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("price",String.valueOf(GetOrderDetailBeanList.get(0).getData().getPrice()));
                intent.putExtra("cmbpay",String.valueOf(GetOrderDetailBeanList.get(0).getData().getCmbpay()));
                // xzbtype "0" with empty car and adrid marks this as payment for an existing
                // order; the amount and item info come from price, cmbpay and buystr.
                intent.putExtra("xzbtype","0");
                intent.putExtra("car","");
                intent.putExtra("adrid","");
                intent.putExtra("pricejson",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                // Gold and pwd come from the fetched user info, so they reflect the latest server
                // values and not the intent extras stored in onCreate.
                intent.putExtra("usergold",String.valueOf(GetUserInfoBeanList.get(0).getData().getGold()));
                intent.putExtra("userpwd",String.valueOf(GetUserInfoBeanList.get(0).getData().getPwd()));
                startActivityForResult(intent, 2);
            }
        });

        // Opens the cancel dialog and at the same moment requests both data sets again; that
        // refresh does not wait for the user's choice, and the confirm path closes the page
        // itself.
        or_details_bt_qvxiao0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qxBoxdel_2();
                GetUserInfo();
                GetOrderDetail();
            }
        });


        // The logistics buttons on bars 3, 6 and 7 each open the same logistics screen for this
        // order with the same flags and request code.
        or_bt_chakan3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看物流信息
                Intent intent3 = new Intent(UserOrderDetails.this, LogisticsInformationActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                startActivityForResult(intent3, 40);
            }
        });
        or_bt_chakan6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看物流信息
                Intent intent3 = new Intent(UserOrderDetails.this, LogisticsInformationActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                startActivityForResult(intent3, 40);
            }
        });
        or_bt_chakan7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看物流信息
                Intent intent3 = new Intent(UserOrderDetails.this, LogisticsInformationActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                startActivityForResult(intent3, 40);
            }
        });

        // Ticket buttons on bars 4 and 5 open the ticket screen with this order id and an empty
        // bid, so the order identifies the tickets.
        or_bt_chakanpw4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看票务

                Intent intent3 = new Intent(UserOrderDetails.this, TicketDetailsActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                intent3.putExtra("bid","");
                startActivityForResult(intent3, 2);

            }
        });

        or_bt_chakanpw5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看票务

                Intent intent3 = new Intent(UserOrderDetails.this, TicketDetailsActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                intent3.putExtra("bid","");
                startActivityForResult(intent3, 2);

            }
        });

        // Review buttons on bars 4 and 6 open the review screen for the whole order by its id.
        or_bt_pingjia4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击评价
                Intent intent3 = new Intent(UserOrderDetails.this, CommodityReviewActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                startActivityForResult(intent3, 40);

            }
        });
        or_bt_pingjia6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击评价
                Intent intent3 = new Intent(UserOrderDetails.this, CommodityReviewActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent3.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                startActivityForResult(intent3, 40);

            }
        });

        // Pay button shown in the payment bar; it sends the same extras as the button on bar 0 and
        // has the same user-info check.
        or_details_qzf_bt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetUserInfoBeanList.isEmpty()) {
                    GetUserInfo();
                    return;
                }
                //去支付
                Intent intent = new Intent(UserOrderDetails.this,OrderPaymentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("price",String.valueOf(GetOrderDetailBeanList.get(0).getData().getPrice()));
                intent.putExtra("cmbpay",String.valueOf(GetOrderDetailBeanList.get(0).getData().getCmbpay()));
                intent.putExtra("car","");
                intent.putExtra("adrid","");
                intent.putExtra("xzbtype","0");
                intent.putExtra("pricejson",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()));
                intent.putExtra("usergold",String.valueOf(GetUserInfoBeanList.get(0).getData().getGold()));
                intent.putExtra("userpwd",String.valueOf(GetUserInfoBeanList.get(0).getData().getPwd()));
                startActivityForResult(intent, 2);
            }
        });

        // Buy-again buttons on bars 2, 3, 8 and 9 all pass the order's buystr with type "0" to the
        // order confirmation screen, which rebuilds a new order from the earlier purchase string.
        or_bt_zaici2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                Intent intent = new Intent(UserOrderDetails.this, ConfirmTheOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("buystr",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("type","0");
                startActivityForResult(intent, 2);
            }
        });

        or_bt_zaici9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                Intent intent = new Intent(UserOrderDetails.this, ConfirmTheOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("buystr",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("type","0");
                startActivityForResult(intent, 2);
            }
        });

        or_bt_zaici3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                Intent intent = new Intent(UserOrderDetails.this, ConfirmTheOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("buystr",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("type","0");
                startActivityForResult(intent, 2);
            }
        });

        or_bt_zaici8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                Intent intent = new Intent(UserOrderDetails.this, ConfirmTheOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("buystr",String.valueOf(GetOrderDetailBeanList.get(0).getData().getBuystr()));
                intent.putExtra("type","0");
                startActivityForResult(intent, 2);
            }
        });

        // Confirm-receipt button on bar 3; the request is sent only if the user confirms in the
        // dialog.
        or_bt_queren3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                qxBoxqueren_2();
            }
        });


        //点击复制到剪切板
        or_details_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number as plain text under the label "Label" and confirms with
                // a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", GetOrderDetailBeanList.get(0).getData().getOnum());
                cmb.setPrimaryClip(clip);
                Toast.makeText(UserOrderDetails.this, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //取消订单
    private void qxBoxdel_2() {
        // Cancel-order dialog: the cancel side only dismisses; the confirm side posts uid and the
        // server order id to cancelOrder, dismisses at once without waiting, and on reply shows
        // the server message and closes the page whatever code came back.
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);
//通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = View.inflate(this, R.layout.dialog_qvxiao, null);
//加载布局（注意，这里必须要用dialog.setContentView，而不是v.setContentView）
        dialog.setContentView(view);
        qxDialog_CameraButton = (TextView) view.findViewById(R.id.qxcancel);
        qxDialog_GalleryButton= (TextView) view.findViewById(R.id.qx_confirm);
//为按钮绑定点击事件监听器
        qxDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//关闭Dialog
                dialog.dismiss();
            }
        });
        qxDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                OkHttpUtils
                        .post()
                        .url(ServerApi.cancelOrder)
                        .addParams("uid",userid)
                        .addParams("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // Each field is parsed from a new JSONObject; if either read
                                    // fails, the code and msg fields keep values from an earlier
                                    // reply.
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(UserOrderDetails.this, msgdel, Toast.LENGTH_SHORT).show();
                                // The page closes after any reply, so the caller sees the order
                                // list and not a refreshed detail view; a network error leaves the
                                // page open with no message.
                                finish();

                            }
                        });

                //关闭Dialog
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Confirm-receipt dialog built like the cancel dialog but posting to setOrderReceipt; on reply
     * it refetches user info and order details, which rebuilds the screen with the new state, and
     * it ignores the reply code.
     */
    private void qxBoxqueren_2() {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);
//通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = View.inflate(this, R.layout.dialog_queren, null);
//加载布局（注意，这里必须要用dialog.setContentView，而不是v.setContentView）
        dialog.setContentView(view);
        qrDialog_CameraButton = (TextView) view.findViewById(R.id.qrcancel);
        qrDialog_GalleryButton= (TextView) view.findViewById(R.id.qr_confirm);
//为按钮绑定点击事件监听器
        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//关闭Dialog
                dialog.dismiss();
            }
        });
        // The dialog is dismissed as soon as the request is sent, so the user can tap the bar
        // button again before the first reply arrives.
        qrDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                OkHttpUtils
                        .post()
                        .url(ServerApi.setOrderReceipt)
                        .addParams("uid",userid)
                        .addParams("oid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getId()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The refresh runs after any reply, success or not, so the screen
                                // simply shows whatever state the server now reports.
                                GetUserInfo();
                                GetOrderDetail();

                            }
                        });

                //关闭Dialog
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //查找控件
    private void setView() {
        // Only finds and stores the views; it has to run after setContentView, and initView
        // depends on every field found here being present in the layout.
        or_details_fanhui = (RelativeLayout)findViewById(R.id.or_details_fanhui);
        or_details_fz = (MyTextView)findViewById(R.id.or_details_fz);
        ll_type = (RelativeLayout)findViewById(R.id.ll_type);
        tv_type_sp = (MyTextView)findViewById(R.id.tv_type_sp);
        or_details_zi2 = (NoScrollListView)findViewById(R.id.or_details_zi2);
        tv_type_dfh = (MyTextView)findViewById(R.id.tv_type_dfh);
        ll_shop1 = (LinearLayout)findViewById(R.id.ll_shop1);
        ll_shop2 = (LinearLayout)findViewById(R.id.ll_shop2);
        ll_shop3 = (LinearLayout)findViewById(R.id.ll_shop3);
        or_details_zi3 = (NoScrollListView)findViewById(R.id.or_details_zi3);
        or_details_name = (MyTextView)findViewById(R.id.or_details_name);
        or_details_name2 = (MyTextView)findViewById(R.id.or_details_name2);
        or_details_phone = (MyTextView)findViewById(R.id.or_details_phone);
        rl_ord_bg = (RelativeLayout)findViewById(R.id.rl_ord_bg);
        or_details_phone2 = (MyTextView)findViewById(R.id.or_details_phone2);
        or_details_address = (MyTextView)findViewById(R.id.or_details_address);
        or_details_address2 = (MyTextView)findViewById(R.id.or_details_address2);
        or_details_wu_time = (MyTextView)findViewById(R.id.or_details_wu_time);
        or_details_wu_type = (MyTextView)findViewById(R.id.or_details_wu_type);
        or_details_dingdan = (MyTextView)findViewById(R.id.or_details_dingdan);
        or_details_xd_time = (MyTextView)findViewById(R.id.or_details_xd_time);
        or_details_zftype = (MyTextView)findViewById(R.id.or_details_zftype);
        or_details_zf_time = (MyTextView)findViewById(R.id.or_details_zf_time);
        or_details_zprice = (MyTextView)findViewById(R.id.or_details_zprice);
        bt_shanchu4 = (Button)findViewById(R.id.bt_shanchu4);
        or_details_zi = (NoScrollListView)findViewById(R.id.or_details_zi);
        ll_diz = (LinearLayout)findViewById(R.id.ll_diz);
        ll_diz2 = (LinearLayout)findViewById(R.id.ll_diz2);
        ll_fh = (LinearLayout)findViewById(R.id.ll_fh);
        or_details_ck = (Button)findViewById(R.id.or_details_ck);
        ll_qx = (LinearLayout)findViewById(R.id.ll_qx);
        tv_time_down = (MyTextView)findViewById(R.id.tv_time_down);
        ll_fukuan = (LinearLayout)findViewById(R.id.ll_fukuan);
        tv_dfk_price = (MyTextView)findViewById(R.id.tv_dfk_price);
        or_details_qzf = (Button)findViewById(R.id.or_details_qzf);
        rl_type_xq0 = (RelativeLayout)findViewById(R.id.rl_type_xq0);
        rl_type_xq2 = (RelativeLayout)findViewById(R.id.rl_type_xq2);
        rl_type_xq3 = (RelativeLayout)findViewById(R.id.rl_type_xq3);
        rl_type_xq4 = (RelativeLayout)findViewById(R.id.rl_type_xq4);
        rl_type_xq5 = (RelativeLayout)findViewById(R.id.rl_type_xq5);
        rl_type_xq6 = (RelativeLayout)findViewById(R.id.rl_type_xq6);
        rl_type_xq7 = (RelativeLayout)findViewById(R.id.rl_type_xq7);
        rl_type_xq8 = (RelativeLayout)findViewById(R.id.rl_type_xq8);
        rl_type_xq9 = (RelativeLayout)findViewById(R.id.rl_type_xq9);

        or_details_bt_qvxiao0 = (Button)findViewById(R.id.or_details_bt_qvxiao0);
        or_details_qzf_bt0 = (Button)findViewById(R.id.or_details_qzf_bt0);
        or_bt_zaici2 = (Button)findViewById(R.id.or_bt_zaici2);
        or_bt_chakan3 = (Button)findViewById(R.id.or_bt_chakan3);
        or_bt_zaici3 = (Button)findViewById(R.id.or_bt_zaici3);
        or_bt_queren3 = (Button)findViewById(R.id.or_bt_queren3);
        or_bt_chakanpw4 = (Button)findViewById(R.id.or_bt_chakanpw4);
        or_bt_pingjia4 = (Button)findViewById(R.id.or_bt_pingjia4);
        or_bt_chakanpw5 = (Button)findViewById(R.id.or_bt_chakanpw5);
        or_bt_chakan6 = (Button)findViewById(R.id.or_bt_chakan6);
        or_bt_pingjia6 = (Button)findViewById(R.id.or_bt_pingjia6);
        or_bt_chakan7 = (Button)findViewById(R.id.or_bt_chakan7);
        or_bt_zaici8 = (Button)findViewById(R.id.or_bt_zaici8);
        or_bt_zaici9 = (Button)findViewById(R.id.or_bt_zaici9);

    }

    //倒计时每次减一秒并显示时分秒
    private void setTime() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Runs on each tick: removes one second, then splits what is left into days, hours,
        // minutes and seconds using integer division.
        try {
            //相差的毫秒时间
            countdownMillis=countdownMillis-1000;
            // The text is updated only while time is left; at zero or below the last shown value
            // stays on screen.
            long temp = countdownMillis;
            if (temp>0){
                // Whole days are counted first and then subtracted from each smaller unit, so the
                // hour figure runs from 0 to 23.
                long day = temp / (24 * 60 * 60 * 1000);
                //获取时
                long hour = (temp / (60 * 60 * 1000) - day * 24);
                //获取分
                long min = ((temp / (60 * 1000)) - day * 24 * 60 - hour * 60);
                //秒
                long s = (temp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min *
                        60);
                // Example: 3,722,000 ms gives day 0, hour 3,722,000/3,600,000 = 1, minutes 62 − 60
                // = 2, seconds 3722 − 3600 − 120 = 2, shown as 1时2分2秒.
                tv_time_down.setText(hour+"时"+min+"分"+s+"秒");
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Refund dialog for one line item; position is the item's index in the order's itemlist and
     * picks the bid and pid that are sent. The cancel side only dismisses.
     */
    private void dialog_tk(final int position) {

        //退款
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);
//通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = View.inflate(this, R.layout.dialog_tuikuan, null);
//加载布局（注意，这里必须要用dialog.setContentView，而不是v.setContentView）
        dialog.setContentView(view);
        qrDialog_CameraButtontk = (TextView) view.findViewById(R.id.qrcantk);
        qrDialog_GalleryButtontk= (TextView) view.findViewById(R.id.qr_confitk);
//为按钮绑定点击事件监听器
        qrDialog_CameraButtontk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//关闭Dialog
                dialog.dismiss();
            }
        });
        // Posts uid, type "1", the intent's oid and the item's bid and pid to setRefund, then
        // dismisses right away; the reply decides between a refresh, the success screen and a
        // toast.
        qrDialog_GalleryButtontk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退款
                OkHttpUtils
                        .post()
                        .url(ServerApi.setRefund)
                        .addParams("uid",userid)
                        .addParams("type","1")
                        .addParams("oid",oid)
                        .addParams("bid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getBid()))
                        .addParams("pid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPid()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A reply that cannot be parsed stops here, so the check below
                                // never reads a code left over from an earlier refund.
                                try {
                                    code = new JSONObject(response).getString("code");
                                    msg = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // Only code "1" counts as success; any other code shows the server
                                // message and leaves the page as it is.
                                if (code.equals("1")){
                                    // On success both data sets are refetched first, so if no jump
                                    // follows, the page rebuilds and shows the item's new refund
                                    // state.
                                    GetUserInfo();
                                    GetOrderDetail();
                                    ArrayList<String> strings = new ArrayList<>();
                                    strings.add(response);
                                    Gson gson = new Gson();
                                    GetSetRefundBeanList =  new  ArrayList<GetSetRefundBean>();
                                    // The reply is parsed again as a one-element array with the
                                    // same bracket wrapping, this time to reach jumptype and
                                    // remoney.
                                    ArrayList<GetSetRefundBean> GetSetRefundBeans = gson.fromJson(String.valueOf(strings),new TypeToken<ArrayList<GetSetRefundBean>>(){}.getType());
                                    for (int i = 0;i<GetSetRefundBeans.size();i++){
                                        GetSetRefundBean GetSetRefundBeanok = GetSetRefundBeans.get(i);
                                        GetSetRefundBeanList.add(new GetSetRefundBean(GetSetRefundBeanok.getCode(),GetSetRefundBeanok.getMsg(),GetSetRefundBeanok.getData()));
                                    }
                                    // A nonzero jumptype opens the refund-success screen with the
                                    // refunded amount and closes this page; zero keeps the user
                                    // here with the refreshed data.
                                    if (GetSetRefundBeanList.get(0).getData().getJumptype()!=0){
                                        Intent intent = new Intent(UserOrderDetails.this, NewRefundSuccessfulActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("price",GetSetRefundBeanList.get(0).getData().getRemoney());
                                        startActivityForResult(intent, 5);
                                        // finish runs just after startActivityForResult, so this
                                        // page does not stay under the success screen.
                                        finish();
                                    }


                                }else{
                                    Toast.makeText(UserOrderDetails.this, msg, Toast.LENGTH_SHORT).show();
                                }


                            }
                        });

                //关闭Dialog
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 设置透明状态栏
     */
    private void setStatusBarFullTransparent() {
        // On API 21 and later the layout is drawn under the status bar and the bar colour is made
        // fully transparent; on 19 and 20 only the translucent flag is available; older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            // The translucent status flag also lays the content out under the bar, like the newer
            // path.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Finds and caches the first child of the activity's content frame on the first call and sets
     * its fitsSystemWindows flag; passing false here lets the content reach up under the
     * transparent status bar set just before.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The lookup assumes setContentView has already run; before that the content frame has no
        // child to cache.
        if (contentViewGroup == null) contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        this.contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    //------------------------------------------------------------------------
    private class Or_Details_Adapter extends BaseAdapter {

        /**
         * One holder field shared by all rows; getView assigns it at the start of every call
         * before using it, so it always refers to the row being bound.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            // Row count is the size of itemlist in the current order bean, read again on each
            // call, so a new list after a refresh gives the new count.
            return GetOrderDetailBeanList.get(0).getData().getItemlist().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows take their data from
            // GetOrderDetailBeanList by position in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard recycling: a new row is inflated and its views cached in a tag only when no
            // recycled view is supplied; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserOrderDetails.this).inflate(
                        R.layout.item_od_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.or_details_tx_zi = (CustomRoundAngleImageView) convertView
                        .findViewById(R.id.or_details_tx_zi);
                viewHolder.or_details_title_zi = (MyTextView) convertView
                        .findViewById(R.id.or_details_title_zi);
                viewHolder.ll_xiangqing = (LinearLayout) convertView
                        .findViewById(R.id.ll_xiangqing);
                viewHolder.or_details_ftitle_zi = (MyTextView) convertView
                        .findViewById(R.id.or_details_ftitle_zi);
                viewHolder.or_details_price_zi = (MyTextView) convertView
                        .findViewById(R.id.or_details_price_zi);
                viewHolder.or_details_num = (MyTextView) convertView
                        .findViewById(R.id.or_details_num);
                viewHolder.or_details_num = (MyTextView) convertView
                        .findViewById(R.id.or_details_num);
                viewHolder.bt_gw_jia= (Button) convertView
                        .findViewById(R.id.bt_gw_jia);
                viewHolder.bt_gw_tuikuan= (Button) convertView
                        .findViewById(R.id.bt_gw_tuikuan);
                viewHolder.tv_dp_name= (MyTextView) convertView
                        .findViewById(R.id.tv_dp_name);
                // The holder is kept in the tag so a recycled row skips the findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                // A recycled row still shows its old item, so every field below must be set again
                // on each bind.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The shop name is hidden for wltype 1 and shown for other delivery kinds.
            if (GetOrderDetailBeanList.get(0).getData().getWltype()==1){
                viewHolder.tv_dp_name.setVisibility(View.GONE);
            }else{
                viewHolder.tv_dp_name.setVisibility(View.VISIBLE);
            }

            // Refund button by item refund state: 1 shows it as a refund action that opens
            // dialog_tk, 0 hides it, 2 and 3 show it as status text (refund in progress,
            // refunded), and any other value leaves the row's previous state.
            if (GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getRefund()==1){
                viewHolder.bt_gw_tuikuan.setText("退款");
                viewHolder.bt_gw_tuikuan.setVisibility(View.VISIBLE);
                // The listener captures this bind's position, so the dialog always refunds the
                // item shown in this row.
                viewHolder.bt_gw_tuikuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_tk(position);
                    }
                });
            }else if (GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getRefund()==0){
                // A hidden button takes no clicks, so no listener is needed for this state.
                viewHolder.bt_gw_tuikuan.setVisibility(View.GONE);
            }else if (GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getRefund()==2){
                viewHolder.bt_gw_tuikuan.setText("退款中");
                viewHolder.bt_gw_tuikuan.setVisibility(View.VISIBLE);
            }else if (GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getRefund()==3){
                viewHolder.bt_gw_tuikuan.setText("已退款");
                viewHolder.bt_gw_tuikuan.setVisibility(View.VISIBLE);
            }


            // The add-to-cart button shows only for wltype 1 orders, matching the same rule used
            // for the shop name.
            if (GetOrderDetailBeanList.get(0).getData().getWltype()==1){
                viewHolder.bt_gw_jia.setVisibility(View.VISIBLE);
            }else{
                viewHolder.bt_gw_jia.setVisibility(View.GONE);
            }

            viewHolder.tv_dp_name.getPaint().setFakeBoldText(true);
            viewHolder.or_details_title_zi.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getTitle()));
            viewHolder.tv_dp_name.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getShopname()));
            viewHolder.or_details_ftitle_zi.setText(String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPricetitle()));
            // The price is shown just as the server sent it, with no currency sign, while the
            // quantity gets an "x" prefix, for example x2.
            viewHolder.or_details_price_zi.setText(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPrice()+"");
            viewHolder.or_details_num.setText("x"+GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getNum());
            // 设置商品图
            Picasso.with(UserOrderDetails.this)
                    .load(String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getShowimg())).fit()
                    .into(viewHolder.or_details_tx_zi);

            // Opens the item detail by bid: wltype 1 leads to the goods detail screen, any other
            // value to the store ticketing detail screen.
            viewHolder.ll_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GetOrderDetailBeanList.get(0).getData().getWltype()==1)
                    {
                        Intent intent = new Intent(UserOrderDetails.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getBid()));
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(UserOrderDetails.this, StoreTicketingDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getBid()));
                        startActivity(intent);
                    }
                }
            });

            // Adds this item to the cart again with its pid and the quantity from the order, then
            // shows the server message; the order itself does not change, so there is no refresh.
            viewHolder.bt_gw_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加购物车
                    OkHttpUtils
                            .post()
                            .url(ServerApi.addInCar)
                            .addParams("uid",userid)
                            .addParams("pid",String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPid()))
                            .addParams("num",String.valueOf(GetOrderDetailBeanList.get(0).getData().getItemlist().get(position).getNum()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // If parsing fails, the toast below shows the message from
                                        // an earlier cart reply.
                                        code_gwc = new JSONObject(response).getString("code");
                                        msg_gwc = new JSONObject(response).getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(UserOrderDetails.this, msg_gwc, Toast.LENGTH_SHORT).show();


                                }
                            });


                }
            });


            return convertView;
        }

        /**
         * Caches a row's views so recycled rows can be rebound without searching the layout again.
         */
        private class ViewHolder {
            public CustomRoundAngleImageView or_details_tx_zi;
            public MyTextView or_details_title_zi, or_details_ftitle_zi, or_details_price_zi,or_details_num,tv_dp_name;
            public Button bt_gw_jia,bt_gw_tuikuan;
            public LinearLayout ll_xiangqing;
        }
    }
}
