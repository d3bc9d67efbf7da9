package com.soldedor.egov.util.extension

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

private fun BitMatrix.toBitmap(foreground: Int, background: Int): Bitmap {
    val pixels = IntArray(width * height) { if (get(it % width, it / width)) foreground else background }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

// A square QR code of this text, size pixels wide; null for empty text.
fun String.generateQr(size: Int): Bitmap? = try {
    MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        .toBitmap(Color.BLACK, Color.WHITE)
} catch (e: WriterException) {
    null
} catch (e: IllegalArgumentException) {
    null
}

// A Code 128 barcode of value, width by height pixels, in the given colours.
fun generateBarcode(value: String, foreground: Int, background: Int, width: Int, height: Int): Bitmap =
    MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, width, height)
        .toBitmap(foreground, background)
