/*
 * A zero-argument callback object whose invoke does nothing.
 */
package com.soldedor.egov.ui.services.subservice

internal object SubServiceContentDismiss :
  Function0<Unit> {
  override fun invoke() {
  }
}
