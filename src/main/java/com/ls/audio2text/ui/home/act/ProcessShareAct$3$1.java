package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

/**
 * Converts the current file to the picked format. The format is lowercased first, so "MP3" yields
 * a ".mp3" output.
 */
class ProcessShareAct$3$1 implements ItemCallBack {
    public final ProcessShareAct$3 permissionResult;

    public ProcessShareAct$3$1(ProcessShareAct$3 permissionResult) {
        this.permissionResult = permissionResult;
    }

    @Override
    public final void onCallBack(String format) {
        ProcessShareAct act = permissionResult.activity;
        ProcessShareAct.convertAudio(act, act.audioPath, format.toLowerCase());
    }
}
