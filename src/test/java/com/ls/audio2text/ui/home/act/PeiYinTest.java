/*
 * Tests the dubbing feature, with its screens built directly by intent. Text with pause tags
 * becomes speech through a server request, the anchor list supplies the voice, and settings go to
 * SPUtils preferences. A result screen then replays and saves the audio. Before each test the user
 * is signed in and the fake media store is empty. make clicks the dubbing button and polls until
 * the waiting dialog closes; after that the started intent and the task stored on the server are
 * checked. Other tests cover the 3000-character limit, HTML replies, an unplayable result and a
 * complaint written to the feedback log.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static com.ls.audio2text.ui.home.act.Audio2TextTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.SealHttpAction;
import com.xzc.xyxtjlds.utils.UtilsKt;

import backend.PeiYin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import java.nio.file.Files;

/** Dubbing, started by intent (no screen opens it): PeiYinAct, its anchors, settings, result screen and report. */
@RunWith(RobolectricTestRunner.class)
public class PeiYinTest {

    @Before
    public void signedIn() throws Exception {
        TestSupport.signIn();
        TestSupport.device();
    }

    static void make(PeiYinAct act) {
        act.binding.btnPeiyin.performClick();
        // The waiting dialog must be showing right after the click; its closing is what marks the
        // end of the dubbing.
        assertTrue(act.dialog.isShowing());
        waitFor("the dubbing's end", () -> !act.dialog.isShowing());
    }

    @Test
    public void textIsMadeIntoSpeechThatPlaysAndOpensAsARecord() throws Exception {
        ActivityController<PeiYinAct> screen = Robolectric.buildActivity(PeiYinAct.class).setup();
        PeiYinAct act = screen.get();
        // Before an anchor is chosen, the button shows its default label.
        assertEquals("选择主播", act.binding.btnSelectZb.getText().toString());

        act.binding.btnSelectZb.performClick();
        PeiYinZhuBoAct anchors = next(act, PeiYinZhuBoAct.class);
        waitFor("the anchors", () -> anchors.binding.recyclerView.isShown());
        // Five anchors are expected, and row 3 is the one named Mike.
        assertEquals(5, anchors.adapter.getItemCount());
        View mike = row(anchors.binding.recyclerView, 3);
        mike.findViewById(R.id.iv_play).performClick();
        // The sample starts playing asynchronously, so it is polled.
        waitFor("the anchor's sample playing", () -> anchors.player.isPlaying());
        mike.findViewById(R.id.btn_use).performClick();
        // Using an anchor closes the anchor list.
        assertTrue(anchors.isFinishing());
        // Pausing and resuming the dubbing screen models returning to it; after that the chosen
        // name and the changed button label show.
        screen.pause().resume();
        assertEquals("Mike", act.binding.tvName.getText().toString());
        assertEquals("更换主播", act.binding.btnSelectZb.getText().toString());

        act.binding.etContent.setText("hello world");
        // The cursor sits right after "hello", so the pause is inserted there; the delay list's
        // second row gives the 0.5-second tag.
        act.binding.etContent.setSelection(5);
        act.binding.llDelay.performClick();
        ShadowLooper.idleMainLooper();
        row(UtilsKt.dialog.findViewById(R.id.rv), 1).performClick();
        assertEquals("hello[停顿0.5秒] world", act.binding.etContent.getText().toString());

        make(act);
        Intent opened = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), opened.getComponent().getClassName());
        LatelyUseBean record = (LatelyUseBean) opened.getSerializableExtra("item");
        assertEquals("hello[停顿0.5秒] world", record.getText());
        File made = new File(record.getFilePath());
        assertTrue(made.getPath().endsWith(".mp3"));
        assertTrue("speech with its pause lasts", TestSupport.duration(made) > 1500);
        // The task id is looked up on the server to see what the request actually sent.
        JSONObject sent = new JSONObject(new SealHttpAction().queryPeiYinById(act.taskData).execute().body().string());
        assertEquals("pause tags go in their server form", "hello#!500ms# world",
                sent.getJSONObject("data").getString("makeContent"));

        // The result screen is opened with the task id as its resId extra.
        PeiYinResAct result = Robolectric.buildActivity(PeiYinResAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PeiYinResAct.class).putExtra("resId", act.taskData))
                .setup().get();
        waitFor("the result", () -> result.binding.tvSave.isShown());
        assertEquals("hello[停顿0.5秒] world", result.binding.etText.getText().toString());
        // Waits until the seek bar has a maximum before pressing Play.
        waitFor("the player ready", () -> result.binding.seekBar.getMax() > 0);
        result.binding.ivPlay.performClick();
        assertTrue(result.player.isPlaying());
        // Storage is granted before saving.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.binding.tvSave.performClick();
        waitFor("the saved dubbing", result::isFinishing);
        Intent record2 = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Audio2TextAct.class.getName(), record2.getComponent().getClassName());
        LatelyUseBean saved = (LatelyUseBean) record2.getSerializableExtra("item");
        // The saved copy must have the same size in bytes as the made file.
        assertTrue(Files.size(new File(saved.getFilePath()).toPath()) == Files.size(made.toPath()));
    }

    @Test
    public void settingsAreSavedAndReset() {
        PeiYinAct act = Robolectric.buildActivity(PeiYinAct.class).setup().get();
        act.binding.llSetVoice.performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog")).getView();
        assertEquals("正常", ((android.widget.TextView) dialog.findViewById(R.id.tv_text_size)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.sb_text_size)).setProgress(8);
        ((SeekBar) dialog.findViewById(R.id.sb_scroll_speed)).setProgress(60);
        ((SeekBar) dialog.findViewById(R.id.sb_delay_time)).setProgress(70);
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(8, SPUtils.preferences.getInt("zhuBoSpeed", 0));
        assertEquals(60, SPUtils.preferences.getInt("zhuBoVolume", 0));
        assertEquals(70, SPUtils.preferences.getInt("zhuBoIntonation", 0));

        // Idles so the dismissal finishes before the dialog is opened again.
        ShadowLooper.idleMainLooper();
        act.binding.llSetVoice.performClick();
        ShadowLooper.idleMainLooper();
        View again = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("BaseBottomDialog")).getView();
        assertEquals(8, ((SeekBar) again.findViewById(R.id.sb_text_size)).getProgress());
        // Reset returns the bars to 5, 95 and 50 and removes the stored speed key.
        again.findViewById(R.id.ll_reset).performClick();
        assertEquals(5, ((SeekBar) again.findViewById(R.id.sb_text_size)).getProgress());
        assertEquals(95, ((SeekBar) again.findViewById(R.id.sb_scroll_speed)).getProgress());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.sb_delay_time)).getProgress());
        assertFalse(SPUtils.preferences.contains("zhuBoSpeed"));
    }

    @Test
    public void overLongTextIsCut() {
        PeiYinAct act = Robolectric.buildActivity(PeiYinAct.class).setup().get();
        // 3001 characters are cut to 3000, the counter reads full, and a toast explains the limit.
        act.binding.etContent.setText("好".repeat(3001));
        ShadowLooper.idleMainLooper();
        assertEquals(3000, act.binding.etContent.getText().length());
        assertEquals("3000/3000", act.binding.textCount.getText().toString());
        assertEquals("最多支持输入3000字", ShadowToast.getTextOfLatestToast());
    }

    /** Replies the screens cannot read (a gateway's page) close their waiting and say so; so does unplayable audio. */
    @Test
    public void unreadableRepliesAndAnUnplayableDubbingAreReported() throws Exception {
        String page = "<html><body>502 Bad Gateway</body></html>";
        PeiYinAct act = Robolectric.buildActivity(PeiYinAct.class).setup().get();
        String network = act.getString(R.string.network_is_not_available);
        // Both request codes get the same HTML page; each must close the dialog and toast the
        // network message.
        for (int request : new int[]{4102, 4103}) {
            act.dialog.show();
            // Toasts are reset so each round checks only its own message.
            ShadowToast.reset();
            act.onProgress(request, page);
            assertFalse(act.dialog.isShowing());
            ShadowLooper.idleMainLooper();
            assertEquals(network, ShadowToast.getTextOfLatestToast());
        }

        PeiYinZhuBoAct anchors = Robolectric.buildActivity(PeiYinZhuBoAct.class).setup().get();
        waitFor("the anchors", () -> anchors.binding.recyclerView.isShown());
        // An unreadable anchor reply hides the list and shows the empty view.
        anchors.onProgress(4100, page);
        assertEquals(View.GONE, anchors.binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, anchors.binding.llNoData.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(network, ShadowToast.getTextOfLatestToast());

        PeiYinResAct result = Robolectric.buildActivity(PeiYinResAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PeiYinResAct.class).putExtra("resId", "none"))
                .setup().get();
        // A resId of "none" makes the server answer that the record does not exist.
        waitFor("the server's answer", () -> "配音记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        result.loadingDialog.show();
        result.onProgress(4103, page);
        assertFalse(result.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertEquals(network, ShadowToast.getTextOfLatestToast());

        // The address is registered with an IOException, so preparing the player fails; afterwards
        // a toast shows and the player field is null.
        result.resultAudioUrl = "https://static.example:8099/files/gone.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(result.resultAudioUrl), new IOException("unreadable"));
        result.preparePlayer();
        ShadowLooper.idleMainLooper();
        assertEquals("音频加载失败", ShadowToast.getTextOfLatestToast());
        assertNull("nothing to play", result.player);
    }

    @Test
    public void reportIsSubmitted() throws Exception {
        PeiYinAct act = Robolectric.buildActivity(PeiYinAct.class).setup().get();
        // The tv_end view opens the complaint screen.
        act.findViewById(R.id.tv_end).performClick();
        ComplaintsFeedbackActivity report = next(act, ComplaintsFeedbackActivity.class);
        report.feedbackInput.setText("这段配音不当");
        report.findViewById(R.id.tv_submit).performClick();
        waitFor("the report sent", report::isFinishing);
        // The report reaches the backend's feedback log as a line whose text follows a tab and
        // ends with a newline.
        String log = new String(Files.readAllBytes(PeiYin.FEEDBACK_LOG.toPath()), "UTF-8");
        assertTrue(log.contains("\t这段配音不当\n"));
    }
}
