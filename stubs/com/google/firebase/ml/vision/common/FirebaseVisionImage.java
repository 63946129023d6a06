// Stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision, Google's repository only; its face model is not here): FirebaseVisionImage.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImage {
    final byte[] data;
    final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(byte[] data, FirebaseVisionImageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteArray(byte[] data, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(data, metadata);
    }
}
