package scratchmore

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import camera.CameraPicture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class CameraStandInProbeTest {
    @Test
    fun decodes() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        println("PROBE provider=" + ctx.contentResolver.acquireContentProviderClient("egov.app.mlkitinitprovider"))
        try { println("PROBE ctx=" + com.google.mlkit.common.sdkinternal.MlKitContext.getInstance()) } catch (e: Throwable) { println("PROBE fail " + e) }
        try { com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(ctx); println("PROBE init ok") } catch (e: Throwable) { e.printStackTrace(); println("PROBE initfail " + e) }
        val m = QRCodeWriter().encode("hello-qr", BarcodeFormat.QR_CODE, 300, 300)
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) img.setRGB(x, y, if (m[x, y]) 0 else 0xffffff)
        val f = File.createTempFile("qrpic", ".png"); ImageIO.write(img, "png", f)
        CameraPicture.file = f
        var got: String? = null
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer({ it.run() }) { proxy ->
            val input = InputImage.fromMediaImage(proxy.image!!, 0)
            BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build()).process(input)
                .addOnSuccessListener { got = it.firstOrNull()?.rawValue }
        }
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get()
            .bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("hello-qr", got)
    }
}
