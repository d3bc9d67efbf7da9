package promo

import com.soldedor.egov.data.model.Result
import datasource.PromoDataSource

/**
 * The promotions under one code: fetched from the server and saved, or, when the server can't be
 * reached, the saved ones.
 */
class GetPromosByCodeUseCase(
    private val remoteDataSource: PromoDataSource,
    private val localDataSource: PromoDataSource
) {
    suspend fun getPromosByCode(code: String): Result<List<com.soldedor.egov.data.model.PromoEntity>> {
        val remote = remoteDataSource.getPromosByCode(code)
        if (remote is Result.Success) {
            localDataSource.saveAll(remote.data)
            return remote
        }
        val local = localDataSource.getPromosByCode(code)
        return if (local is Result.Success && local.data.isNotEmpty()) local else remote
    }
}
