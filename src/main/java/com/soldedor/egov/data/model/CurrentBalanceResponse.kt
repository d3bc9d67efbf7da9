/*
 * Wraps a CurrentBalanceData in a data field declared non-null.
 */
package com.soldedor.egov.data.model

data class CurrentBalanceResponse(val data: CurrentBalanceData)
