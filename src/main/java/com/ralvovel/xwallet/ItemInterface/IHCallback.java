/*
 * Lets a user reorder address rows by dragging them up or down and delete a row by swiping it
 * left. ItemTouchHelper calls getMovementFlags to learn the allowed directions, onChildDraw on
 * each frame of a gesture, and onMove or onSwiped when a drag step or swipe completes. The actual
 * move and removal are handed to AddressListAdapter. The beans list is read only to skip both
 * actions when it is null or empty.
 */
package com.ralvovel.xwallet.ItemInterface;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.ralvovel.xwallet.bean.AddressListBean;
import com.ralvovel.xwallet.ui.my.adapter.AddressListAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.util.List;

public class IHCallback extends ItemTouchHelper.Callback {

    private AddressListAdapter adapter;
    private List<AddressListBean> beans;

    public IHCallback(AddressListAdapter adapter, List<AddressListBean> beans) {
        this.adapter = adapter;
        this.beans = beans;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging is limited to the vertical axis and swiping to the left, so a swipe to the
        // right never starts.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it slides, using alpha = 1 - |dX| / width: dX = -300 on a 600-pixel
            // row gives 0.5, and a full-width swipe gives 0.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, even when the list was empty
        // and nothing was forwarded.
        if (null != beans && beans.size() > 0) {
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != beans && beans.size() > 0) {
            DebugLogger.logError("滑动删除 onSwiped");
            // getAdapterPosition gives the row's current index in the adapter's data, which can
            // differ from its layout position while updates are pending.
            adapter.removeItem(viewHolder.getAdapterPosition());
        }
    }
}
