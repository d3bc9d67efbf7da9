package app.transactions

import androidx.lifecycle.LiveData
import chucker.data.RecordedThrowable
import chucker.data.RecordedThrowableTuple

/**
 * Defines the data access object for the [RecordedThrowable] entity.
 */
public interface TransactionSummaryDao {
    /**
     * Gets a [LiveData] of a single recorded throwable.
     * @param id ID of the record
     * @return The recorded throwable with the given [id]
     */
    public fun findById(id: Long): LiveData<RecordedThrowable>

    /**
     * Deletes all the [RecordedThrowable] records in the [RecordedThrowable] table.
     */
    public suspend fun deleteAll()

    /**
     * Deletes a single [RecordedThrowable] record.
     *
     * @param id The id of the [RecordedThrowable] to delete.
     */
    public suspend fun deleteById(id: Long)

    /**
     * Gets a [LiveData] of [List] of existing recorded throwables summaries.
     * @return [LiveData] of [List] representing the recorded throwables summaries.
     */
    public fun getSummaries(): LiveData<List<RecordedThrowableTuple>>
}
