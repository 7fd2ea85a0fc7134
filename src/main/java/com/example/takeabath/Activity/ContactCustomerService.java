/*
 * Customer-service contact screen. onCreate locks portrait and reads the stored user id along with
 * the caller's nickname and avatar URL. It then binds the views and asks getKefuInfo for the
 * service details. The reply's phone is kept in a field that the call button reads, so dialing
 * works only after a successful reply. ACTION_DIAL only pre-fills the dialer and needs no call
 * permission.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.GetKefuInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Customer service: greets the user with the nickname and avatar the caller passes ("name",
 * "showimg") and shows the service phone, WeChat and hours from getKefuInfo; the phone opens the
 * dialer.
 */
public class ContactCustomerService extends AppCompatActivity {

    private RelativeLayout kf_fanhui;
    private ImageView iv_kf_tx;
    private MyTextView tv_kf_name;
    private MyTextView tv_kf_phone;
    private MyTextView tv_kf_wechat;
    private MyTextView tv_kf_time;
    private Button bt_kf_call;
    private String userid;
    private String name;
    private String showimg;
    /**
     * Null until a reply with code 1 arrives, and the call button checks it before dialing.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_customer_service);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // A missing "name" extra is appended as the text null in the greeting.
        name = getIntent().getStringExtra("name");
        showimg = getIntent().getStringExtra("showimg");
        setView();
        // Called after setView because the callback writes into the views it binds.
        GetKefuInfo();
    }

    private void setView() {
        kf_fanhui = (RelativeLayout) findViewById(R.id.kf_fanhui);
        iv_kf_tx = (ImageView) findViewById(R.id.iv_kf_tx);
        tv_kf_name = (MyTextView) findViewById(R.id.tv_kf_name);
        tv_kf_phone = (MyTextView) findViewById(R.id.tv_kf_phone);
        tv_kf_wechat = (MyTextView) findViewById(R.id.tv_kf_wechat);
        tv_kf_time = (MyTextView) findViewById(R.id.tv_kf_time);
        bt_kf_call = (Button) findViewById(R.id.bt_kf_call);

        tv_kf_name.setText("您好，" + name);
        // Glide loads the URL off the main thread and sets the image when it is ready. The load is
        // tied to this Activity's lifecycle.
        Glide.with(this).load(showimg).into(iv_kf_tx);

        bt_kf_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the reply brings a number there is nothing to dial.
                if (phone == null || phone.equals("")) {
                    Toast.makeText(ContactCustomerService.this, "暂无客服电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // A tel: URI such as tel:4001234567 pre-fills the dialer, and the user still has
                // to press call.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        kf_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //客服信息
    private void GetKefuInfo() {
        OkHttpUtils.post()
                .url(ServerApi.getKefuInfo)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetKefuInfoBean bean = new Gson().fromJson(response, GetKefuInfoBean.class);
                        // Code 1 with a data object means success, and any other reply shows the
                        // server's msg.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // Stored before the texts are set, so the call button can use it right
                            // away.
                            phone = bean.getData().getPhone();
                            tv_kf_phone.setText("客服电话：" + phone);
                            tv_kf_wechat.setText("客服微信：" + bean.getData().getWechat());
                            tv_kf_time.setText("服务时间：" + bean.getData().getWorktime());
                        } else {
                            Toast.makeText(ContactCustomerService.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
