/*
 * Takes the format the user picked and converts the activity's current file to it; lower-casing
 * keeps the output extension uniform, so "MP3" gives a file ending in .mp3.
 */
package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class ProcessShareFormatCallback implements ItemCallBack {
    public final ProcessShareConvertPermissionResult permissionResult;

    public ProcessShareFormatCallback(ProcessShareConvertPermissionResult permissionResult) {
        this.permissionResult = permissionResult;
    }

    @Override
    public final void onCallBack(String format) {
        ProcessShareAct act = permissionResult.activity;
        ProcessShareAct.convertAudio(act, act.audioPath, format.toLowerCase());
    }
}
