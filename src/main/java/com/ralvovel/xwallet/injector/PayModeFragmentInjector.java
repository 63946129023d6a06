/*
 * Fills a PayModeFragment with three newly made child fragments, an OrderMoneyFragment, a
 * SelectCardinfoFragment and a CurrencyListFragment, through the static setters of
 * PayModeFragmentMembersInjector. Instances can only be made through Builder.build(), and the
 * injector keeps no state of its own.
 */
package com.ralvovel.xwallet.injector;

import com.ralvovel.xwallet.ui.wallet.fragment.CurrencyListFragment;
import com.ralvovel.xwallet.ui.wallet.fragment.OrderMoneyFragment;
import com.ralvovel.xwallet.ui.wallet.fragment.PayModeFragment;
import com.ralvovel.xwallet.ui.wallet.fragment.PayModeFragmentMembersInjector;
import com.ralvovel.xwallet.ui.wallet.fragment.SelectCardinfoFragment;

public final class PayModeFragmentInjector implements PayModeInjector {
    private PayModeFragmentInjector(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }


    @Override
    public void inject(PayModeFragment fragment) {
        injectFragment(fragment);
    }

    private PayModeFragment injectFragment(PayModeFragment instance) {
        // Every inject call builds new child instances; none are shared between fragments or
        // between calls.
        PayModeFragmentMembersInjector.injectOrderMoneyFragment(instance, new OrderMoneyFragment());
        PayModeFragmentMembersInjector.injectSelectCardinfoFragment(instance, new SelectCardinfoFragment());
        PayModeFragmentMembersInjector.injectCurrencyListFragment(instance, new CurrencyListFragment());
        return instance;
    }

    public static final class Builder {

        private Builder() {
        }

        public PayModeInjector build() {
            return new PayModeFragmentInjector(this);
        }
    }
}
