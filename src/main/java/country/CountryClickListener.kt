package country

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.kyc2.ActionKycProfileDetailsFragmentToCountriesFragment

/** The KYC profile form's citizenship field: opens the country list, searched by nationality. */
class CountryClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigate(ActionKycProfileDetailsFragmentToCountriesFragment())
    }
}
