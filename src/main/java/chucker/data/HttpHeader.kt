package chucker.data

import qs.b_2

/**
 * A single header as a name and value pair, both non-null.
 */
internal data class HttpHeader(
    @field:b_2("name")
    val name: String,
    @field:b_2("value")
    val value: String
)
