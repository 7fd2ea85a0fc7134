/*
 * Lists the logged-in user's write-off items page by page. Each row shows an image, title, publish
 * time, write-off count and a nested, non-scrolling list of price entries. onStart reads an
 * optional title filter from the launching Intent, resets the page counter and the shared bean
 * list, and requests page 1; each load-more gesture bumps Page and requests the next page. Every
 * response appends parsed beans to GetShopItemListHXBeanList, which WriteAdapter reads on every
 * call. Page 1 attaches a fresh adapter, while later pages only notify it, and tapping a row opens
 * MerchantTicketDetailsActivity for that item.
 */
package com.example.takeabath.Activity;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.GetShopItemListHXBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.example.takeabath.tool.YuanJiaoImageView5;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteOffDetailsActivity extends AppCompatActivity {
    private RelativeLayout write_fanhui;
    private LinearLayout write_page_ss, write_null;
    private SmartRefreshLayout write_RefreshLayout;
    private ListView write_listview;
    private WriteAdapter write_adapter;
    /**
     * Holds only the nested adapter created by the most recent getView call; each row's inner list
     * gets its own adapter instance.
     */
    private write_Adapter_zi writeadapterzi;
    private MyTextView tv_hex;
    /**
     * title is the search filter sent to the server, where an empty string means no filter; code
     * and data keep the fields of the last parsed response.
     */
    private String userid, code, data, title = "";
    /**
     * 1-based page number sent as "p"; onStart resets it to 1, so coming back to this screen
     * always reloads from the first page.
     */
    private int Page = 1;
    /**
     * Backing list shared by the network callback and WriteAdapter; pages are appended here in the
     * order their responses arrive.
     */
    private ArrayList<GetShopItemListHXBean> GetShopItemListHXBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //SDK在23及以上，使用FLAG_LIGHT_STATUS_BAR，使status bar的字体和icon变成深色，从而和浅色背景融合。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered here and removed in onDestroy so ActivityCollector can track every open
        // screen.
        ActivityCollector.addActivity(this);
        //取出保存的key
        SharedPreferences sp3 = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        // Falls back to an empty string when no login was saved, and that value is then sent as
        // uid unchanged.
        userid = sp3.getString("userid", "");
        // setView must run first because initView attaches listeners to the views it binds.
        setView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void initView() {
        write_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        write_page_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is opened with type "4" and this activity then finishes, so
                // leaving the search does not come back here.
                Intent intent = new Intent(WriteOffDetailsActivity.this, TicketSearchActivty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "4");
                intent.putExtra("name", "商品搜索");
                startActivityForResult(intent, 6);
                finish();
            }
        });
        // Pull-to-refresh is off; reloading happens through onStart, and the gesture only loads
        // more.
        write_RefreshLayout.setEnableRefresh(false);
        write_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner is closed after 200 ms no matter when the request returns. Page is
                // bumped before the request, so the first load-more asks for page 2, and there is
                // no last-page check.
                write_RefreshLayout.finishLoadMore(200);
                Page++;
                GetShopItemListHX();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so the extra is re-read each time the screen
        // becomes visible. A null or empty title shows the default header and is sent as "".
        title = getIntent().getStringExtra("title");
        if (title == null || title.equals("")) {
            title = "";
            tv_hex.setText("商品名称");
        } else {
            tv_hex.setText(title);
        }
        Page = 1;
        // Replaced rather than cleared so page 1 starts from nothing; the adapters read this field
        // on each call, so they see the new list.
        GetShopItemListHXBeanList = new ArrayList<>();
        GetShopItemListHX();
    }

    private void GetShopItemListHX() {
        // Posts uid, p and title; the reply is expected to be a JSON object whose "data" holds an
        // array of items.
        OkHttpUtils.post()
                .url(ServerApi.getShopItemListHX)
                .addParams("uid", userid)
                .addParams("p", String.valueOf(Page))
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            data = new JSONObject(response).getString("data");
                            Gson gson = new Gson();
                            // If "data" is JSON null, getString yields the text "null", Gson then
                            // returns null, and the loop condition below adds nothing.
                            ArrayList<GetShopItemListHXBean> getShopItemListHXBeans = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetShopItemListHXBean>>() {}.getType());
                            for (int i = 0; getShopItemListHXBeans != null && i < getShopItemListHXBeans.size(); i++) {
                                GetShopItemListHXBean getShopItemHXlistBean = getShopItemListHXBeans.get(i);
                                // Each parsed bean is rebuilt from its seven getters and appended,
                                // so results from successive pages add up.
                                GetShopItemListHXBeanList.add(new GetShopItemListHXBean(getShopItemHXlistBean.getId(),
                                        getShopItemHXlistBean.getFabutime(),
                                        getShopItemHXlistBean.getPricelist(),
                                        getShopItemHXlistBean.getShowimg(),
                                        getShopItemHXlistBean.getState(),
                                        getShopItemHXlistBean.getTcount(),
                                        getShopItemHXlistBean.getTitle()));
                            }
                        } catch (JSONException | JsonParseException e) {
                            // A parse failure is only logged; the visibility logic below still
                            // runs on whatever rows have built up so far.
                            e.printStackTrace();
                        }
                        // The empty view appears only when no page has produced any row. For
                        // example, if page 2 comes back empty, the 10 rows from page 1 stay
                        // visible.
                        if (GetShopItemListHXBeanList.size() == 0) {
                            write_null.setVisibility(View.VISIBLE);
                            write_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            write_RefreshLayout.setVisibility(View.VISIBLE);
                            write_null.setVisibility(View.GONE);
                            // Example: onStart loads 10 rows and attaches a new adapter; a
                            // load-more brings 10 more at Page 2, and notifyDataSetChanged shows
                            // all 20.
                            if (Page == 1) {
                                write_adapter = new WriteAdapter();
                                write_listview.setAdapter(write_adapter);
                            } else {
                                write_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void setView() {
        write_fanhui = (RelativeLayout) findViewById(R.id.write_fanhui);
        write_page_ss = (LinearLayout) findViewById(R.id.write_page_ss);
        write_RefreshLayout = (SmartRefreshLayout) findViewById(R.id.write_RefreshLayout);
        write_listview = (ListView) findViewById(R.id.write_listview);
        write_null = (LinearLayout) findViewById(R.id.write_null);
        tv_hex = (MyTextView) findViewById(R.id.tv_hex);
    }

    /**
     * One row per accumulated bean. getItem and getItemId return placeholders, so callers must
     * index GetShopItemListHXBeanList by position directly.
     */
    private class WriteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GetShopItemListHXBeanList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                //加载布局为一个视图
                convertView = LayoutInflater.from(WriteOffDetailsActivity.this).inflate(R.layout.item_hx_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.write_tx_zi = (YuanJiaoImageView5) convertView.findViewById(R.id.write_tx_zi);
                viewHolder.write_title_zi = (MyTextView) convertView.findViewById(R.id.write_title_zi);
                viewHolder.pwrite_ftitle_zi = (MyTextView) convertView.findViewById(R.id.pwrite_ftitle_zi);
                viewHolder.write_size_zi = (MyTextView) convertView.findViewById(R.id.write_size_zi);
                viewHolder.ll_write_ji = (LinearLayout) convertView.findViewById(R.id.ll_write_ji);
                viewHolder.write_shope_listview = (NoScrollListView) convertView.findViewById(R.id.write_shope_listview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Concatenating "" turns a null title into the text "null" instead of throwing.
            viewHolder.write_title_zi.setText(GetShopItemListHXBeanList.get(position).getTitle() + "");
            viewHolder.pwrite_ftitle_zi.setText("发布时间:" + GetShopItemListHXBeanList.get(position).getFabutime());
            viewHolder.write_size_zi.setText("核销" + GetShopItemListHXBeanList.get(position).getTcount());
            // Picasso loads the showimg URL and fit() scales it to the view's measured size.
            Picasso.with(WriteOffDetailsActivity.this).load(GetShopItemListHXBeanList.get(position).getShowimg() + "").fit().into(viewHolder.write_tx_zi);
            // A new inner adapter over this row's pricelist is built on every bind, including when
            // a row is recycled.
            writeadapterzi = new write_Adapter_zi(GetShopItemListHXBeanList.get(position).getPricelist());//放list商品
            viewHolder.write_shope_listview.setAdapter(writeadapterzi);
            // The clicked inner index i is not used: a tap on any price entry, like a tap on
            // ll_write_ji below, opens details for this row's product id with type "0" and request
            // code 100.
            viewHolder.write_shope_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    Intent intent = new Intent(WriteOffDetailsActivity.this, MerchantTicketDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pid", String.valueOf(GetShopItemListHXBeanList.get(position).getId()));//商品id
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 100);
                }
            });
            viewHolder.ll_write_ji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WriteOffDetailsActivity.this, MerchantTicketDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pid", String.valueOf(GetShopItemListHXBeanList.get(position).getId()));//商品id
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 100);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            public YuanJiaoImageView5 write_tx_zi;//主图
            public MyTextView write_title_zi;//主标题
            public MyTextView pwrite_ftitle_zi;//副标题
            public MyTextView produts_size_zi;
            public MyTextView write_size_zi;//核销次数
            public LinearLayout ll_write_ji;
            public NoScrollListView write_shope_listview;//商品
        }
    }

    /**
     * Adapter over one item's price entries; getCount calls list.size(), so the pricelist passed
     * in must not be null.
     */
    private class write_Adapter_zi extends BaseAdapter {
        List<GetShopItemListHXBean.PricelistBean> list;

        public write_Adapter_zi(List<GetShopItemListHXBean.PricelistBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
            ViewHolder viewHolder;
            if (convertView == null) {
                //加载布局为一个视图
                convertView = LayoutInflater.from(WriteOffDetailsActivity.this).inflate(R.layout.item_write_zi, null);
                viewHolder = new ViewHolder();
                viewHolder.write__name = (MyTextView) convertView.findViewById(R.id.write__name);
                viewHolder.write_price = (MyTextView) convertView.findViewById(R.id.write_price);
                viewHolder.write_num = (MyTextView) convertView.findViewById(R.id.write_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The name goes through String.valueOf, the count is concatenated with "", and the
            // price is prefixed with "¥"; a null value in any of them shows as "null".
            viewHolder.write__name.setText(String.valueOf(list.get(position).getPricetitle()));
            viewHolder.write_num.setText(list.get(position).getTcount()+"");
            viewHolder.write_price.setText("¥" + list.get(position).getPrice());
            return convertView;
        }

        private class ViewHolder {
            public MyTextView write__name;
            public MyTextView write_price;
            public MyTextView write_num;
        }
    }
}
