/*
 * Exposes one observable success event with no payload, which any holder of the view model can
 * post to and observe.
 */
package com.soldedor.egov.ui.kyc.emailaddress.successemail

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.soldedor.egov.data.model.Event

class KycEmailAddressSuccessViewModel: BaseViewModel() {
    val successEvent = MutableLiveData<Event<Unit>>()
}
