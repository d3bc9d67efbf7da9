/*
 * Serializable holder for a name and a nested map of Boolean flags, defaulting to an empty name
 * and an empty map, with plain getters and setters.
 */
package com.fennevio.androidsdk.goid.internal

import java.io.Serializable

class FlagConfiguration : Serializable {
    private var name = ""
    private var flags: Map<String, Map<String, Boolean>> = LinkedHashMap()

    fun setName(name: String) {
        this.name = name
    }

    fun getName(): String {
        return this.name
    }

    /**
     * Stores the caller's map by reference, so later changes to that map show through getFlags.
     */
    fun setFlags(flags: Map<String, Map<String, Boolean>>) {
        this.flags = flags
    }

    fun getFlags(): Map<String, Map<String, Boolean>> {
        return this.flags
    }
}
