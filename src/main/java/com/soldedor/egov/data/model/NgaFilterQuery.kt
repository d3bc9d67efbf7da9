/*
 * Bundles the type, keyword and page strings for a filtered query.
 */
package com.soldedor.egov.data.model

data class NgaFilterQuery(
    val type: String,
    val keyword: String,
    val page: String
) {
    /**
     * Gives one entry per property, keyed by the property's name.
     */
    fun toMap(): Map<String, String> = mapOf(
        "type" to type,
        "keyword" to keyword,
        "page" to page
    )
}
