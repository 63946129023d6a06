// Stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision, Google's repository only; its face model is not here): FirebaseVision.
package com.google.firebase.ml.vision;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;

public class FirebaseVision {
    private FirebaseVision() {
    }

    public static FirebaseVision getInstance(FirebaseApp app) {
        return new FirebaseVision();
    }

    public FirebaseVisionFaceDetector getVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        return new FirebaseVisionFaceDetector(options);
    }
}
