package com.soldedor.egov.util.common

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldedor.egov.DictApplication

/**
 * A message dialog on the activity, with an optional image, title and two buttons. It is kept in
 * DictApplication.openDialogs while the app shows it.
 */
fun Activity.showActivityDialog(
    imageResId: Int = 0,
    title: String = "",
    message: String,
    isCancelable: Boolean = true,
    positiveLabel: String? = null,
    onPositiveClick: () -> Unit = {},
    negativeLabel: String? = null,
    onNegativeClick: () -> Unit = {},
) {
    val builder = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(isCancelable)
    if (imageResId != 0) builder.setIcon(imageResId)
    if (positiveLabel != null) builder.setPositiveButton(positiveLabel) { _, _ -> onPositiveClick() }
    if (negativeLabel != null) builder.setNegativeButton(negativeLabel) { _, _ -> onNegativeClick() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(isCancelable)
    DictApplication.openDialogs.add(dialog)
    dialog.show()
}
