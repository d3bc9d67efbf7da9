/*
 * Stand-in for Firebase Realtime Database's value listener (see FirebaseDatabase).
 */
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
