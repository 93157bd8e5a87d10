/*
 * Runs on the UI thread after ImageScanRunnable finishes. It replaces the activity's images with
 * the scanned paths, refreshes the adapter and clears the loading flag. It then switches between
 * the list and the empty layout.
 */
package com.ls.audio2text.ui.my.act;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ImageListUpdateRunnable
implements Runnable {
    public final ImageScanRunnable task;
    public final List items;

    public ImageListUpdateRunnable(ImageScanRunnable task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public final void run() {
        this.task.activity.loading = false;
        this.task.activity.images.clear();
        this.task.activity.images.addAll(this.items);
        this.task.activity.adapter.setItems(this.task.activity.images);
        this.task.activity.adapter.notifyDataSetChanged();
        // An empty scan, such as zero rows from the query, shows the empty layout instead of the
        // list.
        if (this.task.activity.images.size() > 0) {
            this.task.activity.recyclerView.setVisibility(View.VISIBLE);
            this.task.activity.emptyLayout.setVisibility(View.GONE);
        } else {
            this.task.activity.recyclerView.setVisibility(View.GONE);
            this.task.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
