/*
 * Hosts the logout layout inside Compose by wrapping a classic Android view in AndroidView.
 */
package com.soldedor.egov.ui.drawer.logout

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import databinding.FragmentLogoutBinding
import egov.app.R

@Composable
fun LogoutContent(binding: FragmentLogoutBinding?) {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.fragment_logout, null, false).run {
                // The fresh inflation is shown only when binding is null; otherwise the binding's
                // root is shown.
                binding?.root ?: this
            }
        },
    )
}
