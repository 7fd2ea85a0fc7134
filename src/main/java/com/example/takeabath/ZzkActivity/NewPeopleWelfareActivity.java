/*
 * Shows a new-user welfare page: one POST with the stored user id fetches a response holding a
 * coupon list and a list of recommended goods, which fill two vertical RecyclerViews through the
 * inner yhqAdapter and spAdapter. After each successful load, initView checks the first coupon to
 * decide whether the claim bar appears. Tapping the bar sends a user with no stored id to the
 * login screen, or opens a dialog where a code is entered. A successful claim clears the parsed
 * list and repeats the whole load, so both lists and the bar are rebuilt. The parsed response
 * lives in GetNewPeopleWelfareList, which the load callback, initView and the claim request all
 * read at index 0.
 */
package com.example.takeabath.ZzkActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewPeopleWelfareBean;
import com.example.takeabath.tool.ActivityCollector;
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

/**
 * Holds one screen's state: the view handles found in setView and in the claim dialog, the user
 * id, and the parsed server response shared between loading and claiming.
 */
public class NewPeopleWelfareActivity extends AppCompatActivity {
    private ImageView iv_newpeople_fanhui;
    private RelativeLayout rl_newpeople_Yhqlan;
    private RecyclerView rl_newpeople_yhq;
    private RelativeLayout rl_newpeople_lq;
    private yhqAdapter yhq_adapter;
    private spAdapter sp_adapter;
    /**
     * Read from the "logInfo" preferences; an empty string means no logged-in user, and it is read
     * again on each claim-bar tap.
     */
    private String userid;
    private RecyclerView rl_newpeople_xrfl;
    /**
     * Raw holder for the single response string; its toString form is what Gson parses.
     */
    ArrayList newpeople_list = new ArrayList();
    /**
     * Rebuilt on every successful load; index 0 holds the only parsed response, and initView and
     * the claim request read it there.
     */
    private ArrayList<GetNewPeopleWelfareBean> GetNewPeopleWelfareList = new ArrayList<>();
    private ArrayList<GetNewPeopleWelfareBean> outlinelist;
    private RelativeLayout Coupons_dh;
    private ImageView qrDialog_CameraButton;
    private EditText Coupons_et;
    /**
     * Cached first child of the content frame, found lazily by setFitSystemWindow.
     */
    private View contentViewGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_people_welfare);
        // A default of "" stands for not logged in; the load request is still sent with that empty
        // id.
        userid = getSharedPreferences("logInfo", MODE_PRIVATE).getString("userid", "");
        ActivityCollector.addActivity(this);
        // Views must be bound before GetNewPeople, because its response handler sets layout
        // managers and adapters on rl_newpeople_xrfl and rl_newpeople_yhq.
        setView();
        GetNewPeople();

        // Status bar setup comes after setContentView so that setFitSystemWindow finds a child
        // under the content frame; passing false lets the layout draw under the transparent bar.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

    }



    /**
     * Posts the user id to the coupon endpoint; on a code of "1" it parses the body, rebuilds both
     * lists and reapplies the claim bar state, and on any other code it shows the server's msg in
     * a toast.
     */
    private void GetNewPeople() {
        OkHttpUtils
                .post()
                .url(ServerApi.getServerCoupon)
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {
                    // Fields of this callback object, so each reload through a new callback starts
                    // with both unset.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        // If the body is not JSON with both keys, the exception is printed, code
                        // stays null, the "1" check fails and the else branch toasts whatever msg
                        // holds.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if ("1".equals(code)) {
                            newpeople_list = new ArrayList();
                            newpeople_list.add(response);
                            GetNewPeopleWelfareList = new ArrayList<>();

                            Gson gson = new Gson();
                            // Wrapping the response in a list and taking String.valueOf turns it
                            // into a one-element JSON array: a body {"code":"1",...} becomes
                            // [{"code":"1",...}], so Gson yields a list of one bean.
                            outlinelist = gson.fromJson(String.valueOf(newpeople_list), new TypeToken<ArrayList<GetNewPeopleWelfareBean>>() {
                            }.getType());
                            // Copies each parsed bean through the three-argument constructor; with
                            // one wrapped response this adds exactly one entry, which index 0
                            // reads below.
                            for (int j = 0; j < outlinelist.size(); j++) {
                                GetNewPeopleWelfareBean list = outlinelist.get(j);
                                GetNewPeopleWelfareList.add(new GetNewPeopleWelfareBean(list.getCode(), list.getData(), list.getMsg()));

                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewPeopleWelfareActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rl_newpeople_xrfl.setLayoutManager(linearLayoutManager);
                            // Recommended goods come from the likelist of the first response and
                            // go to the vertical list rl_newpeople_xrfl.
                            sp_adapter = new spAdapter(GetNewPeopleWelfareList.get(0).getData().getLikelist(), NewPeopleWelfareActivity.class);
                            rl_newpeople_xrfl.setAdapter(sp_adapter);

                            LinearLayoutManager linearLayoutManager_yhq = new LinearLayoutManager(NewPeopleWelfareActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rl_newpeople_yhq.setLayoutManager(linearLayoutManager_yhq);
                            // Coupons come from the couponlist of the same response.
                            yhq_adapter = new yhqAdapter(GetNewPeopleWelfareList.get(0).getData().getCouponlist(), NewPeopleWelfareActivity.class);
                            rl_newpeople_yhq.setAdapter(yhq_adapter);

                            // Runs only after both adapters are set, on the freshly rebuilt list,
                            // so a reload after a claim evaluates the bar again.
                            initView();
                        } else {
                            Toast.makeText(NewPeopleWelfareActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {
        // Only the first coupon's canuse flag decides whether the claim bar is shown; an empty
        // coupon list hides the bar, 1 (claimed) hides the bar, 0 shows it.
        if (GetNewPeopleWelfareList.get(0).getData().getCouponlist().isEmpty()
                || GetNewPeopleWelfareList.get(0).getData().getCouponlist().get(0).getCanuse() != 0) {
            rl_newpeople_lq.setVisibility(View.GONE);
            rl_newpeople_Yhqlan.setVisibility(View.GONE);
        } else {
            rl_newpeople_lq.setVisibility(View.VISIBLE);
            rl_newpeople_Yhqlan.setVisibility(View.VISIBLE);

            // The listener is attached only in this branch, while the bar is visible.
            rl_newpeople_lq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read again here because the user may have logged in after onCreate stored an
                    // empty id.
                    userid = getSharedPreferences("logInfo", MODE_PRIVATE).getString("userid", "");
                    if (userid.equals("")) {
                        Intent intent = new Intent(NewPeopleWelfareActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        // Login opens with the extra pd_log "2" and request code 2; the flags
                        // reuse a LoginActivity already in the task, clearing anything above it,
                        // instead of stacking a new one.
                        startActivityForResult(intent, 2);
                    } else {
                        qxBoxqueren_2();
                    }
                }
            });

        }
    }

    /**
     * Shows the claim dialog; the close button only dismisses it, and the exchange button posts
     * the user id, the first coupon's id and the typed code, then dismisses the dialog.
     */
    private void qxBoxqueren_2() {
        final Dialog dialog = new Dialog(NewPeopleWelfareActivity.this, R.style.common_dialog_style5);
        View dialog_view = View.inflate(NewPeopleWelfareActivity.this, R.layout.item_newpeople_tanchuang, null);
        dialog.setContentView(dialog_view);
        qrDialog_CameraButton = dialog_view.findViewById(R.id.qrDialog_CameraButton);
        Coupons_dh = dialog_view.findViewById(R.id.Coupons_dh);
        Coupons_et = dialog_view.findViewById(R.id.Coupons_et);
        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Coupons_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cid is always the first coupon's id, the same coupon whose canuse flag initView
                // checked; ucode is the text typed in the dialog, sent as is, even when empty.
                OkHttpUtils
                        .post()
                        .url(ServerApi.getCouponStcok)
                        .addParams("uid", userid)
                        .addParams("cid", String.valueOf(GetNewPeopleWelfareList.get(0).getData().getCouponlist().get(0).getId()))
                        .addParams("ucode", Coupons_et.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            private String codedel;
                            private String msgdel;

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    codedel = new JSONObject(response).getString("code");
                                    msgdel = new JSONObject(response).getString("msg");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // On success the list is replaced and the full load runs again,
                                // rebuilding both adapters and letting initView hide the bar once
                                // the first coupon's canuse is no longer 0; a failure only toasts
                                // the server's msg.
                                if ("1".equals(codedel)) {

                                    GetNewPeopleWelfareList = new ArrayList<>();
                                    GetNewPeople();

                                } else {
                                    Toast.makeText(NewPeopleWelfareActivity.this, msgdel, Toast.LENGTH_SHORT).show();
                                }

                            }

                        });

                // Runs right after the request is queued, before any reply arrives, so the dialog
                // closes whether or not the claim succeeds.
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Binds the page's views; the back arrow simply finishes the activity.
     */
    private void setView() {
        rl_newpeople_Yhqlan = findViewById(R.id.rl_newpeople_Yhqlan);
        rl_newpeople_lq = findViewById(R.id.rl_newpeople_lq);
        rl_newpeople_yhq = findViewById(R.id.rl_newpeople_yhq);
        rl_newpeople_xrfl = findViewById(R.id.rl_newpeople_xrfl);
        iv_newpeople_fanhui = findViewById(R.id.iv_newpeople_fanhui);
        iv_newpeople_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * On API 21 and up, clears the translucent flag and has the window draw the status bar
     * background itself with a transparent colour; on 19 and 20 it falls back to the translucent
     * status flag, and older versions are left unchanged.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            //clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content extend under the status bar; LIGHT_STATUS_BAR asks
            // for dark status icons, which the platform honours from API 23.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置内容视图是否预留状态栏位置
     */
    protected void setFitSystemWindow(boolean fitSystemWindows) {
        // The lookup happens once; later calls reuse the cached view, which is the root of the
        // inflated layout.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindows);
    }

    /**
     * Binds the coupon list, showing each price split into a whole part and a decimal suffix, plus
     * its title and usage time.
     */
    private class yhqAdapter extends RecyclerView.Adapter<yhqAdapter.ViewHolder> {
        private final List<GetNewPeopleWelfareBean.DataBean.CouponlistBean> lista;
        private final Class<NewPeopleWelfareActivity> contextb;

        public yhqAdapter(List<GetNewPeopleWelfareBean.DataBean.CouponlistBean> lista, Class<NewPeopleWelfareActivity> contexta) {
            this.lista = lista;
            this.contextb = contexta;
        }

        @NonNull
        @Override
        public yhqAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newpeople_yhq, parent, false);

            return new yhqAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull yhqAdapter.ViewHolder holder, int position) {
            // The price text is split at the dot: "12.5" gives "12" and ".5", while text with no
            // dot, such as "10", shows "10" and ".00". Only the first two parts are used.
            String[] split = String.valueOf(lista.get(position).getPrice()).split("\\.");
            holder.item_tv_newpeopele_yhq_price.setText(""+split[0]);
            if(split.length==1){
                holder.item_tv_newpeople_yhq_pricehou.setText(".00");
            }else {
                holder.item_tv_newpeople_yhq_pricehou.setText("."+split[1]);
            }

            holder.item_tv_newpeople_title.setText(lista.get(position).getTitle());
            holder.item_tv_newpeople_usetime.setText(lista.get(position).getUsetime());

        }

        @Override
        public int getItemCount() {
            // Reads the size of the list given at construction; a reload passes its new list to a
            // new adapter rather than changing this one.
            return lista.size();
        }

        /**
         * Looks up each row's four text views once, so binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView item_tv_newpeopele_yhq_price;
            private final TextView item_tv_newpeople_yhq_pricehou;
            private final TextView item_tv_newpeople_title;
            private final TextView item_tv_newpeople_usetime;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                item_tv_newpeopele_yhq_price = itemView.findViewById(R.id.item_tv_newpeopele_yhq_price);
                item_tv_newpeople_yhq_pricehou = itemView.findViewById(R.id.item_tv_newpeople_yhq_pricehou);
                item_tv_newpeople_title = itemView.findViewById(R.id.item_tv_newpeople_title);
                item_tv_newpeople_usetime = itemView.findViewById(R.id.item_tv_newpeople_usetime);
            }
        }
    }

    /**
     * Binds recommended goods: title, current and original price with a ¥ sign, shop name and
     * image, plus two tap targets for the item and its shop.
     */
    private class spAdapter extends RecyclerView.Adapter<spAdapter.ViewHolder> {
        private final List<GetNewPeopleWelfareBean.DataBean.LikelistBean> list;
        private final Class<NewPeopleWelfareActivity> contexta;

        public spAdapter(List<GetNewPeopleWelfareBean.DataBean.LikelistBean> list, Class<NewPeopleWelfareActivity> contexta) {
            this.list = list;
            this.contexta = contexta;
        }

        @NonNull
        @Override
        public spAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newpeople_sp, parent, false);

            return new spAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull spAdapter.ViewHolder holder, int position) {
            holder.item_newpeople_title.setText(list.get(position).getTitle());
            holder.item_newpeople_price.setText("¥" + list.get(position).getPrice());
            holder.item_newpeople_outprice.setText("¥" + list.get(position).getOutprice());
            holder.item_newpeople_smalltitle.setText(list.get(position).getShopname());
            // Strikes through the original price to set it apart from the current price.
            holder.item_newpeople_outprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Picasso loads the image from the showimg value as a string, and fit() scales it to
            // the ImageView's measured size.
            Picasso.with(NewPeopleWelfareActivity.this).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.item_newpeople_image);
            holder.rl_newpeople_spxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // wltype 1 opens commodity details; any other value opens the store ticketing
                    // page. Both receive the item id as the "bid" string extra.
                    if(list.get(position).getWltype()==1){
                        Intent intent = new Intent(NewPeopleWelfareActivity.this, NewCommodityDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(NewPeopleWelfareActivity.this, StoreTicketingDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    }


                }
            });

            holder.rl_newpeople_jindian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item's shop with its shopid as the "dianpu" extra and request code
                    // 6, reusing a shop screen already in the task instead of stacking a new one.
                    Intent intent = new Intent(NewPeopleWelfareActivity.this, StoreDetailsNewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu", String.valueOf(list.get(position).getShopid()));
                    startActivityForResult(intent, 6);
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Looks up every view of one goods row once, including both tap targets that
         * onBindViewHolder wires up.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout rl_newpeople_spxq;
            private final RelativeLayout rl_newpeople_jindian;
            private final ImageView item_newpeople_image;
            private final TextView item_newpeople_title;
            private final TextView item_newpeople_price;
            private final TextView item_newpeople_outprice;
            private final TextView item_newpeople_yishou;
            private final TextView item_newpeople_smalltitle;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rl_newpeople_spxq = itemView.findViewById(R.id.rl_newpeople_spxq);
                rl_newpeople_jindian = itemView.findViewById(R.id.rl_newpeople_jindian);
                item_newpeople_image = itemView.findViewById(R.id.item_newpeople_image);
                item_newpeople_title = itemView.findViewById(R.id.item_newpeople_title);
                item_newpeople_price = itemView.findViewById(R.id.item_newpeople_price);
                item_newpeople_outprice = itemView.findViewById(R.id.item_newpeople_outprice);
                item_newpeople_yishou = itemView.findViewById(R.id.item_newpeople_yishou);
                item_newpeople_smalltitle = itemView.findViewById(R.id.item_newpeople_smalltitle);
            }
        }

    }
}
