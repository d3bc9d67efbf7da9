/*
 * Stand-in for Firebase Realtime Database's snapshot of one node (see FirebaseDatabase); values
 * map onto the app's classes as Firebase does, by field name. Only the members the app calls.
 */
package com.google.firebase.database

import com.google.gson.Gson
import java.lang.reflect.Type

class DataSnapshot internal constructor(private val path: String, val value: Any?) {

    val key: String? get() = path.substringAfterLast('/')

    fun exists(): Boolean = value != null

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot("$path/$k", v) } ?: emptyList()

    fun <T> getValue(valueType: Class<T>): T? = convert(valueType)

    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? = convert(typeIndicator.type)

    private fun <T> convert(type: Type): T? {
        if (value == null) return null
        val gson = Gson()
        return gson.fromJson(gson.toJsonTree(value), type)
    }
}
