/*
 * Drives NewsViewModel against the stub server, whose news catalogue setUp fills with thirteen
 * items, and checks the state it publishes. The view model is built by hand from the remote data
 * source and its two use cases. Each test starts a fetch, then pumps the main looper through
 * settle() until the expected state appears.
 */
package com.soldedor.egov.ui.news

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.google.gson.JsonObject
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.data.repository.news.source.NewsRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import news.GetFeaturedNewsUseCase
import news.GetPaginatedNewsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The news list: featured news, pages of ten that the list appends, the end of the list, and the
// news of one category.
@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: NewsViewModel

    @Before
    fun setUp() {
        server = TestServer.start()
        val news = HomeRoutes.catalogue(server.state).news
        // Items 1 to 3 are in category 7 and 4 to 13 in category 8, and only item 5 is featured.
        // With pages of ten, the first page holds 1 to 10 and the second 11 to 13.
        for (id in 1..13) {
            news.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("description", "News $id")
                addProperty("category_id", if (id <= 3) 7 else 8)
                addProperty("redirect_url", "https://news.example.invalid")
                addProperty("featured", if (id == 5) 1 else 0)
            })
        }
        val source = NewsRemoteDataSource(ApplicationProvider.getApplicationContext(), ApiClient.create(AccountApi::class.java))
        viewModel = NewsViewModel(GetPaginatedNewsUseCase(source), GetFeaturedNewsUseCase(source))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the main looper in 50 ms steps, sleeping 10 ms between them so server replies from
     * other threads can arrive, until done() holds or ten seconds pass. It never fails by itself;
     * the caller's assertions report a timeout. A final idle() runs whatever the last step posted.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagesAppendUntilTheListEnds() {
        viewModel.fetchNews(true)
        settle { !viewModel.uiState.value.isLoadingNewsCategories && viewModel.uiState.value.allNews.isNotEmpty() }
        assertEquals(listOf(5), viewModel.uiState.value.featuredNews.map { it.id })
        assertEquals((1..10).toList(), viewModel.uiState.value.allNews.map { it.id })

        viewModel.loadNextPage()
        settle { viewModel.uiState.value.allNews.size == 13 }
        assertEquals((1..13).toList(), viewModel.uiState.value.allNews.map { it.id })

        viewModel.loadNextPage()
        // The third request finds nothing left after one full page and one partial page, so the
        // list state turns to exhausted and paging stops.
        settle { viewModel.currentListState() == ListState.PAGINATION_EXHAUST }
        assertEquals(ListState.PAGINATION_EXHAUST, viewModel.currentListState())
        assertTrue(!viewModel.canPaginate())
    }

    @Test
    fun aSelectedCategoryListsOnlyItsNews() {
        // With category 7 chosen before the fetch, only items 1, 2 and 3 come back, and the
        // general list stays empty.
        viewModel.selectedNewsId.value = NewsCategoriesEntity(7, "Health", "ACTIVE", 1)
        viewModel.fetchNews(true)
        settle { viewModel.uiState.value.categoryNews.isNotEmpty() }
        assertEquals(listOf(1, 2, 3), viewModel.uiState.value.categoryNews.map { it.id })
        assertTrue(viewModel.uiState.value.allNews.isEmpty())
    }
}
