/*
 * Singleton callback that accepts an UpdateAppBaseBinding and does nothing with it, for an
 * (UpdateAppBaseBinding) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.UpdateAppBaseBinding

object ForceUpdateDialogAction : (UpdateAppBaseBinding) -> Unit {
    fun invokeNoOp(it: UpdateAppBaseBinding) {
    }

    override fun invoke(it: UpdateAppBaseBinding) = invokeNoOp(it)
}
