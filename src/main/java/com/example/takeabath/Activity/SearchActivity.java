/*
 * Runs a search screen that combines a text box, a stored history of past searches and a
 * server-supplied list of suggested titles, and sends whichever title the user picks to one of two
 * places. onCreate reads the "type" extra and a saved city, binds the views in setView, then
 * starts the suggestion request and fills the history tags. Pressing Enter, tapping a history tag
 * or tapping a suggestion each branch on type. When type is "1" the title is written to the
 * "disc_sousuo" preferences and the screen closes; otherwise ProductListActiviyt is opened with
 * the title and an empty classid. History is read and written through HistorySearchUtil, and
 * getHistoryList runs again after every change to rebuild the tags.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetHotExtensionBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.HistorySearchUtil;
import com.example.takeabath.tool.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends AppCompatActivity {

    private EditText et_ss;
    private GridView ss_rm_gridview;
    private MyTextView tv_qvxiao;
    private RsGridAdapter adapter_rs;
    private MyTextView tv_lishi;
    private MyTextView tv_rm;
    /**
     * Backing list for the history tags; getHistoryList refills it in place, so Tag1Adapter and
     * Adapter_ss, which index it by position, always read the latest entries.
     */
    private ArrayList<String> histotyList = new ArrayList<>();
    private ImageView ss_del;
    private Adapter_ss adapter_ss;
    private TagFlowLayout lx1_FlowLayout;
    Tag1Adapter mAdapter;
    private List histotyList1;
    private TagFlowLayout lx1_FlowLayout_rm;
    private TagrmAdapter mAdapter_rm;
    private LayoutInflater mInflater;
    /**
     * Sent as the "city" parameter of the suggestion request; it is an empty string when nothing
     * was stored under "dwcity".
     */
    private String city;
    private RecyclerView rm_recycle;
    private RelativeLayout rl_ss_fanhui;
    private RelativeLayout rl_ss;
    /**
     * Filled from the parsed suggestion response; the adapters read only element 0 and that
     * element's data list.
     */
    private ArrayList<GetHotExtensionBean> GetHotExtensionBeanList= new ArrayList<>();
    private Fl_Adapter adaptertuijian1;
    /**
     * Chooses the destination for a selected title in all three selection handlers: "1" stores it
     * in preferences, any other value opens the product list.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        type = getIntent().getStringExtra("type");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar icon colour.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("dwcity", 0);
        city = sharedPreferences.getString("city","");
        // setView must run before getHistoryList because getHistoryList changes the visibility of
        // the views that setView looks up.
        setView();

        // Returns at once; the suggestion list is only filled when the network callback arrives.
        GetHotExtension();
        getHistoryList();
    }

    /**
     * Posts the city to ServerApi.getHotExtension and, on success, parses the reply and installs
     * Fl_Adapter on rm_recycle; onError is empty, so a failed request leaves the suggestion list
     * with no adapter.
     */
    private void GetHotExtension() {
        OkHttpUtils.post().url(ServerApi.getHotExtension)
                .addParams("city",city)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                // wrap the single response object into a JSON array so it parses as a list
                ArrayList stringList = new ArrayList();
                // String.valueOf on a one-element list yields "[" + response + "]", so a reply
                // such as {"code":...} becomes [{"code":...}] and Gson can read it as a list of
                // one bean.
                stringList.add(response);
                Gson gson = new Gson();
                ArrayList<GetHotExtensionBean> mGetHotExtensionBeans = gson.fromJson(String.valueOf(stringList), new TypeToken< ArrayList < GetHotExtensionBean >>() {}.getType());
                // Each parsed bean is copied into GetHotExtensionBeanList; the list is appended to
                // and never cleared, while every reader uses index 0.
                for (int i = 0; i < mGetHotExtensionBeans.size(); i++) {
                    GetHotExtensionBean message = mGetHotExtensionBeans.get(i);
                    GetHotExtensionBeanList.add(new GetHotExtensionBean(message.getCode(), message.getMsg(), message.getData()));

                }
                // Two columns; returning false from canScrollVertically stops the RecyclerView
                // from scrolling on its own.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rm_recycle.setLayoutManager(gridLayoutManager);
                // The adapter is created only once data exists, because getItemCount calls
                // GetHotExtensionBeanList.get(0) and would throw on an empty list.
                adaptertuijian1 = new Fl_Adapter();
                rm_recycle.setAdapter(adaptertuijian1);
            }
        });
    }
    /**
     * Reloads history from HistorySearchUtil; with no entries it hides the tag layout, clear
     * button, heading and container, otherwise it shows them and installs a new adapter and click
     * handler.
     */
    private void getHistoryList() {
        // Clearing first keeps repeated calls from duplicating entries.
        histotyList.clear();
        histotyList.addAll(HistorySearchUtil.getInstance(SearchActivity.this).queryHistorySearchListLOG());
        histotyList1=new ArrayList<>();
        if (histotyList.size()==0){
            lx1_FlowLayout.setVisibility(View.GONE);
            ss_del.setVisibility(View.GONE);
            tv_lishi.setVisibility(View.GONE);
            rl_ss.setVisibility(View.GONE);
        }else {
            lx1_FlowLayout.setVisibility(View.VISIBLE);
            ss_del.setVisibility(View.VISIBLE);
            tv_lishi.setVisibility(View.VISIBLE);
            rl_ss.setVisibility(View.VISIBLE);
            lx1_FlowLayout.getSelectedList();
            // A fresh adapter is built on each reload so the flow layout redraws with the current
            // contents.
            mAdapter = new Tag1Adapter(histotyList);
            lx1_FlowLayout.setAdapter(mAdapter);
            lx1_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes histotyList, the same list the tag adapter displays;
                    // returning true marks the click as handled.
                    if (type.equals("1")){
                        SharedPreferences.Editor edit = getSharedPreferences("disc_sousuo", MODE_PRIVATE).edit();
                        edit.putString("title",histotyList.get(position));
                        // commit writes synchronously, so the title is stored before finish()
                        // closes the screen.
                        edit.commit();
                        finish();
                    }else {
                        Intent intent = new Intent(SearchActivity.this, ProductListActiviyt.class);
                        // With CLEAR_TOP and SINGLE_TOP, an instance of ProductListActiviyt
                        // already in the task has the activities above it cleared and receives
                        // this intent through onNewIntent instead of being created again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("title", histotyList.get(position));
                        intent.putExtra("classid", "");
                        startActivityForResult(intent, 6);
                        finish();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Looks up the views, wires both close controls, bolds the three headings, and installs the
     * Enter-key and clear-history handlers.
     */
    private void setView() {
        mInflater = LayoutInflater.from(this);
        lx1_FlowLayout = (TagFlowLayout) findViewById(R.id.lx1_FlowLayout);
        lx1_FlowLayout_rm = (TagFlowLayout) findViewById(R.id.lx1_FlowLayout_rm);
        ss_del = (ImageView) findViewById(R.id.ss_del);
        rl_ss = (RelativeLayout) findViewById(R.id.rl_ss);
        rm_recycle = (RecyclerView) findViewById(R.id.rm_recycle);
        et_ss = (EditText) findViewById(R.id.et_ss);
        tv_qvxiao = (MyTextView) findViewById(R.id.tv_qvxiao);

        tv_qvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_ss_fanhui = (RelativeLayout) findViewById(R.id.rl_ss_fanhui);
        rl_ss_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setFakeBoldText makes the paint draw the text bold without needing a bold typeface.
        TextPaint paint = tv_qvxiao.getPaint();
        paint.setFakeBoldText(true);
        tv_lishi = (MyTextView) findViewById(R.id.tv_lishi);
        TextPaint paint2 = tv_lishi.getPaint();
        paint2.setFakeBoldText(true);
        tv_rm = (MyTextView) findViewById(R.id.tv_rm);
        TextPaint paint3 = tv_rm.getPaint();
        paint3.setFakeBoldText(true);
        et_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so a single Enter press, which sends both a down
                // and an up event, acts once.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (type.equals("1")){
                        SharedPreferences.Editor edit = getSharedPreferences("disc_sousuo", MODE_PRIVATE).edit();
                        edit.putString("title",et_ss.getText().toString());
                        edit.commit();
                        finish();
                    }else {
                        Intent intent = new Intent(SearchActivity.this, ProductListActiviyt.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("classid", "");
                        intent.putExtra("title", et_ss.getText().toString());
                        startActivityForResult(intent, 6);
                        finish();
                    }


                    // These steps still run after finish(), since finish only schedules the close:
                    // the keyboard is hidden, the text is saved and history is rebuilt.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_ss.getWindowToken(), 0);
                    // Empty text is kept out of history, although the branch above still sends it
                    // as the title.
                    if (!et_ss.getText().toString().equals("")) {
                        HistorySearchUtil.getInstance(SearchActivity.this).putNewSearchLOG(et_ss.getText().toString());
                    }
                    getHistoryList();
                    et_ss.setText("");
                }
                // Returning false lets the EditText go on processing the key as usual.
                return false;
            }
        });
        // Deletes every saved search and reloads; the now-empty list makes getHistoryList hide the
        // whole history section.
        ss_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistorySearchUtil.getInstance(SearchActivity.this).deleteAllHistorySearchlog();
                getHistoryList();

            }
        });
    }

    /**
     * BaseAdapter over histotyList that inflates gird_ss_item for each row without reusing
     * convertView; getItem and getItemId return fixed null and 0.
     */
    private class Adapter_ss extends BaseAdapter {
        @Override
        public int getCount() {
            return histotyList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View vv = View.inflate(SearchActivity.this, R.layout.gird_ss_item, null);
            TextView tv_city = vv.findViewById(R.id.tv_city);
            tv_city.setText(histotyList.get(position));
            return vv;
        }
    }

    /**
     * Tag adapter for the history layout; the text comes from histotyList by position rather than
     * from the item object passed in.
     */
    private class Tag1Adapter extends TagAdapter {
        public Tag1Adapter(List dataList) {
            super(dataList);
        }


        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // attachToRoot is false so TagFlowLayout adds the view itself; the root of shape_ls_ss
            // must be a MyTextView or the cast throws.
            MyTextView tv = (MyTextView) mInflater.inflate(R.layout.shape_ls_ss, lx1_FlowLayout, false);
            tv.setText(histotyList.get(position) + "");
            return tv;
        }
    }
    /**
     * Tag adapter whose labels come from the titles in the first bean's data list, indexed by
     * position.
     */
    private class TagrmAdapter extends TagAdapter {
        public TagrmAdapter(List dataList) {
            super(dataList);
        }


        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            MyTextView tv = (MyTextView) mInflater.inflate(R.layout.shape_ls_ss, lx1_FlowLayout_rm, false);
            tv.setText(GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
            return tv;
        }
    }

    /**
     * Grid adapter whose row count and titles come from the first bean's data list, so the list
     * must hold at least one bean before it is used.
     */
    private class RsGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return GetHotExtensionBeanList.get(0).getData().size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View vv = View.inflate(SearchActivity.this, R.layout.gird_ss_item, null);
            TextView tv_city = vv.findViewById(R.id.tv_city);
            tv_city.setText(GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
            return vv;
        }
    }

    /**
     * Binds one row per entry of the first bean's data list; tapping a row records that title in
     * history and then takes the same two routes as the other selection handlers.
     */
    private class Fl_Adapter extends RecyclerView.Adapter<Fl_Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sousuo_new, parent, false);
            return new ViewHolder(inflate);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_sousuo.setText(GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
            holder.rl_sousuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the tapped suggestion first means it appears among the history tags
                    // the next time the screen opens.
                    HistorySearchUtil.getInstance(SearchActivity.this).putNewSearchLOG(GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
                    getHistoryList();
                    if (type.equals("1")){
                        SharedPreferences.Editor edit = getSharedPreferences("disc_sousuo", MODE_PRIVATE).edit();
                        edit.putString("title",GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
                        edit.commit();
                        finish();
                    }else {
                        // Unlike the Enter-key and history-tag paths, this intent carries no
                        // CLEAR_TOP or SINGLE_TOP flags, so a new ProductListActiviyt instance is
                        // started.
                        Intent intent1 = new Intent(SearchActivity.this, ProductListActiviyt.class);
                        intent1.putExtra("title",GetHotExtensionBeanList.get(0).getData().get(position).getTitle());
                        intent1.putExtra("classid", "");
                        startActivityForResult(intent1, 6);
                        finish();

                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            // For example, a first bean whose data holds 6 entries gives 6 rows, laid out as 3
            // rows of 2 by the grid manager.
            return GetHotExtensionBeanList.get(0).getData().size();
        }
        /**
         * Holds the row container that takes the click and the title view, looked up once when the
         * row is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout rl_sousuo;
            private final MyTextView tv_sousuo;

            public ViewHolder(View itemView) {
                super(itemView);
                rl_sousuo = itemView.findViewById(R.id.rl_sousuo);
                tv_sousuo = itemView.findViewById(R.id.tv_sousuo);
            }
        }
    }
}
