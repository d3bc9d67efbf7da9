/*
 * Groups a field name, a value to watch and the names of fields to hide.
 */
package com.soldedor.egov.data.model

data class BillerMetaHidden(
    val fieldName: String,
    val valueToObserve: String,
    val fieldsToHide: List<String>
)
