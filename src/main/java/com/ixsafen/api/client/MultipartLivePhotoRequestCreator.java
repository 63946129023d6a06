/*
 * Builds the multipart body for a live photo upload by chaining the base helpers on one builder.
 * It also adds an advanced_validation flag sent as the text true or false.
 */
package com.ixsafen.api.client;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class MultipartLivePhotoRequestCreator extends MultiPartRequestCreator {
    private static final String VALIDATE = "advanced_validation";
    private MultipartBody.Builder builder;

    MultipartLivePhotoRequestCreator(MultipartBody.Builder builder) {
        this.builder = builder;
    }

    public static MultipartLivePhotoRequestCreator newInstance() {
        return new MultipartLivePhotoRequestCreator(new MultipartBody.Builder());
    }

    private MultipartBody.Builder setValidate(MultipartBody.Builder builder, boolean validate) {
        builder.addFormDataPart(VALIDATE, String.valueOf(validate));
        return builder;
    }

    /**
     * Parts are added in a fixed order: file, validation flag, source name, source version, and
     * finally the applicant id, only when it is non-null. The builder held since construction is
     * then built and returned.
     */
    public RequestBody createMultipartRequestBody(String applicantId, String fileName, String mediaType, boolean validate, byte[] bytes, String sourceInfo, String sourceVersion) {
        setFormType(builder);
        setFile(builder, fileName, mediaType, bytes);
        setValidate(builder, validate);
        setSourceInfo(builder, sourceInfo);
        setSourceVersion(builder, sourceVersion);
        if (applicantId != null) {
            setApplicantId(builder, applicantId);
        }

        return builder.build();
    }
}
