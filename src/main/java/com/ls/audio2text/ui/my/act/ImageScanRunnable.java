/*
 * Scans the MediaStore for image files larger than zero bytes, newest first, and collects their
 * file paths. The result goes to ImageListUpdateRunnable on the UI thread. loading stays true from
 * the start of the scan until that update runs.
 */
package com.ls.audio2text.ui.my.act;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

class ImageScanRunnable
implements Runnable {
    public final SelectImageAct activity;

    public ImageScanRunnable(SelectImageAct selectImageAct) {
        this.activity = selectImageAct;
    }

    @Override
    public final void run() {
        this.activity.loading = true;
        ArrayList<String> paths = new ArrayList<String>();
        String minSize = "0";
        String[] projection = new String[]{"_data"};
        // The selection string becomes _size>0, so zero-byte entries are skipped.
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_size" + ">" + minSize, null, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
            }
            cursor.close();
        }
        this.activity.runOnUiThread(new ImageListUpdateRunnable(this, paths));
    }
}
