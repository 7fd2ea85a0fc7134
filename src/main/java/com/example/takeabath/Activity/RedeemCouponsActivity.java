/*
 * Lets the signed-in user redeem a coupon by typing its code. The uid read from the logInfo
 * preferences and the entered text are posted to the server. A reply with code "1" closes the
 * screen, while any other reply shows the server's msg as a toast. The back control simply
 * finishes the screen.
 */
package com.example.takeabath.Activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCouponsActivity extends AppCompatActivity {

    private  RelativeLayout Coupons_fanhui;
    private  Button Coupons_dh;
    private String userid;
    private EditText Coupons_et;
    private String code,msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_coupons);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(Build.VERSION.SDK_INT>=23){
            //状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences preferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        // An absent userid is sent as an empty uid.
        userid = preferences.getString("userid", "");
        setView();
    }

    private void setView() {
        Coupons_fanhui = findViewById(R.id.Coupons_fanhui);
        Coupons_et = findViewById(R.id.Coupons_et);
        Coupons_dh = findViewById(R.id.Coupons_dh);

        Coupons_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Coupons_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's text is sent exactly as typed, with no trimming or empty check, so
                // the server alone decides whether the code is valid.
                OkHttpUtils.post()
                        .url(ServerApi.getCouponByCode)
                        .addParams("uid",userid)
                        .addParams("code",Coupons_et.getText().toString())

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // If parsing throws, code and msg keep the previous reply's
                                    // values, or stay null on the first reply. A null code never
                                    // equals "1", so the screen stays open.
                                    code = new JSONObject(response).getString("code");
                                    msg = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // On success the screen closes without showing the server's
                                // message.
                                if("1".equals(code)){
                                    finish();
                                }else{
                                    Toast.makeText(RedeemCouponsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            }
        });


    }
}
