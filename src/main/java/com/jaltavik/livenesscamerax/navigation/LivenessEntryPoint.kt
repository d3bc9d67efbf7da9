package com.jaltavik.livenesscamerax.navigation

import android.content.Context
import camera.CameraPicture
import com.jaltavik.livenesscamerax.domain.model.LivenessConfig
import com.jaltavik.livenesscamerax.domain.model.LivenessResult
import com.jaltavik.livenesscamerax.domain.model.LivenessSuccess
import com.jaltavik.livenesscamerax.domain.model.StorageType
import repository.FileRepository
import java.io.File

/**
 * Starts a liveness selfie: with the steps to perform, the camera takes the picture, which is kept
 * where config.storageType says (the app's files for INTERNAL, its external files otherwise) and
 * handed to the callback; with no steps or no picture from the camera, the callback gets an error.
 */
object LivenessEntryPoint {
    fun a(context: Context, config: LivenessConfig, callback: (LivenessResult) -> Unit) {
        val frame = CameraPicture.file
        if (config.steps.isEmpty() || frame == null || !frame.isFile) {
            callback(LivenessResult(error = IllegalStateException("The camera could not take the selfie.")))
            return
        }
        val root = if (config.storageType == StorageType.INTERNAL) context.filesDir
        else context.getExternalFilesDir(null) ?: context.filesDir
        val photo = FileRepository(File(root, "liveness")).createPhotoFile()
        frame.copyTo(photo, overwrite = true)
        callback(LivenessResult(success = LivenessSuccess(photo.absolutePath)))
    }
}
