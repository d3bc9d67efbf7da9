package com.soldedor.egov

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkerFactory
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.util.manager.AppStateManager
import com.soldedor.egov.util.manager.DefaultSessionManager
import com.soldedor.egov.util.services.ChangeAppIconService
import com.soldedor.egov.util.services.ForceCloseService
import tracker.ActivityTracker

/**
 * The application: it registers the activity tracker, owns the app component that the generated
 * Hilt_ bases ask for, and keeps the app-wide dialog and download state that screens share.
 */
class DictApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppComponent.onApplicationCreated()
        appActivityTracker = DefaultSessionManager(this)
        AppStateManager.sessionManager = appActivityTracker
        AppStateManager.appDatabase = AppDatabase.getInstance(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
        // Both services only wait for the task's removal: one clears the state of a user without
        // a PIN, the other switches the launcher icon to the stored theme.
        startService(Intent(this, ForceCloseService::class.java))
        startService(Intent(this, ChangeAppIconService::class.java))
        Thread.setDefaultUncaughtExceptionHandler(com.dravivik.firecrasher.FireCrasher.crashHandler)
    }

    fun getApplication(): Application = this

    /** WorkManager builds the app's workers through the worker factory a module provides. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().apply {
            AppComponent.provided(WorkerFactory::class.java)?.let { setWorkerFactory(it) }
        }.build()

    companion object {
        lateinit var instance: DictApplication

        /** The session store of the running app. */
        lateinit var appActivityTracker: DefaultSessionManager

        /** Tracks the current activity and whether the app is in the foreground. */
        val activityTracker = ActivityTracker

        /** Every dialog built through dialog.ProgressDialog or dialog.LoadingDialog. */
        val dialogs = mutableListOf<Dialog>()

        /** Alert dialogs that are open app-wide; the splash does not navigate over a showing one. */
        val openDialogs = mutableListOf<Dialog>()

        /** The ids of the digital IDs downloaded in this run. */
        val downloadedIds = mutableSetOf<String>()

        /** True while a download of digital IDs runs. */
        var isDownloading = false

        /** True while activity tracking runs. */
        var isTracking = false

        val currentActivity: Activity?
            get() = ActivityTracker.currentActivity()

        @JvmStatic
        @JvmName("requireInstance")
        fun getInstance(): DictApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun currentActivity(): Activity? = ActivityTracker.currentActivity()

        /** The app component: it answers every entry point of the generated Hilt_ bases. */
        @JvmStatic
        fun generatedComponent(): Any = AppComponent

        fun hideProgressDialog() {
            dialogs.filter { it.isShowing }.forEach { it.dismiss() }
        }

        fun hideLoadingDialog() {
            hideProgressDialog()
            openDialogs.filter { it.isShowing }.forEach { it.dismiss() }
        }

        fun clearDownloadedIds() {
            downloadedIds.clear()
        }

        fun resetDownloadState() {
            isDownloading = false
        }

        fun start() = startTracking()

        fun stop() = stopTracking()

        fun startTracking() {
            isTracking = true
        }

        fun stopTracking() {
            isTracking = false
        }

        /** Forgets the dialogs that are no longer showing. */
        fun clearActivityState() {
            openDialogs.removeAll { !it.isShowing }
        }

        /** Drops the dialogs that requests left behind. */
        fun clearRequestState() {
            dialogs.removeAll { !it.isShowing }
        }
    }
}
