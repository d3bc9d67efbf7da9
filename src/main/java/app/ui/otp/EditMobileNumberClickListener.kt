/*
 * Forwards a view click to the supplied edit-mobile-number callback, ignoring which view was
 * clicked.
 */
package app.ui.otp

import android.view.View

class EditMobileNumberClickListener(
    val onEditMobileNumber: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onEditMobileNumber.invoke()
    }
}
