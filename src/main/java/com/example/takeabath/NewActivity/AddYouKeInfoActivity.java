/*
 * Every save reads and writes the whole visitor list: it parses the stored JSON, finds or creates
 * the entry, sets its fields and stores the list back. Both fields must be non-empty after
 * trimming before anything is stored. The screen closes right after a save and stays open on a
 * failed check.
 */
package com.example.takeabath.NewActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.YoukeInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a visitor (name, ID number) to the list kept as JSON under SPUtils "USER_INFO", or, when
 * opened with the Serializable extra "data" (SelectYouKeActivity's edit icon), changes that entry.
 * SelectYouKeActivity reloads the list when it comes back to the front.
 */
public class AddYouKeInfoActivity extends AppCompatActivity {
    private RelativeLayout points_fanhui;
    private MyTextView tv_title;
    private EditText et_name, et_num;
    private Button bt_baocun;
    private YoukeInfoBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_you_ke_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        // null when adding a new visitor.
        data = (YoukeInfoBean) intent.getSerializableExtra("data");
        initview();
    }

    private void initview() {
        points_fanhui = (RelativeLayout) findViewById(R.id.points_fanhui);
        tv_title = (MyTextView) findViewById(R.id.tv_title);
        et_name = (EditText) findViewById(R.id.et_name);
        et_num = (EditText) findViewById(R.id.et_num);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
        // Edit mode fills the fields with the entry's current values, which are also the key that
        // save() uses to find it.
        if (data != null) {
            tv_title.setText("编辑游客");
            et_name.setText(data.getName());
            et_num.setText(data.getNum());
        } else {
            tv_title.setText("添加游客");
        }
        points_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String num = et_num.getText().toString().trim();
                // Checked in order, so a missing name is reported first and the number is checked
                // only once a name is given.
                if (name.equals("")) {
                    Toast.makeText(AddYouKeInfoActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (num.equals("")) {
                    Toast.makeText(AddYouKeInfoActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    save(name, num);
                    finish();
                }
            }
        });
    }

    /**
     * Editing replaces the stored entry with the same name and number as "data"; adding appends.
     */
    private void save(String name, String num) {
        // Starts empty, so the first visitor goes into a new list when nothing is stored yet.
        List<YoukeInfoBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty((String) SPUtils.get("USER_INFO", ""))) {
            list = new Gson().fromJson((String) SPUtils.get("USER_INFO", ""), new TypeToken<List<YoukeInfoBean>>() {
            }.getType());
        }
        YoukeInfoBean bean = null;
        if (data != null) {
            // Matches on both name and number as they were when the screen opened. The loop stops
            // at the first match, so of two identical entries only the first is changed.
            for (YoukeInfoBean youkeInfoBean : list) {
                if (TextUtils.equals(youkeInfoBean.getName(), data.getName()) && TextUtils.equals(youkeInfoBean.getNum(), data.getNum())) {
                    bean = youkeInfoBean;
                    break;
                }
            }
        }
        // With no match (adding, or an edited entry that is no longer stored), a new bean is
        // appended.
        if (bean == null) {
            bean = new YoukeInfoBean();
            list.add(bean);
        }
        // Setting the fields after the add still changes the stored entry, because the list holds
        // the same object.
        bean.setName(name);
        bean.setNum(num);
        // The whole list is written back, and other fields of existing entries, such as the check
        // flag, survive because they were parsed and serialised again.
        SPUtils.put("USER_INFO", new Gson().toJson(list));
    }
}
