/*
 * Feeds a fixed list of fragments to a view pager: getItem returns the fragment at that index and
 * getCount the list size. destroyItem is overridden empty, so a page moved off screen is not
 * removed by the adapter.
 */
package com.ls.audio2text.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {
    public final List fragments;

    public MainPageAdapter(FragmentManager fm, List fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
