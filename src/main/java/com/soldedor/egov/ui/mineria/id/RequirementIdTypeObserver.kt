package com.soldedor.egov.ui.mineria.id

import androidx.lifecycle.u_2

import a5.toJson

import com.soldedor.egov.data.model.RequirementIdType

class RequirementIdTypeObserver(private val fragment: MineriaValidIdsFragment) :
    u_2<RequirementIdType> {
    override fun onChanged(value: RequirementIdType?) {
        // Null is ignored; the JSON is stored before the permission request runs.
        value?.let {
            fragment.requirementIdTypeJson = it.toJson()
            fragment.makeIdPermissionRequest()
        }
    }
}
