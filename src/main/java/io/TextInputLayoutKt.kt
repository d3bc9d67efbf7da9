package io

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

/** Ties the field to its layout: typing clears the error the layout shows. */
fun TextInputLayout.bindEditText(editText: EditText) {
    editText.doAfterTextChanged { error = null }
}
