package com.soldedor.egov.ui.kyc.id

import androidx.lifecycle.Observer
import com.soldedor.egov.data.model.Event

/** Empties the valid-ID form: the kind of ID, the capture and the ID number. */
class ClearIdObserver(private val fragment: KycValidIDFragment) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        value.getContentIfNotHandled() ?: return
        with(fragment.binding) {
            idTypeDropdown.setText("", false)
            recognizedTextLayout.text = ""
            recognizedTextLayout1.text = ""
            idNumberEt.setText("")
        }
    }
}
