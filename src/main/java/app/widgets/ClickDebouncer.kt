/*
 * Runs or drops a click callback, as the implementation decides.
 */
package app.widgets

interface ClickDebouncer {
    fun debounce(event: () -> Unit)

    companion object
}
