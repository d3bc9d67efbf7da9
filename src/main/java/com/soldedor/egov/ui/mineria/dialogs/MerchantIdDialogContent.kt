/*
 * Draws one merchant ID as a white, padded column: a heading, its description, and three text
 * buttons. The composable keeps no state, and each button passes its click straight to the
 * matching callback from the caller.
 */
package com.soldedor.egov.ui.mineria.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.MerchantId
import egov.app.R

/** A saved merchant ID: its name and description, with update, delete and close. */
@Composable
fun MerchantIdDialogContent(merchantId: MerchantId?, onUpdateId: () -> Unit, onDeleteId: () -> Unit, onClose: () -> Unit) {
    Column(Modifier.background(Color.White).padding(16.dp)) {
        // The heading is the alias when there is one, otherwise the first and last name joined by
        // a space with null parts dropped. For example, first "Ana" with a null last name gives
        // "Ana"; a null merchantId leaves the heading empty.
        Text(merchantId?.alias ?: listOfNotNull(merchantId?.firstName, merchantId?.lastName).joinToString(" "))
        // orEmpty turns a null description, or a null merchantId, into an empty line instead of
        // the text "null".
        Text(merchantId?.description.orEmpty())
        TextButton(onClick = onUpdateId) { Text(stringResource(R.string.kycprofile_update)) }
        TextButton(onClick = onDeleteId) { Text(stringResource(R.string.kycprofile_delete)) }
        TextButton(onClick = onClose) { Text(stringResource(R.string.kycprofile_close)) }
    }
}
