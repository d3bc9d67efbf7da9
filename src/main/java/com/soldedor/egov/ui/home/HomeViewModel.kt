/*
 * Backs a home screen with one HomeUiState held in a MutableStateFlow and exposed read-only as
 * uiState. Almost every public action is a lambda that launches a coroutine in viewModelScope and
 * hands a use case, plus usually the mutable state, to a helper function named after that action.
 * Because each lambda launches its own coroutine, loads run independently and may finish in any
 * order, each writing its own part of the shared state. The service-list trimming, minimize toggle
 * and state reset run synchronously on the caller's thread instead. When the ViewModel is cleared,
 * a listed set of fields is reset.
 */
package com.soldedor.egov.ui.home

import androidx.lifecycle.viewModelScope
import news.GetFeaturedNewsUseCase
import news.GetPaginatedNewsUseCase
import base.BaseViewModel
import app.contact.ContactRepositoryProvider
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.news.NewsFilterQuery
import com.soldedor.egov.domain.banner.GetBannerByCodeUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import digitalid.GetDigitalIdUseCase
import session.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import promo.GetPromosByCodeUseCase
import services.GetAppServicesUseCase
import chat.GetAiServiceUseCase
import theme.GetThemesUseCase
import passport.GetPassportDetailsUseCase
import usecase.FetchProvisionUseCase
import usecase.GoIdCallbackProvisionUseCase
import favorite.GetFavoriteSuggestedServicesUseCase
import notification.GetInAppNotificationUseCase
import kyc.CheckKycAttemptUseCase

/**
 * Dependencies arrive through the constructor; those marked internal instead of private are
 * readable by other code in the same module.
 */
class HomeViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val getBannerByCodeUseCase: GetBannerByCodeUseCase,
    private val getThemesUseCase: GetThemesUseCase,
    private val getAppServicesUseCase: GetAppServicesUseCase,
    internal val getPromosByCodeUseCase: GetPromosByCodeUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val getFavoriteSuggestedServicesUseCase: GetFavoriteSuggestedServicesUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: SendEmailOtpUseCase,
    private val sendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val confirmMobileOtpUseCase: SendMobileOtpUseCase,
    private val getDigitalIdsUseCase: GetDigitalIdUseCase,
    private val sessionManager: SessionManager,
    internal val getGoIdProvisionsUseCase: FetchProvisionUseCase,
    private val goIdCallbackProvisionUseCase: GoIdCallbackProvisionUseCase,
    internal val goIDManager: GoIDManager,
    internal val getPassportDetailsUseCase: GetPassportDetailsUseCase,
    internal val getInAppNotificationUseCase: GetInAppNotificationUseCase,
    private val getContactsUseCase: ContactRepositoryProvider,
    private val aiServiceUseCase: GetAiServiceUseCase,
    internal val getPaginatedNewsUseCase: GetPaginatedNewsUseCase,
    private val getFeaturedNewsUseCase: GetFeaturedNewsUseCase
) :
    BaseViewModel() {
        /**
         * The initial state is built with the session manager, so it exists before any load
         * completes.
         */
        internal val mutableUiState: MutableStateFlow<HomeUiState> =
            MutableStateFlow(HomeUiState(sessionManager = sessionManager))
        /**
         * Eager sharing in viewModelScope starts collecting at construction, and the seed is the
         * current value, so collectors get the state at once without waiting for a first load.
         */
        val uiState: StateFlow<HomeUiState> = mutableUiState.stateIn(
            initialValue = mutableUiState.value,
            started = SharingStarted.Eagerly,
            scope = viewModelScope
        )

        /**
         * The outer coroutine only starts two more coroutines and returns, so a refresh does not
         * wait for theme or services and the two loads can finish in either order.
         */
        val onRefresh: () -> Unit = {
            viewModelScope.launch {
                onGetTheme()
                onGetAppServices()
            }
        }

        val onGetProfile: () -> Unit = {
            viewModelScope.launch {
                // The profile loaded here is what onSessionState later reads, so onSessionState
                // has nothing to copy until this has filled state.profile.
                profileJob(getProfileUseCase, mutableUiState)
            }
        }

        val onGetBannerByCode: (String) -> Unit = { code ->
            viewModelScope.launch {
                bannerByCodeJob(code, getBannerByCodeUseCase, mutableUiState)
            }
        }

        val onGetTheme: () -> Unit = {
            viewModelScope.launch {
                    themeJob(mutableUiState, getThemesUseCase)
            }
        }

        /**
         * Reads the profile when the coroutine runs, not when the lambda is called; a null
         * profile, missing photo URL or empty string leaves the session manager unchanged.
         */
        val onSessionState: () -> Unit = {
            viewModelScope.launch {
                val path = mutableUiState.value.profile?.photoUrl
                if (!path.isNullOrEmpty())
                    sessionManager.setPhotoUrl(path)
            }
        }

        val onGetAppServices: () -> Unit = {
            viewModelScope.launch {
                appServicesJob(getAppServicesUseCase, mutableUiState)
            }
        }

        /**
         * The top, secondary and foreign banner loaders all pass the same promo use case and
         * differ only in the helper and the code the caller supplies.
         */
        val onGetTopBanner: (String) -> Unit = { code ->
            viewModelScope.launch {
                topBannerJob(code, getPromosByCodeUseCase, mutableUiState)
            }
        }

        val onGetPrimaryBanners: (String) -> Unit = { code ->
            viewModelScope.launch {
                runPrimaryBanners(code)
            }
        }

        val onGetSecondaryBanners: (String) -> Unit = { code ->
            viewModelScope.launch {
                secondaryBannersJob(code, getPromosByCodeUseCase, mutableUiState)
            }
        }

        val onGetForeignBanners: (String) -> Unit = { code ->
            viewModelScope.launch {
                foreignBannersJob(code, getPromosByCodeUseCase, mutableUiState)
            }
        }

        val onGetFavoriteSuggestedServices: () -> Unit = {
            viewModelScope.launch {
                favoriteSuggestedServicesJob(getFavoriteSuggestedServicesUseCase, mutableUiState)
            }
        }

        val onGetDigitalIds: () -> Unit = {
            if (mutableUiState.value.digitalIds.isNotEmpty())
                mutableUiState.update { it.copy(digitalIds = mutableUiState.value.digitalIds) }
            viewModelScope.launch {
                // The fetch is launched every time, whether or not digital IDs are already in
                // state.
                digitalIdsJob(getDigitalIdsUseCase, mutableUiState)
            }
        }

        /**
         * Reports results only through the two callbacks, profile and passport on success or a
         * message on error; this lambda does not pass the UI state to its helper.
         */
        val onCheckProfile: (
            (profile: Profile, passport: PassportEntity) -> Unit,
            (String) -> Unit
        ) -> Unit = { profileCallback, errorCallback ->
            viewModelScope.launch {
                checkProfileJob(getProfileUseCase, getPassportDetailsUseCase, errorCallback, profileCallback)
            }
        }

        val onCheckKycMaxAttempt: () -> Unit = {
            viewModelScope.launch {
                kycMaxAttemptJob(checkKycAttemptUseCase, mutableUiState)
            }
        }

        val onResendEmailOtp: () -> Unit = {
            viewModelScope.launch {
                resendEmailOtpJob(mutableUiState, sendEmailOtpUseCase)
            }
        }

        val onConfirmEmailOtp: (String) -> Unit = { otp ->
            viewModelScope.launch {
                confirmEmailOtpJob(otp, mutableUiState, confirmEmailOtpUseCase)
            }
        }

        val onResendMobileOtp: () -> Unit = {
            viewModelScope.launch {
                resendMobileOtpJob(mutableUiState, sendMobileOtpUseCase)
            }
        }

        val onConfirmMobileOtp: (String) -> Unit = { otp ->
            viewModelScope.launch {
                confirmMobileOtpJob(otp, mutableUiState, confirmMobileOtpUseCase)
            }
        }

        /**
         * The full list that the last call to onGetServices started from, kept so the list can be
         * expanded again after it was trimmed.
         */
        private var allAppServices: List<AppService> = emptyList()
        /**
         * The list onGetServices last put in state; null until the first call with a non-empty
         * list.
         */
        private var shownAppServices: List<AppService>? = null

        // Shows all services, or the first seven followed by the "MORE" entry.
        val onGetServices: (Boolean) -> Unit = { affirmed ->
            val current: List<AppService> = mutableUiState.value.appServices
            val services: List<AppService> =
                if (current == shownAppServices) allAppServices else current
            val moreButton: List<AppService> =
                services.filter { it.code?.uppercase() == "MORE" }
            if (services.isNotEmpty()) {
                // The "MORE" entry, if any service has that code in any letter case, is left out of
                // the full list and appended to the trimmed one.
                val items: MutableList<AppService> = if (affirmed) {
                     // Drops every entry equal to the first MORE entry, so the expanded list never
                     // shows that button.
                     services.filter { it != moreButton.firstOrNull() }.toMutableList()
                } else services.take(7).toMutableList().also {
                    moreButton.firstOrNull()?.let { more -> it.add(more) }
                }
                val shown: List<AppService> = items.distinct()
                // Both fields are saved before the update so the next call can tell whether the
                // state still holds this output.
                allAppServices = services
                shownAppServices = shown
                mutableUiState.update {
                    it.copy(isShowMore = affirmed, appServices = shown)
                }
            }
        }

        val onGetPassport: (Boolean) -> Unit = { closePassport ->
            viewModelScope.launch {
                runPassport(closePassport)
            }
        }

        /**
         * The provisioning fetch and the GoID callback are separate launches, so a callback may
         * complete before or after a provisioning fetch started at about the same time.
         */
        val onGetGoIdProvisions: () -> Unit = {
            viewModelScope.launch {
                runGoIdProvisions()
            }
        }

        val onGoIdCallback: (String) -> Unit = { pc ->
            viewModelScope.launch {
                goIdCallbackJob(pc, goIdCallbackProvisionUseCase, mutableUiState)
            }
        }

        val onGetInAppNotificationUseCase: () -> Unit = {
            viewModelScope.launch {
                runInAppNotifications()
            }
        }

        val onGetContacts: () -> Unit = {
            viewModelScope.launch {
                contactsJob(getContactsUseCase, mutableUiState)
            }
        }

        /**
         * Flips the flag synchronously from the current state, so two quick calls cancel out.
         */
        val onMinimize: () -> Unit = {
            mutableUiState.update {
                it.copy(isMinimize = !it.isMinimize)
            }
        }

        val onGetAiServices: () -> Unit = {
            viewModelScope.launch {
                aiServicesJob(aiServiceUseCase, mutableUiState)
            }
        }

        /**
         * Every call asks for page "1" with an empty category, so this always fetches the first
         * page and never pages onward.
         */
        val onGetPaginatedNews: () -> Unit = {
            val query = NewsFilterQuery(
                category = "",
                page = "1"
            )
            viewModelScope.launch {
                runPaginatedNews(query)
            }
        }

        val onGetFeaturedNews: () -> Unit = {
            viewModelScope.launch {
                // Unlike most loaders here, the state is passed by name.
                featuredNewsJob(new = getFeaturedNewsUseCase, mutableUiState = mutableUiState)
            }
        }

        override fun onCleared() {
            super.onCleared()
            // onResetState is a property set during construction, so it is ready by the time
            // onCleared runs, and its update does not need viewModelScope.
            onResetState()
        }

        /**
         * Only the fields listed here are reset, the one-shot events among them. Fields such as
         * appServices, digitalIds, isShowMore and isMinimize keep their values.
         */
        val onResetState: () -> Unit = {
            mutableUiState.update {
                // The update goes through copy, so any field not named here keeps its current
                // value.
                it.copy(
                    profile = null,
                    topBanner = null,
                    primaryBanners = emptyList(),
                    secondaryBanners = emptyList(),
                    favoriteSuggestedServices = emptyList(),
                    foreignBanners = emptyList(),
                    passportEntity = null,
                    showEmailVerificationTimer = null,
                    showMobileVerificationTimer = null,
                    successOtp = null,
                    proceedToKyc = null,
                    kycMaxAttemptErrorMessage = null,
                    errorMessage = null,
                    showDownloadIdDialog = false,
                    appWorkflowManager = null,
                    isGoIdCallbackSuccess = false,
                    isAiServiceSuccess = false
                )
            }
        }
    }
