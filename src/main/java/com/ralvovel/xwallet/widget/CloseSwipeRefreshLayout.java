/*
 * A SwipeRefreshLayout that leaves clearly horizontal drags to its children and intercepts only
 * while refresh is enabled through setNeedRefresh. needRefresh starts false, so until a caller
 * sets it the layout intercepts nothing and children receive every gesture.
 */
package com.ralvovel.xwallet.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CloseSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private int touchSlop;
    private boolean needRefresh;


    public CloseSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public CloseSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float differenceX = Math.abs(nowX - downX);
                // A sideways move beyond touchSlop plus 60 px from the down point is never
                // intercepted; with touchSlop at 0, a 61 px horizontal drag stays with the child.
                if (differenceX > touchSlop + 60) {
                    intercepted = false;
                    return intercepted;
                }
        }

        //控制滑动冲突感
        if (needRefresh) {
            intercepted = super.onInterceptTouchEvent(event);
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

}
