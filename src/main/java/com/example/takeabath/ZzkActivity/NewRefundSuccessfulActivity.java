/*
 * Shows the refund amount passed in the intent extra "price" and, beneath it, a "guess you like"
 * grid loaded from ServerApi.getLikeMixList using the city and coordinates saved in the
 * "disc_address" preferences. onCreate reads that state and binds the views, and onStart fills the
 * price, wires the back button and sends the request. A successful response is parsed into
 * GetSuccessEvaluationBeanList, whose element 0 holds the whole response. Refund_Success_Adapter
 * and both label adapters read their rows from that element. Tapping a grid item opens either a
 * store page or a commodity page.
 */
package com.example.takeabath.ZzkActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
 * 退款成功Activity
 */
public class NewRefundSuccessfulActivity extends AppCompatActivity {

    private TextView tv_new_refund_success_price;
    private RelativeLayout rl_back;

    private String Longitude;
    private String Latitude;
    private String city;
    private String price;

    private RecyclerView recycle_refund_success;
    private SyLinearLayoutManager layoutManager_lable;
    private Refund_Success_Adapter refund_success_adapter;
    /**
     * Holds the parsed response. It is replaced rather than appended to on each successful load,
     * and the adapters always read index 0.
     */
    private ArrayList<GetSuccessEvaluationBean> GetSuccessEvaluationBeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_refund_successful);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 23 the status bar uses dark icons, to suit a light background behind it.
        if (currentapiVersion >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // Missing keys fall back to "", so the request is still sent with empty city, lng and lat
        // values.
        SharedPreferences sp=getSharedPreferences("disc_address",MODE_PRIVATE);
        Latitude=sp.getString("Latitude","");
        Longitude=sp.getString("Longitude","");
        city=sp.getString("city","");
        price=getIntent().getStringExtra("price");

        // Must run before onStart, because initView and the response callback use the views it
        // finds.
        setView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is rebuilt when each successful response arrives, so returning to this screen
        // reloads the recommendations instead of appending a second copy of the response.
        // The request is asynchronous; the layout manager and adapter are only attached once a
        // response with code "1" arrives, so on error or failure the list keeps its earlier rows.
        GetSuccessEvaluation();
        initView();
    }

    //猜你喜欢
    private void GetSuccessEvaluation() {
        OkHttpUtils
                .post()
                .url(ServerApi.getLikeMixList)
                .addParams("city",city)
                .addParams("lng",Longitude)
                .addParams("lat",Latitude)
                .build()
                .execute(new StringCallback() {
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response is parsed twice, once per field. A JSONException thrown
                            // on the first getString leaves msg unset as well.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // If the body is not JSON or lacks "code", code stays null (or keeps the
                        // value from an earlier response on this callback) and the response is
                        // treated as a failure.
                        if ("1".equals(code)) {
                            // Gson is asked for a list, so the single response object is wrapped
                            // in a list whose String.valueOf gives a one-element JSON array. For
                            // example, {"code":"1",...} becomes [{"code":"1",...}], which parses
                            // to a list of size 1; that is why the adapters use get(0).
                            ArrayList<String> list = new ArrayList<>();
                            list.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetSuccessEvaluationBean> GetSuccessEvaluationBeans= gson.fromJson(String.valueOf(list), new TypeToken<ArrayList<GetSuccessEvaluationBean>>() {}.getType());
                            // Each bean is copied into a fresh list through its three-field
                            // constructor, so earlier results are dropped.
                            GetSuccessEvaluationBeanList=new ArrayList<>();
                            for (int i = 0; i < GetSuccessEvaluationBeans.size(); i++) {
                                GetSuccessEvaluationBean f = GetSuccessEvaluationBeans.get(i);
                                GetSuccessEvaluationBeanList.add(new GetSuccessEvaluationBean(
                                        f.getCode(), f.getMsg(), f.getData()));
                            }

                            // A two-column vertical staggered grid with its own vertical scrolling
                            // turned off.
                            recycle_refund_success.setLayoutManager(new StaggeredGridLayoutManager(2,
                                    StaggeredGridLayoutManager.VERTICAL) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // A new adapter is attached on every successful response, so the grid
                            // binds against the freshly built list.
                            refund_success_adapter = new Refund_Success_Adapter();
                            recycle_refund_success.setAdapter(refund_success_adapter);

                        } else {
                            // Shows the server's msg when code is not "1". msg is only set from a
                            // response that contained it.
                            Toast.makeText(NewRefundSuccessfulActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {
        tv_new_refund_success_price.setText("￥"+price);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setView() {
        tv_new_refund_success_price=findViewById(R.id.tv_new_refund_success_price);
        recycle_refund_success=findViewById(R.id.recycle_refund_success);
        rl_back=findViewById(R.id.rl_back);
    }

    //猜你喜欢
    private class Refund_Success_Adapter extends RecyclerView.Adapter<Refund_Success_Adapter.ViewHolder> {

        //猜你喜欢属性
        private Lable_Adapter lable_adapter;
        private SwLable_Adapter swlable_adapter;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_success_evalution, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // An item with an empty label list hides its label row entirely.
            if(GetSuccessEvaluationBeanList.get(0).getData().get(position).getLabel().size()==0){
                holder.recycle_success_lable.setVisibility(View.GONE);
            }else {
                holder.recycle_success_lable.setVisibility(View.VISIBLE);
            }
            // wltype 0 shows the score block and hides the original price, using the Lable_Adapter
            // layout. Any other value shows the struck-through original price, uses the
            // SwLable_Adapter layout and hides the score block. Both adapters show the same label
            // strings.
            if (GetSuccessEvaluationBeanList.get(0).getData().get(position).getWltype() == 0) {
                holder.item_tv_success_outprice.setVisibility(View.GONE);
                holder.item_rl_successs_fen.setVisibility(View.VISIBLE);
                // Each bind gets its own layout manager because a RecyclerView needs one of its
                // own. The field therefore only ever refers to the most recently bound row's
                // manager.
                layoutManager_lable = new SyLinearLayoutManager(NewRefundSuccessfulActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_success_lable.setLayoutManager(layoutManager_lable);
                lable_adapter = new Lable_Adapter(position);
                holder.recycle_success_lable.setAdapter(lable_adapter);
            }else{
                holder.item_tv_success_outprice.setVisibility(View.VISIBLE);
                holder.item_rl_successs_fen.setVisibility(View.GONE);
                layoutManager_lable = new SyLinearLayoutManager(NewRefundSuccessfulActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_success_lable.setLayoutManager(layoutManager_lable);
                swlable_adapter = new SwLable_Adapter(position);
                holder.recycle_success_lable.setAdapter(swlable_adapter);
            }
            holder.item_tv_success_title.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getTitle());
            // The score is shown with the 分 suffix appended, e.g. a score of 4.8 displays as
            // "4.8分".
            holder.item_tv_success_score.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getScore() + "分");
            holder.item_tv_success_juli.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getJuli());
            holder.item_tv_success_price.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getPrice());
            holder.item_tv_success_outprice.setText(GetSuccessEvaluationBeanList.get(0).getData().get(position).getOutprice());
            // setFlags sets the paint's flags to strike-through so the original price is drawn
            // crossed out.
            holder.item_tv_success_outprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
            WindowManager wm = NewRefundSuccessfulActivity.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = holder.item_iv_success_tupian.getLayoutParams();
            // The image height is half of the screen width less 65, in pixels, using integer
            // division. For example, on a 1080-pixel-wide display (1080 - 65) / 2 = 507.
            params.height = (width - 65) / 2;
            holder.item_iv_success_tupian.setLayoutParams(params);
            // fit() makes Picasso wait for the image view's measured size and scale the picture to
            // it.
            Picasso.with(NewRefundSuccessfulActivity.this).load(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getShowimg())).fit().into(holder.item_iv_success_tupian);
            // The listener captures the position from this bind and looks the item up again when
            // tapped.
            holder.ll_success_tuijian_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumptype 0 opens the store page with shopid as "dianpu". Any other value
                    // opens the commodity page with bid as "bid". CLEAR_TOP with SINGLE_TOP reuses
                    // an existing instance of the target in the task and removes the activities
                    // above it.
                    if (GetSuccessEvaluationBeanList.get(0).getData().get(position).getJumptype() == 0) {
                        Intent intent = new Intent(NewRefundSuccessfulActivity.this, StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dianpu", String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getShopid()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewRefundSuccessfulActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(position).getBid()));
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid has one cell per entry in the response's data list. The adapter is only
            // attached after that list has been filled.
            return GetSuccessEvaluationBeanList.get(0).getData().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final RelativeLayout item_rl_successs_fen;
            private final MyTextView item_tv_success_juli;
            private final RecyclerView recycle_success_lable;
            private final TextView item_tv_success_outprice;
            private final TextView item_tv_success_price;
            private final MyTextView item_tv_success_score;
            private final MyTextView item_tv_success_title;
            private final CustomRoundAngleImageView item_iv_success_tupian;
            private final LinearLayout ll_success_tuijian_xiangqing;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                item_iv_success_tupian = itemView.findViewById(R.id.item_iv_success_tupian);
                item_tv_success_title = itemView.findViewById(R.id.item_tv_success_title);
                item_tv_success_score = itemView.findViewById(R.id.item_tv_success_score);
                item_tv_success_juli = itemView.findViewById(R.id.item_tv_success_juli);
                item_tv_success_price = itemView.findViewById(R.id.item_tv_success_price);
                item_tv_success_outprice = itemView.findViewById(R.id.item_tv_success_outprice);
                recycle_success_lable = itemView.findViewById(R.id.recycle_success_lable);
                item_rl_successs_fen = itemView.findViewById(R.id.item_rl_successs_fen);
                ll_success_tuijian_xiangqing = itemView.findViewById(R.id.ll_success_tuijian_xiangqing);
            }
        }
    }

    /**
     * Lists the labels of the grid item at index pos, one row per label, for items whose wltype is
     * not 0.
     */
    private class SwLable_Adapter extends RecyclerView.Adapter<SwLable_Adapter.ViewHolder> {

        /**
         * Index of the outer grid item. Position in onBindViewHolder is the index within that
         * item's labels.
         */
        private int pos;

        public SwLable_Adapter(int pos) {
            this.pos = pos;
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsuccess_swlable, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.item_tv_success_swlable.setText(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().get(position)));

        }

        @Override
        public int getItemCount() {
            // Label count of the outer item. It matches the check in the grid adapter that hides
            // this list when the count is 0.
            return GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView item_tv_success_swlable;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                item_tv_success_swlable = itemView.findViewById(R.id.item_tv_success_swlable);
            }
        }
    }

    /**
     * Lists the same labels as SwLable_Adapter for wltype 0 items, differing only in the item
     * layout it inflates.
     */
    private class Lable_Adapter extends RecyclerView.Adapter<Lable_Adapter.ViewHolder> {

        private int pos;

        public Lable_Adapter(int pos) {
            this.pos = pos;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsuccess_lable, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The lint check for using the bound position parameter is suppressed. The position is
         * only read during this bind.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.item_tv_success_lable.setText(String.valueOf(GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // Number of labels for the grid item at pos, read from the same response entry as the
            // outer adapter.
            return GetSuccessEvaluationBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView item_tv_success_lable;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                item_tv_success_lable = itemView.findViewById(R.id.item_tv_success_lable);
            }
        }
    }
}
