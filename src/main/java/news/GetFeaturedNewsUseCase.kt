package news

import app.news.NewsRepository

/**
 * The featured news; callers read it through repository.
 */
class GetFeaturedNewsUseCase(val repository: NewsRepository)
