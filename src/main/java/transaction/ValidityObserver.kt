package transaction

import androidx.lifecycle.Observer
import com.soldedor.egov.ui.kyc.local.address.KycAddressViewModel

/**
 * Recomputes whether a form is complete whenever one of its fields changes.
 * Type 1: the KYC address form, complete when province, municipality, barangay, street and postal
 * code are filled.
 */
class ValidityObserver(private val owner: Any, private val type: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        when (type) {
            1 -> with(owner as KycAddressViewModel) {
                isFormValid.value = listOf(provinceName, municipalityName, barangayName, street, postalCode)
                    .all { !it.value.isNullOrBlank() }
            }
        }
    }
}
