/*
 * Tests RecorderAct, opened from the first tool of the Home grid, from the microphone to the saved
 * result. Each press of ivPlay starts or stops a recording, and each recording adds a segment file
 * to audioPaths. tvSave merges the segments with FFmpeg into one WAV in the audio folder, deletes
 * them and opens ProcessShareAct. The static helpers set up sign-in, permissions and a known
 * microphone feed, and read raw WAV samples. That lets a test prove the speech, or the exact
 * joining of the segments, reached the saved file. A back press in the save dialog first asks, and
 * a second one cancels.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.WelcomeAct;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The recorder (Home grid 0): microphone, segments, the merge into the audio folder and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /** A later start of the app (consent given): the launcher asks the app switch and opens the main screen. */
    static MainAct start() {
        SPUtils.getInstance();
        // The consent flag is committed synchronously, so WelcomeAct reads it at creation and
        // skips the privacy step.
        SPUtils.editor.putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true).commit();
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        // WelcomeAct finishes once it has started MainAct, and next() then builds that started
        // screen.
        waitFor("the main screen", welcome::isFinishing);
        return next(welcome, MainAct.class);
    }

    /** From the Home tab, the first tool opens the recorder. */
    static RecorderAct openRecorder() {
        MainAct main = start();
        RecyclerView tools = Audio2TextTest.home(main).binding.rvTool;
        // The grid binds its rows after layout, so the first view holder is waited for before it
        // is clicked.
        waitFor("the tool grid", () -> tools.findViewHolderForAdapterPosition(0) != null);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, RecorderAct.class);
    }

    /** Signed in, microphone and storage granted, the microphone hearing "hello world"; the speech. */
    static File signedInHearingSpeech() throws Exception {
        TestSupport.signIn();
        RealTimeRecogTest.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File wav = TestSupport.speech("hello world", new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "speech.wav"));
        // The speech file is returned so a test can look for its samples in the saved recording.
        TestSupport.microphone(wav);
        return wav;
    }

    /** One press of the record button, the microphone heard for a while, a second press. */
    static void record(RecorderAct act, long millis) {
        // Both waits watch the recording flag, so the gap between the presses is real time heard
        // by the microphone, and the method returns only after the stop has taken effect.
        act.binding.ivPlay.performClick();
        waitFor("the recording", () -> act.recording);
        long end = System.currentTimeMillis() + millis;
        waitFor("the microphone heard", () -> System.currentTimeMillis() > end);
        act.binding.ivPlay.performClick();
        waitFor("the stop", () -> !act.recording);
    }

    /** The 16-bit samples of a WAV file (after its header). */
    static short[] samples(File wav) throws Exception {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // A RIFF file has a 12-byte header, then chunks of a 4-byte id and a 4-byte little-endian
        // size; each non-data chunk is skipped by 8 plus its size. For a plain 44-byte header, fmt
        // at 12 with size 16 leads to 12 + 8 + 16 = 36, where "data" is found, and the samples
        // start at 44.
        int data = 12;
        while (!new String(bytes, data, 4).equals("data")) {
            data += 8 + ByteBuffer.wrap(bytes, data + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        // Everything from the data payload to the end of the file is read as little-endian 16-bit
        // samples; an odd trailing byte is dropped by the division by 2.
        ByteBuffer pcm = ByteBuffer.wrap(bytes, data + 8, bytes.length - data - 8).order(ByteOrder.LITTLE_ENDIAN);
        short[] out = new short[pcm.remaining() / 2];
        pcm.asShortBuffer().get(out);
        return out;
    }

    /** Where the sequence begins in the samples, or -1. */
    static int indexOf(short[] samples, short[] sequence) {
        // A plain sliding comparison: the labeled continue moves to the next start at the first
        // mismatch. For samples {1,2,3,2,3} and sequence {2,3} it returns 1, the earliest match.
        outer:
        for (int i = 0; i + sequence.length <= samples.length; i++) {
            for (int j = 0; j < sequence.length; j++) {
                if (samples[i + j] != sequence[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The loudest tenth of a second of the speech, which the recording must hold unchanged. */
    static short[] loudest(short[] speech) {
        int best = 0;
        long bestEnergy = -1;
        // Windows of 1600 samples start every 800 samples, so neighbouring windows overlap by
        // half. With 4000 samples the starts are 0, 800, 1600 and 2400, while 3200 is skipped
        // because 3200 + 1600 > 4000.
        for (int i = 0; i + 1600 <= speech.length; i += 800) {
            long energy = 0;
            for (int j = i; j < i + 1600; j++) {
                // Energy is the sum of absolute values, and the strict comparison keeps the
                // earliest window on ties.
                energy += Math.abs(speech[j]);
            }
            if (energy > bestEnergy) {
                bestEnergy = energy;
                best = i;
            }
        }
        // Speech shorter than 1600 samples leaves best at 0, and arraycopy then throws because the
        // source is too short.
        short[] window = new short[1600];
        System.arraycopy(speech, best, window, 0, window.length);
        return window;
    }

    static void waitForMerges() {
        // Waits until no thread whose name starts with "ffmpeg-" is alive, then runs what those
        // threads posted to the main looper.
        waitFor("the merges", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("ffmpeg-")));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speechRecordedAndSavedOpensOnTheResultScreen() throws Exception {
        File wav = signedInHearingSpeech();
        RecorderAct act = openRecorder();
        assertEquals("00:00:00", act.binding.tvDuration.getText().toString());
        assertFalse(act.binding.tvSave.isShown());

        act.binding.ivPlay.performClick();
        waitFor("the recording", () -> act.recording);
        // Robolectric's clock moves on two seconds to check the chronometer; the real wait below
        // still has to cover the whole speech.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the chronometer runs", "00:00:02", act.binding.tvDuration.getText().toString());
        // The speech length plus 300 ms of wall-clock time, so the microphone feed has played out
        // before the stop.
        long end = System.currentTimeMillis() + TestSupport.duration(wav) + 300;
        waitFor("the microphone heard", () -> System.currentTimeMillis() > end);
        act.binding.ivPlay.performClick();
        waitFor("the stop", () -> !act.recording);
        assertFalse("the wave view ran", act.binding.waveView.waveData.isEmpty());
        assertTrue(act.binding.tvSave.isShown());
        assertEquals(1, act.audioPaths.size());
        // The segment is registered with the device before saving, as the save reads it.
        TestSupport.device(new File(act.audioPaths.get(0)));

        act.binding.tvSave.performClick();
        assertTrue(act.saveProgressDialog.isShowing());
        waitFor("the saved recording", act::isFinishing);
        assertFalse(act.saveProgressDialog.isShowing());
        assertTrue("progress reached the end: " + act.saveProgressDialog.getProgress(),
                act.saveProgressDialog.getProgress() >= 95);
        assertFalse("the segments are gone", new File(act.audioPaths.get(0)).exists());

        Intent intent = Shadows.shadowOf(act).peekNextStartedActivity();
        File saved = new File(intent.getStringExtra("path"));
        assertEquals(new File(FileUtils.getAudioDir()), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".wav"));
        // The loudest tenth of a second of the speech must appear sample for sample, so any
        // resampling, gain change or loss in the merge fails here.
        assertTrue("the speech is in the saved file", indexOf(samples(saved), loudest(samples(wav))) >= 0);
        TestSupport.device(saved);
        // Checked before next() opens the result screen: the finished recorder must already have
        // dropped its FFmpeg statistics callback.
        assertNull("FFmpeg lets the finished screen go", TestSupport.statisticsCallback());
        ProcessShareAct result = next(act, ProcessShareAct.class);
        assertEquals("录音结果", result.title);
        assertEquals(saved.getName(), result.binding.tvName.getText().toString());
        assertTrue(result.binding.llPlayer.isShown());
        LatelyUseBean row = new DBHelper(result).getByFilePath(saved.getPath());
        assertNotNull(row);
        // Exactly one entry is in the recent list after one save.
        assertEquals(1, new DBHelper(result).getRecentList(true).size());
    }

    @Test
    public void withoutSignInOrMicrophoneNothingIsRecorded() throws Exception {
        // Not signed in: the record button goes to LoginMainAct, and nothing else happens.
        RecorderAct act = openRecorder();
        act.binding.ivPlay.performClick();
        assertEquals(LoginMainAct.class.getName(),
                Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        TestSupport.signIn();
        act.binding.ivPlay.performClick();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowAlertDialog.getLatestDialog();
        assertTrue("the reason is explained first", ask.isShowing());
        ((android.app.AlertDialog) ask).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = Shadows.shadowOf(act).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        // The denial is delivered by hand with request code 110, and it must leave only the denial
        // toast: no recording, no started recorder, no segment, no save button.
        act.onRequestPermissionsResult(110, asked, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.permission_info_record_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(act.recording);
        assertFalse(act.recorder.started.get());
        assertTrue(act.audioPaths.isEmpty());
        assertFalse(act.binding.tvSave.isShown());
    }

    @Test
    public void severalSegmentsAreJoinedInOrderAndBackWhileSavingAsksBeforeCancelling() throws Exception {
        signedInHearingSpeech();
        RecorderAct act = openRecorder();
        record(act, 1200);
        record(act, 1200);
        // Each record() call is one start and one stop, so two calls give two segment files in
        // press order.
        assertEquals("pause and resume make two segments", 2, act.audioPaths.size());
        List<File> segments = new ArrayList<>();
        long total = 0;
        List<Short> joined = new ArrayList<>();
        for (String path : act.audioPaths) {
            segments.add(new File(path));
            total += TestSupport.duration(new File(path));
            // The expected saved audio is every sample of the first segment followed by every
            // sample of the second.
            for (short s : samples(new File(path))) {
                joined.add(s);
            }
        }
        TestSupport.device(segments.toArray(new File[0]));

        act.binding.tvSave.performClick();
        assertTrue(act.saveProgressDialog.isShowing());
        // One back press only shows a toast and the save goes on; the second cancels it and clears
        // saving.
        back(act);
        assertTrue("one back only asks", act.saveProgressDialog.isShowing());
        assertTrue(act.saving);
        back(act);
        assertFalse("a second back cancels", act.saveProgressDialog.isShowing());
        assertFalse(act.saving);

        act.binding.tvSave.performClick();
        // After a cancelled save a new save must set totalDuration to the sum of the segments
        // again, not add to the earlier count.
        assertEquals("a new save counts the segments once", total, act.totalDuration);
        waitFor("the saved recording", act::isFinishing);
        waitForMerges();
        assertTrue(ShadowToast.showedToast("再返回一次取消处理音频"));

        Intent intent = null;
        // Drains the queue of started intents and keeps the last one, which comes from the save
        // that finished.
        for (Intent started; (started = Shadows.shadowOf(act).getNextStartedActivity()) != null; ) {
            intent = started;
        }
        short[] saved = samples(new File(intent.getStringExtra("path")));
        // The saved file must equal the concatenation exactly, in length and in every sample.
        assertEquals(joined.size(), saved.length);
        for (int i = 0; i < saved.length; i++) {
            assertEquals("sample " + i, (short) joined.get(i), saved[i]);
        }
    }

    @Test
    public void aSaveCancelledWhileRecordingLeavesALaterPlainStopUnsaved() throws Exception {
        signedInHearingSpeech();
        RecorderAct act = openRecorder();
        // The first segment is stopped; the second press starts another recording, which is still
        // running when save is pressed.
        record(act, 600);
        act.binding.ivPlay.performClick();
        waitFor("the recording", () -> act.recording);
        act.binding.tvSave.performClick();
        // Save stops the running recording first, so the dialog shows only after that stop.
        waitFor("the save after the stop", () -> act.saveProgressDialog.isShowing());
        back(act);
        back(act);
        assertFalse("a second back cancels", act.saving);
        waitForMerges();

        // A later start and stop adds a third segment, but after the cancelled save that plain
        // stop must not reopen the save dialog.
        record(act, 600);
        assertFalse("a plain stop saves nothing", act.saveProgressDialog.isShowing());
        assertEquals(3, act.audioPaths.size());
        waitForMerges();
    }

    @Test
    public void theWaveShowsHowLoudTheMicrophoneIsAndLeavingDropsTheRecordersListener() throws Exception {
        TestSupport.signIn();
        RealTimeRecogTest.grant(Manifest.permission.RECORD_AUDIO);
        TestSupport.microphone(squareWave());
        ActivityController<RecorderAct> screen = Robolectric.buildActivity(RecorderAct.class).setup();
        RecorderAct act = screen.get();
        // The screen is built directly, and its controller is kept so it can be destroyed
        // afterwards.
        record(act, 1500);
        assertFalse(act.binding.waveView.waveData.isEmpty());
        for (Object point : act.binding.waveView.waveData) {
            assertEquals("a square wave at half the full scale", (byte) 64, point);
        }

        screen.pause().stop().destroy();
        // After destroy the recorder must no longer point back at the screen through its status
        // listener.
        assertNull("the recorder outlives the screen", act.recorder.statusListener);
    }

    /** A 100 Hz square wave at half the full scale: every sample is +-16384, 64 in its high byte. */
    static File squareWave() throws Exception {
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.wav");
        // 0.5 times the sign of a 100 Hz sine, at 16000 Hz mono for 3 s, gives samples of +-16384,
        // half of 32768. The phase of 1 keeps the first sample, where sin(0) is exactly zero, from
        // coming out as 0, and -bitexact keeps the file the same on every run.
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "aevalsrc=0.5*sgn(sin(2*PI*100*t+1)):s=16000:d=3", "-ac", "1", "-bitexact", square.getPath());
        return square;
    }

    static void back(RecorderAct act) {
        // The back key goes straight to the save dialog as a down then an up, since a Dialog acts
        // on back at key-up only after it saw the matching key-down.
        act.saveProgressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.saveProgressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
