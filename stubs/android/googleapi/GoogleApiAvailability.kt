package googleapi

import android.content.Context

/**
 * Stand-in for Google Play services' availability check (a device service). The real check looks
 * for the Play services app signed by Google, which no host here has; this device's stand-in
 * reports Play services present (ConnectionResult.SUCCESS, 0), so the splash's own checks go on.
 */
class GoogleApiAvailability private constructor() {

    fun isGooglePlayServicesAvailable(context: Context): Int = SUCCESS

    companion object {
        private const val SUCCESS = 0
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
