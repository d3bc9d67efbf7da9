package com.soldedor.egov.ui.mineria.id.review

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.data.model.RequirementIdType
import java.io.File

/** The review of a captured national-ID picture: what was captured and the screen's events. */
class MineriaReviewIdViewModel : BaseViewModel() {
    var photoFile: File? = null
    var requirementIdType: RequirementIdType? = null
    var merchantId: MerchantId? = null

    val messageEvent = MutableLiveData<Event<String>>()
    val popBackEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val successEvent = MutableLiveData<Event<Unit>>()
}
