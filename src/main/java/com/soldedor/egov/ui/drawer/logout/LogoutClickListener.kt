package com.soldedor.egov.ui.drawer.logout

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** action 1: a back button that leaves the screen (the foreign address screen's). */
class LogoutClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> fragment.findNavController().popBackStack()
        }
    }
}
