package permissionutil

/** A permission under its full name: a bare name such as "CAMERA" gets the android.permission. prefix. */
fun String.normalizePermission(): String = trim().let { if (it.contains('.')) it else "android.permission.$it" }
