package app.ui.layout

import android.view.View
import android.view.ViewTreeObserver

/**
 * A Callback that is executed when the measured width of the view changes.
 */
class WidthChangeListener(
  private val view: View,
  private val callback: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * Null until the callback first runs with a nonzero size; afterwards holds the width the
   * callback last ran with.
   */
  private var lastWidth: Int? = null

  override fun onGlobalLayout() {
    val lastWidth = lastWidth

    // If the width has not changed, we won't run the callback and stop listening.
    if (lastWidth != null && lastWidth == view.measuredWidth) {
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)

      return
    }

    // Either the callback has not run yet, or the width is different from the previous layout.
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      // Zero-sized passes record no width, so the callback waits for a real measurement.
      if (lastWidth == null || lastWidth != view.measuredWidth) {
        this.lastWidth = view.measuredWidth

        callback(view)
      }
    }
  }
}
