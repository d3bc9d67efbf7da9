/*
 * Calls the view model's request data use case and passes the returned data to the callback. On
 * error or any other result, the callback is not called and nothing is stored.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse

suspend fun requestDataFromRepository(
    viewModel: DigitalIdOnlineViewModel,
    requestDataCallback : (RequestDataResponse.Data) -> Unit
) {


    val futureResult = viewModel.requestDataUseCase.requestData()

    when(futureResult) {
        is Result.Success -> {
           requestDataCallback(futureResult.data)
        }
        is Result.Error -> {
        }
        else -> {

        }
    }

}
