/*
 * Sends the authorize request through its use case, then always reloads the profile with
 * onGetProfile(false), whatever Result came back.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest

suspend fun DigitalIdOnlineViewModel.authorizeRequestData(
    authorizeRequest: AuthorizeRequest
) {
    when (authorizeRequestUseCase.authorizeRequest(authorizeRequest)) {
        is Result.Loading -> {

        }

        is Result.Success -> {

        }

        is Result.Error -> {

        }
    }
    // Runs after the when on every branch, so the profile refresh does not depend on whether
    // authorization succeeded.
    onGetProfile(false)
}
