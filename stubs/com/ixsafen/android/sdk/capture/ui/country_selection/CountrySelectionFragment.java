/*
 * Stand-in for the capture SDK's internals (not served): the country picker screen.
 */
package com.ixsafen.android.sdk.capture.ui.country_selection;

import android.support.v4.app.Fragment;

public class CountrySelectionFragment extends Fragment {
    CountrySelectionPresenter presenter;
}
