/*
 * Only its constructor is declared, and it passes the Application up to AndroidViewModel
 * unchanged.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

/**
 * State of the message signing screen.
 */
public class SignMessageViewModel extends AndroidViewModel {
    public SignMessageViewModel(Application application) {
        super(application);
    }
}
