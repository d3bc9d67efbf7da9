/*
 * Stand-in for Firebase Realtime Database's reference to one path of the tree (see
 * FirebaseDatabase): only the members the app calls.
 */
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    internal val path: String
) {
    private val valueListeners = mutableListOf<ValueEventListener>()
    private val childListeners = mutableListOf<ChildEventListener>()

    /**
     * For the root reference, whose path is empty, this gives "", where Firebase gives null.
     */
    val key: String? get() = path.substringAfterLast('/')

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, "$path/${pathString.trim('/')}")

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        valueListeners += listener
        if (this !in database.references) database.references += this
        database.post { listener.onDataChange(database.snapshot(path)) }
        return listener
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        childListeners += listener
        if (this !in database.references) database.references += this
        database.post {
            database.snapshot(path).children.forEach { listener.onChildAdded(it, null) }
        }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        valueListeners -= listener
        if (valueListeners.isEmpty() && childListeners.isEmpty()) database.references -= this
    }

    fun removeEventListener(listener: ChildEventListener) {
        childListeners -= listener
        if (valueListeners.isEmpty() && childListeners.isEmpty()) database.references -= this
    }

    /**
     * This returns Unit and writes at once, where Firebase's setValue returns a Task that
     * completes once the write is done.
     */
    fun setValue(value: Any?) = database.write(path, value)

    fun removeValue() = database.write(path, null)

    internal fun changed(old: DataSnapshot, now: DataSnapshot) {
        val oldChildren = old.children.associateBy { it.key }
        val newChildren = now.children.associateBy { it.key }
        database.post {
            valueListeners.toList().forEach { it.onDataChange(now) }
            childListeners.toList().forEach { listener ->
                newChildren.values.filter { it.key !in oldChildren }.forEach { listener.onChildAdded(it, null) }
                newChildren.values.filter { it.key in oldChildren && oldChildren[it.key]?.value != it.value }
                    .forEach { listener.onChildChanged(it, null) }
                oldChildren.values.filter { it.key !in newChildren }.forEach { listener.onChildRemoved(it) }
            }
        }
    }
}
