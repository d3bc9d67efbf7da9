package news

import app.news.NewsRepository

/**
 * One page of news matching the query; callers read it through repository.
 */
class GetPaginatedNewsUseCase(val repository: NewsRepository)
