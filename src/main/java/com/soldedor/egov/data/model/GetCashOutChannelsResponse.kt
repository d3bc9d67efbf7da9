/*
 * Parses cash-out channel JSON into nullable Data and Bank records, then converts them into
 * CashOutChannel objects. During conversion, missing strings become empty strings and missing
 * lists become empty lists, so the converted channels carry no nulls.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class GetCashOutChannelsResponse(
    val data: List<Data>? = null
){
    fun toCashOutChannels() : List<CashOutChannel> {
        // A null data list yields an empty list, not an error, and each entry maps one to one in
        // its original order.
        return data?.map { datum->
            CashOutChannel(
                id = datum.id.orEmpty(),
                name = datum.name.orEmpty(),
                code = datum.code.orEmpty(),
                logoUrl = datum.logo.orEmpty(),
                type = datum.type.orEmpty(),
                typeName = datum.typeName.orEmpty(),
                status = datum.status.orEmpty(),
                description = datum.description.orEmpty(),
                banks = datum.banks?.map {  bank -> CashOutBank(bank.name.orEmpty(), bank.code.orEmpty(), bank.logo.orEmpty()) } ?: emptyList(),
                bankCode = datum.bankCode.orEmpty()
            )
        } ?: emptyList()
    }
    /**
     * Property names follow the snake_case JSON keys, and every field defaults to null when its
     * key is absent.
     */
    data class Data(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("type_name") val typeName: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("logo") val logo: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("banks") val banks: List<Bank>? = null,
        @SerializedName("bank_code") val bankCode: String? = null
    )

    /**
     * Name and code come from the bank_name and bank_code keys, while logo uses its own name as
     * the key.
     */
    data class Bank(
        @SerializedName("bank_name") val name: String? = null,
        @SerializedName("bank_code") val code: String? = null,
        val logo: String? = null
    )
}
