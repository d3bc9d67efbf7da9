package com.soldedor.egov.data.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName maps a JSON key to its property. isPassportRequired has no default, so it must
 * always be supplied; it is read from "ofw_required" or, failing that key, "is_passport_required".
 */
data class PromoImage(
    val sequence: Int,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        val title: String? = null,
        @SerializedName("month_start")
        val monthStart: String? = null,
        @SerializedName("day_start")
        val dayStart: String? = null,
        @SerializedName("month_end")
        val monthEnd: String? = null,
        @SerializedName("day_end")
        val dayEnd: String? = null,
        @SerializedName("is_active")
        val isActive: Any? = null,
        @SerializedName("_label")
        val label: String? = null,
        @SerializedName("_active_label")
        val activeLabel: String? = null,
        @SerializedName("redirect_url")
        val redirectUrl: String? = null,
        val code: String? = null,
        @SerializedName("redirect_icon_url")
        val redirectIconUrl: String? = null,
        @SerializedName("with_sso")
        val withSso: String? = null,
        val version: String? = null,
        @SerializedName("partner_code")
        val partnerCode: String? = null,
        val description: String? = null,
        val alias: String? = null,
        val promoCode: String? = null,
        @SerializedName("is_critical")
        val isCritical: Int? = null,
        @SerializedName(value = "ofw_required", alternate = ["is_passport_required"])
        val isPassportRequired: Int?,
) {

    // isActive may arrive as a digit flag ("1") or as a boolean ("true")
    private fun parseIsActive(): Boolean {
        // A number counts as active only when it equals 1; any other value is compared through its
        // string form, so only "1" or true count as active. Null
        // becomes "null" and yields false, as do 2, "01" and "yes".
        if (isActive is Number) return isActive.toDouble() == 1.0
        return if (TextUtils.isDigitsOnly("$isActive")) ("$isActive" == "1") else ("$isActive" == "true")

    }

    /**
     * withSso must be null or a numeric string, because toInt throws NumberFormatException
     * otherwise. Unlike toEntity, this mapping does not carry isPassportRequired.
     */
    fun toBannerEntity(): BannerEntity {
        return BannerEntity(
                sequence = this.sequence,
                imageUrl = this.imageUrl,
                title = this.title,
                monthStart = this.monthStart,
                dayStart = this.dayStart,
                monthEnd = this.monthEnd,
                dayEnd = this.dayEnd,
                isActive = parseIsActive(),
                label = this.label,
                activeLabel = this.activeLabel,
                redirectUrl = this.redirectUrl,
                code = this.code,
                redirectIconUrl = this.redirectIconUrl,
                withSSO = this.withSso?.toInt(),
                version = this.version,
                partnerCode = this.partnerCode,
                description = this.description,
                alias = this.alias,
                promoCode = this.promoCode,
                isCritical = this.isCritical,
        )
    }

    /**
     * Shares the isActive and withSso rules of toBannerEntity and also copies isPassportRequired.
     */
    fun toEntity(): PromoEntity {
        return PromoEntity(
                sequence = this.sequence,
                imageUrl = this.imageUrl,
                title = this.title,
                monthStart = this.monthStart,
                dayStart = this.dayStart,
                monthEnd = this.monthEnd,
                dayEnd = this.dayEnd,
                isActive = parseIsActive(),
                label = this.label,
                activeLabel = this.activeLabel,
                redirectUrl = this.redirectUrl,
                code = this.code,
                redirectIconUrl = this.redirectIconUrl,
                withSSO = this.withSso?.toInt(),
                version = this.version,
                partnerCode = this.partnerCode,
                description = this.description,
                alias = this.alias,
                promoCode = this.promoCode,
                isCritical = this.isCritical,
                isPassportRequired = this.isPassportRequired,
        )
    }
}
