/*
 * Opens the system settings page where all-files access is granted, scoped to this app, and starts
 * it for a result under request code 1024.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class Audio2TextFilesAccessRunnable implements Runnable {
    public final Audio2TextAct activity;

    public Audio2TextFilesAccessRunnable(Audio2TextAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Audio2TextAct activity = this.activity;
        // The package: URI makes Settings open the access page for this app rather than the list
        // of all apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1024);
    }
}
