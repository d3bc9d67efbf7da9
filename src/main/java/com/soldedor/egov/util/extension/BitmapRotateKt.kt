package com.soldedor.egov.util.extension

import android.graphics.Bitmap
import android.graphics.Matrix

/** The bitmap turned clockwise by [degrees]. */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)
