/*
 * Shows the result of a finished payment together with a two-column grid of recommended items.
 * onCreate reads the user id, city and coordinates from three SharedPreferences files, binds the
 * views, shows the loading overlay and posts those values to the pay-success endpoint. When the
 * response code is "1", the whole response is parsed into GetPaySuccessBeanList, the grid adapter
 * is attached and initView fills in the order fields. All three adapters read element 0 of that
 * list, so none of them can be bound before a successful response. Each label adapter keeps the
 * index of the recommended item whose labels it lists.
 */
package com.example.takeabath.NewActivity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.OrderPaymentActivity;
import com.example.takeabath.Activity.UserOrderDetails;
import com.example.takeabath.Bean.GetPaySuccessBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPaySuccessActivity extends AppCompatActivity {

    private RecyclerView recycle_paysuccess;
    private ImageView iv_back;
    private TextView tv_shopname,tv_price,tv_dingdanbianhao,tv_xizaobi,tv_dingdandate,tv_dingdanzhifu,tv_dingdanzt;
    private String userid,city,Latitude,Longitude;
    /**
     * Starts empty and is replaced by a fresh list on each successful response; only element 0 is
     * ever read.
     */
    private ArrayList<GetPaySuccessBean> GetPaySuccessBeanList= new ArrayList<GetPaySuccessBean>();
    private Pay_Success_Adapter pay_success_adapter;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private Button bt_chakanxq,bt_jixugg;
    private LinearLayout ll_xizaobo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_success);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置字体颜色为黑色
        }

        // Any key that is missing falls back to an empty string, and that empty value is still
        // posted as a request parameter.
        SharedPreferences id= getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = id.getString("userid", "");

        SharedPreferences sp = getSharedPreferences("disc_address", MODE_PRIVATE);
        Latitude= sp.getString("Latitude", "");
        Longitude = sp.getString("Longitude", "");
        SharedPreferences lp = getSharedPreferences("dwcity", MODE_PRIVATE);
        city = lp.getString("city", "");

        // setView has to run before GetPaySuccess, because the request callbacks hide avi and
        // loading_rl and rebind iv_back.
        setView();
        GetPaySuccess();
    }

    /**
     * Runs only from a response whose code is "1". It reads the order type: 2 shows the wash-gold
     * row and finishes the payment screen, 1 hides the row and leaves the payment screen open, and
     * any other value hides the row and finishes the payment screen. For every type other than 1
     * it expects OrderPaymentActivity.mActivity to hold an activity.
     */
    private void initView() {
        tv_price.setText(GetPaySuccessBeanList.get(0).getData().getPaymoney());
        if(GetPaySuccessBeanList.get(0).getData().getType()==2){
            ll_xizaobo.setVisibility(View.VISIBLE);
            OrderPaymentActivity.mActivity.finish();
            // The gold amount gets a "¥" prefix, so a paygold of 5 is shown as "¥5".
            tv_xizaobi.setText("¥" + GetPaySuccessBeanList.get(0).getData().getPaygold());
        }else if(GetPaySuccessBeanList.get(0).getData().getType()==1){
            ll_xizaobo.setVisibility(View.GONE);
        }else {
            ll_xizaobo.setVisibility(View.GONE);
            OrderPaymentActivity.mActivity.finish();
        }
        tv_dingdanbianhao.setText(GetPaySuccessBeanList.get(0).getData().getOnum());
        tv_dingdandate.setText(GetPaySuccessBeanList.get(0).getData().getPaytime());
        tv_dingdanzhifu.setText(GetPaySuccessBeanList.get(0).getData().getPaytype());
        tv_dingdanzt.setText(GetPaySuccessBeanList.get(0).getData().getTypename());
        // The back listener is attached here and on a network error, so before a response the
        // back icon does nothing.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds the screen's views, starts the loading overlay and wires the two bottom buttons.
     */
    private void setView() {
        recycle_paysuccess=(RecyclerView)findViewById(R.id.recycle_paysuccess);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_shopname=(TextView)findViewById(R.id.tv_shopname);
        tv_price=(TextView)findViewById(R.id.tv_price);
        tv_dingdanbianhao=(TextView)findViewById(R.id.tv_dingdanbianhao);
        ll_xizaobo=(LinearLayout)findViewById(R.id.ll_xizaobo);
        tv_xizaobi=(TextView)findViewById(R.id.tv_xizaobi);
        tv_dingdandate=(TextView)findViewById(R.id.tv_dingdandate);
        tv_dingdanzhifu=(TextView)findViewById(R.id.tv_dingdanzhifu);
        tv_dingdanzt=(TextView)findViewById(R.id.tv_dingdanzt);
        loading_rl=(RelativeLayout)findViewById(R.id.loading_rl);
        avi=(AVLoadingIndicatorView)findViewById(R.id.avi);
        // The loading overlay is shown at once and hidden in the request callbacks: on success,
        // on a non-"1" code and on a network error.
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);

        bt_chakanxq=(Button)findViewById(R.id.bt_chakanxq);
        bt_jixugg=(Button)findViewById(R.id.bt_jixugg);
        bt_chakanxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetPaySuccessBeanList.isEmpty()) {
                    return;
                }
                Intent intent=new Intent(NewPaySuccessActivity.this, UserOrderDetails.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing UserOrderDetails in the back stack
                // and closes the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Reading element 0 here needs the response to have arrived; a tap before that
                // does nothing.
                intent.putExtra("oid",String.valueOf(GetPaySuccessBeanList.get(0).getData().getOid()));
                startActivityForResult(intent,100);
                // Finishing right after the start removes this success screen from the back stack,
                // so back from the order details does not return here.
                finish();
            }
        });
        bt_jixugg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity that ActivityCollector tracks before MainActivity opens
                // with "yema1" set to "0".
                ActivityCollector.finishAll();
                Intent intent=new Intent(NewPaySuccessActivity.this, MainActivity.class);
                intent.putExtra("yema1","0");
                startActivityForResult(intent,100);
                finish();
            }
        });
    }

    /**
     * Posts the user id, city and coordinates to the pay-success endpoint. On a network failure
     * the loading overlay is hidden and the error message is shown.
     */
    private void GetPaySuccess() {
        OkHttpUtils
                .post()
                .url(ServerApi.getPaySuccess)
                .addParams("uid",userid)
                .addParams("city",city)
                .addParams("lng",Longitude)
                .addParams("lat",Latitude)
                .build()
                .execute(new StringCallback() {
                    // These fields keep the parsed values for the single response. If parsing
                    // fails on the first call, code stays null, the else branch runs, and the
                    // toast shows String.valueOf(null), which is "null".
                    private String msg;
                    private String code;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(NewPaySuccessActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response text is parsed once for each field; a missing "code" or
                            // "msg" key throws JSONException, which is only printed.
                            code = new JSONObject(response).getString("code");//状态码
                            msg = new JSONObject(response).getString("msg");//返回信息
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Putting the literal first keeps the check from throwing when code is
                        // still null.
                        if("1".equals(code)){
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            ArrayList<String> listdate = new ArrayList<String>();
                            // String.valueOf on a one-element ArrayList wraps its element in
                            // brackets, so a response such as {"code":"1",...} becomes
                            // [{"code":"1",...}], a JSON array that Gson can read as
                            // ArrayList<GetPaySuccessBean>.
                            listdate.add(response);

                            Gson gson = new Gson();
                            // A new list is created before filling, so a later response replaces
                            // the earlier data instead of adding to it.
                            GetPaySuccessBeanList=new ArrayList<GetPaySuccessBean>();
                            ArrayList<GetPaySuccessBean> list = gson.fromJson(String.valueOf(listdate), new TypeToken<ArrayList<GetPaySuccessBean>>() {}.getType());
                            for (int i = 0; i < list.size(); i++) {
                                GetPaySuccessBean adventuresbean = list.get(i);
                                // Each parsed bean is copied field by field (code, msg, data) into
                                // a new bean; the data object itself is passed on as it is.
                                GetPaySuccessBeanList.add(new GetPaySuccessBean(adventuresbean.getCode(), adventuresbean.getMsg(), adventuresbean.getData()));
                            }

                            // Two columns, laid out vertically; canScrollVertically returns false,
                            // so the grid never scrolls by itself and shows all of its cells at
                            // full height.
                            recycle_paysuccess.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL){
                                @Override
                                public boolean canScrollVertically() {
                                    // 禁止recyclview滑动
                                    return false;
                                }
                            });
                            // The adapter is created only after the list has been filled, because
                            // getItemCount and onBindViewHolder read element 0 at once.
                            pay_success_adapter=new Pay_Success_Adapter();
                            recycle_paysuccess.setAdapter(pay_success_adapter);
                            // initView runs last, once the grid has its adapter, and also attaches
                            // the back listener for the success path.
                            initView();
                        }else {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            Toast.makeText(NewPaySuccessActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows one cell for each entry in the likelist of element 0; position is the index into that
     * likelist.
     */
    private class Pay_Success_Adapter extends RecyclerView.Adapter<Pay_Success_Adapter.ViewHolder> {
        /**
         * These three fields are overwritten on every bind. Each cell gets its own new layout
         * manager and label adapter for its nested label list.
         */
        private SyLinearLayoutManager layoutManager_lable;
        private Pay_Lable_Adapter pay_lable_adapter;
        private Pay_SwLable_Adapter pay_swlable_adapter;

        @Override
        public Pay_Success_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_pay_success_tj,parent,false);

            Pay_Success_Adapter.ViewHolder holder = new Pay_Success_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Pay_Success_Adapter.ViewHolder holder, final int position) {
            // A cell with no labels hides its nested label list; the adapter is still attached
            // below.
            if(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getLabel().size()==0){
                holder.recycle_pay_lable.setVisibility(View.GONE);
            }else {
                holder.recycle_pay_lable.setVisibility(View.VISIBLE);
            }
            // A wltype of 0 hides the struck-out original price, shows the score row and lists
            // labels with the item_newsuccess_lable layout. Any other value shows the original
            // price, hides the score row and uses the item_newsuccess_swlable layout.
            if(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getWltype() ==0){
                holder.item_tv_pay_outprice.setVisibility(View.GONE);
                holder.item_rl_pay_fen.setVisibility(View.VISIBLE);
                layoutManager_lable = new SyLinearLayoutManager(NewPaySuccessActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_pay_lable.setLayoutManager(layoutManager_lable);
                pay_lable_adapter=new Pay_Lable_Adapter(position);
                holder.recycle_pay_lable.setAdapter(pay_lable_adapter);
            }else{
                holder.item_tv_pay_outprice.setVisibility(View.VISIBLE);
                holder.item_rl_pay_fen.setVisibility(View.GONE);
                layoutManager_lable = new SyLinearLayoutManager(NewPaySuccessActivity.this);
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycle_pay_lable.setLayoutManager(layoutManager_lable);
                pay_swlable_adapter=new Pay_SwLable_Adapter(position);
                holder.recycle_pay_lable.setAdapter(pay_swlable_adapter);
            }

            holder.item_tv_pay_title.setText(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getTitle());
            // A "分" suffix is added to the score, so a score of 4.8 is shown as "4.8分".
            holder.item_tv_pay_score.setText(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getScore()+"分");
            holder.item_tv_pay_juli.setText(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getJuli());
            holder.item_tv_pay_price.setText(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getPrice());
            holder.item_tv_pay_outprice.setText(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getOutprice());
            // setFlags replaces the paint's whole flag set with only the strike-through flag.
            holder.item_tv_pay_outprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //获取屏幕宽、高
            WindowManager wm = NewPaySuccessActivity.this.getWindowManager();
            // This is the width of the default display in pixels, read again on every bind.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams para1 = holder.item_iv_pay_tupian.getLayoutParams();
            // Sets the image height to half of the screen width minus 65, using integer division:
            // a width of 1080 gives (1080 - 65) / 2 = 507 pixels.
            para1.height = (width - 65) / 2;
            holder.item_iv_pay_tupian.setLayoutParams(para1);

            // fit() makes Picasso resize the image to the view's measured bounds, which is why the
            // height is set first.
            Picasso.with(NewPaySuccessActivity.this).load(String.valueOf(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getShowimg())).fit().into(holder.item_iv_pay_tupian);
            holder.ll_pay_tuijian_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A jumptype of 0 opens the store page with the shop id as "dianpu"; any other
                    // value opens the product page with the bid as "bid".
                    if(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getJumptype()==0){
                        Intent intent=new Intent(NewPaySuccessActivity.this, StoreDetailsNewActivity.class);
                        intent.putExtra("dianpu",String.valueOf(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getShopid()));
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(NewPaySuccessActivity.this, NewCommodityDetailsActivity.class);
                        intent.putExtra("bid",String.valueOf(GetPaySuccessBeanList.get(0).getData().getLikelist().get(position).getBid()));
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The cell count is the size of the likelist, so an empty likelist gives an empty
            // grid.
            return GetPaySuccessBeanList.get(0).getData().getLikelist().size();
        }

        /**
         * Looks up the cell's views once, so binding does not call findViewById again.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private final LinearLayout ll_pay_tuijian_xiangqing;
            private final CustomRoundAngleImageView item_iv_pay_tupian;
            private final MyTextView item_tv_pay_title;
            private final RelativeLayout item_rl_pay_fen;
            private final MyTextView item_tv_pay_score;
            private final MyTextView item_tv_pay_juli;
            private final RecyclerView recycle_pay_lable;
            private final TextView item_tv_pay_price;
            private final TextView item_tv_pay_outprice;

            public ViewHolder(View itemView) {
                super(itemView);
                ll_pay_tuijian_xiangqing=(LinearLayout) itemView.findViewById(R.id.ll_pay_tuijian_xiangqing);
                item_iv_pay_tupian=(CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_pay_tupian);
                item_tv_pay_title=(MyTextView) itemView.findViewById(R.id.item_tv_pay_title);
                item_rl_pay_fen=(RelativeLayout)itemView.findViewById(R.id.item_rl_pay_fen);
                item_tv_pay_score=(MyTextView) itemView.findViewById(R.id.item_tv_pay_score);
                item_tv_pay_juli=(MyTextView) itemView.findViewById(R.id.item_tv_pay_juli);
                recycle_pay_lable=(RecyclerView)itemView.findViewById(R.id.recycle_pay_lable);
                item_tv_pay_price=(TextView)itemView.findViewById(R.id.item_tv_pay_price);
                item_tv_pay_outprice=(TextView)itemView.findViewById(R.id.item_tv_pay_outprice);
            }
        }
    }

    /**
     * Lists the labels of the recommended item at index pos, one text cell for each label, with
     * the item_newsuccess_lable layout.
     */
    private class Pay_Lable_Adapter extends RecyclerView.Adapter<Pay_Lable_Adapter.ViewHolder> {
        /**
         * This index into the likelist is fixed at construction; the adapter is rebuilt whenever
         * its cell is bound again.
         */
        private int pos;
        public Pay_Lable_Adapter(int position) {
            pos=position;
        }

        @Override
        public Pay_Lable_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_newsuccess_lable,parent,false);
            Pay_Lable_Adapter.ViewHolder holder = new Pay_Lable_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Pay_Lable_Adapter.ViewHolder holder, final int position) {
            // String.valueOf turns each label element into the text of its cell.
            holder.item_tv_success_lable.setText(String.valueOf(GetPaySuccessBeanList.get(0).getData().getLikelist().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            return GetPaySuccessBeanList.get(0).getData().getLikelist().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView item_tv_success_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                item_tv_success_lable=(TextView)itemView.findViewById(R.id.item_tv_success_lable);
            }
        }
    }

    /**
     * Works like Pay_Lable_Adapter on the same label list, but is used when wltype is not 0 and
     * inflates the item_newsuccess_swlable layout.
     */
    private class Pay_SwLable_Adapter extends RecyclerView.Adapter<Pay_SwLable_Adapter.ViewHolder> {
        private int pos;
        public Pay_SwLable_Adapter(int position) {
            pos=position;
        }

        @Override
        public Pay_SwLable_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_newsuccess_swlable,parent,false);
            Pay_SwLable_Adapter.ViewHolder holder = new Pay_SwLable_Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Pay_SwLable_Adapter.ViewHolder holder, final int position) {
            // Label text comes from the same likelist entry at pos, with one cell for each label.
            holder.item_tv_success_swlable.setText(String.valueOf(GetPaySuccessBeanList.get(0).getData().getLikelist().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            return GetPaySuccessBeanList.get(0).getData().getLikelist().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView item_tv_success_swlable;

            public ViewHolder(View itemView) {
                super(itemView);
                item_tv_success_swlable=(TextView)itemView.findViewById(R.id.item_tv_success_swlable);
            }
        }
    }
}
