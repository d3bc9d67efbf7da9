/*
 * Each of eight ID containers sets the chosen ID kind when tapped. Submit then opens
 * DocumentScannerActivity through an activity-result launcher. When the scanner returns RESULT_OK
 * with a photo extra, the fragment navigates to the review with the kind, the photo and
 * hasUploadId true. The choice lives only in idType, so it has to be set before submit; an empty
 * choice shows an alert instead of opening the scanner.
 */
package com.soldedor.egov.ui.kyc.id.passport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.kyc2.KycIntroIdUploadToValidIdReviewAction
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/**
 * The ID upload step of KYC: the user picks the kind of ID, scans it with the document scanner,
 * and the scanned picture goes to the ID review.
 */
@AndroidEntryPoint
class KycIntroIdUploadFragment : Hilt_KycIntroIdUploadFragment() {
    /**
     * Empty means no kind has been chosen yet; each tap on a container overwrites the previous
     * choice.
     */
    private var idType = ""

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, before it starts, as registerForActivityResult requires.
     */
    internal val scannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val photo = result.data?.getStringExtra(DocumentScannerActivity.EXTRA_PHOTO)
        // A cancelled scan, or a result without the photo extra, leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_OK && photo != null) {
            findNavController().navigate(KycIntroIdUploadToValidIdReviewAction(idType = idType, photo = photo, hasUploadId = true))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kyc_intro_id_upload, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each container view id to the ID name passed to the review; the null-safe call
        // skips any container missing from the layout.
        mapOf(
            R.id.containerPassport to "Passport", R.id.containerDriverLicense to "Driver's License",
            R.id.containerNbi to "NBI Clearance", R.id.containerUmid to "UMID", R.id.containerPostal to "Postal ID",
            R.id.containerSenior to "Senior Citizen ID", R.id.containerVoters to "Voter's ID",
            R.id.containerNational to "National ID"
        ).forEach { (id, type) ->
            view.findViewById<View>(id)?.setOnClickListener { idType = type }
        }
        view.findViewById<View>(R.id.btnSubmitID)?.setOnClickListener {
            if (idType.isEmpty()) requireContext().showMaterialAlertDialog(body = "Choose the kind of ID to upload.")
            else onUploadClick(this)
        }
        // Goes back one screen without scanning.
        view.findViewById<View>(R.id.btnCheckInformationAgain)?.setOnClickListener { findNavController().navigateUp() }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** Opens the document scanner for the chosen ID. */
        @JvmStatic
        fun onUploadClick(fragment: KycIntroIdUploadFragment) {
            // Uses the fragment's own launcher, so the scanner's result comes back to the callback
            // registered above.
            fragment.scannerLauncher.launch(Intent(fragment.requireContext(), DocumentScannerActivity::class.java))
        }
    }
}
