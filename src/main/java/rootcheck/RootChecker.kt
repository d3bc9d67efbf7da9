package rootcheck

import android.content.Context
import android.os.Build
import java.io.File

/** Tells whether the device is rooted: a test-keys build, or an su binary on the usual paths. */
class RootChecker(val context: Context) {

    fun isRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }
        return SU_PATHS.any { File(it).exists() }
    }

    companion object {
        private val SU_PATHS = listOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
    }
}
