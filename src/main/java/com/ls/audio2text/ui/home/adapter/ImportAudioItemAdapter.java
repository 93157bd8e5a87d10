/*
 * Renders import-source entries from ImportAudioBean. Each entry shows an icon drawn over a
 * background image tinted from a color string, plus a title and a description. A row tap is routed
 * through AdapterItemClickListener with mode 2 and the row position, so listener.onItemClick(int)
 * receives the index.
 */
package com.ls.audio2text.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.ImportAudioBean;

import java.util.List;

import unnamed.AdapterItemClickListener;

public class ImportAudioItemAdapter extends RecyclerView.Adapter<ImportAudioItemAdapter.ViewHolder> {
    /**
     * Holds ImportAudioBean elements, which are cast on bind. It must be assigned before use.
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_import_audio, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iconView = v.findViewById(R.id.iv_icon);
        holder.backgroundView = v.findViewById(R.id.iv_bg);
        holder.titleText = v.findViewById(R.id.tv_title);
        holder.descText = v.findViewById(R.id.tv_desc);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ImportAudioBean bean = (ImportAudioBean) items.get(i);
        int iconId = bean.getIconId();
        viewHolder.iconView.setImageResource(iconId);

        String iconBg = bean.getIconBg();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". An unknown string
        // throws IllegalArgumentException and stops the bind.
        int parsedColor = Color.parseColor(iconBg);
        // The background image is tinted rather than replaced, so one drawable serves every row
        // color.
        viewHolder.backgroundView.setColorFilter(parsedColor);

        String title = bean.getTitle();
        viewHolder.titleText.setText(title);

        String desc = bean.getDesc();
        viewHolder.descText.setText(desc);

        // Mode 2 identifies this adapter to the shared click listener.
        viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, i, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView backgroundView;
        public TextView titleText;
        public TextView descText;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
