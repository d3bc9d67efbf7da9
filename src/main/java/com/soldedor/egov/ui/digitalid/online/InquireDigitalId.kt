/*
 * Sends an inquiry for a tracking number through the view model's inquire use case and passes the
 * response data to the caller instead of writing to the UI state.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.Inquire
import com.soldedor.egov.data.model.scanqr.response.InquireResponse

suspend fun inquireDigitalId(
    viewModel: DigitalIdOnlineViewModel,
    trackingNo: String,
    inquireCallback: (InquireResponse.Data) -> Unit,
) {
    val inquire = Inquire(trackingNo)

    val futureResult = viewModel.inquireUseCase.inquire(
        inquire
    )

    when(futureResult) {
        is Result.Success -> {
            // The callback runs only on success, so the caller hears nothing on error.
            inquireCallback(futureResult.data)
        }
        is Result.Error -> {
        }
        else -> {

        }
    }

}
