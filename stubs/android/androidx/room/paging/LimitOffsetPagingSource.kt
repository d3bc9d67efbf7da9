// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging 2.6.1 is not
// served here): pages a DAO query with LIMIT/OFFSET and invalidates itself when its tables change.
// Only the members the project's DAOs use.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            val offset = params.key ?: 0
            val limit = params.loadSize
            val argCount = sourceQuery.argCount
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
            query.copyArgumentsFrom(sourceQuery)
            query.bindLong(argCount + 1, limit.toLong())
            query.bindLong(argCount + 2, offset.toLong())
            val cursor = db.query(query)
            val rows = try {
                convertRows(cursor)
            } finally {
                cursor.close()
                query.release()
            }
            // These pages carry no itemsBefore or itemsAfter because no row count is queried.
            // room-paging's own source counts the rows and so can show placeholders.
            LoadResult.Page(
                data = rows,
                prevKey = if (offset == 0) null else maxOf(0, offset - limit),
                nextKey = if (rows.size < limit) null else offset + rows.size
            )
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
