// Stand-in for com.zynksoftware.documentscanner.ui.imageprocessing.ImageProcessingFragment (the
// document scanner library is not served by any registry and needs OpenCV): the screen that shows
// a scanned page. The app's merged click listeners hand it three button clicks (o, l, n); with no
// image processing here, each one closes the screen.
package com.zynksoftware.documentscanner.ui.imageprocessing

import android.view.View
import androidx.fragment.app.Fragment

class ImageProcessingFragment : Fragment() {

    private fun close() {
        if (isAdded) parentFragmentManager.popBackStack()
    }

    companion object {
        @JvmStatic
        fun o(fragment: ImageProcessingFragment, view: View) = fragment.close()

        @JvmStatic
        fun l(fragment: ImageProcessingFragment, view: View) = fragment.close()

        @JvmStatic
        fun n(fragment: ImageProcessingFragment, view: View) = fragment.close()
    }
}
