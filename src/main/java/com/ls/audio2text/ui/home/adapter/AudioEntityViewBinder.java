/*
 * Binds AudioEntity rows in the multitype list to the item_audio layout. It shows each entry's
 * title, size and parent-folder text, and turns the play icon into a start/stop toggle.
 * onCreateViewHolder looks up the five views once per holder. onBindViewHolder fills them and
 * installs fresh click lambdas that capture the bound entity. User actions reach the optional
 * listener as onUse, onPlay or onStop.
 */
package com.ls.audio2text.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.view.multitype.ItemViewBinder;

import java.io.File;

public class AudioEntityViewBinder extends ItemViewBinder<AudioEntity, AudioEntityViewBinder.ViewHolder> {
    /**
     * May be null. Every click path checks it, so clicks still toggle the playing flag with no
     * listener set.
     */
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        View v = layoutInflater.inflate(R.layout.item_audio, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.nameText = v.findViewById(R.id.tv_name);
        holder.sizeText = v.findViewById(R.id.tv_size);
        holder.pathText = v.findViewById(R.id.tv_path);
        holder.useButton = v.findViewById(R.id.btn_right_now_use);
        holder.playButton = v.findViewById(R.id.iv_player);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, AudioEntity audioEntity) {
        viewHolder.itemView.getContext();
        String title = audioEntity.getTitle();
        viewHolder.nameText.setText(title);

        String fileLength = audioEntity.getFileLength();
        viewHolder.sizeText.setText(fileLength);

        String filePath = audioEntity.getFilePath();
        File file = new File(filePath);
        // The text comes from FileUtils.getPathText on a File built from the stored path string,
        // not from the raw string itself.
        String parentFolder = FileUtils.getPathText(file);
        viewHolder.pathText.setText(parentFolder);

        // The lambda captures the entity of this bind. A recycled holder gets a new lambda on
        // rebind, so clicks always refer to the currently shown entity.
        viewHolder.useButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUse(audioEntity);
            }
        });

        // The icon reflects the flag only at bind time. The click handler below changes the flag
        // but never the image, so the icon follows on the next bind.
        boolean playing = audioEntity.isPlaying();
        if (!playing) {
            viewHolder.playButton.setImageResource(R.drawable.ic_start_play);
        } else {
            viewHolder.playButton.setImageResource(R.drawable.ic_stop_play);
        }
        // The flag is flipped before the listener is called. A listener that reads isPlaying
        // therefore sees the new state: false in onStop, true in onPlay.
        viewHolder.playButton.setOnClickListener(view -> {
            try {
                boolean playing1 = audioEntity.isPlaying();
                if (playing1) {
                    audioEntity.setPlaying(false);
                    if (listener != null) {
                        listener.onStop(audioEntity);
                    }
                } else {
                    audioEntity.setPlaying(true);
                    if (listener != null) {
                        listener.onPlay(audioEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public interface onItemClickListener {
        void onUse(AudioEntity audioEntity);

        void onPlay(AudioEntity audioEntity);

        void onStop(AudioEntity audioEntity);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public TextView pathText;
        public Button useButton;
        public ImageView playButton;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
