package com.soldedor.egov.data.model

import com.soldedor.egov.util.extension.formatCurrency
import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

data class Biller(
    @FieldAlias("id")
    val id: Int,
    @FieldAlias("name")
    val name: String,
    @FieldAlias("code")
    val code: String,
    @FieldAlias("fee")
    val convenienceFee: String,
    @FieldAlias("service_fee")
    val serviceFee: String?,

    @FieldAlias("bank_fee")
    val bankFee: String,
    @FieldAlias("system_fee")
    val systemFee: String,
    @FieldAlias("logo")
    val logoUrl: String?,
    @FieldAlias("alias")
    val alias: String,
    @FieldAlias("meta")
    val meta: List<BillerMeta>
): Serializable, SaveBiller {

    /**
     * A null serviceFee or logoUrl is stored as an empty string; the other fields are passed
     * through unchanged.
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
     * Empty when serviceFee is null or not a number, so the getter never throws.
     */
    val formattedServiceFee: String
        get() = serviceFee
            ?.toDoubleOrNull()
            ?.formatCurrency()
            .orEmpty()
}
