/*
 * Static helpers that each wrap a single platform call. They build relative Paths, create
 * notification builders and channels, set a builder's group alert behaviour, and create
 * file-system exceptions with a fixed or supplied message.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class PathNotificationUtils {
    public static void checkPath(Object path) {
        // Only casts: a non-Path argument throws ClassCastException, and nothing else happens.
        Path result = (Path) path;
    }

    public static Path parentPath(String[] args) {
        // Puts the args under a parent-directory element, so {"a","b"} gives ../a/b on a Unix file
        // system.
        return Paths.get("..", args);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        // Channels are created at default importance.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static FileSystemException createDeleteFailedException() {
        return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
    }

    public static FileSystemLoopException createLoopException(String file) {
        return new FileSystemLoopException(file);
    }

    public static Path relativePath(String[] args) {
        // An empty first element leaves just the joined args, so {"a","b"} gives a/b.
        return Paths.get("", args);
    }

    public static void doNothing() {
    }

    public static void setGroupAlertSilent(Notification.Builder builder) {
        // With GROUP_ALERT_SUMMARY, only the group summary makes sound or vibration, and child
        // notifications in the group stay silent.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
    }
}
