// Stand-in for com.zynksoftware.documentscanner.ui.camerascreen.CameraScreenFragment (the document
// scanner library is not served by any registry and needs OpenCV): the scanner's camera screen. The
// app's merged click listeners KycIdReviewClickListener and app.ui.kyc.FragmentClickListener hand
// it button clicks (n, m); with no camera here, each closes the screen, as the
// ImageProcessingFragment stand-in does.
package com.zynksoftware.documentscanner.ui.camerascreen

import android.view.View
import androidx.fragment.app.Fragment

class CameraScreenFragment : Fragment() {

    private fun close() {
        if (isAdded) parentFragmentManager.popBackStack()
    }

    companion object {
        @JvmStatic
        fun n(fragment: CameraScreenFragment, view: View?) = fragment.close()

        @JvmStatic
        fun m(fragment: CameraScreenFragment, view: View?) = fragment.close()
    }
}
