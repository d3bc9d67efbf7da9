package com.soldedor.egov.util.manager

import android.content.Context
import android.content.SharedPreferences
import com.soldedor.egov.DictApplication

/**
 * What offline mode keeps on the device (the MPIN and biometric key it checks without a
 * connection), in preferences of its own.
 */
object OfflineModeManager {
    val preferences: SharedPreferences
        get() = DictApplication.instance.getSharedPreferences("OfflineModeManager", Context.MODE_PRIVATE)
}
