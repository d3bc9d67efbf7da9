package app.text

import app.state.State

internal class ResolvedValue(resolveResult: State<Any>) {
    val resolveResult: State<Any> = resolveResult
    /**
     * Read once at construction; later changes to resolveResult do not update it.
     */
    val value = resolveResult.value
}
