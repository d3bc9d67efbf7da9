/*
 * Collects cash-out input, including amount, channel, bank code and PIN, as strings and turns it
 * into a CashOutBankRequest with matching named fields.
 */
package com.soldedor.egov.data.model

data class CashOutBankForm(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val mobileNumber: String,
    val accountNumber: String,
    val amount: String,
    val channelId: String,
    val bankCode: String,
    val pin: String,
) {

    /**
     * Passes each of the nine properties by name without validation or conversion, so empty or
     * malformed strings reach the request unchanged.
     */
    fun toCashOutBankRequest(): CashOutBankRequest {
        return CashOutBankRequest(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            mobileNumber = mobileNumber,
            accountNumber = accountNumber,
            amount = amount,
            channelId = channelId,
            bankCode = bankCode,
            pin = pin
        )
    }
}
