/*
 * Models one contact type and its numbers, and maps them to a ContactEntity.
 */
package com.soldedor.egov.data.model.contacts

import com.soldedor.egov.data.database.local.entity.ContactEntity
import java.io.Serializable

data class Contacts(
    val type: String? = null,
    val numbers: List<String>? = listOf()
) : Serializable{
    fun toEntity(timeAvailability:String?):ContactEntity{
        // ["1","2"] joins as "1 / 2"; null numbers stay null.
        return ContactEntity(number = numbers?.joinToString(" / ") { it }, timeAvailability = timeAvailability, type = type)
    }
}
