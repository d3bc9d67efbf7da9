/*
 * Accepts a message edit only if it is 300 characters or fewer. A longer value is dropped whole,
 * not cut, so a 301-character paste keeps the old text.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.runtime.MutableState

class MessageChangeHandler(private val inputtedMessage: MutableState<String>) : (String) -> Unit {
    override fun invoke(message: String) {
        if (message.length <= 300) {
            inputtedMessage.value = message
        }
    }
}
