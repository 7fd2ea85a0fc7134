/*
 * Shows the details of one refund record. onCreate takes the user id from the "logInfo"
 * preferences and oid, bid and pid from the launching intent, which the refund list screen fills
 * in. It binds views with the loading overlay shown, then posts those values to the refund detail
 * endpoint. A response is parsed into GetRefundDetailBean objects kept in GetRefundDetailBeanList,
 * and intView fills the screen from the first element, wires the back button and hides the
 * overlay. The back button is wired only inside the two request callbacks, so it responds only
 * after the request settles.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetRefundDetailBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class RefundDetailsActivity extends AppCompatActivity {
    //退款详情/请求参数
    private String userid, oid, bid, pid;
    //退款详情/存储数据
    private ArrayList<GetRefundDetailBean> GetRefundDetailBeanList = new ArrayList<>();
    //退款详情/返回按钮
    private RelativeLayout RD_fanhui;
    //退款详情/退款金额
    private MyTextView RD_zprice;
    //退款详情/退款成功或退货中
    private MyTextView RD_success;
    //退款详情/退款成功时间
    private MyTextView RD_time;
    //退款详情/圆角图像
    private CustomRoundAngleImageView RD_tx_zi;
    //退款详情/子标题
    private MyTextView RD__title_zi;
    //退款详情/子副标题
    private MyTextView RD_ftitle_zi;
    //退款详情/退款信息布局
    private LinearLayout ll_bainhao;
    //退款详情/退款信息布局
    private LinearLayout ll_type_tk;
    //退款详情/用户端钱
    private MyTextView tv_tk_price;
    //退款详情/退款数量
    private MyTextView tv_tk_num;
    //退款详情/时间
    private MyTextView tv_tk_time;
    //退款详情/编号
    private MyTextView tv_tk_bianhao;
    //加载动画
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView(); //状态栏字体黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");

        //从退款传来的参数
        Intent ntit = getIntent();
        // getStringExtra returns null for any extra the launching intent did not set.
        oid = ntit.getStringExtra("oid");
        bid = ntit.getStringExtra("bid");
        pid = ntit.getStringExtra("pid");


        // setView must run before GetRefundDetail, because both callbacks use avi, loading_rl and
        // RD_fanhui.
        setView();
        GetRefundDetail();
    }


    //连接网络
    private void GetRefundDetail() {
        // Posts uid, oid, bid and pid; unlike the list screen, the whole body is parsed as one
        // object with code, data and msg instead of extracting "data" first.
        OkHttpUtils
                .post()
                .url(ServerApi.getRefundDetail)
                .addParams("uid", userid)
                .addParams("oid", oid)
                .addParams("bid", bid)
                .addParams("pid", pid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //返回键
                        RD_fanhui.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        //关闭动画
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Wrapping the body in a one-element list and calling String.valueOf gives
                        // "[" + response + "]", a JSON array holding the one object, which Gson
                        // can read as ArrayList<GetRefundDetailBean>.
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(response);

                        final Gson gson = new Gson();


                        ArrayList<GetRefundDetailBean> getRefundDetailBeans = gson.fromJson(String.valueOf(strings), new TypeToken<ArrayList<GetRefundDetailBean>>() {
                        }.getType());

                        // One response gives one bean, copied through the three-argument
                        // constructor into the field list; intView reads only index 0.
                        for (int i = 0; i < getRefundDetailBeans.size(); i++) {
                            GetRefundDetailBean getRefundDetailBean = getRefundDetailBeans.get(i);
                            GetRefundDetailBeanList.add(new GetRefundDetailBean(getRefundDetailBean.getCode(), getRefundDetailBean.getData(), getRefundDetailBean.getMsg()));

                        }

                        // The view is filled only after a response arrives. On a network failure
                        // onError hides the loading overlay and wires the back button instead.
                        intView();

                    }

                });
    }

    //页面请求结束后 加载内容
    private void intView() {
        //返回键
        RD_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ////退款详情/ 退款状态  退款0 成功1
        if (GetRefundDetailBeanList.get(0).getData().getType() == 0) {
            // In-progress branch: both amounts show price rather than rfprice, and RD_time keeps
            // its layout text; a non-empty gold is appended in brackets without a label, for
            // example price 30 and gold 10 give "¥30（10）".
            RD_success.setText("退款中");
            ll_type_tk.setVisibility(View.GONE);
            ll_bainhao.setVisibility(View.GONE);

            //退款/退款金额
            RD_zprice.setText("¥" + GetRefundDetailBeanList.get(0).getData().getPrice());
            //退款/退款到钱包
            if(GetRefundDetailBeanList.get(0).getData().getGold().equals("")){
                //用户余额钱
                tv_tk_price.setText("¥" + GetRefundDetailBeanList.get(0).getData().getPrice());

            }else {
                //原价钱+洗澡币数量
                tv_tk_price.setText("¥" + GetRefundDetailBeanList.get(0).getData().getPrice() + "（"+ GetRefundDetailBeanList.get(0).getData().getGold()+"）");

            }
        } else {
            // Completed branch: both amounts use rfprice and the success time comes from ctime; a
            // non-empty gold gets a labelled bracket, for example rfprice 30 and gold 10 give
            // "¥30（洗澡币10）".
            RD_success.setText("退款成功");
            ll_type_tk.setVisibility(View.VISIBLE);
            ll_bainhao.setVisibility(View.VISIBLE);
            //退款/退款金额
            RD_zprice.setText("¥" + GetRefundDetailBeanList.get(0).getData().getRfprice());
            //退款/退款到钱包

            if(GetRefundDetailBeanList.get(0).getData().getGold().equals("")){
                //用户余额钱
                tv_tk_price.setText("¥" + GetRefundDetailBeanList.get(0).getData().getRfprice());

            }else {
                //退款/退款金额 附带洗澡币信息
                tv_tk_price.setText("¥" + GetRefundDetailBeanList.get(0).getData().getRfprice() + "（洗澡币"+ GetRefundDetailBeanList.get(0).getData().getGold()+"）");

            }

            //退款/退款时间
            RD_time.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getCtime()));
        }


        //退款/ 标题信息
        RD__title_zi.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getTitle()));
        //退款/ 副标题信息
        RD_ftitle_zi.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getPricetitle()));

        //退款/退款数量
        tv_tk_num.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getNum()));
        //退款/退款申请时间
        tv_tk_time.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getApplytime()));
        //退款/退款编码
        tv_tk_bianhao.setText(String.valueOf(GetRefundDetailBeanList.get(0).getData().getRfnum()));


        //退款/图像
        Picasso.with(this).load(String.valueOf(GetRefundDetailBeanList.get(0).getData().getShowimg())).fit().into(RD_tx_zi);


        //关闭动画
        avi.hide();
        // The overlay is hidden last, after every field is set, so the screen is only uncovered
        // once it is filled.
        loading_rl.setVisibility(View.GONE);

    }


    //页面控件
    private void setView() {
        // The overlay is shown before the request is sent, so the details load behind it.
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        RD_fanhui = (RelativeLayout) findViewById(R.id.RD_fanhui);
        RD_success = (MyTextView) findViewById(R.id.RD_success);
        RD_time = (MyTextView) findViewById(R.id.RD_time);
        RD_zprice = (MyTextView) findViewById(R.id.RD_zprice);
        RD_tx_zi = (CustomRoundAngleImageView) findViewById(R.id.RD_tx_zi);
        RD__title_zi = (MyTextView) findViewById(R.id.RD__title_zi);
        RD_ftitle_zi = (MyTextView) findViewById(R.id.RD_ftitle_zi);

        tv_tk_price = (MyTextView) findViewById(R.id.tv_tk_price);
        tv_tk_num = (MyTextView) findViewById(R.id.tv_tk_num);
        tv_tk_time = (MyTextView) findViewById(R.id.tv_tk_time);
        tv_tk_bianhao = (MyTextView) findViewById(R.id.tv_tk_bianhao);
        ll_type_tk = (LinearLayout) findViewById(R.id.ll_type_tk);
        ll_bainhao = (LinearLayout) findViewById(R.id.ll_bainhao);
    }

}
