/*
 * Tests the video screens: a pasted link or a picked local file goes through download, audio
 * extraction or server-side text extraction, and ends on a result screen. Each test makes a short
 * mp4 with ffmpeg from a spoken sentence, writes it under Backend.STORE and reaches it through the
 * FILES address. home, video2Text and importByLink start MainAct, store it and its Home fragment
 * in fields, and open the screen under test; paste fills the shared link dialog that
 * UtilsKt.dialog holds. Big videos take the polled path, so those tests move the main looper's
 * clock a second at a time with later until the poll result shows. leave unregisters the stored
 * screens from EventBus after each test.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import backend.Backend;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Call;

/**
 * Videos and links to text, audio from videos (GUIDE jobs 5 and 6): short videos made now from an espeak-ng sentence
 * (ffmpeg, a plain colour picture), served by the backend stand-in under static.example.
 */
@RunWith(RobolectricTestRunner.class)
public class Video2TextTest {
    /**
     * Base address the backend serves Backend.STORE's files under; tests append a file's name to
     * build a link.
     */
    private static final String FILES = "https://static.example:8099/files/";

    @Before
    public void signedInWithStorage() throws Exception {
        // Storage permissions are granted up front so the screens reach their file work without
        // prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn();
        // Clearing the shared dialog means paste and the other dialog waits only see a dialog
        // opened in this test.
        UtilsKt.dialog = null;
    }

    /** The screens of a test stay alive: they stop hearing the app's events, as when the app is left. */
    @After
    public void leave() {
        // main stays null in tests that build Video2TextAct directly without home().
        if (main != null) {
            EventBus.getDefault().unregister(main);
            EventBus.getDefault().unregister(home);
        }
    }

    @Test
    public void aPastedLinkBecomesTextOnTheResultScreen() throws Exception {
        File video = video("link", false);
        Video2TextAct act = video2Text(home());

        act.binding.cdLink2Text.performClick();
        // The link sits inside surrounding share text, so the screen must pick the address out of
        // it.
        paste("看看这个视频 " + FILES + video.getName() + " 复制链接打开");
        assertTrue(act.progressDialog.isShowing());

        waitFor("the text", act::isFinishing);
        ExtractTextResultAct result = next(act, ExtractTextResultAct.class);
        assertFalse("the video's words", result.binding.etText.getText().toString().trim().isEmpty());
        // The signed-in user is not a VIP, so the result text is read-only and copying opens a
        // dialog in place of copying.
        assertFalse("editing is for VIPs", result.binding.etText.isEnabled());
        result.binding.btnCopy.performClick();
        waitFor("copying is for VIPs", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
    }

    @Test
    public void aLocalVideoBecomesAnMp3OnTheResultScreen() throws Exception {
        File video = video("extract", false);
        // The video is put on the device so the picker lists it as its first entry.
        TestSupport.device(video);
        // Home grid position 3 opens the picker for audio extraction, where toText is false and
        // the next screen is ProcessShareAct.
        click(home().binding.rvTool, 3);
        SelectVideoAct select = next(main, SelectVideoAct.class);
        assertFalse(select.toText);

        File mp3 = pick(select, ProcessShareAct.class);
        // ffprobe reports the codec of the extracted file's only stream, which must be mp3.
        assertEquals("mp3", TestSupport.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of",
                "csv=p=0", mp3.getPath()).trim());
        // Durations may differ by up to 300 between video and extracted audio.
        assertEquals(TestSupport.duration(video), TestSupport.duration(mp3), 300);
    }

    @Test
    public void theVideoScreensLocalButtonLeadsAPickedVideoToText() throws Exception {
        File video = video("local", false);
        TestSupport.device(video);
        Video2TextAct act = video2Text(home());
        // The local button on the video screen opens the same picker with toText set, so the audio
        // goes on to Audio2TextAct.
        act.binding.cdVideo2Text.performClick();
        SelectVideoAct select = next(act, SelectVideoAct.class);
        assertTrue(select.toText);

        File mp3 = pick(select, Audio2TextAct.class);
        showsText(next(select, Audio2TextAct.class));
        assertEquals(TestSupport.duration(video), TestSupport.duration(mp3), 300);
    }

    @Test
    public void importByLinkTakesThePagesVideoAndOpensItsAudioForText() throws Exception {
        File video = video("import", false);
        // The page holds the video only as a source element, so the import must read the page and
        // follow the relative name to the file.
        File page = page("<html><body><p>share</p><video controls><source src=\"" + video.getName()
                + "\" type=\"video/mp4\"></video></body></html>");
        HomeFrag home = importByLink(FILES + page.getName());

        waitFor("the text screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), intent.getComponent().getClassName());
        File mp3 = new File(intent.getStringExtra("path"));
        // Audio2TextAct is started by hand from the intent MainAct issued, since Robolectric does
        // not start it.
        showsText(Robolectric.buildActivity(Audio2TextAct.class, intent).setup().get());
        assertEquals(TestSupport.duration(video), TestSupport.duration(mp3), 300);
        assertFalse(home.convertDialog.isShowing());
    }

    @Test
    public void linksToImagesAreRefused() throws Exception {
        File image = new File(Backend.STORE, "image" + System.nanoTime() + ".png");
        // A one-frame red 64x64 picture gives a file under the store that has no video stream.
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v",
                "1", image.getPath());
        HomeFrag home = importByLink(FILES + image.getName());
        // The Home import path refuses with a toast and closes its process dialog.
        waitFor("the refusal", () -> "该链接不包含视频".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.processDialog.isShowing());

        // The toast record is cleared so the second refusal is read from the video screen's own
        // toast.
        ShadowToast.reset();
        File page = page("<html><body><img src=\"" + image.getName() + "\"></body></html>");
        Video2TextAct act = video2Text(home);
        act.binding.cdLink2Text.performClick();
        paste(FILES + page.getName());
        waitFor("the refusal", () -> !act.progressDialog.isShowing());
        assertEquals("该链接不包含视频", ShadowToast.getTextOfLatestToast());
        // The refused link leaves the video screen open, unlike a successful one, which finishes
        // it.
        assertFalse(act.isFinishing());
    }

    @Test
    public void aBigVideoIsPolledUntilItsTextIsReady() throws Exception {
        File video = video("big", true);
        Video2TextAct act = video2Text(home());
        act.binding.cdLink2Text.performClick();
        paste(FILES + video.getName());
        // A big video gets a task id back in place of text, which is the sign the screen has
        // switched to polling.
        waitFor("the task", () -> !act.taskId.isEmpty());
        assertTrue(act.progressDialog.isShowing());
        // The poll interval is 5000, so with later moving the clock a second per check a poll
        // falls due within five checks.
        assertEquals(5000, act.msecond);
        waitFor("the polled text", () -> later(act::isFinishing));
        ExtractTextResultAct result = next(act, ExtractTextResultAct.class);
        assertFalse("the video's words", result.binding.etText.getText().toString().trim().isEmpty());
    }

    @Test
    public void aFailedPollClosesTheDialog() throws Exception {
        File video = video("expired", true);
        Video2TextAct act = Robolectric.buildActivity(Video2TextAct.class).setup().get();
        act.binding.cdLink2Text.performClick();
        paste(FILES + video.getName());
        waitFor("the task", () -> !act.taskId.isEmpty());
        // Changing the stored token after the task starts makes the next poll fail as a lapsed
        // login.
        SPUtils.putString("tokenid", "expired");
        waitFor("the failed poll", () -> later(() -> !act.progressDialog.isShowing()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aLeftVideoScreenPollsNoMore() throws Exception {
        File video = video("left", true);
        ActivityController<Video2TextAct> screen = Robolectric.buildActivity(Video2TextAct.class).setup();
        Video2TextAct act = screen.get();
        act.binding.cdLink2Text.performClick();
        paste(FILES + video.getName());
        waitFor("the task", () -> !act.taskId.isEmpty());
        // The screen is destroyed while its task is still running on the server.
        screen.pause().stop().destroy();

        // made asks the server directly until the task's text exists, so any poll still alive
        // would now succeed.
        waitFor("the text made", () -> made(act));
        long end = System.currentTimeMillis() + 3000;
        // For three seconds of wall time the looper's clock keeps advancing in one-second steps,
        // giving a surviving poll every chance to fire.
        while (System.currentTimeMillis() < end) {
            later(() -> true);
            Thread.sleep(50);
        }
        assertNull("no poll took the text to a result screen", shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void anExtractionGoingOnWhenTheAppIsLeftReportsToNoScreen() throws Exception {
        File video = video("leave", false);
        File page = page("<html><body><video src=\"" + video.getName() + "\"></video></body></html>");
        // The ffmpeg statistics callback is cleared first, so the wait below only passes once the
        // extraction has set its own.
        Config.enableStatisticsCallback(null);
        HomeFrag home = importByLink(FILES + page.getName());
        waitFor("the extraction", () -> home.converting && TestSupport.statisticsCallback() != null);
        StatisticsCallback progress = TestSupport.statisticsCallback();
        // MainAct is destroyed while extraction runs; the progress report that follows must then
        // reach no screen without throwing.
        screen.pause().stop().destroy();
        progress.apply(new Statistics(1, 0));
    }

    @Test
    public void aFailedDownloadIsReportedAndClosesTheDialog() throws Exception {
        // The page points to a video name that is never written, so the download fails.
        File page = page("<html><body><video src=\"gone" + System.nanoTime() + ".mp4\"></video></body></html>");
        HomeFrag home = importByLink(FILES + page.getName());
        waitFor("the failure", () -> "视频处理失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.processDialog.isShowing());
        assertFalse(home.convertDialog.isShowing());
        // After a failed download no text screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private ActivityController<MainAct> screen;
    private MainAct main;
    private HomeFrag home;

    /** The app started as a user does: the privacy dialog agreed, the main screen's Home tab. */
    private HomeFrag home() {
        // The controller is kept in a field so a test can destroy the main screen later.
        screen = TestSupport.start();
        main = screen.get();
        home = Audio2TextTest.home(main);
        return home;
    }

    private Video2TextAct video2Text(HomeFrag home) {
        // Home grid position 1 opens the video screen.
        click(home.binding.rvTool, 1);
        return next(main, Video2TextAct.class);
    }

    /** Home's import dialog, its link entry, the link pasted. */
    private HomeFrag importByLink(String link) {
        HomeFrag home = home();
        home.binding.llImportAudio.performClick();
        // The import dialog's view exists only once its fragment has been created.
        waitFor("the import dialog", () -> home.importDialog.getView() != null);
        // Row 3 of the import dialog's list is the link entry, which opens the link dialog paste
        // waits for.
        click(home.importDialog.getView().findViewById(R.id.rv), 3);
        paste(link);
        return home;
    }

    /** The link dialog: the text pasted into it, then its button. */
    private static void paste(String text) {
        // UtilsKt.dialog holds the most recent app dialog; it must be this link dialog and showing
        // before it is filled.
        waitFor("the link dialog", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
        ((EditText) UtilsKt.dialog.findViewById(R.id.et_link)).setText(text);
        UtilsKt.dialog.findViewById(R.id.btn_link).performClick();
        // Idling runs the work the button posted, such as showing the progress dialog the callers
        // check next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first video of the picker is chosen; answers the extracted audio the next screen opens on. */
    private static File pick(SelectVideoAct select, Class<? extends Activity> next) {
        waitFor("the device's videos", () -> select.binding.recyclerView.isShown());
        click(select.binding.recyclerView, 0);
        // The progress dialog shows as soon as a video is chosen, before extraction ends.
        assertTrue(select.progressDialog.isShowing());
        // peek leaves the started intent in place, so callers can still take it with next
        // afterwards.
        waitFor("the extracted audio", () -> shadowOf(select).peekNextStartedActivity() != null);
        Intent intent = shadowOf(select).peekNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        File mp3 = new File(intent.getStringExtra("path"));
        assertTrue(mp3.getName().endsWith(".mp3") && mp3.isFile());
        return mp3;
    }

    /** The text screen, started at once on the extracted audio as the app does, turns it into text. */
    private static void showsText(Audio2TextAct text) {
        // The recognised text arrives asynchronously, so the wait is on the field's length before
        // its content is checked.
        waitFor("the text", () -> text.binding.etText.length() > 0);
        assertFalse(text.binding.etText.getText().toString().trim().isEmpty());
    }

    private static void click(RecyclerView list, int position) {
        // The row must be laid out before it can be clicked; lists may fill after their data
        // loads.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second of the app's clock goes by (its polls are timed), then the condition is read. */
    private static boolean later(java.util.function.BooleanSupplier condition) {
        // Advancing the main looper's clock by a second runs any timed poll that falls due in that
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return condition.getAsBoolean();
    }

    /**
     * A video under the backend's files: a plain colour picture (noise for a big one) with "hello world" spoken.
     */
    private static File video(String name, boolean big) throws Exception {
        File speech = TestSupport.speech("hello world", File.createTempFile("speech", ".wav"));
        // nanoTime in the name gives each test its own file in the shared store.
        File video = new File(Backend.STORE, name + System.nanoTime() + ".mp4");
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                big ? "nullsrc=s=240x180:r=25,geq=random(1)*255:128:128" : "color=c=blue:s=160x120:r=10",
                "-i", speech.getPath(), "-shortest", "-c:v", "mpeg4", "-q:v", "1", "-c:a", "aac", video.getPath());
        speech.delete();
        return video;
    }

    /** The server has made the text of the screen's task (asked as the screen's poll asks). */
    private static boolean made(Video2TextAct act) {
        try {
            // Runs the same request the screen's poll builds, synchronously, and treats a
            // resultStatus of 1 as text made.
            return ((Call) act.getPayload(0x5012)).execute().body().string().contains("\"resultStatus\":\"1\"");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static File page(String html) throws Exception {
        // Pages are written beside the videos, so a relative video name in the HTML resolves to a
        // file in the store.
        File page = new File(Backend.STORE, "page" + System.nanoTime() + ".html");
        Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
        return page;
    }
}
