/*
 * Reacts to each selected ID type by writing it to the fragment as Gson JSON and then having the
 * fragment start its ID permission request.
 */
package com.soldedor.egov.ui.mineria.id

import androidx.lifecycle.Observer

import json.JsonHelper

import com.soldedor.egov.data.model.RequirementIdType

class RequirementIdTypeObserver(private val fragment: MineriaValidIdsFragment) :
    Observer<RequirementIdType> {
    override fun onChanged(value: RequirementIdType) {
        // The JSON is stored before the permission request runs.
        value.let {
            fragment.requirementIdTypeJson = JsonHelper.gson.toJson(it)
            fragment.makeIdPermissionRequest()
        }
    }
}
