/*
 * Click handler for the floating recognition window, with action choosing the button. Action 0
 * closes the window, and it is refused while a session is active. When pcmFiles is empty, it
 * releases the window and opens MainAct; otherwise it hands request 4099 and the window to the
 * task manager. Action 1 opens MainAct, 2 toggles the window, and any other value starts or stops
 * recognition.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.ui.home.floating.RecognitionFloatingWindow;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class FloatingWindowClickListener implements View.OnClickListener {

    public final int action;
    public final RecognitionFloatingWindow window;

    public FloatingWindowClickListener(RecognitionFloatingWindow recognitionFloatingWindow, int action) {
        this.action = action;
        this.window = recognitionFloatingWindow;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RecognitionFloatingWindow recognitionFloatingWindow = this.window;
        switch (action) {
            case 0:
                if (recognitionFloatingWindow.sessionActive) {
                    // The toast asks the user to stop speech recognition first, and the window
                    // stays open.
                    UtilsKt.showToast("请先停止语音识别", false);
                    return;
                } else if (recognitionFloatingWindow.pcmFiles.isEmpty()) {
                    recognitionFloatingWindow.release();
                    UtilsKt.startActivity(recognitionFloatingWindow.activity, MainAct.class);
                    return;
                } else {
                    AsyncTaskManager asyncTaskManager = recognitionFloatingWindow.taskManager;
                    // With no task manager set, a close click while files are held does nothing.
                    if (asyncTaskManager != null) {
                        asyncTaskManager.request(4099, recognitionFloatingWindow);
                        return;
                    }
                    return;
                }
            case 1:
                UtilsKt.startActivity(recognitionFloatingWindow.activity, MainAct.class);
                return;
            case 2:
                recognitionFloatingWindow.toggleShowWindow();
                return;
            default:
                // Works as a toggle: an active session is stopped, otherwise
                // requestRecordPermission is called.
                if (recognitionFloatingWindow.sessionActive) {
                    recognitionFloatingWindow.stopRecognition();
                    return;
                } else {
                    recognitionFloatingWindow.requestRecordPermission();
                    return;
                }
        }
    }
}
