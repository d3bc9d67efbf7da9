/*
 * Stores the digital ID entity, a modifier and a callback taking a nullable string and a flag,
 * alongside two integers. Invoking it calls FrontIdContent, so it must itself run from a
 * composable context.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.Unit
import androidx.compose.ui.Modifier

/**
 * Re-runs FrontIdContent with the arguments it was first called with. 
 */
internal class FrontIdContentRecomposeLambda(
    val digitalIdEntity: DigitalIdEntity,
    val modifier: Modifier,
    val onShowQr: Function2<String?, Boolean, Unit>,
    val changed: Int,
    val default: Int,
) {
    @Composable
    operator fun invoke() {
        FrontIdContent(digitalIdEntity, modifier, onShowQr)
    }
}
