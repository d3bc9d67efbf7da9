/*
 * Suspend functions that each call one use case or repository, wait for its Result, and fold the
 * outcome into the shared MutableStateFlow<HomeUiState> through update. Because update copies the
 * latest value, jobs running at the same time only touch their own fields and keep each other's
 * writes. Most jobs raise a loading flag before the call and lower it in both the Success and
 * Error branches. The Loading branch does nothing, so a Loading result leaves any raised flag set.
 * Some failures are silent and others set errorMessage, which several jobs share, so the last
 * failure to finish is the one shown. checkProfileJob writes no state and reports only through its
 * two callbacks.
 */
package com.soldedor.egov.ui.home

import app.contact.ContactRepositoryProvider
import app.data.otp.ResendEmailOtpUseCase
import chat.GetAiServiceUseCase
import app.data.otp.SendEmailOtpUseCase
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.banner.GetBannerByCodeUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import digitalid.GetDigitalIdUseCase
import favorite.GetFavoriteSuggestedServicesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kyc.CheckKycAttemptUseCase
import kotlinx.coroutines.flow.update
import news.GetFeaturedNewsUseCase
import passport.GetPassportDetailsUseCase
import promo.GetPromosByCodeUseCase
import services.GetAppServicesUseCase
import theme.GetThemesUseCase
import usecase.GoIdCallbackProvisionUseCase

// The loads behind HomeViewModel's on* lambdas. Each one writes what it got, or the error message,
// into the home state.

internal suspend fun profileJob(
    getProfileUseCase: GetProfileUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // The flag is raised before the suspending call so the UI can show progress, and each outcome
    // branch below lowers it again.
    mutableUiState.update { it.copy(isLoadingProfile = true) }
    // Here the profile call gets true, while checkProfileJob passes false for the same use case.
    when (val result = getProfileUseCase.execute(true)) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingProfile = false, profile = result.data) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingProfile = false, errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

/**
 * A failed banner load only lowers the flag, so bannerEntity keeps whatever it held before and no
 * message reaches the user.
 */
internal suspend fun bannerByCodeJob(
    code: String,
    getBannerByCodeUseCase: GetBannerByCodeUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingBanner = true) }
    when (val result = getBannerByCodeUseCase(code)) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingBanner = false, bannerEntity = result.data) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingBanner = false) }
        is Result.Loading -> {}
    }
}

/**
 * Same shape as the banner job: on error themeEntity keeps its earlier value and nothing is
 * reported.
 */
internal suspend fun themeJob(
    mutableUiState: MutableStateFlow<HomeUiState>,
    getThemesUseCase: GetThemesUseCase
) {
    mutableUiState.update { it.copy(isLoadingTheme = true) }
    when (val result = getThemesUseCase(true)) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingTheme = false, themeEntity = result.data) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingTheme = false) }
        is Result.Loading -> {}
    }
}

internal suspend fun appServicesJob(
    getAppServicesUseCase: GetAppServicesUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingAppServices = true) }
    when (val result = getAppServicesUseCase(true)) {
        is Result.Success -> mutableUiState.update {
            // sortedBy is ascending and stable, so sequences 3, 1, 2 are stored as 1, 2, 3, and
            // services with equal sequence keep the order the use case returned.
            it.copy(isLoadingAppServices = false, appServices = result.data.sortedBy { service -> service.sequence })
        }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingAppServices = false, errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun topBannerJob(
    code: String,
    getPromosByCodeUseCase: GetPromosByCodeUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingTopBanner = true) }
    when (val result = getPromosByCodeUseCase.getPromosByCode(code)) {
        is Result.Success -> mutableUiState.update {
            // Only the first promo whose promoCode equals the requested code is kept. If none
            // matches, topBanner becomes null, the same value the top-banner click handler
            // ignores.
            it.copy(isLoadingTopBanner = false, topBanner = result.data.firstOrNull { promo -> promo.promoCode == code })
        }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingTopBanner = false) }
        is Result.Loading -> {}
    }
}

internal suspend fun secondaryBannersJob(
    code: String,
    getPromosByCodeUseCase: GetPromosByCodeUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingSecondaryBanners = true) }
    when (val result = getPromosByCodeUseCase.getPromosByCode(code)) {
        is Result.Success -> mutableUiState.update {
            // distinct relies on PromoEntity equality and runs before the code filter. For
            // example, [A(X), A(X), B(Y)] requested with X leaves [A].
            it.copy(isLoadingSecondaryBanners = false, secondaryBanners = result.data.distinct().filter { promo -> promo.promoCode == code })
        }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingSecondaryBanners = false, secondaryBanners = emptyList()) }
        is Result.Loading -> {}
    }
}

internal suspend fun foreignBannersJob(
    code: String,
    getPromosByCodeUseCase: GetPromosByCodeUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingForeignBanners = true) }
    when (val result = getPromosByCodeUseCase.getPromosByCode(code)) {
        is Result.Success -> mutableUiState.update {
            // Same rule as the secondary banners. An empty result or a failure leaves
            // foreignBanners empty, and HomeForeignBannersContainer then draws nothing.
            it.copy(isLoadingForeignBanners = false, foreignBanners = result.data.distinct().filter { promo -> promo.promoCode == code })
        }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingForeignBanners = false, foreignBanners = emptyList()) }
        is Result.Loading -> {}
    }
}

internal suspend fun favoriteSuggestedServicesJob(
    getFavoriteSuggestedServicesUseCase: GetFavoriteSuggestedServicesUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    mutableUiState.update { it.copy(isLoadingFavoriteSuggestedServices = true) }
    // The call goes to the use case's repository directly. Only the second component of the
    // returned pair is stored, and the first is discarded.
    when (val result = getFavoriteSuggestedServicesUseCase.repository.getAllServices(true)) {
        is Result.Success -> mutableUiState.update {
            it.copy(isLoadingFavoriteSuggestedServices = false, favoriteSuggestedServices = result.data.second)
        }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingFavoriteSuggestedServices = false) }
        is Result.Loading -> {}
    }
}

internal suspend fun digitalIdsJob(
    getDigitalIdsUseCase: GetDigitalIdUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // No loading flag is used, and a failure leaves the digital ID state as it was.
    when (val result = getDigitalIdsUseCase.fetchDigitalId(false)) {
        is Result.Success -> mutableUiState.update { it.copy(
                digitalIds = result.data.listings.orEmpty().map { listing -> listing.toEntity() },
                // IDs that are not on the phone yet are offered for download.
                showDownloadIdDialog = !result.data.listings.isNullOrEmpty()
            ) }
        is Result.Error -> {}
        is Result.Loading -> {}
    }
}

/**
 * Loads the profile, and the passport when there is one, for a click that needs them; a profile
 * that can't be had goes to errorCallback, a missing passport is handed on empty.
 */
internal suspend fun checkProfileJob(
    getProfileUseCase: GetProfileUseCase,
    getPassportDetailsUseCase: GetPassportDetailsUseCase,
    errorCallback: (String) -> Unit,
    profileCallback: (Profile, PassportEntity) -> Unit
) {
    // The profile call gets false here. A passport is fetched only after the profile succeeds.
    when (val result = getProfileUseCase.execute(false)) {
        is Result.Success -> {
            val passport = getPassportDetailsUseCase.passportRepository.getPassportDetails(false)
            // A passport Error or Loading result falls back to a default PassportEntity(), so a
            // successful profile always reaches profileCallback.
            profileCallback(result.data, (passport as? Result.Success)?.data ?: PassportEntity())
        }
        is Result.Error -> errorCallback(result.message)
        is Result.Loading -> {}
    }
}

internal suspend fun kycMaxAttemptJob(
    checkKycAttemptUseCase: CheckKycAttemptUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // Success sets a one-shot Unit event instead of a flag. A failure uses its own
    // kycMaxAttemptErrorMessage field, so it stays apart from the shared errorMessage.
    when (val result = checkKycAttemptUseCase.execute()) {
        is Result.Success -> mutableUiState.update { it.copy(proceedToKyc = Unit) }
        is Result.Error -> mutableUiState.update { it.copy(kycMaxAttemptErrorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun resendEmailOtpJob(
    mutableUiState: MutableStateFlow<HomeUiState>,
    sendEmailOtpUseCase: ResendEmailOtpUseCase
) {
    // isLoadingEmailOtp is shared with confirmEmailOtpJob. If both run at once, the first to
    // finish lowers the flag while the other is still waiting.
    mutableUiState.update { it.copy(isLoadingEmailOtp = true) }
    when (val result = sendEmailOtpUseCase.resendEmailOtp()) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingEmailOtp = false, showEmailVerificationTimer = Unit) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingEmailOtp = false, errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun confirmEmailOtpJob(
    otp: String,
    mutableUiState: MutableStateFlow<HomeUiState>,
    confirmEmailOtpUseCase: SendEmailOtpUseCase
) {
    mutableUiState.update { it.copy(isLoadingEmailOtp = true) }
    when (val result = confirmEmailOtpUseCase.sendEmailOtp(otp)) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingEmailOtp = false, successOtp = result.data) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingEmailOtp = false, errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun resendMobileOtpJob(
    mutableUiState: MutableStateFlow<HomeUiState>,
    sendMobileOtpUseCase: ResendMobileOtpUseCase
) {
    // The mobile OTP jobs raise no loading flag, unlike their e-mail counterparts.
    when (val result = sendMobileOtpUseCase.resendOtp()) {
        is Result.Success -> mutableUiState.update { it.copy(showMobileVerificationTimer = Unit) }
        is Result.Error -> mutableUiState.update { it.copy(errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun confirmMobileOtpJob(
    otp: String,
    mutableUiState: MutableStateFlow<HomeUiState>,
    confirmMobileOtpUseCase: SendMobileOtpUseCase
) {
    when (val result = confirmMobileOtpUseCase.sendOtp(otp)) {
        is Result.Success -> mutableUiState.update { it.copy(successOtp = result.data) }
        is Result.Error -> mutableUiState.update { it.copy(errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

internal suspend fun featuredNewsJob(
    new: GetFeaturedNewsUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // A null list becomes empty and null entries are skipped. A failure leaves the earlier
    // featuredNews in place.
    when (val result = new.repository.getFeaturedNews()) {
        is Result.Success -> mutableUiState.update { it.copy(featuredNews = result.data.orEmpty().filterNotNull()) }
        is Result.Error -> {}
        is Result.Loading -> {}
    }
}

/** The server's acknowledgement of the transfer ends the download and shows the offline-enabled dialog. */
internal suspend fun goIdCallbackJob(
    pc: String,
    goIdCallbackProvisionUseCase: GoIdCallbackProvisionUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // The job only lowers isLoadingEnableOfflineMode and never raises it itself. Both outcomes end
    // that loading state.
    when (val result = goIdCallbackProvisionUseCase(pc)) {
        is Result.Success -> mutableUiState.update { it.copy(isLoadingEnableOfflineMode = false, isGoIdCallbackSuccess = true) }
        is Result.Error -> mutableUiState.update { it.copy(isLoadingEnableOfflineMode = false, errorMessage = result.message) }
        is Result.Loading -> {}
    }
}

/** Brings the eGov contact list up to date in the local store, for the contact-us screen. */
internal suspend fun contactsJob(
    getContactsUseCase: ContactRepositoryProvider,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // The fetched contacts are not copied into the home state. Only a failure changes it, through
    // errorMessage.
    val result = getContactsUseCase.contactRepository.getContacts(true)
    if (result is Result.Error) mutableUiState.update { it.copy(errorMessage = result.message) }
}

/** The chat's services must load before the chat opens; isAiServiceSuccess opens it. */
internal suspend fun aiServicesJob(
    aiServiceUseCase: GetAiServiceUseCase,
    mutableUiState: MutableStateFlow<HomeUiState>
) {
    // The loaded services are not stored here. Success only raises isAiServiceSuccess.
    when (val result = aiServiceUseCase.repository.getAiServices(true)) {
        is Result.Success -> mutableUiState.update { it.copy(isAiServiceSuccess = true) }
        is Result.Error -> mutableUiState.update { it.copy(errorMessage = result.message) }
        is Result.Loading -> {}
    }
}
