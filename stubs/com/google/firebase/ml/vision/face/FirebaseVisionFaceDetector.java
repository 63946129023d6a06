// Stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision, Google's repository only; its face model is not here): FirebaseVisionFaceDetector;
// without the on-device face model every detection fails and says why, rather than claiming there is no face.
package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.List;

public class FirebaseVisionFaceDetector {
    private final FirebaseVisionFaceDetectorOptions options;
    private boolean closed;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("detector is closed"));
        return Tasks.forException(new UnsupportedOperationException("no ML Kit face detection model on this host"));
    }

    public void close() {
        closed = true;
    }
}
