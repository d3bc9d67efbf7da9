/*
 * Holds one panel record as read by Gson, with snake_case keys mapped through SerializedName, and
 * turns it into a Panel entity through toEntity. Every field is nullable, and the passport flag is
 * read from either of two keys.
 */
package com.soldedor.egov.data.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class PanelItemResponse(
    val id: Long? = null,
    val name: String? = null,
    val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    val sequence: Int? = null,
    val description: String? = null,
    val logo: String? = null,
    @SerializedName("is_web") val isWeb: Int? = null,
    @SerializedName("is_active") val isActive: Any? = null,
    @SerializedName("is_mobile") val isMobile: Int? = null,
    val body: PromoBody? = null,
    val code: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("is_critical") val isCritical: Int? = null,
    @SerializedName(value = "ofw_required", alternate = ["is_passport_required"]) val isPassportRequired: Int?,
) {
    // is_active may arrive as a digit string/number or as "true"
    private fun parseIsActive(): Int = when {
        // Gson hands numeric JSON to an Any field as a Number, so 1.0 becomes 1.
        isActive is Number -> isActive.toInt()
        // Digit-only strings such as "1" are parsed; a null isActive becomes the text "null" and
        // falls through to 0.
        TextUtils.isDigitsOnly(isActive.toString()) -> isActive.toString().toInt()
        // Only the exact text "true" maps to 1; "false" and any other text give 0.
        isActive.toString() == "true" -> 1
        else -> 0
    }

    /**
     * Copies fields one to one except id, which becomes a String (null gives "null"), and
     * isActive, which is normalized to an Int.
     */
    fun toEntity() = Panel(
        id = id.toString(),
        name = name,
        title = title,
        subTitle = subTitle,
        sequence = sequence,
        description = description,
        logo = logo,
        isWeb = isWeb,
        isActive = parseIsActive(),
        isMobile = isMobile,
        code = code,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isCritical = isCritical,
        isPassportRequired = isPassportRequired
    )
}
