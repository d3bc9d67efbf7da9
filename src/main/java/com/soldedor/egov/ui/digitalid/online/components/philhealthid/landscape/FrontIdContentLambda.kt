/*
 * Forwards its arguments unchanged to FrontIdContent and leaves the modifier entirely to the
 * caller, in contrast to FrontIdContentClickableLambda's fixed clickable modifier.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun FrontIdContentLambda(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier,
    onShowQr: (String) -> Unit
) {
    FrontIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = modifier,
        onShowQr = onShowQr
    )
}
