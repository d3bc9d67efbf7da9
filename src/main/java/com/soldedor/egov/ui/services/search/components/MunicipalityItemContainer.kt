/*
 * Draws one full-width municipality row that hands its Municipality back through the callback when
 * tapped.
 */
package com.soldedor.egov.ui.services.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

/** One municipality row; a tap picks it. */
@Composable
fun MunicipalityItemContainer(item: Municipality, onSelectMunicipality: (Municipality) -> Unit) {
    // clickable comes before padding, so the whole row reacts to taps, including its 20dp and 14dp
    // insets and not just the text.
    DefaultLabel(
        text = item.name,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelectMunicipality(item) }
            .padding(horizontal = 20.dp, vertical = 14.dp),
        color = ColorPalette.textColor
    )
}
