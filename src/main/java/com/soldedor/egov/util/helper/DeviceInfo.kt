package com.soldedor.egov.util.helper

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.soldedor.egov.DictApplication

/**
 * What the server is told about this device: a readable description of it and its id.
 */
object DeviceInfo {
    /** Maker, model and Android version, e.g. "Google Pixel 8 (Android 14)". */
    fun deviceInformation(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"

    /** The device's Android id (empty when the system has none). */
    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(DictApplication.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
