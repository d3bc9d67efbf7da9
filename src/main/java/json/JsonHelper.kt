package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's one Gson instance, and JSON text read back into a typed value.
 */
object JsonHelper {
    val gson: Gson = Gson()

    /** Null for null or empty text. */
    inline fun <reified T> toBean(json: String?): T? =
        if (json.isNullOrEmpty()) null else gson.fromJson(json, object : TypeToken<T>() {}.type)
}
