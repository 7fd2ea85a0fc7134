/*
 * A screen that locks itself to portrait, draws its content under a transparent status bar, and
 * shows a two-column grid of items fetched from the server. onCreate must run setView before
 * GetLikeItem, because the network callback ends in initview, which uses the RecyclerView that
 * setView looks up. The callback stores the parsed response in the fields code, msg and
 * GetLikeItemBeanList, and initview then reads them. A button opens UserEvaluationListActivity
 * with this screen's oid. Tapping a grid item opens one of two detail screens, chosen by that
 * item's wltype.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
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

public class EvaluateSuccessActivity extends AppCompatActivity {

    /**
     * code and msg hold the most recent response's values. A later response that fails to parse
     * leaves the earlier values in place.
     */
    private String oid, code, msg;
    private Button fh_sy, bt_chakan;
    private GdrecviewView success_RecyclerView;
    private MyTextView tuijian_wn;
    private View contentViewGroup;
    private ArrayList<GetLikeItemBean> outlineslike;
    /**
     * A raw list whose toString wraps the response text in brackets, so Gson can read a single
     * object as a one-element array.
     */
    private ArrayList details_list = new ArrayList();
    private SS_Adapter adapterss;
    /**
     * After a successful parse this holds exactly one entry, and initview reads only index 0.
     */
    private ArrayList<GetLikeItemBean> GetLikeItemBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_success);

        // oid is not used on this screen; it is only forwarded unchanged to
        // UserEvaluationListActivity.
        oid = getIntent().getStringExtra("oid");

        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //状态栏字体黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // This must come after setContentView, because setFitSystemWindow reads the first child of
        // the content frame, which is null until a layout is set.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        setView();
        GetLikeItem();
    }

    private void setView() {

        success_RecyclerView = (GdrecviewView)findViewById(R.id.success_RecyclerView);
        tuijian_wn = (MyTextView)findViewById(R.id.tuijian_wn);
        bt_chakan = (Button)findViewById(R.id.bt_chakan);
        fh_sy = (Button)findViewById(R.id.fh_sy);
        TextPaint tp_tuijian_wn = tuijian_wn.getPaint();
        tp_tuijian_wn.setFakeBoldText(true);

        // Opens the evaluation list with request code 40 and then finishes, so this screen is no
        // longer on the back stack.
        fh_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EvaluateSuccessActivity.this, UserEvaluationListActivity.class);
                intent.putExtra("oid", oid);
                startActivityForResult(intent, 40);
                finish();
            }
        });

    }

    /**
     * Posts form parameters to ServerApi.getLikeItem. The outcome is a filled grid or a toast.
     */
    private void GetLikeItem() {


        OkHttpUtils.post()
                .url(ServerApi.getLikeItem)
                .addParams("bid", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // org.json getString also turns a numeric code into text: {"code":1}
                        // yields "1". If the JSON fails to parse, code stays null on the first
                        // call.
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Putting the constant first means a null code takes the else branch
                        // instead of throwing.
                        if ("1".equals(code)) {

                            details_list = new ArrayList<>();
                            // With one element, String.valueOf(details_list) is "[" + response +
                            // "]", for example [{"code":1,"data":[...],"msg":"ok"}].
                            details_list.add(response);
                            GetLikeItemBeanList = new ArrayList<>();
                            Gson gson = new Gson();

                            outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetLikeItemBean>>() {
                            }.getType());
                            // This copies each parsed bean through the three-argument constructor.
                            // The wrapped array has one element, so there is one pass.
                            for (int i = 0; i < outlineslike.size(); i++) {
                                GetLikeItemBean getLikeItemBean = outlineslike.get(i);
                                GetLikeItemBeanList.add(new GetLikeItemBean(
                                        getLikeItemBean.getCode(),
                                        getLikeItemBean.getData(),
                                        getLikeItemBean.getMsg()));

                            }
                            // This is a second check on the integer code that Gson parsed from the
                            // same text. In the else branch, "" + turns a null msg into "null"
                            // instead of passing null to Toast.
                            if (GetLikeItemBeanList.get(0).getCode() == 1) {
                                initview();

                            } else {
                                Toast.makeText(EvaluateSuccessActivity.this, "" + GetLikeItemBeanList.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(EvaluateSuccessActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                });


    }

    private void initview() {
        //猜你喜欢
        GridLayoutManager gridLayoutManagers = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With vertical orientation and span 2, items 0 and 1 fill the first row, items 2 and 3
        // the second, and so on.
        gridLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        success_RecyclerView.setLayoutManager(gridLayoutManagers);
        // The adapter keeps the data list from the first bean directly, and each call replaces the
        // previous adapter.
        adapterss = new SS_Adapter(GetLikeItemBeanList.get(0).getData());
        success_RecyclerView.setAdapter(adapterss);
    }

    //状态栏全透明     沉浸式状态栏
    private void setStatusBarFullTransparent() {
        // On API 21 and above, the layout flags let content extend under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. On API
        // 19–20 the translucent flag is used instead, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set on the decor view, not just the
            // bits named here.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The first child of the content frame is looked up once and cached, so later calls reuse
        // the same view.
        if (contentViewGroup == null) {
            ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
            contentViewGroup = parent.getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    private class SS_Adapter extends RecyclerView.Adapter<SS_Adapter.ViewHolder> {
        private final List<GetLikeItemBean.DataBean> list;

        public SS_Adapter(List<GetLikeItemBean.DataBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is inflated with the parent but attachToRoot is false, so the item keeps
            // layout params from the RecyclerView, which attaches the view itself.
            @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recview_like, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }

        @SuppressLint({"LongLogTag", "SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.like_recler_title.setText(list.get(position).getTitle());
            // The price gets a yuan sign in front, and the sales count is followed by "人购买": a
            // salecount of 12 shows as "12人购买".
            holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
            holder.like_recler_old_rackrate.setText(list.get(position).getSalecount() + "人购买");
            // The sold badge is always hidden in this list.
            holder.tv_yishou.setVisibility(View.GONE);
            //加载图片
            Picasso.with(EvaluateSuccessActivity.this)
                    .load(String.valueOf(list.get(position).getShowimg()))
                    .fit()
                    .into(holder.like_recler_logo);

            //商品点推荐心点击事件
            holder.sy_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A wltype of exactly "1" opens NewCommodityDetailsActivity. Any other value
                    // opens StoreTicketingDetailsActivity.
                    if (list.get(position).getWltype().equals("1")) {
                        Intent intent = new Intent(EvaluateSuccessActivity.this, NewCommodityDetailsActivity.class);
                        // Both branches send the item id as text under the extra key "bid".
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(EvaluateSuccessActivity.this, StoreTicketingDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count comes straight from the data list that the adapter was created with.
            return list.size();
        }

        /**
         * Each view is looked up once when the holder is created, so binding only sets values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView like_recler_logo;
            private final MyTextView like_recler_title,tv_yishou;
            private final MyTextView like__recler_sprice;
            private final MyTextView like_recler_old_rackrate;
            private final LinearLayout sy_sp;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                like_recler_logo = (YuanJiaoImageView) itemView.findViewById(R.id.like_recler_logo);
                like_recler_title = (MyTextView) itemView.findViewById(R.id.like_recler_title);
                tv_yishou = (MyTextView) itemView.findViewById(R.id.tv_yishou);
                // The field like__recler_sprice (two underscores) is bound to
                // R.id.like_recler_sprice.
                like__recler_sprice = (MyTextView) itemView.findViewById(R.id.like_recler_sprice);
                like_recler_old_rackrate = (MyTextView) itemView.findViewById(R.id.like_recler_old_rackrate);
                sy_sp = (LinearLayout) itemView.findViewById(R.id.sy_sp);
            }
        }
    }
}
