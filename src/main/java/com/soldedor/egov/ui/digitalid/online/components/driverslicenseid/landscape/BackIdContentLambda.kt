/*
 * Draws the back of the licence from one DigitalIdEntity and two ready-made images, keeping no
 * state of its own. A full-size background image comes first. A padded row with two equal halves
 * is laid over it. The left half stacks the donation and emergency text and pins the photo to the
 * bottom. The right half parses the stored JSON lists, pairs each description with its matching
 * code, then places the fixed conditions, the serial number and the barcode.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.soldedor.egov.data.model.digitalid.response.DlCodeDescription
import com.soldedor.egov.ui.components.DefaultLabel
import json.JsonHelper

/**
 * Body of the back of the driver's licence, run with a box scope: organ donation, emergency
 * contact, the DL codes with their categories, the conditions, the serial number and the barcode.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity,
    val faceUrlBitmap: Bitmap?,
    val faceUrlValue: String?,
    val barCodeBitmap: ImageBitmap,
) {
    /**
     * Nothing here is remembered, so both JSON strings are parsed again on every recomposition.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val entity = digitalIdEntity
        // Card background
        Box(modifier = Modifier.fillMaxSize()) {
            // The background is emitted before the Row, so in the enclosing box it is drawn
            // beneath the text.
            Image(
                painter = painterResource(2131230903),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.FillBounds
            )
        }
        // The 20dp padding keeps all text and images inside the rounded background.
        Row(modifier = Modifier.fillMaxSize().padding(20.dp)) {
            // Both columns have weight 1, so each gets half of the padded width.
            Column(modifier = Modifier.weight(1f)) {
                DefaultLabel("III. ORGAN DONATION", color = Color.Black, fontSize = 9.4.sp, fontWeight = FontWeight.Bold)
                // A null answer shows an empty line under the heading rather than dropping the
                // row.
                DefaultLabel(entity.hasAcceptedOrganDonation() ?: "", Modifier.padding(start = 12.dp), color = Color.Black, fontSize = 8.sp)
                DefaultLabel("IV. IN CASE OF EMERGENCY NOTIFY", color = Color.Black, fontSize = 9.4.sp, fontWeight = FontWeight.Bold)
                // A null field still prints its prefix, so the row reads just "Name: ".
                DefaultLabel("Name: " + (entity.emergencyContactName ?: ""), Modifier.padding(start = 12.dp), color = Color.Black, fontSize = 8.sp)
                DefaultLabel("Address: " + (entity.emergencyContactAddress ?: ""), Modifier.padding(start = 12.dp), color = Color.Black, fontSize = 8.sp)
                DefaultLabel("Tel. No.: " + (entity.emergencyContactNumber ?: ""), Modifier.padding(start = 12.dp), color = Color.Black, fontSize = 8.sp)
                // The weighted spacer takes the column's leftover height, which pushes the photo
                // to the bottom.
                Spacer(Modifier.weight(1f))
                // The holder's photo: the decoded picture when there is one, else its URL.
                Image(
                    painter = faceUrlBitmap?.let { BitmapPainter(it.asImageBitmap()) } ?: rememberImagePainter(faceUrlValue),
                    contentDescription = null,
                    modifier = Modifier.size(64.21.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // This column's height is shared among the code rows, the conditions block and the
            // barcode.
            Column(modifier = Modifier.weight(1f)) {
                DefaultLabel("I. DL CODES:", color = Color.Black, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                // Both lists are stored as JSON text; each description is one row, in list order,
                // beside the categories of the code it describes.
                val descriptions: List<DlCodeDescription> =
                    JsonHelper.gson.fromJson(entity.dlCodesDescriptions, DlCodeDescriptionListToken().type) ?: emptyList()
                // Gson returns null for null input, so a missing list becomes empty and simply
                // renders no rows.
                val codes: List<DlCode> = JsonHelper.gson.fromJson(entity.dlCodes, DlCodeListToken().type) ?: emptyList()
                // Rows follow the descriptions; a code with no description is never shown.
                for (description in descriptions) {
                    Row {
                        // Single-character codes get an extra space so the descriptions line up
                        val line = if (description.code?.length == 1) {
                            // For example, "A" with "MOTORCYCLE" gives "A   MOTORCYCLE", while
                            // "A1" gives "A1  MOTORCYCLE".
                            description.code + "   " + description.description
                        } else {
                            description.code + "  " + description.description
                        }
                        // With a matching code this label takes half the row; without one it is
                        // the only weighted child and spans the whole row.
                        DefaultLabel(line, Modifier.weight(1f), color = Color.Black, fontSize = 8.sp)
                        // Only the first code whose value matches is used; later duplicates are
                        // ignored.
                        val dlCode = codes.firstOrNull { it.code == description.code }
                        if (dlCode != null) {
                            // Only the exact value "PROFESSIONAL" gives "-PL-"; anything else "-NP-".
                            val classification = if (dlCode.classification == "PROFESSIONAL") "-PL-" else "-NP-"
                            // Null parts are dropped before joining. For example, categories [B,
                            // B1], a non-professional classification and clutch types [AT, MT]
                            // give "B, B1 -NP- AT/MT".
                            val text = listOfNotNull(
                                dlCode.categories?.joinToString(", "),
                                classification,
                                dlCode.clutchType?.joinToString("/")
                            ).joinToString(" ")
                            DefaultLabel(text, Modifier.weight(1f), color = Color.Black, fontSize = 8.sp)
                        }
                    }
                }
                // This spacer and the one before the barcode share the spare height equally.
                Spacer(Modifier.weight(1f))
                // The conditions column and the serial column are spread with space between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The conditions list is independent of the entity, so it looks the same on
                    // every card.
                    Column {
                        DefaultLabel("II. CONDITIONS:", color = Color.Black, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                        // The five conditions are fixed text and are always shown.
                        listOf(
                            "1. WEAR CORRECTIVELENSES",
                            "2. DRIVE ONLY W/SPECIAL EQPT FOR UPPER/LOWER LIMBS",
                            "3. DRIVE CUSTOMIZED MOTOR VEHICLE ONLY",
                            "4. DAYLIGHT DRIVING ONLY",
                            "5. HEARING AID REQUIRED"
                        ).forEach { DefaultLabel(it, color = Color.Black, fontSize = 8.sp) }
                    }
                    // End alignment right-aligns the label and the number against the column's
                    // edge.
                    Column(horizontalAlignment = Alignment.End) {
                        DefaultLabel("Serial Number", color = Color.Black, fontSize = 8.sp)
                        // A null serial number leaves the label with nothing under it.
                        DefaultLabel(entity.serialNumber ?: "", color = Color.Black, fontSize = 12.37.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // The barcode is placed at full width at the bottom of the right half.
                Spacer(Modifier.weight(1f))
                // The barcode is drawn from the bitmap passed in and is never rebuilt here.
                Image(painter = BitmapPainter(barCodeBitmap), contentDescription = null, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
