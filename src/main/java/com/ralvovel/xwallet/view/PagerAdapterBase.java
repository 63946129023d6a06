/*
 * Abstract page adapter whose methods follow the support PagerAdapter's lifecycle. Subclasses
 * supply the pages. Data changes reach one package-level observer and an internal
 * DataSetObservable.
 */
package com.ralvovel.xwallet.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapterBase {

    /** getItemPosition answer for a page to be rebuilt; ViewPager hands it on to the support pager. */
    public static final int POSITION_NONE = PagerAdapter.POSITION_NONE;

    private final DataSetObservable observable = new DataSetObservable();
    /**
     * One slot, set from within this package and guarded by this object's lock.
     */
    private DataSetObserver observer;

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    void setObserver(DataSetObserver observer) {
        synchronized(this) {
            this.observer = observer;
        }
    }

    public float getPageWidth(int position) {
        // 1.0 means each page fills the pager's full width.
        return 1.0F;
    }

    public abstract int getCount();

    public abstract int getItemPosition(Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void startUpdate(ViewGroup container);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public abstract Parcelable saveState();

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public void notifyDataSetChanged() {
        // The single observer is read and called under the lock, so a concurrent setObserver
        // cannot swap it mid-call; the observable is notified after the lock is released.
        synchronized(this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }

        this.observable.notifyChanged();
    }
}
