/*
 * Serves GoID provisioning and digital-ID operations by sending network calls to the remote
 * source, and cache and SDK work to the local source. Provision lists are fetched remotely first,
 * written into the local store on success, then read back from that store. Reading and deleting
 * digital IDs share one walk: query the manager for all objects, look up each object's event
 * actions by its objectID, decode them into GoIDAction, and send the command of each action whose
 * text matches a fixed label to the manager with a listener.
 */
package com.soldedor.egov.data.repository.goid

import app.hid.events.TransferStatusListener

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.goid.GoIDAction
import com.soldedor.egov.data.model.goid.response.GoIDProvision
import com.soldedor.egov.data.repository.goid.source.DigitalIdEventListener
import com.soldedor.egov.data.repository.goid.source.GoIdLocalDataSource
import com.soldedor.egov.data.repository.goid.source.GoIdRemoteDataSource

import db.GoIdRepository

import json.JsonHelper

import org.json.JSONArray

import app.goid.events.GoIdEvents

class DefaultGoIdRepository(
    private val localDataSource: GoIdLocalDataSource,
    private val remoteDataSource: GoIdRemoteDataSource
) : GoIdRepository {

    /**
     * Forwards the given value unchanged to the remote callback provisioning call and returns its
     * Result as is.
     */
    override suspend fun fetchRemoteValue(value: String): Result<String> {
        return remoteDataSource.callbackProvision(value)
    }

    override suspend fun fetchRemoteStatus(): Result<String> {
        return remoteDataSource.setReProvision()
    }

    override suspend fun fetchRemoteRecord(): Result<String> {

        return remoteDataSource.setProvision()
    }

    override suspend fun getProvisions(): Result<List<GoIDProvision>> {
        //first fetch from remote and if successful refresh the local datasource.
        val result = remoteDataSource.getProvisions()
        // Purging before saving makes the cache mirror the latest remote list; a failed remote
        // call leaves the previous rows untouched.
        if (result is Result.Success) {
            localDataSource.purgeProvisions()
            localDataSource.saveProvisions(result.data)
        }

        //return the locally saved data, or the remote result if reading the local data fails.
        val resultLocal = localDataSource.getProvisions()
        // A successful local read wins even when the remote call failed, so cached rows come back
        // without an error; because saveProvisions swallows insert errors, this can also be an
        // empty list.
        if (resultLocal is Result.Success) {
            return Result.Success(resultLocal.data)
        }
        return result
    }

    override fun getDigitalIds(): Result<List<DigitalIdEntity>> {
        val digitalIdListener: MutableList<DigitalIdEntity> = mutableListOf()
        val goIDManager  = localDataSource.goIDManager
        //List of all objects
        val objects = goIDManager.query("objects")
        // An empty query result skips all work and returns Success with an empty list; a non-empty
        // one must parse as a JSON array, and a missing objectID makes getString throw out of this
        // method.
        if (objects.isNotEmpty()) {
            val allDIDObjects = JSONArray(objects)

            for (ids in 0 until allDIDObjects.length()) {
                val jsonObject = allDIDObjects.getJSONObject(ids)

                //Id for each object
                val objectId = jsonObject.getString("objectID")

                //Get Event Actions for each object
                val eventActionQuery = "objects[?objectID == '$objectId'].objectEventActionJSON[]"
                val eventActions = GoIdEvents.parser.queryEventActions(goIDManager, eventActionQuery)
                val eventActionList = mutableListOf<GoIDAction>()
                for (ids1 in 0 until eventActions.length()) {
                    val eventAction = eventActions.getJSONObject(ids1)
                    eventActionList.add(JsonHelper.gson.fromJson(eventAction.toString(), GoIDAction::class.java))
                }

                //Execute action for each event
                eventActionList.forEach { eventAction ->
                    if(eventAction.eventActionText == "SHOW  DATA"){
                        // The listener appends to the shared list only when it receives an
                        // AppAction state, so the returned list holds whatever was added by the
                        // time the loop ends.
                        goIDManager.eventAction(eventAction.eventActionCommand, DigitalIdEventListener(digitalIdListener))
                    }
                }
            }
        }
        return Result.Success(digitalIdListener)
    }

    override fun deleteDigitalIds(): Result<String> {
        val goIDManager  = localDataSource.goIDManager
        //List of all objects
        val objects = goIDManager.query("objects")
        if (objects.isNotEmpty()) {
            val allDIDObjects = JSONArray(objects)

            for (ids in 0 until allDIDObjects.length()) {
                val jsonObject = allDIDObjects.getJSONObject(ids)

                //Id for each object
                val objectId = jsonObject.getString("objectID")

                //Get Event Actions for each object
                val eventActionQuery = "objects[?objectID == '$objectId'].objectEventActionJSON[]"
                val eventActions = GoIdEvents.parser.queryEventActions(goIDManager, eventActionQuery)
                val eventActionList = mutableListOf<GoIDAction>()
                for (ids1 in 0 until eventActions.length()) {
                    val eventAction = eventActions.getJSONObject(ids1)
                    eventActionList.add(JsonHelper.gson.fromJson(eventAction.toString(), GoIDAction::class.java))
                }

                //Execute action for each event
                eventActionList.forEach { eventAction ->
                    if(eventAction.eventActionText == "DELETE"){
                        // A new TransferStatusListener is passed for each DELETE command, and its
                        // outcome is not read here.
                        goIDManager.eventAction(eventAction.eventActionCommand, TransferStatusListener())
                    }
                }
            }
        }
        // Reached even when no objects exist or no command matched, so Success does not confirm
        // any deletion.
        return Result.Success("Success")
    }

}
