/*
 * Exercises RealTimeRecogAct, the live speech-to-text screen, against the microphone feed and the
 * backend that TestSupport controls. A click on ivPlay passes a chain of checks, in this order:
 * sign-in, then the microphone permission behind a rationale dialog, then a token request to the
 * backend. Each test breaks the chain at one link and checks that aaiClient stays null and
 * recognizing stays false. The full run is followed to the WAV handed to Audio2TextAct and to the
 * time the backend counted. The model picked in SelectRecogTypeAct must also carry over to a new
 * screen.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RealTimeRecogTest {
    /**
     * Serves both to grant the permission and as the permissions array passed by hand to
     * onRequestPermissionsResult.
     */
    private static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};

    static void grant(String... permissions) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static RealTimeRecogAct open() {
        // Builds the screen directly, skipping MainAct.
        return Robolectric.buildActivity(RealTimeRecogAct.class).setup().get();
    }

    /** The live recognition time the backend keeps for a user. */
    static Object recognizedMillis(String phone) throws Exception {
        // The backend class is loaded through the system class loader, outside the Robolectric
        // sandbox loader the test runs in, and its public static RECOGNIZED_MILLIS map is read by
        // reflection and looked up by phone.
        Class<?> realtime = Class.forName("backend.Realtime", true, ClassLoader.getSystemClassLoader());
        return ((Map<?, ?>) realtime.getField("RECOGNIZED_MILLIS").get(null)).get(phone);
    }

    @Test
    public void spokenEnglishBecomesTextLiveAndIsSavedToAudio2Text() throws Exception {
        // signIn returns the phone number it used, which is also the key into the backend's map at
        // the end.
        String phone = TestSupport.signIn();
        MainAct main = TestSupport.start().get();
        main.findViewById(R.id.cd_recog_audio).performClick();
        RealTimeRecogAct recog = next(main, RealTimeRecogAct.class);

        grant(MICROPHONE);
        // The microphone replays a synthesized "hello world" WAV, so the recognized text can be
        // checked for "hello".
        TestSupport.microphone(TestSupport.speech("hello world", new File("target/speech/hello.wav")));
        recog.binding.ivPlay.performClick();
        waitFor("spoken words on screen", () -> recog.binding.etText.getText().toString().contains("hello"));
        assertTrue(recog.binding.flWaveView.isShown());
        // idleMainLooper moves Robolectric's clock on by two seconds, so the duration reads
        // 00:00:02 without two seconds of real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:02", recog.binding.tvDuration.getText().toString());

        recog.binding.ivPlay.performClick();
        // Stopping is asynchronous: the save button shows and recognizing clears only once
        // recognition has ended.
        waitFor("recognition stopped", () -> recog.binding.tvSave.isShown() && !recog.recognizing);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recog.binding.tvSave.performClick();
        waitFor("the saved recording", recog::isFinishing);
        // The backend must have counted exactly the screen's elapsedMillis for this phone.
        assertEquals(recog.elapsedMillis, recognizedMillis(phone));
        Intent intent = Shadows.shadowOf(recog).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), intent.getComponent().getClassName());
        LatelyUseBean item = (LatelyUseBean) intent.getSerializableExtra("item");
        assertTrue(item.getText(), item.getText().contains("hello"));
        File wav = new File(item.getFilePath());
        assertTrue(wav.getName().endsWith(".wav"));
        // The kept WAV must be longer than 1500 ms.
        assertTrue("the kept sound: " + TestSupport.duration(wav), TestSupport.duration(wav) > 1500);
    }

    @Test
    public void aRecordingShowsItsLoudnessInTheWaveAndItsFileIsClosedOnStop() throws Exception {
        TestSupport.signIn();
        grant(MICROPHONE);
        // Every sample of the square wave is at half the full scale, so each wave point must come
        // out as 64.
        TestSupport.microphone(RecorderTest.squareWave());
        RealTimeRecogAct recog = open();
        recog.binding.ivPlay.performClick();
        waitFor("the recognition", () -> recog.recognizing);
        // One second of wall-clock time, not of Robolectric's clock, during which the microphone
        // feed is read.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the microphone heard", () -> System.currentTimeMillis() > end);
        recog.binding.ivPlay.performClick();
        waitFor("recognition stopped", () -> recog.binding.tvSave.isShown() && !recog.recognizing);
        File pcm = new File(recog.recordedFilePaths.get(0));
        assertTrue(pcm.length() > 0);
        // isOpen checks whether the PCM path still has an open handle; the stop must have closed
        // it.
        assertFalse("the recording's file is closed", TestSupport.isOpen(pcm.getPath()));
        assertFalse(recog.binding.waveView.waveData.isEmpty());
        for (Object point : recog.binding.waveView.waveData) {
            assertEquals("a square wave at half the full scale", (byte) 64, point);
        }
    }

    @Test
    public void withoutSignInLiveAndFloatingRecognitionLeadToSignIn() {
        // Without sign-in the floating entry goes straight to LoginMainAct; the live screen does
        // open, but its start button also leads to sign-in, even with the microphone granted.
        MainAct main = TestSupport.start().get();
        main.findViewById(R.id.cd_recog_float).performClick();
        assertEquals(LoginMainAct.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.cd_recog_audio).performClick();
        RealTimeRecogAct recog = next(main, RealTimeRecogAct.class);
        grant(MICROPHONE);
        recog.binding.ivPlay.performClick();
        assertEquals(LoginMainAct.class.getName(),
                Shadows.shadowOf(recog).getNextStartedActivity().getComponent().getClassName());
        assertNull(recog.aaiClient);
    }

    @Test
    public void deniedMicrophoneStartsNothing() throws Exception {
        TestSupport.signIn();
        RealTimeRecogAct recog = open();
        recog.binding.ivPlay.performClick();
        // The first click shows a rationale dialog, and only its positive button leads to the
        // RECORD_AUDIO request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                Shadows.shadowOf(recog).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 1001; afterwards the loading dialog
        // must be gone and no client created.
        recog.onRequestPermissionsResult(1001, MICROPHONE, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(recog.loadingDialog.isShowing());
        assertNull(recog.aaiClient);
        assertFalse(recog.recognizing);
    }

    @Test
    public void failedTokenRequestStopsTheChainWithTheReason() throws Exception {
        TestSupport.signIn();
        grant(MICROPHONE);
        // A stale tokenid makes the backend reject the token request, and its answer reaches the
        // user in UtilsKt.dialog.
        SPUtils.putString("tokenid", "stale");
        RealTimeRecogAct recog = open();
        recog.binding.ivPlay.performClick();
        waitFor("the server's answer", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
        assertTrue(TestSupport.texts(UtilsKt.dialog.getWindow().getDecorView()).contains("登录已失效"));
        assertFalse(recog.loadingDialog.isShowing());
        assertNull(recog.aaiClient);

        UtilsKt.dialog.dismiss();
        // With the backend stopped the request fails at the network level and a toast is shown
        // instead; the finally block restarts the backend so later tests find it running.
        TestSupport.backend("stop");
        try {
            recog.binding.ivPlay.performClick();
            waitFor("the network message", () -> !recog.loadingDialog.isShowing()
                    && recog.getString(R.string.network_is_not_available).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.backend("start");
        }
        assertNull(recog.aaiClient);
        assertFalse(recog.recognizing);
    }

    @Test
    public void modelPickedInSelectRecogTypeIsTheOneUsedAndKept() {
        RealTimeRecogAct recog = open();
        assertEquals("中文通用", recog.binding.tvDst.getText().toString());
        recog.binding.llSelectDst.performClick();
        // peekNextStartedActivityForResult keeps the original request, which receiveResult needs
        // to route the result back to this screen.
        Intent request = Shadows.shadowOf(recog).peekNextStartedActivityForResult().intent;
        SelectRecogTypeAct select = next(recog, SelectRecogTypeAct.class);
        Audio2TextTest.row(select.binding.rvLanguages, 1).performClick();
        assertTrue(select.isFinishing());
        // The finished picker's result is delivered by hand through receiveResult.
        Shadows.shadowOf(recog).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        assertEquals("英文通用", recog.binding.tvDst.getText().toString());
        assertEquals("16k_en", recog.engineModelType);

        // A second screen shows the same choice, so the model outlives the screen it was picked
        // on.
        RealTimeRecogAct again = open();
        assertEquals("英文通用", again.binding.tvDst.getText().toString());
        assertEquals("16k_en", again.engineModelType);
    }
}
