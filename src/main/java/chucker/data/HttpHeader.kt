package chucker.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * A single header as a name and value pair, both non-null.
 */
internal data class HttpHeader(
    @field:b_2("name")
    val name: String,
    @field:b_2("value")
    val value: String
)
