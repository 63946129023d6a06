/*
 * Shrinks and shifts each card according to its horizontal offset inside the custom ViewPager.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.view.View;

class CardPageTransformer implements com.ralvovel.xwallet.view.ViewPager.PageTransformer {

    private int translationFactor;
    private float ratio;
    private com.ralvovel.xwallet.view.ViewPager viewPager;

    CardPageTransformer(int cardWidth,float ratio) {
        this.translationFactor = cardWidth;
        this.ratio = ratio;
    }

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) {
            viewPager = (com.ralvovel.xwallet.view.ViewPager) page.getParent();
        }
        // Offset from the resting spot. For example, with pager width 1000, t 500 and ratio 0.38,
        // v is 0.19, so the page scales to 0.81 and shifts by -0.19 times the card width.
        float t = (page.getLeft() - viewPager.getScrollX() + page.getMeasuredWidth() - 20 - viewPager.getMeasuredWidth() - 20);
        float v = t * ratio / viewPager.getMeasuredWidth();
        float scaleXY =1 -  Math.abs(v);
        // Once the absolute value of v reaches 1, the page keeps its previous transform.
        if (scaleXY > 0) {
            page.setScaleX(scaleXY);
            page.setScaleY(scaleXY);
            page.setTranslationX(-v * translationFactor);
        }
    }



}
