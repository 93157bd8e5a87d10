/*
 * Scans the device's audio media store and shows the results in JointAudioAct, with the action
 * value choosing one of three jobs. Action 0 reads every audio row, newest modified first, and
 * builds an AudioEntity per row. It keeps only rows whose file extension is a supported format and
 * whose duration and file time are non-zero. It then posts the list swap and a fresh action-2
 * instance to the UI thread in that order, so the refresh reads the new items. Action 1 dismisses
 * the activity's progress dialog, and any other value picks the empty or list state.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.home.act.JointAudioAct;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

public final class AudioScanRunnable implements Runnable {
    /**
     * Picks the job run() performs: 0 scans, 1 dismisses the dialog, and anything else refreshes
     * the shown state.
     */
    public final int action;
    public final JointAudioAct activity;

    public AudioScanRunnable(JointAudioAct jointAudioAct, int action) {
        this.action = action;
        this.activity = jointAudioAct;
    }

    @Override
    public final void run() {
        int action = this.action;
        JointAudioAct jointAudioAct = this.activity;
        switch (action) {
            case 0:
                // A repeated scan fills a new list, which replaces the shown entries on the UI
                // thread instead of adding duplicates.
                ArrayList arrayList = new ArrayList();
                Cursor query = jointAudioAct.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
                ArrayList formats = Utils.getSupportedFormats(true);
                HashSet hashSet = new HashSet(formats);
                // The cursor is advanced once per counted row, and moveToNext's result is not
                // tested; a row with a null path is skipped but still uses up a step.
                for (int i = 0; i < query.getCount(); i++) {
                    query.moveToNext();
                    long fileId = query.getLong(query.getColumnIndex("_id"));
                    String path = query.getString(query.getColumnIndex("_data"));
                    if (path == null) {
                        continue;
                    }
                    query.getString(query.getColumnIndex("title"));
                    long durationMs = query.getLong(query.getColumnIndex("duration"));
                    long size = query.getLong(query.getColumnIndex("_size"));
                    File file = new File(path);
                    String name = file.getName();
                    // The type is the text after the last dot of the full path, lowercased, so
                    // /sdcard/a.b/song.MP3 gives mp3; a path with no dot yields the whole path as
                    // the type, which then fails the format check.
                    String[] split = path.split("\\.");
                    String type = split[split.length - 1].toLowerCase();
                    long lastModified = file.lastModified();
                    AudioEntity audioEntity = new AudioEntity();
                    audioEntity.setFileLastTime(lastModified);
                    audioEntity.setFileId(fileId);
                    try {
                        name = new String(name.getBytes("UTF-8"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    audioEntity.setTitle(name);
                    // Integer division drops the fraction, so a 999 ms clip gives 0 seconds and is
                    // filtered out below.
                    long durationSec = durationMs / 1000;
                    // A clip of 3600000 ms gives 3600 s and uses formatSeconds; 3599999 ms gives
                    // 3599 s and uses formatMinutesSeconds.
                    if (durationSec >= 3600) {
                        audioEntity.setFileLength(TimeUtils.formatSeconds(durationSec));
                    } else {
                        audioEntity.setFileLength(TimeUtils.formatMinutesSeconds(durationSec));
                    }
                    audioEntity.setFileSize(String.valueOf(size));
                    audioEntity.setType(type);
                    audioEntity.setFilePath(path);
                    // Supported formats are held in upper case, so the lowercased type is raised
                    // again before lookup; File.lastModified returns 0 for a missing or unreadable
                    // file, which drops such rows.
                    if (hashSet.contains(type.toUpperCase()) && durationSec != 0 && lastModified != 0) {
                        arrayList.add(audioEntity);
                    }
                }
                query.close();
                jointAudioAct.runOnUiThread(() -> {
                    jointAudioAct.items.clear();
                    jointAudioAct.items.addAll(arrayList);
                });
                jointAudioAct.runOnUiThread(new AudioScanRunnable(jointAudioAct, 2));
                return;
            case 1:
                jointAudioAct.progressDialog.dismiss();
                return;
            default:
                // An empty list shows state 1; otherwise state 2 is shown and the adapter redraws
                // from items.
                boolean isEmpty = jointAudioAct.items.isEmpty();
                if (isEmpty) {
                    jointAudioAct.showState(1);
                    return;
                } else {
                    jointAudioAct.showState(2);
                    jointAudioAct.adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
