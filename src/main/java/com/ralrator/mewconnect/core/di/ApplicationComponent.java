/*
 * Lists the objects the wallet module fills with injected members: the application, its main
 * activity, one service, two views and the fragments of the auth, backup, register, scan and main
 * features. Each method takes one receiver and returns nothing. Java chooses among these overloads
 * by the argument's static type, so the caller must pass a reference of the exact listed class,
 * and a class that should receive fields needs a method of its own here.
 */
package com.ralrator.mewconnect.core.di;

import android.app.Application;

import com.ralrator.mewconnect.core.ui.view.StaticToolbar;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFingerprintFragment;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment;
import com.ralrator.mewconnect.feature.auth.fragment.EnterRecoveryPhraseFragment;
import com.ralrator.mewconnect.feature.auth.fragment.ForgotPasswordFragment;
import com.ralrator.mewconnect.feature.backup.fragment.BackUpWalletFragment;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckFragment;
import com.ralrator.mewconnect.feature.backup.fragment.DoubleCheckMnemonicFragment;
import com.ralrator.mewconnect.feature.backup.fragment.PrepareWriteFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WalletBackedUpFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteMnemonicFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteTheseFragment;
import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralrator.mewconnect.feature.main.fragment.AddCustomTokenFragment;
import com.ralrator.mewconnect.feature.main.fragment.AddTokensFragment;
import com.ralrator.mewconnect.feature.main.fragment.AddressFragment;
import com.ralrator.mewconnect.feature.main.fragment.InfoFragment;
import com.ralrator.mewconnect.feature.main.fragment.IntroFragment;
import com.ralrator.mewconnect.feature.main.fragment.ScanAddressFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendConfirmFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendFragment;
import com.ralrator.mewconnect.feature.main.fragment.TokenInfoFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;
import com.ralrator.mewconnect.feature.main.view.WalletCardView;
import com.ralrator.mewconnect.feature.register.fragment.GeneratingFragment;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.PrepareWriteMnemonicFragment;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.WalletCreatedFragment;
import com.ralrator.mewconnect.feature.scan.fragment.ConfirmTransactionFragment;
import com.ralrator.mewconnect.feature.scan.fragment.MessageSignedFragment;
import com.ralrator.mewconnect.feature.scan.fragment.ScanFragment;
import com.ralrator.mewconnect.feature.scan.fragment.SignMessageFragment;
import com.ralrator.mewconnect.feature.scan.fragment.TransactionConfirmedFragment;
import com.ralrator.mewconnect.feature.scan.fragment.TransactionDeclinedFragment;
import com.ralrator.mewconnect.feature.scan.service.SocketService;

/**
 * The wallet module's graph: one inject method per screen, view or service that receives fields.
 */
public interface ApplicationComponent {
    /**
     * The parameter is the framework Application class, so an Application subclass passed here is
     * matched by this overload, not by a method for its own type.
     */
    void inject(Application application);

    /**
     * The one activity in the list; its fragments have methods of their own below.
     */
    void inject(MainActivity mainActivity);

    void inject(IntroFragment introFragment);

    void inject(WalletFragment walletFragment);

    void inject(AddressFragment addressFragment);

    void inject(InfoFragment infoFragment);

    /**
     * Register feature: three fragments, from this one to PrepareWriteMnemonicFragment.
     */
    void inject(GeneratingFragment generatingFragment);

    void inject(WalletCreatedFragment walletCreatedFragment);

    void inject(PrepareWriteMnemonicFragment prepareWriteMnemonicFragment);

    /**
     * Scan feature: six fragments, through TransactionDeclinedFragment; SocketService from the
     * same feature has its method at the end.
     */
    void inject(ScanFragment scanFragment);

    void inject(SignMessageFragment signMessageFragment);

    void inject(MessageSignedFragment messageSignedFragment);

    void inject(ConfirmTransactionFragment confirmTransactionFragment);

    void inject(TransactionConfirmedFragment transactionConfirmedFragment);

    void inject(TransactionDeclinedFragment transactionDeclinedFragment);

    /**
     * Auth feature fragments; AuthFingerprintFragment from the same package is listed further
     * down.
     */
    void inject(AuthFragment authFragment);

    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(EnterRecoveryPhraseFragment enterRecoveryPhraseFragment);

    /**
     * Backup feature fragments through WalletBackedUpFragment; DoubleCheckMnemonicFragment and
     * WriteMnemonicFragment from that package follow later.
     */
    void inject(BackUpWalletFragment backUpWalletFragment);

    void inject(PrepareWriteFragment prepareWriteFragment);

    void inject(WriteTheseFragment writeTheseFragment);

    void inject(DoubleCheckFragment doubleCheckFragment);

    void inject(WalletBackedUpFragment walletBackedUpFragment);

    /**
     * Two views take fields as well, so view classes can draw on the same bindings as screens.
     */
    void inject(WalletCardView walletCardView);

    void inject(StaticToolbar staticToolbar);

    void inject(AuthFingerprintFragment authFingerprintFragment);

    void inject(DoubleCheckMnemonicFragment doubleCheckMnemonicFragment);

    void inject(WriteMnemonicFragment writeMnemonicFragment);

    /**
     * Main feature fragments listed after the others; IntroFragment, WalletFragment,
     * AddressFragment and InfoFragment from that package are near the top.
     */
    void inject(AddTokensFragment addTokensFragment);

    void inject(TokenInfoFragment tokenInfoFragment);

    void inject(SendFragment sendFragment);

    void inject(SendConfirmFragment sendConfirmFragment);

    void inject(ScanAddressFragment scanAddressFragment);

    void inject(AddCustomTokenFragment addCustomTokenFragment);

    /**
     * The only service here, from the scan feature package.
     */
    void inject(SocketService socketService);
}
