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
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import appcontext.AppContext
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.EgovTheme
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.dialog.AlertDialogs
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.reflect.TypeToken
import compat.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import navargs.LGUServiceArgs

@AndroidEntryPoint
class LGUServiceFragment : Hilt_LGUServiceFragment() {
    private val viewModel: LGUServiceViewModel by viewModels()
    private val args: LGUServiceArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                val refreshState = rememberSwipeRefreshState(isRefreshing = false)
                val scrollState = rememberScrollState()
                // This is parsed again on every recomposition. The result may be null, and the
                // first effect below handles that case.
                val selectedMunicipality = JsonHelper.gson.fromJson<Municipality>(
                    args.municipalityJson,
                    object : TypeToken<Municipality>() {}.type
                )

                // This runs once each time the content enters composition. A passed municipality
                // always reloads. Without one, loading is skipped when sub-agencies are already
                // present, so returning to this screen keeps the current list.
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

                // This effect is keyed on the message. Resetting after the alert lets the same
                // message trigger it again later.
                LaunchedEffect(key1 = uiState.kycMaxAttemptErrorMessage) {
                    uiState.kycMaxAttemptErrorMessage?.let { message ->
                        val ctx = activity ?: return@let

                        AlertDialogs.showAlert(
                            context = ctx,
                            iconResId = R.drawable.ic_information_circle,
                            title = getString(R.string.max_kyc_verification_attempt),
                            message = message,
                            buttonLabel = getString(R.string.okay)
                        )

                        viewModel.onResetState()
                    }
                }

                // The order of these branches decides what the user sees. A basic account opening
                // a critical service always gets a KYC dialog, even when the service is inactive
                // or has no redirect URL.
                LaunchedEffect(key1 = uiState.subAgencyEntity) {
                    val subAgencyEntity = uiState.subAgencyEntity
                    if (subAgencyEntity != null) {
                        val profile = uiState.profile
                        if (profile != null) {
                            // onResetState is a function-typed property. Capturing it lets each
                            // branch clear the state after handling the tap.
                            val resetState = viewModel.onResetState
                            // A null passport number counts as empty, so the passport branch below
                            // treats it as missing.
                            val passportNumber = profile.passportNumber ?: ""
                            when {
                                // isCritical is an integer flag, and only the value 1 marks a
                                // service as critical.
                                profile.isBasicAccount && subAgencyEntity.isCritical == 1 -> {
                                    if (profile.status == ProfileStatus.PENDING) {
                                        kycPendingDialog?.show()
                                    } else {
                                        kycUnverifiedDialog?.show()
                                    }
                                }

                                subAgencyEntity.hasNotActive() -> {
                                    ComingSoonDialogHelper.showComingSoonDialog(
                                        requireActivity(),
                                        getString(R.string.currently_unavailable),
                                        getString(R.string.currently_unavailable_message)
                                    )
                                    resetState()
                                }

                                // Past this branch, redirectUrl is non-null, so the SSO intent
                                // below always carries a URL.
                                subAgencyEntity.redirectUrl == null -> {
                                    ComingSoonDialogHelper.showComingSoonDialog(
                                        requireActivity(),
                                        getString(R.string.coming_soon),
                                        getString(R.string.coming_soon_message)
                                    )
                                    resetState()
                                }

                                // A service that needs a passport, opened by a profile without
                                // one, goes to the e-travel graph instead of SSO.
                                subAgencyEntity.hasPassportRequired() && passportNumber.isEmpty() -> {
                                    this@LGUServiceFragment.findNavController().navigate(
                                        R.id.e_travel_service_graph
                                    )
                                }

                                else -> {
                                    // The extra keys are plain string literals. Renaming one here
                                    // means renaming it everywhere it is read.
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

                                    // The state is cleared after launching, so this effect's key
                                    // can change again and a later tap on a service can reopen it.
                                    startActivityLauncher.launch(intent)
                                    resetState()
                                }
                            }
                        }
                    } else Unit
                }

                // Success and error messages each show one dialog and then clear the state, so the
                // dialog is not shown again on recomposition.
                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let { message ->
                        showMaterialAlertDialog(context, message = message)
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        showMaterialAlertDialog(context, message = message)
                        viewModel.onResetState()
                    }
                }

                // Progress is shown through the loader, not the swipe indicator. The indicator is
                // turned off on every loading change so it never stays spinning after a
                // pull-to-refresh.
                LaunchedEffect(uiState.isLoading) {
                    loader().setLoading(uiState.isLoading)
                    refreshState.isRefreshing = false
                }

                // Reaching the KYC graph depends on proceed being true. Resetting afterwards stops
                // a recomposition from navigating twice.
                LaunchedEffect(uiState.proceed) {
                    if (uiState.proceed) {
                        this@LGUServiceFragment.findNavController().navigate(
                            R.id.kyc_local_graph
                        )

                        viewModel.onResetState()
                    }
                }

                EgovTheme {
                    LGUServiceContent(
                        uiState = uiState,
                        refreshState = refreshState,
                        municipality = selectedMunicipality,
                        scrollState = scrollState,
                        onRefresh = {
                            viewModel.onRefresh()
                        },
                        onSearchService = {
                            this@LGUServiceFragment.findNavController().navigate(
                                R.id.action_LGUServiceFragment_to_serviceSearchFragment
                            )
                            viewModel.onResetState()
                        },
                        subAgencies = viewModel.onSubAgencyClicked,
                        onEditClicked = { selected ->
                            requireActivity().showActivityDialog(
                                message = getString(R.string.change_lgu),
                                isCancelable = false,
                                positiveLabel = getString(R.string.change),
                                onPositiveClick = { viewModel.onChangeMunicipality(selected) },
                                negativeLabel = getString(R.string.cancel),
                                boldTitleAndSubtitle = false,
                                bindDialog = { binding ->
                                    val name = selected?.name ?: ""
                                    binding.subtitle.text = buildSpannedString {
                                        // The LGU name is shown in R.color.base. A null selection
                                        // shows an empty name between the two fixed strings.
                                        append("Are you sure you want to change your default LGU to ")
                                        color(
                                            ColorResources.getColor(
                                                AppContext.get(),
                                                R.color.base
                                            )
                                        ) { append(name) }
                                        append("?")
                                    }
                                }
                            )
                        },
                        onBackPressed = {
                            this@LGUServiceFragment.findNavController().popBackStack()
                            viewModel.onResetState()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are observed once the view exists, separately from the Compose state handled in
        // onCreateView.
        observeEvent(
            event = viewModel.event
        )
    }
}
