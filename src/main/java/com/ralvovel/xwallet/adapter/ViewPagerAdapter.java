/*
 * Serves fragments from a list by position, and every page title is an empty string. The only
 * constructor is protected and passes no FragmentManager.
 */
package com.ralvovel.xwallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private int[] titleIds; // 每个Page的标题

    protected ViewPagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) { // 初始化position位置的Fragment
        // Positions map one-to-one onto the fragments list, so position must be below its size.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return position < titleIds.length ? "" : "";
    }
}
