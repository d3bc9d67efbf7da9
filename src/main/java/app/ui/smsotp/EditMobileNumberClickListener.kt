/*
 * Forwards each click to onEditMobileNumberClick without inspecting the view.
 */
package app.ui.smsotp

import android.view.View

class EditMobileNumberClickListener(
    private val onEditMobileNumberClick: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View?) = onEditMobileNumberClick()
}
