/*
 * Carries the optional pagination block read from a response's meta object.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @field:SerializedName("pagination")
    val pagination: Pagination? = null,
)
