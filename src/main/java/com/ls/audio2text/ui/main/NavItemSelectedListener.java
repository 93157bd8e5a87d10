/*
 * Maps the selected bottom navigation item to MainAct.tabIndex (home 0, file 1, my 2) and moves
 * the pager to that page.
 */
package com.ls.audio2text.ui.main;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ls.audio2text.R;

class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainAct activity;

    public NavItemSelectedListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // An unknown item id keeps the previous tabIndex but still resets the status bar and
        // pager.
        if (item.getItemId() == R.id.nav_home) {
            this.activity.tabIndex = 0;
        } else if (item.getItemId() == R.id.nav_file) {
            this.activity.tabIndex = 1;
        } else if (item.getItemId() == R.id.nav_my) {
            this.activity.tabIndex = 2;
        }
        this.activity.setLightStatusBar();
        this.activity.pageController.pager.setCurrentItem(activity.tabIndex);
        // Returning true lets the item show as selected.
        return true;
    }
}
