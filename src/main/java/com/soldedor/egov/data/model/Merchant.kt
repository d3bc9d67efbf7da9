/*
 * Carries a merchant's first name, last name and mobile number.
 */
package com.soldedor.egov.data.model

data class Merchant(
    val firstName: String,
    val lastName: String,
    val mobileNumber: String,
)
