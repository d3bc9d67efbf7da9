package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.jvm.internal.Lambda

// Restart block that recomposes BackIdContent with the captured arguments.
internal class BackIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowBarcode: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Adding bit 1 forces this restarted call to recompose instead of skipping, and the
        // incoming changed argument is ignored.
        BackIdContent(digitalIdEntity, modifier, onShowBarcode, composer, changedFlags or 1, defaultFlags)
    }
}
