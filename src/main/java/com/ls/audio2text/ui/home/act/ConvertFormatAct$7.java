package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class ConvertFormatAct$7 implements ExecuteCallback {
    public final ConvertFormatAct activity;
    public final File outFile;

    public ConvertFormatAct$7(ConvertFormatAct convertFormatAct, File file) {
        this.activity = convertFormatAct;
        this.outFile = file;
    }

    @Override
    public final void apply(long id, int returnCode) {
        ResultTask resultTask = new ResultTask(this, returnCode, this.outFile, 3);
        activity.runOnUiThread(resultTask);
    }
}
