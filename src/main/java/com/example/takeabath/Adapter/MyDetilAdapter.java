/*
 * Binds MyData entries to item_lay_edtil rows, where each entry's type string decides whether the
 * row shows a JZ video player, a rounded image, or neither. For a "视频" entry the player is shown
 * with the entry's FMURL as its thumbnail and its URL set up for playback; for a "图片" entry only
 * the image is shown, loaded from the URL. Both kinds of image are decoded at a fixed 600 by 600
 * pixels. The fields data, datafm and FENGHMINA are overwritten on each bind, so they reflect only
 * the last row bound.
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

public class MyDetilAdapter extends RecyclerView.Adapter<MyDetilAdapter.ViewHolder> {
    private List<MyData> list;
    private Context context;
    private MyData data;
    private Bitmap bitmap;
    private String datafm;
    private String type1;
    private String FENGHMINA;


    public MyDetilAdapter(List<MyData> list, String type1, Context context) {
        this.list = list;
        this.context = context;
        this.type1 = type1;
    }


    @Override
    public MyDetilAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lay_edtil, parent, false);
        return new MyDetilAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyDetilAdapter.ViewHolder holder, int position) {
        // A type1 of "0" releases every JZ player before each bind; a null type1 would throw here.
        if (type1.equals("0")) {
            JZVideoPlayerStandard.releaseAllVideos();
        }

        data = list.get(position);
        // A cover entry only records its URL and hides the row's image and video views.
        if (data.getType().equals("封面")) {
            FENGHMINA = list.get(position).getUrl();
            holder.jz.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
        }


        // Checked apart from the cover test, so a cover entry matches neither branch below and
        // keeps both views hidden.
        if (data.getType().equals("视频")) {
            holder.jz.setVisibility(View.VISIBLE);
            holder.rl_vodei.setVisibility(View.VISIBLE);
            holder.rl_vodei.setRadius(20);
            holder.img.setVisibility(View.GONE);
            datafm = list.get(position).getFMURL();

            // resize(600, 600) scales the decoded thumbnail to exactly 600 by 600 pixels, whatever
            // the source's shape or the view's size.
            Picasso.with(context)
                    .load(datafm)
                    .resize(600, 600)

                    .into(holder.jz.thumbImageView);

            holder.jz.setUp(list.get(position).getUrl()
                    , 0, "");


        } else if (data.getType().equals("图片")) {
            holder.jz.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);


            // String.valueOf makes a null URL into the text "null"; the picture is again forced to
            // 600 by 600 pixels.
            Picasso.with(context)
                    .load(String.valueOf(list.get(position).getUrl()))
                    .resize(600, 600)
                    .into(holder.img);

        }


    }

    @Override
    public int getItemCount() {
        // One row per list entry, cover entries included, even though those rows show neither
        // view.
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
     * Returns a frame of the video at url, or null if the retriever throws a RuntimeException;
     * from API 14 the source is opened with an empty header map.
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
            // Without a time argument the retriever chooses which frame to return.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // unreadable source: no thumbnail
        } finally {
            try {
                // Sits in finally so the retriever is released whether or not reading the frame
                // failed.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
