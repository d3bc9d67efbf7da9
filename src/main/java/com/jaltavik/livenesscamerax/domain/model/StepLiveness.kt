/**
 * The liveness camera's models: the steps a user performs before the selfie, where the picture is
 * stored, a session's settings and its result.
 */
package com.jaltavik.livenesscamerax.domain.model

enum class StepLiveness { STEP_HEAD_LEFT, STEP_HEAD_RIGHT, STEP_BLINK, STEP_HEAD_FRONTAL }

enum class StorageType { INTERNAL, EXTERNAL }

data class LivenessConfig(
    val storageType: StorageType = StorageType.INTERNAL,
    val steps: List<StepLiveness> = emptyList(),
    val gender: String = ""
)

/** The stored selfie. */
data class LivenessSuccess(val storageFile: String)

data class LivenessResult(
    val success: LivenessSuccess? = null,
    val error: Exception? = null
)
