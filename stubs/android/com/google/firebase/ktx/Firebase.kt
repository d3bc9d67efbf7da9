/*
 * Stand-in for Firebase's Kotlin entry object (firebase-common is not served); the database
 * extension on it is in com.google.firebase.database.ktx.
 */
package com.google.firebase.ktx

object Firebase
