/*
 * Draws the back of a national ID card inside a BoxWithConstraints. A background image fills the
 * whole space. On top sits a box sized with the width and height swapped, then turned 90 degrees
 * by BackIdContentGraphicsLayer, so a landscape layout fits a portrait area. That box holds a row
 * with a details column and a QR column. The details column shows sex, blood type, marital status
 * and place of birth, each as a label over its uppercased value. The QR column draws the code from
 * a bitmap, or loads it from the QR value.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.CardLabelColor

/**
 * Holds the data for one rendering. Every input may be null. The instance is called like a
 * composable with the caller's constraints scope.
 */
internal class BackIdContentBody(
	private val digitalIdEntity: DigitalIdEntity?,
	private val qrCodeBitmap: Bitmap?,
	private val qrCodeBase64: Bitmap?,
	private val qrCodeValue: String?,
) {
	@Composable
	operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
		// The receiver makes BoxScope members such as align available, since
		// BoxWithConstraintsScope extends BoxScope.
		with(boxWithConstraintsScope) {
			// These are the unrotated bounds. The rotated box is sized to them swapped, as graphicsLayer
			// rotation changes drawing only, not layout.
			val maxWidth = boxWithConstraintsScope.maxWidth
			val maxHeight = boxWithConstraintsScope.maxHeight

			// Card background
			Box(
				modifier = Modifier.fillMaxSize()
			) {
				// matchParentSize takes the Box's size without affecting it. Fit keeps the aspect
				// ratio, so the image may not reach every edge. RoundedCornerShape(20) is a
				// percentage of the shorter side.
				Image(
					painter = painterResource(R.drawable.back_id_background),
					contentDescription = null,
					modifier = Modifier.matchParentSize().clip(RoundedCornerShape(20)),
					contentScale = ContentScale.Fit
				)
			}

			// Card content, rotated by 90 degrees inside the available space
			Box(
				modifier = Modifier
					.requiredSize(maxHeight, maxWidth)
					.align(Alignment.Center)
					.graphicsLayer(BackIdContentGraphicsLayer)
			) {
				// The row fills the swapped box. For a 300 by 480 dp scope, the row lays out 480
				// wide by 300 tall, and after rotation it appears 300 by 480.
				Row(
					modifier = Modifier.fillMaxSize()
				) {
					// This is a fixed left margin. With weight(1f), the details column takes the
					// width left after both margins and the QR column.
					Spacer(modifier = Modifier.width(27.96f.dp))

					// Personal details
					Column(
						modifier = Modifier.weight(1f)
					) {
						// The weighted spacers here are 1, 1, 1, 1 and 2, six parts in all. With
						// 60 dp of spare height, each gap gets 10 dp and the bottom gets 20 dp.
						Spacer(modifier = Modifier.weight(1f))

						// Sex/Gender
						DefaultLabel(
							text = "Kasarian/Sex",
							color = CardLabelColor.copy(alpha = 1f),
							fontSize = 8.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)
						Spacer(modifier = Modifier.height(3.61f.dp))
						// A null entity or gender gives an empty string. uppercase() ignores the
						// device locale.
						DefaultLabel(
							text = digitalIdEntity?.gender?.uppercase() ?: "",
							color = Color.Black,
							fontSize = 12.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)

						Spacer(modifier = Modifier.weight(1f))

						// Blood Type
						DefaultLabel(
							text = "Uri ng Dugo/Blood Type",
							color = CardLabelColor.copy(alpha = 1f),
							fontSize = 8.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)
						Spacer(modifier = Modifier.height(3.61f.dp))
						DefaultLabel(
							text = digitalIdEntity?.bloodType?.uppercase() ?: "",
							color = Color.Black,
							fontSize = 12.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)

						Spacer(modifier = Modifier.weight(1f))

						// Marital Status
						DefaultLabel(
							text = "Kalagayang Sibil/Marital Status",
							color = CardLabelColor.copy(alpha = 1f),
							fontSize = 8.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)
						Spacer(modifier = Modifier.height(3.61f.dp))
						DefaultLabel(
							text = digitalIdEntity?.maritalStatus?.uppercase() ?: "",
							color = Color.Black,
							fontSize = 12.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)

						Spacer(modifier = Modifier.weight(1f))

						// Place of Birth
						DefaultLabel(
							text = "Lugar ng Kapanganakan/Place of Birth",
							color = CardLabelColor.copy(alpha = 1f),
							fontSize = 8.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)
						Spacer(modifier = Modifier.height(3.61f.dp))
						DefaultLabel(
							text = digitalIdEntity?.placeOfBirth?.uppercase() ?: "",
							color = Color.Black,
							fontSize = 12.sp,
							fontStyle = null,
							fontWeight = FontWeight.Bold,
							modifier = Modifier.fillMaxWidth()
						)

						Spacer(modifier = Modifier.weight(2f))
					}

					// QR code
					Column(
						modifier = Modifier.wrapContentSize()
					) {
						Spacer(modifier = Modifier.weight(1f))
						// The size is fixed. The wrapContentSize column takes this width, which
						// sets how much room the details column has.
						Box(
							modifier = Modifier.size(276.31f.dp, 272.51f.dp).background(Color.White)
						) {
							// A ready bitmap is drawn directly, otherwise the QR value is loaded as an image
							val qrPainter: Painter = qrCodeBitmap?.let { BitmapPainter(it.asImageBitmap()) }
								?: rememberImagePainter(qrCodeValue)
							// The 1.74 dp padding leaves a thin white frame around the code.
							Image(
								painter = qrPainter,
								contentDescription = null,
								modifier = Modifier.fillMaxSize().padding(1.74f.dp),
								contentScale = ContentScale.Fit
							)
							// Centre image, shown only when there is no Base64 QR image
							if (qrCodeBase64 == null) {
								// This image comes after the QR image, so it draws on top of it,
								// 31 dp square at the centre.
								Image(
									painter = painterResource(R.drawable.fingerprint_placeholder_icon),
									contentDescription = null,
									modifier = Modifier.size(31.dp).align(Alignment.Center)
								)
							}
						}
						// The spacers above and below have equal weights, which centres the QR box
						// vertically.
						Spacer(modifier = Modifier.weight(1f))
					}

					// This is a fixed right margin after the QR column.
					Spacer(modifier = Modifier.width(21.16f.dp))
				}
			}
		}
	}
}
