/*
 * Extension helpers for a Context: checking notification permission and connectivity, awaiting the
 * CameraX provider, detecting an app update, opening this app's settings page and posting an alert
 * dialog. The dialog helper, like its Activity counterpart, resolves the current activity through
 * DictApplication and posts a ContextAlertDialogRunnable to its UI thread. Failures in the dialog
 * and update checks are swallowed and yield no dialog or false.
 */
package com.soldedor.egov.util.extension

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.soldedor.egov.DictApplication
import dialog.ContextAlertDialogRunnable
import egov.app.R
import kotlin.coroutines.suspendCoroutine

fun Context.isNotificationEnabled(): Boolean {
    // Android 13 and later only checks the POST_NOTIFICATIONS runtime permission; Android 8 to 12
    // also requires every channel to be enabled; older versions use the compat check.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNM = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The run block returns false at the first channel with IMPORTANCE_NONE; an empty
            // channel list counts as enabled.
            mNM.areNotificationsEnabled() && run {
                for (channel in mNM.notificationChannels) {
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        return@run false
                    }
                }
                true
            }
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    } else {
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Suspends until the ProcessCameraProvider future completes, then resumes with its value on the
 * main executor.
 */
suspend fun Context.awaitProvider(): ProcessCameraProvider = suspendCoroutine { cont ->
    val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
    val executor = ContextCompat.getMainExecutor(this)
    cameraProviderFuture.addListener({
            cont.resumeWith(Result.success(cameraProviderFuture.get()))
    }, executor)
}

/**
 * Checks whether the app has been updated since it was first installed.
 */
fun Context.isAppUpdated(): Boolean {
    // A fresh install has equal first-install and last-update times; any later update makes them
    // differ, so true means at least one update happened.
    return try {
        packageManager.getPackageInfo(
            packageName,
            0
        ).firstInstallTime != packageManager.getPackageInfo(
            packageName, 0
        ).lastUpdateTime
    } catch (e: Exception) {
        false
    }
}

fun Context.hasNetworkConnection(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives false.
    val networkInfo: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
    // Only Wi-Fi, cellular, VPN and Bluetooth transports count; a network with just Ethernet, for
    // example, returns false.
    return when {
        networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
        networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
        else -> false
    }
}

/**
 * Opens App Settings Page.
 * */
fun Context.openAppSettings() {
    // The package: URI points the settings screen at this app's own details page.
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName"))
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // NEW_TASK is needed because the receiver may be a non-activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

/**
 * Shows Material AlertDialog + Invokes callbacks.
 * The dialog is shown on the application's current activity.
 */
fun Context.showMaterialAlertDialog(
    title: String = getString(R.string.app_name),
    body: String,
    isCancelable: Boolean = true,
    positiveText: String = getString(R.string.okay),
    positiveCallback: () -> Unit = {},
    isListDialog: Boolean = false,
    negativeText: String = getString(R.string.cancel),
    negativeCallback: () -> Unit = {},
    neutralOnly: Boolean = false,
    neutralText: String = getString(R.string.close),
    neutralCallback: () -> Unit = {}
) {
    try {
        // The defaults differ from the Activity version: here isCancelable defaults to true and
        // isListDialog to false.
        val activity = DictApplication.Companion.currentActivity()
        if (activity != null) {
            activity.runOnUiThread(
                ContextAlertDialogRunnable(
                    activity,
                    title,
                    body,
                    false,
                    isCancelable,
                    positiveText,
                    isListDialog,
                    negativeText,
                    neutralOnly,
                    neutralText,
                    positiveCallback,
                    negativeCallback,
                    neutralCallback
                )
            )
        }
    } catch (e: Exception) {

    }
}

/**
 * Q is API level 29.
 */
fun Context.isAndroid10OrLater() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
