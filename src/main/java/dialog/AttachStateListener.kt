package dialog

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * While the dialog's window is attached, the callback follows the cross-window blur setting
 * (API 31 and up).
 */
@RequiresApi(Build.VERSION_CODES.S)
class AttachStateListener(private val callback: WindowEffectsCallback) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.context.getSystemService(WindowManager::class.java)?.addCrossWindowBlurEnabledListener(callback)
    }

    override fun onViewDetachedFromWindow(view: View) {
        view.context.getSystemService(WindowManager::class.java)?.removeCrossWindowBlurEnabledListener(callback)
    }
}
