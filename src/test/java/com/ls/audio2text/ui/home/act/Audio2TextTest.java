/*
 * Robolectric tests that drive the audio-to-text screens through their real views, the way a user
 * would: clicking rows and buttons, answering the system picker and settings screens, and then
 * checking the started intents, dialogs, toasts, files and database rows. The static helpers build
 * the shared setup: main screens, fake document providers, speech files in fresh storage folders
 * and WAV headers. Each test's state lives in JVM statics (FileProvider's root cache, UtilsKt's
 * dialog, the FFmpeg statistics callback, the MAINS list), so leaveNothingBehind must run after
 * every test. It also runs before any share that needs the current test's folders.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.dialogText;
import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.VipPayAct;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.ShareMethodDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** Audio to text: Home → import dialog → local audio → SelectAudioAct → Audio2TextAct, and the Home recent list. */
@RunWith(RobolectricTestRunner.class)
public class Audio2TextTest {
    /**
     * Every main-screen controller started through main(), kept so that leaveNothingBehind can
     * destroy each one and unregister its lists from the EventBus.
     */
    static final java.util.List<ActivityController<MainAct>> MAINS = new java.util.ArrayList<>();

    /** A new user agrees to the privacy dialog and reaches the main screen, storage granted. */
    public static ActivityController<MainAct> main() {
        // The controller is recorded before permissions are granted, so it is destroyed after the
        // test even if a later step throws.
        ActivityController<MainAct> main = TestSupport.start();
        MAINS.add(main);
        // Storage permissions are granted on the application's shadow after start; the screens
        // under test read the device's audio files through them.
        Shadows.shadowOf(main.get().getApplication()).grantPermissions(Utils.storagePermissions);
        return main;
    }

    public static HomeFrag home(MainAct main) {
        // The home fragment is taken from the first page of the main pager's adapter; the cast
        // fails if page 0 is ever something else.
        return (HomeFrag) ((MainPageAdapter) main.binding.fragmentContainer.getAdapter()).getItem(0);
    }

    /** The row of a list at a position, the list laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // The list has no real window, so it is measured and laid out by hand, 1080 wide and 8000
        // tall, before a holder is looked up. The tall height lets every row the tests use be laid
        // out. A row that falls outside the laid-out area would have no view holder, and the
        // lookup would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Speech in a new folder of the device's storage (where the FileProvider shares from). */
    public static File speech(String text, String name) throws Exception {
        // A nanoTime folder under Music keeps each call's file apart from earlier ones with the
        // same name in the same JVM. That is also why FileProvider's cached roots can go stale
        // between tests.
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/" + System.nanoTime());
        return TestSupport.speech(text, new File(dir, name));
    }

    /** The device's shared storage, and whether the user has given the app access to all its files. */
    public static void allFilesAccess(boolean granted) {
        // Registers an "emulated" external directory with the environment shadow. The app-ops mode
        // for manage_external_storage is then set for this app's uid and package: MODE_ALLOWED
        // when granted, MODE_IGNORED otherwise. vipEditsCutsTranslatesSharesAndRenames flips it
        // from false to true around the settings round trip.
        ShadowEnvironment.addExternalDir("emulated");
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * FileProvider keeps, for the whole JVM, the roots it found in the first test that shared a file, while each test
     * has new device folders: forget them before a share, and after each test so that the next one starts clean.
     */
    @After
    public void cleanUp() throws Exception {
        // Runs after every test, passed or failed, so the next test starts without this one's
        // dialogs, screens or cached provider roots.
        leaveNothingBehind();
    }

    /**
     * What outlives a test in this JVM is left clean for the next: FileProvider's roots, UtilsKt's one dialog, the
     * main screens (their lists stay registered on the EventBus until they are destroyed) and HomeFrag's FFmpeg
     * progress callback, which holds its screen.
     */
    public static void leaveNothingBehind() throws Exception {
        // The cached roots are cleared first. The later steps (dismissing the dialog, destroying
        // screens) could throw, and the cache must still be reset.
        freshFileProviderRoots();
        // Clearing the FFmpeg statistics callback drops the reference it holds to the HomeFrag
        // that set it, so that screen is not kept alive into the next test.
        Config.enableStatisticsCallback(null);
        // UtilsKt.dialog is a single static slot, so it is dismissed and nulled. Otherwise
        // dialogText() and the dialog assertions in the next test could read this test's dialog.
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
            UtilsKt.dialog = null;
        }
        // pause().stop().destroy() takes each main screen down through the full lifecycle. This is
        // what unregisters its lists from the EventBus, so a later post such as loadLatelyUse does
        // not reach a dead fragment.
        for (ActivityController<MainAct> main : MAINS) {
            main.pause().stop().destroy();
        }
        MAINS.clear();
    }

    public static void freshFileProviderRoots() throws Exception {
        // Reflection on FileProvider's private static sCache map. Clearing it makes the next
        // getUriForFile rebuild its roots from the current test's storage folders. If the field is
        // not found, getDeclaredField throws NoSuchFieldException and the cleanup fails loudly.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The text of the dialog on screen (UtilsKt's one dialog). */
    public static Audio2TextAct open(String extra, java.io.Serializable value) {
        // Builds Audio2TextAct with a single extra, "path" as a String or "item" as a
        // LatelyUseBean in these tests. setup() runs create, start and resume, so the screen's
        // start-up work has already begun when the activity is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Audio2TextAct.class);
        return Robolectric.buildActivity(Audio2TextAct.class, intent.putExtra(extra, value)).setup().get();
    }

    @Test
    public void spokenRecordingBecomesTextShownStoredAndListedOnHome() throws Exception {
        // The end-to-end path: home import button, first row of the import dialog, then
        // SelectAudioAct with the one device file. The file's preview is played and paused, it is
        // used, and the text comes back from the recognition service and is stored.
        File wav = speech("hello world", "greeting.wav");
        TestSupport.device(wav);
        TestSupport.signIn();
        ActivityController<MainAct> main = main();
        HomeFrag home = home(main.get());
        home.binding.llImportAudio.performClick();
        waitFor("the import dialog", () -> home.importDialog.getDialog() != null);
        row(home.importDialog.getDialog().findViewById(R.id.rv), 0).performClick();
        SelectAudioAct select = next(main.get(), SelectAudioAct.class);
        waitFor("the device's audio", () -> select.binding.recyclerView.isShown());
        assertEquals(1, select.adapter.getItemCount());
        // The same play button toggles the preview: the first click starts the media player and
        // the second stops it.
        row(select.binding.recyclerView, 0).findViewById(R.id.iv_player).performClick();
        assertTrue("the preview plays", select.player.mediaPlayer.isPlaying());
        row(select.binding.recyclerView, 0).findViewById(R.id.iv_player).performClick();
        assertFalse(select.player.mediaPlayer.isPlaying());

        row(select.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        Audio2TextAct audio2Text = next(select, Audio2TextAct.class);
        // Waits until the recognised text has been written into the edit field. The check below
        // rejects blank text and any text holding that marker string.
        waitFor("the text", () -> audio2Text.binding.etText.getText().length() > 0);
        String text = audio2Text.binding.etText.getText().toString();
        assertFalse("words were heard", text.trim().isEmpty() || text.contains("未识别"));
        // The stored record is keyed by the original WAV path and has result type "text". The mp3
        // written to outputPath for the upload must be deleted once the result arrives.
        LatelyUseBean stored = new DBHelper(audio2Text).getByFilePath(wav.getPath());
        assertEquals(text, stored.getText());
        assertEquals("text", stored.getResultType());
        assertFalse("the temporary mp3 is removed", new File(audio2Text.outputPath).exists());

        // Pausing and resuming the main screen is the step the test relies on for the recent list
        // to show the new record.
        main.pause().resume();
        assertEquals(1, home.useAdapter.getItemCount());
        View record = row(home.binding.rvUse, 0);
        assertEquals("greeting.wav", ((TextView) record.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已转写", ((TextView) record.findViewById(R.id.tv_is_text)).getText().toString());
        record.performClick();
        // Opening the record from Home must show the stored text with the processing dialog
        // hidden, which is how the test checks that no new upload happened.
        Audio2TextAct reopened = next(main.get(), Audio2TextAct.class);
        assertEquals("the stored text, no new upload", text, reopened.binding.etText.getText().toString());
        assertFalse(reopened.processingDialog.isShowing());
    }

    /** The row of a list that shows the file's name. */
    public static View rowOf(RecyclerView list, String name) {
        // Lays out each row in turn and compares its tv_name text exactly. It returns the first
        // match, and throws an AssertionError naming the file if no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void homeRecentListOpensSharesAndEditsEachRecordAndRefreshesOnChange() throws Exception {
        // Three records are stored before Home opens: one transcribed, one plain audio, and one
        // whose file is deleted. Only the first two are on the device listing.
        File text = speech("good morning", "text.wav");
        File audio = speech("good night", "audio.wav");
        File gone = speech("good night", "gone.wav");
        TestSupport.device(text, audio);
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertRecord(text.getPath(), "good morning", "text");
        db.insertRecord(audio.getPath(), "", "audio");
        db.insertRecord(gone.getPath(), "", "audio");
        gone.delete();
        TestSupport.signIn();
        MainAct main = main().get();
        HomeFrag home = home(main);
        // Two rows, not three: loading the list drops the record of the missing file from the
        // database as well as from the adapter.
        assertEquals(2, home.useAdapter.getItemCount());
        assertNull("the row of a missing file goes", db.getByFilePath(gone.getPath()));

        View audioRow = rowOf(home.binding.rvUse, "audio.wav");
        assertEquals("音频", ((TextView) audioRow.findViewById(R.id.tv_is_text)).getText().toString());
        // A plain "audio" record opens ProcessShareAct with its path. A "text" record opens
        // Audio2TextAct showing the stored text.
        audioRow.performClick();
        assertEquals(audio.getPath(), next(main, ProcessShareAct.class).getIntent().getStringExtra("path"));
        rowOf(home.binding.rvUse, "text.wav").performClick();
        assertEquals("good morning", next(main, Audio2TextAct.class).binding.etText.getText().toString());

        // Sharing as a non-VIP shows the single dialog with the membership content. Its confirm
        // button leads to VipPayAct, and the dialog is dismissed by hand afterwards.
        rowOf(home.binding.rvUse, "text.wav").findViewById(R.id.iv_share).performClick();
        assertTrue(dialogText(), dialogText().contains("开通会员解锁功能"));
        assertEquals("开通会员解锁功能", ((TextView) UtilsKt.dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView recharge = UtilsKt.dialog.findViewById(R.id.tv_confirm);
        assertEquals("充值会员", recharge.getText().toString());
        recharge.performClick();
        next(main, VipPayAct.class);
        UtilsKt.dialog.dismiss();
        // billing never says paid: a VIP is made by the test itself
        SPUtils.putString("vipState", "1");
        // The roots are cleared again before sharing. The file lives in this test's fresh folder,
        // which an older cached root would not cover, and the share URI could not be built.
        freshFileProviderRoots();
        rowOf(home.binding.rvUse, "text.wav").findViewById(R.id.iv_share).performClick();
        // The share is a chooser wrapping ACTION_SEND. Its EXTRA_STREAM is a content URI from the
        // app's fileProvider authority ending in the file's name, and no dialog is left showing.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(UtilsKt.dialog == null || !UtilsKt.dialog.isShowing());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ls.audio2text.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/text.wav"));

        rowOf(home.binding.rvUse, "text.wav").findViewById(R.id.iv_more).performClick();
        // The bottom dialog is added through a fragment transaction, so the main looper is idled
        // before the fragment is looked up by its "BaseBottomDialog" tag.
        ShadowLooper.idleMainLooper();
        ShareMethodDialog edit = (ShareMethodDialog) main.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog");
        assertEquals(text.getPath(), edit.bean.getFilePath());
        // The option labels of the edit dialog are checked as TestSupport.texts joins them, in
        // order. This pins both the set of actions and their order.
        assertEquals("转文字 | 转格式 | 裁剪 | 重命名 | 删除 |", TestSupport.texts(edit.getDialog().findViewById(R.id.rv)));
        edit.dismiss();

        File added = speech("good night", "added.wav");
        db.insertRecord(added.getPath(), "", "audio");
        // The count is asserted right after post, so the event with code 5 and "loadLatelyUse"
        // must reload the list on the posting thread. The third record comes from the database,
        // not from the device listing.
        EventBus.getDefault().post(new EventMessage(5, "loadLatelyUse"));
        assertEquals(3, home.useAdapter.getItemCount());
    }

    /** The system picker's media documents, as the device offers them: one audio document per file. */
    public static class MediaDocuments extends TestSupport.MediaStoreProvider {
        /**
         * The file that every query answers for. Tests set it before the provider is used.
         */
        static File file;
        /**
         * Every cursor handed out is kept, so a test can check afterwards that the app closed all
         * of them.
         */
        static final java.util.List<Cursor> answers = new java.util.ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri and selection are ignored: every query returns one row with the file's
            // display name and size.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            answers.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/x-wav";
        }
    }

    /** A documents provider of the device at its authority, as the system picker finds it. */
    static void documents(Class<? extends ContentProvider> provider, String authority) {
        // The provider is registered at the authority. A ResolveInfo for
        // DocumentsContract.PROVIDER_INTERFACE is also added, so package-manager queries for
        // document providers list this authority the way a device's documents provider would be
        // found.
        Robolectric.setupContentProvider(provider, authority);
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = authority;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
    }

    /** A signed-in user taps "import a file" and picks the document in the system picker; the screen. */
    static SelectAudioAct pick(Uri document) {
        // Built and set up without a start intent. The caller decides beforehand whether a user is
        // signed in.
        SelectAudioAct select = Robolectric.buildActivity(SelectAudioAct.class).setup().get();
        select.binding.tvFileImport.performClick();
        // The picker intent is taken from the for-result queue. The same launch also appears among
        // the started activities, which the next assertion checks and consumes.
        Intent picker = Shadows.shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(picker.getAction(), Shadows.shadowOf(select).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("audio/*", picker.getType());
        // Delivers RESULT_OK with the document URI as data, the way the system picker returns a
        // choice. The screen's handling runs inside this call, so callers check its started
        // activity straight after.
        Shadows.shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        return select;
    }

    @Test
    public void pickedAudioDocumentOpensAudioToTextWithItsFileAndWithoutTokenLeadsToSignIn() throws Exception {
        File wav = speech("good morning", "picked.wav");
        TestSupport.device(wav);
        String authority = "com.android.providers.media.documents";
        MediaDocuments.file = wav;
        documents(MediaDocuments.class, authority);

        // Without sign-in, both the import button and a row's use button go to LoginMainAct. The
        // list must be shown before its first row can be clicked.
        SelectAudioAct signedOut = Robolectric.buildActivity(SelectAudioAct.class).setup().get();
        signedOut.binding.tvFileImport.performClick();
        next(signedOut, LoginMainAct.class);
        waitFor("the device's audio", () -> signedOut.binding.recyclerView.isShown());
        row(signedOut.binding.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        next(signedOut, LoginMainAct.class);

        TestSupport.signIn();
        // the media document's id finds the file in the media store
        SelectAudioAct select = pick(DocumentsContract.buildDocumentUri(authority, "audio:1"));
        Intent opened = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), opened.getComponent().getClassName());
        // The document resolves to the original file path, not a copy, and SelectAudioAct finishes
        // after starting Audio2TextAct.
        assertEquals(wav.getPath(), opened.getStringExtra("path"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void pickedDocumentTheMediaStoreDoesNotListIsCopiedAndACopyThatBreaksOffIsNotImported() throws Exception {
        File wav = speech("good morning", "unlisted.wav");
        // No files are passed to the device here, so the media store cannot resolve the document.
        // The app has to copy the document's stream instead.
        TestSupport.device();
        String authority = "com.android.providers.media.documents";
        MediaDocuments.file = wav;
        MediaDocuments.answers.clear();
        documents(MediaDocuments.class, authority);
        Context app = RuntimeEnvironment.getApplication();
        Uri unlisted = DocumentsContract.buildDocumentUri(authority, "audio:7");
        // Reading the document's URI yields the WAV's bytes, as if the provider served them.
        Shadows.shadowOf(app.getContentResolver()).registerInputStream(unlisted, new FileInputStream(wav));
        // The copy is expected under filesDir/userfiles with the display name the provider
        // reports. Its duration is registered in advance because the metadata shadow knows nothing
        // about files it was not told of.
        File copy = new File(app.getFilesDir(), "userfiles/unlisted.wav");
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(TestSupport.duration(wav)));
        TestSupport.signIn();

        SelectAudioAct select = pick(unlisted);
        Intent opened = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(copy.getPath(), opened.getStringExtra("path"));
        // The copy must be byte-for-byte equal to the source, and every cursor the provider handed
        // out must have been closed.
        assertArrayEquals(Files.readAllBytes(wav.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue("the picker's answers are closed", MediaDocuments.answers.stream().allMatch(Cursor::isClosed));

        // the provider stops answering after the first 4 KB
        MediaDocuments.file = speech("good night", "broken.wav");
        Uri broken = DocumentsContract.buildDocumentUri(authority, "audio:8");
        Shadows.shadowOf(app.getContentResolver()).registerInputStream(broken,
                new FilterInputStream(new FileInputStream(MediaDocuments.file)) {
                    // Bytes still allowed before the stream starts failing; starts at 4096.
                    int left = 4096;

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Once the allowance is used up, every further read throws as if the
                        // provider had gone away, partway through the copy.
                        if (left <= 0) {
                            throw new IOException("the provider is gone");
                        }
                        // Each read is capped at the bytes left, so the source delivers exactly
                        // 4096 bytes in total. For example, a first read asking for 8192 returns
                        // at most 4096 and leaves 0.
                        int read = super.read(b, off, Math.min(len, left));
                        left -= read;
                        return read;
                    }
                });
        File part = new File(app.getFilesDir(), "userfiles/broken.wav");
        ShadowMediaMetadataRetriever.addMetadata(part.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(TestSupport.duration(MediaDocuments.file)));
        // A copy that fails partway must show the processing-failed toast, start nothing, delete
        // the partial file and keep the screen open.
        SelectAudioAct again = pick(broken);
        assertEquals("音频处理失败！", AudioToolsTest.toast());
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        assertFalse(part.exists());
        assertFalse(again.isFinishing());
    }

    /** The system picker's downloads: a document "5" named after the file, whose download row has its path. */
    public static class Downloads extends TestSupport.MediaStoreProvider {
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The "downloads" authority stands for the download rows: any query there returns the
            // file's path in a _data column.
            if ("downloads".equals(uri.getAuthority())) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }
            // On the documents authority, only document id "5" has a display name. Any other id
            // gets an empty cursor, which the refusal cases below rely on.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            if ("5".equals(DocumentsContract.getDocumentId(uri))) {
                cursor.addRow(new Object[]{file.getName()});
            }
            return cursor;
        }
    }

    @Test
    public void pickedDownloadInASubfolderOpensWithItsPathAndOneWithoutAPathIsRefused() throws Exception {
        // The file sits in a nested folder under Download, so its path can only be known from the
        // download row, not rebuilt from the display name.
        File talk = TestSupport.speech("good morning", new File(Environment.getExternalStorageDirectory(),
                "Download/talks/" + System.nanoTime() + "/talk.wav"));
        TestSupport.device(talk);
        String authority = "com.android.providers.downloads.documents";
        Downloads.file = talk;
        documents(Downloads.class, authority);
        // The same provider class is also registered at "downloads", so the path lookup for the
        // download row reaches query's _data branch.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        TestSupport.signIn();

        SelectAudioAct select = pick(DocumentsContract.buildDocumentUri(authority, "5"));
        Intent opened = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(talk.getPath(), opened.getStringExtra("path"));

        // a media store download and a path that is gone, both without a name
        for (String id : new String[]{"msf:7", "raw:" + new File(talk.getParentFile(), "gone.wav")}) {
            SelectAudioAct refused = pick(DocumentsContract.buildDocumentUri(authority, id));
            assertEquals(id, "不支持该音频格式", AudioToolsTest.toast());
            assertNull(id, Shadows.shadowOf(refused).getNextStartedActivity());
            assertFalse(id, refused.isFinishing());
        }
    }

    @Test
    public void oversizeFileGetsTheTipAndIsNotUploaded() throws Exception {
        File big = new File(Environment.getExternalStorageDirectory(), "Music/" + System.nanoTime() + "/long.wav");
        big.getParentFile().mkdirs();
        // 101 MiB of sample data, 105,906,176 bytes, the size the test expects to trigger the
        // oversize tip.
        long bytes = 101L * 1024 * 1024;
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.write(wavHeader(bytes));
            // setLength grows the file to header plus data size without writing the data, so the
            // test makes a file this large quickly.
            out.setLength(44 + bytes);
        }
        TestSupport.device(big);
        TestSupport.signIn();
        // Opened straight by path; the tip must appear before any processing, and no record may be
        // stored.
        Audio2TextAct act = open("path", big.getPath());
        assertTrue(dialogText(), dialogText().contains("当前音频文件过大"));
        assertFalse(act.processingDialog.isShowing());
        assertNull(new DBHelper(act).getByFilePath(big.getPath()));
    }

    /** A 16 kHz mono 16-bit WAV header for the given number of sample bytes (silence follows). */
    static byte[] wavHeader(long dataBytes) {
        // 44 bytes, little-endian. The RIFF size is 36 plus the data size, the fmt chunk is 16
        // bytes of PCM (format 1), mono, at 16000 Hz. The byte rate is 32000 (16000 × 1 channel ×
        // 2 bytes) and the block align is 2 at 16 bits. With 105,906,176 data bytes the RIFF size
        // is 105,906,212 and the audio lasts about 3310 seconds.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt((int) dataBytes);
        return header.array();
    }

    @Test
    public void staleTokenShowsTheServersMessageAndAFailedUploadTheNetworkMessage() throws Exception {
        File wav = speech("good morning", "morning.wav");
        TestSupport.device(wav);
        // A token the server does not accept. The test expects the server's own message in the
        // dialog, no text and no stored record.
        SPUtils.putString("tokenid", "stale");
        Audio2TextAct stale = open("path", wav.getPath());
        waitFor("the server's answer", () -> dialogText().contains("登录已失效"));
        assertEquals("", stale.binding.etText.getText().toString());
        assertNull(new DBHelper(stale).getByFilePath(wav.getPath()));

        TestSupport.signIn();
        // With the backend stopped, the upload fails and the network-unavailable toast is
        // expected. The finally block restarts it so later tests still reach it.
        TestSupport.backend("stop");
        try {
            Audio2TextAct failed = open("path", wav.getPath());
            String network = failed.getString(R.string.network_is_not_available);
            waitFor("the network message", () -> network.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(new DBHelper(failed).getByFilePath(wav.getPath()));
        } finally {
            TestSupport.backend("start");
        }
    }

    /** A reply the app cannot read (a gateway's page) is reported and its mp3 removed; a left screen is let go. */
    @Test
    public void anUnreadableReplyIsReportedAndRemovesTheMp3AndFfmpegLetsTheLeftScreenGo() throws Exception {
        File wav = speech("good evening", "evening.wav");
        TestSupport.device(wav);
        TestSupport.signIn();
        // Kept as a controller so the screen can be destroyed at the end, which is needed to check
        // that the FFmpeg callback is released.
        ActivityController<Audio2TextAct> screen = Robolectric.buildActivity(Audio2TextAct.class,
                new Intent(RuntimeEnvironment.getApplication(), Audio2TextAct.class).putExtra("path", wav.getPath()))
                .setup();
        Audio2TextAct act = screen.get();
        // The loading dialog shows once the mp3 has been made and the upload started, so the mp3
        // must exist at outputPath at this point.
        waitFor("the upload", () -> act.loadingDialog.isShowing());
        File mp3 = new File(act.outputPath);
        assertTrue(mp3.exists());
        // The reply is handed straight to onProgress as an HTML page instead of what the app
        // parses. The mp3 must be removed at once, while the toast is posted to the main looper
        // and only appears after idling.
        act.onProgress(20484, "<html><body>502 Bad Gateway</body></html>");
        assertFalse(mp3.exists());
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());

        screen.pause().stop().destroy();
        // After the screen is destroyed, the FFmpeg statistics callback must be null, so the
        // screen is no longer referenced by it.
        assertNull(TestSupport.statisticsCallback());
    }

    /** A stored record opened from a list: its text without a new upload, and what a non-VIP may do with it. */
    @Test
    public void storedRecordShowsItsTextPlaysCopiesAndGatesVipActions() throws Exception {
        File wav = speech("good morning", "stored.wav");
        TestSupport.device(wav);
        TestSupport.signIn();
        // Opening with an "item" shows the stored text without an upload. The database record for
        // the path is expected to hold the same text.
        Audio2TextAct act = open("item", new LatelyUseBean(wav.getPath(), "good morning"));
        assertEquals("good morning", act.binding.etText.getText().toString());
        assertEquals("good morning", new DBHelper(act).getByFilePath(wav.getPath()).getText());
        assertFalse("editing is for VIPs", act.binding.etText.isEnabled());

        act.binding.ivPlay.performClick();
        assertTrue(act.mediaPlayer.isPlaying());
        // 2100 ms of main-looper time is enough for the player's updates to report two whole
        // seconds. The seek bar counts in seconds (progress 2) and the clock shows "00:02".
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, act.binding.seekBar.getProgress());
        assertEquals("00:02", act.binding.tvCurrent.getText().toString());
        act.binding.ivPlay.performClick();
        assertFalse(act.mediaPlayer.isPlaying());

        // Copy works without VIP and puts the text in the primary clip. Cut and translate lead to
        // VipPayAct, and share shows the membership dialog.
        act.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act.binding.tvCut.performClick();
        next(act, VipPayAct.class);
        act.binding.tvTranslate.performClick();
        next(act, VipPayAct.class);
        act.binding.tvShare.performClick();
        assertTrue(dialogText(), dialogText().contains("开通会员解锁功能"));
    }

    @Test
    public void vipEditsCutsTranslatesSharesAndRenames() throws Exception {
        File wav = speech("good morning", "vip.wav");
        TestSupport.device(wav);
        TestSupport.signIn();
        // The VIP flag is set before the screen opens, because the screen decides on create
        // whether the text can be edited.
        SPUtils.putString("vipState", "1");
        Audio2TextAct act = open("item", new LatelyUseBean(wav.getPath(), "good morning"));
        assertTrue(act.binding.etText.isEnabled());

        act.binding.tvCut.performClick();
        assertEquals(wav.getPath(), next(act, AudioCutAct.class).getIntent().getStringExtra("path"));
        act.binding.tvTranslate.performClick();
        Intent translate = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(TranslateAct.class.getName(), translate.getComponent().getClassName());
        assertEquals("good morning", translate.getStringExtra("text"));
        act.binding.tvShare.performClick();
        ShadowLooper.idleMainLooper();
        // Sharing as a VIP opens the bottom dialog in audio mode, with an export-txt option among
        // its texts.
        ShareMethodDialog share = (ShareMethodDialog) act.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog");
        assertTrue(share.audioMode);
        assertTrue(TestSupport.texts(share.getDialog().getWindow().getDecorView()).contains("导出txt"));
        share.dismiss();

        // Without all-files access, tapping the title sends the user to the all-files-access
        // settings screen. The one-second idle lets any delayed start run before the intent is
        // read.
        allFilesAccess(false);
        act.binding.llTitle.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent settings = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(true);
        // Access is granted before the result is delivered, so that when the screen checks again
        // on return it goes on to the rename dialog.
        Shadows.shadowOf(act).receiveResult(settings, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // The rename field starts with the file's name without its extension.
        EditText name = UtilsKt.dialog.findViewById(R.id.et_name);
        assertEquals("vip", name.getText().toString());
        name.setText("renamed");
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming renames the file in place and keeps its ".wav" extension. It updates the
        // title and moves the database record from the old path to the new one with its text.
        File renamed = new File(wav.getParentFile(), "renamed.wav");
        assertTrue(renamed.exists());
        assertFalse(wav.exists());
        assertEquals("renamed.wav", act.binding.tvTitle.getText().toString());
        assertEquals("good morning", new DBHelper(act).getByFilePath(renamed.getPath()).getText());
        assertNull(new DBHelper(act).getByFilePath(wav.getPath()));
    }
}
