/*
 * Runs the service that owns the recognition overlay. showFloating builds the view of the shared
 * RecognitionFloatingWindow singleton once, adds it through the window manager with drag, resize
 * and button listeners, and sets isShowing. stopFloating tears the overlay down and clears
 * HomeFrag.floatingService. Clients reach the service through the MyBinder returned from onBind.
 * onStartCommand posts a foreground notification only when the static isRunning flag is already
 * true, and it reopens the overlay when an activity is held and overlay permission is granted.
 */
package com.ls.audio2text.ui.home.floating;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.FloatingRecogBinding;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.utils.network.SealHttpAction;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.xzc.xyxtjlds.utils.UtilsKt;

import unnamed.FloatingWindowClickListener;
import unnamed.NotificationHelper;
import unnamed.SystemApiHelper;

public class FloatingControlService extends Service {
    /**
     * Read by onStartCommand and stopFloating, but nothing in this class sets it, so callers must
     * set it before starting the service if the foreground notification is to be posted and later
     * removed.
     */
    public static boolean isRunning = false;

    /**
     * Remembered by showFloating so that onStartCommand can check overlay permission against it
     * and reopen the window.
     */
    public Activity activity;
    public RecognitionFloatingWindow floatingWindow;
    /**
     * Blocks a second overlay: while it is true, showFloating shows a toast and returns;
     * stopFloating and stopService reset it.
     */
    public boolean isShowing = false;

    /**
     * With stopSelf false the window is released before the reference is dropped; with true only
     * the reference is cleared. The finally block resets isShowing and the HomeFrag reference even
     * if leaving the foreground state or stopping the service throws.
     */
    public final void stopFloating(boolean stopSelf) {
        if (floatingWindow != null) {
            if (!stopSelf) floatingWindow.release();
            floatingWindow = null;
        }

        try {
            if (isRunning) {
                // From API 24 a helper leaves the foreground state; older releases use
                // stopForeground(true), which also removes the notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    SystemApiHelper.stopForegroundNotification(this);
                } else {
                    stopForeground(true);
                }
            }
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isShowing = false;
            HomeFrag.floatingService = null;
        }
    }

    /**
     * A null activity is ignored. The singleton is created under a double-checked lock, and its
     * view is built only while recogBinding is null and a window manager exists, so a later call
     * reuses the existing view and only sets isShowing.
     */
    public final void showFloating(final Activity activity) {
        if (activity == null) return;

        if (isShowing) {
            UtilsKt.showToast("已经开启了一个悬浮窗了", false);
            return;
        }
        this.activity = activity;
        if (RecognitionFloatingWindow.instance == null) {
            synchronized (RecognitionFloatingWindow.class) {
                if (RecognitionFloatingWindow.instance == null) {
                    RecognitionFloatingWindow.instance = new RecognitionFloatingWindow(activity, this);
                } else if (RecognitionFloatingWindow.instance.recogBinding != null) {
                    UtilsKt.showToast("已经开启了一个悬浮窗了", false);
                }
            }
        }
        RecognitionFloatingWindow window = RecognitionFloatingWindow.instance;
        floatingWindow = window;
        if (window.recogBinding == null && window.windowManager != null) {
            Context context = window.activity;
            window.recogBinding = FloatingRecogBinding.inflate(LayoutInflater.from(context));
            window.taskManager = AsyncTaskManager.getInstance(context.getApplicationContext());
            window.httpAction = new SealHttpAction();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.RGBA_8888;
            // With these flags the overlay never takes key focus, and touches outside its bounds
            // pass through to the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; TYPE_PHONE is
            // the type used before that.
            if (Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Scales the base size, e.g. minWidth 400 and minHeight 300 give a 600 x 540 window.
            params.width = (int) (window.minWidth * 1.5);
            params.height = (int) (window.minHeight * 1.8);
            params.gravity = Gravity.CENTER;
            window.windowManager.addView(window.recogBinding.getRoot(), params);

            // An alpha of 130 out of 255 leaves the background roughly half transparent.
            window.recogBinding.getRoot().getBackground().setAlpha(130);
            // The drag and resize listeners share one params object, so both change the layout of
            // the same added view.
            window.recogBinding.getRoot().setOnTouchListener(new DragTouchListener(window, params));
            // The integer tells the shared listener class which button's action to run.
            window.recogBinding.ivClose.setOnClickListener(new FloatingWindowClickListener(window, 0));
            window.recogBinding.ivHome.setOnClickListener(new FloatingWindowClickListener(window, 1));
            window.recogBinding.ivHidden.setOnClickListener(new FloatingWindowClickListener(window, 2));
            window.recogBinding.ivZoom.setOnTouchListener(new ResizeTouchListener(window, params));
            window.recogBinding.ivPlay.setOnClickListener(new FloatingWindowClickListener(window, 3));
        }
        isShowing = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26 /*Build.VERSION_CODES.O*/) {
            // 创建NotificationChannel
            NotificationChannel channel = NotificationHelper.createFloatingChannel();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isRunning) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "floating");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle("语音转文字精灵悬浮窗正在运行");
            builder.setContentText("点击打开" + getString(R.string.app_name));
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            // Tapping the notification opens MainAct; FLAG_IMMUTABLE is required for pending
            // intents when targeting API 31 and later.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainAct.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            startForeground(1, builder.build());
        }
        if (activity != null && Settings.canDrawOverlays(activity)) {
            if (!isShowing) {
                showFloating(activity);
            }
        }

        // START_NOT_STICKY: if the system kills the service, it does not recreate it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        // This resets only the flag; the overlay view is not removed here.
        isShowing = false;
        return super.stopService(name);
    }

    /**
     * Returned from onBind so a bound client can call showFloating and stopFloating on this same
     * service instance.
     */
    public static class MyBinder extends Binder {
        public final FloatingControlService service;

        public MyBinder(FloatingControlService service) {
            this.service = service;
        }
    }
}
