/*
 * Holds the arguments of a BackIdContent call, so invoking the instance later runs that composable
 * again with the same entity, modifier and onShowQr callback.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.Modifier
import kotlin.Unit

internal class BackIdContentRestartLambda(
    val digitalIdEntity: DigitalIdEntity,
    val modifier: Modifier,
    val onShowQr: (String?, Boolean) -> Unit,
    val changed: Int,
    val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        BackIdContent(digitalIdEntity, modifier, onShowQr)
    }
}
