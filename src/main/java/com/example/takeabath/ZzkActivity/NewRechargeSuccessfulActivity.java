/*
 * Shows the result of a top-up and, below it, a grid of recommended shops or goods fetched from
 * the server. onCreate reads the saved location from the "disc_address" preferences and the pay
 * type and amount from the launching intent, then binds the views. onStart then posts the location
 * to the recommendation endpoint and sets the result panel and button actions. A successful
 * response is stored as a single bean in GetSuccessEvaluationBeanList, and all three adapters read
 * rows from that first bean's data by index. Each grid cell builds its own horizontal label list,
 * choosing one of two label adapters from the row's wltype.
 */
package com.example.takeabath.ZzkActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.takeabath.NewActivity.BathCoinActivity;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetSuccessEvaluationBean;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值结果Activity
 */
public class NewRechargeSuccessfulActivity extends AppCompatActivity {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_recharge_success;
    private TextView tv_recharge_success_price;
    private Button bt_recharge_success_wc;
    private RelativeLayout rl_recharge_fail;
    private Button bt_recharge_fail_back;

    private int paytype = 0;//充值类型，0为失败，1为成功
    private String payprice;//充值金额

    private RecyclerView recycle_recommend;
    private ArrayList<GetSuccessEvaluationBean> GetSuccessEvaluationBeanList = new ArrayList<>();//测评好店
    private String Latitude;//纬度
    private String Longitude;//经度
    private String city;//城市
    /**
     * Replaced with a new instance on every successful response, so it always reads the latest
     * stored bean.
     */
    private Recommend_Adapter recommend_adapter;
    /**
     * Shared by all cells: each bind assigns a new manager here, so only the most recently bound
     * cell's manager stays referenced by this field.
     */
    private SyLinearLayoutManager layoutManager_lable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recharge_successful);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        }
        //初始化参数
        SharedPreferences disInfo = getSharedPreferences("disc_address", MODE_PRIVATE);
        // Missing keys give empty strings, and those are sent unchanged as the city, lng and lat
        // parameters of the recommendation request.
        Latitude = disInfo.getString("Latitude", "");
        Longitude = disInfo.getString("Longitude", "");
        city = disInfo.getString("city", "");

        //获取数据
        Intent intent=this.getIntent();
        // getStringExtra returns null when the extra is absent, and parseInt then throws
        // NumberFormatException, so the caller must pass the type as a numeric string; values
        // other than 0 and 1 are accepted here but leave both result panels as the layout defines
        // them.
        paytype = Integer.parseInt(intent.getStringExtra("paytype"));
        payprice = intent.getStringExtra("payprice");
        //初始化控件
        setView();
    }

    /**
     * setView has already bound the view fields in onCreate, so the request callback and initView
     * can use them; both run again each time the screen comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The list is emptied when the new response arrives, so coming back to this screen never
        // adds a second bean. The previous rows stay shown until then.
        GetSuccessEvaluation();
        initView();
    }

    /**
     * 获取推荐商铺
     */
    private void GetSuccessEvaluation() {
        // Posts city, longitude and latitude; only when the JSON code is "1" does it replace the
        // stored bean and attach a fresh grid adapter, any other code shows the server's msg as a
        // toast, and a failed request shows nothing.
        OkHttpUtils
                .post()
                .url(ServerApi.getLikeMixList)
                .addParams("city", city)
                .addParams("lng", Longitude)
                .addParams("lat", Latitude)
                .build()
                .execute(new StringCallback() {
                    // These are fields of the callback instance, so when the response is not valid
                    // JSON they stay null: the code check then fails and the toast branch runs.
                    private String code;
                    private String msg;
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
                        if ("1".equals(code)) {
                            ArrayList<String> mList = new ArrayList<>();
                            // The raw response object is wrapped in a one-element list whose
                            // toString yields a JSON array, e.g. {"code":"1",...} becomes
                            // [{"code":"1",...}], so Gson returns exactly one bean whose data
                            // holds the rows.
                            mList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetSuccessEvaluationBean> list = gson.fromJson(String.valueOf(mList), new TypeToken<ArrayList<GetSuccessEvaluationBean>>() {
                            }.getType());
                            // After this the list holds exactly the one parsed bean, which is why
                            // every adapter reads get(0) and never needs another index.
                            GetSuccessEvaluationBeanList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                GetSuccessEvaluationBean getSuccessEvaluationBean = list.get(i);
                                GetSuccessEvaluationBeanList.add(new GetSuccessEvaluationBean(getSuccessEvaluationBean.getCode(), getSuccessEvaluationBean.getMsg(), getSuccessEvaluationBean.getData()));
                            }

                            //编辑Gridview子控件（推荐商铺）
                            recycle_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                                // The two-column staggered grid has vertical scrolling turned off,
                                // so the grid itself never scrolls vertically.
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // A new adapter per response makes the grid rebind every cell against
                            // the refreshed bean.
                            recommend_adapter = new Recommend_Adapter();
                            recycle_recommend.setAdapter(recommend_adapter);
                        } else {
                            Toast.makeText(NewRechargeSuccessfulActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Chooses the visible panel and title from paytype and wires the three exit controls; it
     * depends on setView having bound the views first.
     */
    private void initView() {
        //充值类型，0为失败，1为成功
        if (paytype == 0) {
            rl_recharge_fail.setVisibility(View.VISIBLE);
            rl_recharge_success.setVisibility(View.GONE);
            tv_title.setText("充值失败");
        } else if (paytype == 1) {
            rl_recharge_fail.setVisibility(View.GONE);
            rl_recharge_success.setVisibility(View.VISIBLE);
            tv_recharge_success_price.setText("您已成功充值￥"+payprice);
            tv_title.setText("充值成功");
        }

        // Both panel buttons behave the same: for paytype 0 only this screen closes, otherwise the
        // static BathCoinActivity.mActivity is finished as well, so that reference must be set
        // whenever paytype is not 0.
        bt_recharge_fail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paytype == 0) {
                    finish();
                } else {
                    finish();
                    BathCoinActivity.mActivity.finish();
                }
            }
        });
        bt_recharge_success_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paytype == 0) {
                    finish();
                } else {
                    finish();
                    BathCoinActivity.mActivity.finish();
                }

            }
        });
        // The header back control closes only this screen for any paytype, leaving the
        // BathCoinActivity screen open beneath it.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化控件
    private void setView() {
        // Looks up every view field once; initView and the response callback dereference these, so
        // this has to run before either of them.
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        rl_recharge_success = findViewById(R.id.rl_recharge_success);
        tv_recharge_success_price = findViewById(R.id.tv_recharge_success_price);
        bt_recharge_success_wc = findViewById(R.id.bt_recharge_success_wc);
        rl_recharge_fail = findViewById(R.id.rl_recharge_fail);
        bt_recharge_fail_back = findViewById(R.id.bt_recharge_fail_back);
        recycle_recommend = findViewById(R.id.recycle_recommend);
    }

    //推荐商铺
    private class Recommend_Adapter extends RecyclerView.Adapter<Recommend_Adapter.ViewHolder>{

        /**
         * Rows come from GetSuccessEvaluationBeanList.get(0).getData(), indexed by adapter
         * position; the cell layout is inflated without attaching it, because RecyclerView adds
         * the view itself.
         */
        @NonNull
        @Override
        public Recommend_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_success_evalution, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Binds one row: label strip visibility, the wltype-dependent price area and label
         * adapter, the texts, the image size and the click target. An empty label list hides the
         * strip, yet an adapter is still set, and with zero items it draws nothing.
         */
        @Override
        public void onBindViewHolder(@NonNull Recommend_Adapter.ViewHolder holder, int position) {
            //判断是否有标签
            if(GetSuccessEvaluationBeanList.get(0).getData().get(position).getLabel().size() ==0){
                holder.recycle_success_lable.setVisibility(View.GONE);
            }else {
                holder.recycle_success_lable.setVisibility(View.VISIBLE);
            }
            //判断分币还是水玩
            if(GetSuccessEvaluationBeanList.get(0).getData().get(position).getWltype() == 0){//0为分币1为水玩
                // wltype 0 hides the original price, shows item_rl_successs_fen and uses
                // item_newsuccess_lable for labels; any other value does the reverse and uses
                // item_newsuccess_swlable.
                holder.item_tv_success_outprice.setVisibility(View.GONE);
                holder.item_rl_successs_fen.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewRechargeSuccessfulActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_success_lable.setLayoutManager(layoutManager_lable);
                // Each cell gets its own label adapter bound to this row's position; the shared
                // field keeps only the latest one.
                lable_adapter = new Lable_Adapter(position);
                holder.recycle_success_lable.setAdapter(lable_adapter);
            }else {
                holder.item_tv_success_outprice.setVisibility(View.VISIBLE);
                holder.item_rl_successs_fen.setVisibility(View.GONE);
                layoutManager_lable = new SyLinearLayoutManager(NewRechargeSuccessfulActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_success_lable.setLayoutManager(layoutManager_lable);
                swlable_adapter = new SwLable_Adapter(position);
                holder.recycle_success_lable.setAdapter(swlable_adapter);
            }
            holder. item_tv_success_title.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getTitle());//商品标题
            holder. item_tv_success_score.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getScore()+"分");//测评分数
            holder. item_tv_success_juli.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getJuli());//距离
            holder.item_tv_success_price.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getPrice());//价格
            holder.item_tv_success_outprice.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getOutprice());//原价
            holder.item_tv_success_outprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            //图片
            WindowManager wm = NewRechargeSuccessfulActivity.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();//得到屏幕的宽度
            int height= wm.getDefaultDisplay().getHeight();//得到屏幕的高度
            ViewGroup.LayoutParams aParams = holder.item_iv_success_tupian.getLayoutParams();
            // The image height is half of the screen width minus 65 pixels, using integer
            // division, e.g. a 1080-pixel-wide screen gives (1080 - 65) / 2 = 507; only the height
            // is changed.
            aParams.height = (width - 65) / 2;
            holder.item_iv_success_tupian.setLayoutParams(aParams);
            // fit() resizes the image to the view's measured bounds, so Picasso defers the load
            // until the view has been laid out.
            Picasso.with(NewRechargeSuccessfulActivity.this).load(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getShowimg())).fit().into( holder.item_iv_success_tupian);

            //推荐商铺详情
            holder.ll_success_tuijian_xiangqing.setOnClickListener(new View.OnClickListener() {
                // position is captured when the cell is bound, so the click reads whatever row is
                // stored at that index at the moment of the tap.
                @Override
                public void onClick(View v) {
                    //判断跳转类型
                    if(GetSuccessEvaluationBeanList.get(0).getData().get(position).getJumptype() == 0){//0跳转店铺详情，否则跳转商品详情
                        // jumptype 0 opens the shop page with the shop id as the "dianpu" extra;
                        // any other value opens the goods page with the bid. CLEAR_TOP with
                        // SINGLE_TOP reuses an existing instance of the target in the task,
                        // finishing the activities above it and delivering the intent to its
                        // onNewIntent.
                        Intent intent = new Intent(NewRechargeSuccessfulActivity.this, StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dianpu", String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getShopid()));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(NewRechargeSuccessfulActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getBid()));
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Before the first successful response the list is empty and the grid shows no cells;
         * afterwards the count is the size of the first bean's data list.
         */
        @Override
        public int getItemCount() {
            //列表在重新请求期间为空
            if (GetSuccessEvaluationBeanList.isEmpty()) {
                return 0;
            }
            return GetSuccessEvaluationBeanList.get(0).getData().size();
        }

        /**
         * Holds the cell's views, looked up once per inflated cell so that rebinding does not
         * search the view tree again.
         */
        public class ViewHolder extends  RecyclerView.ViewHolder{
            private final CustomRoundAngleImageView item_iv_success_tupian;
            private final MyTextView item_tv_success_title;
            private final MyTextView item_tv_success_score;
            private final MyTextView item_tv_success_juli;
            private final TextView item_tv_success_price;
            private final TextView item_tv_success_outprice;
            private final RecyclerView recycle_success_lable;
            private final RelativeLayout item_rl_successs_fen;
            private final LinearLayout ll_success_tuijian_xiangqing;

            public ViewHolder(View view) {
                super(view);
                item_iv_success_tupian = view.findViewById(R.id.item_iv_success_tupian);
                item_tv_success_title = view.findViewById(R.id.item_tv_success_title);
                item_tv_success_score = view.findViewById(R.id.item_tv_success_score);
                item_tv_success_juli = view.findViewById(R.id.item_tv_success_juli);
                item_tv_success_price = view.findViewById(R.id.item_tv_success_price);
                item_tv_success_outprice = view.findViewById(R.id.item_tv_success_outprice);
                recycle_success_lable = view.findViewById(R.id.recycle_success_lable);
                item_rl_successs_fen = view.findViewById(R.id.item_rl_successs_fen);
                ll_success_tuijian_xiangqing = view.findViewById(R.id.ll_success_tuijian_xiangqing);


            }
        }
    }
    /**
     * Both fields are overwritten by every cell bind and keep only the last adapter created.
     */
    private Lable_Adapter lable_adapter;//标签
    private SwLable_Adapter swlable_adapter;//标签
    //推荐商铺标签适配器
    private class Lable_Adapter extends RecyclerView.Adapter<Lable_Adapter.ViewHolder>{
        /**
         * Index of the parent row in the first bean's data, fixed at construction, so the labels
         * follow whatever row sits at that index when they are bound.
         */
        private int pos;

        public Lable_Adapter(int pos) {
            this.pos = pos;
        }

        @NonNull
        @Override
        public Lable_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsuccess_lable, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Lable_Adapter.ViewHolder holder, int position) {
            // String.valueOf turns each label entry into display text whatever element type the
            // label list holds.
            holder.item_tv_success_lable.setText(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // One label view per entry of the row's label list; an empty list gives zero items.
            return GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends  RecyclerView.ViewHolder{

            private final TextView item_tv_success_lable;

            public ViewHolder(View view) {
                super(view);
                item_tv_success_lable = view.findViewById(R.id.item_tv_success_lable);
            }
        }
    }
    //推荐商铺标签适配器
    private class SwLable_Adapter extends RecyclerView.Adapter<SwLable_Adapter.ViewHolder>{
        /**
         * Uses the same row index as Lable_Adapter; only the inflated layout and its text view
         * differ.
         */
        private int pos;

        public SwLable_Adapter(int pos) {
            this.pos = pos;
        }

        @NonNull
        @Override
        public SwLable_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsuccess_swlable, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SwLable_Adapter.ViewHolder holder, int position) {
            holder.item_tv_success_swlable.setText(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // Counts the same label list as Lable_Adapter, so the row's labels render identically
            // in number whichever adapter was chosen.
            return GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends  RecyclerView.ViewHolder{

            private final TextView item_tv_success_swlable;

            public ViewHolder(View view) {
                super(view);
                item_tv_success_swlable = view.findViewById(R.id.item_tv_success_swlable);
            }
        }
    }
}
