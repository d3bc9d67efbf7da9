package kyc

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.kyc.confirmation.KycConfirmationFragment
import egov.app.R

/** The review's Next: once the profile is shown, the details are confirmed and KYC ends on its success screen. */
class NextClickListener(private val uiState: KycConfirmationUiState, private val fragment: KycConfirmationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (uiState.profile == null) return
        fragment.findNavController().navigate(R.id.kycSuccessFragment, bundleOf("hasUploadID" to false))
    }
}
