/*
 * Pages a list of fragments with titles taken from string resources. notifyDataSetChanged is
 * changed so that it rebuilds every page. It sets a counter to the page count, and each later
 * getItemPosition call spends one unit by answering POSITION_NONE. After that, positions fall back
 * to the default answer.
 */
package com.ralvovel.xwallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private int[] titleIds; // 每个Page的标题
    private int pendingRefresh = 0;

    public TabLayoutAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, int[] titleIds) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titleIds = titleIds;
    }

    @Override
    public int getCount() {
        // A null fragment list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags the fragments it holds by this id, so a new fragment instance
        // at a position gets a new id.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefresh > 0) {
            --pendingRefresh;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleIds == null) {
            return "";
        }
        // With titleIds present, titleIds[position] must be a valid string resource for every
        // page.
        return context.getResources().getString(titleIds[position]);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefresh = getCount();
        super.notifyDataSetChanged();
    }
}
