/*
 * Hosts a QR scanner screen built in Compose and drives it from the state of a fragment-scoped
 * view model. Scanned codes go to the view model for authorization, and the scope of the returned
 * data decides the next step: either a Firebase Realtime Database listener on a node keyed by the
 * mobile number, or a dialog that shows the data. Separate LaunchedEffect blocks each watch one
 * state field (loading, request data, inquiry result, error), so each reruns only when its own key
 * changes. Cancel, accepted and rejected inquiries, other scopes, stop and destroy all clear
 * application-level state, hide both progress dialogs and reset the view model.
 */
package com.soldedor.egov.ui.scanqr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.ui.scanqr.dialog.SharedInformationDialogFragment
import com.soldedor.egov.ui.scanqr.dialog.SharedPhysicalIdInformationDialogFragment
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.showIconDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.firebase.database.FirebaseDatabase
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import realtime.ScanQrValueListener

@AndroidEntryPoint
class ScanQrFragment : Hilt_ScanQrFragment() {

    /**
     * The viewModels() delegate ties this view model to the fragment, so the same instance is kept
     * across configuration changes.
     */
    internal val viewModel: ScanQrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated while the view model is kept, so
        // initialize is called again on that same instance.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                // collectAsState recomposes this content on every emission, but the effects below
                // rerun only when their own key changes.
                val uiState by viewModel.uiState.collectAsState()

                // Reruns each time isLoading flips, for example false to true. Each run sets the
                // labels again, wires the cancel button again and sets the dialog's visibility to
                // the new loading value.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialogV2().setTitle("Please wait...")
                    getProgressDialogV2().setDescription("Waiting for details")
                    // Reads recipientMobileNo from the current state value when the button is
                    // clicked, not from the captured uiState. A null number is sent as an empty
                    // string.
                    val callBack1: () -> Unit = {
                        DictApplication.run {
                            clearActivityState()
                            clearRequestState()
                        }

                        getProgressDialog().isShown = false
                        getProgressDialogV2().isShown = false
                        viewModel.resetState()
                        viewModel.finishRequest(viewModel.uiState.value.recipientMobileNo.orEmpty())
                    }

                    // The !! throws if the progress dialog's layout has no view with this id.
                    val cancelButton =
                        getProgressDialogV2().dialog.findViewById<AppCompatTextView>(R.id.appCompatTextView2)!!
                    cancelButton.visibility = View.VISIBLE
                    cancelButton.text = "Cancel"
                    cancelButton.setOnClickListener { callBack1() }
                    getProgressDialogV2().isShown = uiState.isLoading
                }

                // Loads request data only while it is null. When the key later changes to a
                // non-null value, the effect reruns but does nothing.
                LaunchedEffect(uiState.requestData) {
                    if (uiState.requestData == null) {
                        viewModel.loadRequestData()
                    }
                }

                LaunchedEffect(uiState.inquireData) {
                    uiState.inquireData?.run {
                        // Only 1 (accepted) and 0 (rejected) have branches. Any other value skips
                        // straight to the reset below.
                        when (isAccepted) {
                            1 -> {
                                // Here finishRequest is deferred until the shared information
                                // dialog invokes this callback.
                                val firstCallBack: () -> Unit = { viewModel.finishRequest(viewModel.uiState.value.recipientMobileNo.orEmpty()) }

                                val data = viewModel.uiState.value.requestData
                                DictApplication.run {
                                    clearActivityState()
                                    clearRequestState()
                                }

                                getProgressDialog().isShown = false
                                getProgressDialogV2().isShown = false
                                // A missing requestData is replaced by an empty Data(), so the
                                // dialog always gets a non-null object.
                                SharedInformationDialogFragment(this, data ?: RequestDataResponse.Data(), firstCallBack)
                                    .show(childFragmentManager, "SharedInformationDialogFragment")
                            }
                            0 -> {
                                val data = viewModel.uiState.value.requestData
                                DictApplication.run {
                                    clearActivityState()
                                    clearRequestState()
                                }

                                getProgressDialog().isShown = false
                                getProgressDialogV2().isShown = false
                                // If the fragment is no longer attached to an activity, activity
                                // is null and no rejection dialog is shown.
                                activity?.run {
                                    // Titles from the request data are preferred; the fixed
                                    // English texts are used only when they are null.
                                    val title = data?.rejectedMessageTitle ?: "Rejected"
                                    val description = data?.rejectedMessageDescription ?: "Your information request has been rejected."

                                    showIconDialog(
                                        this,
                                        R.drawable.ic_scan_qr_rejected,
                                        title,
                                        description,
                                        false,
                                        null,
                                        null,
                                        false,
                                        this@ScanQrFragment.getString(R.string.close),
                                        { },
                                        false
                                    )
                                }
                            }
                        }

                        // Runs after either branch and for unmatched isAccepted values alike.
                        viewModel.resetState()
                    }
                }

                // Unlike the other paths, an error only hides the dialogs and does not clear the
                // application state.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.run {
                        getProgressDialog().isShown = false
                        getProgressDialogV2().isShown = false
                        // resetState is passed as a function value here, not called. It runs when
                        // the alert's positive button is tapped.
                        context.showMaterialAlertDialog(
                            body = this,
                            positiveCallback = viewModel.resetState
                        )
                    }
                }

                AppTheme {
                    ScanQrContent(
                        uiState,
                        onQrCodeDetected = {
                            viewModel.requestAuthorization(it) { data ->
                                if (data.scope == "MINERIA_CARD_NUMBER_SCAN") {
                                    // With a null mobile number, no listener is attached and
                                    // nothing else happens.
                                    data.mobile?.let { mobile ->
                                        // Listens to the "qr_scan" node of this mobile number
                                        FirebaseDatabase.getInstance()
                                            .getReference("qr_scan/$mobile")
                                            .apply {
                                                // Inside apply, this is the database reference, so
                                                // the listener receives both the node reference and
                                                // the fragment.
                                                addValueEventListener(ScanQrValueListener(this, this@ScanQrFragment))
                                            }
                                    }
                                } else {
                                    DictApplication.run {
                                        clearActivityState()
                                        clearRequestState()
                                    }

                                    getProgressDialog().isShown = false
                                    getProgressDialogV2().isShown = false
                                    // The view model is reset only when the dialog invokes its
                                    // callback.
                                    SharedPhysicalIdInformationDialogFragment(data) { viewModel.resetState() }
                                        .show(childFragmentManager, "SharedPhysicalIdInformationDialogFragment")
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * This teardown matches the one in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()

        DictApplication.run {
            clearActivityState()
            clearRequestState()
        }

        getProgressDialog().isShown = false
        getProgressDialogV2().isShown = false
        viewModel.resetState()
    }

    /**
     * onStop runs whenever the screen leaves the foreground, so backgrounding clears the same
     * state that destruction does.
     */
    override fun onStop() {
        super.onStop()

        DictApplication.run {
            clearActivityState()
            clearRequestState()
        }

        getProgressDialog().isShown = false
        getProgressDialogV2().isShown = false
        viewModel.resetState()
    }
}
