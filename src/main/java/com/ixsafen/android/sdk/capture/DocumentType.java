/*
 * Maps each supported identity-document kind to a lower-case id and a fixed set of Android
 * resource ids for its capture screens: an upper-case label, front and back prompts, readability
 * texts, an icon and an autocapture guide per side. Three constructors of growing length fill the
 * same eleven final fields. The shorter ones store NO_ICON in icon and NO_STRING in both guide
 * fields, so a constant that leaves out trailing arguments gets those placeholders. Callers read
 * the values through getters, and getAutocaptureGuideForDocumentSide picks the front or back guide
 * from a DocSide.
 */
package com.ixsafen.android.sdk.capture;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.ixsafen.api.client.data.DocSide;

public enum DocumentType {

    /**
     * Uses the eleven-argument constructor. Front and back share one primary label and one
     * secondary label, so both sides of a passport show the same texts, and both autocapture
     * guides are the passport capture subtitle.
     */
    PASSPORT("passport",
            R.string.ixsafen_label_doc_type_passport_up,
            R.string.ixsafen_message_document_passport,
            R.string.ixsafen_message_document_passport,
            R.string.ixsafen_message_passport_capture_subtitle,
            R.string.ixsafen_message_passport_capture_subtitle,
            R.string.ixsafen_message_check_readability_subtitle_passport,
            R.string.ixsafen_confirm_passport,
            R.drawable.ixsafen_passport,
            R.string.ixsafen_message_passport_capture_subtitle,
            R.string.ixsafen_message_passport_capture_subtitle),
    /**
     * Nine arguments: it gets its own icon, but both autocapture guides are left as NO_STRING.
     */
    NATIONAL_IDENTITY_CARD("national_id",
            R.string.ixsafen_label_doc_type_id_card_up,
            R.string.ixsafen_message_side_document_front_national_id,
            R.string.ixsafen_message_side_document_back_national_id,
            R.string.ixsafen_message_document_capture_info_front_national_id,
            R.string.ixsafen_message_document_capture_info_back_national_id,
            R.string.ixsafen_message_check_readability_subtitle_national_id,
            R.string.ixsafen_confirm_national_id,
            R.drawable.ixsafen_national_id),
    /**
     * Eleven arguments. The autocapture guides reuse the front and back capture info strings
     * already passed as the secondary labels, so getAutocaptureGuideForDocumentSide(DocSide.BACK)
     * returns the back driving-license info string.
     */
    DRIVING_LICENCE("driving_licence",
            R.string.ixsafen_label_doc_type_driving_license_up,
            R.string.ixsafen_message_side_document_front_driving_license,
            R.string.ixsafen_message_side_document_back_driving_license,
            R.string.ixsafen_message_document_capture_info_front_driving_license,
            R.string.ixsafen_message_document_capture_info_back_driving_license,
            R.string.ixsafen_message_check_readability_subtitle_driving_license,
            R.string.ixsafen_confirm_driving_license,
            R.drawable.ixsafen_driving_licence,
            R.string.ixsafen_message_document_capture_info_front_driving_license,
            R.string.ixsafen_message_document_capture_info_back_driving_license),
    /**
     * Nine arguments, as for NATIONAL_IDENTITY_CARD: the icon is set and the autocapture guides
     * stay NO_STRING.
     */
    RESIDENCE_PERMIT("residence_permit",
            R.string.ixsafen_label_doc_type_residence_permit_up,
            R.string.ixsafen_message_side_document_front_residence_permit,
            R.string.ixsafen_message_side_document_back_residence_permit,
            R.string.ixsafen_message_document_capture_info_front_residence_permit,
            R.string.ixsafen_message_document_capture_info_back_residence_permit,
            R.string.ixsafen_message_check_readability_subtitle_residence_permit,
            R.string.ixsafen_confirm_residence_permit,
            R.drawable.ixsafen_ic_residence_card),
    /**
     * Eight arguments, so icon is NO_ICON and both guides are NO_STRING. It uses the passport
     * capture subtitle for both secondary labels.
     */
    VISA("visa",
            R.string.ixsafen_label_doc_type_visa_up,
            R.string.ixsafen_message_document_visa,
            R.string.ixsafen_message_document_visa,
            R.string.ixsafen_message_passport_capture_subtitle,
            R.string.ixsafen_message_passport_capture_subtitle,
            R.string.ixsafen_message_check_readability_subtitle_visa,
            R.string.ixsafen_confirm_visa),
    /**
     * Eight arguments with the generic front, back and readability strings. Icon and guides take
     * the placeholder values.
     */
    WORK_PERMIT("work_permit",
            R.string.ixsafen_label_doc_type_work_permit_up,
            R.string.ixsafen_message_side_document_front_generic,
            R.string.ixsafen_message_side_document_back_generic,
            R.string.ixsafen_message_document_capture_info_front_generic,
            R.string.ixsafen_message_document_capture_info_back_generic,
            R.string.ixsafen_message_check_readability_subtitle_generic,
            R.string.ixsafen_confirm_generic_document);

    /**
     * Stored in icon when a constant passes no drawable; Android treats 0 as "no resource".
     */
    private static final int NO_ICON = 0;
    /**
     * Stored in both autocapture guide fields by the two shorter constructors.
     * getAutocaptureGuideForDocumentSide returns it as is, so callers get 1 instead of a string id
     * for those constants.
     */
    private static final int NO_STRING = 1;

    /**
     * Lower-case key for the kind, such as "passport" or "national_id"; it is the only field that
     * is not a resource id.
     */
    @SerializedName("id")
    private final String id;

    @SerializedName("uppercaseLabel")
    @StringRes
    private final int uppercaseLabel;

    /**
     * Prompt for the front side. For PASSPORT and VISA it holds the same id as
     * captureBackPrimaryLabel.
     */
    @SerializedName("captureFrontPrimaryLabel")
    @StringRes
    private final int captureFrontPrimaryLabel;

    @SerializedName("captureBackPrimaryLabel")
    @StringRes
    private final int captureBackPrimaryLabel;

    /**
     * Secondary text for the front side. DRIVING_LICENCE passes this same id again as its front
     * autocapture guide.
     */
    @SerializedName("captureFrontSecondaryLabel")
    @StringRes
    private final int captureFrontSecondaryLabel;

    @SerializedName("captureBackSecondaryLabel")
    @StringRes
    private final int captureBackSecondaryLabel;

    @SerializedName("readabilityCheckLabel")
    @StringRes
    private final int readabilityCheckLabel;

    @SerializedName("readabilityConfirmationLabel")
    @StringRes
    private final int readabilityConfirmationLabel;

    /**
     * Drawable id, or NO_ICON for VISA and WORK_PERMIT.
     */
    @SerializedName("icon")
    @DrawableRes
    private final int icon;

    /**
     * Taken from an argument only in the eleven-argument constructor (PASSPORT and
     * DRIVING_LICENCE). Every other constant holds NO_STRING here and in autocaptureGuideBackSide.
     */
    @SerializedName("autocaptureGuideFrontSide")
    @StringRes
    private final int autocaptureGuideFrontSide;

    @SerializedName("autocaptureGuideBackSide")
    @StringRes
    private final int autocaptureGuideBackSide;

    /**
     * Shortest form: takes no icon and no guides and stores NO_ICON and NO_STRING instead. Used by
     * VISA and WORK_PERMIT.
     */
    DocumentType(String id, int uppercaseLabel, int captureFrontPrimaryLabel, int captureBackPrimaryLabel,
                 int captureFrontSecondaryLabel, int captureBackSecondaryLabel, int readabilityCheckLabel,
                 int readabilityConfirmationLabel) {
        this.id = id;
        this.uppercaseLabel = uppercaseLabel;
        this.captureFrontPrimaryLabel = captureFrontPrimaryLabel;
        this.captureBackPrimaryLabel = captureBackPrimaryLabel;
        this.captureFrontSecondaryLabel = captureFrontSecondaryLabel;
        this.captureBackSecondaryLabel = captureBackSecondaryLabel;
        this.readabilityCheckLabel = readabilityCheckLabel;
        this.readabilityConfirmationLabel = readabilityConfirmationLabel;
        this.icon = NO_ICON;

        this.autocaptureGuideFrontSide = NO_STRING;
        this.autocaptureGuideBackSide = NO_STRING;
    }

    /**
     * Adds the icon but still stores NO_STRING in both guides. Used by NATIONAL_IDENTITY_CARD and
     * RESIDENCE_PERMIT.
     */
    DocumentType(String id, int uppercaseLabel, int captureFrontPrimaryLabel, int captureBackPrimaryLabel,
                 int captureFrontSecondaryLabel, int captureBackSecondaryLabel, int readabilityCheckLabel,
                 int readabilityConfirmationLabel, int icon) {
        this.id = id;
        this.uppercaseLabel = uppercaseLabel;
        this.captureFrontPrimaryLabel = captureFrontPrimaryLabel;
        this.captureBackPrimaryLabel = captureBackPrimaryLabel;
        this.captureFrontSecondaryLabel = captureFrontSecondaryLabel;
        this.captureBackSecondaryLabel = captureBackSecondaryLabel;
        this.readabilityCheckLabel = readabilityCheckLabel;
        this.readabilityConfirmationLabel = readabilityConfirmationLabel;
        this.icon = icon;

        this.autocaptureGuideFrontSide = NO_STRING;
        this.autocaptureGuideBackSide = NO_STRING;
    }

    /**
     * Full form that sets every field from its arguments. Used by PASSPORT and DRIVING_LICENCE.
     */
    DocumentType(String id, int uppercaseLabel, int captureFrontPrimaryLabel, int captureBackPrimaryLabel,
                 int captureFrontSecondaryLabel, int captureBackSecondaryLabel, int readabilityCheckLabel,
                 int readabilityConfirmationLabel, int icon, int autocaptureGuideFrontSide, int autocaptureGuideBackSide) {
        this.id = id;
        this.uppercaseLabel = uppercaseLabel;
        this.captureFrontPrimaryLabel = captureFrontPrimaryLabel;
        this.captureBackPrimaryLabel = captureBackPrimaryLabel;
        this.captureFrontSecondaryLabel = captureFrontSecondaryLabel;
        this.captureBackSecondaryLabel = captureBackSecondaryLabel;
        this.readabilityCheckLabel = readabilityCheckLabel;
        this.readabilityConfirmationLabel = readabilityConfirmationLabel;
        this.icon = icon;

        this.autocaptureGuideFrontSide = autocaptureGuideFrontSide;
        this.autocaptureGuideBackSide = autocaptureGuideBackSide;
    }

    public int getReadabilityCheckLabel() {
        return readabilityCheckLabel;
    }

    public int getReadabilityConfirmationLabel() {
        return readabilityConfirmationLabel;
    }

    public String getId() {
        return id;
    }

    public int getUppercaseLabel() {
        return uppercaseLabel;
    }

    public int getCaptureFrontPrimaryLabel() {
        return captureFrontPrimaryLabel;
    }

    public int getCaptureBackPrimaryLabel() {
        return captureBackPrimaryLabel;
    }

    public int getCaptureFrontSecondaryLabel() {
        return captureFrontSecondaryLabel;
    }

    public int getCaptureBackSecondaryLabel() {
        return captureBackSecondaryLabel;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Private; read only through getAutocaptureGuideForDocumentSide, as is the back-side getter
     * below.
     */
    private int getAutocaptureGuideFrontSide() {
        return autocaptureGuideFrontSide;
    }

    private int getAutocaptureGuideBackSide() {
        return autocaptureGuideBackSide;
    }

    /**
     * Returns the back guide only when documentSide is DocSide.BACK. Any other side, including
     * null, gets the front guide. For VISA both branches give NO_STRING (1); for PASSPORT both
     * give the passport capture subtitle.
     */
    public int getAutocaptureGuideForDocumentSide(DocSide documentSide) {
        return documentSide == DocSide.BACK ? getAutocaptureGuideBackSide() : getAutocaptureGuideFrontSide();
    }
}
