/*
 * Register pairs each class with its binder at the same index, and that index serves as the view
 * type. getItemViewType finds the index for an item, RecyclerView passes it to onCreateViewHolder,
 * and onBindViewHolder reads it back from the holder. Binders must be registered before the items
 * are shown.
 */
package com.ls.audio2text.view.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of mixed items: each item's class picks the binder that was
 * registered for it, which makes and fills its row.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel lists: classes.get(i) belongs with binders.get(i), and i is the view type.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    /**
     * Lookup stops at the first match, so a superclass registered before a subclass takes the
     * subclass's items, and registering a class a second time has no effect.
     */
    public <T> void register(Class<? extends T> cls, ItemViewBinder<T, ?> binder) {
        classes.add(cls);
        binders.add(binder);
    }

    /** The list shown; changes to it show after notifyDataSetChanged(). */
    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item throws NullPointerException here. The scan runs in registration order and
        // also matches subclasses: with classes [CharSequence, String], a String item gets type 0.
        Class<?> cls = items.get(position).getClass();
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(cls)) {
                return i;
            }
        }
        throw new IllegalStateException("no binder registered for " + cls.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type stored on the holder selects the binder that created it, so the binder
        // receives a holder of its own kind.
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder = (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position));
    }
}
