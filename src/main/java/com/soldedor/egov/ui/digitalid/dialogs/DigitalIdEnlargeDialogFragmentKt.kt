/*
 * Chooses which landscape ID card composable to render for an enlarged digital ID by matching
 * substrings of the entity's type, and passes the dialog's QR, barcode and close callbacks through
 * to it. Only one branch renders, and a null type or one that matches no branch shows nothing.
 */
package com.soldedor.egov.ui.digitalid.dialogs

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape.DriversLicenseIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape.NationalIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape.OwwaIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape.PhilHealthIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.prcid.landscape.PrcIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape.SeniorCitizenIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.tinid.landscape.TinIdLandscapeContent

import androidx.compose.runtime.Composable

/**
 * Branches are tested from top to bottom and the first substring found in the type wins, so a type
 * such as "SENIOR_CITIZEN_PRC" would render the PRC card rather than the senior citizen card.
 * Matching uses contains, so "PRC_ID" also selects PRC.
 */
@Composable
fun DigitalIdEnlargeDialogContent(
    entity: DigitalIdEntity,
    onShowQr: (String?) -> Unit,
    onShowBarcode: (String) -> Unit,
    onCloseClick: () -> Unit
) {
    // Picks the landscape card layout from the ID type
    when {
        // A null type short-circuits to null, and null == true is false, so an entity with no type
        // falls through every branch.
        entity.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true -> {
            // The National ID card also tells which side is shown; the QR is the same either way.
            NationalIdLandscapeContent(digitalIdEntity = entity, onShowQr = { value, _ -> onShowQr(value) }, onClose = onCloseClick)
        }
        entity.type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> {
            PrcIdLandscapeContent(digitalIdEntity = entity, onShowQr = onShowQr, onClose = onCloseClick)
        }
        entity.type?.uppercase()?.contains("SENIOR_CITIZEN", ignoreCase = true) == true -> {
            SeniorCitizenIdLandscapeContent(digitalIdEntity = entity, onShowQr = onShowQr, onClose = onCloseClick)
        }
        entity.type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> {
            OwwaIdLandscapeContent(digitalIdEntity = entity, onShowQr = onShowQr, onClose = onCloseClick)
        }
        entity.type?.uppercase()?.contains("LTO", ignoreCase = true) == true -> {
            // The driver's licence shows a barcode instead of a QR code.
            DriversLicenseIdLandscapeContent(digitalIdEntity = entity, onShowBarcode = onShowBarcode, onClose = onCloseClick)
        }
        entity.type?.uppercase()?.contains("PHILHEALTH_ID", ignoreCase = true) == true -> {
            PhilHealthIdLandscapeContent(digitalIdEntity = entity, onShowQr = onShowQr, onClose = onCloseClick)
        }
        // As in the National ID branch, the TIN card's callback takes a second argument, which is
        // dropped here.
        entity.type?.uppercase()?.contains("TIN_ID", ignoreCase = true) == true -> {
            TinIdLandscapeContent(digitalIdEntity = entity, onShowQr = { value, _ -> onShowQr(value) }, onClose = onCloseClick)
        }
    }
}
