/*
 * Exercises the join, cut and format-conversion tools reached from the Home grid. It uses tones
 * that ffmpeg makes at test time and a fake media store filled by TestSupport.device. Each flow
 * opens its screen through tool, picks rows in the screen's list and starts the work. Through
 * result, it then waits for the tool to finish and reads the audio path handed to the result
 * screen. The file's length and format are then measured with ffmpeg or ffprobe. Other tests cover
 * pathless rows, lists reloaded on resume, dragging the cut range, too-short clips, unplayable
 * files and a failed conversion.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.duration;
import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.run;
import static com.ls.audio2text.TestSupport.waitFor;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.RangeSlider;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The audio tools of the Home grid: join (4), cut (5) and format conversion (7), on audio made now. */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    /** A new user agrees to the privacy dialog, grants storage and taps a Home grid tool; the tool's screen. */
    static <T extends Activity> T tool(int position, Class<T> screen) {
        MainAct main = TestSupport.start().get();
        // Storage permissions are granted on the application before the grid is tapped.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Utils.storagePermissions);
        // position is the row index in the Home grid's RecyclerView; the tests use 4 for join, 5
        // for cut, 6 for the teleprompter and 7 for conversion.
        row(Audio2TextTest.home(main).binding.rvTool, position).performClick();
        // next returns the screen that main started, cast to the given class.
        return next(main, screen);
    }

    /** A tone of the given length, made by ffmpeg. */
    static File tone(String name, int seconds, int hertz) throws Exception {
        // A folder named with System.nanoTime keeps each tone apart, and the extension in name
        // sets the output format ffmpeg writes.
        File file = new File(System.getProperty("java.io.tmpdir"), "audio-tools-" + System.nanoTime() + "/" + name);
        file.getParentFile().mkdirs();
        // The lavfi sine source makes a pure tone of the given frequency and length at 16000 Hz
        // mono; -y overwrites any existing file.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=" + hertz + ":duration="
                + seconds, "-ar", "16000", "-ac", "1", file.getPath());
        return file;
    }

    /** The path the result screen was opened with, once the tool has finished. */
    static String result(Activity tool) {
        // The tool finishes once it has started its result screen, so polling isFinishing waits
        // out the background ffmpeg work.
        waitFor("the result screen", tool::isFinishing);
        assertNull("FFmpeg lets the finished screen go", TestSupport.statisticsCallback());
        ProcessShareAct share = next(tool, ProcessShareAct.class);
        return share.audioPath;
    }

    /** The last message the app showed (its toasts are posted to the main thread). */
    static String toast() {
        // Toasts are posted, so the main looper is idled before the latest one is read; if none
        // was ever shown the text is null.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void joinTwoClipsGivesOneAsLongAsBothOnTheResultScreen() throws Exception {
        // Clips of 3 and 4 seconds in two different formats; joined, they should last 7000 ms.
        File first = tone("first.mp3", 3, 440);
        File second = tone("second.wav", 4, 660);
        TestSupport.device(first, second);
        TestSupport.signIn();
        JointAudioAct join = tool(4, JointAudioAct.class);
        waitFor("the device's audio", () -> join.binding.recyclerView.isShown());
        assertEquals(2, join.adapter.getItemCount());

        // A single selection is refused with a toast, and the selection list is then counted after
        // the second pick.
        row(join.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        join.binding.tvJoint.performClick();
        assertEquals("请最少选择两个音频", toast());
        row(join.binding.recyclerView, 1).findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(2, join.selectAdapter.getItemCount());
        join.binding.tvJoint.performClick();
        // The progress dialog must be showing right after the join starts.
        assertTrue(join.progressDialog.isShowing());

        File joined = new File(result(join));
        assertTrue(joined.getName().endsWith(".mp3"));
        // 3000 plus 4000 ms, allowing 150 ms either way.
        assertEquals(7000, duration(joined), 150);
    }

    /** The media store with one more audio row, after the device's files, that has no file path. */
    public static class PathlessRowProvider extends TestSupport.MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cast relies on the parent provider answering with a MatrixCursor, so a row can
            // be appended to it.
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, order);
            // Only audio queries get the extra row. It has an id, name, title, length, size and
            // type, but no path column.
            if (uri.getPath().contains("/audio/")) {
                cursor.newRow().add("_id", 99).add("_display_name", "pending.mp3").add("title", "pending")
                        .add("duration", 5000L).add("_size", 80000L).add("mime_type", "audio/mpeg");
            }
            return cursor;
        }
    }

    @Test
    public void anAudioRowWithoutAFilePathIsLeftOutOfTheJoinAndPickerLists() throws Exception {
        // The device has one real file and the replaced provider adds the pathless row, so a count
        // of 1 in each list shows that the row was dropped.
        TestSupport.device(tone("kept.mp3", 3, 440));
        Robolectric.setupContentProvider(PathlessRowProvider.class, MediaStore.AUTHORITY);
        TestSupport.signIn();
        JointAudioAct join = tool(4, JointAudioAct.class);
        waitFor("the device's audio", () -> join.binding.recyclerView.isShown());
        assertEquals(1, join.adapter.getItemCount());
        SelectAudioAct select = Robolectric.buildActivity(SelectAudioAct.class).setup().get();
        waitFor("the device's audio", () -> select.binding.recyclerView.isShown());
        assertEquals(1, select.adapter.getItemCount());
    }

    @Test
    public void joinAndPickerListsStayShownWhileTheyReadTheAudioAgainOnResume() throws Exception {
        TestSupport.device(tone("kept.mp3", 3, 440));
        // Granted on the application because these screens are built directly, not through tool.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.storagePermissions);
        ActivityController<JointAudioAct> join = Robolectric.buildActivity(JointAudioAct.class).setup();
        waitFor("the device's audio", () -> join.get().binding.recyclerView.isShown());
        // The helper gets the controller and the screen's own item list; 1 is expected, the single
        // real file.
        assertEquals(1, TestSupport.shownWhileReadAgain(join, join.get().items));
        ActivityController<SelectAudioAct> select = Robolectric.buildActivity(SelectAudioAct.class).setup();
        waitFor("the device's audio", () -> select.get().binding.recyclerView.isShown());
        assertEquals(1, TestSupport.shownWhileReadAgain(select, select.get().audioList));
    }

    /** Drags a thumb of the range slider from one step to another, as a finger does. */
    static void drag(RangeSlider slider, int ticks, int from, int to) {
        // Steps are spread over the width minus a 12 dp inset at each end, so step s of ticks
        // lands at thumb + track * s / ticks. On a 300 px slider at density 1, thumb is 12 and
        // track 276, so step 3 of 10 sits at 12 + 82.8 = 94.8 px.
        float thumb = 12 * slider.getResources().getDisplayMetrics().density;
        float track = slider.getWidth() - 2 * thumb;
        float y = slider.getHeight() / 2f;
        // Down, move and up events at times 0, 10 and 20 ms, all at mid-height, make one drag from
        // the first step to the second.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thumb + track * from / ticks, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, thumb + track * to / ticks, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, thumb + track * to / ticks, y, 0));
        // Idles so the slider's posted updates reach the time labels.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cutKeepsTheChosenRangeAndThePreviewPlaysOnlyIt() throws Exception {
        File clip = tone("long.mp3", 10, 440);
        TestSupport.device(clip);
        TestSupport.signIn();
        SelectAudioAct select = tool(5, SelectAudioAct.class);
        waitFor("the device's audio", () -> select.binding.recyclerView.isShown());
        row(select.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        AudioCutAct cut = next(select, AudioCutAct.class);
        // Before any drag, the end label shows the full 10-second length.
        assertEquals("00:10", cut.binding.tvRangeEnd.getText().toString());

        // The start thumb goes from step 0 to 3 and the end thumb from 10 to 5, giving a range of
        // 3 s to 5 s.
        drag(cut.binding.rangeSlider, 10, 0, 3);
        drag(cut.binding.rangeSlider, 10, 10, 5);
        assertEquals("00:03", cut.binding.tvRangeStart.getText().toString());
        assertEquals("00:05", cut.binding.tvRangeEnd.getText().toString());
        // A 2-second range is refused with a toast, and no progress dialog opens.
        cut.binding.tvSave.performClick();
        assertEquals("剪切后的音频时长太短，请重新选择区间", toast());
        assertFalse(cut.progressDialog.isShowing());

        // Moving the end from step 5 to step 8 makes a 5-second range.
        drag(cut.binding.rangeSlider, 10, 5, 8);
        cut.binding.ivPlay.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cut.mediaPlayer.isPlaying());
        // The preview starts at the range start, 3000 ms within 100.
        assertEquals(3000, cut.mediaPlayer.getCurrentPosition(), 100);
        // Six seconds of clock exceed the 5-second range, so the player must have stopped, near
        // 8000 ms within 600.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse("the preview stops at the range's end", cut.mediaPlayer.isPlaying());
        assertEquals(8000, cut.mediaPlayer.getCurrentPosition(), 600);

        cut.binding.tvSave.performClick();
        File result = new File(result(cut));
        // The saved cut lasts 8000 − 3000 = 5000 ms, within 150.
        assertEquals(5000, duration(result), 150);
    }

    @Test
    public void cutRefusesAPickedClipOfTwoSecondsAndStaysOnTheList() throws Exception {
        File clip = tone("short.wav", 2, 440);
        TestSupport.device(clip);
        TestSupport.signIn();
        // The picker screen is opened directly with the flac extra, and the clip comes in through
        // the system file picker rather than the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAudioAct.class).putExtra("flac", true);
        SelectAudioAct select = Robolectric.buildActivity(SelectAudioAct.class, intent).setup().get();
        select.binding.tvFileImport.performClick();
        // The picker is started for a result; its action must also match the next plainly started
        // activity.
        Intent picker = Shadows.shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(picker.getAction(), Shadows.shadowOf(select).getNextStartedActivity().getAction());
        // The picker's answer is fed back with the clip's file URI.
        Shadows.shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals("音频时长太短", toast());
        // No cut screen opens, and the list screen stays open.
        assertNull(Shadows.shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void cutOfAClipThePlayerCannotOpenSaysSoAndCloses() throws Exception {
        File clip = tone("broken.mp3", 5, 440);
        TestSupport.device(clip);
        // The shadow player throws this IOException whenever a data source with this path is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip.getPath()), new IOException("not playable"));
        // The cut screen is opened directly with the clip's path, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioCutAct.class)
                .putExtra("path", clip.getPath());
        ActivityController<AudioCutAct> controller = Robolectric.buildActivity(AudioCutAct.class, intent).setup();
        AudioCutAct cut = controller.get();
        assertEquals("不支持该音频格式", toast());
        assertTrue(cut.isFinishing());
        // as on a device, a player that never opened its file refuses stop()
        Shadows.shadowOf(cut.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        assertNull(cut.mediaPlayer);
    }

    @Test
    public void convertOffersTheOtherFormatsAndMakesAnMp3OfASavedWav() throws Exception {
        File device = tone("device.m4a", 3, 440);
        TestSupport.device(device);
        TestSupport.signIn();
        ConvertFormatAct convert = tool(7, ConvertFormatAct.class);
        waitFor("the device's audio", () -> convert.binding.recyclerView.isShown());
        // Every cursor the fake media store handed out must be closed once the list shows.
        assertTrue("the media store's answers are closed", TestSupport.MediaStoreProvider.cursors.stream()
                .allMatch(Cursor::isClosed));
        assertEquals("device.m4a", ((TextView) row(convert.binding.recyclerView, 0).findViewById(R.id.tv_name))
                .getText().toString());

        // A WAV made from the device clip in the app's save folder; the media store is then set to
        // hold both files.
        File saved = new File(FileUtils.getSaveDir(), "saved.wav");
        run("ffmpeg", "-loglevel", "error", "-y", "-i", device.getPath(), saved.getPath());
        TestSupport.device(device, saved);
        ((RadioButton) convert.findViewById(R.id.rb_in)).setChecked(true);
        waitFor("the saved audio", () -> convert.entities.size() == 1
                && ((AudioEntity) convert.entities.get(0)).getFilePath().equals(saved.getPath()));
        row(convert.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        // The format choice appears in the shared UtilsKt dialog. For the WAV, three formats are
        // listed, and index 1 is MP3.
        RecyclerView formats = pickerList();
        assertEquals(3, formats.getAdapter().getItemCount());
        assertEquals("M4A MP3 AAC", names(formats));
        row(formats, 1).performClick();

        File mp3 = new File(result(convert));
        assertTrue(mp3.getName().endsWith(".mp3"));
        // ffprobe's format_name for the result must be mp3, not just its file extension.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0",
                mp3.getPath()).trim().equals("mp3"));
    }

    @Test
    public void aFailedConversionSaysSoAndStaysOnTheList() throws Exception {
        File gone = tone("gone.wav", 3, 440);
        TestSupport.device(gone);
        TestSupport.signIn();
        ConvertFormatAct convert = tool(7, ConvertFormatAct.class);
        waitFor("the device's audio", () -> convert.binding.recyclerView.isShown());
        row(convert.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        // The source is deleted after its row is picked but before a format is chosen, so the
        // conversion fails when it runs.
        gone.delete();
        row(pickerList(), 0).performClick();
        // The progress dialog closes on failure; an error toast follows and the screen stays open.
        waitFor("the failure", () -> !convert.progressDialog.isShowing());
        assertEquals("音频处理失败！", toast());
        assertFalse(convert.isFinishing());
    }

    static RecyclerView pickerList() {
        // Idles so the shared dialog shows, then returns the list inside it.
        ShadowLooper.idleMainLooper();
        assertTrue(UtilsKt.dialog.isShowing());
        return UtilsKt.dialog.findViewById(R.id.rv);
    }

    static String names(RecyclerView list) {
        // The item labels in adapter order, separated by single spaces.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i > 0 ? " " : "").append(((TextView) row(list, i).findViewById(R.id.tv_item)).getText());
        }
        return out.toString();
    }
}
