/*
 * Pairs a Compose State with the value it held when this object was constructed.
 */
package app.text

import androidx.compose.runtime.State

internal class ResolvedValue(resolveResult: State<Any>) {
    val resolveResult: State<Any> = resolveResult
    val value = resolveResult.value
}
