/*
 * Search filters for agencies, turned into a map of string parameters.
 */
package com.soldedor.egov.data.model

data class LGUFilterQuery (
    val type : String,
    val keyword : String,
    val municipalityCode : String
) {
    /**
     * The municipality code key is written in snake_case.
     */
    fun toMap () : Map<String, String> = mapOf(
        "type" to type,
        "keyword" to keyword,
        "municipality_code" to municipalityCode
    )
}
