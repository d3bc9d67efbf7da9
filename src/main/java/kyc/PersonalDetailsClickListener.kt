package kyc

import android.view.View
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.kyc.confirmation.KycConfirmationFragment
import egov.app.R

/** The review's personal details box: back to the personal details screen to change them. */
class PersonalDetailsClickListener(private val fragment: KycConfirmationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        if (!navController.popBackStack(R.id.kycProfileDetailsFragment, false)) navController.navigateUp()
    }
}
