/*
 * Shows the payment-failed screen with three ways out. The back icon and the retry button both
 * just finish this activity, which returns to the screen below it. The home button closes every
 * activity tracked by ActivityCollector and then opens MainActivity with "yema1" set to "0".
 */
package com.example.takeabath.NewActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.R;
import com.example.takeabath.tool.ActivityCollector;

public class NewPaymentFailedActivity extends AppCompatActivity {

    private ImageView iv_back;
    private Button bt_backhoem,bt_cxzf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_failed);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置字体颜色为黑色
        }

        // setView binds iv_back and the buttons, so it has to run before initView attaches the
        // back listener.
        setView();
        initView();
    }

    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setView() {
        iv_back=(ImageView)findViewById(R.id.iv_back);
        bt_backhoem=(Button)findViewById(R.id.bt_backhoem);
        bt_cxzf=(Button)findViewById(R.id.bt_cxzf);
        bt_backhoem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.finishAll();
                Intent intent=new Intent(NewPaymentFailedActivity.this, MainActivity.class);
                intent.putExtra("yema1","0");
                startActivityForResult(intent,100);
                finish();
            }
        });
        bt_cxzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry just closes this screen and returns to the previous activity in the stack.
                finish();
            }
        });
    }
}
