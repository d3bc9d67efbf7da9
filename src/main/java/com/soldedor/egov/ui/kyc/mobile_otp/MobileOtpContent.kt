package com.soldedor.egov.ui.kyc.mobile_otp

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import egov.app.R
import app.ui.otp.MobileOtpUiState

@Composable
fun MobileOtpContent(
    state: MobileOtpUiState,
    onBackClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onVerifyClick: () -> Unit,
    onEditNumber: () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = { ctx ->
                FragmentContainerView(ctx).apply {
                    id = R.id.act_mobile_otp
                }
            },
            modifier = Modifier
                .fillMaxSize(),
            update = { view ->
                val activity = context as? FragmentActivity
                activity?.let {
                    // update runs again on every recomposition, so a new fragment is built each
                    // time from the current state and callbacks.
                    val fragment = MobileOtpFragment.newInstance(
                        state = state,
                        onEditNumber = onEditNumber,
                        onOtpChange = onOtpChange,
                        onVerify = onVerifyClick,
                        onResend = onResendClick,
                        onBack = onBackClick
                    )

                    // replace needs a real container id, so the fixed id is restored if the view
                    // has lost it.
                    if (view.id == View.NO_ID) view.id = R.id.act_mobile_otp

                    // This runs synchronously and does not throw if the activity state is already
                    // saved. If the context is not a FragmentActivity, nothing is attached.
                    it.supportFragmentManager.beginTransaction()
                        .replace(view.id, fragment)
                        .commitNowAllowingStateLoss()
                }
            }
        )
    }
}
