package com.soldedor.egov.data.repository.contact.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.ContactDao
import com.soldedor.egov.data.database.local.entity.ContactEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The contact numbers kept in the database. Finding none is an Error, so the repository falls
 * back to the server's answer.
 */
class ContactLocalDataSource(
    private val context: Context,
    private val contactDao: ContactDao
) {
    suspend fun getLocalContacts(): Result<List<ContactEntity>> = withContext(Dispatchers.IO) {
        val contacts = contactDao.getContacts()
        if (contacts.isEmpty()) Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        else Result.Success(contacts)
    }

    suspend fun insertContacts(contacts: List<ContactEntity>) = withContext(Dispatchers.IO) {
        contactDao.insertAll(contacts)
    }

    suspend fun deleteContacts() = withContext(Dispatchers.IO) {
        contactDao.purgeData()
    }

    /** What the stored list was synced with (its time availability), empty when none is stored. */
    suspend fun getSyncToken(): Result<String> = withContext(Dispatchers.IO) {
        Result.Success(contactDao.getTimeAvailability().orEmpty())
    }
}
