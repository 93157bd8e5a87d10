package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.ui.home.adapter.SelectAudioItemAdapter;

class JointAudioAct$5 implements SelectAudioItemAdapter.onItemClickListener {
    public final JointAudioAct activity;

    public JointAudioAct$5(JointAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String path) {
        activity.selectedPaths.remove(path);
        activity.selectAdapter.notifyDataSetChanged();
    }
}
