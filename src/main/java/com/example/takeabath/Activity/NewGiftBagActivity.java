/*
 * Shows a screen with two lists filled from one server response: coupons the user may claim and a
 * list of products. On creation it reads the stored user id, makes the status bar transparent with
 * content drawn beneath it, finds the views, then posts the id to ServerApi.getServerCoupon. The
 * response is parsed into GetServerCouponBeanList, whose first entry feeds both adapters. Claiming
 * from a coupon row opens a dialog that posts the coupon id and a typed code to
 * ServerApi.getCouponStcok; a reply code of "1" empties the lists and fetches them again. Product
 * rows open one of three detail screens, depending on the item type and where the row is tapped.
 */
package com.example.takeabath.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetServerCouponBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.example.takeabath.tool.YuanJiaoImageView3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGiftBagActivity extends AppCompatActivity {
    private View contentViewGroup;
    /**
     * Holds only the raw body of the latest getServerCoupon response; it is rebuilt on each
     * response, so its string form is that one body wrapped in brackets.
     */
    ArrayList details_list = new ArrayList();
    private NoScrollListView listview_yhq, listview_sp;
    private YHQ_Adapter yhq_adapter;
    private Sp_Adapter sp_adapter;
    private String userid;
    /**
     * Shared data for both adapters, whose getCount and getView read only element 0. It is
     * replaced, not cleared in place, on each load, and set to a new empty list after a successful
     * claim so both lists report zero rows until the reload arrives.
     */
    private ArrayList<GetServerCouponBean> GetServerCouponBeanList = new ArrayList();
    /**
     * Beans as Gson parsed them; each one is copied into GetServerCouponBeanList.
     */
    private ArrayList<GetServerCouponBean> outlineslike;
    private RelativeLayout zf_fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gift_bag);
        ActivityCollector.addActivity(this);
        // An empty string, the default, marks a user who is not logged in; coupon rows check for
        // it before a claim.
        userid = getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", "");
        // setFitSystemWindow reads the first child of the content view, so it needs setContentView
        // to have run first; setView must run before GetServerCoupon because the response handler
        // sets adapters on the lists that setView finds.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        setView();
        GetServerCoupon();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start so that a login finished in LoginActivity, which is opened
        // from a coupon row, takes effect for the next claim without reloading the screen; the
        // lists themselves are not refetched here.
        userid = getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Posts the user id and, on a reply, rebuilds GetServerCouponBeanList and installs new
     * adapters. Failures reach onError, which does nothing, so the lists keep whatever they showed
     * before.
     */
    private void GetServerCoupon() {
        OkHttpUtils.post()
                .url(ServerApi.getServerCoupon)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }


                    @Override
                    public void onResponse(String s, int i) {
                        // The body is put in a one-element list so that String.valueOf yields a
                        // JSON array: a body of {"code":1,...} becomes [{"code":1,...}], which
                        // Gson reads as a list holding one GetServerCouponBean.
                        details_list = new ArrayList();
                        details_list.add(s);

                        GetServerCouponBeanList = new ArrayList();

                        Gson gson = new Gson();
                        outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetServerCouponBean>>() {
                        }.getType());

                        // Only code, data and msg are carried over to the new beans.
                        for (int index = 0; index < outlineslike.size(); index++) {
                            GetServerCouponBean GLikeBright1 = outlineslike.get(index);
                            GetServerCouponBeanList.add(new GetServerCouponBean(GLikeBright1.getCode(), GLikeBright1.getData(), GLikeBright1.getMsg()));
                        }

                        // Adapters are created only when the first entry has code 1; any other
                        // code leaves the earlier adapters, if any, attached. Each success
                        // replaces both adapter fields, and the claim handler later calls
                        // notifyDataSetChanged on whichever adapters those fields hold.
                        if (GetServerCouponBeanList.get(0).getCode() == 1) {
                            yhq_adapter = new YHQ_Adapter();
                            listview_yhq.setAdapter(yhq_adapter);
                            sp_adapter = new Sp_Adapter();
                            listview_sp.setAdapter(sp_adapter);
                        }
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void setView() {
        listview_yhq = findViewById(R.id.listview_yhq);
        listview_sp = findViewById(R.id.listview_sp);

        zf_fanhui = (RelativeLayout) findViewById(R.id.zf_fanhui);
        zf_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void setStatusBarFullTransparent() {
        // On API 21 and up the translucent flag is cleared and the app draws the bar in a
        // transparent colour, with the layout extended under it and dark status icons
        // (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect from API 23). On API 19 and 20 only the
        // translucent flag is available; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //设置处于状态栏部分的view上边距
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The first child of android.R.id.content is the root of activity_new_gift_bag; it is
        // looked up once and cached. Passing false, as onCreate does, lets that layout draw under
        // the transparent status bar with no top inset.
        if (this.contentViewGroup == null) {
            this.contentViewGroup =
                    ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        this.contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    /**
     * setSystemUiVisibility replaces the whole flag set, so either branch also drops
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN set by setStatusBarFullTransparent; true gives dark status
     * icons, false light ones.
     */
    public void changeStatusBarTextImgColor(boolean isBlack) {
        if (isBlack) {
            //设置状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Coupon list adapter. Rows come from the couponlist of the single parsed entry. It reports
     * no rows while GetServerCouponBeanList is empty.
     */
    private class YHQ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (GetServerCouponBeanList.isEmpty()) {
                return 0;
            }
            return GetServerCouponBeanList.get(0).getData().getCouponlist().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * One holder field shared by all rows; getView reassigns it at the start of each call, so
         * it always points at the row being bound.
         */
        ViewHolder viewHolder;


        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row inflates item_yhq_listview and keeps its views in a holder stored as the
            // tag; a recycled row reuses that tag, so every value and listener below must be set
            // again for the current position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(NewGiftBagActivity.this, R.layout.item_yhq_listview, null);
                viewHolder.coupon_price = (MyTextView) convertView.findViewById(R.id.coupon_price);
                viewHolder.coupon_name = (MyTextView) convertView.findViewById(R.id.coupon_name);
                viewHolder.coupon_time = (MyTextView) convertView.findViewById(R.id.coupon_time);
                viewHolder.coupon_type = (ImageView) convertView.findViewById(R.id.coupon_type);
                viewHolder.coupon_lq = (MyTextView) convertView.findViewById(R.id.coupon_lq);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // canuse 0 shows the claim button coupon_lq and hides the coupon_type image; any other
            // value does the reverse, so only rows with canuse 0 can start a claim.
            if (GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getCanuse() == 0) {
                viewHolder.coupon_type.setVisibility(View.GONE);
                viewHolder.coupon_lq.setVisibility(View.VISIBLE);
            } else {
                viewHolder.coupon_type.setVisibility(View.VISIBLE);
                viewHolder.coupon_lq.setVisibility(View.GONE);
            }


            // The listener captures this position. With no stored user id it opens LoginActivity
            // with pd_log "2" and request code 2, and onStart picks up the new id on return;
            // otherwise it opens the claim dialog for this coupon.
            viewHolder.coupon_lq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userid.equals("")) {
                        Intent intent = new Intent(NewGiftBagActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pd_log", "2");
                        startActivityForResult(intent, 2);
                    } else {
                        qxBoxqueren_2(position);
                    }
                }
            });
            // Each value is appended to "" so a non-string getter result becomes its text form.
            viewHolder.coupon_price.setText(GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getPrice() + "");
            viewHolder.coupon_name.setText(GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getTitle() + "");
            viewHolder.coupon_time.setText(GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getUsetime() + "");
            viewHolder.coupon_price.setText(GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getPrice() + "");

            return convertView;
        }

        private class ViewHolder {

            public ImageView coupon_type;
            public MyTextView coupon_price;
            public MyTextView coupon_name;
            public MyTextView coupon_time;
            public MyTextView coupon_lq;

        }
    }

    /**
     * Product list adapter over likelist of the single parsed entry. Like YHQ_Adapter, it reports
     * no rows while the list is empty.
     */
    private class Sp_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (GetServerCouponBeanList.isEmpty()) {
                return 0;
            }
            // Rows come from entry 0's likelist, the same entry the coupon list reads.
            return GetServerCouponBeanList.get(0).getData().getLikelist().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        ViewHolder viewHolder;


        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Inflates item_product_heng for a new row; recycled rows bring their holder in the
            // tag, and every field and both listeners are set again below for this position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(NewGiftBagActivity.this, R.layout.item_product_heng, null);
                viewHolder.ss_recler_logo = (YuanJiaoImageView3) convertView.findViewById(R.id.ss_recler_logo);
                viewHolder.ss_recler_title = (MyTextView) convertView.findViewById(R.id.ss_recler_title);
                viewHolder.ll_jindian = (LinearLayout) convertView.findViewById(R.id.ll_jindian);
                viewHolder.ss_recler_sprice = (MyTextView) convertView.findViewById(R.id.ss_recler_sprice);
                viewHolder.ss_recler_old_rackrate = (MyTextView) convertView.findViewById(R.id.ss_recler_old_rackrate);
                viewHolder.ss_tv_fukuan = (MyTextView) convertView.findViewById(R.id.ss_tv_fukuan);
                viewHolder.ss_tv_jiudian = (MyTextView) convertView.findViewById(R.id.ss_tv_jiudian);
                viewHolder.tv_manjian = (MyTextView) convertView.findViewById(R.id.tv_manjian);
                viewHolder.rv_heng_ll = (LinearLayout) convertView.findViewById(R.id.rv_heng_ll);
                viewHolder.rl_md = (RelativeLayout) convertView.findViewById(R.id.rl_md);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.ss_recler_title.setText(String.valueOf(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getTitle()));
            viewHolder.ss_recler_sprice.setText(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getPrice() + "");
            // outprice gets a ¥ prefix and is struck through by setting the paint's flags; the
            // sale count is followed by a fixed suffix.
            viewHolder.ss_recler_old_rackrate.setText("¥" + GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getOutprice());
            viewHolder.ss_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 加上中间的线
            viewHolder.ss_tv_fukuan.setText(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getSalecount() + "人付款");
            viewHolder.ss_tv_jiudian.setText(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getShopname());
            // havemj 0 hides the tv_manjian label, whose text is mjtitle; wltype 1 hides
            // ll_jindian and also decides where a row tap goes.
            if (GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getHavemj() == 0) {
                viewHolder.tv_manjian.setVisibility(View.GONE);
            } else {
                viewHolder.tv_manjian.setVisibility(View.VISIBLE);
            }
            if (GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getWltype() == 1) {
                viewHolder.ll_jindian.setVisibility(View.GONE);
            } else {
                viewHolder.ll_jindian.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_manjian.setText(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getMjtitle());
            // fit() delays loading until ss_recler_logo has been measured, then resizes the
            // showimg image to its bounds.
            Picasso.with(NewGiftBagActivity.this).load(String.valueOf(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getShowimg())).fit().into(viewHolder.ss_recler_logo);
            // A row tap passes the item id as "bid": wltype 1 opens NewCommodityDetailsActivity
            // and any other value StoreTicketingDetailsActivity, both with request code 6.
            viewHolder.rv_heng_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getWltype() == 1) {
                        Intent intent = new Intent(NewGiftBagActivity.this, NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getId()));
                        startActivityForResult(intent, 6);
                    } else {
                        Intent intent = new Intent(NewGiftBagActivity.this, StoreTicketingDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getId()));
                        startActivityForResult(intent, 6);
                    }
                }
            });

            // Tapping rl_md opens the shop rather than the item, passing shopid as "dianpu" with
            // the same request code 6.
            viewHolder.rl_md.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewGiftBagActivity.this, StoreDetailsNewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dianpu", String.valueOf(GetServerCouponBeanList.get(0).getData().getLikelist().get(position).getShopid()));
                    startActivityForResult(intent, 6);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            public YuanJiaoImageView3 ss_recler_logo;
            public MyTextView ss_recler_title;
            public LinearLayout ll_jindian;
            public MyTextView ss_recler_sprice;
            public MyTextView ss_recler_old_rackrate;
            public MyTextView ss_tv_fukuan;
            public MyTextView ss_tv_jiudian;
            public MyTextView tv_manjian;
            public LinearLayout rv_heng_ll;
            public RelativeLayout rl_md;

        }
    }

    /**
     * Views of the dialog opened last; each call to qxBoxqueren_2 inflates a new dialog and
     * overwrites these fields.
     */
    private Button Coupons_dh;
    private EditText Coupons_et;
    private ImageView qrDialog_CameraButton;
    /**
     * codedel and msgdel hold code and msg from the latest claim reply.
     */
    private String codedel, msgdel;

    /**
     * Builds the claim dialog for the coupon at position in entry 0's couponlist.
     * qrDialog_CameraButton only closes it. Coupons_dh sends the request and closes the dialog at
     * once without waiting for the reply, so the outcome is shown by a toast after the dialog is
     * gone.
     */
    private void qxBoxqueren_2(int position) {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);

        View view = View.inflate(this, R.layout.item_dialog_lq, null);
        dialog.setContentView(view);

        qrDialog_CameraButton = (ImageView) view.findViewById(R.id.qrDialog_CameraButton);
        Coupons_dh = (Button) view.findViewById(R.id.Coupons_dh);
        Coupons_et = (EditText) view.findViewById(R.id.Coupons_et);

        qrDialog_CameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Coupons_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon id is read from GetServerCouponBeanList when the button is tapped, so
                // it comes from whatever list is current at that moment; ucode is the text typed
                // into Coupons_et, possibly empty.
                OkHttpUtils.post()
                        .url(ServerApi.getCouponStcok)
                        .addParams("uid", userid)
                        .addParams("cid", String.valueOf(GetServerCouponBeanList.get(0).getData().getCouponlist().get(position).getId()))
                        .addParams("ucode", Coupons_et.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {

                            }

                            @Override
                            public void onResponse(String s, int i) {

                                // Reset first so a code left from an earlier claim cannot count as
                                // success for this reply.
                                codedel = null;
                                try {
                                    // codedel stays null if the body is not JSON or lacks
                                    // "code"; msgdel then keeps its previous value, as it does
                                    // when only "msg" is missing.
                                    codedel = new JSONObject(s).getString("code");
                                    msgdel = new JSONObject(s).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The message is shown for every reply, whether or not the claim
                                // succeeded.
                                Toast.makeText(NewGiftBagActivity.this, msgdel, Toast.LENGTH_SHORT).show();
                                // On code "1" the list is swapped for an empty one and both
                                // adapters are notified, so both lists drop to zero rows;
                                // GetServerCoupon then refetches, and its success installs fresh
                                // adapters over the reloaded data.
                                if ("1".equals(codedel)) {
                                    GetServerCouponBeanList = new ArrayList();
                                    yhq_adapter.notifyDataSetChanged();
                                    sp_adapter.notifyDataSetChanged();
                                    GetServerCoupon();
                                }


                            }

                        });
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
