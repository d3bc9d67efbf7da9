/*
 * Stand-in for CameraX's camera provider (the camera is a device, absent under Robolectric):
 * binding use cases gives an ImageAnalysis one frame, a YUV_420_888 image made from the picture
 * in front of the camera (camera.CameraPicture), on the analyzer's executor. Preview shows
 * nothing. Only the members the app calls.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import camera.CameraPicture
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    private val bound = mutableListOf<UseCase>()

    fun unbindAll() {
        bound.clear()
    }

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        vararg useCases: UseCase?
    ): Camera? {
        useCases.filterNotNull().forEach { useCase ->
            bound += useCase
            if (useCase is ImageAnalysis) deliverFrame(useCase)
        }
        // This stub always returns null, where CameraX returns the Camera the use cases were bound
        // to, so callers get no camera control or info here.
        return null
    }

    private fun deliverFrame(analysis: ImageAnalysis) {
        val file = CameraPicture.file ?: return
        val analyzer = field<ImageAnalysis.Analyzer>(analysis, "mSubscribedAnalyzer") ?: return
        val executor = field<Executor>(analysis, "mSubscribedAnalyzerExecutor") ?: return
        val picture = javax.imageio.ImageIO.read(file) ?: return
        val frame = PictureFrame(picture.width, picture.height, luminance(picture))
        executor.execute { if (analysis in bound) analyzer.analyze(frame) }
    }

    private fun luminance(picture: java.awt.image.BufferedImage): ByteArray {
        val pixels = picture.getRGB(0, 0, picture.width, picture.height, null, 0, picture.width)
        return ByteArray(pixels.size) { i ->
            val p = pixels[i]
            ((((p shr 16) and 0xff) * 299 + ((p shr 8) and 0xff) * 587 + (p and 0xff) * 114) / 1000).toByte()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(target: Any, name: String): T? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(target) as T?

    /** One camera frame: the picture's luminance as the Y plane, neutral chroma planes. */
    private class PictureFrame(private val width: Int, private val height: Int, private val y: ByteArray) :
        ImageProxy {
        private val chroma = ByteArray((width / 2) * (height / 2)) { 128.toByte() }
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = this@PictureFrame.width
            override fun getHeight() = this@PictureFrame.height
            // The frame's timestamp is fixed at 0 here, where CameraX stamps each frame with its
            // capture time.
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(plane(y, width, 1), plane(chroma, width / 2, 1), plane(chroma, width / 2, 1))
            override fun close() {}
        }

        private fun plane(bytes: ByteArray, rowStride: Int, pixelStride: Int) = object : Image.Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = pixelStride
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }

        override fun close() {}
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = height
        override fun getWidth() = width
        // This stub's ImageProxy has no planes, unlike a CameraX YUV_420_888 frame, which has
        // three. Its pixels are reachable only through getImage.
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image = image
    }

    companion object {
        private val provider by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(provider) }
    }
}
