package com.soldedor.egov.util.extension

import json.JsonHelper

// A list kept in one text column: its JSON array, or null for no list.
fun List<*>?.toStringList(): String? = this?.let { JsonHelper.gson.toJson(it) }
