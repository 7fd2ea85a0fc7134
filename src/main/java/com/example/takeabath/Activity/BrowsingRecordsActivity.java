/*
 * Shows the logged-in user's browsing history as a swipeable list, and lets the user clear it,
 * delete one entry, open an entry's detail screen or add an item to the cart. onCreate reads the
 * user id from the "logInfo" preferences, binds views in setView, starts the history request, then
 * wires the clear and back buttons in initView. Each server call is an OkHttpUtils POST carrying
 * "uid". The history reply is parsed with Gson into GetHistoryListBeanList, and the data list of
 * its first element backs every row of Record_Adapter. A successful clear or single delete runs
 * GetHistoryList again and shows the loading overlay, and these callbacks share the code and msg
 * fields.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetHistoryListBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.SwipeListView;
import com.example.takeabath.tool.YuanJiaoImageView5;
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

public class BrowsingRecordsActivity extends AppCompatActivity {

    /**
     * Together with loading_rl this forms the loading overlay: setView and each reload show it,
     * and the history callback hides it.
     */
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private RelativeLayout Record_fanhui;
    private SwipeListView Record_listview;
    private LinearLayout ll_null_Record;
    private Record_Adapter record_adapter;
    private ScrollView scrllview_ll;
    private MyTextView refund_type;
    /**
     * Empty string when no "userid" was stored; it is sent unchanged as the uid parameter of every
     * request.
     */
    private String userid;
    /**
     * Last "code" and "msg" read by whichever of the history, clear or single-delete callbacks ran
     * most recently; each one overwrites them.
     */
    private String code;
    private String msg;

    /**
     * Separate from code and msg, so add-to-cart replies never overwrite the values the history
     * and delete callbacks check.
     */
    private String code_gwc;
    private String msg_gwc;

    /**
     * After a successful load this holds exactly one bean built from the whole response, so rows
     * always read element 0's getData(). It is replaced rather than cleared, and the adapter reads
     * this field directly.
     */
    private ArrayList<GetHistoryListBean> GetHistoryListBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_records);

        // The API 23 check matters because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API
        // 23. Passing it alone to setSystemUiVisibility replaces any other system UI flags on the
        // decor view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Paired with removeActivity in onDestroy so the collector only holds live instances.
        ActivityCollector.addActivity(this);
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);//读取
        userid = sp.getString("userid", "");

        // Order matters: setView binds the overlay, list and empty views that the history callback
        // touches, and initView needs refund_type and Record_fanhui already bound.
        setView();
        GetHistoryList();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Posts uid to the history endpoint. Depending on the reply, it either toasts the server
     * message or switches between the list views and the empty view, then hides the overlay.
     */
    private void GetHistoryList() {
        OkHttpUtils.post()
                .url(ServerApi.getHistoryList)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the overlay is hidden and the exception text is
                        // toasted; the list and empty views keep whatever visibility they had.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                        Toast.makeText(BrowsingRecordsActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Throws JSONException when the body is not a JSON object or lacks
                            // "code" or "msg".
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            return;
                        }
                        // A missing "code" key or unparseable body only hides the loading overlay
                        // above. Any code other than "0" is treated as success.
                        if (code.equals("0")) {
                            // Code "0" only shows the server message; the list, the empty view and
                            // the overlay are left as they were.
                            Toast.makeText(BrowsingRecordsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            // The raw body becomes the single element of a string list, and
                            // String.valueOf turns it into "[" + body + "]". Gson therefore reads
                            // a JSON array holding that one object, for example
                            // {"code":1,"msg":"ok","data":[…]} becomes
                            // [{"code":1,"msg":"ok","data":[…]}], and infos has exactly one bean.
                            ArrayList<String> newslist = new ArrayList<String>();
                            GetHistoryListBeanList = new ArrayList<>();//防止出现重复添加
                            newslist.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetHistoryListBean> infos = gson.fromJson(String.valueOf(newslist), new TypeToken<ArrayList<GetHistoryListBean>>() {
                            }.getType());
                            // Copies each parsed bean through the three-argument constructor, so
                            // the fresh list ends with that one bean.
                            for (int i = 0; i < infos.size(); i++) {
                                GetHistoryListBean realObjBean = infos.get(i);
                                GetHistoryListBeanList.add(new GetHistoryListBean(realObjBean.getCode(), realObjBean.getData(), realObjBean.getMsg()));
                            }
                            // Non-empty data shows the list, the clear button and the scroll view,
                            // and builds a new adapter. An empty data list hides all three and
                            // shows only ll_null_Record.
                            if (GetHistoryListBeanList.get(0).getData().size() != 0) {
                                Record_listview.setVisibility(View.VISIBLE);
                                refund_type.setVisibility(View.VISIBLE);
                                scrllview_ll.setVisibility(View.VISIBLE);
                                ll_null_Record.setVisibility(View.GONE);
                                // The adapter is rebuilt on every load with the swipe list's
                                // current right-view width, so its rows pick up the latest data
                                // and pane size.
                                record_adapter = new Record_Adapter(Record_listview.getRightViewWidth());
                                Record_listview.setAdapter(record_adapter);
                            } else {
                                Record_listview.setVisibility(View.GONE);
                                refund_type.setVisibility(View.GONE);
                                scrllview_ll.setVisibility(View.GONE);
                                ll_null_Record.setVisibility(View.VISIBLE);
                            }

                            // The loading overlay is hidden on this branch, on a network error or
                            // an unparseable body; on code "0" it stays visible.
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * Wires the clear-all button and the back button. Both depend on views bound by setView.
     */
    private void initView() {
        refund_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole history for uid. Network errors are ignored, so the screen does
                // not change on failure.
                OkHttpUtils.post()
                        .url(ServerApi.delUserHistory)
                        .addParams("uid", userid)
                        .build()
                        .execute(new StringCallback() {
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
                                    // When parsing fails, the exception message is toasted unless
                                    // code still holds "1" from an earlier callback, because code
                                    // keeps its previous value here.
                                    msg = e.getMessage();
                                }
                                // Here only "1" counts as success, unlike the history callback,
                                // where any code except "0" does. The overlay shown here is hidden
                                // again by the reloading GetHistoryList.
                                if ("1".equals(code)) {
                                    avi.show();
                                    avi.setVisibility(View.VISIBLE);
                                    loading_rl.setVisibility(View.VISIBLE);
                                    GetHistoryList();

                                } else {
                                    Toast.makeText(BrowsingRecordsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        Record_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setView() {
        loading_rl = findViewById(R.id.loading_rl);//加载布局
        avi = findViewById(R.id.avi);
        Record_fanhui = findViewById(R.id.Record_fanhui);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        Record_listview = findViewById(R.id.Record_listview);
        ll_null_Record = findViewById(R.id.ll_null_Record);
        scrllview_ll = findViewById(R.id.scrllview_ll);
        refund_type = findViewById(R.id.refund_type);

    }

    /**
     * Callback for taps on a row's right-hand swipe pane; it receives the tapped view and the row
     * position.
     */
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);
    }


    /**
     * Binds each entry of the first bean's data list to a row with a left content pane and a right
     * pane that holds the delete action.
     */
    private class Record_Adapter extends BaseAdapter {
        /**
         * Width given to each row's right pane, taken from SwipeListView.getRightViewWidth when
         * the adapter is built.
         */
        private int mRightWidth = 0;
        private onRightItemClickListener mListener = null;

        public Record_Adapter(int rightWidth) {
            mRightWidth = rightWidth;
        }

        @Override
        public int getCount() {
            // Zero before the first successful load and after a single delete replaces the list;
            // otherwise the size of element 0's data.
            return GetHistoryListBeanList.isEmpty() ? 0 : GetHistoryListBeanList.get(0).getData().size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read their data straight from GetHistoryListBeanList by position, so getItem is
            // not used for binding, and the id is simply the position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // Inflates a row once and caches its child views in the tag; recycled rows reuse that
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(BrowsingRecordsActivity.this).inflate(R.layout.item_records_listview, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.Record_tx_zi = convertView.findViewById(R.id.Record_tx_zi);
                viewHolder.Record_title = convertView.findViewById(R.id.Record_title);
                viewHolder.Record_price = convertView.findViewById(R.id.Record_price);
                viewHolder.Record_gwc = convertView.findViewById(R.id.Record_gwc);
                viewHolder.item_left = convertView.findViewById(R.id.item_left);
                viewHolder.item_right1 = convertView.findViewById(R.id.item_right1);
                viewHolder.item_right_txt1 = convertView.findViewById(R.id.item_right_txt1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Layout params are reset on every bind, recycled rows included. The left pane fills
            // the row and the right pane gets exactly mRightWidth.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            viewHolder.item_left.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.FILL_PARENT);
            viewHolder.item_right1.setLayoutParams(lp2);

            viewHolder.Record_title.setText(String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getTitle()));
            // Price is shown with a yuan sign prefix, for example a price of 12.5 reads "¥12.5".
            viewHolder.Record_price.setText("¥" + GetHistoryListBeanList.get(0).getData().get(position).getPrice());
            // The cart button appears only when isover is 0 and wltype is 1. For example, wltype 1
            // with isover 0 shows it, while wltype 1 with isover 1, or any other wltype, hides it.
            if (GetHistoryListBeanList.get(0).getData().get(position).getIsover() == 0 && GetHistoryListBeanList.get(0).getData().get(position).getWltype() == 1) {
                viewHolder.Record_gwc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.Record_gwc.setVisibility(View.GONE);
            }
            // fit() resizes the loaded image to the bounds of Record_tx_zi.
            Picasso.with(BrowsingRecordsActivity.this)
                    .load(String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getShowimg()))
                    .fit()
                    .into(viewHolder.Record_tx_zi);
            // Listeners are attached again on every bind so they capture this row's position.
            // Entries with wltype 1 open NewCommodityDetailsActivity and all others open
            // StoreTicketingDetailsActivity, each receiving the entry id as "bid".
            viewHolder.item_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GetHistoryListBeanList.get(0).getData().get(position).getWltype() == 1) {
                        Intent intent = new Intent(BrowsingRecordsActivity.this, NewCommodityDetailsActivity.class);// 购买商品
                        intent.putExtra("bid", String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getId()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BrowsingRecordsActivity.this, StoreTicketingDetailsActivity.class);//进入门票详情
                        intent.putExtra("bid", String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getId()));
                        startActivity(intent);
                    }
                }
            });
            viewHolder.Record_gwc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit of this entry's pid to the cart. The reply's msg is toasted
                    // whatever its code, and network errors are ignored.
                    OkHttpUtils.post()
                            .url(ServerApi.addInCar)
                            .addParams("uid", userid)
                            .addParams("pid", String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getPid())) //实物商品的pid
                            .addParams("num", "1")
                            .build()
                            .execute(new StringCallback() {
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
                                    Toast.makeText(BrowsingRecordsActivity.this, msg_gwc, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            viewHolder.item_right1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tap only when a listener was set through
                    // setOnRightItemClickListener.
                    if (mListener != null) {
                        mListener.onRightItemClick(v, position);
                    }
                }
            });
            viewHolder.item_right_txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes this single entry, sending its id as "bid" together with uid.
                    OkHttpUtils.post()
                            .url(ServerApi.delUserHistoryOne)
                            .addParams("uid", userid)
                            .addParams("bid", String.valueOf(GetHistoryListBeanList.get(0).getData().get(position).getId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // msg is read before code here, so a reply lacking "code"
                                        // still updates msg, and code keeps the value an earlier
                                        // callback left.
                                        msg = new JSONObject(response).getString("msg");
                                        code = new JSONObject(response).getString("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        msg = e.getMessage();
                                    }
                                    if ("1".equals(code)) {
                                        // The list is replaced before the reload, and the old
                                        // adapter shows no rows until the response arrives.
                                        GetHistoryListBeanList = new ArrayList<>();//防止出现重复添加
                                        record_adapter.notifyDataSetChanged();
                                        GetHistoryList();
                                        avi.show();
                                        avi.setVisibility(View.VISIBLE);
                                        loading_rl.setVisibility(View.VISIBLE);

                                    } else {
                                        Toast.makeText(BrowsingRecordsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            return convertView;
        }

        /**
         * Stores the listener that the right-pane click handler checks on each tap.
         */
        public void setOnRightItemClickListener(onRightItemClickListener listener) {
            mListener = listener;
        }

        /**
         * Cached child views of one row: image, title, price, cart button, left and right panes,
         * and the delete text in the right pane.
         */
        private class ViewHolder {
            public YuanJiaoImageView5 Record_tx_zi;
            public MyTextView Record_title;
            public MyTextView Record_price;
            public ImageView Record_gwc;
            public RelativeLayout item_left;
            public RelativeLayout item_right1;
            public TextView item_right_txt1;
        }
    }
}
