/*
 * Fills a SelectPayFragment with a new PayCardListFragment and a new PayCurrencyListFragment
 * through the static setters of SelectPayFragment_MembersInjector. It is built only through
 * Builder.build(), keeps no state, and makes new child fragments on every inject call.
 */
package com.ralvovel.xwallet.injector;

import com.ralvovel.xwallet.ui.home.PayCardListFragment;
import com.ralvovel.xwallet.ui.home.PayCurrencyListFragment;
import com.ralvovel.xwallet.ui.home.SelectPayFragment;
import com.ralvovel.xwallet.ui.home.SelectPayFragment_MembersInjector;

public final class SelectPayFragmentInjector implements SelectPayInjector {
    private SelectPayFragmentInjector(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }


    @Override
    public void inject(SelectPayFragment fragment) {
        // The fragment returned by injectFragment is not used; the fragment is changed in place.
        injectFragment(fragment);
    }

    private SelectPayFragment injectFragment(SelectPayFragment instance) {
        SelectPayFragment_MembersInjector.injectPayCardList(instance, new PayCardListFragment());
        SelectPayFragment_MembersInjector.injectPayCurrencyList(instance, new PayCurrencyListFragment());
        return instance;
    }

    public static final class Builder {

        private Builder() {
        }

        public SelectPayInjector build() {
            return new SelectPayFragmentInjector(this);
        }
    }
}
