package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.c_2
import androidx.appcompat.widget.d_2
import androidx.biometric.z_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.fragment.app.h0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.l0_2
import clip.ClipModifiers
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.digitalid.response.DlCode
import com.soldedor.egov.data.model.digitalid.response.DlCodeDescription
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.fennevio.androidsdk.goid.internal.a_2
import font.FontWeight
import format.Messages
import graphics.Color2
import graphics.ImageBitmap
import graphics.ImageBitmapHelper
import images.CoilPainterHelper
import json.JsonHelper
import layout.BoxAlignModifier
import layout.BoxConstraintsScope
import layout.ColumnScopeInstance
import layout.RowScopeInstance
import layout.WeightModifier
import measure.ImageScaling
import modifiers.ModifierBlocks
import nodes.BoxPolicies
import nodes.NodeUpdates
import painter.BitmapPainter
import app.image.ImageRequest
import runtime.ApplierCheck
import runtime.ComposeApplier
import runtime.ComposeNodeSetter
import runtime.Composer
import shapes.CornerShapes
import strings.StringBuilderFactory
import ui.AlignmentHolder
import androidx.compose.ui.Modifier
import units.DensityUnits

internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity,
    val faceUrlBitmap: Bitmap?,
    val faceUrlValue: String?,
    val barCodeBitmap: ImageBitmap,
) : Function3<BoxConstraintsScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxConstraintsScope, composer: Composer, changed: Int) {
        // The low three bits of changed (mask 14) belong to boxScope. When the caller has not
        // decided yet, the composer is asked: 4 marks the scope as changed and 2 marks it as the
        // same.
        var dirty = changed
        if ((dirty and 14) == 0) {
            dirty = dirty or if (composer.changed(boxScope)) 4 else 2
        }
        // Skip recomposition when nothing relevant changed
        if ((dirty and 91) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The constraint maxima are read once here. They size the barcode area at 293 to the
            // full card, so that area lies exactly over the background.
            val cardWidth = boxScope.maxWidth()
            val cardHeight = boxScope.maxHeight()
            val modifier = Modifier.Empty

            // Card background
            val fillModifier = androidx.compose.foundation.layout.g(modifier)
            // Every start of a group here needs a matching end in the same order. The closes at
            // 113–117 unwind this box, its content groups and its node from the inside out.
            composer.startReplaceableGroup(733328855)
            val topStart = AlignmentHolder.AlignmentCompanion.topStart
            val boxPolicy = androidx.compose.foundation.layout.d(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val localDensity = androidx.compose.ui.platform.e
            val density = composer.consume(localDensity)
            val localLayoutDirection = androidx.compose.ui.platform.k
            val layoutDirection = composer.consume(localLayoutDirection)
            val localViewConfiguration = androidx.compose.ui.platform.o
            val viewConfiguration = composer.consume(localViewConfiguration)
            val constructor = ComposeUiNode.Companion.b
            val materializer = androidx.compose.ui.layout.a(fillModifier)
            // Layout nodes can only be emitted into a ComposeApplier tree, and any other applier
            // fails at once. Every node in this lambda repeats this check.
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            // The node is created only on first insertion. On recomposition the node already in
            // the slot table is reused, so the emit order here has to stay the same from one pass
            // to the next.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            // The measure policy, density, layout direction and view configuration are all written
            // to the node before the materializer applies the modifier. The updater returned at
            // 101 is what the materializer receives.
            ComposeNodeSetter.set(composer, boxPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            ComposeNodeSetter.set(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            ComposeNodeSetter.set(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val updater = l0_2.f(composer, viewConfiguration, setViewConfiguration, composer, "composer", composer)
            materializer.invoke(updater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // The background comes from a drawable resource. It is clipped to a 20-radius rounded
            // shape and scaled with fill, so it stretches to the box instead of keeping its aspect
            // ratio.
            val backgroundPainter = g8_2.y(2131230903, composer)
            val center = AlignmentHolder.AlignmentCompanion.center
            val noInspectorInfo = androidx.compose.ui.platform.a
            val centerAlign = BoxAlignModifier(center, true, noInspectorInfo)
            // The null content description makes this image decorative to accessibility services.
            androidx.compose.foundation.a(
                backgroundPainter, null, ClipModifiers.clip(centerAlign, CornerShapes.rounded(20)), null,
                ImageScaling.Presets.fill, 0.0f, null, composer, 24632, 104
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Details row: organ donation, emergency contact and face photo
            val rowModifier = androidx.compose.foundation.layout.h(modifier, 1.0f)
            // The fields are copied into locals so the nested content reads one consistent set of
            // values for the whole pass.
            val digitalIdEntity = this.digitalIdEntity
            val bitmap = this.faceUrlBitmap
            val faceUrl = this.faceUrlValue
            composer.startReplaceableGroup(693286680)
            val rowPolicy = androidx.compose.foundation.layout.a(Arrangement.b, AlignmentHolder.AlignmentCompanion.top, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowDensity = composer.consume(localDensity)
            val rowLayoutDirection = composer.consume(localLayoutDirection)
            val rowViewConfiguration = composer.consume(localViewConfiguration)
            val rowMaterializer = androidx.compose.ui.layout.a(rowModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, rowPolicy, setMeasurePolicy, composer, rowDensity,
                setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            rowMaterializer.invoke(rowUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // This mirrors the usual weight validation. With the constant 1.0f it never throws.
            if (!(1.0f > 0.0)) {
                val message = Messages.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(message)
            }
            val weight = WeightModifier(1.0f, true, noInspectorInfo)
            modifier.then(weight)
            val sectionPadding = 24f
            // sectionPadding (24) goes only on the first two padding sides. The other two stay at
            // 0.
            val detailsModifier = kc_2.a0(weight, sectionPadding, sectionPadding, 0.0f, 0.0f, 12)
            composer.startReplaceableGroup(-483455358)
            val columnArrangement = Arrangement.d
            val startAlignment = AlignmentHolder.AlignmentCompanion.start
            val columnPolicy = androidx.compose.foundation.layout.a(columnArrangement, startAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(localDensity)
            val columnLayoutDirection = composer.consume(localLayoutDirection)
            val columnViewConfiguration = composer.consume(localViewConfiguration)
            val columnMaterializer = androidx.compose.ui.layout.a(detailsModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, columnPolicy, setMeasurePolicy, composer, columnDensity,
                setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            columnMaterializer.invoke(columnUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val columnScope = ColumnScopeInstance
            val black = Color2.black
            val headerSize = DensityUnits.sp(9.4)
            val bold = FontWeight.bold
            DefaultLabel(
                "III. ORGAN DONATION", null, 0, false, 0, null, black, headerSize, null, bold, null, 0L, null, null,
                null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510
            )
            // The organ donation text comes from the entity method rather than a stored string.
            val organDonation = digitalIdEntity.hasAcceptedOrganDonation()
            val labelIndent = 12f
            DefaultLabel(
                organDonation, kc_2.a0(modifier, labelIndent, 0.0f, 0.0f, 0.0f, 14), 0, false, 0, null, black,
                DensityUnits.sp(9.4), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 14155824, 0, 0, 16777020
            )
            g8_2.d(androidx.compose.foundation.layout.j(modifier, 4f), composer, 6)
            DefaultLabel(
                "IV. IN CASE OF EMERGENCY NOTIFY", null, 0, false, 0, null, black, DensityUnits.sp(9.4), null, bold,
                null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0,
                0, 16776510
            )
            // A null emergency field still shows its prefix. For example, a missing name renders
            // "Name: ".
            val nameBuilder = StringBuilderFactory.create("Name: ")
            val emergencyContactName = digitalIdEntity.emergencyContactName
            DefaultLabel(
                nameBuilder.append(emergencyContactName ?: "").toString(),
                kc_2.a0(modifier, labelIndent, 0.0f, 0.0f, 0.0f, 14), 0, false, 0, null, black, DensityUnits.sp(9.4),
                null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer,
                14155824, 0, 0, 16777020
            )
            val addressBuilder = StringBuilderFactory.create("Address: ")
            val emergencyContactAddress = digitalIdEntity.emergencyContactAddress
            DefaultLabel(
                addressBuilder.append(emergencyContactAddress ?: "").toString(),
                kc_2.a0(modifier, labelIndent, 0.0f, 0.0f, 0.0f, 14), 0, false, 0, null, black, DensityUnits.sp(9.4),
                null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer,
                14155824, 0, 0, 16777020
            )
            val numberBuilder = StringBuilderFactory.create("Tel. No.: ")
            val emergencyContactNumber = digitalIdEntity.emergencyContactNumber
            DefaultLabel(
                numberBuilder.append(emergencyContactNumber ?: "").toString(),
                kc_2.a0(modifier, labelIndent, 0.0f, 0.0f, 0.0f, 14), 0, false, 0, null, black, DensityUnits.sp(9.4),
                null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer,
                14155824, 0, 0, 16777020
            )
            a_2.e(composer)

            // Face photo, taken from the bitmap or loaded from the URL
            val facePadding = kc_2.a0(modifier, 0.0f, sectionPadding, sectionPadding, 0.0f, 9)
            // The photo box is a fixed 64.21 by 64.21 square, with sectionPadding on two sides
            // taken from facePadding.
            val faceSize = 64.21f
            val faceModifier = ModifierBlocks.withProperties(
                androidx.compose.foundation.layout.n(facePadding, faceSize, faceSize),
                `DriversLicenseIdLandscapeContentKt$BackIdContent$1$2$2`.INSTANCE
            )
            val facePolicy = BoxPolicies.start(composer, 733328855, topStart, false, composer, -1323940314)
            val faceDensity = composer.consume(localDensity)
            val faceLayoutDirection = composer.consume(localLayoutDirection)
            val faceViewConfiguration = composer.consume(localViewConfiguration)
            val faceMaterializer = androidx.compose.ui.layout.a(faceModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val faceUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, facePolicy, setMeasurePolicy, composer, faceDensity,
                setDensity, composer, faceLayoutDirection, setLayoutDirection, composer, faceViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            faceMaterializer.invoke(faceUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // The in-memory bitmap takes priority. The URL is requested through the current image
            // loader only when no bitmap was given.
            var facePainter: Painter? = if (bitmap != null) {
                val faceImage = ImageBitmapHelper.fromBitmap(bitmap)
                BitmapPainter(faceImage)
            } else {
                null
            }
            // This group wraps the conditional load, so the slot layout around the image stays the
            // same whether or not the bitmap branch ran.
            composer.startReplaceableGroup(485980001)
            if (facePainter == null) {
                composer.startReplaceableGroup(604400049)
                val imageLoader = CoilPainterHelper.currentLoader(coil.compose.a_2.a, composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(androidx.compose.ui.platform.b) as Context
                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data = faceUrl
                facePainter = c_2.k(requestBuilder, imageLoader, composer)
            }
            composer.endReplaceableGroup()
            val faceFill = androidx.compose.foundation.layout.g(modifier)
            val centerStart = AlignmentHolder.AlignmentCompanion.centerStart
            // The face image is cropped to fill the 64.21 square and aligned to the centre of its
            // start edge.
            androidx.compose.foundation.a(
                facePainter, null, faceFill.then(BoxAlignModifier(centerStart, false, noInspectorInfo)), null,
                ImageScaling.Presets.crop, 0.0f, null, composer, 24632, 104
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // DL codes, conditions, serial number and barcode
            val barcodeAreaModifier = ModifierBlocks.withProperties(
                boxScope.align(androidx.compose.foundation.layout.n(modifier, cardWidth, cardHeight), center),
                `DriversLicenseIdLandscapeContentKt$BackIdContent$1$3`.INSTANCE
            )
            val entity = this.digitalIdEntity
            val barCode = this.barCodeBitmap
            val barcodeAreaPolicy = BoxPolicies.start(composer, 733328855, topStart, false, composer, -1323940314)
            val barcodeAreaDensity = composer.consume(localDensity)
            val barcodeAreaLayoutDirection = composer.consume(localLayoutDirection)
            val barcodeAreaViewConfiguration = composer.consume(localViewConfiguration)
            val barcodeAreaMaterializer = androidx.compose.ui.layout.a(barcodeAreaModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val barcodeAreaUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, barcodeAreaPolicy, setMeasurePolicy, composer,
                barcodeAreaDensity, setDensity, composer, barcodeAreaLayoutDirection, setLayoutDirection, composer,
                barcodeAreaViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            barcodeAreaMaterializer.invoke(barcodeAreaUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // The DL codes column starts 146 in from the card's start edge and 12 down from its
            // top, which clears the region used by the details row.
            val codesModifier = kc_2.a0(modifier, 146f, labelIndent, 0.0f, 0.0f, 12)
            val codesPolicy = d0_2.i(composer, -483455358, columnArrangement, startAlignment, composer, -1323940314)
            val codesDensity = composer.consume(localDensity)
            val codesLayoutDirection = composer.consume(localLayoutDirection)
            val codesViewConfiguration = composer.consume(localViewConfiguration)
            val codesMaterializer = androidx.compose.ui.layout.a(codesModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val codesUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, codesPolicy, setMeasurePolicy, composer, codesDensity,
                setDensity, composer, codesLayoutDirection, setLayoutDirection, composer, codesViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            codesMaterializer.invoke(codesUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // Everything in this area uses the smaller 8 sp size. Only the serial number at 537 is
            // larger.
            DefaultLabel(
                "I. DL CODES:", null, 0, false, 0, null, black, DensityUnits.spInt(8), null, bold, null, 0L, null,
                null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510
            )
            composer.startReplaceableGroup(-971443892)
            val dlCodesDescriptions = entity.dlCodesDescriptions
            val descriptionsType = DlCodeDescriptionListType().type
            // dlCodesDescriptions holds JSON text. The type object carries the element type of the
            // list, which a plain class literal cannot express because of erasure. Each parsed
            // entry becomes one row, in list order.
            for (description in JsonHelper.parser.parse(dlCodesDescriptions, descriptionsType) as Iterable<DlCodeDescription>) {
                val code = description.code
                val singleCharacter = code != null && code.length == 1
                // Single-character codes get an extra space so the descriptions line up
                val line = if (singleCharacter) {
                    description.code + "   " + description.description
                } else {
                    description.code + "  " + description.description
                }
                // Each description opens its own group and row node inside the loop. The groups
                // therefore track the number of parsed entries, and a change in that number
                // changes the tree.
                composer.startReplaceableGroup(693286680)
                val codeRowModifier = Modifier.Empty
                val codeRowPolicy = androidx.compose.foundation.layout.a(Arrangement.b, AlignmentHolder.AlignmentCompanion.top, composer)
                composer.startReplaceableGroup(-1323940314)
                val codeRowDensity = composer.consume(androidx.compose.ui.platform.e)
                val codeRowLayoutDirection = composer.consume(androidx.compose.ui.platform.k)
                val codeRowViewConfiguration = composer.consume(androidx.compose.ui.platform.o)
                val codeRowConstructor = ComposeUiNode.Companion.b
                val codeRowMaterializer = androidx.compose.ui.layout.a(codeRowModifier)
                if (composer.currentApplier() !is ComposeApplier) {
                    ApplierCheck.fail()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(codeRowConstructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                ComposeNodeSetter.set(composer, codeRowPolicy, ComposeUiNode.Companion.e)
                ComposeNodeSetter.set(composer, codeRowDensity, ComposeUiNode.Companion.d)
                ComposeNodeSetter.set(composer, codeRowLayoutDirection, ComposeUiNode.Companion.f)
                val codeRowUpdater = l0_2.f(composer, codeRowViewConfiguration, ComposeUiNode.Companion.g, composer, "composer", composer)
                codeRowMaterializer.invoke(codeRowUpdater, composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val rowScope = RowScopeInstance
                // The description label and the code text label both have a weight of 1, so each
                // takes half of the row's width.
                val lineModifier = h0_2.h(rowScope, codeRowModifier, 1.0f, false, 2, null)
                DefaultLabel(
                    line, lineModifier, 0, false, 0, null, Color2.black, DensityUnits.spInt(8), null, null, null, 0L,
                    null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155776, 0, 0,
                    16777020
                )
                val dlCodes = entity.dlCodes
                val codesType = DlCodeListType().type
                val iterator = (JsonHelper.parser.parse(dlCodes, codesType) as Iterable<*>).iterator()
                var match: Any?
                do {
                    if (!iterator.hasNext()) {
                        match = null
                        break
                    }
                    match = iterator.next()
                } while ((match as DlCode).code != description.code)
                val dlCode = match as DlCode?
                if (dlCode != null) {
                    val categories = dlCode.categories
                    // Categories are passed with a ", " separator and clutch types with "/". When
                    // either list is null, null is passed on instead of an empty string.
                    val categoryText = if (categories != null) kotlin.collections.f(categories, ", ", null, null, null, 62) else null
                    // Only the exact, case-sensitive value "PROFESSIONAL" gives "-PL-". Any other
                    // value, null included, gives "-NP-".
                    val classification = if (dlCode.classification == "PROFESSIONAL") "-PL-" else "-NP-"
                    val clutchType = dlCode.clutchType
                    val codeText = z_2.c(
                        categoryText, classification,
                        if (clutchType != null) kotlin.collections.f(clutchType, "/", null, null, null, 62) else null
                    )
                    val codeTextModifier = h0_2.h(rowScope, Modifier.Empty, 1.0f, false, 2, null)
                    DefaultLabel(
                        codeText, codeTextModifier, 0, false, 0, null, Color2.black, DensityUnits.spInt(8), null, null,
                        null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer,
                        14155776, 0, 0, 16777020
                    )
                }
                a_2.e(composer)
            }
            composer.endReplaceableGroup()
            val emptyModifier = Modifier.Empty
            g8_2.d(d_2.j(columnScope, emptyModifier, 1.0f, false, 2, null), composer, 0)
            // The conditions column and the serial column are spread with space between them and
            // centred on the vertical axis.
            val spaceBetween = Arrangement.g
            val centerVertically = AlignmentHolder.AlignmentCompanion.centerVertically
            composer.startReplaceableGroup(693286680)
            val conditionsRowPolicy = androidx.compose.foundation.layout.a(spaceBetween, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val conditionsRowDensity = composer.consume(localDensity)
            val conditionsRowLayoutDirection = composer.consume(localLayoutDirection)
            val conditionsRowViewConfiguration = composer.consume(localViewConfiguration)
            val conditionsConstructor = ComposeUiNode.Companion.b
            val conditionsRowMaterializer = androidx.compose.ui.layout.a(emptyModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(conditionsConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            ComposeNodeSetter.set(composer, conditionsRowPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, conditionsRowDensity, setDensity)
            ComposeNodeSetter.set(composer, conditionsRowLayoutDirection, setLayoutDirection)
            val conditionsRowUpdater = l0_2.f(composer, conditionsRowViewConfiguration, setViewConfiguration, composer, "composer", composer)
            conditionsRowMaterializer.invoke(conditionsRowUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val conditionsRowScope = RowScopeInstance
            composer.startReplaceableGroup(-483455358)
            val conditionsColumnPolicy = androidx.compose.foundation.layout.a(columnArrangement, startAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val conditionsColumnDensity = composer.consume(localDensity)
            val conditionsColumnLayoutDirection = composer.consume(localLayoutDirection)
            val conditionsColumnViewConfiguration = composer.consume(localViewConfiguration)
            val conditionsColumnMaterializer = androidx.compose.ui.layout.a(emptyModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(conditionsConstructor)
            } else {
                composer.useNode()
            }
            val conditionsColumnUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, conditionsColumnPolicy, setMeasurePolicy, composer,
                conditionsColumnDensity, setDensity, composer, conditionsColumnLayoutDirection, setLayoutDirection,
                composer, conditionsColumnViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            conditionsColumnMaterializer.invoke(conditionsColumnUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val smallSize = DensityUnits.spInt(8)
            DefaultLabel(
                "II. CONDITIONS:", null, 0, false, 0, null, black, smallSize, null, bold, null, 0L, null, null, null,
                null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510
            )
            // The five conditions are fixed text and are always shown. Nothing in the entity
            // selects which of them appear.
            DefaultLabel(
                "1. WEAR CORRECTIVELENSES", null, 0, false, 0, null, black, DensityUnits.spInt(8), null, null, null,
                0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155782, 0, 0,
                16777022
            )
            DefaultLabel(
                "2. DRIVE ONLY W/SPECIAL EQPT FOR UPPER/LOWER LIMBS", null, 0, false, 0, null, black,
                DensityUnits.spInt(8), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 14155782, 0, 0, 16777022
            )
            DefaultLabel(
                "3. DRIVE CUSTOMIZED MOTOR VEHICLE ONLY", null, 0, false, 0, null, black, DensityUnits.spInt(8), null,
                null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155782,
                0, 0, 16777022
            )
            DefaultLabel(
                "4. DAYLIGHT DRIVING ONLY", null, 0, false, 0, null, black, DensityUnits.spInt(8), null, null, null,
                0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155782, 0, 0,
                16777022
            )
            DefaultLabel(
                "5. HEARING AID REQUIRED", null, 0, false, 0, null, black, DensityUnits.spInt(8), null, null, null,
                0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155782, 0, 0,
                16777022
            )
            a_2.e(composer)
            g8_2.d(h0_2.h(conditionsRowScope, emptyModifier, 1.0f, false, 2, null), composer, 0)
            // The serial column aligns its children to the end edge, so the label and number line
            // up on the right in left-to-right layouts.
            val serialPolicy = d0_2.i(composer, -483455358, columnArrangement, AlignmentHolder.AlignmentCompanion.end, composer, -1323940314)
            val serialDensity = composer.consume(localDensity)
            val serialLayoutDirection = composer.consume(localLayoutDirection)
            val serialViewConfiguration = composer.consume(localViewConfiguration)
            val serialMaterializer = androidx.compose.ui.layout.a(emptyModifier)
            if (composer.currentApplier() !is ComposeApplier) {
                ApplierCheck.fail()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(conditionsConstructor)
            } else {
                composer.useNode()
            }
            val serialUpdater = NodeUpdates.applyAll(
                composer, composer, "composer", composer, serialPolicy, setMeasurePolicy, composer, serialDensity,
                setDensity, composer, serialLayoutDirection, setLayoutDirection, composer, serialViewConfiguration,
                setViewConfiguration, composer, "composer", composer
            )
            serialMaterializer.invoke(serialUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            DefaultLabel(
                "Serial Number", null, 0, false, 0, null, black, DensityUnits.spInt(8), null, null, null, 0L, null,
                null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 14155782, 0, 0, 16777022
            )
            val serialNumber = entity.serialNumber
            // A null serial number renders as an empty label. The bold 12.37 sp text still takes
            // its place in the column.
            DefaultLabel(
                serialNumber ?: "", null, 0, false, 0, null, black, DensityUnits.sp(12.37), null, bold, null, 0L,
                null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0,
                16776510
            )
            a_2.e(composer)
            g8_2.d(h0_2.h(conditionsRowScope, emptyModifier, 1.0f, false, 2, null), composer, 0)
            // These calls close the conditions row's content groups, its node and its outer
            // groups, in reverse order of opening.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            g8_2.d(d_2.j(columnScope, emptyModifier, 1.0f, false, 2, null), composer, 0)
            // The barcode is drawn from the bitmap passed in and is never rebuilt from entity
            // data.
            androidx.compose.foundation.a(
                BitmapPainter(barCode), null, androidx.compose.foundation.layout.h(emptyModifier, 1.0f), null, null,
                0.0f, null, composer, 440, 120
            )
            l0_2.i(d_2.j(columnScope, emptyModifier, 1.0f, false, 2, null), composer, 0)
        }
    }
}
