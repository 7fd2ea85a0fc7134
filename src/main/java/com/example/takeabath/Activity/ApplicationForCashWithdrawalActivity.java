/*
 * Shows a withdrawable amount handed in by the caller and lets the logged-in user submit a
 * cash-withdrawal application. onCreate reads the user id from the "logInfo" preferences and the
 * "money" and "Apply" extras, then setView binds the views and initView wires them. When Apply is
 * "1" the button is greyed and given no click action; otherwise a click posts uid to setCashApply
 * and the reply either disables the button or closes the screen. The withdrawal-details link and
 * the back button are wired in both cases.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationForCashWithdrawalActivity extends AppCompatActivity {
    /**
     * Read from the "logInfo" preferences; an empty string when none is stored.
     */
    private String userid;//用户id
    private RelativeLayout cash_fanhui;
    private MyTextView cash_mx;
    private MyTextView cash_num;
    private Button bt_cash;
    /**
     * Amount string from the "money" extra; it is shown as given and parsed as a float only when
     * Apply is not "1".
     */
    private String money;
    private String code;
    private String msg;
    /**
     * Flag from the "Apply" extra; the value "1" leaves the withdraw button grey with no click
     * action.
     */
    private String Apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_cash_withdrawal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕一直竖着不动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置字体颜色变黑
       getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
     }
        ActivityCollector.addActivity(this);
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        Apply = intent.getStringExtra("Apply");
        // setView must run first, because initView uses the view fields it assigns.
        setView();
        initView();
    }
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    private void initView(){
        // Apply must be non-null here or equals throws. Example: with Apply "1" the button is
        // greyed and no listener is set, so tapping it does nothing.
        if (Apply.equals("1")){
            bt_cash.setBackgroundResource(R.drawable.shape_bt_tx_no);
        } else {
            // money must parse as a float or onCreate throws. Example: "0.5" gives 0.5 < 1, so
            // only the background turns grey; the listener below is attached in both branches.
            if (Float.parseFloat(money)<1){
                bt_cash.setBackgroundResource(R.drawable.shape_bt_tx_no);
            } else {
                bt_cash.setBackgroundResource(R.drawable.shape_bt_tx);
            }
            bt_cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkHttpUtils.post()
                            .url(ServerApi.setCashApply)
                            .addParams("uid",userid)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                code=new JSONObject(response).getString("code");
                                msg=new JSONObject(response).getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            // Code "1" means the application was accepted: the button greys out
                            // and the screen stays open. Any other code shows the message and
                            // closes. If parsing failed, the response is ignored.
                            if (code.equals("1")){
                                bt_cash.setBackgroundResource(R.drawable.shape_bt_tx_no);
                                // Removing the listener after success stops further applications
                                // from this screen.
                                bt_cash.setOnClickListener(null);
                                Toast.makeText(ApplicationForCashWithdrawalActivity.this,msg,Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ApplicationForCashWithdrawalActivity.this,msg,Toast.LENGTH_SHORT).show();
                                ApplicationForCashWithdrawalActivity.this.finish();
                            }
                        }
                    });
                }
            });
        }
        cash_num.setText(money);
        cash_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ApplicationForCashWithdrawalActivity.this, DetailsOfWithdrawalActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing details screen in this task and
                // closes the activities above it instead of stacking a new copy.
                intent.addFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent,100);
            }
        });
        cash_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationForCashWithdrawalActivity.this.finish();
            }
        });
    }
    private void setView(){
        cash_fanhui = (RelativeLayout) findViewById(R.id.cash_fanhui);
        cash_mx = (MyTextView) findViewById(R.id.cash_mx);
        cash_num = (MyTextView) findViewById(R.id.cash_num);
        bt_cash = (Button) findViewById(R.id.bt_cash);
    }
}
