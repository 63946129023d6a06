package com.ralvovel.xwallet.view.cardstack;

import android.animation.AnimatorSet;

/**
 * Moves the cards of a {@link CardStackView} when one is opened (the others go to a pile at the
 * bottom) or closed again (all return to the stack).
 */
public abstract class CardStackAnimator {

    private static final long DURATION = 400;

    protected final CardStackView cardStackView;
    protected AnimatorSet animatorSet;

    public CardStackAnimator(CardStackView cardStackView) {
        this.cardStackView = cardStackView;
    }

    /** Distance from the bottom of the n-th card of the bottom pile; the first lies highest. */
    protected int getStackOffset(int stackIndex) {
        return (cardStackView.getNumBottomShow() - stackIndex) * cardStackView.getOverlapGaps();
    }

    void itemExpand(CardStackView.CardStackViewHolder viewHolder, int position) {
        animatorSet = new AnimatorSet();
        animateUnselected(viewHolder, position);
        animatorSet.setDuration(DURATION).start();
    }

    void itemCollapse(CardStackView.CardStackViewHolder viewHolder) {
        animatorSet = new AnimatorSet();
        layoutCards(viewHolder);
        animatorSet.setDuration(DURATION).start();
    }

    protected abstract void layoutCards(CardStackView.CardStackViewHolder viewHolder);

    protected abstract void animateUnselected(CardStackView.CardStackViewHolder selectedCard, int selectedIndex);
}
