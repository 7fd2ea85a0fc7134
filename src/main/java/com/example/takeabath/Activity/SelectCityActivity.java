/*
 * Picks a city and saves it for the rest of the app. onCreate reads the saved choice and the last
 * located city from two preference files. setView shows both and wires the taps, and GetHotCity
 * fills the grid from the server. Every choice, whether the located city or a grid cell, goes
 * through selectCity, which writes the preference and then calls backToMain. Back goes straight to
 * backToMain without writing, so this screen always ends by starting MainActivity and finishing
 * itself.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetHotCityBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Picks the city the app works in. The choice is saved under "dwcity"/"city", the city that the
 * home page, the lists and the searches send to the server. The home page finishes its host when
 * it opens this screen, so leaving here (by a choice or by back) opens MainActivity again.
 */
public class SelectCityActivity extends AppCompatActivity {

    private RelativeLayout city_fanhui;
    private MyTextView tv_dq_city;
    private MyTextView tv_dw_city;
    private GridView gv_hot_city;
    private String city;
    private String dwCity;
    /**
     * Starts empty and is replaced whole by the server's list. The grid's positions index straight
     * into it, and the adapter reads it on every call.
     */
    private List<GetHotCityBean.DataBean> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The chosen city; empty means none chosen yet, which the home page shows as 沈阳.
        city = getSharedPreferences("dwcity", MODE_PRIVATE).getString("city", "");
        // The city of the last location fix, saved by the home page.
        dwCity = getSharedPreferences("disc_address", MODE_PRIVATE).getString("city", "");
        setView();
        GetHotCity();
    }

    private void setView() {
        city_fanhui = (RelativeLayout) findViewById(R.id.city_fanhui);
        tv_dq_city = (MyTextView) findViewById(R.id.tv_dq_city);
        tv_dw_city = (MyTextView) findViewById(R.id.tv_dw_city);
        gv_hot_city = (GridView) findViewById(R.id.gv_hot_city);

        tv_dq_city.setText("当前城市：" + (city.equals("") ? "\u6c88\u9633" : city));
        // Without a usable location fix the row only says so and picks nothing.
        if (TextUtils.isEmpty(dwCity) || dwCity.equals("null")) {
            tv_dw_city.setText("定位城市：未定位");
        } else {
            tv_dw_city.setText("定位城市：" + dwCity);
            tv_dw_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(dwCity);
                }
            });
        }
        gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid, whose adapter counts this same cityList, so it is
                // a valid index into the list that the cell was drawn from.
                selectCity(cityList.get(position).getName());
            }
        });
        city_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row goes through onBackPressed, so both ways out reopen MainActivity
                // the same way.
                onBackPressed();
            }
        });
    }

    //热门城市
    private void GetHotCity() {
        // Posts with no parameters. A reply with code 1 and a data list replaces cityList and sets
        // a fresh adapter; any other reply shows the server's msg as a toast. A failed request is
        // ignored, which leaves the grid empty while the current and located rows still work.
        OkHttpUtils.post()
                .url(ServerApi.getHotCity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetHotCityBean bean = new Gson().fromJson(response, GetHotCityBean.class);
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            cityList = bean.getData();
                            gv_hot_city.setAdapter(new City_Adapter());
                        } else {
                            Toast.makeText(SelectCityActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Saves the city where the other screens read it, then reopens the main screen on the home
     * tab, which reloads with that city.
     */
    private void selectCity(String name) {
        SharedPreferences.Editor edit = getSharedPreferences("dwcity", MODE_PRIVATE).edit();
        edit.putString("city", name);
        // commit writes synchronously, so the new city is already stored when MainActivity starts
        // and reads it. apply would instead queue the write in the background.
        edit.commit();
        backToMain();
    }

    private void backToMain() {
        // MainActivity is started first and this screen is finished after it, so this screen
        // leaves the stack. "yema1" is passed as the text "0", not as an int.
        Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
        intent.putExtra("yema1", "0");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the default back action of just finishing never runs. The
        // saved city stays as it was.
        backToMain();
    }

    /**
     * Grid adapter over cityList: one item_hot_city cell per city, showing that city's name.
     */
    private class City_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when convertView is null. Recycled cells are reused and just
            // get their text replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectCityActivity.this).inflate(R.layout.item_hot_city, parent, false);
            }
            MyTextView tv_hot_city = (MyTextView) convertView.findViewById(R.id.tv_hot_city);
            tv_hot_city.setText(cityList.get(position).getName());
            return convertView;
        }
    }
}
