/*
 * Hosts the register form as an Android View in Compose. The factory runs once, so it only sees
 * the first uiState. The update callback is rebuilt with the current state and handlers and runs
 * again on each recomposition, pushing the new uiState into the views and wiring the handlers.
 */
package com.soldedor.egov.ui.register

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/** The register form: activity_register, inflated once and bound to [uiState] on each change. */
@Composable
fun RegisterContent(
    uiState: RegisterUiState,
    onFieldChanged: (Field, String) -> Unit,
    onBackClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onNextClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    val context = LocalContext.current
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = RegisterContentLambda1(uiState),
        update = RegisterContentLambda2(
            context, uiState, onBackClick, onFieldChanged, onTermsAndConditionsClick,
            onPrivacyPolicyClick, onNextClick, onLoginClick
        )
    )
}
