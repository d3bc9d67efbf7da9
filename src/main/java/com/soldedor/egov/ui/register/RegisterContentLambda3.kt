/*
 * Captures every argument of RegisterContent so that the composable can be called again later with
 * the same state and callbacks, given only a Composer.
 */
package com.soldedor.egov.ui.register

import androidx.compose.runtime.Composer

internal class RegisterContentLambda3(
    private val uiState: RegisterUiState,
    private val onTextChanged: (Field, String) -> Unit,
    private val onBackClick: () -> Unit,
    private val onTermsAndConditionsClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit,
    private val onNextClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, and changed always gets its lowest bit set, so 4 is
        // passed as 5 and 5 stays 5.
        RegisterContent(
            uiState, 
            onTextChanged, 
            onBackClick, 
            onTermsAndConditionsClick,
            onPrivacyPolicyClick, 
            onNextClick, 
            onLoginClick,
            composer,
            changed or 1
        )
    }
}
