/*
 * Shows the shipment tracking screen for one order and lets the user confirm that it was received.
 * onCreate reads the order id and a mode flag from the launching Intent and the user id from the
 * "logInfo" preferences, binds the views, then posts the order id to the detail endpoint. A
 * successful response becomes GetWlDetailBeanList, and its first element feeds both the header
 * fields in initView and every row of WLAdapter. Confirming receipt posts the user and order ids;
 * on success the list is cleared and the details reload through the same path.
 */
package com.example.takeabath.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetWlDetailBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInformationActivity extends AppCompatActivity {

    private RelativeLayout rl_wl_fanhui;
    private MyTextView tv_wl_type,tv_wl_name,tv_kd_dh,tv_dd_dh,tv_dd_address;
    private TextView tv_wl_num;
    private ListView wl_lsitview;
    private LinearLayout ll_dh;
    private YuanJiaoImageView5 iv_wl_xx;
    /**
     * oid and type come from Intent extras. type falls back to "0" when the extra is missing, and
     * only "0" lets the confirm button appear.
     */
    private String oid,userid,type;
    private Button bt_queren_sh;
    /**
     * code and msg hold the detail response, while codedel and msgdel hold the receipt response.
     * They are fields so the anonymous callbacks can assign them.
     */
    private String code,msg,codedel,msgdel;
    /**
     * Only GetWlDetail's success path fills this list, and a fresh list replaces it before each
     * reload. Every reader uses element 0 only.
     */
    private ArrayList<GetWlDetailBean> GetWlDetailBeanList = new ArrayList<>();
    /**
     * A new adapter is created on every successful detail load.
     */
    private WLAdapter wlAdapter;
    /**
     * Hold the cancel (qrcancel) and confirm (qr_confirm) views of the dialog most recently built
     * by qxBoxqueren_2.
     */
    private TextView qrDialog_GalleryButton, qrDialog_CameraButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_information);
        // The screen is locked to portrait. On API 23 and above, the status bar is switched to
        // dark icons.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registers with ActivityCollector; onDestroy removes it again, so the two calls stay
        // paired.
        ActivityCollector.addActivity(LogisticsInformationActivity.this);
        SharedPreferences getlogin = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        // Falls back to an empty string when no user id is stored, and that value is still sent as
        // uid when receipt is confirmed.
        userid = getlogin.getString("userid","");

        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        type = intent.getStringExtra("type");
        if (type==null){
            type = "0";
        }

        // setView must run before GetWlDetail, because the response path calls initView, which
        // writes into the bound views.
        setView();
        GetWlDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    //物流详情
    private void GetWlDetail(){
        // Posts only the order id. The callback writes the shared code and msg fields and rebuilds
        // the list and adapter.
        OkHttpUtils
                .post()
                .url(ServerApi.getWlDetail)
                .addParams("oid", oid)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, so the screen keeps its empty layout and shows
                    // no message.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Resetting code keeps a value from an earlier response from passing the
                        // check below when this response fails to parse.
                        code = null;
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only a code of "1" loads the list and fills the screen; any other code
                        // shows the server's msg as a toast. If parsing failed above, code is
                        // null and the toast branch runs.
                        if ("1".equals(code)){
                            // Gson is asked for a list, so the single response object is wrapped
                            // first. String.valueOf on a one-element ArrayList yields "[" +
                            // response + "]", which parses to one bean.
                            ArrayList<String> jsonList = new ArrayList<>();
                            jsonList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetWlDetailBean> wldetailbeanlist = gson.fromJson(String.valueOf(jsonList), new TypeToken<ArrayList<GetWlDetailBean>>(){}.getType());
                            for (int i1=0;i1<wldetailbeanlist.size();i1++){
                                GetWlDetailBean wlDetailBean = wldetailbeanlist.get(i1);
                                // Each parsed bean is copied into the field list. Before a reload
                                // the field list is replaced with an empty one, so entries do not
                                // pile up across loads.
                                GetWlDetailBeanList.add(new GetWlDetailBean(wlDetailBean.getCode(), wlDetailBean.getData(), wlDetailBean.getMsg()));
                            }
                            // initView needs element 0 to be present, so it runs only after the
                            // copy loop. The adapter is attached afterwards.
                            initView();
                            wlAdapter = new WLAdapter();
                            wl_lsitview.setAdapter(wlAdapter);
                        }else {
                            Toast.makeText(LogisticsInformationActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private class WLAdapter extends BaseAdapter {
        /**
         * A single holder field is shared by all rows and reassigned on every getView call, either
         * from a new inflate or from the recycled view's tag.
         */
        ViewHolder viewHolder;
        @Override
        public int getCount() {
            // One row per tracking entry in the first bean's data list; an empty
            // GetWlDetailBeanList (while a reload is pending or after it fails) gives no rows.
            if (GetWlDetailBeanList.isEmpty()){
                return 0;
            }
            return GetWlDetailBeanList.get(0).getData().getList().size();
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
            if (view==null){
                // Inflated without a parent, and the holder is stored as the tag so recycled rows
                // skip the findViewById calls.
                view = LayoutInflater.from(LogisticsInformationActivity.this).inflate(R.layout.item_wlxx_listview,null);
                viewHolder = new ViewHolder();
                viewHolder.tv_wlxx = view.findViewById(R.id.tv_wlxx);
                viewHolder.tv_time = view.findViewById(R.id.tv_time);
                viewHolder.view_wl = view.findViewById(R.id.view_wl);
                viewHolder.iv_yuan_big = view.findViewById(R.id.iv_yuan_big);
                viewHolder.iv_yuan_small = view.findViewById(R.id.iv_yuan_small);
                viewHolder.rl_bt = view.findViewById(R.id.rl_bt);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The last row hides view_wl. For example, with 3 entries only i == 2 hides it, and
            // every other row shows it.
            if (GetWlDetailBeanList.get(0).getData().getList().size()-1==i){
                viewHolder.view_wl.setVisibility(View.GONE);
            }else {
                viewHolder.view_wl.setVisibility(View.VISIBLE);
            }
            // The first row is the highlighted one: its rl_bt gets a height of 45 and the others
            // get 33. These are raw pixels, because LayoutParams.height is in px. It also gets the
            // large circle, green text and green circle drawables.
            if (i==0){
                ViewGroup.LayoutParams upParams = viewHolder.rl_bt.getLayoutParams();
                upParams.height = 45;
                viewHolder.rl_bt.setLayoutParams(upParams);
                viewHolder.iv_yuan_big.setVisibility(View.VISIBLE);
                viewHolder.tv_wlxx.setTextColor(Color.parseColor("#68BF4A"));
                viewHolder.tv_time.setTextColor(Color.parseColor("#68BF4A"));
                viewHolder.iv_yuan_big.setBackgroundResource(R.drawable.shape_yuan_qlv);
                viewHolder.iv_yuan_small.setBackgroundResource(R.drawable.shape_yuan_lv);
            }else {
                ViewGroup.LayoutParams upParams = viewHolder.rl_bt.getLayoutParams();
                upParams.height = 33;
                viewHolder.rl_bt.setLayoutParams(upParams);
                viewHolder.iv_yuan_small.setBackgroundResource(R.drawable.shape_wl_yuan_hui);
                viewHolder.iv_yuan_big.setVisibility(View.GONE);
            }
            // String.valueOf turns a null detail or time into the text "null" instead of throwing.
            viewHolder.tv_wlxx.setText(String.valueOf(GetWlDetailBeanList.get(0).getData().getList().get(i).getDetail()));
            viewHolder.tv_time.setText(String.valueOf(GetWlDetailBeanList.get(0).getData().getList().get(i).getTime()));

            return view;
        }

        private class ViewHolder{
            public MyTextView tv_wlxx,tv_time;
            public View view_wl;
            public ImageView iv_yuan_big,iv_yuan_small;
            public RelativeLayout rl_bt;
        }
    }

    /**
     * Runs after every successful load, so the click listeners are set again each time and the
     * header is refilled from element 0.
     */
    private void initView(){
        bt_queren_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qxBoxqueren_2();
            }
        });
        rl_wl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_wl_name.setText(GetWlDetailBeanList.get(0).getData().getExpcode());
        tv_wl_type.setText(GetWlDetailBeanList.get(0).getData().getStatename());
        // The item count from the data is placed inside the fixed Chinese phrase.
        tv_wl_num.setText("共"+GetWlDetailBeanList.get(0).getData().getNum()+"件商品");
        tv_kd_dh.setText(GetWlDetailBeanList.get(0).getData().getExpno());
        tv_dd_dh.setText(GetWlDetailBeanList.get(0).getData().getOnum());
        tv_dd_address.setText(GetWlDetailBeanList.get(0).getData().getAddress());
        // Picasso loads showimg and scales it with fit() to the image view's measured size.
        Picasso
                .with(this)
                .load(String.valueOf(GetWlDetailBeanList.get(0).getData().getShowimg()))
                .fit()
                .into(iv_wl_xx);
        // The confirm button shows only when state is 0 and type is "0". For example, state 0 with
        // type "1" hides it, and state 1 hides it regardless of type.
        if (GetWlDetailBeanList.get(0).getData().getState()==0&&type.equals("0")){
            bt_queren_sh.setVisibility(View.VISIBLE);
        }else {
            bt_queren_sh.setVisibility(View.GONE);
        }
    }
    //确认收货弹窗
    private void qxBoxqueren_2() {
        // A new dialog is built on every tap, so the listeners below belong to that dialog only.
        final Dialog qrdialog;
        qrdialog = new Dialog(this, R.style.common_dialog_style);
        View qr_inflate = View.inflate(this, R.layout.dialog_queren, null);
        qrdialog.setContentView(qr_inflate);

        qrDialog_CameraButton = qr_inflate.findViewById(R.id.qrcancel);
        qrDialog_GalleryButton = qr_inflate.findViewById(R.id.qr_confirm);
        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrdialog.dismiss();
            }
        });
        qrDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored user id and order id to the receipt endpoint.
                OkHttpUtils
                        .post()
                        .url(ServerApi.setOrderReceipt)
                        .addParams("uid", userid)
                        .addParams("oid", oid)
                        .build()
                        .execute(new StringCallback() {
                            // A failed receipt request is ignored, with no toast and no reload.
                            @Override
                            public void onError(Call call, Exception e, int i) {

                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // On code "1" the list is emptied first and the adapter is
                                // notified, so getCount returns 0 while GetWlDetail fetches fresh
                                // data. wlAdapter already exists here because the button only
                                // appears after a successful load.
                                if ("1".equals(codedel)){
                                    GetWlDetailBeanList = new ArrayList<>();
                                    wlAdapter.notifyDataSetChanged();
                                    GetWlDetail();
                                }
                                // The server's msg is shown whether or not the code was "1".
                                Toast.makeText(LogisticsInformationActivity.this,msgdel,Toast.LENGTH_SHORT).show();
                            }
                        });

                // The dialog closes right after the request is sent, without waiting for the
                // response.
                qrdialog.dismiss();
            }
        });

        qrdialog.show();
    }

    /**
     * Binds every header view, the list and the button. It must run before any response reaches
     * initView.
     */
    private void setView() {
        rl_wl_fanhui = findViewById(R.id.rl_wl_fanhui);
        iv_wl_xx = findViewById(R.id.iv_wl_xx);
        tv_wl_name = findViewById(R.id.tv_wl_name);
        tv_kd_dh = findViewById(R.id.tv_kd_dh);
        tv_dd_dh = findViewById(R.id.tv_dd_dh);
        tv_dd_address = findViewById(R.id.tv_dd_address);
        wl_lsitview = findViewById(R.id.wl_lsitview);
        ll_dh = findViewById(R.id.ll_dh);
        tv_wl_num = findViewById(R.id.tv_wl_num);
        tv_wl_type = findViewById(R.id.tv_wl_type);
        bt_queren_sh = findViewById(R.id.bt_queren_sh);
    }
}
