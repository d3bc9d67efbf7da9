package com.soldedor.egov.util.common

import android.os.Bundle
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.manager.DefaultSessionManager
import dialog.LoadingDialog
import dialog.ProgressDialog
import kotlin.Lazy

open class BaseDialogFragment : Hilt_BaseDialogFragment() {
    /**
     * Each lazy calls requireContext(), so none may be read before the fragment is attached, or it
     * throws IllegalStateException.
     */
    private val sessionDataStore: Lazy<SessionDataStore> = lazy { SessionDataStore(requireContext()) }
    private val sessionManager: Lazy<DefaultSessionManager> = lazy { DefaultSessionManager(requireContext()) }
    private val progressDialog: Lazy<LoadingDialog> = lazy { LoadingDialog(requireContext()) }
    private val progressDialogV2: Lazy<ProgressDialog> = lazy { ProgressDialog(requireContext()) }

    /**
     * Hides the progress dialogs when the fragment is created.
     *
     * This ensures that no progress dialogs are left open when the fragment is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideProgressDialogs()
    }

    /**
     * Hides the progress dialogs when the fragment is destroyed.
     *
     * This ensures that no progress dialogs are left open when the fragment is removed.
     */
    final override fun onDestroy() {
        // Runs before super.onDestroy(). Because this override is final, subclasses cannot skip
        // the cleanup.
        hideProgressDialogs()
        super.onDestroy()
    }

    /**
     * Hides all progress dialogs.
     *
     * This ensures that all progress dialogs are no longer visible.
     */
    fun hideProgressDialogs() {
        // Reading value builds the dialog on first access, so this works even if it was never
        // shown.
        progressDialog.value.isShown = false
        progressDialogV2.value.isShown = false
    }

}
