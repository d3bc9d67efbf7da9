/*
 * Looks up one banner by code by fetching every banner from the repository and filtering them in
 * memory.
 */
package com.soldedor.egov.domain.banner

import banners.BannerRepository
import com.soldedor.egov.data.model.BannerEntity
import com.soldedor.egov.data.model.Result

class GetBannerByCodeUseCase(private val bannerRepository: BannerRepository) {

    suspend operator fun invoke(code: String): Result<BannerEntity?> {
        val result = bannerRepository.getBanners()
        return when(result) {
            is Result.Success ->{
                val filtered = result.data.filter { it.code == code }
                 // The first match wins when codes repeat; no match yields Success with null
                 // rather than an error.
                 Result.Success(filtered.getOrNull(0))
            }
            is Result.Error -> {result}
            is Result.Loading -> {result}
        }
    }
}
