/*
 * A shared callback object that does nothing when invoked.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

internal object PassportDetailsNoopAction : () -> Unit {
    override fun invoke() = Unit
}
