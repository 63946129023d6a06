/*
 * Builds and holds this app's dependency graph, then pushes values from it into activities,
 * fragments, views and a service. A Builder takes the application and preferences modules, and the
 * constructor wires every provider once. The inject methods later read those providers to fill
 * fields. Data moves from the modules through API clients, services, network layers and
 * repositories into interactors, then into seven view model providers. Those providers are
 * gathered into a class-keyed map that backs one ViewModelFactory. Providers wrapped in
 * DoubleCheck hand out a single shared instance per component, so injected objects share one
 * PreferencesManager, NetworkHandler and ViewModelFactory.
 */
package com.ralrator.mewconnect.core.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ralrator.mewconnect.content.api.mew.MewApiService;
import com.ralrator.mewconnect.content.api.mew.MewApiService_Factory;
import com.ralrator.mewconnect.content.api.mew.MewClient;
import com.ralrator.mewconnect.content.api.rates.RatesApiService;
import com.ralrator.mewconnect.content.api.rates.RatesApiService_Factory;
import com.ralrator.mewconnect.content.api.rates.RatesClient;
import com.ralrator.mewconnect.core.di.viewmodel.ViewModelFactory;
import com.ralrator.mewconnect.core.di.viewmodel.ViewModelFactory_Factory;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesModule;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesModule_ProvidePreferencesFactory;
import com.ralrator.mewconnect.core.platform.NetworkHandler;
import com.ralrator.mewconnect.core.platform.NetworkHandler_Factory;
import com.ralrator.mewconnect.core.repository.MewApiRepository;
import com.ralrator.mewconnect.core.repository.MewApiRepository_Network_Factory;
import com.ralrator.mewconnect.core.repository.RatesApiRepository;
import com.ralrator.mewconnect.core.repository.RatesApiRepository_Network_Factory;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;
import com.ralrator.mewconnect.core.ui.view.StaticToolbar;
import com.ralrator.mewconnect.core.ui.view.StaticToolbar_MembersInjector;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFingerprintFragment;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFingerprintFragment_MembersInjector;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment_MembersInjector;
import com.ralrator.mewconnect.feature.auth.fragment.EnterRecoveryPhraseFragment;
import com.ralrator.mewconnect.feature.auth.fragment.ForgotPasswordFragment;
import com.ralrator.mewconnect.feature.auth.fragment.ForgotPasswordFragment_MembersInjector;
import com.ralrator.mewconnect.feature.backup.fragment.BackUpWalletFragment;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckFragment;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckFragment_MembersInjector;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckMnemonicFragment;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckMnemonicFragment_MembersInjector;
import com.ralrator.mewconnect.feature.backup.fragment.PrepareWriteFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WalletBackedUpFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteMnemonicFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteMnemonicFragment_MembersInjector;
import com.ralrator.mewconnect.feature.backup.fragment.WriteTheseFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteTheseFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralrator.mewconnect.feature.main.activity.MainActivity_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.AddCustomTokenFragment;
import com.ralrator.mewconnect.feature.main.fragment.AddCustomTokenFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.AddTokensFragment;
import com.ralrator.mewconnect.feature.main.fragment.AddTokensFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.AddressFragment;
import com.ralrator.mewconnect.feature.main.fragment.AddressFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.InfoFragment;
import com.ralrator.mewconnect.feature.main.fragment.InfoFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.IntroFragment;
import com.ralrator.mewconnect.feature.main.fragment.ScanAddressFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendConfirmFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendConfirmFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.SendFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.TokenInfoFragment;
import com.ralrator.mewconnect.feature.main.fragment.TokenInfoFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment_MembersInjector;
import com.ralrator.mewconnect.feature.main.interactor.GetAllBalances;
import com.ralrator.mewconnect.feature.main.interactor.GetAllBalances_Factory;
import com.ralrator.mewconnect.feature.main.interactor.GetTickerData;
import com.ralrator.mewconnect.feature.main.interactor.GetTickerData_Factory;
import com.ralrator.mewconnect.feature.main.interactor.GetWalletBalance;
import com.ralrator.mewconnect.feature.main.interactor.GetWalletBalance_Factory;
import com.ralrator.mewconnect.feature.main.view.WalletCardView;
import com.ralrator.mewconnect.feature.main.view.WalletCardView_MembersInjector;
import com.ralrator.mewconnect.feature.main.viewmodel.TokenViewModel;
import com.ralrator.mewconnect.feature.main.viewmodel.TokenViewModel_Factory;
import com.ralrator.mewconnect.feature.main.viewmodel.TransactionModel;
import com.ralrator.mewconnect.feature.main.viewmodel.TransactionModel_Factory;
import com.ralrator.mewconnect.feature.main.viewmodel.WalletViewModel;
import com.ralrator.mewconnect.feature.main.viewmodel.WalletViewModel_Factory;
import com.ralrator.mewconnect.feature.register.fragment.GeneratingFragment;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.PrepareWriteMnemonicFragment;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.WalletCreatedFragment;
import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;
import com.ralrator.mewconnect.feature.register.interactor.CreateWallets_Factory;
import com.ralrator.mewconnect.feature.register.viewmodel.GeneratingViewModel;
import com.ralrator.mewconnect.feature.register.viewmodel.GeneratingViewModel_Factory;
import com.ralrator.mewconnect.feature.scan.fragment.ConfirmTransactionFragment;
import com.ralrator.mewconnect.feature.scan.fragment.ConfirmTransactionFragment_MembersInjector;
import com.ralrator.mewconnect.feature.scan.fragment.MessageSignedFragment;
import com.ralrator.mewconnect.feature.scan.fragment.ScanFragment;
import com.ralrator.mewconnect.feature.scan.fragment.ScanFragment_MembersInjector;
import com.ralrator.mewconnect.feature.scan.fragment.SignMessageFragment;
import com.ralrator.mewconnect.feature.scan.fragment.SignMessageFragment_MembersInjector;
import com.ralrator.mewconnect.feature.scan.fragment.TransactionConfirmedFragment;
import com.ralrator.mewconnect.feature.scan.fragment.TransactionDeclinedFragment;
import com.ralrator.mewconnect.feature.scan.service.SocketService;
import com.ralrator.mewconnect.feature.scan.service.SocketService_MembersInjector;
import com.ralrator.mewconnect.feature.scan.viewmodel.ConfirmTransactionViewModel;
import com.ralrator.mewconnect.feature.scan.viewmodel.ConfirmTransactionViewModel_Factory;
import com.ralrator.mewconnect.feature.scan.viewmodel.ScanViewModel;
import com.ralrator.mewconnect.feature.scan.viewmodel.ScanViewModel_Factory;
import com.ralrator.mewconnect.feature.scan.viewmodel.SignMessageViewModel;
import com.ralrator.mewconnect.feature.scan.viewmodel.SignMessageViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one provider per binding, and a component instance is the unit of sharing. Two components
 * built separately therefore hold separate memoized objects, such as two different
 * PreferencesManager instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned once in initialize and only read afterwards, either by later
   * lines of initialize or by the inject helpers below.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<PreferencesManager> providePreferencesProvider;

  private Provider<NetworkHandler> networkHandlerProvider;

  private Provider<MewClient> provideMewApiClientProvider;

  private Provider<MewApiService> mewApiServiceProvider;

  /**
   * The Mew network layer's provider; networkProvider2 below is the matching provider for the
   * rates network layer.
   */
  private Provider<MewApiRepository.Network> networkProvider;

  private Provider<MewApiRepository> provideMewApiRepositoryProvider;

  private Provider<GetWalletBalance> getWalletBalanceProvider;

  private Provider<GetAllBalances> getAllBalancesProvider;

  private Provider<RatesClient> provideRatesApiClientProvider;

  private Provider<RatesApiService> ratesApiServiceProvider;

  private Provider<RatesApiRepository.Network> networkProvider2;

  private Provider<RatesApiRepository> provideRatesApiRepositoryProvider;

  private Provider<GetTickerData> getTickerDataProvider;

  private Provider<WalletViewModel> walletViewModelProvider;

  private Provider<TokenViewModel> tokenViewModelProvider;

  private Provider<TransactionModel> transactionModelProvider;

  private Provider<CreateWallets> createWalletsProvider;

  private Provider<GeneratingViewModel> generatingViewModelProvider;

  private Provider<ScanViewModel> scanViewModelProvider;

  private Provider<ConfirmTransactionViewModel> confirmTransactionViewModelProvider;

  private Provider<SignMessageViewModel> signMessageViewModelProvider;

  /**
   * The values are providers rather than view models, so no view model exists until
   * ViewModelFactory calls get() on one of them.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * modules are set. All wiring finishes here, before the component is returned.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers chain the two module setters on the returned Builder and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order. Each create call captures the provider objects
   * passed to it at that moment, so a provider must be assigned before any line that passes it on;
   * otherwise the consumer would hold null. For example, networkHandlerProvider is built from
   * provideApplicationContextProvider, which is assigned just above it. The unchecked suppression
   * covers the raw MapProviderFactory.Builder used below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Memoized: the first get() asks the preferences module, and later calls return that same
    // PreferencesManager. Every object injected below with preferences therefore receives one
    // shared instance.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_ProvidePreferencesFactory.create(builder.preferencesModule));
    // The Application and its context both come from the application module. The context feeds the
    // network handler and wallet creation, while the Application is passed to every view model
    // factory.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // One NetworkHandler per component, shared by both repository network layers and by the scan
    // and wallet fragments.
    this.networkHandlerProvider =
        DoubleCheck.provider(
            NetworkHandler_Factory.create(provideApplicationContextProvider));
    // The Mew chain runs client, then service built on that client. Both are memoized, so repeated
    // repository use goes through one client and one service.
    this.provideMewApiClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMewApiClientFactory.create(builder.applicationModule));
    this.mewApiServiceProvider =
        DoubleCheck.provider(MewApiService_Factory.create(provideMewApiClientProvider));
    // Unlike the repository provider built from it, this one is not passed through DoubleCheck.provider. The same
    // holds for the rates network provider, the interactors and the view model providers.
    this.networkProvider =
        MewApiRepository_Network_Factory.create(networkHandlerProvider, mewApiServiceProvider);
    // The application module turns the network provider into the repository. DoubleCheck means the
    // module is asked once, and its result is reused by both balance interactors.
    this.provideMewApiRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMewApiRepositoryFactory.create(
                builder.applicationModule, networkProvider));
    // The interactors are not memoized, so each get() on walletViewModelProvider asks their
    // factories again. The repository underneath them stays the single shared one.
    this.getWalletBalanceProvider =
        GetWalletBalance_Factory.create(provideMewApiRepositoryProvider);
    this.getAllBalancesProvider =
        GetAllBalances_Factory.create(provideMewApiRepositoryProvider);
    // The rates chain mirrors the Mew chain step for step: memoized client, memoized service, an
    // unwrapped network provider sharing the same NetworkHandler, then a memoized repository.
    this.provideRatesApiClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRatesApiClientFactory.create(builder.applicationModule));
    this.ratesApiServiceProvider =
        DoubleCheck.provider(RatesApiService_Factory.create(provideRatesApiClientProvider));
    this.networkProvider2 =
        RatesApiRepository_Network_Factory.create(
            networkHandlerProvider, ratesApiServiceProvider);
    this.provideRatesApiRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRatesApiRepositoryFactory.create(
                builder.applicationModule, networkProvider2));
    // Ticker data is the only interactor built on the rates repository, and only WalletViewModel
    // consumes it.
    this.getTickerDataProvider =
        GetTickerData_Factory.create(provideRatesApiRepositoryProvider);
    // WalletViewModel is the only view model here wired to the balance and ticker interactors, so
    // it depends on both repositories.
    this.walletViewModelProvider =
        WalletViewModel_Factory.create(
            provideApplicationProvider,
            getWalletBalanceProvider,
            getAllBalancesProvider,
            getTickerDataProvider);
    // The token, transaction, scan, confirm-transaction and sign-message view models take only the
    // Application.
    this.tokenViewModelProvider =
        TokenViewModel_Factory.create(provideApplicationProvider);
    this.transactionModelProvider =
        TransactionModel_Factory.create(provideApplicationProvider);
    // Wallet creation takes the context and the shared PreferencesManager, so it uses the same
    // preferences instance that the fragments and views receive.
    this.createWalletsProvider =
        CreateWallets_Factory.create(
            provideApplicationContextProvider, providePreferencesProvider);
    // GeneratingViewModel is the second view model with an interactor, receiving a fresh
    // CreateWallets from its unwrapped provider.
    this.generatingViewModelProvider =
        GeneratingViewModel_Factory.create(
            provideApplicationProvider, createWalletsProvider);
    this.scanViewModelProvider =
        ScanViewModel_Factory.create(provideApplicationProvider);
    this.confirmTransactionViewModelProvider =
        ConfirmTransactionViewModel_Factory.create(provideApplicationProvider);
    this.signMessageViewModelProvider =
        SignMessageViewModel_Factory.create(provideApplicationProvider);
    // View model classes mapped to their providers, consumed by ViewModelFactory
    MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(7);
    // The count 7 given to the builder matches these seven entries, one per view model class. A
    // view model class absent from this map has no provider for ViewModelFactory to find.
    mapBuilder.put(WalletViewModel.class, walletViewModelProvider);
    mapBuilder.put(TokenViewModel.class, tokenViewModelProvider);
    mapBuilder.put(TransactionModel.class, transactionModelProvider);
    mapBuilder.put(GeneratingViewModel.class, generatingViewModelProvider);
    mapBuilder.put(ScanViewModel.class, scanViewModelProvider);
    mapBuilder.put(ConfirmTransactionViewModel.class, confirmTransactionViewModelProvider);
    mapBuilder.put(SignMessageViewModel.class, signMessageViewModelProvider);
    // The map provider built here hands out the same seven providers. Each view model is created
    // only when one of those providers is asked.
    this.mapOfClassOfAndProviderOfViewModelProvider = mapBuilder.build();
    // One ViewModelFactory for the whole component, so every fragment injected below receives the
    // same factory object.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Nothing is injected into the Application; the call returns without touching it.
   */
  @Override
  public void inject(Application application) {}

  /**
   * Each non-empty inject method delegates to a private helper and ignores the value that helper
   * returns. The helper sets fields on the passed instance in place.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Like the other empty inject methods in this class, this accepts the object and leaves it
   * unchanged.
   */
  @Override
  public void inject(IntroFragment introFragment) {}

  /**
   * WalletFragment gets the view model factory, preferences and the network handler, the widest
   * set of any target here.
   */
  @Override
  public void inject(WalletFragment walletFragment) {
    injectWalletFragment(walletFragment);
  }

  @Override
  public void inject(AddressFragment addressFragment) {
    injectAddressFragment(addressFragment);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    injectInfoFragment(infoFragment);
  }

  @Override
  public void inject(GeneratingFragment generatingFragment) {
    injectGeneratingFragment(generatingFragment);
  }

  @Override
  public void inject(WalletCreatedFragment walletCreatedFragment) {
    injectWalletCreatedFragment(walletCreatedFragment);
  }

  /**
   * Empty: this fragment receives no fields from the component.
   */
  @Override
  public void inject(PrepareWriteMnemonicFragment prepareWriteMnemonicFragment) {}

  /**
   * Needs the view model factory and the network handler, but not preferences.
   */
  @Override
  public void inject(ScanFragment scanFragment) {
    injectScanFragment(scanFragment);
  }

  @Override
  public void inject(SignMessageFragment signMessageFragment) {
    injectSignMessageFragment(signMessageFragment);
  }

  @Override
  public void inject(MessageSignedFragment messageSignedFragment) {}

  @Override
  public void inject(ConfirmTransactionFragment confirmTransactionFragment) {
    injectConfirmTransactionFragment(confirmTransactionFragment);
  }

  @Override
  public void inject(TransactionConfirmedFragment transactionConfirmedFragment) {}

  @Override
  public void inject(TransactionDeclinedFragment transactionDeclinedFragment) {}

  @Override
  public void inject(AuthFragment authFragment) {
    injectAuthFragment(authFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(EnterRecoveryPhraseFragment enterRecoveryPhraseFragment) {}

  @Override
  public void inject(BackUpWalletFragment backUpWalletFragment) {}

  @Override
  public void inject(PrepareWriteFragment prepareWriteFragment) {}

  @Override
  public void inject(WriteTheseFragment writeTheseFragment) {
    injectWriteTheseFragment(writeTheseFragment);
  }

  @Override
  public void inject(DoubleCheckFragment doubleCheckFragment) {
    injectDoubleCheckFragment(doubleCheckFragment);
  }

  @Override
  public void inject(WalletBackedUpFragment walletBackedUpFragment) {}

  @Override
  public void inject(WalletCardView walletCardView) {
    injectWalletCardView(walletCardView);
  }

  @Override
  public void inject(StaticToolbar staticToolbar) {
    injectStaticToolbar(staticToolbar);
  }

  @Override
  public void inject(AuthFingerprintFragment authFingerprintFragment) {
    injectAuthFingerprintFragment(authFingerprintFragment);
  }

  @Override
  public void inject(DoubleCheckMnemonicFragment doubleCheckMnemonicFragment) {
    injectDoubleCheckMnemonicFragment(doubleCheckMnemonicFragment);
  }

  @Override
  public void inject(WriteMnemonicFragment writeMnemonicFragment) {
    injectWriteMnemonicFragment(writeMnemonicFragment);
  }

  @Override
  public void inject(AddTokensFragment addTokensFragment) {
    injectAddTokensFragment(addTokensFragment);
  }

  @Override
  public void inject(TokenInfoFragment tokenInfoFragment) {
    injectTokenInfoFragment(tokenInfoFragment);
  }

  @Override
  public void inject(SendFragment sendFragment) {
    injectSendFragment(sendFragment);
  }

  @Override
  public void inject(SendConfirmFragment sendConfirmFragment) {
    injectSendConfirmFragment(sendConfirmFragment);
  }

  @Override
  public void inject(ScanAddressFragment scanAddressFragment) {
    injectScanAddressFragment(scanAddressFragment);
  }

  @Override
  public void inject(AddCustomTokenFragment addCustomTokenFragment) {
    injectAddCustomTokenFragment(addCustomTokenFragment);
  }

  /**
   * A service rather than a UI class, yet it receives the same shared PreferencesManager as the
   * fragments.
   */
  @Override
  public void inject(SocketService socketService) {
    injectSocketService(socketService);
  }

  /**
   * Every helper follows one pattern: fetch a value from a provider and pass it to the target's
   * members injector, which assigns the field. Because these providers are memoized, injecting the
   * same object twice hands it the same instances again.
   */
  private AddCustomTokenFragment injectAddCustomTokenFragment(
      AddCustomTokenFragment instance) {
    AddCustomTokenFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private AddTokensFragment injectAddTokensFragment(AddTokensFragment instance) {
    AddTokensFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private AddressFragment injectAddressFragment(AddressFragment instance) {
    AddressFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences is the only field set here; authentication fragments get no view model factory.
   */
  private AuthFingerprintFragment injectAuthFingerprintFragment(AuthFingerprintFragment instance) {
    AuthFingerprintFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private AuthFragment injectAuthFragment(AuthFragment instance) {
    AuthFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The superclass member, the view model factory, is set before the subclass's own preferences
   * field. Every helper that sets both uses this order.
   */
  private ConfirmTransactionFragment injectConfirmTransactionFragment(
      ConfirmTransactionFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    ConfirmTransactionFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private DoubleCheckFragment injectDoubleCheckFragment(DoubleCheckFragment instance) {
    DoubleCheckFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Same two fields and the same superclass-first order as the confirm-transaction helper.
   */
  private DoubleCheckMnemonicFragment injectDoubleCheckMnemonicFragment(
      DoubleCheckMnemonicFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    DoubleCheckMnemonicFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Only the view model factory is injected; this fragment has no preferences field set by the
   * component.
   */
  private GeneratingFragment injectGeneratingFragment(GeneratingFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InfoFragment injectInfoFragment(InfoFragment instance) {
    InfoFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Like the generating fragment, this gets only the view model factory.
   */
  private ScanAddressFragment injectScanAddressFragment(ScanAddressFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The network handler takes the place of preferences, after the superclass's view model factory.
   */
  private ScanFragment injectScanFragment(ScanFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    ScanFragment_MembersInjector.injectNetworkHandler(instance, networkHandlerProvider.get());
    return instance;
  }

  private SendConfirmFragment injectSendConfirmFragment(SendConfirmFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    SendConfirmFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private SendFragment injectSendFragment(SendFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    SendFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SignMessageFragment injectSignMessageFragment(SignMessageFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    SignMessageFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private SocketService injectSocketService(SocketService instance) {
    SocketService_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * A custom view receives preferences the same way as a fragment, through its own members
   * injector.
   */
  private StaticToolbar injectStaticToolbar(StaticToolbar instance) {
    StaticToolbar_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private TokenInfoFragment injectTokenInfoFragment(TokenInfoFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    TokenInfoFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Like the toolbar, this view gets only the shared PreferencesManager.
   */
  private WalletCardView injectWalletCardView(WalletCardView instance) {
    WalletCardView_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private WalletCreatedFragment injectWalletCreatedFragment(WalletCreatedFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Three fields are set in superclass-first order: the view model factory, then preferences, then
   * the network handler.
   */
  private WalletFragment injectWalletFragment(WalletFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    WalletFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    WalletFragment_MembersInjector.injectNetworkHandler(instance, networkHandlerProvider.get());
    return instance;
  }

  /**
   * The mnemonic-writing fragments take only preferences, with no view model factory.
   */
  private WriteMnemonicFragment injectWriteMnemonicFragment(WriteMnemonicFragment instance) {
    WriteMnemonicFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private WriteTheseFragment injectWriteTheseFragment(WriteTheseFragment instance) {
    WriteTheseFragment_MembersInjector.injectPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the two modules. Both are mandatory, but they are checked only when build() is
   * called.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private PreferencesModule preferencesModule;

    private Builder() {}

    /**
     * preferencesModule is checked first, so when both modules are unset the exception names
     * PreferencesModule. Module methods are not called at this point, because the memoized
     * providers call them lazily on their first get().
     */
    public ApplicationComponent build() {
      if (preferencesModule == null) {
        throw new IllegalStateException(
            PreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull, rather than waiting for build(). Calling it
     * again replaces the module set earlier.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Same null rule as the application setter; the last module given is the one build() uses.
     */
    public Builder preferencesModule(PreferencesModule preferencesModule) {
      Preconditions.checkNotNull(preferencesModule);
      this.preferencesModule = preferencesModule;
      return this;
    }
  }
}
