package com.soldedor.egov.ui.register

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.d_2
import androidx.biometric.a0_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mpt.android.stv.SpannableTextView
import colors.ColorResources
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
        stv.r()
        val spColorBlue = ColorResources.getColor(context, egov.app.R.color.register_mobile_i_agree_with_the)
        // Each span below is created from the one before it, so the phrases must be added in
        // exactly this sequence.
        val tsBy= com.mpt.android.stv.a_2.a_3("By tapping ")
        tsBy.c = spColorBlue

        val tsCreate = d_2.e(tsBy, stv, "Create new account")
        tsCreate.c = ColorResources.getColor(context, egov.app.R.color.black)
        tsCreate.d = Typeface.BOLD

        // Append TextSpan
        val tsAppend = d_2.e(tsCreate, stv, ", you agree with the ")
        tsAppend.c = spColorBlue
        
        val tsTerms = d_2.e(tsAppend, stv, "Terms and Conditions")
        tsTerms.c = ColorResources.getColor(context, egov.app.R.color.base)
        tsTerms.d = Typeface.BOLD
        tsTerms.f = TermsClickListener(onTermsAndConditionsClick)

        val tsAnd = d_2.e(tsTerms, stv, " and ")
        tsAnd.c = spColorBlue
        
        val tsPrivacy = d_2.e(tsAnd, stv, "Privacy Notice")
        tsPrivacy.c = ColorResources.getColor(context, egov.app.R.color.base)
        tsPrivacy.d = Typeface.BOLD
        tsPrivacy.f = PrivacyClickListener(onPrivacyPolicyClick)
        stv.p(com.mpt.android.stv.a_2(tsPrivacy))

        // Set text to SpannableTextView
        stv.q()

        btnNext.setOnClickListener(NextClickListener(onNextClick))
        btnLogin.setOnClickListener(LoginClickListener(onLoginClick))
    }
}
