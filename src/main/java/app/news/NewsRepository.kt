/*
 * Declares news storage and retrieval: adding entities in bulk, fetching featured news, and
 * fetching news that match a filter query.
 */
package app.news

import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery

interface NewsRepository {
    suspend fun addAll(list: List<NewsEntity>)

    suspend fun getFeaturedNews(): Result<List<NewsEntity?>?>

    suspend fun getAllNews(query: NewsFilterQuery): Result<List<NewsEntity?>?>
}
