/*
 * Wraps onContinue in a no-argument callable that simply calls it.
 */
package com.soldedor.egov.ui.notifications

class NotificationsContinueClick(
	private val onContinue: () -> Unit,
): Function0<Unit> {
	override fun invoke() {
		onContinue()
	}
}
