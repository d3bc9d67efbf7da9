/*
 * Gives a 15 ms vibration only when the styled boolean attribute, defaulting to true, allows
 * haptics and the app holds the VIBRATE permission; otherwise vibrate does nothing. The Vibrator
 * service is fetched once at construction.
 */
package app.util.range

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Vibrator
import androidx.core.content.ContextCompat

class VibrationHelper(private val context: Context, typedArray: TypedArray) {

    // Attribute index 6 switches haptic feedback on or off
    private val hapticEnabled: Boolean = typedArray
        .getBoolean(6, true)

    private val vibrator: Vibrator = context.getSystemService(
        Context.VIBRATOR_SERVICE
    ) as Vibrator

    fun vibrate() {
        if (hapticEnabled &&
            ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            vibrator.vibrate(15L)
        }
    }

}
