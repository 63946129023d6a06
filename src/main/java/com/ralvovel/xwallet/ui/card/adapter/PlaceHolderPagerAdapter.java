/*
 * Pager adapter with the same page bookkeeping as the card list adapter. Fragments are kept in a
 * list, and their tags are recorded on instantiation so clearFragments can remove them. Pages are
 * shown when instantiated and hidden when destroyed, and POSITION_NONE makes the pager rebuild
 * every page after notifyDataSetChanged. setCards clears the fragments and then notifies the
 * pager.
 */
package com.ralvovel.xwallet.ui.card.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.ui.card.PlaceHolderFragment;
import com.ralvovel.xwallet.view.FragmentPagerBase;

import java.util.ArrayList;
import java.util.List;

public class PlaceHolderPagerAdapter extends FragmentPagerBase {
    private Activity activity;
    private List<String> fragmentTags;
    private List<PlaceHolderFragment> fragments;
    private FragmentManager fragmentManager;

    public PlaceHolderPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        fragmentTags = new ArrayList<>();
        fragments = new ArrayList<>();
        this.fragmentManager = fm;
    }

    public void setCards(List<Card> cards) {
        clearFragments();
        for (Card card : cards) {
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list yield null.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    /**
     * When the activity is finishing, the removal is not committed and neither the tags nor the
     * list are reset; otherwise the removal runs immediately and both are emptied.
     */
    public void clearFragments() {
        if (fragmentTags != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentTags.size(); i++) {
                fragmentTransaction.remove(fragmentManager.findFragmentByTag(fragmentTags.get(i)));
            }
            if (!activity.isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                fragmentTags.clear();
                fragments = new ArrayList<>();
            }
        }
    }

    /**
     * If any step throws IllegalStateException, the tag is recorded again and the base class
     * instantiates the page without the extra show transaction.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            fragmentTags.add(makeFragmentName(container.getId(), getItemId(position)));
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            fragmentTags.add(makeFragmentName(container.getId(), getItemId(position)));
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Positions past the end of the list are skipped, and an IllegalStateException from the hide
     * commit is printed and ignored.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (fragments != null && position < fragments.size()) {
                Fragment fragment = fragments.get(position);
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Uses the same tag format as FragmentPagerAdapter's fragment names, built from the container
     * id and the item id.
     */
    private static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
