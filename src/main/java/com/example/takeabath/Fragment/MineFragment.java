/*
 * Builds the "mine" tab: it shows the signed-in user's profile, balances and order shortcuts, a
 * grid of service entries, and a paged list of recommended goods. Location and login values are
 * read from the "disc_address" and "logInfo" preference files into fields, both at view setup and
 * again on every activity resume. getUserData posts those values with the current page to the
 * mine-info endpoint. The first page fills the header and replaces the list, while later pages
 * only append. Nearly every click first passes isLogin, which sends the user to login or phone
 * binding instead when either stored value is empty.
 */
package com.example.takeabath.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.example.takeabath.Activity.ChangeTheMobilePhone;
import com.example.takeabath.Activity.ContactCustomerService;
import com.example.takeabath.Activity.CouponActivity;
import com.example.takeabath.Activity.InvitationCodeActivity;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MyConsumeActivity;
import com.example.takeabath.Activity.MyOrderActivity;
import com.example.takeabath.Activity.ReceivingAddressActivity;
import com.example.takeabath.Activity.RefundAfterSaleActivity;
import com.example.takeabath.Activity.RewardVideoActivity;
import com.example.takeabath.Activity.SystemSettingsActivity;
import com.example.takeabath.Activity.TicketingListActivity;
import com.example.takeabath.Activity.ZSWebViewActivity;
import com.example.takeabath.Adapter.MeDataAdapter;
import com.example.takeabath.Adapter.MineRecommendAdapter;
import com.example.takeabath.Bean.MeDataBean;
import com.example.takeabath.Bean.MineInfoBean;
import com.example.takeabath.NewActivity.BathCoinActivity;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewEvaluationCenter;
import com.example.takeabath.ZzkActivity.NewMyIntegral;
import com.google.gson.Gson;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<MainActivity> {

    /**
     * 1-based page number sent as "p"; load-more increments it and each activity resume puts it
     * back to 1.
     */
    private int page = 1;
    /**
     * Copied from shared preferences, each defaulting to "" when the key is absent; an empty
     * userid or phone is what isLogin treats as not ready.
     */
    private String Latitude, Longitude, userid, phone, city;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout btnMineServer;
    private LinearLayout btnMineAddress;
    private LinearLayout btnMineSet;
    private AppCompatTextView tvMineName;
    private AppCompatTextView tvMinePhone;

    private AppCompatTextView tvMineCoupon;
    private LinearLayout llMineCard;
    private AppCompatTextView tvMineCard;
    private AppCompatTextView tvMinePoints;
    private AppCompatTextView tvMinePrice;
    private ShapeRelativeLayout rlMineRechargeBody;
    private AppCompatTextView tvMineCardRecharge;
    private AppCompatTextView tvMineCardUse;
    private AppCompatTextView tvMinePointsGet;
    private AppCompatTextView tvMinePointsUse;

    private ShapeTextView btnMineRecharge;

    private AppCompatImageView ivMineAvatar;
    private LinearLayout llMinePendingPay;
    private LinearLayout llMinePendingDelivery;
    private RelativeLayout rlMinePendingReceiving;
    private AppCompatTextView tvMinePendingReceivingCount;
    private LinearLayout llMineCompleted;
    private LinearLayout llMineAll;

    private RecyclerView rvMineControl;
    private RecyclerView rvMineRecommend;

    private MeDataAdapter meDataAdapter;
    private MineRecommendAdapter meRecommendAdapter;

    /**
     * Null until the first successful page-1 response; the customer-service click checks it before
     * reading the nickname and avatar.
     */
    private MineInfoBean.DataBean.InfoDTO userInfo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        // The same preference reads are repeated in onActivityResume, so values changed by the
        // login or binding screens reach these fields when the user comes back.
        SharedPreferences shp = getActivity().getSharedPreferences("disc_address", Context.MODE_PRIVATE);//自己的设备数据文件
        Latitude = shp.getString("Latitude", "");
        Longitude = shp.getString("Longitude", "");
        city = shp.getString("city", "");
        SharedPreferences logInfo = getAttachActivity().getSharedPreferences("logInfo", Context.MODE_PRIVATE);//自己的用户数据文件
        userid = logInfo.getString("userid", "");
        phone = logInfo.getString("phone", "");
        refreshLayout = findViewById(R.id.sfl_mine);
        btnMineServer = findViewById(R.id.btn_mine_server);
        btnMineAddress = findViewById(R.id.btn_mine_address);
        btnMineSet = findViewById(R.id.btn_mine_set);
        tvMineName = findViewById(R.id.tv_mine_name);
        tvMinePhone = findViewById(R.id.tv_mine_phone);
        tvMineCoupon = findViewById(R.id.tv_mine_coupon);
        llMineCard = findViewById(R.id.ll_mine_card);
        tvMineCard = findViewById(R.id.tv_mine_card);
        tvMinePoints = findViewById(R.id.tv_mine_points);
        tvMinePrice = findViewById(R.id.tv_mine_price);
        rlMineRechargeBody = findViewById(R.id.rl_mine_recharge_body);
        tvMineCardRecharge = findViewById(R.id.tv_mine_card_recharge);
        tvMineCardUse = findViewById(R.id.tv_mine_card_use);
        tvMinePointsGet = findViewById(R.id.tv_mine_points_get);
        tvMinePointsUse = findViewById(R.id.tv_mine_points_use);
        btnMineRecharge = findViewById(R.id.btn_mine_recharge);
        ivMineAvatar = findViewById(R.id.iv_mine_avatar);
        llMinePendingPay = findViewById(R.id.ll_mine_pending_pay);
        llMinePendingDelivery = findViewById(R.id.ll_mine_pending_delivery);
        rlMinePendingReceiving = findViewById(R.id.rl_mine_pending_receiving);
        tvMinePendingReceivingCount = findViewById(R.id.tv_mine_pending_receiving_count);
        llMineCompleted = findViewById(R.id.ll_mine_completed);
        llMineAll = findViewById(R.id.ll_mine_all);
        rvMineControl = findViewById(R.id.rv_mine_control);
        rvMineRecommend = findViewById(R.id.rv_mine_recommend);
        meDataAdapter = new MeDataAdapter(getAttachActivity());
        meDataAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Dispatches on the entry's id rather than its position, so inserting the id-6 entry
            // at position 5 does not change which screen each existing entry opens.
            switch (meDataAdapter.getItem(position).getId()) {
                case 0:
                    if (isLogin()) {
                        //我的票务
                        Intent intent6 = new Intent(getAttachActivity(), TicketingListActivity.class);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Every entry checks isLogin first; when it returns false, isLogin has
                        // already opened the login or binding screen, so the entry does nothing
                        // further.
                        startActivityForResult(intent6, 2);
                    }
                    break;
                case 1:
                    if (isLogin()) {
                        RewardVideoActivity.actionStart(getAttachActivity());
                    }
                    break;
                case 2:
                    if (isLogin()) {
                        //我的评价
                        Intent intent7 = new Intent(getAttachActivity(), NewEvaluationCenter.class);
                        intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent7, 2);
                    }
                    break;
                case 3:
                    if (isLogin()) {
                        Intent intent4 = new Intent(getAttachActivity(), ChangeTheMobilePhone.class);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent4.putExtra("pd_log", "2");
                        startActivityForResult(intent4, 2);
                    }
                    break;
                case 4:
                    if (isLogin()) {
                        Intent intent2 = new Intent(getAttachActivity(), RefundAfterSaleActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent2, 100);
                    }
                    break;
                case 5:
                    if (isLogin()) {
                        Intent intent5 = new Intent(getContext(), ZSWebViewActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent5.putExtra("url", "http://shop.example/pages/join/kaidian");
                        intent5.putExtra("title", "入驻开店");
                        startActivityForResult(intent5, 100);
                    }
                    break;
                case 6:
                    if (isLogin()) {
                        InvitationCodeActivity.actionStart(getContext());
                    }
                    break;
            }
        });
        rvMineControl.setAdapter(meDataAdapter);
        meRecommendAdapter = new MineRecommendAdapter(getAttachActivity());
        // Opens the goods detail screen for the tapped recommendation, passing the item's id as
        // the "bid" extra; no login check is made here.
        meRecommendAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            MineInfoBean.DataBean.ListDTO listDTO = meRecommendAdapter.getItem(position);
            Intent intent = new Intent(getAttachActivity(), NewCommodityDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("bid", listDTO.getId());
            startActivity(intent);
        });
        rvMineRecommend.setAdapter(meRecommendAdapter);

        // Advances the page before requesting, so the response lands in the append branch of
        // getUserData; for example, the first pull-up after a resume asks for page 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getUserData();
        });
        setOnClickListener(
                tvMineName,
                btnMineServer,
                btnMineAddress,
                btnMineSet,
                llMinePendingPay,
                llMinePendingDelivery,
                rlMinePendingReceiving,
                llMineCompleted,
                llMineAll,
                btnMineRecharge,
                llMineCard,
                findViewById(R.id.ll_mine_coupon),
                findViewById(R.id.ll_mine_points),
                findViewById(R.id.ll_mine_price));
    }

    @Override
    protected void initData() {
        addControlData();
        getUserData();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id for the views registered at the end of initView; all
        // the order shortcuts open MyOrderActivity with a "type1" extra choosing its tab.
        switch (view.getId()) {
            case R.id.btn_mine_set:
                //系统设置
                if (isLogin()) {
                    Intent intent3 = new Intent(getAttachActivity(), SystemSettingsActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent3, 100);
                }
                break;
            case R.id.tv_mine_name:
                // Called only for its side effect: a logged-out or unbound user is sent to the
                // matching screen, and a ready user sees nothing happen.
                isLogin();
                break;
            case R.id.btn_mine_server:
                //联系客服
                if (isLogin() && userInfo != null) {
                    Intent intent1 = new Intent(getAttachActivity(), ContactCustomerService.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent1.putExtra("name", String.valueOf(userInfo.getNickname()));
                    intent1.putExtra("showimg", String.valueOf(userInfo.getHeadimg()));
                    startActivityForResult(intent1, 100);
                }
                break;
            case R.id.btn_mine_recharge:
                if (isLogin()) {
                    Intent intent4 = new Intent(getAttachActivity(), BathCoinActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent4.putExtra("pd_log", "2");
                    startActivityForResult(intent4, 2);
                }
                break;
            case R.id.ll_mine_points:
                if (isLogin()) {
                    Intent intent2 = new Intent(getAttachActivity(), NewMyIntegral.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent2, 100);
                }
                break;
            case R.id.ll_mine_price:
                if (isLogin()) {
                    MyConsumeActivity.actionStart(getContext());
                }
                break;
            case R.id.btn_mine_address:
                if (isLogin()) {
                    //收货地址
                    Intent intent5 = new Intent(getAttachActivity(), ReceivingAddressActivity.class);
                    intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent5.putExtra("type", "1");
                    startActivityForResult(intent5, 100);
                }
                break;
            case R.id.ll_mine_coupon:
                if (isLogin()) {
                    Intent intent1 = new Intent(getAttachActivity(), CouponActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent1, 100);
                }
                break;
            case R.id.ll_mine_card:
                if (isLogin()) {
                    Intent intent4 = new Intent(getAttachActivity(), BathCoinActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent4.putExtra("pd_log", "2");
                    startActivityForResult(intent4, 2);
                }
                break;
            case R.id.ll_mine_pending_pay:
                if (isLogin()) {
                    //待付款
                    Intent intent6 = new Intent(getAttachActivity(), MyOrderActivity.class);
                    intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent6.putExtra("type1", "1");
                    startActivityForResult(intent6, 100);
                }
                break;
            case R.id.ll_mine_pending_delivery:
                if (isLogin()) {
                    //待发货
                    Intent intent7 = new Intent(getAttachActivity(), MyOrderActivity.class);
                    intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent7.putExtra("type1", "5");
                    startActivityForResult(intent7, 100);
                }
                break;
            case R.id.rl_mine_pending_receiving:
                if (isLogin()) {
                    //待收货
                    Intent intent8 = new Intent(getAttachActivity(), MyOrderActivity.class);
                    intent8.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent8.putExtra("type1", "5");
                    startActivityForResult(intent8, 100);
                }
                break;
            case R.id.ll_mine_completed:
                if (isLogin()) {
                    //已完成
                    Intent intent9 = new Intent(getAttachActivity(), MyOrderActivity.class);
                    intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent9.putExtra("type1", "2");
                    startActivityForResult(intent9, 100);
                }
                break;
            case R.id.ll_mine_all:
                if (isLogin()) {
                    //全部订单
                    Intent intent10 = new Intent(getAttachActivity(), MyOrderActivity.class);
                    intent10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // type1 selects MyOrderActivity's tab: "0" 全部, "1" 待付款, "5" 待收获, "2" 已完成,
                    // "3" 已取消; 待发货 has no tab of its own and opens 待收获 too.
                    intent10.putExtra("type1", "0");//订单
                    startActivityForResult(intent10, 100);
                }
                break;
        }
    }

    /**
     * Checks userid before phone, so a user missing both sees only the login screen first. Both
     * branches start with request code 2 and return false, and callers treat false as "do not
     * navigate". The check reads the cached fields, not the preference files.
     */
    private boolean isLogin() {
        if (userid.isEmpty()) {
            Intent intent = new Intent(getAttachActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pd_log", "2");
            startActivityForResult(intent, 2);
            return false;
        }
        if (phone.isEmpty()) {
            Intent intent = new Intent(getAttachActivity(), ChangeTheMobilePhone.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pd_log", "2");
            startActivityForResult(intent, 2);
            return false;
        }
        return true;
    }

    /**
     * Posts page, uid, city, lng and lat as form parameters, with empty strings sent as-is. Page 1
     * refreshes the header and replaces the list, and any other page appends. A response with code
     * "1" is parsed into MineInfoBean.DataBean; any other code shows msg as a toast.
     */
    private void getUserData() {
        OkHttpUtils
                .post()
                .url(ServerApi.getMineInfo)
                .addParams("p", page + "")
                .addParams("uid", userid)
                .addParams("city",city)
                .addParams("lng",Longitude)
                .addParams("lat",Latitude)
                .build()
                .execute(new StringCallback() {
                    // Hold the fields of the last parsed response; each is overwritten only when
                    // its key is read successfully.
                    private String codes;
                    private String msg;
                    private String data;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Schedules the same request again one second later with the then-current
                        // page, so a failing connection keeps retrying once per second until a
                        // response arrives.
                        postDelayed(MineFragment.this::getUserData, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Each key is read from a fresh parse of the whole response; when a key is
                        // missing, the exception skips the reads that follow it.
                        try {
                            codes = new JSONObject(response).getString("code");
                            data = new JSONObject(response).getString("data");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A missing or empty "data" ends handling here, with no refresh or
                        // load-more finish call and no toast.
                        if (TextUtils.isEmpty(data) || data.isEmpty()) return;
                        if (codes.equals("1")) {
                            MineInfoBean.DataBean dataBean = new Gson().fromJson(data, MineInfoBean.DataBean.class);
                            // In the first-page branch, an empty list clears the adapter, while a
                            // non-empty list resets the no-more-data state and replaces the items.
                            // Only this branch updates the header, since only the first page
                            // carries the user info that is read.
                            if (page == 1) {
                                if (dataBean.getList().isEmpty()) {
                                    meRecommendAdapter.clearData();//清空全部item
                                } else {
                                    refreshLayout.resetNoMoreData();
                                    meRecommendAdapter.setData(dataBean.getList());
                                }
                                refreshLayout.finishRefresh();
                                userInfo = dataBean.getInfo();
                                tvMineName.setText(userInfo.getNickname());
                                // A phone value that is empty or the literal text "null" shows as
                                // empty. When promoter is 1 and a code exists, the code follows in
                                // parentheses, e.g. a promoter with code "K7" and no phone sees
                                // "(K7)".
                                tvMinePhone.setText(((!TextUtils.isEmpty(userInfo.getPhone()) && !userInfo.getPhone().equals("null")) ? userInfo.getPhone() : "")
                                        + (userInfo.getPromoter() == 1 && !TextUtils.isEmpty(userInfo.getCode()) ? "(" + userInfo.getCode() + ")" : ""));
                                // Zero shows as a bare "0", while any other count gets the 张
                                // suffix, e.g. 3 becomes "3张".
                                tvMineCoupon.setText(userInfo.getCoupon() == 0 ? "0" : userInfo.getCoupon() + "张");
                                tvMineCard.setText("￥" + userInfo.getGold());
                                tvMinePoints.setText("" + userInfo.getIntegral());
                                // The same "null" text check as the phone applies here: an empty
                                // or "null" payprice shows as "0", otherwise it is prefixed with
                                // ￥.
                                tvMinePrice.setText((!TextUtils.isEmpty(userInfo.getPayprice()) && !userInfo.getPayprice().equals("null")) ? "￥" + userInfo.getPayprice() : "0");
                                // Relies on addControlData having filled at least six entries.
                                // Starting from ids [0,1,2,3,4,5], inner 0 puts id 6 at position
                                // 5, giving [0,1,2,3,4,6,5], and later responses see id 6 there
                                // and add nothing. A non-zero inner removes it again, restoring
                                // the original order.
                                if (userInfo.getInner() == 0) {
                                    if (meDataAdapter.getItem(5).getId() != 6) {
                                        meDataAdapter.addItem(5, new MeDataBean(6, "邀请人", R.mipmap.mine_invitation_ic));
                                    }
                                } else {
                                    if (meDataAdapter.getItem(5).getId() == 6) {
                                        meDataAdapter.removeItem(5);
                                    }
                                }
                                tvMineCardRecharge.setText("" + userInfo.getRgod());
                                tvMineCardUse.setText("" + userInfo.getUgod());
                                tvMinePointsGet.setText("" + userInfo.getRintegral());
                                tvMinePointsUse.setText("" + userInfo.getUintegral());
                                Glide.with(getAttachActivity())
                                        .load(userInfo.getHeadimg())
                                        .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                                        .into(ivMineAvatar);
                                // recharge 0 shows both the recharge shortcut and the recharge
                                // panel; any other value hides both and frees their space (GONE).
                                if (userInfo.getRecharge() == 0) {//显示充值营销
                                    llMineCard.setVisibility(View.VISIBLE);
                                    rlMineRechargeBody.setVisibility(View.VISIBLE);
                                } else {
                                    llMineCard.setVisibility(View.GONE);
                                    rlMineRechargeBody.setVisibility(View.GONE);
                                }
                                // Positive counts above 99 show "99+", e.g. 150 becomes "99+" and
                                // 7 stays "7". Zero or less hides the badge with INVISIBLE, which
                                // keeps its space in the layout.
                                if (userInfo.getTag() > 0) {
                                    tvMinePendingReceivingCount.setVisibility(View.VISIBLE);
                                    tvMinePendingReceivingCount.setText("" + (userInfo.getTag() > 99 ? "99+" : userInfo.getTag()));
                                } else {
                                    tvMinePendingReceivingCount.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // An empty later page sets no-more-data, which stops further
                                // load-more calls until a page-1 response resets it; the page
                                // counter stays at the empty page's number.
                                refreshLayout.finishLoadMore();
                                if (dataBean.getList().isEmpty()) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    meRecommendAdapter.addData(dataBean.getList());
                                }
                            }
                        } else {
                            // A non-"1" code shows the server's message.
                            Toast.makeText(getAttachActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the fixed service entries with ids 0 to 5, matching the cases in the item click
     * handler; getUserData may later insert id 6 at position 5.
     */
    private void addControlData() {
        meDataAdapter.addItem(new MeDataBean(0, "我的票务", R.mipmap.mine_taickt_ic));
        meDataAdapter.addItem(new MeDataBean(1, "积分任务", R.mipmap.mine_points_ic));
        meDataAdapter.addItem(new MeDataBean(2, "我的评价", R.mipmap.mine_evaluate_ic));
        meDataAdapter.addItem(new MeDataBean(3, "手机绑定", R.mipmap.mine_bind_phone_ic));
        meDataAdapter.addItem(new MeDataBean(4, "退款售后", R.mipmap.mine_after_sales_ic));
        meDataAdapter.addItem(new MeDataBean(5, "入驻开店", R.mipmap.mine_settled_ic));
    }

    @Override
    protected void onActivityResume() {
        // Reloads the cached location and login values so that a return from the login or binding
        // screens is seen here and by isLogin.
        super.onActivityResume();
        SharedPreferences shp = getActivity().getSharedPreferences("disc_address", Context.MODE_PRIVATE);//自己的设备数据文件
        Latitude = shp.getString("Latitude", "");
        Longitude = shp.getString("Longitude", "");
        city = shp.getString("city", "");
        SharedPreferences logInfo = getAttachActivity().getSharedPreferences("logInfo", Context.MODE_PRIVATE);//自己的用户数据文件
        userid = logInfo.getString("userid", "");
        phone = logInfo.getString("phone", "");
        // Each resume requests the first page again, which refreshes the header and the list.
        page = 1;
        getUserData();
    }
}
