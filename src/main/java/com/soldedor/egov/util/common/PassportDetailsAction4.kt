/*
 * Singleton callback that accepts a PassportDetailsDialog and does nothing with it, for a
 * (PassportDetailsDialog) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.PassportDetailsDialog

object PassportDetailsAction4 : (PassportDetailsDialog) -> Unit {
    fun invokeNoOp(it: PassportDetailsDialog) {
    }

    override fun invoke(it: PassportDetailsDialog) = invokeNoOp(it)
}
