package com.soldedor.egov.ui.kyc.emailaddress.successemail

import androidx.lifecycle.t_2
import common.BaseViewModel
import com.soldedor.egov.data.model.Event

/**
 * Holds no payload; observers react only to the emission itself.
 */
class KycEmailAddressSuccessViewModel: BaseViewModel() {
    val successEvent = t_2<Event<Unit>>()
}
