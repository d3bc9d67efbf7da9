/*
 * Shows a coming-soon dialog by posting a ComingSoonRunnable, built from the activity, texts,
 * image, flags and callbacks, to the activity's UI thread. Every argument except the activity has
 * a default, and the callbacks default to do-nothing singletons.
 */
package com.soldedor.egov.util.common

import android.app.Activity

import app.binding.ServiceHeaderBinding
import ui.ComingSoonRunnable

import egov.app.R

object ComingSoonDialogHelper {
    /**
     * JvmStatic lets Java code call this as a static method on ComingSoonDialogHelper.
     */
    @JvmStatic
    fun showCommonComingSoonDialog(
        activity: Activity,
        imageResource: Int = R.drawable.image_website_maintenance,
        title: String = "Coming Soon!",
        description: String = "This feature is yet to come! In the meantime, enjoy other available services.",
        onNavigateBack: () -> Unit = ComingSoonNavigateBackAction,
        onNavigateOtherServices: () -> Unit = ComingSoonOtherServicesAction,
        isNavigateBack: Boolean = true,
        isNavigateOtherServices: Boolean = true,
        onCustomLayout: (ServiceHeaderBinding) -> Unit = ComingSoonCustomLayoutAction
    ) {
        try {
            // On the UI thread the runnable runs at once, so this catch sees its failures; from
            // other threads it is queued and its errors escape this try.
            activity.runOnUiThread(
                ComingSoonRunnable(
                    activity,
                    title,
                    description,
                    isNavigateBack,
                    isNavigateOtherServices,
                    imageResource,
                    onNavigateBack,
                    onNavigateOtherServices,
                    onCustomLayout
                )
            )
        } catch (e: Exception) {
            // Errors while showing the dialog are ignored
        }
    }
}
