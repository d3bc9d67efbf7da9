package com.soldedor.egov.data.model

import qs.b_2

/**
 * data is nullable but has no default, so callers must pass it explicitly.
 */
data class ProfileDataResponse (
    @b_2("data") val data : ProfileDataItemResponse?
        )
