package com.soldedor.egov.ui.splash

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import databinding.ActivitySplashBinding

/** The splash content: the inflated splash layout with its logo animation. */
@Composable
fun SplashScreen(binding: ActivitySplashBinding) {
    AndroidView(factory = { binding.root }, modifier = Modifier.fillMaxSize())
}
