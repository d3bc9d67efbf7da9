package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class BillerMeta(
    @field:b_2("label")
    val label: String,

    @field:b_2("field")
    val field: String,

    @field:b_2("type")
    val type: String?,

    @field:b_2("is_required")
    val isRequired: Boolean,

    @field:b_2("options")
    val options: List<BillerMetaOptions>,

    @field:b_2("hidden")
    val hidden: Any?,

    @field:b_2("value")
    var value: String?,

    @field:b_2("is_disabled")
    val isDisabled: Boolean?,
) : Serializable {
    /**
     * Recomputed from type on every read, so it never goes stale.
     */
    val viewType: ViewType
        get() {
            // Matching is exact and case-sensitive, and "mobilenumber" is lowercase unlike the
            // rest. A null or unknown type falls to ViewType.NULL.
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
