/*
 * Wraps the telco list, which defaults to empty when constructed without one.
 */
package com.soldedor.egov.data.model

data class SimCardRegistrationData(
    val telcos: List<Telco> = emptyList()
)
