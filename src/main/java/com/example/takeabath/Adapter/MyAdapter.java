/*
 * Binds MyData entries to item_layout rows, the entry's type string choosing between a JZ video
 * player and a rounded image. A "视频" entry shows the player, with its FMURL loaded as the
 * thumbnail and its URL set up for playback; a "图片" entry shows only the image. The fields data,
 * datafm and FENGHMINA are shared by all rows and hold whatever the last bind wrote.
 * createVideoThumbnail can pull a single frame from a video URL.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.takeabath.Bean.MyData;
import com.example.takeabath.R;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.RoundRelativeLayout;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<MyData> list;
    private Context context;
    private MyData data;
    private Bitmap bitmap;
    private String datafm;
    private String type1;
    private String FENGHMINA;


    public MyAdapter(List<MyData> list, String type1, Context context) {
        this.list = list;
        this.context = context;
        this.type1 = type1;
    }


    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new MyAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, int position) {
        // With type1 equal to "0", every bind first releases all JZ players; type1 must not be
        // null, since equals is called on it.
        if (type1.equals("0")) {
            JZVideoPlayerStandard.releaseAllVideos();
        }

        data = list.get(position);
        // A cover entry records its URL and hides the holder's player and image, so a recycled
        // row shows nothing left from an earlier item.
        if (data.getType().equals("封面")) {
            FENGHMINA = list.get(position).getUrl();
            holder.jz.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
        }
        // This test is separate from the cover check above, so a cover entry just falls through; a
        // type matching none of the three names changes no visibility at all.
        if (data.getType().equals("视频")) {
            holder.jz.setVisibility(View.VISIBLE);
            holder.rl_vodei.setVisibility(View.VISIBLE);
            holder.rl_vodei.setRadius(20);
            holder.img.setVisibility(View.GONE);
            datafm = list.get(position).getFMURL();
            // The thumbnail comes from the entry's FMURL, not its media URL, and fit() scales it
            // to the thumbnail view's laid-out size.
            Picasso.with(context)
                    .load(datafm)

                    .fit()


                    .into(holder.jz.thumbImageView);


            holder.jz.setUp(list.get(position).getUrl()
                    , 0, "");


        } else if (data.getType().equals("图片")) {
            holder.jz.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);

            // String.valueOf turns a null URL into the string "null" before Picasso sees it.
            Picasso.with(context)
                    .load(String.valueOf(list.get(position).getUrl()))

                    .fit()
                    .into(holder.img);


        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView img;
        JZVideoPlayerStandard jz;
        private final RoundRelativeLayout rl_vodei;


        public ViewHolder(View view) {
            super(view);
            img = (CustomRoundAngleImageView) view.findViewById(R.id.img);
            jz = (JZVideoPlayerStandard) view.findViewById(R.id.jz);
            rl_vodei = (RoundRelativeLayout) view.findViewById(R.id.rl_vodei);


        }
    }


    /**
     * Opens the URL through MediaMetadataRetriever, passing an empty header map from API 14 on,
     * and returns null when the source cannot be read.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time argument the retriever picks a representative frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // unreadable source: no thumbnail
        } finally {
            try {
                // Runs in finally so the retriever is released after both success and failure.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
