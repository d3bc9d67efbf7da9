/*
 * Shows a classic Android view inside Compose. RegisterMobileViewFactory, built from the current
 * uiState, supplies the view, and RegisterMobileViewBinder, holding the five callbacks, is passed
 * as AndroidView's update step.
 */
package com.soldedor.egov.ui.register.mobile

import com.soldedor.egov.ui.register.smsotp.Field

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.soldedor.egov.data.model.CountryDetail

@Composable
fun RegisterMobileContent(
    uiState: RegisterMobileUiState,
    onTextChanged: (Field, String) -> Unit,
    onCountryCodeChanged: (CountryDetail) -> Unit,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onLogin: () -> Unit
) {
    val factory = remember(uiState) { RegisterMobileViewFactory(uiState) }
    // A new binder is built only when one of the five callbacks changes identity. The binder takes
    // them in the order country, close, text, next, login.
    val update = remember(
        onCountryCodeChanged, onNext,
        onTextChanged, onClose, onLogin
    ) {
        RegisterMobileViewBinder(
            onCountryCodeChanged, onClose, onTextChanged, onNext, onLogin
        )
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = factory,
        update = update
    )
}
