/*
 * Shows the logged-in user's browsing history fetched from the server, with a loading overlay that
 * is visible from setView until the request answers. onCreate reads userid from the "logInfo"
 * preferences, binds the views, starts GetHistoryList and then wires the buttons, and every
 * request sends that userid as "uid". A successful response is stored in GetNewHistoryListBeanList
 * as a one-element list whose first bean carries the rows, and History_Adapter reads that field on
 * every bind and count call. Clearing calls the delete endpoint and, on success, shows the overlay
 * again and refetches; each row opens a detail screen or adds one unit to the cart.
 */
package com.example.takeabath.ZzkActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewHistoryListBean;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.CustomRoundAngleImageView;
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

public class NewBrowsingHistoryActivity extends AppCompatActivity {

    private ImageView iv_new_history_fanhui;
    private TextView tv_new_history_qingkong;
    private RecyclerView recycle_history;
    /**
     * After a successful load it holds exactly one bean wrapping the whole response, which is why
     * every read goes through get(0).getData().
     */
    private ArrayList<GetNewHistoryListBean> GetNewHistoryListBeanList = new ArrayList<>();
    /**
     * A new adapter is created on each non-empty load rather than updating the old one.
     */
    private History_Adapter history_adapter;
    /**
     * Empty string when no login info is saved; that empty value is still sent as the uid
     * parameter.
     */
    private String userid;
    private LinearLayout ll_null_Record;
    private NestedScrollView scroll_history;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_browsing_history);

        //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 使状态栏字体为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //把activity放入栈中管理
        ActivityCollector.addActivity(NewBrowsingHistoryActivity.this);

        //登录信息
        SharedPreferences preferences_loginInfo = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = preferences_loginInfo.getString("userid", "");
        //初始化视图
        setView();
        //获取浏览历史列表
        GetHistoryList();
        //按键监听
        initView();

    }

    //获取浏览历史列表
    private void GetHistoryList() {
        // The request is sent once from onCreate and again after a successful clear; a failed
        // request hides the loading overlay and shows the error.
        OkHttpUtils.post().url(ServerApi.getHistoryList).addParams("uid", userid).build().execute(new StringCallback() {
            private String code;
            private String msg;

            @Override
            public void onError(Call call, Exception e, int id) {
                avi.hide();
                loading_rl.setVisibility(View.GONE);
                Toast.makeText(NewBrowsingHistoryActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // If parsing fails, code stays null and only the loading overlay is hidden.
                    code = new JSONObject(response).getString("code");
                    // The response is parsed once per field; if "msg" is missing the exception
                    // comes after code is already set, so code can be "1" while msg stays null.
                    msg = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(code)) {
                    // Wrapping the raw response in a list makes String.valueOf produce "[" +
                    // response + "]", a JSON array with one element, so Gson can parse it as
                    // ArrayList<GetNewHistoryListBean>.
                    ArrayList<String> responsesList = new ArrayList<String>();
                    // A fresh list replaces the field, so a refetch after clearing never appends
                    // to the old rows.
                    GetNewHistoryListBeanList = new ArrayList<>();
                    responsesList.add(response);

                    ArrayList<GetNewHistoryListBean> GetNewHistoryListBeanList_temp = new Gson().fromJson( //Json得到的包装类的ArrayList
                            String.valueOf(responsesList), new TypeToken<ArrayList<GetNewHistoryListBean>>() {
                            }.getType());

                    // Copies each parsed bean into a new GetNewHistoryListBean built from its
                    // code, data and msg; with the one-element array this loop runs once.
                    for (int i = 0; i < GetNewHistoryListBeanList_temp.size(); i++) {        //依次添加到List
                        GetNewHistoryListBean getHistoryListBean_temp = GetNewHistoryListBeanList_temp.get(i);
                        GetNewHistoryListBeanList.add(new GetNewHistoryListBean(getHistoryListBean_temp.getCode(), getHistoryListBean_temp.getData(), getHistoryListBean_temp.getMsg()));
                    }

                    //如果没有浏览记录，显示“暂无浏览记录”，否则显示列表
                    if (GetNewHistoryListBeanList.get(0).getData().size() == 0) {
                        // The clear button is hidden together with the list, so it cannot be
                        // tapped while the empty view shows.
                        tv_new_history_qingkong.setVisibility(View.GONE);
                        scroll_history.setVisibility(View.GONE);
                        ll_null_Record.setVisibility(View.VISIBLE);
                    } else {
                        tv_new_history_qingkong.setVisibility(View.VISIBLE);
                        scroll_history.setVisibility(View.VISIBLE);
                        ll_null_Record.setVisibility(View.GONE);

                        //设置适配器
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NewBrowsingHistoryActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);    //设置Recy为垂直布局
                        recycle_history.setLayoutManager(mLayoutManager);

                        // The adapter holds no data of its own and reads GetNewHistoryListBeanList
                        // directly, so it is attached only after that field holds the new
                        // response.
                        history_adapter = new History_Adapter();
                        recycle_history.setAdapter(history_adapter);
                    }
                    // The overlay is hidden here and in the else branch, so it goes away whether
                    // or not code is "1".
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                } else {
                    avi.hide();
                    loading_rl.setVisibility(View.GONE);
                }
            }
        });
    }

    //按键监听
    private void initView() {
        //清空浏览记录
        tv_new_history_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view is shown right away, before the server answers; on a reply whose
                // code is not "1" it stays shown while the message is toasted.
                tv_new_history_qingkong.setVisibility(View.GONE);
                scroll_history.setVisibility(View.GONE);
                ll_null_Record.setVisibility(View.VISIBLE);
                OkHttpUtils.post().url(ServerApi.delUserHistory).addParams("uid", userid).build().execute(new StringCallback() {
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
                            // When parsing fails before code is read, code stays null, the else
                            // branch runs, and the toast shows the exception text stored here.
                            msg = e.getMessage();
                        }
                        if ("1".equals(code)) {
                            // The overlay comes back before the refetch, and GetHistoryList hides
                            // it again when that request answers.
                            avi.show();
                            avi.setVisibility(View.VISIBLE);
                            loading_rl.setVisibility(View.VISIBLE);
                            GetHistoryList();
                        } else {
                            Toast.makeText(NewBrowsingHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //返回
        iv_new_history_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化视图
    private void setView() {
        iv_new_history_fanhui = (ImageView) findViewById(R.id.iv_new_history_fanhui);
        tv_new_history_qingkong = (TextView) findViewById(R.id.tv_new_history_qingkong);
        recycle_history = (RecyclerView) findViewById(R.id.recycle_history);
        ll_null_Record = (LinearLayout) findViewById(R.id.ll_null_Record);
        scroll_history = (NestedScrollView) findViewById(R.id.scroll_history);
        //等待栏
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The overlay starts visible here, before GetHistoryList runs, and is hidden again in that
        // request's callbacks.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
    }

    //适配器
    private class History_Adapter extends RecyclerView.Adapter<History_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //自定义历史记录的布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newhistory, parent, false);
            return new ViewHolder(view);
        }

        //绑定到布局中
        @Override
        public void onBindViewHolder(ViewHolder Holder, final int position) {
            //是否显示加入购物车
            if ((GetNewHistoryListBeanList.get(0).getData().get(position).getIsover() == 0) && (GetNewHistoryListBeanList.get(0).getData().get(position).getWltype() == 1)) {
                // The cart button shows only for rows with isover 0 and wltype 1, the same wltype
                // that opens the commodity detail screen below.
                Holder.item_rl_his_gwc.setVisibility(View.VISIBLE);
            } else {
                Holder.item_rl_his_gwc.setVisibility(View.GONE);
            }

            //商品标题
            Holder.item_tv_his_title.setText(String.valueOf(GetNewHistoryListBeanList.get(0).getData().get(position).getTitle()));
            //商品价格
            Holder.item_tv_his_price.setText("¥" + GetNewHistoryListBeanList.get(0).getData().get(position).getPrice());
            //商品图片
            Picasso.with(NewBrowsingHistoryActivity.this).load(GetNewHistoryListBeanList.get(0).getData().get(position).getShowimg()).fit().into(Holder.item_iv_his_showing);

            // position is captured as final at bind time; the listener looks the row up in the
            // field when clicked, so it uses whatever data the field holds then.
            Holder.item_ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // wltype 1 opens NewCommodityDetailsActivity and any other value opens
                    // StoreTicketingDetailsActivity; both receive the row id as the "bid" string
                    // extra.
                    if (GetNewHistoryListBeanList.get(0).getData().get(position).getWltype() == 1) {
                        //跳转商品详情
                        Intent intent = new Intent(NewBrowsingHistoryActivity.this, NewCommodityDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(GetNewHistoryListBeanList.get(0).getData().get(position).getId()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewBrowsingHistoryActivity.this, StoreTicketingDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(GetNewHistoryListBeanList.get(0).getData().get(position).getId()));
                        startActivity(intent);
                    }
                }
            });

            Holder.item_rl_his_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit, as num "1", of the row's pid rather than its id, for the
                    // current uid.
                    OkHttpUtils.post().url(ServerApi.addInCar).addParams("uid", userid).addParams("pid", String.valueOf(GetNewHistoryListBeanList.get(0).getData().get(position).getPid())).addParams("num", "1").build().execute(new StringCallback() {
                        private String code_gwc;
                        private String msg_gwc;

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                code_gwc = new JSONObject(response).getString("code");
                                msg_gwc = new JSONObject(response).getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The server's msg is toasted whatever code came back, so the user
                            // gets feedback on both success and refusal.
                            Toast.makeText(NewBrowsingHistoryActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the first bean's data, so it only works once a load has filled the field; the
            // adapter is attached only after that has happened.
            return GetNewHistoryListBeanList.get(0).getData().size();
        }

        //定义视图，绑定
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Each holder finds its views once in the constructor, so binding only sets their
             * content and listeners.
             */
            private final LinearLayout item_ll_history;
            private final CustomRoundAngleImageView item_iv_his_showing;
            private final TextView item_tv_his_title;
            private final TextView item_tv_his_price;
            private final RelativeLayout item_rl_his_gwc;

            public ViewHolder(View itemView) {
                super(itemView);
                item_ll_history = (LinearLayout) itemView.findViewById(R.id.item_ll_history);
                item_iv_his_showing = (CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_his_showing);
                item_tv_his_title = (TextView) itemView.findViewById(R.id.item_tv_his_title);
                item_tv_his_price = (TextView) itemView.findViewById(R.id.item_tv_his_price);
                item_rl_his_gwc = (RelativeLayout) itemView.findViewById(R.id.item_rl_his_gwc);
            }
        }
    }
}
