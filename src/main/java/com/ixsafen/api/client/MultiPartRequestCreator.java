/*
 * Base for multipart upload bodies. Each helper adds one or two form fields to the builder it is
 * given and returns that same builder, so subclasses can chain calls. The fields carry the
 * applicant id, device metadata as JSON, the file, and the source name and version.
 */
package com.ixsafen.api.client;

import com.google.gson.Gson;
import com.ixsafen.api.client.data.DeviceInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class MultiPartRequestCreator {
    private static final String APPLICANT_ID_KEY = "applicant_id";
    private static final String DEVICE_INFO_KEY = "sdk_metadata";
    private static final String FILE_DATA_KEY = "file";
    private static final String FILE_NAME_KEY = "name";
    private static final String SOURCE_INFO = "sdk_source";
    private static final String SOURCE_VERSION = "sdk_version";

    MultipartBody.Builder setApplicantId(MultipartBody.Builder builder, String applicantId) {
        builder.addFormDataPart(APPLICANT_ID_KEY, applicantId);
        return builder;
    }

    MultipartBody.Builder setDeviceInfo(MultipartBody.Builder builder, DeviceInfo deviceInfo) {
        // Device info is serialized to a JSON string with a fresh Gson and sent as a plain text
        // field.
        builder.addFormDataPart(DEVICE_INFO_KEY, new Gson().toJson(deviceInfo));
        return builder;
    }

    MultipartBody.Builder setFile(MultipartBody.Builder builder, String fileName, String mediaType, byte[] bytes) {
        RequestBody file = RequestBody.create(MediaType.parse(mediaType), bytes);
        // The file name is sent twice: once as its own text field and once as the filename of the
        // file part.
        builder.addFormDataPart(FILE_NAME_KEY, fileName);
        builder.addFormDataPart(FILE_DATA_KEY, fileName, file);
        return builder;
    }

    MultipartBody.Builder setFormType(MultipartBody.Builder builder) {
        // The OkHttp builder defaults to multipart/mixed; this switches it to multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder;
    }

    MultipartBody.Builder setSourceInfo(MultipartBody.Builder builder, String sourceInfo) {
        builder.addFormDataPart(SOURCE_INFO, sourceInfo);
        return builder;
    }

    MultipartBody.Builder setSourceVersion(MultipartBody.Builder builder, String sourceVersion) {
        builder.addFormDataPart(SOURCE_VERSION, sourceVersion);
        return builder;
    }
}
