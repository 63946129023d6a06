/*
 * Computes target Y positions for every card in a CardStackView and queues ObjectAnimators on the
 * inherited animatorSet, in a variant that never lets a card rise above the first child's current
 * Y. layoutCards lays cards out top to bottom. It overlaps each card after the first by twice the
 * overlap gap and offsets all of them by the scroll delegate's Y scroll. animateUnselected moves
 * the selected card to the first child's position. It splits the rest into a bottom stack, cards
 * pinned at the top, and cards sent to getShowHeight().
 */
package com.ralvovel.xwallet.view.cardstack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ClampedStackAnimator extends CardStackAnimator {


    public ClampedStackAnimator(CardStackView cardStackView) {
        super(cardStackView);
    }

    @Override
    protected void layoutCards(CardStackView.CardStackViewHolder viewHolder) {
        // Running top edge: it starts at the top padding and gains each card's top margin. It
        // loses twice the overlap gap for every card but card 0, and after the animator is queued
        // it gains the item height. With padding 10, no margins, height 100 and gap 5, card 0
        // targets 10 and card 1 targets 100.
        int y = cardStackView.getPaddingTop();
        for (int i = 0; i < cardStackView.getChildCount(); i++) {
            View child = cardStackView.getChildAt(i);
            // Clears any view animation on the card before its Y animator is queued, so the
            // animator starts from the card's present Y.
            child.clearAnimation();
            CardStackView.CardStackLayoutParams lp = (CardStackView.CardStackLayoutParams) child.getLayoutParams();
            //叠加向上位移
            y += lp.topMargin;
            y = y - (i == 0 ? 0 : (cardStackView.getOverlapGaps()) * 2);
            // The target is the running y minus the delegate's scroll, clamped to child 0's
            // current Y. With scroll 150 and card 1 at 100 the result is -50, which is above child
            // 0, so card 1 stacks onto it instead of scrolling off the top.
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                    child.getY(), ((y - cardStackView.getScrollDelegate().getViewScrollY() < cardStackView.getChildAt(0).getY())
                            ? cardStackView.getChildAt(0).getY() :
                            y - cardStackView.getScrollDelegate().getViewScrollY()));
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

        // The selected card moves to child 0's current Y, the top of the clamped stack.
        ObjectAnimator selectedAnimator = ObjectAnimator.ofFloat(selectedView, View.Y,
                selectedView.getY(),
                cardStackView.getChildAt(0).getY());
        animatorSet.play(selectedAnimator);

        for (int i = 0; i < cardStackView.getChildCount(); i++) {
            if (i != cardStackView.getSelectPosition()) {
                View child = cardStackView.getChildAt(i);
                child.clearAnimation();
                //insert to Stack
                if (i > cardStackView.getSelectPosition() && nextStackIndex < cardStackView.getNumBottomShow()) {
                    // Each stacked card sits getStackOffset(n) above getShowHeight(), n being its
                    // order in the stack counting from 0.
                    float targetY = cardStackView.getShowHeight() - getStackOffset(nextStackIndex);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                            child.getY(), targetY);
                    animatorSet.play(animator);
                    nextStackIndex++;
                } else {
                    // Cards before the selection collapse onto child 0's Y; later cards beyond the
                    // stack limit go to getShowHeight().
                    if (i < cardStackView.getSelectPosition()) {
                        //above
                        ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                                child.getY(), cardStackView.getChildAt(0).getY());
                        animatorSet.play(animator);
                    } else {
                        //below
                        ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.Y,
                                child.getY(), cardStackView.getShowHeight());
                        animatorSet.play(animator);
                    }
                }
            }
        }
    }
}
