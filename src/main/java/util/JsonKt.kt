package util

import json.JsonHelper

/** This object as JSON, through the app's Gson. */
fun Any.toJson(): String = JsonHelper.gson.toJson(this)
