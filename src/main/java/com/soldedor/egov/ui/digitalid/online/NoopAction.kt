/*
 * A callback that does nothing, used where no reaction is needed.
 */
package com.soldedor.egov.ui.digitalid.online

object NoopAction : () -> Unit { override fun invoke() {} }
