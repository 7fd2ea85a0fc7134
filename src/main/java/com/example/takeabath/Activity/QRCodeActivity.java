/*
 * Shows the QR-code tickets for one order and lets the user ask for a refund on each. `onCreate`
 * reads the user id from preferences and the order and `bid` ids from the intent. It builds the
 * views and then posts to the ticket-list endpoint. The parsed reply is kept as a one-element
 * list, and the adapter reads every row from `getData()` of element 0. A refund goes through one
 * or two dialogs to `setRefund`. On success that method clears the list, fetches it again, and may
 * open the refund-success screen and close this one and the ticket-details screen.
 */
package com.example.takeabath.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetTicketListBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewRefundSuccessfulActivity;
import com.example.takeabath.ZzkBean.GetSetRefundBean;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because callbacks run after `onCreate` returns, the fields below hold the state shared by the
 * network callbacks, the adapter and the dialogs.
 */
public class QRCodeActivity extends AppCompatActivity {

    private RelativeLayout qr_fanhui;
    private ListView ewm_listview;
    private Ewm_Adapter ewm_adapter;
    private String userid;
    /**
     * Holds at most one parsed reply per fetch. Index 0 is the reply whose `getData()` list feeds
     * the rows.
     */
    private ArrayList<GetTicketListBean> GetTicketListBeanList = new ArrayList<>();
    private String oid;
    private SmartRefreshLayout ewm_refresh_layout;
    /**
     * Points at the refund button of the row most recently bound by `getView`.
     */
    public Button pw_bt_tuikuan;
    private String bid;
    private String code;
    private String msg;
    /**
     * Holds the parsed refund reply, rebuilt on each successful refund.
     */
    private ArrayList<GetSetRefundBean> GetSetRefundBeanList = new ArrayList<>();
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 改变状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` only exists from API 23, which is why the version
            // check guards it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences shared_ = getSharedPreferences("logInfo", MODE_PRIVATE);
        // The default is an empty string when no user id was ever saved under `logInfo`.
        userid = shared_.getString("userid", "");
        //bundle数据
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        bid = intent.getStringExtra("bid");

        // Must run before `GetTicketList`, because both of that request's callbacks use `avi`,
        // `loading_rl` and `ewm_listview`, which `setView` assigns.
        setView();
        GetTicketList();
    }

    //<--------------------------------------------------功能函数--------------------------------------------------->
    //二维码列表接口
    private void GetTicketList() {
        // Posts `uid`, `oid` and `bid`. Both callbacks hide the loading overlay that `setView`
        // showed.
        OkHttpUtils
                .post()
                .url(ServerApi.getTicketList)
                .addParams("uid", userid)
                .addParams("oid", oid)
                .addParams("bid", bid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(QRCodeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Wraps the raw reply in a list so that `String.valueOf` yields a JSON
                        // array. For example, `{"code":1,"msg":"ok","data":[...]}` becomes
                        // `[{"code":1,"msg":"ok","data":[...]}]`, which Gson reads as a list of
                        // one bean.
                        ArrayList<String> grouplist1 = new ArrayList<>();
                        grouplist1.add(response);
                        Gson gson = new Gson();
                        ArrayList<GetTicketListBean> list = gson.fromJson(String.valueOf(grouplist1), new TypeToken<ArrayList<GetTicketListBean>>() {
                        }.getType());
                        // Appends to the field instead of replacing it. `setRefund` therefore
                        // swaps in a fresh list before it calls this method again.
                        for (int i = 0; i < list.size(); i++) {
                            GetTicketListBean getTicketListBean = list.get(i);
                            GetTicketListBeanList.add(new GetTicketListBean(getTicketListBean.getCode(),
                                    getTicketListBean.getData(), getTicketListBean.getMsg()));
                        }
                        // The adapter is only attached when the reply code is 1. For any other
                        // code the list stays empty and only the overlay is removed.
                        if (GetTicketListBeanList.get(0).getCode() == 1) {
                            ewm_adapter = new Ewm_Adapter();
                            ewm_listview.setAdapter(ewm_adapter);
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows the loading overlay at once and wires the back area to close the screen.
     */
    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        ewm_listview = (ListView) findViewById(R.id.ewm_listview);

        qr_fanhui = (RelativeLayout) findViewById(R.id.qr_fanhui);
        qr_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //  <-------------------------------------------adapter---------------------------------------------->
    private class Ewm_Adapter extends BaseAdapter {
        ViewHolder viewHolder;

        public Ewm_Adapter() {
        }

        @Override
        public int getCount() {
            // The row count is the size of `getData()` on element 0. That is why the list must
            // hold a reply before this adapter is attached.
            return GetTicketListBeanList.get(0).getData().size();
        }

        /**
         * `getView` reads the list by position directly, so these two methods return fixed values.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and its child views are cached in a `ViewHolder` stored as
            // the tag. A recycled row takes its views back from that tag.
            if(convertView == null){
                convertView = LayoutInflater.from(QRCodeActivity.this).inflate(R.layout.item_pw_xq_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.pw_xq_dp = (MyTextView) convertView.findViewById(R.id.pw_xq_dp);
                viewHolder.pw_xq_title = (MyTextView) convertView.findViewById(R.id.pw_xq_title);
                viewHolder.pw_xq_ftitle = (MyTextView) convertView.findViewById(R.id.pw_xq_ftitle);
                viewHolder.pw_xq_xlh = (MyTextView) convertView.findViewById(R.id.pw_xq_xlh);
                viewHolder.pw_xq_time = (MyTextView) convertView.findViewById(R.id.pw_xq_time);
                viewHolder.pw_xq_jine = (MyTextView) convertView.findViewById(R.id.pw_xq_jine);
                viewHolder.pw_xq_type = (MyTextView) convertView.findViewById(R.id.pw_xq_type);
                viewHolder.pw_xq_jhm = (MyTextView) convertView.findViewById(R.id.pw_xq_jhm);
                viewHolder.pw_xq_logo = (ImageView) convertView.findViewById(R.id.pw_xq_logo);
                viewHolder.ll_type = (LinearLayout) convertView.findViewById(R.id.ll_type);
                viewHolder.ll_jhm = (LinearLayout) convertView.findViewById(R.id.ll_jhm);
                pw_bt_tuikuan= (Button) convertView.findViewById(R.id.pw_bt_tuikuan);
                viewHolder.pw_bt_tuikuan = pw_bt_tuikuan;
                convertView.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder) convertView.getTag();
                // a recycled row must use its own refund button
                pw_bt_tuikuan = viewHolder.pw_bt_tuikuan;
            }
            // The listener is set again on every bind, because a recycled row may now show another
            // position. The final `position` captured here picks the ticket for `dialog_tk`.
            pw_bt_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_tk(position);
                }
            });
            // Fake bold is set on the view's Paint, so the shop name draws bold without changing
            // its typeface.
            viewHolder.pw_xq_dp.getPaint().setFakeBoldText(true);
            viewHolder.pw_xq_dp.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getShopname()));
            viewHolder.pw_xq_title.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getTitle()));
            viewHolder.pw_xq_ftitle.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getPricetitle()));
            viewHolder.pw_xq_xlh.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getTicketcode()));
            viewHolder.pw_xq_time.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getEndtime()));
            viewHolder.pw_xq_jine.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getPrice()));
            // Both branches show the validity row with `gqtxt`, so the value of `gqtype` does not
            // change what is drawn.
            if(GetTicketListBeanList.get(0).getData().get(position).getGqtype() == 0){
                viewHolder.ll_type.setVisibility(View.VISIBLE);
                viewHolder.pw_xq_type.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getGqtxt()));
            }else{
                viewHolder.ll_type.setVisibility(View.VISIBLE);
                viewHolder.pw_xq_type.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getGqtxt()));
            }
            // The key text is filled in both branches. The key row is hidden only when `cdkeytype`
            // is 0.
            if(GetTicketListBeanList.get(0).getData().get(position).getCdkeytype() == 0){
                viewHolder.ll_jhm.setVisibility(View.GONE);
                viewHolder.pw_xq_jhm.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getCdkey()));
            }else{
                viewHolder.ll_jhm.setVisibility(View.VISIBLE);
                viewHolder.pw_xq_jhm.setText(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getCdkey()));
            }
            // Refund state 0 gives a red "退款" button and 1 gives a grey "退款中" button. Any other
            // value hides the button.
            if(GetTicketListBeanList.get(0).getData().get(position).getRefund() == 0){
                pw_bt_tuikuan.setBackgroundResource(R.mipmap.orc_bt_tuikuan);
                pw_bt_tuikuan.setVisibility(View.VISIBLE);
                pw_bt_tuikuan.setText("退款");
                pw_bt_tuikuan.setTextColor(Color.parseColor("#ED290F"));
            }else if(GetTicketListBeanList.get(0).getData().get(position).getRefund() == 1){
                pw_bt_tuikuan.setBackgroundResource(R.mipmap.orc_bt_tuikuanhui);
                pw_bt_tuikuan.setVisibility(View.VISIBLE);
                pw_bt_tuikuan.setText("退款中");
                pw_bt_tuikuan.setTextColor(Color.parseColor("#ABABAB"));
            }else{
                pw_bt_tuikuan.setVisibility(View.GONE);
            }
            // `fit()` makes Picasso wait until the ImageView is measured and then scale the QR
            // image to its bounds.
            Picasso.with(QRCodeActivity.this).load(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getCodeimg())).fit().into(viewHolder.pw_xq_logo);
            return convertView;
        }

        /**
         * Caches a row's child views so they are not looked up again on each bind.
         */
        private class ViewHolder {
            public MyTextView pw_xq_dp;
            public MyTextView pw_xq_title;
            public MyTextView pw_xq_ftitle;
            public MyTextView pw_xq_xlh;
            public MyTextView pw_xq_time;
            public MyTextView pw_xq_jine;
            public MyTextView pw_xq_type;
            public MyTextView pw_xq_jhm;
            public ImageView pw_xq_logo;
            public LinearLayout ll_type,ll_jhm;
            public Button pw_bt_tuikuan;
        }
    }
    // <--------------------------------------------------------dialog（退款）取消、确定-------------------------------------------------->
    private TextView qrDialog_CameraButton,qrDialog_GalleryButton;
    /**
     * These fields are overwritten with the cancel and confirm views each time `dialog_tk` builds
     * a dialog.
     */
    private TextView qrDialog_CameraButtontk,qrDialog_GalleryButtontk;

    /**
     * Opens the refund confirmation dialog for the ticket at `position`. Cancel only closes it.
     * Confirm either asks for a quantity or refunds one ticket at once, depending on `pft`.
     */
    private void dialog_tk(final int position) {
        final Dialog dialog = new Dialog(this, R.style.common_dialog_style);
        View inflate = View.inflate(this, R.layout.dialog_tuikuan, null);
        dialog.setContentView(inflate);
        qrDialog_CameraButtontk = inflate.findViewById(R.id.qrcantk);
        qrDialog_GalleryButtontk = inflate.findViewById(R.id.qr_confitk);

        qrDialog_CameraButtontk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each call to `dialog_tk` builds a new listener, so `num` starts at 1 for every
        // confirmation dialog. The plus, minus and confirm handlers of the quantity dialog all
        // share it.
        qrDialog_GalleryButtontk.setOnClickListener(new View.OnClickListener() {
            private int num = 1;
            @Override
            public void onClick(View v) {
                // When `pft` is 1, the quantity dialog opens. This inner `dialog` shadows the
                // outer one only inside this block.
                if (1 == GetTicketListBeanList.get(0).getData().get(position).getPft()){//数量弹框
                    final Dialog dialog = new Dialog(QRCodeActivity.this, R.style.common_dialog_style);
                    View inflate = View.inflate(QRCodeActivity.this, R.layout.dialog_tuikuan_num, null);
                    dialog.setContentView(inflate);
                    ImageView iv_close = inflate.findViewById(R.id.iv_close);
                    TextView tv_num_jian = inflate.findViewById(R.id.tv_num_jian);
                    final TextView tv_num = inflate.findViewById(R.id.tv_num);
                    final TextView tv_num_jia = inflate.findViewById(R.id.tv_num_jia);
                    Button btn_queding = inflate.findViewById(R.id.btn_queding);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_num_jia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The count is capped at the ticket's `getNum()`. For example, with
                            // `getNum()` 3 and `num` 3, a tap makes it 4 and then clamps it back
                            // to 3.
                            num++;
                            if (num>GetTicketListBeanList.get(0).getData().get(position).getNum()){
                                num= GetTicketListBeanList.get(0).getData().get(position).getNum();
                            }
                            tv_num.setText(""+num);
                        }
                    });
                    tv_num_jian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The count never drops below 1. A tap at 1 goes to 0 and is reset to
                            // 1.
                            num--;
                            if (num<1){
                                num=1;
                            }
                            tv_num.setText(""+num);
                        }
                    });
                    btn_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the chosen count and then closes the quantity dialog.
                            setRefund(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getTid()), num);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    // Without the quantity step, `num` is still its starting value of 1, so one
                    // ticket is refunded.
                    setRefund(String.valueOf(GetTicketListBeanList.get(0).getData().get(position).getTid()), num);
                }
                // This closes the outer confirmation dialog in both branches. The quantity dialog,
                // if one was opened, stays on screen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Posts a refund request with the user id, the fixed `type` "0", the ticket id and the count.
     * It handles the reply on the main thread through the callback.
     */
    private void setRefund(String tid,int num) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userid);
        params.put("type", "0");
        params.put("tid", tid);
        params.put("num", String.valueOf(num));
        OkHttpUtils
                .post()
                .url(ServerApi.setRefund)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // `code` and `msg` are fields. If the reply is not valid JSON, they keep
                        // the values from the previous refund reply, or null on the first one.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {
                            // The old list is replaced and the adapter detached before the
                            // refetch. Otherwise `getCount` could run against an empty list while
                            // the new reply is pending.
                            GetTicketListBeanList = new ArrayList<>();
                            ewm_listview.setAdapter(null);
                            GetTicketList();
                            // The refund reply is parsed with the same one-element array wrapping
                            // used for the ticket list.
                            ArrayList<String> grouplist1 = new ArrayList<>();
                            grouplist1.add(response);
                            Gson gson = new Gson();
                            GetSetRefundBeanList = new ArrayList<>();
                            ArrayList<GetSetRefundBean> list = gson.fromJson(String.valueOf(grouplist1), new TypeToken<ArrayList<GetSetRefundBean>>() {}.getType());
                            for (int i = 0; i < list.size(); i++) {
                                GetSetRefundBean getSetRefundBean = list.get(i);
                                GetSetRefundBeanList.add(new GetSetRefundBean(getSetRefundBean.getCode(), getSetRefundBean.getMsg(), getSetRefundBean.getData()));
                            }
                            // A non-zero `jumptype` leads to the success screen, which receives
                            // the refunded amount from `remoney`. With a zero `jumptype`, the
                            // screen stays here and shows the refetched list.
                            if(GetSetRefundBeanList.get(0).getData().getJumptype()!=0) {
                                // 跳转退款成功
                                Intent intent = new Intent(QRCodeActivity.this, NewRefundSuccessfulActivity.class);
                                // `CLEAR_TOP` with `SINGLE_TOP` reuses an instance of the success
                                // screen already in the task, and closes the activities above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("price", GetSetRefundBeanList.get(0).getData().getRemoney());
                                // The request code is 5. This activity finishes right after,
                                // together with the ticket-details screen.
                                startActivityForResult(intent, 5);
                                // 结束详情Activity
                                TicketDetailsActivity.mActivity.finish();
                                finish();
                            }
                        }else {
                            // A reply code other than "1" shows the server's `msg` as a toast.
                            Toast.makeText(QRCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
