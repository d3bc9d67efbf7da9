/*
 * Builds the Compose content for a sheet-style dialog that shows one MineriaIdEntity: a fixed
 * header with history and close icons, then a scrolling body with the photo, a separately hosted
 * PCN block with the code and its generated barcode image, a save row, and label/value rows for
 * personal and address data. The barcode bitmap is computed before layout from the entity's code
 * and the screen width. The only state is downloadableView: the AndroidView update callback writes
 * it, and the save row's click reads it and hands it to onScreenShot. Until update has run once,
 * that click passes null.
 */
package com.soldedor.egov.ui.mineria.dialogs

import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import coil.compose.rememberImagePainter

import theme.PrimaryColor

import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.generateBarcode

import egov.app.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dimension.DimensionUtils.dpToPx

/**
 * Shows one MineRia ID record as a sheet: photo, PCN block with QR image, and personal and address
 * details. A null entity is allowed and turns every text field blank.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PcnDialogContent(
    mineriaIdEntity: MineriaIdEntity?,
    onShowHistory: () -> Unit,
    onClose: () -> Unit,
    onScreenShot: (View?) -> Unit
) {
    // The context supplies the screen configuration, the resources for dpToPx and the color
    // lookups below.
    val context = LocalContext.current
    // Target barcode width is the screen width less 40 dp, handed to dpToPx as a dp value: a 360
    // dp wide screen gives 360 − 40 = 320 dp.
    val width = dpToPx((context.resources.configuration.screenWidthDp - 40).toFloat(), context.resources)
    val height = dpToPx(70.05f, context.resources)
    // When the entity or its code is null, the literal "No Value" is encoded, so an image is still
    // generated while the code label further down shows blank.
    val barCodeData = mineriaIdEntity?.code ?: "No Value"
    // generateBarcode is not wrapped in remember, so it runs again on every recomposition of this
    // function. asImageBitmap adapts the resulting Android bitmap so BitmapPainter can draw it in
    // Compose.
    val barCodeBitmap = generateBarcode(
        barCodeData,
        background = ContextCompat.getColor(context, R.color.black),
        foreground = ContextCompat.getColor(context, R.color.white),
        height = height,
        width = width
    ).asImageBitmap()
    // The hosting view is kept so onScreenShot can capture it
    var downloadableView by remember { mutableStateOf<View?>(null) }
    // Only the top corners are rounded. This outer column does not scroll, so the header row stays
    // in place while the inner column scrolls beneath it.
    Column (
        modifier = Modifier
            .background(Color.White, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Header row: the weighted spacer between the two icons pushes the history icon to the
        // start and the close icon to the end.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon itself is the click target, and it has no content description for
            // accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_mineria_show_history),
                contentDescription = null,
                modifier = Modifier.clickable { onShowHistory() }
            )
            // weight(1f) claims all width the two icons leave unused.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier.clickable { onClose() }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // rememberNestedScrollInteropConnection forwards this column's nested scroll events to a
        // View-based scrolling parent, so dragging the content cooperates with a hosting dialog or
        // sheet. It is placed before verticalScroll so the column's own scroll dispatches through
        // it.
        Column (
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 106 dp square, clipped to 12 dp corners; CenterEnd alignment matters only when
            // the fitted image is narrower than the box.
            Box(
                modifier = Modifier
                    .size(106.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Falls back to a bundled image resource when no face URL is present
                val faceUrl: Any = mineriaIdEntity?.faceUrl ?: 2131231329
                // Coil's rememberImagePainter accepts Any, so the same call loads either a URL
                // string or an Int drawable id. crossfade fades the image in once it has loaded.
                // Fit keeps the aspect ratio inside the square.
                Image(
                    painter = rememberImagePainter(
                        data = faceUrl,
                        builder = { crossfade(true) }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The PCN block is placed inside a real ComposeView, so a concrete android View exists
            // that covers just this block and can be handed to onScreenShot. factory creates the
            // view once. update stores it in downloadableView and sets its content, and update is
            // run again whenever values it reads change.
            AndroidView(
                factory = { contextInner -> ComposeView(contextInner) },
                update = { view ->
                    downloadableView = view
                    view.setContent {
                            // Everything inside this AppTheme block is what the stored view
                            // contains. The save row and the detail sections below are outside it.
                            AppTheme {
                                Column (
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The PCN label and the reference are centered together as one
                                    // pair on a single line.
                                    Row (
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The trailing space appended to the string resource
                                        // separates the label from the reference that follows it.
                                        DefaultLabel(
                                            text = stringResource(R.string.mineria_dialog_pcn) + " ",
                                            fontSize = 16.sp
                                        )
                                        // Normal weight here versus the default weight of the
                                        // label keeps the reference visually distinct from its
                                        // caption.
                                        DefaultLabel(
                                            text = mineriaIdEntity?.reference ?: "",
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(8.dp))
                                    DefaultLabel(
                                        text = stringResource(R.string.mineria_dialog_title),
                                        modifier = Modifier.fillMaxWidth(),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center
                                    )
                                    // Shows the same code the barcode encodes, but a null code
                                    // gives a blank label here rather than "No Value".
                                    DefaultLabel(
                                        text = mineriaIdEntity?.code ?: "",
                                        modifier = Modifier.fillMaxWidth(),
                                        fontSize = 31.sp,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The bitmap was generated at the screen width less 40 dp.
                                    // Image applies its default Fit scaling to bring it into the
                                    // full width less 36 dp of padding on each side.
                                    Image(
                                        painter = BitmapPainter(barCodeBitmap),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 36.dp)
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
            // The whole row is the click target. It passes whatever view update last stored, which
            // is null if update has not yet run.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable { onScreenShot(downloadableView) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint replaces the drawable's own colors with PrimaryColor, matching the
                // label beside it.
                Image(
                    painter = painterResource(R.drawable.ic_mineria_pcn_save),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
                Spacer(modifier = Modifier.width(6.dp))
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_save_barcode_as_image),
                    color = PrimaryColor,
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(17.dp))
            // Personal details section: a heading, a divider, then four rows, each with a caption
            // on the left and a value on the right.
            DefaultLabel(
                text = stringResource(R.string.mineria_dialog_personal_details),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Same divider styling and inset as the address section, so both sections line up at
            // 24 dp.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = Color(0xFFE2E8F0)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // Caption and value both use weight(1f), so every row splits its width evenly and
                // values start at the same x position in every row.
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_first_name),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // Joins the first name and suffix with a space: "Ana" plus "Jr." gives "Ana Jr.",
                // and a null suffix gives "Ana " with a trailing space. A null first name blanks
                // the field even when a suffix exists.
                DefaultLabel(
                    text = mineriaIdEntity?.firstName?.let { "$it ${mineriaIdEntity?.suffix ?: ""}" } ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_middle_name),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // Null middle name renders as an empty value, keeping the row and its caption
                // visible.
                DefaultLabel(
                    text = mineriaIdEntity?.middleName ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_last_name),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                DefaultLabel(
                    text = mineriaIdEntity?.lastName ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // Date of birth row; the value is reformatted below rather than shown as stored.
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_date_of_birth),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // Converts the stored yyyy-MM-dd date into a long-form display date
                val birthDate = mineriaIdEntity?.birthDate?.let { dateStr ->
                    val dateObject = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
                    // Both patterns use the default locale, so month names follow device language:
                    // "1990-03-05" becomes "March 05, 1990" in English. If parse returns null, the
                    // current date is formatted instead, and a null birthDate gives an empty
                    // string.
                    SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(dateObject ?: Date())
                } ?: ""
                DefaultLabel(
                    text = birthDate,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            // 24 dp gap, wider than the 8 dp between rows, separates the personal and address
            // sections.
            Spacer(modifier = Modifier.height(24.dp))
            // Address section mirrors the personal section: a heading, a divider, then five
            // caption/value rows.
            DefaultLabel(
                text = stringResource(R.string.mineria_dialog_address_information),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = Color(0xFFE2E8F0)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_house_no_street),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // Only addressLine1 is shown under the house number/street caption.
                DefaultLabel(
                    text = mineriaIdEntity?.addressLine1 ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_region),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // Each address value falls back to an empty string when the entity or that field
                // is null.
                DefaultLabel(
                    text = mineriaIdEntity?.region ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_city_municipality),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // The municipality field fills the city/municipality row.
                DefaultLabel(
                    text = mineriaIdEntity?.municipality ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_province),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                DefaultLabel(
                    text = mineriaIdEntity?.province ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                DefaultLabel(
                    text = stringResource(R.string.mineria_dialog_zip_code),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF94A3B8),
                    fontWeight = FontWeight.Normal
                )
                // The postal code is shown as the text it holds; it is not formatted.
                DefaultLabel(
                    text = mineriaIdEntity?.postalCode ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal
                )
            }
            // Bottom padding so the last row is not flush with the end of the scrolled content.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
