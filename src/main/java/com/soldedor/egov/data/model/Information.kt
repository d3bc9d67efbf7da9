/*
 * Immutable pair of a title and its content text, both required and non-null.
 */
package com.soldedor.egov.data.model

data class Information(val title: String, val content: String)
