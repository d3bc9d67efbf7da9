/*
 * Unwraps a services response and maps each nested item, in list order, to an AppService.
 */
package com.soldedor.egov.data.model

data class AppServicesResponse(
    val data: AppServicesData
) {
    fun convertItemsToEntity(): List<AppService> {
        val result = mutableListOf<AppService>()
        data.listings.services.forEach {
            result += it.toEntity()
        }
        return result
    }
}
