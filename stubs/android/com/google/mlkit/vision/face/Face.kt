/*
 * Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection is not served here):
 * a detected face with only the members this app reads.
 */
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(
    val trackingId: Int?,
    val boundingBox: Rect,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val smilingProbability: Float?,
    val rightEyeOpenProbability: Float?,
    val leftEyeOpenProbability: Float?
)
