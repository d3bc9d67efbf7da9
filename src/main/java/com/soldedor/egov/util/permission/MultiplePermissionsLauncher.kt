/*
 * Runs a permission request over a set of permission strings, leaving the actual checks and the
 * system request to subclasses through four abstract hooks. launch stores the result and granted
 * callbacks. It then reports the granted set at once, passes the permissions needing rationale to
 * the caller with a handler, or calls requestPermissions directly. dispatchResult and
 * dispatchGranted each clear both stored callbacks, so a second dispatch without a new launch
 * invokes nothing.
 */
package com.soldedor.egov.util.permission

import permissionrequest.PermissionRequestHandler
import permissionutil.normalizePermission

abstract class MultiplePermissionsLauncher(protected val contract: PermissionContract) {

    // ── Shared callbacks ───────────────────────────────────────────────────────
    protected var resultCallback: ((Set<String>, Boolean) -> Unit)? = null
    protected var grantedCallback: ((Set<String>) -> Unit)? = null
    /**
     * Set on each launch from the rationale set seen at that moment, and read later by
     * dispatchResult.
     */
    private var rationaleRequested = false

    protected abstract fun allPermissionsGranted(): Boolean
    protected abstract fun isPermissionGranted(permission: String): Boolean
    abstract fun getPermissionsNeedingRationale(): Set<String>
    abstract fun requestPermissions()

    // ── Public api ─────────────────────────────────────────────────────────────
    open val requestedPermissions: Set<String> = contract.normalizedPermissions

    // ── Shared dispatches ──────────────────────────────────────────────────────
    protected fun dispatchResult(grantedPermissions: Set<String>) {
        // The flag is true only when no rationale was needed at launch and none is needed now. For
        // example, a non-empty rationale set at launch gives false even if it is empty by dispatch
        // time.
        resultCallback?.invoke(grantedPermissions, !rationaleRequested && getPermissionsNeedingRationale().isEmpty())
        resultCallback = null
        grantedCallback = null
    }

    protected fun dispatchGranted(grantedPermissions: Set<String>) {
        grantedCallback?.invoke(grantedPermissions)
        resultCallback = null
        grantedCallback = null
    }

    fun launch(onRationale: ((Set<String>, PermissionRequestHandler) -> Unit)?, onResult: ((Set<String>, Boolean) -> Unit)?, grantedCallback: (Set<String>) -> Unit) {
        resultCallback = onResult
        this.grantedCallback = grantedCallback

        when (contract) {
            is PermissionContract.CollectionPermissionContract -> {
                val allGranted = allPermissionsGranted()
                val rationale = getPermissionsNeedingRationale()
                rationaleRequested = rationale.isNotEmpty()
                if (allGranted) {
                    // Only permissions that pass isPermissionGranted are reported, and they are
                    // normalized after filtering, so the check runs on the raw strings.
                    dispatchGranted(
                        contract.permissions
                        .filter { isPermissionGranted(it) }
                        .map { it.normalizePermission() }
                        .toSet()
                    )
                    return
                }
                if (rationale.isNotEmpty()) {
                    // Of the three lambdas, the first drops both callbacks, the second reports the
                    // rationale set through dispatchResult, and the third starts the system
                    // request.
                    val handler = PermissionRequestHandler(
                        { resultCallback = null; this.grantedCallback = null },
                        { dispatchResult(rationale) },
                        { requestPermissions() }
                    )
                    onRationale?.invoke(rationale, handler)
                } else {
                    requestPermissions()
                }
            }
        }
    }

    // ── Inner Classes ──────────────────────────────────────────────────────────
    sealed class PermissionContract(val permissions: Set<String>) {
        val normalizedPermissions = permissions.map { it.normalizePermission() }.toSet()

        class CollectionPermissionContract(permissions: Collection<String>) : PermissionContract(permissions.toSet())
    }
}
