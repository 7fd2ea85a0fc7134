/*
 * Lets a user grade, comment on and attach up to four photos to each product of one order, then
 * sends all of it in a single post. onCreate reads the user id from the "logInfo" preferences and
 * the order id from the intent, binds the views and asks the server for the order's products. A
 * successful reply is parsed into GetCommentItemBeanList, whose first bean's data list backs
 * Com_Adapter; each row writes its grade and text straight back into that list. Tapping a row's
 * photo button stores the row in posstp and, after a dialog and a permission check, opens the
 * Matisse picker; onActivityResult stores the encoded photos in URqqs and the paths in rowPaths
 * under that row. The submit button turns each product entry plus its row's photos into a JSON
 * object and posts them with the stored location.
 */
package com.example.takeabath.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.takeabath.Bean.GetCommentItemBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.Glide4Engine;
import com.example.takeabath.tool.ImageUtils;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.RatingBar;
import com.example.takeabath.tool.YuanJiaoImageView5;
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

import uk.co.senab.photoview.PhotoViewAttacher;

public class CommodityReviewActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private ListView my_comm_listview;
    private Button bt_fb;
    /**
     * Holds the raw reply string only so that its toString, "[" + reply + "]", can be read by Gson
     * as a one-element list.
     */
    private ArrayList details_list1 = new ArrayList();
    private String userid;
    private String oid;
    private String code;
    private ArrayList<GetCommentItemBean> outlineslike;
    private String msg;
    private ArrayList<GetCommentItemBean> GetCommentItemBeanList = new ArrayList<GetCommentItemBean>();
    private RelativeLayout comm_fanhui;
    private LinearLayout ll_tupian;
    private YuanJiaoImageView5 image1;
    private YuanJiaoImageView5 image2;
    private YuanJiaoImageView5 image3;
    private YuanJiaoImageView5 image4;
    private Com_Adapter comm_adapter;
    private LinearLayout rl_pj;
    /**
     * file1 to file4 start as empty-path files and are replaced by the files resolved from the
     * first four picked paths of the latest pick.
     */
    private File file1 = new File("");
    private File file2 = new File("");
    private File file3 = new File("");
    private File file4 = new File("");
    private String Code;
    private String msg1;
    /**
     * Index of the row whose comment box was last touched; every text watcher writes into this
     * row's entry, whichever row it was attached for.
     */
    private int possbz=0;
    // The row whose "add photos" was tapped last; URqqs keeps each row's encoded photos.
    private int posstp=0;
    private HashMap<Integer, ArrayList> URqqs = new HashMap<>();
    /**
     * File paths of each row's latest pick, keyed by row, so getView can redraw a row's preview
     * slots after its view is recycled.
     */
    private HashMap<Integer, List<String>> rowPaths = new HashMap<>();
    /**
     * Rebuilt on each submit with one JSONObject per product; its toString gives a JSON array text
     * such as "[{...}, {...}]".
     */
    private ArrayList tjlist = new ArrayList();
    private JSONArray jsonArray;
    /**
     * A new list is made for every pick, so each row in URqqs keeps its own list.
     */
    private ArrayList URqq = new ArrayList();
    private String mImagePath;
    private Bitmap mBitmap;
    private String grade = "5";
    private String mFileName;
    private Bitmap bitmap;
    private String codedel;
    private List<String> URL;
    private PhotoViewAttacher mAttacher;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_review);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Registered here and removed in onDestroy, so ActivityCollector holds this screen only
        // while it exists.
        ActivityCollector.addActivity(this);
        SharedPreferences sharedPreferences_userid = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        // An empty string is used as the user id when none is stored.
        userid = sharedPreferences_userid.getString("userid", "");

        Intent intent = getIntent();
        // Order id, sent with the product request and passed on to the success screen.
        oid = intent.getStringExtra("oid");
        // Must run before GetCommentItem and initView, since both use the views found here.
        setView();
        // 评价
        GetCommentItem();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void initView() {

        comm_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area just closes the screen.
                finish();
            }
        });




        // 提交评价
        bt_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list stays empty until the product request succeeds, so a tap before then
                // sends nothing.
                if (GetCommentItemBeanList.isEmpty()) {
                    return;
                }
                try {
                    tjlist=new ArrayList();
                    // Only the first bean is read; it is the single object parsed from the server
                    // reply.
                    for (int i=0;i<GetCommentItemBeanList.get(0).getData().size();i++){
                        JSONObject  jsonObject = new JSONObject();
                        jsonObject.put("cid",GetCommentItemBeanList.get(0).getData().get(i).getCid());
                        jsonObject.put("grade", GetCommentItemBeanList.get(0).getData().get(i).getGrade());
                        jsonObject.put("txt", GetCommentItemBeanList.get(0).getData().get(i).getTxt());
                         // Each product entry gets the images picked from its own row.
                         jsonArray = new JSONArray();
                        // A row with no picked photos gets an empty "img" array.
                        ArrayList rowImages = URqqs.containsKey(i) ? URqqs.get(i) : new ArrayList();
                        for (int j = 0; j < rowImages.size(); j++) {

                            jsonArray.put(rowImages.get(j));
                        }
                        jsonObject.accumulate("img",jsonArray);
                        tjlist.add(jsonObject);
                    }
                    Log.d("ssss", String.valueOf( tjlist));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Location read from the "disc_address" preferences; each value is an empty string
                // when not stored.
                SharedPreferences  sharedPreferences_dis = getSharedPreferences("disc_address", Context.MODE_PRIVATE);
                String Latitude=sharedPreferences_dis.getString("Latitude",""); //纬度
                String Longitude=sharedPreferences_dis.getString("Longitude","");//经度
                OkHttpUtils.post()
                        .url(ServerApi.subCommentApp)
                        .addParams("uid", userid)
                        .addParams("comstr",String.valueOf(tjlist))
                        .addParams("lng",Longitude)
                        .addParams("lat",Latitude)
                        .build()
                        .execute(new StringCallback() {

                            // A failed request shows nothing and leaves the form as it is.
                            @Override
                            public void onError(Call call, Exception e, int id)
                            {
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The reply is parsed once per field, reading "msg" and
                                    // "code".
                                    msg1 = new JSONObject(response).getString("msg");
                                    Code = new JSONObject(response).getString("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The server's message is shown whatever the code.
                                Toast.makeText(CommodityReviewActivity.this,msg1,Toast.LENGTH_SHORT).show();
                                // Only code "1" counts as success: it opens the success screen for
                                // this order and closes this one; any other code keeps the form
                                // open for another try.
                                if (Code.equals("1")){
                                    Intent intent = new Intent(CommodityReviewActivity.this, EvaluateSuccessActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("oid",oid);
                                    startActivityForResult(intent,40);
                                    finish();
                                }

                            }
                        });

            }
        });

    }
    // 得到评论商品接口
    private void GetCommentItem() {

        // Posts the user id and order id; the reply names the products to review.
        OkHttpUtils.post()
                .url(ServerApi.getCommentItem)
                .addParams("uid",userid)
                .addParams("oid",oid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Same pattern as submit: "code" and "msg" are read from the reply.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Code "0" only shows the message, so no adapter is set and the list stays
                        // blank.
                        if (code.equals("0")){
                            Toast.makeText(CommodityReviewActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                        else {
                            details_list1=new ArrayList();
                            // Wrapping the reply in a list makes String.valueOf produce "[reply]",
                            // which Gson reads as an ArrayList<GetCommentItemBean> with one
                            // element.
                            details_list1.add(response);
                            // The list is replaced rather than appended to, so a repeated reply
                            // cannot leave duplicate beans.
                            GetCommentItemBeanList=new ArrayList<GetCommentItemBean>();
                            Gson gson = new Gson();
                            outlineslike = gson.fromJson(String.valueOf(details_list1), new TypeToken<ArrayList<GetCommentItemBean>>(){}.getType());


                            // Each parsed bean is copied through the constructor with its code,
                            // data and msg.
                            for (int a =0;a<outlineslike.size();a++){
                                GetCommentItemBean getCommentItemBean = outlineslike.get(a);
                                int code1 = getCommentItemBean.getCode();
                                List<GetCommentItemBean.DataBean> data = getCommentItemBean.getData();
                                String msg1 = getCommentItemBean.getMsg();
                                GetCommentItemBeanList.add(new GetCommentItemBean(code1,data,msg1));
                            }
                            // The adapter is only made once the list is filled, since getCount
                            // reads its first bean.
                            comm_adapter = new Com_Adapter();
                            my_comm_listview.setAdapter(comm_adapter);
                        }
                    }
                });

    }

    private void setView() {
        my_comm_listview = findViewById(R.id.my_comm_listview);
        bt_fb = findViewById(R.id.bt_fb);
        comm_fanhui = findViewById(R.id.comm_fanhui);
    }

    private class Com_Adapter extends BaseAdapter {
        ViewHolder viewHolder;
        @Override
        public int getCount() {
            // One row per product entry of the first bean; assumes GetCommentItemBeanList is not
            // empty, which holds because the adapter is set only after parsing.
            return GetCommentItemBeanList.get(0).getData().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no view to reuse; a reused view brings its
            // ViewHolder back through the tag.
            if (convertView==null){
                convertView = LayoutInflater.from(CommodityReviewActivity.this).inflate(R.layout.item_comm_listview,null);
                // The ViewHolder constructor also points the activity's preview fields at this new
                // row.
                viewHolder = new ViewHolder(convertView,position);

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_com_zi.setText(GetCommentItemBeanList.get(0).getData().get(position).getTitle());
            viewHolder.tv_comft_zi.setText(GetCommentItemBeanList.get(0).getData().get(position).getPricetitle());
            Picasso.with(CommodityReviewActivity.this)
                    .load(String.valueOf(GetCommentItemBeanList.get(0).getData().get(position).getShowimg()))
                    .fit()
                    .into(viewHolder.iv_tx_zi);
            // A recycled row shows this row's own comment and photos; the text watchers write
            // into possbz, whose comment is kept across the setText.
            String keptTxt = GetCommentItemBeanList.get(0).getData().get(possbz).getTxt();
            // setText fires every watcher on this box, and they write into possbz's entry; for
            // example with possbz at 2 and row 5 holding "ok", item 2's text would become "ok", so
            // the saved text is put back at once.
            viewHolder.et_comm.setText(GetCommentItemBeanList.get(0).getData().get(position).getTxt());
            GetCommentItemBeanList.get(0).getData().get(possbz).setTxt(keptTxt);
            List<String> paths = rowPaths.get(position);
            // The preview strip is hidden with no photos, and the add area is hidden at four, the
            // picker's maximum.
            convertView.findViewById(R.id.ll_tupian).setVisibility(paths == null || paths.isEmpty() ? View.GONE : View.VISIBLE);
            convertView.findViewById(R.id.rl_pj).setVisibility(paths != null && paths.size() == 4 ? View.GONE : View.VISIBLE);
            int[] slots = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
            // Each slot first cancels any load still pending from the row this view showed before,
            // then gets this row's photo or is cleared.
            for (int k = 0; k < slots.length; k++) {
                ImageView slot = convertView.findViewById(slots[k]);
                Picasso.with(CommodityReviewActivity.this).cancelRequest(slot);
                if (paths != null && k < paths.size()) {
                    Picasso.with(CommodityReviewActivity.this)
                            .load(String.valueOf(Uri.fromFile(new File(paths.get(k)))))
                            .fit()
                            .into(slot);
                } else {
                    slot.setImageDrawable(null);
                }
            }
            viewHolder.star.setClickable(true);
            // The stars show the row's grade: the server's default of 5 until the user rates.
            viewHolder.star.setStar(Float.parseFloat(GetCommentItemBeanList.get(0).getData().get(position).getGrade()));
            // 设置评分间隔
            viewHolder.star.setStepSize(RatingBar.StepSize.Half);
            viewHolder.star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The listener keeps this row's position, so a 3.5-star rating stores "3.5" as
                    // that product's grade.
                    GetCommentItemBeanList.get(0).getData().get(position).setGrade(RatingCount+"");
                }
            });

            
            // 设置添加图片
            final View row = convertView;
            // The listener keeps this row's view and position for the picker result.
            viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked photos belong to this row and are previewed in it.
                    posstp = position;
                    // The activity fields are pointed at this row's views, so onActivityResult
                    // draws the picked photos into the tapped row and not the one inflated last.
                    ll_tupian = row.findViewById(R.id.ll_tupian);
                    image1 = row.findViewById(R.id.image1);
                    image2 = row.findViewById(R.id.image2);
                    image3 = row.findViewById(R.id.image3);
                    image4 = row.findViewById(R.id.image4);
                    rl_pj = row.findViewById(R.id.rl_pj);

                    // The dialog explains why photo access is needed; only its confirm button goes
                    // on to getPermission, and cancel just closes it.
                    AlertDialog alertDialog = new AlertDialog.Builder(CommodityReviewActivity.this).setTitle("权限说明").setMessage("发表评论需要获取您的照片，需要您授予文件读取权限").setNegativeButton("取消", new 
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPermission();
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                }
            });
            // 获取评论内容
            viewHolder.et_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //拦截回车键
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
            });
            viewHolder.et_comm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The touched row becomes the target of the text watchers before any typing;
                    // returning false lets the box still take focus and the cursor.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        possbz=position;
                    }
                    return false;
                }
            });
            viewHolder.et_comm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }



            });
            viewHolder.et_comm.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to possbz, the last touched row, not to this watcher's own row.
                    GetCommentItemBeanList.get(0).getData().get(possbz).setTxt(s.toString());

                }
            });
            return convertView;
        }

        class ViewHolder
        {


            private final YuanJiaoImageView5 iv_tx_zi;
            private final MyTextView tv_com_zi;
            private final MyTextView tv_comft_zi;
            private final RatingBar star;
            private final ImageView iv_photo;
            private final EditText et_comm;

            /**
             * Finds the row's fixed views once per inflated row so recycled rows skip the lookups.
             */
            public ViewHolder(View view,int position)
            {

                iv_tx_zi = view.findViewById(R.id.iv_tx_zi);
                tv_com_zi = view.findViewById(R.id.tv_com_zi);
                tv_comft_zi = view.findViewById(R.id.tv_comft_zi);
                star = view.findViewById(R.id.star);
                iv_photo = view.findViewById(R.id.iv_photo);
                // These views belong to one row but are stored in activity fields; tapping a
                // row's "add photos" points them at that row for onActivityResult.
                ll_tupian = view.findViewById(R.id.ll_tupian);
                image1 = view.findViewById(R.id.image1);
                image2 = view.findViewById(R.id.image2);
                image3 = view.findViewById(R.id.image3);
                image4 = view.findViewById(R.id.image4);
                rl_pj = view.findViewById(R.id.rl_pj);
                et_comm = view.findViewById(R.id.et_comm);



            }
        }
    }
    private void getPermission() {
        // Asks for camera and both storage permissions together; only when all are granted does
        // the picker open, and a refusal does nothing.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // Opens the image-only picker with numbered selection, at most four images
                        // and no camera capture; request code 0 is what onActivityResult checks
                        // for.
                        Matisse.from(CommodityReviewActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(4)
                                .capture(false)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.example.takeabath.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .imageEngine(new Glide4Engine())

                                .forResult(0);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is handled; a cancelled pick leaves the row's earlier
        // photos in place.
        if (resultCode == RESULT_OK && requestCode == 0) {
            URL = Matisse.obtainPathResult(data);
            // 将选中的图片转为字符串保存到集合URqq
            URqq=new ArrayList();
            for (int j = 0; j <URL.size() ; j++) {
                // Each picked image is turned into a string by ImageUtils.bitmapToString; these
                // strings form the row's "img" array on submit.
                String s = ImageUtils.bitmapToString(String.valueOf(URL.get(j)));
                URqq.add(s);
            }
            // A new pick replaces the row's earlier photos instead of adding to them.
            URqqs.put(posstp, URqq);
            rowPaths.put(posstp, URL);
            // The branch follows the count, drawing one preview slot per picked image into the
            // views stored at the tap.
            if (URL.size() == 0) {
                ll_tupian.setVisibility(View.GONE);
                rl_pj.setVisibility(View.VISIBLE);
            } else if (URL.size() == 1) {
                ll_tupian.setVisibility(View.VISIBLE);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(0)))))
                        .fit()
                        .into(image1);
                // The file for each drawn image is resolved through uri2File.
                file1 = uri2File(Uri.parse(URL.get(0)));


            } else if (URL.size() == 2) {
                ll_tupian.setVisibility(View.VISIBLE);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(0)))))
                        .fit()
                        .into(image1);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(1)))))
                        .fit()
                        .into(image2);
                file1 = uri2File(Uri.parse(URL.get(0)));
                file2 = uri2File(Uri.parse(URL.get(1)));
            } else if (URL.size() == 3) {
                ll_tupian.setVisibility(View.VISIBLE);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(0)))))
                        .fit()
                        .into(image1);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(1)))))
                        .fit()
                        .into(image2);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(2)))))
                        .fit()
                        .into(image3);
                file1 = uri2File(Uri.parse(URL.get(0)));
                file2 = uri2File(Uri.parse(URL.get(1)));
                file3 = uri2File(Uri.parse(URL.get(2)));
            } else if (URL.size() == 4) {
                ll_tupian.setVisibility(View.VISIBLE);
                // With four images the add area is hidden, as the picker allows no more.
                rl_pj.setVisibility(View.GONE);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(0)))))
                        .fit()
                        .into(image1);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(1)))))
                        .fit()
                        .into(image2);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(2)))))
                        .fit()
                        .into(image3);
                Picasso.with(CommodityReviewActivity.this)
                        .load(String.valueOf(Uri.fromFile(new File(URL.get(3)))))
                        .fit()
                        .into(image4);

                file1 = uri2File(Uri.parse(URL.get(0)));
                file2 = uri2File(Uri.parse(URL.get(1)));
                file3 = uri2File(Uri.parse(URL.get(2)));
                file4 = uri2File(Uri.parse(URL.get(3)));

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage permissions asked for again when write access is still missing.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If write access is still missing after a permission result other than code 1's,
        // storage access is requested once more with code 1; otherwise the result is passed on
        // to EasyPermissions.
        if (requestCode != 1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, perms, 1);
        } else {
            // EasyPermissions passes the result on to onPermissionsGranted or onPermissionsDenied
            // of this activity.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial reported through EasyPermissions shows a single message and nothing else.
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }
    // 将 URI -> File
    private File uri2File(Uri uri) {
        String img_path;
        // Resolves a URI to a file by asking MediaStore for its DATA column, which holds the file
        // path.
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to this activity's lifecycle.
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index;
        if (actualimagecursor == null) {
            // Without a cursor the URI's own path is used, e.g. a parsed "/storage/x.jpg" gives
            // "/storage/x.jpg".
            img_path = uri.getPath();
        } else {
            actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row of the result is read.
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        File file = new File(img_path);
        return file;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }
}
