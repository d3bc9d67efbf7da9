/*
 * Does nothing when invoked, for places that need a callback.
 */
package com.soldedor.egov.ui.contactus

class ContactUsFormEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
