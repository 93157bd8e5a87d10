/*
 * Shows share targets as icon, tinted background and name, built from nested pairs. A row tap is
 * routed through AdapterItemClickListener with mode 3 and the row position, so
 * listener.onItemClick(int) tells the caller which target was chosen.
 */
package com.ls.audio2text.ui.home.adapter;

import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;

import java.util.List;

import unnamed.AdapterItemClickListener;

public class ShareMethodItemAdapter extends RecyclerView.Adapter<ShareMethodItemAdapter.ViewHolder> {
    /**
     * Each element is Pair<Integer drawable id, Pair<String color, CharSequence name>>, and each
     * level is cast on bind.
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_share_method, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iconView = v.findViewById(R.id.iv_icon);
        holder.bgView = v.findViewById(R.id.iv_bg);
        holder.nameText = v.findViewById(R.id.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Pair item = (Pair) items.get(i);

        Integer first = (Integer) item.first;
        viewHolder.iconView.setImageResource(first);

        String colorText = (String) ((Pair) item.second).first;
        // An unparsable color string throws IllegalArgumentException here, before the name is set.
        int color = Color.parseColor(colorText);
        viewHolder.bgView.setColorFilter(color);

        CharSequence name = (CharSequence) ((Pair) item.second).second;
        viewHolder.nameText.setText(name);

        // Mode 3 marks this adapter for the shared listener. The position is fixed at bind time.
        viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, i, 3));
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
        public ImageView bgView;
        public TextView nameText;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
