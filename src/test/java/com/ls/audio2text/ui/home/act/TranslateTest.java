/*
 * Drives the translation screen end to end through Robolectric, opening it the way a user does
 * from the Home tab's tool grid and then checking what the screen shows, saves and sends. openTool
 * and translate are shared steps: the first returns the TranslateAct started by a grid tap, the
 * second types text, presses translate and blocks until the loading dialog closes. Each test runs
 * signed in, and language choices persist in SPUtils preferences between screens. The voice tests
 * feed recorded audio through TestSupport.microphone before pressing the microphone button, and
 * wait on the activity's recording flag.
 */
package com.ls.audio2text.ui.home.act;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Text and voice translation (Home grid 8 and 2): TranslateAct, its language picker and /fanyi/transText. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TranslateTest {

    /**
     * Runs before every test, so each screen opens with a signed-in session already in place.
     */
    @Before
    public void signedIn() throws Exception {
        TestSupport.signIn();
    }

    /** Opens the Home tab's tool at the grid position, as the user taps it. */
    static TranslateAct openTool(int position) {
        // getInstance is called first so that the static SPUtils editor used on the next line is
        // ready.
        SPUtils.getInstance();
        // Marking the privacy protocol as shown keeps MainAct from opening on that dialog, which
        // would otherwise sit in front of the Home tab.
        SPUtils.editor.putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true).commit();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Item 0 of the main pager's adapter is the Home fragment, whose tool grid holds both
        // translation entries.
        HomeFrag home = (HomeFrag) ((MainPageAdapter) main.binding.fragmentContainer.getAdapter()).getItem(0);
        // Idling lets the grid lay out its rows; until then findViewHolderForAdapterPosition
        // returns null and the click below would fail.
        ShadowLooper.idleMainLooper();
        RecyclerView tools = home.binding.rvTool;
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        // next picks up the activity MainAct started and checks it is a TranslateAct.
        return next(main, TranslateAct.class);
    }

    /**
     * Types the text and presses translate, then blocks until the request is answered; the caller
     * reads tvRes afterwards.
     */
    static void translate(TranslateAct act, String text) {
        act.binding.etContent.setText(text);
        act.binding.tvTranslate.performClick();
        // The loading dialog must already show when the click returns, so the wait below really
        // waits for the answer and not for a request that never started.
        assertTrue(act.loadingDialog.isShowing());
        waitFor("the translation's answer", () -> !act.loadingDialog.isShowing());
    }

    @Test
    public void typedTextIsTranslatedShownCopiedAndReadAloud() {
        // Grid position 8 is text translation, which hides the microphone button; position 2 opens
        // the same activity with voice input.
        TranslateAct act = openTool(8);
        assertFalse("text translation has no microphone", act.binding.ivPlay.isShown());
        assertEquals("中文(简体)", act.binding.tvFrom.getText().toString());
        assertEquals("英语(美国)", act.binding.tvTo.getText().toString());

        translate(act, "你好，世界");
        assertEquals("Hello, world", act.binding.tvRes.getText().toString());

        act.binding.ivCopyRes.performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello, world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act.binding.ivReadRes.performClick();
        // Idling 200 ms of the looper lets the read-aloud click reach the text-to-speech engine
        // before its last spoken text is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("Hello, world", Shadows.shadowOf(act.tts).getLastSpokenText());

        act.binding.ivClearRes.performClick();
        assertEquals("", act.binding.tvRes.getText().toString());
    }

    @Test
    public void swappedLanguagesAreSavedAndSent() {
        TranslateAct act = openTool(8);
        // Swapping the languages both relabels the two sides and writes the swapped codes, en and
        // zh, straight to preferences.
        act.binding.ivChange.performClick();
        assertEquals("英语(美国)", act.binding.tvFrom.getText().toString());
        assertEquals("en", SPUtils.preferences.getString("keyTransLanguageCodeFrom", ""));
        assertEquals("zh", SPUtils.preferences.getString("keyTransLanguageCodeTo", ""));

        translate(act, "hello world");
        assertEquals("你好世界", act.binding.tvRes.getText().toString());

        // A fresh MainAct and TranslateAct show the same order, so the saved codes and not the
        // defaults decide the labels on the next opening.
        TranslateAct again = openTool(8);
        assertEquals("英语(美国)", again.binding.tvFrom.getText().toString());
        assertEquals("中文(简体)", again.binding.tvTo.getText().toString());
    }

    @Test
    public void englishIsSentWithItsSpacesSoPhrasesAreTranslated() {
        TranslateAct act = openTool(8);
        // After the swap the source is English; the expected phrase translation shows the words
        // arrived with their spaces kept.
        act.binding.ivChange.performClick();
        translate(act, "thank you, good morning");
        assertEquals("谢谢，早上好", act.binding.tvRes.getText().toString());
    }

    @Test
    public void voiceInputShowsItsLoudnessInTheWaveAndItsFileIsClosedOnStop() throws Exception {
        TranslateAct act = openTool(2);
        // The permission is granted before the click, so recording starts without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.microphone(RecorderTest.squareWave());
        act.binding.ivPlay.performClick();
        waitFor("the recording", () -> act.recording);
        // Waits a full second of wall time so the microphone thread has delivered audio to the
        // file and to the wave view.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the microphone heard", () -> System.currentTimeMillis() > end);
        act.binding.ivPlay.performClick();
        // Stopping is only complete once the flag is false and the text field is enabled again,
        // since it stays disabled while recording.
        waitFor("recognition stopped", () -> !act.recording && act.binding.etContent.isEnabled());
        File pcm = new File(act.recordDir, act.recordFileName);
        assertTrue(pcm.length() > 0);
        // The file must have been closed by the stop, not just written to.
        assertFalse("the recording's file is closed", TestSupport.isOpen(pcm.getPath()));
        assertFalse(act.binding.waveView.waveData.isEmpty());
        for (Object point : act.binding.waveView.waveData) {
            // Each wave point is stored as a byte level; for this square wave every point must
            // equal 64.
            assertEquals("a square wave at half the full scale", (byte) 64, point);
        }
    }

    @Test
    public void pickedLanguageIsSavedAnUnsupportedPairShowsNoTranslationAndEmptyTextSendsNothing() {
        TranslateAct act = openTool(8);
        // With nothing typed, pressing translate must not even open the loading dialog, so no
        // request goes out.
        act.binding.tvTranslate.performClick();
        assertFalse("empty text asks nothing", act.loadingDialog.isShowing());

        act.binding.llSelectTo.performClick();
        SelectLanguageAct picker = next(act, SelectLanguageAct.class);
        // Row 5 of the picker's list is French, which the picker returns as its result and
        // finishes on.
        Audio2TextTest.row(picker.binding.rvLanguages, 5).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to TranslateAct's request by hand.
        Shadows.shadowOf(act).receiveResult(Shadows.shadowOf(act).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("法语", act.binding.tvTo.getText().toString());
        // The picked target is saved at once under the same key the swap uses, with the code fra.
        assertEquals("fra", SPUtils.preferences.getString("keyTransLanguageCodeTo", ""));

        translate(act, "你好");
        // Chinese to French is not a pair the translation answers, so the result area stays empty
        // after the request ends.
        assertEquals("", act.binding.tvRes.getText().toString());
    }

    @Test
    public void spokenEnglishBecomesTheSourceTextAndIsTranslated() throws Exception {
        TranslateAct act = openTool(2);
        assertTrue("voice translation has the microphone", act.binding.ivPlay.isShown());
        // The swap makes English the source, matching the spoken English fed to the microphone.
        act.binding.ivChange.performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.microphone(TestSupport.speech("hello world", new File("target/speech/translate-hello.wav")));

        act.binding.ivPlay.performClick();
        waitFor("the spoken words in the source text", () -> act.binding.etContent.getText().toString()
                .contains("hello"));
        // The wave container is visible while recording.
        assertTrue(act.binding.flWaveView.isShown());
        act.binding.ivPlay.performClick();
        waitFor("recognition stopped", () -> !act.recording && act.binding.etContent.isEnabled());

        act.binding.tvTranslate.performClick();
        waitFor("the translation's answer", () -> !act.loadingDialog.isShowing());
        // The expected translation is only checked for its start, because the spoken words may
        // come back recognised with extra text.
        assertTrue(act.binding.tvRes.getText().toString(), act.binding.tvRes.getText().toString().startsWith("你好"));
    }
}
