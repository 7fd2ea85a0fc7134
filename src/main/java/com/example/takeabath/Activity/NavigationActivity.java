/*
 * Shows a shop's name and address. On the button it builds a geo: URI from the latitude and
 * longitude extras, which any installed map app can open. All values come from the launching
 * Intent and are read once in onCreate.
 */
package com.example.takeabath.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;

/**
 * Shows a shop's name and address and hands the route over to a map app on the device (a geo:
 * Intent). Callers pass the extras "lat", "lnt" (the longitude), "shopname" and "address".
 */
public class NavigationActivity extends AppCompatActivity {

    private RelativeLayout nav_fanhui;
    private MyTextView tv_nav_shopname;
    private MyTextView tv_nav_address;
    private Button bt_nav;
    private String lat;
    private String lnt;
    private String shopname;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        // Kept as strings and pasted into the URI unchanged, so a missing extra becomes the text
        // null there.
        lat = intent.getStringExtra("lat");
        lnt = intent.getStringExtra("lnt");
        shopname = intent.getStringExtra("shopname");
        address = intent.getStringExtra("address");
        setView();
    }

    private void setView() {
        nav_fanhui = (RelativeLayout) findViewById(R.id.nav_fanhui);
        tv_nav_shopname = (MyTextView) findViewById(R.id.tv_nav_shopname);
        tv_nav_address = (MyTextView) findViewById(R.id.tv_nav_address);
        bt_nav = (Button) findViewById(R.id.bt_nav);

        tv_nav_shopname.setText(shopname);
        tv_nav_address.setText(address);

        bt_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // geo:纬度,经度?q=纬度,经度(店名) opens the point in whatever map app is installed.
                Uri uri = Uri.parse("geo:" + lat + "," + lnt + "?q=" + lat + "," + lnt + "(" + Uri.encode(shopname) + ")");
                // For lat 31.23, lnt 121.47 and shop "A B" the URI is
                // geo:31.23,121.47?q=31.23,121.47(A%20B). Only the name is encoded, since it may
                // hold spaces or brackets.
                Intent map = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(map);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NavigationActivity.this, "请先安装地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nav_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
