/*
 * Inflates the mobile-number registration layout without a parent. If the given state already
 * holds a mobile number, it places that number in the masked field before returning the view.
 */
package com.soldedor.egov.ui.register.mobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.santalu.maskara.widget.MaskEditText
import egov.app.R

class RegisterMobileViewFactory(
    private val uiState: RegisterMobileUiState
) : (Context) -> View {
    override fun invoke(factoryContext: Context): View {
        val view = LayoutInflater.from(factoryContext).inflate(R.layout.activity_register_mobile, null, false)
        val maskEditText = view.findViewById<MaskEditText>(R.id.maskEditText)!!
        // A blank or whitespace-only number is skipped, so the field keeps whatever content the
        // layout gives it.
        if(uiState.mobileNumber.isNotBlank()) maskEditText.setText(uiState.mobileNumber)
        return view
    }
}
