/*
 * Lists format names and reports a tapped one. The constructor fixes the list. Each row shows one
 * element as text, and the whole row gets an AdapterItemClickListener tagged with mode 0 and the
 * row position, through which listener's onItemClick(String) is reached.
 */
package com.ls.audio2text.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;

import java.util.List;

import unnamed.AdapterItemClickListener;

public class FormatItemAdapter extends RecyclerView.Adapter<FormatItemAdapter.ViewHolder> {
    /**
     * Elements are cast to CharSequence when bound.
     */
    public final List items;
    public onItemClickListener listener;

    public FormatItemAdapter(List items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_format, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.textView = v.findViewById(R.id.tv_item);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.textView.setText((CharSequence) items.get(i));
        // The position is captured at bind time. Mode 0 tells the shared listener class which
        // adapter it serves, as the other adapters pass 1, 2 and 3.
        viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, i, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onItemClickListener {
        void onItemClick(String format);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
