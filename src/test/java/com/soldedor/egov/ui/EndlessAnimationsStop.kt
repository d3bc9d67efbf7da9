package com.soldedor.egov.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test setup for the whole run, listed once in META-INF/services: Robolectric calls it as it sets
 * up each test, in every sandbox. Every window's Compose content stops its endless animations (the
 * loading placeholders' shimmer, the ID cards' Lottie), as the Compose test rule does for the
 * content it drives, so no screen asks for frame after frame; frames keep Robolectric's default
 * (they run as the main looper idles) in every test.
 *
 * Compose's UI dispatcher (AndroidUiDispatcher.Main, which runs every window's recomposer and the
 * snapshot changes) is one for the whole run, but Robolectric empties the main looper and resets
 * the choreographers after each test: a dispatch posted as a test ends (work finishing on another
 * thread) is dropped with them while the dispatcher still counts it as scheduled, so it never posts
 * again and no content recomposes in the tests after it. Each test starts with that count cleared,
 * so the dispatcher's next dispatch posts anew (and runs what it still holds).
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
class EndlessAnimationsStop : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WindowRecomposerPolicy.setFactory { root -> root.createLifecycleAwareWindowRecomposer(Policy) }
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }

    private object Policy : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("endless animations stop in tests")
    }
}
