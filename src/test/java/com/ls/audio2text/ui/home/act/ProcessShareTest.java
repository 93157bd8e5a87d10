/*
 * Drives ProcessShareAct, the screen that shows one audio file, through both ways it is reached:
 * an intent with a path and a title from the app itself, or an ACTION_VIEW content URI from
 * another app. The helpers write speech WAVs, register them with TestSupport.device and build a
 * fresh screen per test. The tests then check playback, the VIP dialog behind the share and
 * file-path rows, conversion into a new result screen, and the hand-offs to cutting and to text.
 * Sign-in and VIP state are read when a row is clicked, so tests change them on a screen that is
 * already open.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.dialogText;
import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The audio result screen: a file of the app's or one shared in, played and handed on to the audio tools. */
@RunWith(RobolectricTestRunner.class)
public class ProcessShareTest {

    static void grantStorage() {
        // Grants both storage permissions on the shadow application up front, so the screen reads
        // the file without a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Speech of the given length (about), as a WAV in the app's audio folder, known to the device. */
    static File audio(String name, String text) throws Exception {
        // The WAV is written into FileUtils.getAudioDir() and only then registered with device(),
        // so it exists before the device learns of it.
        File wav = TestSupport.speech(text, new File(FileUtils.getAudioDir(), name));
        TestSupport.device(wav);
        return wav;
    }

    /** The screen as the app opens it for its own results: path and title. */
    static ProcessShareAct open(File file, String title) {
        return screen(file, title).get();
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the controller holds a shown
     * screen; tests that later destroy the screen keep the controller, the others go through
     * open().
     */
    static ActivityController<ProcessShareAct> screen(File file, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessShareAct.class)
                .putExtra("path", file.getPath()).putExtra("title", title);
        return Robolectric.buildActivity(ProcessShareAct.class, intent).setup();
    }

    /** A VIP-only action, clicked by a user who is no VIP, brings up the VIP dialog; it is closed again. */
    static void opensVipDialog(View action) {
        action.performClick();
        // The dialog's text is the assertion message, so a failure shows what was on screen
        // instead; dismissing UtilsKt.dialog leaves the next gated row free to open its own
        // dialog.
        assertTrue(dialogText(), dialogText().contains("开通会员解锁功能"));
        UtilsKt.dialog.dismiss();
    }

    /** Another app shares a file in before any start of this app (no WelcomeAct): the VIP gates hold all the same. */
    @Test
    public void fileSharedInByViewOpensPlaysAndKeepsTheVipGates() throws Exception {
        TestSupport.signIn();
        grantStorage();
        // The file sits under the cache directory, outside the audio folder, and the intent
        // carries only a content URI, so the screen must resolve that URI back to this file's path
        // and name.
        File shared = TestSupport.speech("hello world", new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "Music/shared.wav"));
        TestSupport.device(shared);
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://media/external/audio/media/1"), "audio/wav");
        // The explicit class only points the intent at this screen; the action, the data URI and
        // the MIME type are what a sharing app sends.
        view.setClassName(RuntimeEnvironment.getApplication(), ProcessShareAct.class.getName());

        ProcessShareAct act = Robolectric.buildActivity(ProcessShareAct.class, view).setup().get();
        // Runs work the screen posted to the main looper during setup before any view is read.
        ShadowLooper.idleMainLooper();
        assertEquals(shared.getPath(), act.audioPath);
        assertEquals("shared.wav", act.binding.tvName.getText().toString());
        // A file from outside gets a fixed title and no share row, but still gets the player;
        // 00:02 is the length of the synthesized "hello world".
        assertEquals("导入外部音频", act.title);
        assertFalse("sharing is for the app's own results", act.binding.llShare.isShown());
        assertTrue(act.binding.llPlayer.isShown());
        assertEquals("00:02", act.binding.tvDuration.getText().toString());

        // The same button toggles: the first click starts the player, the second pauses it.
        act.binding.ivPlay.performClick();
        assertTrue(act.player.isPlaying());
        act.binding.ivPlay.performClick();
        assertFalse(act.player.isPlaying());

        // Signed in but not VIP, both gated rows still open the VIP dialog although WelcomeAct
        // never ran.
        opensVipDialog(act.binding.llFilePath);
        opensVipDialog(act.binding.llShare);
    }

    /**
     * The format row opens a dialog whose list leaves out the source's own format; choosing MP3
     * converts the WAV, finishes this screen and opens a new result screen on the output.
     */
    @Test
    public void convertMakesTheChosenFormatAndOpensItOnANewResultScreen() throws Exception {
        TestSupport.signIn();
        grantStorage();
        File wav = audio("recording.wav", "hello world");
        ActivityController<ProcessShareAct> screen = screen(wav, "录音结果");
        ProcessShareAct act = screen.get();
        act.binding.llGs.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView formats = UtilsKt.dialog.findViewById(R.id.rv);
        // Waiting for position 2 makes sure all three rows are bound before the loop reads
        // positions 0 to 2.
        waitFor("the formats", () -> formats.findViewHolderForAdapterPosition(2) != null);
        assertEquals("the file's own format is left out", 3, formats.getAdapter().getItemCount());
        View mp3 = null;
        for (int i = 0; i < 3; i++) {
            View item = formats.findViewHolderForAdapterPosition(i).itemView;
            assertFalse(((TextView) item).getText().toString().equals("WAV"));
            if (((TextView) item).getText().toString().equals("MP3")) {
                mp3 = item;
            }
        }
        // If no row reads MP3, mp3 is still null here and the click throws, which fails the test.
        mp3.performClick();
        assertTrue(act.progressDialog.isShowing());
        // The screen finishes only after the conversion ends and the next screen is started, so
        // isFinishing marks the end of the work.
        waitFor("the conversion", act::isFinishing);

        // peek, rather than get, leaves the started intent queued for next() further down.
        File converted = new File(Shadows.shadowOf(act).peekNextStartedActivity().getStringExtra("path"));
        assertEquals(new File(FileUtils.getOutputDir()), converted.getParentFile());
        assertTrue(converted.getName().endsWith(".mp3"));
        // ffprobe reads the codec of the first audio stream, so a WAV merely renamed to .mp3 fails
        // here; the durations may then differ by at most 100 ms.
        assertEquals("mp3", TestSupport.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name", "-of", "csv=p=0", converted.getPath()).trim());
        assertEquals(TestSupport.duration(wav), TestSupport.duration(converted), 100);
        TestSupport.device(converted);
        ProcessShareAct result = next(act, ProcessShareAct.class);
        assertEquals("格式转换结果", result.title);
        assertEquals(converted.getName(), result.binding.tvName.getText().toString());
        assertNotNull(new DBHelper(result).getByFilePath(converted.getPath()));

        // Destroying the first screen must clear the FFmpeg statistics callback that TestSupport
        // reads, so the finished screen is not held by it.
        screen.pause().stop().destroy();
        assertNull("FFmpeg lets the finished screen go", TestSupport.statisticsCallback());
    }

    @Test
    public void cutNeedsMoreThanTwoSecondsAndTextHandsTheFileOn() throws Exception {
        // Storage is granted but nobody is signed in, so the first cut click goes to LoginMainAct
        // before any length check.
        grantStorage();
        File shortOne = audio("short.wav", "hi");
        ProcessShareAct act = open(shortOne, "录音结果");
        act.binding.llCj.performClick();
        assertEquals("cutting needs an account", LoginMainAct.class.getName(),
                Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // After sign-in the same screen checks the length: "hi" is short enough for the toast, and
        // the screen stays open.
        TestSupport.signIn();
        act.binding.llCj.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("音频时长太短", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        File longOne = audio("long.wav", "hello world, this is a recording");
        // The longer speech passes the check, and AudioCutAct receives the same path.
        act = open(longOne, "录音结果");
        act.binding.llCj.performClick();
        Intent cut = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(AudioCutAct.class.getName(), cut.getComponent().getClassName());
        assertEquals(longOne.getPath(), cut.getStringExtra("path"));

        act = open(longOne, "录音结果");
        act.binding.llWz.performClick();
        Intent text = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), text.getComponent().getClassName());
        assertEquals(longOne.getPath(), text.getStringExtra("path"));
        // Unlike cutting, handing the file on to text also finishes this screen.
        assertTrue(act.isFinishing());
    }

    @Test
    public void shareAndPathAreForVip() throws Exception {
        // The app is launched through WelcomeAct first, with consent stored, before the screen is
        // opened.
        RecorderTest.start();
        TestSupport.signIn();
        File wav = audio("recording.wav", "hello world");
        ProcessShareAct act = open(wav, "录音结果");
        opensVipDialog(act.binding.llShare);
        opensVipDialog(act.binding.llFilePath);

        // Setting vipState to "1" lets the same clicks through on the screen that is already open.
        SPUtils.putString("vipState", "1");
        act.binding.llFilePath.performClick();
        assertTrue(dialogText(), dialogText().contains("音频文件所在位置:" + wav.getPath()));
        act.binding.llShare.performClick();
        Intent chooser = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND in EXTRA_INTENT; its stream is a URI from the
        // app's FileProvider authority whose path ends in the file name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ls.audio2text.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(wav.getName()));
    }
}
