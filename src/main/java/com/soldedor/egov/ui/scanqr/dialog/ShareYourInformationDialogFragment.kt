/*
 * Shows the data listings a scanned QR request asks for, lets the user tick which to share, and
 * hands back the chosen keys. The listings are copied once into Compose state, and each checkbox
 * change swaps in an updated copy. Cancel and Share both dismiss the dialog before calling their
 * callback.
 */
package com.soldedor.egov.ui.scanqr.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareYourInformationDialogFragment(
    val qrScanDetails: QRScanDetails,
    val requestData: RequestDataResponse.Data,
    val onCancel: () -> Unit,
    val onShare: (List<String>) -> Unit
) : Hilt_ShareYourInformationDialogFragment() {
    // The fragment manager re-creates the dialog through this constructor, without the details and
    // callbacks it was shown with, so a re-created dialog closes itself in onCreate.
    constructor() : this(QRScanDetails(), RequestDataResponse.Data(), {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps this state across recompositions; ticking boxes changes only the
                // state, never the requestData property.
                val requestDataState = remember { mutableStateOf(requestData) }
                AppTheme {
                    ShareYourInformationContent(
                        qrScanDetails = qrScanDetails,
                        requestData = requestDataState.value,
                        onCheckedChange = { listing, isChecked ->
                            val newList = requestDataState.value.listings?.toMutableList() ?: mutableListOf()
                            val index = newList.indexOfFirst { it.key == listing.key }
                            if (index != -1) {
                                // Only the first listing with a matching key is updated; a key
                                // with no match leaves the list unchanged.
                                newList[index] = newList[index].copy(isChecked = if (isChecked) 1 else 0)
                                // Assigning a new copy, rather than editing the list in place, is
                                // what makes Compose redraw the checkboxes.
                                requestDataState.value = requestDataState.value.copy(listings = newList)
                            }
                        },
                        onCancel = {
                            dismiss()
                            onCancel()
                        },
                        onShare = {
                            dismiss()
                            // Collect the keys of the checked listings that pass the key check
                            val checkedKeys = requestDataState.value.listings
                                ?.filter { it.isChecked == 1 }
                                ?.mapNotNull { it.key?.takeIf { key -> key.isNotBlank() } }
                                ?: emptyList()
                            if (checkedKeys.isNotEmpty()) {
                                // For example, checked keys "a" and " " plus unchecked "c" give
                                // ["a"]; if nothing is left, the dialog still closes but onShare
                                // is not called.
                                onShare(checkedKeys)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so it is styled here; the
        // transparent background lets the composable draw its own backdrop across the full width.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
