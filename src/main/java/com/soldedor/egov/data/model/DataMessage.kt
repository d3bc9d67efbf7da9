/*
 * Holds a single message text that may be null.
 */
package com.soldedor.egov.data.model

data class DataMessage(val message: String?)
