/*
 * Draws one tappable row in a language list: the language name on the left and, only when that
 * Language is marked selected, a check icon on the right. A tap hands the Language back through
 * onSelectLanguage. The row never changes isSelected itself, so the check moves only when the
 * caller passes in updated Language values.
 */
package com.soldedor.egov.ui.account.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.soldedor.egov.ui.account.preferredlanguage.Language
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun LanguageItemContainer(
    language: Language,
    onSelectLanguage: (Language) -> Unit
) {
    // The two padding calls add up to 36dp on the left and right and 16dp above and below. Because
    // clickable comes last, only the inner content area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(16.dp)
            .clickable { onSelectLanguage.invoke(language) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultLabel(
            text = language.name,
            modifier = Modifier.weight(1f),
            color = Color(0xFF606774),
            fontWeight = FontWeight.Light,
            letterSpacing = (-0.24).em
        )
        Spacer(modifier = Modifier.width(8.dp))
        if (language.isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_preferred_language_check),
                contentDescription = null
            )
        }
    }
}
