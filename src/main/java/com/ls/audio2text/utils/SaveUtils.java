package com.ls.audio2text.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes a file the app wrote known to the media store, so the device's audio lists show it.
 */
public class SaveUtils {
    public static void saveFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
