/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served, and its
 * on-device model can't run under Robolectric): the client this app calls. process() fails its
 * task with "face detection is not available", so callers take their no-result path.
 */
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

object FaceDetection {
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> =
        Tasks.forException(UnsupportedOperationException("face detection is not available"))
}
