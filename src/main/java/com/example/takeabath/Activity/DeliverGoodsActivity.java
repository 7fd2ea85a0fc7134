/*
 * Lets the user record or change the carrier and tracking number for an order and send them to the
 * server. onCreate reads the user id from the "logInfo" preferences, and the order id, mode and
 * any existing shipment details from the launching intent. It then starts loading the carrier list
 * and binds views and listeners; setView must run before initView because the listeners go on the
 * views it finds. The carrier can be chosen from a picker built once the list arrives, or looked
 * up from a tracking number scanned with the camera. Both paths write the carrier's key into exp,
 * which the send button posts with the order id and the typed tracking number.
 */
package com.example.takeabath.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.takeabath.Bean.GetExpCodeBean;
import com.example.takeabath.Bean.GetExpcodeListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.EWM.android.CaptureActivity;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverGoodsActivity extends AppCompatActivity {

    /**
     * Read from the "logInfo" preferences, or an empty string if none is stored, and sent as uid
     * when shipping.
     */
    private String userid;
    /**
     * Shared by every server callback in this activity: each response overwrites them, so they
     * only ever hold the last parsed response.
     */
    private String code, msg;
    private ImageView deliver_iv;
    /**
     * Only pvOptions is used; it stays null until the carrier list has loaded, which the carrier
     * row's click handler checks for.
     */
    private OptionsPickerView pvOptions, pvCustomOptions, pvNoLinkOptions;
    private MyTextView tv_wl_name;
    private EditText tv_dh;
    private Button bt_fh;
    private LinearLayout ll_wl_name;
    private RelativeLayout rl_ticket_fanhui;
    /**
     * oid, type, expcode, expname and expno come from the launching intent; exp is the carrier key
     * that will be sent, set from expcode in edit mode, from the picker, or from a scan lookup.
     */
    private String oid,type,expcode,expname,expno,exp;
    
    /**
     * Filled by GetExpcodeList with the single parsed response; only element 0 is read, and the
     * picker's option indices point into its data list.
     */
    private ArrayList<GetExpcodeListBean> GetExpcodeListBeanList = new ArrayList<>();
    /**
     * Holds the parsed carrier lookup for the latest scan; only element 0 is read.
     */
    private ArrayList<GetExpCodeBean> GetExpCodeBeanList = new ArrayList<>();

    /**
     * Carrier names in the same order as the data list of element 0 of GetExpcodeListBeanList, so
     * a picker index also selects the matching key.
     */
    private ArrayList<String> options2Items = new ArrayList<>();

    /**
     * Request code matched in onActivityResult to pick out scanner results; the camera permission
     * request uses 1 instead.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra keys the scanner's result is read back with, for the decoded text and image.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Dark status-bar icons, on Android 6.0 and later where this flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        //把activity加入栈管理
        ActivityCollector.addActivity(DeliverGoodsActivity.this);
        SharedPreferences sp = getSharedPreferences("logInfo",MODE_PRIVATE);
        userid = sp.getString("userid","");

        // The caller must supply type; initView compares it with "1" for edit mode and treats any
        // other value as a first shipment.
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        type = intent.getStringExtra("type");
        expcode = intent.getStringExtra("expcode");
        expname = intent.getStringExtra("expname");
        expno = intent.getStringExtra("expno");

        // Runs asynchronously; the picker it builds is only reachable through the carrier row,
        // whose handler skips the click until pvOptions exists.
        GetExpcodeList();
        setView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //把activity移出栈管理
        ActivityCollector.removeActivity(DeliverGoodsActivity.this);
    }

    /**
     * Loads the carriers the server offers and builds the picker from their names; on a
     * non-success code the server's msg is shown, no picker is built and the carrier row does
     * nothing.
     */
    private void GetExpcodeList() {
        OkHttpUtils.post()
                .url(ServerApi.getExpcodeList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String json, int id) {
                        code = null;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            code = jsonObject.getString("code");
                            msg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // code is reset before parsing, so a response that fails to parse is
                        // treated as a failure.
                        if ("1".equals(code)){
                            // Wrapping the whole response in a one-element list lets Gson read it
                            // as an array: for a body {"code":"1",...} the list's string form is
                            // [{"code":"1",...}], which parses to one GetExpcodeListBean.
                            ArrayList<String> tests=new ArrayList<>();
                            tests.add(json);
                            Gson gson = new Gson();
                            ArrayList<GetExpcodeListBean> list = gson.fromJson(String.valueOf(tests), new TypeToken<ArrayList<GetExpcodeListBean>>() {}.getType());
                            for(int i = 0; i<list.size(); i++ ){
                                GetExpcodeListBean g = list.get(i);
                                GetExpcodeListBeanList.add(new GetExpcodeListBean(g.getCode(), g.getData(), g.getMsg()));

                            }
                            // Copies each carrier's name in server order, so picker index i later
                            // maps back to data element i.
                            for (int i=0; i<GetExpcodeListBeanList.get(0).getData().size(); i++){
                                options2Items.add(GetExpcodeListBeanList.get(0).getData().get(i).getName());
                            }
                            // Built only after a successful load, so pvOptions stays null if the
                            // list cannot be fetched.
                            initOptionPicker();

                        }else{
                            Toast.makeText(DeliverGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Wires the back, send, scan and carrier controls. In edit mode (type "1") it first fills in
     * the existing carrier name and tracking number, relabels the send button and presets exp, so
     * a resend without choosing a carrier keeps the old one.
     */
    private void initView() {
        rl_ticket_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type.equals("1")){
            tv_wl_name.setText(expname);
            tv_dh.setText(expno);
            bt_fh.setText("修改信息");
            exp = expcode;
        }
        bt_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty tracking number sends nothing. A missing carrier is not checked here,
                // so exp may still be null; it is then sent as an empty carrier.
                if (!tv_dh.getText().toString().equals("")){
                    // Posts the user id, order id, carrier key and the tracking number as typed;
                    // network errors are ignored and leave the screen open.
                    OkHttpUtils.post()
                            .url(ServerApi.sendObject)
                            .addParams("uid", userid)
                            .addParams("oid", oid)
                            .addParams("exp", exp == null ? "" : exp)
                            .addParams("expno", tv_dh.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }
                                @Override
                                public void onResponse(String json, int id) {
                                    code = null;
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        msg = jsonObject.getString("msg");
                                        // optString yields an empty string for a missing code,
                                        // whereas a missing msg throws first and leaves code null.
                                        code = jsonObject.optString("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // On edit a fixed success text is shown; otherwise the
                                    // server's msg is shown. A rejected edit shows the server's
                                    // msg and keeps the screen open; otherwise the screen closes.
                                    if (type.equals("1")){
                                        if (!"1".equals(code)) {
                                            Toast.makeText(DeliverGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Toast.makeText(DeliverGoodsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(DeliverGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                    finish();
                                }
                            });
                }
            }
        });

        // Starts the scanner only with camera permission; otherwise it asks with request code 1,
        // and the scan starts from onRequestPermissionsResult once permission is granted.
        deliver_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限申请
                if (ContextCompat.checkSelfPermission(DeliverGoodsActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //权限还没有授予，需要在这里写申请权限的代码
                    ActivityCompat.requestPermissions(DeliverGoodsActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    //权限已经被授予，在这里直接写要执行的相应方法即可
                    goScan();
                }
            }
        });
        ll_wl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

    }

    /**
     * Single-column picker over the carrier names; confirming an entry shows its name and stores
     * its key in exp.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options2Items, which was filled from this same data list, so
                // the name and key belong to the same carrier.
                String name = String.valueOf(
                        GetExpcodeListBeanList.get(0).getData().get(options1)
                                .getName());
                exp = String.valueOf(
                        GetExpcodeListBeanList.get(0).getData().get(options1)
                                .getKey());
                tv_wl_name.setText(name);
            }
        }).setContentTextSize(14)
                .setSubCalSize(14)
                .setTitleSize(14)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#B3B3B3"))
                .setSubmitColor(Color.parseColor("#58D594"))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        pvOptions.setPicker(options2Items);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a scanner already at the top of the task instead
     * of stacking a second one.
     */
    private void goScan() {
        Intent intent = new Intent(DeliverGoodsActivity.this, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code the scan button's handler uses for the camera permission.
        if (requestCode == 1) {
            // An empty grant array, as for an interrupted request, counts as refused.
            if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                //用户同意相机权限申请，执行相应方法即可
                goScan();
            }else{
                Toast.makeText(DeliverGoodsActivity.this, "你拒绝了权限申请，可能无法打开相机扫码！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other requests are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);

                // The scanned text becomes the tracking number at once, and the server is then
                // asked which carrier it belongs to.
                tv_dh.setText("" + content);
                OkHttpUtils.post()
                        .url(ServerApi.getExpCode)
                        .addParams("expno", String.valueOf(content))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                            @Override
                            public void onResponse(String json, int id) {
                                code = null;
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    code = jsonObject.getString("code");
                                    msg = jsonObject.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // As with the carrier list, a parse failure leaves code null and
                                // is treated as a failure.
                                if ("1".equals(code)) {
                                    ArrayList<String> tests=new ArrayList<>();
                                    tests.add(json);
                                    Gson gson = new Gson();
                                    // The same one-element wrapping as in GetExpcodeList makes
                                    // Gson return a list holding this single response.
                                    ArrayList<GetExpCodeBean> list = gson.fromJson(String.valueOf(tests), new TypeToken<ArrayList<GetExpCodeBean>>() {}.getType());
                                    // only the latest scan's result is shown
                                    GetExpCodeBeanList.clear();
                                    for(int i = 0; i<list.size(); i++ ){
                                        GetExpCodeBean g = list.get(i);
                                        GetExpCodeBeanList.add(new GetExpCodeBean(g.getCode(), g.getData(), g.getMsg()));
                                    }
                                    // A successful lookup overwrites both the shown carrier and
                                    // exp, replacing any earlier choice from the picker.
                                    tv_wl_name.setText(String.valueOf(GetExpCodeBeanList.get(0).getData().getName()));
                                    exp = String.valueOf(GetExpCodeBeanList.get(0).getData().getKey());

                                } else {
                                    Toast.makeText(DeliverGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        }
    }



    /**
     * Finds the views that initView and the server callbacks use; it must run before initView.
     */
    private void setView() {
        deliver_iv = (ImageView)findViewById(R.id.deliver_iv);
        tv_dh = (EditText)findViewById(R.id.tv_dh);
        ll_wl_name = (LinearLayout) findViewById(R.id.ll_wl_name);
        rl_ticket_fanhui = (RelativeLayout) findViewById(R.id.rl_ticket_fanhui);
        tv_wl_name = (MyTextView) findViewById(R.id.tv_wl_name);
        bt_fh = (Button) findViewById(R.id.bt_fh);
    }

}
