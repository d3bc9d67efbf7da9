/*
 * Mirrors CashOutChannel field for field and uses its own nested Bank type. toCashOutChannel here
 * and CashOutChannel.toCashOutChannelEntity convert between the two forms. Unlike CashOutChannel,
 * it is not Serializable and has no derived channelType.
 */
package com.soldedor.egov.data.model

data class CashOutChannelEntity(

    val id: String,
    val name: String,
    val code: String,
    val logoUrl: String,
    val type: String,
    val typeName: String,
    val status: String,
    val description: String,
    val banks: List<Bank>,
    val bankCode: String
) {

    data class Bank(
        val name: String,
        val code: String,
        val logo: String
    )

    /**
     * Rebuilds each Bank as a CashOutBank from name, code and logo in list order. The raw type
     * string is copied unchanged, so channelType is worked out again on the new object.
     */
    fun toCashOutChannel(): CashOutChannel {
        return CashOutChannel(
            id = id,
            name = name,
            code = code,
            logoUrl = logoUrl,
            type = type,
            typeName = typeName,
            status = status,
            description = description,
            banks = banks.map {
                CashOutBank(
                    name = it.name,
                    code = it.code,
                    logo = it.logo
                )
            },
            bankCode = bankCode
        )
    }
}
