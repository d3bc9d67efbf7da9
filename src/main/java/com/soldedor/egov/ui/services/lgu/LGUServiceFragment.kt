/*
 * Shows a Compose screen of sub-agencies for a municipality that arrives as JSON in the navigation
 * arguments. It turns each one-shot field of the view model's state into a dialog, a navigation or
 * a launch of SsoActivity. Each field has its own LaunchedEffect keyed on that field, and each
 * handler calls onResetState afterwards so the event fires once. Sub-agency taps go through the
 * view model, which sets subAgencyEntity. The effect keyed on that field then checks the entity
 * against an ordered chain of conditions, and the first match wins.
 */
package com.soldedor.egov.ui.services.lgu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import navargs.LGUServiceArgs

@AndroidEntryPoint
class LGUServiceFragment : Hilt_LGUServiceFragment() {
    /**
     * Scoped to this fragment, so the state survives view recreation but not removal of the
     * fragment.
     */
    private val viewModel: LGUServiceViewModel by viewModels()
    private val args: LGUServiceArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Every emission recomposes the content, and the effects below rerun only when
                // their own key changes.
                val uiState by viewModel.uiState.collectAsState()
                // Starts as not refreshing, and the isLoading effect clears it again after each
                // load.
                val refreshState = rememberSwipeRefreshState(isRefreshing = false)
                val scrollState = rememberScrollState()
                // Parsed on every recomposition because it is not remembered, and the result is
                // treated as nullable.
                val selectedMunicipality = JsonHelper.gson.fromJson<Municipality>(
                    args.municipalityJson,
                    object : TypeToken<Municipality>() {}.type
                )

                // Keyed on Unit, so this runs once each time the content enters composition. A
                // parsed municipality always triggers a load. Without one, a load for null happens
                // only when the list is empty, so a screen that already holds sub-agencies is not
                // reloaded.
                LaunchedEffect(Unit) {
                    when {
                        selectedMunicipality != null -> {
                            viewModel.onLoadSubAgencies(selectedMunicipality)
                        }

                        uiState.subAgencies.isEmpty() -> {
                            viewModel.onLoadSubAgencies(null)
                        }

                        else -> Unit
                    }
                }

                // If the fragment has no activity, return@let skips both the dialog and the reset,
                // so the message stays in state.
                LaunchedEffect(key1 = uiState.kycMaxAttemptErrorMessage) {
                    uiState.kycMaxAttemptErrorMessage?.let { message ->
                        val ctx = activity ?: return@let

                        ctx.showActivityDialog(
                            imageResId = R.drawable.ic_information_circle,
                            title = getString(R.string.max_kyc_verification_attempt),
                            message = message,
                            positiveLabel = getString(R.string.okay)
                        )

                        // Clearing the message changes the key to null, which reruns the effect,
                        // but let then does nothing.
                        viewModel.onResetState()
                    }
                }

                // Rerun whenever the selected sub-agency changes, and nothing happens while it or
                // the profile is null.
                LaunchedEffect(key1 = uiState.subAgencyEntity) {
                    val subAgencyEntity = uiState.subAgencyEntity
                    if (subAgencyEntity != null) {
                        val profile = uiState.profile
                        if (profile != null) {
                            // onResetState is a property that holds a function, so it is read once
                            // here and invoked as resetState() in every branch.
                            val resetState = viewModel.onResetState
                            // A null passport becomes empty, so the check below treats a missing
                            // number the same as an empty one, but not a blank one.
                            val passportNumber = profile.passportNumber ?: ""
                            when {
                                // Example: a basic account tapping a sub-agency with isCritical 1
                                // gets the pending dialog when its status is PENDING and the
                                // default dialog for any other status. The safe calls show nothing
                                // if a dialog is null, but the state is still reset.
                                profile.isBasicAccount && subAgencyEntity.isCritical == 1 -> {
                                    if (profile.status == ProfileStatus.PENDING) {
                                        pendingDialog?.show()
                                    } else {
                                        defaultDialog?.show()
                                    }
                                    resetState()
                                }

                                // Checked before redirectUrl, so an inactive sub-agency with no
                                // URL shows "currently unavailable" rather than "coming soon".
                                subAgencyEntity.hasNotActive() -> {
                                    ComingSoonDialogHelper.showCommonComingSoonDialog(
                                        activity = requireActivity(),
                                        title = getString(R.string.currently_unavailable),
                                        description = getString(R.string.currently_unavailable_message)
                                    )
                                    resetState()
                                }

                                // Because of this branch, the launch branch below only runs with a
                                // non-null redirect URL.
                                subAgencyEntity.redirectUrl == null -> {
                                    ComingSoonDialogHelper.showCommonComingSoonDialog(
                                        activity = requireActivity(),
                                        title = getString(R.string.coming_soon),
                                        description = getString(R.string.coming_soon_message)
                                    )
                                    resetState()
                                }

                                // A sub-agency that needs a passport sends a profile without one
                                // to the e-travel graph instead of opening the service.
                                subAgencyEntity.hasPassportRequired() && passportNumber.isEmpty() -> {
                                    this@LGUServiceFragment.findNavController().navigate(
                                        R.id.e_travel_service_graph
                                    )
                                    resetState()
                                }

                                else -> {
                                    // Reached only after all the checks above pass. The extras use
                                    // literal string keys, which SsoActivity must read with
                                    // exactly the same strings.
                                    val intent = Intent(
                                        requireContext(),
                                        SsoActivity::class.java
                                    ).apply {

                                        putExtra(
                                            "SsoActivity.EXTRA_TITLE",
                                            subAgencyEntity.name
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_ALIAS",
                                            subAgencyEntity.alias
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_DESCRIPTION",
                                            subAgencyEntity.description
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_REDIRECT_URL",
                                            subAgencyEntity.redirectUrl
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_LOGO_URL",
                                            subAgencyEntity.logo
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_WITH_SSO",
                                            subAgencyEntity.withSSO
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_VERSION",
                                            subAgencyEntity.version
                                        )

                                        putExtra(
                                            "SsoActivity.EXTRA_PARTNER_CODE",
                                            subAgencyEntity.partnerCode
                                        )
                                    }

                                    // State is reset right after the launch, not when a result
                                    // comes back.
                                    ssoLauncher.launch(intent)
                                    resetState()
                                }
                            }
                        }
                    } else Unit
                }

                // Same one-shot pattern as the error message: show the dialog, then clear the
                // message so it is not shown again.
                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.onResetState()
                    }
                }

                // The progress dialog reflects loading, so the swipe indicator is always cleared
                // rather than shown alongside it.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                    refreshState.isRefreshing = false
                }

                // Keyed on the flag, so a false-to-true change opens the local KYC graph once. The
                // reset sets it back, which reruns the effect with nothing to do.
                LaunchedEffect(uiState.proceed) {
                    if (uiState.proceed) {
                        this@LGUServiceFragment.findNavController().navigate(
                            R.id.kyc_local_graph
                        )

                        viewModel.onResetState()
                    }
                }

                // onSubAgencyClick passes the view model's function property directly, while the
                // other callbacks wrap navigation and a reset.
                AppTheme {
                    LGUServiceContent(
                        state = uiState,
                        swipeRefreshState = refreshState,
                        municipality = selectedMunicipality,
                        scrollState = scrollState,
                        onRefresh = {
                            viewModel.onRefresh()
                        },
                        onBannerClick = {
                            this@LGUServiceFragment.findNavController().navigate(
                                R.id.action_LGUServiceFragment_to_serviceSearchFragment
                            )
                            viewModel.onResetState()
                        },
                        onSubAgencyClick = viewModel.onSubAgencyClicked,
                        onSetDefault = { selected ->
                            // A null selection shows an empty name between the two fixed strings.
                            requireActivity().showActivityDialog(
                                title = getString(R.string.change_lgu),
                                message = "Are you sure you want to change your default LGU to ${selected?.name ?: ""}?",
                                isCancelable = false,
                                positiveLabel = getString(R.string.change),
                                onPositiveClick = { viewModel.onChangeMunicipality(selected) },
                                negativeLabel = getString(R.string.cancel)
                            )
                        },
                        onNavigateBack = {
                            this@LGUServiceFragment.findNavController().popBackStack()
                            viewModel.onResetState()
                        }
                    )
                }
            }
        }
    }

    /**
     * The KYC attempt check is wired here rather than in onCreateView, after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the view model's check function to observeKycMaxAttempt. The max-attempt message
        // then reaches the dialog effect above through uiState.
        observeKycMaxAttempt(
            checkKycMaxAttempt = viewModel.onCheckKycMaxAttempt
        )
    }
}
