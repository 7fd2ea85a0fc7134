/*
 * Shows the signed-in user's points balance and a paged history of point entries, filtered by two
 * tabs. onCreate binds the views and shows a spinner in setView, then starts two independent
 * requests. GetNewMyInt loads the balance and rules text and only then calls initView, which
 * attaches the tab, rules, back and load-more handlers. GetNewIntLog loads one page of history
 * into GetNewIntLogBeanList, which the inner adapter reads directly. The fields page and type are
 * shared by the tab clicks, the load-more listener and GetNewIntLog, and must be set before each
 * history request because it sends their current values.
 */
package com.example.takeabath.ZzkActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewIntLogBean;
import com.example.takeabath.ZzkBean.GetNewMyIntBean;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyIntegral extends AppCompatActivity {

    private ImageView iv_new_integral_fanhui;
    private TextView tv_newintegral_guize;
    private TextView tv_new_integral_jifen;
    private RelativeLayout rl_new_integral_huoqu;
    private RelativeLayout rl_new_integral_xiaohao;
    private TextView tv_new_integral_huoqu;
    private TextView tv_new_integral_xiaohao;
    private RecyclerView recycle_new_integral;
    private SmartRefreshLayout point_RefreshLayout;
    private RelativeLayout rl_new_integral_zanmwu;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * Read from the "logInfo" preferences in onCreate; it is an empty string when nothing is
     * stored, and is sent as is as "uid" in both requests.
     */
    private String userid;
    /**
     * Filled only by a code "1" balance reply. initView reads entry 0 for the balance and
     * qxBoxdel_2 reads it for the rules text.
     */
    private ArrayList<GetNewMyIntBean> GetNewMyIntBeanList = new ArrayList<>();
    private MyTextView tv_jf_sm;
    private RelativeLayout rl_jf_sm;

    /**
     * One-based page number sent as "p". Load-more raises it, a failed request lowers it again,
     * and a tab click resets it to 1.
     */
    private int page = 1;
    /**
     * Filter sent as "type". setView sets it to 1 before the first history request, so the initial
     * 0 is not sent from onCreate; the tabs set 1 or 2.
     */
    private int type = 0;
    /**
     * Rows shown by the adapter. Each page is appended to it, and a tab click swaps in a new empty
     * list.
     */
    private ArrayList<GetNewIntLogBean> GetNewIntLogBeanList = new ArrayList<>();
    /**
     * The last page exactly as Gson parsed it, before its rows are copied into
     * GetNewIntLogBeanList.
     */
    private ArrayList<GetNewIntLogBean> outlines;
    private ArrayList details_list = new ArrayList();
    private Integral_Adapter integral_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_integral);
        // The light status bar flag is only applied on API 23 and above.
        if (Build.VERSION.SDK_INT>=23){
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences login = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = login.getString("userid", "");
        setView();
        // Both requests run at once and their callbacks can arrive in either order; handlers exist
        // only after this one ends, while the list appears when GetNewIntLog's reply arrives.
        GetNewMyInt();
        GetNewIntLog();
    }

    private void GetNewIntLog() {
        OkHttpUtils.post()
                .url(ServerApi.getIntLog)
                .addParams("uid", userid)
                .addParams("p", String.valueOf(page))
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    String datas = null;
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by load-more so the same page is asked for
                        // again. For example, if page 3 fails, page falls back to 2 and the next
                        // scroll requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(NewMyIntegral.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Each getString parses the whole body again. A missing key jumps to
                            // the catch, so this callback's later fields stay null.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                            datas = new JSONObject(response).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // code stays null if the body is not JSON or lacks the key, and such a
                        // reply takes the last branch.
                        if ("1".equals(code)){
                            rl_new_integral_zanmwu.setVisibility(View.GONE);
                            point_RefreshLayout.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            details_list = new ArrayList();
                            details_list.add(response);

                            // datas is the "data" value as text, read here as a JSON array of log
                            // entries.
                            outlines = gson.fromJson(String.valueOf(datas), new TypeToken<ArrayList<GetNewIntLogBean>>() {
                            }.getType());
                            // Rows are appended, not replaced, so pages accumulate: a first page
                            // of 10 rows and a second of 10 give 20 rows.
                            for (int i = 0; i < outlines.size(); i++) {
                                GetNewIntLogBean outline2 = outlines.get(i);
                                GetNewIntLogBeanList.add(new GetNewIntLogBean(outline2.getNum(), outline2.getTime(), outline2.getTitle(), outline2.getType()));
                            }

                            // Page 1, either the first load or after a tab click, gets a fresh
                            // layout manager and adapter. Later pages only notify the adapter an
                            // earlier page 1 created.
                            if (page == 1) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(NewMyIntegral.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycle_new_integral.setLayoutManager(layoutManager);
                                integral_adapter = new Integral_Adapter();
                                recycle_new_integral.setAdapter(integral_adapter);
                            } else {
                                integral_adapter.notifyDataSetChanged();
                            }
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }else if ("3".equals(code)){
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            if (page == 1) {
                                rl_new_integral_zanmwu.setVisibility(View.VISIBLE);
                                point_RefreshLayout.setVisibility(View.GONE);
                            }
                        }else {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            Toast.makeText(NewMyIntegral.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the current balance and rules text; on success, or when the request fails, it wires
     * up the screen, so no click handlers exist until this request ends.
     */
    private void GetNewMyInt() {
        OkHttpUtils.post()
                .url(ServerApi.getMyInt)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Without a balance the screen still gets its back button, tabs and rules.
                        initView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Any code other than "1" skips initView, so the tabs, rules link and
                        // load-more get no handlers from this reply.
                        if ("1".equals(code)) {
                            // This local list is separate from the field of the same name.
                            ArrayList details_list = new ArrayList();
                            details_list.add(response);
                            Gson gson = new Gson();
                            // String.valueOf on a one-element ArrayList gives "[" + response +
                            // "]". The whole reply thus becomes a one-item JSON array, and Gson
                            // returns one bean carrying code, data and msg.
                            ArrayList<GetNewMyIntBean> getNewMyIntBEANArrayList = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetNewMyIntBean>>() {
                            }.getType());
                            // Because of that wrapping, each successful reply adds exactly one
                            // entry here.
                            for (int i = 0; i < getNewMyIntBEANArrayList.size(); i++) {
                                GetNewMyIntBean outline1 = getNewMyIntBEANArrayList.get(i);
                                GetNewMyIntBeanList.add(new GetNewMyIntBean(outline1.getCode(), outline1.getData(), outline1.getMsg()));
                            }
                            initView();
                        }
                    }
                });
    }

    /**
     * Called once per successful or failed balance request; refresh-by-pull is disabled so only
     * load-more paging is active.
     */
    private void initView() {
        // Pull-to-refresh is turned off, so the layout pages only through load-more.
        point_RefreshLayout.setEnableRefresh(false);
        point_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Ends the footer animation after 200 ms, whether or not the next page has
                // arrived.
                point_RefreshLayout.finishLoadMore(200);
                // The page is raised before the request; onError in GetNewIntLog lowers it back if
                // the request fails.
                page++;
                GetNewIntLog();
            }
        });
        tv_newintegral_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qxBoxdel_2();
            }
        });
        // GetNewMyIntBeanList is only non-empty after a code "1" response has been parsed; after a
        // failed request the balance stays empty.
        if (!GetNewMyIntBeanList.isEmpty()) {
            // The balance comes from the integral value inside the reply's data object.
            tv_new_integral_jifen.setText(String.valueOf(GetNewMyIntBeanList.get(0).getData().getIntegral()));
        }
        rl_new_integral_huoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is assigned instead of clearing the old one; the page 1 reply then
                // builds a new adapter over it.
                GetNewIntLogBeanList = new ArrayList<>();
                page = 1;
                type = 1;
                GetNewIntLog();
                // These styles match what setView applies for the default type 1 tab.
                rl_new_integral_huoqu.setBackgroundResource(R.drawable.shape_new_myjifen);
                rl_new_integral_xiaohao.setBackgroundResource(R.drawable.shape_new_myjifenbai);
                tv_new_integral_huoqu.setTextColor(Color.parseColor("#FFFFFF"));
                tv_new_integral_xiaohao.setTextColor(Color.parseColor("#444444"));
            }
        });
        rl_new_integral_xiaohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetNewIntLogBeanList = new ArrayList<>();
                page = 1;
                type = 2;
                GetNewIntLog();
                // The type 2 tab uses a different drawable pair from the one setView gives the
                // unselected state.
                rl_new_integral_huoqu.setBackgroundResource(R.drawable.shape_new_myjifen_hq_l);
                rl_new_integral_xiaohao.setBackgroundResource(R.drawable.shape_new_jifen_xq_r);
                tv_new_integral_huoqu.setTextColor(Color.parseColor("#444444"));
                tv_new_integral_xiaohao.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        iv_new_integral_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMyIntegral.this.finish();
            }
        });
    }

    /**
     * Holds no data of its own: every call reads the activity's current GetNewIntLogBeanList, so
     * reassigning that field changes what it shows.
     */
    private class Integral_Adapter extends RecyclerView.Adapter<Integral_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_integral, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.item_tv_newintegral_title.setText(String.valueOf(GetNewIntLogBeanList.get(position).getTitle()));
            holder.item_tv_newintegral_date.setText(String.valueOf(GetNewIntLogBeanList.get(position).getTime()));
            // Rows of type 0 get one colour and every other type gets another; num is shown as is
            // in both cases.
            if (GetNewIntLogBeanList.get(position).getType() == 0) {
                holder.item_tv_newintegral_fenshu.setTextColor(Color.parseColor("#1DD4A3"));
                holder.item_tv_newintegral_fenshu.setText(String.valueOf(GetNewIntLogBeanList.get(position).getNum()));
            } else {
                holder.item_tv_newintegral_fenshu.setTextColor(Color.parseColor("#ED290F"));
                holder.item_tv_newintegral_fenshu.setText(String.valueOf(GetNewIntLogBeanList.get(position).getNum()));
            }
        }

        @Override
        public int getItemCount() {
            return GetNewIntLogBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView item_tv_newintegral_title;
            private final TextView item_tv_newintegral_date;
            private final TextView item_tv_newintegral_fenshu;

            public ViewHolder(@NonNull View itemView) {

                super(itemView);

                item_tv_newintegral_title = itemView.findViewById(R.id.item_tv_newintegral_title);
                item_tv_newintegral_date = itemView.findViewById(R.id.item_tv_newintegral_date);
                item_tv_newintegral_fenshu = itemView.findViewById(R.id.item_tv_newintegral_fenshu);
            }
        }
    }

    /**
     * The spinner shown here is hidden only by GetNewIntLog's callbacks, not by the balance
     * request.
     */
    private void setView() {
        iv_new_integral_fanhui = findViewById(R.id.iv_new_integral_fanhui);
        tv_newintegral_guize = findViewById(R.id.tv_newintegral_guize);
        tv_new_integral_jifen = findViewById(R.id.tv_new_integral_jifen);
        rl_new_integral_huoqu = findViewById(R.id.rl_new_integral_huoqu);
        rl_new_integral_xiaohao = findViewById(R.id.rl_new_integral_xiaohao);
        tv_new_integral_huoqu = findViewById(R.id.tv_new_integral_huoqu);
        tv_new_integral_xiaohao = findViewById(R.id.tv_new_integral_xiaohao);
        recycle_new_integral = findViewById(R.id.recycle_new_integral);
        point_RefreshLayout = findViewById(R.id.point_RefreshLayout);
        rl_new_integral_zanmwu = findViewById(R.id.rl_new_integral_zanmwu);
        loading_rl = findViewById(R.id.loading_rl);

        avi = findViewById(R.id.avi);
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
        // Starts on the type 1 tab, so the first history request from onCreate asks for type 1.
        page = 1;
        type = 1;
        rl_new_integral_huoqu.setBackgroundResource(R.drawable.shape_new_myjifen);
        rl_new_integral_xiaohao.setBackgroundResource(R.drawable.shape_new_myjifenbai);
        tv_new_integral_huoqu.setTextColor(Color.parseColor("#FFFFFF"));
        tv_new_integral_xiaohao.setTextColor(Color.parseColor("#444444"));

    }

    /**
     * Builds a new dialog on each tap of the rules link. It reads entry 0 of GetNewMyIntBeanList,
     * which holds an entry only after a code "1" balance reply.
     */
    private void qxBoxdel_2() {
        Dialog dialog = new Dialog(this, R.style.common_dialog_style);
        View dialog_layout = View.inflate(this, R.layout.item_points, null);
        dialog.setContentView(dialog_layout);
        tv_jf_sm = dialog_layout.findViewById(R.id.tv_jf_sm);
        rl_jf_sm = dialog_layout.findViewById(R.id.rl_jf_sm);
        String cc = String.valueOf(GetNewMyIntBeanList.get(0).getData().getTxt());
        tv_jf_sm.setText(cc);
        // Tapping rl_jf_sm dismisses the dialog.
        rl_jf_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
