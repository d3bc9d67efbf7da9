package com.soldedor.egov.ui.kyc.local.details

import androidx.compose.runtime.Composer
import app.binding.ContactFormBinding

internal class KycProfileDetailsContentLambda2(
    private val binding: ContactFormBinding?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming `$changed` is unused; the captured flags are passed on with bit 0 set.
     */
    override operator fun invoke(
        it: Composer?,
        `$changed`: Int,
    ) {
        KycProfileDetailsContent(
            binding, it, changed or 0b0001, defaults
        )
    }
}
