/*
 * Runs an action from a bottom sheet dialog click and then dismisses that dialog. Each public
 * constructor fixes the type tag, so the cast of target in onClick matches the value that was
 * stored.
 */
package app.ui.click

import android.view.View
import com.soldedor.egov.ui.history.HistoryFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogClickListener private constructor(
    val type: Int,
    val target: Any,
    val dialog: BottomSheetDialog,
) : View.OnClickListener {

    constructor(target: HistoryFragment, dialog: BottomSheetDialog) : this(0, target, dialog)

    constructor(dialog: BottomSheetDialog, target: () -> Unit) : this(1, target, dialog)

    override fun onClick(view: View) {
        when (type) {
            // History fragment path: the view model's more action runs before the dialog is
            // dismissed.
            0 -> {
                val fragment = target as HistoryFragment
                val bottomSheetDialog = dialog
                fragment.viewModel.onHistoryMoreAction.invoke()
                bottomSheetDialog.dismiss()
            }
            else -> {
                val bottomSheetDialog = dialog
                @Suppress("UNCHECKED_CAST")
                val function = target as () -> Unit
                // On this path the dialog is dismissed first, and only then does the function run.
                bottomSheetDialog.dismiss()
                function.invoke()
            }
        }
    }
}
