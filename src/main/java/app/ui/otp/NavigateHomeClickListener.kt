/*
 * Forwards a view click to the supplied navigate-home callback, ignoring the clicked view.
 */
package app.ui.otp

import android.view.View

class NavigateHomeClickListener(
    val onNavigateHome: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onNavigateHome.invoke()
    }
}
