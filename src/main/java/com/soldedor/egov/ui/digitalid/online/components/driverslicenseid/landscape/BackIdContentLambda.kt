package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

// Restart block that recomposes BackIdContent with the captured arguments.
internal class BackIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowBarcode: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        BackIdContent(digitalIdEntity, modifier, onShowBarcode)
    }
}
