package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Holds the arguments of one BackIdContent call so that the same call can be made again with the
 * same values.
 */
internal class BackIdContentRestartLambda(
    val digitalIdEntity: DigitalIdEntity,
    val modifier: Modifier,
    val onShowQr: (String, Boolean) -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored; only the captured changed and defaultFlags are forwarded.
     */
    override fun invoke(composer: Composer, value: Int) {
        // The lowest bit of changed is always set on this call; defaultFlags goes through
        // untouched.
        BackIdContent(
            digitalIdEntity,
            modifier,
            onShowQr,
            composer,
            changed or 1,
            defaultFlags
        )
    }
}
