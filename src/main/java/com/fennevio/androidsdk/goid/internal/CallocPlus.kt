/*
 * Holds a name, a label, two keys and a payload as plain mutable fields, all starting empty; name
 * and label can be read back, while both keys and the payload can only be set here.
 */
package com.fennevio.androidsdk.goid.internal

class CallocPlus {
    private var name: String = ""
    private var keyA: ByteArray = byteArrayOf()
    private var keyB: ByteArray = byteArrayOf()
    private var label: String = ""
    private var payload: ByteArray = byteArrayOf()

    fun setName(value: String) {
        name = value
    }
    fun getName() = name
    fun setKeyB(value: ByteArray) {
        keyB = value
    }
    fun setPayload(value: ByteArray) {
        payload = value
    }

    fun setKeyA(value: ByteArray) {
        keyA = value
    }
    fun setLabel(value: String) {
        label = value
    }
    fun getLabel() = label
}
