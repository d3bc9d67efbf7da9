/*
 * Holds the selfie screen's event flow; events is the same mutable instance, so anyone holding it
 * can emit events too.
 */
package com.soldedor.egov.ui.kyc.local.selfie

import base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class KycLiveSelfieViewModel: BaseViewModel() {

    val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents

}
