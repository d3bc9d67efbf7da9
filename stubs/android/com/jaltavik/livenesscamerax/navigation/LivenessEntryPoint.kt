/*
 * Stand-in for the liveness camera library's entry point (com.jaltavik.livenesscamerax is not
 * served, and the camera is a device Robolectric has not got). The "camera" is a picture file:
 * the system property "camera.picture" names it. a() copies it where config.storageType says
 * (files dir for INTERNAL, external files dir otherwise) and hands the stored file to the callback,
 * or an error when no picture is there.
 */
package com.jaltavik.livenesscamerax.navigation

import android.content.Context
import com.jaltavik.livenesscamerax.domain.model.LivenessConfig
import com.jaltavik.livenesscamerax.domain.model.LivenessResult
import com.jaltavik.livenesscamerax.domain.model.LivenessSuccess
import com.jaltavik.livenesscamerax.domain.model.StorageType
import java.io.File

object LivenessEntryPoint {
    fun a(context: Context, config: LivenessConfig, callback: (LivenessResult) -> Unit) {
        val picture = System.getProperty("camera.picture")?.let(::File)
        if (picture == null || !picture.isFile || config.steps.isEmpty()) {
            callback(LivenessResult(error = IllegalStateException("The camera could not take the selfie.")))
            return
        }
        val dir = if (config.storageType == StorageType.INTERNAL) context.filesDir
        else context.getExternalFilesDir(null) ?: context.filesDir
        val stored = picture.copyTo(File(dir, "liveness_${System.currentTimeMillis()}.jpg"), overwrite = true)
        callback(LivenessResult(success = LivenessSuccess(stored.absolutePath)))
    }
}
