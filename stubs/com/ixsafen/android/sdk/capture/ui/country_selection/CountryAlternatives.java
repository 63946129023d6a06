/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): which countries a document step offers.
 */
package com.ixsafen.android.sdk.capture.ui.country_selection;

public enum CountryAlternatives {
    NO_COUNTRY
}
