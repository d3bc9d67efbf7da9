/*
 * Singleton callback that accepts a CommonDialog and does nothing with it, for a (CommonDialog) ->
 * Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.CommonDialog

object CommonDialogAction4 : (CommonDialog) -> Unit {
    fun invokeNoOp(it: CommonDialog) {
    }

    override fun invoke(it: CommonDialog) = invokeNoOp(it)
}
