/*
 * Holds the Compose colours and one font family as top-level values, plus three objects that
 * expose them under other names. Many names share one ARGB value. A ColorPalette entry that names
 * a top-level value follows it, but one that repeats the literal does not. HexToColor parses
 * colour strings at run time.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The app's colours and fonts for Compose screens; other names for these point here by import alias.
val White = Color(0xFFFFFFFF)
/**
 * Each literal is 0xAARRGGBB; the leading FF keeps the colour fully opaque.
 */
val LabelColor = Color(0xFF1F2937)
val TitleColor = Color(0xFF111827)
val AccentColor = Color(0xFF1D4ED8)
val PrimaryColor = Color(0xFF0038A8)
val MsColorOffBlue = Color(0xFF2563EB)
val BackgroundColor = Color(0xFFF3F4F6)
val FieldLabelColor = Color(0xFF6B7280)
val CaptionTextColor = Color(0xFF374151)
val CardCaptionColor = Color(0xFF4B5563)
val CardLabelColor = Color(0xFF111827)
val CardIdNumberColor = Color(0xFFB91C1C)
val IdNumberColor = Color(0xFFB91C1C)
val PcnTextColor = Color(0xFF0F172A)
val IdCardBorder = Color(0xFFD1D5DB)
val ExpirationText = Color(0xFF92400E)
val ErrorTextColor = Color(0xFFDC2626)
val ErrorBorderColor = Color(0xFFF87171)
val ButtonBorderColor = Color(0xFF93C5FD)
val ButtonContentColor = Color(0xFF1E3A8A)
val ButtonLabelColor = Color(0xFF1E40AF)
val Green42Z50 = Color(0xFFECFDF3)
val Green42Z330 = Color(0xFF6CE9A6)
val Green42Z500 = Color(0xFF12B76A)
val Grey99Z700 = Color(0xFFE5E7EB)

/**
 * AppFonts.fontFamily and Fonts.Poppins both resolve to this value, the platform's generic
 * SansSerif family.
 */
val AppFontFamily: FontFamily = FontFamily.SansSerif

// more's screens (chat AI, contact us, scan QR)
val TitleTextColor = Color(0xFF111827)
val DescriptionTextColor = Color(0xFF4B5563)
val ButtonTextColor = Color(0xFFFFFFFF)
val ReminderCardColor = Color(0xFFFFFBEB)
val ReminderCardTextColor = Color(0xFF92400E)
val IdleLabelColor = Color(0xFF1D4ED8)
val SpeakingLabelColor = Color(0xFFDC2626)

object AppFonts {
    val fontFamily: FontFamily = AppFontFamily
}

object Fonts {
    val Poppins: FontFamily = AppFontFamily
}

// "#RRGGBB" or "#AARRGGBB" to a colour; anything unreadable gives black.
fun HexToColor(hex: String): Color =
    runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.Black)

/**
 * For example, cardColor repeats Grey99Z700's literal instead of naming it, so it stays unchanged
 * if Grey99Z700 is edited.
 */
object ColorPalette {
    val labelColor = LabelColor
    val cardColor = Color(0xFFE5E7EB)
    val borderColor = Color(0xFFD1D5DB)
    val contactBorder = Color(0xFFBFDBFE)
    val expirationColor = ExpirationText
    val hotlineLabel = AccentColor
    val idNumberColor = IdNumberColor
    val reminderBackground = Color(0xFFFFFBEB)
    val reminderBorder = Color(0xFFFCD34D)
    val selectedColor = AccentColor
    val unselectedColor = Color(0xFF9CA3AF)
    val verifiedBackgroundColor = Green42Z50
    val verifiedColor = Green42Z500
    // more's screens
    val GRAY_TEXT = Color(0xFF6B7280)
    val buttonColor = AccentColor
    val buttonContentColor = Color(0xFFFFFFFF)
    val fieldBackgroundColor = Color(0xFFF3F4F6)
    val primaryColor = AccentColor
    val readAction = AccentColor
    val stopAction = ErrorTextColor
    val reminderBackgroundColor = Color(0xFFFFFBEB)
    val reminderColor = Color(0xFF92400E)
    val textColor = Color(0xFF111827)
    // home's screens
    val titleText = TitleColor
    val bodyText = Color(0xFF606774)
    val SecondaryText = Color(0xFF6B7280)
    // SecondaryText and secondaryText would both compile to a JVM getter named getSecondaryText.
    // This renames the lower-case property's getter so the two can coexist.
    @get:JvmName("getSecondaryTextLower")
    val secondaryText = SecondaryText
    val divider = Color(0xFFF2F2F2)
    val buttonContent = Color(0xFFFFFFFF)
    val CardBackground = Color(0xFFFFFFFF)
    val CardBorder = Color(0xFFE5E7EB)
    // kyc's screens
    val accent = AccentColor
    val primary = PrimaryColor
    val blue500 = Color(0xFF3B82F6)
}
/**
 * Same ARGB value as PrimaryColor, but written as its own literal, so it does not follow changes
 * to PrimaryColor.
 */
val SelectedBorderColor = Color(0xFF0038A8)
