package com.soldedor.egov.ui.drawer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ProfileBaseBinding

/** The menu tab's content: the profile header and menu rows of its layout binding. */
@Composable
fun ProfileScreen(binding: ProfileBaseBinding) {
    AndroidView(factory = { binding.root }, modifier = Modifier.fillMaxSize())
}
