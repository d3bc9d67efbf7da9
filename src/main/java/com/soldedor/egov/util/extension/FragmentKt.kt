package com.soldedor.egov.util.extension

import androidx.fragment.app.Fragment

/** A message with one answer button, shown on the app's current activity. */
fun Fragment.showAnswerDialog(message: String, positiveButtonText: String, onPositiveAction: () -> Unit) {
    requireActivity().showMaterialAlertDialog(
        body = message, neutralOnly = true, neutralText = positiveButtonText, neutralCallback = onPositiveAction
    )
}
