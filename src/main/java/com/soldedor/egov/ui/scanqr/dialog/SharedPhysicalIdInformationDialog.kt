package com.soldedor.egov.ui.scanqr.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the holder details that a physical ID's code gave; Close dismisses it and runs onClose.
 */
@AndroidEntryPoint
class SharedPhysicalIdInformationDialogFragment(
    val requestData: RequestAuthorizationResponse.Data,
    val onClose: () -> Unit
) : Hilt_SharedPhysicalIdInformationDialogFragment() {
    // The fragment manager re-creates the dialog through this constructor, without the data and
    // callback it was shown with, so a re-created dialog closes itself in onCreate.
    constructor() : this(RequestAuthorizationResponse.Data(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                SharedPhysicalIdInformationContent(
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
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
