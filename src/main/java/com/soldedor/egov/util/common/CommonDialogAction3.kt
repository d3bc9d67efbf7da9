/*
 * Singleton no-argument callback whose invoke does nothing, usable wherever a () -> Unit is
 * expected.
 */
package com.soldedor.egov.util.common

object CommonDialogAction3 : () -> Unit {
    fun invokeNoOp() {
    }

    override fun invoke() = invokeNoOp()
}
