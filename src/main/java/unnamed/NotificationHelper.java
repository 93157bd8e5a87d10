/*
 * Groups unrelated static one-call helpers for notifications and other system calls. The
 * Notification.Builder helpers return the same builder so that calls can be chained. Each of them
 * resets one option to an empty or "none" value.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import java.nio.file.FileSystemException;

public abstract class NotificationHelper {
    public static void doNothing() {
    }

    public static FileSystemException newFileSystemException(String reason) {
        // Returns the exception without throwing it, and the caller decides whether to throw.
        return new FileSystemException(reason);
    }

    /**
     * Default importance lets this channel's notifications make sound without popping up.
     * Notifications must name the id "floating" to use this channel.
     */
    public static NotificationChannel createFloatingChannel() {
        return new NotificationChannel(
                "floating",
                "语音转文字精灵悬浮窗", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder disableBadgeIcon(
            Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder clearShortcutId(
            Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder clearTimeoutAfter(
            Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder clearSettingsText(
            Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static void setColorMode(
            Configuration configuration,
            int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void startForegroundService(
            FragmentActivity fragmentActivity,
            Intent intent) {
        // startForegroundService requires the started service to call startForeground soon
        // afterwards, or the system stops it with an error.
        fragmentActivity.startForegroundService(intent);
    }
}
