/*
 * Stand-in for the capture SDK's internals (not served): the country picker's logic.
 */
package com.ixsafen.android.sdk.capture.ui.country_selection;

public class CountrySelectionPresenter {
}
