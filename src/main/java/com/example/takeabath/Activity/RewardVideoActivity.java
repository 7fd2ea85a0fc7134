/*
 * Shows the user's ad-task progress and plays rewarded video ads that earn points. On start,
 * initData calls getConsumeData, which posts the stored userid to the task-info endpoint and fills
 * the points total and two progress lines from the returned TaskInfoBean, kept in dataBean. Each
 * task button compares a done count in dataBean with its total before calling playReward, which
 * builds an AdView and reports each ad event back through videoSet. videoToken stores taskToken
 * once the video is cached, and videoSet sends it as a header, so reports sent before that carry
 * an empty token. Closing the ad reports the close and then refetches the progress.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.takeabath.Bean.AdRewardPostBean;
import com.example.takeabath.Bean.TaskInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewMyIntegral;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeTextView;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.AdView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频
 * */
public class RewardVideoActivity extends BaseActivity {

    private RelativeLayout loginFanhui;
    private LinearLayout llRewardPointsBody;
    private AppCompatTextView tvRewardPoints;
    private AppCompatTextView tvRewardVideoInfo;
    private ShapeTextView btnRewardTakeVideo;
    private LinearLayout llRewardDownloadBody;
    private AppCompatTextView tvRewardDownloadInfo;
    private ShapeTextView btnRewardTakeDownload;
    private RelativeLayout loadingRl;
    private AVLoadingIndicatorView viewLoading;

    /**
     * Last task snapshot parsed by getConsumeData. It is null until the first response with a data
     * field arrives, and both task buttons treat null as a finished task.
     */
    private TaskInfoBean dataBean;
    /**
     * Read once in initView from the logInfo preferences, with an empty string as the default, and
     * sent as uid in every request this screen makes.
     */
    private String userid;
    /**
     * Token stored by videoToken and sent as the token header by videoSet. It stays null until a
     * cached video's token response arrives, and it is kept across later ads.
     */
    private String taskToken;

    /**
     * Starts the screen with no extras, because everything it shows comes from the server.
     */
    public static void actionStart(Context context) {
        Intent actIntent = new Intent(context, RewardVideoActivity.class);
        context.startActivity(actIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reward_video_activity;
    }

    @Override
    public void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");

        loginFanhui = findViewById(R.id.login_fanhui);
        llRewardPointsBody = findViewById(R.id.ll_reward_points_body);
        tvRewardPoints = findViewById(R.id.tv_reward_points);
        tvRewardVideoInfo = findViewById(R.id.tv_reward_video_info);
        btnRewardTakeVideo = findViewById(R.id.btn_reward_take_video);
        llRewardDownloadBody = findViewById(R.id.ll_reward_download_body);
        tvRewardDownloadInfo = findViewById(R.id.tv_reward_download_info);
        btnRewardTakeDownload = findViewById(R.id.btn_reward_take_download);
        viewLoading = findViewById(R.id.view_loading);
        loadingRl = findViewById(R.id.loading_rl);
        // All four views route to onClick. The points row opens the integral screen, and the two
        // buttons start an ad.
        setOnClickListener(loginFanhui, llRewardPointsBody, btnRewardTakeVideo, btnRewardTakeDownload);
    }

    @Override
    public void initData() {
        // Progress is fetched only here on start. Later refreshes come from onAdClose.
        getConsumeData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_fanhui: {
                // 返回
                RewardVideoActivity.this.finish();
            }
            break;
            case R.id.ll_reward_points_body: {
                // 积分兑换
                Intent intent = new Intent(getContext(), NewMyIntegral.class);
                // With CLEAR_TOP and SINGLE_TOP, an integral screen already in the back stack is
                // brought forward with everything above it cleared, instead of a second copy being
                // stacked. The screen is started for a result with request code 100.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.btn_reward_take_video: {
                // 立即播放
                if (dataBean != null) {
                    // An ad plays only while views done are below the total. For example, task 2
                    // of task_total 5 plays, while 5 of 5 shows the finished toast.
                    if (dataBean.getTask() < dataBean.getTask_total()) {
                        playReward();
                    } else {
                        Toast.makeText(this, "任务已经完成", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null dataBean shows the same finished message. This happens before the
                    // task info loads, or when no response filled it.
                    Toast.makeText(this, "任务已经完成", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.btn_reward_take_download: {
                // 去下载
                if (dataBean != null) {
                    // Same gate using the download counters. For example, down 1 of down_total 1
                    // blocks, and this button also goes through playReward.
                    if (dataBean.getDown() < dataBean.getDown_total()) {
                        playReward();
                    } else {
                        Toast.makeText(this, "任务已经完成", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "任务已经完成", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获取任务完成情况信息
     */
    private void getConsumeData() {
        AdRewardPostBean adRewardPostBean = new AdRewardPostBean();
        adRewardPostBean.setUid(userid);
        String adReward = new Gson().toJson(adRewardPostBean);
        OkHttpUtils.postString().url(ServerApi.taskInfo).content(adReward).build().execute(new StringCallback() {
            // These fields are fresh for each request, so data stays null unless this response's
            // data field was read.
            private String codes;
            private String data;
            private String message;

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int id) {
                // getString throws on a missing key, and the three reads run in order. A response
                // without code therefore leaves data null and the labels untouched. For a nested
                // object, data holds the object as JSON text.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    codes = jsonObject.getString("code");
                    data = new JSONObject(response).getString("data");
                    message = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a non-empty data field replaces dataBean and refreshes the labels.
                if (!TextUtils.isEmpty(data)) {
                    if (!data.isEmpty()) {
                        Gson gson = new Gson();
                        dataBean = gson.fromJson(data, TaskInfoBean.class);
                        // Concatenating with an empty string hands setText a CharSequence. A bare
                        // int would be read as a resource id.
                        tvRewardPoints.setText(dataBean.getIntegral() + "");
                        // Builds the browse line from reward and progress. For example,
                        // task_integral 10, task 2 and task_total 5 give text ending in
                        // 10积分，已完成2/5.
                        tvRewardVideoInfo
                                .setText("浏览完成立得"
                                        + dataBean.getTask_integral() + "积分，已完成"
                                        + dataBean.getTask() + "/"
                                        + dataBean.getTask_total());
                        tvRewardDownloadInfo
                                .setText("下载完成立得"
                                        + dataBean.getDown_integral() + "积分，已完成"
                                        + dataBean.getDown() + "/"
                                        + dataBean.getDown_total());
                    }
                }
            }
        });
    }

    /**
     * Current ad view. The listener reads this field rather than a local, so onAdReady shows
     * whichever AdView was built most recently.
     */
    private AdView mRewardVideoView;

    private void playReward(){
        // 请求并展示激励视频广告
        showLoading();
        if (mRewardVideoView != null) {
            mRewardVideoView = null;
        }
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .AdType(20151021)
                .slotId("YOUR_REWARD_VIDEO_SLOT_ID")
                .showDownloadConfirmDialog(true)
                .build();

        mRewardVideoView = new AdView(RewardVideoActivity.this, adRequestConfig);
        mRewardVideoView.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdReady(int expiredTime) {
                // Shows the video in this activity as soon as the SDK reports it ready.
                mRewardVideoView.showRewardVideoAd(RewardVideoActivity.this);
            }

            @Override
            public void onVideoCached() {
                // The token request runs alongside playback. Any videoSet report that fires before
                // its response arrives goes out with an empty token header.
                videoToken();
            }

            @Override
            public void onAdShow(CAdInfo adInfo) {
                hideLoading();
            }

            @Override
            public void onAdClick(String cacheId) {
                // Source 3 is the click report, per the codes listed on videoSet.
                videoSet(3);
            }

            @Override
            public void onAdFailed(String message) {
                hideLoading();
                Toast.makeText(RewardVideoActivity.this, "加载中，请稍等！", Toast.LENGTH_SHORT).show();
                // Both buttons are disabled for 10000 ms (10 s) after a failure, so repeated taps
                // can't start new requests right away. The delayed task re-enables them only if
                // the activity still has a context and is not destroyed.
                btnRewardTakeVideo.setEnabled(false);
                btnRewardTakeDownload.setEnabled(false);
                postDelayed(() -> {
                    if (getContext() != null && !isDestroyed()) {
                        btnRewardTakeVideo.setEnabled(true);
                        btnRewardTakeDownload.setEnabled(true);
                    }
                }, 10000);
            }

            @Override
            public void onVideoComplete() {
                // Source 1 reports that the video played to the end.
                videoSet(1);
            }

            @Override
            public void onAdReward() {
                // Source 2 reports the reward event.
                videoSet(2);
            }

            @Override
            public void onAdClose() {
                // Close is reported as source 4. The progress refetch is scheduled 500 ms after
                // that report is sent, so the labels and dataBean are replaced with the server's
                // counts.
                videoSet(4);
                postDelayed(() -> {
                    getConsumeData();
                }, 500);
            }

        });
    }

    private void hideLoading() {
        // Hides the overlay and stops the indicator. It runs when an ad shows or fails, never on
        // close.
        loadingRl.setVisibility(View.GONE);
        viewLoading.hide();
    }

    private void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
        viewLoading.show();
    }

    /**
     * 激励视频回调token获取
     */
    private void videoToken() {
        // Sends the same uid-only body as getConsumeData, but to the token endpoint.
        AdRewardPostBean adRewardPostBean = new AdRewardPostBean();
        adRewardPostBean.setUid(userid);
        String adReward = new Gson().toJson(adRewardPostBean);
        OkHttpUtils.postString().url(ServerApi.adVideoToken).content(adReward).build()
                .execute(new StringCallback() {
                    private String codes;
                    private String data;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            data = new JSONObject(response).getString("data");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(data)) {
                            if (!data.isEmpty()) {
                                Gson gson = new Gson();
                                // Only the token of the parsed TaskTokenBean is kept. A response
                                // without data leaves the previous taskToken in place.
                                TaskInfoBean.TaskTokenBean taskTokenBean = gson.fromJson(data, TaskInfoBean.TaskTokenBean.class);
                                taskToken = taskTokenBean.getToken();
                            }
                        }
                    }
                });
    }

    /**
     * 完成激励视频任务信息回调
     * @param source  1.视频播放完成 2.激励 3.点击广告 4.关闭广告
     */
    private void videoSet(int source) {
        AdRewardPostBean adRewardPostBean = new AdRewardPostBean();
        adRewardPostBean.setUid(userid);
        // Auto carries the event code as text. For example, source 2 becomes "2".
        adRewardPostBean.setAuto(source + "");
        String adReward = new Gson().toJson(adRewardPostBean);
        // A null taskToken is sent as an empty header value rather than leaving the header out.
        OkHttpUtils.postString().url(ServerApi.adVideoSet).addHeader("token", taskToken != null ? taskToken : "").content(adReward).build()
                .execute(new StringCallback() {
                    private String codes;
                    private String data;
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            codes = jsonObject.getString("code");
                            data = new JSONObject(response).getString("data");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(data)) {
                            if (!data.isEmpty()) {
                            }
                        }
                    }
                });
    }
}
