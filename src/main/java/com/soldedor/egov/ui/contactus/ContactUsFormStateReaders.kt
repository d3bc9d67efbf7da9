package com.soldedor.egov.ui.contactus

import androidx.compose.runtime.MutableState

/**
 * The current subject text of the form.
 */
internal fun readStringState(inputtedSubject: MutableState<String>): String = inputtedSubject.value

/**
 * The current message text of the form.
 */
internal fun readStringStateCopy(inputtedMessage: MutableState<String>): String = inputtedMessage.value
