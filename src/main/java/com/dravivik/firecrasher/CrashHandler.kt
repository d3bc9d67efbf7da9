package com.dravivik.firecrasher

import android.content.Intent
import android.os.Handler
import android.os.Looper
import tracker.ActivityTracker

/**
 * The uncaught-error handler that FireCrasher hands out. Each uncaught error raises
 * FireCrasher.counter, and the count picks the recovery: LEVEL_ONE recreates the current
 * activity, LEVEL_TWO closes it so the one below shows, LEVEL_THREE starts the app again from
 * its launcher and begins a new count.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        FireCrasher.counter++
        val level = CrashLevel.entries[minOf(FireCrasher.counter, CrashLevel.entries.size) - 1]
        Handler(Looper.getMainLooper()).post { recover(level) }
        if (thread === Looper.getMainLooper().thread) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                uncaughtException(thread, e)
            }
        }
    }

    private fun recover(level: CrashLevel) {
        val activity = ActivityTracker.currentActivity() ?: return
        when (level) {
            CrashLevel.LEVEL_ONE -> activity.recreate()
            CrashLevel.LEVEL_TWO -> activity.finish()
            CrashLevel.LEVEL_THREE -> {
                FireCrasher.counter = 0
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(it)
                }
                activity.finishAffinity()
            }
        }
    }
}
