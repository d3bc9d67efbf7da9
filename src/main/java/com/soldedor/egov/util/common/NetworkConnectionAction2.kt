/*
 * Singleton callback that accepts a ScrollButtonHolder and does nothing with it, for a
 * (ScrollButtonHolder) -> Unit slot.
 */
package com.soldedor.egov.util.common

import app.binding.ScrollButtonHolder

object NetworkConnectionAction2 : (ScrollButtonHolder) -> Unit {
    fun invokeNoOp(it: ScrollButtonHolder) {
    }

    override fun invoke(it: ScrollButtonHolder) = invokeNoOp(it)
}
