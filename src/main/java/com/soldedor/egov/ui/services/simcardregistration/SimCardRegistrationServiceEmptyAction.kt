/*
 * Supplies a do-nothing () -> Unit wherever a callback is required.
 */
package com.soldedor.egov.ui.services.simcardregistration

internal object SimCardRegistrationServiceEmptyAction : Function0<Unit> {
  // Intentionally does nothing.
  override fun invoke() {
  }
}
