/*
 * Drives a ViewPager with Fragments. instantiateItem queues add or attach operations in one
 * FragmentTransaction, and finishUpdate commits it. setPrimaryItem gives only the current page's
 * fragment a visible menu and user hint. Fragments are found again by a tag built from the
 * container id and getItemId, so existing instances are reattached instead of recreated.
 */
package com.ralvovel.xwallet.view;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerBase extends PagerAdapterBase {

    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;
    private Fragment curFragment = null;

    public FragmentPagerBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /**
     * Part of each fragment's tag; override when positions can change so that a page keeps finding
     * its own fragment.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Every fragment tag contains the container id, so a pager without an id cannot be used.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened lazily and shared by all instantiateItem calls until finishUpdate commits it.
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }

        long itemId = this.getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            this.curTransaction.attach(fragment);
        } else {
            fragment = this.getItem(position);
            this.curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }

        // A page that is not the primary one starts with its menu and user hint off;
        // setPrimaryItem turns them on later.
        if (fragment != this.curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != this.curFragment) {
            if (this.curFragment != null) {
                this.curFragment.setMenuVisibility(false);
                this.curFragment.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            this.curFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            // Runs the queued operations now, even after state has been saved, then clears the
            // field so the next update opens a fresh transaction.
            this.curTransaction.commitNowAllowingStateLoss();
            this.curTransaction = null;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // The adapter keeps nothing of its own across a restore; restoreState ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, long id) {
        // For container id 100 and item id 3 the tag is "android:switcher:100:3".
        return "android:switcher:" + viewId + ":" + id;
    }
}
