/*
 * Serializable, immutable value holding an action's level, command, text and enabled flag, all
 * required.
 */
package com.soldedor.egov.data.model.goid

import java.io.Serializable

data class GoIDAction(
    val eventActionLevel: Int,
    val eventActionCommand: String,
    val eventActionText: String,
    val eventActionEnabled: Boolean
) : Serializable
