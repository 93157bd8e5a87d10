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
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object obj) {
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
