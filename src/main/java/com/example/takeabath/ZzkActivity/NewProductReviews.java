/*
 * Lets a signed-in user review every product of one order: it loads the order's reviewable items,
 * shows each as a row with stars, a text box and up to four pictures, and posts all rows back with
 * the stored location. The first parsed response bean's data list is the shared model; rows write
 * grade and text into it directly, and submission reads them back from it. Each row owns an image
 * adapter kept in a map by position. A single field points at the adapter whose add tile was
 * tapped, so the permission request, the picker and the picker result all act on that row. setView
 * runs before the load and the listeners because both use its views.
 */
package com.example.takeabath.ZzkActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.EvaluateSuccessActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewCommentItemBean;
import com.example.takeabath.ZzkBean.GetNewSubCommentAppBean;
import com.example.takeabath.ZzkBean.NewImageChoseBean;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.Glide4Engine;
import com.example.takeabath.tool.ImageUtils;
import com.example.takeabath.tool.RatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class NewProductReviews extends AppCompatActivity {
    private ImageView iv_new_product_fanhui;
    private NewProductReviews mActivity;
    private RecyclerView recycle_sppl;
    private Pl_Adapter pl_adapter;
    private Tp_Adapter tp_adpter;  //这里是评论里面的图片适配器！！ 列表2
    // Each row's image adapter, kept across binds; tp_adpter is the row whose "+" was tapped last.
    private HashMap<Integer, Tp_Adapter> tp_adpters = new HashMap<>();
    /**
     * File paths from the picker's latest result; overwritten on each pick.
     */
    private List<String> URL;
    private String userid;
    private String oid;
    private String msg1;
    private String Code;
    /**
     * Position of the row whose text box got the last touch-down; every row's text watcher writes
     * into this row's item, and it starts at 0.
     */
    private int possbz = 0;
    /**
     * Holds the parsed load response; only element 0 is used, and its data list has one entry per
     * product row.
     */
    private ArrayList<GetNewCommentItemBean> GetNewCommentItemBeanList = new ArrayList<>();
    private ArrayList<GetNewSubCommentAppBean> GetNewSubCommentAppBeanList = new ArrayList<>();
    private Button button_newproduct_tijiao;
    /**
     * Rebuilt on each submit with one JSON object per product; its text form is sent as the comstr
     * parameter.
     */
    private ArrayList tjlist = new ArrayList();
    private JSONArray jsonArray; //图片集合
    /**
     * Scratch count written by whichever image adapter last computed its item count.
     */
    private int size;
    /**
     * Pictures still selectable in the picker, reset to 4 minus the target row's picture count
     * before each pick.
     */
    private int iamge = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_reviews);
        mActivity = this;

        // The light status bar flag exists only from API 23, hence the guard; it asks for dark
        // status bar icons.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences logInfo = getSharedPreferences("logInfo", MODE_PRIVATE);
        // Empty string when no user is stored; it is sent as uid unchanged.
        userid = logInfo.getString("userid", "");
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid"); //订单id
        setView();
        GetCommentItem();
        initView();
    }

    //获取发表评论的所有数据
    private void GetCommentItem() {
        // Posts the user and order ids; the row adapter is attached only inside a successful
        // response, so rows are built only after the list is filled.
        String url = ServerApi.getCommentItem;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("uid", userid)
                .addParams("oid", oid)
                .build()
                .execute(new StringCallback() {
                    // Filled by the parse below; a response lacking either key is logged and
                    // ignored.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            code = object.getString("code");
                            msg = object.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Only "0" is treated as failure; any other code is taken as success.
                        if (code.equals("0")) { //请求失败
                            Toast.makeText(NewProductReviews.this, msg, Toast.LENGTH_SHORT).show();
                        } else { //请求成功

                            // String.valueOf on a one-element list gives "[" + response + "]", a
                            // JSON array of one object, so Gson can parse it as a list holding a
                            // single bean.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetNewCommentItemBean> GetNewCommentItemBeanList = gson.fromJson(String.valueOf(arrayList), new TypeToken<ArrayList<GetNewCommentItemBean>>() {
                            }.getType());

                            // Copies each parsed bean into the activity field; the local list has
                            // the same name, hence the qualified NewProductReviews.this.
                            for (int i = 0; i < GetNewCommentItemBeanList.size(); i++) {
                                GetNewCommentItemBean bean = GetNewCommentItemBeanList.get(i);
                                NewProductReviews.this.GetNewCommentItemBeanList.add(new GetNewCommentItemBean(bean.getCode(), bean.getData(), bean.getMsg()));
                            }
                            // The list is laid out vertically once the data is in; attaching the
                            // adapter only here means getItemCount is first read with element 0
                            // present.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycle_sppl.setLayoutManager(linearLayoutManager);
                            pl_adapter = new Pl_Adapter();
                            recycle_sppl.setAdapter(pl_adapter);
                        }
                    }
                });
    }


    private void initView() {
        iv_new_product_fanhui.setOnClickListener(new View.OnClickListener() { //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交评论
        button_newproduct_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //解析json集合 将 数据集合 cid 评分 评论 图片
                if (GetNewCommentItemBeanList.isEmpty()) {
                    // Returns when tapped before the load has filled the list, since every step
                    // below reads element 0.
                    return;
                }
                try {
                    // A fresh list on each tap, so a retried submit does not send earlier rows
                    // twice.
                    tjlist = new ArrayList();
                    // One JSON object per product, in row order, so index i matches row i's key in
                    // tp_adpters.
                    for (int i = 0; i < GetNewCommentItemBeanList.get(0).getData().size(); i++) {
                        // Example row: cid from the server, grade "4.5" after the user sets four
                        // and a half stars, txt from its box, img an array of encoded picture
                        // strings, possibly empty.
                        JSONObject jsonObjectpl = new JSONObject();
                        jsonObjectpl.put("cid", GetNewCommentItemBeanList.get(0).getData().get(i).getCid());
                        jsonObjectpl.put("grade", GetNewCommentItemBeanList.get(0).getData().get(i).getGrade());
                        jsonObjectpl.put("txt", GetNewCommentItemBeanList.get(0).getData().get(i).getTxt());
                        // Each product line carries the encoded images picked in its own row.
                        ArrayList URqq = tp_adpters.containsKey(i) ? tp_adpters.get(i).URqq : new ArrayList();
                        jsonArray = new JSONArray();
                        for (int j = 0; j < URqq.size(); j++) {
                            jsonArray.put(URqq.get(j));  //图片集合 String字符串
                        }
                        // accumulate returns the same object, so the finished row is what goes
                        // into tjlist.
                        tjlist.add(jsonObjectpl.accumulate("img", jsonArray));
                    }
                    Log.d("dsadsadsa", String.valueOf(tjlist));
                } catch (JSONException e) {
                    // A JSON error ends the loop, and whatever rows were built are still posted
                    // below.
                    e.printStackTrace();
                }

                SharedPreferences disc_address = getSharedPreferences("disc_address", MODE_PRIVATE);
                // Coordinates default to empty strings when none are stored, and are sent as lng
                // and lat.
                String Latitude = disc_address.getString("Latitude", "");
                String Longitude = disc_address.getString("Longitude", "");

                //提交成功评论后 展示 评论成功页面
                String url = ServerApi.subCommentApp;
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams("uid", userid)
                        .addParams("comstr", String.valueOf(tjlist))
                        .addParams("lng", Longitude)
                        .addParams("lat", Latitude)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // msg1 and Code are fields overwritten by each response; a
                                    // reply missing either key is logged and dropped without a
                                    // message.
                                    JSONObject object1 = new JSONObject(response);
                                    msg1 = object1.getString("msg");
                                    Code = object1.getString("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // Only "1" counts as success here; anything else shows the
                                // server's message and keeps the screen open for another try.
                                if (Code.equals("1")) { //提交成功
                                    // Same one-element wrapping as the load, giving a parsed bean
                                    // whose data carries the new comment's cid.
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.add(response);
                                    Gson gson = new Gson();
                                    ArrayList<GetNewSubCommentAppBean> GetNewSubCommentAppBeanList = gson.fromJson(String.valueOf(arrayList), new TypeToken<ArrayList<GetNewSubCommentAppBean>>() {
                                    }.getType());
                                    for (int i = 0; i < GetNewSubCommentAppBeanList.size(); i++) {
                                        GetNewSubCommentAppBean bean = GetNewSubCommentAppBeanList.get(i);
                                        NewProductReviews.this.GetNewSubCommentAppBeanList.add(new GetNewSubCommentAppBean(bean.getCode(), bean.getMsg(), bean.getData()));

                                    }
                                    Intent intent = new Intent(NewProductReviews.this, EvaluateSuccessActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing success screen
                                    // in the task instead of stacking another copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("oid", oid);
                                    intent.putExtra("cid", String.valueOf(NewProductReviews.this.GetNewSubCommentAppBeanList.get(0).getData().getCid()));

                                    startActivityForResult(intent, 40);
                                    // The review screen closes right after launching the success
                                    // screen, so back does not return to it.
                                    finish();
                                } else {
                                    Toast.makeText(NewProductReviews.this, msg1, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    private void setView() {
        iv_new_product_fanhui = (ImageView) findViewById(R.id.iv_new_product_fanhui);
        recycle_sppl = (RecyclerView) findViewById(R.id.recycle_sppl);
        button_newproduct_tijiao = (Button) findViewById(R.id.button_newproduct_tijiao);
    }


    /**
     * One row per product in element 0's data list; each row writes its grade and text straight
     * into that product's bean.
     */
    private class Pl_Adapter extends RecyclerView.Adapter<Pl_Adapter.ViewHolder> {

        // 重写的第一个方法
        @Override
        public Pl_Adapter.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
            View view = LayoutInflater.from(p1.getContext()).inflate(R.layout.item_new_product_pl, p1, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        //重写的第二个方法
        @SuppressLint("WrongConstant")
        @Override
        public void onBindViewHolder(final Pl_Adapter.ViewHolder p1, final int p2) {
            //实现可以把获取的图片显示在这个评论item里面
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewProductReviews.this,
                    LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            // The picture strip is horizontal with scrolling turned off; it holds at most four
            // tiles, each a quarter of the screen width less margin, so all fit.
            p1.recycle_tianjiatupian.setLayoutManager(linearLayoutManager);
            // Each row keeps its own image adapter, with its own pictures.
            if (!tp_adpters.containsKey(p2)) {
                // Created once per position and reused on later binds, so a row's pictures survive
                // scrolling and are found by position at submit.
                tp_adpters.put(p2, new Tp_Adapter());
            }
            p1.recycle_tianjiatupian.setAdapter(tp_adpters.get(p2));

            p1.item_tv_pl_title.setText(GetNewCommentItemBeanList.get(0).getData().get(p2).getTitle());
            p1.item_tv_pl_guige.setText(GetNewCommentItemBeanList.get(0).getData().get(p2).getAllpricetitle());
            Picasso.with(NewProductReviews.this).load(String.valueOf(GetNewCommentItemBeanList.get(0).getData().get(p2).getShowimg())).fit().into(p1.item_iv_pl_showing);
            p1.star.setClickable(true);
            // The stars show the row's grade: the server's default of 5 until the user rates.
            p1.star.setStar(Float.parseFloat(GetNewCommentItemBeanList.get(0).getData().get(p2).getGrade()));
            p1.star.setStepSize(RatingBar.StepSize.Half);//每次改变半颗星
            p1.star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // Stored back as text, e.g. 3.5 becomes "3.5", which is what the submit reads.
                    GetNewCommentItemBeanList.get(0).getData().get(p2).setGrade(String.valueOf(RatingCount));
                }
            });

            p1.item_et_pl_shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Returns true, meaning handled, only for an Enter key event; IME actions that
                    // arrive with a null event fall through to default handling.
                    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
            //记录当前正在输入评论的位置
            p1.item_et_pl_shuru.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records the row on touch-down; returning false lets the box still take focus
                    // and place the cursor.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        possbz = p2;
                    }
                    return false;
                }
            });
            p1.item_et_pl_shuru.setOnClickListener(new View.OnClickListener() { //输入文本
                @Override
                public void onClick(View v) {

                }
            });

            p1.item_et_pl_shuru.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to the row at possbz rather than this binding's position, so text
                    // lands in the row whose box was last touched; before any touch possbz is 0.
                    GetNewCommentItemBeanList.get(0).getData().get(possbz).setTxt(s.toString());
                }
            });


        }

        //重写的第三个方法
        @Override
        public int getItemCount() {

            // Element 0 exists here because the adapter is set only after the load filled the
            // list.
            return GetNewCommentItemBeanList.get(0).getData().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView item_iv_pl_showing;
            private final TextView item_tv_pl_title;
            private final EditText item_et_pl_shuru;
            private final RecyclerView recycle_tianjiatupian;
            private final TextView item_tv_pl_guige;
            private final RatingBar star;

            public ViewHolder(View itemView) {
                super(itemView);
                item_iv_pl_showing = (CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_pl_showing);
                item_tv_pl_title = (TextView) itemView.findViewById(R.id.item_tv_pl_title);
                item_tv_pl_guige = (TextView) itemView.findViewById(R.id.item_tv_pl_guige);
                star = (RatingBar) itemView.findViewById(R.id.star);
                item_et_pl_shuru = (EditText) itemView.findViewById(R.id.item_et_pl_shuru);
                recycle_tianjiatupian = (RecyclerView) itemView.findViewById(R.id.recycle_tianjiatupian);

            }
        }
    }


    /**
     * Shows one row's picked pictures plus a trailing add tile until four are picked; URqq and
     * NewImageChoseBeanList stay index-aligned, so position k in both is the same picture.
     */
    private class Tp_Adapter extends RecyclerView.Adapter<Tp_Adapter.ViewHolder> {
        //图片Bitmap转换为string
        private ArrayList URqq = new ArrayList();
        private ArrayList<NewImageChoseBean> NewImageChoseBeanList = new ArrayList<>();  //已选择的图片集合

        // 重写的第一个方法
        @Override
        public Tp_Adapter.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
            View view = LayoutInflater.from(p1.getContext()).inflate(R.layout.item_new_product_tupian, p1, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        //重写的第二个方法
        @Override
        public void onBindViewHolder(Tp_Adapter.ViewHolder p1, int p2) {

            //动态设置添加图片布局的大小
            int width = getWindowManager().getDefaultDisplay().getWidth();  //屏幕宽度
            ViewGroup.LayoutParams layoutParams = p1.rl_item.getLayoutParams();
            // Square tile of a quarter of the screen width after 65 px of margin; e.g. width 1080
            // gives (1080-65)/4 = 253 px.
            layoutParams.width = (width - 65) / 4;
            layoutParams.height = (width - 65) / 4;
            p1.rl_item.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = p1.rl_image_item.getLayoutParams();
            layoutParams1.width = (width - 65) / 4;
            layoutParams1.height = (width - 65) / 4;
            p1.rl_image_item.setLayoutParams(layoutParams1);


            //处理图片展示的动态添加
            //第一步进一个页面默认显示一个上传图片的 imageview
            if (NewImageChoseBeanList.size() == 0) {
                p1.rl_add_image.setVisibility(View.VISIBLE);
                p1.item_iv_pl_showing.setVisibility(View.GONE);
                p1.rl_new_product_cha.setVisibility(View.GONE);
            } else if (NewImageChoseBeanList.size() == 4) {
                p1.rl_add_image.setVisibility(View.GONE);
                p1.item_iv_pl_showing.setVisibility(View.VISIBLE);
                p1.rl_new_product_cha.setVisibility(View.VISIBLE);
                Picasso.with(NewProductReviews.this).load(String.valueOf(Uri.fromFile(new File(NewImageChoseBeanList.get(p2).getUrl())))).fit().into(p1.item_iv_pl_showing);
            } else if (p2 == NewImageChoseBeanList.size()) {
                p1.rl_add_image.setVisibility(View.VISIBLE);  //显示加图片
                p1.item_iv_pl_showing.setVisibility(View.GONE);
                p1.rl_new_product_cha.setVisibility(View.GONE);
            } else {
                //实现显示添加图片
                p1.item_iv_pl_showing.setVisibility(View.VISIBLE);
                p1.rl_new_product_cha.setVisibility(View.VISIBLE);
                p1.rl_add_image.setVisibility(View.GONE);
                Picasso.with(NewProductReviews.this).load(String.valueOf(Uri.fromFile(new File(NewImageChoseBeanList.get(p2).getUrl())))).fit().into(p1.item_iv_pl_showing);
            }

            p1.rl_new_product_cha.setOnClickListener(new View.OnClickListener() { //删除显示图片
                @Override
                public void onClick(View v) {
                    // Removes the picture shown at this tile and its upload string.
                    NewImageChoseBeanList.remove(NewImageChoseBeanList.get(p2));
                    URqq.remove(p2);
                    notifyDataSetChanged();
                }
            });
            //最多上传4张图片 未满4张时最后一项显示加号
            p1.rl_add_image.setOnClickListener(new View.OnClickListener() { //添加图片
                @Override
                public void onClick(View v) {
                    // Marks this row as the target for the picker result before asking for
                    // permissions.
                    tp_adpter = Tp_Adapter.this;
                    getPermission();
                }
            });
        }

        //重写的第三个方法
        @Override
        public int getItemCount() {
            //如果开始布局的时候没有集合数据 那么就显示一张加号

            if (NewImageChoseBeanList.size() == 0) {
                // 0 pictures give 1 tile, 1 to 3 give count plus one, 4 give 4; e.g. 3 picked
                // gives 4 tiles with the last one the add tile.
                size = 1;
            } else if (NewImageChoseBeanList.size() != 0 && NewImageChoseBeanList.size() < 4) {
                size = NewImageChoseBeanList.size() + 1;
            } else if (NewImageChoseBeanList.size() == 4) {
                size = NewImageChoseBeanList.size();
            }
            return size;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout rl_add_image;
            private final CustomRoundAngleImageView item_iv_pl_showing;
            private final ImageView rl_new_product_cha;
            private final RelativeLayout rl_image_item;
            private final RelativeLayout rl_item;

            public ViewHolder(View itemView) {
                super(itemView);
                rl_add_image = (RelativeLayout) itemView.findViewById(R.id.rl_add_image);
                item_iv_pl_showing = (CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_pl_showing);
                rl_new_product_cha = (ImageView) itemView.findViewById(R.id.rl_new_product_cha);
                rl_image_item = (RelativeLayout) itemView.findViewById(R.id.rl_image_item);
                rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);

            }
        }
    }

    //访问相机和相册的权限
    private void getPermission() {
        // Requests camera and both storage permissions together; the picker opens only when all
        // are granted, and a refusal does nothing.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {        //权限通过
                        // E.g. a row with 1 picture allows 3 more, so a single pick cannot push
                        // the row past four.
                        iamge = 4 - tp_adpter.NewImageChoseBeanList.size(); //剩余可选最大图片数
                        //打开相册选择图片
                        Matisse.from(NewProductReviews.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(iamge)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.example.takeabath.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)   //自动横竖屏
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .imageEngine(new Glide4Engine())
                                .forResult(0);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {   //权限拒绝

                    }
                });
    }

    //选择图片集合返回的数据集合
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with request code 0 is handled; a cancelled pick leaves the row
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // obtainPathResult gives file paths, which the tiles later load through file URIs.
            URL = Matisse.obtainPathResult(data);
            // URqq and NewImageChoseBeanList are both appended to, so the upload holds every
            // picture shown.
            for (int i = 0; i < URL.size(); i++) { //图片集合 Bitmap
                // Each path is turned into its upload string by ImageUtils.bitmapToString before
                // both lists are extended.
                String url = ImageUtils.bitmapToString(String.valueOf(this.URL.get(i)));
                tp_adpter.NewImageChoseBeanList.add(new NewImageChoseBean(this.URL.get(i)));  //图片集合
                tp_adpter.URqq.add(url);
                Log.d("dsadasdas", tp_adpter.NewImageChoseBeanList.get(i).getUrl());
            }
            // Rebinds the target row so the new pictures and the add tile show.
            tp_adpter.notifyDataSetChanged();
        }
    }


    //权限管理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If write storage is still not granted after a result other than code 1's, storage
        // permissions are asked once more with request code 1; otherwise the result is passed to
        // EasyPermissions.
        if (requestCode != 1 && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, perms, 1);
        } else {
            //权限通过
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mActivity);
        }
    }

    /**
     * px转dp
     * dipValue:px的值
     * context:传入上下文
     */
    public static int px2dp(Context context, float dipValue) {
        // Divides pixels by display density and adds 0.5 before truncating, which rounds to the
        // nearest whole value; e.g. 100 px at density 3.0 gives 33.83, returned as 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue / scale + 0.5f);
    }


}
