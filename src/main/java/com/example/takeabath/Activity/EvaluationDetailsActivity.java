/*
 * Shows one user review of an item next to a summary of that item, and lets the user add the item
 * to the cart or buy it through a bottom dialog that picks a type and a quantity. onCreate reads
 * the ids and quantity limits from the intent and binds the views. onStart then fetches the item
 * info, whose successful reply starts the review request, whose reply fills the screen in
 * initView. The two bean lists, the selected price-entry index lx, its unit price jiage and the
 * quantity size are fields shared by the network callbacks and the dialog handlers. initView and
 * showShareTableLX read element 0 of both bean lists, so they rely on both requests having
 * returned data first.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Adapter.ShopBean;
import com.example.takeabath.Adapter.xq_pj_Adapter;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.Bean.GetOrderDetail1Bean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.ListViewForScrollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.RoundImageView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDetailsActivity extends AppCompatActivity {
    /**
     * Static, and reassigned in onCreate to the most recently created instance of this screen.
     */
    public static Activity mActivity;
    private xq_pj_Adapter xq_daapter;
    private ListViewForScrollView xq_listview_content;
    private String oid,uid;
    private RelativeLayout Det_fanhui;
    /**
     * Filled by GetOrderDetail, which appends to it without clearing it. initView reads only
     * element 0, so the first reply received is the one displayed.
     */
    private ArrayList<GetOrderDetail1Bean> GetOrderDetail1BeanList = new ArrayList<GetOrderDetail1Bean>();
    /**
     * Wraps one raw response string so that String.valueOf turns it into JSON array text that Gson
     * can read as a list.
     */
    ArrayList details_list = new ArrayList();
    private MyTextView pl_Det_name,pl_Det_time,pl_Det_dz,pl_Det_text,pl_Det_ll;
    private ImageView pl_Det_logo,iv_pl_Det_xing;
    private LinearLayout ll_ed,ll_sy,ll_gwc,ll_wd;
    private TagFlowLayout lx_FlowLayout;
    private RoundImageView iv_leixing;
    private MyTextView tv_title1,tv_jiage1,dialog_gm_jian,dialog_gm_jia;
    private ImageView if_close_sm,iv_pl_com_xing1,
            iv_pl_com_xing2, iv_pl_com_xing3, iv_pl_com_xing4, iv_pl_com_xing5;
    TagAdapter mAdapter;
    /**
     * Replaced on each successful GetItemInfo. Element 0 supplies the price list, shop id, Wltype
     * and isover read by initView and the dialog.
     */
    private ArrayList<GetItemInfoBean> GetItemInfoBeanList = new ArrayList<GetItemInfoBean>();
    private MyTextView Det_title_zi,Det_ftitle_zi,Det_price_zi,Det_size_zi;
    private YuanJiaoImageView5 iv_Det_zi;
    private Button bt_gwc,bt_goumai2,bt_goumai,dialog_gm_bt,dialog_gm_size;
    private RelativeLayout rl_sw, rl_pw;
    /**
     * userid is empty when no login is stored. jiage is the unit price string of the selected
     * type. addnum, maxlimit and minlimit are parsed as ints for the quantity step and bounds.
     */
    private String userid,jiage,addnum,maxlimit,minlimit,Wltype;
    private String code,msg,code_gwc,msg_gwc;
    private ArrayList<GetItemInfoBean> outlines;
    /**
     * Rebuilt from the item's price list each time the dialog opens. Tag positions in the dialog
     * index into it.
     */
    private ArrayList<ShopBean> Glist = new ArrayList<ShopBean>();
    /**
     * Index into Glist of the selected type. It is reset to 0 on each dialog open, matching
     * setSelectedList(0).
     */
    private int lx = 0;
    /**
     * Set by the button handlers before the dialog opens: 1 sends the confirm button to the order
     * screen, and any other value adds to the cart.
     */
    private int gm_type;
    private int size = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_details);
        // Keeps the screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status-bar flag is only applied from API 23 on; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // An empty userid later makes initView route every purchase button to the login screen.
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = pref.getString("userid", "");
        mActivity = this;
        // Registers with ActivityCollector, paired with the removal in onDestroy, so that
        // finishAll in the cart and profile handlers also closes this screen.
        ActivityCollector.addActivity(this);
        Intent intent = getIntent();
        // oid is sent as cid for the review and uid as bid for the item. The limit extras may be
        // missing, in which case GetItemInfo overwrites them before the dialog can open.
        oid = intent.getStringExtra("oid");
        Wltype = intent.getStringExtra("Wltype");
        uid = intent.getStringExtra("uid");
        addnum = intent.getStringExtra("addnum");
        maxlimit = intent.getStringExtra("maxlimit");
        minlimit = intent.getStringExtra("minlimit");
        // Only binds the views here. Content and listeners wait for both network replies.
        setView();
    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Runs on every return to this screen, for example after LoginActivity. It rereads the login
     * and repeats both requests, so initView rebinds the buttons for the new login state.
     */
    protected void onStart() {
        super.onStart();
        SharedPreferences pref = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Reread here because a login done on another screen would not be reflected by the value
        // read in onCreate.
        userid = pref.getString("userid", "");
        GetItemInfo();
    }

    /**
     * Posts the item id and the user id. Only a reply whose code is "1" goes on to fetch the
     * review, so the review request always follows stored item info.
     */
    private void GetItemInfo() {
        OkHttpUtils
                .post()
                .url(ServerApi.getItemInfo)
                .addParams("bid", uid)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    // A failed request shows nothing, and the screen keeps its unfilled views.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not JSON, or lacks code or msg, ends the callback here
                        // without touching the lists.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (code.equals("1")) {
                            // A response {"code":1,...} becomes the one-element list whose
                            // String.valueOf is "[{"code":1,...}]", which Gson parses as an
                            // ArrayList of one GetItemInfoBean.
                            details_list = new ArrayList();
                            details_list.add(response);
                            // Replaced rather than appended, so a repeat request from onStart
                            // leaves element 0 as the latest item.
                            GetItemInfoBeanList = new ArrayList<GetItemInfoBean>();
                            Gson gson = new Gson();
                            outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetItemInfoBean>>() {
                            }.getType());
                            // With the wrapping above this loop copies exactly one bean.
                            for (int i = 0; i < outlines.size(); i++) {
                                GetItemInfoBean User_Bean = outlines.get(i);
                                GetItemInfoBeanList.add(new GetItemInfoBean(User_Bean.getCode(), User_Bean.getData(), User_Bean.getMsg()));
                            }
                            // The quantity limits come with the item, also for callers that pass
                            // none (UserEvaluationListActivity).
                            addnum = String.valueOf(GetItemInfoBeanList.get(0).getData().getAddnum());
                            maxlimit = String.valueOf(GetItemInfoBeanList.get(0).getData().getMaxlimit());
                            minlimit = String.valueOf(GetItemInfoBeanList.get(0).getData().getMinlimit());
                            // Called only after the item info is stored, because initView reads
                            // GetItemInfoBeanList as well as the review.
                            GetOrderDetail();
                        } else {
                            // Shows the server's msg for any code other than "1".
                            Toast.makeText(EvaluationDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Must run before initView, which sets listeners and content on these views.
     */
    private void setView() {
        xq_listview_content = (ListViewForScrollView) findViewById(R.id.xq_listview_content);
        iv_Det_zi = (YuanJiaoImageView5) findViewById(R.id.iv_Det_zi);
        Det_title_zi = (MyTextView) findViewById(R.id.Det_title_zi);
        Det_price_zi = (MyTextView) findViewById(R.id.Det_price_zi);
        bt_gwc = (Button) findViewById(R.id.bt_gwc);
        bt_goumai = (Button) findViewById(R.id.bt_goumai);
        bt_goumai2 = (Button) findViewById(R.id.bt_goumai2);
        pl_Det_logo = (ImageView) findViewById(R.id.pl_Det_logo);
        ll_ed = (LinearLayout) findViewById(R.id.ll_ed);
        pl_Det_name = (MyTextView) findViewById(R.id.pl_Det_name);
        iv_pl_com_xing1 = (ImageView) findViewById(R.id.iv_pl_com_xing1);
        iv_pl_com_xing2 = (ImageView) findViewById(R.id.iv_pl_com_xing2);
        iv_pl_com_xing3 = (ImageView) findViewById(R.id.iv_pl_com_xing3);
        iv_pl_com_xing4 = (ImageView) findViewById(R.id.iv_pl_com_xing4);
        iv_pl_com_xing5 = (ImageView) findViewById(R.id.iv_pl_com_xing5);
        pl_Det_time = (MyTextView) findViewById(R.id.pl_Det_time);
        pl_Det_text = (MyTextView) findViewById(R.id.pl_Det_text);
        Det_ftitle_zi = (MyTextView) findViewById(R.id.Det_ftitle_zi);
        pl_Det_ll = (MyTextView) findViewById(R.id.pl_Det_ll);
        pl_Det_dz = (MyTextView) findViewById(R.id.pl_Det_dz);
        Det_fanhui = (RelativeLayout) findViewById(R.id.Det_fanhui);
        rl_sw = (RelativeLayout) findViewById(R.id.rl_sw);
        rl_pw = (RelativeLayout) findViewById(R.id.rl_pw);
        ll_sy = (LinearLayout) findViewById(R.id.ll_sy);
        ll_gwc = (LinearLayout) findViewById(R.id.ll_gwc);
        ll_wd = (LinearLayout) findViewById(R.id.ll_wd);

    }

    /**
     * Posts the review id. The reply's code is not checked here before parsing.
     */
    private void GetOrderDetail() {
        OkHttpUtils
                .post()
                .url(ServerApi.getCommentDetail)
                .addParams("cid", oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This local list shadows the field of the same name and wraps the
                        // response the same way, giving a one-element JSON array.
                        ArrayList details_list = new ArrayList();
                        details_list.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetOrderDetail1Bean> outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetOrderDetail1Bean>>() {
                        }.getType());
                        // Appends to the field list, so every reply adds one bean while element 0
                        // stays the first one.
                        for (int i = 0; i < outlines.size(); i++) {
                            GetOrderDetail1Bean User_Bean = outlines.get(i);
                            GetOrderDetail1BeanList.add(new GetOrderDetail1Bean(User_Bean.getCode(), User_Bean.getData(), User_Bean.getMsg()));
                        }
                        // A reply that arrives after the screen has closed is not shown.
                        if (!isDestroyed()) {
                            initView();
                        }
                    }
                });
    }

    /**
     * Called once per completed review reply. It sets the navigation listeners, chooses the
     * purchase handlers by login state and item status, and fills the review views from element 0
     * of both lists.
     */
    private void initView() {
        ll_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item screen for the review's bid.
                Intent intent = new Intent(EvaluationDetailsActivity.this, CommodityDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Shop_id", String.valueOf(GetOrderDetail1BeanList.get(0).getData().getBid() ));
                startActivity(intent);
            }
        });
        ll_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store of the item, using the shopid from the item info, with request
                // code 6.
                Intent intent = new Intent(EvaluationDetailsActivity.this, StoreDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("dianpu", String.valueOf(GetItemInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent, 6);
            }
        });
        ll_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAll closes every registered activity, this one included, before
                // MainActivity is started with "yema1" set to "3".
                ActivityCollector.finishAll();
                Intent i = new Intent(EvaluationDetailsActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("yema1", "3");
                startActivityForResult(i, 100);
                finish();
            }
        });
        ll_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the cart handler, but "yema1" is set to "4".
                ActivityCollector.finishAll();
                Intent i = new Intent(EvaluationDetailsActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("yema1", "4");
                startActivityForResult(i, 100);
                finish();
            }
        });
        // Wltype "1" shows rl_sw and hides rl_pw, and any other value does the opposite.
        // String.valueOf lets the check work whatever type the getter returns.
        if (String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()).equals("1")) {
            rl_sw.setVisibility(View.VISIBLE);
            rl_pw.setVisibility(View.GONE);
        } else {
            rl_sw.setVisibility(View.GONE);
            rl_pw.setVisibility(View.VISIBLE);
        }
        // The logged-out branch: each purchase button opens LoginActivity with pd_log "2" and
        // request code 2. onStart rebuilds the handlers after the user returns logged in.
        if (userid.equals("") || userid == null) {
            bt_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(EvaluationDetailsActivity.this, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("pd_log", "2");
                    startActivityForResult(i, 2);
                }
            });
            // An isover of 0 gives bt_goumai2 the active background and a handler. Otherwise only
            // the grey background is set and no listener is attached in this pass.
            if(GetItemInfoBeanList.get(0).getData().getIsover() == 0){
                bt_goumai2.setBackgroundResource(R.drawable.shape_gwc);
                bt_goumai2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(EvaluationDetailsActivity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("pd_log", "2");
                        startActivityForResult(i, 2);
                    }
                });
            }else{
                bt_goumai2.setBackgroundResource(R.drawable.shape_wd_hui);
            }
            bt_goumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(EvaluationDetailsActivity.this, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("pd_log", "2");
                    startActivityForResult(i, 2);
                }
            });
        } else {
            // The logged-in branch: the cart button sets gm_type 0, both buy buttons set 1, and
            // all three open the same type and quantity dialog.
            bt_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gm_type = 0;
                    showShareTableLX();
                }
            });
            // Same isover rule as the logged-out branch, except that the handler opens the dialog
            // in buy mode.
            if(GetItemInfoBeanList.get(0).getData().getIsover() == 0){
                bt_goumai2.setBackgroundResource(R.drawable.shape_gwc);
                bt_goumai2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gm_type = 1;
                        showShareTableLX();
                    }
                });
            }else{
                bt_goumai2.setBackgroundResource(R.drawable.shape_wd_hui);
            }
            bt_goumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gm_type = 1;
                    showShareTableLX();
                }
            });
        }
        if (String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()).equals("1")) {
            rl_sw.setVisibility(View.VISIBLE);
            rl_pw.setVisibility(View.GONE);
        } else {
            rl_sw.setVisibility(View.GONE);
            rl_pw.setVisibility(View.VISIBLE);
        }
        // The back area closes only this screen.
        Det_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grade is compared exactly with 0 to 5 and lights that many stars, so 3.0 lights
        // stars one to three. Any other value, such as 3.5, matches no branch and leaves the stars
        // as they are.
        if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 0.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_off);
            iv_pl_com_xing2.setImageResource(R.drawable.s_off);
            iv_pl_com_xing3.setImageResource(R.drawable.s_off);
            iv_pl_com_xing4.setImageResource(R.drawable.s_off);
            iv_pl_com_xing5.setImageResource(R.drawable.s_off);
        } else if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 1.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_on);
            iv_pl_com_xing2.setImageResource(R.drawable.s_off);
            iv_pl_com_xing3.setImageResource(R.drawable.s_off);
            iv_pl_com_xing4.setImageResource(R.drawable.s_off);
            iv_pl_com_xing5.setImageResource(R.drawable.s_off);
        } else if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 2.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_on);
            iv_pl_com_xing2.setImageResource(R.drawable.s_on);
            iv_pl_com_xing3.setImageResource(R.drawable.s_off);
            iv_pl_com_xing4.setImageResource(R.drawable.s_off);
            iv_pl_com_xing5.setImageResource(R.drawable.s_off);
        } else if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 3.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_on);
            iv_pl_com_xing2.setImageResource(R.drawable.s_on);
            iv_pl_com_xing3.setImageResource(R.drawable.s_on);
            iv_pl_com_xing4.setImageResource(R.drawable.s_off);
            iv_pl_com_xing5.setImageResource(R.drawable.s_off);
        } else if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 4.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_on);
            iv_pl_com_xing2.setImageResource(R.drawable.s_on);
            iv_pl_com_xing3.setImageResource(R.drawable.s_on);
            iv_pl_com_xing4.setImageResource(R.drawable.s_on);
            iv_pl_com_xing5.setImageResource(R.drawable.s_off);
        } else if (GetOrderDetail1BeanList.get(0).getData().getGrade() == 5.0f) {
            iv_pl_com_xing1.setImageResource(R.drawable.s_on);
            iv_pl_com_xing2.setImageResource(R.drawable.s_on);
            iv_pl_com_xing3.setImageResource(R.drawable.s_on);
            iv_pl_com_xing4.setImageResource(R.drawable.s_on);
            iv_pl_com_xing5.setImageResource(R.drawable.s_on);
        }
        Det_title_zi.setText(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getTitle()));
        // Shows the like count followed by a fixed label.
        pl_Det_dz.setText(GetOrderDetail1BeanList.get(0).getData().getDzcount() + "人觉得很棒");
        // An empty review text hides the text view instead of showing a blank line.
        if (GetOrderDetail1BeanList.get(0).getData().getTxt().equals("")) {
            pl_Det_text.setVisibility(View.GONE);
        } else {
            pl_Det_text.setText(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getTxt()));
        }
        pl_Det_ll.setText("浏览" + GetOrderDetail1BeanList.get(0).getData().getLlcount() + "次");
        Det_ftitle_zi.setText(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getPricetitle()));
        pl_Det_name.setText(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getNickname()));
        // Joins the review time with the title of the item's first price entry, separated by " |
        // ".
        pl_Det_time.setText(GetOrderDetail1BeanList.get(0).getData().getPltime()+" | "+GetItemInfoBeanList.get(0).getData().getPricelist().get(0).getTitle());
        Det_price_zi.setText("¥ " + GetOrderDetail1BeanList.get(0).getData().getPrice());
        // Glide loads the reviewer's avatar cropped to a circle. Picasso loads the item image
        // fitted to its view.
        Glide.with(EvaluationDetailsActivity.this)
                .load(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getHeadimg()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(pl_Det_logo);
        Picasso.with(EvaluationDetailsActivity.this)
                .load(String.valueOf(GetOrderDetail1BeanList.get(0).getData().getShowimg()))
                .fit()
                .into(iv_Det_zi);
        // The review's image list feeds the list adapter, so each image is shown as a row of the
        // list view.
        xq_daapter=new xq_pj_Adapter(GetOrderDetail1BeanList.get(0).getData().getImglist(), EvaluationDetailsActivity.this);
        xq_listview_content.setAdapter(xq_daapter);
    }

    //选择类型及数量
    private void showShareTableLX() {
        // Rebuilds the type list from the current item info on each opening. Glist.get(0) below
        // needs at least one price entry.
        Glist=new ArrayList<>();
        for(int i=0;i<GetItemInfoBeanList.get(0).getData().getPricelist().size();i++){
            Glist.add(new ShopBean(GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getTitle(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getId(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getOutprice(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getPrice()
                    ,GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getAppintegral(),GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getIntegral()));
        }
        // The dialog content is inflated without a parent and handed to ButtomDialogView1, which
        // shows it.
        View view = LayoutInflater.from(this).inflate(R.layout.ltem_leiixng, null);
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(this, view, false, true);
        dialogView1.show1();
        LayoutInflater mInflater = LayoutInflater.from(this);
        lx_FlowLayout = (TagFlowLayout) view.findViewById(R.id.lx_FlowLayout);
        iv_leixing = (RoundImageView) view.findViewById(R.id.iv_leixing);
        tv_title1 = (MyTextView) view.findViewById(R.id.tv_title);
        tv_jiage1 = (MyTextView) view.findViewById(R.id.tv_jiage);
        if_close_sm = (ImageView) view.findViewById(R.id.if_close_sm);
        dialog_gm_jia = (MyTextView) view.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt = (Button) view.findViewById(R.id.dialog_gm_bt);
        dialog_gm_jian = (MyTextView) view.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size = (Button) view.findViewById(R.id.dialog_gm_size);
        tv_title1.setText(String.valueOf(GetItemInfoBeanList.get(0).getData().getTitle()));
        // The price label first shows the unit price of the first type, which matches lx = 0 and
        // the tag preselected at the end.
        tv_jiage1.setText(""+Glist.get(0).getPrice());
        jiage=Glist.get(0).getPrice();
        lx = 0;
        // The quantity starts at minlimit, so minlimit, maxlimit and addnum must be integer
        // strings. The +/- handlers parse them again on every tap.
        size=Integer.parseInt(minlimit);
        dialog_gm_size.setText(String.valueOf(size));
        Picasso.with(EvaluationDetailsActivity.this)
                .load(GetItemInfoBeanList.get(0).getData().getBargainimg())
                .fit()
                .into(iv_leixing);
        lx_FlowLayout.getSelectedList();
        dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy mode dismisses the dialog and opens the order confirmation with type "0".
                // For price-entry id 12 and quantity 2, buystr is "12:2".
                if (gm_type == 1) {
                    dialogView1.dismiss();
                    Intent intent = new Intent(EvaluationDetailsActivity.this, ConfirmTheOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // buystr is "id:quantity" with the selected price entry's id. Likewise, the
                    // cart request below sends the selected entry's id.
                    intent.putExtra("buystr", Glist.get(lx).getId()+ ":" + size  );
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 2);
                } else {//添加购物车
                    // Cart mode dismisses the dialog and posts the user, the selected entry id and
                    // the quantity. The server's msg is then shown.
                    dialogView1.dismiss();
                    OkHttpUtils
                            .post()
                            .url(ServerApi.addInCar)
                            .addParams("uid", userid)
                            .addParams("pid", String.valueOf(Glist.get(lx).getId()))
                            .addParams("num", String.valueOf(size))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // If the reply is not valid JSON, msg_gwc keeps its earlier
                                    // value and the toast shows that.
                                    try {
                                        code_gwc = new JSONObject(response).getString("code");
                                        msg_gwc = new JSONObject(response).getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(EvaluationDetailsActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView1.dismiss();
            }
        });
        dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maximum and the step are parsed on each tap, and the bound is checked before
                // the step is added. With min 1, step 1 and max 3, taps show 2, then 3, and the
                // next tap only greys the plus button and shows a toast.
                int max = Integer.parseInt(maxlimit);
                int step = Integer.parseInt(addnum);
                if (size >= max) {
                    dialog_gm_jia.setTextColor(Color.parseColor("#F1F1F1"));
                    Toast.makeText(EvaluationDetailsActivity.this, "不能在增加啦", Toast.LENGTH_SHORT).show();
                } else {
                    size = size + step;
                    dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                    dialog_gm_size.setText(String.valueOf(size));
                    float price = Float.parseFloat(jiage);
                    float total = price * size;
                    // Keeps three decimals of the total. A price of 9.9 times 3 gives about
                    // 29.699999 as a float, which becomes 29699.998 after scaling, rounds to 29700
                    // and shows as 29.7.
                    float rounded = Math.round(total * 1000.0f) / 1000.0f;
                    tv_jiage1.setText(String.valueOf(rounded));
                }
            }
        });
        dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any decrease tap recolours the plus button black, undoing the grey set at the
                // maximum.
                dialog_gm_jia.setTextColor(Color.parseColor("#000000"));

                int min = Integer.parseInt(minlimit);
                // The stop test is an exact match with the minimum. With min 2 and step 2, a
                // quantity of 4 drops to 2, and the next tap only shows the toast.
                if (size == min) {
                    Toast.makeText(EvaluationDetailsActivity.this, "不能在减少啦", Toast.LENGTH_SHORT).show();
                    dialog_gm_size.setText(String.valueOf(size));
                } else {
                    int step = Integer.parseInt(addnum);
                    size = size - step;
                    dialog_gm_size.setText(String.valueOf(size));
                    float price = Float.parseFloat(jiage);
                    float total = price * size;
                    float rounded = Math.round(total * 1000.0f) / 1000.0f;
                    tv_jiage1.setText(String.valueOf(rounded));
                    if (size == 1)
                        dialog_gm_jian.setTextColor(Color.parseColor("#F1F1F1"));
                    else
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                }

            }
        });
        // Selecting a tag records its index and unit price, which the confirm, plus and minus
        // handlers then use.
        lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                lx = position;
                jiage = Glist.get(position).getPrice();
                // Choosing another type resets the quantity to minlimit. The label then shows the
                // unit price, not a total.
                size =Integer.parseInt(minlimit);
                dialog_gm_size.setText(String.valueOf(size));
                tv_jiage1.setText(""+ Glist.get(position).getPrice());
                return true;
            }
        });
        // Each ShopBean becomes a text tag inflated from R.layout.tv and showing its title.
        // mInflater is the one created when the dialog opened.
        mAdapter = new TagAdapter<ShopBean>(Glist) {
            @Override
            public View getView(FlowLayout parent, int position, ShopBean date) {
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv,
                        lx_FlowLayout, false);
                tv.setText(String.valueOf(date.getTitle()));
                return tv;
            }
        };
        lx_FlowLayout.setAdapter(mAdapter);
        // Preselects the first tag so the visible selection matches lx = 0 and the first unit
        // price.
        mAdapter.setSelectedList(0);
    }
}
