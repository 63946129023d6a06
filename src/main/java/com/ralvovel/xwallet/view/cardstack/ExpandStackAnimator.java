/*
 * Queues ObjectAnimators on the inherited animatorSet to move every card of a CardStackView to its
 * target Y, in a variant that lets cards leave the visible area instead of pinning them.
 * layoutCards spreads all cards in their overlapped positions without scroll correction.
 * animateUnselected places targets relative to the view's own getScrollY(). It moves the selected
 * card to the top padding, earlier cards fully above the top, a limited number of later cards into
 * a bottom stack, and the rest to the shown height.
 */
package com.ralvovel.xwallet.view.cardstack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ExpandStackAnimator extends CardStackAnimator {


    public ExpandStackAnimator(CardStackView cardStackView) {
        super(cardStackView);
    }

    @Override
    protected void layoutCards(CardStackView.CardStackViewHolder viewHolder) {
        int y = cardStackView.getPaddingTop();
        for (int i = 0; i < cardStackView.getChildCount(); i++) {
            View child = cardStackView.getChildAt(i);
            child.clearAnimation();
            CardStackView.CardStackLayoutParams lp = (CardStackView.CardStackLayoutParams) child.getLayoutParams();
            //叠加向上位移
            y += lp.topMargin;
            // Each card after the first overlaps the one before by twice the overlap gap; unlike
            // the clamped variant, the target is the raw y, with no scroll offset and no lower
            // bound.
            y = y - (i == 0 ? 0 : (cardStackView.getOverlapGaps()) * 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                    child.getY(), y);
            animatorSet.play(animator);
            //累加其余高度
            y += lp.itemHeight;
        }
    }


    @Override
    protected void animateUnselected(CardStackView.CardStackViewHolder selectedCard, int selectedIndex) {
        int nextStackIndex = 0;
        View selectedView = selectedCard.itemView;
        selectedView.clearAnimation();
        // Targets here add the view's scroll position, so the selected card lands at the top
        // padding of what is currently visible.
        ObjectAnimator selectedAnimator = ObjectAnimator.ofFloat(selectedView, View.Y,
                selectedView.getY(),
                cardStackView.getScrollY() + cardStackView.getPaddingTop());
        animatorSet.play(selectedAnimator);

        for (int i = 0; i < cardStackView.getChildCount(); i++) {
            if (i != cardStackView.getSelectPosition()) {
                View child = cardStackView.getChildAt(i);
                child.clearAnimation();
                //insert to Stack
                if (i > cardStackView.getSelectPosition() && nextStackIndex < cardStackView.getNumBottomShow()) {
                    float targetY = cardStackView.getShowHeight() - getStackOffset(nextStackIndex) + cardStackView.getScrollY();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                            child.getY(), targetY);
                    animatorSet.play(animator);
                    nextStackIndex++;
                } else {
                    if (i < cardStackView.getSelectPosition()) {
                        //above
                        ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                                child.getY(), cardStackView.getScrollY() - child.getHeight());
                        animatorSet.play(animator);
                    } else {
                        //below
                        ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                                child.getY(), cardStackView.getShowHeight() + cardStackView.getScrollY());
                        animatorSet.play(animator);
                    }
                }
            }
        }
    }
}
