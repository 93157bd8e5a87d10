package com.ls.audio2text.ui.my.act;

import java.util.ArrayList;
import java.util.List;

class SelectImageAct$2$1
implements Runnable {
    public final SelectImageAct$2 task;
    public final List items;

    public SelectImageAct$2$1(SelectImageAct$2 task, ArrayList items) {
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
        if (this.task.activity.images.size() > 0) {
            this.task.activity.recyclerView.setVisibility(0);
            this.task.activity.emptyLayout.setVisibility(8);
        } else {
            this.task.activity.recyclerView.setVisibility(8);
            this.task.activity.emptyLayout.setVisibility(0);
        }
    }
}
