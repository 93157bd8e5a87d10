package com.ls.audio2text.ui.my.act;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

class SelectImageAct$2
implements Runnable {
    public final SelectImageAct activity;

    public SelectImageAct$2(SelectImageAct selectImageAct) {
        this.activity = selectImageAct;
    }

    @Override
    public final void run() {
        this.activity.loading = true;
        ArrayList<String> paths = new ArrayList<String>();
        String value = String.valueOf(1);
        String minSize = "0";
        String[] projection = new String[]{"_id", "_display_name", "_data"};
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_size" + ">" + minSize, null, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                value = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                paths.add(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
            }
            cursor.close();
        }
        this.activity.runOnUiThread(new SelectImageAct$2$1(this, paths));
    }
}
