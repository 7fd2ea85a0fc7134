/*
 * Shows the details of one comment. onCreate reads the "Cid" intent extra, binds the views with a
 * loading overlay visible, and posts the id as "cid" to the comment-detail endpoint. When the
 * response's code is "1", the JSON is parsed into GetNewOrderDetailBean entries and initView fills
 * the nickname, time, text, star image, avatar and an image list through the inner adapter. For
 * any other code the server message is shown as a toast. The success path, the other-code path and
 * network errors all hide the overlay, and the activity registers with ActivityCollector for its
 * lifetime.
 */
package com.example.takeabath.ZzkActivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetNewOrderDetailBean;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEvaluationDetails extends AppCompatActivity {
    private ImageView iv_evaluation_fanhui;
    private ImageView item_iv_evaluation_deatils_usertx;
    private TextView item_tv_evaluation_deatils_title;
    private ImageView item_iv_evaluation_deatils_xing;
    private TextView item_tv_evaluation_deatils_date;
    private TextView item_tv_evaluation_deatils_pinglun;
    private ListViewForScrollView rf_evaluation_image;
    private String Cid;
    private RelativeLayout loading_rl;
    private AVLoadingIndicatorView avi;
    /**
     * Filled only by successful responses; initView reads only element 0.
     */
    private ArrayList<GetNewOrderDetailBean> GetNewOrderDetailBeanList = new ArrayList<>();
    private xq_new_Tick_Adapter xq_adapter_sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_evaluation_details);
        // The light status bar flag exists from API 23 on.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActivityCollector.addActivity(this);
        Cid = getIntent().getStringExtra("Cid");
        // Must run before GetNewEvaluate, because both callbacks use avi and loading_rl, which
        // setView binds.
        setView();
        GetNewEvaluate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void GetNewEvaluate() {
        OkHttpUtils
                .post()
                .url(ServerApi.getCommentDetail)
                .addParams("cid", Cid)
                .build()
                .execute(new StringCallback() {

                    // Network failures hide the loading overlay.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    // Callback fields kept across calls. If the body is not JSON with a "code"
                    // key, code stays null and the else branch runs. code is assigned before msg
                    // is parsed, so a body with "code" but no "msg" can still take the success
                    // branch.
                    private String code;
                    private String msg;

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)) {
                            // String.valueOf on a one-element list yields "[" + response + "]".
                            // For example, {"code":"1",...} becomes [{"code":"1",...}], a JSON
                            // array that Gson reads as a list of one bean.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(response);
                            Gson gson = new Gson();
                            ArrayList<GetNewOrderDetailBean> s1 = gson.fromJson(String.valueOf(arrayList), new TypeToken<ArrayList<GetNewOrderDetailBean>>() {
                            }.getType());
                            for (int i = 0; i < s1.size(); i++) {
                                GetNewOrderDetailBean gnodb = s1.get(i);
                                // Each parsed bean's code, data and msg are copied into a new bean
                                // that is appended to the field list.
                                GetNewOrderDetailBeanList.add(new GetNewOrderDetailBean(gnodb.getCode(), gnodb.getData(), gnodb.getMsg()));
                            }
                            // The overlay is hidden before the views are filled.
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                            initView();
                        } else {
                            Toast.makeText(NewEvaluationDetails.this, msg, Toast.LENGTH_SHORT).show();
                            avi.hide();
                            loading_rl.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void initView() {
        // With no images the list view is hidden. Otherwise the adapter wraps the data bean and
        // shows one row per image.
        if (GetNewOrderDetailBeanList.get(0).getData().getImglist().size() == 0) {
            rf_evaluation_image.setVisibility(View.GONE);
        } else {
            rf_evaluation_image.setVisibility(View.VISIBLE);
            xq_adapter_sp = new xq_new_Tick_Adapter(GetNewOrderDetailBeanList.get(0).getData(), NewEvaluationDetails.this);
            rf_evaluation_image.setAdapter(xq_adapter_sp);
        }
        // Only whole grades 0 to 5 pick a drawable, at twice the grade: 3.0 gives new_start_6. Any
        // other value, such as 3.5, matches no branch and leaves the background unchanged.
        if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 0.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_0);
        } else if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 1.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_2);
        } else if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 2.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_4);
        } else if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 3.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_6);
        } else if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 4.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_8);
        } else if (GetNewOrderDetailBeanList.get(0).getData().getGrade() == 5.0f) {
            item_iv_evaluation_deatils_xing.setBackgroundResource(R.drawable.new_start_10);
        }
        item_tv_evaluation_deatils_title.setText(GetNewOrderDetailBeanList.get(0).getData().getNickname());
        item_tv_evaluation_deatils_date.setText(GetNewOrderDetailBeanList.get(0).getData().getPltime());
        item_tv_evaluation_deatils_pinglun.setText(GetNewOrderDetailBeanList.get(0).getData().getTxt());
        // The response can arrive after the activity has finished, and Glide rejects requests for
        // a destroyed activity, so the avatar load is skipped then.
        if (!isDestroy(this)) {
            Glide
                    .with(this)
                    .load(String.valueOf(GetNewOrderDetailBeanList.get(0).getData().getHeadimg()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(item_iv_evaluation_deatils_usertx);
        }

        // The back arrow gets its listener only here, so it is wired up only after a successful
        // response.
        iv_evaluation_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * True for a null activity, one that is finishing, or, on API 17 and above where isDestroyed
     * exists, one already destroyed.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    private void setView() {
        iv_evaluation_fanhui = findViewById(R.id.iv_evaluation_fanhui);
        item_iv_evaluation_deatils_usertx = findViewById(R.id.item_iv_evaluation_deatils_usertx);
        item_tv_evaluation_deatils_title = findViewById(R.id.item_tv_evaluation_deatils_title);
        item_iv_evaluation_deatils_xing = findViewById(R.id.item_iv_evaluation_deatils_xing);
        item_tv_evaluation_deatils_date = findViewById(R.id.item_tv_evaluation_deatils_date);
        item_tv_evaluation_deatils_pinglun = findViewById(R.id.item_tv_evaluation_deatils_pinglun);
        rf_evaluation_image = findViewById(R.id.rf_evaluation_image);
        loading_rl = findViewById(R.id.loading_rl);
        avi = findViewById(R.id.avi);
        // Shown at setup; the onError and onResponse callbacks hide it again.
        avi.show();
        avi.setVisibility(View.VISIBLE);
        loading_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Rows are keyed purely by position into the data bean's image list, so getItem returns null
     * and getItemId returns 0.
     */
    public class xq_new_Tick_Adapter extends BaseAdapter {
        /**
         * Shared across getView calls, but reassigned on every call before use.
         */
        ViewHolder viewHolder;
        private final GetNewOrderDetailBean.DataBean ImageViewlist;
        private final NewEvaluationDetails context;

        public xq_new_Tick_Adapter(GetNewOrderDetailBean.DataBean imageView, NewEvaluationDetails evaluationDetails) {
            ImageViewlist = imageView;
            context = evaluationDetails;
        }

        @Override
        public int getCount() {
            return ImageViewlist.getImglist().size();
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
            if (convertView == null) {
                // A new row is inflated with no parent and its ViewHolder is stored as the tag.
                // Recycled rows fetch the holder from the tag instead of searching the view again.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation_deatial_iv, null);
                viewHolder = new ViewHolder();
                viewHolder.item_iv_evaluation_tupiana = convertView.findViewById(R.id.item_iv_evaluation_tupiana);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Picasso loads the string form of the image entry at this position into the row's
            // image view. This runs for both new and recycled rows.
            Picasso.with(context).load(String.valueOf(ImageViewlist.getImglist().get(position))).into(viewHolder.item_iv_evaluation_tupiana);
            return convertView;
        }

        private class ViewHolder {
            public ImageView item_iv_evaluation_tupiana;
        }
    }
}
