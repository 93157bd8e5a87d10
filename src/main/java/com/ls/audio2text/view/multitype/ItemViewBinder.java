package com.ls.audio2text.view.multitype;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the rows of one item type in a MultiTypeAdapter.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    public abstract VH onCreateViewHolder(LayoutInflater inflater, RecyclerView parent);

    public abstract void onBindViewHolder(VH holder, T item);
}
