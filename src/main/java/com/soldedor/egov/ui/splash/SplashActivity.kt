/*
 * Runs the app's launch screen. onCreate shows the splash content, loads themes and creates the
 * update manager. checkDeviceIntegrity applies device checks in a fixed order: each failure shows
 * a close-only dialog that ends the app, and otherwise it requests update info and attaches
 * listeners, falling back to startApp on a missing manager or task or on any exception. startApp
 * waits two seconds, clears local data and picks the main, login, offline or onboarding screen
 * from stored session flags. The update manager, result launcher and cached theme are shared with
 * the listener and action classes.
 */
package com.soldedor.egov.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.content.edit

import base.AppUpdateResumeListener
import base.BaseActivity
import base.SplashAnimatorListener
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.dorvevan.DorveVanActivity
import com.soldedor.egov.ui.onboarding.OnboardingActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.ConfirmDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.soldedor.egov.util.extension.isAndroid10OrLater
import com.soldedor.egov.util.extension.isAppUpdated
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.AppStateManager
import com.soldedor.egov.util.manager.SecurityManager
import com.google.gson.reflect.TypeToken

import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult

import databinding.ActivitySplashBinding

import egov.app.R

import googleapi.GoogleApiAvailability

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import json.JsonHelper

import rootcheck.RootChecker

import splashscreen.SplashScreenInstaller

import tracker.ActivityTracker

import updatelistener.AppUpdateFailureListener

import util.toJson

class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding
    val viewModel: SplashViewModel by viewModels()
    /**
     * Holds the latest theme from the view model and stays null until the first emission; startApp
     * then reads the stored JSON instead.
     */
    var themeEntity: ThemeEntity? = null
    /**
     * Set in onCreate; every shown reader checks it for null, and CheckInAppUpdateAction does
     * nothing while it is null.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; CheckInAppUpdateAction hands it to the update
     * flow.
     */
    val updateResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // A cancelled update flow reruns the whole check sequence, including a fresh
                // update-info request, instead of going on to the app.
                checkDeviceIntegrity()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashScreenInstaller.install(this)

        viewModel.loadThemes()

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContent {
            AppTheme {
                SplashScreen(binding = binding)
            }
        }

        //For in-app update
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)

        // Without the stored PIN flag, which defaults to false when absent, the session and
        // settings are wiped on each launch before any routing happens.
        if (!sessionManager().preferences.getBoolean("SessionManager.KEY_HAS_PIN", false)) {
            sessionManager().clearSession()
            sessionManager().resetSettings()
        }

        viewModel.theme.observe(this) {
            themeEntity = it
        }

        binding.animationView.addAnimatorListener(SplashAnimatorListener(context = this))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any exception while requesting info is swallowed, so resuming never fails here; with
            // no manager nothing is requested.
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(AppUpdateResumeListener(activity = this@SplashActivity))
        } catch (e: Exception) {

        }
    }

    /*
    * Check if device has:
    *    1. Developer Options On
    *    2. Rooted
    *    3. Tablet Device
    *    4. Support Google Services
    */
    fun checkDeviceIntegrity() {
        // Reads the developer options flag through Settings.Secure using the Global key name; a
        // missing value reads as 0 and counts as off.
        val settingsValue = Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0)
        // The string comparison always holds, so only the settings value decides; any nonzero
        // value stops startup.
        if (settingsValue != 0 && "production".uppercase() == "PRODUCTION") {
            val message = getString(R.string.developer_options_message)
            val closeLabel = getString(R.string.close)
            showMaterialAlertDialog(body = message, neutralOnly = true, neutralText = closeLabel) {
                finishAffinity()
            }
            // Returning keeps the later checks and startApp from running while the blocking dialog
            // is up; its close action calls finishAffinity.
            return
        }

        if (RootChecker(context = this).isRooted() && "production".uppercase() == "PRODUCTION") {
            val message = getString(R.string.rooted_device_message)
            val closeLabel = getString(R.string.close)
            showMaterialAlertDialog(body = message, neutralOnly = true, neutralText = closeLabel) {
                finishAffinity()
            }
            return
        }

        // Tablet detection comes from the is_tablet boolean resource, so it follows resource
        // qualifiers rather than a runtime measurement.
        if (resources.getBoolean(R.bool.is_tablet) && "production".uppercase() == "PRODUCTION") {
            val message = getString(R.string.tablet_device_error_message)
            val closeLabel = getString(R.string.close)
            showMaterialAlertDialog(body = message, neutralOnly = true, neutralText = closeLabel) {
                finishAffinity()
            }
            return
        }

        // From the services check on, any exception falls through to startApp rather than leaving
        // the user on the splash.
        try {
            val availabilityGms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            // Any result other than 0 blocks startup with the services message.
            if (availabilityGms != 0 && "production".uppercase() == "PRODUCTION") {
                val message = getString(R.string.google_services_not_available_message)
                val closeLabel = getString(R.string.close)
                showMaterialAlertDialog(body = message, neutralOnly = true, neutralText = closeLabel) {
                    finishAffinity()
                }
                return
            }

            val appUpdateManager = appUpdateManager
            if (appUpdateManager == null) {
                startApp()
                return
            }

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            if (appUpdateInfoTask == null) {
                startApp()
                return
            }
            // This method returns without starting the app; what happens next is decided inside
            // the two listeners.
            appUpdateInfoTask.addOnSuccessListener(AppUpdateCheckListener(activity = this@SplashActivity))
            appUpdateInfoTask.addOnFailureListener(AppUpdateFailureListener(activity = this@SplashActivity))
        } catch (e: Exception) {
            startApp()
        }
    }

    fun startApp() {
        // Runs on the main thread within lifecycleScope, so the delayed routing is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = DictApplication.openDialogs.firstOrNull()
            // Returns early while the first tracked open dialog is showing or a WebViewActivity is
            // current, so no navigation interrupts them; firstOrNull copes with an empty list.
            if (dialog?.isShowing == true || ActivityTracker.currentActivity() is WebViewActivity) {
                return@launch
            }
            if (isAppUpdated() && "production".uppercase() == "PRODUCTION") {
            }

            //Delay for 2s
            delay(2000)

            // Clear the local database before continuing
            val context: Context = this@SplashActivity
            try {
                // Local tables are cleared and the database file deleted before routing; any
                // failure is ignored so navigation still happens.
                AppStateManager.appDatabase.clearAllTables()
                val databaseName = SecurityManager.getAppProperties().databaseName
                context.deleteDatabase(databaseName ?: "")
            } catch (e: Exception) {
            }

            when {
                // A logged-in flag wins over isAppUpdated, and the reset branch runs only when
                // both are false. Example: logged out with isAppUpdated true opens
                // LoginNumberActivity.
                sessionManager().preferences.getBoolean("SessionManager.KEY_IS_LOGGED_IN", false) -> {
                    when {
                        // The offline prompt appears only on Android 10 or later with no
                        // connection and offline mode previously activated; otherwise the main
                        // screen opens directly.
                        isAndroid10OrLater() && !hasNetworkConnection() && sessionManager().preferences.getBoolean(
                            "SessionManager.KEY_HAS_ACTIVATED_OFFLINE_MODE", false
                        ) -> {
                            showActivityDialog(
                                imageResId = 0,
                                title = "Uh oh! No internet connection",
                                message = "You can still use your National ID in offline mode",
                                isCancelable = false,
                                positiveLabel = "Continue to Offline Mode",
                                onPositiveClick = {
                                    val themeEntity: ThemeEntity? = themeEntity ?: JsonHelper.gson.fromJson<ThemeEntity>(
                                        getSharedPreferences("AppThemeManager", Context.MODE_PRIVATE).getString("AppThemeManager.KEY_THEME_ENTITY", null),
                                        object : TypeToken<ThemeEntity>() {}.type
                                    )
                                    val intent = Intent(this@SplashActivity, DorveVanActivity::class.java).apply {
                                        // When the entity has id 0 no extra is added; a null
                                        // entity passes this test, so the extra is put with a null
                                        // value.
                                        if (!(themeEntity != null && themeEntity.id == 0)) {
                                            putExtra("theme_entity", themeEntity?.toJson())
                                        }
                                    }
                                    startActivity(intent)
                                    finishAffinity()
                                },
                            )
                        }
                        else -> {
                            // Falls back to the theme JSON saved in the AppThemeManager
                            // preferences when the view model has not delivered one; with nothing
                            // stored, Gson returns null.
                            val themeEntity: ThemeEntity? = themeEntity ?: JsonHelper.gson.fromJson<ThemeEntity>(
                                getSharedPreferences("AppThemeManager", Context.MODE_PRIVATE).getString("AppThemeManager.KEY_THEME_ENTITY", null),
                                object : TypeToken<ThemeEntity>() {}.type
                            )
                            val intent = Intent(this@SplashActivity, DorveVanActivity::class.java).apply {
                                if (!(themeEntity != null && themeEntity.id == 0)) {
                                    putExtra("theme_entity", themeEntity?.toJson())
                                }
                            }
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                }
                isAppUpdated() -> {
                    val loginActivityIntent = Intent(this@SplashActivity, LoginNumberActivity::class.java)
                    startActivity(loginActivityIntent)
                    finishAffinity()
                }
                else -> {
                    //Reset login preference
                    sessionManager().setAccessToken("")
                    // Clears the access token, invalidates the session and turns the notification
                    // flag off before either onboarding or the offline dialog.
                    sessionManager().setSessionValid(false)
                    sessionManager().preferences.edit {
                        putBoolean("SessionManager.KEY_IS_ENABLED_NOTIFICATION", false)
                    }
                    when {
                        isAndroid10OrLater() && !hasNetworkConnection() && sessionManager().preferences.getBoolean("SessionManager.KEY_HAS_ACTIVATED_OFFLINE_MODE", false) -> {
                            // Uses the same offline conditions as the logged-in branch, but shows
                            // the confirm dialog with its back button hidden and navigates nowhere
                            // from here.
                            ConfirmDialogHelper.show(activity = this@SplashActivity) { binding ->
                                binding.btnNoConnectionBack.visibility = View.GONE
                            }
                        }
                        else -> {
                            startActivity(Intent(this@SplashActivity, OnboardingActivity::class.java))
                            finishAffinity()
                        }
                    }
                }
            }
        }
    }
}
