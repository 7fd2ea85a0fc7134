/*
 * Shows a portrait screen that lists the ticket-use records of one order. onCreate reads the user
 * id from preferences and the oid and bid extras from the launching intent, finds the views,
 * starts a loading overlay and posts one request to the ticket-log endpoint. The response's "data"
 * array is parsed into GetTicketLog objects and appended to GetTicketLogList, which the inner
 * adapter reads by position. Either the ListView or the empty-state layout is then shown, and the
 * overlay is hidden on both success and failure.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetTicketLog;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketUseRecord extends AppCompatActivity {

    private View view;
    private ListView listview_record;
    private LinearLayout jl_null;
    private SmartRefreshLayout ticket_jl_RefreshLayout;
    private RelativeLayout details_jl_fanhui;//返回
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    private Record_Adapter recordadapter;//用券记录视图
    /**
     * Sent as the "p" request parameter; nothing shown changes it, so the request asks for page 1.
     */
    private int page=1;
    private String userid, data,oid,bid;
    /**
     * Written by onResponse and read by Record_Adapter, so its size is both the row count and the
     * test for showing the empty layout; entries are appended and the list is not cleared.
     */
    private ArrayList<GetTicketLog> GetTicketLogList = new ArrayList<GetTicketLog>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_use_record);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The user id from the private logInfo preferences is sent as the uid parameter.
        SharedPreferences sp = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid = sp.getString("userid", "");
        Intent intent=getIntent();
        // getStringExtra returns null when an extra is absent, and that value is passed on to
        // addParams as it is.
        oid=intent.getStringExtra("oid");
        bid=intent.getStringExtra("bid");
        // setView must run first because both the request callbacks and initView use the views it
        // looks up.
        setView();
        GetTicketLog();
        initView();
    }

    private void initView(){
        details_jl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //根据订单编号查订单用券记录
    private void GetTicketLog() {
        // The request is asynchronous, so onCreate returns with the overlay still showing and the
        // list is filled later in a callback.
        OkHttpUtils.post()
                .url(ServerApi.getTicketLog)
                .addParams("uid",userid)
                .addParams("oid",oid)
                .addParams("bid",bid)
                .addParams("p", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is shown the same way as an empty result, with the
                        // empty layout in place of the list.
                        listview_record.setVisibility(View.GONE);
                        jl_null.setVisibility(View.VISIBLE);
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            // A missing "data" key throws JSONException, which is caught below;
                            // the list is left unchanged and the size check that follows still
                            // runs.
                            data = jsonData.getString("data");
                            Gson gson = new Gson();
                            // Converts the "data" string to a GetTicketLog list; on malformed
                            // data, Gson throws its own exception type, which the catch below also
                            // handles.
                            ArrayList<GetTicketLog> dataList = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetTicketLog>>() {
                            }.getType());
                            // Gson returns null when the data is the JSON literal null, so the
                            // null test in the loop condition skips the loop instead of failing.
                            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                                GetTicketLog myNotificationListTemp = dataList.get(i);
                                // Only the shop name, ticket code and use time are copied into a
                                // new object for each row.
                                GetTicketLogList.add(new GetTicketLog(
                                        myNotificationListTemp.getShopname(),
                                        myNotificationListTemp.getTicketcode(),
                                        myNotificationListTemp.getUsetime()));
                            }
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        // For example, data "[]" or a parse failure leaves the size at 0, so the
                        // empty layout is shown.
                        if(GetTicketLogList.size()==0){
                            listview_record.setVisibility(View.GONE);
                            jl_null.setVisibility(View.VISIBLE);
                        }else {
                            jl_null.setVisibility(View.GONE);
                            listview_record.setVisibility(View.VISIBLE);
                            // The adapter is set only when there are rows; getCount reads the list
                            // size each time the list is laid out.
                            recordadapter = new Record_Adapter();
                            listview_record.setAdapter(recordadapter);
                        }
                        // The loading overlay started in setView is hidden here on a response and
                        // in onError on a network failure.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    private void setView() {
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        listview_record = (ListView) findViewById(R.id.listview_record);
        jl_null=(LinearLayout) findViewById(R.id.jl_null);
        details_jl_fanhui=(RelativeLayout) findViewById(R.id.details_jl_fanhui);
    }

    /**
     * Binds GetTicketLogList to rows of item_jilu_listview, one row per entry, in list order.
     */
    private class Record_Adapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return GetTicketLogList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position,View convertView, ViewGroup parent) {
            // A recycled row arrives with its ViewHolder stored as a tag, so the three lookups
            // happen only when a new row is inflated.
            if (convertView == null) {
                convertView=LayoutInflater.from(TicketUseRecord.this).inflate(R.layout.item_jilu_listview,null);
                viewHolder = new ViewHolder();
                viewHolder.jl_tv_gongsi=(TextView)convertView.findViewById(R.id.jl_tv_gongsi);
                viewHolder.jl_tv_bianhao=(MyTextView)convertView.findViewById(R.id.jl_tv_bianhao);
                viewHolder.jl_tv_time=(MyTextView)convertView.findViewById(R.id.jl_tv_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // String.valueOf shows a null field as the text "null" instead of throwing.
            viewHolder.jl_tv_gongsi.setText(String.valueOf(GetTicketLogList.get(position).getShopname()));
            viewHolder.jl_tv_bianhao.setText(String.valueOf(GetTicketLogList.get(position).getTicketcode()));
            viewHolder.jl_tv_time.setText(String.valueOf(GetTicketLogList.get(position).getUsetime()));
            return convertView;
        }

        private class ViewHolder {
            public TextView jl_tv_gongsi;
            public MyTextView jl_tv_bianhao;
            public MyTextView jl_tv_time;
        }
    }

    /**
     * Spaces RecyclerView items by mSpace pixels on the left, right and bottom of every item, and
     * also on top of the first item. For example, with a space of 10, item 0 gets a top of 10 and
     * a bottom of 10, while item 1 gets a top of 0, so each gap between items is 10 and not 20.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;


        public SpaceItemDecoration(int space) {

            mSpace = space;

        }

        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The base class sets all four offsets to zero, so every item except the first keeps a
            // top offset of 0.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            if (parent.getChildAdapterPosition(view) == 0) {

                outRect.top = mSpace; //only the first item gets top spacing

            }

        }

    }
}
