/*
 * Holds the history screen's immutable state: notification and banner lists, the profile, loading
 * flags and error or OTP texts. The Unit? fields carry no data, so only whether they are null
 * matters.
 */
package com.soldedor.egov.ui.history

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.model.Profile
import java.io.Serializable

/**
 * isLoading is a body property, so copy() recomputes it but equals and toString ignore it. It
 * leaves out the read-all and OTP flags: isLoadingEmailOtp true alone still gives false.
 * Serializing succeeds only if the entities and Profile are serializable too.
 */
@Keep
data class HistoryUiState(
    val isLoadingNotifications: Boolean = false,
    val isLoadingNotificationBanners: Boolean = false,
    val isLoadingReadAllNotifications: Boolean = false,
    val notifications: List<NotifEntity> = emptyList(),
    val notificationBanners: List<NotifBannerEntity> = emptyList(),
    val isReadAllNotificationSuccess: Boolean = false,
    val errorMessage: String? = null,
    val isLoadingProfile: Boolean = false,
    val profile: Profile? = null,
    val proceedToKyc: Unit? = null,
    val kycErrorMessage: String? = null,
    val showEmailVerificationTimer: Unit? = null,
    val showMobileVerificationTimer: Unit? = null,
    val successOtp: String? = null,
    val isLoadingMobileOtp: Boolean = false,
    val isLoadingEmailOtp: Boolean = false,
): Serializable {
    /**
     * True while notifications, notification banners or the profile are loading
     */
    val isLoading: Boolean =
        isLoadingNotifications || isLoadingNotificationBanners || isLoadingProfile
}
