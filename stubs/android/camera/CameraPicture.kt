/*
 * Stand-in for what is in front of the device's camera (there is no camera here): the picture
 * file the camera stand-in (androidx.camera.lifecycle.ProcessCameraProvider) hands the app as its
 * next frame. A run or a test sets it, as a user holds a code up to the camera.
 */
package camera

import java.io.File

object CameraPicture {
    @Volatile
    var file: File? = null
}
