package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Re-runs BackIdContent with the arguments it was first called with. Worked example: changed 6
 * becomes 7, and 7 stays 7.
 */
internal class BackIdContentRecomposeLambda(
    val digitalIdEntity: DigitalIdEntity,
    val modifier: t1.e_2,
    val onShowQr: Function2<String, Boolean, Unit>,
    val changed: Int,
    val default: Int,
) : Lambda<Unit>(2), Function2<i1.e_2, Int, Unit> {
    /**
     * The flags argument is ignored. Only the stored changed and default values are forwarded.
     */
    override fun invoke(composer: i1.e_2, flags: Int) {
        BackIdContent(digitalIdEntity, modifier, onShowQr, composer, changed or 1, default)
    }
}
