/*
 * Runnable posted to change MainAct's tab, setting tabIndex, the nav selection and the pager page
 * together. Action 0 expects a BackPressCallback target and goes to home; any other action expects
 * a MainAct and goes to the file tab. A target of the wrong type throws ClassCastException when it
 * runs.
 */
package com.ls.audio2text.ui.main;

import com.ls.audio2text.R;

public final class TabSwitchTask implements Runnable {
    public final int action;
    public final Object target;

    public TabSwitchTask(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                BackPressCallback callback = (BackPressCallback) this.target;
                callback.activity.tabIndex = 0;
                callback.activity.binding.nav.setSelectedItemId(R.id.nav_home);
                callback.activity.pageController.pager.setCurrentItem(callback.activity.tabIndex);
                break;
            }
            default: {
                MainAct activity = (MainAct) this.target;
                activity.tabIndex = 1;
                activity.binding.nav.setSelectedItemId(R.id.nav_file);
                activity.pageController.pager.setCurrentItem(activity.tabIndex);
                break;
            }
        }
    }
}
