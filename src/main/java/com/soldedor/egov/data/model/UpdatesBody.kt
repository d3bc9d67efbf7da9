/*
 * Groups the list of images that belong to an update body.
 */
package com.soldedor.egov.data.model

data class UpdatesBody(
    val images: List<UpdatesImage>
)
