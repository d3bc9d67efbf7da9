/*
 * Every click goes to the navigate-back callback, and the clicked view is ignored.
 */
package app.deactivate

import android.view.View

class NavigateBackClickListener(val onNavigateBack: () -> Unit) : View.OnClickListener { override fun onClick(view: View?){ onNavigateBack() } }
