/*
 * Wires an already built register view to the UI state and callbacks. It finds each widget by id
 * and attaches listeners that report back through the given lambdas. It forces uppercase input on
 * every text field, fills the suffix dropdown, and builds the consent sentence with tappable terms
 * and privacy links. Every text watcher sends edits to onTextChanged, tagged with its Field.
 */
package com.soldedor.egov.ui.register

import com.mpt.android.stv.Slice

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mpt.android.stv.SpannableTextView
import androidx.core.content.ContextCompat
import com.soldedor.egov.ui.register.mobile.RegisterMobileViewBinder.BackClickListener
import com.soldedor.egov.ui.register.mobile.RegisterMobileViewBinder.LoginClickListener
import com.soldedor.egov.ui.register.mobile.RegisterMobileViewBinder.NextClickListener
import listeners.MiddleNameCheckListener
import listeners.PrivacyClickListener
import listeners.SuffixClickListener
import listeners.TermsClickListener
import utils.ViewUtils

internal class RegisterContentLambda2(
    private val context: Context,
    private val uiState: RegisterUiState,
    private val onBackClick: () -> Unit,
    private val onTextChanged: (Field, String) -> Unit,
    private val onTermsAndConditionsClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit,
    private val onNextClick: () -> Unit,
    private val onLoginClick: () -> Unit
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        // Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
        // here rather than later.
        val ivBack = v.findViewById<ImageView>(egov.app.R.id.imageView0)!!
        val teFirstName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText0)!!
        val aSuffix = v.findViewById<AutoCompleteTextView>(egov.app.R.id.autoCompleteTextView)!!
        val tilSuffix = v.findViewById<TextInputLayout>(egov.app.R.id.textInputLayout2)!!
        val teMiddleName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText2)!!
        val cbMiddleName = v.findViewById<AppCompatCheckBox>(egov.app.R.id.appCompatCheckBox)!!
        val teLastName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText3)!!
        val teEmailAddress = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText4)!!
        val stv = v.findViewById<SpannableTextView>(egov.app.R.id.spannableTextView)!!
        val btnNext = v.findViewById<AppCompatButton>(egov.app.R.id.appCompatButton0)!!
        val btnLogin = v.findViewById<AppCompatButton>(egov.app.R.id.appCompatButton1)!!

        ivBack.setOnClickListener(BackClickListener(onBackClick))

        teFirstName.addTextChangedListener(FirstNameWatcher(onTextChanged))
        // Assigning filters replaces any filters the layout set, and AllCaps makes typed letters
        // uppercase before the watcher above sees the text.
        teFirstName.filters = arrayOf(InputFilter.AllCaps())
        ViewUtils.resetView(teFirstName)

        // The dropdown lists uiState.suffixes as captured when this object was built; an empty
        // list gives an empty dropdown.
        val adapter = ArrayAdapter(context, egov.app.R.layout.item_dropdown, uiState.suffixes)
        // No typed prefix can reach this threshold, so typing alone never pops up the suggestion
        // list.
        aSuffix.threshold = Int.MAX_VALUE
        aSuffix.setAdapter(adapter)
        aSuffix.setOnClickListener(SuffixClickListener(context, aSuffix))
        aSuffix.addTextChangedListener(SuffixWatcher(onTextChanged))
        aSuffix.filters = arrayOf(InputFilter.AllCaps())
        ViewUtils.resetView(aSuffix)

        teMiddleName.addTextChangedListener(MiddleNameWatcher(onTextChanged))
        // The checkbox listener gets the suffix layout, the middle name field and the same
        // onTextChanged callback the watchers use.
        cbMiddleName.setOnCheckedChangeListener(MiddleNameCheckListener(tilSuffix, teMiddleName, onTextChanged))
        teMiddleName.filters = arrayOf(InputFilter.AllCaps())
        ViewUtils.resetView(teMiddleName)

        teLastName.addTextChangedListener(LastNameWatcher(onTextChanged))
        teLastName.filters = arrayOf(InputFilter.AllCaps())
        ViewUtils.resetView(teLastName)

        teEmailAddress.addTextChangedListener(EmailAddressWatcher(onTextChanged))
        // The email field is uppercased too, which matches how the view factory pre-fills it in
        // upper case.
        teEmailAddress.filters = arrayOf(InputFilter.AllCaps())
        ViewUtils.resetView(teEmailAddress)

        // Append TextSpan
        stv.reset()
        // One color serves all three plain connecting slices, while the two link slices use the
        // base color and bold.
        val spColorBlue = ContextCompat.getColor(context, egov.app.R.color.register_mobile_i_agree_with_the)
        val tsBy= Slice.Builder("By tapping ")
        tsBy.textColor(spColorBlue)

        // Each also block adds the previous builder's slice when the next builder is created. So
        // the slices land in statement order: By tapping, Create new account, the agree text, the
        // terms link, and, then the privacy link.
        val tsCreate = Slice.Builder("Create new account").also { stv.addSlice(tsBy.build()) }
        tsCreate.textColor(ContextCompat.getColor(context, egov.app.R.color.black))
        tsCreate.style(Typeface.BOLD)

        // Append TextSpan
        val tsAppend = Slice.Builder(", you agree with the ").also { stv.addSlice(tsCreate.build()) }
        tsAppend.textColor(spColorBlue)
        
        val tsTerms = Slice.Builder("Terms and Conditions").also { stv.addSlice(tsAppend.build()) }
        tsTerms.textColor(ContextCompat.getColor(context, egov.app.R.color.base))
        tsTerms.style(Typeface.BOLD)
        // This listener wraps onTermsAndConditionsClick; only this slice and the privacy slice get
        // a click handler.
        tsTerms.onClick(TermsClickListener(onTermsAndConditionsClick))

        val tsAnd = Slice.Builder(" and ").also { stv.addSlice(tsTerms.build()) }
        tsAnd.textColor(spColorBlue)
        
        val tsPrivacy = Slice.Builder("Privacy Notice").also { stv.addSlice(tsAnd.build()) }
        tsPrivacy.textColor(ContextCompat.getColor(context, egov.app.R.color.base))
        tsPrivacy.style(Typeface.BOLD)
        tsPrivacy.onClick(PrivacyClickListener(onPrivacyPolicyClick))
        // No later builder's also block adds this last slice, so it is added explicitly before
        // display.
        stv.addSlice(tsPrivacy.build())

        // Set text to SpannableTextView
        stv.display()

        btnNext.setOnClickListener(NextClickListener(onNextClick))
        btnLogin.setOnClickListener(LoginClickListener(onLoginClick))
    }
}
