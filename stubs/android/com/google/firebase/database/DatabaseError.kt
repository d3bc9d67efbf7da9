/*
 * Stand-in for Firebase Realtime Database's error (see FirebaseDatabase).
 */
package com.google.firebase.database

class DatabaseError(val code: Int, val message: String)
