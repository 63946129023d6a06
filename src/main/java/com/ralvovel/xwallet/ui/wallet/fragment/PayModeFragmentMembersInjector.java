/*
 * Gives PayModeFragment its three page fragments: injectMembers passes a new OrderMoneyFragment,
 * SelectCardinfoFragment and CurrencyListFragment to the static setters, which just assign the
 * fields. Each call makes fresh instances, so injecting twice replaces every page.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import dagger.MembersInjector;

public final class PayModeFragmentMembersInjector implements MembersInjector<PayModeFragment> {
  @Override
  public void injectMembers(PayModeFragment instance) {
    injectOrderMoneyFragment(instance, new OrderMoneyFragment());
    injectSelectCardinfoFragment(instance, new SelectCardinfoFragment());
    injectCurrencyListFragment(instance, new CurrencyListFragment());
  }

  public static void injectOrderMoneyFragment(PayModeFragment instance,
      OrderMoneyFragment orderMoneyFragment) {
    instance.orderMoneyFragment = orderMoneyFragment;
  }

  public static void injectSelectCardinfoFragment(PayModeFragment instance,
      SelectCardinfoFragment selectCardinfoFragment) {
    instance.selectCardinfoFragment = selectCardinfoFragment;
  }

  public static void injectCurrencyListFragment(PayModeFragment instance,
      CurrencyListFragment currencyListFragment) {
    instance.currencyListFragment = currencyListFragment;
  }
}
