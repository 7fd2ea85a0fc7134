/*
 * Shows the payment-success screen. setView finishes the order payment screen through its static
 * instance and wires two buttons; each closes every tracked activity and then opens either the
 * main screen or the order list. The status bar is made transparent and the content is allowed
 * under it, and then a recommendation list is fetched. The reply is parsed into
 * GetLikeItemBeanList. Only when its first bean has code 1 does initview fill a two-column grid
 * from that bean's data, and each cell opens a goods or ticket detail screen depending on its
 * wltype.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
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

public class PaymentSuccessfulActivity extends AppCompatActivity {

    //控件
    private GdrecviewView success_RecyclerView;
    private MyTextView tuijian_wn;
    private Button bt_chakan, fh_sy;
    /**
     * The first child of the content frame, found lazily by setFitSystemWindow and then cached.
     */
    private View contentViewGroup;

    //适配器
    private SS_Adapter adapterss;

    //接收类
    private ArrayList<GetLikeItemBean> outlineslike;
    //接收类
    private ArrayList<GetLikeItemBean> GetLikeItemBeanList = new ArrayList<>();
    /**
     * Holds the raw reply as its only element, so that ArrayList.toString yields a one-element
     * JSON array for Gson.
     */
    private ArrayList<String> details_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successful);
        //竖屏，浅色状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        //状态栏全透明
        setStatusBarFullTransparent();
        // Must follow setContentView, because setFitSystemWindow takes the first child of the
        // content frame, which exists only once a layout is set; false lets that view draw beneath
        // the now transparent status bar.
        setFitSystemWindow(false);
        //绑定控件
        setView();
        //发送数据
        GetLikeItem();
    }

    /**
     * Sends an empty bid; a failed request does nothing, which leaves the grid empty.
     */
    private void GetLikeItem() {
        OkHttpUtils.post()
                .url(ServerApi.getLikeItem)
                .addParams("bid","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            //解析
                            JSONObject jsonObject1 = new JSONObject(s);
                            // Only read here so that a reply without a data key, or one that is
                            // not a JSON object, throws JSONException and skips the Gson parse
                            // below.
                            String str1 = jsonObject1.getString("data");
                            //添加
                            details_list = new ArrayList<String>();
                            details_list.add(s);
                            //解析
                            GetLikeItemBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            // A reply {...} becomes [{...}] and parses as a list holding one bean.
                            outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetLikeItemBean>>(){}.getType());
                            for (int i = 0; i < outlineslike.size(); i++) {
                                GetLikeItemBean outlinesBean = outlineslike.get(i);
                                GetLikeItemBeanList.add(new GetLikeItemBean(outlinesBean.getCode(),
                                        outlinesBean.getData(),
                                        outlinesBean.getMsg()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The grid is built only when the first parsed bean reports code 1; any
                        // other code, or an empty list, leaves the screen without recommendations.
                        if (!GetLikeItemBeanList.isEmpty() && GetLikeItemBeanList.get(0).getCode() == 1){
                            initview();
                        }

                    }
                });
    }
    private void initview() {
        // Two columns with vertical scrolling turned off, so the grid itself does not scroll; 5
        // items lay out as 3 rows, with one cell in the last row.
        GridLayoutManager likelayoutManager = new GridLayoutManager(this,2) {
            @Override
            public boolean canScrollVertically() {
                // 直接禁止垂直滚动
                return false;
            }
        };
        likelayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        success_RecyclerView.setLayoutManager(likelayoutManager);
        // The adapter keeps the first bean's data list by reference, without copying it.
        adapterss = new SS_Adapter(GetLikeItemBeanList.get(0).getData());
        success_RecyclerView.setAdapter(adapterss);
    }
    private void setView() {
        success_RecyclerView = findViewById(R.id.success_RecyclerView);
        tuijian_wn =  findViewById(R.id.tuijian_wn);
        bt_chakan = findViewById(R.id.bt_chakan);
        // The finish call below needs OrderPaymentActivity.mActivity to be set, so that screen
        // must have been created earlier in this process, or a NullPointerException is thrown.
        fh_sy = findViewById(R.id.fh_sy);
        //加粗
        tuijian_wn.getPaint().setFakeBoldText(true);
        //关闭订单支付页面
        OrderPaymentActivity.mActivity.finish();
        //返回首页
        fh_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭全部Activity
                ActivityCollector.finishAll();
                //跳转
                Intent intent = new Intent(PaymentSuccessfulActivity.this, MainActivity.class);
                // yema1 goes to MainActivity as the text "0"; finish then closes this screen as
                // well.
                intent.putExtra("yema1","0");
                startActivityForResult(intent,100);
                finish();
            }
        });
        //查看订单
        bt_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭全部Activity
                ActivityCollector.finishAll();
                //跳转
                Intent intent = new Intent(PaymentSuccessfulActivity.this, MyOrderActivity.class);
                // type1 goes to MyOrderActivity as the text "0".
                intent.putExtra("type1","0");
                startActivityForResult(intent,40);
                finish();
            }
        });
    }

    //全透明状态栏
    protected void setStatusBarFullTransparent() {
        // On API 21 and up, the translucent flag is cleared, the layout extends under the status
        // bar with stable insets, and the bar is painted transparent. API 19 and 20 fall back to
        // the translucent flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            //取消设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置系统状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //设置内容区域contentView是否适应系统窗口
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Looked up once; the content frame's first child is the root of the layout passed to
        // setContentView.
        if (contentViewGroup == null) {
            ViewGroup parent = findViewById(android.R.id.content);
            contentViewGroup = parent.getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Grid adapter over the recommendation data; each cell shows a title, price, sales count and
     * image, and opens a detail screen when tapped.
     */
    private class SS_Adapter extends RecyclerView.Adapter<SS_Adapter.ViewHolder>{
        private final List<GetLikeItemBean.DataBean> list;
        //构造方法，传入数据
        public SS_Adapter(List<GetLikeItemBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //绑定适配器的布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recview_like,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            //给控件赋值
            holder.like_recler_title.setText(list.get(position).getTitle());
            holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
            // A salecount of 12 reads 12人购买.
            holder.like_recler_old_rackrate.setText(list.get(position).getSalecount() + "人购买");
            // tv_yishou is hidden on every bind, so a recycled holder is always reset the same
            // way.
            holder.tv_yishou.setVisibility(View.GONE);
            Picasso.with(PaymentSuccessfulActivity.this).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);
            holder.sy_sp.setOnClickListener(new View.OnClickListener() {
                // Only a wltype equal to the string "1" opens NewCommodityDetailsActivity; any
                // other value opens StoreTicketingDetailsActivity, and both receive the item id as
                // bid.
                @Override
                public void onClick(View v) {
                    //跳转商品界面
                    if (list.get(position).getWltype().equals("1")){
                        Intent intentgoad = new Intent(PaymentSuccessfulActivity.this, NewCommodityDetailsActivity.class);
                        intentgoad.putExtra("bid",String.valueOf(list.get(position).getId()));
                        startActivity(intentgoad);
                    }else {
                        Intent intentgoad = new Intent(PaymentSuccessfulActivity.this, StoreTicketingDetailsActivity.class);
                        intentgoad.putExtra("bid",String.valueOf(list.get(position).getId()));
                        startActivity(intentgoad);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Views are looked up once when the holder is built and are reused on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView like_recler_logo;
            private final MyTextView like_recler_title, like__recler_sprice, like_recler_old_rackrate, tv_yishou;
            private final LinearLayout sy_sp;
                public ViewHolder(View view) {
                    super(view);
                    like_recler_logo =  view.findViewById(R.id.like_recler_logo);
                    tv_yishou = view.findViewById(R.id.tv_yishou);
                    like_recler_title = view.findViewById(R.id.like_recler_title);
                    like__recler_sprice = view.findViewById(R.id.like_recler_sprice);
                    like_recler_old_rackrate = view.findViewById(R.id.like_recler_old_rackrate);
                    sy_sp = view.findViewById(R.id.sy_sp);
                }
        }
    }

}
