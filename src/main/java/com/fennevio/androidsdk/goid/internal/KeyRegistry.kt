/*
 * Gathers key entries into groups: Builder creates an empty KeyRegistry, and each call to add
 * finds or creates the KeyGroup for its group key in sumsByKey, stores a KeyEntry under the entry
 * key and returns the builder so calls can be chained.
 */
package com.fennevio.androidsdk.goid.internal

import java.util.ArrayList
import java.util.LinkedHashMap

class KeyRegistry {
    private var items: ArrayList<RegistryItem>
    /**
     * Being a LinkedHashMap, it keeps groups in the order their keys were first added.
     */
    var sumsByKey: LinkedHashMap<String, KeyGroup>

    constructor() {
        this.items = ArrayList()
        this.sumsByKey = LinkedHashMap()
    }

    class Builder {
        val target: KeyRegistry

        constructor() {
            this.target = KeyRegistry()
        }

        fun add(groupKey: String, entryKey: String, attributes: Collection<KeyAttribute>, data: ByteArray): Builder {
            var group = this.target.sumsByKey.get(groupKey)
            if(group == null) {
                group = KeyGroup(groupKey)
                this.target.sumsByKey.put(groupKey, group)
            }

            group.entries().put(entryKey, KeyEntry(data, attributes))
            return this
        }
    }
}
