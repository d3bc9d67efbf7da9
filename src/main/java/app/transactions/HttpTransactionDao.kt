package app.transactions

import androidx.lifecycle.LiveData
import chucker.data.HttpTransactionTuple
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

/**
 * Defines the data access object for the [HttpTransaction] entity.
 */
public interface HttpTransactionDao {
    /**
     * Gets a [LiveData] of [List] of existing HTTP transactions summaries.
     * @return [LiveData] of [List] representing the transactions summaries.
     */
    public fun getSummaries(): LiveData<List<HttpTransactionTuple>>

    /**
     * Gets a LiveData of the transaction summaries selected by filter and ordered according to
     * sortedBy. Unlike getSummaries, the result depends on both arguments, so each new filter or
     * sort order needs a new call and a new LiveData to observe.
     */
    public fun filterSummaries(
        filter: String,
        sortedBy: String
    ): LiveData<List<HttpTransactionTuple>>

    /**
     * Gets a [LiveData] of an HTTP transaction.
     * @param id ID of the record
     * @return The HTTP transaction with the given [id]
     */
    public fun findById(id: Long): LiveData<HttpTransaction>

    /**
     * Inserts a [HttpTransaction] into the [HttpTransaction] table.
     * @param transaction The HTTP transactions to insert.
     */
    public fun insert(transaction: HttpTransaction): Int

    /**
     * Inserts a [HttpTransaction] into the [HttpTransaction] table.
     *
     * @param transaction The HTTP transactions to insert.
     */
    public suspend fun insertForId(transaction: HttpTransaction): Long

    /**
     * Deletes all the [HttpTransaction] records in the [HttpTransaction] table.
     */
    public suspend fun deleteAll()

    /**
     * Deletes a single [HttpTransaction] record.
     *
     * @param id The id of the [HttpTransaction] to delete.
     */
    public suspend fun deleteById(id: Long)

    /**
     * Return all the [HttpTransaction] records in the [HttpTransaction] table.
     *
     * @return A list of [HttpTransaction]s.
     */
    public suspend fun getAll(): List<HttpTransaction>
}
