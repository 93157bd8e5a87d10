package com.ls.audio2text.ui.home.act;

class ConvertFormatAct$3$1 implements Runnable {
    public final ConvertFormatAct$3 task;

    public ConvertFormatAct$3$1(ConvertFormatAct$3 convertFormatAct$3) {
        this.task = convertFormatAct$3;
    }

    @Override
    public final void run() {
        if (this.task.activity.mediaStoreFiles.isEmpty()) {
            this.task.activity.setViewState(1);
            return;
        }
        this.task.activity.entities.clear();
        this.task.activity.entities.addAll(this.task.activity.mediaStoreFiles);
        this.task.activity.setViewState(2);
        this.task.activity.adapter.notifyDataSetChanged();
    }
}
