/*
 * Fund states, which callers look up by uppercased name through valueOf.
 */
package com.soldedor.egov.data.model

enum class FundStatus {
    PAID,
    PENDING,
    FOR_VALIDATION,
    EXPIRED,
    CANCELED,
}
