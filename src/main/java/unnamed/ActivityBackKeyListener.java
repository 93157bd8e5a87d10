/*
 * Handles the Back key on a dialog shown over one of seven activity types, chosen by an integer
 * type code. While that activity's busy flag is set, the first Back release shows a warning toast
 * and records the time. A second release within 1000 ms cancels the running FFmpeg job, clears the
 * flag and posts a follow-up task through runOnUiThread. Each case reads and writes its activity's
 * own busy flag and lastBackPressTime fields, so the listener shares that state directly with the
 * activity. When the activity is idle, or the key is not a Back release, the event is left to the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.home.act.AudioCutAct;
import com.ls.audio2text.ui.home.act.AudioPromptAct;
import com.ls.audio2text.ui.home.act.ConvertFormatAct;
import com.ls.audio2text.ui.home.act.JointAudioAct;
import com.ls.audio2text.ui.home.act.ProcessShareAct;
import com.ls.audio2text.ui.home.act.RecorderAct;
import com.ls.audio2text.ui.home.act.SelectVideoAct;
import com.ls.audio2text.ui.home.act.UiUpdateTask;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * One instance serves one activity. The type code decides which concrete class the stored
 * BaseActivity is cast to, so the two constructor arguments must match.
 */
public final class ActivityBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Type codes: 0 Audio2TextAct, 1 AudioCutAct, 2 AudioPromptAct, 3 ConvertFormatAct, 4
     * JointAudioAct, 5 ProcessShareAct, 6 RecorderAct, and any other value SelectVideoAct.
     */
    public final int type;
    /**
     * The activity whose busy flag and lastBackPressTime this listener reads and changes. It is
     * cast to its concrete class on every key event, not at construction.
     */
    public final BaseActivity activity;

    /**
     * No checks run here, so a mismatched pair only fails with ClassCastException at the first key
     * event.
     */
    public ActivityBackKeyListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                BaseActivity baseActivity = this.activity;
                // The cast runs before the key check, so even a non-Back key throws if the type
                // code and the activity do not match.
                Audio2TextAct audio2TextAct = (Audio2TextAct) baseActivity;
                // Only the release of Back is acted on. The press, other keys and a release while
                // idle all fall through to return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (audio2TextAct.converting) {
                        // Wall-clock milliseconds, so changing the device clock between two
                        // presses changes the measured gap.
                        long timer = System.currentTimeMillis();
                        // Two Back presses within 1000 ms cancel the job, and lastBackPressTime holds the
                        // last warning time. Example: a press at 5000 warns and stores 5000. A
                        // press at 5600 (600 ms later) cancels, but one at 6200 (1200 ms) only
                        // warns again and stores 6200.
                        if (timer - audio2TextAct.lastBackPressTime > 1000L) {
                            audio2TextAct.lastBackPressTime = timer;
                            // Returning true after the warning keeps the dialog open, and the job
                            // keeps running.
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            // The job is cancelled first, then the flag is cleared, then the
                            // follow-up task is posted, so that task always runs with converting
                            // already false.
                            FFmpeg.cancel();
                            // With the flag cleared, the next Back release returns false, so a
                            // third press goes to the dialog.
                            audio2TextAct.converting = false;
                            // UiUpdateTask type 5 is handed to runOnUiThread only after converting
                            // is false.
                            audio2TextAct.runOnUiThread(new UiUpdateTask(5, audio2TextAct));
                            return true;
                        }
                    }
                }
                // Reached when the key is not a Back release or nothing is converting. False
                // leaves the event to the dialog, which may then close or cancel as it normally
                // would.
                return false;
            case 1:
                BaseActivity baseActivity2 = this.activity;
                AudioCutAct audioCutAct = (AudioCutAct) baseActivity2;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here playing marks the busy job, lastBackPressTime holds the
                    // last warning time, and the refresh uses UiUpdateTask type 6.
                    if (audioCutAct.playing) {
                        long timer = System.currentTimeMillis();
                        if (timer - audioCutAct.lastBackPressTime > 1000L) {
                            audioCutAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            audioCutAct.playing = false;
                            audioCutAct.runOnUiThread(new UiUpdateTask(6, audioCutAct));
                            return true;
                        }
                    }
                }
                return false;
            case 2:
                BaseActivity baseActivity3 = this.activity;
                AudioPromptAct audioPromptAct = (AudioPromptAct) baseActivity3;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here saving marks the busy job, lastBackPressTime holds
                    // the last warning time, and the refresh uses UiUpdateTask type 7.
                    if (audioPromptAct.saving) {
                        long timer = System.currentTimeMillis();
                        if (timer - audioPromptAct.lastBackPressTime > 1000L) {
                            audioPromptAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            audioPromptAct.saving = false;
                            audioPromptAct.runOnUiThread(new UiUpdateTask(7, audioPromptAct));
                            return true;
                        }
                    }
                }
                return false;
            case 3:
                BaseActivity baseActivity4 = this.activity;
                ConvertFormatAct convertFormatAct = (ConvertFormatAct) baseActivity4;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here converting marks the busy job, lastBackPressTime
                    // holds the last warning time, and the refresh uses UiUpdateTask type 8.
                    if (convertFormatAct.converting) {
                        long timer = System.currentTimeMillis();
                        if (timer - convertFormatAct.lastBackPressTime > 1000L) {
                            convertFormatAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            convertFormatAct.converting = false;
                            convertFormatAct.runOnUiThread(new UiUpdateTask(8, convertFormatAct));
                            return true;
                        }
                    }
                }
                return false;
            case 4:
                BaseActivity baseActivity5 = this.activity;
                JointAudioAct jointAudioAct = (JointAudioAct) baseActivity5;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here joining marks the busy job and lastBackPressTime holds the
                    // last warning time.
                    if (jointAudioAct.joining) {
                        long timer = System.currentTimeMillis();
                        if (timer - jointAudioAct.lastBackPressTime > 1000L) {
                            jointAudioAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            jointAudioAct.joining = false;
                            // Unlike the UiUpdateTask cases, this activity's follow-up task is
                            // AudioScanRunnable, built with type 1.
                            jointAudioAct.runOnUiThread(new AudioScanRunnable(jointAudioAct, 1));
                            return true;
                        }
                    }
                }
                return false;
            case 5:
                BaseActivity baseActivity6 = this.activity;
                ProcessShareAct processShareAct = (ProcessShareAct) baseActivity6;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here converting marks the busy job and lastBackPressTime
                    // holds the last warning time.
                    if (processShareAct.converting) {
                        long timer = System.currentTimeMillis();
                        if (timer - processShareAct.lastBackPressTime > 1000L) {
                            processShareAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            processShareAct.converting = false;
                            // This activity uses ProcessShareRunnable with type 0 as its follow-up
                            // task.
                            processShareAct.runOnUiThread(new ProcessShareRunnable(processShareAct, 0));
                            return true;
                        }
                    }
                }
                return false;
            case 6:
                BaseActivity baseActivity7 = this.activity;
                RecorderAct recorderAct = (RecorderAct) baseActivity7;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here saving marks the busy job, lastBackPressTime holds
                    // the last warning time, and the refresh uses UiUpdateTask type 10.
                    if (recorderAct.saving) {
                        long timer = System.currentTimeMillis();
                        if (timer - recorderAct.lastBackPressTime > 1000L) {
                            recorderAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            recorderAct.saving = false;
                            recorderAct.runOnUiThread(new UiUpdateTask(10, recorderAct));
                            return true;
                        }
                    }
                }
                return false;
            // Every type code outside 0 to 6 lands here, so an unexpected code casts the activity
            // to SelectVideoAct.
            default:
                BaseActivity baseActivity8 = this.activity;
                SelectVideoAct selectVideoAct = (SelectVideoAct) baseActivity8;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Same two-press rule. Here isExtracting marks the busy job, lastBackPressTime holds
                    // the last warning time, and the refresh uses UiUpdateTask type 11.
                    if (selectVideoAct.isExtracting) {
                        long timer = System.currentTimeMillis();
                        if (timer - selectVideoAct.lastBackPressTime > 1000L) {
                            selectVideoAct.lastBackPressTime = timer;
                            UtilsKt.showToast("再返回一次取消处理音频", false);
                            return true;
                        } else {
                            FFmpeg.cancel();
                            selectVideoAct.isExtracting = false;
                            // UiUpdateTask codes 5, 6, 7, 8, 10 and 11 each belong to one activity
                            // in this switch. Changing one changes which follow-up task that
                            // activity gets.
                            selectVideoAct.runOnUiThread(new UiUpdateTask(11, selectVideoAct));
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
