package mask

import com.santalu.maskara.MaskStyle

/** A mask: [maskCharacter] marks each place the user fills, every other character is fixed. */
data class MaskStyleTextWatcherConfig(
    val mask: String,
    val maskCharacter: Char,
    val maskStyle: MaskStyle
)
