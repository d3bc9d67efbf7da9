/*
 * Returns a new empty lambda that does nothing when invoked.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun NoOpAction() = {}
