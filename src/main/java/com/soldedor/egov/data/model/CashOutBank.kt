/*
 * A bank entry of name, code and logo strings that implements java.io.Serializable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class CashOutBank(
    val name: String,
    val code: String,
    val logo: String
) : Serializable
