/*
 * Models a payment response whose data holds a message and a collection with a url, all nullable.
 */
package com.soldedor.egov.data.model

data class PayWithLandBankPayResponse(
    val data: Data?
) {
    data class Data(
        val message: String?,
        val collection: Collection?
    )

    data class Collection(
        val url: String?
    )
}
