/*
 * Holds one immutable snapshot of the online digital ID screen: a loading flag per request, the
 * loaded profile, ID, QR-history and support-contact data, and error fields. Every field has a
 * default, so a bare instance means nothing is loaded and no error is set.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.ContactEntity
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.GoIdEntity
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.CheckESignatureData
import com.soldedor.egov.data.model.MineriaIdError
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileAddressData
import com.soldedor.egov.data.model.ProfileData
import session.SessionManager

/**
 * Keep tells the Android shrinker to retain this class and its members.
 */
@Keep
data class DigitalIdOnlineUiState(
    val isLoadingProfile: Boolean = false,
    val isLoadingAuthorizeRequest: Boolean = false,
    val isLoadingDigitalIds: Boolean = false,
    val isLoadingUpdateDigitalId: Boolean = false,
    val isLoadingValidId: Boolean = false,
    val isLoadingScanQRHistories: Boolean = false,
    val isLoadingEnableOfflineMode: Boolean = false,
    val isValidId: Boolean = false,
    val profile: Profile? = null,
    val digitalIds: List<DigitalIdEntity> = emptyList(),
    val selectableDigitalIds: List<DigitalIdEntity> = emptyList(),
    val selectableDigitalId: DigitalIdEntity? = null,
    val selectableMerchantId: MerchantIdEntity? = null,
    val selectableGoId: GoIdEntity? = null,
    val scanQRHistory: Unit? = null,
    val scanQRHistories: List<ScanQRHistoryEntity> = emptyList(),
    val mineriaIdError: MineriaIdError? = null,
    val sessionManager: SessionManager? = null,
    val errorMessage: String? = null,
    val isLoadingProfilePicture: Boolean = false,
    val isLoadingDigitalSignature: Boolean = false,
    val isLoadingProfileAddress: Boolean = false,
    val profileData: ProfileData? = null,
    val checkESignatureData: CheckESignatureData? = null,
    val profileAddressData: ProfileAddressData? = null,
    val supportContacts: List<ContactEntity> = emptyList(),
    val supportContactsAvailabilityTime: String? = null,
    val appService: AppService? = null,
) {
    /**
     * Declared in the body, so it is computed once per instance, skipped by equals, hashCode,
     * toString and copy, and recalculated by each copy. Only two flags feed it: with
     * isLoadingProfile true and isLoadingDigitalIds false it is true, while isLoadingValidId alone
     * leaves it false.
     */
    val isLoading: Boolean = isLoadingProfile || isLoadingDigitalIds
}
