package kyc

import android.view.View
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.kyc.confirmation.KycConfirmationFragment

/** The review's address box: back to the address screen that opened the review. */
class AddressDetailsClickListener(private val fragment: KycConfirmationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
