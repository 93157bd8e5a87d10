/*
 * Lists chosen audio files by path, showing each file's duration and a close icon. Binding asks
 * Utils.getAudioDuration for the path and converts the result to whole seconds. It then picks an
 * hours format or a minutes format. The close icon goes through OnClickDispatcher with mode 2 and
 * the path, and reaches listener.onItemClick(String).
 */
package com.ls.audio2text.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;

import java.util.List;

import unnamed.OnClickDispatcher;

public class SelectAudioItemAdapter extends RecyclerView.Adapter<SelectAudioItemAdapter.ViewHolder> {
    /**
     * Holds path strings, which are cast on bind.
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_select_audio, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.closeIcon = v.findViewById(R.id.iv_close);
        holder.durationText = v.findViewById(R.id.tv_duration);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String path = (String) items.get(i);
        // The duration is read again on every bind. The division truncates: 95,900 gives 95
        // seconds.
        long duration = Utils.getAudioDuration(path) / 1000;
        // Example: 3,725,400 gives 3725 ≥ 3600, so formatSeconds is used. 95 stays below, so
        // formatMinutesSeconds is used.
        if (duration >= 3600L) {
            String time = TimeUtils.formatSeconds(duration);
            viewHolder.durationText.setText(time);
        } else {
            String time = TimeUtils.formatMinutesSeconds(duration);
            viewHolder.durationText.setText(time);
        }

        // Passes the path, not the index, so the callback names the file to remove.
        viewHolder.closeIcon.setOnClickListener(new OnClickDispatcher(2, this, path));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onItemClickListener {
        void onItemClick(String path);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView closeIcon;
        public TextView durationText;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
