package com.soldedor.egov.util.extension

import android.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/**
 * The app's one-message dialog: an optional icon and title, the message (HTML when isUseHTML),
 * a confirm button (hidden with shouldHideButton or topButton = false) and an optional cancel
 * button. onDismiss runs whenever the dialog goes away.
 */
object DialogExtensions {
    fun showDialog(
        fragment: Fragment,
        title: String = "",
        content: String = "",
        message: String = content,
        iconResId: Int? = null,
        isUseHTML: Boolean = false,
        confirmText: String = "OK",
        topButtonText: String = confirmText,
        topButton: Boolean = true,
        shouldHideButton: Boolean = false,
        cancelText: String? = null,
        onTopButtonClick: () -> Unit = {},
        onComplete: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        val context = fragment.context ?: return
        val builder = AlertDialog.Builder(context)
            .setMessage(if (isUseHTML) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY) else message)
            .setOnDismissListener { onDismiss() }
        if (title.isNotEmpty()) builder.setTitle(title)
        if (iconResId != null) builder.setIcon(iconResId)
        if (topButton && !shouldHideButton) {
            builder.setPositiveButton(topButtonText) { _, _ ->
                onTopButtonClick()
                onComplete()
            }
        }
        if (cancelText != null) builder.setNegativeButton(cancelText) { _, _ -> onCancel() }
        builder.show()
    }
}
