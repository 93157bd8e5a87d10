package com.ls.audio2text.utils;

import android.content.Context;

import com.ls.audio2text.MyApp;

import java.io.File;
import java.util.Locale;

/**
 * The app's folders and file-name helpers. The folders lie under the app's external files folder,
 * or its internal files folder when there is no external storage: output (converted, cut and joined
 * audio, and Audio2TextAct's upload copies), save (saved recordings, downloads, audio taken from videos
 * and Home's conversions, kept out of output so that a copy made in the same second never takes the
 * name of its source), audio (recorder results) and record (recording segments, emptied after they are
 * merged). They are made when asked for.
 */
public class FileUtils {
    public static File baseDir;
    public static File outputDir;
    public static File tempDir;

    static {
        refresh();
    }

    /** Points the folder fields at the current app context's storage. */
    private static void refresh() {
        Context context = MyApp.appContext;
        File base = context.getExternalFilesDir(null);
        baseDir = base != null ? base : context.getFilesDir();
        outputDir = new File(baseDir, "output");
        tempDir = new File(baseDir, "record");
    }

    private static String dir(String name) {
        refresh();
        File dir = new File(baseDir, name);
        ensureDir(dir);
        return dir.getAbsolutePath();
    }

    public static String getOutputDir() {
        return dir("output");
    }

    public static String getSaveDir() {
        return dir("save");
    }

    public static String getAudioDir() {
        return dir("audio");
    }

    public static String getRecordDir() {
        return dir("record");
    }

    /** A file of that name in the record folder. */
    public static String getRecordPath(String fileName) {
        return new File(getRecordDir(), fileName).getAbsolutePath();
    }

    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Deletes a folder with everything in it, or a single file. */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /** Name with extension, e.g. "a.mp3". */
    public static String getFileName(File file) {
        return file.getName();
    }

    /** Name without extension, e.g. "a" for "a.mp3". */
    public static String getBaseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Extension in upper case, as Utils.getSupportedFormats lists them, e.g. "MP3"; "" without one. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toUpperCase(Locale.ROOT) : "";
    }

    /** Size as text, e.g. "1.50MB". */
    public static String getFileSize(File file) {
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0] : String.format(Locale.CHINA, "%.2f%s", size, units[unit]);
    }

    /** The folder the file lies in, as shown under a file's name. */
    public static String getPathText(File file) {
        return file.getParent();
    }
}
