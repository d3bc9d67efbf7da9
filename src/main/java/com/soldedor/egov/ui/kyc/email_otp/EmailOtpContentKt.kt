/*
 * Shows the email-OTP screen as a full-size Compose column, with a top bar wired to onBackClick
 * above a classic Android view hosted through AndroidView. EmailOtpContextFactory builds that view
 * once. On each recomposition, EmailOtpViewBinder is rebuilt with the current uiState and
 * callbacks and applied to the same view. State flows one way from the caller into the view, and
 * user actions flow back out through the lambdas.
 */
package com.soldedor.egov.ui.kyc.email_otp

import android.annotation.SuppressLint
import android.os.Handler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.soldedor.egov.ui.components.DefaultTopBar
import android.widget.EditText
import app.ui.emailotp.DeactivateUiState as EmailOtpUiState

var pendingRunnable : Runnable? = null
var handler : Handler? = null

/**
 * Silences the lint check that flags touch listeners which never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun EmailOtpContent(
    uiState: EmailOtpUiState,
    onBackClick: () -> Unit,
    internalEmailEditTextCallback: (EditText) -> Unit,
    onEmailChanged: (String) -> Unit,
    onOtpChanged: (String) -> Unit,
    onVerifyClick: () -> Unit,
    onResendEmailClick: () -> Unit,
    onUpdateEmailProfile: () -> Unit,
    hideKeyboard: () -> Unit
) {

    // This is the composition's context, which the binder receives. The factory gets both this
    // context and its own context c.
    val context = LocalContext.current
    Column(
        Modifier
        .fillMaxSize()) {

        DefaultTopBar(
            "",
            Modifier.fillMaxWidth(),
            false,
            true,
            {},
            onBackClick = onBackClick,
        )

        // factory builds the view once; update reruns on every recomposition, so new state reaches
        // the view only through EmailOtpViewBinder.
        AndroidView(modifier = Modifier
            .fillMaxSize(), factory = { c ->
            // creates a new View

            return@AndroidView EmailOtpContextFactory(context)(c)

        }
        , update = {
                EmailOtpViewBinder(
                    internalEmailEditTextCallback,
                    uiState,
                    this,
                    context,
                    hideKeyboard,
                    EmailOtpNoop,
                    onResendEmailClick,
                    onUpdateEmailProfile,
                    onVerifyClick,
                    onOtpChanged
                )(it)

        })

    }

}
