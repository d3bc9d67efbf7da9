/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.soldedor.egov.ui.digitalid.online

object ShareNoOpAction : () -> Unit {

    override fun invoke(): Unit = Unit

}
