/*
 * Holds replaceable callbacks for saved photos and errors; by default both do nothing.
 */
package com.jaltavik.camera.core.callback

import model.CapturedPhoto

object CameraXCallbackFactory {
    var onImageSavedAction: (file: CapturedPhoto, isLastPicture: Boolean) -> Unit = { _, _ -> }
    var onErrorAction: (Exception) -> Unit = { }
}
