/*
 * Returns the tapped image's path to the caller as result_data with RESULT_OK and closes
 * SelectImageAct. ReviseInfoAct receives it under REQUEST_CODE_SELECT_IMG.
 */
package com.ls.audio2text.ui.my.act;

import android.app.Activity;
import android.content.Intent;

import com.ls.audio2text.ui.my.adapter.ImageViewBinder;

class SelectImageClickListener
implements ImageViewBinder.onItemClickListener {
    public final SelectImageAct activity;

    public SelectImageClickListener(SelectImageAct selectImageAct) {
        this.activity = selectImageAct;
    }

    @Override
    public final void onItemClick(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("result_data", imagePath);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
