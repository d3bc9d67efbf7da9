/*
 * Carries a contacts block and converts it to one ContactEntity per entry, each sharing the
 * block's availability text.
 */
package com.soldedor.egov.data.model.contacts

import com.soldedor.egov.data.database.local.entity.ContactEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ContactData(
    @field:SerializedName("time_availability") val timeAvailability: String? = null,
    val contacts: List<Contacts>? = null
) : Serializable{
    fun toEntity():List<ContactEntity>{
        // Null contacts gives an empty list.
        return contacts?.map {
            it.toEntity(timeAvailability)
        }?: emptyList()
    }

}
