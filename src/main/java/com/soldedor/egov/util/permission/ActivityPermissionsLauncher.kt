/*
 * Requests a fixed set of runtime permissions for an activity and passes the outcome to the
 * MultiplePermissionsLauncher base. The result launcher is registered as the object is
 * constructed. requestPermissions launches it with the contract's list, and the callback
 * dispatches the granted names. The check methods read the activity's current grant and rationale
 * state for that same list.
 */
package com.soldedor.egov.util.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import permissionutil.normalizePermission

/**
 * Asks the activity's user for [permissions] through the platform dialog. Like every result
 * launcher it must be made before the activity is started.
 */
fun AppCompatActivity.createPermissionLauncher(vararg permissions: String): MultiplePermissionsLauncher =
    ActivityPermissionsLauncher(this, permissions.toList())

class ActivityPermissionsLauncher(
    private val activity: AppCompatActivity,
    permissions: Collection<String>
) : MultiplePermissionsLauncher(PermissionContract.CollectionPermissionContract(permissions)) {

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.filterValues { it }.keys.map { it.normalizePermission() }.toSet()
        // all() is true on an empty map, so an empty result goes to dispatchResult with no grants.
        // A mixed result, such as camera granted and audio denied, also goes there, carrying
        // camera alone.
        if (result.isNotEmpty() && result.values.all { it }) dispatchGranted(granted) else dispatchResult(granted)
    }

    override fun allPermissionsGranted(): Boolean = contract.permissions.all { isPermissionGranted(it) }

    override fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    override fun getPermissionsNeedingRationale(): Set<String> =
        contract.permissions.filter { activity.shouldShowRequestPermissionRationale(it) }.toSet()

    override fun requestPermissions() {
        launcher.launch(contract.permissions.toTypedArray())
    }
}
