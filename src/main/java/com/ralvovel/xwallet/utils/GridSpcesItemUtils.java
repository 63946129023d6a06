/*
 * Grid decoration that keeps all columns equally wide while leaving gaps, and paints a divider
 * drawable in those gaps. getItemOffsets splits dividerWidth across the columns and adds
 * dividerHeight under each item, leaving edge items without it unless includeEdge is set.
 * onDrawOver then draws bars under items and to the right of items not in the last column, on top
 * of the children. The span count comes from a GridLayoutManager or StaggeredGridLayoutManager.
 */
package com.ralvovel.xwallet.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpcesItemUtils extends RecyclerView.ItemDecoration {

    /**
     * Horizontal gap between columns and width of the vertical bars; dividerHeight is the gap
     * under rows and the height of the horizontal bars.
     */
    private int dividerWidth;
    private int dividerHeight;
    /**
     * When true, edge items also get the bottom gap and the bar under them.
     */
    private boolean includeEdge;
    private Drawable divider;

    public GridSpcesItemUtils(int dividerWidth, int dividerHeight, boolean includeEdge, Drawable divider) {
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.divider = divider;
    }

    /**
     * 获取列数
     */
    private int getSpanCountOf(RecyclerView parent) {
        // -1 is returned for any other layout manager, e.g. a LinearLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCountOf(parent);
        int itemCount = parent.getAdapter().getItemCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final View child = parent.getChildAt(childIndex);

            int itemPos = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // Edge items are skipped only when includeEdge is false, matching the zero bottom
            // offset getItemOffsets gives them.
            if (isEdgeItem(parent, itemPos, spanCount, itemCount) && !includeEdge) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The bar starts below the child's bottom margin and is dividerHeight tall, filling
            // the gap reserved in getItemOffsets, and spans the child plus its side margins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final View child = parent.getChildAt(childIndex);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            // Uses the adapter position: with span 3, bars are drawn right of positions 0, 1, 3, 4
            // but not 2 or 5.
            if ((position + 1) % getSpanCountOf(parent) != 0) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                // Extends dividerHeight below the child so it meets the horizontal bar under that
                // child.
                final int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerWidth;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 设置item的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCountOf(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int itemPos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(); // item position
        // NO_POSITION is -1; such views keep whatever offsets they already had.
        if (itemPos < 0) return;
        // Column from position modulo span count, which treats every item as one span wide.
        int columnPos = itemPos % spanCount; //item column
        // With dividerWidth 12 and 3 spans: column 0 gets left 0 right 8, column 1 gets 4 and 4,
        // column 2 gets 8 and 0; each item loses 8 px and each gap sums to 12.
        int left = dividerWidth * columnPos / spanCount;
        int right = dividerWidth - dividerWidth * (columnPos + 1) / spanCount;
        if (isEdgeItem(parent, itemPos, spanCount, itemCount)) {
            if (includeEdge) {
                outRect.set(left, 0, right, dividerHeight);
            } else {
                //最后一行不需要设置bottom
                outRect.set(left, 0, right, 0);
            }
        } else {
            outRect.set(left, 0, right, dividerHeight);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }


    /**
     * 判断是否是最后一行
     * <p>
     * pos      当前item的位置
     * spanCount 每行显示的item数量
     * childCount item总数
     */
    private boolean isEdgeItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Grid and vertical staggered grids use the last-row test; a horizontal staggered grid
        // treats each item at the end of a group of spanCount as an edge; other managers have no
        // edges.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {    // StaggeredGridLayoutManager 纵向
                return isLastRow(pos, spanCount, childCount);
            } else {    // StaggeredGridLayoutManager 横向
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean isLastRow(int pos, int spanCount, int childCount) {
        // 7 items in 3 spans leaves 1, so only position 6 is in the last row; 6 items leaves 0, so
        // positions 3 to 5 are.
        int lines = childCount % spanCount;
        if (lines == 0) {   // 最后一排占满
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else {    // 最后一排未占满
            if (pos >= childCount - lines) {
                return true;
            }
        }
        return false;
    }

}
