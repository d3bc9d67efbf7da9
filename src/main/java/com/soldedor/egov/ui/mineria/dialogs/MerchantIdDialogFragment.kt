/*
 * Shows one MerchantId in a full-screen dialog. onCreate rebuilds it from a JSON string argument,
 * onCreateView renders it through Compose, and the content's update, delete and close actions are
 * passed to the three callback properties.
 */
package com.soldedor.egov.ui.mineria.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.ui.theme.AppTheme
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import json.JsonHelper

@AndroidEntryPoint
class MerchantIdDialogFragment : DialogFragment() {

    private var merchantId: MerchantId? = null

    /**
     * The callbacks are lateinit, so a caller must assign all three before the content fires an
     * action; reading one unassigned throws.
     */
    lateinit var onUpdateId: () -> Unit
    lateinit var onDeleteId: () -> Unit
    lateinit var onClose: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val json = args.getString("merchant_id")
            // If the argument is absent, json is null and Gson returns null, so the content
            // receives a null merchantId.
            val token = object: TypeToken<MerchantId>() {}.type
            merchantId = JsonHelper.gson.fromJson(json, token)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext().let { context ->
        ComposeView(context).apply {
            setContent {
                AppTheme {
                    // The wrapping lambdas read the callbacks only at click time, so they may be
                    // assigned after composition.
                    MerchantIdDialogContent(
                        merchantId,
                        { onUpdateId() },
                        { onDeleteId() },
                        { onClose() }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // display the dialog in full screen
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // This is set in onStart because the dialog's window exists by then.
        dialog?.window?.setLayout(width, height)
    } // end fun
} // end class
