/*
 * Shows one shop order's details. onCreate reads the logged-in user id from the logInfo
 * preferences and the order id from the launching intent, binds the views, then posts both ids to
 * the order-detail endpoint. The reply is parsed into beans that are appended to
 * GetShopOrderDetailBeanList, and initView fills the screen from the bean at index 0 only. The
 * nested adapter lists that bean's items, so it is attached only after initView has checked that
 * the data is present. The logistics type in the data decides whether the ship button or the
 * view-logistics button is shown, and each one opens its own screen with the order id.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetShopOrderDetailBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderDetailsActivity extends AppCompatActivity {
    //传值
    private String userid, oid;
    //定义控件
    private MyTextView or_details_name, or_details_phone, or_details_address, or_details_wu_time, or_details_wu_type, or_details_dingdan,
            or_details_xd_time, or_details_zftype, or_details_zf_time, or_details_zprice, or_details_fz;
    /**
     * Holds the ordered items; its rows come from Or_Details_Adapter, which reads the first bean's
     * item list.
     */
    private NoScrollListView or_details_zi;
    /**
     * rl_btbt is hidden only when the logistics type is 0 or an unknown value; types 1 and 2 leave
     * it as the layout set it.
     */
    private RelativeLayout or_details_fanhui, rl_btbt;
    /**
     * ll_diz is shown only for logistics type 1, and ll_fh for types 1 and 2.
     */
    private LinearLayout ll_diz, ll_fh;
    /**
     * Once data has loaded, at most one of these is visible: or_details_fh for type 1,
     * or_details_ck for type 2.
     */
    private Button or_details_ck, or_details_fh;
    //定义适配器
    private Or_Details_Adapter or_details_adapter;
    //定义Activity
    public static Activity mActivity;
    //类
    private ArrayList<GetShopOrderDetailBean> GetShopOrderDetailBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        //竖屏，浅色状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Points the static field at the newest instance so other classes can reach this screen;
        // each new instance overwrites it.
        mActivity = this;
        //添加activity
        ActivityCollector.addActivity(this);
        //获取userid
        SharedPreferences userInfo = getSharedPreferences("logInfo", 0);
        // An empty string stands in when no user id is stored, and it is still sent as uid.
        userid = userInfo.getString("userid", "");
        Intent intent  = getIntent();
        // The value is passed on to the request as is, even when the launcher sent no oid.
        oid = intent.getStringExtra("oid");
        //绑定控件
        setView();
        //发送数据
        GetShopOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * The callback runs after onCreate has returned, and by then setView has bound every field
     * that initView writes to. An error does nothing at all, so the screen keeps its layout
     * defaults and even the back button stays unbound.
     */
    private void GetShopOrderDetail() {
        OkHttpUtils.post()
                .url(ServerApi.getShopOrderDetail)
                .addParams("uid",userid)
                .addParams("oid",oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String s,int id) {
                        //解析
                        ArrayList<String> details_list = new ArrayList<>();
                        // ArrayList.toString wraps the single reply in brackets, so a reply {...}
                        // becomes the one-element JSON array [{...}] that the list type token
                        // expects.
                        details_list.add(s);
                        //解析
                        ArrayList<GetShopOrderDetailBean> outlines;
                        Gson gson = new Gson();
                        // Gson throws on a reply that is not a JSON object, or whose data is not
                        // an object; such a reply adds nothing, so only the back button is bound.
                        try {
                            outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetShopOrderDetailBean>>(){}.getType());
                        } catch (JsonParseException e) {
                            outlines = new ArrayList<>();
                        }
                        // Each parsed bean is copied by its code, data and msg into the field
                        // list; a second reply would be appended after the first, and only index 0
                        // is ever read.
                        for (int i = 0; i < outlines.size(); i++) {
                            GetShopOrderDetailBean outlinesBean = outlines.get(i);
                            GetShopOrderDetailBeanList.add(new GetShopOrderDetailBean(outlinesBean.getCode(),
                                    outlinesBean.getData(),
                                    outlinesBean.getMsg()));
                        }
                        //绑定数据
                        initView();
                    }
                });
    }

    /**
     * Expects index 0 to hold a bean with non-null data; with no bean, or a code/msg-only error
     * reply that makes getData() null, only the back button is bound.
     */
    private void initView() {
        // The back button is bound before the data check, so it works even when the reply carried
        // no order.
        or_details_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (GetShopOrderDetailBeanList.isEmpty() || GetShopOrderDetailBeanList.get(0).getData() == null) {
            return;
        }
        //数据绑定
        or_details_name.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getUname()));
        // String.valueOf lets numeric fields be shown as text, and it shows a null reference as
        // the text null instead of throwing.
        or_details_phone.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getUphone()));
        or_details_address.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getAddress()));
        or_details_wu_time.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getWltime()));
        or_details_wu_type.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getWldetail()));
        or_details_dingdan.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getOnum()));
        or_details_xd_time.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getOtime()));
        or_details_zftype.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getPayname()));
        or_details_zf_time.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getPaytime()));
        // Plain concatenation, so an allprice of 12.5 shows as ¥12.5, with no rounding or fixed
        // decimals.
        or_details_zprice.setText("¥" + GetShopOrderDetailBeanList.get(0).getData().getAllprice());
        //适配器
        or_details_adapter = new Or_Details_Adapter();
        // Attached only after the null check above, because getCount dereferences the first bean's
        // data and item list.
        or_details_zi.setAdapter(or_details_adapter);
        //复制
        or_details_fz.setOnClickListener(new View.OnClickListener() {
            // Copies the same onum that or_details_dingdan shows; the list is read again at click
            // time, not captured when the listener was set.
            @Override
            public void onClick(View v) {
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData=ClipData.newPlainText("Label", GetShopOrderDetailBeanList.get(0).getData().getOnum());
                // 把剪贴数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clipData);
                //提示
                Toast.makeText(OrderDetailsActivity.this,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
            }
        });
        //0无选项，无需填写物流信息   1，需要填写物流信息    2,物流信息已被填写
        if (GetShopOrderDetailBeanList.get(0).getData().getWltype() == 0){
            //没有物流无需动（拒绝退款和同意退款）按钮隐藏
            ll_diz.setVisibility(View.GONE);
            ll_fh.setVisibility(View.GONE);
            rl_btbt.setVisibility(View.GONE);
        }else if (GetShopOrderDetailBeanList.get(0).getData().getWltype() == 1){
            //需要填写物流信息
            ll_diz.setVisibility(View.VISIBLE);
            // Type 1 shows the address row and the ship button; rl_btbt keeps whatever visibility
            // the layout gave it.
            ll_fh.setVisibility(View.VISIBLE);
            or_details_fh.setVisibility(View.VISIBLE);
            or_details_ck.setVisibility(View.GONE);
        }else if (GetShopOrderDetailBeanList.get(0).getData().getWltype() == 2){
            //已被填写
            ll_diz.setVisibility(View.GONE);
            // Type 2 keeps the ship row but swaps the ship button for the view-logistics button.
            ll_fh.setVisibility(View.VISIBLE);
            or_details_fh.setVisibility(View.GONE);
            or_details_ck.setVisibility(View.VISIBLE);
        }else{
            // Any logistics type other than 0, 1 or 2 is treated like 0: both rows and rl_btbt are
            // hidden.
            ll_diz.setVisibility(View.GONE);
            ll_fh.setVisibility(View.GONE);
            rl_btbt.setVisibility(View.GONE);
        }
        //查看信息
        or_details_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the logistics screen in view mode; the order's id, not its onum, is sent
                // as oid.
                Intent intent = new Intent(OrderDetailsActivity.this, LogisticsInformationActivity.class);
                intent.putExtra("oid",String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getId()));
                //1是物流详情界面
                intent.putExtra("type","1");
                startActivityForResult(intent,40);
            }
        });
        //发货
        or_details_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, DeliverGoodsActivity.class);
                //设置跳转方式
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("oid",String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getId()));
                //2是填写物流界面
                intent.putExtra("type","2");
                //发送之前选择的物流默认选项
                intent.putExtra("expcode",String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getExpcode()));
                // The previously chosen courier code, name and tracking number go along as
                // defaults; a null one arrives as the text null because of String.valueOf.
                intent.putExtra("expname",String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getExpname()));
                intent.putExtra("expno",String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getExpno()));
                startActivityForResult(intent,100);
            }
        });
    }

    /**
     * Must run before any callback touches the fields, which is why onCreate calls it before
     * sending the request; or_details_fanhui is found here, but its listener is set later in
     * initView.
     */
    private void setView() {
        or_details_fanhui = findViewById(R.id.or_details_fanhui);
        or_details_name = findViewById(R.id.or_details_name);
        or_details_phone = findViewById(R.id.or_details_phone);
        or_details_address = findViewById(R.id.or_details_address);
        or_details_wu_time = findViewById(R.id.or_details_wu_time);
        or_details_wu_type = findViewById(R.id.or_details_wu_type);
        or_details_dingdan = findViewById(R.id.or_details_dingdan);
        or_details_xd_time = findViewById(R.id.or_details_xd_time);
        or_details_zftype = findViewById(R.id.or_details_zftype);
        or_details_zf_time = findViewById(R.id.or_details_zf_time);
        or_details_zprice = findViewById(R.id.or_details_zprice);
        or_details_zi = findViewById(R.id.or_details_zi);
        ll_diz = findViewById(R.id.ll_diz);
        ll_fh = findViewById(R.id.ll_fh);
        rl_btbt = findViewById(R.id.rl_btbt);
        or_details_ck = findViewById(R.id.or_details_ck);
        or_details_fh = findViewById(R.id.or_details_fh);
        or_details_fz = findViewById(R.id.or_details_fz);
    }

    /**
     * Keeps no copy of the items and reads GetShopOrderDetailBeanList on every call.
     */
    private class Or_Details_Adapter extends BaseAdapter {
        /**
         * Shared across calls and reassigned in each getView, either to a fresh holder or to the
         * one stored in the recycled row's tag.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            // Throws if index 0 is missing or if its data or item list is null, which is why the
            // adapter is created only after initView's check.
            return GetShopOrderDetailBeanList.get(0).getData().getItemlist().size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                // Inflated with a null parent, so the inflater does not apply the layout
                // parameters of the row's root from the XML.
                convertView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.item_sh_listview,null);
                viewHolder = new ViewHolder();
                viewHolder.or_details_tx_zi = convertView.findViewById(R.id.or_details_tx_zi);
                viewHolder.or_details_title_zi = convertView.findViewById(R.id.or_details_title_zi);
                viewHolder.or_details_ftitle_zi = convertView.findViewById(R.id.or_details_ftitle_zi);
                viewHolder.or_details_price_zi = convertView.findViewById(R.id.or_details_price_zi);
                viewHolder.or_details_num = convertView.findViewById(R.id.or_details_num);
                viewHolder.bt_gw_jia = convertView.findViewById(R.id.bt_gw_jia);
                viewHolder.bt_gw_tuikuan = convertView.findViewById(R.id.bt_gw_tuikuan);
                // The holder is stored in the tag so that a recycled row skips the findViewById
                // lookups.
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.or_details_title_zi.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getItemlist().get(position).getTitle()));
            viewHolder.or_details_ftitle_zi.setText(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPricetitle()));
            viewHolder.or_details_price_zi.setText("¥ " + GetShopOrderDetailBeanList.get(0).getData().getItemlist().get(position).getPrice());
            // A num of 3 reads x3; the price line puts a space after the ¥ sign, unlike the total.
            viewHolder.or_details_num.setText("x" + GetShopOrderDetailBeanList.get(0).getData().getItemlist().get(position).getNum());
            //设zi图片
            Picasso.with(OrderDetailsActivity.this).load(String.valueOf(GetShopOrderDetailBeanList.get(0).getData().getItemlist().get(position).getShowimg())).fit().into(viewHolder.or_details_tx_zi);

            return convertView;
        }
        /**
         * Holds the row's views, looked up once for each inflated row.
         */
        private class ViewHolder {
            public YuanJiaoImageView5 or_details_tx_zi;
            public MyTextView or_details_title_zi, or_details_ftitle_zi, or_details_price_zi, or_details_num,or_details_fz;
            public Button bt_gw_jia,bt_gw_tuikuan;
        }
    }
}
