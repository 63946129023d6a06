/*
 * Places its children top to bottom, each overlapping the one before it by twice overlapGaps, and
 * routes taps and vertical drags. onMeasure stores each child's height in its
 * CardStackLayoutParams and sums the stack height. onLayout repeats the same walk to position the
 * children, so the two loops must stay in step. A click listener added to each child toggles
 * selectPosition and hands the card to an ExpandStackAnimator. Drags change the scroll through a
 * DefaultScrollDelegate only while no card is open.
 */
package com.ralvovel.xwallet.view.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical stack of overlapping cards (its child views). Tapping a card opens it: it moves to the
 * top and the others collapse into a pile at the bottom; tapping again closes it. While none is
 * open, dragging scrolls the stack through the scroll delegate.
 */
public class CardStackView extends ViewGroup {

    public static class CardStackLayoutParams extends MarginLayoutParams {
        /** The card's measured height. */
        public int itemHeight;

        public CardStackLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CardStackLayoutParams(int width, int height) {
            super(width, height);
        }

        public CardStackLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class CardStackViewHolder {
        public final View itemView;

        public CardStackViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Set in the constructor as 20dp in pixels; at density 2 it is 40px, so consecutive cards
     * overlap by 80px and the drag threshold is 20px.
     */
    private final int overlapGaps;
    private final int numBottomShow = 3;
    /**
     * -1 means no card is open; otherwise it is the child index of the open card.
     */
    private int selectPosition = -1;
    private int showHeight;
    private int totalLength;
    private float lastY;
    private final CardStackScrollDelegate scrollDelegate = new DefaultScrollDelegate(this);
    private final CardStackAnimator animator = new ExpandStackAnimator(this);

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlapGaps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    }

    public int getOverlapGaps() {
        return overlapGaps;
    }

    public int getNumBottomShow() {
        return numBottomShow;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /** Visible height of the view. */
    public int getShowHeight() {
        return showHeight;
    }

    /** Height of the whole stack, padding included. */
    public int getTotalLength() {
        return totalLength;
    }

    public CardStackScrollDelegate getScrollDelegate() {
        return scrollDelegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            CardStackLayoutParams lp = (CardStackLayoutParams) child.getLayoutParams();
            lp.itemHeight = child.getMeasuredHeight();
            // Worked example: with no padding or margins, three 200px children and 40px gaps, y
            // becomes 200, then 200+200-80=320, then 440, and the bottom padding is added to that.
            y += lp.topMargin - (i == 0 ? 0 : overlapGaps * 2) + lp.itemHeight;
        }
        totalLength = y + getPaddingBottom();
        // resolveSize clamps totalLength to the parent's spec, so under a smaller EXACTLY or
        // AT_MOST height the view is shorter than its stack.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(totalLength, heightMeasureSpec));
        // This is read after setMeasuredDimension, so it holds the resolved height, which can be
        // less than totalLength.
        showHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CardStackLayoutParams lp = (CardStackLayoutParams) child.getLayoutParams();
            // This uses the same offset rule as onMeasure and the itemHeight stored there, so it
            // depends on a measure pass having run first.
            y += lp.topMargin - (i == 0 ? 0 : overlapGaps * 2);
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + lp.itemHeight);
            y += lp.itemHeight;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at click time rather than captured when the child is added, so it
        // stays correct after earlier children are removed.
        child.setOnClickListener(v -> onItemClick(indexOfChild(v)));
    }

    private void onItemClick(int position) {
        if (selectPosition == -1) {
            selectPosition = position;
            animator.itemExpand(new CardStackViewHolder(getChildAt(position)), position);
        } else {
            // The open card is fetched before selectPosition is cleared, because the index is lost
            // afterwards; a tap on any card closes the open one.
            View selected = getChildAt(selectPosition);
            selectPosition = -1;
            animator.itemCollapse(new CardStackViewHolder(selected));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // The gesture is taken from the children only while no card is open, and only on a move of
        // more than half of overlapGaps since ACTION_DOWN; taps still reach the cards' click
        // listeners.
        return selectPosition == -1 && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > overlapGaps / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && selectPosition == -1) {
            // The delta is previous Y minus current Y, so moving the finger up scrolls down: lastY
            // 500 and Y 470 add 30 to scrollY.
            scrollDelegate.setViewScrollY(scrollDelegate.getViewScrollY() + (int) (lastY - ev.getY()));
        }
        // lastY is updated on every event, so each move adds only the step since the previous
        // event.
        lastY = ev.getY();
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CardStackLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new CardStackLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new CardStackLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams(p), which
        // keeps the casts in onMeasure and onLayout valid.
        return p instanceof CardStackLayoutParams;
    }
}
