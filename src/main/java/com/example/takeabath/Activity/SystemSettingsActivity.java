/*
 * Shows a portrait settings screen whose rows open other screens, switch push messages on or off,
 * clear search history, log out or delete the account. onCreate reads the stored message switch
 * from the messageInfo preferences before setView, because setView picks the switch icon from it
 * and wires every row's click listener. The switch keeps the typemes value and the push service in
 * step, with "0" meaning on and "1" meaning off. Logging out blanks the login code and the logInfo
 * user fields. Account deletion sends the stored user id to the server and, on success code "1",
 * reuses the log-out row's handler.
 */
package com.example.takeabath.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.HistorySearchUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemSettingsActivity extends AppCompatActivity {
    //设置
    private RelativeLayout rl_address, ss_fanhui, rl_zhanghao, rl_xiaoxi, rl_huancun, rl_about, rl_edit, rl_useroff;
    private ImageView iv_message_close;
    //消息开关状态，保存在 messageInfo 中
    private String typemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//android6.0以后可以对状态栏文字颜色和图标进行修改
        }
        // This is read before setView because setView calls equals on typemes; the "" default
        // keeps the value non-null when the key is missing.
        SharedPreferences msinfo = getSharedPreferences("messageInfo", MODE_PRIVATE);
        typemes = msinfo.getString("typemes", "");
        setView();
    }

    /**
     * Builds an intent for the system notification settings page of this package, naming the
     * package through the standard app-package extra.
     */
    private void openNotificationSettingsForApp() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
        startActivity(intent);
    }

    private void setView() {
        //初始化控件
        ss_fanhui = findViewById(R.id.ss_fanhui);
        rl_zhanghao = findViewById(R.id.rl_zhanghao);
        rl_address = findViewById(R.id.rl_address);
        rl_xiaoxi = findViewById(R.id.rl_xiaoxi);
        rl_huancun = findViewById(R.id.rl_huancun);
        rl_about = findViewById(R.id.rl_about);
        rl_edit = findViewById(R.id.rl_edit);
        iv_message_close = findViewById(R.id.iv_message_close);
        rl_useroff = findViewById(R.id.rl_useroff);
        // Only "0" shows the open icon; any other stored value, including the empty default, shows
        // the closed one.
        if (typemes.equals("0")) {
            iv_message_close.setBackgroundResource(R.drawable.iv_open);
        } else {
            iv_message_close.setBackgroundResource(R.drawable.iv_colse);
        }
        iv_message_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is read again on each click instead of using the field, so each
                // press flips whatever state was last committed.
                SharedPreferences msinfo = getSharedPreferences("messageInfo", MODE_PRIVATE);
                typemes = msinfo.getString("typemes", "");
                if (typemes.equals("0")) {//开 0  点击关
                    SharedPreferences.Editor msinfos = getSharedPreferences("messageInfo", MODE_PRIVATE).edit();
                    msinfos.putString("typemes", "1");//1.关
                    // commit writes synchronously, so the off state is saved before push is
                    // stopped and the icon changes.
                    msinfos.commit();
                    iv_message_close.setBackgroundResource(R.drawable.iv_colse);
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    SharedPreferences.Editor msinfos = getSharedPreferences("messageInfo", MODE_PRIVATE).edit();
                    msinfos.putString("typemes", "0");
                    msinfos.commit();
                    JPushInterface.resumePush(getApplicationContext());
                    iv_message_close.setBackgroundResource(R.drawable.iv_open);
                }
            }
        });
        //关于我们
        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingsActivity.this, AboutTakingABathActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        //打开应用详情设置页
        rl_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 9 and newer the standard application-details action gets a package URI
                // built from this app's package name.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(localIntent);
            }
        });
        //账号管理
        rl_zhanghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingsActivity.this, ChangeTheMobilePhone.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target on
                // the back stack instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 100);
            }
        });
        //缓存
        rl_huancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears six separate history groups through the HistorySearchUtil instance; the
                // toast appears only after all six calls return.
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchJILU();
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchSHSS();
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchSHDD();
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchSHMX();
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchSHSP();
                HistorySearchUtil.getInstance(SystemSettingsActivity.this).deleteAllHistorySearchSPDD();
                Toast.makeText(SystemSettingsActivity.this, "缓存已清理", Toast.LENGTH_SHORT).show();
            }
        });
        //退出登陆
        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs out by overwriting the login code and the four logInfo user fields with ""
                // rather than removing the keys, so later reads get the same "" a missing key
                // would give.
                SharedPreferences.Editor logcode = getSharedPreferences("logcode", MODE_PRIVATE).edit();
                logcode.putString("code", "");
                logcode.commit();
                SharedPreferences.Editor loinfo = getSharedPreferences("logInfo", MODE_PRIVATE).edit();
                loinfo.putString("userid", "");
                loinfo.putString("phone", "");
                loinfo.putString("nickname", "");
                loinfo.putString("headimg", "");
                Toast.makeText(SystemSettingsActivity.this, "已退出登陆", Toast.LENGTH_SHORT).show();
                // commit writes synchronously, so the user fields are already blank when finish
                // closes the screen.
                loinfo.commit();
                finish();
            }
        });
        //返回
        ss_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //地址
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingsActivity.this, ReceivingAddressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
            }
        });
        rl_useroff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offUserQueRen();
            }
        });
    }

    //	注销账号确认
    private void offUserQueRen() {
        // The user id is captured when the dialog opens; if logInfo holds no id, an empty uid is
        // what gets posted.
        SharedPreferences loinfo = getSharedPreferences("logInfo", MODE_PRIVATE);
        final String userid = loinfo.getString("userid", "");
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);
        View view = View.inflate(this, R.layout.dialog_queren, null);
        dialog.setContentView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView content = view.findViewById(R.id.content);
        content.setText("注销后无法恢复，确认要注销吗？");
        TextView qrcancel = view.findViewById(R.id.qrcancel);
        TextView qr_confirm = view.findViewById(R.id.qr_confirm);
        qrcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        qr_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the captured uid to the useroff endpoint. The reply is handled later in
                // the callback, after the dialog has already closed.
                OkHttpUtils.post()
                        .url(ServerApi.useroff)
                        .addParams("uid", userid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Only transport failures land here; a server reply with a non-"1"
                                // code goes to onResponse and shows the server's msg instead.
                                Toast.makeText(SystemSettingsActivity.this, "注销失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("useroff", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Code "1" (account deleted) also logs out as the log-out
                                    // row does; msg is shown either way, and a reply missing
                                    // either key ends in the JSONException branch with no toast.
                                    String code = jsonObject.getString("code");
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    String msg = jsonObject1.getString("msg");
                                    if (code.equals("1")) {
                                        // The log-out listener ends in finish, so the msg toast
                                        // below is shown while the screen closes, after the
                                        // log-out row's own toast.
                                        rl_edit.callOnClick();
                                    }
                                    Toast.makeText(SystemSettingsActivity.this, msg, Toast.LENGTH_SHORT).show();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // Dismissed as soon as the request is queued, before any reply, so the outcome is
                // reported only by toast.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
