/*
 * Holds the card stack's scroll offsets itself and applies the vertical one by setting each
 * child's translationY, rather than scrolling the parent view. Every setter goes through scrollTo,
 * which clamps both axes to their content range, stores them and then repositions the children.
 */
package com.ralvovel.xwallet.view.cardstack;

import android.view.View;

public class DefaultScrollDelegate implements CardStackScrollDelegate {
    private int scrollX;
    private int scrollY;
    private CardStackView cardStackView;

    public DefaultScrollDelegate(CardStackView cardStackView) {
        this.cardStackView = cardStackView;
    }

    /**
     * Runs in child order and rereads child 0's Y on each pass, so once child 0 is moved the
     * others pin to its new position. A child whose scrolled top would pass above child 0 is held
     * there; otherwise it shifts up by scrollY.
     */
    private void updateChildTranslations() {
        for (int i = 0; i < cardStackView.getChildCount(); i++) {
            View child = cardStackView.getChildAt(i);
            if (child.getTop() - scrollY < cardStackView.getChildAt(0).getY()) {
                child.setTranslationY(cardStackView.getChildAt(0).getY() - child.getTop());
            } else if (child.getTop() - scrollY > child.getTop()) {
                child.setTranslationY(0);
            } else {
                child.setTranslationY(-scrollY);
            }
        }
    }

    @Override
    public int getViewScrollX() {
        return scrollX;
    }

    @Override
    public int getViewScrollY() {
        return scrollY;
    }

    @Override
    public void setViewScrollX(int scrollX) {
        scrollTo(scrollX, scrollY);
    }

    @Override
    public void setViewScrollY(int scrollY) {
        scrollTo(scrollX, scrollY);
    }

    @Override
    public void scrollTo(int scrollX, int scrollY) {
        // The horizontal range compares the inner width with the full width, so the scroll can
        // reach at most the sum of left and right padding. With width 1080 and 20 px padding on
        // each side it clamps to 0..40.
        int clampedX = clampScroll(
                scrollX,
                cardStackView.getWidth() - cardStackView.getPaddingRight() -
                        cardStackView.getPaddingLeft(),
                cardStackView.getWidth());
        int clampedY = clampScroll(
                scrollY,
                cardStackView.getShowHeight(),
                cardStackView.getTotalLength());
        this.scrollX = clampedX;
        this.scrollY = clampedY;
        updateChildTranslations();
    }

    /**
     * Returns 0 when the content fits or value is negative; otherwise it caps value so that value
     * plus the visible size does not pass the container size. With visible 500 and total 1200, 900
     * becomes 700 and 300 stays 300.
     */
    private static int clampScroll(
            int value, int childSpaceDimension, int containerSpaceDimension) {
        if (childSpaceDimension >= containerSpaceDimension
                || value < 0) {
            return 0;
        } else if ((value + childSpaceDimension) > containerSpaceDimension) {
            return containerSpaceDimension - childSpaceDimension;
        }
        return value;
    }
}
