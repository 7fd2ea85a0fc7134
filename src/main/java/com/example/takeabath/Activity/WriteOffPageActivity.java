/*
 * Shows one ticket identified by a scanned QR code and lets the user write it off. onCreate reads
 * the user id from preferences and the qrcode extra, binds views, then posts both to the
 * confirm-info endpoint. The reply is parsed into ConfirmTicketInfoBeanList, and initView fills
 * the screen from its first element. The ticket's type sets the button: 0 opens a confirmation
 * dialog, 1 marks it written off, and anything else marks it expired. Confirming posts the ticket
 * id and, on code "1", calls ConfirmTicketInfo again so the screen redraws from the server's new
 * state.
 */
package com.example.takeabath.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.ConfirmTicketInfoBean;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteOffPageActivity extends AppCompatActivity {
    private RelativeLayout rl_off_fanhui;
    private YuanJiaoImageView5 off_tx_zi;
    private MyTextView off_title_zi, off_bm, off_canuse, off_ftitle_zi, off_time,
    off_price_zi, off_gongsi, off_address, off_dingdan, off_phone, off_zprice, off_fk_time, off_usejl,tv_bm,tv_jl,tv_sj,tv_dd;
    private LinearLayout hx_jilu;
    private Button bt_hx_pw;
    /**
     * Holds the single wrapped reply; it is replaced on every fetch, and initView and the click
     * listeners always read element 0.
     */
    private ArrayList<ConfirmTicketInfoBean> ConfirmTicketInfoBeanList = new ArrayList<>();
    /**
     * qrcode comes from the "qrcode" extra and is sent as is; code and msg keep the last write-off
     * reply.
     */
    private String qrcode, code, msg, userid;
    /**
     * Despite their names, these are bound to the dialog's cancel and confirm buttons.
     */
    private TextView mDialog_CameraButton, mDialog_GalleryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off_page);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //SDK在23及以上，使用FLAG_LIGHT_STATUS_BAR，使status bar的字体和icon变成深色，从而和浅色背景融合。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActivityCollector.addActivity(this);
        //取出保存的key
        SharedPreferences sp3 = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sp3.getString("userid", "");
        qrcode = getIntent().getStringExtra("qrcode");
        // Views must be bound before the request because its callback runs initView, which writes
        // into them.
        setView();
        ConfirmTicketInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void ConfirmTicketInfo() {
        // Posts uid and qrcode; the reply is one JSON object carrying code, msg and data.
        OkHttpUtils.post()
                .url(ServerApi.confirmTicketInfo)
                .addParams("uid", userid)
                .addParams("qrcode", qrcode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 把单个响应对象包进数组，再按列表解析
                        ArrayList<String> stringList = new ArrayList<>();
                        stringList.add(response);
                        Gson gson = new Gson();
                        ConfirmTicketInfoBeanList = new ArrayList<>();
                        // ArrayList.toString yields "[" + response + "]", so {"code":1,...}
                        // becomes [{"code":1,...}], which Gson reads as a one-element list.
                        List<ConfirmTicketInfoBean> dataBeanList = gson.fromJson(String.valueOf(stringList), new TypeToken<ArrayList<ConfirmTicketInfoBean>>() {}.getType());
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            ConfirmTicketInfoBean staffRoom = dataBeanList.get(i);
                            // Copied through the three-argument constructor, keeping code, data
                            // and msg.
                            ConfirmTicketInfoBeanList.add(new ConfirmTicketInfoBean(staffRoom.getCode(), staffRoom.getData(), staffRoom.getMsg()));
                        }
                        // Text and listeners other than back are set only after data arrives;
                        // initView reads index 0 and, for an error reply, only shows its msg.
                        initView();
                    }
                });
    }

    private void initView() {
        // Unless code is 1 and data is present, only msg is shown as a toast, and the views keep
        // whatever they showed before. Here code is compared as an int, while the write-off reply
        // below is compared as the string "1".
        if (ConfirmTicketInfoBeanList.get(0).getCode() != 1 || ConfirmTicketInfoBeanList.get(0).getData() == null) {
            Toast.makeText(WriteOffPageActivity.this, ConfirmTicketInfoBeanList.get(0).getMsg() + "", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each text concatenates "", so a null field shows as "null" instead of throwing.
        Picasso.with(WriteOffPageActivity.this).load(ConfirmTicketInfoBeanList.get(0).getData().getShowimg() + "").fit().into(off_tx_zi);
        off_title_zi.setText(ConfirmTicketInfoBeanList.get(0).getData().getTitle() + "");
        off_ftitle_zi.setText(ConfirmTicketInfoBeanList.get(0).getData().getPricetitle() + "");
        off_bm.setText(ConfirmTicketInfoBeanList.get(0).getData().getTcode() + "");
        off_time.setText("有效期：" + ConfirmTicketInfoBeanList.get(0).getData().getUsetime());
        // The write-off count is shown in parentheses next to its label.
        off_usejl.setText("（已核销" + ConfirmTicketInfoBeanList.get(0).getData().getHxcount() + "）");
        off_gongsi.setText(ConfirmTicketInfoBeanList.get(0).getData().getShopname() + "");
        off_address.setText(ConfirmTicketInfoBeanList.get(0).getData().getAddress() + "");
        off_dingdan.setText(ConfirmTicketInfoBeanList.get(0).getData().getOrdernum() + "");
        off_phone.setText(ConfirmTicketInfoBeanList.get(0).getData().getUphone() + "");
        off_fk_time.setText(ConfirmTicketInfoBeanList.get(0).getData().getPaytime() + "");
        off_zprice.setText("¥" + ConfirmTicketInfoBeanList.get(0).getData().getPrice() + "");
        // The same price fills both the summary and the detail line.
        off_price_zi.setText("¥" + ConfirmTicketInfoBeanList.get(0).getData().getPrice() + "");
        if (ConfirmTicketInfoBeanList.get(0).getData().getType() == 0) {
            bt_hx_pw.setBackgroundResource(R.drawable.shape_hx_bt);
            bt_hx_pw.setText("核销票务");
            off_canuse.setVisibility(View.GONE);
            bt_hx_pw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field at click time, so after a refetch it sees the
                    // latest data. After a successful write-off the type-1 branch sets no new
                    // listener, so this one stays and a further tap shows "票务已核销".
                    if (ConfirmTicketInfoBeanList.get(0).getData().getType() == 0) {
                        dialogueBoxdel_2();

                    } else {
                        Toast.makeText(WriteOffPageActivity.this, "票务已核销", Toast.LENGTH_SHORT).show();
                    }


                }
            });
        } else if (ConfirmTicketInfoBeanList.get(0).getData().getType() == 1) {
            bt_hx_pw.setBackgroundResource(R.drawable.shape_hx_red);
            bt_hx_pw.setText("已核销");
            off_canuse.setText("已核销");
            off_canuse.setVisibility(View.VISIBLE);

        } else {
            bt_hx_pw.setBackgroundResource(R.drawable.shape_hx_hui);
            bt_hx_pw.setText("票务过期");
            off_canuse.setText("票务过期");
        }
        hx_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ticket's record view with pid, suid and bid from the current data and
                // type "1", using request code 100.
                Intent intent = new Intent(WriteOffPageActivity.this, MerchantTicketDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pid", String.valueOf(ConfirmTicketInfoBeanList.get(0).getData().getPid()));//商品id
                intent.putExtra("type", "1");
                intent.putExtra("suid", String.valueOf(ConfirmTicketInfoBeanList.get(0).getData().getSuid()));
                intent.putExtra("bid",String.valueOf(ConfirmTicketInfoBeanList.get(0).getData().getBid()));
                startActivityForResult(intent, 100);
            }
        });
    }

    private void setView() {
        rl_off_fanhui = (RelativeLayout) findViewById(R.id.rl_off_fanhui);
        rl_off_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        off_tx_zi = (YuanJiaoImageView5) findViewById(R.id.off_tx_zi);
        off_title_zi = (MyTextView) findViewById(R.id.off_title_zi);
        hx_jilu = (LinearLayout) findViewById(R.id.hx_jilu);
        off_ftitle_zi = (MyTextView) findViewById(R.id.off_ftitle_zi);
        off_time = (MyTextView) findViewById(R.id.off_time);
        off_price_zi = (MyTextView) findViewById(R.id.off_price_zi);
        off_bm = (MyTextView) findViewById(R.id.off_bm);
        off_canuse = (MyTextView) findViewById(R.id.off_canuse);
        off_gongsi = (MyTextView) findViewById(R.id.off_gongsi);
        off_address = (MyTextView) findViewById(R.id.off_address);
        off_dingdan = (MyTextView) findViewById(R.id.off_dingdan);
        off_phone = (MyTextView) findViewById(R.id.off_phone);
        off_fk_time = (MyTextView) findViewById(R.id.off_fk_time);
        off_zprice = (MyTextView) findViewById(R.id.off_zprice);
        bt_hx_pw = (Button) findViewById(R.id.bt_hx_pw);
        off_usejl = (MyTextView) findViewById(R.id.off_usejl);
        tv_bm = (MyTextView) findViewById(R.id.tv_bm);
        tv_jl = (MyTextView) findViewById(R.id.tv_jl);
        tv_sj = (MyTextView) findViewById(R.id.tv_sj);
        tv_dd = (MyTextView) findViewById(R.id.tv_dd);
        // Fake bold is applied through each view's Paint rather than through a typeface.
        off_usejl.getPaint().setFakeBoldText(true);//加粗
        tv_bm.getPaint().setFakeBoldText(true);
        tv_jl.getPaint().setFakeBoldText(true);
        tv_sj.getPaint().setFakeBoldText(true);
        tv_dd.getPaint().setFakeBoldText(true);
    }


    /**
     * Builds a new confirmation dialog on each call; the cancel button only dismisses it.
     */
    private void dialogueBoxdel_2() {
        final Dialog dialog = new Dialog(WriteOffPageActivity.this, R.style.common_dialog_style);
        View inflate = View.inflate(WriteOffPageActivity.this, R.layout.item_he_dialog, null);
        dialog.setContentView(inflate);
        mDialog_CameraButton = (TextView) inflate.findViewById(R.id.delcancel);
        mDialog_GalleryButton = (TextView) inflate.findViewById(R.id.del_confirm);
        mDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//取消
            }
        });
        mDialog_GalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts uid and the current ticket's tid; the tid is read when confirm is tapped,
                // so it always matches the data on screen.
                OkHttpUtils.post()
                        .url(ServerApi.confirmTicket)
                        .addParams("uid", userid)
                        .addParams("tid", String.valueOf(ConfirmTicketInfoBeanList.get(0).getData().getTid()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // code and msg are fields; if parsing fails the response is
                                    // ignored, so earlier values are never reused.
                                    code = new JSONObject(response).getString("code");
                                    msg = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // On success the ticket info is fetched again, so the button and
                                // labels reflect the server's updated type; otherwise the server's
                                // msg is shown.
                                if (code.equals("1")) {
                                    ConfirmTicketInfo();
                                } else {
                                    Toast.makeText(WriteOffPageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                // The dialog closes as soon as the request is queued, without waiting for the
                // reply.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
