/*
 * Wraps a non-cancelable progress dialog with a transparent background, whose visibility is driven
 * by isShown and whose title and description can be set. The constructor inflates the layout, adds
 * the dialog to DictApplication.dialogs and sets up window effects. On Android 12 (S) and above it
 * requests blur behind and attaches a WindowEffectsCallback through a decor-view attach listener.
 * Older versions call applyWindowEffects(false) directly.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.soldedor.egov.DictApplication
import egov.app.R

class ProgressDialog(context: Context){
    val dialog:Dialog = Dialog(context)

    val blurRadius = 100
    val blurBehindRadius = 100
    val dimAmountActive = 0.1f
    val dimAmountInactive = 0.5f

    init {
        dialog.setContentView(R.layout.layout_progress_v2)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        DictApplication.dialogs.add(dialog)
        // Any exception from the window-effect setup is swallowed, so the dialog is still usable
        // without blur or dim.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                val callback  = WindowEffectsCallback(this)
                dialog.window?.decorView?.addOnAttachStateChangeListener(AttachStateListener(callback))
            } else {
                // Older devices — just apply dim (no blur)
                applyWindowEffects(false)
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }catch (e: Exception){
            // Window effects are optional; failures are ignored.
        }

    }

    var isShown: Boolean
        get() = dialog.isShowing
        set(isShown) {
        if (isShown) {
            dialog.show()
        }
        else {
            dialog.dismiss()
        }
    }
    fun applyWindowEffects(active: Boolean) {
        // dim
        dialog.window?.setDimAmount(if (active) dimAmountActive else dimAmountInactive)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dialog.window?.setBackgroundBlurRadius(blurRadius)

            val lp: WindowManager.LayoutParams? = dialog.window?.attributes
            lp?.blurBehindRadius = blurBehindRadius

            // The blurBehindRadius set on lp reaches the window only when the attributes are
            // assigned back through this setter.
            dialog.window?.attributes =  dialog.window?.attributes
        }
    }
    fun setDescription(description: String) {
        dialog.findViewById<AppCompatTextView>(R.id.appCompatTextView1)?.text = description
    }
    fun setTitle(title: String) {
        dialog.findViewById<AppCompatTextView>(R.id.appCompatTextView0)?.text = title
    }
}
