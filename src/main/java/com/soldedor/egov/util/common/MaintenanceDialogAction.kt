/*
 * Singleton callback that accepts an ImageTextBinding and does nothing with it, for an
 * (ImageTextBinding) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.ImageTextBinding

object MaintenanceDialogAction : (ImageTextBinding) -> Unit {
    fun invokeNoOp(it: ImageTextBinding) {
    }

    override fun invoke(it: ImageTextBinding) = invokeNoOp(it)
}
