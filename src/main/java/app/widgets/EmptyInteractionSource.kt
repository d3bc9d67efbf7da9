package app.widgets

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import t0.h_2
import t0.j_2

/**
 * interactions never emits; c discards each interaction, and b returns true every time.
 */
class EmptyInteractionSource : j_2 {
    val interactions: Flow<h_2> = emptyFlow()

    override fun a(): Flow<h_2> = interactions

    override fun c(interaction: h_2, continuation: Continuation<in Unit>): Any? {
        return Unit
    }

    override fun b(interaction: h_2): Boolean {
        return true
    }
}
