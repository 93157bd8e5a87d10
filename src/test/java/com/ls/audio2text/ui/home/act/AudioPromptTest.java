/*
 * Drives the teleprompter screen end to end under Robolectric. A fake microphone feeds a spoken
 * WAV, the script is typed, and Play starts a countdown on the main looper. Recording then runs
 * off the main thread, so the tests poll it with waitFor. The static helpers ready, play, hear and
 * save are meant to be called in that order and are reused for each take. Other tests cover
 * settings kept in SPUtils preferences, the countdown waiting while the screen is paused, the wave
 * view, a cancelled save and what Play requires before it starts.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.duration;
import static com.ls.audio2text.TestSupport.run;
import static com.ls.audio2text.TestSupport.waitFor;
import static com.ls.audio2text.ui.home.act.AudioToolsTest.toast;
import static com.ls.audio2text.ui.home.act.AudioToolsTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.SetPromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The teleprompter (Home grid 6): settings, countdown, recording while the script scrolls, segments, save. */
@RunWith(RobolectricTestRunner.class)
public class AudioPromptTest {
    /**
     * Eighty lines of the phrase, joined by newlines with the last newline trimmed. It gives the
     * scroll view room to move, and it is the exact text the saved record must carry back.
     */
    static final String SCRIPT = "hello world\n".repeat(80).trim();

    /** A signed-in user with a granted microphone that hears the voice opens the teleprompter and types the script. */
    static AudioPromptAct ready(File voice) throws Exception {
        TestSupport.microphone(voice);
        // Signing in matters because a signed-out Play opens the login screen instead, as
        // playNeedsASignInAScriptAndTheMicrophone shows.
        TestSupport.signIn();
        AudioPromptAct prompt = tool(6, AudioPromptAct.class);
        // The grant is made on the application shadow, so Play goes to the countdown rather than
        // to the rationale dialog that appears when nothing is granted.
        Shadows.shadowOf(prompt.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        prompt.binding.etContent.setText(SCRIPT);
        return prompt;
    }

    static File voice() throws Exception {
        // Each call writes the speech into its own folder named with System.nanoTime, so takes
        // from different tests never share a file.
        return TestSupport.speech("hello world", new File(System.getProperty("java.io.tmpdir"),
                "prompt-" + System.nanoTime() + "/voice.wav"));
    }

    /** Play: the countdown of the set seconds runs out and the recording starts. */
    static void play(AudioPromptAct prompt, int seconds) {
        prompt.binding.ivPlay.performClick();
        // One idle runs the click's posted work without moving the clock, so the first countdown
        // number shows and the recorder has not started yet.
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(seconds), prompt.binding.tvCountdown.getText().toString());
        assertTrue(prompt.binding.tvCountdown.isShown());
        assertFalse(prompt.recorder.started.get());
        // Advancing by the countdown plus 100 ms passes the last tick with a margin; for 3 seconds
        // that is 3100 ms. The recording flag is set off the main thread, so it is polled rather
        // than asserted.
        ShadowLooper.idleMainLooper(seconds * 1000L + 100, TimeUnit.MILLISECONDS);
        assertFalse(prompt.binding.tvCountdown.isShown());
        waitFor("the recording", () -> prompt.recording);
    }

    /** Lets the microphone be heard for the given time, then answers the segment being written. */
    static File hear(long millis) {
        // The newest segment is chosen by modification time, starting from the last listed file,
        // because listFiles promises no order. The record folder must hold at least one file.
        File[] segments = new File(FileUtils.getRecordDir()).listFiles();
        File segment = segments[segments.length - 1];
        for (File file : segments) {
            // Ties keep the earlier pick, since only a strictly later time replaces it.
            segment = file.lastModified() > segment.lastModified() ? file : segment;
        }
        File recording = segment;
        // Polls until the file holds 44 bytes plus 32 per millisecond of sound; for 1000 ms that
        // is 32044 bytes.
        waitFor("the speech recorded", () -> recording.length() >= 44 + millis * 32);
        return recording;
    }

    /** Save: the segments are merged, the temporary folder goes and the text screen gets the WAV and the script. */
    static File save(AudioPromptAct prompt) {
        prompt.binding.tvSave.performClick();
        // Saving merges off the main thread, so the test polls until the screen finishes before it
        // reads the started intent.
        waitFor("the text screen", prompt::isFinishing);
        assertNull("FFmpeg lets the finished screen go", TestSupport.statisticsCallback());
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next screen that was started.
        Intent intent = Shadows.shadowOf(prompt).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), intent.getComponent().getClassName());
        LatelyUseBean item = (LatelyUseBean) intent.getSerializableExtra("item");
        assertEquals(SCRIPT, item.getText());
        assertFalse("the temporary folder is removed", FileUtils.tempDir.exists());
        File wav = new File(item.getFilePath());
        // The merged WAV must sit in the save folder, not in the temporary folder checked as
        // deleted just above.
        assertEquals(new File(FileUtils.getSaveDir()), wav.getParentFile());
        assertTrue(wav.getName().endsWith(".wav"));
        return wav;
    }

    @Test
    public void aScriptedRecordingIsSavedAndOpensWithItsScript() throws Exception {
        File voice = voice();
        AudioPromptAct prompt = ready(voice);
        play(prompt, 3);
        // hear is given the voice's own length, so the segment holds at least the whole spoken
        // phrase before the test goes on.
        File segment = hear(duration(voice));
        // Two more seconds of main-looper time let the posted scroll steps run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("the script scrolls", prompt.binding.scrollView.getScrollY() > 0);
        assertTrue(prompt.binding.flWaveView.isShown());

        File wav = save(prompt);
        // Save must consume the segment as well as merge it.
        assertFalse(segment.exists());
        assertTrue(duration(wav) >= duration(voice));
        // The text returned by run is searched for volumedetect's max_volume line. The (?s) flag
        // lets the pattern span lines and keep just the number. A peak above -10 dB shows that
        // speech, not silence, was recorded.
        String volume = run("ffmpeg", "-hide_banner", "-i", wav.getPath(), "-af", "volumedetect", "-f", "null", "-");
        double max = Double.parseDouble(volume.replaceAll("(?s).*max_volume: (-?[0-9.]+) dB.*", "$1"));
        assertTrue("the speech is in it: " + max, max > -10);
    }

    @Test
    public void pauseAndResumeMakeSegmentsThatSaveJoins() throws Exception {
        AudioPromptAct prompt = ready(voice());
        play(prompt, 3);
        File first = hear(1000);
        // Tapping Play while recording pauses and closes the first segment, and the Save button is
        // then shown.
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
        assertTrue(prompt.binding.tvSave.isShown());
        long firstLength = duration(first);

        // The second Play runs a fresh countdown and writes a new segment file, so hear picks it
        // as the newest.
        play(prompt, 3);
        File second = hear(1500);
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
        // Each take adds one path, so two takes give two.
        assertEquals(2, prompt.segmentPaths.size());
        long bothLength = firstLength + duration(second);

        File wav = save(prompt);
        // The joined WAV must last as long as both takes together, within 100 ms.
        assertEquals(bothLength, duration(wav), 100);
    }

    @Test
    public void settingsAreSavedAndResetToTheDefaults() {
        AudioPromptAct prompt = tool(6, AudioPromptAct.class);
        // Progress 25, 4 and 1 are expected to read 40, 5 and 1 in the labels.
        View dialog = settings(prompt);
        ((SeekBar) dialog.findViewById(R.id.sb_text_size)).setProgress(25);
        ((SeekBar) dialog.findViewById(R.id.sb_scroll_speed)).setProgress(4);
        ((SeekBar) dialog.findViewById(R.id.sb_delay_time)).setProgress(1);
        assertEquals("40 5 1", labels(dialog));
        dialog.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        // Save dismisses the bottom dialog, which is looked up by its fragment tag.
        assertNull(prompt.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog"));
        assertEquals(40, SPUtils.preferences.getInt("promptTextSize", 0));
        assertEquals(5, SPUtils.preferences.getInt("promptScrollSpeed", 0));
        assertEquals(1, SPUtils.preferences.getInt("promptDelayTime", 0));
        assertEquals(40, prompt.textSize);
        // The screen keeps the interval computed from speed and text size, not the raw speed
        // value.
        assertEquals(Utils.computeScrollInterval(5, 40), prompt.scrollSpeed);
        assertEquals(1, prompt.countdownSec);

        dialog = settings(prompt);
        assertEquals("40 5 1", labels(dialog));
        // Reset brings the labels back to 35, 3 and 3, removes the stored keys rather than writing
        // defaults, and updates the screen's live fields at once.
        dialog.findViewById(R.id.ll_reset).performClick();
        assertEquals("35 3 3", labels(dialog));
        assertFalse(SPUtils.preferences.contains("promptTextSize"));
        assertFalse(SPUtils.preferences.contains("promptDelayTime"));
        assertEquals(35, prompt.textSize);
        assertEquals(Utils.computeScrollInterval(3, 35), prompt.scrollSpeed);
        assertEquals(3, prompt.countdownSec);
    }

    @Test
    public void theCountdownWaitsWhileTheScreenIsAwayAndGoesOnWhenItIsBack() throws Exception {
        TestSupport.microphone(voice());
        TestSupport.signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Built through a controller rather than tool, so the test can pause and resume the
        // screen.
        ActivityController<AudioPromptAct> screen = Robolectric.buildActivity(AudioPromptAct.class).setup();
        AudioPromptAct prompt = screen.get();
        prompt.binding.etContent.setText(SCRIPT);
        prompt.binding.ivPlay.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", prompt.binding.tvCountdown.getText().toString());

        // Five seconds pass while the screen is paused, and the countdown must not reach the
        // recorder.
        screen.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse("nothing is recorded in the background", prompt.recorder.started.get());

        screen.resume();
        // After resume, one second takes the count from 3 to 2. This shows the countdown went on
        // from where it stopped instead of restarting or running out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", prompt.binding.tvCountdown.getText().toString());
        // 2100 ms covers the two remaining ticks with a margin.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        waitFor("the recording", () -> prompt.recording);
        // Pausing the take stops the recording before the test ends.
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
    }

    @Test
    public void theWaveShowsHowLoudTheMicrophoneIsAndLeavingDropsTheRecordersListener() throws Exception {
        // A square wave makes every wave point the same value, so each point can be checked
        // against one number.
        TestSupport.microphone(RecorderTest.squareWave());
        TestSupport.signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AudioPromptAct> screen = Robolectric.buildActivity(AudioPromptAct.class).setup();
        AudioPromptAct prompt = screen.get();
        prompt.binding.etContent.setText(SCRIPT);
        play(prompt, 3);
        hear(1500);
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
        assertFalse(prompt.binding.waveView.waveData.isEmpty());
        for (Object point : prompt.binding.waveView.waveData) {
            assertEquals("a square wave at half the full scale", (byte) 64, point);
        }

        // Taking the screen through destroy must clear the recorder's status listener, so the
        // recorder keeps no reference to the dead screen.
        screen.pause().stop().destroy();
        assertNull("the recorder outlives the screen", prompt.recorder.statusListener);
    }

    @Test
    public void aSaveCancelledWhileRecordingLeavesALaterPlainStopUnsaved() throws Exception {
        AudioPromptAct prompt = ready(voice());
        play(prompt, 3);
        hear(600);
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
        play(prompt, 3);
        hear(600);
        // Save pressed during a take first stops the take, then shows the save dialog, hence the
        // poll.
        prompt.binding.tvSave.performClick();
        waitFor("the save after the stop", () -> prompt.saveDialog.isShowing());
        // Two back presses are sent, each as a down and an up event; the assertion after them
        // expects the second press to cancel the save.
        for (int press = 0; press < 2; press++) {
            prompt.saveDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            prompt.saveDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertFalse("a second back cancels", prompt.saving);
        // Waits on RecorderTest.waitForMerges before the third take starts.
        RecorderTest.waitForMerges();

        // A third take ended by a plain pause must not reopen the save dialog, and all three
        // segments stay listed.
        play(prompt, 3);
        hear(600);
        prompt.binding.ivPlay.performClick();
        waitFor("the pause", () -> !prompt.recording);
        assertFalse("a plain stop saves nothing", prompt.saveDialog.isShowing());
        assertEquals(3, prompt.segmentPaths.size());
    }

    static View settings(AudioPromptAct prompt) {
        // Opens the settings and returns the bottom dialog's content view, found by the tag that
        // bottom dialogs share.
        prompt.binding.tvSet.performClick();
        ShadowLooper.idleMainLooper();
        SetPromptDialog dialog = (SetPromptDialog) prompt.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    static String labels(View dialog) {
        // Joins the text size, scroll speed and delay labels with spaces, so one string compares
        // all three.
        return ((TextView) dialog.findViewById(R.id.tv_text_size)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.tv_scroll_speed)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.tv_delay_time)).getText();
    }

    @Test
    public void playNeedsASignInAScriptAndTheMicrophone() throws Exception {
        AudioPromptAct prompt = tool(6, AudioPromptAct.class);
        prompt.binding.etContent.setText(SCRIPT);
        // Signed out, Play opens the login screen before any other check runs.
        prompt.binding.ivPlay.performClick();
        assertEquals(LoginMainAct.class.getName(),
                Shadows.shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());

        TestSupport.signIn();
        // A script of only spaces counts as no script and gives a toast.
        prompt.binding.etContent.setText("  ");
        prompt.binding.ivPlay.performClick();
        assertEquals("请输入录音需要的台词", toast());

        prompt.binding.etContent.setText(SCRIPT);
        prompt.binding.ivPlay.performClick();
        // With no permission granted, a rationale dialog comes first, and its positive button
        // leads to the system request.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(prompt.getString(R.string.prompt_permission_desc),
                Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO, Shadows.shadowOf(prompt).getLastRequestedPermission()
                .requestedPermissions[0]);
        // The denial is delivered by hand as the user's answer, with the request code the screen
        // is expected to use.
        prompt.onRequestPermissionsResult(110, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(prompt.getString(R.string.permission_info_record_denied), toast());
        // Five seconds later nothing has started: no countdown shows and the recorder is idle.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(prompt.binding.tvCountdown.isShown());
        assertFalse(prompt.recorder.started.get());
    }
}
