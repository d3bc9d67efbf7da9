package com.soldedor.egov.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test setup for the whole run, listed once in META-INF/services: Robolectric calls it as it sets
 * up each test, in every sandbox. Every window's Compose content stops its endless animations (the
 * loading placeholders' shimmer, the ID cards' Lottie), as the Compose test rule does for the
 * content it drives, so no screen asks for frame after frame; frames keep Robolectric's default
 * (they run as the main looper idles) in every test.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
class EndlessAnimationsStop : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WindowRecomposerPolicy.setFactory { root -> root.createLifecycleAwareWindowRecomposer(Policy) }
    }

    private object Policy : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("endless animations stop in tests")
    }
}
