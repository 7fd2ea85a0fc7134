/*
 * Loads one saved address for the signed-in user, shows it in an editable form, and posts the
 * edited version back. onCreate reads the user id from preferences and the address id from the
 * launching intent, binds the views under a loading overlay, then requests the address; when it
 * arrives, initView fills the fields and wires the listeners. Tapping the region line opens a
 * bottom dialog that walks province, city and district in turn, each pick requesting the next
 * level. The List, typediqv, city and shi1 fields carry that state between the network callbacks
 * and the one ShengAdapter. Saving checks four fields and posts them with the chosen region and
 * toggle value.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.AdrInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAddressActivity extends AppCompatActivity {

    private RelativeLayout TJDIZHI_back;
    private Button bt_baocun;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    /**
     * Toggle value sent as the "type" save parameter, either 0 or 1; initView seeds it from the
     * loaded address and the bt_moren click flips it, swapping the icon to match.
     */
    private int type=0;
    private String userid;
    private TextView tv_suozaidiqv;
    /**
     * Holds the raw "data" string of the address response so its String.valueOf form can be fed to
     * Gson as a JSON array.
     */
    ArrayList card_list = new ArrayList();
    private String aid;
    /**
     * Collects copies of the parsed beans; only index 0 is read, and it is never cleared, which
     * holds because the address is requested once per onCreate.
     */
    private ArrayList <AdrInfoBean>addressList=new ArrayList<>();
    private ArrayList <AdrInfoBean> outlines;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    private ImageView iv_guanbi;
    private TextView tv_sheng;
    private View view_sheng;
    private TextView tv_shi;
    private ImageView bt_moren;
    private View view_shi;
    private TextView tv_qv;
    private View view_qv;
    private ListView dialog_address_listview;
    /**
     * Entries of the level shown in the region dialog. Each loader appends to whatever list this
     * field holds, so callers replace it with a new list first, and ShengAdapter reads the field
     * live rather than a copy.
     */
    ArrayList List = new ArrayList();
    private ButtomDialogView1 dialogView1;
    /**
     * Level of the entries now in List, set by the response handlers: 1 provinces, 2 cities, 3
     * districts. The list click handler branches on it to decide what a tap means.
     */
    private int typediqv;
    private ShengAdapter shengadapter;
    /**
     * Holds the province name after a level-1 pick and the city name after a level-2 pick;
     * getcitylist1 and getAreaList1 both send this field as their query value.
     */
    private CharSequence city;
    /**
     * Province picked in the dialog, kept so the city list can be reloaded from it and so it can
     * become sheng when a district is finally chosen.
     */
    private String shi1;
    /**
     * shi, qv and sheng are the region parts sent on save; they start as the loaded address and
     * change only when a district pick completes all three levels.
     */
    private CharSequence shi;
    private CharSequence qv;
    private CharSequence sheng;
    /**
     * Reads the stored user id (empty string if none was saved) and the "aid" extra, then binds
     * views before requesting the address, since initView writes to the views setView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏展示
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        ActivityCollector.addActivity(this);
        SharedPreferences share = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = share.getString("userid", "");

        Intent intent = getIntent();
        aid=intent.getStringExtra("aid");
        //初始化控件
        setView();
        //获取地址信息
        getAdrInfoLIST();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Posts uid and aid to fetch one address and, on success, passes control to initView; a
     * network error shows a toast and closes the screen.
     */
    private void getAdrInfoLIST() {
        OkHttpUtils
                .post()//
                .url(ServerApi.getAdrInfo)//
                .addParams("uid",userid)
                .addParams("aid",aid)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ModifyAddressActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("eeweweweww",response);
                            JSONObject json=new JSONObject(response);
                            // The "data" value is wrapped in a one-element list whose
                            // String.valueOf form adds brackets, e.g. data {"name":"A"} becomes
                            // [{"name":"A"}], which Gson reads as a list of one AdrInfoBean.
                            String data=json.getString("data");
                            card_list=new ArrayList();
                            card_list.add(data);
                            Gson gson = new Gson();
                            outlines = gson.fromJson(String.valueOf(card_list), new TypeToken<ArrayList<AdrInfoBean>>() {}.getType());

                            // Rebuilds each parsed bean through the eight-argument constructor; in
                            // practice the wrapped array yields one entry.
                            for (int i=0;i<outlines.size(); i++ )
                            {
                                AdrInfoBean cjBean = outlines.get(i);
                                addressList.add(new AdrInfoBean(cjBean.getArea(),
                                        cjBean.getCity(),
                                        cjBean.getDetails(),
                                        cjBean.getId(),
                                        cjBean.getName(),
                                        cjBean.getPhone(),
                                        cjBean.getProvince(),
                                        cjBean.getType()
                                ));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even when parsing threw, so an empty addressList is handled
                        // here. initView reads index 0 and therefore expects at least one parsed
                        // address.
                        if (addressList.isEmpty()) {
                            Toast.makeText(ModifyAddressActivity.this, "地址加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        initView();
                    }


                });

    }

    /**
     * Fills the form from the first loaded address, copies its region into sheng, shi and qv so an
     * unchanged save resends them, then attaches every form listener and hides the loading
     * overlay.
     */
    private void initView() {
        // A stored type of 0 shows the close icon; any other value is treated as 1 and shows the
        // start icon, so the toggle stays in its two states.
        if (addressList.get(0).getType()==0){
            bt_moren.setImageResource(R.mipmap.new_address_close);
            type=0;
        }else {
            type=1;
            bt_moren.setImageResource(R.mipmap.new_address_start);
        }
        tv_name.setText(addressList.get(0).getName());
        tv_phone.setText(addressList.get(0).getPhone());
        tv_address.setText(addressList.get(0).getDetails());
        sheng= addressList.get(0).getProvince();
        shi=addressList.get(0).getCity();
        qv=addressList.get(0).getArea();
        sheng= addressList.get(0).getProvince();
        TJDIZHI_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The region line is the three parts joined with no separator, e.g. province P, city C and
        // district D show as "PCD".
        tv_suozaidiqv.setText(addressList.get(0).getProvince()+addressList.get(0).getCity()+addressList.get(0).getArea());
        bt_moren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    bt_moren.setImageResource(R.mipmap.new_address_start);
                    type = 1;
                } else if (type == 1) {
                    bt_moren.setImageResource(R.mipmap.new_address_close);
                    type = 0;

                }
            }
        });
        // Checks name, phone, region and detail text in that order and stops at the first empty
        // one with its own toast; only when all four are non-empty is the save request sent.
        bt_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_name.getText().toString().equals("")){
                    Toast.makeText(ModifyAddressActivity.this, "收件人姓名不能为空", Toast.LENGTH_SHORT).show();
                }else if (tv_phone.getText().toString().equals("")){
                    Toast.makeText(ModifyAddressActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }else if (tv_suozaidiqv.getText().toString().equals("")){
                    Toast.makeText(ModifyAddressActivity.this, "地区不能为空", Toast.LENGTH_SHORT).show();
                }else if (tv_address.getText().toString().equals("")){
                    Toast.makeText(ModifyAddressActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Region parameters come from sheng, shi and qv rather than the region text
                    // view, so only a full three-level pick in the dialog changes what is saved.
                    OkHttpUtils
                            .post()//
                            .url(ServerApi.saveAddress)//
                            .addParams("uid",userid)
                            .addParams("aid",aid)
                            .addParams("province",String.valueOf(sheng))
                            .addParams("city",String.valueOf(shi))
                            .addParams("area",String.valueOf(qv))
                            .addParams("details",tv_address.getText().toString())
                            .addParams("name",tv_name.getText().toString())
                            .addParams("phone",tv_phone.getText().toString())
                            .addParams("type",String.valueOf(type))
                            .build()//
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String msg = jsonObject.getString("msg");
                                        String code = new JSONObject(response).getString("code");

                                        // A code of "0" only shows the server message and leaves
                                        // the form open; any other code closes the screen and then
                                        // shows the message.
                                        if (code.equals("0")) {
                                            Toast.makeText(ModifyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            finish();
                                            Toast.makeText(ModifyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                            });
                }

            }
        });

        //地区弹出框
        tv_suozaidiqv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showShareTable();
            }
        });
        // The loading overlay shown in setView is hidden only here, after an address response has
        // been handled. onError and a response without an address close the screen instead.
        avi.hide();
        loading_rl.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh dialog view on each open and rebinds the dialog fields to it, so handlers set
     * here always act on the newest dialog. It starts at the province level with List emptied
     * before getProvince appends to it.
     */
    private void showShareTable() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        dialogView1 = new ButtomDialogView1(this, inflate, false,true);
        // 显示dialog
        dialogView1.show1();
        iv_guanbi = (ImageView) inflate.findViewById(R.id.iv_guanbi);
        tv_sheng = (TextView) inflate.findViewById(R.id.tv_sheng);
        view_sheng = (View) inflate.findViewById(R.id.view_sheng);
        tv_shi = (TextView) inflate.findViewById(R.id.tv_shi);
        view_shi = (View) inflate.findViewById(R.id.view_shi);
        tv_qv = (TextView) inflate.findViewById(R.id.tv_qv);
        view_qv = (View) inflate.findViewById(R.id.view_qv);
        dialog_address_listview = (ListView) inflate.findViewById(R.id.dialog_address_listview);
        List = new ArrayList();
        tv_sheng.setTextColor(Color.parseColor("#DE3826"));
        getProvince();
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });

        // Example pick sequence: province P sets city and shi1 to P and loads cities for P; city C
        // sets city to C and loads districts for C; district D sets qv to D, sheng to P, shi to C
        // and closes the dialog.
        dialog_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores a tap whose position is past the end of List, which can happen once List
                // has been replaced while the old rows are still on screen.
                if (i >= List.size()) {
                    return;
                }
                // List is replaced before each next-level request because the loaders append;
                // without the new list the next level would follow the entries already shown.
                if (typediqv == 1) {
                    city=(CharSequence) List.get(i);
                    tv_sheng.setText((CharSequence) List.get(i));
                    view_sheng.setVisibility(View.GONE);
                    shi1 = String.valueOf(List.get(i));
                    List = new ArrayList();
                    getcitylist1();
                } else if (typediqv == 2) {
                    // At the city level the field named city is overwritten with the picked city,
                    // so shi1 is the only place the province name survives.
                    city=(CharSequence) List.get(i);
                    tv_shi.setText((CharSequence) List.get(i));
                    view_shi.setVisibility(View.GONE);
                    List = new ArrayList();
                    getAreaList1();
                } else if (typediqv == 3) {
                    tv_qv.setVisibility(View.VISIBLE);
                    tv_qv.setTextColor(Color.parseColor("#DE3826"));
                    tv_sheng.setTextColor(Color.parseColor("#464646"));
                    tv_shi.setTextColor(Color.parseColor("#464646"));
                    tv_qv.setText((CharSequence) List.get(i));
                    qv=(CharSequence) List.get(i);
                    // Only here do the three saved region parts change together, taking the
                    // province from shi1, the city from city and the district from the tapped
                    // entry.
                    sheng=shi1;
                    shi=city;
                    dialogView1.dismiss();
                    // The region line is rebuilt from the three tab labels, which at this point
                    // hold the picked province, city and district.
                    tv_suozaidiqv.setText(tv_sheng.getText().toString()+tv_shi.getText().toString()+tv_qv.getText().toString());
                }
            }
        });
        /**
         * 省
         */
        tv_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the province tab resets List, reloads provinces and hides the city
                // and district tabs, discarding the picks below it.
                List = new ArrayList();
                getProvince();
                tv_qv.setTextColor(Color.parseColor("#464646"));
                tv_shi.setTextColor(Color.parseColor("#464646"));
                tv_sheng.setTextColor(Color.parseColor("#DE3826"));
                tv_sheng.setText("请选择");
                tv_shi.setVisibility(View.GONE);
                tv_qv.setVisibility(View.GONE);
                view_shi.setVisibility(View.GONE);
                view_qv.setVisibility(View.GONE);
            }
        });
        /**
         * 市
         */

        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_qv.setTextColor(Color.parseColor("#464646"));
                tv_sheng.setTextColor(Color.parseColor("#464646"));
                tv_shi.setTextColor(Color.parseColor("#DE3826"));
                tv_shi.setText("请选择");
                view_qv.setVisibility(View.GONE);
                tv_qv.setVisibility(View.GONE);
                // Restores city to the saved province so getcitylist1 queries cities for that
                // province again instead of using a city name left from a later pick.
                List = new ArrayList();
                city=shi1;
                getcitylist1();

            }
        });
        // The district tab has an empty click handler, so tapping it keeps the current list.
        tv_qv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Shows the loading overlay and binds the form views; it must run before the address request,
     * because initView writes to these fields.
     */
    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        bt_moren = (ImageView) findViewById(R.id.bt_moren);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_suozaidiqv = (TextView) findViewById(R.id.tv_suozaidiqv);
        TJDIZHI_back = (RelativeLayout) findViewById(R.id.TJDIZHI_back);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
    }
    //通过市名查询区
    private void getAreaList1() {
        // Fetches the districts of the city held in city and appends them to List; the response
        // switches the dialog to level 3 and highlights the district tab.
        OkHttpUtils
                .get()//
                .url(ServerApi.getAreaList)//
                .addParams("city", String.valueOf(city))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The level is set before parsing, so even a response that fails to
                            // parse moves the dialog to level 3, with whatever entries were
                            // appended.
                            typediqv = 3;
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object json1 = jsonArray.get(i);
                                List.add(json1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tv_qv.setText("请选择");
                        tv_qv.setTextColor(Color.parseColor("#DE3826"));
                        tv_sheng.setTextColor(Color.parseColor("#464646"));
                        tv_shi.setTextColor(Color.parseColor("#464646"));
                        tv_qv.setVisibility(View.VISIBLE);
                        view_qv.setVisibility(View.VISIBLE);
                        // A new adapter is attached after each load so the list shows List as it
                        // is now.
                        shengadapter = new ShengAdapter();
                        dialog_address_listview.setAdapter(shengadapter);
                    }


                });

    }
    //通过省名获取市
    private void getcitylist1() {
        // Fetches the cities of the province held in city, sent as the "province" parameter, and
        // appends them to List, switching the dialog to level 2.
        OkHttpUtils
                .get()//
                .url(ServerApi.getCityList)//
                .addParams("province", String.valueOf(city))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Setting level 2 here, not when the province was tapped, means taps
                            // on the old rows before this response arrives are still handled as
                            // province picks.
                            typediqv = 2;
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object json1 = jsonArray.get(i);
                                List.add(json1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Shows the city tab with the prompt text and moves the active colour to
                        // it from the province and district tabs.
                        tv_shi.setText("请选择");
                        tv_qv.setTextColor(Color.parseColor("#464646"));
                        tv_sheng.setTextColor(Color.parseColor("#464646"));
                        tv_shi.setTextColor(Color.parseColor("#DE3826"));
                        tv_shi.setVisibility(View.VISIBLE);
                        view_shi.setVisibility(View.VISIBLE);
                        shengadapter = new ShengAdapter();
                        dialog_address_listview.setAdapter(shengadapter);
                    }


                });

    }
    //获取省的信息
    private void getProvince() {
        // Posts with no parameters to load every province into List and switches the dialog to
        // level 1; both opening the dialog and tapping the province tab call it after emptying
        // List.
        OkHttpUtils
                .post()//
                .url(ServerApi.getProvinceList)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            typediqv = 1;
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object json1 = jsonArray.get(i);
                                List.add(json1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Shows the province tab's underline view and binds a fresh adapter so the
                        // new province entries appear.
                        view_sheng.setVisibility(View.VISIBLE);
                        shengadapter = new ShengAdapter();
                        dialog_address_listview.setAdapter(shengadapter);
                    }


                });

    }

    /**
     * One adapter for all three levels; it has no data of its own and sizes and fills rows from
     * the activity's List field at the moment the list asks.
     */
    private class ShengAdapter extends BaseAdapter {
        ViewHolder viewHolder;
        @Override
        public int getCount() {
            // Count follows whichever list the List field holds now, so replacing the field
            // changes what the adapter reports without creating a new adapter.
            return List.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row already carries its holder in the tag, so the layout is inflated and
            // looked up only for new rows.
            if (view == null) {
                viewHolder = new ViewHolder();
                //加载布局文件
                view = View.inflate(ModifyAddressActivity.this, R.layout.address_listview2, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_chengshi2 = (TextView) view.findViewById(R.id.tv_chengshi2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Each entry is turned into text by concatenation, so any JSON element in List, not
            // only a string, can be shown.
            viewHolder.tv_chengshi2.setText(""+List.get(i));

            return view;
        }



        private class ViewHolder {
            public TextView tv_chengshi2;
        }
    }

}
