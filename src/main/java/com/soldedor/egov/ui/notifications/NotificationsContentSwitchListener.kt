/*
 * Adapts a one-argument switch callback to onSwitchChanged, always tagging it
 * Switch.PUSH_NOTIFICATION.
 */
package com.soldedor.egov.ui.notifications

class NotificationsContentSwitchListener(
	private val onSwitchChanged: (Boolean, Switch) -> Unit,
): Function1<Boolean, Unit> {
	override fun invoke(p1: Boolean) {
		onSwitchChanged(p1, Switch.PUSH_NOTIFICATION)
	}
}
