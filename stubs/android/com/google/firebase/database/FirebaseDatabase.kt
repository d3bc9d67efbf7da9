/*
 * Stand-in for Firebase Realtime Database (a cloud service that is not served here): one
 * in-process tree of values, for the running application, that every reference of the app reads
 * and writes. Listeners are called on the main looper, first with the current value when added,
 * then on every change.
 * Only the members the app calls.
 */
package com.google.firebase.database

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {

    /** Values by full path ("qr_scan/09171234567/abc"); a node's children are the longer paths. */
    internal val values = linkedMapOf<String, Any?>()
    internal val references = mutableListOf<DatabaseReference>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    internal fun post(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action()
        else Handler(Looper.getMainLooper()).post(action)
    }

    internal fun snapshot(path: String): DataSnapshot {
        val prefix = "$path/"
        val own = values[path]
        if (own != null) return DataSnapshot(path, own)
        val children = linkedMapOf<String, Any?>()
        for ((key, value) in values) {
            if (!key.startsWith(prefix)) continue
            val rest = key.removePrefix(prefix)
            insert(children, rest.split('/'), value)
        }
        return DataSnapshot(path, children.ifEmpty { null })
    }

    @Suppress("UNCHECKED_CAST")
    private fun insert(into: MutableMap<String, Any?>, keys: List<String>, value: Any?) {
        if (keys.size == 1) {
            into[keys[0]] = value
            return
        }
        val next = into.getOrPut(keys[0]) { linkedMapOf<String, Any?>() } as MutableMap<String, Any?>
        insert(next, keys.drop(1), value)
    }

    internal fun write(path: String, value: Any?) {
        val before = references.associateWith { snapshot(it.path) }
        values.keys.removeAll { it == path || it.startsWith("$path/") }
        if (value != null) values[path] = value
        for ((reference, old) in before) {
            val now = snapshot(reference.path)
            if (now.value != old.value) reference.changed(old, now)
        }
    }

    companion object {
        private var database: FirebaseDatabase? = null
        private var application: Any? = null

        /** One tree for the running application, as Firebase keeps one per app. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase {
            val running = ActivityThread.currentApplication()
            if (database == null || application !== running) {
                database = FirebaseDatabase()
                application = running
            }
            return database!!
        }
    }
}
