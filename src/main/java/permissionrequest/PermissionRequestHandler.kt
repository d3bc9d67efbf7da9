package permissionrequest

/**
 * What the user chose on a permission rationale: cancel drops the pending request, deny reports
 * it refused, accept goes on to the system request.
 */
class PermissionRequestHandler(
    val cancel: () -> Unit,
    val deny: () -> Unit,
    val accept: () -> Unit,
)
