/*
 * Shows one barcode string as a large bitmap in a dialog. The secondary constructor stores the
 * string in the arguments, and the barcode property reads it back on each access. The bitmap is
 * drawn once per view creation, at a size taken from the screen. Compose only shows it, centred on
 * a tappable backdrop.
 */
package com.soldedor.egov.ui.digitalid.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.soldedor.egov.util.extension.generateBarcode
import dimension.DimensionUtils
import egov.app.R

// The barcode of a driver's licence, enlarged to scan; a tap anywhere closes it.
class DigitalIdBarcodeDialogFragment() : Hilt_DigitalIdBarcodeDialogFragment() {
    // The barcode travels in the arguments, so the fragment manager can re-create the dialog with
    // it through the no-argument constructor.
    constructor(barcode: String) : this() {
        arguments = bundleOf("barcode" to barcode)
    }

    /**
     * A missing entry becomes an empty string. requireArguments throws if no arguments were ever
     * set, as happens with the no-argument constructor alone.
     */
    private val barcode get() = requireArguments().getString("barcode").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The width is the screen width minus 80 dp, converted to pixels, which matches the
            // two 20 dp paddings on each side of the image. On a 360 dp wide screen, for example,
            // the bitmap is 280 dp wide.
            val width = DimensionUtils.dpToPx((resources.configuration.screenWidthDp - 80).toFloat(), resources)
            // The height is a fixed 120 dp, whatever the screen.
            val height = DimensionUtils.dpToPx(120f, resources)
            // Generated before setContent and outside composition, so recompositions reuse the
            // same bitmap. A new view, for example after rotation, generates it again for the new
            // width.
            val picture = generateBarcode(
                barcode,
                ContextCompat.getColor(context, R.color.black),
                ContextCompat.getColor(context, R.color.white),
                width,
                height
            ).asImageBitmap()
            setContent {
                Box(
                    modifier = Modifier.fillMaxSize().clickable { dismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    // The modifiers apply in order: a 20 dp outer padding, then the white rounded
                    // background, then 20 dp more inside it, so the barcode sits on a white card
                    // with a margin. The barcode text also serves as the content description.
                    Image(
                        bitmap = picture,
                        contentDescription = barcode,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .padding(20.dp)
                    )
                }
            }
        }
}
