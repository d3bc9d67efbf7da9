/*
 * Forwards each click to onBackClick, ignoring which view was clicked.
 */
package app.ui.smsotp

import android.view.View

class BackClickListener(
    private val onBackClick: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View?) = onBackClick()
}
