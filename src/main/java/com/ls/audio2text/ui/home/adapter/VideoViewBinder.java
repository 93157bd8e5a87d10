/*
 * Supplies one VideoEntity view type to a multitype list. It inflates item_video rows, shows each
 * video's length as minutes and seconds, loads a thumbnail from the local file with Glide, and
 * passes row taps to the optional listener.
 */
package com.ls.audio2text.ui.home.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ls.audio2text.R;
import com.ls.audio2text.bean.VideoEntity;
import com.ls.audio2text.view.RoundImageView;
import com.ls.audio2text.view.multitype.ItemViewBinder;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoViewBinder extends ItemViewBinder<VideoEntity, VideoViewBinder.ViewHolder> {

    /**
     * Optional callback; it is read when a tap happens, so it may be assigned after rows are
     * bound.
     */
    public onItemClickListener listener;

    @Override
    public final VideoViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View itemView = inflater.inflate(R.layout.item_video, parent, false);

        VideoViewBinder.ViewHolder holder = new VideoViewBinder.ViewHolder(itemView);
        holder.durationText = itemView.findViewById(R.id.tv_duration);
        holder.thumbImage = itemView.findViewById(R.id.roundiv_thumb);
        return holder;
    }


    @Override
    public final void onBindViewHolder(VideoViewBinder.ViewHolder holder, VideoEntity item) {

        // Minutes are whole minutes, and seconds are total seconds minus those minutes. For
        // example, 125500 ms gives 2 and 125 − 120 = 5, shown as "02:05". Minutes are not capped
        // at 59, so 3700000 ms shows "61:40".
        holder.durationText.setText(String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(item.getDuration()), // 分钟
                TimeUnit.MILLISECONDS.toSeconds(item.getDuration()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.getDuration())))); // 秒

        // The thumbnail is loaded from a file Uri built from the entity's path, using the row
        // view's context.
        Glide.with(holder.itemView.getContext())
                .load(Uri.fromFile(new File(item.getPath())))
                .into(holder.thumbImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its binder; it is created with
     * the binder's implicit this in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView thumbImage;
        public TextView durationText;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(VideoEntity data);
    }

}
