package com.soldedor.egov.data.model.goid

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import json.JsonHelper

/**
 * The value of a GoID "SHOW  DATA" app action: one digital ID as a JSON object whose fields carry
 * the names of DigitalIdEntity's properties.
 */
class GoIDProvisionMapper : LinkedHashMap<String, Any?>() {
    fun toDigitalIdEntity(): DigitalIdEntity =
        JsonHelper.gson.fromJson(JsonHelper.gson.toJsonTree(this), DigitalIdEntity::class.java)
}
