package com.ls.audio2text.ui.file;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.allFilesAccess;
import static com.ls.audio2text.TestSupport.dialogText;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.home;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.rowOf;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.speech;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.home.act.Audio2TextTest;
import com.ls.audio2text.ui.home.act.AudioCutAct;
import com.ls.audio2text.ui.home.act.ProcessShareAct;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.ShareMethodDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The File tab, the edit menu (ShareMethodDialog) and MainAct's rename, delete and tab events. */
@RunWith(RobolectricTestRunner.class)
public class FileTest {

    /** A text record as the app makes it when it hands a recording with its text to Audio2TextAct. */
    static void textRecord(File wav, String text) {
        // Opening Audio2TextAct with the path and text is what leaves the record, which
        // DBHelper.getByFilePath later returns with this text and the File tab lists as a row.
        Audio2TextTest.open("item", new LatelyUseBean(wav.getPath(), text));
    }

    /** An audio record as the app makes it when it shows a recording on its result screen. */
    static void audioRecord(File wav) {
        // setup() takes ProcessShareAct through its whole start, with the path and title extras
        // that the app sends to its result screen.
        Robolectric.buildActivity(ProcessShareAct.class, new Intent(RuntimeEnvironment.getApplication(),
                ProcessShareAct.class).putExtra("path", wav.getPath()).putExtra("title", "录音结果")).setup();
    }

    /**
     * Reaches the File tab through the Home tab's tvAll link rather than the bottom bar, checks
     * that the pager moved to page 1, and takes the fragment from the adapter's item 1.
     */
    static FileFrag fileTab(MainAct main) {
        home(main).binding.tvAll.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.binding.fragmentContainer.getCurrentItem());
        return (FileFrag) ((MainPageAdapter) main.binding.fragmentContainer.getAdapter()).getItem(1);
    }

    /**
     * The row's more icon opens a bottom dialog fragment; idling the looper lets it be added, so
     * it can be found by its tag, which gives null if nothing was shown.
     */
    static ShareMethodDialog editMenu(MainAct main, RecyclerView list, String name) {
        rowOf(list, name).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        return (ShareMethodDialog) main.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog");
    }

    /**
     * Positions as the tests use them: in the file edit menu 0 opens the text, 1 converts, 2 cuts,
     * 3 renames and 4 deletes; in Audio2TextAct's share menu 0 shares the audio and 1 exports the
     * text.
     */
    static void pick(ShareMethodDialog menu, int position) {
        Audio2TextTest.row(menu.getDialog().findViewById(R.id.rv), position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs after every test, passing or failing, so files, records and settings do not carry into
     * the next test.
     */
    @After
    public void cleanUp() throws Exception {
        Audio2TextTest.leaveNothingBehind();
    }

    @Test
    public void recordsAppearInTheFileTabAndOpenAndShare() throws Exception {
        File text = speech("good morning", "notes.wav");
        File audio = speech("good night", "clip.wav");
        TestSupport.device(text, audio);
        textRecord(text, "good morning");
        audioRecord(audio);
        TestSupport.signIn();
        MainAct main = Audio2TextTest.main().get();
        FileFrag files = fileTab(main);
        // One text record and one audio record, so the two kinds share one list of 2 rows.
        assertEquals(2, files.adapter.getItemCount());

        rowOf(files.binding.rvFile, "clip.wav").performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessShareAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(audio.getPath(), opened.getStringExtra("path"));
        // A text row opens Audio2TextAct instead, and next() fails unless that is the screen
        // started last.
        rowOf(files.binding.rvFile, "notes.wav").performClick();
        assertEquals("good morning", next(main, Audio2TextAct.class).binding.etText.getText().toString());

        rowOf(files.binding.rvFile, "clip.wav").findViewById(R.id.iv_share).performClick();
        // Without VIP, share shows the membership dialog instead of sharing; it is dismissed so
        // later dialogText calls do not read it.
        assertTrue(dialogText(), dialogText().contains("开通会员解锁功能"));
        UtilsKt.dialog.dismiss();
        SPUtils.putString("vipState", "1");
        Audio2TextTest.freshFileProviderRoots();
        rowOf(files.binding.rvFile, "clip.wav").findViewById(R.id.iv_share).performClick();
        // The started intent is a chooser that carries the real send intent in EXTRA_INTENT, and
        // the file goes out as a content URI of the app's FileProvider.
        Intent send = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ls.audio2text.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/clip.wav"));
    }

    @Test
    public void editMenuRenamesConvertsCutsAndDeletesAndBothListsFollow() throws Exception {
        // A long phrase, so that the MP3 converted from it later lasts over the 1000 ms that is
        // checked.
        File text = speech("good morning to all of you, my friends", "memo.wav");
        TestSupport.device(text);
        textRecord(text, "good morning");
        TestSupport.signIn();
        allFilesAccess(true);
        MainAct main = Audio2TextTest.main().get();
        SPUtils.putString("vipState", "1");
        HomeFrag home = home(main);
        FileFrag files = fileTab(main);
        DBHelper db = new DBHelper(main);

        // The same menu opens from the Home list, and from there position 0 shows the record's
        // text.
        pick(editMenu(main, home.binding.rvUse, "memo.wav"), 0);
        assertEquals("good morning", next(main, Audio2TextAct.class).binding.etText.getText().toString());
        pick(editMenu(main, files.binding.rvFile, "memo.wav"), 2);
        assertEquals(text.getPath(), next(main, AudioCutAct.class).getIntent().getStringExtra("path"));

        // Rename: the file is moved, its DBHelper record follows the new path with its text kept,
        // and the new name is looked up in both lists.
        pick(editMenu(main, files.binding.rvFile, "memo.wav"), 3);
        EditText name = UtilsKt.dialog.findViewById(R.id.et_name);
        name.setText("minutes");
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        File renamed = new File(text.getParentFile(), "minutes.wav");
        assertTrue(renamed.exists());
        assertFalse(text.exists());
        assertEquals("good morning", db.getByFilePath(renamed.getPath()).getText());
        rowOf(files.binding.rvFile, "minutes.wav");
        rowOf(home.binding.rvUse, "minutes.wav");

        pick(editMenu(main, files.binding.rvFile, "minutes.wav"), 1);
        // The format list offers three choices; row 1 is MP3.
        assertEquals("M4A | MP3 | AAC |", TestSupport.texts(UtilsKt.dialog.findViewById(R.id.rv)));
        Audio2TextTest.row(UtilsKt.dialog.findViewById(R.id.rv), 1).performClick();
        // Conversion finishes off the main thread; waitFor idles the looper until the Home tab's
        // convert dialog closes.
        waitFor("the converted file", () -> !home.convertDialog.isShowing());
        Intent converted = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessShareAct.class.getName(), converted.getComponent().getClassName());
        File mp3 = new File(converted.getStringExtra("path"));
        assertTrue(mp3.getName(), mp3.getName().endsWith(".mp3") && mp3.length() > 0);
        // ffprobe checks that the output holds real audio, not only that the file is non-empty.
        assertTrue(TestSupport.duration(mp3) > 1000);

        // Delete removes the file and its record, and with no rows left both tabs show
        // text_no_data while the File tab's list is hidden.
        pick(editMenu(main, files.binding.rvFile, "minutes.wav"), 4);
        assertFalse(renamed.exists());
        assertNull(db.getByFilePath(renamed.getPath()));
        String noData = main.getString(R.string.text_no_data);
        assertEquals(noData, files.binding.tvTips.getText().toString());
        assertFalse(files.binding.refreshLayout.isShown());
        assertEquals(noData, home.binding.tvEmpty.getText().toString());
    }

    @Test
    public void audioModeSharesTheRecordingAndExportsTheTextAsTxt() throws Exception {
        File wav = speech("good morning", "export.wav");
        TestSupport.device(wav);
        TestSupport.signIn();
        SPUtils.putString("vipState", "1");
        Audio2TextAct act = Audio2TextTest.open("item", new LatelyUseBean(wav.getPath(), "good morning to you"));
        Audio2TextTest.freshFileProviderRoots();
        // Sharing builds paths from FileUtils fields, so they are filled here for this test's
        // folders before the clicks.
        FileUtils.getOutputDir(); // the app's folders of this test's device (the fields keep the first test's)
        act.binding.tvShare.performClick();
        ShadowLooper.idleMainLooper();
        ShareMethodDialog menu = (ShareMethodDialog) act.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog");
        pick(menu, 0);
        Intent audio = Shadows.shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", audio.getType());
        assertTrue(((Uri) audio.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/export.wav"));

        pick(menu, 1);
        Intent txt = Shadows.shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = txt.getParcelableExtra(Intent.EXTRA_STREAM);
        String fileName = stream.getLastPathSegment();
        assertTrue(fileName, fileName.endsWith(".txt"));
        File exported = new File(FileUtils.baseDir, "shares/" + fileName);
        // The export under baseDir/shares holds exactly the record's text, read back as UTF-8.
        assertEquals("good morning to you", new String(Files.readAllBytes(exported.toPath()), "UTF-8"));
    }

    @Test
    public void multiSelectDeleteAsksAccessAndConfirmationAndMissingFilesAreNotListed() throws Exception {
        File first = speech("one", "first.wav");
        File second = speech("two", "second.wav");
        File kept = speech("three", "kept.wav");
        File gone = speech("four", "gone.wav");
        TestSupport.device(first, second, kept, gone);
        for (File wav : new File[]{first, second, kept, gone}) {
            textRecord(wav, wav.getName());
        }
        // gone.wav keeps its record but loses its file before the tab loads, so only 3 of the 4
        // records are listed.
        gone.delete();
        TestSupport.signIn();
        allFilesAccess(false);
        MainAct main = Audio2TextTest.main().get();
        FileFrag files = fileTab(main);
        assertEquals(3, files.adapter.getItemCount());

        // Edit mode shows flEdit; each row click then toggles a selection instead of opening it,
        // and tvCount shows the selected count.
        files.binding.tvEdit.performClick();
        assertTrue(files.binding.flEdit.isShown());
        rowOf(files.binding.rvFile, "first.wav").performClick();
        rowOf(files.binding.rvFile, "second.wav").performClick();
        assertEquals("删除(2)", files.binding.tvCount.getText().toString());
        files.binding.tvCount.performClick();
        // Without all-files access the delete first asks for it; confirming opens the system
        // settings screen for that access.
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.manager_permission_desc)));
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(true);
        // Access is granted before the settings result comes back, as on a device; only then does
        // the delete confirmation show.
        Shadows.shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(dialogText(), dialogText().contains("确定需要删除文件吗"));
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.exists() || second.exists());
        assertEquals(1, files.adapter.getItemCount());
        rowOf(files.binding.rvFile, "kept.wav");
        // After the delete, the one kept row remains and edit mode ends.
        assertFalse(files.binding.flEdit.isShown());
    }

    @Test
    public void renameToAnExistingNameChangesNothingAndShortAudioIsNotCut() throws Exception {
        File one = speech("good", "one.wav");
        File taken = new File(one.getParentFile(), "taken.wav");
        // A 2-second tone from ffmpeg gives a second file whose name the rename will collide with,
        // and that the cut will refuse as too short.
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", taken.getPath());
        TestSupport.device(one, taken);
        textRecord(one, "good");
        audioRecord(taken);
        TestSupport.signIn();
        allFilesAccess(true);
        MainAct main = Audio2TextTest.main().get();
        SPUtils.putString("vipState", "1");
        FileFrag files = fileTab(main);

        pick(editMenu(main, files.binding.rvFile, "one.wav"), 3);
        ((EditText) UtilsKt.dialog.findViewById(R.id.et_name)).setText("taken");
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A name already taken only shows a toast; the file and its record stay as they were.
        assertEquals("该文件名已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(one.exists());
        assertEquals("good", new DBHelper(main).getByFilePath(one.getPath()).getText());

        pick(editMenu(main, files.binding.rvFile, "taken.wav"), 2);
        assertEquals("音频时长太短", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutFileTabLeadsToSignIn() {
        MainAct main = Audio2TextTest.main().get();
        FileFrag files = fileTab(main);
        assertEquals(main.getString(R.string.text_go_login), files.binding.tvTips.getText().toString());
        files.binding.llNoData.performClick();
        next(main, LoginMainAct.class);
    }
}
