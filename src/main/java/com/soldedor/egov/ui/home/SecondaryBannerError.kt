/*
 * Displays the supplied secondary-banner error message in a dialog on the home fragment.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.DialogExtensions

class SecondaryBannerError(
    private val owner: HomeFragment
) : (String) -> kotlin.Unit {
    override fun invoke(message: String) {
        DialogExtensions.showDialog(fragment = owner, message = message)
    }
}
