package com.soldedor.egov.ui.digitalid.online

import app.prefs.CodecUtil
import format.ColumnNodeHelper
import com.soldedor.egov.data.model.QRScanDetails
import com.google.android.gms.internal.mlkit_vision_text_common.we
import egov.app.R
import app.binding.CommonDialog
import colors.ColorResources

class ConsentDialogBinder(
    private val requestDetails: QRScanDetails
): (CommonDialog) -> Unit {
    override fun invoke(binding: CommonDialog) {
        // The partner name, or "Requester?" when it is null, is passed with the base color.
        binding.message.text =
            we.t(
                we.h0("Are you sure you want to share information to "),
                we.s(
                    (requestDetails.partner_name
                        ?.let { ColumnNodeHelper.withSuffix(it, '?') }
                        ?: "Requester?"),
                    ColorResources.getColor(
                        CodecUtil.requireSuperDashboardActivity(),
                        R.color.base
                    )
                )
            )
    }

}
