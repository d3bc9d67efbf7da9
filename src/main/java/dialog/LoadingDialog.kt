package dialog

import android.app.Dialog
import android.content.Context
import com.soldedor.egov.DictApplication
import egov.app.R

/**
 * A non-cancelable loading spinner. Like ProgressDialog it is added to DictApplication.dialogs
 * when built, so the app can hide every one of them at once.
 */
class LoadingDialog(context: Context) {
    val dialog: Dialog = Dialog(context)

    init {
        dialog.setContentView(R.layout.layout_loading)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        DictApplication.dialogs.add(dialog)
    }

    var isShown: Boolean
        get() = dialog.isShowing
        set(value) {
            if (value) dialog.show() else dialog.dismiss()
        }

    fun setLoading(isLoading: Boolean) {
        isShown = isLoading
    }
}
