/*
 * Stand-in for ML Kit's barcode scanner (its model runs through Google Play services, absent
 * here): it reads the QR code in the image's luminance with ZXing, the served decoder. Only the
 * members the app calls.
 */
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.ByteBuffer

object BarcodeScanning {
    /**
     * Options are ignored here, unlike ML Kit, which looks only for the barcode formats they
     * enable.
     */
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = PictureBarcodeScanner

    @JvmStatic
    fun getClient(): BarcodeScanner = PictureBarcodeScanner
}

private object PictureBarcodeScanner : BarcodeScanner {

    override fun process(image: InputImage): Task<List<Barcode>> {
        image.mediaImage?.let { return process(it, image.rotationDegrees) }
        val bitmap = image.bitmapInternal ?: return Tasks.forException(IllegalArgumentException("No image"))
        return process(bitmap, image.rotationDegrees)
    }

    override fun process(image: Image, rotationDegrees: Int): Task<List<Barcode>> {
        val plane = image.planes[0]
        val buffer = plane.buffer.duplicate()
        val y = ByteArray(buffer.remaining()).also { buffer.get(it) }
        return read(PlanarYUVLuminanceSource(y, plane.rowStride, image.height, 0, 0, image.width, image.height, false))
    }

    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return read(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /**
     * Only QR codes are sought, at most one per image, and the rotation passed in is never
     * applied, unlike ML Kit, which finds several barcodes of many formats and applies the
     * rotation.
     */
    private fun read(source: LuminanceSource): Task<List<Barcode>> {
        return try {
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            Tasks.forResult(listOf(Barcode(DecodedQr(text))))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    override fun process(image: MlImage): Task<List<Barcode>> = unsupported()
    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> = process(image, rotationDegrees)
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<List<Barcode>> = unsupported()
    override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun close() {}

    private fun unsupported(): Task<List<Barcode>> = Tasks.forException(UnsupportedOperationException())
}

/**
 * Results here are always TYPE_TEXT with no bounding box or corner points, unlike ML Kit, which
 * parses values into types such as URL and locates the code.
 */
private class DecodedQr(private val text: String) : BarcodeSource {
    override fun getFormat() = Barcode.FORMAT_QR_CODE
    override fun getValueType() = Barcode.TYPE_TEXT
    override fun getBoundingBox(): Rect? = null
    override fun getCalendarEvent(): Barcode.CalendarEvent? = null
    override fun getContactInfo(): Barcode.ContactInfo? = null
    override fun getDriverLicense(): Barcode.DriverLicense? = null
    override fun getEmail(): Barcode.Email? = null
    override fun getGeoPoint(): Barcode.GeoPoint? = null
    override fun getPhone(): Barcode.Phone? = null
    override fun getSms(): Barcode.Sms? = null
    override fun getUrl(): Barcode.UrlBookmark? = null
    override fun getWifi(): Barcode.WiFi? = null
    override fun getDisplayValue() = text
    override fun getRawValue() = text
    override fun getRawBytes(): ByteArray = text.toByteArray()
    override fun getCornerPoints(): Array<Point>? = null
}
