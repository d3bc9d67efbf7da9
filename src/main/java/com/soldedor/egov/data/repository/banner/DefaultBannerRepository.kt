/*
 * Wraps whatever BannerDao returns in Success, so an empty list is still Success; nothing here
 * asks the server or builds an Error.
 */
package com.soldedor.egov.data.repository.banner

import banners.BannerRepository
import com.soldedor.egov.data.database.local.dao.BannerDao
import com.soldedor.egov.data.model.BannerEntity
import com.soldedor.egov.data.model.Result

/**
 * The banners stored in the database.
 */
class DefaultBannerRepository(private val bannerDao: BannerDao) : BannerRepository {
    override suspend fun getBanners(): Result<List<BannerEntity>> = Result.Success(bannerDao.getBanners())
}
