/*
 * Shows the details of one user evaluation, fetched by the id passed in the launching intent.
 * onCreate finds the views and then posts the id to the comment-detail endpoint. A successful
 * reply is parsed into GetUserEvaluationDeatilsBeanList, and only then are the outer adapter and
 * the back button wired. The outer adapter shows text, date, title, spec, cover image and a star
 * drawable. A nested horizontal adapter shows the attached pictures as squares. Both adapters read
 * only entry 0 of that shared list, so it must be filled before either one binds.
 */
package com.example.takeabath.ZzkActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkBean.GetUserEvaluationDeatilsBean;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserEvaluationDetails extends AppCompatActivity {

    private ImageView iv_new_user_fanhui;
    private RecyclerView recycle_user_pjxq;
    private Userpj_Adapter userpj_adapter;
    /**
     * Filled only by the network callback, one entry per successful reply. Both adapters read
     * index 0 and never the bound position, so the list must be non-empty before they bind.
     */
    private ArrayList<GetUserEvaluationDeatilsBean> GetUserEvaluationDeatilsBeanList=new ArrayList<>();
    /**
     * The evaluation id taken from the "oid" intent extra. It is sent as the "cid" parameter.
     */
    private String oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_evaluation_details);
        // Dark status-bar text needs API 23; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//状态栏文字设为深色（API 23及以上）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // If the extra is absent, this is null and is still posted as the parameter value.
        oid=getIntent().getStringExtra("oid");
        //初始化界面
        setView();

        // Runs after setView because the response callback uses recycle_user_pjxq and
        // iv_new_user_fanhui, which setView assigns.
        GetUserEvaluationDeatils();
    }

    /**
     * Posts cid=oid and, on a reply with code "1", fills the shared list, attaches the outer
     * adapter and wires the back button. Any other code shows msg in a toast. Transport errors are
     * ignored, so the screen then stays empty.
     */
    private void GetUserEvaluationDeatils() {
        OkHttpUtils
                .post()
                .url(ServerApi.getCommentDetail)
                .addParams("cid",oid)
                .build()
                .execute(new StringCallback() {
                    // These fields belong to the callback object, so a failed parse leaves
                    // whatever value an earlier reply set. On the first reply that value is null.
                    private String code;
                    private String msg;

                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the body is not a JSON object with both keys, the exception is only
                        // logged. code then does not equal "1", and the else branch runs.
                        try {
                            code=new JSONObject(response).getString("code");
                            msg=new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(code)){
                            // Wraps the raw body in a one-element list. String.valueOf then gives
                            // "[" + body + "]", a JSON array holding one object, which Gson reads
                            // as a list of one bean.
                            ArrayList<String> shangpinbeanArrayList = new ArrayList<>();
                            shangpinbeanArrayList.add(response);
                            List<GetUserEvaluationDeatilsBean> Getnewbeanslists = new Gson().fromJson(String.valueOf(shangpinbeanArrayList), new TypeToken<ArrayList<GetUserEvaluationDeatilsBean>>() {
                            }.getType());
                            for (int i=0;i<Getnewbeanslists.size();i++){
                                GetUserEvaluationDeatilsBean getnewbeanslist=Getnewbeanslists.get(i);
                                // Copies each parsed bean through the three-argument constructor
                                // into the shared list. One successful reply therefore adds
                                // exactly one entry.
                                GetUserEvaluationDeatilsBeanList.add(new GetUserEvaluationDeatilsBean(
                                        getnewbeanslist.getCode(),getnewbeanslist.getMsg(),getnewbeanslist.getData()
                                ));
                            }
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(NewUserEvaluationDetails.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycle_user_pjxq.setLayoutManager(linearLayoutManager);
                            userpj_adapter = new Userpj_Adapter();
                            recycle_user_pjxq.setAdapter(userpj_adapter);
                            // The back button gets its listener only here, so it does nothing
                            // until a successful load.
                            initView();
                        }else{
                            Toast.makeText(NewUserEvaluationDetails.this,msg,Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void initView() {
        iv_new_user_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setView() {
        iv_new_user_fanhui = (ImageView) findViewById(R.id.iv_new_user_fanhui);
        recycle_user_pjxq = (RecyclerView) findViewById(R.id.recycle_user_pjxq);
    }

    /**
     * Outer list adapter, with one row per entry in the shared list. Every row shows the data of
     * entry 0, whatever its position.
     */
    private class Userpj_Adapter extends RecyclerView.Adapter<Userpj_Adapter.ViewHolder>{

        /**
         * Reassigned on each bind that has pictures, so it holds only the latest inner adapter.
         */
        private Userpjtp_Adapter userpjtp_adpter;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_evalution_deatils,parent,false);
            ViewHolder viewHolder=new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // An empty text shows the fixed placeholder sentence instead. A null text would throw
            // here.
            if (GetUserEvaluationDeatilsBeanList.get(0).getData().getTxt().equals("")){
                holder.item_tv_user_evalution_content.setText("这家伙很懒什么也没留下!");
            }else {
                holder.item_tv_user_evalution_content.setText(GetUserEvaluationDeatilsBeanList.get(0).getData().getTxt());
            }
            // With no pictures the inner list is hidden. VISIBLE is set again in the else branch
            // because a recycled row may have been hidden before.
            if (GetUserEvaluationDeatilsBeanList.get(0).getData().getImglist().size()==0){
                holder.recycle_user_pjtp.setVisibility(View.GONE);
            }else {
                holder.recycle_user_pjtp.setVisibility(View.VISIBLE);
                // Horizontal layout with scrolling turned off, so the picture strip does not move
                // sideways inside the vertical outer list.
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(NewUserEvaluationDetails.this,LinearLayoutManager.HORIZONTAL ,false){
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                holder.recycle_user_pjtp.setLayoutManager(linearLayoutManager);
                holder.recycle_user_pjtp.setLayoutManager(linearLayoutManager);
                userpjtp_adpter = new Userpjtp_Adapter(position);
                holder.recycle_user_pjtp.setAdapter(userpjtp_adpter);
            }
            holder.item_tv_user_evalution_date.setText(GetUserEvaluationDeatilsBeanList.get(0).getData().getPltime());
            holder.item_tv_user_evalution_title.setText(GetUserEvaluationDeatilsBeanList.get(0).getData().getTitle());
            holder.item_tv_user_evalution_guige.setText(GetUserEvaluationDeatilsBeanList.get(0).getData().getPricetitle());
            Picasso.with(NewUserEvaluationDetails.this).load(GetUserEvaluationDeatilsBeanList.get(0).getData().getShowimg()).fit().into(holder.item_iv_user_evalution_showing);
            // Exact matches of the grade in steps of 0.5 from 0 to 5 select new_start_(grade × 2).
            // For example, 3.5 gives new_start_7 and 5 gives new_start_10. Any other value sets no
            // drawable, so the view keeps its previous image.
            if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==0){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_0);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==0.5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_1);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==1){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_2);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==1.5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_3);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==2){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_4);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==2.5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_5);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==3){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_6);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==3.5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_7);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==4){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_8);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==4.5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_9);
            }else if (GetUserEvaluationDeatilsBeanList.get(0).getData().getGrade()==5){
                holder.item_iv_user_evalution_xing.setImageResource(R.drawable.new_start_10);
            }
        }

        @Override
        public int getItemCount() {
            // Counts list entries, although each bound row reads only entry 0.
            return GetUserEvaluationDeatilsBeanList.size();
        }

        /**
         * Caches the row's views once at creation so binding does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView item_tv_user_evalution_content;
            private final ImageView item_iv_user_evalution_xing;
            private final TextView item_tv_user_evalution_date;
            private final CustomRoundAngleImageView item_iv_user_evalution_showing;
            private final TextView item_tv_user_evalution_title;
            private final TextView item_tv_user_evalution_guige;
            private final RecyclerView recycle_user_pjtp;

            public ViewHolder(View itemView) {
                super(itemView);
                item_tv_user_evalution_content=(TextView) itemView.findViewById(R.id.item_tv_user_evalution_content);
                item_iv_user_evalution_xing=(ImageView) itemView.findViewById(R.id.item_iv_user_evalution_xing);
                item_tv_user_evalution_date=(TextView) itemView.findViewById(R.id.item_tv_user_evalution_date);
                item_iv_user_evalution_showing=(CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_user_evalution_showing);
                item_tv_user_evalution_title=(TextView) itemView.findViewById(R.id.item_tv_user_evalution_title);
                item_tv_user_evalution_guige=(TextView) itemView.findViewById(R.id.item_tv_user_evalution_guige);
                recycle_user_pjtp = (RecyclerView) itemView.findViewById(R.id.recycle_user_pjtp);
            }
        }
    }

    /**
     * Inner adapter for the picture strip. Its item count and images both come from the image list
     * of entry 0.
     */
    private class Userpjtp_Adapter extends RecyclerView.Adapter<Userpjtp_Adapter.ViewHolder>{
        private final int pos;

        /**
         * The outer row position is stored here; binding and counting still read entry 0 of the
         * shared list.
         */
        public Userpjtp_Adapter(int position) {
            this.pos=position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_evaluation_deatils_tupian,parent,false);
            ViewHolder viewHolder=new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //按屏幕宽度计算单张图片的边长
            WindowManager mManager = (WindowManager) NewUserEvaluationDetails.this.getSystemService(Context.WINDOW_SERVICE);
            // getDefaultDisplay and getWidth give the display width in pixels. The same width is
            // fetched again on every bind.
            Display mDisplay = mManager.getDefaultDisplay();
            int screenWidth = mDisplay.getWidth();

            // Sizes each picture as a square of (screenWidth − 175) / 4 using integer division.
            // For example, a 1080 px wide screen gives 905 / 4 = 226 px on each side.
            ViewGroup.LayoutParams layoutParams = holder.item_iv_userdetails_showing.getLayoutParams();
            //设置宽度
            layoutParams.width = (screenWidth - 175) / (4);
            //设置高度
            layoutParams.height = (screenWidth - 175) / (4);
            holder.item_iv_userdetails_showing.setLayoutParams(layoutParams);
            // The adapter position indexes the image list directly, so it is valid because
            // getItemCount returns that list's size. fit() scales the image to the square just
            // set.
            Picasso.with(NewUserEvaluationDetails.this).load(GetUserEvaluationDeatilsBeanList.get(0).getData().getImglist().get(position)).fit().into(holder.item_iv_userdetails_showing);
        }

        @Override
        public int getItemCount() {
            // The list size is read at call time, so it reflects entry 0 as it is then.
            return GetUserEvaluationDeatilsBeanList.get(0).getData().getImglist().size();
        }

        /**
         * Holds the single rounded image view of each picture cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CustomRoundAngleImageView item_iv_userdetails_showing;

            public ViewHolder(View itemView) {
                super(itemView);
                item_iv_userdetails_showing=(CustomRoundAngleImageView) itemView.findViewById(R.id.item_iv_userdetails_showing);
            }
        }
    }
}
