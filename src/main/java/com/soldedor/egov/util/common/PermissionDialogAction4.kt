/*
 * Singleton callback that receives an Exception and ignores it, for an (Exception) -> Unit slot.
 */
package com.soldedor.egov.util.common

object PermissionDialogAction4 : (Exception) -> Unit {
    fun invokeNoOp(it: Exception) {
    }

    override fun invoke(it: Exception) = invokeNoOp(it)
}
