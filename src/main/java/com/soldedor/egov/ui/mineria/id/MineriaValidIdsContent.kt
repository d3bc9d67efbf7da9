/*
 * Shows the valid-ID screen's classic view layout inside Compose, stretched to fill all available
 * space.
 */
package com.soldedor.egov.ui.mineria.id

import android.view.LayoutInflater

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import egov.app.R

import app.binding.MineriaValidIdsBaseBinding

@Composable
fun MineriaValidIdsContent(binding: MineriaValidIdsBaseBinding? = null) {
	AndroidView(factory = {
		var view = LayoutInflater.from(it).inflate(R.layout.fragment_mineria_valid_ids, null, false)
		if (binding != null) {
			// When a binding is passed, its root replaces the freshly inflated layout; the
			// inflated view is used only when that root is null.
			view = binding.root ?: view
		}
		view
	}, modifier = Modifier.fillMaxSize())
}
