package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.showMessage

/**
 * Error callback for the top banner; passes the message through unchanged.
 */
class TopBannerError(
    private val owner: HomeFragment
) : (String) -> kotlin.Unit {
    override fun invoke(message: String) {
        owner.showMessage(message = message)
    }
}
