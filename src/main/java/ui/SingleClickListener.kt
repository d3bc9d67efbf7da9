package ui

import android.os.SystemClock
import android.view.View

/** Passes on a click only when the last one it passed is at least [interval] ms old. */
class SingleClickListener(
    private val interval: Long = 1000L,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onSingleClick(view)
    }
}
