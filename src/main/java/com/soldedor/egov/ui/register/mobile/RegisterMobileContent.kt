package com.soldedor.egov.ui.register.mobile

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.soldedor.egov.data.model.CountryDetail

@Composable
fun RegisterMobileContent(
    state: RegisterMobileUiState,
    onTextChanged: (Field, String) -> Unit,
    onCountryCodeChanged: (CountryDetail) -> Unit,
    onNext: () -> Unit,
    onResetState: () -> Unit,
    onDismiss: () -> Unit
) {
    // The view factory is rebuilt whenever the state differs from the last composition.
    val factory = remember(state) { registerMobileViewFactory(state) }
    // The view model holds these callbacks as properties, so the same instances come back and
    // update is not rebuilt.
    val update = remember(
        onCountryCodeChanged, onNext,
        onTextChanged, onResetState, onDismiss
    ) {
        registerMobileViewUpdate(
            onCountryCodeChanged, onNext, onTextChanged, onResetState, onDismiss
        )
    }

    AndroidView(
        modifier = SizeKt.g(Modifier),
        factory = factory,
        update = update
    )
}
