/*
 * Singleton callback that accepts an Android Dialog and does nothing with it, for a (Dialog) ->
 * Unit slot.
 */
package com.soldedor.egov.util.common

import android.app.Dialog

object PermissionDialogAction3 : (Dialog) -> Unit {
    fun invokeNoOp(it: Dialog) {
    }

    override fun invoke(it: Dialog) = invokeNoOp(it)
}
