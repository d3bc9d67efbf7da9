// The GoID SDK's CBOR key tables, whose values are hidden text that is not in the first commit.
// Each holds the members its callers read, with their types; every one refuses as the hidden loader
// (ReflectionCache) does, so no key value is written here.
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem

object CborKeys {
    fun bytesKey(): DataItem = ReflectionCache.refuse()
    fun textKey(): DataItem = ReflectionCache.refuse()
    fun extraBytesKey(): DataItem = ReflectionCache.refuse()
    fun saIndexKey(): DataItem = ReflectionCache.refuse()
    fun saTypeKey(): DataItem = ReflectionCache.refuse()
    fun saInterfaceKey(): DataItem = ReflectionCache.refuse()
    fun saAttestationKeyBytesKey(): DataItem = ReflectionCache.refuse()
    fun saAttestationStatementKey(): DataItem = ReflectionCache.refuse()
    fun saCertificationsKey(): DataItem = ReflectionCache.refuse()
    fun typeKey(): DataItem = ReflectionCache.refuse()
    fun payloadKey(): DataItem = ReflectionCache.refuse()
    fun componentKey(): DataItem = ReflectionCache.refuse()
    fun itemKey(): DataItem = ReflectionCache.refuse()
    fun modeKey(): DataItem = ReflectionCache.refuse()
    fun modeValue(): DataItem = ReflectionCache.refuse()
    fun saltKey(): DataItem = ReflectionCache.refuse()
    fun appSupportedDevFeaturesKey(): DataItem = ReflectionCache.refuse()
    fun appEngagementInterfacesKey(): DataItem = ReflectionCache.refuse()
    fun appDataTransmissionInterfacesKey(): DataItem = ReflectionCache.refuse()
    fun appAttestationKeyBytesKey(): DataItem = ReflectionCache.refuse()
    fun appCertificationKey(): DataItem = ReflectionCache.refuse()
}

object MessageKeys {
    fun typeKey(): DataItem = ReflectionCache.refuse()
    fun valueKey(): DataItem = ReflectionCache.refuse()
    fun dataKey(): DataItem = ReflectionCache.refuse()
    fun textKey(): DataItem = ReflectionCache.refuse()
    fun sourceKey(): DataItem = ReflectionCache.refuse()
}

object MessageType {
    fun typeItem(): DataItem = ReflectionCache.refuse()
}

object MessageTypes {
    fun defaultType(): DataItem = ReflectionCache.refuse()
}

object RequestType {
    fun credentialKeyType(): DataItem = ReflectionCache.refuse()
}

/** The field names the messages require. */
object FieldNames {
    fun all(): List<String> = ReflectionCache.refuse()
    fun required(): List<String> = ReflectionCache.refuse()
}

object MessageFields {
    val names: List<String> get() = ReflectionCache.refuse()
}

object ResponseKeys {
    fun credentialKeyFields(): List<String> = ReflectionCache.refuse()
}

/** The ids of the device's features and interfaces that DeviceInfoCollector lists. */
enum class SupportedDevFeature {
    DEFAULT;

    fun featureId(): Int = ReflectionCache.refuse()
}

enum class EngagementInterface {
    DEFAULT,
    NFC;

    fun interfaceId(): Int = ReflectionCache.refuse()
}

enum class DataTransmissionInterface {
    PRIMARY,
    SECONDARY;

    fun transmissionId(): Int = ReflectionCache.refuse()
}

object PayloadKeys {
    object requestScan {
        fun requestResult(): DataItem = ReflectionCache.refuse()
        fun setFlag(): DataItem = ReflectionCache.refuse()
        fun setPayload(): DataItem = ReflectionCache.refuse()
    }
}

/** The SDK's error table: its codes and texts are hidden, so each member refuses. */
enum class ErrorCode {
    NETWORK_UNAVAILABLE;

    fun getCode(): Int = ReflectionCache.refuse()
    fun getText(): String = ReflectionCache.refuse()
    fun errorMessage(): String = ReflectionCache.refuse()
}
