/*
 * Do-nothing callback, the default back-navigation action of the coming-soon dialog helper.
 */
package com.soldedor.egov.util.common

object ComingSoonNavigateBackAction : () -> Unit {
    fun invokeNoOp() {
    }

    override fun invoke() = invokeNoOp()
}
