/*
 * Shows the given error message in a dialog attached to the home fragment when invoked.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.DialogExtensions

class PersonalInformationError(
    private val owner: HomeFragment
) : (String) -> kotlin.Unit {
    override fun invoke(message: String) {
        DialogExtensions.showDialog(fragment = owner, message = message)
    }
}
