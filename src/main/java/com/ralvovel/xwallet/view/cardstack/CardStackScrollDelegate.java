package com.ralvovel.xwallet.view.cardstack;

/**
 * Scroll position of a {@link CardStackView}, kept and applied by the delegate.
 */
public interface CardStackScrollDelegate {

    int getViewScrollX();

    int getViewScrollY();

    void setViewScrollX(int scrollX);

    void setViewScrollY(int scrollY);

    void scrollTo(int scrollX, int scrollY);
}
