/*
 * Binds a String item, treated as an image URL, into a list row. onCreateViewHolder inflates the
 * row once and stores its text and rounded image views on the holder. Each bind clears the intro
 * text, loads the URL into the thumbnail with Glide, and sends clicks to the optional public
 * listener along with the URL.
 */
package com.ls.audio2text.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ls.audio2text.R;
import com.ls.audio2text.view.RoundImageView;
import com.ls.audio2text.view.multitype.ItemViewBinder;

public class ImageViewBinder extends ItemViewBinder<String, ImageViewBinder.ViewHolder> {

    /**
     * May stay null. Clicks are then ignored, because the handler checks it before calling.
     */
    public onItemClickListener itemClickListener;

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        final String url = item;
        // The text is cleared on every bind. This keeps a recycled row from showing text left over
        // from an earlier bind.
        holder.introText.setText("");
        Glide.with(holder.itemView.getContext()).load(url).into(holder.thumbnail);
        // A fresh listener is set on each bind. It replaces the one a recycled row carried, so a
        // click always reports this row's current URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(url);
                }
            }
        });
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.introText = root.findViewById(R.id.tv_intro);
        viewHolder.thumbnail = root.findViewById(R.id.roundiv_thumb);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView introText;
        public RoundImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(String url);
    }
}
