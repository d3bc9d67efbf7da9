/*
 * Embeds the bound view layout in Compose at full size, or an empty View when no binding is given;
 * the factory runs once.
 */
package com.soldedor.egov.ui.services.nga

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.FragmentNgaServiceBinding

@Composable
internal fun NgaServiceContent(
    binding: FragmentNgaServiceBinding? = null
) {
    AndroidView(
        factory = { context ->
            binding?.root ?: View(context)
        },
        modifier = Modifier.fillMaxSize()
    )

}
