package com.ls.audio2text.ui.home.act;

class ConvertFormatAct$2$1 implements Runnable {
    public final ConvertFormatAct$2 task;

    public ConvertFormatAct$2$1(ConvertFormatAct$2 convertFormatAct$2) {
        this.task = convertFormatAct$2;
    }

    @Override
    public final void run() {
        if (this.task.activity.localFiles.isEmpty()) {
            this.task.activity.setViewState(1);
            return;
        }
        this.task.activity.entities.clear();
        this.task.activity.entities.addAll(this.task.activity.localFiles);
        this.task.activity.setViewState(2);
        this.task.activity.adapter.notifyDataSetChanged();
    }
}
