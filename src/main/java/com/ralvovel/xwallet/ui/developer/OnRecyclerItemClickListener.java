/*
 * Callback through which a list adapter reports a row's tap or long press along with that row's
 * position.
 */
package com.ralvovel.xwallet.ui.developer;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View v, int postion);

    void onItemLongClick(View v, int postion);
}
