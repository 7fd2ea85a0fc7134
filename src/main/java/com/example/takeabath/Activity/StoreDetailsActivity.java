/*
 * Shows one shop's detail page for the shop id passed in the "dianpu" intent extra. It fetches the
 * shop info from the server and fills the header with logo, name, address, star image, image
 * carousel and label row, plus two product lists, all read from element 0 of the shared
 * GetShopInfoBeanList. Control runs onCreate, then setView, then GetShopInfo, whose response fills
 * that list and calls initView to bind everything. Filter taps store a sort code in the shared
 * type field and call GetShopItemList, which swaps the grid over to a list from
 * GetShopItemListBeanList. The share button downloads a cover bitmap on a worker thread and sends
 * a WeChat mini program message, while scrolling fades the title bar in and shows a pinned copy of
 * the filter row.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Bean.GetShopInfoBean;
import com.example.takeabath.Bean.GetShopItemListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.IdeaRecviewView;
import com.example.takeabath.tool.MyNetScollView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView3;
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

import okhttp3.Call;

/**
 * Holds the views, parsed server data and sort state shared between the network callbacks, click
 * listeners and the inner adapters, which read the activity's fields directly at bind time.
 */
public class StoreDetailsActivity extends AppCompatActivity {

    /**
     * Carousel adapter; mdRunnable replaces it with a fresh instance to send the carousel back to
     * its first page.
     */
    private My_md_Adapter adapter_md;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager3;
    /**
     * Index of the first visible carousel page, refreshed on every carousel scroll and used both
     * for the "n/total" counter and to detect the last page.
     */
    private int pastVisiblesItems;
    /**
     * A new Handler is created each time the carousel reaches its last page, to post the delayed
     * restart.
     */
    private Handler handler;
    private Page_md_sp_Adapter adapter_sp_md;

    private RecyclerView md_GridView;
    private LinearLayoutManager layoutManager2;
    private Mr1_Adapter mr_adapter;

    /**
     * Only one is assigned here; its measured height is part of the scroll threshold for the
     * pinned filter row.
     */
    private LinearLayout one, two, tree;

    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private MyTextView tv_md_address, tv_md_name, tv_mendian;
    private RecyclerView rv_md_sp, rv_md_TJ;
    private Page_md_Tj_Adapter adapter_sp_tj;
    private Page_md_XZ_Adapter adapter_sp_xz;
    private MyNetScollView ss_md_smart;
    private IdeaRecviewView iv_lunbo1;
    private Button md_geshu;
    private RelativeLayout rl_zonghe, rl_xiaoling, rl_jaige, rl_xinpin;
    private MyTextView tv_zonghe, tv_xiaoliang, tv_jiage, tv_xinpin;
    private ImageView iv_jaige;
    private MDGridAdapter adapter_md_GV;

    private RelativeLayout rl_title, rl_title2;
    private ImageView iv_fanhui11;

    /**
     * Pinned filter row, made visible by the outer scroll listener once the page has scrolled past
     * the header.
     */
    private LinearLayout ll_title_top;
    private RelativeLayout rl_zonghe_tl, rl_xiaoling_tl, rl_jaige_tl, rl_xinpin_tl;//头部筛选

    private MyTextView tv_zonghe_tl, tv_xiaoliang_tl, tv_jiage_tl, tv_xinpin_tl;
    private ImageView iv_jaige_tl;
    private ImageView iv_md_tx;
    private ImageView iv_fenxiang;
    private LinearLayout LL_weixin;
    /**
     * Written on each scroll change with the measured heights of one and rl_two.
     */
    private int inoe;
    private int itwo;
    /**
     * The back button's own background drawable, so changing its alpha changes the button on
     * screen: 255 while the page is at the top, 0 once it scrolls.
     */
    private GradientDrawable myShape;
    private LinearLayout rl_two;

    /**
     * Sort code sent as the "type" parameter: 0, 1 and 4 come from the three plain buttons, and 2
     * or 3 from the price button. Page_md_XZ_Adapter reads it to decide which button label is
     * highlighted.
     */
    private int type;
    /**
     * Shop id taken from the intent; it is sent as "shopid" in both requests and appended to the
     * mini program path when sharing.
     */
    private String dianpu;
    private ImageView iv_score;
    /**
     * Replaced on each shop info response; every reader uses element 0, so it must hold a parsed
     * entry before initView or any adapter built on it runs.
     */
    private ArrayList<GetShopInfoBean> GetShopInfoBeanList = new ArrayList<>();
    /**
     * Replaced on each item list response and read only through element 0 by Page_md_XZ_Adapter.
     */
    private ArrayList<GetShopItemListBean> GetShopItemListBeanList = new ArrayList<>();
    /**
     * Price sort toggle shared by both price buttons: false means the next price tap asks for type
     * 2, true means it asks for type 3.
     */
    private boolean foal = false;

    private MyTextView tv_qvxiao;
    private IWXAPI msgApi;
    /**
     * Written by networkTask on a worker thread and read on the UI thread at share time; volatile
     * so that read sees the latest finished write. It stays null until a download completes, and a
     * failed download sets it to null.
     */
    private volatile Bitmap bm;
    /**
     * Thumbnail bytes built from bm at share time, or null when no bitmap is available.
     */
    private byte[] BASE641;

    /**
     * setView must run before GetShopInfo and before the alpha calls below, because the response
     * callback and those calls use views and myShape that setView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);

        //        分享
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
//将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Locks the page to portrait, and on API 23 and above, where the flag exists, asks for
        // dark status bar icons.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        Intent intent = getIntent();
        dianpu = intent.getStringExtra("dianpu");
        setView();
        GetShopInfo();

        // Starts in the state the scroll listener gives at alpha 0: title bar invisible and back
        // button background fully opaque.
        rl_title.setAlpha(0f);
        myShape.setAlpha(255);

        // The listener receives a fade fraction from MyNetScollView. Only onChanged acts on it,
        // and the two color callbacks are left empty.
        ss_md_smart.setOnScrollChangedColorListener(new MyNetScollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float alpha) {
                //根据滚动透明度设置标题栏
                if (alpha == 0) {
                    myShape.setAlpha(255);
                } else {
                    myShape.setAlpha(0);
                }

                // Fractions above 0.9 are treated as 1, so the title is shown fully a little
                // before the fade range ends. For example, 0.95 gives 1 and 0.5 stays 0.5.
                int argb = getAlphaColor((alpha > 0.9f ? 1 : alpha));

                // Takes the same clamped fraction as the background color. At 0.5 the view alpha
                // passed is 127.5.
                rl_title.setAlpha(255 * (alpha > 0.9f ? 1 : alpha));
                rl_title.setBackgroundDrawable(new ColorDrawable(argb));
            }

            @Override
            public void onChangedFirstColor(float alpha) {
            }

            @Override
            public void onChangedSecondColor(float alpha) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    //商品列表
    private void GetShopItemList() {
        // Requests the shop's items in the order chosen by type. On success it rebuilds
        // GetShopItemListBeanList and puts a new grid adapter on rv_md_TJ. Errors are ignored, so
        // the grid keeps whatever it showed before.
        OkHttpUtils.post()//
                .url(ServerApi.getShopItemList)//
                .addParams("shopid", dianpu)//
                .addParams("type", String.valueOf(type))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Wraps the single JSON object in a list so String.valueOf yields "[" +
                        // response + "]". For example, {"code":1} becomes [{"code":1}], which Gson
                        // can parse as a one-element ArrayList.
                        ArrayList mData = new ArrayList();
                        mData.add(response);
                        Gson gson = new Gson();
                        // A fresh list per response, so repeated filter taps replace earlier
                        // results instead of adding to them.
                        GetShopItemListBeanList = new ArrayList<>();
                        ArrayList<GetShopItemListBean> parsedList = gson.fromJson(String.valueOf(mData), new TypeToken<ArrayList<GetShopItemListBean>>() {
                        }.getType());
                        for (int i = 0; i < parsedList.size(); i++) {
                            GetShopItemListBean mGetShopItemListBeans = parsedList.get(i);
                            GetShopItemListBeanList.add(new GetShopItemListBean(mGetShopItemListBeans.getCode(),
                                    mGetShopItemListBeans.getMsg(),
                                    mGetShopItemListBeans.getData()
                            ));
                        }
                        // Expects at least one parsed element. It clears the floa flag on every
                        // item of that element's data.
                        for (int ikn = 0; ikn < GetShopItemListBeanList.get(0).getData().size(); ikn++) {
                            GetShopItemListBeanList.get(0).getData().get(ikn).setFloa(false);
                        }
                        // Two-column grid that never scrolls by itself. With nested scrolling off
                        // too, the outer scroll view moves the whole page and the grid lays out
                        // all of its rows.
                        GridLayoutManager manager = new GridLayoutManager(StoreDetailsActivity.this, 2) {
                            //禁止自身纵向滚动
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        rv_md_TJ.setNestedScrollingEnabled(false);
                        manager.setOrientation(GridLayoutManager.VERTICAL);
                        rv_md_TJ.setLayoutManager(manager);
                        // Replaces the ptlist-based Page_md_Tj_Adapter that initView installed, so
                        // after the first filter tap this grid shows the sorted item list.
                        adapter_sp_xz = new Page_md_XZ_Adapter();
                        rv_md_TJ.setAdapter(adapter_sp_xz);

                    }
                });
    }

    /**
     * Only looks up views and shows the loading overlay; no data is read here. The rest of the
     * wiring waits for initView.
     */
    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // The loading overlay stays visible until initView() hides it after the shop info
        // response is handled, or until that request fails.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        iv_md_tx = findViewById(R.id.iv_md_tx);
        iv_fenxiang = findViewById(R.id.iv_fenxiang);
        tv_md_name = findViewById(R.id.tv_md_name);
        iv_score = findViewById(R.id.iv_score);
        md_GridView = findViewById(R.id.md_details);
        tv_md_address = findViewById(R.id.tv_md_address);
        rv_md_sp = findViewById(R.id.rv_md_sp);
        rv_md_TJ = findViewById(R.id.rv_md_TJ);
        iv_lunbo1 = findViewById(R.id.iv_lunbo1);
        ss_md_smart = findViewById(R.id.ss_md_smart);
        md_geshu = findViewById(R.id.md_geshu);
        rl_zonghe = findViewById(R.id.rl_zonghe);
        rl_xiaoling = findViewById(R.id.rl_xiaoling);
        rl_jaige = findViewById(R.id.rl_jaige);
        rl_xinpin = findViewById(R.id.rl_xinpin);
        tv_zonghe = findViewById(R.id.tv_zonghe);
        tv_xiaoliang = findViewById(R.id.tv_xiaoliang);
        tv_jiage = findViewById(R.id.tv_jiage);
        tv_xinpin = findViewById(R.id.tv_xinpin);
        tv_mendian = findViewById(R.id.tv_mendian);
        iv_jaige = findViewById(R.id.iv_jaige);

        rl_title = findViewById(R.id.rl_title);
        rl_title2 = findViewById(R.id.rl_title2);
        iv_fanhui11 = findViewById(R.id.iv_fanhui11);
        // The cast needs the back button's background in the layout to be a GradientDrawable; any
        // other drawable throws ClassCastException here.
        myShape = (GradientDrawable) iv_fanhui11.getBackground();
        one = findViewById(R.id.rl_one);
        iv_fanhui11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_title_top = findViewById(R.id.ll_title_top);

        rl_zonghe_tl = findViewById(R.id.rl_zonghe_tl);
        tv_zonghe_tl = findViewById(R.id.tv_zonghe_tl);
        rl_xiaoling_tl = findViewById(R.id.rl_xiaoling_tl);
        tv_xiaoliang_tl = findViewById(R.id.tv_xiaoliang_tl);
        rl_jaige_tl = findViewById(R.id.rl_jaige_tl);
        tv_jiage_tl = findViewById(R.id.tv_jiage_tl);
        iv_jaige_tl = findViewById(R.id.iv_jaige_tl);
        rl_xinpin_tl = findViewById(R.id.rl_xinpin_tl);
        tv_xinpin_tl = findViewById(R.id.tv_xinpin_tl);
    }

    /**
     * Requests the shop info for dianpu. The response callback is the only path to initView, so
     * the buttons, lists and share action are wired only after this succeeds.
     */
    private void GetShopInfo() {
        OkHttpUtils.post()//
                .url(ServerApi.getShopInfo)//
                .addParams("shopid", dianpu)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the overlay is hidden. initView never runs, so the lists
                        // stay empty and the filter and share buttons get no listeners.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same array-wrapping step as in GetShopItemList: the object response
                        // becomes a one-element JSON array for Gson.
                        ArrayList mData = new ArrayList();
                        mData.add(response);
                        Gson gson = new Gson();
                        GetShopInfoBeanList = new ArrayList<>();
                        ArrayList<GetShopInfoBean> parsedList = gson.fromJson(String.valueOf(mData), new TypeToken<ArrayList<GetShopInfoBean>>() {
                        }.getType());
                        for (int i = 0; i < parsedList.size(); i++) {
                            GetShopInfoBean mGetShopItemListBeans = parsedList.get(i);
                            GetShopInfoBeanList.add(new GetShopInfoBean(mGetShopItemListBeans.getCode(),
                                    mGetShopItemListBeans.getMsg(),
                                    mGetShopItemListBeans.getData()
                            ));
                        }
                        // Set before initView, which reads the same element 0 for the rest of the
                        // header.
                        tv_mendian.setText(GetShopInfoBeanList.get(0).getData().getShopname());
                        initView();
                    }
                });
    }

    /**
     * Multiplies by screen density and adds 0.5 so the int cast rounds to nearest. At density 3.0,
     * 10 gives 30.5, which becomes 30.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * Divides by density and rounds the same way. At density 3.0, 31 gives about 10.83, which
     * becomes 10.
     */
    public static int px2dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * The int cast applies to (1 + alpha) before the multiply, so any alpha from 0 up to but not
     * including 1 yields 1 × 255, an opaque white.
     */
    public int getAlphaColor(float alpha) {
        return Color.argb((int) (1 + alpha) * 255, 255, 255, 255);
    }

    /**
     * Binds all shop info views from element 0 of GetShopInfoBeanList and ends by hiding the
     * loading overlay, so it must only run once that list is filled.
     */
    private void initView() {
        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareTableFX();
            }
        });

        // The score is compared with exact values in half steps from 0 to 5. Any other value
        // matches no branch and leaves the image from the layout unchanged.
        if (GetShopInfoBeanList.get(0).getData().getScore() == 0) {
            iv_score.setImageResource(R.drawable.start_0);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 0.5) {
            iv_score.setImageResource(R.drawable.start_00);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 1) {
            iv_score.setImageResource(R.drawable.start_1);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 1.5) {
            iv_score.setImageResource(R.drawable.start_1);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 2) {
            iv_score.setImageResource(R.drawable.start_2);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 2.5) {
            iv_score.setImageResource(R.drawable.start_22);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 3) {
            iv_score.setImageResource(R.drawable.start_3);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 3.5) {
            iv_score.setImageResource(R.drawable.start_33);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 4) {
            iv_score.setImageResource(R.drawable.start_4);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 4.5) {
            iv_score.setImageResource(R.drawable.start_44);
        } else if (GetShopInfoBeanList.get(0).getData().getScore() == 5) {
            iv_score.setImageResource(R.drawable.start_5);
        }
        // Its listener does nothing, but having one makes the pinned row clickable, so taps on its
        // empty parts are taken by the row and do not reach the content under it.
        ll_title_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each filter exists twice, in the page header and in the pinned row. Both copies set the
        // same type and refetch.
        rl_zonghe_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                GetShopItemList();
            }
        });
        rl_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                GetShopItemList();
            }
        });
        rl_xiaoling_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                GetShopItemList();
            }
        });
        rl_xiaoling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                GetShopItemList();
            }
        });

        // Alternates between the two price orders using foal, which both copies share. Trace:
        // first tap, foal false, gives type 2 and price_up and sets foal true; next tap gives type
        // 3 and price_down and sets foal false. Only iv_jaige changes here; Page_md_XZ_Adapter
        // sets the same icon again when it binds.
        rl_jaige_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foal == false) {
                    type = 2;
                    iv_jaige.setImageResource(R.drawable.price_up);
                    GetShopItemList();
                    foal = true;
                } else {
                    type = 3;
                    iv_jaige.setImageResource(R.drawable.price_down);
                    GetShopItemList();
                    foal = false;
                }
            }
        });
        rl_jaige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foal == false) {
                    type = 2;
                    iv_jaige.setImageResource(R.drawable.price_up);
                    GetShopItemList();
                    foal = true;
                } else {
                    type = 3;
                    iv_jaige.setImageResource(R.drawable.price_down);
                    GetShopItemList();
                    foal = false;
                }
            }
        });
        rl_xinpin_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                GetShopItemList();
            }
        });
        rl_xinpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                GetShopItemList();
            }
        });

        // Vertical list of tjlist entries inside the outer scroll view, with its own nested
        // scrolling turned off.
        rv_md_sp.setNestedScrollingEnabled(false);

        layoutManager3 = new LinearLayoutManager(StoreDetailsActivity.this);
        rv_md_sp.setLayoutManager(layoutManager3);
        adapter_sp_md = new Page_md_sp_Adapter();
        rv_md_sp.setAdapter(adapter_sp_md);

        // Non-scrolling two-column grid that first shows ptlist. GetShopItemList later gives it a
        // new adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 2) {
            //禁止自身纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_md_TJ.setNestedScrollingEnabled(false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_md_TJ.setLayoutManager(manager);
        adapter_sp_tj = new Page_md_Tj_Adapter();
        rv_md_TJ.setAdapter(adapter_sp_tj);

        // Horizontal row of shop labels.
        layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        md_GridView.setLayoutManager(layoutManager2);
        mr_adapter = new Mr1_Adapter();
        md_GridView.setAdapter(mr_adapter);

        // Horizontal image carousel. PagerSnapHelper makes each fling settle on exactly one page.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        iv_lunbo1.setLayoutManager(layoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(iv_lunbo1);
        String a = String.valueOf(1);
        adapter_md = new My_md_Adapter();
        iv_lunbo1.setAdapter(adapter_md);

        iv_lunbo1.start();
        iv_lunbo1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps the "n/total" counter and restarts at the end. With first visible index 2
                // of 5 it shows "3/5". At index 4 of 5, the last page, it posts mdRunnable to run
                // after 2000 ms.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if ((pastVisiblesItems + 1) == totalItemCount) {
                    handler = new Handler();
                    handler.postDelayed(new mdRunnable(), 2000);
                }
                String a = String.valueOf((pastVisiblesItems + 1));
                md_geshu.setText(a + "/" + totalItemCount);
            }
        });

        tv_md_name.setText(GetShopInfoBeanList.get(0).getData().getShopname());
        tv_md_address.setText( GetShopInfoBeanList.get(0).getData().getAddress());
        // Glide loads the logo and CircleCrop trims it to a circle before it is shown in iv_md_tx.
        Glide.with(this)
                .load(String.valueOf(GetShopInfoBeanList.get(0).getData().getLogo()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_md_tx);
        // Shows the pinned filter row once the scroll offset passes the combined height of one and
        // rl_two minus 100.
        ss_md_smart.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                rl_two = findViewById(R.id.rl_two);
                inoe = one.getMeasuredHeight();
                itwo = rl_two.getMeasuredHeight();
                // Converts scrollY to px and straight back, so within rounding the value compared
                // is scrollY. At density 3.0 and scrollY 500: 1500.5 becomes 1500, then 500.5
                // becomes 500. With heights 400 and 300 the threshold is 600, so the row stays
                // hidden.
                int px2dp = dip2px(StoreDetailsActivity.this, scrollY);
                if (px2dp(StoreDetailsActivity.this, px2dp) > (one.getMeasuredHeight() + rl_two.getMeasuredHeight() - 100)) {
                    ll_title_top.setVisibility(View.VISIBLE);
                } else {
                    ll_title_top.setVisibility(View.GONE);
                }
            }
        });
        // The loading overlay is hidden here, or in GetShopInfo's onError if that request fails.
        avi.hide();
        loading_rl.setVisibility(View.GONE);
    }

    //    底部分享
    private void showShareTableFX() {
        // Opens the bottom share dialog and, at the same moment, starts a fresh cover download.
        // The cancel row only closes the dialog, and the WeChat row builds and sends the mini
        // program message from whatever bm holds at tap time.
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_fenxing, null);
        final ButtomDialogView1 dialogView = new ButtomDialogView1(this, view, false, true);
        dialogView.show1();
        tv_qvxiao = view.findViewById(R.id.tv_qvxiao);
        LL_weixin = view.findViewById(R.id.LL_weixin);
        // A new thread is started on every opening of the dialog, and each one overwrites bm when
        // it finishes.
        new Thread(networkTask).start();

        tv_qvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        LL_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = "YOUR_MINI_PROGRAM_ID";
                // The shop id is appended to the page path; with dianpu "12" the path is
                // /pages/index/shop/shop?sid=12.
                String path = "/pages/index/shop/shop?sid=" + dianpu;

                // bm comes from the background download, which may not have finished yet or may
                // have failed and returned null; in that case the message goes without a cover.
                Bitmap shareBm = bm;
                // Reads bm once into a local, so the null check and the compression both use the
                // same bitmap even if the worker thread writes bm again meanwhile. The limit
                // passed is 30 bytes.
                BASE641 = shareBm == null ? null : bitmap2Bytes(shareBm, 30);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";//兼容低版本的网页链接
                miniProgramObj.userName = userName;//小程序原始id
                miniProgramObj.path = path;//小程序页面路径

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = String.valueOf(GetShopInfoBeanList.get(0).getData().getShopname());                    // 小程序消息title
                msg.description = "this is miniProgram's description";               // 小程序消息desc
                msg.thumbData = BASE641;   // 小程序消息封面图片
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Scene 0 is the SDK's chat-session scene, so WeChat opens its chat picker for the
                // message.
                req.transaction = "";
                req.scene = 0;
                req.message = msg;
                // The dialog is dismissed right after the request is handed to the SDK, whatever
                // its outcome.
                msgApi.sendReq(req);
                dialogView.dismiss();

            }
        });


    }

    /**
     * Runs on the worker thread started by showShareTableFX. It fetches a default share image when
     * the shop's shareimg is empty, otherwise the shop's own image, and stores the result in bm.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            if (GetShopInfoBeanList.get(0).getData().getShareimg().equals("")) {
                bm = getBitmap("http://server.example/Interfaces/images/shareimg/1585903522430.jpg");
            } else {
                bm = getBitmap("" + GetShopInfoBeanList.get(0).getData().getShareimg());
            }
        }
    };

    /**
     * Downloads and decodes an image over a URL connection. Any exception is printed and the
     * method returns null, as it also does when decodeStream cannot decode the data.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            // getContentLength() returns -1 when the server sends no length, and
            // BufferedInputStream rejects a size of 0 or less, so the default buffer size is used
            // then.
            int length = http.getContentLength();

            conn.connect();

            InputStream is = conn.getInputStream();
            // When the server gives a length, the buffer is sized to the whole body, which
            // decodeStream then reads.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bm;
    }

    /**
     * Tries PNG first, then retries as JPEG at falling quality while the output is over imgHeight
     * bytes. The loop runs at quality 100, 90 and so on down to 20, then stops once quality
     * reaches 10, so at most nine JPEG passes run. The last output is returned even if it is still
     * over the limit.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int imgHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > imgHeight && quality != 10) {
            // reset empties the stream so each pass measures only its own output and not the sum
            // of all passes.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * Posted by the carousel scroll listener 2000 ms after the last page shows. A fresh adapter
     * makes the RecyclerView rebuild from position 0, so the carousel starts again from the first
     * image.
     */
    private class mdRunnable implements Runnable {

        @Override
        public void run() {
            adapter_md = new My_md_Adapter();
            iv_lunbo1.setAdapter(adapter_md);
            iv_lunbo1.start();
        }
    }

    /**
     * BaseAdapter over the shop's label list. getView inflates a new item view for each call and
     * sets the label at that position on its button.
     */
    private class MDGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GetShopInfoBeanList.get(0).getData().getLabel().size();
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
            View view1 = View.inflate(StoreDetailsActivity.this, R.layout.item_grid_md, null);
            Button item_bt = view1.findViewById(R.id.item_bt);
            item_bt.setText(GetShopInfoBeanList.get(0).getData().getLabel().get(position));
            return view1;
        }
    }

    /**
     * Measures the view with UNSPECIFIED in both directions, so the height returned is the size
     * the view asks for without any limit from its parent.
     */
    public int getMeasureHeight(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    //轮播图
    private class My_md_Adapter extends RecyclerView.Adapter<My_md_Adapter.ViewHolder> {

        /**
         * Carousel adapter with one page per URL in the shop's imglist. Picasso fit() sizes each
         * image to the ImageView's measured bounds.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ltemlayout_md, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Picasso.with(StoreDetailsActivity.this)
                    .load(String.valueOf(GetShopInfoBeanList.get(0).getData().getImglist().get(position)))
                    .fit().into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // The page count comes from the same list the counter in initView divides by.
            return GetShopInfoBeanList.get(0).getData().getImglist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView img;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
            }
        }
    }

    //店铺里面商品
    private class Page_md_sp_Adapter extends RecyclerView.Adapter<Page_md_sp_Adapter.ViewHolder> {

        /**
         * Vertical list built from tjlist. Only the tv_manjian text is clickable; it opens
         * CommodityDetailsActivity with the product id under "Shop_id" and request code 6.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_md_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int nposition) {
            holder.ss_recler_title.setText(GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getTitle());
            // The empty-string prefix turns the numeric price into text, so setText receives a
            // String rather than an int resource id.
            holder.ss_recler_sprice.setText("" + GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getPrice());
            holder.ss_recler_old_rackrate.setText("¥" + GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getOutprice());
            // Sets the paint's flag set to strike-through so the old price is drawn crossed out.
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            holder.ss_tv_fukuan.setText(GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getSalecount() + "人付款");

            Picasso.with(StoreDetailsActivity.this)
                    .load(String.valueOf(GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getShowimg()))
                    .fit().into(holder.ss_recler_logo);
            holder.tv_manjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreDetailsActivity.this, CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id", String.valueOf(GetShopInfoBeanList.get(0).getData().getTjlist().get(nposition).getId()));
                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetShopInfoBeanList.get(0).getData().getTjlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView3 ss_recler_logo;
            private final MyTextView ss_recler_title;
            private final MyTextView ss_recler_sprice;
            private final MyTextView ss_recler_old_rackrate;
            private final MyTextView ss_tv_fukuan;
            private final MyTextView ss_tv_jiudian;
            private final MyTextView tv_manjian;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_recler_logo = itemView.findViewById(R.id.ss_recler_logo);
                ss_recler_title = itemView.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = itemView.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = itemView.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = itemView.findViewById(R.id.ss_tv_fukuan);
                ss_tv_jiudian = itemView.findViewById(R.id.ss_tv_jiudian);
                tv_manjian = itemView.findViewById(R.id.tv_manjian);
            }
        }
    }

    //推荐
    private class Page_md_Tj_Adapter extends RecyclerView.Adapter<Page_md_Tj_Adapter.ViewHolder> {

        /**
         * Grid built from ptlist, shown first in rv_md_TJ. A tap anywhere on ll_item opens
         * CommodityDetailsActivity for that product with request code 6.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_md_heng, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.ss_recler_title.setText(GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getTitle());
            holder.ss_recler_sprice.setText("" + GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getPrice());
            holder.ss_recler_old_rackrate.setText("¥" + GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getOutprice());
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            holder.ss_tv_fukuan.setText(GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getSalecount() + "人付款");
            // The discount tag shows only when havemj is nonzero; 0 hides it. Both branches set
            // visibility so a recycled view never keeps a stale state.
            if (GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getHavemj() == 0) {
                holder.tv_manjian.setVisibility(View.GONE);
            } else {
                holder.tv_manjian.setVisibility(View.VISIBLE);
            }
            Picasso.with(StoreDetailsActivity.this)
                    .load(String.valueOf(GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getShowimg()))
                    .fit().into(holder.ss_recler_logo);
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreDetailsActivity.this, CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id", String.valueOf(GetShopInfoBeanList.get(0).getData().getPtlist().get(position).getId()));
                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            return GetShopInfoBeanList.get(0).getData().getPtlist().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ss_recler_logo;
            private final MyTextView ss_recler_title;
            private final MyTextView ss_recler_sprice;
            private final MyTextView ss_recler_old_rackrate;
            private final MyTextView ss_tv_fukuan;
            private final MyTextView tv_manjian;
            private final LinearLayout ll_item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_recler_logo = itemView.findViewById(R.id.ss_recler_logo);
                ss_recler_title = itemView.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = itemView.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = itemView.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = itemView.findViewById(R.id.ss_tv_fukuan);
                tv_manjian = itemView.findViewById(R.id.tv_manjian);
                ll_item = itemView.findViewById(R.id.ll_item);
            }
        }
    }

    //商品详情标签头
    private class Mr1_Adapter extends RecyclerView.Adapter<Mr1_Adapter.ViewHolder> {


        /**
         * Horizontal label chips from the shop's label list, one MyTextView per label.
         */
        @NonNull
        @Override
        public Mr1_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_details, parent, false);
            return new Mr1_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Mr1_Adapter.ViewHolder holder, int position) {
            holder.item_bt.setText(GetShopInfoBeanList.get(0).getData().getLabel().get(position));
        }

        @Override
        public int getItemCount() {
            return GetShopInfoBeanList.get(0).getData().getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private MyTextView item_bt;


            public ViewHolder(View view1) {
                super(view1);
                item_bt = view1.findViewById(R.id.item_bt);
            }
        }
    }

    //店铺室友的商品
    private class Page_md_XZ_Adapter extends RecyclerView.Adapter<Page_md_XZ_Adapter.ViewHolder> {

        /**
         * Grid built from element 0 of GetShopItemListBeanList and installed by each item list
         * response. Clicks open CommodityDetailsActivity like the other lists do.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_md_heng, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.ss_recler_title.setText(GetShopItemListBeanList.get(0).getData().get(position).getTitle());
            holder.ss_recler_sprice.setText("" + GetShopItemListBeanList.get(0).getData().get(position).getPrice());
            holder.ss_recler_old_rackrate.setText("¥" + GetShopItemListBeanList.get(0).getData().get(position).getOutprice());
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            holder.ss_tv_fukuan.setText(GetShopItemListBeanList.get(0).getData().get(position).getSalecount() + "人付款");
            if (GetShopItemListBeanList.get(0).getData().get(position).getHavemj() == 0) {
                holder.tv_manjian.setVisibility(View.GONE);
            } else {
                holder.tv_manjian.setVisibility(View.VISIBLE);
            }
            // Binding any item recolors the filter labels in both rows. The chosen sort is #DE443B
            // and the others #828282, with 2 and 3 both marking the price label. Because it runs
            // per bound item, the colors follow type once the first row binds.
            if (type == 0) {
                tv_zonghe.setTextColor(Color.parseColor("#DE443B"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                tv_zonghe_tl.setTextColor(Color.parseColor("#DE443B"));
                tv_xiaoliang_tl.setTextColor(Color.parseColor("#828282"));
                tv_jiage_tl.setTextColor(Color.parseColor("#828282"));
                tv_xinpin_tl.setTextColor(Color.parseColor("#828282"));
            } else if (type == 1) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#DE443B"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                tv_zonghe_tl.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang_tl.setTextColor(Color.parseColor("#DE443B"));
                tv_jiage_tl.setTextColor(Color.parseColor("#828282"));
                tv_xinpin_tl.setTextColor(Color.parseColor("#828282"));
            } else if (type == 2) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                tv_zonghe_tl.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang_tl.setTextColor(Color.parseColor("#828282"));
                tv_jiage_tl.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin_tl.setTextColor(Color.parseColor("#828282"));
                // Only iv_jaige gets the arrow; iv_jaige_tl in the pinned row is not changed
                // anywhere here.
                iv_jaige.setImageResource(R.drawable.price_up);
            } else if (type == 3) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                tv_zonghe_tl.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang_tl.setTextColor(Color.parseColor("#828282"));
                tv_jiage_tl.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin_tl.setTextColor(Color.parseColor("#828282"));
                iv_jaige.setImageResource(R.drawable.price_down);
            } else if (type == 4) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#DE443B"));
                tv_zonghe_tl.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang_tl.setTextColor(Color.parseColor("#828282"));
                tv_jiage_tl.setTextColor(Color.parseColor("#828282"));
                tv_xinpin_tl.setTextColor(Color.parseColor("#DE443B"));
            }

            Picasso.with(StoreDetailsActivity.this)
                    .load(String.valueOf(GetShopItemListBeanList.get(0).getData().get(position).getShowimg()))
                    .fit().into(holder.ss_recler_logo);
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreDetailsActivity.this, CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id", String.valueOf(GetShopItemListBeanList.get(0).getData().get(position).getId()));
                    startActivityForResult(intent, 6);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Count taken from element 0's data; an empty data list yields an empty grid.
            return GetShopItemListBeanList.get(0).getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ss_recler_logo;
            private final MyTextView ss_recler_title;
            private final MyTextView ss_recler_sprice;
            private final MyTextView ss_recler_old_rackrate;
            private final MyTextView ss_tv_fukuan;
            private final MyTextView tv_manjian;
            private final LinearLayout ll_item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_recler_logo = itemView.findViewById(R.id.ss_recler_logo);
                ss_recler_title = itemView.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = itemView.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = itemView.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = itemView.findViewById(R.id.ss_tv_fukuan);
                tv_manjian = itemView.findViewById(R.id.tv_manjian);
                ll_item = itemView.findViewById(R.id.ll_item);
            }
        }
    }
}
