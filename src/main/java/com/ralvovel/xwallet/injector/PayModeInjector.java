/*
 * Contract through which a PayModeFragment gets its child fragments.
 */
package com.ralvovel.xwallet.injector;

import com.ralvovel.xwallet.ui.wallet.fragment.PayModeFragment;

public interface PayModeInjector {
    void inject(PayModeFragment fragment);
}
