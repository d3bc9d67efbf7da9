/*
 * Private singleton function object whose invocation does nothing and returns Unit.
 */
package com.soldedor.egov.ui.home

private object OnViewCreatedNoOp4 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
