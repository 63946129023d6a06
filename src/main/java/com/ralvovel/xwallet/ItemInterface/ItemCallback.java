package com.ralvovel.xwallet.ItemInterface;

/**
 * Move and remove requests for a list's rows (drag to reorder, swipe to delete).
 */
public interface ItemCallback {
    void moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
