package com.soldedor.egov.ui.digitalid.online

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdBarcodeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import com.soldedor.egov.ui.theme.AppTheme as DICTTheme
import com.soldedor.egov.util.extension.DialogExtensions
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import dashboard.getDashboardActivity
import egov.app.R
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import ui.helpers.UiHelper.Companion.applyFragmentStatusBar

class DigitalIdOnlineFragment : Hilt_DigitalIdOnlineFragment() {
    val viewModel: DigitalIdOnlineViewModel by viewModels()

    private var currentQrScan: QRScanDetails? = null
    private var lastQrScan: QRScanDetails? = null

    private var countDownTimer: CountDownTimer? = null

    private var isScanPending = false

    private var scanAttempts = 0

    var authorizeAttempts = 0

    private var sharedData = listOf<String>()

    private val successLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onGetDigitalSignature(true)
        }
    }

    private val checkPinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_CANCELED) {
            cancelQrScan()
        } else if (currentQrScan != null) {
            val requestBody = AuthorizeRequest(
                trackingNo = currentQrScan?.tracking_no,
                mpinValidator = 0,
                sharedDataName = listOf()
            )

            viewModel.onAuthorizedRequestData(requestBody)
        }
    }

    private val updateLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onGetProfile(true)
        }
    }

    fun openCheckPin() {
        val intent = Intent(requireContext(), CheckPinActivity::class.java)

        checkPinLauncher.launch(intent)
    }

    private fun listenToQrScans(profile: Profile) {
        val qrScanRef = Firebase.database.getReference("qr_scan/${profile.mobileNumber}")

        val qrScanListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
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
                    authorizeAttempts = 0
                    openCheckPin()
                    return
                }

                val onError = ScanErrorAction(this@DigitalIdOnlineFragment)
                val onSuccess = AuthorizeWithBiometricAction(this@DigitalIdOnlineFragment, data, sharedData)
                val onFailed = NoopAction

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

                        override fun onAuthenticationFailed() {
                            onFailed()
                        }
                    }
                )

                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Confirm Sign-In With QR Scan")
                    .setNegativeButtonText("Cancel")
                    .build()

                biometricPrompt.authenticate(promptInfo)
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

            override fun onChildRemoved(snapshot: DataSnapshot) {}

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

            override fun onCancelled(error: DatabaseError) {}
        }

        qrScanRef.addChildEventListener(qrScanListener)
    }

    private fun cancelQrScan() {
        currentQrScan?.tracking_no?.let {
            viewModel.onAuthorizeRequest(false, it)
        }

        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun showBarcodeDialog(value: String?) {
        DigitalIdBarcodeDialogFragment(value ?: "N/A")
            .show(requireActivity().supportFragmentManager, "DigitalIdBarcodeDialogFragment")
    }

    private fun showQrDialog(value: String?, iconRes: Int?, isEnabled: Boolean, isCancelable: Boolean) {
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
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.uiState.collectAsState()

                LaunchedEffect(key1 = state.profile) {
                    if (state.profile == null) {
                        viewModel.onGetProfile(false)
                    }
                }

                LaunchedEffect(key1 = state.isLoadingAuthorizeRequest) {
                    if (state.isLoadingAuthorizeRequest) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingAuthorizeRequest",
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingAuthorizeRequest"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingUpdateDigitalId) {
                    if (state.isLoadingUpdateDigitalId) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingUpdateDigitalId"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingUpdateDigitalId"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingValidId) {
                    if (state.isLoadingValidId) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingValidId"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingValidId"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingScanQRHistories) {
                    if (state.isLoadingScanQRHistories) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingScanQRHistories"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingScanQRHistories"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingEnableOfflineMode) {
                    if (state.isLoadingEnableOfflineMode) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingEnableOfflineMode"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingEnableOfflineMode"
                        )
                    }
                }

                LaunchedEffect(key1 = state.profile) {
                    state.profile?.let { listenToQrScans(it) }
                }

                LaunchedEffect(key1 = state.scanQRHistory) {
                    if (state.scanQRHistory.isNotEmpty()) {
                        if (state.scanQRHistory.size == 1) {
                            viewModel.onGetDigitalSignature(false)
                        }
                    }
                }

                LaunchedEffect(key1 = state.sessionManager) {}

                LaunchedEffect(key1 = state.errorMessage) {
                    if (state.errorMessage.isNotEmpty()) {
                        Toast.makeText(context, state.errorMessage, Toast.LENGTH_LONG).show()

                        viewModel.onResetState()

                        return@LaunchedEffect
                    }
                }

                LaunchedEffect(key1 = state.isLoadingProfilePicture) {
                    if (state.isLoadingProfilePicture) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingProfilePicture"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingProfilePicture"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingDigitalSignature) {
                    if (state.isLoadingDigitalSignature) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingDigitalSignature"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingDigitalSignature"
                        )
                    }
                }

                LaunchedEffect(key1 = state.isLoadingProfileAddress) {
                    if (state.isLoadingProfileAddress) {
                        DialogExtensions.showLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingProfileAddress"
                        )
                    } else {
                        DialogExtensions.hideLoading(
                            requireActivity().supportFragmentManager,
                            "DigitalIdOnlineFragment.isLoadingProfileAddress"
                        )
                    }
                }

                LaunchedEffect(key1 = state.profileData) {
                    val value = state.profileData

                    if (value == null) {
                        return@LaunchedEffect
                    }

                    val data = state.profileData?.data

                    if (data == null) {
                        return@LaunchedEffect
                    }

                    val existingRequestedData = state.scanQRHistory.find {
                        it.id == currentQrScan?.tracking_no
                    }

                    if (existingRequestedData == null) {
                        DialogExtensions.showDialog(
                            this@DigitalIdOnlineFragment,
                            title = "Confirm Sign-In With QR Scan",
                            content = "You received a request to share your information. Decline if you didn't make this request.",
                            confirmText = "Accept",
                            cancelText = "Decline",
                            isUseHTML = true,
                            onComplete = {
                                openCheckPin()
                            },
                            onCancel = {
                                cancelQrScan()
                            }
                        )
                    }
                }

                LaunchedEffect(key1 = state.checkESignatureData) {
                    val eSignatureData = state.checkESignatureData?.data

                    if (eSignatureData == true) {
                        val workingMobileNumber = state.sessionManager.getWorkingMobileNumber()
                        val imageUrl = "${state.baseUrl}secure/esig/encode/${workingMobileNumber}"

                        val schema = state.botrSchema

                        if (schema != null && imageUrl.isNotEmpty()) {
                            val schemaData = schema.data

                            schemaData?.let {
                                viewModel.onGetESignatureQrCode(workingMobileNumber, imageUrl, it, {}, {})
                                viewModel.onResetCheckESignatureData()
                            }
                        }
                    } else {
                        viewModel.onResetCheckESignatureData()
                    }
                }

                LaunchedEffect(state.profileAddressData) {
                    if (state.profileAddressData == null) {
                        return@LaunchedEffect
                    }

                    val selectedMapAddress = state.mapAddress

                    if (selectedMapAddress == null) {
                        return@LaunchedEffect
                    }

                    viewModel.onSetProfileAddress(
                        selectedMapAddress = selectedMapAddress,
                        callback = {
                            if (it != null) {
                                viewModel.onUpdateProfileAddress(
                                    callback = {
                                        viewModel.onGetProfile(true)
                                    },
                                    value = it
                                )
                            } else {
                                Toast.makeText(
                                    context,
                                    "An error occurred while attempting to get the address details. Please try again later.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    )
                }

                DICTTheme {
                    val listState = rememberLazyListState()

                    DigitalIdOnlineScreen(
                        serverTime = state.serverTime,
                        botrSchema = state.botrSchema,
                        baseUrl = state.baseUrl,
                        listState = listState,
                        profile = state.profile,
                        qrScanHistories = state.scanQRHistory,
                        lifecycleScope = this@DigitalIdOnlineFragment.lifecycleScope,
                        onUpdateProfileAddress = {},
                        onOpenOfflineModeActivity = {
                            DialogExtensions.showDialog(
                                fragment = this@DigitalIdOnlineFragment,
                                title = "Info",
                                content = "This feature is currently in Beta and may contain bugs or incomplete features.</br></br>Proceed?",
                                isUseHTML = true,
                                onComplete = {
                                    viewModel.onEnableOfflineMode()
                                },
                                onCancel = {}
                            )
                        }
                    )
                }
            }
        }
    }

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

        authorizeAttempts = 0

        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        activity?.window?.statusBarColor = if (requireContext().hasNetworkConnection()) {
            Color.TRANSPARENT
        } else {
            ContextCompat.getColor(requireContext(), R.color.red)
        }

        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )

        getDashboardActivity().getDigitalIdIcon().setImageResource(R.drawable.ic_digital_id)
        getDashboardActivity().showBottomNavigation(enableShowHideAnimation = true)

        getDashboardActivity().getBottomNavigation().menu.apply {
            for (i in 0 until size()) {
                getItem(i).isCheckable = getItem(i).title == "Mobile ID"
            }
        }

        setFragmentResultListener("profile_upload_digital_signature") { _, bundle ->
            if (bundle.getBoolean("is_success")) {
                viewModel.onGetDigitalSignature(true)
                clearFragmentResult("profile_upload_digital_signature")
                clearFragmentResultListener("profile_upload_digital_signature")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        this.viewModel.onResetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this, true) {}
    }
}
