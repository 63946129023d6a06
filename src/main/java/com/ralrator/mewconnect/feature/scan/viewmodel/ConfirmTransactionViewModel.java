/*
 * It has no fields or methods of its own; it only hands the Application to AndroidViewModel.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

/**
 * State of the transaction confirmation screen.
 */
public class ConfirmTransactionViewModel extends AndroidViewModel {
    public ConfirmTransactionViewModel(Application application) {
        super(application);
    }
}
