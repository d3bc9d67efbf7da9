package repository

import com.soldedor.egov.data.database.local.entity.ContactEntity
import com.soldedor.egov.data.model.Result

/**
 * The eGov contact list (from the server when syncing, else the saved copy) and its sync token.
 */
interface ContactRepository {
    suspend fun getContacts(sync: Boolean): Result<List<ContactEntity>>

    suspend fun getSyncToken(): Result<String>
}
