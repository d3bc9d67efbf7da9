/*
 * Holds the nullable summary fields of one HTTP transaction and derives a status from them.
 */
package chucker.data

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

internal class HttpTransactionTuple(
    var id: Long,
    var requestDate: Long?,
    var responseDate: Long?,
    var method: String?,
    var url: String?,
    var host: String?,
    var scheme: String?,
    var responseCode: Int?,
    var requestPayloadSize: Long?,
    var responseBodySize: Long?,
    var error: String?
) {
    /**
     * The error check comes first, so a row with an error and responseCode 200 is Failed. With no
     * error, a null code means Requested.
     */
    val status: HttpTransaction.Status
        get() = when {
            error != null -> HttpTransaction.Status.Failed
            responseCode == null -> HttpTransaction.Status.Requested
            else -> HttpTransaction.Status.Complete
        }
}
