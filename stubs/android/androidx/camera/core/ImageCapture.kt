/*
 * Stand-in for CameraX's still-capture use case (the camera is a device, absent under
 * Robolectric; the real ImageCapture refuses every capture without a bound camera): a capture
 * takes the picture in front of the camera (camera.CameraPicture) as a JPEG, handed to the
 * callback on its executor as an ImageProxy, or written to the given file. Bound through the
 * camera provider stand-in (androidx.camera.lifecycle.ProcessCameraProvider). Only the members
 * the app calls.
 */
package androidx.camera.core

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.view.Surface
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import camera.CameraPicture
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO

class ImageCapture private constructor() : UseCase(ImageCaptureConfig(OptionsBundle.emptyBundle())) {

    var targetRotation: Int = Surface.ROTATION_0

    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        val jpeg = capture()
        executor.execute {
            if (jpeg == null) callback.onError(noPicture())
            else callback.onCaptureSuccess(JpegImage(jpeg.first, jpeg.second.width, jpeg.second.height))
        }
    }

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val jpeg = capture()
        jpeg?.let { options.file.writeBytes(it.first) }
        executor.execute {
            if (jpeg == null) callback.onError(noPicture())
            else callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
        }
    }

    /** The picture in front of the camera as JPEG bytes, with its image; null when there is none. */
    private fun capture(): Pair<ByteArray, BufferedImage>? {
        val picture = CameraPicture.file?.let { ImageIO.read(it) } ?: return null
        val rgb = BufferedImage(picture.width, picture.height, BufferedImage.TYPE_INT_RGB)
        rgb.createGraphics().apply { drawImage(picture, 0, 0, null); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(rgb, "jpg", out)
        return out.toByteArray() to rgb
    }

    private fun noPicture() = ImageCaptureException(ERROR_CAPTURE_FAILED, "No picture in front of the camera", null)

    override fun getDefaultConfig(applyDefaultConfig: Boolean, factory: UseCaseConfigFactory): UseCaseConfig<*>? = null

    override fun getUseCaseConfigBuilder(config: Config): UseCaseConfig.Builder<*, *, *> =
        throw UnsupportedOperationException("the camera stand-in configures no use case")

    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {
            image.close()
        }

        open fun onError(exception: ImageCaptureException) {}
    }

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** A captured still: one plane of JPEG bytes, as the camera hands JPEG captures. */
    private class JpegImage(private val jpeg: ByteArray, private val width: Int, private val height: Int) : ImageProxy {
        private val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        }

        override fun close() {}
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image? = null
    }

    companion object {
        const val ERROR_CAPTURE_FAILED = 2
    }
}
