/*
 * Singleton callback that accepts a PromotionalDialog and does nothing with it, for a
 * (PromotionalDialog) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.PromotionalDialog

object PromotionalDialogAction : (PromotionalDialog) -> Unit {
    fun invokeNoOp(it: PromotionalDialog) {
    }

    override fun invoke(it: PromotionalDialog) = invokeNoOp(it)
}
