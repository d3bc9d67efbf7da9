/*
 * Holds a favorite biller's fields in flat form, and toBiller turns it back into a Biller by
 * copying each value across unchanged.
 */
package com.soldedor.egov.data.model

data class FavoriteBillerEntity(
    val id: Int = 0,
    val name: String,
    val code: String,
    val convenienceFee: String,
    val serviceFee: String,
    val bankFee: String,
    val systemFee: String,
    val logoUrl: String,
    val alias: String,
    val meta: List<BillerMeta>,
) {
    /**
     * The fee fields stay strings and are passed through as they are; id is 0 unless the entity
     * was built with one.
     */
    fun toBiller(): Biller {
        return Biller(
            name = name,
            id = id,
            code = code,
            convenienceFee = convenienceFee,
            serviceFee = serviceFee,
            bankFee = bankFee,
            systemFee = systemFee,
            logoUrl = logoUrl,
            alias = alias,
            meta = meta.map {
                // Each meta entry is rebuilt field by field into a new BillerMeta, so the Biller
                // gets new objects in a new list rather than this entity's own entries.
                BillerMeta(
                    label = it.label,
                    field = it.field,
                    type = it.type,
                    isRequired = it.isRequired,
                    options = it.options,
                    hidden = it.hidden,
                    value = it.value,
                    isDisabled = it.isDisabled
                )
            }
        )
    }
}
