package com.fennevio.androidsdk.goid.internal

/** A numbered error with its description, as GOIDError is built from. */
interface ErrorInfo {
    fun code(): Int
    fun description(): String
}
