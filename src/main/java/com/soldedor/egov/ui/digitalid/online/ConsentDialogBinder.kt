/*
 * Fills a CommonDialog's message with a consent question in which the requester's name is drawn in
 * the base color.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R
import app.binding.CommonDialog
import androidx.core.content.ContextCompat

class ConsentDialogBinder(
    private val requestDetails: QRScanDetails
): (CommonDialog) -> Unit {
    override fun invoke(binding: CommonDialog) {
        binding.message.text =
            buildSpannedString {
                append("Are you sure you want to share information to ")
                // The color is resolved from the current activity, so that activity must be a
                // SuperDashboardActivity or the cast throws.
                color(
                    ContextCompat.getColor(
                        DictApplication.currentActivity() as SuperDashboardActivity,
                        R.color.base
                    )
                ) {
                    // A partner_name of "Bank" gives "Bank?", and a null name gives "Requester?".
                    append(requestDetails.partner_name?.let { "$it?" } ?: "Requester?")
                }
            }
    }

}
