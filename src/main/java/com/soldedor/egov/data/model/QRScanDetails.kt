/*
 * Mutable QR scan fields, each defaulting to empty; @Keep stops code shrinkers renaming them.
 */
package com.soldedor.egov.data.model

import androidx.annotation.Keep

@Keep
class QRScanDetails(
    var partner_name: String? = "",
    var partner_photo_url: String? = "",
    var tracking_no: String? = "",
    var scope: String? = ""
)
