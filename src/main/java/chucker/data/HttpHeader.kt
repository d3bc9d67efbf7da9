/*
 * A Gson-serializable name and value pair for one HTTP header.
 */
package chucker.data

import com.google.gson.annotations.SerializedName

internal data class HttpHeader(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("value")
    val value: String
)
