/*
 * A click listener whose action is chosen by an integer type. Type 0 clears the PIN input of a
 * ChangePinFragment, and any other value pops the back stack of a CountriesFragment.
 */
package ui.listener

import android.view.View
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.changepin.ChangePinFragment
import com.soldedor.egov.ui.kyc.country.CountriesFragment
import com.soldedor.egov.util.common.BaseFragment

class FragmentClickListener(
    private val fragment: BaseFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment must match type, because each branch casts it. A mismatch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val binding = (fragment as ChangePinFragment).binding
                binding.pinInput.setText("") // Clear the entered pin
            }
            else -> {
                (fragment as CountriesFragment).findNavController().popBackStack()
            }
        }
    }
}
