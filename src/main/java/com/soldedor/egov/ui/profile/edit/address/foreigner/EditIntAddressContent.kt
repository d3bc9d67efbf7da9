/*
 * Hosts a classic view layout in Compose, filling the available space with a supplied binding's
 * root or else a freshly inflated fragment_edit_int_address view.
 */
package com.soldedor.egov.ui.profile.edit.address.foreigner

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import egov.app.R
import app.binding.CountryAddressBinding

@Composable
fun EditIntAddressContent(
    binding: CountryAddressBinding? = null,
) {


    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_edit_int_address, null, false)

            // Prefer the already inflated binding root when one is supplied
            binding?.root?.let { nonNullRoot ->
                return@AndroidView nonNullRoot
            } ?: view


        },
        modifier = Modifier.fillMaxSize()
    )


}
