/*
 * When the app's task is removed, this service toggles between the splash activity and its alias
 * depending on whether a saved theme exists in preferences. START_STICKY only keeps the service
 * alive. All the work happens in onTaskRemoved, which then stops the service.
 */
package com.soldedor.egov.util.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.util.extension.toggleComponents
import com.google.gson.reflect.TypeToken
import json.JsonHelper
import com.soldedor.egov.DictApplication

class ChangeAppIconService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY // if the service is killed, restart it
    }

    override fun onTaskRemoved(intent: Intent?) {
        val type = object : TypeToken<ThemeEntity?>() {}.type
        val themeEntity = JsonHelper.gson.fromJson<ThemeEntity?>(
            getSharedPreferences("AppThemeManager", MODE_PRIVATE).getString("AppThemeManager.KEY_THEME_ENTITY", null),
            type
        )
        // A missing preference value gives a null string, which Gson parses to null, so this
        // branch runs. With no current activity, neither toggle happens.
        if (themeEntity == null) {
            DictApplication.currentActivity()?.toggleComponents(
                "com.soldedor.egov.ui.splash.SplashActivity", "com.soldedor.egov.ui.splash.SplashActivityAlias"
            )
        }
        else {
            // Same two components as above, with the argument order swapped.
            DictApplication.currentActivity()?.toggleComponents(
                "com.soldedor.egov.ui.splash.SplashActivityAlias",
                "com.soldedor.egov.ui.splash.SplashActivity"
            )
        }

        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
