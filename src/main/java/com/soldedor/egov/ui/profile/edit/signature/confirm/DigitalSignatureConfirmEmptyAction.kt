/*
 * A no-argument callback that does nothing when invoked.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

internal class DigitalSignatureConfirmEmptyAction(
) : Function0<Unit> {
	override fun invoke() {
		// Empty action
		Unit
	}
}
