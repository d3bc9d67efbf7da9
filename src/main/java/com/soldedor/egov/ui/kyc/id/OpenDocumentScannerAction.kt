/*
 * Opens the document scanner activity through the fragment's registered launcher, so the result
 * reaches that launcher's callback.
 */
package com.soldedor.egov.ui.kyc.id

import android.content.Intent
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity

internal class OpenDocumentScannerAction(
    private val fragment: KycValidIDFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireContext(), DocumentScannerActivity::class.java)
        fragment.scannerLauncher.launch(intent)
    }
}
