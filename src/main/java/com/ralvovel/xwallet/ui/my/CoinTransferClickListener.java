/*
 * Click listener built from a transfer activity; its constructor stores no reference to it and
 * onClick runs no code.
 */
package com.ralvovel.xwallet.ui.my;

import android.view.View;

class CoinTransferClickListener implements android.view.View.OnClickListener {

    CoinTransferClickListener(CoinTransferActivity coinTransferActivity) {
        super();
    }

    @Override
    public void onClick(View view) {
    }
}
