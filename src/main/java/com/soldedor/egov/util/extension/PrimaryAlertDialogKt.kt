/*
 * Builds a one-button dialog, registers it with the application, and then shows it.
 */
package com.soldedor.egov.util.extension

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldedor.egov.DictApplication

/** A message dialog with one button (OK unless positiveText says otherwise). */
fun showPrimaryAlertDialog(
    context: Context,
    title: String = "",
    message: String,
    positiveText: String = "OK",
    onPositiveButtonClick: () -> Unit = {},
) {
    // create() is used instead of show(), so the dialog exists and can be registered before it
    // appears.
    val dialog = MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositiveButtonClick() }
        .create()
    DictApplication.openDialogs.add(dialog)
    dialog.show()
}
