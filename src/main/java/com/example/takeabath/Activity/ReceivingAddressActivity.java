/*
 * Shows the signed-in user's shipping addresses in a paged list fetched from the server, and lets
 * the user add, edit, delete or mark one as default. The uid comes from the logInfo preferences.
 * The page counter and the GetAdrListBeanList rows are shared by the loader, the load-more
 * listener and the row actions, and those actions reset them to page 1 before reloading. Going
 * back writes the first row's fields into the logaddress preferences, or empty strings when the
 * list is empty. In pick mode, tapping a row writes that row instead.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetAdrListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingAddressActivity extends AppCompatActivity {

    private ListView address_ListView;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private SmartRefreshLayout address_RefreshLayout;
    private Button Mobile_Phone_add;
    private String userid;
    /**
     * Server page number, starting at 1. Load-more increments it, and onError steps it back so a
     * failed page can be requested again.
     */
    private int page = 1;
    private Address_Adapter address_adapte;
    /**
     * Hold values from the last parsed response. code and msg are also written by the set-default
     * callback, so they hold whichever response arrived last, while msg1 is written only by the
     * delete callback.
     */
    private String code, msg, data, msg1;
    /**
     * Rows of every page loaded since the last reset, in arrival order. The adapter reads this
     * list directly, so index 0 is the first row of page 1.
     */
    private ArrayList<GetAdrListBean> GetAdrListBeanList = new ArrayList<>();
    //界面判断
    private String type;
    //无数据界面
    private LinearLayout ll_wsj;
    private  RelativeLayout Address_fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(Build.VERSION.SDK_INT>=23){
            //状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // An absent userid becomes an empty string and is sent as such in every request's uid.
        SharedPreferences preferences = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        Intent intent = getIntent();
        // type is read before initView, which uses it to decide whether rows can be picked.
        type = intent.getStringExtra("type");
        // setView must run first, because initView attaches listeners to the views it looks up.
        setView();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the list here means each return to the screen, for example from the add or
        // modify screens, rebuilds it from the first page instead of appending to stale rows.
        page = 1;
        GetAdrListBeanList.clear();
        // The adapter stays null until the first page-1 success, so the check avoids touching it
        // before then.
        if (address_adapte != null) address_adapte.notifyDataSetChanged();
        GetAdrList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back stores an address and finishes the screen; other keys go on as usual. The
        // first list entry is used as the fallback choice.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The keys are overwritten with empty strings rather than removed, so logaddress always
        // holds all four keys after leaving.
        if(GetAdrListBeanList.size()==0){
            SharedPreferences.Editor editor = getSharedPreferences("logaddress", MODE_PRIVATE).edit();
            editor.putString("address","");
            editor.putString("phone","");
            editor.putString("uname","");
            editor.putString("id","");
            editor.commit();
            finish();
        }else{
            SharedPreferences.Editor editor = getSharedPreferences("logaddress", MODE_PRIVATE).edit();
            // For object-typed fields, String.valueOf stores a null value as the text "null"
            // instead of throwing.
            editor.putString("address", String.valueOf(GetAdrListBeanList.get(0).getAddress()));
            editor.putString("phone",String.valueOf(GetAdrListBeanList.get(0).getPhone()));
            editor.putString("uname",String.valueOf(GetAdrListBeanList.get(0).getName()));
            editor.putString("id",String.valueOf(GetAdrListBeanList.get(0).getId()));
            editor.commit();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // Only type "0" makes rows selectable. A tap stores that row's fields under the same
        // logaddress keys the back handlers fill from row 0, then closes the screen.
        if (type.equals("0")) {
            address_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SharedPreferences.Editor editor = getSharedPreferences("logaddress", MODE_PRIVATE).edit();
                    editor.putString("address", String.valueOf(GetAdrListBeanList.get(position).getAddress()));
                    editor.putString("phone", String.valueOf(GetAdrListBeanList.get(position).getPhone()));
                    editor.putString("uname", String.valueOf(GetAdrListBeanList.get(position).getName()));
                    editor.putString("id", String.valueOf(GetAdrListBeanList.get(position).getId()));
                    editor.commit();
                    finish();
                }
            });
        }

        address_RefreshLayout.setEnableRefresh(false); //禁用下拉刷新
        address_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore(200) ends the footer animation after 200 ms, whether or not the
                // request has returned.
                address_RefreshLayout.finishLoadMore(200);
                // Example: with page 1 loaded, this requests page 2. Its rows are appended on
                // success, or onError restores page to 1.
                page++;
                GetAdrList();
            }
        });

        Mobile_Phone_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceivingAddressActivity.this, AddReceivingAddressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 100. The list is rebuilt by onStart when this screen becomes
                // visible again.
                startActivityForResult(intent, 100);
            }
        });
        // The on-screen back control repeats the back-key logic: row 0, or empty strings when the
        // list is empty, is stored before finishing.
        Address_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GetAdrListBeanList.size()==0){
                    SharedPreferences.Editor editor = getSharedPreferences("logaddress", MODE_PRIVATE).edit();
                    editor.putString("address","");
                    editor.putString("phone","");
                    editor.putString("uname","");
                    editor.putString("id","");
                    editor.commit();
                    finish();
                }else{
                    SharedPreferences.Editor editor = getSharedPreferences("logaddress", MODE_PRIVATE).edit();
                    editor.putString("address", String.valueOf(GetAdrListBeanList.get(0).getAddress()));
                    editor.putString("phone",String.valueOf(GetAdrListBeanList.get(0).getPhone()));
                    editor.putString("uname",String.valueOf(GetAdrListBeanList.get(0).getName()));
                    editor.putString("id",String.valueOf(GetAdrListBeanList.get(0).getId()));
                    editor.commit();
                    finish();
                }

            }
        });
    }

    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The loading overlay stays visible until the first list response or error arrives.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        address_RefreshLayout = findViewById(R.id.address_RefreshLayout);
        address_ListView = findViewById(R.id.address_ListView);
        ll_wsj = findViewById(R.id.ll_wsj);
        Mobile_Phone_add = findViewById(R.id.Mobile_Phone_add);
        Address_fanhui = findViewById(R.id.Address_fanhui);
    }

    //地址列表
    private void GetAdrList() {

        // Posts uid and page number p. A response with code "1" appends the page's addresses. Any
        // other code shows the server's msg, and on page 1 also the empty-data view.
        OkHttpUtils.post()
                .url(ServerApi.getAdrList)
                .addParams("uid", userid)
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (page > 1) {
                            page--;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(ReceivingAddressActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Each field is read from a fresh JSONObject. If a lookup throws, that
                            // field and the ones after it keep values from an earlier response.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                            data = new JSONObject(response).getString("data");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {

                            Gson gson = new Gson();
                            // data is parsed as a JSON array of address objects. Each one is
                            // copied into a new bean through the nine-argument constructor and
                            // then appended.
                            ArrayList<GetAdrListBean> lists = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetAdrListBean>>() {
                            }.getType());
                            for (int i = 0; i < lists.size(); i++) {
                                GetAdrListBean entity = lists.get(i);
                                GetAdrListBeanList.add(new GetAdrListBean(entity.getAddress(), entity.getArea(), entity.getCity(), entity.getDetails(), entity.getId(), entity.getName(), entity.getPhone(), entity.getProvince(), entity.getType()));
                            }
                            ll_wsj.setVisibility(View.GONE);
                            address_RefreshLayout.setVisibility(View.VISIBLE);
                            // A new adapter is created only on page 1. Later pages rely on
                            // notifyDataSetChanged, which needs that page-1 adapter to exist.
                            if (page == 1) {
                                address_adapte = new Address_Adapter();
                                address_ListView.setAdapter(address_adapte);
                            } else {
                                address_adapte.notifyDataSetChanged();
                            }
                        }else {
                            // A non-success code on a later page leaves the rows already loaded on
                            // screen and only shows the message.
                            if (page == 1) {
                                ll_wsj.setVisibility(View.VISIBLE);
                                address_RefreshLayout.setVisibility(View.GONE);
                            }
                            Toast.makeText(ReceivingAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    private class Address_Adapter extends BaseAdapter {
        /**
         * One holder field is shared across calls. Each getView call reassigns it before use, so
         * it only refers to the row being bound.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return GetAdrListBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(ReceivingAddressActivity.this).inflate(R.layout.address_listview, null);
                viewHolder = new ViewHolder();
                //姓名
                viewHolder.tv_address_name = convertView.findViewById(R.id.tv_address_name);
                //号码
                viewHolder.tv_address_phone = convertView.findViewById(R.id.tv_address_phone);
                //地址
                viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
                //默认按钮
                viewHolder.ll_mr = convertView.findViewById(R.id.ll_mr);
                //编辑
                viewHolder.tv_address_xg = convertView.findViewById(R.id.tv_address_xg);
                //图片
                viewHolder.iv_moren = convertView.findViewById(R.id.iv_moren);
                //默认
                viewHolder.tv_moren = convertView.findViewById(R.id.tv_moren);
                //删除
                viewHolder.tv_address_del = convertView.findViewById(R.id.tv_address_del);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Listeners are reattached on every bind because a recycled view may have shown
            // another position. Each one captures the position of this bind.
            viewHolder.tv_address_xg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReceivingAddressActivity.this, ModifyAddressActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The edit screen receives the address id as the aid extra.
                    intent.putExtra("aid", String.valueOf(GetAdrListBeanList.get(position).getId()));
                    startActivityForResult(intent, 100);
                }
            });
            viewHolder.tv_address_del .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes at once, with no confirmation step. An error callback does nothing,
                    // so the list stays as it was.
                    OkHttpUtils.post()
                            .url(ServerApi.delAddress)
                            .addParams("uid", userid)
                            .addParams("aid", String.valueOf(GetAdrListBeanList.get(position).getId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        msg1 = new JSONObject(response).getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Whatever the server answers, the list is cleared and
                                    // reloaded from page 1. msg1 keeps its old value if parsing
                                    // fails.
                                    page = 1;
                                    GetAdrListBeanList.clear();
                                    if (address_adapte != null) address_adapte.notifyDataSetChanged();
                                    GetAdrList();
                                    Toast.makeText(ReceivingAddressActivity.this, msg1, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            // Concatenating with an empty string shows a null name as the text "null".
            viewHolder.tv_address_name.setText(""+ GetAdrListBeanList.get(position).getName());
            viewHolder.tv_address_phone.setText(String.valueOf(GetAdrListBeanList.get(position).getPhone()));
            viewHolder.tv_address.setText(String.valueOf(GetAdrListBeanList.get(position).getAddress()));
            // type 1 marks the server's default address, shown with a red label and the filled
            // icon. Any other value shows the grey set-as-default prompt.
            if (GetAdrListBeanList.get(position).getType() == 1) {
                viewHolder.tv_moren.setText("已设为默认");
                viewHolder.tv_moren.setTextColor(Color.parseColor("#ED290F"));
                viewHolder.iv_moren.setBackgroundResource(R.drawable.add_default);
            } else {
                viewHolder.iv_moren.setBackgroundResource(R.mipmap.address_moren_set);
                viewHolder.tv_moren.setText("设为默认地址");
                viewHolder.tv_moren.setTextColor(Color.parseColor("#ABABAB"));
            }
            viewHolder.ll_mr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay shown here is hidden by the list reload that a code "1"
                    // response starts, or directly when the request fails.
                    avi.setVisibility(View.VISIBLE);
                    avi.show();
                    loading_rl.setVisibility(View.VISIBLE);
                    OkHttpUtils.post()
                            .url(ServerApi.setDefaultAddress)
                            .addParams("uid", userid)
                            .addParams("aid", String.valueOf(GetAdrListBeanList.get(position).getId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    avi.hide();
                                    loading_rl.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        code = new JSONObject(response).getString("code");
                                        msg = new JSONObject(response).getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Success rebuilds the list from page 1, so each row's type
                                    // flag shows the new default.
                                    if ("1".equals(code)) {
                                        page = 1;
                                        GetAdrListBeanList.clear();
                                        if (address_adapte != null) address_adapte.notifyDataSetChanged();
                                        GetAdrList();
                                    } else {
                                        avi.hide();
                                        loading_rl.setVisibility(View.GONE);
                                        Toast.makeText(ReceivingAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views. It is stored as the row view's tag, so recycled rows skip
         * the findViewById lookups.
         */
        private class ViewHolder {
            public MyTextView tv_address_name;
            public MyTextView tv_address_phone;
            public ImageView tv_address_xg;
            public MyTextView tv_address;
            public LinearLayout ll_mr;
            public MyTextView tv_moren;
            public ImageView iv_moren;
            public ImageView tv_address_del;
        }
    }
}
