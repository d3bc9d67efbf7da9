/*
 * Displays the user's digital IDs in a Compose screen driven by the view model's uiState, and
 * confirms QR sign-in requests pushed through the Firebase Realtime Database. Once a profile is
 * loaded, listenToQrScans watches qr_scan/<mobileNumber>. Each newly added scan becomes
 * currentQrScan and is confirmed by a biometric prompt, or by CheckPinActivity when biometrics are
 * unavailable. The outcome reaches the view model as an AuthorizeRequest or a decline. The action
 * classes in this package read and write the fragment's public fields. One database listener is
 * kept at a time; it is replaced on each profile change and removed in onDestroyView.
 */
package com.soldedor.egov.ui.digitalid.online

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dialog.LoadingDialog
import dialog.ProgressDialog
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdBarcodeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import dashboard.getDashboardActivity
import egov.app.R
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import ui.helpers.UiHelper.Companion.applyFragmentStatusBar

class DigitalIdOnlineFragment : Hilt_DigitalIdOnlineFragment() {
    /**
     * Public so the action classes in this package can send requests through it.
     */
    val viewModel: DigitalIdOnlineViewModel by viewModels()

    /**
     * The scan being confirmed. checkPinLauncher and cancelQrScan read its tracking number, and it
     * is not cleared after a request is answered or cancelled.
     */
    var currentQrScan: QRScanDetails? = null
    /**
     * The last scan accepted by the listener, compared with == so that a snapshot equal to it is
     * skipped. Only the most recent scan is remembered, so an older scan that arrives again is
     * handled again.
     */
    private var lastQrScan: QRScanDetails? = null

    /**
     * cancelQrScan cancels this timer and sets it to null.
     */
    var countDownTimer: CountDownTimer? = null

    private var isScanPending = false

    private var scanAttempts = 0

    /**
     * Reset to 0 on resume, before the PIN fallback, and by AuthorizeRequestAction.
     */
    var authorizeAttempts = 0

    /**
     * Handed to AuthorizeWithBiometricAction when a prompt is built, so that prompt sends the list
     * held at that moment even if this field is reassigned later.
     */
    private var sharedData = listOf<String>()

    /**
     * The database reference and the listener currently registered are kept together so the
     * listener can be removed from the same reference on re-registration and in onDestroyView.
     */
    private var activeQrScanRef: DatabaseReference? = null

    private var activeQrScanListener: ChildEventListener? = null

    /**
     * Created on first use through requireContext, so it must not be touched before the fragment
     * is attached. A single instance is shared by every loading effect.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    fun loadingIndicator(): LoadingDialog = loadingDialog

    private val progress by lazy { ProgressDialog(requireContext()) }

    fun progressDialog(): ProgressDialog = progress

    var isTutorialDone = false

    /**
     * On RESULT_OK the digital signature check runs again; other results are ignored.
     */
    private val successLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onCheckDigitalSignature()
        }
    }

    /**
     * A cancelled PIN check declines the scan through cancelQrScan. Any other result, when a scan
     * is present, sends the same request that AuthorizeRequestAction builds: authorize 0 and an
     * empty shared data list.
     */
    private val checkPinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_CANCELED) {
            cancelQrScan()
        } else if (currentQrScan != null) {
            val requestBody = AuthorizeRequest(
                trackingNo = currentQrScan?.tracking_no,
                authorize = 0,
                sharedData = listOf()
            )

            viewModel.onAuthorizedRequestData(requestBody)
        }
    }

    /**
     * A successful update reloads the profile, passing true to onGetProfile.
     */
    private val updateLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onGetProfile(true)
        }
    }

    /**
     * The PIN result arrives in checkPinLauncher, which decides between cancelling and sending the
     * request.
     */
    fun openCheckPin() {
        val intent = Intent(requireContext(), CheckPinActivity::class.java)

        checkPinLauncher.launch(intent)
    }

    /**
     * Firebase calls onChildAdded once for each child already at this path when the listener
     * attaches, then once for each new child. Existing entries therefore also go through the flow
     * below, subject to the duplicate check.
     */
    private fun listenToQrScans(profile: Profile) {
        val qrScanRef = Firebase.database.getReference("qr_scan/${profile.mobileNumber}")

        val qrScanListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // A snapshot that yields null is ignored.
                val data = snapshot.getValue(QrScanDetailsTypeIndicator()) ?: return

                if (lastQrScan == data) {
                    return
                }

                lastQrScan = data
                currentQrScan = data

                isScanPending = true

                // Without usable biometrics the request is confirmed with the PIN instead
                val biometricManager = BiometricManager.from(requireContext())
                if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    != BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    // The attempt count starts at 0 for the PIN path, whose outcome is handled by
                    // checkPinLauncher.
                    authorizeAttempts = 0
                    openCheckPin()
                    return
                }

                // The success action captures data and the current sharedData list now, not at the
                // moment the user authenticates.
                val onError = ScanErrorAction(this@DigitalIdOnlineFragment)
                val onSuccess = AuthorizeWithBiometricAction(this@DigitalIdOnlineFragment, data, sharedData)
                val onFailed = NoopAction

                // Callbacks run on the main executor, so the actions may touch the fragment and
                // its view model directly.
                val biometricPrompt = BiometricPrompt(
                    this@DigitalIdOnlineFragment,
                    ContextCompat.getMainExecutor(requireContext()),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            onError(errorCode, errString.toString())
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            onSuccess(result)
                        }

                        // Reached for a single unrecognised biometric while the prompt stays open,
                        // so nothing is done.
                        override fun onAuthenticationFailed() {
                            onFailed()
                        }
                    }
                )

                // BiometricPrompt requires negative button text when device credentials are not
                // allowed. Pressing Cancel arrives in onAuthenticationError, and ScanErrorAction
                // acts only on codes 7 and 9.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Confirm Sign-In With QR Scan")
                    .setNegativeButtonText("Cancel")
                    .build()

                biometricPrompt.authenticate(promptInfo)
            }

            // Only additions matter; changes, removals, moves and cancellation are ignored.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

            override fun onChildRemoved(snapshot: DataSnapshot) {}

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

            override fun onCancelled(error: DatabaseError) {}
        }

        // The previous listener is detached from its own reference before the new one is attached.
        // A profile change therefore leaves exactly one listener, and a scan is not prompted
        // twice.
        activeQrScanListener?.let { activeQrScanRef?.removeEventListener(it) }
        qrScanRef.addChildEventListener(qrScanListener)
        activeQrScanRef = qrScanRef
        activeQrScanListener = qrScanListener
    }

    /**
     * Declines the current scan through the view model when it has a tracking number, and stops
     * any countdown. currentQrScan itself is kept.
     */
    fun cancelQrScan() {
        currentQrScan?.tracking_no?.let {
            viewModel.onAuthorizeRequest(false, it)
        }

        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * A null value is shown as "N/A".
     */
    fun showBarcodeDialog(value: String?) {
        DigitalIdBarcodeDialogFragment(value ?: "N/A")
            .show(requireActivity().supportFragmentManager, "DigitalIdBarcodeDialogFragment")
    }

    /**
     * A null value becomes "N/A", and a null icon falls back to a fixed drawable id.
     */
    fun showQrDialog(value: String?, iconRes: Int?, isEnabled: Boolean, isCancelable: Boolean) {
        DigitalIdQRDialogFragment(
            value ?: "N/A",
            // default drawable resource
            iconRes ?: 2131231374,
            isEnabled,
            isCancelable
        ).show(requireActivity().supportFragmentManager, "DigitalIdQRDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each LaunchedEffect below reruns when its key changes. The helpers receive the State
        // object rather than the snapshot, so they read the latest value when they run.
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState = viewModel.uiState.collectAsState()
                val state by uiState

                // A missing profile triggers a fetch with false. The later effect keyed on the
                // same value attaches the database listener once the profile arrives.
                LaunchedEffect(key1 = state.profile) {
                    if (state.profile == null) {
                        viewModel.onGetProfile(false)
                    }
                }

                LaunchedEffect(key1 = state.isLoadingAuthorizeRequest) {
                    authorizeRequestLoading(this@DigitalIdOnlineFragment, uiState)
                }

                LaunchedEffect(key1 = state.isLoadingUpdateDigitalId) {
                    updateDigitalIdLoading(this@DigitalIdOnlineFragment, uiState)
                }

                LaunchedEffect(key1 = state.isLoadingValidId) {
                    validIdLoading(this@DigitalIdOnlineFragment, uiState)
                }

                LaunchedEffect(key1 = state.isLoadingScanQRHistories) {
                    scanQrHistoriesLoading(this@DigitalIdOnlineFragment, uiState)
                }

                LaunchedEffect(key1 = state.isLoadingEnableOfflineMode) {
                    offlineModeVerification(this@DigitalIdOnlineFragment, uiState)
                }

                // Each new profile value re-registers the QR listener, and listenToQrScans removes
                // the previous one first.
                LaunchedEffect(key1 = state.profile) {
                    state.profile?.let { listenToQrScans(it) }
                }

                LaunchedEffect(key1 = state.scanQRHistory) {
                    ShowScanQrHistory(uiState, this@DigitalIdOnlineFragment, viewModel).invokeSuspend()
                }

                LaunchedEffect(key1 = state.sessionManager) {
                    SessionPreferenceUpdater(uiState).invokeSuspend()
                }

                LaunchedEffect(key1 = state.errorMessage) {
                    // Only a non-empty message shows a toast, and the view model state is reset
                    // after it.
                    if (!state.errorMessage.isNullOrEmpty()) {
                        Toast.makeText(context, state.errorMessage, Toast.LENGTH_LONG).show()

                        viewModel.onResetState()

                        return@LaunchedEffect
                    }
                }

                // These three effects drive one shared dialog, so its visibility follows whichever
                // of the three flags changed last.
                LaunchedEffect(key1 = state.isLoadingProfilePicture) {
                    loadingIndicator().setLoading(state.isLoadingProfilePicture)
                }

                LaunchedEffect(key1 = state.isLoadingDigitalSignature) {
                    loadingIndicator().setLoading(state.isLoadingDigitalSignature)
                }

                LaunchedEffect(key1 = state.isLoadingProfileAddress) {
                    loadingIndicator().setLoading(state.isLoadingProfileAddress)
                }

                LaunchedEffect(key1 = state.profileData) {
                    OnCreateViewBlock14(uiState, this@apply, this@DigitalIdOnlineFragment, viewModel).show()
                }

                LaunchedEffect(key1 = state.checkESignatureData) {
                    OnCreateViewBlock15(uiState, this@apply, viewModel, this@DigitalIdOnlineFragment).show()
                }

                LaunchedEffect(state.profileAddressData) {
                    OnCreateViewBlock16(uiState, this@apply, this@DigitalIdOnlineFragment, viewModel).show()
                }

                // onNavigateToHelp navigates to the contact screen only for 1. onCallSupport opens
                // the dialer with a tel: URI for the given number.
                AppTheme {
                    DigitalIdOnlineContent(
                        uiState = state,
                        onRefresh = OnCreateViewBlockProfile(viewModel),
                        onShowPcnHistoryDialog = OnCreateViewBlockPcn(this@DigitalIdOnlineFragment),
                        onNavigateToEditPhoto = viewModel.onCheckProfilePicture,
                        onNavigateToEditAddress = viewModel.onCheckProfileAddress,
                        onNavigateToDigitalSignature = viewModel.onCheckDigitalSignature,
                        onEnlargeId = OnCreateViewBlockEnlarge(this@DigitalIdOnlineFragment),
                        onShowQr = { value, icon, enabled, cancelable -> showQrDialog(value, icon, enabled, cancelable) },
                        onSelectDigitalId = viewModel.onSelectDigitalId,
                        onTutorialDone = OnCreateViewBlockTutorial(this@DigitalIdOnlineFragment),
                        onNavigateToHelp = { if (it == 1) findNavController().navigate(R.id.contactFragment) },
                        onShowBarcode = ::showBarcodeDialog,
                        onRearrangeDigitalIds = viewModel.onRearrangeDigitalIds,
                        onCallSupport = { number ->
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                        }
                    )
                }
            }
        }
    }

    /**
     * Detaching here stops scan events from reaching a fragment that has no view. Setting the
     * fields to null keeps a later listenToQrScans from removing this listener again.
     */
    override fun onDestroyView() {
        activeQrScanListener?.let { activeQrScanRef?.removeEventListener(it) }
        activeQrScanRef = null
        activeQrScanListener = null

        super.onDestroyView()
    }

    /**
     * Restores the status bar and marks the digital ID icon inactive, the same as onPause.
     */
    override fun onDestroy() {
        super.onDestroy()

        applyFragmentStatusBar()

        getDashboardActivity()
            .getDigitalIdIcon()
            .setImageResource(R.drawable.ic_digital_id_inactive)
    }

    override fun onPause() {
        super.onPause()

        applyFragmentStatusBar()

        getDashboardActivity()
            .getDigitalIdIcon()
            .setImageResource(R.drawable.ic_digital_id_inactive)
    }

    override fun onResume() {
        super.onResume()

        // Resetting here gives each return to the screen a fresh attempt count.
        authorizeAttempts = 0

        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // The status bar is red while offline and transparent otherwise; the connection is checked
        // only on resume.
        activity?.window?.statusBarColor = if (requireContext().hasNetworkConnection()) {
            Color.TRANSPARENT
        } else {
            ContextCompat.getColor(requireContext(), R.color.red)
        }

        // This assignment replaces the FULLSCREEN value set above. The flags left in effect are
        // layout stable, layout fullscreen and a light status bar.
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )

        getDashboardActivity().getDigitalIdIcon().setImageResource(R.drawable.ic_digital_id)
        getDashboardActivity().showBottomNavigation(enableShowHideAnimation = true)

        // Matching by title, only the item titled "Mobile ID" stays checkable.
        getDashboardActivity().getBottomNavigation().menu.apply {
            for (i in 0 until size()) {
                getItem(i).isCheckable = getItem(i).title == "Mobile ID"
            }
        }

        // Registered on every resume under the same key, replacing the earlier listener. Only a
        // successful upload rechecks the signature and removes both the result and the listener.
        setFragmentResultListener("profile_upload_digital_signature") { _, bundle ->
            if (bundle.getBoolean("is_success")) {
                viewModel.onCheckDigitalSignature()
                clearFragmentResult("profile_upload_digital_signature")
                clearFragmentResultListener("profile_upload_digital_signature")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Resets the view model state each time the screen stops.
        this.viewModel.onResetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the back callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, OnViewCreatedBackCallback)
    }
}
