/*
 * Hosts the app's five-tab main screen: a pager of home, classification, video, shopping-cart and
 * mine fragments, with a bottom bar whose clicks switch the page and recolor every tab icon and
 * label. On start, initView reads the saved login data and a consent flag. With no stored consent
 * it shows a privacy-agreement dialog, and the ad SDK is started only once consent is stored or
 * already present. Scan results that arrive in onActivityResult are checked with the server and
 * then routed either to a product page or to a ticket write-off request; both network callbacks
 * write the shared code and msg fields. Pressing back twice within two seconds exits the app by
 * killing its processes.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.takeabath.Adapter.FragmentChangeAdapter;
import com.example.takeabath.Bean.CheckQrcodeBean;
import com.example.takeabath.Bean.LoginSmsStateBean;
import com.example.takeabath.Fragment.ClassificationFragment;
import com.example.takeabath.Fragment.MineFragment;
import com.example.takeabath.Fragment.HomePageFragment;
import com.example.takeabath.Fragment.ShoppingCartFragment;
import com.example.takeabath.Fragment.VideoFragment;
import com.example.takeabath.MyApplication;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.XViewPager;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.ml.scan.HmsScan;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;
import com.open.ad.polyunion.view.AdView;
import com.open.ad.polyunion.view.InitSDKConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-bar state lives in five ImageView/TextView pairs; each tab change in onClick sets all
 * ten, so only the chosen tab shows a red icon and a #F63C3B label.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private XViewPager main_viewpager;
    private ImageView main_sy,main_ss,main_video,main_gw,main_wd;
    private TextView main_tv_sy,main_tv_ss,main_tv_video,main_tv_gwc,main_tv_wd;
    /**
     * The order of fragments fixes the page indices: 0 home, 1 classification, 2 video, 3 shopping
     * cart, 4 mine. onClick and the yema1 branches both rely on these indices.
     */
    private ArrayList<Fragment> flist;
    private LinearLayout ll_main_sy,ll_main_ss,ll_main_video,ll_main_gwc,ll_main_wd;
    private FragmentChangeAdapter fadapter; //适配器
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always counts as more than 2000 ms ago.
     */
    private long mExitTime;
    public static final int DECODE = 1;
    /**
     * Optional intent extra that chooses the start tab. The values "0", "2", "3" and "4" are
     * handled and null selects page 0; any other value leaves the pager on its default page with
     * the home styling from setView.
     */
    private String yema1;
    /**
     * Static reference to the instance that most recently ran initView.
     */
    public static Activity mActivity;
    /**
     * Both are read from the "logInfo" preferences and default to an empty string when nothing is
     * saved; Writeoff sends userid as uid.
     */
    private String phone,userid;
    private TextView tv_yinsi,tv_nrong2,tv_nierong1;
    private String type;
    private  ImageView iv_yinsi;
    private Button del_notongyi, del_tongyi;
    /**
     * Checkbox state of the consent dialog: 1 means unticked and 2 means ticked. Only 2 lets the
     * agree button save consent.
     */
    private int chose = 1;

    /**
     * Builds and shows the consent dialog. Disagree closes the dialog and finishes this activity.
     * Agree, when the box is ticked, saves type "1" in the "yinsi" preferences and starts the ad
     * SDK, so later launches skip the dialog through initView's check.
     */
    private void dialogueBoxdel() {
        //配置dialog
        Dialog dialog = new Dialog(MainActivity.this, R.style.common_dialog_style1);
        View view = View.inflate(MainActivity.this, R.layout.dialog_yinsi, null);
        dialog.setContentView(view);

        tv_yinsi = (TextView) view.findViewById(R.id.tv_yinsi);
        tv_nrong2 = (TextView) view.findViewById(R.id.tv_nrong2);
        tv_nierong1 = (TextView) view.findViewById(R.id.tv_nierong1);

        del_notongyi = (Button) view.findViewById(R.id.del_notongyi);
        del_tongyi = (Button) view.findViewById(R.id.del_tongyi);

        iv_yinsi = (ImageView) view.findViewById(R.id.iv_yinsi);

        // Toggles chose between 1 and 2 and swaps the checkbox drawable to match.
        iv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chose == 1) {
                    iv_yinsi.setBackgroundResource(R.drawable.xuanze_true);
                    chose = 2;
                } else {
                    iv_yinsi.setBackgroundResource(R.drawable.xuanze_false);
                    chose = 1;
                }
            }
        });

        del_notongyi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Refusing consent closes the dialog and finishes the main screen as well.
                dialog.dismiss();
                finish();
            }
        });
        del_tongyi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (chose == 2) {
                    // commit writes synchronously, so the flag is stored before initSdk runs;
                    // initView only checks that this value is non-empty.
                    SharedPreferences.Editor editor = getSharedPreferences("yinsi", MODE_PRIVATE).edit();
                    editor.putString("type", "1");
                    editor.commit();
                    dialog.dismiss();
                    initSdk();
                } else {
                    // With the box unticked the dialog stays open and only a toast is shown.
                    Toast.makeText(MainActivity.this, "请先同意用户，协议隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //设置TextView的ClickableSpan属性
        SpannableStringBuilder spannableString  = new SpannableStringBuilder("点击同意即表示您已阅读并同意《洗澡去用户注册协议》与《洗澡去隐私协议》。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(colorSpan,0,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // First link: drawn blue and underlined on white; a tap opens the user agreement screen
        // with request code 3.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.bgColor = Color.parseColor("#ffffff");		//设置文本的背景颜色
                ds.setColor(Color.parseColor("#4B83D7"));	//设置文本的颜色
                ds.setUnderlineText(true);	//设置文本是否含有下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target
                // activity in the task instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent,3);
            }
        },14,25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan,25,26,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link: same styling; a tap opens the privacy policy screen with request code 4.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.bgColor = Color.parseColor("#ffffff");		//设置文本的背景颜色
                ds.setColor(Color.parseColor("#4B83D7"));	//设置文本的颜色
                ds.setUnderlineText(true);	//设置文本是否含有下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent,4);
            }
        },26,36, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv_yinsi.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件


        String neirong2 = "【请您注意】如果您不同意上述西医或其中任何条款约定，请您停止注册。您停止注册后将仅可以浏览我们的商品信息但无法享受我们的产品或服务。如您按照注册流程提示填写信息、阅读并点击同意上述协议且完成全部注册流程后，即表示您已充分阅读、理解并接受协议的全部内容;并表明您也同意洗澡去可以依据以上的隐私政策那内容来处理您的个人信息。如您对以上协议内容有任何疑问，您可随时与洗澡去客服联系。";
        //设置TextView的ClickableSpan属性
        SpannableStringBuilder spannableString2  = new SpannableStringBuilder(neirong2);
        // Used only for its draw state, which gives bold, underlined black text; its onClick does
        // nothing.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#000000"));//设置文本颜色
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View view) {

            }
        };
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The first 160 characters get the bold underline and characters 160 to 188 are plain
        // black. The string must stay at least 188 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString2.setSpan(clickableSpan1, 0, 160, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(colorSpan1, 160, 188, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_nrong2.setText(spannableString2);


        String neirong3 = "在您注册成为洗澡去用户的过程中，您需要完成我们的注册流程并通过点击同意的形式在线签署以下协议。请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能回明确您应履行的义务或对您的权力有所限制）：";
        //设置TextView的ClickableSpan属性
        SpannableStringBuilder spannableString3  = new SpannableStringBuilder(neirong3);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#000000"));//设置文本颜色
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View view) {

            }
        };
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        // Here the order is reversed from neirong2: 0 to 47 is plain black and 47 to 121 is bold
        // and underlined.
        spannableString3.setSpan(colorSpan2, 0, 47, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString3.setSpan(clickableSpan2, 47, 121, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_nierong1.setText(spannableString3);

        //显示dialog
        dialog.show();
    }

    /**
     * 初始化广告SDK，并设置渠道号
     */
    private void initSdk() {
        // Configures the ad SDK with app id, name, channel "xzq", reward-video direction 1 and
        // debug off. It is called from the agree button and from initView when consent is already
        // stored.
        InitSDKConfig config = new InitSDKConfig.Builder()
                .AppId("YOUR_APP_ID")
                .appName("洗澡去")
                .setChannel("xzq")//设置渠道
                .RewardVideoScreenDirection(1) //激励视频方向
                .debug(false)
                .setDeniedUpDeviceInfo(new DeniedUpDeviceInfo() {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public boolean appList() {
                        return super.appList();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public String getDevOaid() {
                        return super.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }

                    @Override
                    public String getAndroidId() {
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return super.isCanUsePermissionRecordAudio();
                    }
                })
                .build();
        // Initialized with the application object from MyApplication.getInstace() rather than this
        // activity. Both result callbacks are empty.
        AdView.initSDK(MyApplication.getInstace(), config, new InitSDKListener() {
            @Override
            public void initializeSucceed() {
                //初始化成功
            }

            @Override
            public void initializeFail() {
                //初始化失败
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ActivityCollector.addActivity in initView.
        ActivityCollector.removeActivity(this);//销毁时从集合移除当前页

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores the auto-repeat events of a held key, so holding back
        // counts as one press. Returning true keeps the default back handling from closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit(); // 退出
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a first press at 10000 ms shows the toast and stores 10000. A press at 11500
        // gives 1500, which is not above 2000, so the app exits. A press at 12500 instead gives
        // 2500 and only shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出洗澡去", Toast.LENGTH_SHORT).show();

            mExitTime = System.currentTimeMillis();

        } else {
            // Exit path: finish the activity, then kill the app's processes.
            finish();
            killAppProcess();
            System.exit(0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || null == data) {
            return;
        }
        // Only scan results are handled here; results for request codes 3, 4, 6 and 100 pass
        // through with no action.
        if(requestCode == REQUEST_CODE_SCAN_ONE)
        {
            // 扫码返回结果
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                // Posts the raw scanned text as qrcode. onError is empty, so a network failure
                // leaves the screen unchanged.
                OkHttpUtils.post()
                        .url(ServerApi.checkQrcode)
                        .addParams("qrcode",obj.originalValue)
                        .build()
                        .execute(new StringCallback(){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // code and msg are activity fields shared with Writeoff's
                                    // callback, and each response overwrites them. If parsing
                                    // throws, code keeps the value from the last successful parse.
                                    code = new JSONObject(response).getString("code");
                                    msg = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if ((code.equals("1"))) {
                                    // Wrapping the response in a one-element list makes
                                    // String.valueOf produce "[<response>]", a JSON array that
                                    // Gson parses into a list holding one CheckQrcodeBean.
                                    ArrayList<String> abc = new ArrayList<>();
                                    abc.add(response);
                                    Gson gson = new Gson();
                                    // Rebuilt for every response and filled with copies of the
                                    // parsed beans; only index 0 is read below.
                                    CheckQrcodeBeanList = new ArrayList<>();
                                    ArrayList<CheckQrcodeBean> jsonObjects = gson.fromJson(String.valueOf(abc), new TypeToken<ArrayList<CheckQrcodeBean>>() {
                                    }.getType());
                                    for (int i = 0; i < jsonObjects.size(); i++) {
                                        CheckQrcodeBean bean = jsonObjects.get(i);
                                        CheckQrcodeBeanList.add(new CheckQrcodeBean(bean.getCode(), bean.getData(),bean.getMsg()));
                                    }
                                    // A data type of 1 opens the product details screen with
                                    // data.str as Shop_id and request code 6. Any other type sends
                                    // the same scanned text to Writeoff.
                                    if (CheckQrcodeBeanList.get(0).getData().getType() == 1){
                                        Intent intent=new Intent(MainActivity.this, CommodityDetailsActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("Shop_id",String.valueOf(CheckQrcodeBeanList.get(0).getData().getStr()));
                                        startActivityForResult(intent,6);
                                    }else{
                                        Writeoff(obj.originalValue);
                                    }
                                }else{
                                    // Any code other than "1" shows the server's msg as a toast.
                                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }


                        });
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, shows one toast for each permission whose grant result is not
        // PERMISSION_GRANTED. The permissions and grantResults arrays are indexed in step.
        if (requestCode == 1){
            for(int i = 0; i < permissions.length; i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Last code and msg parsed by either the scan-check callback or the Writeoff callback.
     */
    private String code;
    private String msg;
    /**
     * Beans from the most recent successful scan check.
     */
    private ArrayList<CheckQrcodeBean> CheckQrcodeBeanList = new ArrayList<>();

    /**
     * Confirms a scanned ticket with the server, sending the saved user id as uid and the scanned
     * text as qrcode. On code "1" it opens the write-off page with the same qrcode and request
     * code 100; otherwise it shows msg. Network errors are ignored.
     */
    private void Writeoff(final String content) {
        OkHttpUtils.post()
                .url(ServerApi.confirmTicketInfo)
                .addParams("uid",userid)
                .addParams("qrcode",content)
                .build()
                .execute(new StringCallback(){
                    //失败回调
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    //成功回调
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ((code.equals("1"))){
                            Intent intent = new Intent(MainActivity.this, WriteOffPageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("qrcode",content);
                            startActivityForResult(intent, 100);
                        }else{
                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Kills every listed running process of this app except the current one, then the current one,
     * and finally calls System.exit.
     */
    public void killAppProcess() {
        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    @Override
    public void initView() {
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Resets weltype_sy to "0" every time this screen is set up.
        SharedPreferences weltype = getSharedPreferences("weltype", MODE_PRIVATE);
        SharedPreferences.Editor edit = weltype.edit();
        edit.putString("weltype_sy","0");
        edit.commit();

        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        phone = sp.getString("phone", "");
        userid = sp.getString("userid", "");

        //初始化sdk
        SharedPreferences yinsi = getSharedPreferences("yinsi", MODE_PRIVATE);
        type = yinsi.getString("type", "");
        // An empty stored flag means consent was never given, so the dialog is shown; any stored
        // value starts the ad SDK directly.
        if (type.equals("")||type == null){
            dialogueBoxdel();
        }else{
            initSdk();
        }

        // Registered before the tab setup and removed again in onDestroy.
        ActivityCollector.addActivity(this);//加入集合

        mActivity = this;

        // getStringExtra returns null when the extra is absent, which selects the default branch
        // below.
        yema1 = getIntent().getStringExtra("yema1");

        // setView must run before the listener and styling calls below, because they use the views
        // it looks up.
        setView();

        flist = new ArrayList<>();
        flist.add(new HomePageFragment());
        flist.add(new ClassificationFragment());
        flist.add(new VideoFragment());
        flist.add(new ShoppingCartFragment());
        flist.add(MineFragment.newInstance());
        ll_main_sy.setOnClickListener(this);
        ll_main_ss.setOnClickListener(this);
        ll_main_gwc.setOnClickListener(this);
        ll_main_wd.setOnClickListener(this);
        ll_main_video.setOnClickListener(this);
        fadapter = new FragmentChangeAdapter(getSupportFragmentManager(), flist);
        main_viewpager.setAdapter(fadapter);
        // Five pages have at most four neighbours, so a limit of 5 keeps all five fragments
        // created and alive; switching tabs does not rebuild them.
        main_viewpager.setOffscreenPageLimit(5);//缓存最大页面

        // With no extra, page 0 is shown and setView's red home icon is kept.
        if (yema1 == null) {
            main_viewpager.setCurrentItem(0);
            main_tv_sy.setTextColor(Color.parseColor("#F23030"));
        }else{
            // Each branch selects its page and sets all five icons and labels the same way as the
            // matching onClick case. The "4" branch leaves the status bar as it is.
            if (yema1.equals("3")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                main_viewpager.setCurrentItem(3);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_red);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
            } else if (yema1.equals("0")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                main_viewpager.setCurrentItem(0);
                main_sy.setImageResource(R.drawable.new_log_sy_red);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
            } else if (yema1.equals("4")){
                main_viewpager.setCurrentItem(4);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wd_red);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
            } else if (yema1.equals("2")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                main_viewpager.setCurrentItem(2);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2_h);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#F63C3B"));
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the login SMS state request when the data setup runs.
        getLoginSmsType();
    }

    /**
     * GETs the login SMS state. When code is "1" and data is non-empty, it parses data as a
     * LoginSmsStateBean and stores its state under "LoginSmsType" through SPUtils. Errors are
     * ignored.
     */
    private void getLoginSmsType() {
        OkHttpUtils.get()
                .url(ServerApi.getLoginState)
                .build()
                .execute(new StringCallback() {
                    // Fields of this callback alone; they are separate from the activity's code
                    // and msg fields.
                    private String codes;
                    private String message;
                    private String data;
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            codes = new JSONObject(response).getString("code");
                            data = new JSONObject(response).getString("data");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // TextUtils.isEmpty also covers a null data, which is the case when
                        // parsing threw before data was assigned.
                        if (!TextUtils.isEmpty(data) && !data.isEmpty() && codes.equals("1")) {
                            LoginSmsStateBean bean = new Gson().fromJson(data, LoginSmsStateBean.class);
                            SPUtils.put("LoginSmsType", bean.getState());

                        }
                    }
                });
    }

    /**
     * Looks up the pager and all bottom-bar views and marks home as selected; it must run before
     * any tab styling.
     */
    private void setView() {

        main_viewpager=(XViewPager)findViewById(R.id.main_viewpager);
        ll_main_sy=(LinearLayout)findViewById(R.id.ll_main_sy);
        ll_main_ss=(LinearLayout)findViewById(R.id.ll_main_ss);
        ll_main_video=(LinearLayout)findViewById(R.id.ll_main_video);
        ll_main_gwc=(LinearLayout)findViewById(R.id.ll_main_gwc);
        ll_main_wd=(LinearLayout)findViewById(R.id.ll_main_wd);
        main_sy=(ImageView)findViewById(R.id.main_sy);
        main_ss=(ImageView)findViewById(R.id.main_ss);
        main_video=(ImageView)findViewById(R.id.main_video);
        main_gw=(ImageView)findViewById(R.id.main_gw);
        main_wd=(ImageView)findViewById(R.id.main_wd);
        main_tv_sy=(TextView)findViewById(R.id.main_tv_sy);
        main_tv_ss=(TextView)findViewById(R.id.main_tv_ss);
        main_tv_video=(TextView)findViewById(R.id.main_tv_video);
        main_tv_gwc=(TextView)findViewById(R.id.main_tv_gwc);
        main_tv_wd=(TextView)findViewById(R.id.main_tv_wd);

        main_sy.setImageResource(R.drawable.new_log_sy_red);
        main_tv_sy.setTextColor(Color.parseColor("#F63C3B"));

    }



    @Override
    public void onClick(View v) {
        // Each case sets the page, then all five icons and labels. The chosen tab gets a red icon
        // (for video, ico_2_h) and a #F63C3B label; the others get grey "hui" icons (for video,
        // ico_2) and #4f4f4f labels.
        switch (v.getId()) {
            case R.id.ll_main_sy:
                main_viewpager.setCurrentItem(0);
                main_sy.setImageResource(R.drawable.new_log_sy_red);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                break;
            case R.id.ll_main_ss:
                main_viewpager.setCurrentItem(1);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_red);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                break;
            case R.id.ll_main_video:
                main_viewpager.setCurrentItem(2);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2_h);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#F63C3B"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                break;
            case R.id.ll_main_gwc:
                main_viewpager.setCurrentItem(3);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wo_hui);
                main_gw.setImageResource(R.drawable.new_log_gwc_red);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_wd.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                }
                break;
            case R.id.ll_main_wd:
                // The mine tab draws under a transparent status bar with fitsSystemWindows turned
                // off. The other cases only set the light-status-bar flag, which replaces the
                // layout flags set here, and none of them turns fitsSystemWindows back on.
                setStatusBarFullTransparent();
                setFitSystemWindow(false);
                main_viewpager.setCurrentItem(4);
                main_sy.setImageResource(R.drawable.new_log_sy_hui);
                main_video.setImageResource(R.drawable.ico_2);
                main_ss.setImageResource(R.drawable.new_log_fl_hui);
                main_wd.setImageResource(R.drawable.new_log_wd_red);
                main_gw.setImageResource(R.drawable.new_log_gwc_hui);

                main_tv_sy.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_ss.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_gwc.setTextColor(Color.parseColor("#4f4f4f"));
                main_tv_wd.setTextColor(Color.parseColor("#F63C3B"));
                main_tv_video.setTextColor(Color.parseColor("#4f4f4f"));
                break;
        }
    }
    public static final int CAMERA_REQ_CODE = 111;
    /**
     * Request code matched in onActivityResult for scan results. 0X01 equals 1, the same number as
     * the permission request code, but the two callbacks are separate.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;


    /**
     * 设置状态栏全透明
     */
    private void setStatusBarFullTransparent() {
        // On API 21 and above, clears the translucent flag, lays out under the status bar with
        // stable insets, lets the window draw the bar background and makes that background
        // transparent. API 19–20 can only use the translucent flag, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Root view of the activity layout (first child of android.R.id.content), looked up once and
     * cached.
     */
    private View contentViewGroup;

    // 改变根布局的FitsSystemWindows属性
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Requires the content view to be set already; the lookup happens on the first call and
        // the result is reused afterwards.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Looks up the package "com.android.mms", then logs its name and each permission it requests
     * at verbose level. If the package is not installed, the NameNotFoundException is caught and
     * its stack trace printed.
     */
    public void getAppPemission( ) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo( "com.android.mms" , PackageManager.GET_PERMISSIONS );
            //把该应用申请的权限以字符串数组返回
            String[] permissions = packageInfo.requestedPermissions;
            Log.v( "na31221312312321312me" , packageInfo.packageName );
            //判断是否有权限
            if (permissions!=null) {
                //循环遍历该应用申请的权限
                for (int i=0 ; i<permissions.length ; i++ ) {
                    Log.v( "res2312312t" , permissions[i] );
                }
            } else {
                Log.v( "name12312312321312312" , packageInfo.packageName + ": no permissions" );
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning it, so fontScale is 1
        // and text sizes ignore the system font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration ,resources.getDisplayMetrics() );
        return resources;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.activity_main;
    }

}
