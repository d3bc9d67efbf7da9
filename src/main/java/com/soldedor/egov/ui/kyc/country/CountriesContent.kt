/*
 * Embeds the country-search view layout in Compose, filling all available space, and uses a passed
 * binding's root when there is one.
 */
package com.soldedor.egov.ui.kyc.country

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.CountrySearchBaseBinding

@Composable
fun CountriesContent(binding: CountrySearchBaseBinding? = null) {

    AndroidView(
        factory = {
            val root = binding?.root

            if (root != null) {
                // With a null binding, a fresh layout is inflated below instead.
                return@AndroidView root
            }

            CountrySearchBaseBinding.inflate(LayoutInflater.from(it)).root
        },
        modifier = Modifier.fillMaxSize()
    )
}
