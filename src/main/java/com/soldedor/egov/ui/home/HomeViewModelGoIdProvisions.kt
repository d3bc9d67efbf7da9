/*
 * Fetches provisions and, for each one whose type is MINERIA_ID and status is PENDING, decodes its
 * hexCode and hands it to goIDManager with a listener. Each transfer event the SDK reports is
 * mapped to an AppWorkflowManager state and written into the UI state together with that
 * provision's pc. The offline-mode loading flag is raised first. An empty list and each
 * non-matching provision go through onResetState, and an error lowers the flag. Every UI change
 * goes through mutableUiState.update, so each write is an atomic copy of the current state.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.Connected
import com.fennevio.androidsdk.goid.Connecting
import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.Request
import com.fennevio.androidsdk.goid.Response
import com.fennevio.androidsdk.goid.ResponseSent
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import kotlinx.coroutines.flow.update
import workflow.AppWorkflowManager
import org.bouncycastle.util.encoders.Hex

/**
 * Starts a GoID transfer for every pending MINERIA_ID provision. In this function the loading flag
 * is cleared only on the error branch.
 */
internal suspend fun HomeViewModel.runGoIdProvisions() {
    // Raised before the repository call, so the UI shows loading while getProvisions suspends; on
    // a Loading result nothing else touches it, so it stays true.
    mutableUiState.update {
        it.copy(
            isLoadingEnableOfflineMode = true
        )
    }

    // getProvisions is called directly on the use case's repository, and only the Success branch
    // can start transfers.
    when (val result = getGoIdProvisionsUseCase.repository.getProvisions()) {
        is Result.Success -> {
            // An empty list starts no transfer and resets the state once through onResetState.
            if (result.data.isEmpty() == true) {
                onResetState()
            } else {
                // Provisions are handled one by one. onResetState runs once for each provision
                // that is not a pending MINERIA_ID, even when other entries in the same list start
                // a transfer.
                result.data.forEach { provision ->
                    if (provision.type == "MINERIA_ID" && provision.status == "PENDING") {
                        // Each matching provision starts its own transfer with its own listener.
                        // With two pending MINERIA_ID entries, two listeners write to the same
                        // appWorkflowManager and pc fields, so whichever reports last decides what
                        // the UI shows.
                        goIDManager.inputData(
                            Hex.decode(provision.hexCode),
                            object : EventCallbackListener {
                                // Called by the SDK for each transfer status. The event's class
                                // picks the AppWorkflowState, and Completed, AppAction and
                                // Response also pass extra event data to AppWorkflowManager.
                                override fun onTransferStatus(eventCallbackState: EventCallbackState) {
                                    // Any event type not matched below gives null, which clears
                                    // appWorkflowManager in the UI state instead of keeping the
                                    // previous step.
                                    val appWorkflowManager: AppWorkflowManager? =
                                        when (eventCallbackState) {
                                            is Connecting -> {
                                                AppWorkflowManager(
                                                    workflowState = AppWorkflowState.CONNECTING
                                                )
                                            }

                                            is Connected -> {
                                                AppWorkflowManager(
                                                    workflowState = AppWorkflowState.CONNECTED
                                                )
                                            }

                                            is ResponseSent -> {
                                                AppWorkflowManager(
                                                    workflowState = AppWorkflowState.RESPONSE_SENT
                                                )
                                            }

                                            is Request -> {
                                                AppWorkflowManager(
                                                    workflowState = AppWorkflowState.REQUEST
                                                )
                                            }

                                            is Completed -> {
                                                AppWorkflowManager(
                                                    AppWorkflowState.COMPLETED,
                                                    eventCallbackState.e
                                                )
                                            }

                                            is AppAction -> {
                                                AppWorkflowManager(
                                                    AppWorkflowState.APP_ACTION,
                                                    eventCallbackState.value,
                                                    eventCallbackState.callback
                                                )
                                            }

                                            is Response -> {
                                                // null fills the second argument so that data goes
                                                // into the third, the same slot AppAction uses for
                                                // its callback. The SDK's Response event carries
                                                // no fields; its payload is held on the class.
                                                AppWorkflowManager(
                                                    AppWorkflowState.RESPONSE,
                                                    null,
                                                    Response.payload
                                                )
                                            }

                                            else -> null
                                        }

                                    // pc comes from the provision captured by this listener, so
                                    // every status update is tagged with the provision that
                                    // started the transfer; isLoadingEnableOfflineMode is left as
                                    // it was.
                                    mutableUiState.update {
                                        it.copy(
                                            appWorkflowManager = appWorkflowManager,
                                            pc = provision.pc
                                        )
                                    }
                                }
                            }
                        )
                    } else {
                        onResetState()
                    }
                }
            }
        }

        is Result.Error -> {
            // Only the loading flag changes here; no reset runs and no transfer starts.
            mutableUiState.update {
                it.copy(
                    isLoadingEnableOfflineMode = false
                )
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
