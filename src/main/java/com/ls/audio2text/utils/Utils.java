/*
 * Static helpers for the app: a clamped scroll-interval formula, a VIP check backed by stored
 * preferences, emoji stripping and URL extraction by regular expression, audio duration lookup, a
 * mapping from Chinese language names to language codes, a preset progress dialog and a list of
 * accepted audio formats. The methods do not share state, and isVip is the only one that reads
 * stored data.
 */
package com.ls.audio2text.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.ls.audio2text.MyApp;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * The read and write external-storage permissions are kept in one array, which is public and
     * mutable, so every caller shares this one instance.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static int computeScrollInterval(int speedLevel, int textSize) {
        // A smaller speedLevel gives a larger scale and so a longer interval, and a larger
        // textSize shrinks the base term, which reaches zero at 90. Example: speedLevel 10 and
        // textSize 45 give 1 × 45 = 45, while speedLevel 5 and textSize 30 give 2 × 60 = 120,
        // which is clamped to 100.
        float stepScale = 10f / speedLevel;
        float interval = stepScale * (90 * (1 - textSize / 90f));
        int result = (int) interval;
        // The cast truncates, and the result is then held between 10 and 100. A speedLevel of 0
        // makes the scale infinite, which casts to Integer.MAX_VALUE and clamps to 100 while
        // textSize is below 90.
        if (result < 10) {
            return 10;
        }
        return Math.min(result, 100);
    }

    public static boolean isVip() {
        // When MyApp.enabled is false, every user counts as VIP. Otherwise only a stored vipState
        // of exactly "1" counts, and a missing or empty value is treated as "0".
        if (MyApp.enabled) {
            // This call runs before the static preferences field is read, and its return value is
            // not used.
            SPUtils.getInstance();
            String vipState = SPUtils.preferences.getString("vipState", "");
            return "1".equals(TextUtils.isEmpty(vipState) ? "0" : vipState);
        } else {
            return true;
        }
    }

    public static String removeEmoji(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Each run of characters in the listed emoji and symbol code point ranges is deleted, and
        // content with no match is returned unchanged.
        Pattern pattern = Pattern.compile("([\\x{1F600}-\\x{1F64F}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}\\x{1F300}-\\x{1F5FF}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{1F1E0}-\\x{1F1FF}]+)",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            String replace = matcher.replaceAll("");
            return replace;
        }
        return content;
    }

    public static long getAudioDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // On success the result is the duration metadata in milliseconds. Any failure,
            // including a missing duration that makes parseLong throw, lands in the catch and
            // yields 0, and the retriever is released on both paths.
            mediaMetadataRetriever.setDataSource(path);
            String length = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

            mediaMetadataRetriever.release();

            return Long.parseLong(length);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static String getLanguageCode(String language) {
        // Unrecognised names fall through to default, which shares the 中文简体 branch. A null name
        // throws NullPointerException from the string switch.
        switch (language) {
            case "中文简体":
            default:
                return "16k_zh";
            case "英文通用":
                return "16k_en";
            case "粤语":
                return "16k_yue";
            case "多方言":
                return "16k_zh_dialect";
            case "日语":
                return "16k_ja";
            case "韩语":
                return "16k_ko";
            case "中文繁体":
                return "16k_zh-TW";
            case "阿拉伯语":
                return "16k_ar";
            case "印度尼西亚语":
                return "16k_id";
            case "土耳其语":
                return "16k_tr";
            case "越南语":
                return "16k_vi";
            case "葡萄牙语":
                return "16k_pt";
            case "西班牙语":
                return "16k_es";
            case "菲律宾语":
                return "16k_fil";
            case "马来语":
                return "16k_ms";
            case "泰语":
                return "16k_th";
        }
    }

    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The dialog is set up as a determinate horizontal bar from 0 to 100 that the back key
        // cannot cancel. Any exception from the setters is swallowed, so a dialog is still
        // returned.
        try {
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } catch (Exception e) {

        }
        return progressDialog;
    }

    public static ArrayList getSupportedFormats(boolean withFlac) {
        ArrayList<String> formats = new ArrayList<>();

        formats.add("MP3");
        formats.add("AAC");
        formats.add("M4A");
        formats.add("WAV");
        formats.add("ALAC");
        formats.add("AIFF");
        formats.add("AMR");
        formats.add("PCM");
        formats.add("RAW");
        // The nine formats above come first in a fixed order, and FLAC is appended as the tenth
        // only when withFlac is true.
        if (withFlac) {
            formats.add("FLAC");
        }

        return formats;
    }

    public static String extractUrl(String content) {
        String regex = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:\\/~\\+#!\\$\\(\\)\\\\|]*[\\w\\-\\@?^=%&\\/~\\+#!\\$\\(\\)\\\\|])?";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        String mUrl = "";
        // Each match overwrites the previous one, so the last URL in content wins. With no match,
        // the result stays the empty string.
        while (matcher.find()) {
            mUrl = matcher.group(0);
        }
        try {
            // 去掉url中夹带的中文字符
            String regexx = "[\u4e00-\u9fa5]";
            mUrl = mUrl.replaceAll(regexx, "").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUrl;
    }
}
