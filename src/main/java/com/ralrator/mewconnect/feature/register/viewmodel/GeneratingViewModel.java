/*
 * GeneratingFragment calls createWallet and observes mnemonic, and WalletCreatedFragment later
 * reads the same value. Both get the instance from the activity so they see one shared phrase.
 */
package com.ralrator.mewconnect.feature.register.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * State of the wallet creation screen, holding its CreateWallets: the key work runs off the main
 * thread and the new wallet's phrase arrives in mnemonic.
 */
public class GeneratingViewModel extends AndroidViewModel {
    private final CreateWallets createWallets;
    private final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<String> mnemonic = new MutableLiveData<>();

    public GeneratingViewModel(Application application, CreateWallets createWallets) {
        super(application);
        this.createWallets = createWallets;
    }

    public void createWallet(String password) {
        // Only one creation runs per view model. A second call is dropped while a request is held
        // in disposables or once a phrase exists, so recreated screens do not make a second
        // wallet.
        if (mnemonic.getValue() != null || disposables.size() > 0) {
            return;
        }
        disposables.add(Flowable.fromCallable(() -> createWallets.createWallet(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mnemonic::setValue));
    }

    @Override
    protected void onCleared() {
        // Disposing on clear stops a pending creation from posting its phrase after the activity
        // is gone.
        disposables.clear();
    }
}
