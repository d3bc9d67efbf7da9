/*
 * A shared do-nothing callback for wherever a () -> Unit is required.
 */
package com.soldedor.egov.ui.kyc.email_otp

internal object EmailOtpNoop : () -> Unit {
    override fun invoke() {
    }
}
