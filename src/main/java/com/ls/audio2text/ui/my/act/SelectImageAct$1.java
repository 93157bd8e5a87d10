package com.ls.audio2text.ui.my.act;

import android.content.Intent;

import com.ls.audio2text.ui.my.adapter.ImageViewBinder;

class SelectImageAct$1
implements ImageViewBinder.onItemClickListener {
    public final SelectImageAct activity;

    public SelectImageAct$1(SelectImageAct selectImageAct) {
        this.activity = selectImageAct;
    }

    @Override
    public final void onItemClick(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("result_data", imagePath);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
