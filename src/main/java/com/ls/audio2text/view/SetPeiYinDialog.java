/*
 * Bottom dialog for voice settings: speed, volume and intonation, each a SeekBar with a live text
 * label. initViews reads the saved values from SPUtils.preferences (defaults 5, 95 and 50), shows
 * them, and keeps each label in step as its bar moves. The bars do not write preferences
 * themselves. The reset and save buttons get the bars through separate listener objects.
 * SPUtils.getInstance() is called before each read of the static preferences field.
 */
package com.ls.audio2text.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseBottomDialog;
import com.ls.audio2text.utils.SPUtils;

import unnamed.PeiYinResetClickListener;
import unnamed.RenameConfirmListener;

/**
 * 设置配音弹窗
 */
public class SetPeiYinDialog extends BaseBottomDialog {

    public SetPeiYinDialog() {
        super();
    }




    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bottom_set_peiyin;
    }

    @Override
    public final void initViews(View view) {
        // Despite the layout's ids, text_size shows speed, scroll_speed shows volume and delay_time
        // shows intonation, as the section labels below show.
        TextView speedText = view.findViewById(R.id.tv_text_size);
        TextView volumeText = view.findViewById(R.id.tv_scroll_speed);
        TextView intonationText = view.findViewById(R.id.tv_delay_time);

        SeekBar speedBar = view.findViewById(R.id.sb_text_size);
        SeekBar volumeBar = view.findViewById(R.id.sb_scroll_speed);
        SeekBar intonationBar = view.findViewById(R.id.sb_delay_time);
        //配音-语速
        SPUtils.getInstance();
        // With the default of 5, formatSpeedText gives 1.0 and shows "正常".
        int speed = SPUtils.preferences.getInt("zhuBoSpeed", 5);
        // The listener is attached only after setProgress, so the first label has to be set by
        // hand here, using the same formatter as the live label.
        speedText.setText(formatSpeedText(speed));
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for setProgress calls from code as well as for drags, so any code
                // that moves the bar keeps the label in step.
                speedText.setText(formatSpeedText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //配音-音量
        SPUtils.getInstance();
        int zhuBoVolume = SPUtils.preferences.getInt("zhuBoVolume", 95);
        // Volume is shown as the raw progress number.
        volumeText.setText(zhuBoVolume+"");
        volumeBar.setProgress(zhuBoVolume);
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeText.setText(progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //配音-语调
        SPUtils.getInstance();
        int zhuBoIntonation = SPUtils.preferences.getInt("zhuBoIntonation", 50);
        // The label is offset from the midpoint and multiplied by 10: a stored 50 shows 0, 60
        // shows 100, and 40 shows -100.
        intonationText.setText(String.valueOf((zhuBoIntonation-50) * 10));
        intonationBar.setProgress(zhuBoIntonation);
        intonationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                intonationText.setText(String.valueOf((progress-50) * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //恢复默认
        view.findViewById(R.id.ll_reset).setOnClickListener(new PeiYinResetClickListener(
                speedBar, volumeBar, intonationBar,
                speedText, volumeText, intonationText
        ));

        // Save passes this dialog, the three bars and a trailing 0 to RenameConfirmListener. It
        // gets no labels, so it receives only the bars' progress.
        view.findViewById(R.id.btn_save).setOnClickListener(new RenameConfirmListener(
                this,speedBar,volumeBar,intonationBar, 0
        ));

    }

    /**
     * Maps progress to speed as progress × 0.1 + 0.5, computed in double and cast to float. 5
     * gives exactly 1.0, shown as "正常". 0 gives "x0.5" and 15 gives "x2.0". The cast drops double
     * rounding noise, so 3 gives "x0.8".
     */
    public static String formatSpeedText(int progress) {
        float speedValue = (float) (progress * 0.1 + 0.5);
        if (speedValue == 1.0f) {
            return "正常";
        } else {
            return "x" + speedValue;
        }
    }
    
}
