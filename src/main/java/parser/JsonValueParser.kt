package parser

import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads one value of an animation's JSON, scaled by the screen density. */
interface JsonValueParser {
    fun readScaledInt(reader: JsonReader, scale: Float): Any
}
