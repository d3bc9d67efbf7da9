/*
 * Describes one input field of a biller form, parsed from JSON with Gson. value is the only
 * property that can be reassigned after parsing, and viewType turns the raw type string into a
 * ViewType each time it is read.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BillerMeta(
    @field:SerializedName("label")
    val label: String,

    @field:SerializedName("field")
    val field: String,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("is_required")
    val isRequired: Boolean,

    @field:SerializedName("options")
    val options: List<BillerMetaOptions>,

    @field:SerializedName("hidden")
    val hidden: Any?,

    @field:SerializedName("value")
    var value: String?,

    @field:SerializedName("is_disabled")
    val isDisabled: Boolean?,
) : Serializable {
    val viewType: ViewType
        get() {
            // Matching is exact and case-sensitive, so "text", an unknown string or a null type
            // all yield ViewType.NULL; "mobilenumber" is the one lowercase key.
            return when (type) {
                "Text" -> ViewType.TEXT
                "Textarea" -> ViewType.TEXTAREA
                "Number" -> ViewType.NUMBER
                "Dropdown" -> ViewType.OPTIONS
                "Month" -> ViewType.MONTH
                "Year" -> ViewType.YEAR
                "Calendar" -> ViewType.CALENDAR
                "mobilenumber" -> ViewType.MOBILE_NUMBER
                else -> ViewType.NULL
            }
        }
}
