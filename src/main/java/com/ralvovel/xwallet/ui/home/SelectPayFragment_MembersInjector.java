package com.ralvovel.xwallet.ui.home;

import inject.MembersInjector2;

public final class SelectPayFragment_MembersInjector implements MembersInjector2<SelectPayFragment> {
  public static void injectPayCurrencyList(SelectPayFragment fragment,
      PayCurrencyListFragment payCurrencyListFragment) {
    fragment.currencyListFragment = payCurrencyListFragment;
  }

  public static void injectPayCardList(SelectPayFragment fragment,
      PayCardListFragment payCardListFragment) {
    fragment.cardListFragment = payCardListFragment;
  }
}
