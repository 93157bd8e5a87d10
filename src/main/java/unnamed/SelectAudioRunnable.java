/*
 * Runnable for the audio selection screen with three modes. Type 0 scans the media store's
 * external audio, builds entries for files in supported formats, and posts both the list and the
 * next mode to the UI thread. Type 1 shows the empty state, and any other type shows state 2 and
 * refreshes the adapter. Type 0 queues its list update before the state change, so the list is
 * already replaced when the state appears.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.home.act.SelectAudioAct;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

public final class SelectAudioRunnable implements Runnable {
    public final int type;
    public final SelectAudioAct activity;

    public SelectAudioRunnable(SelectAudioAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.type;
        SelectAudioAct activity = this.activity;
        switch (type) {
            case 0 -> {
                // A rescan fills a new list, which replaces the shown entries on the UI thread
                // instead of being appended to them.
                ArrayList<AudioEntity> audioList = new ArrayList<>();
                //全部音频数据
                Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
                ArrayList<String> supportedList = Utils.getSupportedFormats(activity.cutMode);
                // Formats go into a set for a lookup per row, and they are compared with the
                // upper-cased extension.
                HashSet<String> supportedSet = new HashSet<>(supportedList);
                if (cursor != null) {
                    int cursorCount = cursor.getCount();
                    if (cursorCount > 0) {
                        for (int i = 0; i < cursorCount; i++) {
                            // Rows are read by count, moving forward from the position before the
                            // first row; rows without a file path are skipped.
                            cursor.moveToNext();
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));// 路径
                            if (path == null) {
                                continue;
                            }
                            // Duration is stored in milliseconds and cut to whole seconds, so
                            // clips under 1000 ms become 0 and are filtered out below.
                            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)) / 1000;
                            long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                            File file = new File(path);
                            String fileName = file.getName();
                            String suffix = FileUtils.getFileExtension(file).toLowerCase();
                            // File.lastModified returns 0 when the file is missing or unreadable,
                            // which also excludes the entry.
                            long lastModified = file.lastModified();
                            AudioEntity entity = new AudioEntity();
                            entity.setFileLastTime(lastModified);
                            try {
                                fileName = new String(fileName.getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            entity.setTitle(fileName);
                            // 3600 seconds or more uses formatSeconds, and anything shorter uses
                            // formatMinutesSeconds; 3725 takes the first path and 125 the second.
                            entity.setFileLength(duration >= 3600 ? TimeUtils.formatSeconds(duration) : TimeUtils.formatMinutesSeconds(duration));
                            entity.setFileSize(String.valueOf(fileSize));
                            entity.setType(suffix);
                            entity.setFilePath(path);
                            // An entity is built for every row but kept only if all three tests
                            // pass; for example, an mp3 file passes when the set holds MP3.
                            if (supportedSet.contains(suffix.toUpperCase()) && duration != 0 && lastModified != 0) {
                                audioList.add(entity);
                            }
                        }
                    }
                    cursor.close();
                }
                activity.runOnUiThread(() -> {
                    activity.audioList.clear();
                    activity.audioList.addAll(audioList);
                });
                if (audioList.isEmpty()) {
                    activity.runOnUiThread(new SelectAudioRunnable(activity, 1));
                } else {
                    activity.runOnUiThread(new SelectAudioRunnable(activity, 2));
                }
            }
            case 1 -> activity.showState(1);
            default -> {
                activity.showState(2);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
