package com.ralvovel.xwallet.injector;

import com.ralvovel.xwallet.ui.home.SelectPayFragment;

/**
 * Supplies a SelectPayFragment with its card and currency list fragments.
 */
public interface SelectPayInjector {
    /**
     * Injects the dependency graph into the supplied fragment.
     */
    void inject(SelectPayFragment fragment);

}
