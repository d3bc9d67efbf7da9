/*
 * Collects digital IDs from transfer-status callbacks into a list owned by the caller. Only the
 * AppAction state carries data: its value is parsed from JSON into a GoIDProvisionMapper and
 * converted into a DigitalIdEntity, while every other state is ignored.
 */
package com.soldedor.egov.data.repository.goid.source

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.goid.GoIDProvisionMapper
import com.google.gson.reflect.TypeToken
import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.Connected
import com.fennevio.androidsdk.goid.Connecting
import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.Request
import com.fennevio.androidsdk.goid.Response
import com.fennevio.androidsdk.goid.ResponseSent
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener

import json.JsonHelper

class DigitalIdEventListener(private val digitalIds: MutableList<DigitalIdEntity>) : EventCallbackListener{
    override fun onTransferStatus(eventCallbackState: EventCallbackState) {
        when(eventCallbackState) {
            is Connecting -> { }

            is Connected -> { }

            is ResponseSent -> { }

            is Request -> { }

            is Completed -> { }

            is Response -> {
            }

            is AppAction ->{
                val value = eventCallbackState.value
                val list =  object : TypeToken<GoIDProvisionMapper>() {}.type
                // Gson returns null for null or empty input, which the check below skips;
                // malformed JSON throws from fromJson instead.
                val mapper = JsonHelper.gson.fromJson<GoIDProvisionMapper>(value, list)
                if (mapper != null) {
                    // Appends straight into the list passed to the constructor, so the caller sees
                    // new entries without any return value.
                    digitalIds.add(mapper.toDigitalIdEntity())
                }
            }
        }
    }
}
