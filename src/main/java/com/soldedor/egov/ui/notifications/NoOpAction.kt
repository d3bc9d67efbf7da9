/*
 * A callable that takes no arguments and does nothing when invoked.
 */
package com.soldedor.egov.ui.notifications

object NoOpAction : Function0<Unit> {
	override fun invoke() {
	}
}
