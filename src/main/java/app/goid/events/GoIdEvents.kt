package app.goid.events

import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds a shared [JsonEventParser] for parsing GoID events.
 */
class GoIdEvents {

    /**
     * A single parser is shared across callers. It keeps no state between calls because the
     * identifier map is local to queryEventActions.
     */
    companion object {
        /**
         * Shared instance of `JsonEventParser` for parsing JSON data from the GoID SDK.
         */
        @JvmField
        val parser = JsonEventParser()
    }

    /**
     * A helper class for parsing JSON data from the GoID SDK and filtering events
     * by action level. Each event that matches the action level is
     * added to a structured JSON array.
     */
    class JsonEventParser {

        /**
         * Parses events from the JSON response and filters by action level.
         *
         * @param goIDManager The GoID Manager instance for querying event data.
         * @param path The path to query for the data.
         * @return A JSONArray of unique events matching the action level.
         */
        @Throws(JSONException::class)
        fun queryEventActions(
            goIDManager: GoIDManager,
            path: String
        ): JSONArray {
            // Retrieve JSON data and parse into an events array
            val eventsString = goIDManager.query(path)
            // An empty response gives an empty array without parsing, because JSONArray("") would
            // throw JSONException.
            if (eventsString.isEmpty()) return JSONArray()
            val eventsArray = JSONArray(eventsString)

            // Only events whose eventActionLevel equals this value (0) are kept.
            val maxActionLevel: Int? = 0
            val uniqueEvents = JSONArray()
            val seenIdentifiers = HashMap<String, JSONObject>()

            // Keep events at the action level, once per identifier
            for (i in 0 until eventsArray.length()) {
                // Each element must be a JSON object, and getJSONObject throws JSONException
                // otherwise.
                val eventGroup = eventsArray.getJSONObject(i)
                // The first event seen for an identifier wins. Later groups with the same key are
                // skipped.
                for (identifier in eventGroup.keys()) {
                    val event = eventGroup.getJSONObject(identifier)
                    // This throws JSONException when eventActionLevel is missing or not numeric.
                    val actionLevel = event.getInt("eventActionLevel")

                    // Add unique events matching the action level
                    if (maxActionLevel == null || actionLevel != maxActionLevel || seenIdentifiers.containsKey(
                            identifier
                        )
                    ) continue

                    // The identifier is written into the event object itself, so every returned
                    // event carries its own key.
                    event.put("identifier", identifier)
                    seenIdentifiers[identifier] = event
                    uniqueEvents.put(event)
                }
            }

            // Clear seen identifiers after filtering
            seenIdentifiers.clear()
            return uniqueEvents
        }
    }
}
