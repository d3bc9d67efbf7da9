package com.soldedor.egov.util.common

import android.app.AlertDialog
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.result.ActivityCallbackDispatcher
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.webview.WebViewActivity
import egov.app.R

/**
 * A screen that opens eGov partner services: a service that signs in with the eGov account goes
 * through SsoActivity first (its result opens the web view), any other opens straight in the
 * web view.
 */
open class BaseServiceFragment : BaseFragment() {

    private val ssoResult = ActivityCallbackDispatcher(this, 1)

    protected val ssoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ssoResult.onActivityResult(it) }

    fun openService(
        title: String,
        alias: String,
        description: String,
        redirectUrl: String,
        logoUrl: String,
        withSso: Boolean,
        ssoLevel: Int,
        version: String,
        partnerCode: String,
        permissions: Array<out String> = arrayOf()
    ) {
        if (withSso) {
            val intent = Intent(requireContext(), SsoActivity::class.java)
            intent.putExtra("SsoActivity.EXTRA_TITLE", title)
            intent.putExtra("SsoActivity.EXTRA_ALIAS", alias)
            intent.putExtra("SsoActivity.EXTRA_DESCRIPTION", description)
            intent.putExtra("SsoActivity.EXTRA_REDIRECT_URL", redirectUrl)
            intent.putExtra("SsoActivity.EXTRA_LOGO_URL", logoUrl)
            intent.putExtra("SsoActivity.EXTRA_WITH_SSO", ssoLevel)
            intent.putExtra("SsoActivity.EXTRA_VERSION", version)
            intent.putExtra("SsoActivity.EXTRA_PARTNER_CODE", partnerCode)
            intent.putExtra("SsoActivity.EXTRA_REQUEST_PERMISSIONS", permissions)
            ssoLauncher.launch(intent)
        } else {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("WebViewActivity.EXTRA_TITLE", title)
            intent.putExtra("WebViewActivity.EXTRA_ALIAS", alias)
            intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", description)
            intent.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", redirectUrl)
            intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", logoUrl)
            intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", ssoLevel)
            intent.putExtra("WebViewActivity.EXTRA_PARTNER_CODE", partnerCode)
            startActivity(intent)
        }
    }

    /** Tells a basic account whose identity check is under review that the service must wait. */
    protected var pendingDialog: AlertDialog? = null

    /** Asks a basic account to verify its identity first; Verify checks the KYC attempts left. */
    protected var defaultDialog: AlertDialog? = null

    /**
     * Builds the two account dialogs of a critical service; the Verify button hands on to
     * [checkKycMaxAttempt], whose success opens the identity check.
     */
    fun observeKycMaxAttempt(checkKycMaxAttempt: () -> Unit) {
        pendingDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.verification_pending_title)
            .setMessage(R.string.verification_pending_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        defaultDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.personal_info_verified_active_title)
            .setMessage(R.string.personal_info_verified_active_content)
            .setPositiveButton(R.string.personal_info_verified_verify) { _, _ -> checkKycMaxAttempt() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Opens a picked sub-service: a basic account is stopped at a critical one, an inactive one or
     * one without a page shows the coming-soon dialog, one that needs a passport the holder hasn't
     * given opens the passport form, any other opens its page.
     */
    fun startKycFlow(profile: Profile, subService: SubServiceEntity, passport: PassportEntity, onResetState: () -> Unit) {
        val passportNumber = profile.passportNumber ?: passport.idNumber ?: ""
        when {
            profile.isBasicAccount && subService.isCritical == 1 ->
                if (profile.status == ProfileStatus.PENDING) pendingDialog?.show() else defaultDialog?.show()
            subService.hasNotActive() -> ComingSoonDialogHelper.showCommonComingSoonDialog(
                activity = requireActivity(),
                title = getString(R.string.currently_unavailable),
                description = subService.disableMessage ?: getString(R.string.currently_unavailable_message)
            )
            subService.redirectUrl.isNullOrEmpty() -> ComingSoonDialogHelper.showCommonComingSoonDialog(
                activity = requireActivity(),
                title = getString(R.string.coming_soon),
                description = getString(R.string.coming_soon_message)
            )
            subService.hasPassportRequired() && passportNumber.isBlank() ->
                findNavController().navigate(R.id.e_travel_service_graph)
            else -> openService(
                subService.name.orEmpty(),
                subService.alias.orEmpty(),
                subService.description.orEmpty(),
                subService.redirectUrl.orEmpty(),
                subService.redirectIconUrl ?: subService.iconUrl.orEmpty(),
                subService.withSso == 1,
                subService.withSso ?: 0,
                subService.version ?: "v1",
                subService.partnerCode.orEmpty()
            )
        }
        onResetState()
    }
}
