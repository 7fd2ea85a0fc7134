/*
 * Runs a search screen: it fetches hot search tags for the saved city and shows them, along with
 * the locally stored search history, as two tag clouds, and it accepts typed queries from the
 * input box. A hot tag, a history tag or a typed query submitted with Enter all end the same way.
 * When the launching intent passed type "1", the text is written as "title" into the "disc_sousuo"
 * preferences and the screen closes; otherwise ProductListActiviyt is started with the text and
 * classid. The history section is rebuilt from HistorySearchUtil after each submit and after
 * clearing, and it hides itself when the store is empty. Both tag adapters read their labels from
 * fields of the activity, not from the list passed to them.
 */
package com.example.takeabath.ZzkActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewHotExtensionBean;
import com.example.takeabath.tool.ActivityCollector;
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

import org.json.JSONException;
import org.json.JSONObject;

public class NewSerachAactivity extends AppCompatActivity {
    /**
     * Static handle to the instance, assigned in onCreate each time the screen is created, so code
     * outside this class can reach it.
     */
    public static Activity mActivity;
    private TagFlowLayout FlowLayout_newsearch_fx,FlowLayout_rm;
    private LayoutInflater mInflater;
    private Tag1Adapter mAdapter;
    private TextView tv_newsearch_lishi;
    private RelativeLayout rl_newsearch_lishilan;
    private String city;
    /**
     * Holds parsed hot-tag responses; only element 0 is read, by the tag click handler and by
     * TAdapter, so its data list backs the hot tag cloud.
     */
    private ArrayList<GetNewHotExtensionBean> GetNewHotExtensionBeanList = new ArrayList<>();
    private TAdapter Tuijiandapter;
    /**
     * Search history copied from HistorySearchUtil; positions in this list match the tag positions
     * shown by Tag1Adapter.
     */
    private ArrayList<String> histotyList = new ArrayList<>();
    private EditText et_newsearch_sousuo;
    private ImageView iv_search_shanchu;
    /**
     * Taken from the launch extras "type" and "class"; type becomes "" when absent, while classid
     * may stay null and is forwarded as is.
     */
    private String type,classid;
    /**
     * First child of the content frame, looked up once and cached by setFitSystemWindow.
     */
    private View contentViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        mActivity = NewSerachAactivity.this;
        Intent is = getIntent();
        type = is.getStringExtra("type");
        classid = is.getStringExtra("class");
        if(type==null){
            type="";
        }
        ActivityCollector.addActivity(this);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //设置状态栏文字颜色及图标为深色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // City saved under "dwcity"; if none was stored, the hot-tag request is sent with an empty
        // city.
        SharedPreferences shared = getSharedPreferences("dwcity", MODE_PRIVATE);
        city = shared.getString("city", "");
        // setView must run before the fetch and the history load, because both use the views it
        // binds, and its lookups need the layout set above.
        setView();
        GetHotExtension();
        getHistoryList();
        // Binds the @OnClick handler for the clear-history icon and the cancel text; it needs the
        // layout already set.
        ButterKnife.inject(this);
        setStatusBarFullTransparent();
        // With false, the content root does not pad for the status bar, so the layout runs under
        // the transparent bar set just above.
        setFitSystemWindow(false);
    }


    private void GetHotExtension(){
        OkHttpUtils.post().url(ServerApi.getHotExtension)
                .addParams("city", city)
                .build().execute(new StringCallback() {
            private String msg, code;

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is only printed; if code was never read it stays null, and the
                // check below falls through to the toast.
                try {
                    code = new JSONObject(response).getString("code");
                    msg = new JSONObject(response).getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("1".equals(code)) {
                    // Wrapping the raw body in a list and calling String.valueOf turns it into a
                    // one-element JSON array: a body {"code":"1",...} becomes [{"code":"1",...}],
                    // which Gson reads as ArrayList<GetNewHotExtensionBean>.
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add(response);
                    Gson gson = new Gson();
                    ArrayList<GetNewHotExtensionBean> GetNewHotExtensionBeanLists = gson.fromJson(String.valueOf(arrayList), new TypeToken<ArrayList<GetNewHotExtensionBean>>() {
                    }.getType());

                    // The wrapped array holds one element, so one bean is added per response and
                    // index 0 is the first response received.
                    for (int i = 0; i < GetNewHotExtensionBeanLists.size(); i++) {
                        GetNewHotExtensionBean GetNewHotExtensionBeanLi = GetNewHotExtensionBeanLists.get(i);
                        GetNewHotExtensionBeanList.add(new GetNewHotExtensionBean(GetNewHotExtensionBeanLi.getCode(), GetNewHotExtensionBeanLi.getMsg(),GetNewHotExtensionBeanLi.getData()));
                    }
                    FlowLayout_newsearch_fx.getSelectedList();
                    // The adapter's data is the first response's data list; the class argument of
                    // the constructor is not used.
                    Tuijiandapter = new TAdapter(GetNewHotExtensionBeanList.get(0).getData(),NewSerachAactivity.class);
                    FlowLayout_newsearch_fx.setAdapter(Tuijiandapter);
                    FlowLayout_newsearch_fx.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // When type is "1" the chosen title is handed back through the
                            // "disc_sousuo" preferences and this screen closes, instead of opening
                            // the results (ProductListActiviyt); type was set to "" in onCreate when the
                            // extra was absent, so equals never meets null.
                            if(type.equals("1")) {
                                try {
                                    SharedPreferences shared = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = shared.edit();
                                    edit.putString("title",GetNewHotExtensionBeanList.get(0).getData().get(position).getTitle());
                                    edit.commit();
                                }catch (Exception e){

                                }
                                finish();
                            }else {
                                Intent intent = new Intent(NewSerachAactivity.this, ProductListActiviyt.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing
                                // results screen in the task instead of stacking another
                                // copy on each search.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // position indexes the same data list the adapter was built from,
                                // so the title sent matches the clicked label.
                                intent.putExtra("title", GetNewHotExtensionBeanList.get(0).getData().get(position).getTitle());
                                intent.putExtra("type",type);
                                intent.putExtra("classid",classid);
                                startActivityForResult(intent,6);
                            }
                            return true;
                        }
                    });
                } else {
                    // Shown for any code other than "1", including a body whose code could not be
                    // read.
                    Toast.makeText(NewSerachAactivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }


        });

    }
    //获取搜索历史记录
    private void getHistoryList() {
        // Cleared before refilling, so repeated calls after each submit and after clearing do not
        // duplicate entries.
        histotyList.clear();
        List<String> list = HistorySearchUtil.getInstance(this).queryHistorySearchListLOG();
        histotyList.addAll(list);
        // An empty store hides both the tag cloud and its header row, which is how the screen
        // looks right after the clear button.
        if(histotyList.size()==0){
            FlowLayout_rm.setVisibility(View.GONE);
            rl_newsearch_lishilan.setVisibility(View.GONE);
        }else {
            FlowLayout_rm.setVisibility(View.VISIBLE);
            rl_newsearch_lishilan.setVisibility(View.VISIBLE);
            FlowLayout_rm.getSelectedList();
            // A new adapter is built on each refresh, so the cloud redraws from the current
            // histotyList.
            mAdapter = new Tag1Adapter(histotyList);
            FlowLayout_rm.setAdapter(mAdapter);
            FlowLayout_rm.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Unlike the hot-tag path, this branch does not forward type to
                    // the results (ProductListActiviyt).
                    if(type.equals("1")) {
                        SharedPreferences shared = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
                        SharedPreferences.Editor edit = shared.edit();
                        edit.putString("title",histotyList.get(position));
                        edit.commit();
                        finish();
                    }else {
                        Intent intent = new Intent(NewSerachAactivity.this, ProductListActiviyt.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("title", histotyList.get(position));
                        intent.putExtra("classid",classid);
                        startActivityForResult(intent,6);
                    }
                    return true;
                }
            });
        }
    }

    //绑定控件
    private void setView() {
        // Views are bound by hand here; only the click handler is bound through ButterKnife.
        FlowLayout_rm = (TagFlowLayout) findViewById(R.id.FlowLayout_rm);
        FlowLayout_newsearch_fx = (TagFlowLayout) findViewById(R.id.FlowLayout_newsearch_fx);
        tv_newsearch_lishi = (TextView) findViewById(R.id.tv_newsearch_lishi);
        rl_newsearch_lishilan = (RelativeLayout) findViewById(R.id.rl_newsearch_lishilan);
        et_newsearch_sousuo = (EditText) findViewById(R.id.et_newsearch_sousuo);
        mInflater = LayoutInflater.from(this);
        //监听回车按钮
        et_newsearch_sousuo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter is handled; every other key returns false and reaches the EditText as
                // usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Acting only on ACTION_DOWN keeps one Enter press, which also sends
                    // ACTION_UP, from submitting twice.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The typed text is used as is, empty or not, in both branches; it is read
                        // here before the box is cleared further down.
                        if(type.equals("1")) {
                            SharedPreferences shared = getSharedPreferences("disc_sousuo", MODE_PRIVATE);
                            SharedPreferences.Editor edit = shared.edit();
                            edit.putString("title",et_newsearch_sousuo.getText().toString());
                            edit.commit();
                            finish();
                        }else {
                            Intent intent = new Intent(NewSerachAactivity.this, ProductListActiviyt.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("classid",classid);
                            intent.putExtra("title", et_newsearch_sousuo.getText().toString());
                            startActivityForResult(intent,6);
                        }


                        //隐藏软键盘
                        InputMethodManager  inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden, the query saved, the history rebuilt and the box
                        // cleared even after finish() above, since finish only schedules the
                        // close.
                        inputMethodManager.hideSoftInputFromWindow(et_newsearch_sousuo.getWindowToken(),0);
                        // Blank queries are not stored, so pressing Enter on an empty box adds no
                        // empty history tag.
                        if (!et_newsearch_sousuo.getText().toString().equals("")) {
                            HistorySearchUtil.getInstance(NewSerachAactivity.this).putNewSearchLOG(et_newsearch_sousuo.getText().toString());
                        }
                        getHistoryList();
                        et_newsearch_sousuo.setText("");
                    }
                    // Returning false lets the EditText also receive the Enter key after the
                    // search is handled.
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * Tag adapter for hot tags; getView ignores the item o and reads the title at position from
     * the first response in GetNewHotExtensionBeanList, so that list must be filled before
     * setAdapter.
     */
    private class TAdapter extends TagAdapter {

        public TAdapter(List datas,Class<NewSerachAactivity> newSerachAactivityClass) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            MyTextView tv = (MyTextView) mInflater.inflate(R.layout.item_newsearch_sousuo, FlowLayout_newsearch_fx, false);
            tv.setText(String.valueOf(GetNewHotExtensionBeanList.get(0).getData().get(position).getTitle()));
            return tv;
        }

    }

    /**
     * Tag adapter for history; labels come from histotyList by position, the same list passed to
     * super in getHistoryList.
     */
    private class Tag1Adapter extends TagAdapter {


        public Tag1Adapter(List datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            MyTextView tv = (MyTextView) mInflater.inflate(R.layout.item_newserach_lishi, FlowLayout_rm, false);
            tv.setText(String.valueOf(histotyList.get(position)));
            return tv;
        }

    }


    /**
     * 设置状态栏背景状态
     */
    private void setStatusBarFullTransparent() {
        // On API 21 and up the status bar is made fully transparent and the layout is drawn behind
        // it; on 19 and 20 only the translucent flag is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The lookup runs only on the first call; later calls reuse the cached view.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Bound by ButterKnife.inject in onCreate to the clear-history icon and the cancel text.
     */
    @OnClick({R.id.iv_search_shanchu, R.id.tv_search_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_shanchu:
                // After every stored entry is deleted, getHistoryList finds the store empty and
                // hides the history section.
                HistorySearchUtil.getInstance(this).deleteAllHistorySearchlog();
                getHistoryList();
                break;
            case R.id.tv_search_quxiao:
            // Cancel closes the screen without writing "disc_sousuo" or starting a search.
            finish();
                break;
        }
    }
}
