/*
 * Wraps a PagerAdapterBase in a private bridge so the support ViewPager can use it; the bridge
 * forwards every adapter call and turns the base's change observer into notifyDataSetChanged.
 * While this pager scrolls, it also drives an optional follower to the same fractional page by
 * scrolling it directly, and sets the follower's current item once the scroll rests on a page. The
 * following flag stops two pagers that follow each other from moving each other back.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support ViewPager driven by a {@link PagerAdapterBase}, and able to move a second pager
 * along with its own scrolling ({@link #setFlolwViewPager}).
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private ViewPager followViewPager;
    /** True while another pager is moving this one, so this one does not move it back. */
    private boolean following;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null clears the pager. Otherwise each call creates a new bridge, which gives the base a new
     * observer.
     */
    public void setAdapter(PagerAdapterBase adapter) {
        setAdapter(adapter == null ? null : new AdapterBridge(adapter));
    }

    /** Makes viewPager scroll and settle together with this pager. */
    public void setFlolwViewPager(ViewPager viewPager) {
        this.followViewPager = viewPager;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Skipped while this pager is itself being driven by another pager, so a mutually
        // following pair does not loop.
        if (followViewPager != null && !following && followViewPager.getAdapter() != null) {
            // The stride is the follower's inner width plus its page margin, the distance between
            // page starts. Width 1080, no padding and margin 40 give 1120, so position 2 at offset
            // 0.5 scrolls the follower to 2800.
            int stride = followViewPager.getWidth() - followViewPager.getPaddingLeft()
                    - followViewPager.getPaddingRight() + followViewPager.getPageMargin();
            // Set before scrollTo, because scrolling the follower runs its own onPageScrolled;
            // seeing the flag, the follower leaves its own follower alone, which may be this
            // pager.
            followViewPager.following = true;
            followViewPager.scrollTo(Math.round((position + offset) * stride), 0);
            // An offset of 0 means the scroll rests exactly on a page. setCurrentItem without
            // animation brings the follower's current item in line with the scroll already
            // applied.
            if (offset == 0f) {
                followViewPager.setCurrentItem(position, false);
            }
            // Cleared afterwards, so the follower can lead again when the user drags it.
            followViewPager.following = false;
        }
    }

    /** Presents a PagerAdapterBase as the support PagerAdapter. */
    private static class AdapterBridge extends PagerAdapter {
        private final PagerAdapterBase base;

        AdapterBridge(PagerAdapterBase base) {
            this.base = base;
            // A change announced through the base's observer becomes notifyDataSetChanged, so the
            // pager reads the count and item positions again.
            base.setObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return base.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return base.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return base.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            base.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return base.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            base.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            base.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            base.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return base.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            base.restoreState(state, loader);
        }

        @Override
        public float getPageWidth(int position) {
            return base.getPageWidth(position);
        }
    }
}
