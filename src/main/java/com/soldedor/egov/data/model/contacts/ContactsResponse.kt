/*
 * Outer wrapper of a contacts response; its data may be absent.
 */
package com.soldedor.egov.data.model.contacts

data class ContactsResponse(
    val data: ContactData? = null
)
