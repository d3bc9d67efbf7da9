package com.soldedor.egov.ui.account.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.soldedor.egov.ui.theme.ThemeWrapper
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class PersonalInformationFragment : Hilt_PersonalInformationFragment() {

    private val viewModel: PersonalInformationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val scrollState = rememberScrollState()

            LaunchedEffect(uiState.isLoading) {
                loadingDialog().setLoading(uiState.isLoading)
            }

            // Fetches whenever profile is or becomes null, so clearing profile in the state
            // triggers a new load.
            LaunchedEffect(uiState.profile) {
                if (uiState.profile == null) {
                    viewModel.onGetProfile()
                }
            }

            // Each effect runs again whenever its key changes, including to null, so the let skips
            // the null pass.
            LaunchedEffect(uiState.profileData) {
                uiState.profileData?.let { data ->
                    context.showMaterialAlertDialog(
                        title = data.title ?: getString(R.string.personal_information_dialog_title),
                        description = data.message ?: getString(R.string.personal_information_dialog_message),
                        positiveText = getString(R.string.personal_information_dialog_proceed),
                        onPositiveClick = {
                            if (data.canUpdate == true) {
                                // Navigation is guarded as well, although the positive button is
                                // hidden unless canUpdate is true.
                                findNavController().navigate(
                                    resId = R.id.action_from_personal_information_to_profile_edit_photo
                                )
                            }
                        },
                        negativeText = getString(R.string.personal_information_dialog_cancel),
                        negativeVisible = true,
                        positiveVisible = data.canUpdate == true
                    )

                    // Runs as soon as the dialog is shown, not when it is dismissed.
                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.checkESignatureData) {
                uiState.checkESignatureData?.let { data ->
                    if (data.canUpdate == true) {
                        // The flag is passed as the start arguments of the digital signature
                        // graph.
                        findNavController().navigate(R.id.digital_signature_graph, bundleOf("isFromHome" to true))
                    } else {
                        context.showMaterialAlertDialog(
                            title = data.title ?: "Digital Signature",
                            description = data.message ?: "",
                            positiveText = getString(R.string.personal_information_dialog_cancel)
                        )
                    }

                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.profileAddressData) {
                uiState.profileAddressData?.let { data ->
                    context?.showMaterialAlertDialog(
                        title = data.title ?: getString(R.string.personal_information_dialog_change_address_title),
                        description = data.message ?: "",
                        positiveText = getString(R.string.personal_information_dialog_proceed),
                        onPositiveClick = {
                            if (data.canUpdate == true) {
                                // Country "175" uses the local address form, any other the international one
                                if (uiState.profile?.country == "175") {
                                    findNavController().navigate(R.id.action_from_personal_information_to_profile_edit_address)
                                } else {
                                    findNavController().navigate(R.id.action_from_personal_information_to_profile_edit_int_address)
                                }
                                // Runs only on proceed, on top of the reset that follows the
                                // dialog being shown.
                                viewModel.onResetState()
                            }
                        },
                        negativeText = getString(R.string.personal_information_dialog_cancel),
                        negativeVisible = true,
                        positiveVisible = data.canUpdate == true
                    )

                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let { message ->
                    context.showMaterialAlertDialog(description = message )
                    viewModel.onResetState()
                }
            }

            ThemeWrapper {
                PersonalInformationContent(
                    uiState = uiState,
                    scrollState = scrollState,
                    onBackNavigate = {
                        findNavController().navigateUp()
                        viewModel.onResetState()
                    },
                    onKycPendingClick = {
                        if (uiState.profile?.isPendingAccount != true) {
                            // Pops this screen first so it does not stay beneath the KYC graph,
                            // and back from KYC skips it.
                            findNavController().run {
                                popBackStack()
                                navigate(resId = R.id.kyc_local_graph)
                            }
                        }
                    },
                    onEditProfilePhoto = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckProfilePicture()
                        }
                    },
                    onBackKyc = {
                        findNavController().popBackStack()
                    },
                    onEditDigitalSignature = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckDigitalSignature()
                        }
                    },
                    onEditAddress = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckProfileAddress()
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume; a new listener for the same request key replaces the old
        // one, so handlers do not pile up.
        setFragmentResultListener("profile_edit_photo") { _, result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                // Reloads only after a successful edit, so cancelled or failed edits keep the
                // current data.
                viewModel.onGetProfile()
            }
        }
        setFragmentResultListener("profile_upload_digital_signature") { _, result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                viewModel.onGetProfile()
            }
        }
        setFragmentResultListener("profile_edit_address"){ _,result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                viewModel.onGetProfile()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackPressedAction { }
    }
}
