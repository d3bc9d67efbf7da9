/*
 * Holds one cash-out channel with its list of banks, and converts to and from
 * CashOutChannelEntity. The channel kind is not stored: channelType reads the raw type string
 * again on every access. Being Serializable, the object can be handed around whole through Java
 * serialization.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class CashOutChannel(
    val id: String,
    val name: String,
    val code: String,
    val logoUrl: String,
    val type: String,
    val typeName: String,
    val status: String,
    val description: String,
    val banks: List<CashOutBank>,
    val bankCode: String
) : Serializable {

    // Maps the raw type string to a known channel type, case-insensitively.
    val channelType: ChannelType
        get() = when {
            // For example, "Banks" maps to BANK and "E_Wallet" to E_WALLET, while "ewallet" or an
            // empty string falls through to UNKNOWN.
            type.equals("banks", ignoreCase = true) -> ChannelType.BANK
            type.equals("over_the_counter", ignoreCase = true) -> ChannelType.OVER_THE_COUNTER
            type.equals("e_wallet", ignoreCase = true) -> ChannelType.E_WALLET
            else -> ChannelType.UNKNOWN
        }

    /**
     * Copies every field one to one. Each bank is rebuilt as a CashOutChannelEntity.Bank from its
     * name, code and logo, so the list keeps its order and size.
     */
    fun toCashOutChannelEntity(): CashOutChannelEntity {
        return CashOutChannelEntity(
            id = id,
            name = name,
            code = code,
            logoUrl = logoUrl,
            type = type,
            typeName = typeName,
            status = status,
            description = description,
            banks = banks.map {
                CashOutChannelEntity.Bank(
                    name = it.name,
                    code = it.code,
                    logo = it.logo
                )
            },
            bankCode = bankCode
        )
    }

    /**
     * UNKNOWN is the result for any type string that matches none of the three known values.
     */
    enum class ChannelType {
        BANK,
        OVER_THE_COUNTER,
        E_WALLET,
        UNKNOWN
    }
}
