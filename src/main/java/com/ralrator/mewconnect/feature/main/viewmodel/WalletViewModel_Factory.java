package com.ralrator.mewconnect.feature.main.viewmodel;

import android.app.Application;

import com.ralrator.mewconnect.feature.main.interactor.GetAllBalances;
import com.ralrator.mewconnect.feature.main.interactor.GetTickerData;
import com.ralrator.mewconnect.feature.main.interactor.GetWalletBalance;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WalletViewModel from the Application and the GetWalletBalance, GetAllBalances and
 * GetTickerData interactors. The constructor and create only store the four providers. Nothing is
 * resolved until get runs, so a dependency that cannot be built fails then and not at setup.
 */
public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetWalletBalance> getWalletBalanceProvider;

  private final Provider<GetAllBalances> getAllBalancesProvider;

  private final Provider<GetTickerData> getTickerDataProvider;

  /**
   * Keeps the providers themselves rather than their values, so each get call obtains its
   * dependencies afresh.
   */
  public WalletViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetWalletBalance> getWalletBalanceProvider,
      Provider<GetAllBalances> getAllBalancesProvider,
      Provider<GetTickerData> getTickerDataProvider) {
    this.applicationProvider = applicationProvider;
    this.getWalletBalanceProvider = getWalletBalanceProvider;
    this.getAllBalancesProvider = getAllBalancesProvider;
    this.getTickerDataProvider = getTickerDataProvider;
  }

  @Override
  public WalletViewModel get() {
    // The providers are queried in constructor-argument order on every call, and a new
    // WalletViewModel is returned each time. Whether two view models share an interactor instance
    // depends only on how that interactor's provider behaves.
    return new WalletViewModel(applicationProvider.get(), getWalletBalanceProvider.get(), getAllBalancesProvider.get(), getTickerDataProvider.get());
  }

  /**
   * Static entry point taking the same four providers, in the same order, as the constructor.
   */
  public static Factory<WalletViewModel> create(Provider<Application> applicationProvider,
      Provider<GetWalletBalance> getWalletBalanceProvider,
      Provider<GetAllBalances> getAllBalancesProvider,
      Provider<GetTickerData> getTickerDataProvider) {
    return new WalletViewModel_Factory(applicationProvider, getWalletBalanceProvider, getAllBalancesProvider, getTickerDataProvider);
  }
}
