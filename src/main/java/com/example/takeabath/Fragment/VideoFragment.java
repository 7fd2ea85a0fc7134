/*
 * One list and one page counter are shared by the refresh, load-more and response paths. Each
 * response either replaces the list (page 1) or extends it, and then redraws the whole adapter.
 * The city filter is read from the disc_address prefs on every request, so a changed city takes
 * effect at the next load. Playback state lives in the player's static manager, which is why every
 * release call here is static.
 */
package com.example.takeabath.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.example.takeabath.Bean.GetVideoListBean;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频 tab of MainActivity (page 2): the paged video list of getVideoList, each played in place by
 * the JiaoZi player; the shop name opens StoreDetailsNewActivity. Pull down reloads page 1, pull
 * up loads the next page. Leaving the tab (the pager pauses every fragment but the current one)
 * stops the video.
 */
public class VideoFragment extends Fragment {
    private View viewVideo;
    private SmartRefreshLayout video_RefreshLayout;
    private RecyclerView video_RecyclerView;
    private Video_Adapter video_adapter;
    /**
     * The adapter reads this field on every bind and count, so each change must be followed by a
     * notify call.
     */
    private ArrayList<GetVideoListBean.DataBean> videoList = new ArrayList<>();
    /**
     * Page number sent as p, starting at 1. Refresh resets it to 1, and load-more increments it
     * before the request.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewVideo = inflater.inflate(R.layout.activity_video_fragment, container, false);
        // The views and listeners must exist before the request, because its callback touches
        // video_RefreshLayout and video_adapter.
        setView();
        getVideoList();
        return viewVideo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static release of whatever the player manager holds, not only the rows of this list.
        JZVideoPlayer.releaseAllVideos();
    }

    private void setView() {
        video_RefreshLayout = viewVideo.findViewById(R.id.video_RefreshLayout);
        video_RecyclerView = viewVideo.findViewById(R.id.video_RecyclerView);
        video_RecyclerView.setLayoutManager(new LinearLayoutManager(viewVideo.getContext()));
        video_adapter = new Video_Adapter();
        video_RecyclerView.setAdapter(video_adapter);
        video_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Released before reloading, so no row keeps playing a video whose data is about
                // to be replaced.
                JZVideoPlayer.releaseAllVideos();
                page = 1;
                getVideoList();
            }
        });
        video_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented first, so getVideoList sends the next page number.
                page = page + 1;
                getVideoList();
            }
        });
    }

    private void getVideoList() {
        // Read on each request. With no stored city, an empty string is sent.
        SharedPreferences disc_address = viewVideo.getContext().getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        OkHttpUtils.post().url(ServerApi.getVideoList)
                .addParams("p", String.valueOf(page))
                .addParams("city", disc_address.getString("city", ""))
                .build().execute(new StringCallback() {
            // Fields of this one request. code stays null if the reply is not JSON or lacks the
            // key, and msg is then never read.
            private String code, msg;

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls are made because the callback does not know whether refresh or
                // load-more started the request.
                video_RefreshLayout.finishRefresh();
                video_RefreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // org.json getString returns text for a number too, so both 1 and "1" in the
                    // reply pass the check below.
                    code = new JSONObject(response).getString("code");
                    msg = new JSONObject(response).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                video_RefreshLayout.finishRefresh();
                video_RefreshLayout.finishLoadMore();
                if ("1".equals(code)) {
                    // Wraps the reply as a one-element list so Gson can read it with a list type.
                    // For example, {"code":"1",...} becomes the text [{"code":"1",...}], and the
                    // bean comes back as beans.get(0).
                    ArrayList<String> list = new ArrayList<>();
                    list.add(response);
                    ArrayList<GetVideoListBean> beans = new Gson().fromJson(String.valueOf(list), new TypeToken<ArrayList<GetVideoListBean>>() {
                    }.getType());
                    // Page 1 replaces the old rows, while later pages append to them.
                    if (page == 1) {
                        videoList.clear();
                    }
                    videoList.addAll(beans.get(0).getData());
                    video_adapter.notifyDataSetChanged();
                    // An empty page is the end of the list.
                    video_RefreshLayout.setEnableLoadMore(beans.get(0).getData().size() > 0);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds straight from videoList, and every notifyDataSetChanged rebinds all visible rows.
     */
    private class Video_Adapter extends RecyclerView.Adapter<Video_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GetVideoListBean.DataBean video = videoList.get(position);
            // Gives the row's player its URL in list mode with an empty title; the row's own
            // TextView shows the title.
            holder.jz_video.setUp(video.getVideourl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
            // String.valueOf turns a null value into the text "null", so load always gets a
            // non-null string.
            Picasso.with(holder.itemView.getContext()).load(String.valueOf(video.getVideoimg())).fit().into(holder.jz_video.thumbImageView);
            holder.tv_video_title.setText(video.getTitle());
            holder.tv_video_shop.setText(video.getShopname());
            holder.tv_video_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), StoreDetailsNewActivity.class);
                    // The shop id goes as a string extra under dianpu, whatever its type in the
                    // bean.
                    intent.putExtra("dianpu", String.valueOf(video.getShopid()));
                    startActivity(intent);
                }
            });
        }

        /** A row that scrolls away stops the video it was playing. */
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            super.onViewRecycled(holder);
            // Compared by identity with the manager's current player: playback stops only when the
            // recycled row is the one playing, and recycling any other row leaves it alone.
            if (holder.jz_video == JZVideoPlayerManager.getCurrentJzvd()) {
                JZVideoPlayer.releaseAllVideos();
            }
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final JZVideoPlayerStandard jz_video;
            private final TextView tv_video_title;
            private final TextView tv_video_shop;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                jz_video = (JZVideoPlayerStandard) itemView.findViewById(R.id.jz_video);
                tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
                tv_video_shop = (TextView) itemView.findViewById(R.id.tv_video_shop);
            }
        }
    }
}
