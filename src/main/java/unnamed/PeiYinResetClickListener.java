/*
 * Click handler that restores the dubbing speed, volume and intonation settings: it drops the
 * three saved preference keys, then puts the bars and their labels back to fixed defaults.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.utils.SPUtils;

public final class PeiYinResetClickListener implements View.OnClickListener {
    public final SeekBar speedBar, volumeBar, intonationBar;
    public final TextView speedText, volumeText, intonationText;

    public PeiYinResetClickListener(SeekBar speedBar, SeekBar volumeBar, SeekBar intonationBar, TextView speedText, TextView volumeText, TextView intonationText) {
        this.speedBar = speedBar;
        this.volumeBar = volumeBar;
        this.intonationBar = intonationBar;
        this.speedText = speedText;
        this.volumeText = volumeText;
        this.intonationText = intonationText;
    }

    @Override
    public final void onClick(View view) {
        //重置配音
        SPUtils.getInstance();
        // The getInstance() result is not used; the keys are cleared by the static remove calls.
        SPUtils.remove("zhuBoSpeed");
        SPUtils.remove("zhuBoVolume");
        SPUtils.remove("zhuBoIntonation");
        // Labels are set directly rather than derived from progress, so each pair must be changed
        // together: speed 5 with the fixed normal label, volume 95 with 95, intonation 50 with 0.
        speedBar.setProgress(5);
        volumeBar.setProgress(95);
        intonationBar.setProgress(50);
        speedText.setText("正常");
        volumeText.setText("95");
        intonationText.setText("0");
    }
}
