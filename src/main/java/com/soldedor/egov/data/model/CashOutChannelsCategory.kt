/*
 * Groups a list of cash-out channels under a name and a single channel type.
 */
package com.soldedor.egov.data.model

data class CashOutChannelsCategory(
    val name: String,
    val type: CashOutChannel.ChannelType,
    val channels: List<CashOutChannel>,
)
