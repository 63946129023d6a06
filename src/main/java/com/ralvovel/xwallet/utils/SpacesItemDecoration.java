/*
 * Applies one of several fixed spacing recipes to each item's offsets, chosen by the integer
 * spacingType given to the constructor. Each case sets only some sides of outRect, from spacing,
 * the adapter position or a fixed dp value; sides it does not set keep the zero RecyclerView
 * starts them at. An unknown type adds no offsets. spanCount is read only by type 777.
 */
package com.ralvovel.xwallet.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvovel.xwallet.XWalletApplication;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int spacingType;


    public SpacesItemDecoration(int spanCount, int spacing, int spacingType) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingType = spacingType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (spacingType) {
            // Single column: top spacing on the first item only, spacing on the other three sides
            // of every item, so each gap between items equals spacing.
            case 776:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing;
                }
                outRect.right = spacing;
                outRect.left = spacing;
                outRect.bottom = spacing;


                break;
            case 777:
                // Two columns: the first row gets top spacing; even positions are the left column.
                // With spacing 20 and spanCount 2, the left item gets 20 left and 10 right, the
                // right item 10 and 20, so the middle gap is 20.
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = spacing;
                }
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = (spacing / spanCount);
                } else {
                    outRect.left = (spacing / spanCount);
                    outRect.right = spacing;

                }
                outRect.bottom = spacing;
                break;
            case 785:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing;
                }
                outRect.right = outRect.left = spacing;
                // Half spacing below, with integer division, e.g. 15 gives 7.
                outRect.bottom = spacing / 2;
                break;
            case 786:
                outRect.right = spacing;
                break;
            case 787:
                // Spacing above every item but the first, so it appears only between items.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spacing;
                }
                break;
            case 1045:
                // Two columns with a fixed 2dp on each inner side, so the middle gap is 4dp
                // whatever spacing is.
                int spacingPos = DensityUtils.dpToPx(XWalletApplication.getAppContext(), 2);
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacingPos;
                } else {
                    outRect.left = spacingPos;
                    outRect.right = spacing;
                }
                break;
            case 1046:
                // Two columns with spacing only on the inner sides, making the middle gap twice
                // spacing.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing;
                }
                break;
            case 1827:
                // Side offsets are a fixed 4dp, independent of spacing.
                outRect.left = outRect.right = DensityUtils.dpToPx(XWalletApplication.getAppContext(), 4);
                outRect.bottom = spacing;
                break;
            case 4169:
                outRect.right = spacing;
                break;
            case 5461:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing;
                }
                break;
            case 5698:
                outRect.top = outRect.right = spacing;
                break;
            case 5734:
                // The first item gets spacing above and below; every other item only below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = outRect.bottom = spacing;
                } else {
                    outRect.bottom = spacing;
                }
                break;
            case 6007:
                // Only the first item gets left spacing; every item gets right spacing.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.right = spacing;
                    outRect.left = spacing;
                } else {
                    outRect.right = spacing;
                }
                break;
            case 6263:
                outRect.bottom = outRect.right = spacing;
                break;
            default:
                break;
        }
    }
}
