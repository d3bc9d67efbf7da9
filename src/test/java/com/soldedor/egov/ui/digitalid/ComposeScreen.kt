package com.soldedor.egov.ui.digitalid

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Reads and taps the Compose content under a view as a user would: by the text on screen.
class ComposeScreen(private val root: () -> View) {

    // Moves the clock on one frame at a time, so animations and recompositions get their frames.
    fun settle(millis: Long = 1500) {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10)) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> =
        composeRoots(root()).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun hasText(text: String) = texts().any { it == text }

    // Taps the nearest clickable node that holds the text (the text itself or the row around it).
    fun click(text: String) {
        val all = composeRoots(root()).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        var node: SemanticsNode? = all.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: error("no \"$text\" on screen: ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: error("\"$text\" can't be tapped")
        action()
        settle()
        settle()
    }
}
