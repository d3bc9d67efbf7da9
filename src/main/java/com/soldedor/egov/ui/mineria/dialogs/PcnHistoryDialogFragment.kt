package com.soldedor.egov.ui.mineria.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PcnHistoryDialogFragment(private val scanQRHistories: List<ScanQRHistoryEntity>) : Hilt_PcnHistoryDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                PcnHistoryDialogContent(
                    scanQRHistories = scanQRHistories,
                    onClose = {
                        this@PcnHistoryDialogFragment.dismiss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the Compose content visible.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? Dialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
