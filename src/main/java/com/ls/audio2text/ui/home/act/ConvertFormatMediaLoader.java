/*
 * Queries MediaStore for external audio, newest modified first. It fills the activity's
 * mediaStoreFiles with entries whose extension is supported and whose duration and file time are
 * non-zero, then posts ConvertFormatMediaShowTask to the UI thread. Every queried path goes into
 * knownPaths, filtered out or not, and ConvertFormatLocalLoader uses that set to skip files
 * already indexed. Both collections are cleared before the scan.
 */
package com.ls.audio2text.ui.home.act;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 读取数据流ContentResolver
 */
class ConvertFormatMediaLoader implements Runnable {
    public final ConvertFormatAct activity;

    public ConvertFormatMediaLoader(ConvertFormatAct convertFormatAct) {
        this.activity = convertFormatAct;
    }

    @Override
    public final void run() {
        getMediaStoreFiles(this.activity);
    }

    private void getMediaStoreFiles(ConvertFormatAct activity) {
        // A null projection fetches every column; rows come sorted by DATE_MODIFIED in descending
        // order.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC");

        activity.mediaStoreFiles.clear();
        activity.knownPaths.clear();
        // The supported formats go into a HashSet for quick lookups. Extensions are compared in
        // upper case below, so only upper-case entries in this list can match.
        ArrayList<String> supportFormats = Utils.getSupportedFormats(true);
        HashSet<String> supportedMuchFormat = new HashSet<>(supportFormats);

        int cc = cursor.getCount();
        // The loop runs getCount times, and each pass first advances with moveToNext, since a new
        // cursor starts before the first row.
        for (int i = 0; i < cc; i++) {
            cursor.moveToNext();
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

            File file = new File(path);

            String name = file.getName();
            // The extension is the text after the last dot in the full path. If the path has no
            // dot, the whole path is taken, and it will not match a format name.
            String[] titleTemp = path.split("\\.");
            String lastTitle = titleTemp[titleTemp.length - 1].toLowerCase();
            // lastModified comes from the file system, not MediaStore. It is 0 for a missing or
            // unreadable file, which drops the entry below.
            long lastModified = file.lastModified();
            AudioEntity entity = new AudioEntity();
            entity.setFileLastTime(lastModified);
            entity.setFileId(id);
            String title;
            try {
                title = new String(name.getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                title = name;
            }
            entity.setTitle(title);

            // DURATION is in milliseconds. For example, 185000 becomes 185 s, formatted without
            // hours. Anything under 1000 ms rounds to 0 and is dropped.
            long fileLengths = duration / 1000;
            if (fileLengths >= 3600) {
                entity.setFileLength(TimeUtils.formatSeconds(fileLengths));
            } else {
                entity.setFileLength(TimeUtils.formatMinutesSeconds(fileLengths));
            }
            entity.setFileSize(String.valueOf(size));
            entity.setType(lastTitle);
            entity.setFilePath(path);
            // The path is recorded before the filter, so the local scan skips it even when this
            // entry is rejected here.
            activity.knownPaths.add(path);
            boolean isContains = supportedMuchFormat.contains(lastTitle.toUpperCase());
            boolean b = isContains && (0 != fileLengths) && (0 != lastModified);
            if (b) {
                activity.mediaStoreFiles.add(entity);
            }
        }
        cursor.close();
        activity.runOnUiThread(new ConvertFormatMediaShowTask(this));
    }
}
