/*
 * Shows the logged-in user's comments in a ListView, loaded page by page from
 * ServerApi.getUserComment with pull-up loading. onCreate binds the views and then calls
 * GetUserComment, which posts the stored user id, the "oid" extra and the page number. Each
 * response is parsed into GetUserCommentBean objects, and their rows are merged into the first
 * bean in GetUserCommentBeanList, which both the adapter and the row click handler read. The first
 * page installs a new Eval_Adapter, and later pages only notify it. Tapping a row opens
 * EvaluationDetailsActivity with that row's id and bid.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetUserCommentBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class UserEvaluationListActivity extends AppCompatActivity {

    /**
     * userid comes from the "logInfo" preferences, or an empty string if it is absent, and oid
     * comes from the launching intent; both are sent unchanged with every page request.
     */
    private String userid,oid;
    /**
     * The 1-based page number is sent as "p"; it also decides whether GetUserComment creates the
     * adapter or only refreshes it.
     */
    private int page=1;
    private SmartRefreshLayout evaluat_RefreshLayout;
    private ListView evaluat_ListView;
    private RelativeLayout evaluat_fanhui;
    /**
     * Holds at most one bean after the first response; that bean's data list grows as pages arrive
     * and is the only source the adapter reads.
     */
    private ArrayList<GetUserCommentBean> GetUserCommentBeanList = new ArrayList<>();
    private Eval_Adapter evaluat_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluation_list);

        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Android6.0以上将状态栏字体改为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Paired with removeActivity in onDestroy, so ActivityCollector holds this screen only
        // while it exists.
        ActivityCollector.addActivity(UserEvaluationListActivity.this);
        SharedPreferences LogInfo = getSharedPreferences("logInfo", MODE_PRIVATE);
        userid=LogInfo.getString("userid","");
        Intent intent=getIntent();
        oid=intent.getStringExtra("oid");

        // Views must be bound before the request is sent, because the response callback uses them.
        setView();
        GetUserComment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(UserEvaluationListActivity.this);
    }

    /**
     * Posts uid, p and oid; a successful response is parsed, merged into the shared list and
     * shown, and the error callback does nothing.
     */
    private void GetUserComment() {
        OkHttpUtils
                .post()
                .url(ServerApi.getUserComment)
                .addParams("uid",userid)
                .addParams("p",String.valueOf(page))
                .addParams("oid",oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Wrapping the raw response in a list and calling String.valueOf yields
                        // "[" + response + "]". A single JSON object such as {"code":1,...} thus
                        // becomes the one-element array [{"code":1,...}] that the ArrayList
                        // TypeToken expects.
                        ArrayList<String> alist= new ArrayList<>();
                        alist.add(response);
                        Gson gson=new Gson();
                        ArrayList<GetUserCommentBean> ret=gson.fromJson(String.valueOf(alist), new TypeToken<ArrayList<GetUserCommentBean>>(){}.getType());

                        for (int i = 0; i < ret.size(); i++) {
                            GetUserCommentBean srb = ret.get(i);
                            // The first page's bean is kept and later pages add their rows to it,
                            // since the adapter and click handler read index 0.
                            if (GetUserCommentBeanList.isEmpty()) {
                                GetUserCommentBeanList.add(new GetUserCommentBean(srb.getCode(), srb.getData(),srb.getMsg()));
                            } else {
                                // Example: page 1 returns 10 rows and page 2 returns 10 more;
                                // after this line bean 0 holds 20 rows and getCount reports 20.
                                GetUserCommentBeanList.get(0).getData().addAll(srb.getData());
                            }
                        }

                        // initView runs after every response, so the back, row-click and load-more
                        // listeners are set again each time; each setter replaces the listener it
                        // held before.
                        initView();
                        // On page 1 no adapter exists yet, so one is created; later pages reuse it
                        // and only tell it that the shared list grew.
                        if (page==1)
                        {
                            evaluat_adapter = new Eval_Adapter();
                            evaluat_ListView.setAdapter(evaluat_adapter);
                        }else
                        {
                            evaluat_adapter.notifyDataSetChanged();
                        }

                    }


                });
    }

    private void initView() {


        evaluat_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        evaluat_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(UserEvaluationListActivity.this,EvaluationDetailsActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an EvaluationDetailsActivity already in the task
                // is brought forward with this intent instead of a new one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // position indexes the merged data list directly; the "oid" extra carries the
                // row's id and the "uid" extra carries its bid, both as strings.
                intent.putExtra("oid",String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getId()));
                intent.putExtra("uid",String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getBid()));
                // Started for a result with request code 100.
                startActivityForResult(intent,100);


            }
        });


        //刷新
        evaluat_RefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        evaluat_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉监听
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉时触发
                // finishLoadMore(200) closes the loading indicator after 200 ms whether or not the
                // request has returned; the new rows appear later through notifyDataSetChanged.
                evaluat_RefreshLayout.finishLoadMore(200);//结束刷新
                // Incremented before the call, so the request asks for the next page.
                page = page + 1;
                GetUserComment();
            }
        });
    }

    private void setView() {

        evaluat_RefreshLayout=(SmartRefreshLayout)findViewById(R.id.evaluat_RefreshLayout);
        evaluat_ListView=(ListView)findViewById(R.id.evaluat_ListView);
        evaluat_fanhui=(RelativeLayout)findViewById(R.id.evaluat_fanhui);
    }

    //ListView --数据适配器
    private class Eval_Adapter extends BaseAdapter{

        /**
         * Holds the holder of whichever row was bound last; getView sets it again for each row
         * before using it.
         */
        Eval_Adapter.ViewHolder viewHolder;
        @Override
        public int getCount() {
            // The row count is the size of the merged list in bean 0; the adapter is created only
            // after the first response has added that bean.
            return GetUserCommentBeanList.get(0).getData().size();
        }
        @Override
        public Object getItem(int position) {
            // The click handler reads row data by position from the shared list rather than
            // through getItem or getItemId.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the item layout and caches its views in a ViewHolder stored as
            // the tag; a recycled row gets the holder back from the tag and skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserEvaluationListActivity.this).inflate(R.layout.item_evaluat_listview, null);
                viewHolder = new Eval_Adapter.ViewHolder();

                viewHolder.or_evaluat_iv = (YuanJiaoImageView5) convertView.findViewById(R.id.or_evaluat_iv);
                viewHolder.evaluat_title_zi = (MyTextView) convertView.findViewById(R.id.evaluat_title_zi);
                viewHolder.evaluat_ftitle_zi = (MyTextView) convertView.findViewById(R.id.evaluat_ftitle_zi);
                viewHolder.evaluat_time = (MyTextView) convertView.findViewById(R.id.evaluat_time);
                viewHolder.evaluat_text = (MyTextView) convertView.findViewById(R.id.evaluat_text);
                viewHolder.evaluat__Det_xing = (ImageView) convertView.findViewById(R.id.evaluat__Det_xing);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Eval_Adapter.ViewHolder) convertView.getTag();
            }

            viewHolder.evaluat_title_zi.setText(String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getTitle()));
            viewHolder.evaluat_ftitle_zi.setText(String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getPricetitle()));
            viewHolder.evaluat_time.setText(String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getPltime()));

            // An empty comment text is replaced with a fixed placeholder sentence.
            if (GetUserCommentBeanList.get(0).getData().get(position).getContent().equals(""))
            {
                viewHolder.evaluat_text.setText("这家伙很懒什么也没留下!");
            }else
            {
                viewHolder.evaluat_text.setText(String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getContent()));
            }
            // fit() makes Picasso resize the image to the ImageView's measured size.
            Picasso.with(UserEvaluationListActivity.this).load(String.valueOf(GetUserCommentBeanList.get(0).getData().get(position).getShowimg())).fit().into(viewHolder.or_evaluat_iv);

            // Grades are compared with exact ==, so each branch matches only that value, in half
            // steps from 0 to 5; for example, 2.5 selects start_22 and 3 selects start_3.
            if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 0)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_0);
            }else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 0.5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_00);
            }else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 1)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_1);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 1.5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_1);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 2)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_2);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 2.5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_22);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 3)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_3);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 3.5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_33);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 4)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_4);
            }
            else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 4.5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_44);
            } else if (GetUserCommentBeanList.get(0).getData().get(position).getGrade() == 5)
            {
                viewHolder.evaluat__Det_xing.setImageResource(R.drawable.start_5);
            }

            return convertView;
        }

        private class ViewHolder  {
            public YuanJiaoImageView5 or_evaluat_iv;
            public MyTextView evaluat_title_zi, evaluat_ftitle_zi, evaluat_time, evaluat_text;
            public ImageView evaluat__Det_xing;
        }
    }



}
