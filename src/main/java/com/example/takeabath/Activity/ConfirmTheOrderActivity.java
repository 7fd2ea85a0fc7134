/*
 * Shows an order confirmation screen. After a login check it posts the user id and an incoming buy
 * string to GetBuyItem, keeps the parsed reply at GetBuyItemBeanList.get(0), and lists each shop's
 * products with that shop's own coupon, points, date and note choices. initView builds per-shop
 * state lists that the adapters and bottom dialogs read and change by shop position. The reply's
 * allprice serves as the running total: coupon and points choices subtract from it and add back to
 * it. A toggle decides whether usergold covers part or all of the price, which changes both the
 * shown total and the submit route. On submit the choices become one JSON object per shop, sent
 * either to CheckPayOrder, whose reply state picks the next screen, or straight to
 * OrderPaymentActivity.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.CouponBean;
import com.example.takeabath.Bean.GetBuyItemBean;
import com.example.takeabath.Bean.IntegralBean;
import com.example.takeabath.Bean.IntegralBigBean;
import com.example.takeabath.Bean.OrderBean;
import com.example.takeabath.Bean.OrderTimeBean;
import com.example.takeabath.Bean.ShopData;
import com.example.takeabath.Bean.ShopListData;
import com.example.takeabath.Bean.TycouponData;
import com.example.takeabath.Bean.orderbigtimebean;
import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all order state in activity fields rather than in the adapters. OrderBeanlist, Integrabig,
 * outlist and orderbig each hold one entry per shop, in the order of the reply's itemlist, and
 * every dialog and adapter reaches them by that shop position. The price labels are recomputed
 * from allprice and usergold each time a dialog applies a choice.
 */
public class ConfirmTheOrderActivity extends AppCompatActivity {
    private Adapter_Or adapter_order;
    private int ID;
    private String size1;
    private String phone;
    private String address;
    private String name;
    private RelativeLayout wl_type;
    private String buystr1;
    private ImageView iv_tx, iv_xzb, dj_xvxian;
    private TextView tv_xzbprice;
    private int pid, num;
    /**
     * Rebuilt for each shop while the submission is assembled; it holds that shop's pid and num
     * pairs and is then attached to the shop's object as itemlist.
     */
    private JSONArray jsonArray;
    private LinearLayout dz_ll;
    private RelativeLayout rl_fanhui, loading_rl, rl_xzb;
    private RelativeLayout rl_dibu;//底部
    private MyTextView tv_name, tv_phone, tv_adress, tv_adress_ts;
    private NoScrollListView lv_order;
    /**
     * Read from the top level of the GetBuyItem reply; the value "0" is treated as a failed
     * request.
     */
    private String code;
    private String msg;
    /**
     * Filled from the logaddress preferences in onStart and again after getBuyItem has stored the
     * server's address there. An empty adressid blocks submission when wltype is 1.
     */
    private String adressid, address1, phone1, uname1;//收货地址ID地址电话姓名
    private Button bt_tj, bt_wc, bt_wc_time, jf_bt_wc;//提交按钮
    private MyTextView tv_order_price;//订单总价
    private String id;
    /**
     * Read from the logInfo preferences in onCreate; an empty value sends the user to
     * LoginActivity instead of loading the order.
     */
    private String userid;
    private MyTextView item_bt_time;//动态生成的日期
    private int fizhu1;
    private String priceid;
    /**
     * shoplist is recreated for each shop in xiugai and ends up inside that shop's ShopData in
     * outlist.
     */
    private List<ShopListData> shoplist1, shoplist;
    /**
     * One ShopData per shop, holding the shop's coupons followed by a trailing 不使用优惠券 entry. The
     * coupon dialog receives these same objects, so the flags set on them persist between openings
     * of the dialog.
     */
    private List<ShopData> outlist;
    private List<CouponBean> orlist = new ArrayList<>();
    private List<OrderTimeBean> timelist = new ArrayList<>();
    private List<IntegralBean> Integra = new ArrayList<>();
    /**
     * One IntegralBigBean per shop. Its list holds the points option at index 0 and the no-points
     * option at index 1, and its all value is set for every shop at once when a points choice is
     * made.
     */
    private List<IntegralBigBean> Integrabig = new ArrayList<>();
    /**
     * One date wrapper per shop, built by inittime; the grid's selection flags are stored on the
     * OrderTimeBean objects inside it.
     */
    private List<orderbigtimebean> orderbig = new ArrayList<>();
    private List<CouponBean> orlist2 = new ArrayList<>();
    /**
     * One OrderBean per shop, built by jichu. It holds the choices that go into the submission:
     * the coupon id, the points used, the date and the note, plus the labels and amounts that
     * Adapter_Or shows.
     */
    private List<OrderBean> OrderBeanlist = new ArrayList<>();
    private MyGridTimeAdapter adapter;//时间适配器
    private int size = 0;
    private int first = 0;
    private String BZ;
    private String type;
    private Adapter_Dialog_Yh adapter_dialog_yh;
    /**
     * Points at the child adapter created by the most recent Adapter_Or.getView call, so
     * refreshing it redraws only the products of that last drawn row.
     */
    private Adapter_Zi adapter_zi;
    private Adapter_JF adapter_jifen;
    private int pos = 0;
    int size2 = 0;
    private int poss = 0;
    /**
     * Holds the raw reply so that String.valueOf yields "[" + response + "]", a one-element JSON
     * array that Gson can read as a list.
     */
    private ArrayList details_list = new ArrayList();
    /**
     * Holds the parsed GetBuyItem reply at index 0. Nearly every method reads get(0), so the list
     * must be filled before initView, any dialog or the iv_xzb toggle runs.
     */
    private ArrayList<GetBuyItemBean> GetBuyItemBeanList = new ArrayList();
    private ArrayList<GetBuyItemBean> outlines;
    /**
     * Platform coupons taken from tycouponlist. flagstr holds the id of the shop that has claimed
     * a coupon, or "" while the coupon is free; only free coupons or those claimed by the same
     * shop are offered to a shop.
     */
    private List<TycouponData> list = new ArrayList<>();
    /**
     * Intent extra that is sent to GetBuyItem as it is.
     */
    private String buystr;
    private int posss = 0;
    private int jifenshiyong1 = 0;
    private int jifenzongshu = 0;
    private int shengyvjifen = 0;
    private int Postime = 0;
    private String time = "请选择时间";
    private int PostTime = 0;
    private float zongshu = 0;
    private int jifen = 0;
    private GridView sj_order_Gridview;//时间
    private NoScrollListView jf_order_listview, yh_order_listview;//积分，优惠
    private ImageView iv_order_fanhui;
    List<IntegralBean> BigBeanList = new ArrayList<>();
    /**
     * Counts flagged coupon rows across Adapter_Dialog_Yh.getView calls; it is reset to 0 only
     * when the coupon dialog is confirmed.
     */
    private int sizetrue = 0;
    /**
     * Points picked for the current shop in the points dialog; 0 after the no-points choice.
     */
    private float usejifen = 0;
    private int aa = 0;
    float haha = 0;
    /**
     * Shared by every row of Adapter_Or. Each row's subtotal is computed into it, so between draws
     * it holds whatever the last computation left.
     */
    private float xiaoji = 0;
    private float yhjiage = 0;
    /**
     * Money value of the chosen points, computed as points divided by intpercent. For example, 200
     * points at an intpercent of 100 give 2.
     */
    private float jfjiage = 0;
    private int timesize = 0;
    private float nn = 0;
    private float uu = 0;
    /**
     * A tap on a new option sets it to false, and the confirm button sets it back to true once the
     * choice is applied. While it is true, confirm only closes the dialog.
     */
    private boolean dialogtype = true;//是否返回dialog
    private float uu1 = 0;
    private float uu2 = 0;
    private int cidyh = 0;
    /**
     * One JSONObject per shop, built on submit. String.valueOf of the list gives the bracketed,
     * comma-separated text that is sent as buystr and passed on as pricejson.
     */
    private ArrayList tjlist = new ArrayList();
    private AVLoadingIndicatorView avi;
    private float allj;
    HashMap<Integer, String> hashMap = new HashMap<>();
    /**
     * Static, so code outside this instance can reach the screen through it; it is set in onCreate
     * before the login check.
     */
    public static Activity mActivity;
    private float uu3 = 0;
    /**
     * Index of the row whose note field was last touched; every note watcher writes into the
     * OrderBean at this index.
     */
    private int possbz = 0;
    /**
     * uu4 and uu5 hold, respectively, the total before a coupon change and the coupon amount last
     * applied to the shop being edited.
     */
    private float uu4;
    private float uu5;
    /**
     * Starts at 1 and is flipped by taps on iv_xzb. The submit button calls CheckPayOrder only
     * while it is 1.
     */
    private int xzb_type = 1;//1 用星值宝，0 不用星值宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_the_order);
        // Locks the screen to portrait so the activity is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag exists only from API 23 (M), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //将其添加到ActivityCollector
        ActivityCollector.addActivity(this);
        mActivity = ConfirmTheOrderActivity.this;
        // The login check uses the stored userid; an empty string is treated as logged out.
        SharedPreferences preferences = getSharedPreferences("logInfo", Activity.MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        if (userid.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pd_log", "2");
            // The login screen is opened with request code 2, but this screen finishes at once and
            // does not wait for a result.
            startActivityForResult(intent, 2);
            finish();
        } else {
            Intent intent = getIntent();
            // buystr is forwarded to the server unchanged. type selects one of the two submit
            // paths, "0" or "1"; the submit button does nothing for other values.
            buystr = intent.getStringExtra("buystr");
            type = intent.getStringExtra("type");
            //1.控件
            setView();
            //请求网络
            getBuyItem();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this screen from ActivityCollector pairs with the addActivity call in onCreate.
        super.onDestroy();
        //将其销毁
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onStart() {
        // Runs each time this screen becomes visible, including on return from the address picker,
        // so the address block shows whatever logaddress holds at that moment.
        super.onStart();
        //地址
        SharedPreferences shareGetAdress = getSharedPreferences("logaddress", Activity.MODE_PRIVATE);
        adressid = shareGetAdress.getString("id", "");//地址ID
        address1 = shareGetAdress.getString("address", "");//地址
        phone1 = shareGetAdress.getString("phone", "");//电话
        uname1 = shareGetAdress.getString("uname", "");//姓名,
        // An empty stored address shows the prompt and icon and hides the name, phone and address
        // block.
        if (address1.equals("")) {//如果地址为空
            tv_adress_ts.setVisibility(View.VISIBLE);
            iv_tx.setVisibility(View.VISIBLE);
            dz_ll.setVisibility(View.GONE);
        } else {//地址不为空
            iv_tx.setVisibility(View.GONE);
            dz_ll.setVisibility(View.VISIBLE);
            tv_adress_ts.setVisibility(View.GONE);
            //数据不为空的时候
            tv_name.setText(uname1);
            tv_phone.setText(phone1);
            tv_adress.setText(address1);
        }
    }

    /**
     * Posts uid and buystr to GetBuyItem. On success it parses the reply, stores the returned
     * address in logaddress, marks the coupons as unused and calls initView, which also hides the
     * loading overlay. On a network error only the overlay is hidden and a message is shown.
     */
    private void getBuyItem() {
        OkHttpUtils.post()
                .url(ServerApi.GetBuyItem)
                .addParams("uid", userid)
                .addParams("buystr", buystr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                Toast.makeText(ConfirmTheOrderActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A code of "0" shows the server's msg and closes the screen; any other code is
                // treated as success.
                if (code.equals("0")) {//数据请求失败
                    Toast.makeText(ConfirmTheOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    ConfirmTheOrderActivity.this.finish();
                } else {//数据请求成功
                    GetBuyItemBeanList = new ArrayList<>();
                    details_list = new ArrayList();
                    // Gson reads a list here, so the raw object is wrapped in a list whose text
                    // form is a one-element JSON array.
                    details_list.add(response);
                    //数据转换成对象集合
                    Gson gson = new Gson();
                    outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetBuyItemBean>>() {
                    }.getType());
                    // Each parsed item is copied into a new GetBuyItemBean built from its code,
                    // data and msg; only index 0 is used afterwards.
                    for (int i = 0; i < outlines.size(); i++) {
                        GetBuyItemBean data = outlines.get(i);
                        GetBuyItemBeanList.add(new GetBuyItemBean(data.getCode(), data.getData(), data.getMsg()));
                    }
                    //存地址
                    SharedPreferences.Editor editor = getSharedPreferences("logaddress", Activity.MODE_PRIVATE).edit();
                    editor.putString("address", String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getAddress()));
                    editor.putString("phone", String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getUphone()));
                    editor.putString("uname", String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getUname()));
                    editor.putString("id", String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getId()));
                    // commit writes synchronously before returning, so the reads just below see
                    // the new values.
                    editor.commit();
                    //取地址
                    SharedPreferences shareGetAdress = getSharedPreferences("logaddress", Activity.MODE_PRIVATE);
                    adressid = shareGetAdress.getString("id", "");//地址ID
                    address1 = shareGetAdress.getString("address", "");//地址
                    phone1 = shareGetAdress.getString("phone", "");//电话
                    uname1 = shareGetAdress.getString("uname", "");//姓名,
                    // This check uses the reply's own address string. An empty string hides the
                    // address block; unlike onStart, it leaves iv_tx as it is.
                    if (GetBuyItemBeanList.get(0).getData().getAddress().getAddress().equals("")) {//如果地址为空
                        tv_adress_ts.setVisibility(View.VISIBLE);
                        dz_ll.setVisibility(View.GONE);
                    } else {//地址不为空
                        dz_ll.setVisibility(View.VISIBLE);
                        tv_adress_ts.setVisibility(View.GONE);
                        //数据不为空的时候
                        tv_name.setText(String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getUname()));
                        tv_phone.setText(String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getUphone()));
                        tv_adress.setText(String.valueOf(GetBuyItemBeanList.get(0).getData().getAddress().getAddress()));
                    }
                    //优惠券未使用逻辑
                    for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
                        for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getCouponlist().size(); j++) {
                            GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getCouponlist().get(j).setCanusertype("1");
                        }
                    }
                    for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getTycouponlist().size(); j++) {
                        GetBuyItemBeanList.get(0).getData().getTycouponlist().get(0).setCanusertype("1");
                    }
                    initView();
                }

            }
        });

    }

    /**
     * Binds the loaded order. It sets the usergold row and totals by gptype, shows the address row
     * only when wltype is not 0, wires the buttons, builds the per-shop state lists and the order
     * list, and finally hides the loading overlay.
     */
    private void initView() {
        double avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
        double avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
        // gptype decides how usergold covers the order. 0 hides the row and charges allprice. 1
        // and 2 show the full allprice as deducted, a total of 0.00 and the server's buttonstr. 3
        // deducts usergold and charges the rest.
        if (GetBuyItemBeanList.get(0).getData().getGptype() == 0) {
            rl_xzb.setVisibility(View.GONE);
            tv_order_price.setText(String.valueOf(GetBuyItemBeanList.get(0).getData().getAllprice()));
            bt_tj.setText("确认支付 (¥" + GetBuyItemBeanList.get(0).getData().getAllprice() + ")");
        } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 1) {
            rl_xzb.setVisibility(View.VISIBLE);
            float all = GetBuyItemBeanList.get(0).getData().getAllprice();
            // "#.00" always gives two decimals and drops a zero integer part; for example, 12.5
            // gives "12.50" and 0.5 gives ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            tv_xzbprice.setText("-¥" + df.format(all));
            tv_order_price.setText("0.00");
            bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
        } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 2) {
            rl_xzb.setVisibility(View.VISIBLE);
            float all = GetBuyItemBeanList.get(0).getData().getAllprice();
            DecimalFormat df = new DecimalFormat("#.00");
            tv_xzbprice.setText("-¥" + df.format(all));
            tv_order_price.setText("0.00");
            bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
        } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 3) {
            rl_xzb.setVisibility(View.VISIBLE);
            // For example, an allprice of 120 and a usergold of 50 give 70.00 in both the total
            // and the button.
            double ss = avc3 - avc1;
            DecimalFormat df = new DecimalFormat("#.00");
            tv_xzbprice.setText("-¥" + df.format(GetBuyItemBeanList.get(0).getData().getUsergold()));
            tv_order_price.setText(df.format(ss));
            bt_tj.setText("确认支付 (¥" + df.format(ss) + ")");

        }
        // With wltype 0 the order takes no delivery address, so the address row and the dashed
        // line under it are hidden.
        if (GetBuyItemBeanList.get(0).getData().getWltype() == 0) {
            wl_type.setVisibility(View.GONE);
            dj_xvxian.setVisibility(View.GONE);
        } else {
            wl_type.setVisibility(View.VISIBLE);
            dj_xvxian.setVisibility(View.VISIBLE);
        }
        //选择地址
        wl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens with type "0" and request code 100. This class handles no
                // result; the address shown afterwards comes from onStart rereading logaddress.
                Intent intent1 = new Intent(ConfirmTheOrderActivity.this, ReceivingAddressActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("type", "0");
                startActivityForResult(intent1, 100);
            }
        });
        //底部
        rl_dibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //返回
        rl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmTheOrderActivity.this.finish();
            }
        });
        //基础设置
        jichu();
        //修改
        xiugai();
        //积分
        jifen();
        //时间
        inittime();
        //小计
        for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().size(); j++) {
            GetBuyItemBeanList.get(0).getData().getItemlist().get(j).setXgprice(GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getShopprice());
        }
        //adapter
        adapter_order = new Adapter_Or();
        lv_order.setAdapter(adapter_order);
        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
        }
        //提交订单
        bt_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // k: a shop that needs a date and has none, else the first.
                int k = 0;
                // Because the loop keeps overwriting k, it ends on the last such shop. When none
                // match, k stays 0 and the check below passes, either because shop 0 needs no date
                // or because its date is already set.
                for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
                    if (GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getNeeddate() == 1 && OrderBeanlist.get(i).getYhtime().equals("")) {
                        k = i;
                    }
                }
                // Both branches below run the same submission steps; this one adds the check that
                // the selected shop has a date.
                if (GetBuyItemBeanList.get(0).getData().getItemlist().get(k).getNeeddate() == 1) {
                    if (OrderBeanlist.get(k).getYhtime().equals("")) {
                        Toast.makeText(ConfirmTheOrderActivity.this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    } else {
                        //存
                        SharedPreferences.Editor editor = getSharedPreferences("xiantype", Activity.MODE_PRIVATE).edit();
                        editor.putString("type", "0");
                        editor.commit();
                        try {
                            tjlist = new ArrayList();
                            // Builds one object per shop: cid is the chosen coupon id, int the
                            // points used, day the chosen date and txt the note, each read from
                            // that shop's OrderBean. The object also carries itemlist with each
                            // product's pid and num, so a shop with product 5 bought twice gets
                            // itemlist [{"pid":5,"num":2}].
                            for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
                                JSONObject json1 = new JSONObject();
                                json1.put("cid", OrderBeanlist.get(i).getYhid());
                                json1.put("int", OrderBeanlist.get(i).getYhjf());
                                json1.put("day", OrderBeanlist.get(i).getYhtime());
                                json1.put("txt", OrderBeanlist.get(i).getYhbz());
                                jsonArray = new JSONArray();
                                for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().size(); j++) {
                                    JSONObject jsonObject1 = new JSONObject();
                                    pid = GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().get(j).getPid();
                                    num = GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().get(j).getNum();
                                    jsonObject1.put("pid", pid);
                                    jsonObject1.put("num", num);
                                    jsonArray.put(jsonObject1);
                                }
                                // accumulate on a key that is not yet present acts like put, so
                                // each object gets a single itemlist array.
                                tjlist.add(json1.accumulate("itemlist", jsonArray));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (type.equals("0")) {//立即购买进来的时候
                            // An address id is required only when wltype is 1; with wltype 0 the
                            // order goes on without one.
                            if (adressid.equals("") && GetBuyItemBeanList.get(0).getData().getWltype() == 1) {
                                Toast.makeText(ConfirmTheOrderActivity.this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                            } else {
                                // While usergold is in use, the server picks the route through
                                // CheckPayOrder. This buy-now path shows the loading overlay
                                // first; the cart path below calls it without the overlay.
                                if (xzb_type == 1) {
                                    avi.show();
                                    loading_rl.setVisibility(View.VISIBLE);
                                    avi.setVisibility(View.VISIBLE);
                                    CheckPayOrder();
                                } else {
                                    //跳转
                                    Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("price", tv_order_price.getText().toString());
                                    intent.putExtra("pricejson", String.valueOf(tjlist));
                                    intent.putExtra("cmbpay", String.valueOf(GetBuyItemBeanList.get(0).getData().getCmbpay()));
                                    intent.putExtra("oid", "");
                                    intent.putExtra("xzbtype", "0");
                                    intent.putExtra("car", type);
                                    intent.putExtra("adrid", adressid);//地址id
                                    intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                                    intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                                    startActivityForResult(intent, 2);
                                }
                            }
                        } else if (type.equals("1")) {//购物车进来的
                            if (adressid.equals("") && GetBuyItemBeanList.get(0).getData().getWltype() == 1) {
                                Toast.makeText(ConfirmTheOrderActivity.this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                            } else {
                                if (xzb_type == 1) {
                                    CheckPayOrder();
                                } else {
                                    //跳转
                                    Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    // Same extras as the path above except cmbpay, which the cart
                                    // path does not pass.
                                    intent.putExtra("price", tv_order_price.getText().toString());
                                    intent.putExtra("pricejson", String.valueOf(tjlist));
                                    intent.putExtra("oid", "");
                                    intent.putExtra("car", type);//购车进来
                                    intent.putExtra("xzbtype", "0");//不使用星值宝支付
                                    intent.putExtra("adrid", adressid);//地址id
                                    intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                                    intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                                    startActivityForResult(intent, 2);
                                }
                            }
                        }
                    }
                } else {
                    //存
                    SharedPreferences.Editor editor = getSharedPreferences("xiantype", Activity.MODE_PRIVATE).edit();
                    // Reached when the shop chosen above needs no date, which means no shop lacks
                    // a required date; the same submission steps run without the date check.
                    editor.putString("type", "0");
                    editor.commit();
                    try {
                        tjlist = new ArrayList();
                        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
                            JSONObject json1 = new JSONObject();
                            json1.put("cid", OrderBeanlist.get(i).getYhid());
                            json1.put("int", OrderBeanlist.get(i).getYhjf());
                            json1.put("day", OrderBeanlist.get(i).getYhtime());
                            json1.put("txt", OrderBeanlist.get(i).getYhbz());
                            jsonArray = new JSONArray();
                            for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().size(); j++) {
                                JSONObject jsonObject1 = new JSONObject();
                                pid = GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().get(j).getPid();
                                num = GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getItemlist().get(j).getNum();
                                jsonObject1.put("pid", pid);
                                jsonObject1.put("num", num);
                                jsonArray.put(jsonObject1);
                            }
                            tjlist.add(json1.accumulate("itemlist", jsonArray));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (type.equals("0")) {//立即购买进来的时候
                        if (adressid.equals("") && GetBuyItemBeanList.get(0).getData().getWltype() == 1) {
                            Toast.makeText(ConfirmTheOrderActivity.this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                        } else {
                            if (xzb_type == 1) {
                                avi.show();
                                loading_rl.setVisibility(View.VISIBLE);
                                avi.setVisibility(View.VISIBLE);
                                CheckPayOrder();
                            } else {
                                //跳转
                                Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("price", tv_order_price.getText().toString());
                                intent.putExtra("pricejson", String.valueOf(tjlist));
                                intent.putExtra("cmbpay", String.valueOf(GetBuyItemBeanList.get(0).getData().getCmbpay()));
                                intent.putExtra("oid", "");
                                intent.putExtra("xzbtype", "0");
                                intent.putExtra("car", type);
                                intent.putExtra("adrid", adressid);//地址id
                                intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                                intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                                startActivityForResult(intent, 2);
                            }
                        }
                    } else if (type.equals("1")) {//购物车进来的
                        if (adressid.equals("") && GetBuyItemBeanList.get(0).getData().getWltype() == 1) {
                            Toast.makeText(ConfirmTheOrderActivity.this, "请填写您的收货地址", Toast.LENGTH_SHORT).show();
                        } else {
                            if (xzb_type == 1) {
                                CheckPayOrder();
                            } else {
                                //跳转
                                Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("price", tv_order_price.getText().toString());
                                intent.putExtra("pricejson", String.valueOf(tjlist));
                                intent.putExtra("oid", "");
                                intent.putExtra("car", type);//购车进来
                                intent.putExtra("xzbtype", "0");//不使用星值宝支付
                                intent.putExtra("adrid", adressid);//地址id
                                intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                                intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                                startActivityForResult(intent, 2);
                            }
                        }
                    }
                }


            }
        });
        // The overlay shown by setView stays up until the order has been bound here.
        avi.hide();
        loading_rl.setVisibility(View.GONE);

    }

    /**
     * Sends the built tjlist as buystr with type "4". data.state in the response decides the
     * route: "0" means pay without the balance, "1" means the order is already settled, so the
     * success screen opens and this screen closes, and "2" means pay with the balance. On any
     * other state, on a parse failure or on onError, the loading overlay is hidden and a message
     * is shown.
     */
    private void CheckPayOrder() {
        SharedPreferences shareGetAdress = getSharedPreferences("logaddress", Activity.MODE_PRIVATE);

        // The address id sent to the server is read again from logaddress, while the intents below
        // pass the adressid field, which onStart and getBuyItem fill from the same key.
        String address = shareGetAdress.getString("id", "");//地址ID
        OkHttpUtils.post()
                .url(ServerApi.checkPayOrder)
                .addParams("type", "4")
                .addParams("uid", userid)
                .addParams("buystr", tjlist + "")
                .addParams("car", type)
                .addParams("adrid", address)
                .build().execute(new StringCallback() {
            // Per-callback copies, separate from the activity's code and msg fields.
            private String data;
            private String state;
            private String msg;
            private String code;

            @Override
            public void onError(Call call, Exception e, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                Toast.makeText(ConfirmTheOrderActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    code = json.getString("code");
                    msg = json.getString("msg");
                    // data is parsed as a JSON object of its own. A reply whose data is not an
                    // object throws, and the catch below hides the overlay and shows a message.
                    data = json.getString("data");
                    JSONObject json1 = new JSONObject(data);
                    state = json1.getString("state");
                    // code is read but not checked; only state chooses the route.
                    if (state.equals("0")) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        //跳转
                        Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("price", tv_order_price.getText().toString());
                        intent.putExtra("pricejson", String.valueOf(tjlist));
                        intent.putExtra("oid", "");
                        intent.putExtra("car", type);
                        intent.putExtra("xzbtype", "0");//不使用星值宝支付
                        intent.putExtra("adrid", adressid);//地址id
                        intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                        intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                        startActivityForResult(intent, 2);
                    } else if (state.equals("1")) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Intent intent = new Intent(ConfirmTheOrderActivity.this, NewPaySuccessActivity.class);
                        // The success screen is started for a result, but this screen finishes
                        // right after, so no result comes back here.
                        startActivityForResult(intent, 100);
                        ConfirmTheOrderActivity.this.finish();
                    } else if (state.equals("2")) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        //跳转
                        Intent intent = new Intent(ConfirmTheOrderActivity.this, OrderPaymentActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("price", tv_order_price.getText().toString());
                        intent.putExtra("pricejson", String.valueOf(tjlist));
                        intent.putExtra("oid", "");
                        intent.putExtra("car", type);
                        intent.putExtra("xzbtype", "1");//使用星值宝支付
                        intent.putExtra("adrid", adressid);//地址id
                        intent.putExtra("usergold", String.valueOf(GetBuyItemBeanList.get(0).getData().getUsergold()));
                        intent.putExtra("userpwd", String.valueOf(GetBuyItemBeanList.get(0).getData().getUserpwd()));
                        startActivityForResult(intent, 2);
                    } else {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(ConfirmTheOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                    Toast.makeText(ConfirmTheOrderActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Appends one OrderBean per shop, in itemlist order, carrying the labels 选择优惠券 and 请选择时间, a
     * points hint from allintegral and the shop id. Adapter_Or fills a row's details only when
     * that stored id matches the shop at the same position.
     */
    private void jichu() {
        //给主体赋值
        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
            OrderBeanlist.add(new OrderBean("选择优惠券", "可以使用" + GetBuyItemBeanList.get(0).getData().getAllintegral() + "积分", "请选择时间", GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getShopid(), "", "", 0, 0, 0, "", ""));
        }

    }

    //实例化
    private void setView() {
        //进度条
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        // The overlay is shown before any request, and initView or an error handler hides it.
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        //返回
        iv_order_fanhui = (ImageView) findViewById(R.id.iv_order_fanhui);
        //中间虚线
        dj_xvxian = (ImageView) findViewById(R.id.dj_xvxian);
        //返回
        rl_fanhui = (RelativeLayout) findViewById(R.id.rl_fanhui);
        rl_xzb = (RelativeLayout) findViewById(R.id.rl_xzb);

        //地址
        dz_ll = (LinearLayout) findViewById(R.id.dz_ll);
        //底部
        rl_dibu = (RelativeLayout) findViewById(R.id.rl_dibu);
        //图片
        iv_tx = (ImageView) findViewById(R.id.iv_tx);
        //姓名
        tv_name = (MyTextView) findViewById(R.id.tv_name);
        //提示地址为为空
        tv_adress_ts = (MyTextView) findViewById(R.id.tv_adress_ts);
        //地址
        wl_type = (RelativeLayout) findViewById(R.id.wl_type);
        //电话
        tv_phone = (MyTextView) findViewById(R.id.tv_phone);
        //地址
        tv_adress = (MyTextView) findViewById(R.id.tv_adress);
        //中间列表 订单主体
        lv_order = (NoScrollListView) findViewById(R.id.lv_order);
        //订单总价
        tv_order_price = (MyTextView) findViewById(R.id.tv_order_price);
        //提交按钮
        bt_tj = (Button) findViewById(R.id.bt_tj);

        tv_xzbprice = (TextView) findViewById(R.id.tv_xzbprice);
        iv_xzb = (ImageView) findViewById(R.id.iv_xzb);
        // Tapping iv_xzb flips xzb_type. Turning it off greys the row, shows the usergold amount
        // without a minus sign and charges the full allprice. Turning it back on restores the
        // layout initView chose for the gptype.
        iv_xzb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
                double avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
                if (xzb_type == 1) {
                    iv_xzb.setBackgroundResource(R.mipmap.pay_bt_xuanze_hui);
                    tv_xzbprice.setTextColor(Color.parseColor("#5C5C5C"));
                    if (GetBuyItemBeanList.get(0).getData().getGptype() == 0) {
                        rl_xzb.setVisibility(View.GONE);
                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 1) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        float all = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_xzbprice.setText("¥" + df.format(all));
                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 2) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        float all = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_xzbprice.setText("¥" + df.format(all));

                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 3) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        DecimalFormat df = new DecimalFormat("#.00");
                        double ss = avc3 - avc1;
                        tv_xzbprice.setText("¥" + df.format(GetBuyItemBeanList.get(0).getData().getUsergold()));
                        bt_tj.setText("确认支付 (¥" + df.format(ss) + ")");
                    }
                    // These lines run for every gptype, so with usergold off the total and button
                    // always show the full allprice; for example, 120 gives "确认支付 (¥120.00)".
                    DecimalFormat df = new DecimalFormat("#.00");
                    tv_order_price.setText("" + df.format(GetBuyItemBeanList.get(0).getData().getAllprice()));
                    bt_tj.setText("确认支付 (¥" + df.format(GetBuyItemBeanList.get(0).getData().getAllprice()) + ")");
                    xzb_type = 0;
                } else {
                    tv_xzbprice.setTextColor(Color.parseColor("#F4680A"));
                    iv_xzb.setBackgroundResource(R.mipmap.pay_bt_xuanze_red);
                    if (GetBuyItemBeanList.get(0).getData().getGptype() == 0) {
                        rl_xzb.setVisibility(View.GONE);
                        // For gptype 0 the total is written without formatting, and the button
                        // keeps the text it had while usergold was off.
                        tv_order_price.setText(String.valueOf(GetBuyItemBeanList.get(0).getData().getAllprice()));
                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 1) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                        float all = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_xzbprice.setText("-¥" + df.format(all));
                        tv_order_price.setText("0.00");
                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 2) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        float all = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_xzbprice.setText("-¥" + df.format(all));
                        tv_order_price.setText("0.00");
                        bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                    } else if (GetBuyItemBeanList.get(0).getData().getGptype() == 3) {
                        rl_xzb.setVisibility(View.VISIBLE);
                        // Same arithmetic as initView: allprice minus usergold, e.g. 120 - 50
                        // shows 70.00.
                        double ss = avc3 - avc1;
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_xzbprice.setText("-¥" + df.format(GetBuyItemBeanList.get(0).getData().getUsergold()));
                        tv_order_price.setText(df.format(ss));
                        bt_tj.setText("确认支付 (¥" + df.format(ss) + ")");
                    }
                    xzb_type = 1;
                }
            }
        });
    }

    /**
     * Builds one date list per shop from its datelist, each date created with a false flag, and
     * appends it to orderbig. A shop without dates gets an empty list, so its grid shows no cells.
     */
    private void inittime() {
        //赋值大集合
        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
            timelist = new ArrayList<OrderTimeBean>();
            for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getDatelist().size(); j++) {
                timelist.add(new OrderTimeBean(GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getDatelist().get(j), "", false));
            }
            orderbig.add(new orderbigtimebean("", timelist));
        }
    }

    //时间dialog
    private void showShareTableSJ(final List<OrderTimeBean> list, final List<orderbigtimebean> list1, final int postim) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_time, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, false);
        dialogView1.show1();
        LayoutInflater inflateru = LayoutInflater.from(ConfirmTheOrderActivity.this);
        sj_order_Gridview = (GridView) view.findViewById(R.id.sj_order_Gridview);
        bt_wc_time = (Button) view.findViewById(R.id.bt_wc_time);
        adapter = new MyGridTimeAdapter(list, list1, postim);
        sj_order_Gridview.setAdapter(adapter);
        bt_wc_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done only redraws the order list, which reads the date the grid tap has already
                // written into OrderBeanlist.
                adapter_order.notifyDataSetChanged();
                dialogView1.dismiss();
            }
        });
    }

    /**
     * Builds each shop's points options. Index 0 carries the order's allintegral and the shop's
     * maxuseint; index 1 is the all-zero no-points entry. Integrabig receives one entry per shop
     * with the shop id, the shop name, allintegral and these two options.
     */
    private void jifen() {
        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().size(); i++) {
            Integra = new ArrayList<IntegralBean>();//小集合
            Integra.add(new IntegralBean(GetBuyItemBeanList.get(0).getData().getIntpercent(), GetBuyItemBeanList.get(0).getData().getAllintegral(), GetBuyItemBeanList.get(0).getData().getAllintegral(), GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getMaxuseint(), GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getMaxuseint(), 1, false, GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getMaxuseint()));//小
            Integra.add(new IntegralBean(0, 0, 0, 0, 0, 0, true, 0));//不用
            Integrabig.add(new IntegralBigBean("" + GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getShopid(), GetBuyItemBeanList.get(0).getData().getItemlist().get(i).getShopname(), GetBuyItemBeanList.get(0).getData().getAllintegral(), Integra));//大
        }
    }

    //积分
    private void showShareTableJF(final List<IntegralBean> integra, final List<IntegralBigBean> list1, final int position) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_jifen, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, false);
        dialogView1.show1();
        LayoutInflater inflateru = LayoutInflater.from(ConfirmTheOrderActivity.this);
        jf_order_listview = (NoScrollListView) view.findViewById(R.id.jf_order_listview);
        jf_bt_wc = (Button) view.findViewById(R.id.jf_bt_wc);
        // When the points option has nothing to offer, it is dropped from this copy only, which
        // leaves the no-points option at index 0. Dialog indexes then sit one below the matching
        // indexes in Integrabig's list.
        if (integra.get(0).getXsjifen() == 0) {
            integra.remove(0);
        }
        //总的适配器
        adapter_jifen = new Adapter_JF(integra, list1, position);
        jf_order_listview.setAdapter(adapter_jifen);
        jf_bt_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jfjiage is cleared unless the points option is the selected one.
                if (!integra.get(0).getUsertype()) {
                    jfjiage = 0;
                }
                //判断是否点击返回
                if (dialogtype) {
                    dialogView1.dismiss();
                } else {
                    // onItemClick has already stored the new choice's money value in JFprice, so 0
                    // here means no points were chosen, and the value of option 0's points is
                    // added back to allprice. Otherwise jfjiage is subtracted. For example, an
                    // allprice of 50 with 200 points at an intpercent of 100 becomes 48.
                    if (OrderBeanlist.get(position).getJFprice() == 0) {//第一次使用积分
                        jfjiage = integra.get(0).getXsjifen() / GetBuyItemBeanList.get(0).getData().getIntpercent();
                        uu = GetBuyItemBeanList.get(0).getData().getAllprice() + jfjiage;
                    } else {//不是第一次使用
                        uu = GetBuyItemBeanList.get(0).getData().getAllprice() - jfjiage;
                    }
                    GetBuyItemBeanList.get(0).getData().setAllprice(uu);
                    //判断是不是星值宝支付类型
                    if (xzb_type == 1) {
                        float avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
                        float avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df = new DecimalFormat("#.00");
                        if (avc1 == avc3) {
                            tv_order_price.setText("0.00");
                            tv_xzbprice.setText("-¥" + df.format(avc1));
                            bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                        } else if (avc1 > avc3) {
                            tv_order_price.setText("0.00");
                            tv_xzbprice.setText("-¥" + df.format(avc3));
                            bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                        } else if (avc1 < avc3) {
                            float ss = avc3 - avc1;
                            tv_order_price.setText(String.valueOf(df.format(ss)));
                            tv_xzbprice.setText("-¥" + df.format(avc1));
                            bt_tj.setText("确认支付 (¥" + df.format(ss) + ")");
                        }
                    } else {
                        DecimalFormat df = new DecimalFormat("#.00");
                        float avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
                        float avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
                        DecimalFormat df1 = new DecimalFormat("#.00");
                        if (avc1 == avc3) {
                            tv_xzbprice.setText("¥" + df1.format(avc1));
                        } else if (avc1 > avc3) {
                            tv_xzbprice.setText("¥" + df1.format(avc3));
                        } else if (avc1 < avc3) {
                            tv_xzbprice.setText("¥" + df1.format(avc1));
                        }
                        bt_tj.setText("确认支付 (¥" + df.format(uu) + ")");
                        tv_order_price.setText(String.valueOf(df.format(uu)));
                    }
                    adapter_order.notifyDataSetChanged();
                    // Only the child adapter from the last drawn order row is refreshed here.
                    adapter_zi.notifyDataSetChanged();
                    dialogView1.dismiss();
                    // Resetting dialogtype makes the next confirm only close the dialog until an
                    // option is tapped again.
                    dialogtype = true;
                }
            }

        });
        //list的点击事件
        jf_order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on another option marks the dialog as changed, so the confirm button
                // recalculates the totals.
                if (!integra.get(i).getUsertype()) {
                    dialogtype = false;//判断按钮的点击事件，一切根据它
                    // Choosing no points returns this shop's points to the pool. For each shop j,
                    // haha is this shop's option-0 points plus j's all: 100 and 100 give 200. With
                    // a maxuseint of 150 and points in use here, j's option 0 is capped at 150.
                    // When haha is below maxuseint and j uses points, j's option is left as it is.
                    // In the remaining cases it becomes 200. j's all becomes haha in every case.
                    if (integra.get(i).getType() == 0) {//如果选择了不使用积分
                        for (int j = 0; j < Integrabig.size(); j++) {
                            allj = Integrabig.get(position).getList().get(0).getXsjifen();//要修改的积分
                            haha = allj + Integrabig.get(j).getAll();
                            //最多可以使用的积分
                            if (haha > Integrabig.get(j).getList().get(0).getMaxuseint() && Integrabig.get(position).getList().get(0).getUsertype()) {
                                Integrabig.get(j).getList().get(0).setXsjifen(Integrabig.get(j).getList().get(0).getMaxuseint());//恢复
                            } else if (haha < Integrabig.get(j).getList().get(0).getMaxuseint() && Integrabig.get(j).getList().get(0).getUsertype()) {
                                Integrabig.get(j).getList().get(0).getXsjifen();
                            } else {
                                Integrabig.get(j).getList().get(0).setXsjifen(haha);
                            }
                            // i is the tapped index in the dialog list and is applied here to the
                            // shop's own list; the two line up only while option 0 was not removed
                            // in showShareTableJF.
                            Integrabig.get(position).getList().get(i).setXsjifen(integra.get(0).getMaxuseint());
                            Integrabig.get(j).setAll(haha);
                        }
                        usejifen = 0;
                        jfjiage = 0;
                    } else {
                        // Choosing points while the pool all exceeds option 0's allzongshu gives
                        // this shop maxuseint, offers the remainder to every shop not using points
                        // and sets all to that remainder. For example, all 500 with allzongshu 200
                        // leaves 300.
                        if (Integrabig.get(position).getAll() > integra.get(0).getAllzongshu()) {
                            fizhu1 = integra.get(0).getMaxuseint();
                            float remaining = Integrabig.get(position).getAll() - Integrabig.get(position).getList().get(0).getAllzongshu();
                            for (int i1 = 0; i1 < Integrabig.size(); i1++) {
                                if (!Integrabig.get(i1).getList().get(0).getUsertype()) {
                                    Integrabig.get(i1).getList().get(i).setXsjifen((int) remaining);
                                }
                                if (!(Integrabig.get(position).getAll() < integra.get(0).getAllzongshu())) {
                                    Integrabig.get(position).getList().get(i).setXsjifen(fizhu1);
                                }
                            }
                            for (int j = 0; j < Integrabig.size(); j++) {
                                Integrabig.get(j).setAll((int) remaining);
                            }
                        } else {//没有抵扣完
                            // Otherwise this shop takes the whole pool h, shops not using points
                            // are offered 0, and all drops to 0 for every shop; all 150 against
                            // allzongshu 200 gives this shop 150.
                            float h = Integrabig.get(position).getAll();
                            float remaining = Integrabig.get(position).getAll() - Integrabig.get(position).getAll();
                            for (int j = 0; j < Integrabig.size(); j++) {
                                if (!Integrabig.get(j).getList().get(0).getUsertype()) {
                                    Integrabig.get(j).getList().get(i).setXsjifen((int) remaining);
                                }
                                Integrabig.get(position).getList().get(i).setXsjifen((int) h);
                                Integrabig.get(j).setAll(remaining);
                            }
                        }
                        //获取可抵扣的积分值
                        jfjiage = integra.get(i).getXsjifen() / GetBuyItemBeanList.get(0).getData().getIntpercent();
                        usejifen = integra.get(i).getXsjifen();
                    }
                    // Clearing every option before the tapped one is set below keeps exactly one
                    // option selected.
                    for (int k = 0; k < integra.size(); k++) {
                        integra.get(k).setUsertype(false);
                    }
                    //每个订单的使用积分金额
                    nn = usejifen / GetBuyItemBeanList.get(0).getData().getIntpercent();
                    OrderBeanlist.get(position).setJFprice(nn);
                    if (i == 0) {//第1个按钮说明是使用积分
                        OrderBeanlist.get(position).setYhjf(integra.get(i).getXsjifen());
                    } else {
                        OrderBeanlist.get(position).setYhjf(0);
                    }
                    integra.get(i).setUsertype(true);
                    adapter_jifen.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Builds the coupon data. For each shop it creates a ShopData with the shop's coupons in reply
     * order plus a trailing 不使用优惠券 entry with id 0, price "0" and ctype 1. It also appends every
     * platform coupon to list, each with an empty flagstr. It appends rather than replaces, so it
     * runs once per load.
     */
    private void xiugai() {//修改总表集合
//给集合添加数据
        shoplist1 = new ArrayList<>();//小集合
        outlist = new ArrayList<>();//大集合
        shoplist = new ArrayList<>();//小集合
        //优惠券
        for (int j = 0; j < GetBuyItemBeanList.get(0).getData().getItemlist().size(); j++) {
            //每个商家的优惠券
            shoplist = new ArrayList<>();//小集合
            for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().size(); i++) {//优惠券集合
                shoplist.add(new ShopListData(GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getId(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getTitle(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getPrice(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getCtype(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getUsetype(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getState(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getCouponlist().get(i).getShow(), false));//小集合
            }
            shoplist.add(new ShopListData(0, "不使用优惠券", "0", 1, 0, 0, 0, false));//不使用
            outlist.add(new ShopData("" + GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getShopid(), GetBuyItemBeanList.get(0).getData().getItemlist().get(j).getShopname(), shoplist));//大集合

        }
        //通用优惠券
        for (int i = 0; i < GetBuyItemBeanList.get(0).getData().getTycouponlist().size(); i++) {
            list.add(new TycouponData(GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getId(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getTitle(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getPrice(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getCtype(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getUsetype(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getState(), GetBuyItemBeanList.get(0).getData().getTycouponlist().get(i).getShow(), false, ""));
        }
    }

    //用户选的商品优惠券
    private void showShareTableYH(final List<ShopListData> list, final List<TycouponData> list1, final List<ShopData> list2, final int position) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_yh_dialog, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, false);
        dialogView1.show1();
        LayoutInflater inflateru = LayoutInflater.from(ConfirmTheOrderActivity.this);
        yh_order_listview = (NoScrollListView) view.findViewById(R.id.yh_order_listview);
        bt_wc = (Button) view.findViewById(R.id.bt_wc);
        bt_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uu5 is the coupon amount last applied to this shop (its LsYHprice), so a new choice
                // first adds it back.
                uu5 = OrderBeanlist.get(position).getLsYHprice().equals("") ? 0 : Float.parseFloat(OrderBeanlist.get(position).getLsYHprice());
                //不用优惠券
                if (OrderBeanlist.get(position).getYHprice().equals("0") || OrderBeanlist.get(position).getYHprice().equals("")) {
                    uu4 = GetBuyItemBeanList.get(0).getData().getAllprice();
                    if (OrderBeanlist.get(position).getLsYHprice().equals("")) {
                        uu2 = 0;
                    } else {
                        uu2 = Float.parseFloat(OrderBeanlist.get(position).getLsYHprice());
                    }
                    uu1 = uu4 + uu2;
                    uu5 = 0;
                    OrderBeanlist.get(position).setLsYHprice("");
                    GetBuyItemBeanList.get(0).getData().setAllprice(uu1);
                } else {
                    // A coupon was chosen: the previous amount is added back first, then the new
                    // one is subtracted and remembered in LsYHprice. For example, 90 with 10
                    // applied and a new coupon of 15 gives 90 + 10 = 100, then 100 - 15 = 85, and
                    // LsYHprice becomes "15.0".
                    uu2 = 0;
                    GetBuyItemBeanList.get(0).getData().setAllprice(Float.parseFloat(String.valueOf(GetBuyItemBeanList.get(0).getData().getAllprice())) + uu5);
                    uu2 = Float.parseFloat(OrderBeanlist.get(position).getYHprice());
                    uu5 = Float.parseFloat(OrderBeanlist.get(position).getYHprice());
                    OrderBeanlist.get(position).setLsYHprice(String.valueOf(uu2));
                    uu1 = GetBuyItemBeanList.get(0).getData().getAllprice() - uu2;
                    GetBuyItemBeanList.get(0).getData().setAllprice(uu1);
                }

                DecimalFormat df = new DecimalFormat("#.00");
                // The totals follow the same usergold rules as the points dialog, using the
                // updated allprice.
                if (xzb_type == 1) {

                    float avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
                    float avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
                    if (avc1 == avc3) {
                        tv_order_price.setText("0.00");
                        bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                        tv_xzbprice.setText("-¥" + df.format(avc1));
                    } else if (avc1 > avc3) {
                        tv_order_price.setText("0.00");
                        tv_xzbprice.setText("-¥" + df.format(avc3));
                        bt_tj.setText("" + GetBuyItemBeanList.get(0).getData().getButtonstr());
                    } else if (avc1 < avc3) {
                        float ss = avc3 - avc1;
                        tv_order_price.setText(String.valueOf(df.format(ss)));
                        tv_xzbprice.setText("-¥" + df.format(avc1));
                        bt_tj.setText("确认支付 (¥" + df.format(ss) + ")");
                    }
                } else {
                    float avc1 = GetBuyItemBeanList.get(0).getData().getUsergold();
                    float avc3 = GetBuyItemBeanList.get(0).getData().getAllprice();
                    DecimalFormat df1 = new DecimalFormat("#.00");
                    if (avc1 == avc3) {
                        tv_xzbprice.setText("¥" + df1.format(avc1));
                    } else if (avc1 > avc3) {
                        tv_xzbprice.setText("¥" + df1.format(avc3));
                    } else if (avc1 < avc3) {
                        tv_xzbprice.setText("¥" + df1.format(avc1));
                    }
                    // With usergold off, the new allprice in uu1 is charged in full.
                    bt_tj.setText("确认支付 (¥" + df.format(uu1) + ")");
                    tv_order_price.setText(String.valueOf(df.format(uu1)));
                }


                // sizetrue is reset so the next dialog can again fall back to the no-coupon row;
                // uu1 is cleared once it has been shown.
                sizetrue = 0;
                uu1 = 0;
                adapter_order.notifyDataSetChanged();
                dialogView1.dismiss();
            }
        });
        //dialog的设置
        adapter_dialog_yh = new Adapter_Dialog_Yh(list, list1, list2, position);
        yh_order_listview.setAdapter(adapter_dialog_yh);
    }

    //时间
    private class MyGridTimeAdapter extends BaseAdapter {
        private List<OrderTimeBean> orderTimeBean;
        private List<orderbigtimebean> orderbig;
        private int postim;

        public MyGridTimeAdapter(List<OrderTimeBean> orderTimeBean, List<orderbigtimebean> orderbig, int postim) {
            this.orderTimeBean = orderTimeBean;
            this.orderbig = orderbig;
            this.postim = postim;

        }

        @Override
        public int getCount() {
            return orderTimeBean.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each cell is inflated fresh without reuse, and item_bt_time is an activity field
            // that ends up pointing at the last cell drawn.
            view = View.inflate(ConfirmTheOrderActivity.this, R.layout.grid_item, null);
            item_bt_time = (MyTextView) view.findViewById(R.id.item_bt_time);
            // Counts the selected dates: with none, the first date is highlighted by default, and
            // with more than one, the first is cleared. Only the tap handler writes a date into
            // OrderBeanlist, so this default highlight is not a choice for submission.
            timesize = 0;
            for (int i = 0; i < orderTimeBean.size(); i++) {
                if (orderTimeBean.get(i).isFlat()) {
                    timesize += 1;
                }
            }
            if (timesize == 0) {
                orderTimeBean.get(0).setFlat(true);

            } else if (timesize > 1) {
                orderTimeBean.get(0).setFlat(false);
            }

            // The colors come from the flags in orderbig, which hold the same objects as
            // orderTimeBean.
            if (orderbig.get(postim).getList().get(position).isFlat()) {
                item_bt_time.setBackgroundResource(R.drawable.shape_time_red);
                item_bt_time.setTextColor(Color.parseColor("#ffffff"));
            } else {
                item_bt_time.setBackgroundResource(R.drawable.shape_time_hui);
                item_bt_time.setTextColor(Color.parseColor("#000000"));
            }
            item_bt_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap clears every date for this shop and selects the tapped one. It stores
                    // the date text as yhtime, sent as day, and as time, shown in the order row,
                    // then resets the adapter so the grid redraws.
                    timesize = 0;
                    for (int i = 0; i < orderbig.get(postim).getList().size(); i++) {
                        orderbig.get(postim).getList().get(i).setFlat(false);
                    }
                    orderbig.get(postim).getList().get(position).setFlat(true);
                    for (int i = 0; i < orderTimeBean.size(); i++) {
                        orderTimeBean.get(i).setFlat(false);
                    }
                    OrderBeanlist.get(postim).setYhtime(orderTimeBean.get(position).getTime());
                    orderTimeBean.get(position).setFlat(true);
                    OrderBeanlist.get(postim).setTime(orderTimeBean.get(position).getTime());
                    sj_order_Gridview.setAdapter(adapter);
                }
            });
            item_bt_time.setText(orderTimeBean.get(position).getTime());
            return view;
        }

    }

    //优惠券适配器
    private class Adapter_Dialog_Yh extends BaseAdapter {
        private Context context;
        private List<ShopListData> list;
        private List<TycouponData> commonList;//通用优惠券
        private List<ShopData> dpList;
        private int outIndex;
        private int layout;
        ViewHolder viewHolder;

        public Adapter_Dialog_Yh(List<ShopListData> list, List<TycouponData> commonList, List<ShopData> dpList, int outIndex) {
            this.context = context;
            this.list = list;
            this.commonList = commonList;
            this.dpList = dpList;
            this.outIndex = outIndex;
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ConfirmTheOrderActivity.this).inflate(R.layout.item_dialog_listview_yh, null);
                viewHolder.tv_dialog_listview = (MyTextView) view.findViewById(R.id.tv_dialog_listview);
                viewHolder.rl_yh = (RelativeLayout) view.findViewById(R.id.rl_yh);
                viewHolder.main_list_item_checkBox = (CheckBox) view.findViewById(R.id.main_list_item_checkBox);
                //复用
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            //第一次进来选择
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isFalg()) {
                    sizetrue++;
                }
            }
            if (sizetrue == 0) {
                list.get(list.size() - 1).setFalg(true);
            }
            viewHolder.tv_dialog_listview.setText(list.get(position).getTitle());
            for (int j = 0; j < list.size(); j++) {
            }
            // The checkbox is left unchecked on the flagged row and checked on the others.
            if (list.get(position).isFalg()) {
                viewHolder.main_list_item_checkBox.setChecked(false);
            } else {
                viewHolder.main_list_item_checkBox.setChecked(true);
            }

            viewHolder.rl_yh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores the title and price on the shop's OrderBean and flags every row
                    // whose id equals the tapped id. Only ids are compared, so a platform coupon
                    // and a shop coupon sharing an id would both be flagged.
                    OrderBeanlist.get(outIndex).setDiscount(list.get(position).getTitle());
                    OrderBeanlist.get(outIndex).setYHprice(list.get(position).getPrice());
                    yhjiage = Float.parseFloat(list.get(position).getPrice());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(position).getId() == list.get(i).getId()) {
                            list.get(i).setFalg(true);
                            OrderBeanlist.get(outIndex).setYhid(list.get(position).getId());
                        } else {
                            list.get(i).setFalg(false);

                        }
                    }
                    Log.d("onClick: ", "" + list.get(position).getTitle());
                    //判断平台
                    if (list.get(position).getCtype() == 0) {
                        for (int i = 0; i < commonList.size(); i++) {
                            if (commonList.get(i).getId() == list.get(position).getId()) {//平台优惠券是否等于这个优惠券
                                //标记优惠券
                                commonList.get(i).setFlagstr("" + dpList.get(outIndex).getShopid());
                                uu3 = Float.parseFloat(commonList.get(i).getPrice());
                                OrderBeanlist.get(outIndex).setYhid(commonList.get(i).getId());
                                commonList.get(i).setFalg(true);
                            } else if (commonList.get(i).getFlagstr().equals(dpList.get(outIndex).getShopid())) {
                                commonList.get(i).setFalg(false);
                                commonList.get(i).setFlagstr("");
                            }
                        }
                    } else {//店铺优惠券
                        //通用优惠券
                        for (int i = 0; i < commonList.size(); i++) {
                            if (commonList.get(i).getFlagstr().equals(dpList.get(outIndex).getShopid())) {
                                commonList.get(i).setFlagstr("");
                                commonList.get(i).setFalg(false);
                            }
                        }
                    }
                    //刷新适配器
                    Adapter_Dialog_Yh.this.notifyDataSetChanged();

                }
            });
            return view;
        }

        private class ViewHolder {
            public MyTextView tv_dialog_listview;
            public CheckBox main_list_item_checkBox;
            public RelativeLayout rl_yh;
        }
    }

    /**
     * Shows the points options of one shop; usertype marks the chosen option.
     */
    private class Adapter_JF extends BaseAdapter {
        private List<IntegralBean> IntegBeans;
        private List<IntegralBigBean> IntegBeansbig;
        private int posjifen;
        ViewHolder viewHolder;

        public Adapter_JF(List<IntegralBean> list, List<IntegralBigBean> list1, int posjifen) {
            this.IntegBeans = list;//小集合
            this.IntegBeansbig = list1;//大集合
            this.posjifen = posjifen;
        }

        @Override
        public int getCount() {
            return IntegBeans.size();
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
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ConfirmTheOrderActivity.this).inflate(R.layout.item_dialog_listview_yh, null);
                viewHolder.tv_dialog_listview = (MyTextView) view.findViewById(R.id.tv_dialog_listview);
                viewHolder.main_list_item_checkBox = (CheckBox) view.findViewById(R.id.main_list_item_checkBox);
                //复用
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // When an option's points reach alluserintegral, the full allintegral is offered;
            // otherwise xsjifen is. "#.##" drops trailing zeros, so 150.0 gives "150" and 12.5
            // gives "12.5".
            if (IntegBeans.get(i).getXsjifen() >= IntegBeans.get(i).getAlluserintegral()) {
                DecimalFormat df = new DecimalFormat("#.##");
                viewHolder.tv_dialog_listview.setText("共" + df.format(IntegBeans.get(i).getAllintegral()) + "积分，可使用" + df.format(IntegBeans.get(i).getAllintegral()) + "积分");
            } else {
                DecimalFormat df = new DecimalFormat("#.##");
                viewHolder.tv_dialog_listview.setText("共" + df.format(IntegBeans.get(i).getAllintegral()) + "积分，可使用" + (df.format(IntegBeans.get(i).getXsjifen()) + "积分"));
            }
            //不使用积分的选项
            if (IntegBeans.get(i).getType() == 0) {
                viewHolder.tv_dialog_listview.setText("不使用积分");
            }
            // As in the coupon list, the checkbox is unchecked on the chosen row.
            if (IntegBeans.get(i).getUsertype()) {
                viewHolder.main_list_item_checkBox.setChecked(false);
            } else {
                viewHolder.main_list_item_checkBox.setChecked(true);
            }
            return view;
        }

        private class ViewHolder {
            public MyTextView tv_dialog_listview;
            public CheckBox main_list_item_checkBox;
        }
    }

    //外
    private class Adapter_Or extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            // Row count follows the reply's itemlist, which also sizes every per-shop state list.
            return GetBuyItemBeanList.get(0).getData().getItemlist().size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(ConfirmTheOrderActivity.this).inflate(R.layout.item_order_listview, null);
                viewHolder = new ViewHolder(view, position);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // An Enter key event is consumed here rather than handled by the note field.
            viewHolder.et_bz.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
            });
            // ACTION_DOWN records which row's note is being edited; returning false lets the field
            // handle the touch as usual.
            viewHolder.et_bz.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        possbz = position;
                    }
                    return false;
                }
            });
            viewHolder.et_bz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A watcher is added on every getView call, and each one writes into the shop at
            // possbz rather than the row it was attached to, so text goes to the last touched row.
            viewHolder.et_bz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    OrderBeanlist.get(possbz).setYhbz(editable.toString());
                }
            });

            DecimalFormat df = new DecimalFormat("#.00");
            // By default the subtotal is the shop price as sent; the branches below overwrite it
            // with a formatted value once a coupon or points apply.
            viewHolder.tv_heji.setText("¥ " + GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopprice());
            // A row is filled only when the OrderBean at this position belongs to the same shop,
            // which jichu ensures by building the list in itemlist order.
            if (OrderBeanlist.get(position).getId() == GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopid()) {
                //判断优惠券
                if (!OrderBeanlist.get(position).getDiscount().equals("选择优惠券") && !OrderBeanlist.get(position).getYHprice().equals("0")) {
                    viewHolder.tv_youhui_price.setVisibility(View.VISIBLE);
                    if (OrderBeanlist.get(position).getJFprice() == 0) {
                        xiaoji = Float.parseFloat(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopprice()) - Float.parseFloat(OrderBeanlist.get(position).getYHprice());
                        viewHolder.tv_heji.setText("¥" + df.format(xiaoji));
                    } else {
                        // xgprice is set from xiaoji before xiaoji is recomputed below.
                        GetBuyItemBeanList.get(0).getData().getItemlist().get(position).setXgprice(String.valueOf(xiaoji));
                        xiaoji = Float.parseFloat(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopprice()) - Float.parseFloat(OrderBeanlist.get(position).getYHprice()) - OrderBeanlist.get(position).getJFprice();
                        viewHolder.tv_heji.setText("¥" + df.format(xiaoji));
                    }
                } else {
                    viewHolder.tv_youhui_price.setVisibility(View.GONE);
                }
                //判断积分价
                if (OrderBeanlist.get(position).getJFprice() != 0 && OrderBeanlist.get(position).getJFprice() != 0) {
                    viewHolder.tv_jifen_price.setText("-¥ " + df.format(OrderBeanlist.get(position).getJFprice()));
                    viewHolder.tv_jifen_price.setVisibility(View.VISIBLE);
                    if (OrderBeanlist.get(position).getYHprice().equals("")) {
                        xiaoji = Float.parseFloat(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopprice()) - OrderBeanlist.get(position).getJFprice();
                        viewHolder.tv_heji.setText("¥" + df.format(xiaoji));
                    } else {
                        xiaoji = Float.parseFloat(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopprice()) - Float.parseFloat(OrderBeanlist.get(position).getYHprice()) - OrderBeanlist.get(position).getJFprice();
                        viewHolder.tv_heji.setText("¥" + df.format(xiaoji));
                    }
                } else {
                    viewHolder.tv_jifen_price.setVisibility(View.GONE);
                }
                viewHolder.tv_youhui.setText(OrderBeanlist.get(position).getDiscount());
                viewHolder.tv_youhui_price.setText("-¥ " + OrderBeanlist.get(position).getYHprice());
                //说明没有全部抵扣完
                if (!(Integrabig.get(position).getAll() == GetBuyItemBeanList.get(0).getData().getAllintegral()) && Integrabig.get(position).getList().get(0).getUsertype()) {
                    DecimalFormat df1 = new DecimalFormat("#.##");
                    viewHolder.tv_jifen.setText("共" + df1.format(GetBuyItemBeanList.get(0).getData().getAllintegral()) + "积分，使用" + df1.format(Integrabig.get(position).getList().get(0).getXsjifen()) + "积分");
                } else {
                    //说明抵扣完了
                    if (Integrabig.get(position).getList().get(0).getXsjifen() < Integrabig.get(0).getAll()) {
                        DecimalFormat df1 = new DecimalFormat("#.##");
                        viewHolder.tv_jifen.setText("可以使用" + (df1.format(Integrabig.get(position).getList().get(0).getXsjifen())) + "积分");
                    } else {
                        DecimalFormat df1 = new DecimalFormat("#.##");
                        viewHolder.tv_jifen.setText("可以使用" + (df1.format(Integrabig.get(position).getAll())) + "积分");
                    }
                }
                //判断日期显示隐藏
                if (GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getNeeddate() == 0) {
                    viewHolder.rl_time.setVisibility(View.GONE);
                } else {//时间可以选择
                    viewHolder.rl_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_time.setText(OrderBeanlist.get(position).getTime());
                }
                //判断优惠券显示情况
                if (GetBuyItemBeanList.get(0).getData().getTyhavecoupon() == 0 && GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getHavecoupon() == 0) {//隐藏
                    viewHolder.rl_youhui.setVisibility(View.GONE);
                } else {//显示
                    viewHolder.rl_youhui.setVisibility(View.VISIBLE);
                }
            }
            // The shop name is shown only when wltype is 0.
            if (GetBuyItemBeanList.get(0).getData().getWltype() == 0) {
                viewHolder.tv_title.setText(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopname());
            } else {
                viewHolder.tv_title.setVisibility(View.GONE);
            }
            viewHolder.tv_size.setText("共" + GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getShopnum() + "件");
            //添加时间点击事件
            viewHolder.rl_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Postime records the shop, and the grid receives a list holding the same date
                    // objects as orderbig.
                    Postime = position;
                    List<OrderTimeBean> list1 = new ArrayList<>();
                    list1.addAll(orderbig.get(position).getList());
                    showShareTableSJ(list1, orderbig, position);

                }
            });
            //添加积分点击事件
            viewHolder.rl_jifen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BigBeanList is a fresh list holding the shop's option objects, so
                    // showShareTableJF can drop an entry from it without touching Integrabig.
                    BigBeanList = new ArrayList<>();
                    BigBeanList.addAll(Integrabig.get(position).getList());
                    showShareTableJF(BigBeanList, Integrabig, position);
                }
            });
            //添加优惠券的点击事件
            viewHolder.rl_youhui.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Offers the platform coupons that are free or already claimed by this shop,
                    // as new ShopListData copies, followed by the shop's own coupons and its
                    // 不使用优惠券 entry.
                    List<ShopListData> list = new ArrayList<>();
                    for (int i = 0; i < ConfirmTheOrderActivity.this.list.size(); i++) {
                        TycouponData tycouponData = ConfirmTheOrderActivity.this.list.get(i);
                        if (outlist.get(position).getShopid().equals(ConfirmTheOrderActivity.this.list.get(i).getFlagstr())
                                || ConfirmTheOrderActivity.this.list.get(i).getFlagstr().equals("")) {
                            list.add(new ShopListData(tycouponData.getId(), tycouponData.getTitle(), tycouponData.getPrice(), tycouponData.getCtype(), tycouponData.getUsetype(), tycouponData.getState(), tycouponData.getShow(), tycouponData.isFalg(), tycouponData.getFlagstr()));
                        }
                    }
                    //平台加店铺
                    list.addAll(outlist.get(position).getList());
                    showShareTableYH(list, ConfirmTheOrderActivity.this.list, outlist, position);
                }
            });
            // A new child adapter is created for each row; the adapter_zi field keeps only the
            // latest one.
            adapter_zi = new Adapter_Zi(GetBuyItemBeanList.get(0).getData().getItemlist().get(position).getItemlist());
            viewHolder.lv_order_zi.setAdapter(adapter_zi);
            return view;
        }

        class ViewHolder {
            public MyTextView tv_title;//标题
            public MyTextView tv_youhui;//优惠
            public RelativeLayout rl_time;//日期
            public RelativeLayout rl_jifen;//积分
            public RelativeLayout rl_youhui;//优惠
            public MyTextView tv_youhui_price;//优惠价
            public MyTextView tv_jifen;//积分
            public MyTextView tv_time;//日期
            public MyTextView tv_jifen_price;//积分价
            public MyTextView tv_size;//数量
            public NoScrollListView lv_order_zi;//子列表
            public MyTextView tv_heji;
            public EditText et_bz;
            public RelativeLayout rl_beizhu;

            public ViewHolder(View view, int position) {
                tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                tv_youhui = (MyTextView) view.findViewById(R.id.tv_youhui);
                tv_youhui_price = (MyTextView) view.findViewById(R.id.tv_youhui_price);
                tv_jifen = (MyTextView) view.findViewById(R.id.tv_jifen);
                tv_time = (MyTextView) view.findViewById(R.id.tv_time);
                rl_youhui = (RelativeLayout) view.findViewById(R.id.rl_youhui);
                rl_jifen = (RelativeLayout) view.findViewById(R.id.rl_jifen);
                rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
                tv_jifen_price = (MyTextView) view.findViewById(R.id.tv_jifen_price);
                tv_size = (MyTextView) view.findViewById(R.id.tv_size);
                lv_order_zi = (NoScrollListView) view.findViewById(R.id.lv_order_zi);
                tv_heji = (MyTextView) view.findViewById(R.id.tv_heji);
                et_bz = (EditText) view.findViewById(R.id.et_bz);
                rl_beizhu = (RelativeLayout) view.findViewById(R.id.rl_beizhu);
            }
        }
    }

    /**
     * Lists the products of one shop with title, price title, price, quantity and image, read
     * straight from the reply's nested item list.
     */
    private class Adapter_Zi extends BaseAdapter {

        ViewHolder viewHolder;
        private List<GetBuyItemBean.DataBean.ItemlistBeanX.ItemlistBean> itemlistBeans;

        public Adapter_Zi(List<GetBuyItemBean.DataBean.ItemlistBeanX.ItemlistBean> itemlistBeans) {
            this.itemlistBeans = itemlistBeans;
        }

        @Override
        public int getCount() {
            return itemlistBeans.size();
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
            if (view == null) {
                view = LayoutInflater.from(ConfirmTheOrderActivity.this).inflate(R.layout.item_order_listview_zi, null);
                viewHolder = new ViewHolder();//实例
                viewHolder.iv_tx_zi = view.findViewById(R.id.iv_tx_zi);
                viewHolder.tv_title_zi = view.findViewById(R.id.tv_title_zi);
                viewHolder.tv_ftitle_zi = view.findViewById(R.id.tv_ftitle_zi);
                viewHolder.tv_price_zi = view.findViewById(R.id.tv_price_zi);
                viewHolder.tv_size_zi = view.findViewById(R.id.tv_size_zi);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tv_title_zi.setText(String.valueOf(itemlistBeans.get(i).getTitle()));
            viewHolder.tv_ftitle_zi.setText(String.valueOf(itemlistBeans.get(i).getPricetitle()));
            viewHolder.tv_price_zi.setText("¥ " + itemlistBeans.get(i).getPrice());
            viewHolder.tv_size_zi.setText("x" + itemlistBeans.get(i).getNum());
            // Picasso loads showimg, and fit() scales the image to the size of the image view.
            Picasso.with(ConfirmTheOrderActivity.this).load(String.valueOf(itemlistBeans.get(i).getShowimg())).fit().into(viewHolder.iv_tx_zi);
            return view;
        }

        private class ViewHolder {
            public CustomRoundAngleImageView iv_tx_zi;
            public MyTextView tv_title_zi;
            public MyTextView tv_ftitle_zi;
            public MyTextView tv_price_zi;
            public MyTextView tv_size_zi;
        }
    }
}
