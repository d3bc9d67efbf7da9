/*
 * Manages runtime permission requests for one AppCompatActivity at a time and wraps them in
 * rationale and denial dialogs. initLaunchers must run first. It stores the activity, builds one
 * MultiplePermissionsLauncher per feature with permission sets chosen by Android version, and
 * registers an observer that clears everything when that activity is destroyed. Each
 * make...Request function launches its launcher with three callbacks: onRationale opens
 * showRationale, onResult opens showDeniedInfo when showedScreen is true, and grantedCallback runs
 * the caller's code. Both dialogs go through showMaterialAlertDialog. While no activity is held,
 * the launchers are null and every request or dialog call does nothing.
 */
package com.soldedor.egov.util.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.soldedor.egov.DictApplication
import com.soldedor.egov.util.permission.MultiplePermissionsLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldedor.egov.util.dialog.adjustShownDialog
import egov.app.R
import com.soldedor.egov.util.permission.createPermissionLauncher
import permissionrequest.PermissionRequestHandler

/**
 * The fields are process-wide state shared by every caller. Only one activity is held at a time,
 * so a second activity calling initLaunchers replaces the first one's activity and launchers.
 */
object PermissionHelper {
    /**
     * Each launcher is null until initLaunchers assigns it, and becomes null again after the
     * owning activity's onDestroy.
     */
    var selfieLauncher: MultiplePermissionsLauncher? = null
    var uploadIdLauncher: MultiplePermissionsLauncher? = null
    var cameraLauncher: MultiplePermissionsLauncher? = null
    var storageLauncher: MultiplePermissionsLauncher? = null
    var locationLauncher: MultiplePermissionsLauncher? = null
    /**
     * Stays null below API 33, so notificationsOnlyPermissionRequest calls none of its callbacks
     * on those devices.
     */
    var notificationsLauncher: MultiplePermissionsLauncher? = null
    var microphoneLauncher: MultiplePermissionsLauncher? = null
    /**
     * Serves as the Context for every dialog and as the source of the package name for the app
     * settings intent.
     */
    var activity: AppCompatActivity? = null

    /**
     * The default message keeps the text after the last '.' of each entry and joins the entries
     * with " & ". For example, setOf("android.permission.CAMERA") gives "CAMERA permission is
     * required...". The callers here pass plain labels such as setOf("Camera"), which have no dot
     * and pass through unchanged. The positive button opens the app settings page and the negative
     * button runs onCancel.
     */
    fun showDeniedInfo(
        permissions: Set<String> = setOf(),
        title: String = "Permission Required",
        message: String = "${permissions.joinToString(" & ") { it.split(".").last() }} permission is required to access this feature. You may allow permission in the app settings.",
        positiveText: String = "Go to Permissions",
        negativeText: String = "Cancel",
        onCancel:()->Unit = {}
    ) {
        // Without a held activity no dialog appears and neither callback ever runs.
        activity?.let {
            it.showMaterialAlertDialog(
                title = title,
                message = message,
                showPositive = true,
                positiveText = positiveText,
                onPositive = ::showAppSettings,
                showNegative = true,
                negativeText = negativeText,
                onNegative = onCancel,
            )
        }

    }

    // Opens this app's details page in the system settings
    private fun showAppSettings() {
        // Builds an intent for the system's per-app details screen, addressed by a "package:" URI.
        val deniedIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Both this line and startActivity below read activity. The start call is skipped when
            // activity is null.
            data = Uri.parse("package:${activity?.packageName}")
            addCategory(Intent.CATEGORY_DEFAULT)
            // Assigning flags replaces any flags already set. NEW_TASK opens the settings screen
            // as its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity?.startActivity(deniedIntent)
    }

    /**
     * Any exception while building the launchers is swallowed. Launchers assigned before the
     * failure keep their new values, and the rest keep whatever they held before.
     */
    fun initLaunchers(appCompatActivity: AppCompatActivity) {
        try {
            // Only these four are cleared up front. Location, microphone and notifications keep
            // any launchers from an earlier activity until they are reassigned further down.
            selfieLauncher = null
            uploadIdLauncher = null
            cameraLauncher = null
            storageLauncher = null
            // The activity is stored before the launchers are built, so dialogs can appear as soon
            // as a launcher fires.
            activity = appCompatActivity
            // The observer ties the cleanup to this activity's lifecycle, so the singleton drops
            // its references when the activity is destroyed.
            appCompatActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The identity check stops an older activity's destruction from wiping state
                    // that a newer activity set up after it.
                    if (activity === appCompatActivity) {
                        activity = null
                        selfieLauncher = null
                        uploadIdLauncher = null
                        cameraLauncher = null
                        storageLauncher = null
                        locationLauncher = null
                        microphoneLauncher = null
                        notificationsLauncher = null
                    }
                }
            })
            // Picks the permission set by API level. API 34 and above asks for CAMERA,
            // READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED. API 33 asks for CAMERA and
            // READ_MEDIA_IMAGES. Older versions ask for CAMERA plus legacy external storage read
            // and write. For example, an API 33 device takes the second branch.
            selfieLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // Uses the same version-based sets as selfieLauncher, but as a separate launcher
            // instance for the ID upload feature.
            uploadIdLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // The camera set is identical on every API level, so no version branch is needed.
            cameraLauncher = appCompatActivity.createPermissionLauncher(
                Manifest.permission.CAMERA
            )
            // Uses the same version split as selfieLauncher, with CAMERA left out.
            storageLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // Requests fine and coarse location together in one launch.
            locationLauncher = appCompatActivity.createPermissionLauncher(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // Requests RECORD_AUDIO together with MODIFY_AUDIO_SETTINGS.
            microphoneLauncher = appCompatActivity.createPermissionLauncher(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions get
            // no launcher.
            notificationsLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appCompatActivity.createPermissionLauncher(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
            } else {
                null
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Exposes every outcome to the caller. The rationale buttons forward to onRationaleAccept,
     * onRationalDeny and onRationaleCancel. When showedScreen is true, the denied dialog's Cancel
     * runs onCancel, while "Go to Permissions" opens settings without calling onCancel. When
     * showedScreen is false, onCancel runs at once. If the launcher is null, no callback fires.
     */
    fun makMicrophoneOnlyPermissionRequest(
        onRationaleAccept: () -> Unit,
        onRationalDeny: () -> Unit,
        onRationaleCancel: () -> Unit,
        onCancel: () -> Unit,
        onGranted: () -> Unit,
    ) {
        microphoneLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(
                    title = "Microphone",
                    rationale = rationalePermissionLauncher,
                    onAccept = onRationaleAccept,
                    onDeny = onRationalDeny,
                    onCancel = onRationaleCancel
                )
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    // The "Microphone" label produces the message "Microphone permission is
                    // required...".
                    showDeniedInfo(
                        permissions = setOf("Microphone"),
                        onCancel = onCancel
                    )
                } else {
                    onCancel()
                }
            },
            grantedCallback = { permissions ->
                onGranted()
            }
        )
    }

    /**
     * Only the granted case reaches the caller. The rationale buttons act only on the handler, and
     * a result with showedScreen false reports nothing.
     */
    fun makeCameraOnlyPermissionRequest(grantedCallback: () -> Unit) {
        cameraLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(title = "Camera", rationale = rationalePermissionLauncher)
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    showDeniedInfo(
                        permissions = setOf("Camera")
                    )
                }
            },
            grantedCallback = { permissions ->
                grantedCallback()
            }
        )
    }

    /**
     * Follows the same flow as makeCameraOnlyPermissionRequest, using the location launcher and
     * label.
     */
    fun makeLocationOnlyPermissionRequest(grantedCallback: () -> Unit) {
        locationLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(title = "Location", rationale = rationalePermissionLauncher)
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    showDeniedInfo(
                        permissions = setOf("Location")
                    )
                }
            },
            grantedCallback = { permissions ->
                grantedCallback()
            }
        )
    }

    /**
     * The rationale title covers both camera and media access, because this launcher bundles them.
     */
    fun makeSelfiePermissionRequest(grantedCallback: () -> Unit) {
        selfieLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(
                    title = "Camera and Storage",
                    rationale = rationalePermissionLauncher
                )
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    // The if/else-if chain adds only the first matching label, so the set holds at
                    // most one entry. If permissions contains both CAMERA and READ_MEDIA_IMAGES,
                    // only "Camera" is shown. If nothing matches, the set is empty.
                    val deniedSet = mutableListOf<String>()
                    if (permissions.contains(Manifest.permission.CAMERA)) {
                        deniedSet.add("Camera")
                    } else if (permissions.contains(Manifest.permission.READ_MEDIA_IMAGES)
                        || permissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    ) {
                        deniedSet.add("Photos and Videos")
                    } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        deniedSet.add("Storage")
                    }
                    // Converted to a Set because showDeniedInfo takes Set<String>. The default
                    // message is then built from the single chosen label.
                    showDeniedInfo(permissions = deniedSet.toSet())
                }

            },
            grantedCallback = { permissions ->
                grantedCallback()
            }
        )
    }

    /**
     * Uses the storage launcher, whose permissions vary by API level, under the single label
     * "Storage".
     */
    fun makeStorageOnlyPermissionRequest(grantedCallback: () -> Unit) {
        storageLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(title = "Storage", rationale = rationalePermissionLauncher)
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    showDeniedInfo(
                        permissions = setOf("Storage")
                    )
                }
            },
            grantedCallback = { permissions ->
                grantedCallback()
            }
        )
    }

    /**
     * Maps denied permissions to labels exactly as makeSelfiePermissionRequest does, using the
     * separate uploadId launcher.
     */
    fun makeUploadIdPermissionRequest(grantedCallback: () -> Unit) {
        uploadIdLauncher?.launch(
            onRationale = { permissions, rationalePermissionLauncher ->
                showRationale(
                    title = "Camera and Storage",
                    rationale = rationalePermissionLauncher
                )
            },
            onResult = { permissions, showedScreen ->
                if (showedScreen) {
                    val deniedSet = mutableListOf<String>()
                    if (permissions.contains(Manifest.permission.CAMERA)) {
                        deniedSet.add("Camera")
                    } else if (permissions.contains(Manifest.permission.READ_MEDIA_IMAGES)
                        || permissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    ) {
                        deniedSet.add("Photos and Videos")
                    } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        deniedSet.add("Storage")
                    }
                    showDeniedInfo(permissions = deniedSet.toSet())
                }
            },
            grantedCallback = { permissions ->
                grantedCallback()
            }
        )
    }

    /**
     * The permission set passed to the callbacks is ignored, and custom title and message text
     * replace the defaults. Callback routing matches makMicrophoneOnlyPermissionRequest. Below API
     * 33 the launcher is null, so neither onGranted nor onCancel runs.
     */
    fun notificationsOnlyPermissionRequest(
        onRationaleAccept: () -> Unit,
        onRationalDeny: () -> Unit,
        onRationaleCancel: () -> Unit,
        onCancel: () -> Unit,
        onGranted: () -> Unit,
    ) {
        notificationsLauncher?.launch(
            onRationale = { _, rationalePermissionLauncher ->
                showRationale(
                    title = "Enable Push Notifications?",

                    message = "To receive important updates and notifications, please enable push notifications in your device settings.",
                    rationale = rationalePermissionLauncher,
                    onAccept = onRationaleAccept,
                    onDeny = onRationalDeny,
                    onCancel = onRationaleCancel,
                )
            },
            onResult = { _, showedScreen ->
                if (showedScreen) {
                    // The positive button still opens this app's details page in settings,
                    // labelled "Go to Settings" here.
                    showDeniedInfo(
                        title = "Enable Push Notifications?",
                        message = "To receive important updates and notifications, please enable push notifications in your device settings.",
                        positiveText = "Go to Settings",
                        negativeText = "Close",
                        onCancel = onCancel
                    )
                } else {
                    onCancel()
                }
            },
            grantedCallback = {
                onGranted()
            }
        )
    }

    /**
     * Each button first invokes the matching accept, deny or cancel action on the
     * PermissionRequestHandler, then the caller's callback. With a null handler, only the callback
     * runs. The default message is built from the title, so title "Camera" gives "Camera
     * permission is required...".
     */
    fun showRationale(
        title: String = "Permission Required",
        message: String = "$title permission is required to access this feature. You may allow permission in the app settings.",
        rationale: PermissionRequestHandler? = null,
        onAccept: () -> Unit = {},
        onDeny: () -> Unit = {},
        onCancel: () -> Unit = {},
    ) {
        activity?.let {
            it.showMaterialAlertDialog(
                title = title,
                message = message,
                showPositive = true,
                positiveText = "Accept",
                onPositive = {
                    rationale?.accept?.invoke()
                    onAccept()
                },
                showNegative = true,
                negativeText = "Deny",
                onNegative = {
                    rationale?.deny?.invoke()
                    onDeny()
                },
                showNeutral = true,
                neutralText = "Cancel",
                onNeutral = {
                    rationale?.cancel?.invoke()
                    onCancel()
                }
            )
        }
    }

    /**
     * Declared as a member extension, so it can be called only where PermissionHelper is the
     * dispatch receiver. The default texts come from string resources of the receiving Context.
     */
    fun Context.showMaterialAlertDialog(
        title: String? = this.getString(R.string.app_name),
        message: String,
        showPositive: Boolean = true,
        positiveText: String = getString(R.string.okay),
        onPositive: () -> Unit = {},
        showNegative: Boolean = false,
        negativeText: String = getString(R.string.cancel),
        onNegative: () -> Unit = {},
        showNeutral: Boolean = false,
        neutralText: String = getString(R.string.close),
        onNeutral: () -> Unit = {},
    ) {
        // Any exception while building or showing the dialog is swallowed. In that case the dialog
        // never appears and none of the button callbacks will run.
        try {
            // The dialog uses the PermissionRoundShapeTheme style.
            val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.PermissionRoundShapeTheme)
            val alertDialog: AlertDialog
            with(dialogBuilder) {
                setTitle(title)
                setMessage(message)
                // Not cancelable, so back presses and outside taps do not close it. It closes only
                // through a button, which always runs that button's callback.
                setCancelable(false)
                if (showPositive)
                    setPositiveButton(positiveText) { _, _ ->
                        onPositive()
                    }
                if (showNegative)
                    setNegativeButton(negativeText) { _, _ ->
                        onNegative()
                    }
                if (showNeutral)
                    setNeutralButton(neutralText) { _, _ ->
                        onNeutral()
                    }
                // Create the dialog
                alertDialog = create()

                // Center the dialog window and stretch it to the full width
                alertDialog.window?.apply {
                    // Centers the window. The full-width, content-height layout follows.
                    setGravity(Gravity.CENTER)
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }

                // Keep track of the dialog in the application
                DictApplication.openDialogs.add(alertDialog)

                // The dialog is recorded in openDialogs before show is called.
                alertDialog.show()

                // Rationale dialogs, which carry a neutral Cancel button, skip adjustShownDialog.
                // Denied-info dialogs, which have no neutral button, get it after they are shown.
                if (!showNeutral) {
                    alertDialog.adjustShownDialog()
                }
            }

        } catch (_: Exception) {

        }
    }
}
