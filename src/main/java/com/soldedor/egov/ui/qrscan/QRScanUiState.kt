/*
 * Immutable state for the QR scan screen: a loading flag, mineria or national ID data, an optional
 * error message and a consent-rejected flag. The defaults describe an idle screen.
 */
package com.soldedor.egov.ui.qrscan

import androidx.annotation.Keep
import com.soldedor.egov.data.model.NationalIdData
import com.soldedor.egov.data.model.MineriaIdData

@Keep
data class QRScanUiState(
    val isLoading: Boolean = false,
    val mineriaIdData: MineriaIdData? = null,
    val nationalIdData: NationalIdData? = null,
    val errorMessage: String? = null,
    val isRejectedConsent: Boolean = false,
)
