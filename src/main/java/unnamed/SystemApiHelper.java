/*
 * Static wrappers for single platform calls: reading EXIF data from a stream, getting the system
 * hand pointer icon, and taking the first locale of a list. The others turn off generated replies
 * and remote input history on notifications, and take the floating control service out of the
 * foreground.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.media.ExifInterface;
import android.os.LocaleList;
import android.view.PointerIcon;

import com.ls.audio2text.ui.home.floating.FloatingControlService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public abstract class SystemApiHelper {
    public static ExifInterface openExif(InputStream inputStream)
            throws IOException {
        // An IOException from reading the stream passes to the caller.
        return new ExifInterface(inputStream);
    }

    public static PointerIcon getHandPointerIcon(
            Context context) {
        return PointerIcon.getSystemIcon(
                context,
                PointerIcon.TYPE_HAND);
    }

    public static Locale getPrimaryLocale(
            LocaleList localeList) {
        // Index 0 is the user's most preferred locale.
        return localeList.get(0);
    }

    public static void disableGeneratedReplies(
            Notification.Action.Builder builder) {
        builder.setAllowGeneratedReplies(false);
    }

    public static void clearRemoteInputHistory(
            Notification.Builder builder) {
        builder.setRemoteInputHistory(
                (CharSequence[]) null);
    }

    public static void stopForegroundNotification(
            FloatingControlService floatingControlService) {
        // The notification is removed along with the foreground state.
        floatingControlService.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
