package ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.ServiceHeaderBinding
import com.soldedor.egov.DictApplication
import egov.app.R

/**
 * Shows the full-screen "coming soon" page (layout fragment_coming_soon) over the activity: the
 * title, the description and the picture; its back button runs onNavigateBack and its "back to
 * services" button onNavigateOtherServices (each shown only when its flag is set), and both close
 * the page. onCustomLayout gets the page's header binding to change it further.
 */
class ComingSoonRunnable(
    private val activity: Activity,
    private val title: String,
    private val description: String,
    private val isNavigateBack: Boolean,
    private val isNavigateOtherServices: Boolean,
    private val imageResource: Int,
    private val onNavigateBack: () -> Unit,
    private val onNavigateOtherServices: () -> Unit,
    private val onCustomLayout: (ServiceHeaderBinding) -> Unit
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_coming_soon, null, false)
        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        dialog.setContentView(view)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The generated header binding, when the layout has one: bound first, so that its empty
        // variables don't overwrite the texts set below.
        val header = runCatching { DataBindingUtil.bind<ServiceHeaderBinding>(view) }.getOrNull()
        header?.executePendingBindings()

        view.findViewById<TextView>(R.id.comingSoonTitle)?.text = title
        view.findViewById<TextView>(R.id.comingSoonSubtitle)?.text = description
        view.findViewById<ImageView>(R.id.imgHeader)?.setImageResource(imageResource)

        view.findViewById<android.view.View>(R.id.backBtn)?.apply {
            visibility = if (isNavigateBack) android.view.View.VISIBLE else android.view.View.GONE
            setOnClickListener {
                dialog.dismiss()
                onNavigateBack()
            }
        }
        view.findViewById<android.view.View>(R.id.backServiceBtn)?.apply {
            visibility = if (isNavigateOtherServices) android.view.View.VISIBLE else android.view.View.GONE
            setOnClickListener {
                dialog.dismiss()
                onNavigateOtherServices()
            }
        }

        header?.let(onCustomLayout)

        DictApplication.openDialogs.add(dialog)
        dialog.show()
    }
}
