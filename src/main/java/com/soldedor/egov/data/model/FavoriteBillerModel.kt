/*
 * Immutable nested data classes hold a result with a status code, a message and Data, whose
 * Listings carry institutions, each with its Meta input fields and one RebatePoint.
 */
package com.soldedor.egov.data.model

data class FavoriteBillerModel(
    val data: Data,
    val message: String,
    val status: Int
) {
    data class Data(
        val listings: Listings
    ) {
        data class Listings(
            val institutions: List<Institution>
        ) {
            /**
             * Fees fee and bank_fee are Strings while system_fee is an Int, and is_live is an Int
             * rather than a Boolean, so callers convert before doing arithmetic or flag checks;
             * partner is typed Any and must be cast.
             */
            data class Institution(
                val alias: String,
                val bank_fee: String,
                val code: String,
                val color: String,
                val created_at: String,
                val fee: String,
                val id: Int,
                val is_live: Int,
                val logo: String,
                val meta: List<Meta>,
                val name: String,
                val partner: Any,
                val rebate_point: RebatePoint,
                val sequence: Int,
                val system_fee: Int,
                val updated_at: String
            ) {
                /**
                 * Each Meta describes one input: field names it, type gives its kind as text,
                 * is_required flags it, and options holds key/value choices.
                 */
                data class Meta(
                    val field: String,
                    val is_required: Boolean,
                    val label: String,
                    val options: List<Option>,
                    val type: String
                ) {
                    data class Option(
                        val key: String,
                        val value: String
                    )
                }
            }

            /**
             * Here created_at and updated_at are typed Any, unlike Institution's String
             * timestamps, and value stays a String.
             */
            data class RebatePoint(
                val biller_id: Int,
                val created_at: Any,
                val id: Int,
                val source_id: Int,
                val source_type: String,
                val type: String,
                val updated_at: Any,
                val value: String
            )
        }
    }
}
