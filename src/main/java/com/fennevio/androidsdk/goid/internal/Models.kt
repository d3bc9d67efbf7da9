// Parts of the GoID SDK's request models that the first commit names but doesn't hold, written from
// their callers: each is only read or stored by them, so it holds nothing more.
package com.fennevio.androidsdk.goid.internal

/** One input descriptor of a presentation definition (PresentationDefinition.input_descriptors). */
class InputDescriptor

/** The mso_mdoc entry of a verifier's supported formats (PresentationFormats, MsoMdocContainer). */
class MdocFormat

/** The ldp_vp and jwt_vp entries of a verifier's supported formats (PresentationFormats). */
class VpFormat

/** The kind of each of an EncodedQuery's two entries. */
class EntryKind

/** The uidata of a Connecting event. */
class UiData(marker: Byte)

/** The three keys a CredentialKeys record holds (credentialKey, authKey, credentialDataKey). */
class CredentialKey(marker: Byte)

class AuthKey(marker: Byte)

class CredentialDataKey(marker: Byte)

/** An integrity check's finding, which the SDK hands to its hidden reporter. */
open class IntegrityEvent

/** A checked value that differs from the one expected. */
class IntegrityMismatch(val actual: Int, val expected: Int, val kind: Int) : IntegrityEvent()

/** What a ResultProvider decodes a string into, and what it falls back to. */
class DecodedValue

class FallbackValue

class DecodeException : Exception()

/** The base of the SDK's credential holders (CredentialHolder). */
abstract class CredentialBase

/** Where a key attestation says the key and its attestation live (AttestationParser). */
enum class SecurityLevel { SOFTWARE, TRUSTED_ENVIRONMENT, STRONG_BOX }

/** The fields AttestationParser reads from a key attestation's extension sequence. */
class AttestationRecord(marker: Byte) {
    private var attestationVersion = 0
    private var attestationSecurityLevel: SecurityLevel? = null
    private var keymasterVersion = 0
    private var keymasterSecurityLevel: SecurityLevel? = null
    private var attestationChallenge: ByteArray? = null
    private var uniqueId: ByteArray? = null

    fun setAttestationVersion(version: Int) { attestationVersion = version }

    fun setAttestationSecurityLevel(level: SecurityLevel) { attestationSecurityLevel = level }

    fun setKeymasterVersion(version: Int) { keymasterVersion = version }

    fun setKeymasterSecurityLevel(level: SecurityLevel) { keymasterSecurityLevel = level }

    fun setAttestationChallenge(challenge: ByteArray) { attestationChallenge = challenge }

    fun setUniqueId(id: ByteArray) { uniqueId = id }
}
