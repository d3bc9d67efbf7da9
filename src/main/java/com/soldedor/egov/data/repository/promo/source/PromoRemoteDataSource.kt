/*
 * Builds promo entities from the AccountApi response and maps each ApiResponse variant onto a
 * Result. The API call takes no arguments, and images from every panel are flattened into one
 * list. Error responses pass their body through, network failures get a localized message, and
 * Unknown yields an Error with a null body. Its saveAll and clearData do nothing, so only the read
 * has any effect.
 */
package com.soldedor.egov.data.repository.promo.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import datasource.PromoDataSource
import network.ApiResponse

class PromoRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : PromoDataSource {

    override suspend fun getPromosByCode(code: String): Result<List<PromoEntity>> {
        val response = api.getPromos()
        return when (response) {
            is ApiResponse.Success -> {
                val promoList = mutableListOf<PromoEntity>()
                // Each image is tagged with the code of the panel it belongs to.
                response.body.data.listings.panels.forEach {
                    // A panel whose body or image list is null adds no entries, so a Success may
                    // still hold an empty list.
                    it.body?.images?.forEach { img ->
                        promoList.add(img.copy(code = it.code).toEntity())
                    }
                }
                Result.Success(promoList)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    // The remote source does not store anything.
    override suspend fun saveAll(promos: List<PromoEntity>) {

    }

    override suspend fun clearData() {

    }
}
