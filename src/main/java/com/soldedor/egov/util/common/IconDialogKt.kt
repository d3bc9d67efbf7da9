package com.soldedor.egov.util.common

import android.content.Context
import android.text.Html
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A message with an icon. The positive button shows only when isPositiveVisible; the negative one
 * runs onNegative; isHtml reads the message as HTML.
 */
fun showIconDialog(
    context: Context,
    iconResId: Int,
    title: String,
    message: String,
    isCancelable: Boolean,
    positiveText: String?,
    onPositive: (() -> Unit)?,
    isPositiveVisible: Boolean,
    negativeText: String,
    onNegative: () -> Unit,
    isHtml: Boolean
) {
    val builder = MaterialAlertDialogBuilder(context)
        .setIcon(iconResId)
        .setTitle(title)
        .setMessage(if (isHtml) Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT) else message)
        .setCancelable(isCancelable)
        .setNegativeButton(negativeText) { _, _ -> onNegative() }
    if (isPositiveVisible) builder.setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
    builder.show()
}

/**
 * A yes/cancel question: yes runs onYes; cancel shows only when showCancelButton.
 */
fun showConfirmDialog(
    context: Context,
    title: String,
    message: String,
    btnCancel: String,
    btnYes: String,
    onYes: () -> Unit,
    showCancelButton: Boolean = true,
    isCancelable: Boolean = true,
    isDragable: Boolean = false
) {
    val builder = MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(btnYes) { _, _ -> onYes() }
    if (showCancelButton) builder.setNegativeButton(btnCancel, null)
    builder.show()
}
