/*
 * Each entry point first runs isAccountReady, which may open a verification prompt and returns
 * false to stop. A when then picks the first matching destination, so branch order decides the
 * target. The fallback calls openService with the item's fields, filling gaps with alternates,
 * empty strings, 0 or v1. showUnavailable covers items with no usable web address.
 */
package com.soldedor.egov.ui.home

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity
import core.UnavailableServiceArgs
import egov.app.R

// What the home screen opens once the account checks allow it: the same gating as the banner
// actions (account level, mobile, email), then the service's own screen or its web page.

/**
 * False after asking the account for what it still lacks (identity, mobile or email
 * verification).
 */
private fun HomeFragment.isAccountReady(profile: Profile): Boolean {
    // Only basic accounts go through checkAccountLevel, and a false result from it ends the check
    // there.
    if (profile.isBasicAccount && !checkAccountLevel(profile)) return false
    // Mobile verification is asked only for local numbers. Returning right after each prompt means
    // only the first missing step is asked at a time: an unverified local mobile plus an
    // unverified email shows the mobile prompt only.
    if (profile.isLocalMobileNo && !profile.hasMobileVerified()) {
        verifyMobile(profile)
        return false
    }
    // Email verification applies to every account type.
    if (!profile.hasEmailVerified()) {
        verifyEmail(profile)
        return false
    }
    return true
}

private fun HomeFragment.showUnavailable() {
    findNavController().navigate(
        UnavailableServiceArgs(
            getString(R.string.currently_unavailable),
            getString(R.string.currently_unavailable_message)
        )
    )
}

internal fun HomeFragment.openMainService(profile: Profile, appService: AppService, entity: PassportEntity) {
    if (!isAccountReady(profile)) return
    when {
        // Checked before the service codes, so a passport-required NGA service with a blank
        // passport opens the e-travel graph, not the NGA one. A null passport counts as blank.
        appService.isPassportRequired == 1 && (profile.passportNumber ?: "").isBlank() ->
            findNavController().navigate(R.id.e_travel_service_graph, null)
        // Codes are compared after uppercasing, so nga and Nga match too; a null code matches none
        // of them.
        appService.code?.uppercase() == "NGA" -> findNavController().navigate(R.id.nga_service_graph, null)
        appService.code?.uppercase() == "LGU" -> findNavController().navigate(R.id.lgu_service_graph, null)
        appService.code?.uppercase() == "SIM_REGISTRATION" ->
            findNavController().navigate(R.id.simCardRegistrationServiceFragment, null)
        // Sub-services open with the whole AppService in the bundle under the key service.
        appService.hasSubService == 1 ->
            findNavController().navigate(R.id.sub_service_graph, bundleOf("service" to appService))
        // Reached only after the graphs above. A null or empty redirectUrl shows the unavailable
        // screen instead of calling openService.
        appService.redirectUrl.isNullOrEmpty() -> showUnavailable()
        else -> openService(
            appService.name ?: "",
            appService.alias ?: appService.name ?: "",
            appService.description ?: "",
            appService.redirectUrl ?: "",
            appService.redirectIconUrl ?: appService.iconUrl ?: "",
            appService.withSSO == 1,
            appService.withSSO ?: 0,
            appService.version ?: "v1",
            appService.partnerCode ?: ""
        )
    }
}

internal fun HomeFragment.openPrimaryBanner(profile: Profile, promoEntity: PromoEntity?, passportEntity: PassportEntity) {
    // A null promo returns without running the account checks or showing any message.
    if (promoEntity == null || !isAccountReady(profile)) return
    // Only an explicit false isActive blocks; null counts as active here, unlike
    // openFavoriteSelteVio, where only 1 counts as active.
    if (promoEntity.isActive == false || promoEntity.redirectUrl.isNullOrEmpty()) {
        showUnavailable()
        return
    }
    openService(
        promoEntity.title ?: "",
        promoEntity.alias ?: promoEntity.title ?: "",
        promoEntity.description ?: "",
        promoEntity.redirectUrl ?: "",
        promoEntity.redirectIconUrl ?: promoEntity.imageUrl ?: "",
        promoEntity.withSSO == 1,
        promoEntity.withSSO ?: 0,
        promoEntity.version ?: "v1",
        promoEntity.partnerCode ?: ""
    )
}

internal fun HomeFragment.openFavoriteSelteVio(
    profile: Profile,
    favoriteSelteVio: FavoriteSelteVioEntity,
    entity: PassportEntity
) {
    if (!isAccountReady(profile)) return
    when {
        favoriteSelteVio.isPassportRequired == 1 && (profile.passportNumber ?: "").isBlank() ->
            findNavController().navigate(R.id.e_travel_service_graph, null)
        // isActive must be exactly 1, so null or 0 shows the unavailable screen.
        favoriteSelteVio.isActive != 1 || favoriteSelteVio.redirectUrl.isNullOrEmpty() -> showUnavailable()
        else -> openService(
            favoriteSelteVio.name ?: "",
            favoriteSelteVio.alias ?: favoriteSelteVio.name ?: "",
            favoriteSelteVio.description ?: "",
            favoriteSelteVio.redirectUrl ?: "",
            favoriteSelteVio.logo ?: favoriteSelteVio.icon ?: "",
            favoriteSelteVio.withSSO == 1,
            favoriteSelteVio.withSSO,
            favoriteSelteVio.version ?: "v1",
            favoriteSelteVio.partnerCode ?: ""
        )
    }
}

/**
 * Asks the user to rate the app; Rate opens the app's store page and remembers that the rating
 * was given, so the home screen stops offering it.
 */
internal fun HomeFragment.showRateAppDialog() {
    // The rating flag is set before the store page is opened. Cancel closes the dialog without
    // setting it.
    android.app.AlertDialog.Builder(requireContext())
        .setTitle(R.string.rate_app_title)
        .setMessage(R.string.rate_app_message)
        .setPositiveButton(R.string.rate_app_rate) { _, _ ->
            getSessionManager().setRatingActivated()
            startActivity(
                android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=" + requireContext().packageName)
                )
            )
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
