package com.soldedor.egov.ui.digitalid.dialogs

import android.content.Context

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape.DriversLicenseIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape.NationalIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape.OwwaIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape.PhilHealthIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.prcid.landscape.PrcIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape.SeniorCitizenIdLandscapeContent
import com.soldedor.egov.ui.digitalid.online.components.tinid.landscape.TinIdLandscapeContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun DigitalIdEnlargeDialogContent(
    entity: DigitalIdEntity,
    onRenameClick: (Context, Int, String, Boolean) -> Unit,
    onCloseClick: () -> Unit,
    onLogoResolved: (Int) -> Unit
) {
    // Picks the landscape card layout from the ID type
    when {
        // Branches are tried top to bottom and the first substring match wins, so a type
        // containing several keys gets the earliest card. Matching ignores case, and a null or
        // unmatched type renders nothing.
        entity.type?.uppercase()?.contains("MINERIA", ignoreCase = true) == true -> {
            // Keyed on onRenameClick so the adapter keeps the same instance across recompositions
            // until the caller passes a new callback. The index is always 0 here.
            val onRename = remember(onRenameClick) {
                { context: Context, value: String -> onRenameClick(context, 0, value, true) }
            }
            // The National ID card hands back a typed value, which is forwarded with the flag set
            // to true.
            NationalIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("PRC", ignoreCase = true) == true -> {
            // This card's callback takes only a Context, so an empty string and false are passed.
            val onRename = remember(onRenameClick) {
                { context: Context -> onRenameClick(context, 0, "", false) }
            }
            PrcIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("SENIOR_CITIZEN", ignoreCase = true) == true -> {
            val onRename = remember(onRenameClick) {
                { context: Context -> onRenameClick(context, 0, "", false) }
            }
            SeniorCitizenIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("OWWA", ignoreCase = true) == true -> {
            val onRename = remember(onRenameClick) {
                { context: Context -> onRenameClick(context, 0, "", false) }
            }
            OwwaIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("LTO", ignoreCase = true) == true -> {
            // This card takes no rename callback and reports a resolved logo through
            // onLogoResolved instead.
            DriversLicenseIdLandscapeContent(entity = entity, onLogoResolved = onLogoResolved, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("PHILHEALTH_ID", ignoreCase = true) == true -> {
            val onRename = remember(onRenameClick) {
                { context: Context -> onRenameClick(context, 0, "", false) }
            }
            PhilHealthIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
        entity.type?.uppercase()?.contains("TIN_ID", ignoreCase = true) == true -> {
            val onRename = remember(onRenameClick) {
                { context: Context, value: String -> onRenameClick(context, 0, value, true) }
            }
            // Like the National ID card, this one forwards the typed value with the flag set to
            // true.
            TinIdLandscapeContent(entity = entity, onRenameClick = onRename, onCloseClick = onCloseClick)
        }
    }
}
