/*
 * Finds six views in the inflated KYC selfie layout, hands the loader switcher and preview image
 * to their callbacks, and then attaches the click listeners. The back and retake listeners share
 * that one switcher. Back returns a switcher showing its second child to the first, and navigates
 * away only otherwise. Retake resets the switcher to the first child before running its action.
 */
package com.soldedor.egov.ui.profile.edit.photo

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.cardview.widget.CardView
import egov.app.R

/**
 * Hands the loader and preview views to their callbacks and wires the KYC screen buttons.
 */
internal class ProfileEditPhotoContentBinder(
    private val onNavigateBack: () -> Unit,
    private val onKycLoader: (ViewSwitcher) -> Unit,
    private val onPreviewPhoto: (ImageView) -> Unit,
    private val onTakeSelfie: () -> Unit,
    private val onContinue: () -> Unit,
    private val onRetake: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each lookup uses !!, so a layout missing any of these ids throws NullPointerException
        // before any callback runs or any listener is attached.
        val backButton = view.findViewById<ImageView>(R.id.backBtn)!!
        val takeSelfieButton = view.findViewById<Button>(R.id.takeSelfieBtn)!!
        val continueButton = view.findViewById<Button>(R.id.continueBtn)!!
        val retakeButton = view.findViewById<CardView>(R.id.retakeBtn)!!
        val switcher = view.findViewById<ViewSwitcher>(R.id.kycLoader)!!
        val previewPhoto = view.findViewById<ImageView>(R.id.previewPhoto)!!
        onKycLoader(switcher)
        onPreviewPhoto(previewPhoto)
        backButton.setOnClickListener(SwitcherBackClickListener(switcher, onNavigateBack))
        takeSelfieButton.setOnClickListener(TakeSelfieClickListener(onTakeSelfie))
        continueButton.setOnClickListener(ContinueClickListener(onContinue))
        retakeButton.setOnClickListener(RetakeClickListener(switcher, onRetake))
    }
}
