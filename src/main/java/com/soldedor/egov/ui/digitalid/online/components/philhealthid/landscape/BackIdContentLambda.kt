/*
 * Forwards its arguments unchanged to BackIdContent, so the caller supplies the whole modifier,
 * unlike BackIdContentClickableLambda, which builds its own rotation and click modifier.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun BackIdContentLambda(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier,
    onShowQr: (String) -> Unit
) {
    BackIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = modifier,
        onShowQr = onShowQr
    )
}
