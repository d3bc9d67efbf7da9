/*
 * Builds a callback that forwards the profile and passport entity, together with the captured
 * AppService, to the fragment's openMainService.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Profile

fun CheckMainServiceAction(
    fragment: HomeFragment,
    appService: AppService
) = { profile: Profile, entity: PassportEntity ->
    fragment.openMainService(
        profile = profile,
        appService = appService,
        entity = entity
    )
}
