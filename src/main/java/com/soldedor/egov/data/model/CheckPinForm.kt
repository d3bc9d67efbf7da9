/*
 * Carries a single PIN string in an immutable data class.
 */
package com.soldedor.egov.data.model

data class CheckPinForm(val pin: String)
