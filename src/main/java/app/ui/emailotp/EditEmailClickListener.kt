/*
 * Forwards every click to the onEditEmail callback, ignoring which view was clicked.
 */
package app.ui.emailotp

import android.view.View

class EditEmailClickListener(
    private val onEditEmail: () -> Unit
): View.OnClickListener{
    override fun onClick(view: View?) {
        onEditEmail()
    }
}
