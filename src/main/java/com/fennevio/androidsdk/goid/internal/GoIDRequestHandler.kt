/*
 * Turns a request builder's result into an OtpViewModel and runs a request type's work off the
 * calling thread. checkBuilderResult asks the builder for a result, then for a view model built
 * from it, storing that model in viewModel or reporting the failed step through callback.onError.
 * cancelRequest executes the given request type on the IO dispatcher and returns its
 * RequestResult.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoIDRequestHandler @JvmOverloads constructor(
    context: Context,
    private var errorCallbackListener: ErrorCallbackListener,
    private val requestType: RequestType,
    private val builder: RequestBuilder,
    private val eventCallbackListener: EventCallbackListener,
    private val callback: Callback,
    private val environment: Environment = Environment.PRODUCTION
) : GoIDFactoryCompanion {

    /**
     * Stays null until checkBuilderResult gets a view model from the builder, and stays null if
     * either step fails.
     */
    private var viewModel: OtpViewModel? = null

    //Checks the builder configuration. If the checks do not pass, this method will call the onError callback
    private fun checkBuilderResult() {
        val requestBuilderResult = builder.buildResult()
        // A missing result reports MISSING_BUILDER_RESULT, while a result that gives no view model
        // reports INVALID_BUILDER_RESULT.
        requestBuilderResult?.let {
            builder.createViewModel(it)?.let { model -> viewModel = model }
                ?: callback.onError(GOIDError(ErrorCode.INVALID_BUILDER_RESULT))
        } ?: callback.onError(GOIDError(ErrorCode.MISSING_BUILDER_RESULT))
    }

    // Runs the request on the IO dispatcher
    private suspend fun cancelRequest(
        requestType: RequestType,
        validCredentialsList: CredentialsList?,
        errorCallbackListener: ErrorCallbackListener
    ): RequestResult {
        // withContext suspends the caller until execute returns, so any blocking work in execute
        // runs on an IO thread.
        return withContext(Dispatchers.IO) {
            requestType.execute(validCredentialsList, errorCallbackListener)
        }
    }

    /**
     * Holds only the hasCancel check, a null test on the request type's cancel value.
     */
    companion object {
        // True when the request type carries a cancel value
        @JvmStatic
        private fun hasCancel(requestType: RequestType): Boolean = requestType.cancel() != null
    }

}
