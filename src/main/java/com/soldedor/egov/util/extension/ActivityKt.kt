/*
 * Extension helpers for an Activity: switching which of two manifest components is enabled, hiding
 * the soft keyboard, and posting an alert dialog. The dialog helper does not use its receiver; it
 * asks DictApplication for the current activity and posts an ActivityAlertDialogRunnable to that
 * activity's UI thread, so it can be called from any thread. Any exception while doing so is
 * swallowed, and the dialog is simply not shown.
 */
package com.soldedor.egov.util.extension

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import com.soldedor.egov.DictApplication
import dialog.ActivityAlertDialogRunnable
import egov.app.R

/**
 * Enables the [enabled] component and disables the [disabled] one without killing the app.
 */
fun Activity.toggleComponents(enabled: String, disabled: String) {
    // Enabling comes before disabling, so at no point between the two calls are both components
    // disabled.
    packageManager.setComponentEnabledSetting(
        ComponentName(this, enabled),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
    packageManager.setComponentEnabledSetting(
        ComponentName(this, disabled),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden through the focused view's window token; with no focused view nothing
    // happens.
    currentFocus?.let {
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * Shows Material AlertDialog + Invokes callbacks.
 * The dialog is shown on the application's current activity.
 */
fun Activity.showMaterialAlertDialog(
    title: String = getString(R.string.app_name),
    body: String,
    isListDialog: Boolean = true,
    positiveText: String = getString(R.string.okay),
    positiveCallback: () -> Unit = {},
    cancelable: Boolean = false,
    negativeText: String = getString(R.string.cancel),
    negativeCallback: () -> Unit = {},
    neutralOnly: Boolean = false,
    neutralText: String = getString(R.string.close),
    neutralCallback: () -> Unit = {}
) {
    try {
        // A null current activity means the dialog is silently skipped, whatever activity this was
        // called on.
        val activity = DictApplication.Companion.currentActivity()
        if (activity != null) {
            activity.runOnUiThread(
                ActivityAlertDialogRunnable(
                    activity,
                    title,
                    body,
                    false,
                    isListDialog,
                    positiveText,
                    cancelable,
                    negativeText,
                    neutralOnly,
                    neutralText,
                    positiveCallback,
                    negativeCallback,
                    neutralCallback
                )
            )
        }
    } catch (e: Exception) {

    }
}
