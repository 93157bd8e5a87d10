/*
 * Scans the app's save directory on the calling thread and builds an AudioEntity for each regular
 * file. It skips paths already in the activity's knownPaths, which ConvertFormatMediaLoader fills,
 * so a file is listed once. The results in localFiles are sorted by modified time, and
 * ConvertFormatLocalShowTask is posted to the UI thread to display them.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

class ConvertFormatLocalLoader implements Runnable {
    public final ConvertFormatAct activity;

    public ConvertFormatLocalLoader(ConvertFormatAct convertFormatAct) {
        this.activity = convertFormatAct;
    }

    @Override
    public final void run() {
        getLocalFiles(this.activity);
    }

    /**
     * 获取本地音频文件
     * @param activity
     */
    private void getLocalFiles(ConvertFormatAct activity) {
        File file = new File(FileUtils.getSaveDir());
        // A missing or non-directory save folder, or a null listFiles result, leaves localFiles as
        // it was, and the show task is still posted.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                activity.localFiles.clear();
                for (File file1 : files) {
                    if (file1.isFile() && file1.exists()) {
                        String absolutePath = file1.getAbsolutePath();
                        AudioEntity entity = new AudioEntity();
                        long lastModified = file1.lastModified();
                        File file2 = new File(absolutePath);
                        String name = file2.getName();
                        String title;
                        try {
                            // UTF-8 is a charset every Java platform supports, so the fallback to
                            // the raw name only satisfies the checked exception.
                            title = new String(name.getBytes("UTF-8"), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            title = name;
                        }
                        entity.setTitle(title);
                        // getAudioDuration is divided by 1000 to get seconds, and 3600 seconds or
                        // more selects the hours form. For example, 4000000 gives 4000 s via
                        // formatSeconds and 95000 gives 95 s via formatMinutesSeconds.
                        long audioDuration2 = Utils.getAudioDuration(absolutePath);
                        long fileLengths = audioDuration2 / 1000;
                        if (fileLengths >= 3600) {
                            entity.setFileLength(TimeUtils.formatSeconds(fileLengths));
                        } else {
                            entity.setFileLength(TimeUtils.formatMinutesSeconds(fileLengths));
                        }
                        entity.setFilePath(absolutePath);
                        entity.setFileLastTime(lastModified);
                        // Paths are compared as exact strings. A file that MediaStore reported
                        // under a different spelling of its path is listed again here.
                        if (!activity.knownPaths.contains(absolutePath)) {
                            activity.localFiles.add(entity);
                        }
                    }
                }
                // With the ascending comparator, the oldest file comes first.
                if (!activity.localFiles.isEmpty()) {
                    //按修改时间排序
                    Collections.sort(activity.localFiles, new AudioEntityTimeComparator());
                }
            }
        }
        // Posted on every path, including when the folder is absent, so the UI thread always gets
        // a show pass after a scan.
        activity.runOnUiThread(new ConvertFormatLocalShowTask(this));
    }
}
