/*
 * Builds the main screen's three tab fragments (home, file, my, in that order) and attaches them
 * to the non-scrolling pager through MainPageAdapter, all inside the constructor.
 */
package com.ls.audio2text.ui.main.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.ls.audio2text.ui.file.FileFrag;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.my.MyFrag;
import com.ls.audio2text.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPageController {
    public final NoScrollViewPager pager;

    public MainPageController(AppCompatActivity activity, NoScrollViewPager pager) {
        super();
        this.pager = pager;
        List fragments = new ArrayList();
        if (fragments.isEmpty()) {
            fragments.add(new HomeFrag());
            fragments.add(new FileFrag());
            fragments.add(new MyFrag());
        }
        List fragmentList = fragments;
        MainPageAdapter adapter = new MainPageAdapter(activity.getSupportFragmentManager(), fragmentList);
        // The limit equals the page count, 3 here, so the pager keeps every tab alive instead of
        // rebuilding one when the user moves away from it.
        this.pager.setOffscreenPageLimit(fragmentList.size());
        this.pager.setAdapter(adapter);
    }
}
