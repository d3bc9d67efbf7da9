/*
 * Handles one click in one of three ways, chosen by kind, after casting owner to the fragment type
 * that kind needs. Kind 0 rebuilds the selfie liveness steps in a random order that ends with the
 * frontal step, then starts the profile photo setup. Kind 1 leaves the service success screen by
 * popping a navigation graph, chosen by where the screen was opened from. Every other kind clears
 * the settings email field and hides the keyboard.
 */
package com.soldedor.egov.ui.kyc.local.selfie

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.kyc.liveselfie.KycLiveSelfieFragment
import com.soldedor.egov.ui.services.galdatro.success.GaldaTroServiceSuccessFragment
import com.soldedor.egov.ui.settings.SettingsFragment
import com.soldedor.egov.util.common.BaseFragment
import com.soldedor.egov.util.extension.hideKeyboard
import com.jaltavik.livenesscamerax.domain.model.StepLiveness
import egov.app.R

class LiveSelfieClickListener(
    val owner: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as KycLiveSelfieFragment
                fragment.livenessSteps.clear() // Clear previous random steps
                fragment.livenessSteps.add(StepLiveness.STEP_HEAD_LEFT)
                fragment.livenessSteps.add(StepLiveness.STEP_HEAD_RIGHT)
                fragment.livenessSteps.add(StepLiveness.STEP_BLINK)
                // The shuffle gives one of six orders of left, right and blink, for example blink,
                // left, right, with frontal then added as the fourth step.
                fragment.livenessSteps.shuffle()
                // The frontal step always comes after the shuffled ones
                fragment.livenessSteps.add(StepLiveness.STEP_HEAD_FRONTAL)
                fragment.setupProfilePhoto()
            }
            1 -> {
                val fragment = owner as GaldaTroServiceSuccessFragment
                // Only the exact string "galdaTro" hands the home screen its eTravel result and
                // leaves the e-travel graph. Any other value, including different case, leaves the mineria graph.
                if (fragment.args.from == "galdaTro") {
                    fragment.setFragmentResult("e_travel_service_success", bundleOf("is_show_e_travel_sso" to true))
                    // Passing true makes the pop inclusive, so the graph itself is removed along
                    // with the screens above it.
                    fragment.findNavController().popBackStack(R.id.e_travel_service_graph, true)
                } else {
                    fragment.findNavController().popBackStack(R.id.mineria_graph, true)
                }
            }
            else -> {
                val fragment = owner as SettingsFragment
                // The safe calls make this line do nothing when the email verification binding is
                // null, but the keyboard is still hidden.
                fragment.emailVerificationBinding?.txtEmail?.setText("")
                fragment.requireActivity().hideKeyboard()
            }
        }
    }
}
