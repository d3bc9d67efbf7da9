/*
 * Contact form: mobile, subject and message are required, while name and email default to empty.
 */
package com.soldedor.egov.data.model

data class ContactUsForm(
    val name: String = "",
    val mobile: String,
    val email: String = "",
    val subject: String,
    val message: String,
)
