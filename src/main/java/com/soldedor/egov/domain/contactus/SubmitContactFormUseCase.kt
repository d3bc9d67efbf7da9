/*
 * Builds a contact-us submission from the caller's subject and message plus the sender's name,
 * mobile number and email taken from the profile, then returns whatever the repository's submit
 * call returns. The profile lookup must succeed first; if it yields Error or Loading, that result
 * is passed straight back and nothing is submitted.
 */
package com.soldedor.egov.domain.contactus

import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.data.contact.ContactUsRepository

class SubmitContactFormUseCase(
    private val contactUsRepository: ContactUsRepository,
    private val getProfileUseCase: GetProfileUseCase,
) {
    suspend fun submitContactForm(subject: String, message: String): Result<String> {
        // Fetch the profile to fill in the sender's details
        val profileResult = getProfileUseCase.execute(true)
        
        return when (profileResult) {
            is Result.Success -> {
                val profile = profileResult.data
                
                // A profile with no email address is submitted with an empty email string instead
                // of failing the submission.
                val contactUsForm = ContactUsForm(
                    name = profile.fullName,
                    mobile = profile.mobileNumber,
                    email = profile.emailAddress ?: "",
                    subject = subject,
                    message = message,
                )
                
                // Call submitContactUs on the repository
                contactUsRepository.submitContactUs(contactUsForm)
            }
            is Result.Error -> profileResult
            is Result.Loading -> profileResult
        }
    }
}
