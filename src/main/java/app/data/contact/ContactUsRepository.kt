/*
 * Declares the suspending call that submits a contact-us form and returns a String Result.
 */
package app.data.contact

import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.Result

interface ContactUsRepository {
    suspend fun submitContactUs(form: ContactUsForm): Result<String>
}
