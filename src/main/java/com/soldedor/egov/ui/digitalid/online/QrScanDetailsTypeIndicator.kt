/*
 * Lets Firebase's getValue turn a database snapshot into QRScanDetails.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.QRScanDetails
import com.google.firebase.database.GenericTypeIndicator

class QrScanDetailsTypeIndicator : GenericTypeIndicator<QRScanDetails>()
