package listeners

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.soldedor.egov.ui.register.Field

/** The register form's "Terms and Conditions" link. */
class TermsClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick.invoke()
}

/** The register form's "Privacy Notice" link. */
class PrivacyClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick.invoke()
}

/** Opens the suffix list, which typing never opens. */
class SuffixClickListener(private val context: Context, private val suffix: AutoCompleteTextView) : View.OnClickListener {
    override fun onClick(v: View?) = suffix.showDropDown()
}

/**
 * The "no middle name" box: checked, it empties and locks the middle name field and reports
 * Field.IS_MIDDLE_NAME_CHECK.
 */
class MiddleNameCheckListener(
    private val suffixLayout: TextInputLayout,
    private val middleName: TextInputEditText,
    private val onTextChanged: (Field, String) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) middleName.setText("")
        middleName.isEnabled = !isChecked
        onTextChanged(Field.IS_MIDDLE_NAME_CHECK, isChecked.toString())
    }
}
