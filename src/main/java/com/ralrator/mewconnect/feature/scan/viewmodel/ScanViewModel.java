/*
 * It declares nothing beyond its constructor, which passes the Application to AndroidViewModel.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

/**
 * State of the scan screen.
 */
public class ScanViewModel extends AndroidViewModel {
    public ScanViewModel(Application application) {
        super(application);
    }
}
