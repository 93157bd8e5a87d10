/*
 * Removes a tapped path from the files selected for joining and redraws the selection list.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.ui.home.adapter.SelectAudioItemAdapter;

class JointAudioRemoveListener implements SelectAudioItemAdapter.onItemClickListener {
    public final JointAudioAct activity;

    public JointAudioRemoveListener(JointAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String path) {
        // Removes one matching entry. If the path is absent, nothing changes.
        activity.selectedPaths.remove(path);
        activity.selectAdapter.notifyDataSetChanged();
    }
}
