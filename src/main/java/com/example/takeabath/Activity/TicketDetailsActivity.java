/*
 * Shows one purchased ticket, identified by the oid and bid intent extras plus the user id stored
 * in logInfo. onCreate binds the views and shows a loading overlay in setView, then GetTicketInfo
 * posts those three ids to the server. If the reply parses into a record with data, initView fills
 * the text and image and wires the QR code, usage record and navigation rows. An error or an empty
 * reply goes to stopLoading, which only hides the overlay. Both paths attach the back listener, so
 * the back row does nothing until the request finishes.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetTicketInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class TicketDetailsActivity extends AppCompatActivity {
    private RelativeLayout details_fanhui, loading_rl;
    private CustomRoundAngleImageView details_tx_zi;//展示图
    private MyTextView details_title_zi, details_ftitle_zi, details_time, details_price_zi;//抬头,副标题，时间  价格
    private MyTextView tv_canuse, tv_usejl, tv_gongsi, tv_address, tv_dingdan, tv_phone, tv_fk_time, tv_zprice;  //可使用张 共张  已使用张数  公司  地址  订单 单号  手机号 时间 总价
    private LinearLayout ll_pw, ll_sj_dw, rl_jilu;//二维码  地址导航  使用纪录
    private AVLoadingIndicatorView avi;
    /**
     * userid comes from logInfo and defaults to ""; oid and bid come from the launching intent and
     * are null if those extras are absent.
     */
    private String userid, oid, bid;
    //接口返回的票券详情
    private ArrayList<GetTicketInfoBean> GetTicketInfoBeanList = new ArrayList<>();
    //  当前界面实例
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//android6.0以后可以对状态栏文字颜色和图标进行修改
        }
        SharedPreferences userinfo = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = userinfo.getString("userid", "");
        Intent intent = getIntent();
        mActivity = this;                                                                         //oid	bid
        oid = intent.getStringExtra("oid");
        bid = intent.getStringExtra("bid");
        // setView must run first because it binds avi and loading_rl, which both request callbacks
        // touch.
        setView();
        GetTicketInfo();
    }

    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The loading overlay stays visible until the ticket info request has finished.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        details_tx_zi = findViewById(R.id.details_tx_zi);
        details_title_zi = findViewById(R.id.details_title_zi);
        details_ftitle_zi = findViewById(R.id.details_ftitle_zi);
        details_time = findViewById(R.id.details_time);
        details_price_zi = findViewById(R.id.details_price_zi);
        tv_canuse = findViewById(R.id.tv_canuse);
        tv_usejl = findViewById(R.id.tv_usejl);
        tv_gongsi = findViewById(R.id.tv_gongsi);
        tv_address = findViewById(R.id.tv_address);
        tv_dingdan = findViewById(R.id.tv_dingdan);
        tv_phone = findViewById(R.id.tv_phone);
        tv_fk_time = findViewById(R.id.tv_fk_time);
        tv_zprice = findViewById(R.id.tv_zprice);
        ll_sj_dw = findViewById(R.id.ll_sj_dw);
        rl_jilu = findViewById(R.id.rl_jilu);
        ll_pw = findViewById(R.id.ll_pw);
        details_fanhui = findViewById(R.id.details_fanhui);
    }

    private void GetTicketInfo() {
        OkHttpUtils.post()
                .url(ServerApi.getTicketInfo)
                .addParams("uid", userid)
                .addParams("oid", oid)
                .addParams("bid", bid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is one JSON object. Putting it in a list and taking
                        // String.valueOf gives "[" + response + "]", so {...} becomes [{...}],
                        // which Gson reads as a one-element list. An empty reply becomes "[]" and
                        // an empty list.
                        ArrayList<String> StringList = new ArrayList<>();
                        StringList.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetTicketInfoBean> gsonList;
                        try {
                            gsonList = gson.fromJson(String.valueOf(StringList), new TypeToken<ArrayList<GetTicketInfoBean>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            // A failure reply carries "data":"" rather than an object.
                            gsonList = new ArrayList<>();
                        }
                        // Copies each parsed bean through the three-argument constructor into the
                        // field list; a single-object reply adds exactly one entry.
                        for (int i = 0; i < gsonList.size(); i++) {
                            GetTicketInfoBean ldto = gsonList.get(i);
                            GetTicketInfoBeanList.add(new GetTicketInfoBean(ldto.getCode(), ldto.getData(), ldto.getMsg()));
                        }
                        // An empty list from a parse failure and a record with null data both stop
                        // here, so initView only runs when index 0 has non-null data.
                        if (GetTicketInfoBeanList.isEmpty() || GetTicketInfoBeanList.get(0).getData() == null) {
                            stopLoading();
                            return;
                        }
                        initView();
                    }
                });
    }

    /**
     * Failure path. It hides the overlay and gives the back row its finish listener, while the
     * detail fields stay unfilled and the other rows get no listeners.
     */
    private void stopLoading() {
        avi.hide();
        loading_rl.setVisibility(View.GONE);
        details_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        // A usable count of zero hides the QR code row. Any other count shows the row and opens
        // QRCodeActivity with the oid and bid taken from the reply, not from the intent extras.
        if (GetTicketInfoBeanList.get(0).getData().getCanusenum() == 0) {    //可使用纪录  0  不让点击
            ll_pw.setVisibility(View.GONE);
        } else {
            ll_pw.setVisibility(View.VISIBLE);
            ll_pw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {    //二维码界面
                    Intent intent = new Intent(TicketDetailsActivity.this, QRCodeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Appending "" turns each getter's value into its string form for the extra.
                    intent.putExtra("oid", GetTicketInfoBeanList.get(0).getData().getOid() + "");
                    intent.putExtra("bid", GetTicketInfoBeanList.get(0).getData().getBid() + "");
                    startActivityForResult(intent, 68);
                }
            });
        }
        details_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //    使用纪录
        rl_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TicketDetailsActivity.this, TicketUseRecord.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("oid", GetTicketInfoBeanList.get(0).getData().getOid() + "");
                intent.putExtra("bid", GetTicketInfoBeanList.get(0).getData().getBid() + "");
                startActivityForResult(intent, 68);
            }
        });
        //跳转至导航
        ll_sj_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketDetailsActivity.this, NavigationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The coordinates travel as strings under the keys "lat" and "lnt", together with
                // the shop name and address.
                intent.putExtra("lat", GetTicketInfoBeanList.get(0).getData().getLat() + "");
                intent.putExtra("lnt", GetTicketInfoBeanList.get(0).getData().getLng() + "");
                intent.putExtra("shopname", GetTicketInfoBeanList.get(0).getData().getShopname() + "");
                intent.putExtra("address", GetTicketInfoBeanList.get(0).getData().getAddress() + "");
                startActivityForResult(intent, 68);
            }
        });
        // Picasso loads the image asynchronously and fit() scales it to the view's measured size.
        Picasso.with(this).load(GetTicketInfoBeanList.get(0).getData().getShowimg() + "").fit().into(details_tx_zi);
        details_title_zi.setText(GetTicketInfoBeanList.get(0).getData().getTitle() + "");
        details_ftitle_zi.setText(GetTicketInfoBeanList.get(0).getData().getPricetitle() + "");
        details_time.setText("有效期：" + GetTicketInfoBeanList.get(0).getData().getEndtime());
        // For example, canusenum 2, allnum 5 and usenum 3 give (有2张可用) and (共5张，已用3张).
        tv_canuse.setText("(有" + GetTicketInfoBeanList.get(0).getData().getCanusenum() + "张可用)");
        tv_usejl.setText("(共" + GetTicketInfoBeanList.get(0).getData().getAllnum() + "张，已用" + GetTicketInfoBeanList.get(0).getData().getUsenum() + "张)");
        tv_gongsi.setText(GetTicketInfoBeanList.get(0).getData().getShopname() + "");
        tv_address.setText(GetTicketInfoBeanList.get(0).getData().getAddress() + "");
        tv_dingdan.setText(GetTicketInfoBeanList.get(0).getData().getOnum() + "");
        tv_phone.setText(GetTicketInfoBeanList.get(0).getData().getUphone() + "");
        tv_fk_time.setText(GetTicketInfoBeanList.get(0).getData().getPaytime() + "");
        tv_zprice.setText("¥" + GetTicketInfoBeanList.get(0).getData().getOrderprice() + "");
        details_price_zi.setText("¥" + GetTicketInfoBeanList.get(0).getData().getPrice() + "");
        // The overlay is hidden only after every field has been set, so the screen appears already
        // filled.
        avi.hide();
        loading_rl.setVisibility(View.GONE);
    }

}
