/*
 * Click handler for the prompter settings dialog. It removes the saved text size, scroll speed and
 * delay keys, resets the three bars and labels to defaults, and then tells the dialog's listener
 * about the reset.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.SetPromptDialog;

public final class PromptResetClickListener implements View.OnClickListener {
    public final SetPromptDialog dialog;
    public final SeekBar textSizeBar, scrollSpeedBar, delayBar;
    public final TextView textSizeText, scrollSpeedText, delayText;

    public PromptResetClickListener(SetPromptDialog dialog, SeekBar textSizeBar, SeekBar scrollSpeedBar, SeekBar delayBar, TextView textSizeText, TextView scrollSpeedText, TextView delayText) {
        this.dialog = dialog;
        this.textSizeBar = textSizeBar;
        this.scrollSpeedBar = scrollSpeedBar;
        this.delayBar = delayBar;
        this.textSizeText = textSizeText;
        this.scrollSpeedText = scrollSpeedText;
        this.delayText = delayText;
    }

    @Override
    public final void onClick(View view) {
        //重置提词
        SPUtils.getInstance();
        SPUtils.remove("promptTextSize");
        SPUtils.remove("promptScrollSpeed");
        SPUtils.remove("promptDelayTime");
        // Progress and label values are separate constants that must stay paired: text size
        // progress 20 shows 35, scroll speed 2 shows 3, and delay 3 shows 3.
        textSizeBar.setProgress(20);
        scrollSpeedBar.setProgress(2);
        delayBar.setProgress(3);
        textSizeText.setText("35");
        scrollSpeedText.setText("3");
        delayText.setText("3");
        // Runs last, after the keys are removed and every view has been reset.
        dialog.listener.onReset();
    }
}
