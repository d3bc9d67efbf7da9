/*
 * Do-nothing ServiceHeaderBinding callback, the default custom-layout hook of the coming-soon
 * dialog helper.
 */
package com.soldedor.egov.util.common

import app.binding.ServiceHeaderBinding

object ComingSoonCustomLayoutAction : (ServiceHeaderBinding) -> Unit {
    fun invokeNoOp(it: ServiceHeaderBinding) {
    }

    override fun invoke(it: ServiceHeaderBinding) = invokeNoOp(it)
}
