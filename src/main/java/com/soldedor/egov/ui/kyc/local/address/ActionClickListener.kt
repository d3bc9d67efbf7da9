package com.soldedor.egov.ui.kyc.local.address

import android.content.Intent
import android.view.View
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.otp.OtpActivity

// Shared click listener: kind 0 saves the KycAddressFragment address, any other kind sends OtpActivity back to number entry.
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 needs a KycAddressFragment target and other kinds an OtpActivity; a
                // mismatch throws ClassCastException.
                val f = target as KycAddressFragment
                
                    // Empty street, address line or postal code fields are sent as empty strings,
                    // never null.
                    val requirements = KycAddressForm(
                        countryId = "175",
                        provinceCode = f.viewModel.getAddressCode(KycAddressViewModel.AddressType.PROVINCE),
                        municipalityCode = f.viewModel.getAddressCode(KycAddressViewModel.AddressType.MUNICIPALITY),
                        barangayCode = f.viewModel.getAddressCode(KycAddressViewModel.AddressType.BARANGAY),
                        street = f.viewModel.street.value ?: "",
                        address = f.viewModel.addressLine2.value ?: "",
                        postalCode = f.viewModel.postalCode.value ?: ""
                    )
                    
                    // Save the KYC address
                    f.viewModel.saveKycAddress(requirements)
                
            }
            else -> {
                val activity = target as OtpActivity
                val intent = Intent(activity, LoginNumberActivity::class.java)
                intent.putExtra("LoginNumberActivity.EXTRA_FROM_OTHER_PAGE", true)
                activity.startActivity(intent)
                // finishAffinity also closes the activities under OtpActivity in this task, so
                // back cannot return to the OTP flow.
                activity.finishAffinity()
            }
        }
    }
}
