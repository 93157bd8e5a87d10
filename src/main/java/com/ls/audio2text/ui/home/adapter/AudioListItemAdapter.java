/*
 * Shows a list of AudioEntity rows in the item_audio layout with a plain RecyclerView adapter.
 * Each row gets title, size and folder text, a use button and a play/stop toggle. The caller must
 * assign items and may assign listener. Binding reads the entity at the given position and wires
 * click lambdas that report onUse, onPlay or onStop for that entity.
 */
package com.ls.audio2text.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.FileUtils;

import java.io.File;
import java.util.List;

public class AudioListItemAdapter extends RecyclerView.Adapter<AudioListItemAdapter.ViewHolder> {
    /**
     * The list is untyped but must hold AudioEntity objects, because bind casts each element. It
     * must be assigned before the RecyclerView asks for a count, since getItemCount calls size()
     * on it.
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_audio, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.nameText = v.findViewById(R.id.tv_name);
        holder.sizeText = v.findViewById(R.id.tv_size);
        holder.pathText = v.findViewById(R.id.tv_path);
        holder.useButton = v.findViewById(R.id.btn_right_now_use);
        holder.playButton = v.findViewById(R.id.iv_player);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The cast fails with ClassCastException if any other type is stored in items.
        AudioEntity entity = (AudioEntity) items.get(i);

        String title = entity.getTitle();
        viewHolder.nameText.setText(title);

        String fileLength = entity.getFileLength();
        viewHolder.sizeText.setText(fileLength);

        String filePath = entity.getFilePath();
        File file = new File(filePath);
        // The row shows the text FileUtils derives from the file, not the raw stored path.
        String path = FileUtils.getPathText(file);
        viewHolder.pathText.setText(path);

        // The lambda captures the entity, not the position, so later list shifts do not redirect
        // clicks already bound.
        viewHolder.useButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUse(entity);
            }
        });

        // The image is chosen from isPlaying at bind time only. Tapping changes the flag, and the
        // icon updates when the row is rebound.
        boolean playing = entity.isPlaying();
        if (!playing) {
            viewHolder.playButton.setImageResource(R.drawable.ic_start_play);
        } else {
            viewHolder.playButton.setImageResource(R.drawable.ic_stop_play);
        }
        // Toggle order: set the new flag first, then notify. Example: an entity bound with
        // playing=false becomes true, and onPlay is then called with it.
        viewHolder.playButton.setOnClickListener(view -> {
            try {
                boolean playing1 = entity.isPlaying();
                if (playing1) {
                    entity.setPlaying(false);
                    if (listener != null) {
                        listener.onStop(entity);
                    }
                } else {
                    entity.setPlaying(true);
                    if (listener != null) {
                        listener.onPlay(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onItemClickListener {
        void onUse(AudioEntity audioEntity);
        void onPlay(AudioEntity audioEntity);
        void onStop(AudioEntity audioEntity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
