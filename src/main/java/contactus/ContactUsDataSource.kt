/*
 * Submits a contact-us form as one suspending call whose Result carries a string.
 */
package contactus

import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.Result

interface ContactUsDataSource {
    suspend fun submitContactUs(contactUsForm: ContactUsForm): Result<String>
}
