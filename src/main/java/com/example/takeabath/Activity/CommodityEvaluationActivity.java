/*
 * Shows one product's comments and lets the user add the product to the cart or buy it. Each time
 * the screen starts, GetItemInfo posts the "id" extra and stores the parsed item in
 * GetItemInfoBeanList. Only then does it call GetItemComment, which loads a page of comments for
 * the "bid" extra, wires the buttons through initView and fills the ListView through Eval_Adapter.
 * Load-more raises page and fetches the next page into the same list. The bottom dialog from
 * showShareTableLX builds its specs from the item's price list and steps the quantity using the
 * minlimit, maxlimit and addnum extras.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Adapter.ShopBean;
import com.example.takeabath.Bean.GetItemCommentBean;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

/**
 * Registers itself with ActivityCollector so the bottom-bar buttons can close every registered
 * screen, and exposes the running instance through the static mActivity.
 */
public class CommodityEvaluationActivity extends AppCompatActivity {

    /**
     * eval_fanhui closes the screen; only one of rl_sw and rl_pw is visible at a time, chosen in
     * initView from the item's Wltype.
     */
    private RelativeLayout eval_fanhui,rl_pw,rl_sw;
    private SmartRefreshLayout eval_RefreshLayout;
    private ListView eval_listview;
    /**
     * uid holds the "id" extra and is sent as "bid" when item info is requested, while bid holds
     * the "bid" extra used for comments; userid comes from the "logInfo" preferences and is empty
     * when no one is logged in; code and msg hold the last item, comment or like response.
     */
    private String uid,userid,bid,Wltype,code,msg,maxlimit,minlimit,addnum;
    /**
     * Result of parsing the wrapped item-info response; rebuilt on every response.
     */
    private ArrayList<GetItemInfoBean> outlines;
    /**
     * One-based comment page number: reset to 1 in onStart and raised by one on each load-more.
     */
    private int page=1;
    /**
     * After the first page this holds exactly one element, whose data list grows as later pages
     * arrive; the adapter and the row-click handler read only element 0.
     */
    private ArrayList<GetItemCommentBean>GetItemCommentBeanList=new ArrayList<>();
    private Button bt_gwc,bt_goumai,bt_goumai2;
    public static Activity mActivity;
    /**
     * The raw response is wrapped in a one-element list so that String.valueOf gives a JSON array
     * Gson can parse as a list, e.g. {"code":"1",...} becomes [{"code":"1",...}].
     */
    ArrayList details_list = new ArrayList();
    /**
     * Specs for the dialog, rebuilt from the price list each time it opens; index lx selects the
     * current one.
     */
    private ArrayList<ShopBean> Glist=new ArrayList<>();
    private Button dialog_gm_bt,dialog_gm_size;
    private RoundImageView iv_leixing;
    /**
     * Rebuilt on each item-info response; initView, the dialog and the row click read element 0,
     * so they need a parsed response first.
     */
    private ArrayList<GetItemInfoBean> GetItemInfoBeanList=new ArrayList<>();
    private MyTextView dialog_gm_jia,dialog_gm_jian,tv_jiage1,tv_title1;
    TagAdapter mAdapter;
    private TagFlowLayout lx_FlowLayout;
    /**
     * lx is the selected spec's index in Glist, size the chosen quantity, and gm_type picks the
     * confirm action: 0 adds to the cart, 1 goes to order confirmation.
     */
    private  int lx=0,size=1,gm_type;
    private ImageView if_close_sm;
    private LinearLayout ll_sy,ll_gwc,ll_wd;
    /**
     * code_gwc and msg_gwc hold the add-to-cart response; jiage is the unit price string of the
     * selected spec, multiplied by size for the shown total.
     */
    private String code_gwc,msg_gwc,jiage;

    /**
     * Reads the login id and the launch extras, locks portrait orientation and finds the views;
     * the network requests start in onStart, which follows creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_evaluation);
        // Mode 0 is MODE_PRIVATE; the empty default marks a logged-out user throughout the class.
        SharedPreferences sharedPreferences1 = getSharedPreferences("logInfo", 0);
        userid = sharedPreferences1.getString("userid", "");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mActivity=this;
        // Paired with removeActivity in onDestroy so finishAll never holds a destroyed screen.
        ActivityCollector.addActivity(this);
        Intent intent=getIntent();
        bid=intent.getStringExtra("bid");
        uid=intent.getStringExtra("id");
        Wltype=intent.getStringExtra("Wltype");
        // These three stay strings: the dialog parses them with Integer.parseInt on each use, and
        // they are forwarded unchanged to EvaluationDetailsActivity.
        addnum=intent.getStringExtra("addnum");
        maxlimit=intent.getStringExtra("maxlimit");
        minlimit=intent.getStringExtra("minlimit");
        // Must run before any response arrives, since initView and the adapter setup use the views
        // found here.
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Rereads userid each time the screen comes to the front, so a login done on another screen is
     * used on return without recreating this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences1 = getSharedPreferences("logInfo", 0);
        userid = sharedPreferences1.getString("userid", "");
        // Item info, and after it the comments from the first page, are fetched every time the
        // screen becomes visible, not only on first creation.
        page=1;
        GetItemInfo();
    }

    /**
     * Only calls the superclass; all reloading happens in onStart.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts bid=uid and uid=userid. Code "0" shows the server message and closes the screen; any
     * other code parses the item and then requests comments, so comments are fetched only once
     * GetItemInfoBeanList is filled.
     */
    private void GetItemInfo() {
        OkHttpUtils.post()
                .url(ServerApi.getItemInfo)
                .addParams("bid", uid)
                .addParams("uid",userid)
                .build()
                .execute(new StringCallback() {
                    // A failed request shows nothing and does not go on to GetItemComment.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The same response is parsed twice, once for each key.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // "0" is the failure code for this endpoint: show msg and close.
                        if (code.equals("0")) {
                            Toast.makeText(CommodityEvaluationActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            details_list = new ArrayList();
                            details_list.add(response);
                            GetItemInfoBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            outlines = gson.fromJson(String.valueOf(details_list),
                                    new TypeToken<ArrayList<GetItemInfoBean>>() {
                                    }.getType());
                            // With the single wrapped response the loop copies one bean, keeping
                            // its code, data and msg.
                            for (int i = 0; i < outlines.size(); i++) {
                                GetItemInfoBean getItemInfoBean = outlines.get(i);
                                GetItemInfoBeanList.add(new GetItemInfoBean(getItemInfoBean.getCode(), getItemInfoBean.getData(),getItemInfoBean.getMsg()));
                            }
                            // Chained here rather than from onStart, because the comment
                            // callback's initView reads item data.
                            GetItemComment();
                        }
                    }
                });
    }
    /**
     * Posts bid, uid and p=page. It handles code "0" like GetItemInfo and otherwise merges the
     * page into GetItemCommentBeanList and refreshes the list.
     */
    private void GetItemComment() {
        OkHttpUtils.post()
                .url(ServerApi.getItemComment)
                .addParams("bid", bid)
                .addParams("uid",userid)
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (code.equals("0")) {
                            Toast.makeText(CommodityEvaluationActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // This local list and the local outlines below shadow the fields of
                            // the same names, so the item data is left untouched.
                            ArrayList  details_list = new ArrayList();
                            details_list.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetItemCommentBean> outlines = gson.fromJson(String.valueOf(details_list),
                                    new TypeToken<ArrayList<GetItemCommentBean>>() {
                                    }.getType());
                            for (int i = 0; i < outlines.size(); i++) {
                                GetItemCommentBean getItemCommentBean=outlines.get(i);
                                // The first page's response starts the list; later pages add their
                                // comments to it, since the adapter reads the first element.
                                if(page==1){
                                    GetItemCommentBeanList=new ArrayList<>();
                                    GetItemCommentBeanList.add(new GetItemCommentBean(getItemCommentBean.getCode(), getItemCommentBean.getData(),getItemCommentBean.getMsg()));
                                }else {
                                    GetItemCommentBeanList.get(0).getData().addAll(getItemCommentBean.getData());
                                }
                            }
                            // Runs on every page and sets the button listeners again; it must come
                            // after item info has been parsed, because it reads element 0 of
                            // GetItemInfoBeanList.
                            initView();
                            // Page 1 gets a new adapter; later pages only notify. For example, 10
                            // comments on page 1 plus 10 on page 2 make getCount return 20 after
                            // the notify.
                            if(page==1){
                                eval_adapter=new Eval_Adapter();
                                eval_listview.setAdapter(eval_adapter);
                            }else {
                                eval_adapter.notifyDataSetChanged();
                            }
                            // Opens the comment at the clicked position with request code 100,
                            // passing its id, the item's Wltype, the quantity extras and uid.
                            eval_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(CommodityEvaluationActivity.this,EvaluationDetailsActivity.class);
                                    intent.putExtra("oid",String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getId()));
                                    intent.putExtra("Wltype",String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()));
                                    intent.putExtra("addnum",addnum);
                                    intent.putExtra("maxlimit",maxlimit);
                                    intent.putExtra("minlimit",minlimit);
                                    intent.putExtra("uid",uid);
                                    startActivityForResult(intent,100);
                                }
                            });
                        }
                    }
                });
    }
    /**
     * Stays null until the first comment page has been handled.
     */
    private Eval_Adapter eval_adapter;
    /**
     * Wires the bottom bar, the cart and buy buttons, the Wltype panels and load-more; it reads
     * GetItemInfoBeanList element 0, so it runs only from the comment callback.
     */
    private void initView() {
        // Opens the shop page for the item's shopid with request code 6.
        ll_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CommodityEvaluationActivity.this,StoreDetailsActivity.class);
                intent.putExtra("dianpu",String.valueOf(GetItemInfoBeanList.get(0).getData().getShopid()));
                startActivityForResult(intent,6);
            }
        });
        // finishAll closes every registered screen, this one included, and MainActivity opens with
        // yema1 "3"; the next handler does the same with "4".
        ll_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.finishAll();
                Intent intent=new Intent(CommodityEvaluationActivity.this,MainActivity.class);
                intent.putExtra("yema1","3");
                startActivityForResult(intent,100);
                finish();
            }
        });
        ll_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.finishAll();
                Intent intent=new Intent(CommodityEvaluationActivity.this,MainActivity.class);
                intent.putExtra("yema1","4");
                startActivityForResult(intent,100);
                finish();
            }
        });
        // Logged-out branch: each button opens LoginActivity with pd_log "2" and request code 2
        // instead of opening the dialog.
        if(userid.equals("")||userid==null){
            bt_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CommodityEvaluationActivity.this,LoginActivity.class);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
            // An isover of 0 gives bt_goumai2 the active background and a listener; any other
            // value only sets the grey background and attaches no listener here.
            if(GetItemInfoBeanList.get(0).getData().getIsover()==0){
                bt_goumai2.setBackgroundResource(R.drawable.shape_gwc);
                bt_goumai2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(CommodityEvaluationActivity.this,LoginActivity.class);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
            }else {
                bt_goumai2.setBackgroundResource(R.drawable.shape_wd_hui);
            }
            bt_goumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CommodityEvaluationActivity.this,LoginActivity.class);
                    intent.putExtra("pd_log","2");
                    startActivityForResult(intent,2);
                }
            });
        }else {
            //加入购物车
            bt_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero makes the dialog's confirm button add to the cart.
                    gm_type=0;
                    showShareTableLX();
                }
            });
            // Same isover rule as the logged-out branch, but the active button opens the dialog in
            // buy-now mode.
            if(GetItemInfoBeanList.get(0).getData().getIsover()==0){
                bt_goumai2.setBackgroundResource(R.drawable.shape_gwc);
                bt_goumai2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //立即购买

                            gm_type=1;
                            showShareTableLX();
                    }
                });
            }else {
                bt_goumai2.setBackgroundResource(R.drawable.shape_wd_hui);
            }
            // bt_goumai opens the dialog in buy-now mode whatever isover is.
            bt_goumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gm_type=1;
                    showShareTableLX();
                }
            });
        }
        // Wltype 1 shows rl_sw and hides rl_pw; every other value does the reverse.
        if(String.valueOf(GetItemInfoBeanList.get(0).getData().getWltype()).equals("1")){
            rl_sw.setVisibility(View.VISIBLE);
            rl_pw.setVisibility(View.GONE);
        }else {
            rl_sw.setVisibility(View.GONE);
            rl_pw.setVisibility(View.VISIBLE);
        }
        eval_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh is off; only load-more, which finishes its animation after 200 ms,
        // before the next page has arrived.
        eval_RefreshLayout.setEnableRefresh(false);
        eval_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                eval_RefreshLayout.finishLoadMore(200);
                page=page+1;
                GetItemComment();
            }
        });
    }
    /**
     * Opens the bottom spec dialog: builds Glist from the price list, starts at spec 0 with
     * quantity minlimit, and wires the quantity buttons, the spec tags, close and confirm.
     * Glist.get(0) needs at least one price-list entry.
     */
    private void showShareTableLX() {
        //展示选择框
        Glist=new ArrayList<>();
        // Entries keep price-list order, so a tag's position is also its index in Glist.
        for(int i=0;i<GetItemInfoBeanList.get(0).getData().getPricelist().size();i++){
            Glist.add(new ShopBean(GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getTitle(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getId(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getOutprice(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getPrice(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getAppintegral(),
                    GetItemInfoBeanList.get(0).getData().getPricelist().get(i).getIntegral()));
        }
        //商品类型和价格
        View customView = LayoutInflater.from(CommodityEvaluationActivity.this).inflate(R.layout.ltem_leiixng, null);
        //创建并显示
        final ButtomDialogView1 dialogView1 = new ButtomDialogView1(CommodityEvaluationActivity.this, customView, false, true);
        // The dialog is shown first; the views below come from customView and are filled
        // afterwards.
        dialogView1.show1();
        final LayoutInflater mInflater;
        mInflater = LayoutInflater.from(CommodityEvaluationActivity.this);
        lx_FlowLayout = (TagFlowLayout) customView.findViewById(R.id.lx_FlowLayout);
        iv_leixing=(RoundImageView)customView.findViewById(R.id.iv_leixing);
        tv_title1=(MyTextView)customView.findViewById(R.id.tv_title);
        tv_jiage1=(MyTextView)customView.findViewById(R.id.tv_jiage);
        if_close_sm=(ImageView)customView.findViewById(R.id.if_close_sm);
        dialog_gm_jia=(MyTextView)customView.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt=(Button)customView.findViewById(R.id.dialog_gm_bt);
        dialog_gm_jian=(MyTextView)customView.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size=(Button) customView.findViewById(R.id.dialog_gm_size);
        tv_title1.setText(String.valueOf(GetItemInfoBeanList.get(0).getData().getTitle()));
        // The first price shown is spec 0's unit price; the product of jiage and size appears only
        // after a quantity button is pressed.
        tv_jiage1.setText(Glist.get(0).getPrice()+"");
        jiage=Glist.get(0).getPrice();
        lx=0;
        // The quantity always starts at minlimit, both here and after a spec change.
        size=Integer.parseInt(minlimit);
        dialog_gm_size.setText(String.valueOf(size));
        Picasso.with(CommodityEvaluationActivity.this).load(GetItemInfoBeanList.get(0).getData().getBargainimg()).fit().into(iv_leixing);
        lx_FlowLayout.getSelectedList();
        dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buy-now: close the dialog and pass the chosen spec and quantity to order
                // confirmation with request code 2.
                if(gm_type==1){
                    dialogView1.dismiss();
                    Intent intent=new Intent(CommodityEvaluationActivity.this,ConfirmTheOrderActivity.class);
                    // buystr has the form "specId:quantity". For example, spec 12 with quantity 3
                    // gives "12:3". It uses the spec selected in the dialog.
                    intent.putExtra("buystr",Glist.get(lx).getId()+":"+size);
                    // type "0" is passed as a fixed value to ConfirmTheOrderActivity.
                    intent.putExtra("type","0");
                    startActivityForResult(intent,2);
                }else {
                    dialogView1.dismiss();
                    // Add to cart: posts the user id, the selected spec id as pid and size as num.
                    OkHttpUtils.post()
                            .url(ServerApi.addInCar)
                            .addParams("uid", userid)//用户id
                            .addParams("pid",String.valueOf(Glist.get(lx).getId()))//规格id
                            .addParams("num",String.valueOf(size))//购买数量
                            .build()
                            .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                code_gwc = new JSONObject(response).getString("code");
                                msg_gwc = new JSONObject(response).getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The server message is shown for every response; code_gwc is stored
                            // but not checked.
                            Toast.makeText(CommodityEvaluationActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }
        });
        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.dismiss();
            }
        });
        // Raises the quantity by addnum while size is below maxlimit; at or above it the plus sign
        // turns grey and a toast appears. For example, minlimit 1, addnum 2 and maxlimit 5 step 1
        // to 3 to 5, and the next press is refused.
        dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int    maxlimit1=Integer.parseInt(maxlimit);
                int    addnum1= Integer.parseInt(addnum);
                if(size>=maxlimit1){
                    dialog_gm_jia.setTextColor(Color.parseColor("#F1F1F1"));
                    Toast.makeText(CommodityEvaluationActivity.this, "\u4e0d\u80fd\u5728\u589e\u52a0\u5566", Toast.LENGTH_SHORT).show();
                }else {
                        size=size+addnum1;
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                        dialog_gm_size.setText(String.valueOf(size));
                        // The total is rounded to three decimals: Math.round returns an int, cast
                        // back to float and divided by 1000. For example, "9.99" times 3 is about
                        // 29.97, shown as 29.97.
                        float    sd= Float.parseFloat(jiage)*size;
                        float shuzi=(float)(Math.round(sd*1000))/1000;
                        tv_jiage1.setText(String.valueOf(shuzi));
                    }
                }

        });
        // Re-enables the plus colour and lowers the quantity by addnum unless size equals minlimit
        // exactly. For example, minlimit 1 and addnum 2 step 5 to 3 to 1, then refuse.
        dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int   minlimit1=Integer.parseInt(minlimit);
                dialog_gm_jia.setTextColor(Color.parseColor("#000000"));
                if(size==minlimit1){
                    Toast.makeText(CommodityEvaluationActivity.this, "\u4e0d\u80fd\u5728\u51cf\u5c11\u5566", Toast.LENGTH_SHORT).show();
                    dialog_gm_size.setText(String.valueOf(size));
                }else {
                    int  addnum1= Integer.parseInt(addnum);
                    size=size-addnum1;
                    dialog_gm_size.setText(String.valueOf(size));
                    float    sd= Float.parseFloat(jiage)*size;
                    float shuzi=(float)(Math.round(sd*1000))/1000;
                    tv_jiage1.setText(String.valueOf(shuzi));
                    // The minus sign turns grey only when the quantity reaches 1, whatever
                    // minlimit is.
                    if(size==1){
                        dialog_gm_jian.setTextColor(Color.parseColor("#F1F1F1"));
                    }else {
                        dialog_gm_jian.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        });
        lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Choosing a spec switches the unit price used for totals and resets the quantity
                // to minlimit.
                lx=position;
                // Spec changes read the unit price from Glist by the tapped position, which
                // matches the tag order.
                jiage=Glist.get(position).getPrice();
                size=Integer.parseInt(minlimit);
                dialog_gm_size.setText(String.valueOf(size));
                tv_jiage1.setText(Glist.get(position).getPrice()+"");
                return true;
            }
        });
        // Each tag is a MyTextView from R.layout.tv showing the spec title, inflated against the
        // flow layout without being attached to it.
        mAdapter=new TagAdapter<ShopBean>(Glist){
            @Override
            public View getView(FlowLayout parent, int position, ShopBean s) {
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv,
                        lx_FlowLayout, false);
                tv.setText(String.valueOf(s.getTitle()));
                return tv;
            }
        };
        lx_FlowLayout.setAdapter(mAdapter);
        // Preselects the first tag to match lx=0 and the spec 0 price shown above.
        mAdapter.setSelectedList(0);
    }
    /**
     * Finds the activity's views once; the response handlers rely on these fields being set.
     */
    private void setView() {
        bt_gwc=(Button)findViewById(R.id.bt_gwc);
        bt_goumai=(Button)findViewById(R.id.bt_goumai);
        bt_goumai2=(Button)findViewById(R.id.bt_goumai2);
        eval_fanhui=(RelativeLayout)findViewById(R.id.eval_fanhui);
        eval_RefreshLayout=(SmartRefreshLayout)findViewById(R.id.eval_RefreshLayout);
        eval_listview=(ListView)findViewById(R.id.eval_listview);
        rl_sw=(RelativeLayout)findViewById(R.id.rl_sw);
        rl_pw=(RelativeLayout)findViewById(R.id.rl_pw);
        ll_sy=(LinearLayout)findViewById(R.id.ll_sy);
        ll_gwc=(LinearLayout)findViewById(R.id.ll_gwc);
        ll_wd=(LinearLayout)findViewById(R.id.ll_wd);
    }
    /**
     * Renders the comments in element 0 of GetItemCommentBeanList. getItem and getItemId return
     * null and 0, so handlers look up data by position.
     */
    private class Eval_Adapter extends BaseAdapter{
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            // The row count comes from the first response element, to which later pages add
            // their comments.
            return GetItemCommentBeanList.get(0).getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row and caches its child views in a ViewHolder tag only when no recycled row
         * is given; every field is then set again, because a recycled row still shows the previous
         * comment.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CommodityEvaluationActivity.this).inflate(R.layout.item_commodity_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.pl_com_logo = (ImageView)convertView.findViewById(R.id.pl_com_logo);
                viewHolder.iv_pl_com_xing1 = (ImageView) convertView.findViewById(R.id.iv_pl_com_xing1);
                viewHolder.iv_pl_com_xing2 = (ImageView) convertView.findViewById(R.id.iv_pl_com_xing2);
                viewHolder.iv_pl_com_xing3 = (ImageView) convertView.findViewById(R.id.iv_pl_com_xing3);
                viewHolder.iv_pl_com_xing4 = (ImageView) convertView.findViewById(R.id.iv_pl_com_xing4);
                viewHolder.iv_pl_com_xing5 = (ImageView) convertView.findViewById(R.id.iv_pl_com_xing5);
                viewHolder.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
                viewHolder.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
                viewHolder.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
                viewHolder.pl_pl_com_time = (MyTextView)convertView.findViewById(R.id.pl_pl_com_time);
                viewHolder.pl_pl_com_name = (MyTextView)convertView.findViewById(R.id.pl_pl_com_name);
                viewHolder.pl_pl_com_ll = (MyTextView)convertView.findViewById(R.id.pl_pl_com_ll);
                viewHolder.pl_pl_com_dz = (MyTextView)convertView.findViewById(R.id.pl_pl_com_dz);
                viewHolder.pl_com_text = (MyTextView)convertView.findViewById(R.id.pl_com_text);
                viewHolder.ll_eval = (LinearLayout) convertView.findViewById(R.id.ll_eval);
                viewHolder.iv_pl_com_dz = (ImageView)convertView.findViewById(R.id.iv_pl_com_dz);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The view count is shown between two fixed strings; the like count follows as plain
            // text.
            viewHolder.pl_pl_com_ll.setText("\u6d4f\u89c8"+GetItemCommentBeanList.get(0).getData().get(position).getLlcount()+"\u6b21");
            viewHolder.pl_pl_com_dz.setText(GetItemCommentBeanList.get(0).getData().get(position).getDzcount()+"");
            //评论头像
            Glide.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getHeadimg()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.pl_com_logo);
            // An empty comment text hides the text view; any other text shows it.
            if(GetItemCommentBeanList.get(0).getData().get(position).getContent().equals("")){
                viewHolder.pl_com_text.setVisibility(View.GONE);
            }else{
                viewHolder.pl_com_text.setVisibility(View.VISIBLE);
            }
            // Logged-out users who tap like are sent to LoginActivity with request code 2.
            if(userid.equals("")||userid==null){
                viewHolder.iv_pl_com_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(CommodityEvaluationActivity.this,LoginActivity.class);
                        intent.putExtra("pd_log","2");
                        startActivityForResult(intent,2);
                    }
                });
            }else {
                // Posts uid and the comment id as cid. On code "1" it marks the comment liked,
                // adds one to its count (e.g. "7" becomes "8") and redraws the list; the message
                // is shown for every response.
                viewHolder.iv_pl_com_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkHttpUtils.post()
                                .url(ServerApi.setCommentDz)
                                .addParams("uid", userid)
                                .addParams("cid",String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getId()))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            code = new JSONObject(response).getString("code");
                                            msg = new JSONObject(response).getString("msg");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (code.equals("1")){
                                            GetItemCommentBeanList.get(0).getData().get(position).setDztype(1);
                                            int  dzcount=Integer.parseInt(GetItemCommentBeanList.get(0).getData().get(position).getDzcount())+1;
                                            GetItemCommentBeanList.get(0).getData().get(position).setDzcount(String.valueOf(dzcount));
                                            eval_adapter.notifyDataSetChanged();
                                        }

                                        Toast.makeText(CommodityEvaluationActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
            }
            // The number of lit stars equals the grade, matched only at the exact values 0 to 5;
            // any other grade matches no branch and keeps the star images the row had before.
            if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==0.0f) {
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_off);
            } else if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==1.0f){
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_off);
            }else if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==2.0f){
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_off);
            } else if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==3.0f){
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_off);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_off);
            }else if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==4.0f){
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_off);
            }else  if (GetItemCommentBeanList.get(0).getData().get(position).getGrade()==5.0f){
                viewHolder.iv_pl_com_xing1.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing2.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing3.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing4.setImageResource(R.drawable.s_on);
                viewHolder.iv_pl_com_xing5.setImageResource(R.drawable.s_on);
            }
            // No images hides the strip. With one or two, the unused slots have their Picasso
            // loads cancelled and are cleared, so a recycled row neither keeps nor later receives
            // old pictures. Three or more show only the first three.
            if(GetItemCommentBeanList.get(0).getData().get(position).getImglist().size()==0){
                viewHolder.ll_eval.setVisibility(View.GONE);
            }else if(GetItemCommentBeanList.get(0).getData().get(position).getImglist().size()==1){
                viewHolder.ll_eval.setVisibility(View.VISIBLE);
                Picasso.with(CommodityEvaluationActivity.this).cancelRequest(viewHolder.iv_2);
                Picasso.with(CommodityEvaluationActivity.this).cancelRequest(viewHolder.iv_3);
                viewHolder.iv_2.setImageDrawable(null);
                viewHolder.iv_3.setImageDrawable(null);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(0))).fit().into(viewHolder.iv_1);
            }else if(GetItemCommentBeanList.get(0).getData().get(position).getImglist().size()==2){
                viewHolder.ll_eval.setVisibility(View.VISIBLE);
                Picasso.with(CommodityEvaluationActivity.this).cancelRequest(viewHolder.iv_3);
                viewHolder.iv_3.setImageDrawable(null);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(0))).fit().into(viewHolder.iv_1);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(1))).fit().into(viewHolder.iv_2);
            }else {
                viewHolder.ll_eval.setVisibility(View.VISIBLE);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(0))).fit().into(viewHolder.iv_1);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(1))).fit().into(viewHolder.iv_2);
                Picasso.with(CommodityEvaluationActivity.this).load(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getImglist().get(2))).fit().into(viewHolder.iv_3);
            }
            viewHolder.pl_pl_com_name.setText(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getNickname()));
            // Time and price title are joined by " | ", e.g. "time | spec title".
            viewHolder.pl_pl_com_time.setText(GetItemCommentBeanList.get(0).getData().get(position).getTime()+" | "+GetItemCommentBeanList.get(0).getData().get(position).getPricetitle());
            viewHolder.pl_com_text.setText(String.valueOf(GetItemCommentBeanList.get(0).getData().get(position).getContent()));
            return convertView;
        }
        /**
         * Holds the row's child views, found once per inflated row and reused through the view
         * tag.
         */
        private class ViewHolder {
            public ImageView pl_com_logo,iv_pl_com_xing1,iv_pl_com_xing2,iv_pl_com_xing3;
            public ImageView iv_pl_com_xing4,iv_pl_com_xing5,iv_1,iv_2,iv_3,iv_pl_com_dz;
            public MyTextView pl_pl_com_ll,pl_pl_com_time,pl_pl_com_name,pl_pl_com_dz,pl_com_text;
            public LinearLayout ll_eval;
        }
    }

}
