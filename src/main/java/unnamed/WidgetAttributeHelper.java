/*
 * Static wrappers for single framework calls: three notification builder settings, four
 * saveAttributeDataForStyleable calls on CoordinatorLayout, RecyclerView and ViewPager2, and
 * turning on TLS session tickets for an SSL socket. The styleable helpers pass the caller's
 * context, styleable array, attribute set and typed array straight through. They fix the last two
 * arguments, defStyleAttr and defStyleRes, to constants or to the caller's index.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import javax.net.ssl.SSLSocket;

public abstract class WidgetAttributeHelper {
    public static void disableContextual(
            Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void clearBubbleMetadata(
            Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setAllowSystemContextualActions(
            Notification.Builder builder,
            boolean allowed) {
        // allowed controls whether the system may add its own contextual actions, such as
        // suggested replies, to this notification.
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void saveCoordinatorStyleable(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] styleable,
            AttributeSet attributeSet,
            TypedArray typedArray) {
        // defStyleAttr is 0 and defStyleRes is a fixed constant, unlike the other three save
        // helpers, which pass 0 as defStyleRes.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                styleable,
                attributeSet,
                typedArray,
                0,
                0x7f1002dd);
    }

    public static void saveCoordinatorStyleableAt(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] styleable,
            AttributeSet attributeSet,
            TypedArray typedArray,
            int index) {
        // The caller's index goes in as defStyleAttr, and defStyleRes is 0.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                styleable,
                attributeSet,
                typedArray,
                index,
                0);
    }

    public static void saveRecyclerStyleable(
            RecyclerView recyclerView,
            Context context,
            int[] styleable,
            AttributeSet attributeSet,
            TypedArray typedArray,
            int index) {
        // Same argument order as saveCoordinatorStyleableAt: index as defStyleAttr and 0 as
        // defStyleRes.
        recyclerView.saveAttributeDataForStyleable(
                context,
                styleable,
                attributeSet,
                typedArray,
                index,
                0);
    }

    public static void savePagerStyleable(
            ViewPager2 viewPager2,
            Context context,
            int[] styleable,
            AttributeSet attributeSet,
            TypedArray typedArray) {
        // Both defaults are 0, so only the attribute set and the typed array are recorded.
        viewPager2.saveAttributeDataForStyleable(
                context,
                styleable,
                attributeSet,
                typedArray,
                0,
                0);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        // Session tickets let a later connection resume the TLS session without a full handshake.
        // The call throws IllegalArgumentException if the socket is not one the platform supports.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
