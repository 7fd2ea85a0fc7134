/*
 * Collects a recipient's name, phone, detailed address and a three-level region, then posts them
 * with the stored user id to ServerApi.addAddress. The region is picked in a bottom dialog. Each
 * level's items are fetched from the server into the shared field List and shown by ShengAdapter.
 * A tap on a row stores the picked name in city and fetches the next level, and typediqv records
 * which level the list currently holds. The fields sheng, shi and qv keep the picked names and are
 * sent with the form, while type toggles between 1 and 0 together with the bt_moren image.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ButtomDialogView1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReceivingAddressActivity extends AppCompatActivity {

    private ImageView bt_moren;
    private TextView tv_name, tv_phone, tv_address, tv_suozaidiqv;
    private RelativeLayout TJDIZHI_back;
    private Button bt_baocun;
    /**
     * Holds the items of the list now shown in the region dialog, and ShengAdapter reads it
     * directly. Every loader appends to it, so it is replaced with a new list before each fetch.
     */
    ArrayList List = new ArrayList();
    private TextView tv_sheng, tv_shi, tv_qv;
    private View view_sheng, view_shi, view_qv;
    private ShengAdapter shengadapter;
    /**
     * Level held by List once its fetch has answered: 1 after getProvince, 2 after getcitylist1, 3
     * after getAreaList1. The row click handler branches on it.
     */
    private int typediqv;
    /**
     * Names picked at each level of the region dialog; they are sent as province, city and area
     * when saving.
     */
    private CharSequence sheng, shi, qv;
    private ListView dialog_address_listview;
    /**
     * Name of the last picked item, used as the query parameter of the next level's request.
     */
    private CharSequence city;
    /**
     * Keeps the first-level pick as a string, so a tap on tv_shi can reload the same second-level
     * list after city has moved on to a second-level name.
     */
    private String shi1;
    /**
     * Value sent as type when saving. It starts at 1 to match the image set in setView, and the
     * bt_moren tap handler flips it between 1 and 0.
     */
    private int type = 1;
    private String userid;
    private ImageView iv_guanbi;
    private ButtomDialogView1 dialogView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receiving_address);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // userid falls back to an empty string when the logInfo preferences hold no userid, and it
        // is sent as uid unchanged.
        SharedPreferences read = this.getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = read.getString("userid","");
        // setView must run first because initView attaches listeners to the views it looks up.
        setView();
        initView();
    }

    /**
     * Each call inflates a fresh dialog layout, points the dialog view fields at it and loads the
     * first level, so those fields always refer to the dialog opened last.
     */
    private void showShareTable() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        // 新建 底部对话框
        dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();

        iv_guanbi = view.findViewById(R.id.iv_guanbi);
        tv_sheng = (TextView) view.findViewById(R.id.tv_sheng);
        view_sheng = (View) view.findViewById(R.id.view_sheng);
        tv_shi = (TextView) view.findViewById(R.id.tv_shi);
        view_shi = (View) view.findViewById(R.id.view_shi);
        tv_qv = (TextView) view.findViewById(R.id.tv_qv);
        view_qv = (View) view.findViewById(R.id.view_qv);
        dialog_address_listview = (ListView) view.findViewById(R.id.dialog_address_listview);
        // Reset before getProvince because its callback appends to List rather than replacing it.
        List = new ArrayList();
        tv_sheng.setTextColor(Color.parseColor("#DE3826"));
        getProvince();
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });

        dialog_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List is swapped for an empty one before the next level arrives, while the old
                // adapter may still show rows, so a tap in that gap can land past the end and is
                // ignored.
                if (position >= List.size()) {
                    return;
                }
                // For example, tapping a row while typediqv is 1 stores its name in city, sheng
                // and shi1, clears the region text and requests that name's second level. That
                // callback sets typediqv to 2, so the next tap takes the second branch.
                if (typediqv == 1) {
                    city=(CharSequence)List.get(position);
                    tv_sheng.setText((CharSequence) List.get(position));
                    sheng = (CharSequence) List.get(position);
                    view_sheng.setVisibility(View.GONE);
                    shi1= String.valueOf(List.get(position));
                    // Clearing the region text means a partial choice fails the empty check on
                    // save until a third-level item is picked.
                    tv_suozaidiqv.setText("");
                    List = new ArrayList();
                    getcitylist1();
                } else if (typediqv == 2) {
                    city=(CharSequence)List.get(position);
                    tv_shi.setText((CharSequence) List.get(position));
                    shi = (CharSequence) List.get(position);
                    view_shi.setVisibility(View.GONE);
                    tv_suozaidiqv.setText("");
                    List = new ArrayList();
                    getAreaList1();
                } else if (typediqv == 3) {
                    tv_qv.setVisibility(View.VISIBLE);
                    tv_qv.setTextColor(Color.parseColor("#DE3826"));
                    tv_sheng.setTextColor(Color.parseColor("#464646"));
                    tv_shi.setTextColor(Color.parseColor("#464646"));
                    tv_qv.setText((CharSequence) List.get(position));
                    qv = (CharSequence) List.get(position);
                    dialogView1.dismiss();
                    // The region text is the three tab labels joined with no separator. It is
                    // filled only here, once sheng, shi and qv have all been set.
                    tv_suozaidiqv.setText(tv_sheng.getText().toString()+tv_shi.getText().toString()+tv_qv.getText().toString());
                }
            }
        });
        // Tapping the first tab starts over at the first level and hides the other two tabs. The
        // region text and earlier picks keep their values until new rows are chosen.
        tv_sheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_qv.setTextColor(Color.parseColor("#464646"));
                tv_sheng.setTextColor(Color.parseColor("#464646"));
                tv_shi.setTextColor(Color.parseColor("#DE3826"));
                tv_shi.setText("请选择");
                view_qv.setVisibility(View.GONE);
                tv_qv.setVisibility(View.GONE);
                List = new ArrayList();
                // Restores the first-level name as the query so the second-level list of the same
                // parent is fetched again.
                city=shi1;
                getcitylist1();
            }
        });
        tv_qv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Fetches the third level for city. On response it sets typediqv to 3, appends the items to
     * List, highlights the third tab and installs a new adapter. If the body is not valid JSON the
     * list stays empty, but the tab and adapter are still updated.
     */
    private void getAreaList1() {
        OkHttpUtils.get().url(ServerApi.getAreaList).addParams("city", String.valueOf(city)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    typediqv = 3;
                    JSONArray country = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < country.length(); i++) {
                        List.add(country.get(i));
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
                shengadapter = new ShengAdapter();
                dialog_address_listview.setAdapter(shengadapter);
            }
        });
    }

    /**
     * Follows the same flow one level up: it queries with city as the province parameter, sets
     * typediqv to 2 and highlights the second tab.
     */
    private void getcitylist1() {
        OkHttpUtils.get().url(ServerApi.getCityList).addParams("province", String.valueOf(city)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    typediqv = 2;
                    JSONArray country = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < country.length(); i++) {
                        List.add(country.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tv_qv.setTextColor(Color.parseColor("#464646"));
                tv_sheng.setTextColor(Color.parseColor("#464646"));
                tv_shi.setTextColor(Color.parseColor("#DE3826"));
                tv_shi.setText("请选择");
                tv_shi.setVisibility(View.VISIBLE);
                view_shi.setVisibility(View.VISIBLE);
                shengadapter = new ShengAdapter();
                dialog_address_listview.setAdapter(shengadapter);
            }
        });
    }

    /**
     * Loads the first level with a parameterless POST, sets typediqv to 1 and shows that tab's
     * underline.
     */
    private void getProvince() {
        OkHttpUtils.post().url(ServerApi.getProvinceList).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    // typediqv is set before parsing, so the level advances even when parsing
                    // throws.
                    typediqv = 1;
                    JSONArray country = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < country.length(); i++) {
                        List.add(country.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view_sheng.setVisibility(View.VISIBLE);
                // A new adapter is installed instead of notifying the old one, so the list view
                // rereads List from the start.
                shengadapter = new ShengAdapter();
                dialog_address_listview.setAdapter(shengadapter);
            }
        });
    }

    private void setView() {
        bt_moren = (ImageView) findViewById(R.id.bt_moren);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_suozaidiqv = (TextView) findViewById(R.id.tv_suozaidiqv);
        TJDIZHI_back = (RelativeLayout) findViewById(R.id.TJDIZHI_back);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
        bt_moren.setImageResource(R.mipmap.new_address_start);
    }

    private void initView() {
        TJDIZHI_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order name, phone, region, detail, and only the first
                // empty field is reported. Nothing is sent until all four are filled.
                if (tv_name.getText().toString().equals("")) {
                    Toast.makeText(AddReceivingAddressActivity.this, "收件人姓名不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv_phone.getText().toString().equals("")) {
                    Toast.makeText(AddReceivingAddressActivity.this, "手机号码不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv_suozaidiqv.getText().toString().equals("")) {
                    Toast.makeText(AddReceivingAddressActivity.this, "地区不能为空",Toast.LENGTH_SHORT).show();
                } else if (tv_address.getText().toString().equals("")) {
                    Toast.makeText(AddReceivingAddressActivity.this, "地址不能为空",Toast.LENGTH_SHORT).show();
                } else {
                    // String.valueOf would turn a null name into the text null, but the region
                    // check above passes only after all three levels are picked, so sheng, shi and
                    // qv are set by then.
                    OkHttpUtils.post().url(ServerApi.addAddress)
                            .addParams("uid", userid)
                            .addParams("province", String.valueOf(sheng))
                            .addParams("city", String.valueOf(shi))
                            .addParams("area", String.valueOf(qv))
                            .addParams("details", tv_address.getText().toString())
                            .addParams("name", tv_name.getText().toString())
                            .addParams("phone", tv_phone.getText().toString())
                            .addParams("type", String.valueOf(type))
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                String msg = new JSONObject(response).getString("msg");
                                String code = new JSONObject(response).getString("code");
                                // A code of "0" shows the server message and keeps the form open;
                                // any other code closes the screen and then shows the message.
                                if (code.equals("0")){
                                    Toast.makeText(AddReceivingAddressActivity.this, msg,Toast.LENGTH_SHORT).show();
                                }else {
                                    AddReceivingAddressActivity.this.finish();
                                    Toast.makeText(AddReceivingAddressActivity.this, msg,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        tv_suozaidiqv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareTable();
            }
        });
        // Each tap flips type between 1 and 0 and swaps the image to match; any other value of
        // type is left unchanged.
        bt_moren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1){
                    bt_moren.setImageResource(R.mipmap.new_address_close);
                    type=0;
                }else if (type==0){
                    bt_moren.setImageResource(R.mipmap.new_address_start);
                    type=1;
                }
            }
        });
    }

    /**
     * Adapter over the shared List. getCount reads whichever list the field points to at call
     * time, which is why each loader installs a fresh adapter after filling it.
     */
    private class ShengAdapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return List.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the view tag, so findViewById runs
         * only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(AddReceivingAddressActivity.this, R.layout.address_listview2, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_chengshi2 = (TextView) convertView.findViewById(R.id.tv_chengshi2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AddReceivingAddressActivity.ShengAdapter.ViewHolder) convertView.getTag();
            }
            // Prepending an empty string turns any JSON item, including a number or the JSON null
            // value, into displayable text.
            viewHolder.tv_chengshi2.setText("" + List.get(position));
            return convertView;
        }

        private class ViewHolder {
            public TextView tv_chengshi2;
        }
    }
}
