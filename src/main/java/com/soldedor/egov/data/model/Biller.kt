/*
 * Holds one biller as read by Gson, with fee amounts kept as strings, and converts it to a
 * FavoriteBillerEntity.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.util.extension.formatCurrency
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Biller(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("fee")
    val convenienceFee: String,
    @SerializedName("service_fee")
    val serviceFee: String?,

    @SerializedName("bank_fee")
    val bankFee: String,
    @SerializedName("system_fee")
    val systemFee: String,
    @SerializedName("logo")
    val logoUrl: String?,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("meta")
    val meta: List<BillerMeta>
): Serializable, SaveBiller {

    /**
     * A null service fee or logo URL becomes an empty string, and the other fields are copied as
     * they are.
     */
    fun toFavoriteBillerEntity(): FavoriteBillerEntity =
        FavoriteBillerEntity(
            id = id,
            name = name,
            code = code,
            convenienceFee = convenienceFee,
            serviceFee = serviceFee ?: "",
            bankFee = bankFee,
            systemFee = systemFee,
            logoUrl = logoUrl ?: "",
            alias = alias,
            meta = meta
        )

    /**
     * Parses serviceFee as a double and formats it with formatCurrency, while null or non-numeric
     * text such as "abc" gives an empty string.
     */
    val formattedServiceFee: String
        get() = serviceFee
            ?.toDoubleOrNull()
            ?.formatCurrency()
            .orEmpty()
}
