/*
 * Click handler that picks its action by the index given at construction. Index 0 turns the review
 * screen's photo argument into a File and starts the upload with the ID type, 1 opens the
 * birthdate dialog, and any other index goes to the camera screen.
 */
package com.soldedor.egov.ui.kyc.id.review

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.soldedor.egov.ui.kyc.local.details.KycProfileDetailsFragment
import com.zynksoftware.documentscanner.ui.camerascreen.CameraScreenFragment
import app.files.FileUriResolver

class KycIdReviewClickListener(private val fragment: Fragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts the fragment to the type its index expects, so a fragment of another
        // type throws ClassCastException when clicked.
        when (index) {
            0 -> {
                fragment as KycValidIDReviewFragment
                val viewModel = fragment.viewModel
                val photoUri = Uri.parse(fragment.navArgs.photo)
                val context = fragment.requireContext()
                // The navigation argument holds the photo as a URI string; it is parsed and
                // resolved to a File because uploadPhoto takes a File.
                val idFile = FileUriResolver.resolve(photoUri, context)
                val idType = fragment.navArgs.idType
                viewModel.uploadPhoto(idFile, idType)
            }
            1 -> KycProfileDetailsFragment.showBirthdateDialog(fragment as KycProfileDetailsFragment)
            else -> CameraScreenFragment.n(fragment as CameraScreenFragment, v)
        }
    }
}
