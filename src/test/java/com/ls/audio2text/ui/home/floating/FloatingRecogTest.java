/*
 * Tests the floating recognition window that the Home card opens over other apps, with
 * FloatingControlService as the started and bound service behind it. service registers a created
 * service's binder with Robolectric so the app's bindService reaches it; window grants the
 * overlay, taps the card and waits for RecognitionFloatingWindow.instance to be built. touch hands
 * motion events straight to a view's touch listener, which is how the drag, resize and ball tests
 * move the window and read its layout params. Static state on the window, the prompt, HomeFrag and
 * the service is reset after every test, and recognition runs from audio fed through
 * TestSupport.microphone.
 */
package com.ls.audio2text.ui.home.floating;

import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.main.MainAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatingRecogTest {

    /**
     * Android's part of a started and bound service: the service the app binds to is created, and started when the
     * app starts it.
     */
    static ServiceController<FloatingControlService> service() {
        // The service is created but not started; a test starts it with startCommand when the app
        // is expected to have started it.
        ServiceController<FloatingControlService> controller = Robolectric.buildService(FloatingControlService.class)
                .create();
        // Registering the binder makes any bindService for this component connect to this
        // controller's instance.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatingControlService.class),
                controller.get().onBind(new Intent()));
        return controller;
    }

    @After
    public void closeTheWindows() {
        // The window and flags are static, so without this reset a window or running flag from one
        // test would be seen by the next.
        if (RecognitionFloatingWindow.instance != null) {
            RecognitionFloatingWindow.instance.stopRecognition();
            RecognitionFloatingWindow.instance.release();
        }
        PermissionWindow.instance = null;
        HomeFrag.floatingService = null;
        FloatingControlService.isRunning = false;
    }

    /** Signed in, the overlay allowed: the Home card shows the floating window. */
    static RecognitionFloatingWindow window(MainAct main) {
        service();
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.cd_recog_float).performClick();
        // Both the instance and its binding must exist, since the instance is set before its views
        // are inflated.
        waitFor("the floating window", () -> RecognitionFloatingWindow.instance != null
                && RecognitionFloatingWindow.instance.recogBinding != null);
        return RecognitionFloatingWindow.instance;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time 0 and meta state 0 are enough here, since the listeners only read the action
        // and raw position.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Calling the listener directly skips view dispatch, so each event reaches the window's
        // own drag and resize code.
        Shadows.shadowOf(view).getOnTouchListener().onTouch(view, event);
        event.recycle();
    }

    @Test
    public void overlayGrantedSpokenEnglishBecomesTextInTheWindowAndIsSaved() throws Exception {
        TestSupport.signIn();
        MainAct main = TestSupport.start().get();
        ServiceController<FloatingControlService> service = service();
        // With overlays refused, the card first shows a permission dialog, whose confirm button
        // opens the system overlay settings for a result.
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.cd_recog_float).performClick();
        waitFor("the overlay permission dialog", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
        ((Dialog) UtilsKt.dialog).findViewById(R.id.tv_confirm).performClick();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay is granted before the settings result is delivered, so the returning result
        // finds the permission in place and shows the window.
        Shadows.shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_OK, null);

        waitFor("the floating window", () -> RecognitionFloatingWindow.instance != null
                && RecognitionFloatingWindow.instance.recogBinding != null);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingControlService.class.getName(), started.getComponent().getClassName());
        // The app's start request is played out here, which makes the service post its foreground
        // notification.
        service.startCommand(0, 1);
        Notification notification = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("语音转文字精灵悬浮窗正在运行", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainAct.class.getName(), Shadows.shadowOf(notification.contentIntent).getSavedIntent()
                .getComponent().getClassName());

        RecognitionFloatingWindow window = RecognitionFloatingWindow.instance;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.microphone(TestSupport.speech("hello world", new File("target/speech/hello.wav")));
        window.recogBinding.ivPlay.performClick();
        waitFor("spoken words in the window", () -> window.recogBinding.tvText.getText().toString().contains("hello"));
        window.recogBinding.ivPlay.performClick();
        // Recognition has ended once the session is inactive and the play button is enabled again.
        waitFor("recognition stopped", () -> !window.sessionActive && window.recogBinding.ivPlay.isEnabled());

        window.recogBinding.ivClose.performClick();
        // Closing a window that recorded speech saves the recording and clears the instance, then
        // opens the text screen on the saved item.
        waitFor("the saved recording", () -> RecognitionFloatingWindow.instance == null);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), opened.getComponent().getClassName());
        LatelyUseBean item = (LatelyUseBean) opened.getSerializableExtra("item");
        assertTrue(item.getText(), item.getText().contains("hello"));
        // The saved audio must last over 1500, long enough to hold the spoken sentence.
        assertTrue(TestSupport.duration(new File(item.getFilePath())) > 1500);
    }

    @Test
    public void windowDragsResizesCollapsesToABallAndBack() throws Exception {
        TestSupport.signIn();
        MainAct main = TestSupport.start().get();
        RecognitionFloatingWindow window = window(main);
        View root = window.recogBinding.getRoot();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        // The window opens at one and a half times its least width.
        assertEquals((int) (window.minWidth * 1.5), params.width);

        touch(root, MotionEvent.ACTION_DOWN, 300, 300);
        touch(root, MotionEvent.ACTION_MOVE, 340, 250);
        // The window moves by the finger's offset: from 300,300 to 340,250 is 40 right and 50 up.
        assertEquals(40, params.x);
        assertEquals(-50, params.y);

        View zoom = window.recogBinding.ivZoom;
        int width = params.width;
        touch(zoom, MotionEvent.ACTION_DOWN, 500, 500);
        touch(zoom, MotionEvent.ACTION_MOVE, 600, 500);
        // Dragging the resize handle 100 right widens by 100, but never past the screen's right
        // edge from the window's x.
        assertEquals(Math.min(width + 100, window.metrics.widthPixels - params.x), params.width);
        // A drag far up and left shrinks the window only down to its least width and height.
        touch(zoom, MotionEvent.ACTION_MOVE, -2000, -2000);
        assertEquals("no smaller than its least size", window.minWidth, params.width);
        assertEquals(window.minHeight, params.height);

        window.recogBinding.ivHidden.performClick();
        assertNotNull("the ball", window.showBinding);
        // Collapsing leaves the window in place at zero width and fully transparent, with the ball
        // shown beside it.
        assertEquals(0, params.width);
        assertEquals(0f, params.alpha, 0f);
        View ball = window.showBinding.getRoot();
        WindowManager.LayoutParams ballParams = (WindowManager.LayoutParams) ball.getLayoutParams();
        touch(ball, MotionEvent.ACTION_DOWN, 900, 1000);
        touch(ball, MotionEvent.ACTION_MOVE, 300, 1100);
        touch(ball, MotionEvent.ACTION_UP, 300, 1100);
        // Released at x 300, the ball is nearer the left edge, so the snap animation run during
        // this second brings it to x 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("the ball keeps to the nearer edge", 0, ballParams.x);
        // Down and up at one point count as a tap, which removes the ball and restores the window
        // at least width and full opacity.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 1100);
        touch(ball, MotionEvent.ACTION_UP, 10, 1100);
        assertNull("a tap opens the window again", window.showBinding);
        assertEquals(window.minWidth, params.width);
        assertEquals(1f, params.alpha, 0f);

        window.recogBinding.ivHome.performClick();
        assertEquals(MainAct.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent()
                .getClassName());
        window.recogBinding.ivClose.performClick();
        // With nothing recorded, closing only removes the window and opens no text screen.
        assertNull("closed with nothing recorded", RecognitionFloatingWindow.instance);
    }

    @Test
    public void resizedPastItsLeastSizeTheContentKeepsTheWindowsSize() throws Exception {
        TestSupport.signIn();
        RecognitionFloatingWindow window = window(TestSupport.start().get());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.recogBinding.getRoot().getLayoutParams();
        View zoom = window.recogBinding.ivZoom;
        touch(zoom, MotionEvent.ACTION_DOWN, 500, 500);
        touch(zoom, MotionEvent.ACTION_MOVE, -2000, -2000);
        assertEquals(window.minWidth, params.width);
        // The inner layout follows the window's size, even when the resize asked for less than the
        // least size.
        assertEquals(params.width, window.recogBinding.llParent.getLayoutParams().width);
        assertEquals(params.height, window.recogBinding.llParent.getLayoutParams().height);
    }

    @Test
    public void closedWhileRecognizingTheWindowLeavesNoCrashAndNoOpenFile() throws Exception {
        TestSupport.signIn();
        RecognitionFloatingWindow window = window(TestSupport.start().get());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.microphone(TestSupport.speech("hello world", new File("target/speech/hello.wav")));
        window.recogBinding.ivPlay.performClick();
        waitFor("the recognition", () -> window.sessionActive);
        long end = System.currentTimeMillis() + 1000;
        // One second of wall time lets recognition take in audio and write to its file before the
        // window is released.
        waitFor("the microphone heard", () -> System.currentTimeMillis() > end);

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on background threads are collected here so a crash during release
        // fails the test and not the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            window.release();
            // The wait also covers the recognition thread by name, so its last work has ended
            // before the file is checked.
            waitFor("the recognition's end", () -> !window.sessionActive && Thread.getAllStackTraces().keySet()
                    .stream().noneMatch(t -> t.getName().equals("aai-recognition")));
        } finally {
            // The earlier handler is restored even if the wait fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
        // The first recording file must hold audio and be closed by the release.
        String pcm = window.pcmFiles.get(0);
        assertTrue(new File(pcm).length() > 0);
        assertFalse("the recording's file is closed", TestSupport.isOpen(pcm));
    }

    @Test
    public void withoutTheMicrophoneThePromptAsksForItThroughPermissionAct() throws Exception {
        TestSupport.signIn();
        MainAct main = TestSupport.start().get();
        RecognitionFloatingWindow window = window(main);
        String[] microphone = {Manifest.permission.RECORD_AUDIO};

        // Without the microphone permission, play opens the permission prompt window in place of
        // recognition.
        window.recogBinding.ivPlay.performClick();
        PermissionWindow prompt = PermissionWindow.instance;
        ShadowLooper.idleMainLooper();
        assertTrue(prompt.permissionBinding.getRoot().isAttachedToWindow());
        // The prompt's record row shows an alert over other apps and starts PermissionAct, since
        // only an activity can ask for a permission.
        prompt.permissionBinding.llRecord.performClick();
        assertNotNull("the alert over other apps", prompt.alertBinding);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionAct.class.getName(), intent.getComponent().getClassName());
        ActivityController<PermissionAct> ask = Robolectric.buildActivity(PermissionAct.class, intent).setup();
        // The activity's explanation dialog is confirmed before the request is answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(microphone);
        TestSupport.microphone(TestSupport.speech("hello world", new File("target/speech/hello.wav")));
        // The grant is delivered straight to the activity, which then finishes and closes the
        // alert and the prompt.
        ask.get().onRequestPermissionsResult(120, microphone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.get().isFinishing());
        ask.pause().stop().destroy();
        waitFor("the alert gone", () -> prompt.alertBinding == null);
        assertNull("the prompt gone", PermissionWindow.instance);
        // Once the permission arrives, recognition starts without another press and picks up the
        // spoken words.
        waitFor("recognition started by itself", () -> window.sessionActive
                && window.recogBinding.tvText.getText().toString().contains("hello"));
        window.recogBinding.ivPlay.performClick();
        waitFor("recognition stopped", () -> !window.sessionActive && window.recogBinding.ivPlay.isEnabled());
        window.recogBinding.ivClose.performClick();
    }
}
