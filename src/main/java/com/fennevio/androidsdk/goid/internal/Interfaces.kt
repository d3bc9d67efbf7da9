// Interfaces and values of the GoID SDK that its coroutine blocks, tasks and validators call, written
// from those callers with only the members they call; their implementations are not in the first
// commit. A member that would read hidden text refuses as the hidden loader (ReflectionCache) does.
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import java.security.KeyPair
import java.security.PublicKey
import java.util.UUID
import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSSigner

/** Runs a request with its options (executionBlock). */
fun interface RequestExecutor {
    suspend fun execute(request: ExecutionRequest, options: ExecutionOptions): ExecutionResult?
}

class ExecutionRequest

class ExecutionOptions

class ExecutionResult

/** Processes a task's input with its options (stringTable). */
fun interface TaskHandler {
    suspend fun process(input: TaskInput, options: TaskOptions): TaskResult
}

class TaskInput

class TaskOptions

class TaskResult

/** Resolves the id under which a violations payload is stored (requestPayloadId). */
fun interface PayloadIdResolver {
    suspend fun resolve(payload: ViolationsPayload, frequency: HyphenationFrequency): PayloadId
}

class HyphenationFrequency

class PayloadId

/** The two values of a time delta that PayloadFactory writes. */
class Timestamp(private val first: Long, private val second: Long) {
    fun firstValue(): Long = first

    fun secondValue(): Long = second
}

/** Makes the authentication task that AuthTaskRunner starts and cancels. */
fun interface AuthTaskFactory {
    fun create(context: Context, listener: EventCallbackListener, token: AuthDataToken): AuthTask
}

class AuthDataToken

/** A task that runs once unless it was cancelled first. */
abstract class AuthTask {
    @Volatile var cancelled = false
        private set

    abstract fun run()

    fun cancel(mayInterrupt: Boolean) {
        cancelled = true
    }

    companion object {
        @JvmStatic
        fun execute(task: AuthTask) {
            if (!task.cancelled) task.run()
        }
    }
}

/** A record whose value DataValidator checks. */
fun interface DataRecord {
    fun value(): String?
}

/** The validators' error texts, which are hidden. */
object ValidationErrors {
    object invalidValue {
        fun message(): String = ReflectionCache.refuse()
    }
}

/** One requested document of an ISO 18013-5 device request: per namespace, each data element and its
 *  intent-to-retain flag (RequestedNamespace, DocRequests). */
class DataRequest {
    class DocumentRequest(val docType: String, val namespaces: Map<String, Map<String, Boolean>>) {
        fun getDataElements(namespace: String): List<String> = namespaces[namespace]?.keys?.toList() ?: emptyList()
    }
}

/** A namespace of a requested document, as the public DocRequests model lists it. */
class NamespaceItem(val namespace: String, internal val request: DataRequest.DocumentRequest)

/** A KeyRegistry's group of keys, by entry key. */
class KeyGroup(val name: String) {
    private val entries = LinkedHashMap<String, KeyEntry>()

    fun entries(): MutableMap<String, KeyEntry> = entries
}

class KeyEntry(val data: ByteArray, val attributes: Collection<KeyAttribute>)

class KeyAttribute

class RegistryItem

/** What DeviceStateProvider reports about the device. */
open class DeviceEntry

class FlagEntry(val first: Boolean, val second: Boolean, val detail: String?, val id: UUID) : DeviceEntry()

class DeviceFlags {
    @JvmField var primaryEnabled = false
    @JvmField var secondaryEnabled = false

    class Builder {
        @JvmField val flags = DeviceFlags()
    }
}

/** The device checks, whose criteria are the SDK's hidden data: each refuses. */
object DeviceChecks {
    fun shouldAddEntry(context: Context): Boolean = ReflectionCache.refuse()
    fun isPrimaryEnabled(context: Context): Boolean = ReflectionCache.refuse()
    fun isSecondaryEnabled(context: Context): Boolean = ReflectionCache.refuse()
}

/** The SDK's integrity checks (CertificateEntry): their state and handler are hidden, so both refuse. */
object StateCheck {
    @JvmField val current = Flag()

    class Flag {
        fun isSet(): Boolean = ReflectionCache.refuse()
    }
}

object StateHandler {
    @JvmStatic fun handle(): Unit = ReflectionCache.refuse()
}

object EnvironmentCheck {
    @JvmField val instance = Flags()

    class Flags {
        fun isFlagged(): Boolean = ReflectionCache.refuse()
    }
}

/** Which requests the SDK's Volley filter takes: its rule is not in the first commit, so it refuses. */
object RequestPolicy {
    @JvmStatic fun matches(): Boolean = ReflectionCache.refuse()
}

object IntegrityGuard {
    @JvmStatic fun trigger(): Unit = ReflectionCache.refuse()
}

/** The values EncodingUtils.isKnown looks up; they are hidden, so reading the set refuses. */
object KnownValues {
    @JvmField val values: Set<String> = object : AbstractSet<String>() {
        override val size: Int get() = ReflectionCache.refuse()

        override fun iterator(): Iterator<String> = ReflectionCache.refuse()
    }
}

/** The options a CertificateEntry carries. */
class EntryOptions(val flags: Int)

/** Gives a signer and the JWS header to sign with (JwkSignerProvider). */
interface SignerProvider {
    fun signer(): JWSSigner

    fun header(): JWSHeader
}

/** The header options a JwkSignerProvider is made with; the marker-only constructor sets none. */
class HeaderOptions(marker: Byte) {
    fun type(): JOSEObjectType? = null

    fun contentType(): String? = null
}

/** A presentation's key exchange: the reader's key, the device's ephemeral key pair and the session
 *  transcript (ReaderKeyHolder). */
abstract class KeyExchangeSession {
    abstract fun setReaderKey(readerPublicKey: PublicKey)

    abstract fun getEphemeralKeyPair(): KeyPair

    abstract fun setSessionTranscript(sessionTranscript: ByteArray)
}

class StoredItem

/** The document store as SafeContinuation offers it: stored documents and values by name. */
interface Authenticator {
    suspend fun getCount(): Int

    suspend fun readString(x: String): String

    suspend fun readInt(x: String): Int

    suspend fun getDocuments(): List<Document>

    suspend fun writeString(x: String, y: String)

    suspend fun saveDocument(document: Document): Long

    suspend fun lookupString(x: String): String

    suspend fun getDocument(x: String): Document
}

/** The store that SafeContinuation hands each call on to. */
interface Delegate : Authenticator
