package com.soldedor.egov.ui.digitalid.online

/**
 * A no-argument callback that does nothing and returns Unit.
 */
object EnlargeIdNoOpAction : () -> Unit {

    override fun invoke(): Unit = Unit

}
