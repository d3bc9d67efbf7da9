package com.soldedor.egov.util.extension

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** While the fragment's view lives, the system Back runs [action] instead of leaving the screen. */
fun Fragment.setOnBackPressedAction(action: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { action() }
}
