/*
 * Models one notification entry as parsed by Gson and maps it to its local database entity. Every
 * field is nullable with a null default, so missing keys stay null.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Notification(
    val id: Long? = null,
    val icon: String? = null,
    val name: String? = null,
    val code: String? = null,
    val status: String? = null,
    @field:SerializedName("unread_count")
    val unreadCount: Int? = null,
    @field:SerializedName("is_for_verification")
    val isForVerification: Int? = null,
) : Serializable {

    /**
     * The last two arguments are positional, so they rely on NotifEntity taking unreadCount and
     * isForVerification right after status.
     */
    fun toEntity(): NotifEntity =
        NotifEntity(id = id, icon = icon, name = name, code = code, status = status, unreadCount, isForVerification)
}
