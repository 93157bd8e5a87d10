/*
 * Applies the prompter settings dialog's changes to AudioPromptAct's textSize, scrollSpeed and
 * countdownSec. A size change previews at once, while save, dismiss and reset reload stored values
 * or apply defaults. onSave and onReset both turn the speed level into a millisecond scroll
 * interval with computeScrollInterval.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.SetPromptDialog;

/**
 * 文件：PromptSettingsListener
 * 描述：提词设置监听
 */
class PromptSettingsListener implements SetPromptDialog.onValueChangeListener {
    public final AudioPromptAct activity;

    public PromptSettingsListener(AudioPromptAct activity) {
        this.activity = activity;
    }

    /**
     * The size change previews immediately but is not stored here. onDialogDismissed reloads the
     * stored size.
     */
    @Override
    public void onTextSizeChanged(int sizeProgress) {
        // 文字大小
        activity.textSize = sizeProgress;
        activity.binding.etContent.setTextSize(activity.textSize);
    }

    @Override
    public void onSave() {
        // 还原修改前的设置值
        SPUtils.getInstance();
        activity.textSize = SPUtils.preferences.getInt("promptTextSize", 35);
        activity.binding.etContent.setTextSize(activity.textSize);
        SPUtils.getInstance();
        activity.scrollSpeed = SPUtils.preferences.getInt("promptScrollSpeed", 3);
        SPUtils.getInstance();
        activity.countdownSec = SPUtils.preferences.getInt("promptDelayTime", 3);
        // Computed after textSize is reloaded, so the interval matches the size now on screen.
        activity.scrollSpeed = Utils.computeScrollInterval(activity.scrollSpeed, activity.textSize);
    }

    @Override
    public void onDialogDismissed() {
        // 关闭弹窗
        SPUtils.getInstance();
        activity.textSize = SPUtils.preferences.getInt("promptTextSize", 35);
        activity.binding.etContent.setTextSize(activity.textSize);
    }

    @Override
    public void onReset() {
        // 使用默认设置
        activity.binding.etContent.setTextSize(35);
        SPUtils.getInstance();
        // Reads the stored speed level rather than a fixed default, then converts it below.
        activity.scrollSpeed = SPUtils.preferences.getInt("promptScrollSpeed", 3);
        // 计算真实滚动间隔
        activity.scrollSpeed = Utils.computeScrollInterval(activity.scrollSpeed, activity.textSize);
        // The countdown returns to 3, the same default the preference reads fall back to.
        activity.countdownSec = 3;
    }
}
