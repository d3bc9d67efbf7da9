package textfield

import android.widget.EditText

/** The field's text, empty when it has none. */
fun EditText.textValue(): String = text?.toString().orEmpty()
