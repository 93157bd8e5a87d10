/*
 * Makes MainAct consume every back press. Away from the home tab it posts a TabSwitchTask back to
 * tab 0; on the home tab a second press within 2000 ms closes every activity.
 */
package com.ls.audio2text.ui.main;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.ls.audio2text.MyApp;

class BackPressCallback extends OnBackPressedCallback {
    public final MainAct activity;

    public BackPressCallback(MainAct activity) {
        // Enabled from the start, so the activity's default finish on back never runs.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.activity.tabIndex != 0) {
            // 拦截：不是首页，切回首页，并阻止默认finish
            this.activity.mainHandler.post(new TabSwitchTask(0, this));
        } else {
            // 首页双击逻辑
            if (System.currentTimeMillis() - this.activity.lastBackTime > 2000) {
                // The first press, or one more than 2000 ms after the last, only warns: presses at
                // 0 and 1500 ms exit, while presses at 0 and 2500 ms both just toast.
                Toast.makeText(this.activity, "再按一次退出", Toast.LENGTH_SHORT).show();
                this.activity.lastBackTime = System.currentTimeMillis();
            } else {
                // 退出应用
                MyApp.instance.finishAllActivities();
                this.activity.finish();
            }
        }
    }
}
