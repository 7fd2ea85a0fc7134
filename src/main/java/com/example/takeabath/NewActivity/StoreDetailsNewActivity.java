/*
 * Builds a shop detail page from two POST requests whose callbacks fill the page. onCreate reads
 * the shop id from the intent, and the user id and saved coordinates from shared preferences, then
 * binds the views and sends both requests, which can return in either order. The shop-info
 * response is parsed into GetIndexInfoBeanNewBeanList and hands off to initView, which fills the
 * text, star image, media carousel, labels, tickets, nearby shops and comments. All of these read
 * index 0 of that list, so none of them may run before a successful response. The coupon response
 * fills GetShopCouponListBeanList and shows a one-row strip; its button opens a bottom dialog
 * where each coupon can be claimed (which refetches the list) or used. A background thread
 * downloads a share image into bm, which the share button compresses into the thumbnail of a
 * WeChat mini-program message.
 */
package com.example.takeabath.NewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Activity.ChangeTheMobilePhone;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.NavigationActivity;
import com.example.takeabath.Adapter.MyAdapter;
import com.example.takeabath.Bean.GetShopCouponListBean;
import com.example.takeabath.Bean.MyData;
import com.example.takeabath.Bean.NewGetShopInfoTicketBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewEvaluationDetails;
import com.example.takeabath.ZzkActivity.NewGoodsEvaluateActivity;
import com.example.takeabath.ZzkActivity.NewProductsCouponsActivity;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView4;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.IdeaRecviewView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailsNewActivity extends AppCompatActivity {

    /**
     * Carousel of the shop's optional video and images. Its adapter is replaced in initView, in
     * mdRunnable and in onPause.
     */
    private IdeaRecviewView iv_lunbo;
    /**
     * userid and userid1 both come from the "userid" preference. userid1 and phone are read again
     * when a coupon button is pressed, so a login made after the page opened is picked up.
     */
    private String userid, userid1, phone;
    /**
     * Share thumbnail, written by networkTask on a background thread and read by the share click.
     * It is null until the download ends, and stays null if the download fails.
     */
    private Bitmap bm;
    /**
     * Parsed shop-info response, replaced on each success. Gson builds it from a one-element JSON
     * array, so get(0) is the whole response and every reader uses that index.
     */
    private ArrayList<NewGetShopInfoTicketBean> GetIndexInfoBeanNewBeanList = new ArrayList<>();
    /**
     * Parsed coupon response, built the same way as the shop-info list and replaced on every
     * successful coupon fetch.
     */
    private ArrayList<GetShopCouponListBean> GetShopCouponListBeanList = new ArrayList<>();
    /**
     * dianpu is the shop id from the intent ("" when absent); it is sent as sid/shopid and used in
     * the share path. Latitude and Longitude come from the "disc_address" preferences. cid is read
     * from the intent extra of the same name.
     */
    private String dianpu, Latitude, Longitude, cid;
    private ImageView iv_back;
    private RecyclerView RecyclerView_lable_new, RecyclerView_Ticket, fj_shop_RecyclerView, RecyclerView_Evaluate, recycle_youhuiquan;
    private SyLinearLayoutManager layoutManager_lable;
    private TextView tv_title, commentAllBtn, tv_shopname, tv_type, tv_score, tv_price, tv_time, tv_address, tv_pj_num, tv_needtime;
    private LinearLayout ll_phone, ll_dh, ll_comml, storeInfoTagBody;
    private LinearLayoutManager layoutManager;
    private Button bt_geshu;
    /**
     * Adapter position of the first visible carousel item, updated on every carousel scroll event.
     */
    private int pastVisiblesItems;
    private lable_Adapter lable_adapter;
    private fj_Shop_Adapter fj_Shop_adapter;
    private Yhq_adapter yhq_adapter;
    private IWXAPI msgApi;
    private ImageView iv_fenxiang;
    private Ticket_Adapter Ticket_adapter;
    private Evaluate_Adapter evaluate_adapter;
    /**
     * Recreated each time the carousel reaches its last item, to post the delayed restart.
     */
    private Handler handler;
    /**
     * Carousel items built in initView: an optional video entry first, then one entry per image.
     */
    private List<MyData> list = new ArrayList<>();
    private MyAdapter adapter1;
    /**
     * "1" when the shop has no video (initView then also calls start on the carousel), "0" when it
     * has one; passed to every MyAdapter built for the carousel.
     */
    private String TYPE;
    private RelativeLayout rl_qbpl, loading_rl;
    private ImageView iv_xing_score, iv_tanchuang_back;
    private View view1;
    /**
     * Coupon dialog and its adapter, both created in showShareTableLX; they are null until the
     * dialog has been shown once.
     */
    private ButtomDialogView4 dialogView1;
    private RecyclerView recycle_yhqlist;
    private Yhqlist_Adapter yhqlist_adapter;
    private LinearLayout ll_youhuiquan;
    private TextView storeYearView, storeAreaView, storeCapacityView, storeBrowseView;
    private AVLoadingIndicatorView avi;
    /**
     * Set to 1 when the coupon strip button is pressed. The next successful coupon fetch then
     * refreshes the dialog's adapter and clears the flag; closing the dialog also clears it.
     */
    private int tanchuangtype = 0;
    /**
     * Reads the inputs, binds the views, then starts both requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details_new);
        ActivityCollector.addActivity(this);
        // The API handle is created and registered with the app id here, before the share click
        // calls sendReq on it.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Empty string when nobody is logged in; the requests then send an empty uid.
        userid = sp.getString("userid", "");
        userid1 = sp.getString("userid", "");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (dark status-bar icons), hence
        // the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        dianpu = intent.getStringExtra("dianpu");
        cid = intent.getStringExtra("cid");
        SharedPreferences disc_address = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude = disc_address.getString("Latitude", "");
        Longitude = disc_address.getString("Longitude", "");

        // getStringExtra returns null for a missing extra. Replacing null with "" keeps the
        // request params and the share path free of null.
        if (dianpu == null) {
            dianpu = "";
        }
        if (Latitude == null) {
            Latitude = "";
        }
        if (Longitude == null) {
            Longitude = "";
        }
        // Views must be bound before the requests start, because both callbacks write to them.
        setView();
        // The two requests run concurrently. The coupon callback touches only the coupon views;
        // the info callback runs initView.
        GetShopCouponList();
        GetShopInfoTicket();

    }

    /**
     * Binds the page's views and shows the loading overlay. Only the shop-info request hides the
     * overlay, on either success or error; the coupon request never touches it.
     */
    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);

        tv_title = findViewById(R.id.tv_title);
        ll_comml = findViewById(R.id.ll_comml);
        rl_qbpl = findViewById(R.id.rl_qbpl);
        tv_shopname = findViewById(R.id.tv_shopname);
        // The "all comments" label comes from the tv_quanbu id; initView may replace its text with
        // a server-provided caption.
        commentAllBtn = findViewById(R.id.tv_quanbu);
        tv_score = findViewById(R.id.tv_score);
        tv_type = findViewById(R.id.tv_type);
        tv_price = findViewById(R.id.tv_price);
        ll_dh = findViewById(R.id.ll_dh);
        tv_time = findViewById(R.id.tv_time);
        storeYearView = findViewById(R.id.tv_store_year);
        storeAreaView = findViewById(R.id.tv_store_area);
        storeCapacityView = findViewById(R.id.tv_store_capacity);
        storeBrowseView = findViewById(R.id.tv_store_browse);
        storeInfoTagBody = findViewById(R.id.ll_store_info_tag_body);
        RecyclerView_lable_new = findViewById(R.id.RecyclerView_lable_new);
        tv_address = findViewById(R.id.tv_address);
        tv_needtime = findViewById(R.id.tv_needtime);
        ll_phone = findViewById(R.id.ll_phone);
        iv_lunbo = findViewById(R.id.iv_lunbo);
        bt_geshu = findViewById(R.id.bt_geshu);
        RecyclerView_Ticket = findViewById(R.id.RecyclerView_Ticket);
        recycle_youhuiquan = findViewById(R.id.recycle_youhuiquan);
        RecyclerView_Evaluate = findViewById(R.id.RecyclerView_Evaluate);
        fj_shop_RecyclerView = findViewById(R.id.fj_shop_RecyclerView);
        iv_fenxiang = findViewById(R.id.iv_fenxiang);
        iv_xing_score = findViewById(R.id.iv_xing_score);
        tv_pj_num = findViewById(R.id.tv_pj_num);
        iv_back = findViewById(R.id.iv_back);
        ll_youhuiquan = findViewById(R.id.ll_youhuiquan);
    }

    /**
     * Posts the shop id (sid) and user id (uid) for the shop's coupons. It runs on create and
     * again after each successful claim in the dialog. Errors and non-"1" codes change nothing on
     * screen.
     */
    private void GetShopCouponList() {
        OkHttpUtils
                .post()
                .url(ServerApi.getShopCouponList)
                .addParams("sid", dianpu)
                .addParams("uid", userid1)
                .build()
                .execute(new StringCallback() {
                    // Kept on the callback object. Both stay null when the body does not parse.
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            // If "msg" is missing, getString throws after codes has been set, so
                            // codes keeps its value and message stays null.
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(codes)) {
                            // The ArrayList's toString wraps the body in brackets, e.g.
                            // {"code":"1",...} becomes [{"code":"1",...}]. This one-element JSON
                            // array lets Gson return a list whose only bean is the whole response.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(response);
                            GetShopCouponListBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            ArrayList<GetShopCouponListBean> GetScoreAddBeanList = gson.fromJson(arrayList + "",
                                    new TypeToken<ArrayList<GetShopCouponListBean>>() {
                                    }.getType());

                            // Copies each parsed bean into a new one through the (code, data, msg)
                            // constructor.
                            for (int i = 0; i < GetScoreAddBeanList.size(); i++) {
                                GetShopCouponListBean GetShopCouponListBeaninitBean = GetScoreAddBeanList.get(i);
                                GetShopCouponListBeanList.add(new GetShopCouponListBean(GetShopCouponListBeaninitBean.getCode(), GetShopCouponListBeaninitBean.getData(),
                                        GetShopCouponListBeaninitBean.getMsg()));
                            }


                            // Only the first bean's data list decides the strip: an empty list
                            // hides both the title row and the list.
                            if (GetShopCouponListBeanList.get(0).getData().size() == 0) {
                                ll_youhuiquan.setVisibility(View.GONE);
                                recycle_youhuiquan.setVisibility(View.GONE);

                            } else {
                                ll_youhuiquan.setVisibility(View.VISIBLE);
                                recycle_youhuiquan.setVisibility(View.VISIBLE);
                                // A span-1 grid that refuses vertical scrolling, so the list sizes
                                // to its content inside the page's own scroll.
                                GridLayoutManager layoutManager11 = new GridLayoutManager(StoreDetailsNewActivity.this, 1) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                layoutManager11.setOrientation(OrientationHelper.VERTICAL);
                                recycle_youhuiquan.setLayoutManager(layoutManager11);
                                // A new adapter is attached on each fetch; Yhq_adapter shows a
                                // single row built from the first coupon.
                                yhq_adapter = new Yhq_adapter();
                                recycle_youhuiquan.setAdapter(yhq_adapter);

                                // When the strip button has set the flag, this refetch (typically
                                // one that follows a claim in the dialog) refreshes the dialog
                                // list so its button labels follow the new havetype values. The
                                // flag is cleared here, so a later fetch refreshes the dialog only
                                // after the strip button sets it again.
                                if (tanchuangtype == 1) {
                                    yhqlist_adapter.notifyDataSetChanged();
                                    tanchuangtype = 0;
                                }

                            }
                        }
                    }
                });

    }

    /**
     * Posts the shop id with the saved lng/lat and the user id. A "1" code fills the page through
     * initView; any other outcome hides the loader and shows a toast.
     */
    private void GetShopInfoTicket() {
        OkHttpUtils
                .post()
                .url(ServerApi.getShopInfoTicket)
                .addParams("shopid", dianpu)
                .addParams("lng", Longitude)
                .addParams("lat", Latitude)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure also ends the loading state, so the overlay cannot
                        // stay up. String.valueOf shows "null" for an exception with no message.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(StoreDetailsNewActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw body under the request's name.
                        Log.e("getShopInfoTicket", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            // When "msg" is missing, message stays null and the failure toast
                            // shows "null".
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // codes stays null when the body is not JSON with a "code" field, since
                        // the parse error is only printed; such a body takes the failure branch.
                        if ("1".equals(codes)) {
                            // Same one-element-array wrapping as in GetShopCouponList, so get(0)
                            // holds the complete response.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(response);
                            GetIndexInfoBeanNewBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            ArrayList<NewGetShopInfoTicketBean> GetScoreAddBeanList = gson.fromJson(arrayList + "",
                                    new TypeToken<ArrayList<NewGetShopInfoTicketBean>>() {
                                    }.getType());

                            for (int i = 0; i < GetScoreAddBeanList.size(); i++) {
                                NewGetShopInfoTicketBean GetShopCouponListBeaninitBean = GetScoreAddBeanList.get(i);
                                GetIndexInfoBeanNewBeanList.add(new NewGetShopInfoTicketBean(GetShopCouponListBeaninitBean.getCode(), GetShopCouponListBeaninitBean.getData(),
                                        GetShopCouponListBeaninitBean.getMsg()));
                            }
                            // initView runs before the overlay is hidden, so the page is filled
                            // while still covered.
                            initView();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        } else {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            Toast.makeText(StoreDetailsNewActivity.this, String.valueOf(message), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and waits for the user, so no call
     * permission is used. For "123", the data is "tel:123".
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    // 转bitmap ====字节数组
    public static byte[] bitmap2Bytes(Bitmap bm, int size) {
        // Encodes the bitmap as PNG (quality is ignored for PNG), then re-encodes it as JPEG at
        // quality 100, 90, … while the output is larger than size bytes. The loop stops once
        // options reaches 10, so 20 is the last quality tried, after at most nine JPEG passes, and
        // the result can still exceed size.
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, output);

            int options = 100;

            // Trace with size 30: a PNG or JPEG encoding is always longer than 30 bytes, so all
            // nine JPEG passes (100 down to 20) run and the quality-20 bytes are returned.
            while (output.toByteArray().length > size && options != 10) {
                output.reset(); //清空output
                // 把压缩后的数据存放到output中
                bm.compress(Bitmap.CompressFormat.JPEG, options, output);
                options -= 10;
            }
            return output.toByteArray();
        } catch (Exception e) {
            // Any failure, including a null bitmap before the download finishes, returns a
            // ten-byte zero-filled array instead of throwing.
            return new byte[10];
        }
    }

    /**
     * Picks the share image URL and downloads it into bm. It is started from initView on its own
     * thread, because getBitmap blocks on the network.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            try {
                // An empty shareimg falls back to the fixed logo URL. Any exception here, such as
                // a null shareimg, also falls back to the logo.
                if (GetIndexInfoBeanNewBeanList.get(0).getData().getShareimg().equals("")) {
                    bm = getBitmap("https://static.example/public/images/logo.png");
                } else {
                    bm = getBitmap("" + GetIndexInfoBeanNewBeanList.get(0).getData().getShareimg());
                }

            } catch (Exception e) {
                bm = getBitmap("https://static.example/public/images/logo.png");
            }
        }
    };

    /**
     * Blocking download. Android rejects network I/O on the main thread, so this is called only
     * from networkTask's thread. It returns null on any exception, e.g. a non-HTTP URL fails the
     * cast below, and also when BitmapFactory cannot decode the stream.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // The reported content length sizes the read buffer; it is read before connect. With
            // no length header it is -1, and the default size is used.
            int length = ((HttpURLConnection) conn).getContentLength();
            // Opens the connection. The stream below is read fully by decodeStream before both
            // streams are closed.
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Runs once per successful shop-info response. Every value comes from
     * GetIndexInfoBeanNewBeanList.get(0).getData(), and each click handler reads the list again
     * when clicked.
     */
    private void initView() {
        ll_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到导航
                Intent intent = new Intent(StoreDetailsNewActivity.this, NavigationActivity.class);
                // Passes coordinates as "lat" and "lnt", with the shop name and address, to the
                // navigation screen under request code 68.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("lat", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getLat()));
                intent.putExtra("lnt", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getLng()));
                intent.putExtra("shopname", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getShopname()));
                intent.putExtra("address", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getAddress()));
                startActivityForResult(intent, 68);
            }
        });
        rl_qbpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list for this shop, passing its shop id as "sid".
                Intent intent = new Intent(StoreDetailsNewActivity.this, NewGoodsEvaluateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("sid", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getShopid()));
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Maps the score string in half-point steps onto new_start_0 … new_start_10; the drawable
        // index is score × 2, e.g. "3.5" → new_start_7. Only these eleven exact strings match; "4"
        // or "3.7" leaves the background unchanged.
        if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("0.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_0);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("0.5")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_1);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("1.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_2);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("1.5")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_3);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("2.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_4);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("2.5")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_5);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("3.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_6);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("3.5")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_7);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("4.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_8);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("4.5")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_9);
        } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getScore().equals("5.0")) {
            iv_xing_score.setBackgroundResource(R.drawable.new_start_10);
        }

        // The download starts once data exists, so a share tap before it finishes compresses a
        // null bm and gets the fallback bytes.
        new Thread(networkTask).start();

        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mini-program page path carrying this shop's id, e.g. dianpu "12" gives
                // "/pages/index/details/details?id=12".
                String path1 = "/pages/index/details/details?id=" + dianpu;

                // bm is read at click time, so the thumbnail reflects whatever the download thread
                // has stored by then.
                byte[] bitmapbyte = bitmap2Bytes(bm, 30);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

                miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接

                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id

                miniProgramObj.path = path1;            //小程序页面路径

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getShopname());                    // 小程序消息title

                msg.description = "this is miniProgram's description";              // 小程序消息desc


                //小程序消息封面图片
                msg.thumbData = bitmapbyte;//是byte[]格式的图片

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // An empty transaction id is sent; nothing in this class matches responses to it.
                req.transaction = "";
                // WXSceneSession sends the card to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                msgApi.sendReq(req);

            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone string shows a toast instead of opening the dialer.
                if (GetIndexInfoBeanNewBeanList.get(0).getData().getPhone().equals("")) {
                    Toast.makeText(StoreDetailsNewActivity.this, "该商户未公开联系方式！", Toast.LENGTH_SHORT).show();

                } else {
                    //打电话
                    callPhone("" + GetIndexInfoBeanNewBeanList.get(0).getData().getPhone() + "");
                }
            }
        });

        tv_title.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getShopname()));
        // Shows the comment count in parentheses after the section title.
        tv_pj_num.setText("用户评价" + "(" + GetIndexInfoBeanNewBeanList.get(0).getData().getCommentcount() + ")");
        tv_shopname.setText("店铺详情");
        // The caption is replaced only when the server sends a non-empty commentbutton; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentbutton())) {
            commentAllBtn.setText(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentbutton());
        }
        tv_type.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getClassname()));
        tv_score.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getScore()));

        // Wraps the starting price, e.g. price "39" gives "¥39元起".
        tv_price.setText("¥" + GetIndexInfoBeanNewBeanList.get(0).getData().getPrice() + "元起");
        // Joins introduce and hours with a space after the fixed "营业 " prefix.
        tv_time.setText("营业 " + GetIndexInfoBeanNewBeanList.get(0).getData().getIntroduce() + " " + GetIndexInfoBeanNewBeanList.get(0).getData().getHours());
        tv_address.setText("" + GetIndexInfoBeanNewBeanList.get(0).getData().getAddress());
        tv_needtime.setText("" + GetIndexInfoBeanNewBeanList.get(0).getData().getJulistr());
        storeYearView.setText("入驻" + GetIndexInfoBeanNewBeanList.get(0).getData().getYear() + "年");
        storeAreaView.setText("营业面积" + GetIndexInfoBeanNewBeanList.get(0).getData().getArea() + "㎡");
        storeCapacityView.setText("可容纳" + GetIndexInfoBeanNewBeanList.get(0).getData().getPeople() + "人");
        storeBrowseView.setText("浏览" + GetIndexInfoBeanNewBeanList.get(0).getData().getBrowse());

        // Each of the four info tags shows only when its value is non-empty and is neither "0" nor
        // the literal text "null". For example, year "0" hides the year tag while its text is
        // still set.
        if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getYear())
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getYear().equals("0")
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getYear().equals("null")) {
            storeYearView.setVisibility(View.VISIBLE);
        } else {
            storeYearView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getArea())
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getArea().equals("0")
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getArea().equals("null")) {
            storeAreaView.setVisibility(View.VISIBLE);
        } else {
            storeAreaView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getPeople())
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getPeople().equals("0")
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getPeople().equals("null")) {
            storeCapacityView.setVisibility(View.VISIBLE);
        } else {
            storeCapacityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getBrowse())
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getBrowse().equals("0")
                && !GetIndexInfoBeanNewBeanList.get(0).getData().getBrowse().equals("null")) {
            storeBrowseView.setVisibility(View.VISIBLE);
        } else {
            storeBrowseView.setVisibility(View.GONE);
        }

        // The tag container is hidden only when year, area and capacity are all hidden; the browse
        // tag's visibility is not part of this test.
        if (storeYearView.getVisibility() == View.GONE && storeAreaView.getVisibility() == View.GONE && storeCapacityView.getVisibility() == View.GONE) {
            storeInfoTagBody.setVisibility(View.GONE);
        }

        // Example: a video plus three images gives four entries, with the video ("视频", with its
        // cover image) at position 0. Without a video there is one "图片" entry per image.
        list = new ArrayList<>();
        if (GetIndexInfoBeanNewBeanList.get(0).getData().getVideourl().equals("")) {
            for (int i = 0; i < GetIndexInfoBeanNewBeanList.get(0).getData().getImglist().size(); i++) {
                list.add(new MyData(GetIndexInfoBeanNewBeanList.get(0).getData().getImglist().get(i), "", "图片"));
            }
        } else {
            list.add(new MyData(GetIndexInfoBeanNewBeanList.get(0).getData().getVideourl(), GetIndexInfoBeanNewBeanList.get(0).getData().getVideoimg(), "视频"));
            for (int i = 0; i < GetIndexInfoBeanNewBeanList.get(0).getData().getImglist().size(); i++) {
                list.add(new MyData(GetIndexInfoBeanNewBeanList.get(0).getData().getImglist().get(i), "", "图片"));
            }
        }
        //横向
        if (GetIndexInfoBeanNewBeanList.get(0).getData().getVideourl().equals("")) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws if the view already has a fling
            // listener, so any previous listener is cleared first.
            iv_lunbo.setOnFlingListener(null);
            //设置本身的左右的居中效果
            snapHelper.attachToRecyclerView(iv_lunbo);
            // Both branches set up the same horizontal pager. They differ only in TYPE and in
            // start() being called for the image-only case.
            TYPE = String.valueOf(1);
            adapter1 = new MyAdapter(list, TYPE, this);
            iv_lunbo.setAdapter(adapter1);
            iv_lunbo.start();
        } else {

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iv_lunbo.setLayoutManager(layoutManager);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            iv_lunbo.setOnFlingListener(null);
            //设置本身的左右的居中效果
            snapHelper.attachToRecyclerView(iv_lunbo);
            TYPE = String.valueOf(0);
            adapter1 = new MyAdapter(list, TYPE, this);
            iv_lunbo.setAdapter(adapter1);
        }

        // Keeps the "current/total" counter in step with the carousel and schedules a restart when
        // the last item is reached.
        iv_lunbo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//增加滑动监听
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取可见的列表项总数
                int visibleItemCount = layoutManager.getChildCount();
                // 获取总的列表项数
                int totalItemCount = layoutManager.getItemCount();
                //第一个可见的是第几个子View
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // Both branches write the same text; total counts every item including the video.
                // With a video and three images, position 2 shows "3/4".
                if (GetIndexInfoBeanNewBeanList.get(0).getData().getVideourl().equals("")) {
                    String current = String.valueOf(pastVisiblesItems + 1);
                    bt_geshu.setText(current + "/" + totalItemCount);
                } else {
                    String current = String.valueOf(pastVisiblesItems + 1);
                    String imageTotal = String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getImglist().size() + 1);
                    bt_geshu.setText(current + "/" + totalItemCount);
                }

                // Each scroll event that lands with the last item first-visible creates a new
                // Handler and posts another mdRunnable 2000 ms later, so several restarts can be
                // queued.
                if (pastVisiblesItems + 1 == totalItemCount) {
                    handler = new Handler();
                    handler.postDelayed(new mdRunnable(), 2000);
                }

            }
        });

        iv_lunbo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Resumes the video player whenever a child attaches while position 0 (the video
                // slot when a video exists) is first-visible; any detach pauses it.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    JZVideoPlayerStandard.goOnPlayOnResume();
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Log.d("TAG", "onChildViewDetachedFromWindow: ");
                JZVideoPlayerStandard.goOnPlayOnPause();
            }
        });


        if (GetIndexInfoBeanNewBeanList.get(0).getData().getLabel().size() == 0) {
            RecyclerView_lable_new.setVisibility(View.GONE);
        } else {
            RecyclerView_lable_new.setVisibility(View.GONE);
            layoutManager_lable = new SyLinearLayoutManager(this);
            layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView_lable_new.setLayoutManager(layoutManager_lable);
            lable_adapter = new lable_Adapter();
            RecyclerView_lable_new.setAdapter(lable_adapter);
        }
        //套票服务
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动，让recycleview自适应
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        RecyclerView_Ticket.setLayoutManager(layoutManager);

        Ticket_adapter = new Ticket_Adapter();
        RecyclerView_Ticket.setAdapter(Ticket_adapter);

        // Nearby-shop list, using the same non-scrolling span-1 grid as the ticket list.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动，让recycleview自适应
                return false;
            }
        };
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        fj_shop_RecyclerView.setLayoutManager(layoutManager1);
        fj_Shop_adapter = new fj_Shop_Adapter();
        fj_shop_RecyclerView.setAdapter(fj_Shop_adapter);

        // The comment section is shown only when the response has at least one comment.
        if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().size() == 0) {
            ll_comml.setVisibility(View.GONE);
        } else {
            ll_comml.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager2 = new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动，让recycleview自适应
                    return false;
                }
            };
            layoutManager2.setOrientation(OrientationHelper.VERTICAL);
            RecyclerView_Evaluate.setLayoutManager(layoutManager2);
            evaluate_adapter = new Evaluate_Adapter();
            RecyclerView_Evaluate.setAdapter(evaluate_adapter);
        }
    }

    /**
     * Shows the shop's own labels; its item count is the label list size.
     */
    private class lable_Adapter extends RecyclerView.Adapter<lable_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fl_lable, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.bt_lable.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getLabel().get(i)));
        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView bt_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_lable = itemView.findViewById(R.id.bt_lable);
            }
        }
    }

    /**
     * Lists nearby shops from getNearlist(). Each row binds its text and logo, nests a label list
     * for that shop, hides the divider on the last row, and opens another copy of this activity on
     * click.
     */
    private class fj_Shop_Adapter extends RecyclerView.Adapter<fj_Shop_Adapter.ViewHolder> {

        /**
         * Overwritten on every bind, so these hold the most recently bound row's adapter and
         * manager.
         */
        private lable_Adapterfj lable1_adapter;
        private SyLinearLayoutManager layoutManager_lable1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fj_shop, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.tv_title1.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getAllshopname()));
            viewHolder.tv_ftitle.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getAlltitle()));
            viewHolder.tv_price1.setText("¥" + GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getPrice());
            viewHolder.tv_old_price.setText("¥" + GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getOutprice());
            // setFlags replaces the paint's whole flag set with the strike-through flag.
            viewHolder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_jvli.setText("距离" + GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getJuli());

            Picasso.with(StoreDetailsNewActivity.this).load(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getLogo())).fit().into(viewHolder.iv_image);

            if (GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().size() == 0) {
                viewHolder.lable_RecyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.lable_RecyclerView.setVisibility(View.VISIBLE);
                // A fresh manager and a lable_Adapterfj tied to row i are built on every bind, so
                // a recycled row shows its new shop's labels.
                layoutManager_lable1 = new SyLinearLayoutManager(StoreDetailsNewActivity.this);
                layoutManager_lable1.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.lable_RecyclerView.setLayoutManager(layoutManager_lable1);
                lable1_adapter = new lable_Adapterfj(i);
                viewHolder.lable_RecyclerView.setAdapter(lable1_adapter);
            }

            // With three shops, only row 2 hides its divider.
            if (i == GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().size() - 1) {
                viewHolder.view_fj.setVisibility(View.GONE);
            } else {
                viewHolder.view_fj.setVisibility(View.VISIBLE);
            }
            viewHolder.ll_iamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转新的页面
                    Intent intent = new Intent(StoreDetailsNewActivity.this, StoreDetailsNewActivity.class);
                    // The new copy of this page receives only "dianpu", under request code 6, and
                    // loads its own data from it.
                    intent.putExtra("dianpu", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(i).getShopid()));

                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_image;
            private final TextView tv_title1, tv_ftitle, tv_price1, tv_old_price, tv_jvli;
            private final RecyclerView lable_RecyclerView;
            private final View view_fj;
            private final LinearLayout ll_iamge;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
                tv_title1 = itemView.findViewById(R.id.tv_title);
                tv_ftitle = itemView.findViewById(R.id.tv_ftitle);
                lable_RecyclerView = itemView.findViewById(R.id.lable_RecyclerView);
                tv_price1 = itemView.findViewById(R.id.tv_price);
                tv_old_price = itemView.findViewById(R.id.tv_old_price);
                tv_jvli = itemView.findViewById(R.id.tv_jvli);
                view_fj = itemView.findViewById(R.id.view_fj);
                ll_iamge = itemView.findViewById(R.id.ll_iamge);
            }
        }
    }
    /**
     * Shows the labels of one nearby shop; pos is that shop's index in getNearlist(), fixed when
     * the adapter is built.
     */
    private class lable_Adapterfj extends RecyclerView.Adapter<lable_Adapterfj.ViewHolder> {
        int pos;

        public lable_Adapterfj(int i) {
            this.pos = i;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fl_lable, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.bt_lable.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(pos).getLabel().get(i)));
        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getNearlist().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView bt_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_lable = itemView.findViewById(R.id.bt_lable);
            }
        }
    }
    /**
     * Lists the shop's ticket items from getItemlist(). Both the buy button and the row open
     * StoreTicketingDetailsActivity with the item's bid.
     */
    private class Ticket_Adapter extends RecyclerView.Adapter<Ticket_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_service, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.tv_ticket_title.setText(GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getAlltitle());
            viewHolder.tv_ticket_hdtitle.setText(GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getDescribe());
            viewHolder.tv_ticket_price.setText("¥" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getPrice());
            StringBuffer mTextMsgBuffer = new StringBuffer();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            StringBuffer yj = mTextMsgBuffer.append( "共省" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getCut());
            // Builds the line shown in tv_cut. Example: cut "20", discount "8.5" and outprice
            // "100" give "共省20 | 8.5折  ¥100", with "¥100" gray and struck through.
            ssb.append( "共省" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getCut());
            // Any fit value other than the string "0" shows the "已减" badge with that value.
            if (!"0".equals(GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getFit())) {
                viewHolder.scouponView.setText("已减" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getFit());
                viewHolder.scouponView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.scouponView.setVisibility(View.GONE);
            }
            yj.append(" | " + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getDiscount() + "折");
            ssb.append(" | " + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getDiscount() + "折" + "  ");

            viewHolder.tv_ticket_num.setText("总销量" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getSalecount());
            viewHolder.tv_ticket_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String outprice = "¥" + GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getOutprice();
            ssb.append(outprice);
            // The span starts at the first occurrence of the appended "¥…" text and covers exactly
            // its length.
            int start = ssb.toString().indexOf(outprice);
            int end = start + (outprice.length());

            //设置前景色
            ssb.setSpan(new ForegroundColorSpan(Color.GRAY), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //删除线
            ssb.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_cut.setText(ssb);

            viewHolder.bt_goumai.setOnClickListener(v -> {
                Intent intent = new Intent(StoreDetailsNewActivity.this, StoreTicketingDetailsActivity.class);
                intent.putExtra("bid", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getBid()));
                startActivity(intent);
            });
            viewHolder.rl_shopitm.setOnClickListener(v -> {
                Intent intent = new Intent(StoreDetailsNewActivity.this, StoreTicketingDetailsActivity.class);
                intent.putExtra("bid", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().get(i).getBid()));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getItemlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_ticket_title;
            private final Button bt_goumai;
            private final TextView tv_ticket_hdtitle, tv_ticket_num, tv_ticket_price, tv_ticket_oldprice,scouponView,tv_cut;
            private final RelativeLayout rl_shopitm;
            public ViewHolder(View itemView) {
                super(itemView);

                tv_ticket_title = itemView.findViewById(R.id.tv_ticket_title);
                bt_goumai = itemView.findViewById(R.id.bt_goumai);
                tv_ticket_hdtitle = itemView.findViewById(R.id.tv_ticket_hdtitle);
                tv_ticket_num = itemView.findViewById(R.id.tv_ticket_num);
                tv_ticket_price = itemView.findViewById(R.id.tv_ticket_price);
                scouponView = itemView.findViewById(R.id.tv_ticket_scoupon);

                tv_cut = itemView.findViewById(R.id.tv_cut);
                rl_shopitm = itemView.findViewById(R.id.rl_shopitm);
                tv_ticket_oldprice = itemView.findViewById(R.id.tv_ticket_oldprice);


            }
        }
    }

    /**
     * Replaces the carousel adapter with a new MyAdapter over the same list and TYPE, then calls
     * start(); posted 2000 ms after the last item is reached.
     */
    private class mdRunnable implements Runnable {
        @Override
        public void run() {
            adapter1 = new MyAdapter(list, TYPE, StoreDetailsNewActivity.this);
            iv_lunbo.setAdapter(adapter1);
            iv_lunbo.start();
        }
    }

    /**
     * Attaches a new adapter built with TYPE "0" when the page is paused, and does not call
     * start(). The local TYPE shadows the field, so the field keeps its value for later restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String TYPE = String.valueOf(0);
        adapter1 = new MyAdapter(list, TYPE, StoreDetailsNewActivity.this);
        iv_lunbo.setAdapter(adapter1);
    }

    /**
     * True for a null activity, one that is finishing, or one already destroyed; isDestroyed
     * exists only from API 17 (JELLY_BEAN_MR1), hence the version check. Glide refuses to start a
     * load for a destroyed activity, which is why the avatar load below checks this first.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null ||
                mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists the shop's comments with avatar, name, time, text, an optional tag, stars and an image
     * strip; tapping a row opens that comment's details under the extra "Cid".
     */
    private class Evaluate_Adapter extends RecyclerView.Adapter<Evaluate_Adapter.ViewHolder> {
        private LinearLayoutManager layoutManager6;
        private rec_image_Adapter rec_image_adapter;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_evaluate_iamge, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.tv_name.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getNickname()));
            viewHolder.tv_time1.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getFtime()));
            viewHolder.tv_title1.setText(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getContent()));
            // An empty tag uses INVISIBLE rather than GONE, so the row keeps its layout space.
            if (!TextUtils.isEmpty(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getShow())) {
                viewHolder.tv_comment_type.setVisibility(View.VISIBLE);
                viewHolder.tv_comment_type.setText(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getShow());
            } else {
                viewHolder.tv_comment_type.setVisibility(View.INVISIBLE);
            }
            if (!isDestroy(StoreDetailsNewActivity.this)) {
                // Loads the avatar with a circular crop, only while the activity is alive.
                Glide.with(StoreDetailsNewActivity.this).load(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getHeadimg())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.tv_iamge);
            }

            viewHolder.ll_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreDetailsNewActivity.this, NewEvaluationDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Cid", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getId()));
                    startActivity(intent);

                }
            });

            // The image strip is hidden for comments without images, but an adapter is still
            // attached to it below.
            if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getImglist().size() == 0) {
                viewHolder.rec_image.setVisibility(View.GONE);
            } else {
                viewHolder.rec_image.setVisibility(View.VISIBLE);
            }

            // Same half-point mapping as the shop score, e.g. "4.5" → new_start_9; any other
            // string leaves the background unchanged.
            if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("0.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_0);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("0.5")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_1);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("1.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_2);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("1.5")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_3);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("2.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_4);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("2.5")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_5);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("3.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_6);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("3.5")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_7);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("4.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_8);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("4.5")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_9);
            } else if (GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(i).getScore().equals("5.0")) {
                viewHolder.tv_score1.setBackgroundResource(R.drawable.new_start_10);
            }

            //横向
            layoutManager6 = new LinearLayoutManager(StoreDetailsNewActivity.this);
            // The horizontal image strip gets a new manager and an adapter bound to comment i on
            // every bind.
            layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rec_image.setLayoutManager(layoutManager6);
            rec_image_adapter = new rec_image_Adapter(i);
            viewHolder.rec_image.setAdapter(rec_image_adapter);
        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView tv_iamge, tv_score1;
            private final TextView tv_name, tv_time1, tv_title1, tv_comment_type;
            private final RecyclerView rec_image;
            private final LinearLayout ll_pingjia;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_iamge = itemView.findViewById(R.id.tv_iamge);
                tv_score1 = itemView.findViewById(R.id.tv_score);
                tv_comment_type = itemView.findViewById(R.id.tv_comment_type);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_time1 = itemView.findViewById(R.id.tv_time);
                tv_title1 = itemView.findViewById(R.id.tv_title);
                rec_image = itemView.findViewById(R.id.rec_image);
                ll_pingjia = itemView.findViewById(R.id.ll_pingjia);
            }
        }
    }

    /**
     * Shows the images of one comment; pos is its index in getCommentlist().
     */
    private class rec_image_Adapter extends RecyclerView.Adapter<rec_image_Adapter.ViewHolder> {

        private int pos;

        public rec_image_Adapter(int i) {
            this.pos = i;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pj_iamge, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // Empty image URLs are skipped, so that view keeps whatever image it already had.
            if (!GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(i).equals("")) {
                Log.d("sdns", String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(i)));
                Picasso.with(StoreDetailsNewActivity.this).load(String.valueOf(GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(pos).getImglist().get(i))).fit().into(viewHolder.iv_yuanjiao);
            }

        }

        @Override
        public int getItemCount() {
            return GetIndexInfoBeanNewBeanList.get(0).getData().getCommentlist().get(pos).getImglist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView iv_yuanjiao;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_yuanjiao = itemView.findViewById(R.id.iv_yuanjiao);
            }
        }
    }

    /**
     * One-row coupon summary: getItemCount returns 1, and the row shows the first coupon's text
     * and its claim state.
     */
    private class Yhq_adapter extends RecyclerView.Adapter<Yhq_adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newstoredetails_yhq, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            viewHolder.tv_txt.setText(GetShopCouponListBeanList.get(0).getData().get(0).getTxt());
            // havetype 0 labels the button "领取"; any other value labels it "使用".
            if (GetShopCouponListBeanList.get(0).getData().get(0).getHavetype() == 0) {
                viewHolder.bt_lingqu.setText("领取");
            } else {
                viewHolder.bt_lingqu.setText("使用");
            }
            viewHolder.bt_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the login checks, so it is 1 even when the user is
                    // sent to log in instead of seeing the dialog.
                    tanchuangtype = 1;
                    SharedPreferences sp = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
                    userid1 = sp.getString("userid", "");
                    phone = sp.getString("phone", "");

                    // Without a stored user id the user is sent to login (pd_log "2"); with a user
                    // but no phone, to ChangeTheMobilePhone; only with both does the coupon dialog
                    // open. Both redirects use request code 2.
                    if (userid1.equals("") || userid1 == null) {
                        Intent intent = new Intent(StoreDetailsNewActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    } else if (phone.equals("") || phone == null) {
                        Intent intent = new Intent(StoreDetailsNewActivity.this, ChangeTheMobilePhone.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    } else {
                        showShareTableLX();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final Button bt_lingqu;
            private final TextView tv_txt;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_lingqu = itemView.findViewById(R.id.bt_lingqu);
                tv_txt = itemView.findViewById(R.id.tv_txt);
            }
        }
    }

    /**
     * Lists every coupon from the first response bean inside the bottom dialog, and claims or uses
     * the tapped one.
     */
    private class Yhqlist_Adapter extends RecyclerView.Adapter<Yhqlist_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_tanchuang_yhq, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // userid1 is read again on each bind, so a claim sends the user id stored at bind
            // time.
            SharedPreferences sp = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
            userid1 = sp.getString("userid", "");

            if (GetShopCouponListBeanList.get(0).getData().get(i).getHavetype() == 0) {
                viewHolder.bt_yhq_lq.setText("领取");
            } else {
                viewHolder.bt_yhq_lq.setText("使用");
            }

            viewHolder.tv_yqh_price.setText(String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getPrice()));
            viewHolder.tv_yhq_txt.setText(String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getTxt()));
            viewHolder.tv_yhq_title.setText(String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getTitle()));
            viewHolder.tv_yhq_date.setText(String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getUsetime()));
            viewHolder.bt_yhq_lq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unclaimed coupon (havetype 0) is claimed with the user id and coupon id.
                    // The toast shows the server's msg, or "null", whatever the code; only code
                    // "1" refetches the coupons, and a request error does nothing.
                    if (GetShopCouponListBeanList.get(0).getData().get(i).getHavetype() == 0) {
                        OkHttpUtils
                                .post()
                                .url(ServerApi.getCouponStcok)
                                .addParams("uid", userid1)
                                .addParams("cid", String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getId()))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        String code = null;
                                        String message = null;
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            code = jsonObject.getString("code");
                                            message = new JSONObject(response).getString("msg");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(StoreDetailsNewActivity.this, String.valueOf(message), Toast.LENGTH_SHORT).show();
                                        if ("1".equals(code)) {
                                            GetShopCouponList();
                                        }
                                    }
                                });

                    } else {
                        // A claimed coupon closes the dialog and opens NewProductsCouponsActivity
                        // with its id and cptkid, under request code 100.
                        dialogView1.dismiss();
                        Intent intent = new Intent(StoreDetailsNewActivity.this, NewProductsCouponsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("cid", String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getId()));
                        intent.putExtra("youhuiid", String.valueOf(GetShopCouponListBeanList.get(0).getData().get(i).getCptkid()));
                        startActivityForResult(intent, 100);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetShopCouponListBeanList.get(0).getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_yqh_price, tv_yhq_txt, tv_yhq_title, tv_yhq_date;
            private final Button bt_yhq_lq;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_yqh_price = itemView.findViewById(R.id.tv_yqh_price);
                tv_yhq_txt = itemView.findViewById(R.id.tv_yhq_txt);
                tv_yhq_title = itemView.findViewById(R.id.tv_yhq_title);
                tv_yhq_date = itemView.findViewById(R.id.tv_yhq_date);
                bt_yhq_lq = itemView.findViewById(R.id.bt_yhq_lq);
            }
        }
    }

    /**
     * Builds a new dialog on each call: it inflates the layout, attaches a scrollable list with a
     * new Yhqlist_Adapter, and wires the back icon to dismiss the dialog and clear tanchuangtype.
     * The adapter is stored in yhqlist_adapter so the coupon refetch can refresh it.
     */
    private void showShareTableLX() {

        //  动态加载  使用代码
        LayoutInflater layoutInflater1 = LayoutInflater.from(StoreDetailsNewActivity.this);
        view1 = layoutInflater1.inflate(R.layout.item_new_youhuiquan, null);
        dialogView1 = new ButtomDialogView4(StoreDetailsNewActivity.this, view1, false, true);

        iv_tanchuang_back = view1.findViewById(R.id.iv_tanchuang_back);
        recycle_yhqlist = view1.findViewById(R.id.recycle_yhqlist);


        GridLayoutManager layoutManager11 = new GridLayoutManager(StoreDetailsNewActivity.this, 1) {
            @Override
            public boolean canScrollVertically() {
                // Unlike the page's lists, this one scrolls itself, since it lives in the dialog
                // rather than in the page's scroll.
                return true;
            }
        };
        layoutManager11.setOrientation(OrientationHelper.VERTICAL);
        recycle_yhqlist.setLayoutManager(layoutManager11);
        yhqlist_adapter = new Yhqlist_Adapter();
        recycle_yhqlist.setAdapter(yhqlist_adapter);


        iv_tanchuang_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
                tanchuangtype = 0;
            }
        });
        // show1 is called only after the list and the back button are wired.
        dialogView1.show1();
    }


}
