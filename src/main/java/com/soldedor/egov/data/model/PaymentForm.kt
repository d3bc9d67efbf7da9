/*
 * Holds a chosen biller and the user's entered field values, and turns them into peso-labelled
 * text for display. getFormattedAmount and getTotalAmountToPay read the "amount" entry with its
 * commas removed. toReviewData builds the ordered key/value rows of a review screen from the form,
 * the biller's field metadata and its fees, ending with the total from getTotalAmountToPay.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.util.extension.formatCurrency
import com.soldedor.egov.util.extension.formatNumber
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PaymentForm (
    val biller: Biller,
    val form: HashMap<String, String>
): Serializable {

    /**
     * The amount is parsed, passed through formatNumber, parsed again and then passed to
     * formatCurrency, so the string from formatNumber must itself parse as a double.
     */
    fun getFormattedAmount(): String =
        "\u20b1 ${
            form["amount"]?.replace(",", "")
                ?.toDoubleOrNull()?.formatNumber()
                ?.toDoubleOrNull()?.formatCurrency()
        }"

    /**
     * Missing or unparseable parts count as zero; for example, amount "1,200.50", convenience fee
     * "15" and no service fee give 1215.5 before formatCurrency, with no peso sign added here.
     */
    fun getTotalAmountToPay(): String {
        val amount = form["amount"]?.replace(",", "")
            ?.toDoubleOrNull() ?: 0.0
        val convenienceFee = biller.convenienceFee.toDoubleOrNull() ?: 0.0
        val serviceFee = biller.serviceFee?.toDoubleOrNull() ?: 0.0

        return (amount + convenienceFee + serviceFee).formatCurrency()
    }

    @Throws(ParseException::class)
    fun toReviewData(): List<PaymentReviewData> {
        val data = mutableListOf<PaymentReviewData>()

        data.add(PaymentReviewData("Merchant", biller.name))

        form.entries.forEach { (k, v) ->
            val meta = biller.meta.filter { it.field == k}.singleOrNull()

            var value = v

            if (meta != null) {
                when (meta.viewType) {
                    ViewType.OPTIONS -> {
                        value = meta.options.single { it.value == v }.key
                    }
                    ViewType.MONTH -> {
                        val sourceFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                        // A value that does not match the pattern throws ParseException, which the
                        // method declares.
                        val date: Date? = sourceFormat.parse(v)

                        val destinationFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                        value = destinationFormat.format(date ?: Date())
                    }
                    ViewType.CALENDAR -> {
                        val sourceFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val date: Date? = sourceFormat.parse(v)

                        val destinationFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
                        value = destinationFormat.format(date ?: Date())
                    }
                    else -> {}
                }

                if (k != "amount") data.add(PaymentReviewData(meta.label, value))
            }
        }

        val amount = form["amount"]?.replace(",", "")
            ?.toDoubleOrNull()?.formatNumber() ?: ""
        val fee = "\u20b1 ${
            (biller.convenienceFee.toDoubleOrNull()?.formatNumber() ?: biller.convenienceFee)
        }"

        data.add(PaymentReviewData("Bill Amount", "\u20b1 ${
            amount.toDoubleOrNull()?.formatCurrency()}"))

        data.add(PaymentReviewData("Convenience Fee", fee))

        biller.serviceFee?.let {
            data.add(PaymentReviewData(
                "Service Fee",
                "\u20b1 ${it.toDoubleOrNull()?.formatNumber() ?: it}"))
        }

        data.add(PaymentReviewData("Total Amount", " \u20b1 ${getTotalAmountToPay()}"))

        return data
    }
}
