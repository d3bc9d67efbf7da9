/*
 * A function value that returns the fragment it was built with on every call.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
