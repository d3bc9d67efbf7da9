/*
 * Runs an event only when 300 ms have passed since the previous debounce call.
 */
package app.widgets

class DebouncingClickHandler : ClickDebouncer {
    private var lastClickTime = 0L
    override fun debounce(event: () -> Unit) {
        if (System.currentTimeMillis() - lastClickTime >= 300) {
            event()
        }
        // Reset even on dropped calls, so taps under 300 ms apart stay suppressed.
        lastClickTime = System.currentTimeMillis()
    }
}
