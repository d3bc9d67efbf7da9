/*
 * On any click, runs the supplied back-navigation callback and ignores which view was clicked.
 */
package app.ui.listeners

import android.view.View

class NavigateBackClickListener(
    private val onNavigateBack: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        onNavigateBack()
    }
}
