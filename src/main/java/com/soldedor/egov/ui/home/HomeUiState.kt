/*
 * Holds an immutable snapshot of everything the home screen shows: separate loading flags for each
 * section, the loaded profile, banners, theme, services, IDs, notifications and news, plus
 * messages and signals. Every property has a default, so calling the constructor with no arguments
 * gives a usable initial state with nothing loading, empty lists and null values. Being a data
 * class, it comes with copy, which can change chosen fields and leave the rest as they were. The
 * Unit? fields can hold only null or Unit, so each one records only whether its signal is present.
 */
package com.soldedor.egov.ui.home

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.BannerEntity
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.PromoEntity
import workflow.AppWorkflowManager
import session.SessionManager

/**
 * Keep stops R8 or ProGuard shrinking from removing or renaming this class and its members. The
 * nullable Booleans, isGoIdCallbackSuccess and isAiServiceSuccess, default to false but can also
 * hold null, which gives them three states.
 */
@Keep
data class HomeUiState(
    val isLoading: Boolean = false,
    val isLoadingProfile: Boolean = false,
    val isLoadingPanels : Boolean = false,
    val isLoadingBanner : Boolean = false,
    val isLoadingTheme : Boolean = false,
    val isLoadingAppServices : Boolean = false,
    val isLoadingTopBanner : Boolean = false,
    val isLoadingPrimaryBanners : Boolean = false,
    val isLoadingSecondaryBanners : Boolean = false,
    val isLoadingForeignBanners : Boolean = false,
    val isLoadingFavoriteSuggestedServices : Boolean = false,
    val isLoadingEmailOtp : Boolean = false,
    val isMinimize : Boolean = false,
    val isShowMore : Boolean = false,
    val profile: Profile? = null,
    val bannerEntity: BannerEntity? = null,
    val themeEntity: ThemeEntity? = null,
    val appServices : List<AppService> = emptyList(),
    val modifiedAppServices : List<AppService> = emptyList(),
    val topBanner: PromoEntity? = null,
    val primaryBanners: List<PromoEntity> = emptyList(),
    val secondaryBanners: List<PromoEntity> = emptyList(),
    val foreignBanners: List<PromoEntity> = emptyList(),
    val favoriteSuggestedServices : List<FavoriteSelteVioEntity> = emptyList(),
    val digitalIds : List<DigitalIdEntity> = emptyList(),
    val showEmailVerificationTimer : Unit? = null,
    val showMobileVerificationTimer : Unit? = null,
    val successOtp : String? = null,
    val proceedToKyc : Unit? = null,
    val kycMaxAttemptErrorMessage : String? = null,
    val sessionManager: SessionManager? = null,
    val errorMessage: String? = null,
    val showDownloadIdDialog: Boolean = false,
    val isLoadingEnableOfflineMode: Boolean = false,
    val appWorkflowManager: AppWorkflowManager? = null,
    val pc: String? = null,
    val passportEntity: PassportEntity? = null,
    val isGoIdCallbackSuccess: Boolean? = false,
    val isLoadingNotifications: Boolean = false,
    val notifications: List<NotifEntity> = emptyList(),
    val isAiServiceSuccess: Boolean? = false,
    val news: List<NewsEntity> = emptyList(),
    val featuredNews: List<NewsEntity> = emptyList(),
)
