/*
 * Immutable snapshot of the offline digital ID screen: a loading flag, the loaded and selectable
 * ID lists, the current selections and error fields, all defaulting to false, empty or null.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.annotation.Keep
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.MineriaIdError

@Keep
data class DigitalIdOfflineUiState(
    val isLoading: Boolean = false,
    val digitalIds: List<DigitalIdEntity> = emptyList(),
    val selectableDigitalIds: List<DigitalIdEntity> = emptyList(),
    val selectableDigitalId: DigitalIdEntity? = null,
    val selectableMerchantId: MerchantIdEntity? = null,
    val mineriaIdError: MineriaIdError? = null,
    val errorMessage: String? = null,
)
