/*
 * Do-nothing callback, the default other-services action of the coming-soon dialog helper.
 */
package com.soldedor.egov.util.common

object ComingSoonOtherServicesAction : () -> Unit {
    fun invokeNoOp() {
    }

    override fun invoke() = invokeNoOp()
}
