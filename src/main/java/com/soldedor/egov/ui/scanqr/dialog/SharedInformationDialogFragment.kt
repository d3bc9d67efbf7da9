package com.soldedor.egov.ui.scanqr.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows what a holder shared in answer to a scan request; Close dismisses it and runs onClose.
 */
@AndroidEntryPoint
class SharedInformationDialogFragment(
    val inquireData: InquireResponse.Data,
    val requestData: RequestDataResponse.Data,
    val onClose: () -> Unit
) : Hilt_SharedInformationDialogFragment() {
    // The fragment manager re-creates the dialog through this constructor, without the data and
    // callback it was shown with, so a re-created dialog closes itself in onCreate.
    constructor() : this(InquireResponse.Data(), RequestDataResponse.Data(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                SharedInformationContent(
                    inquireData = inquireData,
                    requestData = requestData,
                    onClose = {
                        dismiss()
                        onClose()
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
