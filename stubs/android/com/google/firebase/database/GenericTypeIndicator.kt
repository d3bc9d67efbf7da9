/*
 * Stand-in for Firebase Realtime Database's GenericTypeIndicator (see FirebaseDatabase): a
 * subclass names the type a snapshot's value is read as.
 */
package com.google.firebase.database

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class GenericTypeIndicator<T> {
    internal val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
