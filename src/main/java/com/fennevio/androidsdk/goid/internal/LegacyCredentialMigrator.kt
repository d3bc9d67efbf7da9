/*
 * Moves credentials from a legacy encrypted index into the current credential store, one document
 * at a time. startMigration asks the host's request builder for pending documents and runs
 * migrateFrom on a coroutine. For each document that has a stored credential, migrateFrom creates
 * a credential key and metadata, then calls loadIndex (decryptIndex or decryptChunks, then
 * parseDatasets and parseIndex) and copies the parsed dataset entries into the store. It then
 * calls removeLegacyIndex, which reloads the index and deletes the file and the keystore aliases
 * that the parse left in the instance fields. Documents with provisioning data go through
 * reprovision, whose callbacks resume the walk at the next index. Key names, aliases, file names
 * and messages are built at run time by decodeString from a character table in the companion
 * object.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as RuntimeClassLoader
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.AtomicFile
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborException
import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger
import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.util.formattedCredentialName
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The mutable fields below are written by parseDatasets and parseIndex and read by migrateFrom and
 * removeLegacyIndex, so they always describe the most recently loaded index, whichever document
 * that was.
 */
class LegacyCredentialMigrator(private val context: Context) {

    /**
     * Set by parseIndex from a required number in the index root, and replaced on every successful
     * parse.
     */
    private var formatVersion: Int = 0
    /**
     * Reset to 0 at each parseIndex and set only when the root holds the optional key, so a
     * missing key leaves 0 rather than the previous document's value.
     */
    private var optionalValue: Long = 0L
    /**
     * Read at call time by startMigration, migrateFrom and reprovision, so setHost has to run
     * before startMigration for either of them to see it.
     */
    private var host: ProvisioningHost? = null
    /**
     * Raised at the top of every migrateFrom iteration and lowered only when the index runs past
     * the last document, so it stays true while a reprovision callback is still pending.
     */
    private var migrating: Boolean = false
    /**
     * Slot number to keystore alias, rebuilt by parseIndex; removeLegacyIndex deletes every alias
     * in it.
     */
    private var slotAliases: MutableMap<Int, String>? = null

    private val requestBuilder: RequestBuilder? = host?.requestBuilder(context)

    /**
     * Holds the datasets of the last parsed index; migrateFrom copies every non-null entry value
     * from them into the new store.
     */
    private var datasets: MutableList<Dataset?> = ArrayList()
    /**
     * Filled from a required number in the index root by parseIndex.
     */
    private var currentSlot: Int = 1
    /**
     * Keystore alias read from the index root; removeLegacyIndex deletes it only when it is not
     * empty.
     */
    private var currentAlias: String = ""
    /**
     * Entries parsed from the index array; for each one, removeLegacyIndex deletes its signing and
     * wrapping aliases when they are not empty.
     */
    private var legacyEntries: MutableList<LegacyEntry> = ArrayList()

    /**
     * Replaces the host used by every later migration step, including steps of a walk that is
     * already running.
     */
    fun setHost(host: ProvisioningHost?) {
        this.host = host
    }

    /**
     * Reflects the flag kept by migrateFrom; it turns false only once the walk has passed the last
     * document.
     */
    fun isMigrating(): Boolean {
        return migrating
    }

    /**
     * Starts a walk from index 0 only when the builder reports at least one pending document; the
     * walk runs on GlobalScope, so this returns before any document is touched.
     */
    fun startMigration() {
        val builder = host?.requestBuilder(context)
        val documents: List<Document> = builder?.pendingDocuments()!!
        if (documents.isNotEmpty()) {
            GlobalScope.launch {
                migrateFrom(0, builder!!, documents)
            }
        }
    }

    /**
     * Walks the documents from [startIndex] on and moves every document that still has a
     * stored credential out of the legacy secure storage.
     */
    private fun migrateFrom(startIndex: Int, requestBuilder: RequestBuilder, documents: List<Document>) {
        // The index advances here only for documents without a stored credential; a document that
        // has one ends this call, and the walk goes on through a nested migrateFrom call or a
        // provisioning callback with index + 1.
        var index = startIndex
        while (true) {
            migrating = true
            // Past the last document the flag is lowered and MigrationStatus records that
            // migration has finished; an empty list reaches this on the first pass.
            if (index >= documents.size) {
                migrating = false
                MigrationStatus.markFinished(context)
                return
            }

            val document = documents[index]
            // The raw name builds the legacy aliases and file name, while the formatted name is
            // used for the new key and metadata.
            val credentialName = document.credentialName()
            val formattedName = document.credentialName().formattedCredentialName()
            val storedCredential = requestBuilder.storedCredential(document.id())
            val noBackupFilesDir = context.noBackupFilesDir
            val credentialStore = CredentialStore.getInstance(context)

            // A document with no stored credential has nothing to move and falls through to the
            // next index.
            if (storedCredential != null) {
                try {
                    // The alias is built by prefixedName from a decoded prefix and the URL-encoded
                    // credential name, so the same name always gives the same alias.
                    val keyAlias = credentialKeyAlias(credentialName)
                    val settingsBuilder = KeySettingsFactory.createBuilder(keyAlias)
                    // This sets _deprecated_queryParameterNames_2 to 1 on the builder before
                    // build(), so the built key settings carry that value.
                    settingsBuilder._deprecated_queryParameterNames_2 = 1
                    val keyConfig = credentialStore.keyConfig()
                    val keySettings = settingsBuilder.build()
                    // The new key is created in the secure area and storage engine taken from the
                    // store's current key config, under the formatted name and the alias built
                    // above.
                    val credentialKey = CredentialKey.create(
                        keyConfig.secureArea,
                        keyConfig.storageEngine,
                        formattedName,
                        keySettings,
                        keyAlias
                    )
                    // The index alias names the keystore secret that decryptIndex and
                    // decryptChunks use to open this credential's legacy index file.
                    val indexAlias = indexKeyAlias(credentialName)
                    val docType = document.docType()
                    AccessProfile()
                    // Metadata joins the document type and formatted name with the default access
                    // profile.
                    val metadata = CredentialStore.createMetadata(docType, formattedName, AccessProfile.defaultProfile())

                    // loadIndex returns false only when the index file cannot be read; decrypt or
                    // parse failures throw and land in the catch below, so nothing is stored for
                    // that document.
                    if (loadIndex(indexAlias, credentialName, noBackupFilesDir)) {
                        val dataBuilder = NamespacedData.Builder()
                        for (dataset in datasets) {
                            // Each dataset is dereferenced with !!, so a null that parseDataset
                            // returned makes this document fail through the catch below.
                            for (entryName in dataset!!.entryNames()) {
                                val value = dataset.entryValue(entryName)
                                // Entries whose value is null are dropped, so the new store
                                // receives only values that exist.
                                if (value != null) {
                                    dataBuilder.putEntry(dataset.namespace(), entryName, value)
                                }
                            }
                        }
                        val currentHost = host
                        if (currentHost != null) {
                            // The credential is registered with the host's builder under the
                            // document id and formatted name before the data is written.
                            currentHost.requestBuilder(context).registerCredential(document.id(), formattedName)
                        }
                        val namespacedData = NamespacedData(dataBuilder.entries, 0.toByte())
                        // Stores every copied entry under the new key, together with the metadata
                        // and the document.
                        credentialStore.storeCredential(credentialKey, namespacedData, metadata, document)
                    }

                    // The legacy index and its keystore entries are removed in every case
                    if (!removeLegacyIndex(noBackupFilesDir, credentialName)) {
                        migrateFrom(index + 1, requestBuilder, documents)
                        return
                    }
                    // The new key's alias must resolve to a private key entry; otherwise
                    // loadPrivateKey throws and the catch below handles it.
                    loadPrivateKey(credentialKey.alias)
                    // A successful move is logged with the document id.
                    Logger.log(
                        decodeString(
                            ViewConfiguration.getScrollDefaultDelay() shr 16,
                            (TextUtils.lastIndexOf("", '0', 0) + 25257).toChar(),
                            22 - ExpandableListView.getPackedPositionType(0L)
                        ),
                        document.id()
                    )
                    // A document with non-blank provisioning data is provisioned again;
                    // reprovision resumes the walk at index + 1 itself, so this call must return
                    // at once.
                    if (!document.provisioningData().isBlank()) {
                        reprovision(requestBuilder, document, index, documents)
                        return
                    }
                    migrateFrom(index + 1, requestBuilder, documents)
                    return
                } catch (e: Exception) {
                    migrateFrom(index + 1, requestBuilder, documents)
                    // The tag and message are decoded here, and the document id is placed between
                    // the two message parts.
                    val tag = decodeString(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 22,
                        (23885 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                        9 - View.getDefaultSize(0, 0)
                    )
                    Logger.log(
                        tag,
                        decodeString(
                            30 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                            (KeyEvent.getDeadChar(0, 0) + 7205).toChar(),
                            33 - TextUtils.getCapsMode("", 0, 0)
                        ) + document.id() + decodeString(
                            Color.blue(0) + 64,
                            (38151 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2
                        ) + e.printStackTrace()
                    )
                    // Returning here keeps the outer loop from handling the next document a second
                    // time after the nested call.
                    return
                }
            }
            // Only documents without a stored credential reach this increment.
            index++
        }
    }

    /**
     * Clears the document's stored credential, rebuilds a provisioning request from the document,
     * and lets the provisioning callbacks continue the walk.
     */
    private fun reprovision(requestBuilder: RequestBuilder?, document: Document, index: Int, documents: List<Document>) {
        // Stays null when no host is set; the coroutine below uses that null to decide whether to
        // go on by itself.
        var session: GoIDFactoryCompanion? = null
        // The stored credential is cleared before the new request is built, so a failed
        // provisioning leaves this document with no stored credential.
        requestBuilder?.clearCredential(document.id())

        val issuerData = document.issuerData()
        // Issuer information is attached only when the document carries issuer data; otherwise the
        // request is built with a null issuer.
        val issuer = if (issuerData != null) IssuerInfo(IssuerData.fromBytes(issuerData)) else null

        val provisioningHost = this.host
        if (provisioningHost != null) {
            // Starts provisioning with a request built from the document's provisioning data and a
            // fresh TransferStatusListener.
            session = provisioningHost.provision(
                context,
                requestBuilder!!,
                this.host!!.buildRequest(context, document.provisioningData(), issuer),
                TransferStatusListener(),
                object : Callback {

                    // An error still moves the walk to the next document, so one failed
                    // provisioning does not stop the migration.
                    override fun onError(error: GOIDError) {
                        migrateFrom(index + 1, requestBuilder, documents)
                    }

                    // Success continues in the same way, with the next document.
                    override fun onSuccess(message: String) {
                        migrateFrom(index + 1, requestBuilder, documents)
                    }
                })
        }

        val scopeHost = this.host
        if (scopeHost != null) {
            // When the host provides no coroutine scope, nothing below runs, and the walk
            // continues only through the provisioning callbacks.
            val scope = scopeHost.coroutineScope()
            if (scope != null) {
                scope.launch {
                    // Without a provisioning session no callback arrives, so go on with the next document
                    if (session == null && requestBuilder != null) {
                        migrateFrom(index + 1, requestBuilder, documents)
                    }
                }
            }
        }
    }

    /**
     * Loads the legacy index of [name], then deletes the index file and every keystore
     * entry it refers to.
     */
    private fun removeLegacyIndex(dir: File, name: String): Boolean {
        val fileName = indexFileName(name)
        val indexFile = if (fileName != null) File(dir, fileName) else null
        val atomicFile = AtomicFile(indexFile)
        try {
            atomicFile.openRead()
        } catch (e: FileNotFoundException) {
            return false
        }

        // The index is loaded again under this name, so the alias fields used below belong to this
        // credential and not to an earlier one.
        val keyAlias = indexKeyAlias(name)
        // When the file cannot be read it is not deleted, a message is logged, and alias removal
        // still goes ahead with whatever the fields hold.
        if (!loadIndex(keyAlias, name, dir)) {
            Logger.log(
                decodeString(
                    66 - View.MeasureSpec.getSize(0),
                    (View.resolveSize(0, 0) + 56021).toChar(),
                    13 - ImageFormat.getBitsPerPixel(0)
                ),
                decodeString(
                    79 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 63988).toChar(),
                    59 - (ViewConfiguration.getTouchSlop() shr 8)
                )
            )
        } else {
            // The file is deleted only after a successful load, so its content has been parsed
            // before it is removed.
            atomicFile.delete()
        }

        val keyStore: KeyStore
        try {
            // The keystore type name is decoded at run time; load(null) opens it with no input
            // stream and no password.
            keyStore = KeyStore.getInstance(
                decodeString(
                    140 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    TypedValue.complexToFloat(0).compareTo(0.0f).toChar(),
                    (android.os.Process.myPid() shr 22) + 15
                )
            )
            keyStore.load(null)
        } catch (e: IOException) {
            throw RuntimeException(
                decodeString(
                    154 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    23 - android.os.Process.getElapsedCpuTime().compareTo(0L)
                ), e
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(
                decodeString(
                    154 - (ViewConfiguration.getScrollBarSize() shr 8),
                    TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(),
                    70 - AndroidCharacter.getMirror('0').code
                ), e
            )
        } catch (e: KeyStoreException) {
            throw RuntimeException(
                decodeString(
                    153 - ExpandableListView.getPackedPositionChild(0L),
                    View.MeasureSpec.getSize(0).toChar(),
                    22 - KeyEvent.getDeadChar(0, 0)
                ), e
            )
        } catch (e: CertificateException) {
            throw RuntimeException(
                decodeString(
                    TextUtils.indexOf("", "") + 154,
                    (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 23
                ), e
            )
        }

        try {
            // An empty current alias means the index named no current key, so no delete is
            // attempted for it.
            if (currentAlias.length > 0) {
                keyStore.deleteEntry(currentAlias)
            }
            // slotAliases must have been filled by a successful parseIndex before this loop runs.
            for (alias in slotAliases!!.values) {
                keyStore.deleteEntry(alias)
            }
            // Each legacy entry can name a signing alias and a wrapping alias; empty aliases are
            // skipped.
            for (entry in legacyEntries) {
                if (entry.signingKeyAlias().length != 0) {
                    keyStore.deleteEntry(entry.signingKeyAlias())
                }
                if (entry.wrappingKeyAlias().length != 0) {
                    keyStore.deleteEntry(entry.wrappingKeyAlias())
                }
            }
            // True is returned only after every delete has succeeded; the first KeyStoreException
            // stops the loop and is rethrown.
            return true
        } catch (e: KeyStoreException) {
            throw RuntimeException(
                decodeString(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 176,
                    TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(),
                    17 - ImageFormat.getBitsPerPixel(0)
                ), e
            )
        }
    }

    /**
     * Reads and decrypts the legacy index file of [name] and parses its CBOR content.
     */
    private fun loadIndex(keyAlias: String, name: String, dir: File): Boolean {
        // The file name comes from indexFileName, so it matches the name that removeLegacyIndex
        // opens and deletes.
        val fileName = indexFileName(name)
        val indexFile = if (fileName != null) File(dir, fileName) else null
        val data: ByteArray
        try {
            // A missing or unreadable file gives false; every later problem throws instead.
            data = AtomicFile(indexFile).readFully()
        } catch (e: IOException) {
            return false
        }

        // decryptIndex chooses the chunked or the single-block format from the header and throws a
        // RuntimeException when decryption fails.
        val decrypted = decryptIndex(keyAlias, data)
        try {
            val items = CborDecoder(ByteArrayInputStream(decrypted)).decode()
            // The decrypted content must hold exactly one top-level CBOR item; otherwise the count
            // found is appended to the error message.
            if (items.size != 1) {
                throw RuntimeException(
                    decodeString(
                        ExpandableListView.getPackedPositionGroup(0L) + 581,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 23
                    ) + items.size
                )
            }
            // That single item must be a CBOR map, since parseDatasets and parseIndex read all
            // their fields by key from it.
            if (items[0] !is co.nstant.`in`.cbor.model.Map) {
                throw RuntimeException(
                    decodeString(
                        604 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                        Color.blue(0) + 17
                    )
                )
            }
            val root = items[0] as co.nstant.`in`.cbor.model.Map
            // Datasets are parsed first, so if parseIndex later throws, the dataset field already
            // holds this index's data.
            parseDatasets(root)
            parseIndex(root)
        } catch (e: CborException) {
            throw RuntimeException(
                decodeString(
                    TextUtils.indexOf("", '0', 0, 0) + 622,
                    (KeyEvent.getDeadChar(0, 0) + 3266).toChar(),
                    19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ), e
            )
        }
        return true
    }

    /**
     * Replaces the datasets field with one Dataset per name in the root's dataset map; a missing
     * or non-map value throws.
     */
    private fun parseDatasets(root: co.nstant.`in`.cbor.model.Map) {
        val datasetsKey = decodeString(
            TextUtils.getTrimmedLength("") + 938,
            (51602 - TextUtils.indexOf("", "")).toChar(),
            14 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        )
        val item = root.get(UnicodeString(datasetsKey))
        // The safe cast turns both a missing key and a value of another type into null, which
        // leads to the exception at the end.
        val datasetMap = item as? co.nstant.`in`.cbor.model.Map

        if (datasetMap != null) {
            // A new list is built on each call, so datasets from an earlier document never mix
            // with this one.
            datasets = ArrayList()
            for (key in datasetMap.keys) {
                // Dataset names must be CBOR text strings; any other key type ends parsing with an
                // exception.
                if (key is UnicodeString) {
                    val name = key.string
                    val value = datasetMap.get(key)
                    // parseDataset throws for a value that is not an array, so only array values
                    // reach the list.
                    datasets.add(parseDataset(name, value))
                    continue
                }
                throw RuntimeException(
                    decodeString(
                        988 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                        (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 47058).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37
                    )
                )
            }
            return
        }
        throw RuntimeException(
            decodeString(
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 952,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 36
            )
        )
    }

    /**
     * Reads the current alias, slot aliases, format version, current slot, an optional number and
     * the legacy entry list from the index root; a missing or wrongly typed required field throws.
     */
    private fun parseIndex(root: co.nstant.`in`.cbor.model.Map) {
        val currentAliasKey = decodeString(
            194 - (ViewConfiguration.getPressedStateDuration() shr 16),
            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 55313).toChar(),
            24 - (ViewConfiguration.getTouchSlop() shr 8)
        )
        // The cast needs a text string at that key; a missing key or another type throws, and
        // migrateFrom skips the document.
        currentAlias = (root.get(UnicodeString(currentAliasKey)) as UnicodeString).string

        val slotsKey = decodeString(
            KeyEvent.keyCodeFromString("") + 218,
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
            16 - (ViewConfiguration.getScrollBarSize() shr 8)
        )
        val slotsItem = root.get(UnicodeString(slotsKey))

        // The slot map is required; without it parsing ends with the exception at the end of this
        // method.
        if (slotsItem is co.nstant.`in`.cbor.model.Map) {
            slotAliases = HashMap()
            for (key in slotsItem.keys) {
                // Slot keys must be unsigned integers and their values text strings; the first key
                // or value that breaks this throws.
                val number = key as? UnsignedInteger
                if (number != null) {
                    // The library keeps CBOR integers as BigInteger, and toInt keeps only the low
                    // 32 bits, so a key of 2^32 + 5 becomes slot 5.
                    val slot = number.value.toInt()
                    val value = slotsItem.get(number) as? UnicodeString
                    if (value != null) {
                        slotAliases!![slot] = value.string
                        continue
                    }
                    throw RuntimeException(
                        decodeString(
                            KeyEvent.keyCodeFromString("") + 312,
                            (1219 - Color.blue(0)).toChar(),
                            41 - AudioTrack.getMaxVolume().compareTo(0.0f)
                        )
                    )
                }
                throw RuntimeException(
                    decodeString(
                        271 - View.resolveSize(0, 0),
                        (Color.argb(0, 0, 0, 0) + 53942).toChar(),
                        41 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    )
                )
            }

            val formatVersionKey = decodeString(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 352,
                (ViewConfiguration.getScrollFriction().compareTo(0.0f) + 31628).toChar(),
                Color.rgb(0, 0, 0) + 16777228
            )
            // The format version is required; a missing key or a value that is not a CBOR number
            // makes the cast throw.
            formatVersion =
                (root.get(UnicodeString(formatVersionKey)) as co.nstant.`in`.cbor.model.Number).value.toInt()

            val currentSlotKey = decodeString(
                365 - SystemClock.uptimeMillis().compareTo(0L),
                (12982 - KeyEvent.normalizeMetaState(0)).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 14
            )
            currentSlot = (root.get(UnicodeString(currentSlotKey)) as co.nstant.`in`.cbor.model.Number).value.toInt()

            // The reset here means a root without the optional key leaves 0 instead of the
            // previous index's value.
            optionalValue = 0L
            if (CborHelper.containsKey(
                    root,
                    decodeString(
                        View.MeasureSpec.getMode(0) + 378,
                        (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 25
                    )
                )
            ) {
                val optionalKey = decodeString(
                    (ViewConfiguration.getTapTimeout() shr 16) + 378,
                    Color.argb(0, 0, 0, 0).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 25
                )
                // The number is narrowed to Int before it is widened to Long, so a stored value of
                // 2^32 + 7 ends up as 7.
                optionalValue =
                    (root.get(UnicodeString(optionalKey)) as co.nstant.`in`.cbor.model.Number).value.toInt().toLong()
            }

            val legacyEntriesKey = decodeString(
                402 - TextUtils.lastIndexOf("", '0', 0, 0),
                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                12 - TextUtils.getOffsetBefore("", 0)
            )
            val legacyEntriesItem = root.get(UnicodeString(legacyEntriesKey))

            // The legacy entry list must be a CBOR array; otherwise the exception after this block
            // is thrown.
            if (legacyEntriesItem is Array) {
                // A new list per parse, so removeLegacyIndex deletes aliases of this index only.
                legacyEntries = ArrayList()
                for (element in legacyEntriesItem.dataItems) {
                    val entry = LegacyEntry()
                    // Every element must be a map; the cast throws for any other item type and
                    // stops the whole parse.
                    val entryMap = element as co.nstant.`in`.cbor.model.Map

                    val nameKey = decodeString(
                        TextUtils.getOffsetAfter("", 0) + 450,
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 39655).toChar(),
                        4 - ExpandableListView.getPackedPositionChild(0L)
                    )
                    // The entry name is required text.
                    entry.setName((entryMap.get(UnicodeString(nameKey)) as UnicodeString).string)

                    // This field must be present as a number, or the cast throws, even though no
                    // setter receives it.
                    val numberKey = decodeString(
                        455 - Drawable.resolveOpacity(0, 0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 2807).toChar(),
                        8 - (android.os.Process.myTid() shr 22)
                    )
                    (entryMap.get(UnicodeString(numberKey)) as co.nstant.`in`.cbor.model.Number).value

                    val keyDataKey = decodeString(
                        463 - AudioTrack.getMinVolume().compareTo(0.0f),
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        android.os.Process.getGidForName("") + 12
                    )
                    // Key data, encrypted data and IV are required byte strings; a text value at
                    // any of those keys makes the cast fail.
                    entry.setKeyData((entryMap.get(UnicodeString(keyDataKey)) as ByteString).bytes)

                    val encryptedDataKey = decodeString(
                        -16776742 - Color.rgb(0, 0, 0),
                        (6420 - Color.red(0)).toChar(),
                        AudioTrack.getMinVolume().compareTo(0.0f) + 24
                    )
                    entry.setEncryptedData((entryMap.get(UnicodeString(encryptedDataKey)) as ByteString).bytes)

                    val keyAliasKey = decodeString(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 498,
                        (View.combineMeasuredStates(0, 0) + 54117).toChar(),
                        12 - TextUtils.getOffsetBefore("", 0)
                    )
                    entry.setKeyAlias((entryMap.get(UnicodeString(keyAliasKey)) as UnicodeString).string)

                    val ivKey = decodeString(
                        TextUtils.lastIndexOf("", '0', 0) + 511,
                        (8710 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                        18 - Color.red(0)
                    )
                    entry.setIv((entryMap.get(UnicodeString(ivKey)) as ByteString).bytes)

                    // Long.MAX_VALUE is kept when the entry has no time field.
                    var timeMillis = Long.MAX_VALUE
                    val timeKey = decodeString(
                        TextUtils.getOffsetBefore("", 0) + 528,
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 1209).toChar(),
                        20 - View.getDefaultSize(0, 0)
                    )
                    val timeItem = entryMap.get(UnicodeString(timeKey))
                    if (timeItem != null) {
                        // A time field that exists but is not a number is rejected rather than
                        // ignored.
                        if (timeItem !is co.nstant.`in`.cbor.model.Number) {
                            throw RuntimeException(
                                decodeString(
                                    547 - ExpandableListView.getPackedPositionChild(0L),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                    33 - Color.red(0)
                                )
                            )
                        }
                        // CborHelper.readLong turns the CBOR number into the millisecond value.
                        timeMillis = CborHelper.readLong(timeItem)
                    }
                    Calendar.getInstance().setTimeInMillis(timeMillis)
                    legacyEntries.add(entry)
                }
                return
            }
            throw RuntimeException(
                decodeString(
                    416 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    (23898 - (android.os.Process.myTid() shr 22)).toChar(),
                    36 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                )
            )
        }
        throw RuntimeException(
            decodeString(
                Gravity.getAbsoluteGravity(0, 0) + 234,
                TextUtils.indexOf("", "", 0, 0).toChar(),
                37 - (android.os.Process.myTid() shr 22)
            )
        )
    }

    /**
     * Character table, key and method cache used by every instance to build keys, aliases and
     * messages at run time.
     */
    companion object {

        /**
         * Byte table that decodeMethodName reads after its first output byte.
         */
        private var methodNameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Table read by decodeString; each call reads the chars from its offset up to offset +
         * length.
         */
        private val encodedChars: CharArray
        private val decodeKey: Long

        init {
            methodNameBytes = byteArrayOf()
            nameSeed = 141
            // The table holds 1156 chars, so every offset plus length passed to decodeString must
            // stay within 1156; for example offset 1112 with length 5 reads chars 1112 to 1116.
            val chars = CharArray(1156)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1156)
            encodedChars = chars
            // The same key goes into every decodeString call, next to each call's own char key.
            decodeKey = 4659247625957891636L
        }

        /**
         * Decodes [length] characters of the encoded character table starting at [offset],
         * using helper methods that are looked up reflectively and cached.
         */
        private fun decodeString(offset: Int, key: Char, length: Int): String {
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.position = 0
            // The loop relies on the reflected advance method moving cursor.position forward; the
            // index is read from the cursor, not from a local counter.
            while (cursor.position < length) {
                val index = cursor.position
                // With offset 1078 and length 7, this pass reads encodedChars[1078] through
                // encodedChars[1084].
                val encoded = encodedChars[offset + index]
                val cache = RuntimeClassLoader.methodCache

                val lookedUp: Long
                try {
                    var lookup = cache[501899639]
                    if (lookup == null) {
                        val clazz = RuntimeClassLoader.loadClass(
                            3602 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                            (TextUtils.indexOf("", '0', 0) + 4271).toChar(),
                            Color.rgb(0, 0, 0) + 16777263
                        ) as Class<*>
                        lookup = clazz.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                        cache[501899639] = lookup
                    }
                    // The first method takes the char code as an int and returns a long.
                    lookedUp = (lookup as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown when there is one, and
                    // the original error otherwise.
                    throw e.cause ?: e
                }

                val transformed: Long
                try {
                    var transform = cache[-1909766647]
                    if (transform == null) {
                        val clazz = RuntimeClassLoader.loadClass(
                            TextUtils.lastIndexOf("", '0', 0) + 4399,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            Drawable.resolveOpacity(0, 0) + 60
                        ) as Class<*>
                        transform = clazz.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1909766647] = transform
                    }
                    // The second method mixes the looked-up value with the char's position, the
                    // shared key and the call's char key, so equal table chars at different
                    // positions can give different results.
                    transformed = (transform as Method).invoke(null, lookedUp, index.toLong(), decodeKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = transformed

                // Advances the cursor
                try {
                    var advance = cache[-1671465190]
                    if (advance == null) {
                        val clazz = RuntimeClassLoader.loadClass(
                            View.getDefaultSize(0, 0) + 2784,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            47 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                        ) as Class<*>
                        advance = clazz.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java)
                        cache[-1671465190] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The cursor is reset, so the second pass walks the same positions from 0 again.
            val chars = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                // Only the low 16 bits of each long survive the narrowing through Int to Char.
                chars[index] = values[index].toInt().toChar()
                try {
                    var advance = RuntimeClassLoader.methodCache[-1671465190]
                    if (advance == null) {
                        val clazz = RuntimeClassLoader.loadClass(
                            2783 - TextUtils.lastIndexOf("", '0', 0),
                            View.MeasureSpec.getMode(0).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 46
                        ) as Class<*>
                        advance = clazz.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java)
                        RuntimeClassLoader.methodCache[-1671465190] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        /** Rebuilds the name of a reflectively called helper method from [methodNameBytes]. */
        private fun decodeMethodName(first: Byte, second: Byte, third: Int): String {
            var source = third * 3 + 4
            val length = 1 - first * 3
            val table = methodNameBytes
            var value = second * 2 + 65
            val out = ByteArray(length)
            var index = -1
            val last = length - 1
            if (table == null) {
                value = source + -value
                source++
                index = -1
            }
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    // Each byte is masked to 0..255 before it becomes a char, so bytes above 127
                    // map to chars 128 to 255 instead of negative values.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                value += -table!![source]
                source++
            }
        }

        /**
         * Keystore alias of the secret that decrypts a credential's legacy index.
         */
        private fun indexKeyAlias(name: String): String {
            val prefix = decodeString(
                1078 - KeyEvent.keyCodeFromString(""),
                AudioTrack.getMinVolume().compareTo(0.0f).toChar(),
                7 - ExpandableListView.getPackedPositionGroup(0L)
            )
            return prefixedName(prefix, name)
        }

        /**
         * Name of the index file inside the no-backup files directory.
         */
        private fun indexFileName(name: String): String? {
            val prefix = decodeString(
                ImageFormat.getBitsPerPixel(0) + 1075,
                ExpandableListView.getPackedPositionType(0L).toChar(),
                View.getDefaultSize(0, 0) + 4
            )
            return prefixedName(prefix, name)
        }

        /**
         * Alias under which migrateFrom creates the new credential key.
         */
        private fun credentialKeyAlias(name: String): String {
            val prefix = decodeString(
                (ViewConfiguration.getTouchSlop() shr 8) + 1085,
                TextUtils.getTrimmedLength("").toChar(),
                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 6
            )
            return prefixedName(prefix, name)
        }

        /**
         * Builds decoded leading text, then the prefix, an underscore and the URL-encoded value; a
         * name "My ID" is added as "My+ID", so spaces and other reserved characters never reach an
         * alias or file name.
         */
        private fun prefixedName(prefix: String, value: String): String {
            val result: String
            try {
                result = decodeString(
                    TextUtils.getCapsMode("", 0, 0) + 1092,
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 14519).toChar(),
                    TextUtils.indexOf("", '0') + 21
                ) + prefix + '_' + URLEncoder.encode(
                    value,
                    decodeString(
                        (android.os.Process.myPid() shr 22) + 1112,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        5 - KeyEvent.keyCodeFromString("")
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(
                    decodeString(
                        1117 - View.resolveSize(0, 0),
                        (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                        CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 39
                    ), e
                )
            }
            return result
        }

        /**
         * Loads the keystore, reads the entry for the alias and returns its private key; every
         * checked failure becomes a RuntimeException with the same message.
         */
        private fun loadPrivateKey(alias: String): PrivateKey {
            val errorMessage = decodeString(
                154 - View.MeasureSpec.getMode(0),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 22
            )
            val entry: KeyStore.Entry
            try {
                val keyStore = KeyStore.getInstance(
                    decodeString(
                        View.resolveSize(0, 0) + 139,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        MotionEvent.axisFromString("") + 16
                    )
                )
                keyStore.load(null)
                entry = keyStore.getEntry(alias, null)
            } catch (e: CertificateException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: IOException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: KeyStoreException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: UnrecoverableEntryException) {
                throw RuntimeException(errorMessage, e)
            }
            // An entry that is missing or is not a private key entry fails at this cast, outside
            // the catch blocks above.
            return (entry as KeyStore.PrivateKeyEntry).privateKey
        }

        /**
         * Decrypts an index file. Data that starts with the header text (after two leading
         * bytes) is stored in chunks and handled by [decryptChunks]; otherwise it is a
         * 12-byte IV followed by the AES-GCM cipher text.
         */
        private fun decryptIndex(alias: String, data: ByteArray): ByteArray {
            val errorMessage = decodeString(
                917 - TextUtils.getCapsMode("", 0, 0),
                (TextUtils.getOffsetBefore("", 0) + 32301).toChar(),
                KeyEvent.getDeadChar(0, 0) + 21
            )
            val headerText = decodeString(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 862,
                (KeyEvent.getModifierMetaStateMask().toByte() + 13527).toChar(),
                View.getDefaultSize(0, 0) + 20
            )
            // The header is compared as UTF-8 bytes, so its byte length can be greater than its
            // char count.
            val headerBytes = headerText.toByteArray(StandardCharsets.UTF_8)
            // With a header of n bytes, data shorter than n + 2 bytes cannot be chunked, and only
            // bytes 2 through n + 1 are compared; the first two bytes are not checked.
            if (data.size >= headerBytes.size + 2) {
                if (Arrays.equals(Arrays.copyOfRange(data, 2, headerBytes.size + 2), headerBytes)) {
                    return decryptChunks(alias, data)
                }
            }

            val decrypted: ByteArray
            try {
                val keyStore = KeyStore.getInstance(
                    decodeString(
                        138 - MotionEvent.axisFromString(""),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        (android.os.Process.myTid() shr 22) + 15
                    )
                )
                keyStore.load(null)
                // The key for the single-block format must be a secret key entry; any other entry
                // type fails at the cast.
                val entry = keyStore.getEntry(alias, null)
                val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
                // Data shorter than the 12-byte IV is rejected before it is split.
                if (data.size < 12) {
                    throw RuntimeException(
                        decodeString(
                            881 - MotionEvent.axisFromString(""),
                            (2174 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            35 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        )
                    )
                }
                // A 40-byte file splits into a 12-byte IV and 28 bytes of cipher text; GCM's
                // 16-byte tag is the end of those 28, which leaves 12 plaintext bytes.
                val buffer = ByteBuffer.wrap(data)
                val iv = ByteArray(12)
                buffer.get(iv)
                val cipherText = ByteArray(data.size - 12)
                buffer.get(cipherText)
                val cipher = Cipher.getInstance(
                    decodeString(
                        Color.blue(0) + 823,
                        (25198 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 17
                    )
                )
                // A 128-bit tag is required, so modified data fails in doFinal with a
                // BadPaddingException subtype, which is wrapped below.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
                decrypted = cipher.doFinal(cipherText)
            } catch (e: InvalidAlgorithmParameterException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: NoSuchPaddingException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: BadPaddingException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: CertificateException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: InvalidKeyException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: IOException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: IllegalBlockSizeException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: UnrecoverableEntryException) {
                throw RuntimeException(errorMessage, e)
            } catch (e: KeyStoreException) {
                throw RuntimeException(errorMessage, e)
            }
            return decrypted
        }

        /**
         * Decrypts chunked data: a CBOR array whose second element is an array of byte
         * strings, each one a 12-byte IV followed by AES-GCM cipher text.
         */
        private fun decryptChunks(alias: String, data: ByteArray): ByteArray {
            val errorMessage = decodeString(
                View.MeasureSpec.getMode(0) + 840,
                (41088 - Color.blue(0)).toChar(),
                22 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            )
            val stream = ByteArrayInputStream(data)
            val items: List<DataItem>
            try {
                // A decode failure is rethrown without the CborException as its cause.
                items = CborDecoder(stream).decode()
            } catch (e: CborException) {
                throw RuntimeException(
                    decodeString(
                        640 - TextUtils.getCapsMode("", 0, 0),
                        (android.os.Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 40
                    )
                )
            }

            // The checks below need exactly one top-level item, an array of at least two elements,
            // and an array as the second element; each failing check has its own exception at the
            // end.
            if (items.size == 1) {
                if (items[0] is Array) {
                    val root = items[0] as Array
                    if (root.dataItems.size >= 2) {
                        if (root.dataItems[1] is Array) {
                            val chunks = root.dataItems[1] as Array
                            try {
                                val keyStore = KeyStore.getInstance(
                                    decodeString(
                                        139 - Gravity.getAbsoluteGravity(0, 0),
                                        View.resolveSize(0, 0).toChar(),
                                        View.resolveSizeAndState(0, 0, 0) + 15
                                    )
                                )
                                keyStore.load(null)
                                val entry = keyStore.getEntry(alias, null)
                                val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
                                val output = ByteArrayOutputStream()
                                // Each chunk carries its own IV and is decrypted on its own; the
                                // plaintexts are joined in array order, so the order of chunks
                                // decides the order of the output.
                                for (chunk in chunks.dataItems) {
                                    // A chunk that is not a byte string stops the whole
                                    // decryption.
                                    if (chunk !is ByteString) {
                                        throw RuntimeException(
                                            decodeString(
                                                790 - View.MeasureSpec.getMode(0),
                                                (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                                33 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                            )
                                        )
                                    }
                                    val bytes = chunk.bytes
                                    val buffer = ByteBuffer.wrap(bytes)
                                    val iv = ByteArray(12)
                                    // A chunk shorter than 12 bytes throws
                                    // BufferUnderflowException here, which none of the catch
                                    // blocks below handles.
                                    buffer.get(iv)
                                    val cipherText = ByteArray(bytes.size - 12)
                                    buffer.get(cipherText)
                                    val cipher = Cipher.getInstance(
                                        decodeString(
                                            823 - TypedValue.complexToFloat(0).compareTo(0.0f),
                                            (25198 - View.combineMeasuredStates(0, 0)).toChar(),
                                            17 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                        )
                                    )
                                    cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
                                    output.write(cipher.doFinal(cipherText))
                                }
                                return output.toByteArray()
                            } catch (e: InvalidAlgorithmParameterException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: NoSuchPaddingException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: BadPaddingException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: NoSuchAlgorithmException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: CertificateException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: InvalidKeyException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: IOException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: IllegalBlockSizeException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: UnrecoverableEntryException) {
                                throw RuntimeException(errorMessage, e)
                            } catch (e: KeyStoreException) {
                                throw RuntimeException(errorMessage, e)
                            }
                        }
                        // The second element exists but is not an array.
                        throw RuntimeException(
                            decodeString(
                                749 - TypedValue.complexToFloat(0).compareTo(0.0f),
                                (TextUtils.indexOf("", '0') + 1).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 41
                            )
                        )
                    }
                    // Fewer than two elements; the count found is appended to the message.
                    throw RuntimeException(
                        decodeString(
                            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 724,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 38019).toChar(),
                            25 - View.MeasureSpec.getSize(0)
                        ) + root.dataItems.size
                    )
                }
                // The single top-level item is not an array.
                throw RuntimeException(
                    decodeString(
                        AudioTrack.getMinVolume().compareTo(0.0f) + 705,
                        (60119 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        20 - SystemClock.uptimeMillis().compareTo(0L)
                    )
                )
            }
            // The top-level item count is not one; the count found is appended.
            throw RuntimeException(
                decodeString(
                    680 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    26 - android.os.Process.getElapsedCpuTime().compareTo(0L)
                ) + items.size
            )
        }

        /**
         * Turns one named CBOR array into a Dataset: every element must be a map with an entry
         * name, an array of numeric element ids and a data value, and any other shape throws
         * IllegalArgumentException or a cast error.
         */
        private fun parseDataset(name: String?, item: DataItem?): Dataset? {
            if (item is Array) {
                val builder = DatasetCollection.Builder()
                for (element in item.dataItems) {
                    if (element is co.nstant.`in`.cbor.model.Map) {
                        val entryNameKey = decodeString(
                            AudioTrack.getMinVolume().compareTo(0.0f) + 1044,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 4
                        )
                        val entryName = (element.get(UnicodeString(entryNameKey)) as UnicodeString).string
                        val elementIds = ArrayList<ElementId>()
                        val elementIdsKey = decodeString(
                            ExpandableListView.getPackedPositionType(0L) + 1048,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            22 - AudioTrack.getMaxVolume().compareTo(0.0f)
                        )
                        val elementIdsItem = element.get(UnicodeString(elementIdsKey))
                        // The element-id value must be an array of CBOR numbers; the casts throw
                        // otherwise.
                        for (idItem in (elementIdsItem as Array).dataItems) {
                            // Ids are narrowed to Int, so only the low 32 bits of a large id are
                            // kept.
                            val id = (idItem as co.nstant.`in`.cbor.model.Number).value.toInt()
                            elementIds.add(ElementId(id))
                        }
                        val dataKey = decodeString(
                            View.MeasureSpec.getMode(0) + 1069,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            5 - View.MeasureSpec.getSize(0)
                        )
                        // The data value is encoded back to CBOR bytes by CborHelper.encode, so it
                        // is stored in its encoded form and not decoded further.
                        val data = CborHelper.encode(element.get(UnicodeString(dataKey)))
                        // Every entry is added under the dataset name; name must not be null, or
                        // the !! throws.
                        builder.addEntry(name!!, entryName, elementIds, data)
                        continue
                    }
                    throw IllegalArgumentException(
                        decodeString(
                            AndroidCharacter.getMirror('0').code + 556,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 17
                        )
                    )
                }
                // The result is whatever the built collection holds under this name; the return
                // type allows null, and migrateFrom's !! then makes that document fail.
                return builder.collection.datasets[name!!]
            }
            // A dataset value that is not a CBOR array is rejected.
            throw IllegalArgumentException(
                decodeString(
                    1024 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (TextUtils.getOffsetAfter("", 0) + 11171).toChar(),
                    20 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                )
            )
        }
    }
}
