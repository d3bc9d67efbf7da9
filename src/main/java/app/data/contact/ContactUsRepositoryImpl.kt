/*
 * Submits a contact-us form by passing it straight to the remote data source and returning that
 * Result unchanged, with no caching or mapping.
 */
package app.data.contact

import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.Result
import contactus.ContactUsDataSource

class ContactUsRepositoryImpl(
    private val remoteDataSource: ContactUsDataSource
) : ContactUsRepository {
    override suspend fun submitContactUs(form: ContactUsForm): Result<String> {
        return remoteDataSource.submitContactUs(form)
    }
}
