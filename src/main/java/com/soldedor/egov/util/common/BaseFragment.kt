package com.soldedor.egov.util.common

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.util.extension.showAnswerDialog
import com.soldedor.egov.util.manager.DefaultSessionManager
import dialog.LoadingDialog
import dialog.ProgressDialog
import egov.app.R
import kotlin.Lazy

open class BaseFragment : Hilt_BaseFragment() {

    // Lazily created session data store
    private val sessionDataStore: Lazy<SessionDataStore> = lazy {
        SessionDataStore(requireContext())
    }

    // Lazily created session manager for managing user sessions
    private val sessionManager: Lazy<DefaultSessionManager> = lazy {
        DefaultSessionManager(requireContext())
    }

    // Lazy initialization of the loading dialog for showing progress
    private val progressDialog: Lazy<LoadingDialog> = lazy {
        LoadingDialog(requireContext())
    }

    // Lazy initialization of a second progress dialog
    private val progressDialogV2: Lazy<ProgressDialog> = lazy {
        ProgressDialog(requireContext())
    }

    /**
     * Dismisses all open dialogs and ensures proper handling of fragment dismissal.
     *
     * This ensures that no dialogs are left open when the fragment is shown or destroyed.
     */
    fun dismissDialogs() {
        try {
            // Dismiss loading dialogs
            DictApplication.hideProgressDialog()
            // Hides the application-level dialogs as well as this fragment's own.
            DictApplication.hideLoadingDialog()

            // Dismiss current progress dialogs
            getProgressDialog().isShown = false
            // Reading these builds the dialogs on first use, which needs an attached context.
            getProgressDialogV2().isShown = false

            // Dismiss nested DialogFragments within this fragment manager
            childFragmentManager.fragments.ifEmpty { null }?.map {
                (it as? DialogFragment)?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dismisses all dialogs when the fragment is created.
     *
     * This ensures that no progress dialogs are left open when the fragment is initialized.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate() so the fragment is attached and the lazy dialogs can resolve
        // their context.
        dismissDialogs()
    }

    /**
     * Dismisses all dialogs when the fragment is destroyed.
     *
     * This ensures that no progress dialogs are left open when the fragment is terminated.
     */
    @CallSuper
    override fun onDestroy() {
        // Dialogs are dismissed before the superclass teardown runs.
        dismissDialogs()
        super.onDestroy()
    }

    /**
     *
     * When the fragment is resumed, this method checks if the device is a tablet
     * in the production environment and shows an error dialog if it is.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()

        // Dismiss any dialogs that are still open
        dismissDialogs()

        // Check if the device is a tablet
        if (resources.getBoolean(R.bool.is_tablet) && "production".uppercase() == "PRODUCTION") {
            // Show an error dialog for tablet devices
            showAnswerDialog(
                message = getString(R.string.tablet_device_error_message),
                positiveButtonText = getString(R.string.close),
                onPositiveAction = {
                    activity?.finishAffinity()
                }
            )
        }
    }

    /**
     * Returns the loading dialog for showing progress.
     */
    fun getProgressDialog(): LoadingDialog = progressDialog.value

    /**
     * Returns a second progress dialog for showing progress.
     */
    fun getProgressDialogV2(): ProgressDialog = progressDialogV2.value

    /**
     * Returns the session manager for managing user sessions.
     */
    fun getSessionManager(): DefaultSessionManager = sessionManager.value

}
