/*
 * Bottom sheet with three seek bars, for the prompt's text size, scroll speed and delay time, each
 * paired with a label that shows its value. initViews seeds the bars and labels from
 * SPUtils.preferences and keeps each label in step while its bar moves. It then hands the bars and
 * labels to the reset and save click handlers. Only text-size changes reach the listener while the
 * user drags. The owner must assign listener before the user can drag and before the dialog is
 * dismissed, because both paths call it without a null check.
 */
package com.ls.audio2text.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseBottomDialog;
import com.ls.audio2text.utils.SPUtils;

import unnamed.PromptResetClickListener;
import unnamed.RenameConfirmListener;

public class SetPromptDialog extends BaseBottomDialog {
    /**
     * Callbacks to the dialog's owner; the shown code invokes only onTextSizeChanged and
     * onDialogDismissed.
     */
    public interface onValueChangeListener {
        void onReset();

        void onSave();

        void onTextSizeChanged(int textSize);

        void onDialogDismissed();
    }

    public onValueChangeListener listener;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bottom_set_prompt;
    }

    @Override
    public final void initViews(View view) {
        TextView textSize = view.findViewById(R.id.tv_text_size);
        TextView scrollSpeed = view.findViewById(R.id.tv_scroll_speed);
        TextView delayTime = view.findViewById(R.id.tv_delay_time);

        SeekBar textSizeSeekBar = view.findViewById(R.id.sb_text_size);
        SeekBar scrollSpeedSeekBar = view.findViewById(R.id.sb_scroll_speed);
        SeekBar delayTimeSeekBar = view.findViewById(R.id.sb_delay_time);


        SPUtils.getInstance();
        // Text size is stored as its real value, default 35, but the bar counts from 15, so a
        // stored 35 puts the bar at progress 20 and the label reads 35.
        textSize.setText(SPUtils.preferences.getInt("promptTextSize", 35)+"");
        SPUtils.getInstance();
        textSizeSeekBar.setProgress(SPUtils.preferences.getInt("promptTextSize", 35) - 15);
        // Attached after the initial setProgress, so seeding the bar does not fire
        // onTextSizeChanged.
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar position back to text size: progress 0 is size 15 and progress 20
                // is size 35; the label and the listener both get the shifted value.
                progress = progress + 15;
                textSize.setText(progress+"");
                listener.onTextSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SPUtils.getInstance();
        scrollSpeed.setText(SPUtils.preferences.getInt("promptScrollSpeed", 3)+"");
        SPUtils.getInstance();
        // Scroll speed is offset by one, so a stored speed of 3 sits at progress 2 and progress 0
        // shows speed 1; while dragging only the label changes, and nothing is stored here.
        scrollSpeedSeekBar.setProgress(SPUtils.preferences.getInt("promptScrollSpeed", 3) - 1);
        scrollSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                scrollSpeed.setText((progress + 1) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SPUtils.getInstance();
        delayTime.setText(SPUtils.preferences.getInt("promptDelayTime", 3)+"");
        SPUtils.getInstance();
        // Delay time maps one-to-one onto the bar, so progress 0 means a delay of 0.
        delayTimeSeekBar.setProgress(SPUtils.preferences.getInt("promptDelayTime", 3));
        delayTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                delayTime.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Both handlers receive the bars, whose progress holds the text size minus 15, the speed
        // minus 1 and the delay unchanged, as set above.
        view.findViewById(R.id.ll_reset).setOnClickListener(new PromptResetClickListener(this, textSizeSeekBar, scrollSpeedSeekBar, delayTimeSeekBar, textSize, scrollSpeed, delayTime));
        view.findViewById(R.id.btn_save).setOnClickListener(new RenameConfirmListener(this, textSizeSeekBar, scrollSpeedSeekBar, delayTimeSeekBar, 1));
    }

    public static final int NONE = 0;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies the owner after the base dismissal has run; listener must be set, or this
        // throws.
        listener.onDialogDismissed();
    }

}
