// Stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision, Google's repository only; its face model is not here): FirebaseVisionImageMetadata.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;
    public final int format;
    public final int width;
    public final int height;
    public final int rotation;

    private FirebaseVisionImageMetadata(Builder b) {
        format = b.format;
        width = b.width;
        height = b.height;
        rotation = b.rotation;
    }

    public static class Builder {
        private int format = IMAGE_FORMAT_NV21;
        private int width;
        private int height;
        private int rotation;

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * This stub builds with no checks, where Firebase's build rejects a width or height that
         * is not positive and an unsupported format.
         */
        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(this);
        }
    }
}
