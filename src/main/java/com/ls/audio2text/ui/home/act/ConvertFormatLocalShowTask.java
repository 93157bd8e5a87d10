/*
 * On the UI thread, shows the local scan result. An empty localFiles sets view state 1. Otherwise
 * entities is replaced with localFiles, the state is set to 2 and the adapter is refreshed.
 */
package com.ls.audio2text.ui.home.act;

class ConvertFormatLocalShowTask implements Runnable {
    public final ConvertFormatLocalLoader task;

    public ConvertFormatLocalShowTask(ConvertFormatLocalLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // An empty result returns before entities is cleared, so whatever rows were shown before
        // stay in the list.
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
