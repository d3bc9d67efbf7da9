/*
 * Suspending news source: filtered and paged reads take a NewsFilterQuery, the latest read takes
 * none, and each returns a Result list.
 */
package news

import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery

interface NewsDataSource {
    suspend fun getFilteredNews(query: NewsFilterQuery): Result<List<NewsEntity>>

    suspend fun getNewsPage(query: NewsFilterQuery): Result<List<NewsEntity>>
    suspend fun getLatestNews(): Result<List<NewsEntity>>
}
