/*
 * Builds the home grid or list from icon/label pairs. Each row shows a drawable and a name. A tap
 * goes through AdapterItemClickListener with mode 1 and the row position, and reaches
 * listener.onItemClick(int). items must be set before the adapter is attached, since every
 * callback reads it.
 */
package com.ls.audio2text.ui.home.adapter;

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

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.ViewHolder> {
    /**
     * Each element is an android.util.Pair whose first value is a drawable resource id (Integer)
     * and whose second is the label (CharSequence).
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_home, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iconView = v.findViewById(R.id.iv_icon);
        holder.nameText = v.findViewById(R.id.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Pair item = (Pair) items.get(i);

        // Auto-unboxing throws NullPointerException if first is null.
        Integer first = (Integer) item.first;
        viewHolder.iconView.setImageResource(first);

        CharSequence second = (CharSequence) item.second;
        viewHolder.nameText.setText(second);

        // Mode 1 selects this adapter in the shared listener, and the position passed is the one
        // at bind time.
        viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, i, 1));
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
        public TextView nameText;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
