/*
 * Keeps a JSON document in a file under the app's files directory, holding an array of entries
 * with an id each, and builds those entries from CBOR maps. updatePrefs, setPrefs and extractEntry
 * each read a nested CBOR map, find an array under a key made by joining prefix and keyName with a
 * dot, and turn its typed items into one flat JSONObject. setPrefs appends that object to the
 * file, updatePrefs swaps it in for the entry with the same id, and readText removes an entry by
 * id. lookup runs a JMESPath expression over the file with Jackson, and decodeWith adds response
 * objects taken from a RequestBuilder to matching entries. Each save rewrites the whole file, and
 * every key and label comes from decodeString rather than a literal.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.MajorType
import co.nstant.`in`.cbor.model.UnicodeString
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fennevio.androidsdk.goid.util.getNullableString
import io.burt.jmespath.Expression
import io.burt.jmespath.jackson.JacksonRuntime
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PrefsStorage {

    companion object {
        /**
         * Source characters for decodeString, read at offset plus position; every runtime key in
         * this class is a slice of this table.
         */
        private var charTable: CharArray = CharArray(0)
        /**
         * Passed unchanged as the third long argument of the per-character helper in decodeString.
         */
        private var cipherKey: Long = -6029871465914482399L
        var keyBytes: ByteArray = ByteArray(0)
        var byteOffset: Int = 176

        /**
         * Decodes a string constant from [charTable]; each character is transformed
         * through reflectively resolved helpers, and the loop counter is advanced the same way.
         */
        private fun decodeString(offset: Int, key: Char, length: Int): String {
            // The counter is advanced only by the reflective call at the end of each pass, so both
            // loops end only when that call moves counter.index up to length.
            val counter = DecodeCounter()
            val values = LongArray(length)
            // Methods are resolved once and stored in the shared cache under fixed integer keys,
            // so later calls skip class loading and getMethod.
            val cache = ReflectionCache.methodCache
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                val encoded = charTable[offset + position]
                val raw = try {
                    var method = cache[501899639]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(3602, 4270.toChar(), 47) as Class<*>
                        method = owner.getMethod(methodName(1, 0, 0), Int::class.javaPrimitiveType)
                        cache[501899639] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown by the target in
                    // InvocationTargetException; rethrowing the cause surfaces the helper's own
                    // exception to callers.
                    throw e.cause ?: e
                }
                val mixed = try {
                    var method = cache[-1909766647]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(4398, 0.toChar(), 60) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[-1909766647] = method
                    }
                    (method as Method).invoke(null, raw, position.toLong(), cipherKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // One long is kept per position; a second pass turns them into characters once all
                // positions are done.
                values[position] = mixed
                try {
                    var method = cache[-1671465190]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(2784, 0.toChar(), 46) as Class<*>
                        method = owner.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // toInt().toChar() keeps only the low 16 bits of each long, so any higher bits
                // left by the helper are dropped.
                chars[position] = values[position].toInt().toChar()
                try {
                    var method = cache[-1671465190]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(2784, 0.toChar(), 46) as Class<*>
                        method = owner.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        /** Rebuilds the name of a reflectively called method from [keyBytes]. */
        private fun methodName(seed: Byte, shift: Byte, size: Int): String {
            // The result holds size * 2 + 1 bytes; with size 0, as in both calls above, only the
            // first byte is written and keyBytes is never read.
            val length = size * 2 + 1
            val source = keyBytes
            // position is incremented before each read, so the first byte taken from keyBytes is
            // at index 4 - shift * 4 and the start value is 67 - seed * 2.
            var position = 3 - shift * 4
            var value = 67 - seed * 2
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                result[index] = value.toByte()
                position++
                if (index == last) {
                    break
                }
                value += source[position]
                index++
            }
            // Masking with 0xff maps negative bytes to chars 128 to 255 instead of sign-extending
            // them.
            return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
        }

        /** Copies the known fields of the nested details object, falling back to defaults. */
        private fun parseEntry(entry: JSONObject): JSONObject {
            // getJSONObject throws JSONException when the nested details object is absent, so
            // callers must pass content that contains it.
            val details = entry.getJSONObject(decodeString(165, 31274.toChar(), 14).intern())
            val iterator = details.keys()
            var id = ""
            var textValue = ""
            var firstFlag = false
            var secondFlag = false
            var longValue = 0L
            // Defaults used when a key is missing or null: both counts start at 1, both flags
            // false, the long 0 and the strings empty.
            var firstCount = 1
            var secondCount = 1
            // Keys outside the seven known ones are ignored, and the order of keys in the details
            // object does not affect the result.
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (key == decodeString(141, 31134.toChar(), 8).intern()) {
                    // The id is read without a null check, unlike the other fields, so a JSON null
                    // here becomes its toString form.
                    id = details.get(key).toString()
                }
                if (key == decodeString(317, 0.toChar(), 13).intern() && !details.isNull(key)) {
                    textValue = details.get(key).toString()
                }
                if (key == decodeString(330, 0.toChar(), 28).intern() && !details.isNull(key)) {
                    firstCount = details.getInt(decodeString(330, 0.toChar(), 28).intern())
                }
                if (key == decodeString(358, 34804.toChar(), 26).intern() && !details.isNull(key)) {
                    // A stored 0 is replaced by 1, e.g. 0 gives 1 while 5 stays 5; the first count
                    // keeps a stored 0 as is.
                    secondCount = if (details.getInt(decodeString(358, 34804.toChar(), 26).intern()) == 0) {
                        1
                    } else {
                        details.getInt(decodeString(358, 34804.toChar(), 26).intern())
                    }
                }
                if (key == decodeString(384, 28264.toChar(), 18).intern() && !details.isNull(key)) {
                    firstFlag = details.getBoolean(decodeString(384, 28264.toChar(), 18).intern())
                }
                if (key == decodeString(278, 56659.toChar(), 26).intern() && !details.isNull(key)) {
                    longValue = details.getLong(decodeString(278, 56659.toChar(), 26).intern())
                }
                if (key == decodeString(402, 0.toChar(), 14).intern() && !details.isNull(key)) {
                    secondFlag = details.getBoolean(decodeString(402, 0.toChar(), 14).intern())
                }
            }
            // The result always has all seven keys, whatever was present in the input.
            val result = JSONObject()
            result.put(decodeString(141, 31134.toChar(), 8).intern(), id)
            result.put(decodeString(317, 0.toChar(), 13).intern(), textValue)
            result.put(decodeString(330, 0.toChar(), 28).intern(), firstCount)
            result.put(decodeString(358, 34804.toChar(), 26).intern(), secondCount)
            result.put(decodeString(384, 28264.toChar(), 18).intern(), firstFlag)
            result.put(decodeString(278, 56659.toChar(), 26).intern(), longValue)
            result.put(decodeString(402, 0.toChar(), 14).intern(), secondFlag)
            return result
        }

        /**
         * Expects an array of CBOR maps, each with a type string and a content string; other CBOR
         * shapes fail with ClassCastException. Items of unknown type are skipped.
         */
        private fun buildEntry(dataItem: DataItem, value: String): JSONObject {
            val obj = JSONObject()
            for (item in (dataItem as Array).dataItems) {
                val from = item as co.nstant.`in`.cbor.model.Map
                val type = from.get(UnicodeString(decodeString(156, 0.toChar(), 4).intern())) as UnicodeString
                val content = from.get(UnicodeString(decodeString(160, 0.toChar(), 5).intern())) as UnicodeString
                val string = type.string
                // For the details type, every field of the nested details object is copied except
                // the id, which is replaced by the caller's value.
                if (string == decodeString(165, 31274.toChar(), 14).intern()) {
                    if (content.string.isNullOrEmpty()) {
                        // An empty content string is rejected with the INVALID_VALUE error code
                        // before JSON parsing.
                        throw CodedException(ErrorCode.INVALID_VALUE.code)
                    }
                    val json = JSONObject(content.string)
                    val details = json.getJSONObject(decodeString(165, 31274.toChar(), 14).intern())
                    for (key in details.keys()) {
                        if (key == decodeString(141, 31134.toChar(), 8).intern()) {
                            obj.put(decodeString(141, 31134.toChar(), 8).intern(), value)
                            continue
                        }
                        obj.put(key, details.get(key))
                    }
                    continue
                }
                // For the second type, all fields of its own nested object are copied; since put
                // replaces, a later item overwrites keys set by an earlier one.
                if (string == decodeString(179, 0.toChar(), 16).intern()) {
                    if (content.string.isNullOrEmpty()) {
                        throw CodedException(ErrorCode.INVALID_VALUE.code)
                    }
                    val json = JSONObject(content.string)
                    val details = json.getJSONObject(decodeString(195, 4135.toChar(), 16).intern())
                    for (key in details.keys()) {
                        obj.put(key, details.get(key))
                    }
                }
            }
            return obj
        }

        /** Attaches a response object to every array entry that has an id and a matching type. */
        private fun decodeWith(s: String, builder: RequestBuilder): String {
            // One ResponseBody built from the builder is shared by every entry in this call.
            val body = ResponseBody(builder)
            // The input must be JSON array text; JSONArray throws JSONException otherwise.
            val array = JSONArray(s)
            if (array.length() != 0) {
                for (i in 0 until array.length()) {
                    // Non-object elements, entries with an empty or missing id, and entries
                    // without a type field are left unchanged.
                    if (array.get(i) is JSONObject) {
                        val jsonObject = array.getJSONObject(i)
                        val id = jsonObject.getNullableString(decodeString(141, 31134.toChar(), 8).intern())
                        if (!id.isNullOrEmpty() && jsonObject.has(decodeString(258, 48333.toChar(), 14).intern())) {
                            val type = jsonObject.getString(decodeString(258, 48333.toChar(), 14).intern())
                            // The type test is a case-sensitive substring match, not equality.
                            if (type.contains(decodeString(272, 0.toChar(), 6).intern(), ignoreCase = false)) {
                                // The value stays 0 when the builder has no entry for this id or
                                // the entry lacks the attribute.
                                var value = 0L
                                val entry = builder.findEntry(id)
                                if (entry != null &&
                                    entry.attributes.a(decodeString(278, 56659.toChar(), 26).intern())
                                ) {
                                    value = entry.attributes.c(decodeString(278, 56659.toChar(), 26).intern())
                                }
                                val response = body.createJson(id, value)
                                // put overwrites any response field already on the entry.
                                jsonObject.put(decodeString(304, 0.toChar(), 13).intern(), response)
                            }
                        }
                    }
                }
            }
            // Returns the whole array text, including entries that were not changed.
            return array.toString()
        }
    }

    private val prefix: String
    private val keyName: String
    private val dataKey: String
    private val fileName: String
    private val fileNameSuffix: String

    private var parsedJson: JSONObject? = null
    val json: JSONObject? get() = parsedJson

    /**
     * All five strings are computed once per instance and used to build CBOR keys, the stored
     * label and the file name.
     */
    init {
        prefix = decodeString(0, 52073.toChar(), 57).intern()
        keyName = decodeString(57, 8755.toChar(), 1).intern()
        dataKey = decodeString(58, 26206.toChar(), 54).intern()
        // Same offset, key and length as keyName, so fileName and keyName hold equal strings.
        fileName = decodeString(57, 8755.toChar(), 1).intern()
        fileNameSuffix = decodeString(112, 0.toChar(), 12).intern()
    }

    private fun getCacheFile(context: Context): File? {
        // Returning null for a missing file lets every reader treat an absent file as an empty
        // document.
        val cacheFile = File(context.filesDir, fileNameSuffix)
        if (!cacheFile.exists()) {
            return null
        }
        return cacheFile
    }

    /**
     * Returns true only when an entry with the same id was already saved and was replaced; any
     * missing or wrongly typed CBOR level, a blank file or no id match gives false.
     */
    fun updatePrefs(context: Context, key: String, value: DataItem?): Boolean {
        // Cleared first so that json is null after any call that builds no entry.
        parsedJson = null
        if (value?.majorType == MajorType.MAP) {
            val json = (value as co.nstant.`in`.cbor.model.Map).get(
                UnicodeString(decodeString(124, 51149.toChar(), 10).intern())
            )
            val obj = if (json.majorType == MajorType.MAP) json as co.nstant.`in`.cbor.model.Map else null
            val dataItem = obj?.get(UnicodeString("" + this.prefix + "." + this.keyName))
            if (dataItem != null) {
                val ret = buildEntry(dataItem, key)
                // Set before replaceEntry runs, so json holds the built entry even when the
                // replace finds no match and returns false.
                this.parsedJson = ret
                return replaceEntry(ret, key, context)
            }
        }
        return false
    }

    /**
     * Appends without checking ids, so calling it twice with the same key stores two entries;
     * readText and replaceEntry then act on the later one.
     */
    fun setPrefs(context: Context, key: String, value: DataItem?) {
        parsedJson = null
        if (value?.majorType == MajorType.MAP) {
            val json = (value as co.nstant.`in`.cbor.model.Map).get(
                UnicodeString(decodeString(124, 51149.toChar(), 10).intern())
            )
            val obj = if (json.majorType == MajorType.MAP) json as co.nstant.`in`.cbor.model.Map else null
            val dataItem = obj?.get(UnicodeString("" + this.prefix + "." + this.keyName))
            if (dataItem != null) {
                val ret = buildEntry(dataItem, key)
                this.parsedJson = ret
                ret?.let { writePrefs(it, context) }
            }
        }
    }

    /**
     * With an existing file, appends to its entries array and rewrites the whole document;
     * getJSONArray throws if that array is missing.
     */
    fun writePrefs(json: JSONObject, context: Context) {
        val existingPrefecs: String = readPrefsText(context)
        if (!existingPrefecs.isBlank()) {
            val fullPrefs = JSONObject(existingPrefecs)
            val values = fullPrefs.getJSONArray(decodeString(134, 35157.toChar(), 7).intern())
            values.put(json)
            fullPrefs.put(decodeString(134, 35157.toChar(), 7).intern(), values)
            writePrefs(context, fullPrefs.toString())
            return
        }

        // With no file or a blank one, starts a new document holding just this entry and a second
        // field made from dataKey and fileName joined by a dot.
        val fullPrefs = JSONObject()
        val values = JSONArray()
        values.put(json)
        fullPrefs.put(decodeString(134, 35157.toChar(), 7).intern(), values)
        fullPrefs.put(decodeString(149, 0.toChar(), 7).intern(), "" + this.dataKey + "." + this.fileName)
        writePrefs(context, fullPrefs.toString())
    }

    /**
     * Removes the entry whose id equals s and saves the result; returns false without writing when
     * the file is blank or no id matches.
     */
    @Throws(IOException::class, JSONException::class)
    fun readText(s: String, context: Context): Boolean {
        val existingPrefecs: String = readPrefsText(context)
        if (existingPrefecs.isBlank()) {
            return false
        }

        val fullPrefs = JSONObject(existingPrefecs)
        val products = fullPrefs.getJSONArray(decodeString(134, 35157.toChar(), 7).intern())

        var pos: Int? = null
        // pos is overwritten on each match, so only the last match is removed, e.g. ids [a, b, a]
        // with s = a removes index 2.
        for (i in 0 until products.length()) {
            val it = products.get(i) as JSONObject
            // The cast and getString throw if an element is not an object or lacks an id.
            if (it.getString(decodeString(141, 31134.toChar(), 8).intern()) == s) {
                pos = i
            }
        }

        if (pos != null) {
            products.remove(pos)
            fullPrefs.put(decodeString(134, 35157.toChar(), 7).intern(), products)
            writePrefs(context, fullPrefs.toString())
            return true
        } else {
            return false
        }
    }

    fun lookup(context: Context, key: String, builder: RequestBuilder): String {
        // The expression is compiled first, so an invalid expression throws before the file is
        // read; a missing file then returns an empty string.
        val expression: Expression<JsonNode> = JacksonRuntime().compile(key)
        val mapper = ObjectMapper()
        val cacheFile = getCacheFile(context)
        cacheFile ?: return ""
        val jsonData: JsonNode = mapper.readTree(cacheFile)
        val start = Calendar.getInstance().timeInMillis

        // When the lowercased key contains the marker, responses are attached to the whole stored
        // array first and the expression runs on the updated tree, so its result can include them.
        return if (key.lowercase(Locale.ROOT).contains(decodeString(211, 29036.toChar(), 11).intern())) {
            val replace = jsonData.get(decodeString(134, 35157.toChar(), 7).intern()).toString()
            val decoded = decodeWith(replace, builder)
            val mapper2 = ObjectMapper()
            // ObjectNode.set replaces the entries field on the tree just read and returns that
            // same node.
            val jsonData2: JsonNode = (jsonData as ObjectNode).set(decodeString(134, 35157.toChar(), 7).intern(), mapper2.readTree(decoded))
            expression.search(jsonData2).toString()
        } else {
            // Otherwise the search runs first and decodeWith works on its output, which it parses
            // as a JSON array, so the expression must yield an array here.
            val searchRes: JsonNode = expression.search(jsonData)
            val replace: String = searchRes.toString()
            val decoded = decodeWith(replace, builder)
            // Elapsed time uses integer division, e.g. 2500 ms is logged as 2s; only this branch
            // logs.
            val end = Calendar.getInstance().timeInMillis
            LogHelper.log(
                decodeString(222, 0.toChar(), 19).intern(),
                decodeString(241, 60813.toChar(), 17).intern() + ((end - start) / 1000).toString() + "s"
            )
            decoded
        }
    }

    /**
     * Reads CBOR along the same path as updatePrefs but normalises fields through parseEntry; it
     * never touches the file or parsedJson.
     */
    fun extractEntry(item: DataItem?): JSONObject {
        var id = ""
        var textValue = ""
        var longValue = 0L
        var firstCount = 1
        var secondCount = 1
        var firstFlag = false
        var secondFlag = false
        if (item?.majorType == MajorType.MAP) {
            val json = (item as co.nstant.`in`.cbor.model.Map).get(
                UnicodeString(decodeString(124, 51149.toChar(), 10).intern())
            )
            val obj = if (json.majorType == MajorType.MAP) json as co.nstant.`in`.cbor.model.Map else null
            val dataItem = obj?.get(UnicodeString("" + this.prefix + "." + this.keyName))
            if (dataItem != null) {
                for (element in (dataItem as Array).dataItems) {
                    val from = element as co.nstant.`in`.cbor.model.Map
                    val type = from.get(UnicodeString(decodeString(156, 0.toChar(), 4).intern())) as UnicodeString
                    val content = from.get(UnicodeString(decodeString(160, 0.toChar(), 5).intern())) as UnicodeString
                    // Only items of the details type are used; when several match, the last one's
                    // values win.
                    if (type.string == decodeString(165, 31274.toChar(), 14).intern()) {
                        if (content.string.isNullOrEmpty()) {
                            throw CodedException(ErrorCode.INVALID_VALUE.code)
                        }
                        // parseEntry receives the whole content object and reads the nested
                        // details object from it itself.
                        val entry = parseEntry(JSONObject(content.string))
                        id = entry.getString(decodeString(141, 31134.toChar(), 8).intern())
                        textValue = entry.getString(decodeString(317, 0.toChar(), 13).intern())
                        firstCount = entry.getInt(decodeString(330, 0.toChar(), 28).intern())
                        secondCount = entry.getInt(decodeString(358, 34804.toChar(), 26).intern())
                        firstFlag = entry.getBoolean(decodeString(384, 28264.toChar(), 18).intern())
                        longValue = entry.getLong(decodeString(278, 56659.toChar(), 26).intern())
                        secondFlag = entry.getBoolean(decodeString(402, 0.toChar(), 14).intern())
                    }
                }
            }
        }
        val result = JSONObject()
        result.put(decodeString(141, 31134.toChar(), 8).intern(), id)
        result.put(decodeString(317, 0.toChar(), 13).intern(), textValue)
        result.put(decodeString(330, 0.toChar(), 28).intern(), firstCount)
        result.put(decodeString(358, 34804.toChar(), 26).intern(), secondCount)
        result.put(decodeString(384, 28264.toChar(), 18).intern(), firstFlag)
        result.put(decodeString(278, 56659.toChar(), 26).intern(), longValue)
        result.put(decodeString(402, 0.toChar(), 14).intern(), secondFlag)
        return result
    }

    /**
     * Uses the same last-match rule as readText; returns false without writing when the file is
     * blank or no entry has this id.
     */
    private fun replaceEntry(prefs: JSONObject, ID: String, context: Context): Boolean {
        val existingPrefecs: String = readPrefsText(context)
        if (existingPrefecs.isBlank()) {
            return false
        }

        val fullPrefs = JSONObject(existingPrefecs)
        val values = fullPrefs.getJSONArray(decodeString(134, 35157.toChar(), 7).intern())

        var pos: Int? = null
        for (i in 0 until values.length()) {
            val it = values.get(i) as JSONObject
            if (it.getString(decodeString(141, 31134.toChar(), 8).intern()) == ID) {
                pos = i
            }
        }

        if (pos != null) {
            // put with an index replaces the element in place, keeping the order of the other
            // entries.
            values.put(pos, prefs)
            fullPrefs.put(decodeString(134, 35157.toChar(), 7).intern(), values)
            writePrefs(context, fullPrefs.toString())
            return true
        } else {
            return false
        }
    }

    /**
     * Reads the whole file as UTF-8 text; an absent file gives an empty string, which callers
     * treat as having no saved data.
     */
    private fun readPrefsText(context: Context): String {
        val cacheFile = getCacheFile(context) ?: return ""
        val fileInputStream: FileInputStream = cacheFile.inputStream()
        return fileInputStream.bufferedReader().readText()
    }

    @Throws(IOException::class)
    private fun writePrefs(context: Context, text: String) {
        // FileWriter creates or truncates the file, so each save replaces the whole document with
        // text.
        val preferences = File(context.filesDir, fileNameSuffix)

        val writer: Writer = BufferedWriter(FileWriter(preferences))
        writer.write(text)
        writer.close()
    }

    /**
     * Deleting the file makes later reads see no data, and the next writePrefs starts a fresh
     * document; an absent file is a no-op and the delete result is ignored.
     */
    fun clearCache(context: Context) {
        val cacheFile = getCacheFile(context) ?: return
        cacheFile.delete()
    }

}
