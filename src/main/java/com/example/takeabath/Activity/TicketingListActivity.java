/*
 * Shows a paged list of tickets for the user id stored in preferences, filtered by one of three
 * tabs, with a search entry and a back button. setView binds the views and shows a loading
 * overlay, and initView wires the tab and load-more handlers. Every change of filter or page ends
 * in GetTicketItem, which posts uid, type, page and title to the ticket endpoint. Paging state
 * lives in page, type and the ticket list field, and starting again from page 1 swaps in a new
 * list so late replies for the old list are dropped. TicketAdapter draws the list field, and
 * tapping a row opens the ticket details screen.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.Bean.GetTicketItemBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.GdrecviewView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：票务列表
 */
public class TicketingListActivity extends AppCompatActivity {


    private SmartRefreshLayout ticket_RefreshLayout;
    private ListView ticket_listview;
    private ScrollView ticket_null;
    private RelativeLayout Ticket_fanhui;
    private RelativeLayout Ticket__qb;
    private RelativeLayout Ticket__wsy;
    private RelativeLayout Ticket__ysy;
    private MyTextView tv_qb;
    private View View_qb;
    private MyTextView tv_wsy;
    private View View_wsy;
    private MyTextView tv_ysy;
    private View View_ysy;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * User id read from the "logInfo" preferences in onCreate; it is an empty string when nothing
     * is stored, and it is sent as "uid" with every ticket request.
     */
    private String userid;
    /**
     * 1-based page number sent as "p"; load-more raises it before a request, and a failed request
     * lowers it again, but never below 1.
     */
    private int page = 1;
    /**
     * Raw "data" string from the last handled ticket response, kept only until it is parsed into
     * beans.
     */
    private String data;
    private TicketAdapter ticket_adapter;
    /**
     * Tab filter sent as "type": 0 for the first tab, 1 for the second, 2 for the third, matching
     * the click handlers in initView.
     */
    private int type = 0;
    /**
     * Search title sent with each request; onStart reads it from the intent and turns a missing
     * extra into an empty string.
     */
    private String title;
    private ImageView iv_Ticket_ss;
    /**
     * This list is replaced, not cleared, whenever paging restarts. Responses append only if the
     * field still holds the list their request started with, and TicketAdapter reads the field on
     * each call, so it always sees the current list.
     */
    private ArrayList<GetTicketItemBean> GetTicketItemBeanList = new ArrayList<>();
    private ArrayList details_list1 = new ArrayList();
    private ArrayList<GetLikeItemBean> outlineslike;
    private GdrecviewView tuijian_RecyclerView;
    private ArrayList<GetLikeItemBean> GetLikeItemBeanList = new ArrayList<>();
    private SS_Adapter adapterss;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketing_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences preferences = getSharedPreferences("logInfo", 0); //读取登录信息
        userid = preferences.getString("userid", "");
        // setView must run before initView, because initView attaches listeners to views that
        // setView looks up, and those fields are still null until then.
        setView();

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on each onStart rather than once in onCreate, so the title from the intent is
        // always the one in use when the list reloads.
        title = getIntent().getStringExtra("title");
        if (title == null){
            title = "";
        }
        // Coming back to the screen restarts paging from the first page with a new list, so a
        // reply still in flight for the old list is ignored by GetTicketItem.
        page = 1;
        GetTicketItemBeanList = new ArrayList<>();
        GetTicketItem();
    }

    private void initView() {
        // The three tab handlers differ only in the type value and in which underline and label
        // are highlighted; each one restarts paging the same way onStart does.
        Ticket__qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 0;
                GetTicketItemBeanList = new ArrayList<>();
                View_qb.setVisibility(View.VISIBLE);
                View_wsy.setVisibility(View.GONE);
                View_ysy.setVisibility(View.GONE);
                tv_qb.setTextColor(Color.parseColor("#ED290F"));
                tv_wsy.setTextColor(Color.parseColor("#2D2D2D"));
                tv_ysy.setTextColor(Color.parseColor("#2D2D2D"));
                GetTicketItem();
            }
        });
        Ticket__wsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 1;
                GetTicketItemBeanList = new ArrayList<>();
                View_qb.setVisibility(View.GONE);
                View_wsy.setVisibility(View.VISIBLE);
                View_ysy.setVisibility(View.GONE);
                tv_qb.setTextColor(Color.parseColor("#2D2D2D"));
                tv_wsy.setTextColor(Color.parseColor("#ED290F"));
                tv_ysy.setTextColor(Color.parseColor("#2D2D2D"));
                GetTicketItem();
            }
        });
        Ticket__ysy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = 2;
                GetTicketItemBeanList = new ArrayList<>();
                View_qb.setVisibility(View.GONE);
                View_wsy.setVisibility(View.GONE);
                View_ysy.setVisibility(View.VISIBLE);
                tv_qb.setTextColor(Color.parseColor("#2D2D2D"));
                tv_wsy.setTextColor(Color.parseColor("#2D2D2D"));
                tv_ysy.setTextColor(Color.parseColor("#ED290F"));
                GetTicketItem();
            }
        });


        // Only pull-up load-more is enabled; going back to the first page happens through onStart
        // or a tab click, not through pull-down refresh.
        ticket_RefreshLayout.setEnableRefresh(false);//禁用刷新
        ticket_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer animation is closed after 200 ms whatever the request does; the list
                // updates on its own when the reply arrives.
                ticket_RefreshLayout.finishLoadMore(200);
                // Example: after page 2 has loaded, a pull asks for p=3; if that request fails,
                // onError puts page back to 2, so the next pull asks for 3 again.
                page++;
                GetTicketItem();
            }
        });

    }


    //查询票务列表数据
    private void GetTicketItem() {
        // Redraws right away, so a list that was just replaced (for example empty after a tab
        // switch) is shown before the reply arrives.
        if (ticket_adapter != null) {
            ticket_adapter.notifyDataSetChanged();
        }
        // Keeps the list this request belongs to. Both callbacks compare it with the field and
        // return early if paging has since restarted, so old results are never appended to the new
        // list.
        final ArrayList<GetTicketItemBean> requestList = GetTicketItemBeanList;
        OkHttpUtils.post()
                .url(ServerApi.getTicketItem)
                .addParams("uid", userid)
                .addParams("type", String.valueOf(type))
                .addParams("p", String.valueOf(page))
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale error must not change page or hide the overlay, because a newer
                        // request owns that state now.
                        if (requestList != GetTicketItemBeanList) {
                            return;
                        }
                        if (page > 1) {
                            page--;
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (requestList != GetTicketItemBeanList) {
                            return;
                        }
                        try {
                            // The reply must be a JSON object whose "data" member holds an array
                            // of ticket objects; Gson maps each one to a GetTicketItemBean.
                            JSONObject json = new JSONObject(response);
                            data = json.getString("data");
                            Gson gson = new Gson();
                            ArrayList<GetTicketItemBean> outlines = gson.fromJson(String.valueOf(data), new TypeToken<ArrayList<GetTicketItemBean>>() {
                            }.getType());
                            // Each parsed item is copied field by field into a new bean and
                            // appended, so a later page extends the list that is already shown.
                            for (int i = 0; i < outlines.size(); i++) {
                                GetTicketItemBean outlinesBean = outlines.get(i);
                                GetTicketItemBeanList.add(new GetTicketItemBean(outlinesBean.getOid(), outlinesBean.getBid(), outlinesBean.getPid(), outlinesBean.getShopname(), outlinesBean.getTitle(), outlinesBean.getPricetitle(), outlinesBean.getEndtime(),  outlinesBean.getTcount(), outlinesBean.getShowimg()));
                            }


                        } catch (JSONException e) {
                            // On a JSONException nothing is appended, but the code below still
                            // runs, so the empty view or the current rows are shown and the
                            // overlay is hidden.
                            e.printStackTrace();
                        }

                        // An empty list after the reply, for example a first page with no tickets,
                        // shows the empty view and hides the list together with its load-more
                        // footer.
                        if (GetTicketItemBeanList.size() == 0) {
                            ticket_null.setVisibility(View.VISIBLE);
                            ticket_RefreshLayout.setVisibility(View.GONE);
                        } else {
                            ticket_RefreshLayout.setVisibility(View.VISIBLE);
                            ticket_null.setVisibility(View.GONE);
                            // The first page gets a new adapter bound to the ListView. Later pages
                            // only notify it; for example, 10 rows plus a 10-row second page gives
                            // getCount 20.
                            if (page == 1) {
                                ticket_adapter = new TicketAdapter();
                                ticket_listview.setAdapter(ticket_adapter);
                            } else {
                                ticket_adapter.notifyDataSetChanged();
                            }
                        }
                        // Set again after each reply. The listener reads the list field at click
                        // time, because TicketAdapter.getItem returns null and cannot supply the
                        // row.
                        ticket_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(TicketingListActivity.this, TicketDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //如果Task栈中有此Activity的实例，就把它调到栈顶
                                // Both ids are passed as strings through String.valueOf, whatever
                                // type the bean getters return.
                                intent.putExtra("oid", String.valueOf(GetTicketItemBeanList.get(position).getOid()));
                                intent.putExtra("bid", String.valueOf(GetTicketItemBeanList.get(position).getBid()));
                                // Started with request code 2; the flags bring an existing details
                                // instance to the top of the stack instead of stacking a new one.
                                startActivityForResult(intent, 2);
                            }
                        });

                        // The loading overlay shown in setView is hidden here, after a
                        // response has been handled, or in onError.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }


    private void GetLikeItem() {
        OkHttpUtils.post()
                .url(ServerApi.getLikeItem)
                .addParams("bid", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String data = json.getString("data");
                            details_list1 = new ArrayList();
                            details_list1.add(response);
                            GetLikeItemBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            outlineslike = gson.fromJson(String.valueOf(details_list1), new TypeToken<ArrayList<GetLikeItemBean>>() {
                            }.getType());
                            for (int i = 0; i < outlineslike.size(); i++) {
                                GetLikeItemBean outlinesBean = outlineslike.get(i);
                                GetLikeItemBeanList.add(new GetLikeItemBean(outlinesBean.getCode(), outlinesBean.getData(), outlinesBean.getMsg()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (GetLikeItemBeanList.get(0).getCode() == 1) {
                            GridLayoutManager LayoutManager = new GridLayoutManager(TicketingListActivity.this, 2) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;//禁用滚动
                                }
                            };
                            LayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            tuijian_RecyclerView.setLayoutManager(LayoutManager);
                            List<GetLikeItemBean.DataBean> list = GetLikeItemBeanList.get(0).getData();
                            adapterss = new SS_Adapter(list);
                            tuijian_RecyclerView.setAdapter(adapterss);
                        }
                    }
                });


    }

    /**
     * Binds recommendation items into a two-column grid; each item's "wltype" decides which
     * details screen a tap opens.
     */
    private class SS_Adapter extends RecyclerView.Adapter<SS_Adapter.ViewHolder> {
        private final List<GetLikeItemBean.DataBean> list;

        public SS_Adapter(List<GetLikeItemBean.DataBean> list) {
            this.list = list;
        }

        /**
         * 创建ViewHolder，ViewHolder持有View
         */
        @Override
        public SS_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.recview_like, parent, false);
            return new ViewHolder(view);
        }

        /**
         * 绑定ViewHolder
         */
        @Override
        public void onBindViewHolder(SS_Adapter.ViewHolder holder, int position) {
            holder.like_recler_title.setText(list.get(position).getTitle());
            // Builds the label text, for example price 12.5 becomes "¥12.5" and salecount 30
            // becomes "30人购买"; the "sold" badge is always hidden here.
            holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
            holder.like_recler_old_rackrate.setText(list.get(position).getSalecount() + "人购买");
            holder.tv_yishou.setVisibility(View.GONE);
            Picasso.with(TicketingListActivity.this).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);
            holder.sy_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // wltype "1" opens the commodity details screen; any other value opens the
                    // store ticketing screen. Both get the item id as "bid".
                    if (list.get(position).getWltype().equals("1")){
                        Intent intent = new Intent(TicketingListActivity.this, NewCommodityDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(TicketingListActivity.this, StoreTicketingDetailsActivity.class);
                        intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * holder内部类
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final YuanJiaoImageView like_recler_logo;
            private final MyTextView like_recler_title;
            private final MyTextView like__recler_sprice;
            private final MyTextView like_recler_old_rackrate;
            private final LinearLayout sy_sp;
            private final MyTextView tv_yishou;

            public ViewHolder(View itemView) {
                super(itemView);
                like_recler_logo = itemView.findViewById(R.id.like_recler_logo);
                like_recler_title = itemView.findViewById(R.id.like_recler_title);
                tv_yishou = itemView.findViewById(R.id.tv_yishou);
                like__recler_sprice = itemView.findViewById(R.id.like_recler_sprice);
                like_recler_old_rackrate = itemView.findViewById(R.id.like_recler_old_rackrate);
                sy_sp = itemView.findViewById(R.id.sy_sp);
            }
        }
    }


    /**
     * The loading overlay is shown here and stays until GetTicketItem has handled a response or an error.
     */
    private void setView() {
        /*
          获取UI资源
         */
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);
        // The lookups below must come before the tab styling and listeners that follow, which use
        // these fields.
        Ticket_fanhui = (RelativeLayout) findViewById(R.id.Ticket_fanhui);
        tuijian_RecyclerView = (GdrecviewView) findViewById(R.id.tuijian_RecyclerView);
        Ticket__qb = findViewById(R.id.Ticket__qb);
        Ticket__wsy = findViewById(R.id.Ticket__wsy);
        Ticket__ysy = findViewById(R.id.Ticket__ysy);
        tv_qb = findViewById(R.id.tv_qb);
        View_qb = findViewById(R.id.View_qb);
        tv_wsy = findViewById(R.id.tv_wsy);
        View_wsy = findViewById(R.id.View_wsy);
        tv_ysy = findViewById(R.id.tv_ysy);
        View_ysy = findViewById(R.id.View_ysy);
        iv_Ticket_ss = findViewById(R.id.iv_Ticket_ss);
        ticket_RefreshLayout = findViewById(R.id.ticket_RefreshLayout);
        ticket_listview = findViewById(R.id.ticket_listview);
        ticket_null = findViewById(R.id.ticket_null);


        /**
         * 初始化
         */
        View_qb.setVisibility(View.VISIBLE);
        View_wsy.setVisibility(View.GONE);
        View_ysy.setVisibility(View.GONE);
        tv_qb.setTextColor(Color.parseColor("#ED290F"));
        tv_wsy.setTextColor(Color.parseColor("#2D2D2D"));
        tv_ysy.setTextColor(Color.parseColor("#2D2D2D"));
        /**
         * 返回键
         */
        Ticket_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the list and goes back to the previous screen.
                finish();
            }
        });



        /*
          搜索
         */
        iv_Ticket_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ticket search with type "0" and its screen title; the flags reuse an
                // existing search instance if one is on the stack.
                Intent intent = new Intent(TicketingListActivity.this, TicketSearchActivty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //如果Task栈中有此Activity的实例，就把它调到栈顶
                intent.putExtra("type", "0");
                intent.putExtra("name", "票务搜索");
                startActivityForResult(intent, 6);
                // The list closes right after starting the search, so the search screen replaces
                // it on the back stack.
                finish();
            }
        });
    }

    /**
     * Reads GetTicketItemBeanList on every call instead of keeping its own copy, so after the
     * field is replaced a notify is enough to show the new contents.
     */
    private class TicketAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return GetTicketItemBeanList.size();
        }

        /**
         * getItem and getItemId return placeholders, so callers must read rows from the list field
         * by position, as the click listener does.
         */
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
            TicketAdapter.ViewHolder viewHolder;
            // Rows are recycled. A new view is inflated only when none is offered, and its child
            // views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(TicketingListActivity.this).inflate(R.layout.item_listview_pw, null);
                viewHolder = new TicketAdapter.ViewHolder();
                viewHolder.ticket_tx_zi = (CustomRoundAngleImageView) convertView.findViewById(R.id.ticket_tx_zi);
                viewHolder.ticket_tv_title = (MyTextView) convertView.findViewById(R.id.ticket_tv_title);
                viewHolder.ticket_title_zi = (MyTextView) convertView.findViewById(R.id.ticket_title_zi);
                viewHolder.ticket_ftitle_zi = (MyTextView) convertView.findViewById(R.id.ticket_ftitle_zi);
                viewHolder.ticket_TIME_zi = (MyTextView) convertView.findViewById(R.id.ticket_TIME_zi);
                viewHolder.ticket_size_zi = (MyTextView) convertView.findViewById(R.id.ticket_size_zi);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TicketAdapter.ViewHolder) convertView.getTag();
            }

            /**
             * 数据
             */
            viewHolder.ticket_tv_title.setText(String.valueOf(GetTicketItemBeanList.get(position).getShopname()));
            viewHolder.ticket_title_zi.setText(String.valueOf(GetTicketItemBeanList.get(position).getTitle()));
            viewHolder.ticket_ftitle_zi.setText(String.valueOf(GetTicketItemBeanList.get(position).getPricetitle()));
            viewHolder.ticket_TIME_zi.setText(String.valueOf(GetTicketItemBeanList.get(position).getEndtime()));
            // The count label wraps tcount, for example tcount 3 shows "票务(3)".
            viewHolder.ticket_size_zi.setText("票务(" + GetTicketItemBeanList.get(position).getTcount() + ")");
            // Picasso loads the image URL scaled to fit the image view; a recycled row gets the
            // new image for this position.
            Picasso.with(TicketingListActivity.this).load(String.valueOf(GetTicketItemBeanList.get(position).getShowimg())).fit().into(viewHolder.ticket_tx_zi);
            return convertView;
        }

        private class ViewHolder {
            public MyTextView ticket_title_zi;
            public MyTextView ticket_size_zi;
            public MyTextView ticket_TIME_zi;
            public MyTextView ticket_tv_title;
            public CustomRoundAngleImageView ticket_tx_zi;
            public MyTextView ticket_ftitle_zi;

        }

    }
}
