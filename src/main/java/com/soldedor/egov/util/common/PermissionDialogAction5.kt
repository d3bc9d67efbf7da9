/*
 * Singleton callback that accepts a PermissionDialog and does nothing with it, for a
 * (PermissionDialog) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.PermissionDialog

object PermissionDialogAction5 : (PermissionDialog) -> Unit {
    fun invokeNoOp(it: PermissionDialog) {
    }

    override fun invoke(it: PermissionDialog) = invokeNoOp(it)
}
