/*
 * Carries a credit balance, kept as a String rather than a number.
 */
package com.soldedor.egov.data.model

data class CurrentBalanceData(val credits: String)
