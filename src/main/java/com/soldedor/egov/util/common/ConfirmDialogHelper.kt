package com.soldedor.egov.util.common

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import com.soldedor.egov.DictApplication
import egov.app.R

/** The views of the no-connection dialog that callers adjust. */
class NoConnectionDialogBinding(val root: View) {
    val btnNoConnectionBack: View = root.findViewById(R.id.btnNoConnectionBack)!!
    val btnNoConnectionRetry: View = root.findViewById(R.id.btnNoConnectionRetry)!!
}

/**
 * The no-connection dialog: retry recreates the activity, back closes it. The caller adjusts the
 * views before it shows; it is kept in DictApplication.openDialogs while shown.
 */
object ConfirmDialogHelper {
    fun show(activity: Activity, configure: (NoConnectionDialogBinding) -> Unit = {}) {
        val binding = NoConnectionDialogBinding(LayoutInflater.from(activity).inflate(R.layout.dialog_no_connection, null))
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.btnNoConnectionRetry.setOnClickListener {
            dialog.dismiss()
            activity.recreate()
        }
        binding.btnNoConnectionBack.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        configure(binding)
        DictApplication.openDialogs.add(dialog)
        dialog.show()
    }
}
