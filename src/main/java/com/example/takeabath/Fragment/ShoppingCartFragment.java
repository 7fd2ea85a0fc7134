/*
 * Shows the signed-in user's shopping cart as shop groups of line items, and shows a
 * recommendation grid when the cart is empty. A cart request parses the server reply into
 * GetCartInfoBeanList. intview copies it into ShoppingCartBiglist, one ShoppingCartBigBean per
 * shop, and Adapter_car and its nested Adapter_zi render and edit that same `list`. Every tap on a
 * line, a shop, select-all, a quantity button or the spec dialog updates the shared running total
 * zprice and selected-line count znum on GetCartInfoBeanList.get(0), then refreshes the header and
 * the button. Delete, spec change and checkout call the server or start ConfirmTheOrderActivity,
 * and a successful call reloads the whole cart. setView must run before any request, because the
 * response handlers touch the views it binds.
 */
package com.example.takeabath.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.takeabath.Activity.ConfirmTheOrderActivity;
import com.example.takeabath.Adapter.TJ_Adapter;
import com.example.takeabath.Bean.CartItemBean;
import com.example.takeabath.Bean.CartItemBigBean;
import com.example.takeabath.Bean.GetCartInfoBean;
import com.example.takeabath.Bean.GetCartItemPlistBean;
import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.Bean.GetLikeMixListBean;
import com.example.takeabath.Bean.ShoppingCartBean;
import com.example.takeabath.Bean.ShoppingCartBigBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ButtomDialogView1;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NoScrollListView;
import com.example.takeabath.tool.RoundImageView;
import com.example.takeabath.tool.SwipeListView;
import com.example.takeabath.tool.SyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends Fragment {
    /**
     * Holds the raw response string as its only element, so String.valueOf(details_list) becomes
     * "[" + response + "]" and Gson can read it as a one-element array. GetCartInfoList and
     * GetLikeItem both reassign it.
     */
    private ArrayList details_list = new ArrayList();
    /**
     * Same one-element wrapper as details_list, used for the spec-list response in
     * GetCartItemPlist.
     */
    private ArrayList tCartItem = new ArrayList();
    /**
     * Element 0 is the parsed cart response. Its zprice and znum act as the running selected total
     * and selected line count, and every selection and quantity handler reads and writes them. Its
     * nested item list is also updated alongside the adapter beans when a spec changes.
     */
    private ArrayList<GetCartInfoBean> GetCartInfoBeanList = new ArrayList<>();
    private ArrayList<GetLikeItemBean> GetLikeItemBeanList = new ArrayList<>();
    /**
     * Rebuilt on each spec request. Element 0 wraps the CartItemBean specs shown as tags in the
     * spec dialog.
     */
    private ArrayList<CartItemBigBean> CartItemBigBeanList = new ArrayList<>();
    private ArrayList<CartItemBean> CartItemBeanList = new ArrayList<>();
    private ArrayList<GetCartItemPlistBean> GetCartItemPlistBeanList = new ArrayList<>();
    private View view;
    /**
     * Scratch list for one shop's lines while intview builds the shop groups; it is replaced for
     * each shop.
     */
    private List<ShoppingCartBean> ShoppingCartlist = new ArrayList<>();
    /**
     * One ShoppingCartBigBean per shop, rebuilt in intview on every cart response. Every line and
     * shop starts unselected with an itemsize of 0.
     */
    private List<ShoppingCartBigBean> ShoppingCartBiglist = new ArrayList<>();
    /**
     * Points at the same object as ShoppingCartBiglist once an Adapter_car is constructed, and
     * every handler reads and mutates the cart through it. It stays null until the first non-empty
     * cart response creates the adapter.
     */
    private List<ShoppingCartBigBean> list;
    private Adapter_car adapter_listview;
    /**
     * Refers only to the Adapter_zi most recently built by Adapter_car.getView. Refreshing
     * adapter_listview recreates every child adapter anyway.
     */
    private Adapter_zi adapter_listview_zi;
    private CheckBox main_list_item_checkBox1;
    private int itemsize = 0;
    private int quanbusize = 0;
    /**
     * Scratch total written by the shop-row tap handler before it is stored back into zprice.
     */
    private float price = 0F;
    private String userid;
    private int lx = 0;
    private Button dialog_gm_bt;
    /**
     * Quantity the spec dialog works with. Close and confirm put it back to 1, and a tag tap sets
     * it to 0 until + or − reads the selected spec's num.
     */
    private int dialogsize = 1;
    private MyTextView dialog_gm_jian;
    private Button dialog_gm_size;
    private MyTextView dialog_gm_jia;
    TagAdapter mAdapter;
    /**
     * Index of the spec whose price matches the cart line, found in GetCartItemPlist and used to
     * preselect a tag when the dialog opens. The dialog's + and − set it to 0, and if no spec
     * price matches it keeps its last value.
     */
    private int bid = 0;
    /**
     * Index of the spec tag currently chosen in the dialog. The dialog's + and − read and write
     * that spec's num.
     */
    private int sizepos = 0;
    /**
     * oldpid is the pid of the preselected spec and newpid is the pid of the last tag tapped. When
     * they differ on confirm, a changeCartPrice request is sent.
     */
    private String oldpid;
    private String newpid;
    private NoScrollListView sp_listview_content;
    private RecyclerView tuijian_RecyclerView;
    private LinearLayout gwc_null;
    private ImageView ll_null_view;
    private Shop_Tj_Adapter shop_tj_adapter;
    private String Longitude;
    private String Latitude;
    private ImageView if_close_sm;
    private String city;
    private MyTextView tv_title1;
    private MyTextView tv_jiage1;
    private AVLoadingIndicatorView avi;
    private RelativeLayout loading_rl;
    private MyTextView tv_title_size;
    private TextView tv_quanxuan;
    private Button bt_tj;
    private RelativeLayout rl_qjs;
    private RoundImageView iv_leixing;
    private MyTextView tv_heji;
    private TagFlowLayout lx_FlowLayout;
    private LinearLayout ll_heji;
    private MyTextView tv_title_guanli;
    private TJ_Adapter adaptertuijian;
    private SyLinearLayoutManager layoutManager_lable;
    /**
     * Read from the messageInfo preferences in onStart, and compared with "0" when the empty-cart
     * state chooses whether to show the recommendation grid.
     */
    private String typemes;
    private ArrayList<GetCartInfoBean> outlines;
    private ArrayList<GetCartItemPlistBean> outlinesGetCart;
    private ArrayList<GetLikeItemBean> outlineslike;
    /**
     * Pids of the selected lines, collected when the button is tapped in delete mode.
     */
    private ArrayList<String> shanchuarry;
    /**
     * Checkout entries in "pid:num" form. GetCartInfoList creates it anew for each non-empty cart,
     * and the checkout tap appends to it.
     */
    private ArrayList<String> phonefanhui;
    /**
     * Select-all state. With 0, a tap on the master checkbox selects everything; with 1, it clears
     * everything. Line and shop taps set it again by comparing counts.
     */
    private int typeqx = 0;
    private ArrayList<GetLikeMixListBean> GetLikeMixListBeanList = new ArrayList<>();
    /**
     * 1 is normal checkout mode and 0 is manage (delete) mode, toggled by tv_title_guanli. Every
     * header update picks the button text from it.
     */
    private int guanli_type = 1;

    /**
     * Inflates the layout, reads the stored userid (empty when none is saved) and binds the views
     * before any request is made. It then requests the cart and the like-items. Both requests are
     * asynchronous, so the handlers run after this method returns. onStart, which follows in the
     * fragment lifecycle, binds the views and requests the cart again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_shopping_cart_fragment, container, false);
        userid = view.getContext().getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", "");
        setView();
        // GetCartInfoList's response calls intview and then builds the list adapter, so the views
        // from setView must already be bound here.
        GetCartInfoList();
        GetLikeItem();
        return view;
    }

    /**
     * Posts city, lng and lat, which onStart reads from the disc_address preferences, so this must
     * run after those fields are set. On code "1" it parses the reply into GetLikeMixListBeanList
     * and attaches a two-column grid whose data is element 0's item list. Any other code shows the
     * server's msg. Network errors are ignored.
     */
    private void GetgetLikeMixList() {
        OkHttpUtils.post()
                .url(ServerApi.getLikeMixList)
                .addParams("city", city)
                .addParams("lng", Longitude)
                .addParams("lat", Latitude)
                .build()
                .execute(new StringCallback() {
                    // Fields of the anonymous callback, so the code and msg parsed inside the try
                    // block stay readable after it.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.getString("code");
                            msg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returning here keeps a malformed reply from reaching code.equals
                            // with code unset.
                            return;
                        }
                        if (code.equals("1")) {
                            // A one-element ArrayList prints as "[" + element + "]". A reply of
                            // {"code":"1",...} therefore becomes the JSON array
                            // [{"code":"1",...}], which the TypeToken below parses as a list.
                            ArrayList list = new ArrayList();
                            list.add(response);
                            Gson gson = new Gson();
                            GetLikeMixListBeanList = new ArrayList<>();
                            ArrayList<GetLikeMixListBean> outlines = gson.fromJson(String.valueOf(list), new TypeToken<ArrayList<GetLikeMixListBean>>() {
                            }.getType());
                            for (int i = 0; i < outlines.size(); i++) {
                                GetLikeMixListBean getLikeMixListBean = outlines.get(i);
                                GetLikeMixListBeanList.add(new GetLikeMixListBean(getLikeMixListBean.getCode(), getLikeMixListBean.getMsg(), getLikeMixListBean.getData()));
                            }
                            // Vertical scrolling is turned off, so the grid lays out every item
                            // and the enclosing page does the scrolling.
                            tuijian_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }

                            });
                            // The adapter takes element 0's data list, and its onBindViewHolder
                            // reads GetLikeMixListBeanList.get(0) directly. Both refer to the same
                            // list as long as the field is not reassigned.
                            shop_tj_adapter = new Shop_Tj_Adapter(GetLikeMixListBeanList.get(0).getData(), view.getContext());
                            tuijian_RecyclerView.setAdapter(shop_tj_adapter);

                        } else {
                            // Shows the server's message for any code other than "1".
                            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the spec options for line `position` of shop `i` and opens the spec dialog for them.
     * Each option becomes a CartItemBean that starts unselected with num 1. The option whose price
     * string equals the line's price takes the line's num, and its index goes into bid. Example: a
     * line with price "12.00" and num 3, and options priced "10.00" and "12.00", gives nums 1 and
     * 3 and bid = 1. Matching is exact string equality, so "12" does not match "12.00".
     */
    private void GetCartItemPlist(List<ShoppingCartBean> data, int position, List<ShoppingCartBigBean> list, int i) {
        OkHttpUtils.post()
                .url(ServerApi.getCartItemPlist)
                .addParams("bid", String.valueOf(data.get(position).getBid()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the reply has no data key. The
                            // catch then skips parsing, and the dialog never opens.
                            jsonObject.getString("data");
                            tCartItem = new ArrayList();
                            tCartItem.add(response);
                            GetCartItemPlistBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            outlinesGetCart = gson.fromJson(String.valueOf(tCartItem), new TypeToken<ArrayList<GetCartItemPlistBean>>() {
                            }.getType());
                            for (int i = 0; i < outlinesGetCart.size(); i++) {
                                GetCartItemPlistBean getCartItemPlistBean = outlinesGetCart.get(i);
                                GetCartItemPlistBeanList.add(new GetCartItemPlistBean(getCartItemPlistBean.getCode(), getCartItemPlistBean.getData(), getCartItemPlistBean.getMsg()));
                            }
                            CartItemBigBeanList = new ArrayList<>();
                            CartItemBeanList = new ArrayList<>();
                            // Only element 0 exists, because the wrapper list held exactly one
                            // response.
                            for (int i1 = 0; i1 < GetCartItemPlistBeanList.get(0).getData().size(); i1++) {
                                CartItemBeanList.add(new CartItemBean(GetCartItemPlistBeanList.get(0).getData().get(i1).getBid(),
                                        GetCartItemPlistBeanList.get(0).getData().get(i1).getOutprice(),
                                        GetCartItemPlistBeanList.get(0).getData().get(i1).getPid(),
                                        GetCartItemPlistBeanList.get(0).getData().get(i1).getPrice(),
                                        GetCartItemPlistBeanList.get(0).getData().get(i1).getPricetitle(), false, 1));
                            }
                            CartItemBigBeanList.add(new CartItemBigBean(CartItemBeanList));


                            // Every option except the matching one is reset to num 1, so the
                            // dialog's + and − start from 1 for a spec the line does not use.
                            for (int i1 = 0; i1 < CartItemBigBeanList.get(0).getLxList().size(); i1++) {
                                if (data.get(position).getPrice().equals(CartItemBigBeanList.get(0).getLxList().get(i1).getPrice())) {
                                    CartItemBigBeanList.get(0).getLxList().get(i1).setNum(data.get(position).getNum());
                                    bid = i1;
                                } else {
                                    CartItemBigBeanList.get(0).getLxList().get(i1).setNum(1);
                                }
                            }
                            // Passes the specs, the shop's line list, all shops, the shop index
                            // and the line index. Inside the dialog these are named i (shop) and
                            // i1 (line).
                            showShareTableLX(CartItemBigBeanList.get(0).getLxList(), data, list, i, position);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs each time the fragment becomes visible. It reloads location, city, typemes and userid
     * from preferences, and rebinds the views, which shows the loading overlay again. It resets
     * the select-all flag and the header texts, then requests the cart and the recommendations.
     * Any local selection is lost, because the reloaded cart rebuilds every bean unselected.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Latitude, Longitude and city default to "" when no location has been saved, and
        // GetgetLikeMixList posts them as they are.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        Latitude = sharedPreferences.getString("Latitude", "");
        Longitude = sharedPreferences.getString("Longitude", "");
        SharedPreferences messageInfo = getContext().getSharedPreferences("messageInfo", Context.MODE_PRIVATE);
        typemes = messageInfo.getString("typemes", "");
        city = sharedPreferences.getString("city", "");
        userid = view.getContext().getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", "");
        // Rebinding makes the loading overlay visible again until GetCartInfoList's response or
        // error hides it.
        setView();
        typeqx = 0;
        tv_title_size.setText("购物车");
        bt_tj.setText("去结算");
        tv_heji.setText("¥ 0.00");
        // The cart request comes before the recommendation request, but both are asynchronous, so
        // their responses may arrive in either order.
        GetCartInfoList();
        GetgetLikeMixList();


    }

    /**
     * Opens a bottom dialog for choosing a spec and quantity for line i1 of shop i. Each change is
     * written at once to two copies of the line: data.get(i1), which is the adapter's
     * ShoppingCartBean, and GetCartInfoBeanList.get(0)'s nested item. zprice and tv_heji are
     * adjusted only while the line is selected (isFloa). Confirming with a different pid asks the
     * server to switch the line's spec. Otherwise the local edits stay in memory until the next
     * reload.
     */
    private void showShareTableLX(List<CartItemBean> cartItemBeanList, List<ShoppingCartBean> data, List<ShoppingCartBigBean> list, int i, int i1) {
        View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.item_leixing1, null);
        ButtomDialogView1 dialogView = new ButtomDialogView1(view.getContext(), inflate, false, true);
        dialogView.show1();
        LayoutInflater mInflater = LayoutInflater.from(view.getContext());
        lx_FlowLayout = (TagFlowLayout) inflate.findViewById(R.id.lx_FlowLayout);
        iv_leixing = (RoundImageView) inflate.findViewById(R.id.iv_leixing);
        tv_title1 = (MyTextView) inflate.findViewById(R.id.tv_title);
        tv_jiage1 = (MyTextView) inflate.findViewById(R.id.tv_jiage);
        if_close_sm = (ImageView) inflate.findViewById(R.id.if_close_sm);
        dialog_gm_jia = (MyTextView) inflate.findViewById(R.id.dialog_gm_jia);
        dialog_gm_bt = (Button) inflate.findViewById(R.id.dialog_gm_bt);
        dialog_gm_jian = (MyTextView) inflate.findViewById(R.id.dialog_gm_jian);
        dialog_gm_size = (Button) inflate.findViewById(R.id.dialog_gm_size);
        // The header starts with the line's own title, price and quantity, not the preselected
        // spec's values.
        tv_title1.setText(String.valueOf(data.get(i1).getTitle()));
        tv_jiage1.setText(data.get(i1).getPrice() + "");
        dialog_gm_size.setText(data.get(i1).getNum() + "");
        Picasso.with(view.getContext()).load(data.get(i1).getShowimg()).fit().into(iv_leixing);
        lx_FlowLayout.getSelectedList();
        // Minus button of the dialog. It works on the spec at sizepos, and a quantity of 1 is the
        // floor.
        dialog_gm_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the spec's num rather than dialogsize, because a tag tap sets dialogsize
                // to 0 and each spec keeps its own count.
                dialogsize = cartItemBeanList.get(sizepos).getNum();
                if (dialogsize == 1) {
                    Toast.makeText(v.getContext(), "不能在减少啦", Toast.LENGTH_SHORT).show();
                } else {
                    // For a selected line, one unit of the spec's price comes off the total.
                    // Example: total 50 with spec price 12 gives 38. The header shows the raw
                    // float here, without ¥ or rounding.
                    if (data.get(i1).isFloa() == true) {
                        float oldprice = Float.parseFloat(String.valueOf(GetCartInfoBeanList.get(0).getZprice()));
                        float newprice = Float.parseFloat(cartItemBeanList.get(sizepos).getPrice());
                        float zjiage = oldprice - newprice;
                        GetCartInfoBeanList.get(0).setZprice(zjiage);
                        tv_heji.setText(GetCartInfoBeanList.get(0).getZprice() + "");
                        dialogsize -= 1;
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setNum(dialogsize);
                        data.get(i1).setNum(dialogsize);
                        dialog_gm_size.setText(String.valueOf(dialogsize));
                        cartItemBeanList.get(sizepos).setNum(dialogsize);
                        // Clears the remembered preselection index after a quantity change.
                        bid = 0;
                    } else {
                        float oldprice = Float.parseFloat(String.valueOf(GetCartInfoBeanList.get(0).getZprice()));
                        float newprice = Float.parseFloat(cartItemBeanList.get(sizepos).getPrice());
                        dialogsize -= 1;
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setNum(dialogsize);
                        data.get(i1).setNum(dialogsize);
                        dialog_gm_size.setText(String.valueOf(dialogsize));
                        cartItemBeanList.get(sizepos).setNum(dialogsize);
                        bid = 0;
                    }

                }
            }
        });
        // Plus button of the dialog. The selected-line branch replaces the line's old subtotal in
        // the total with the spec's new one.
        dialog_gm_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(i1).isFloa() == true) {
                    // Captures the line's quantity before it is overwritten below, so the old
                    // subtotal can be removed afterwards.
                    float dialogsize1 = data.get(i1).getNum();
                    dialogsize = cartItemBeanList.get(sizepos).getNum();
                    dialogsize += 1;
                    dialog_gm_size.setText(String.valueOf(dialogsize));
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setNum(dialogsize);
                    data.get(i1).setNum(dialogsize);
                    cartItemBeanList.get(sizepos).setNum(dialogsize);
                    bid = 0;
                    float oldprice = GetCartInfoBeanList.get(0).getZprice();
                    // Example: total 50, line price "12" with num 2, spec price 12. The tap raises
                    // num to 3, so the new subtotal is 36 and the old one is 12 × 2 = 24. The
                    // total becomes 50 + 36 − 24 = 62, which nets one unit of +12.
                    float newprice = Float.parseFloat(String.valueOf(Float.parseFloat(cartItemBeanList.get(sizepos).getPrice()) * cartItemBeanList.get(sizepos).getNum()));
                    float oldcartitemprice = Float.parseFloat(data.get(i1).getPrice()) * dialogsize1;
                    GetCartInfoBeanList.get(0).setZprice(oldprice + newprice - oldcartitemprice);
                    tv_heji.setText(GetCartInfoBeanList.get(0).getZprice() + "");
                } else {
                    dialogsize = cartItemBeanList.get(sizepos).getNum();
                    dialogsize += 1;
                    dialog_gm_size.setText(String.valueOf(dialogsize));
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setNum(dialogsize);
                    data.get(i1).setNum(dialogsize);
                    cartItemBeanList.get(sizepos).setNum(dialogsize);
                    bid = 0;
                }
            }
        });
        // Tag tap. It remembers the chosen spec index, copies that spec's price, title and
        // quantity into both copies of the line, and records its pid as newpid for the confirm
        // button.
        lx_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                dialogsize = 0;
                // Later + and − taps act on this spec through sizepos.
                sizepos = position;
                if (data.get(i1).isFloa() == true) {
                    float oldcartitemprice = Float.parseFloat(data.get(i1).getPrice()) * data.get(i1).getNum();
                    float oldprice = GetCartInfoBeanList.get(0).getZprice();
                    // Removes the line's whole old subtotal and adds the new spec's price × its
                    // quantity, e.g. 50 − 10 × 2 + 12 × 1 = 42; the line's quantity is then taken
                    // from that spec below.
                    float zprice = oldprice - oldcartitemprice + Float.parseFloat(cartItemBeanList.get(position).getPrice()) * cartItemBeanList.get(position).getNum();
                    GetCartInfoBeanList.get(0).setZprice(zprice);
                    tv_jiage1.setText(cartItemBeanList.get(position).getPrice() + "");
                    dialog_gm_size.setText(cartItemBeanList.get(position).getNum() + "");
                    // Both copies of the line are updated, so the nested server bean matches what
                    // the adapter will redraw.
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setPrice(cartItemBeanList.get(position).getPrice());
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setPricetitle(cartItemBeanList.get(position).getPricetitle());
                    data.get(i1).setPrice(cartItemBeanList.get(position).getPrice());
                    data.get(i1).setPricetitle(cartItemBeanList.get(position).getPricetitle());


                    //保留两个小数
                    DecimalFormat df = new DecimalFormat("#.00");
                    // "#.00" shows 0.5 as ".50".
                    float heji = GetCartInfoBeanList.get(0).getZprice();
                    String format = df.format(heji);
                    tv_heji.setText("¥ " + format);
                } else {
                    tv_jiage1.setText(cartItemBeanList.get(position).getPrice() + "");
                    dialog_gm_size.setText(cartItemBeanList.get(position).getNum() + "");
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setPrice(cartItemBeanList.get(position).getPrice());
                    GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setPricetitle(cartItemBeanList.get(position).getPricetitle());
                    data.get(i1).setPrice(cartItemBeanList.get(position).getPrice());
                    data.get(i1).setPricetitle(cartItemBeanList.get(position).getPricetitle());
                }
                //规格列表中传递的选中项
                GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).setNum(cartItemBeanList.get(position).getNum());
                data.get(i1).setNum(cartItemBeanList.get(position).getNum());
                // A newpid that differs from oldpid makes the confirm button send changeCartPrice.
                newpid = String.valueOf(cartItemBeanList.get(position).getPid());
                return false;
            }
        });
        // Each tag is inflated from R.layout.tv and shows the spec's pricetitle.
        mAdapter = new TagAdapter<CartItemBean>(cartItemBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CartItemBean pos) {
                MyTextView tv = (MyTextView) mInflater.inflate(R.layout.tv, lx_FlowLayout, false);
                tv.setText(String.valueOf(pos.getPricetitle()));
                return tv;
            }


        };
        lx_FlowLayout.setAdapter(mAdapter);
        // Preselects the spec that matched the line's price, so the current choice appears
        // highlighted when the dialog opens.
        mAdapter.setSelectedList(new int[]{bid});
        // + and − work on the preselected spec until the user taps another tag.
        sizepos = bid;
        // Starting with oldpid equal to newpid means confirming without tapping a tag only closes
        // the dialog and redraws.
        oldpid = String.valueOf(cartItemBeanList.get(bid).getPid());
        newpid = String.valueOf(cartItemBeanList.get(bid).getPid());
        // When the pid is unchanged, the dialog closes and the list redraws with the quantities
        // already edited in memory. When it changed, the server is asked to switch the spec, and a
        // successful reply reloads the cart.
        dialog_gm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the spec that was preselected with the spec last tapped.
                if (oldpid.equals(newpid)) {
                    dialogsize = 0;
                    CartItemBigBeanList = new ArrayList<>();
                    dialogsize = 1;
                    dialogView.dismiss();
                    adapter_listview.notifyDataSetChanged();
                } else {
                    // The dialog is dismissed right away, without waiting for the change request
                    // to finish.
                    getchangeCartPrice();
                    dialogView.dismiss();
                }
            }


        });
        // Closing behaves like confirming an unchanged spec: the dialog is dismissed and the list
        // redrawn, and edits made in the dialog stay in the beans.
        if_close_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogsize = 0;
                CartItemBigBeanList = new ArrayList<>();
                dialogsize = 1;
                dialogView.dismiss();
                adapter_listview.notifyDataSetChanged();
            }
        });

    }

    /**
     * Posts the old and new spec pids with uid. On code "1" it resets the select-all flag and the
     * header, then reloads the cart, so the list is rebuilt from the server with nothing selected.
     * Any other code shows msg, and network errors are ignored.
     */
    private void getchangeCartPrice() {
        OkHttpUtils.post()
                .url(ServerApi.changeCartPrice)
                .addParams("newpid", newpid)
                .addParams("oldpid", oldpid)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            message = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The header text is reset before reloading because the reload discards
                        // every selection, which leaves a total of 0.
                        if (codes.equals("1")) {
                            typeqx = 0;
                            tv_title_size.setText("购物车");
                            if (guanli_type == 0) {
                                bt_tj.setText("删除");
                            } else {
                                bt_tj.setText("去结算");
                            }
                            tv_heji.setText("¥ 0.00");
                            // Reloading rebuilds `list` and creates a new Adapter_car from the
                            // server's data.
                            GetCartInfoList();
                        } else {
                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Posts uid and parses the reply into GetCartInfoBeanList through the one-element wrapper. It
     * then calls intview and picks between the empty and the filled layout from element 0's code.
     * Both the response and the error path hide the loading overlay.
     */
    private void GetCartInfoList() { //获取购物车
        OkHttpUtils.post()
                .url(ServerApi.getCartInfo)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error ends the loading state; the cart is requested again on
                        // the next onStart.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the reply has no data key, getString throws before
                            // GetCartInfoBeanList is replaced, so intview below works on the
                            // previously parsed cart.
                            jsonObject.getString("data");
                            details_list = new ArrayList();
                            details_list.add(response);
                            GetCartInfoBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            outlines = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetCartInfoBean>>() {
                            }.getType());
                            for (int i = 0; i < outlines.size(); i++) {
                                GetCartInfoBean getCartInfoBean = outlines.get(i);
                                GetCartInfoBeanList.add(new GetCartInfoBean(getCartInfoBean.getCode(), getCartInfoBean.getData(), getCartInfoBean.getMsg()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // intview must run before the adapter is created below, because it builds
                        // ShoppingCartBiglist, which Adapter_car takes as `list`.
                        intview();
                        // Codes 2 and 0 are both treated as an empty cart: the list and the
                        // checkout bar are hidden, and the recommendation grid and the empty image
                        // are shown.
                        if (GetCartInfoBeanList.get(0).getCode() == 2 || GetCartInfoBeanList.get(0).getCode() == 0) {
                            if (typemes.equals("0")) {
                                tuijian_RecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                tuijian_RecyclerView.setVisibility(View.GONE);
                            }
                            gwc_null.setVisibility(View.VISIBLE);
                            ll_null_view.setVisibility(View.VISIBLE);
                            tuijian_RecyclerView.setVisibility(View.VISIBLE);
                            sp_listview_content.setVisibility(View.GONE);
                            rl_qjs.setVisibility(View.GONE);
                            tv_title_guanli.setVisibility(View.GONE);
                            // Gives the grid a 40-pixel bottom margin. LinearLayout.LayoutParams
                            // margins are in pixels.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 40);
                            tuijian_RecyclerView.setLayoutParams(params);

                            tv_title_size.setText("购物车");
                            if (guanli_type == 0) {
                                bt_tj.setText("删除");
                            } else {
                                bt_tj.setText("去结算");
                            }
                            tv_heji.setText("¥ 0.00");
                        } else {
                            // The filled state shows the checkout bar and the manage toggle, and
                            // hides the empty-state views.
                            rl_qjs.setVisibility(View.VISIBLE);
                            tv_title_guanli.setVisibility(View.VISIBLE);
                            ll_null_view.setVisibility(View.GONE);
                            phonefanhui = new ArrayList<>();
                            gwc_null.setVisibility(View.GONE);
                            tuijian_RecyclerView.setVisibility(View.GONE);
                            sp_listview_content.setVisibility(View.VISIBLE);
                            // A new adapter is created on every reload. Its constructor points the
                            // fragment's `list` at ShoppingCartBiglist, which every handler relies
                            // on.
                            adapter_listview = new Adapter_car(ShoppingCartBiglist);
                            sp_listview_content.setAdapter(adapter_listview);
                        }
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Runs after each cart response. It sets the listener for the manage toggle, rebuilds
     * ShoppingCartBiglist from element 0's shops with every line and shop unselected, and sets the
     * listeners for the bottom button and the master checkbox. Because it runs on every reload,
     * those listeners are replaced each time.
     */
    private void intview() {
        tv_title_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from mode 1 to 0 by hiding the total, showing a red "删除" (delete)
                // button and showing the select-all label. Switching back restores the total and
                // the "去结算" (checkout) text together with the selected count.
                if (guanli_type == 1) {
                    tv_title_guanli.setText("完成");
                    ll_heji.setVisibility(View.GONE);
                    bt_tj.setBackgroundResource(R.drawable.shape_gwc_tj_bai);
                    bt_tj.setText("删除");
                    bt_tj.setTextColor(Color.parseColor("#ED290F"));
                    tv_quanxuan.setVisibility(View.VISIBLE);
                    guanli_type = 0;
                } else {
                    tv_title_guanli.setText("管理");
                    ll_heji.setVisibility(View.VISIBLE);
                    bt_tj.setBackgroundResource(R.drawable.shape_gwc);
                    // A selected count of 0 shows plain "去结算". Otherwise the count is appended,
                    // e.g. "去结算（3）".
                    if (GetCartInfoBeanList.get(0).getZnum() == 0) {
                        bt_tj.setText("去结算");
                    } else {
                        bt_tj.setText("去结算（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                    }
                    bt_tj.setTextColor(Color.parseColor("#ffffff"));
                    tv_quanxuan.setVisibility(View.GONE);
                    guanli_type = 1;
                }
            }
        });
        // Replaced as a whole, so the adapter built after this call receives fresh beans with no
        // selection.
        ShoppingCartBiglist = new ArrayList<>();
        for (int i = 0; i < GetCartInfoBeanList.get(0).getData().size(); i++) {
            ShoppingCartlist = new ArrayList<>();
            for (int i1 = 0; i1 < GetCartInfoBeanList.get(0).getData().get(i).getItemlist().size(); i1++) {
                ShoppingCartBean shoppingCartBean;
                shoppingCartBean = new ShoppingCartBean(GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getBid(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getHaveplist(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getNum(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getAddnum(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getMinlimit(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getMaxlimit(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getOutprice(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getPid(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getPrice(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getPricetitle(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getShowimg(),
                        GetCartInfoBeanList.get(0).getData().get(i).getItemlist().get(i1).getTitle(),
                        false);
                ShoppingCartlist.add(shoppingCartBean);
            }
            // Each shop starts with isFloa false and itemsize 0. itemsize counts the shop's
            // selected lines.
            ShoppingCartBiglist.add(new ShoppingCartBigBean(GetCartInfoBeanList.get(0).getData().get(i).getShopid(), GetCartInfoBeanList.get(0).getData().get(i).getShopname(), false, ShoppingCartlist, 0));
        }
        // In delete mode the tap collects the pids of selected lines and sends them to
        // DelCartItemNew. In checkout mode it collects "pid:num" pairs and starts the order
        // screen, or shows a toast when nothing is selected.
        bt_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guanli_type == 0) {
                    // Built fresh on each tap. With nothing selected, the request is sent with an
                    // empty pidstr.
                    shanchuarry = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        for (int i1 = 0; i1 < list.get(i).getItemlist().size(); i1++) {
                            if (list.get(i).getItemlist().get(i1).isFloa()) {
                                String str = String.valueOf(list.get(i).getItemlist().get(i1).getPid());
                                shanchuarry.add(str);
                            }
                        }
                    }
                    String str = String.valueOf(shanchuarry);
                    // The list prints as "[3, 7]", and the regex removes brackets, the literal
                    // text null and spaces, which leaves "3,7" for the server.
                    String newstr = str.replaceAll("(?:\\[|null|\\]| +)", "");
                    // The server's reply to this request reloads the cart on success.
                    DelCartItemNew(newstr);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        for (int i1 = 0; i1 < list.get(i).getItemlist().size(); i1++) {
                            if (list.get(i).getItemlist().get(i1).isFloa()) {
                                // Each selected line becomes "pid:num". Two lines give "[3:2,
                                // 7:1]", which the regex below turns into "3:2,7:1".
                                String str = list.get(i).getItemlist().get(i1).getPid() + ":" + list.get(i).getItemlist().get(i1).getNum();
                                phonefanhui.add(str);
                            }
                        }
                    }
                    // An empty list means no line is selected, so "请选择商品" (please choose items) is
                    // shown instead of opening the order screen.
                    if (phonefanhui.size() == 0) {
                        Toast.makeText(v.getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                    } else {
                        String str = String.valueOf(phonefanhui);
                        String replace = str.replaceAll("(?:\\[|null|\\]| +)", "");
                        str.replace("[", "").replace("]", "");
                        Intent intent = new Intent(v.getContext(), ConfirmTheOrderActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP and SINGLE_TOP reuse an existing
                        // ConfirmTheOrderActivity on the back stack instead of stacking a second
                        // one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("buystr", replace);
                        intent.putExtra("type", "1");
                        // Started from the fragment with request code 2, so a result comes back to
                        // this fragment rather than to its activity.
                        ShoppingCartFragment.this.startActivityForResult(intent, 2);
                    }
                }
            }
        });
        // Master checkbox. With typeqx 0 it selects every line and shop and recomputes the total
        // from scratch. With typeqx 1 it clears everything and sets the total and count to 0. Both
        // branches redraw both adapters.
        main_list_item_checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeqx == 0) { //全选
                    // In this class the checkbox state is the inverse of the selection: unchecked
                    // means everything is selected, and setView starts it checked, meaning not all
                    // are selected.
                    main_list_item_checkBox1.setChecked(false);
                    GetCartInfoBeanList.get(0).setZprice(0);
                    int sum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        for (int i1 = 0; i1 < list.get(i).getItemlist().size(); i1++) {
                            sum += 1;
                            list.get(i).getItemlist().get(i1).setFloa(true);
                            float newprice = Float.parseFloat(list.get(i).getItemlist().get(i1).getPrice()); //单价
                            float numprice = list.get(i).getItemlist().get(i1).getNum(); //数量
                            float yjia = newprice * numprice;  //小计
                            GetCartInfoBeanList.get(0).setZprice(GetCartInfoBeanList.get(0).getZprice() + yjia); //已选金额
                            int nums = list.get(i).getItemlist().get(i1).getNum(); //数量
                            GetCartInfoBeanList.get(0).setZnum(sum);
                        }
                        // Each shop's selected-line count becomes its full line count, which the
                        // per-line and per-shop handlers later compare against.
                        list.get(i).setItemsize(list.get(i).getItemlist().size());
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFloa(true);
                    }

                    //保留两个小数
                    DecimalFormat df = new DecimalFormat("#.00");
                    tv_heji.setText("¥ " + df.format(GetCartInfoBeanList.get(0).getZprice()));
                    tv_title_size.setText("购物车（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                    if (guanli_type == 0) {
                        bt_tj.setText("删除");
                    } else {
                        bt_tj.setText("去结算（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                    }
                    // The next tap on the master checkbox takes the clearing branch.
                    typeqx = 1;

                } else if (typeqx == 1) { //全不选
                    // The checkbox returns to checked, which here means not all selected.
                    main_list_item_checkBox1.setChecked(true);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setItemsize(0);
                        for (int i1 = 0; i1 < list.get(i).getItemlist().size(); i1++) {
                            list.get(i).getItemlist().get(i1).setFloa(false);
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFloa(false);
                    }
                    typeqx = 0;
                    GetCartInfoBeanList.get(0).setZprice(0);
                    GetCartInfoBeanList.get(0).setZnum(0);
                    DecimalFormat df = new DecimalFormat("#.00");
                    tv_title_size.setText("购物车");
                    if (guanli_type == 0) {
                        bt_tj.setText("删除");
                    } else {
                        bt_tj.setText("去结算");
                    }
                    tv_heji.setText("0.00");
                }
                // adapter_listview_zi is only the last child adapter built. Refreshing
                // adapter_listview calls getView again for each shop, which builds new child
                // adapters.
                adapter_listview_zi.notifyDataSetChanged();
                adapter_listview.notifyDataSetChanged();


            }
        });


    }

    /**
     * Posts the comma-joined pids and uid. On code "1" it resets the select-all flag and the
     * header, then reloads the cart. Any other code shows msg, and network errors are ignored.
     */
    private void DelCartItemNew(String newstr) {
        OkHttpUtils.post()
                .url(ServerApi.delCartItemNew)
                .addParams("pidstr", newstr)
                .addParams("uid", userid)
                .build()
                .execute(new StringCallback() {
                    private String codes;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            message = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // On success nothing is removed locally; the cart is rebuilt from the
                        // server's reply to GetCartInfoList.
                        if (codes.equals("1")) {
                            typeqx = 0;
                            tv_title_size.setText("购物车");
                            if (guanli_type == 0) {
                                bt_tj.setText("删除");
                            } else {
                                bt_tj.setText("去结算");
                            }
                            tv_heji.setText("¥ 0.00");
                            GetCartInfoList();
                        } else {
                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Converts pixels to density-independent pixels by dividing by the screen density and rounding
     * half up. Example: 1080 px at density 3.0 gives 360 + 0.5, which casts to 360.
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole number for non-negative
        // values.
        return (int) (pxValue / scale + 0.5f);

    }

    /**
     * Posts an empty bid and parses the reply into GetLikeItemBeanList through the same
     * one-element wrapper. Errors are only printed.
     */
    private void GetLikeItem() {
        OkHttpUtils.post()
                .url(ServerApi.getLikeItem)
                .addParams("bid", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a data key throws here, so GetLikeItemBeanList keeps
                            // its previous contents.
                            jsonObject.getString("data");
                            details_list = new ArrayList();
                            details_list.add(response);
                            GetLikeItemBeanList = new ArrayList<>();
                            Gson gson = new Gson();
                            outlineslike = gson.fromJson(String.valueOf(details_list), new TypeToken<ArrayList<GetLikeItemBean>>() {
                            }.getType());
                            for (int i = 0; i < outlineslike.size(); i++) {
                                GetLikeItemBean getLikeItemBean = outlineslike.get(i);
                                GetLikeItemBeanList.add(new GetLikeItemBean(getLikeItemBean.getCode(), getLikeItemBean.getData(), getLikeItemBean.getMsg()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds the fragment's main views and shows the loading overlay. GetCartInfoList hides the
     * overlay when its response or error arrives. onCreateView and onStart both call it, so every
     * reload shows the overlay first.
     */
    private void setView() {
        loading_rl = (RelativeLayout) view.findViewById(R.id.loading_rl);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        // The indicator and its overlay stay visible until GetCartInfoList hides them.
        avi.show();

        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
        sp_listview_content = (NoScrollListView) view.findViewById(R.id.sp_listview_content);
        tuijian_RecyclerView = (RecyclerView) view.findViewById(R.id.tuijian_RecyclerView);
        gwc_null = (LinearLayout) view.findViewById(R.id.gwc_null);
        ll_null_view = (ImageView) view.findViewById(R.id.ll_null_view);
        tv_title_size = (com.example.takeabath.tool.MyTextView) view.findViewById(R.id.tv_title_size);
        bt_tj = (Button) view.findViewById(R.id.bt_tj);
        main_list_item_checkBox1 = (CheckBox) view.findViewById(R.id.main_list_item_checkBox1);
        // Checked means not all selected, matching typeqx 0.
        main_list_item_checkBox1.setChecked(true);
        tv_heji = (com.example.takeabath.tool.MyTextView) view.findViewById(R.id.tv_heji);
        tv_title_guanli = (com.example.takeabath.tool.MyTextView) view.findViewById(R.id.tv_title_guanli);
        tv_quanxuan = (TextView) view.findViewById(R.id.tv_quanxuan);
        ll_heji = (LinearLayout) view.findViewById(R.id.ll_heji);
        rl_qjs = (RelativeLayout) view.findViewById(R.id.rl_qjs);

    }


    /**
     * Renders one row per shop: the shop name, a shop checkbox and a SwipeListView of its lines
     * backed by a new Adapter_zi. Its constructor assigns the fragment's `list`, so the adapter
     * and every handler share the same shop beans.
     */
    private class Adapter_car extends BaseAdapter {


        /**
         * One holder field is shared by all getView calls. The listeners below capture `position`,
         * not the holder.
         */
        ViewHolder viewHolder;

        /**
         * Assigns the outer field rather than keeping its own copy, so anything that replaces
         * `list` also changes what this adapter shows.
         */
        public Adapter_car(List<ShoppingCartBigBean> list) {
            ShoppingCartFragment.this.list = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {


            // Recycled row views keep their holder in the view's tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(view.getContext(), R.layout.item_car_dp, null);
                viewHolder.ll_dianpu = (LinearLayout) convertView.findViewById(R.id.ll_dianpu);
                viewHolder.tv_title_car = (TextView) convertView.findViewById(R.id.tv_title_car);
                viewHolder.car_shope_listview = (SwipeListView) convertView.findViewById(R.id.car_shope_listview);
                viewHolder.main_list_item_checkBox_car = (CheckBox) convertView.findViewById(R.id.main_list_item_checkBox_car);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title_car.setText(list.get(position).getShopname());
            // Inverted as for the master checkbox: a selected shop is shown unchecked.
            if (list.get(position).isFloa()) {
                viewHolder.main_list_item_checkBox_car.setChecked(false);
            } else {
                viewHolder.main_list_item_checkBox_car.setChecked(true);
            }
            // Shop row tap. If the shop is selected, it unselects every line, subtracts each
            // line's subtotal and removes the shop's line count from znum. Otherwise it selects
            // every line and adds only the subtotals of lines that were not already selected. It
            // then re-derives the select-all state and refreshes the header.
            viewHolder.ll_dianpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A shop is marked selected only when all its lines are, so every line's
                    // subtotal is in the total and can be subtracted.
                    if (list.get(position).isFloa()) {
                        for (int i = 0; i < list.get(position).getItemlist().size(); i++) {
                            list.get(position).getItemlist().get(i).setFloa(false);
                            float newprice = Float.parseFloat(list.get(position).getItemlist().get(i).getPrice()); //单价
                            float numprice = list.get(position).getItemlist().get(i).getNum(); //数量
                            float yjia = newprice * numprice;  //小计
                            String s = String.valueOf(yjia);
                            float yjia1 = Float.parseFloat(s);
                            float zjiage = GetCartInfoBeanList.get(0).getZprice() - yjia1;
                            String s1 = String.valueOf(zjiage);
                            float zjiage1 = Float.parseFloat(s1);
                            GetCartInfoBeanList.get(0).setZprice(zjiage1); //已选金额
                        }
                        // Removes all of the shop's lines from the count at once, since all of
                        // them were selected.
                        GetCartInfoBeanList.get(0).setZnum(GetCartInfoBeanList.get(0).getZnum() - list.get(position).getItemlist().size());
                        list.get(position).setItemsize(0);
                        list.get(position).setFloa(false);


                    } else {
                        //单个状态点击，更改大状态
                        list.get(position).setFloa(true);
                        for (int i = 0; i < list.get(position).getItemlist().size(); i++) {
                            if (list.get(position).getItemlist().get(i).isFloa()) {
                                float newprice = Float.parseFloat(list.get(position).getItemlist().get(i).getPrice()); //单价
                                float numprice = list.get(position).getItemlist().get(i).getNum(); //数量
                                float yjia = newprice * numprice;  //小计
                                String s = String.valueOf(yjia);
                                float yjia1 = Float.parseFloat(s);
                                price = GetCartInfoBeanList.get(0).getZprice() - yjia1;
                                GetCartInfoBeanList.get(0).setZprice(price); //已选金额
                            }
                            float newprice = Float.parseFloat(list.get(position).getItemlist().get(i).getPrice()); //单价
                            float numprice = list.get(position).getItemlist().get(i).getNum(); //数量
                            float yjia = newprice * numprice;  //小计
                            String s = String.valueOf(yjia);
                            float yjia1 = Float.parseFloat(s);
                            price = GetCartInfoBeanList.get(0).getZprice() + yjia1;
                            GetCartInfoBeanList.get(0).setZprice(price); //已选金额
                            list.get(position).getItemlist().get(i).setFloa(true);
                        }
                        // Adds only the lines that were not yet counted. Example: 2 lines with
                        // itemsize 1 raise znum by 2 − 1 = 1.
                        if (list.get(position).getItemsize() == 0) {
                            GetCartInfoBeanList.get(0).setZnum(GetCartInfoBeanList.get(0).getZnum() + list.get(position).getItemlist().size());
                        } else {
                            // Here the local itemsize shadows the fragment's field of the same
                            // name.
                            int itemsize = list.get(position).getItemlist().size() - list.get(position).getItemsize(); //购物车有几件商品
                            GetCartInfoBeanList.get(0).setZnum(GetCartInfoBeanList.get(0).getZnum() + itemsize);
                        }
                        list.get(position).setItemsize(list.get(position).getItemlist().size());

                    }
                    // Counts the selected shops. When every shop is selected, the master checkbox
                    // switches to its all-selected state (unchecked) and typeqx becomes 1.
                    int sum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isFloa()) {
                            sum += 1;
                        }
                    }
                    // Comparing against list.size() means an empty cart counts as fully selected.
                    if (sum == list.size()) {
                        main_list_item_checkBox1.setChecked(false);
                        typeqx = 1;
                    } else {
                        main_list_item_checkBox1.setChecked(true);
                        typeqx = 0;
                    }
                    // A selected count of 0 shows the bare header and a zero total. Otherwise the
                    // total is formatted to two decimals and the count is appended.
                    if (GetCartInfoBeanList.get(0).getZnum() == 0) {
                        tv_title_size.setText("购物车");
                        tv_heji.setText("¥ 0.00");
                        if (guanli_type == 0) {
                            bt_tj.setText("删除");
                        } else {
                            bt_tj.setText("去结算");
                        }
                    } else {
                        //保留两个小数
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_heji.setText("¥ " + df.format(GetCartInfoBeanList.get(0).getZprice()));
                        tv_title_size.setText("购物车（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                        if (guanli_type == 0) {
                            bt_tj.setText("删除");
                        } else {
                            bt_tj.setText("去结算（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                        }
                    }
                    adapter_listview_zi.notifyDataSetChanged();
                    adapter_listview.notifyDataSetChanged();
                }
            });

            // A new child adapter is built on every bind with this shop's lines, all shops, the
            // swipe view's right-side width and the shop index. Any refresh of this adapter
            // therefore also rebuilds the lines.
            adapter_listview_zi = new Adapter_zi(list.get(position).getItemlist(), view.getContext(), list,viewHolder.car_shope_listview.getRightViewWidth(), position);
            viewHolder.car_shope_listview.setAdapter(adapter_listview_zi);
            return convertView;
        }

        private class ViewHolder {
            public TextView tv_title_car;
            public com.example.takeabath.tool.SwipeListView car_shope_listview;
            public CheckBox main_list_item_checkBox_car;
            public LinearLayout ll_dianpu;
        }
    }

    /**
     * Callback for a tap on a line row's right swipe area, receiving the view and the line's
     * position.
     */
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);
    }

    /**
     * Renders the lines of one shop, with a checkbox, quantity buttons, a spec picker and a
     * swipe-to-delete area. `data` is the same list object as list.get(i).getItemlist(), so
     * changes made through either name are the same change. Every handler keeps zprice, znum and
     * the shop's itemsize in step, then refreshes the parent adapter.
     */
    private class Adapter_zi extends BaseAdapter {
        private Context mContext = null;
        private int mRightWidth = 0;
        private List<ShoppingCartBean> data;
        private List<ShoppingCartBigBean> list1;

        /**
         * Taps on item_right are forwarded only while this is non-null.
         */
        private onRightItemClickListener mListener = null;

        /**
         * Index of this adapter's shop in `list`. The delete handler uses it to remove the line
         * and, when the shop becomes empty, the shop.
         */
        private int i;

        /**
         * rightWidth becomes the width of the hidden right area that a swipe reveals.
         */
        public Adapter_zi(List<ShoppingCartBean> itemlist, Context context, List<ShoppingCartBigBean> list, int rightWidth, int i) {
            this.data = itemlist;
            this.list1 = list;
            this.mContext = context;
            this.i = i;
            this.mRightWidth = rightWidth;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_swip_lv, parent, false);
                holder.item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
                holder.item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);
                holder.main_list_item_checkBox_car_zi = (CheckBox) convertView.findViewById(R.id.main_list_item_checkBox_car_zi);
                holder.ll_car_zi = (LinearLayout) convertView.findViewById(R.id.ll_car_zi);
                holder.rl_jian = (RelativeLayout) convertView.findViewById(R.id.rl_jian);
                holder.rl_jia = (RelativeLayout) convertView.findViewById(R.id.rl_jia);
                holder.rl_cb = (RelativeLayout) convertView.findViewById(R.id.rl_cb);
                holder.iv_icon = (CustomRoundAngleImageView) convertView.findViewById(R.id.iv_icon);
                holder.car_gm_jian = (MyTextView) convertView.findViewById(R.id.car_gm_jian);
                holder.car_gm_size = (MyTextView) convertView.findViewById(R.id.car_gm_size);
                holder.car_gm_jia = (MyTextView) convertView.findViewById(R.id.car_gm_jia);
                holder.tv_title = (MyTextView) convertView.findViewById(R.id.tv_title);
                holder.fu_title = (MyTextView) convertView.findViewById(R.id.fu_title);
                holder.rl_guige = (RelativeLayout) convertView.findViewById(R.id.rl_guige);
                holder.cai_zi_price = (MyTextView) convertView.findViewById(R.id.cai_zi_price);
                holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Spec picker. A line with haveplist 0 has no other specs and shows "暂无更多类型" (no more
            // types). Otherwise the spec list is fetched, and the dialog opens when the reply
            // arrives.
            holder.rl_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // haveplist comes from the cart response, and any value other than 0 means
                    // alternative specs can be requested.
                    if (data.get(position).getHaveplist() == 0) {
                        Toast.makeText(mContext, "暂无更多类型", Toast.LENGTH_SHORT).show();
                    } else {
                        GetCartItemPlist(data, position, list, i);
                    }

                }
            });
            // Line checkbox tap. It flips the line's selection and moves its subtotal into or out
            // of the total. Example: price "9.9" and num 2 add or remove 19.8, and znum and the
            // shop's itemsize change by 1. It then updates the shop flag, the header and the
            // select-all state.
            holder.rl_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).isFloa()) {
                        //小状态更改，大状态也需要更改
                        data.get(position).setFloa(false);
                        if (list.get(i).isFloa()) {
                            list.get(i).setFloa(false);
                        }
                        //用于计算数量
                        GetCartInfoBeanList.get(0).setZnum(GetCartInfoBeanList.get(0).getZnum() - 1);
                        // itemsize is the shop's count of selected lines, which the shop tap and
                        // the check below compare with the line count.
                        list.get(i).setItemsize(list.get(i).getItemsize() - 1);
                        //用于计算金额
                        float newprice = Float.parseFloat(data.get(position).getPrice());
                        float numprice = data.get(position).getNum();
                        float yjia = newprice * numprice;  //小计
                        // zprice is reduced by this line's price × num.
                        GetCartInfoBeanList.get(0).setZprice(Float.parseFloat(String.valueOf(GetCartInfoBeanList.get(0).getZprice() - yjia))); //已选金额
                    } else {
                        data.get(position).setFloa(true);
                        list.get(i).setItemsize(list.get(i).getItemsize() + 1);

                        GetCartInfoBeanList.get(0).setZnum(GetCartInfoBeanList.get(0).getZnum() + 1);
                        float newprice = Float.parseFloat(data.get(position).getPrice());
                        float numprice = data.get(position).getNum();
                        float yjia = newprice * numprice;  //小计
                        GetCartInfoBeanList.get(0).setZprice(Float.parseFloat(String.valueOf(GetCartInfoBeanList.get(0).getZprice() + yjia))); //已选金额
                    }

                    // When the shop's selected count reaches its line count, the shop itself is
                    // marked selected.
                    if (list.get(i).getItemsize() == data.size()) {
                        list.get(i).setFloa(true);
                    }

                    if (GetCartInfoBeanList.get(0).getZnum() == 0) {
                        tv_title_size.setText("购物车");
                        if (guanli_type == 0) {
                            bt_tj.setText("删除");
                        } else {
                            bt_tj.setText("去结算");
                        }
                        tv_heji.setText("¥ 0.00");
                    } else {
                        //保留两个小数
                        DecimalFormat df = new DecimalFormat("#.00");
                        tv_heji.setText("¥ " + df.format(GetCartInfoBeanList.get(0).getZprice()));
                        tv_title_size.setText("购物车（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                        if (guanli_type == 0) {
                            bt_tj.setText("删除");
                        } else {
                            bt_tj.setText("去结算（" + GetCartInfoBeanList.get(0).getZnum() + "）");
                        }
                    }
                    // Counts every line across all shops. When znum equals this total, every line
                    // is selected and the master checkbox enters its all-selected state.
                    int sum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        for (int i1 = 0; i1 < list.get(i).getItemlist().size(); i1++) {
                            sum += 1;
                        }
                    }
                    if (sum == GetCartInfoBeanList.get(0).getZnum()) {
                        main_list_item_checkBox1.setChecked(false);
                        typeqx = 1;
                    } else {
                        main_list_item_checkBox1.setChecked(true);
                        typeqx = 0;
                    }
                    // Redraws the shop rows, which rebuilds their line adapters and shows the new
                    // checkbox states.
                    adapter_listview.notifyDataSetChanged();

                }
            });
            final RelativeLayout rl_cb = holder.rl_cb;
            holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected line is unselected first, which takes it out of the total.
                    if (data.get(position).isFloa()) {
                        // performClick runs the checkbox handler synchronously, so the total and
                        // counts are already updated before the line is removed.
                        rl_cb.performClick();
                    }
                    // The delete request's reply and errors are ignored, and the line is removed
                    // locally right away. The pid is read here, before the removal below shifts
                    // the list.
                    OkHttpUtils.post()
                            .url(ServerApi.delCartItem)
                            .addParams("uid", userid)
                            .addParams("pid", String.valueOf(list.get(i).getItemlist().get(position).getPid()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {

                                }
                            });
                    // Removing the last line of a shop removes the whole shop, so no empty shop
                    // row stays behind.
                    list.get(i).getItemlist().remove(position);
                    if (list.get(i).getItemlist().size() == 0) {
                        list.remove(i);
                    }
                    // When the last shop is gone, the layout switches to the empty state with the
                    // recommendation grid. Otherwise the checkout bar stays visible.
                    if (list.size() == 0) {
                        gwc_null.setVisibility(View.VISIBLE);
                        tuijian_RecyclerView.setVisibility(View.VISIBLE);
                        ll_null_view.setVisibility(View.VISIBLE);
                        rl_qjs.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 40);
                        tuijian_RecyclerView.setLayoutParams(params);
                    } else {
                        rl_qjs.setVisibility(View.VISIBLE);
                    }

                    adapter_listview.notifyDataSetChanged();
                }
            });
            // The left part fills the row. The right part gets the fixed width from the
            // SwipeListView, so it stays hidden until the row is swiped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_left.setLayoutParams(params);

            LinearLayout.LayoutParams paramRight = new LinearLayout.LayoutParams(
                    mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(paramRight);

            // Inverted as elsewhere: a selected line is shown unchecked.
            if (data.get(position).isFloa()) {
                holder.main_list_item_checkBox_car_zi.setChecked(false);
            } else {
                holder.main_list_item_checkBox_car_zi.setChecked(true);
            }
            holder.tv_title.setText(data.get(position).getTitle());
            holder.fu_title.setText(data.get(position).getPricetitle());
            holder.car_gm_size.setText("" + data.get(position).getNum());
            holder.cai_zi_price.setText("¥" + data.get(position).getPrice());
            // Picasso fits the image into the view's size, which requires the view to have been
            // measured.
            Picasso.with(mContext).load(String.valueOf(data.get(position).getShowimg())).fit().into(holder.iv_icon);
            holder.rl_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button stops when one more step would take num below minlimit;
                    // each tap lowers num by addnum.
                    if (data.get(position).getNum() - data.get(position).getAddnum() < data.get(position).getMinlimit()) {
                        // The toast "不能在减少啦" (cannot reduce further) is shown, and the header is
                        // redrawn with the raw float total.
                        Toast.makeText(mContext, "不能在减少啦", Toast.LENGTH_SHORT).show();
                        tv_heji.setText("¥ " + GetCartInfoBeanList.get(0).getZprice());
                    } else {
                        // Example: num 4, addnum 2 and minlimit 2 give 4 − 2 = 2, which is not
                        // below 2, so num becomes 2. The next tap would give 0 < 2 and is refused.
                        list.get(i).getItemlist().get(position).setNum(list.get(i).getItemlist().get(position).getNum() - list.get(i).getItemlist().get(position).getAddnum());
                        if (data.get(position).isFloa()) {
                            int numprice = list.get(i).getItemlist().get(position).getAddnum();  //数量
                            float yjia = Float.parseFloat(data.get(position).getPrice()) * numprice;  //小计
                            GetCartInfoBeanList.get(0).setZprice(GetCartInfoBeanList.get(0).getZprice() - yjia);
                            DecimalFormat df = new DecimalFormat("#.00");

                            tv_heji.setText("¥ " + df.format(GetCartInfoBeanList.get(0).getZprice()));
                        }
                        adapter_listview.notifyDataSetChanged();

                    }


                }
            });
            holder.rl_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap adds addnum until num reaches maxlimit. Example: num 10 with
                    // maxlimit 10 is refused with "不能在增加啦" (cannot increase further).
                    if (data.get(position).getNum() >= data.get(position).getMaxlimit()) {
                        Toast.makeText(mContext, "不能在增加啦", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same object as data.get(position), reached through the shop list.
                        list.get(i).getItemlist().get(position).setNum(list.get(i).getItemlist().get(position).getNum() + list.get(i).getItemlist().get(position).getAddnum());
                        // Only a selected line changes the total, by price × addnum. Example:
                        // price "3.5" and addnum 2 add 7.00.
                        if (data.get(position).isFloa()) {
                            int numprice = list.get(i).getItemlist().get(position).getAddnum();  //数量
                            float yjia = Float.parseFloat(data.get(position).getPrice()) * numprice;  //小计
                            GetCartInfoBeanList.get(0).setZprice(GetCartInfoBeanList.get(0).getZprice() + yjia);
                            DecimalFormat df = new DecimalFormat("#.00");

                            tv_heji.setText("¥ " + df.format(GetCartInfoBeanList.get(0).getZprice()));
                        }
                        adapter_listview.notifyDataSetChanged();
                    }

                }
            });
            holder.item_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Forwards the tap with the line's position only when a listener has been
                    // assigned.
                    if (mListener != null) {
                        mListener.onRightItemClick(v, position);
                    }

                }
            });
            return convertView;
        }

        private class ViewHolder {
            RelativeLayout item_left;
            RelativeLayout item_right;
            TextView item_right_txt;
            MyTextView tv_title;
            TextView tv_time, tv_msg;
            public CheckBox main_list_item_checkBox_car_zi;
            public LinearLayout ll_car_zi;
            public RelativeLayout rl_jian;
            public RelativeLayout rl_jia;
            public RelativeLayout rl_cb;
            public MyTextView car_gm_jian;
            public MyTextView car_gm_size;
            public MyTextView car_gm_jia;
            public MyTextView tv_title_car;
            public MyTextView fu_title;
            public MyTextView cai_zi_price;
            public RelativeLayout rl_guige;
            CustomRoundAngleImageView iv_icon;
        }
    }

    /**
     * Recommendation grid adapter. Its item count comes from the list passed in, and binding reads
     * GetLikeMixListBeanList.get(0)'s data directly. Each cell shows an image, title, score,
     * distance and price, plus an optional row of label chips, and a tap opens either a store or a
     * product.
     */
    private class Shop_Tj_Adapter extends RecyclerView.Adapter<Shop_Tj_Adapter.ViewHolder> {

        private tjAdapter tjadapter;
        private RecyclerView.LayoutParams para;
        /**
         * Used only for the item count. It is the same list the binder reads, because
         * GetgetLikeMixList passes element 0's data.
         */
        private final List<GetLikeMixListBean.DataBean> list;
        private final Context context1;

        public Shop_Tj_Adapter(List<GetLikeMixListBean.DataBean> list, Context context1) {
            this.list = list;
            this.context1 = context1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tuijian, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Shop_Tj_Adapter.ViewHolder holder, int position) {
            // An item without labels hides its chip row. Otherwise a horizontal tjAdapter is
            // attached for this item's position, sharing the fragment's layoutManager_lable field.
            if (GetLikeMixListBeanList.get(0).getData().get(position).getLabel().size() == 0) {
                holder.my_rl_tj.setVisibility(View.GONE);
            } else {
                holder.my_rl_tj.setVisibility(View.VISIBLE);
                // A new layout manager is created per bind, because a RecyclerView cannot share
                // one layout manager with another.
                layoutManager_lable = new SyLinearLayoutManager(view.getContext());
                layoutManager_lable.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.my_rl_tj.setLayoutManager(layoutManager_lable);
                tjadapter = new tjAdapter(position);
                holder.my_rl_tj.setAdapter(tjadapter);
            }
            // Score gets the suffix "分" (points). Distance and price are shown as their string
            // values.
            holder.item_my_title.setText(String.valueOf(GetLikeMixListBeanList.get(0).getData().get(position).getTitle()));
            holder.tv_my_score.setText(GetLikeMixListBeanList.get(0).getData().get(position).getScore() + "分");
            holder.tv_juli.setText(String.valueOf(GetLikeMixListBeanList.get(0).getData().get(position).getJuli()));
            holder.item_my_price.setText("" + GetLikeMixListBeanList.get(0).getData().get(position).getPrice());
            WindowManager wm = getActivity().getWindowManager();
            // Screen width and height in pixels from the default display.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            px2dp(view.getContext(), width);
            px2dp(view.getContext(), height);
            ViewGroup.LayoutParams layoutParams = holder.item_my_tupian.getLayoutParams();
            // Sets the image height to half of the screen width minus 65 px, for two columns.
            // Example: 1080 px gives (1080 − 65) / 2 = 507 px.
            layoutParams.height = (width - 50 - 15) / 2;
            holder.item_my_tupian.setLayoutParams(layoutParams);
            Picasso.with(view.getContext()).load(String.valueOf(GetLikeMixListBeanList.get(0).getData().get(position).getShowimg())).fit().into(holder.item_my_tupian);

            holder.ll_my_tuijian_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumptype 0 opens the store details screen with the shopid in the "dianpu"
                    // extra. Any other value opens the product details screen with the bid in the
                    // "bid" extra.
                    if (GetLikeMixListBeanList.get(0).getData().get(position).getJumptype() == 0) {
                        //跳转到店铺
                        Intent intent = new Intent(view.getContext(), StoreDetailsNewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dianpu", String.valueOf(GetLikeMixListBeanList.get(0).getData().get(position).getShopid()));
                        context1.startActivity(intent);
                    } else {
                        //跳转到商品
                        Intent intent = new Intent(view.getContext(), NewCommodityDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("bid", String.valueOf(GetLikeMixListBeanList.get(0).getData().get(position).getBid()));
                        context1.startActivity(intent);
                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the cell's views, looked up once when the holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView item_my_tupian;
            private final MyTextView item_my_title;
            private final MyTextView tv_my_score;
            private final MyTextView tv_juli;
            private final MyTextView item_my_price;
            private final RecyclerView my_rl_tj;
            private final LinearLayout ll_my_tuijian_xiangqing;

            public ViewHolder(View itemView) {
                super(itemView);
                item_my_tupian = (CustomRoundAngleImageView) itemView.findViewById(R.id.item_my_tupian);
                item_my_title = (MyTextView) itemView.findViewById(R.id.item_my_title);
                tv_my_score = (MyTextView) itemView.findViewById(R.id.tv_my_score);
                tv_juli = (MyTextView) itemView.findViewById(R.id.tv_juli);
                item_my_price = (MyTextView) itemView.findViewById(R.id.item_my_price);
                my_rl_tj = (RecyclerView) itemView.findViewById(R.id.my_rl_tj);
                ll_my_tuijian_xiangqing = (LinearLayout) itemView.findViewById(R.id.ll_my_tuijian_xiangqing);
            }
        }
    }

    /**
     * Label chips for one recommended item, the one at `pos` in GetLikeMixListBeanList.get(0)'s
     * data. Each chip shows one label.
     */
    private class tjAdapter extends RecyclerView.Adapter<tjAdapter.ViewHolder> {
        private int pos;

        public tjAdapter(int position) {
            this.pos = position;
        }

        @Override
        public tjAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_lable, parent, false);
            return new tjAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(tjAdapter.ViewHolder holder, int position) {
            // Reads from the fragment's list on every bind, so a new recommendation reply changes
            // what is shown at the next bind.
            holder.tv_my_lable.setText(String.valueOf(GetLikeMixListBeanList.get(0).getData().get(pos).getLabel().get(position)));
        }

        @Override
        public int getItemCount() {
            // The chip count is the item's label list size, which the outer adapter checked is
            // non-zero before attaching this adapter.
            return GetLikeMixListBeanList.get(0).getData().get(pos).getLabel().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_my_lable;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_my_lable = (TextView) itemView.findViewById(R.id.tv_my_lable);
            }
        }
    }
}
