/*
 * Fills the two child-fragment fields of a SelectPayFragment. The static helpers only assign the
 * instance they are given.
 */
package com.ralvovel.xwallet.ui.home;

import dagger.MembersInjector;

public final class SelectPayFragment_MembersInjector implements MembersInjector<SelectPayFragment> {
  @Override
  public void injectMembers(SelectPayFragment instance) {
    // injectMembers builds new list fragments on each call, so injecting the same fragment twice
    // replaces its earlier children.
    injectPayCardList(instance, new PayCardListFragment());
    injectPayCurrencyList(instance, new PayCurrencyListFragment());
  }

  public static void injectPayCurrencyList(SelectPayFragment fragment,
      PayCurrencyListFragment payCurrencyListFragment) {
    fragment.currencyListFragment = payCurrencyListFragment;
  }

  public static void injectPayCardList(SelectPayFragment fragment,
      PayCardListFragment payCardListFragment) {
    fragment.cardListFragment = payCardListFragment;
  }
}
