/*
 * Holds one detected face: an optional tracking id, bounds, three head Euler angles, and nullable
 * smile, eye-open and luminosity values.
 */
package facedetection

import android.graphics.Rect

data class FaceResult(
    val trackingId: Int?,
    val bounds: Rect,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val smilingProbability: Float?,
    val rightEyeOpenProbability: Float?,
    val leftEyeOpenProbability: Float?,
    val luminosity: Float?
)
