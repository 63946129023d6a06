/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): the document capture step, for one document type.
 */
package com.ixsafen.android.sdk.capture.ui.options;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.ui.country_selection.CountryAlternatives;

public class CaptureScreenStep extends FlowStep {
    private final DocumentType documentType;
    private final CountryAlternatives countryAlternatives;

    public CaptureScreenStep(DocumentType documentType, CountryAlternatives countryAlternatives) {
        this.documentType = documentType;
        this.countryAlternatives = countryAlternatives;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }
}
