/*
 * Wraps onSelectCountry in a new no-argument lambda that calls it when invoked.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

fun CountryRowClick(onSelectCountry: () -> Unit) = { onSelectCountry() }
