/*
 * Two Runnables that store every argument of a Material alert and, when run, hand them to one
 * private builder function, so that the dialog is built only at run time on the activity they
 * hold. The builder checks the activity's state, picks the buttons, ties cancellation to touches
 * outside the dialog, and records the dialog before showing it.
 */
package dialog

import android.app.Activity
import android.text.Html
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldedor.egov.DictApplication

/**
 * Shows the app's Material alert on the activity: only the neutral button when neutralOnly, else
 * the positive button and, for a choice (twoChoices), the negative one. It is kept in
 * DictApplication.openDialogs while shown.
 */
private fun Activity.showAlert(
    title: String, body: String, isHtml: Boolean, cancelable: Boolean, twoChoices: Boolean,
    positiveText: String, negativeText: String, neutralOnly: Boolean, neutralText: String,
    positiveCallback: () -> Unit, negativeCallback: () -> Unit, neutralCallback: () -> Unit
) {
    // The activity may have finished between posting and running. In that case no dialog is built,
    // no callback can run, and nothing joins openDialogs.
    if (isFinishing || isDestroyed) return
    val builder = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(if (isHtml) Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT) else body)
        .setCancelable(cancelable)
    // neutralOnly takes precedence: with it set, positiveText, twoChoices and negativeText are
    // ignored.
    if (neutralOnly) {
        builder.setNeutralButton(neutralText) { _, _ -> neutralCallback() }
    } else {
        builder.setPositiveButton(positiveText) { _, _ -> positiveCallback() }
        // Without twoChoices only the positive button shows, as in a plain OK alert.
        if (twoChoices) builder.setNegativeButton(negativeText) { _, _ -> negativeCallback() }
    }
    val dialog = builder.create()
    // Tying touch-outside to cancelable means a non-cancelable alert can be dismissed only through
    // its buttons.
    dialog.setCanceledOnTouchOutside(cancelable)
    DictApplication.openDialogs.add(dialog)
    dialog.show()
}

/** The alert of Activity.showMaterialAlertDialog, posted to the UI thread. */
class ActivityAlertDialogRunnable(
    private val activity: Activity, private val title: String, private val body: String,
    private val isHtml: Boolean, private val isListDialog: Boolean, private val positiveText: String,
    private val cancelable: Boolean, private val negativeText: String, private val neutralOnly: Boolean,
    private val neutralText: String, private val positiveCallback: () -> Unit,
    private val negativeCallback: () -> Unit, private val neutralCallback: () -> Unit
) : Runnable {
    /**
     * isListDialog is passed as twoChoices, so setting it adds the negative button.
     */
    override fun run() = activity.showAlert(
        title, body, isHtml, cancelable, isListDialog, positiveText, negativeText, neutralOnly,
        neutralText, positiveCallback, negativeCallback, neutralCallback
    )
}

/** The alert of Context.showMaterialAlertDialog, posted to the UI thread. */
class ContextAlertDialogRunnable(
    private val activity: Activity, private val title: String, private val body: String,
    private val isHtml: Boolean, private val isCancelable: Boolean, private val positiveText: String,
    private val isListDialog: Boolean, private val negativeText: String, private val neutralOnly: Boolean,
    private val neutralText: String, private val positiveCallback: () -> Unit,
    private val negativeCallback: () -> Unit, private val neutralCallback: () -> Unit
) : Runnable {
    /**
     * Same mapping, but this class takes isCancelable and isListDialog in swapped constructor
     * positions compared with ActivityAlertDialogRunnable. Both are Booleans, so a swapped call
     * still compiles and callers must follow each class's own order.
     */
    override fun run() = activity.showAlert(
        title, body, isHtml, isCancelable, isListDialog, positiveText, negativeText, neutralOnly,
        neutralText, positiveCallback, negativeCallback, neutralCallback
    )
}
