package com.soldedor.egov.ui.register

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.biometric.a0_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mpt.android.stv.SpannableTextView
import androidx.core.content.ContextCompat as ColorResources
import listeners.BackClickListener
import listeners.LoginClickListener
import listeners.MiddleNameCheckListener
import listeners.NextClickListener
import listeners.PrivacyClickListener
import listeners.SuffixClickListener
import listeners.TermsClickListener
import util.ViewUtils

/**
 * Binds the already inflated register layout: each text field reports its full text through
 * onTextChanged under its own Field, and buttons and links get the given callbacks.
 */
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

    /**
     * Every id looked up below must exist in the view; findViewById gives null otherwise, and the
     * first use of that local throws.
     */
    override fun invoke(v: View) {
        val ivBack = v.findViewById<ImageView>(egov.app.R.id.imageView0)
        val teFirstName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText0)
        val aSuffix = v.findViewById<AutoCompleteTextView>(egov.app.R.id.autoCompleteTextView)
        val tilSuffix = v.findViewById<TextInputLayout>(egov.app.R.id.textInputLayout2)
        val teMiddleName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText2)
        val cbMiddleName = v.findViewById<AppCompatCheckBox>(egov.app.R.id.appCompatCheckBox)
        val teLastName = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText3)
        val teEmailAddress = v.findViewById<TextInputEditText>(egov.app.R.id.textInputEditText4)
        val stv = v.findViewById<SpannableTextView>(egov.app.R.id.spannableTextView)
        val btnNext = v.findViewById<AppCompatButton>(egov.app.R.id.appCompatButton0)
        val btnLogin = v.findViewById<AppCompatButton>(egov.app.R.id.appCompatButton1)

        ivBack.setOnClickListener(BackClickListener(onBackClick))

        teFirstName.addTextChangedListener(FirstNameWatcher(onTextChanged))
        a0_2.g(teFirstName)
        ViewUtils.setupAccessibility(teFirstName)

        // The dropdown offers exactly uiState.suffixes; with the default empty list it has no
        // entries.
        val adapter = ArrayAdapter(context, egov.app.R.layout.item_dropdown, uiState.suffixes)
        // Typed text can never reach a threshold of Int.MAX_VALUE, so the suffix list never drops
        // down from typing alone.
        aSuffix.threshold = Int.MAX_VALUE
        aSuffix.setAdapter(adapter)
        aSuffix.setOnClickListener(SuffixClickListener(context, aSuffix))
        aSuffix.addTextChangedListener(SuffixWatcher(onTextChanged))
        kc_2.p(aSuffix)
        ViewUtils.setupAccessibility(aSuffix)

        teMiddleName.addTextChangedListener(MiddleNameWatcher(onTextChanged))
        // The checkbox listener also receives the suffix layout and the middle-name field, and
        // reports through onTextChanged.
        cbMiddleName.setOnCheckedChangeListener(MiddleNameCheckListener(tilSuffix, teMiddleName, onTextChanged))
        a0_2.g(teMiddleName)
        ViewUtils.setupAccessibility(teMiddleName)

        teLastName.addTextChangedListener(LastNameWatcher(onTextChanged))
        a0_2.g(teLastName)
        ViewUtils.setupAccessibility(teLastName)

        teEmailAddress.addTextChangedListener(EmailAddressWatcher(onTextChanged))
        a0_2.g(teEmailAddress)
        ViewUtils.setupAccessibility(teEmailAddress)

        // Append TextSpan
        stv.reset()
        val spColorBlue = ColorResources.getColor(context, egov.app.R.color.register_mobile_i_agree_with_the)
        // Each span below is created from the one before it, so the phrases must be added in
        // exactly this sequence.
        val tsBy= Slice.Builder("By tapping ")
        tsBy.textColor(spColorBlue)

        val tsCreate = Slice.Builder("Create new account").also { stv.addSlice(tsBy.build()) }
        tsCreate.textColor(ColorResources.getColor(context, egov.app.R.color.black))
        tsCreate.style(Typeface.BOLD)

        // Append TextSpan
        val tsAppend = Slice.Builder(", you agree with the ").also { stv.addSlice(tsCreate.build()) }
        tsAppend.textColor(spColorBlue)
        
        val tsTerms = Slice.Builder("Terms and Conditions").also { stv.addSlice(tsAppend.build()) }
        tsTerms.textColor(ColorResources.getColor(context, egov.app.R.color.base))
        tsTerms.style(Typeface.BOLD)
        tsTerms.f = TermsClickListener(onTermsAndConditionsClick)

        val tsAnd = Slice.Builder(" and ").also { stv.addSlice(tsTerms.build()) }
        tsAnd.textColor(spColorBlue)
        
        val tsPrivacy = Slice.Builder("Privacy Notice").also { stv.addSlice(tsAnd.build()) }
        tsPrivacy.textColor(ColorResources.getColor(context, egov.app.R.color.base))
        tsPrivacy.style(Typeface.BOLD)
        tsPrivacy.f = PrivacyClickListener(onPrivacyPolicyClick)
        stv.addSlice(tsPrivacy.build())

        // Set text to SpannableTextView
        stv.display()

        btnNext.setOnClickListener(NextClickListener(onNextClick))
        btnLogin.setOnClickListener(LoginClickListener(onLoginClick))
    }
}
