/*
 * Shows a portrait screen with three tappable rows: one closes the screen, and the other two open
 * UserAgreementActivity and PrivacyPolicyActivity.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;

public class AboutTakingABathActivity extends AppCompatActivity {

    private RelativeLayout rl_xieyi,rl_yinsi,ss_fanhui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_taking_abath);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above this requests dark status bar icons so they stay readable on a
            // light bar; older versions lack the flag, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setView();
    }

    /**
     * Looks up the three rows and binds their click handlers; it runs after setContentView because
     * findViewById returns null before a layout is set.
     */
    private void setView() {
        rl_xieyi = findViewById(R.id.rl_xieyi);
        rl_yinsi = findViewById(R.id.rl_yinsi);
        ss_fanhui = findViewById(R.id.ss_fanhui);
        ss_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AboutTakingABathActivity.this, UserAgreementActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already on the task
                // stack and removes the screens above it, instead of stacking a second copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(i, 3);
            }
        });
        rl_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AboutTakingABathActivity.this, PrivacyPolicyActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(i, 4);
            }
        });
    }
}
