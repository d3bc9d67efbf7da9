/*
 * Stores every subject edit with no length check, unlike message edits.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.runtime.MutableState

class SubjectChangeHandler(private val inputtedSubject: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        inputtedSubject.value = it
    }
}
