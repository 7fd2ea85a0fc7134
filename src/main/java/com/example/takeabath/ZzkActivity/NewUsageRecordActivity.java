/*
 * Shows the logged-in user's paged list of records and lets the user switch between two record
 * types with two tabs. onCreate reads the user id from the "logInfo" preferences, binds the views
 * through setView, and then calls GetRechargeList. GetRechargeList posts the type, user id and
 * page number to the server; on code "1" it appends each returned data row to
 * GetRechargeZIBeanList, which the inner adapter renders. After a success, a code "3" or a network
 * error, initView attaches the load-more, tab and back listeners, so none of these respond until
 * the first response has arrived.
 */
package com.example.takeabath.ZzkActivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetRechargeBean;
import com.example.takeabath.ZzkBean.GetRechargeZIBean;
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

public class NewUsageRecordActivity extends AppCompatActivity {

    private RelativeLayout rl_back;
    private RelativeLayout rl_new_usage_recharge;
    private TextView tv_new_usage_recharge;
    private View v_new_usage_recharge;
    private RelativeLayout rl_new_usage_consumption;
    private TextView tv_new_usage_consumption;
    private View v_new_usage_consumption;
    /**
     * Empty-state view; it is shown only on a code "3" response while no rows have been collected.
     */
    private LinearLayout ll_new_usage_placeholder;
    private RecyclerView recycle_usage;
    private SmartRefreshLayout page_RefreshLayout;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * Falls back to an empty string when no "userid" was saved, and is sent as-is in the "uid"
     * parameter.
     */
    private String userid;
    private int type = 0;  // type 0.充值 1.消费
    /**
     * One-based page index; load-more raises it, a failed request lowers it again, and a tab click
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Holds the parsed top-level response; it is rebuilt on every successful response, so it only
     * ever reflects the latest page.
     */
    private ArrayList<GetRechargeBean> GetRechargeBeanList = new ArrayList<>();
    /**
     * Collects the rows from every page loaded so far for the current tab; the adapter reads this
     * field directly, so replacing it changes what the adapter sees.
     */
    private ArrayList<GetRechargeZIBean> GetRechargeZIBeanList = new ArrayList<>();
    /**
     * Created only when page 1 loads successfully; later pages reuse it through
     * notifyDataSetChanged.
     */
    private Usage_Adapter usage_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_usage_record);
        // 适配android 6.0以上 菜单栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        SharedPreferences sp1 = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sp1.getString("userid", "");

        // The views must be bound before the request is sent, because every callback branch uses
        // avi and loading_rl.
        setView();

        GetRechargeList();
    }

    /**
     * Fetches one page for the current type and page, then updates the list, the empty state or a
     * toast depending on the server's "code" field.
     */
    private void GetRechargeList() {
        OkHttpUtils.post()
                .url(ServerApi.getRechargeList)
                .addParams("type", String.valueOf(type))
                .addParams("uid", userid)
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    // Both values stay null if the body lacks these keys or is not JSON, which
                    // sends the response to the final else branch.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls the page back so the next load-more asks for the same page again;
                        // page 1 is left as it is.
                        if (page > 1) {
                            page--;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        // Listeners are still attached after a failed first load, so the user can
                        // retry by switching tabs or loading more.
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
                        if ("1".equals(code)) {
                            ll_new_usage_placeholder.setVisibility(View.GONE);
                            page_RefreshLayout.setVisibility(View.VISIBLE);
                            // Wrapping the raw body in a list makes String.valueOf produce "[" +
                            // body + "]", a one-element JSON array. For example, {"code":"1",...}
                            // becomes [{"code":"1",...}], which Gson can then parse as
                            // ArrayList<GetRechargeBean>.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(response);
                            Gson gson = new Gson();
                            GetRechargeBeanList = new ArrayList<>();
                            ArrayList<GetRechargeBean> GetRechargeBean = gson.fromJson(String.valueOf(list), new TypeToken<ArrayList<GetRechargeBean>>() {
                            }.getType());
                            // The parsed array has exactly one element, so this copies a single
                            // bean and GetRechargeBeanList ends up with one entry.
                            for (int i = 0; i < GetRechargeBean.size(); i++) {
                                GetRechargeBean Bean = GetRechargeBean.get(i);
                                GetRechargeBeanList.add(new GetRechargeBean(Bean.getCode(), Bean.getMsg(), Bean.getData()));
                            }
                            // Rows are appended without clearing the list first, so pages add up.
                            // For example, 10 rows on page 1 and 10 on page 2 give an item count
                            // of 20.
                            for (int j = 0; j < GetRechargeBeanList.get(0).getData().size(); j++) {
                                GetRechargeZIBeanList.add(new GetRechargeZIBean(GetRechargeBeanList.get(0).getData().get(j).getType(),
                                        GetRechargeBeanList.get(0).getData().get(j).getGold(),
                                        GetRechargeBeanList.get(0).getData().get(j).getTime(),
                                        GetRechargeBeanList.get(0).getData().get(j).getTxt()));
                            }
                            // A tab switch also resets page to 1, so each tab gets a fresh layout
                            // manager and a fresh adapter. Later pages only notify the adapter
                            // that already exists.
                            if (page == 1){
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewUsageRecordActivity.this);
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recycle_usage.setLayoutManager(linearLayoutManager);
                                usage_adapter = new Usage_Adapter();
                                recycle_usage.setAdapter(usage_adapter);
                            }else {
                                usage_adapter.notifyDataSetChanged();
                            }
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            initView();
                        } else if ("3".equals(code)) {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            // The placeholder appears only when nothing has been collected yet, so
                            // a "3" on a later page keeps the earlier rows on screen.
                            if (GetRechargeZIBeanList.isEmpty()) {
                                ll_new_usage_placeholder.setVisibility(View.VISIBLE);
                                page_RefreshLayout.setVisibility(View.GONE);
                            }
                            initView();
                        } else {
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            // Any other code shows the server's message; initView is not called on
                            // this path.
                            Toast.makeText(NewUsageRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh is turned off, so load-more is the only gesture. This method runs after each
     * handled response and registers the listeners again each time.
     */
    private void initView() {
        page_RefreshLayout.setEnableRefresh(false);
        page_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the footer animation after a 200 ms delay, whatever the outcome of the
                // request it starts.
                page_RefreshLayout.finishLoadMore(200);
                page++;
                GetRechargeList();
            }
        });

        rl_new_usage_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_new_usage_recharge.setTextColor(Color.parseColor("#ED290F"));
                v_new_usage_recharge.setVisibility(View.VISIBLE);
                tv_new_usage_consumption.setTextColor(Color.parseColor("#151515"));
                v_new_usage_consumption.setVisibility(View.GONE);
                // Resetting page, type and both lists before fetching means the page-1 branch
                // rebuilds the adapter around the new empty list.
                page = 1;
                type = 0;
                GetRechargeBeanList = new ArrayList<>();
                GetRechargeZIBeanList = new ArrayList<>();
                GetRechargeList();
            }
        });

        rl_new_usage_consumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_new_usage_recharge.setTextColor(Color.parseColor("#151515"));
                v_new_usage_recharge.setVisibility(View.GONE);
                tv_new_usage_consumption.setTextColor(Color.parseColor("#ED290F"));
                v_new_usage_consumption.setVisibility(View.VISIBLE);
                // Same reset as the first tab, but with type 1, so the rows shown come only from
                // type-1 requests.
                page = 1;
                type = 1;
                GetRechargeBeanList = new ArrayList<>();
                GetRechargeZIBeanList = new ArrayList<>();
                GetRechargeList();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any result back.
                finish();
            }
        });
    }

    /**
     * Binds the views, sets the initial tab look to match type 0 (first tab #ED290F with its
     * underline, second tab #151515), and shows the loading overlay until a response hides it.
     */
    private void setView() {
        rl_back = findViewById(R.id.rl_back);
        rl_new_usage_recharge = findViewById(R.id.rl_new_usage_recharge);
        tv_new_usage_recharge = findViewById(R.id.tv_new_usage_recharge);
        v_new_usage_recharge = findViewById(R.id.v_new_usage_recharge);
        rl_new_usage_consumption = findViewById(R.id.rl_new_usage_consumption);
        tv_new_usage_consumption = findViewById(R.id.tv_new_usage_consumption);
        v_new_usage_consumption = findViewById(R.id.v_new_usage_consumption);
        tv_new_usage_recharge.setTextColor(Color.parseColor("#ED290F"));
        v_new_usage_recharge.setVisibility(View.VISIBLE);
        tv_new_usage_consumption.setTextColor(Color.parseColor("#151515"));
        v_new_usage_consumption.setVisibility(View.GONE);

        ll_new_usage_placeholder = findViewById(R.id.ll_new_usage_placeholder);
        recycle_usage = findViewById(R.id.recycle_usage);
        page_RefreshLayout = findViewById(R.id.page_RefreshLayout);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi); /*avi初始化*/
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the outer activity's GetRechargeZIBeanList field at bind time rather than holding its
     * own copy.
     */
    private class Usage_Adapter extends RecyclerView.Adapter<Usage_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usage_record, parent, false);
            return new ViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The time string is shown unchanged, with no date formatting.
            holder.tv_new_usage_date.setText(GetRechargeZIBeanList.get(position).getTime());
            // Rows with type 1 show the amount in #1DD4A3 and all other types in #ED290F; the text
            // is the same in both cases.
            if (GetRechargeZIBeanList.get(position).getType() == 1){
                holder.tv_new_usage_shu.setTextColor(Color.parseColor("#1DD4A3"));
                holder.tv_new_usage_shu.setText(String.valueOf(GetRechargeZIBeanList.get(position).getGold()));
            } else {
                holder.tv_new_usage_shu.setTextColor(Color.parseColor("#ED290F"));
                holder.tv_new_usage_shu.setText(String.valueOf(GetRechargeZIBeanList.get(position).getGold()));
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the current list field, so it grows as pages are appended.
            return GetRechargeZIBeanList.size();
        }

        /**
         * Caches the date and amount text views so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_new_usage_date;
            private final TextView tv_new_usage_shu;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_new_usage_date = itemView.findViewById(R.id.tv_new_usage_date);
                tv_new_usage_shu = itemView.findViewById(R.id.tv_new_usage_shu);
            }

        }
    }
}
