/*
 * Renders the online digital ID screen by reading the UI state and handing it to
 * DigitalIdOnlineContent along with its callbacks. Some callbacks pass straight through to view
 * model handlers or fragment methods. Others act on the spot: launching SsoActivity through the
 * fragment's launcher, navigating to the contact screen, or opening the phone dialer. Because
 * uiState.value is read inside a composable, a new state causes this content to recompose.
 */
package com.soldedor.egov.ui.digitalid.online

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.sso.SsoActivity
import egov.app.R

internal class DigitalIdOnlineContentLambda(
    private val fragment: DigitalIdOnlineFragment,
    private val model: DigitalIdOnlineViewModel,
    private val uiState: State<DigitalIdOnlineUiState>,
) {
    @Composable
    fun invoke() {
        val uiState = uiState.value
        DigitalIdOnlineContent(
            uiState = uiState,
            onNavigateBack = { navigateBack(model) },
            onNavigateToCertificateInventoryScreen = {
                navigateToCertificateInventoryScreen(fragment)
            },
            onAuthorizeUsers = model.onCheckProfilePicture,
            onAuthenticating = model.onCheckProfileAddress,
            onSigningDocument = model.onCheckDigitalSignature,
            onAgreeDigitalId = fragment::authenticateUser,
            onNavigateToQrPreview = fragment::gotoViewProfileScreen,
            onSelectDigitalId = model.onSelectDigitalId,
            onSelectDigitalIdList = fragment::onSelectDigitalIdList,
            onNavigateToConnectedAppScreen = { pos ->
                // 0 opens the selected app through SSO, 1 opens the contact screen
                if (pos == 0) {
                    // The app comes from fragment.viewModel() at the moment of the click, not from
                    // the uiState snapshot this composition read. With a null app, every value
                    // below falls back to its default.
                    val selectedApp = fragment.viewModel().uiState.value.appService
                    val appTitle = selectedApp?.name ?: ""
                    val appAlias = selectedApp?.alias ?: ""
                    val appDescription = selectedApp?.description ?: ""
                    val appRedirectUrl = selectedApp?.redirectUrl ?: ""
                    val appLogoUrl = selectedApp?.redirectIconUrl ?: selectedApp?.iconUrl ?: ""
                    // Only withSSO equal to 1 launches SsoActivity. A value of 0, any other value,
                    // or a null app makes position 0 do nothing.
                    val showWebView = selectedApp?.withSSO == 1
                    val withSSO = selectedApp?.withSSO ?: 0
                    val version = selectedApp?.version ?: "v1"
                    val partnerCode = selectedApp?.partnerCode ?: ""

                    val requiredPermissions = arrayOf(
                        "SsoActivity.EXTRA_LOCATION_PERMISSION"
                    )

                    if (showWebView) {
                        val intent = Intent(
                            fragment.requireContext(),
                            SsoActivity::class.java
                        ).apply {
                            putExtra("SsoActivity.EXTRA_TITLE", appTitle)
                            putExtra("SsoActivity.EXTRA_ALIAS", appAlias)
                            putExtra("SsoActivity.EXTRA_DESCRIPTION", appDescription)
                            putExtra("SsoActivity.EXTRA_REDIRECT_URL", appRedirectUrl)
                            putExtra("SsoActivity.EXTRA_LOGO_URL", appLogoUrl)
                            putExtra("SsoActivity.EXTRA_WITH_SSO", withSSO)
                            putExtra("SsoActivity.EXTRA_VERSION", version)
                            putExtra("SsoActivity.EXTRA_PARTNER_CODE", partnerCode)
                            putExtra("SsoActivity.EXTRA_REQUEST_PERMISSIONS", requiredPermissions)
                        }
                        // Launches through the fragment's ssoLauncher rather than startActivity on
                        // the context.
                        fragment.ssoLauncher.launch(intent)
                    }
                } else if (pos == 1) {
                    // Positions other than 0 and 1 are ignored.
                    fragment.findNavController().navigate(R.id.contactFragment, null, null)
                }
            },
            onTapPreviewedDigitalId = fragment::showBarcodeIdDialog,
            onRearrangeDigitalIds = model.onRearrangeDigitalIds,
            onCall = { number ->
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                fragment.requireContext().startActivity(intent)
            },
        )
    }
}
