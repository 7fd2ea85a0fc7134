/*
 * Shows the signed-in user's points log as a paged list with three filter tabs. GetIntLog posts
 * the stored user id with the current page and type, parses the JSON reply and appends each entry
 * to GetIntLogBeanList. PointAdapter reads that list directly. A tab click swaps in an empty list
 * and sets page back to 1 before fetching, so the reply rebuilds the adapter and chooses between
 * the list and the empty-state panel. Load-more only increments page, so its reply is appended and
 * the existing adapter is refreshed. page, type and GetIntLogBeanList are shared by the handlers,
 * the network callback and the adapter.
 */
package com.example.takeabath.Activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetIntLogBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRecordActivity extends AppCompatActivity {

    private RelativeLayout points_fanhui;
    private LinearLayout points_ll;
    private RelativeLayout rl_qb;
    private RelativeLayout rl_hq;
    private RelativeLayout rl_xh;

    private MyTextView tv_qb;
    private MyTextView tv_hq;
    private MyTextView tv_xh;

    private View view_qb;
    private View view_hq;
    private View view_xh;

    private SmartRefreshLayout point_RefreshLayout;
    private ListView point_listview;

    /**
     * Overwritten by every reply; code decides whether the reply's entries are used.
     */
    private String code;
    private String msg;
    private String userid;
    /**
     * The page the next request asks for; load-more increments it and each tab click sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Sent as the type request parameter and changed only by the tab click handlers.
     */
    private int type = 0;  //0 = 全部 1 = 获取 2 = 消耗

    private PointAdapter point_adapter;

    private ArrayList<GetIntLogBean> outlines;
    private ArrayList details_list = new ArrayList<>();
    /**
     * Backing list that PointAdapter reads by position; tab clicks replace it with a new empty
     * list rather than clearing it.
     */
    private ArrayList<GetIntLogBean> GetIntLogBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //浅色状态栏
        if(Build.VERSION.SDK_INT >= 23){
            Window decorView = getWindow();
            decorView.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //添加活动列表
        ActivityCollector.addActivity(this);
        //获取存储
        SharedPreferences share = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Falls back to an empty string when no user id was saved, and that value is still sent as
        // uid.
        userid = share.getString("userid","");
        // setView must come first because the response callback and initView both use the views it
        // looks up.
        setView();
        GetIntLog();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除活动列表
        ActivityCollector.removeActivity(this);
    }

    //积分记录
    private void GetIntLog(){
        // On a tab change the handler has already swapped in an empty list, so this notify clears
        // the old rows at once instead of waiting for the reply.
        if (page == 1 && point_adapter != null) point_adapter.notifyDataSetChanged();
        // For example, the second load on the type-1 tab sends p=2 and type=1 along with uid.
        OkHttpUtils.post()
                .url(ServerApi.getIntLog)
                .addParams("uid",userid)
                .addParams("p",String.valueOf(page))
                .addParams("type",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the list, the panels and page as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = null;
                        code = null;
                        try {
                            // If "data" is missing, the exception also skips reading code and msg,
                            // so code stays null and no entries are added.
                            data = new JSONObject(response).getString("data");
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // code is cleared before parsing, so it is null when this response fails
                        // to parse and the check only passes for this response's own value.
                        if ("1".equals(code)){
                            Gson gson = new Gson();
                            details_list = new ArrayList<>();
                            details_list.add(response);
                            // The reply's data string is deserialized as an array of log entries.
                            outlines = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetIntLogBean>>() {
                            }.getType());

                            // Entries are appended, not replaced: if page 1 returns 3 entries and
                            // page 2 returns 2, the list then holds 5 rows.
                            for (int i = 0 ; i < outlines.size() ; i++){
                                GetIntLogBean getIntLogBean = outlines.get(i);
                                GetIntLogBeanList.add(new GetIntLogBean(getIntLogBean.getNum(),getIntLogBean.getTime(),getIntLogBean.getTitle(),getIntLogBean.getType()));
                            }

                        }

                        // The empty-state panel is judged on page 1, or when no adapter exists yet;
                        // a later page that returns nothing leaves the visible list as it was.
                        if (page == 1 || point_adapter == null) {
                            if (GetIntLogBeanList.size() == 0) {
                                points_ll.setVisibility(View.VISIBLE);
                                point_RefreshLayout.setVisibility(View.GONE);
                            } else {
                                points_ll.setVisibility(View.GONE);
                                point_RefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is set so the ListView reads its count from whatever
                            // list the field now points to.
                            point_adapter = new PointAdapter();
                            point_listview.setAdapter(point_adapter);
                        } else {
                            // For later pages the existing adapter is only refreshed, so the
                            // appended rows show below the earlier ones.
                            point_adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView(){
        points_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rl_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh list together with page 1 sends the next reply down the rebuild branch.
                // The following two handlers do the same for types 1 and 2.
                GetIntLogBeanList = new ArrayList<>();
                page = 1;
                type = 0;
                GetIntLog();
                tv_qb.setTextColor(Color.parseColor("#F53A38"));
                tv_hq.setTextColor(Color.parseColor("#000000"));
                tv_xh.setTextColor(Color.parseColor("#000000"));
                view_qb.setVisibility(View.VISIBLE);
                view_hq.setVisibility(View.GONE);
                view_xh.setVisibility(View.GONE);
            }
        });

        rl_hq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetIntLogBeanList = new ArrayList<>();
                page = 1;
                type = 1;
                GetIntLog();
                tv_qb.setTextColor(Color.parseColor("#000000"));
                tv_hq.setTextColor(Color.parseColor("#F53A38"));
                tv_xh.setTextColor(Color.parseColor("#000000"));
                view_qb.setVisibility(View.GONE);
                view_hq.setVisibility(View.VISIBLE);
                view_xh.setVisibility(View.GONE);
            }
        });

        rl_xh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetIntLogBeanList = new ArrayList<>();
                page = 1;
                type = 2;
                GetIntLog();
                tv_qb.setTextColor(Color.parseColor("#000000"));
                tv_hq.setTextColor(Color.parseColor("#000000"));
                tv_xh.setTextColor(Color.parseColor("#F53A38"));
                view_qb.setVisibility(View.GONE);
                view_hq.setVisibility(View.GONE);
                view_xh.setVisibility(View.VISIBLE);
            }
        });

        // Only the load-more gesture is enabled; new pages come only from onLoadMore.
        point_RefreshLayout.setEnableRefresh(false);
        point_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the loading indicator after 200 ms, whether or not the request has returned
                // yet.
                point_RefreshLayout.finishLoadMore(200);
                page++;
                GetIntLog();
            }
        });

    }

    private void setView(){
        tv_qb = findViewById(R.id.tv_qb);
        tv_hq = findViewById(R.id.tv_hq);
        tv_xh = findViewById(R.id.tv_xh);

        view_qb = findViewById(R.id.view_qb);
        view_hq = findViewById(R.id.view_hq);
        view_xh = findViewById(R.id.view_xh);

        rl_qb = findViewById(R.id.rl_qb);
        rl_hq = findViewById(R.id.rl_hq);
        rl_xh = findViewById(R.id.rl_xh);

        point_RefreshLayout = findViewById(R.id.point_RefreshLayout);
        point_listview = findViewById(R.id.point_listview);
        points_fanhui = findViewById(R.id.points_fanhui);
        points_ll = findViewById(R.id.points_ll);


        // The starting tab highlight matches the initial type of 0.
        tv_qb.setTextColor(Color.parseColor("#F53A38"));
        tv_hq.setTextColor(Color.parseColor("#000000"));
        tv_xh.setTextColor(Color.parseColor("#000000"));
        view_qb.setVisibility(View.VISIBLE);
        view_hq.setVisibility(View.GONE);
        view_xh.setVisibility(View.GONE);

    }


    /**
     * Rows are read straight from GetIntLogBeanList by position, so the adapter always shows the
     * list the field currently points to.
     */
    private class PointAdapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return GetIntLogBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than an entry; getView does not call it.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in the view's tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(IntegralRecordActivity.this).inflate(R.layout.item_point_listview, null);
                viewHolder = new ViewHolder(convertView, position);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An entry with type 0 gets one color for its number, and every other type gets the
            // second color.
            if (GetIntLogBeanList.get(position).getType() == 0){
                viewHolder.tv_point_num.setTextColor(Color.parseColor("#07D8A5"));
            } else {
                viewHolder.tv_point_num.setTextColor(Color.parseColor("#f22514"));
            }
            viewHolder.tv_point_title.setText(String.valueOf(GetIntLogBeanList.get(position).getTitle()));
            viewHolder.tv_point_time.setText(String.valueOf(GetIntLogBeanList.get(position).getTime()));
            // Appending an empty string turns the value into text before it is passed to setText.
            viewHolder.tv_point_num.setText(GetIntLogBeanList.get(position).getNum() + "");



            return convertView;
        }

        class ViewHolder {
            public MyTextView tv_point_title;
            public MyTextView tv_point_time;
            public MyTextView tv_point_num;

            public ViewHolder(View itemView, int position) {
                tv_point_title = itemView.findViewById(R.id.tv_point_title);

                tv_point_time = itemView.findViewById(R.id.tv_point_time);
                tv_point_num = itemView.findViewById(R.id.tv_point_num);

            }

        }


    }
}
