/*
 * Lists one shop's products in a two-column grid and lets the user re-sort them by overall, sales,
 * price or newness. onCreate reads the shop id from the "oid" extra, binds views in setView, wires
 * the sort tabs in initView and then fetches the first list. Each tab click sets type, resets page
 * to 1, replaces both lists with fresh ones and calls GetShopItemList again, which posts shopid
 * and type to the server. A response is applied only if dataList is still the list that existed
 * when its request was sent, so a late reply for an earlier sort cannot land in the new list.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetShopItemListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//全部商品
public class AllProductsActivity extends AppCompatActivity {
    /**
     * Points at the most recently created instance of this screen; it is assigned in onCreate.
     */
    public static Activity mActivity;
    private Handler handler;//消息处理器

    //商家详情
    private ArrayList<GetShopItemListBean> GetShopItemListBeanList = new ArrayList<>();////获取商家列表item
    /**
     * The list the adapter holds by reference. Sort changes assign a new list instead of clearing
     * this one, and GetShopItemList relies on that identity change to discard stale responses.
     */
    private ArrayList<GetShopItemListBean.DataBean> dataList = new ArrayList<>();//列表展示

    private MyTextView tv_zonghe;//综合
    private MyTextView tv_xiaoliang;//销量
    private MyTextView tv_jiage;//价格
    private MyTextView tv_xinpin;//新品

    private RecyclerView ss_tv_RV;
    private SmartRefreshLayout ss_tv_smart;
    private RelativeLayout rl_sp_fanhui;//导航条返回键入口

    private int type = 0;//0综合为0;1销量为1;2价格升序(低到高)为2;3价格降序(高到低)为3;4新品为4
    /**
     * Only sxRunnable increments it and every tab resets it to 1; the value is not sent to the
     * server and only decides whether a response builds a new adapter (1) or refreshes the
     * existing one (any other value).
     */
    private int page = 1;//默认第一页
    /**
     * Shop id taken from the "oid" extra and sent as the shopid parameter of every request.
     */
    private String oid;
    /**
     * Direction of the next price click: false sorts ascending (type 2), true sorts descending
     * (type 3). Other tabs leave it unchanged, so price ascending, then sales, then price again
     * gives descending.
     */
    private boolean jiag =false;
    private boolean zhanshi =false;
    private ImageView iv_jaige;
    /**
     * Code and message of the latest response, overwritten by each reply.
     */
    private String code;
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕一直竖着不动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置字体颜色变黑
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mActivity = this;
        ActivityCollector.addActivity(this);
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        // Views must be bound before initView attaches listeners and before the first fetch uses
        // ss_tv_RV; in any other order those fields are still null.
        setView();
        initView();
        GetShopItemList();
    }
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    private void initView() {
        // Pull-down refresh is turned off, so pulling the list does not reload it.
        ss_tv_smart.setEnableRefresh(false);//刷新属性
        // Each tab handler highlights its own tab in red, greys the other three, sets type,
        // restores the neutral price arrow (the price tab shows an up or down arrow instead) and
        // restarts from page 1 with new lists before fetching.
        tv_zonghe.setOnClickListener(new View.OnClickListener() {//综合点击
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#DE443B"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                type = 0;
                page = 1;
                iv_jaige.setImageResource(R.drawable.goods_price);
                // Assigning new lists rather than clearing them makes any request still in flight
                // fail the identity check in onResponse, so its items are not mixed into this
                // sort's results.
                GetShopItemListBeanList = new ArrayList<>();////获取商家列表item
                dataList = new ArrayList<>();//列表展
                GetShopItemList();
            }
        });
        tv_xiaoliang.setOnClickListener(new View.OnClickListener() {//销量点击
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#DE443B"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                type = 1;
                page = 1;
                iv_jaige.setImageResource(R.drawable.goods_price);
                GetShopItemListBeanList = new ArrayList<>();////获取商家列表item
                dataList = new ArrayList<>();//列表展示
                GetShopItemList();
            }
        });
        tv_jiage.setOnClickListener(new View.OnClickListener() {//价格点击
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#DE443B"));
                tv_xinpin.setTextColor(Color.parseColor("#828282"));
                // Alternates on each click: the first click sorts ascending with the up arrow, the
                // next sorts descending with the down arrow.
                if (jiag==false){
                    jiag = true;
                    type = 2;
                    page = 1;
                    iv_jaige.setImageResource(R.drawable.price_up);
                    GetShopItemListBeanList = new ArrayList<>();//////获取商家列表item
                    dataList = new ArrayList<>();//列表展示
                    GetShopItemList();
                } else if (jiag==true){
                    jiag = false;
                    type = 3;
                    page = 1;
                    iv_jaige.setImageResource(R.drawable.price_down);
                    GetShopItemListBeanList = new ArrayList<>();////////获取商家列表item
                    dataList = new ArrayList<>();//列表展示
                    GetShopItemList();
                }
            }
        });
        tv_xinpin.setOnClickListener(new View.OnClickListener() {//新品点击
            @Override
            public void onClick(View v) {
                tv_zonghe.setTextColor(Color.parseColor("#828282"));
                tv_xiaoliang.setTextColor(Color.parseColor("#828282"));
                tv_jiage.setTextColor(Color.parseColor("#828282"));
                tv_xinpin.setTextColor(Color.parseColor("#DE443B"));
                type = 4;
                iv_jaige.setImageResource(R.drawable.goods_price);
                GetShopItemListBeanList = new ArrayList<>();//获取商家列表item
                dataList = new ArrayList<>();//列表展示
                page = 1;
                GetShopItemList();
            }
        });
    }

    private void setView() {
        tv_zonghe = (MyTextView) findViewById(R.id.tv_zonghe);
        tv_zonghe.setTextColor(Color.parseColor("#DE443B"));
        tv_xiaoliang = (MyTextView) findViewById(R.id.tv_xiaoliang);
        tv_jiage = (MyTextView) findViewById(R.id.tv_jiage);
        tv_xinpin = (MyTextView) findViewById(R.id.tv_xinpin);
        ss_tv_smart = (SmartRefreshLayout) findViewById(R.id.ss_tv_smart);
        ss_tv_RV = (RecyclerView) findViewById(R.id.ss_tv_RV);
        rl_sp_fanhui = (RelativeLayout) findViewById(R.id.rl_sp_fanhui);
        iv_jaige = (ImageView) findViewById(R.id.iv_jaige);
        rl_sp_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //商家详情
    private Page_ss_Adapter adaptertuijian1;
    private void GetShopItemList() {//获取商家列表item
        // Remembers which list this request belongs to; a tab click replaces dataList, so
        // comparing against it later tells whether the response is still current.
        final ArrayList<GetShopItemListBean.DataBean> requestList = dataList;
        OkHttpUtils.post()
                .url(ServerApi.getShopItemList)
                .addParams("shopid",oid)//当前店铺
                .addParams("type", String.valueOf(type))//0综合为0;1销量为1;2价格升序(低到高)为2;3价格降序(高到低)为3;4新品为4
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: the user taps sales and then price quickly; the sales reply
                        // arrives after the price click replaced dataList, so requestList !=
                        // dataList and the reply is dropped.
                        if (requestList != dataList) return;
                        try {
                            code=new JSONObject(response).getString("code");
                            msg=new JSONObject(response).getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // A response whose code or msg cannot be read is dropped.
                        if (code.equals("0")){
                            Toast.makeText(AllProductsActivity.this,msg,Toast.LENGTH_SHORT).show();
                            AllProductsActivity.this.finish();
                        } else {
                            // Wrapping the raw body in a list and calling String.valueOf yields
                            // "[" + body + "]", a one-element JSON array, which matches the
                            // TypeToken for ArrayList<GetShopItemListBean>.
                            ArrayList<String> stringArrayList = new ArrayList<>();
                            stringArrayList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetShopItemListBean> GetShopItemListBeanList2 = gson.fromJson(String.valueOf(stringArrayList), new TypeToken<ArrayList<GetShopItemListBean>>() {}.getType());
                            // Copies each parsed bean into GetShopItemListBeanList through the
                            // constructor.
                            for (int i = 0; i < GetShopItemListBeanList2.size(); i++) {
                                GetShopItemListBean dataBean =
                                        GetShopItemListBeanList2.get(i);
                                GetShopItemListBeanList.add(new GetShopItemListBean(dataBean.getCode(), dataBean.getMsg(), dataBean.getData()));
                            }
                            // Reads the items of entry 0 of GetShopItemListBeanList and appends a
                            // field-by-field copy of each to dataList; entry 0 is this response
                            // only when that list was freshly replaced before the request.
                            for (int i = 0; i < GetShopItemListBeanList.get(0).getData().size(); i++) {//需要优化
                                dataList.add(new GetShopItemListBean.DataBean(GetShopItemListBeanList.get(0).getData().get(i).getHavemj(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getId(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getMjtitle(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getOutprice(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getPrice(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getSalecount(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getShopid(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getShopname(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getShowimg(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getTitle(),
                                        GetShopItemListBeanList.get(0).getData().get(i).getWltype()));
                            }
                                // Two columns with vertical orientation fill the grid row by row,
                                // e.g. items 0 and 1 share the first row and item 2 starts the
                                // second.
                                GridLayoutManager layoutManager = new GridLayoutManager(AllProductsActivity.this, 2) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return true;
                                    }
                                };
                                // The new adapter is built over dataList itself, so items later
                                // appended to that same list appear after notifyDataSetChanged
                                // without creating another adapter.
                                if (page == 1) {
                                    layoutManager.setOrientation(OrientationHelper.VERTICAL);
                                    ss_tv_RV.setLayoutManager(layoutManager);
                                    adaptertuijian1 = new Page_ss_Adapter(dataList);
                                    ss_tv_RV.setAdapter(adaptertuijian1);
                                } else {
                                    adaptertuijian1.notifyDataSetChanged();
                                }

                        }
                    }
                });
    }
    /**
     * Advances page before fetching so the response takes the notifyDataSetChanged branch and
     * appends into the current dataList instead of attaching a new adapter.
     */
    private class sxRunnable implements Runnable {//上下拉刷新和加载
        @Override
        public void run() {
            page++;
            GetShopItemList();
        }
    }
    /**
     * Binds each DataBean of the list it was given to an item_all_product row; the list is kept by
     * reference, not copied.
     */
    private class Page_ss_Adapter extends RecyclerView.Adapter<Page_ss_Adapter.ViewHolder> {
        ArrayList<GetShopItemListBean.DataBean> data;
        public Page_ss_Adapter(ArrayList<GetShopItemListBean.DataBean> data) {
            this.data = data;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_product, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.ss_recler_title.setText(data.get(position).getTitle());//*店铺名称item
            holder.ss_recler_sprice.setText(data.get(position).getPrice()+"");//*在售价item
            // The original price gets a "¥" prefix and a strike-through paint flag, while the
            // current price above is shown without a currency sign.
            holder.ss_recler_old_rackrate.setText("¥" + data.get(position).getOutprice());//*原售价格/折扣/
            holder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            holder.ss_tv_fukuan.setText(data.get(position).getSalecount()+ "人付款");//月销量
            // The full-reduction label is hidden when havemj is 0 and shown for any other value;
            // its text is set in both cases.
            if (data.get(position).getHavemj()==0){//判断是否有满减
                holder.tv_manjian.setVisibility(View.GONE);
            } else {
                holder.tv_manjian.setVisibility(View.VISIBLE);
            }
            holder.tv_manjian.setText(data.get(position).getMjtitle());
            // Picasso loads showimg resized to fit the image view; the + "" turns the value into a
            // String.
            Picasso.with(AllProductsActivity.this)
                    .load(data.get(position).getShowimg() + "")
                    .fit()
                    .into(holder.ss_recler_logo);
            holder.bt_goumai1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail screen with this row's item id as "Shop_id" and
                    // ymtype "11", using request code 6.
                    Intent intent = new Intent(AllProductsActivity.this, CommodityDetailsActivity.class);
                    intent.putExtra("Shop_id", String.valueOf(data.get(position).getId()));//传入商家id
                    intent.putExtra("ymtype","11");
                    startActivityForResult(intent,6);
                }
            });
        }
        @Override
        public int getItemCount() {return data.size();
        }

        /**
         * Looks up each child view once when the row is inflated, so binding does not repeat
         * findViewById for every position.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ss_recler_logo;//*商品图标item
            private final MyTextView ss_recler_title;//*店铺名称item
            private final MyTextView ss_recler_sprice;//*在售价item
            private final MyTextView ss_recler_old_rackrate;//*原售价格/折扣/
            private final MyTextView ss_tv_fukuan;//月销量
            private final MyTextView tv_manjian;//满减item
            private final LinearLayout ll_item;//item
            private final Button bt_goumai1;

            public ViewHolder(View view) {
                super(view);
                ss_recler_logo = (ImageView) view.findViewById(R.id.ss_recler_logo);
                ss_recler_title = (MyTextView) view.findViewById(R.id.ss_recler_title);
                ss_recler_sprice = (MyTextView) view.findViewById(R.id.ss_recler_sprice);
                ss_recler_old_rackrate = (MyTextView) view.findViewById(R.id.ss_recler_old_rackrate);
                ss_tv_fukuan = (MyTextView) view.findViewById(R.id.ss_tv_fukuan);
                tv_manjian =  (MyTextView) view.findViewById(R.id.tv_manjian);
                ll_item=  (LinearLayout) view.findViewById(R.id.ll_item);
                bt_goumai1=  (Button) view.findViewById(R.id.bt_goumai1);
            }
        }
    }
}
