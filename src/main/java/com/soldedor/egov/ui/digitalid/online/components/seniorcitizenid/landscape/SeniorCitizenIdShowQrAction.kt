package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal class SeniorCitizenIdShowQrAction(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // use seniorCitizenQrValue if available, fallback to reference
        val qrValue = digitalIdEntity.seniorCitizenQrValue ?: digitalIdEntity.reference
        // Only null triggers the fallback, so an empty seniorCitizenQrValue is passed on instead
        // of reference.
        onShowQr(qrValue)
    }
}
