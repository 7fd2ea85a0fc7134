/*
 * Lets the user pick people from a list kept as JSON under the "USER_INFO" key through SPUtils,
 * under a limit chosen by the launching intent. Each onResume reparses that JSON into
 * youkeInfoBeanList and rebuilds the adapter, whose edit and check callbacks act on that same
 * field. Check flags live only in memory until the back button, the confirm button or the delete
 * button writes the list back to the store. Back and confirm close the screen with result code 99,
 * while delete rewrites the store and reloads in place.
 */
package com.example.takeabath.NewActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Adapter.SelectYouKeAdapter;
import com.example.takeabath.Bean.YoukeInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectYouKeActivity extends AppCompatActivity {
    private RecyclerView rv_youke;
    private RelativeLayout points_fanhui;
    private MyTextView tv_title;
    private Button bt_tianjia,bt_que_ding,bt_shanchu;
    /**
     * Both come from the intent extras; uuinfo must be present because it is compared with equals
     * without a null check, and num is parsed as an int limit when uuinfo is "2".
     */
    private String num,uuinfo;
    /**
     * Replaced by a fresh parse on each updatedata call when the store is non-empty; the listeners
     * read this field, so they always see the latest parse.
     */
    private List<YoukeInfoBean> youkeInfoBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_youke);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent =this.getIntent();
        num = intent.getStringExtra("num");
        uuinfo = intent.getStringExtra("uuinfo");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes entries added or edited in AddYouKeInfoActivity appear on return,
        // and it also drops any check toggles that were not yet written to the store.
        updatedata();

    }

    private void updatedata() {
        // When nothing is stored the old list and adapter stay as they are; a stored "[]" still
        // counts as non-empty and yields an empty list.
        if(!TextUtils.isEmpty((String)SPUtils.get("USER_INFO",""))) {
            youkeInfoBeanList = new Gson().fromJson((String) SPUtils.get("USER_INFO", ""), new TypeToken<List<YoukeInfoBean>>(){}.getType());
            rv_youke.setLayoutManager(new LinearLayoutManager(SelectYouKeActivity.this));
            SelectYouKeAdapter selectYouKeAdapter = new SelectYouKeAdapter(youkeInfoBeanList, SelectYouKeActivity.this);
            rv_youke.setAdapter(selectYouKeAdapter);
            selectYouKeAdapter.setOneditListener(new SelectYouKeAdapter.OneditListener() {
                @Override
                public void edit(int position) {
                    Intent intent = new Intent(SelectYouKeActivity.this,AddYouKeInfoActivity.class);
                    // The selected row's bean is passed to the edit screen as a Serializable
                    // extra; this list is reread from the store in onResume after returning.
                    intent.putExtra("data",(Serializable) youkeInfoBeanList.get(position));
                    startActivity(intent);
                }
            });
            selectYouKeAdapter.setOnCheckListener(new SelectYouKeAdapter.OncheckListener() {
                @Override
                public void check(int position) {
                    // Unchecking is allowed in every mode; the limits below apply only when adding
                    // a check.
                    if(youkeInfoBeanList.get(position).isCheck()){
                        youkeInfoBeanList.get(position).setCheck(false);
                    }else{
                        // selectnum counts the checks before this tap, so with num "3" and two
                        // people checked, 2 < 3 lets a third through, and a fourth tap shows the
                        // over-limit toast.
                        int selectnum = 0;
                        for (YoukeInfoBean youkeInfoBean:youkeInfoBeanList
                        ) {
                            if(youkeInfoBean.isCheck()){
                                selectnum ++;
                            }
                        }
                        // Single-pick mode: clearing every flag first moves the one check to the
                        // tapped row, like a radio button.
                        if(uuinfo.equals("1")){
                            for (YoukeInfoBean youkeInfoBean:youkeInfoBeanList
                            ) {
                                youkeInfoBean.setCheck(false);
                            }
                            youkeInfoBeanList.get(position).setCheck(true);
                        }else{
                            if(uuinfo.equals("2") && selectnum<Integer.parseInt(num)){
                                youkeInfoBeanList.get(position).setCheck(true);
                            }else{
                                Toast.makeText(SelectYouKeActivity.this,"选择人数超过上限",Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                    // The whole list is redrawn because mode "1" may have cleared a check on
                    // another row.
                    selectYouKeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initview() {
        rv_youke = (RecyclerView) findViewById(R.id.rv_youke);
        tv_title = (MyTextView) findViewById(R.id.tv_title);
        bt_tianjia = (Button) findViewById(R.id.bt_tianjia);
        bt_que_ding = (Button) findViewById(R.id.bt_que_ding);
        bt_shanchu = (Button) findViewById(R.id.bt_shanchu);
        points_fanhui = (RelativeLayout) findViewById(R.id.points_fanhui);
        points_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Back writes the current flags to the store before closing with result 99, so
                    // picks made here persist even without pressing confirm.
                    SPUtils.put("USER_INFO",new Gson().toJson(youkeInfoBeanList));
                setResult(99);
                    finish();
            }
        });
        bt_tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectYouKeActivity.this,AddYouKeInfoActivity.class);
                startActivity(intent);
            }
        });
        bt_que_ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same count as in the check listener, used to validate the selection against the
                // mode before saving.
                int selectnum = 0;
                for (YoukeInfoBean youkeInfoBean:youkeInfoBeanList
                ) {
                    if(youkeInfoBean.isCheck()){
                        selectnum ++;
                    }
                }
                if(uuinfo.equals("1")){
                    // Zero or more than one checked row blocks saving and shows a toast instead.
                    if(selectnum ==1){
                        SPUtils.put("USER_INFO",new Gson().toJson(youkeInfoBeanList));
                        setResult(99);
                        finish();
                    }else{
                        Toast.makeText(SelectYouKeActivity.this,"只能选择一人",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    if(uuinfo.equals("2")){
                        // Needs exactly num picks, so with num "2" a single pick is refused at
                        // this point even though the check listener accepted it.
                        if(selectnum == Integer.parseInt(num)){
                            SPUtils.put("USER_INFO",new Gson().toJson(youkeInfoBeanList));

                            setResult(99);
                            finish();
                        }else{
                            Toast.makeText(SelectYouKeActivity.this,"选择人数不匹配",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Any other mode saves whatever is checked without counting.
                        SPUtils.put("USER_INFO",new Gson().toJson(youkeInfoBeanList));
                        setResult(99);
                        finish();
                    }
                }

            }
        });
        bt_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only unchecked rows, so the checked ones are the ones removed.
                List<YoukeInfoBean> youkeInfoBeanList1 = new ArrayList<>();
                for (YoukeInfoBean youkeInfoBean:youkeInfoBeanList
                ) {
                    if (!youkeInfoBean.isCheck()){
                        youkeInfoBeanList1.add(youkeInfoBean);
                    }
                }
                SPUtils.put("USER_INFO",new Gson().toJson(youkeInfoBeanList1));

                // The stored JSON is at least "[]" here, so the reload always runs and rebuilds
                // the adapter with the shortened list.
                updatedata();
            }
        });
    }
}
