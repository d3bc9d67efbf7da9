/*
 * Middle layer of the biller list reply, holding only the listings object.
 */
package com.soldedor.egov.data.model

data class BillersData(
    val listings: BillersListing
)
