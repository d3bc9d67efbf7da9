/*
 * Stand-in for ML Kit face detection's FaceDetectorOptions (not served here): the builder and
 * constants this app calls; the settings are only kept.
 */
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(val settings: Map<String, Int>) {
    class Builder {
        private val settings = HashMap<String, Int>()
        fun setClassificationMode(mode: Int) = apply { settings["classification"] = mode }
        fun setLandmarkMode(mode: Int) = apply { settings["landmark"] = mode }
        fun setContourMode(mode: Int) = apply { settings["contour"] = mode }
        fun setPerformanceMode(mode: Int) = apply { settings["performance"] = mode }
        fun enableTracking() = apply { settings["tracking"] = 1 }
        fun build() = FaceDetectorOptions(settings)
    }

    companion object {
        const val CLASSIFICATION_MODE_ALL = 2
        const val LANDMARK_MODE_ALL = 2
        const val CONTOUR_MODE_ALL = 2
        const val PERFORMANCE_MODE_FAST = 1
    }
}
