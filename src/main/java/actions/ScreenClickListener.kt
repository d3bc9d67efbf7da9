/*
 * Dispatches clicks for several screens through one listener keyed by an id fixed at construction,
 * casting host to the type each branch needs. Ids 0 to 3 have their own branches, and any other id
 * assumes a CameraXFragment host, so a mismatched pairing throws at click time.
 */
package actions

import androidx.navigation.fragment.findNavController

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View


import com.soldedor.egov.ui.comingsoon.ComingSoonFragment
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.kyc.local.details.KycProfileDetailsFragment
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.onboarding.OnboardingActivity
import com.jaltavik.livenesscamerax.presentation.fragment.CameraXFragment

import egov.app.R

import androidx.core.content.ContextCompat

internal class ScreenClickListener(private val host: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> (host as ComingSoonFragment).findNavController().navigateUp()
            1 -> (host as ForgotPinOtpActivity).viewModel.requestOtp()
            2 -> with(host as KycProfileDetailsFragment) {
                // Opens the QR scanner once camera access is granted, otherwise asks for it
                if (ContextCompat.checkSelfPermission(this.requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) permissionLauncher.launch(
                    Manifest.permission.CAMERA
                ) else this@with.findNavController().navigate(
                    R.id.action_kycProfileDetailsFragment_to_QRScanFragment
                )
            }
            3 -> with(host as OnboardingActivity) {
                startActivity(Intent(this@with, LoginNumberActivity::class.java))
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from login does not return here.
                finishAffinity()
            }
            else -> (host as CameraXFragment).binding!!.viewFlipper.displayedChild = 1
        }
    }
}
