package com.soldedor.egov.util.dialog

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A confirmation with an icon: the positive button runs positiveAction, the negative one only
 * closes it.
 */
fun show(
    context: Context,
    iconResId: Int,
    title: String,
    message: String,
    positive: String,
    negative: String,
    positiveAction: () -> Unit
) {
    MaterialAlertDialogBuilder(context)
        .setIcon(iconResId)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> positiveAction() }
        .setNegativeButton(negative, null)
        .show()
}

/**
 * A confirmation: the positive button runs onPositiveButtonClick, the negative one only closes it.
 */
fun showCustomDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    negativeButtonText: String
) {
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> onPositiveButtonClick() }
        .setNegativeButton(negativeButtonText, null)
        .show()
}

/** Once shown, the dialog's buttons keep their labels' case. */
fun androidx.appcompat.app.AlertDialog.adjustShownDialog() {
    getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.isAllCaps = false
    getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
}
