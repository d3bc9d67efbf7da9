/*
 * Clears app state when the task is removed, unless the session preferences record that a PIN is
 * set. The preferences are opened encrypted when possible, or as a plain file of the same name
 * otherwise, and the service then stops itself.
 */
package com.soldedor.egov.util.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.security.crypto.EncryptedSharedPreferences
import com.soldedor.egov.util.manager.AppStateManager
import androidx.security.crypto.MasterKeys

class ForceCloseService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY // if the service is killed, restart it
    }

    override fun onTaskRemoved(intent: Intent?) {
        val context = applicationContext
        val prefs = try {
            EncryptedSharedPreferences.create(
                "SessionManager",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Fall back to plain preferences of the same file
            context.getSharedPreferences("SessionManager", MODE_PRIVATE)
        }

        // The default is false, so a missing key leads to clearState. This includes a plain
        // fallback file that lacks the key.
        val hasPin = prefs.getBoolean("SessionManager.KEY_HAS_PIN", false)

        if (!hasPin) {
            AppStateManager.clearState()
        }

        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
