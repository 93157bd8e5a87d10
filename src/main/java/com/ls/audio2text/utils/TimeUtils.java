package com.ls.audio2text.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time stamps for file names and dates, and durations as clock text.
 */
public class TimeUtils {
    /** File-name stamps (no spaces, so FFmpeg command strings stay whole) and dates shown. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);

    /** Seconds as HH:MM:SS, e.g. 3725 gives "01:02:05"; also FFmpeg's -ss/-to form. */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as MM:SS, e.g. 125 gives "02:05"; minutes are not capped at 59. */
    public static String formatMinutesSeconds(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as HH:MM:SS. */
    public static String formatMillis(long millis) {
        return formatSeconds(millis / 1000);
    }
}
