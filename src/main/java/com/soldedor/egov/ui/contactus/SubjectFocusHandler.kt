package com.soldedor.egov.ui.contactus

import i1.MutableState
import w1.FocusState

class SubjectFocusHandler(private val isFocusedSubject: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Mirrors the field's focus into state so the label can restyle itself.
        isFocusedSubject.value = focusState.isFocused
    }
}
